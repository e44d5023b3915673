/*
 * Holds the signed-in user's code and the member code of that user; BaseInterUtil and the
 * controllers read it from the HTTP session attribute named by SpringmvcController.USERSESSION.
 */
package cn.com.qj.bff.core.auth;

import java.io.Serializable;

/**
 * 登录用户: userPcode is the member the user belongs to
 */
public class UserSession implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userCode;

    private String userPcode;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserPcode() {
        return userPcode;
    }

    public void setUserPcode(String userPcode) {
        this.userPcode = userPcode;
    }
}
