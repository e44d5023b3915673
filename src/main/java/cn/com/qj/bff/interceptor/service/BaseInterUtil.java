/*
 * Reads the signed-in user's member code out of the HTTP session.
 */
package cn.com.qj.bff.interceptor.service;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.springmvc.SpringmvcController;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class BaseInterUtil {

    /** the signed-in user's member (userPcode), or null */
    public static String getMemberCode(HttpServletRequest request) {
        // getSession(false) returns null instead of creating a session, so a visitor without a
        // session, or with no UserSession in it, yields null.
        HttpSession session = request.getSession(false);
        UserSession userSession =
            null == session ? null : (UserSession)session.getAttribute(SpringmvcController.USERSESSION);
        return null == userSession ? null : userSession.getUserPcode();
    }
}
