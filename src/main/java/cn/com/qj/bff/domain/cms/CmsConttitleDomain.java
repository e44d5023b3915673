/*
 * One cms_conttitle row, a floor on a menu page, whose contents are the cms_contlist rows sharing
 * its conttitleCode and tenant. Fields map to UPPER_SNAKE columns through BaseService, and only
 * non-null fields are written.
 */
package cn.com.qj.bff.domain.cms;

import java.util.List;

/**
 * 站点内容配置(楼层): table cms_conttitle; cmsContlistDomainList is not a column
 */
public class CmsConttitleDomain {
    /**
     * Database key; it is never written by insert and never appears in an update's SET list.
     */
    private Integer conttitleId;

    /**
     * saveConttitle fills a blank code with 32 lowercase hex digits; a floor's contents are
     * gathered by this code.
     */
    private String conttitleCode;

    private String conttitleName;

    /**
     * Stored apart from conttitleName; the test updates this one without touching the other.
     */
    private String conttitleNameNow;

    private String conttitleType;

    /**
     * queryConttitleReDomainByCode sorts a menu's floors by this value in ascending order.
     */
    private Integer conttitleOrder;

    /**
     * Floors are selected per menu by equality on this code.
     */
    private String tginfoMenuCode;

    /**
     * The test expects "pc" on floors saved through the controller.
     */
    private String channelCode;

    private String userCode;

    private String tenantCode;

    /**
     * saveConttitle always stores 0; state updates apply only when the stored value equals the
     * stated old one.
     */
    private Integer dataState;

    /**
     * Contents sent along with a floor; it is written only if the table has a
     * CMS_CONTLIST_DOMAIN_LIST column, because writes keep to real columns.
     */
    private List<CmsContlistDomain> cmsContlistDomainList;

    public Integer getConttitleId() {
        return conttitleId;
    }

    public void setConttitleId(Integer conttitleId) {
        this.conttitleId = conttitleId;
    }

    public String getConttitleCode() {
        return conttitleCode;
    }

    public void setConttitleCode(String conttitleCode) {
        this.conttitleCode = conttitleCode;
    }

    public String getConttitleName() {
        return conttitleName;
    }

    public void setConttitleName(String conttitleName) {
        this.conttitleName = conttitleName;
    }

    public String getConttitleNameNow() {
        return conttitleNameNow;
    }

    public void setConttitleNameNow(String conttitleNameNow) {
        this.conttitleNameNow = conttitleNameNow;
    }

    public String getConttitleType() {
        return conttitleType;
    }

    public void setConttitleType(String conttitleType) {
        this.conttitleType = conttitleType;
    }

    public Integer getConttitleOrder() {
        return conttitleOrder;
    }

    public void setConttitleOrder(Integer conttitleOrder) {
        this.conttitleOrder = conttitleOrder;
    }

    public String getTginfoMenuCode() {
        return tginfoMenuCode;
    }

    public void setTginfoMenuCode(String tginfoMenuCode) {
        this.tginfoMenuCode = tginfoMenuCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public List<CmsContlistDomain> getCmsContlistDomainList() {
        return cmsContlistDomainList;
    }

    public void setCmsContlistDomainList(List<CmsContlistDomain> cmsContlistDomainList) {
        this.cmsContlistDomainList = cmsContlistDomainList;
    }
}
