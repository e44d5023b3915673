/*
 * Result of a write: the no-argument form means success, and BaseService builds the ERRORCODE form
 * with a message when no row changed.
 */
package cn.com.qj.bff.core.bean;

/**
 * 返回结果: sysRecode "success" or ERRORCODE, with a message
 */
public class HtmlJsonReBean {
    public static final String ERRORCODE = "error";

    private String sysRecode = "success";

    private String msg;

    public HtmlJsonReBean() {
    }

    public HtmlJsonReBean(String sysRecode, String msg) {
        this.sysRecode = sysRecode;
        this.msg = msg;
    }

    public String getSysRecode() {
        return sysRecode;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Any code other than the literal "success" counts as failure, ERRORCODE included.
     */
    public boolean isSuccess() {
        return "success".equals(sysRecode);
    }
}
