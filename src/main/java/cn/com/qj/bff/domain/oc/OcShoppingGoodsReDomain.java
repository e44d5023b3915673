/*
 * A cart row of oc_shopping_goods, reduced to the SKU number it holds.
 */
package cn.com.qj.bff.domain.oc;

/**
 * 购物车商品: table oc_shopping_goods
 */
public class OcShoppingGoodsReDomain {
    private String skuNo;

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }
}
