/*
 * Looks up SKUs in rs_sku through BaseService's paged query.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 商品SKU (read only: the platform's other services write rs_sku)
 */
@Service
public class RsSkuService extends BaseService {

    /**
     * Returns every matching row unless page and rows are given; makeConttitle passes tenantCode
     * and skuNo and takes the first row.
     */
    public SupQueryResult<RsSkuReDomain> querySkuOnePage(Map<String, Object> map) {
        return queryPage("rs_sku", map, RsSkuReDomain.class);
    }
}
