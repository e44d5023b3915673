/*
 * One cms_contlist row, an item placed in a floor and tied to it by conttitleCode. BaseService
 * maps each field to its UPPER_SNAKE column, writes only fields that are not null, and fills
 * fields by name when reading, so the wrapper types let an unset field stay out of an insert or
 * update.
 */
package cn.com.qj.bff.domain.cms;

/**
 * 栏目内容(商品、文章、店铺): table cms_contlist; for goods contlistOpcode is the SKU number
 */
public class CmsContlistDomain {
    /**
     * Database key; BaseService leaves it out of inserted columns and out of an update's SET list,
     * using it only in the WHERE clause.
     */
    private Integer contlistId;

    /**
     * saveContlist fills a blank code with 32 hex digits; state and order changes by code match on
     * it together with the tenant.
     */
    private String contlistCode;

    private String contlistName;

    /**
     * For goods items makeConttitle looks up the SKU with this number, and queryPage's
     * contlistOpcodeNot leaves the listed values out.
     */
    private String contlistOpcode;

    private String contlistPicurl3;

    /**
     * Sort key when a floor's contents are read with CONTLIST_ORDER as orderStr.
     */
    private Integer contlistOrder;

    private String conttitleCode;

    /**
     * Only items whose type is exactly "goods" are priced by makeConttitle.
     */
    private String conttitleType;

    private String tginfoMenuCode;

    private String memberCode;

    private String userCode;

    private String tenantCode;

    /**
     * saveContlist always stores 0; the state updates change it only from a stated old value.
     */
    private Integer dataState;

    public Integer getContlistId() {
        return contlistId;
    }

    public void setContlistId(Integer contlistId) {
        this.contlistId = contlistId;
    }

    public String getContlistCode() {
        return contlistCode;
    }

    public void setContlistCode(String contlistCode) {
        this.contlistCode = contlistCode;
    }

    public String getContlistName() {
        return contlistName;
    }

    public void setContlistName(String contlistName) {
        this.contlistName = contlistName;
    }

    public String getContlistOpcode() {
        return contlistOpcode;
    }

    public void setContlistOpcode(String contlistOpcode) {
        this.contlistOpcode = contlistOpcode;
    }

    public String getContlistPicurl3() {
        return contlistPicurl3;
    }

    public void setContlistPicurl3(String contlistPicurl3) {
        this.contlistPicurl3 = contlistPicurl3;
    }

    public Integer getContlistOrder() {
        return contlistOrder;
    }

    public void setContlistOrder(Integer contlistOrder) {
        this.contlistOrder = contlistOrder;
    }

    public String getConttitleCode() {
        return conttitleCode;
    }

    public void setConttitleCode(String conttitleCode) {
        this.conttitleCode = conttitleCode;
    }

    public String getConttitleType() {
        return conttitleType;
    }

    public void setConttitleType(String conttitleType) {
        this.conttitleType = conttitleType;
    }

    public String getTginfoMenuCode() {
        return tginfoMenuCode;
    }

    public void setTginfoMenuCode(String tginfoMenuCode) {
        this.tginfoMenuCode = tginfoMenuCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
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
}
