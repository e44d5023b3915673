/*
 * Stand-in for the platform's sign-in: /web/stub/login.json?userCode=..&userPcode=.. keeps that user in the HTTP
 * session, where the controllers read it. Nothing more.
 */
package cn.com.qj.bff.stub;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.springmvc.SpringmvcController;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/web/stub")
public class LoginStubCon {

    @RequestMapping("login.json")
    @ResponseBody
    public HtmlJsonReBean login(HttpServletRequest request, UserSession userSession) {
        request.getSession().setAttribute(SpringmvcController.USERSESSION, userSession);
        return new HtmlJsonReBean();
    }
}
