/*
 * Base for controllers: the tenant and channel come from the bff.tenantCode and bff.channelCode
 * properties, the user comes from the HTTP session, and request parameters become the filter maps
 * the services take. assemMapParam and assemMapMemberParam write the configured tenant and the
 * session's member over whatever the client sent.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;

import com.yqbsoft.laser.service.tool.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Value;

/**
 * 控制类基类: the tenant and channel this service serves, the signed-in user, request parameters
 */
public abstract class SpringmvcController {
    /** HTTP session attribute that holds the UserSession */
    public static final String USERSESSION = "userSession";

    /**
     * getClass() is the concrete controller, so its logs carry that class's name.
     */
    protected LogUtil logger = new LogUtil(getClass());

    @Value("${bff.tenantCode}")
    private String tenantCode;

    @Value("${bff.channelCode}")
    private String channelCode;

    protected abstract String getContext();

    /**
     * Returns the same configured value for every request; the request is not read.
     */
    protected String getTenantCode(HttpServletRequest request) {
        return tenantCode;
    }

    protected String getNowChannel(HttpServletRequest request) {
        return channelCode;
    }

    protected UserSession getUserSession(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        return null == session ? null : (UserSession)session.getAttribute(USERSESSION);
    }

    protected UserSession getUserInfo(HttpServletRequest request) {
        return getUserSession(request);
    }

    protected String getMerchantCode(HttpServletRequest request) {
        return BaseInterUtil.getMemberCode(request);
    }

    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
            // Only the first value of a repeated parameter is kept, as a String.
            map.put(entry.getKey(), entry.getValue()[0]);
        }
        // Put after the loop, so a tenantCode parameter from the client is replaced.
        map.put("tenantCode", getTenantCode(request));
        return map;
    }

    protected Map<String, Object> assemMapMemberParam(HttpServletRequest request) {
        Map<String, Object> map = assemMapParam(request);
        // null when no user is signed in.
        map.put("memberCode", getMerchantCode(request));
        return map;
    }
}
