/*
 * Reads cart rows of oc_shopping_goods through BaseService's paged query, mapping each row to its
 * SKU number.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 购物车商品 (read only: the platform's other services write oc_shopping_goods)
 */
@Service
public class OcShoppingService extends BaseService {

    /**
     * Filters by any key naming an oc_shopping_goods column; without page and rows, every match
     * comes back.
     */
    public SupQueryResult<OcShoppingGoodsReDomain> queryShoppingGoodsPage(Map<String, Object> map) {
        return queryPage("oc_shopping_goods", map, OcShoppingGoodsReDomain.class);
    }
}
