/*
 * A cms_tginfo_menu row reduced to its menu code; the row mapper fills only that field.
 */
package cn.com.qj.bff.domain.cms;

/**
 * 模板菜单: table cms_tginfo_menu
 */
public class CmsTginfoMenuReDomain {
    private String tginfoMenuCode;

    public String getTginfoMenuCode() {
        return tginfoMenuCode;
    }

    public void setTginfoMenuCode(String tginfoMenuCode) {
        this.tginfoMenuCode = tginfoMenuCode;
    }
}
