/*
 * An rs_sku row reduced to what makeConttitle copies onto a goods item, namely its name and its
 * price.
 */
package cn.com.qj.bff.domain.rs;

import java.math.BigDecimal;

/**
 * 商品SKU: table rs_sku
 */
public class RsSkuReDomain {
    private String skuNo;

    private String goodsName;

    /**
     * Copied into both contlistPrice and contlistPriceNow; a null here leaves the item's prices as
     * they were.
     */
    private BigDecimal pricesetNprice;

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(BigDecimal pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }
}
