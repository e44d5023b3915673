/*
 * Read form of a contents row: makeConttitle fills the extra name and prices from the matching
 * SKU, and both prices get the same pricesetNprice.
 */
package cn.com.qj.bff.domain.cms;

import java.math.BigDecimal;

/**
 * 栏目内容 as read: name and prices filled from the SKU, not columns
 */
public class CmsContlistReDomain extends CmsContlistDomain {
    /**
     * Set together with contlistName from the SKU's goodsName, and only when that name is not
     * blank.
     */
    private String contlistNameNow;

    private BigDecimal contlistPrice;

    private BigDecimal contlistPriceNow;

    public String getContlistNameNow() {
        return contlistNameNow;
    }

    public void setContlistNameNow(String contlistNameNow) {
        this.contlistNameNow = contlistNameNow;
    }

    public BigDecimal getContlistPrice() {
        return contlistPrice;
    }

    public void setContlistPrice(BigDecimal contlistPrice) {
        this.contlistPrice = contlistPrice;
    }

    public BigDecimal getContlistPriceNow() {
        return contlistPriceNow;
    }

    public void setContlistPriceNow(BigDecimal contlistPriceNow) {
        this.contlistPriceNow = contlistPriceNow;
    }
}
