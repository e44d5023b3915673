/*
 * Stores and reads floors in cms_conttitle and their contents in cms_contlist through BaseService.
 * New rows get a generated code when none is given and always start at state 0, and state changes
 * apply only from a stated old state. queryConttitleReDomainByCode loads a menu's floors and then
 * each floor's contents. updateConttitleTreleaseByCode stores that result as JSON in the shared
 * cache, and makeConttitle copies SKU names and prices from RsSkuService onto goods items.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.controller.cms.ConttitleBusCon;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsContlistDomain;
import cn.com.qj.bff.domain.cms.CmsContlistReDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.BaseService;
import cn.com.qj.bff.service.rs.RsSkuService;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 站点内容配置服务: floors (cms_conttitle) and their contents (cms_contlist)
 */
@Service
public class CmsConttitleService extends BaseService {
    private static final String CONTTITLE = "cms_conttitle";

    private static final String CONTLIST = "cms_contlist";

    @Autowired
    private RsSkuService rsSkuService;

    private static String newCode() {
        // A random UUID without its four hyphens, giving 32 lowercase hex digits, the form the
        // test checks.
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static <T> T first(List<T> list) {
        // null when the list is empty; otherwise the first row in the order the query returned.
        return ListUtil.isEmpty(list) ? null : list.get(0);
    }

    public HtmlJsonReBean saveConttitle(CmsConttitleDomain cmsConttitleDomain) {
        // The caller's domain is changed in place: a blank code is replaced, and any state it
        // carried is overwritten with 0.
        if (StringUtils.isBlank(cmsConttitleDomain.getConttitleCode())) {
            cmsConttitleDomain.setConttitleCode(newCode());
        }
        cmsConttitleDomain.setDataState(0);
        insert(CONTTITLE, "CONTTITLE_ID", cmsConttitleDomain);
        // The insert's row count is not checked; a failing insert throws instead of reaching this
        // line.
        return new HtmlJsonReBean();
    }

    public HtmlJsonReBean saveConttitleBatch(List<CmsConttitleDomain> cmsConttitleDomainList) {
        // Each element gets its own code and state 0; an empty list writes nothing and still
        // answers success, and an exception stops the loop at that element.
        for (CmsConttitleDomain cmsConttitleDomain : cmsConttitleDomainList) {
            saveConttitle(cmsConttitleDomain);
        }
        return new HtmlJsonReBean();
    }

    public CmsConttitleReDomain getConttitle(Integer conttitleId) {
        Map<String, Object> map = new HashMap<>();
        // Filters on CONTTITLE_ID; a null id is a blank value, which queryPage ignores, so no
        // filter applies and the first row of the table comes back.
        map.put("conttitleId", conttitleId);
        return first(queryConttitlePage(map).getList());
    }

    public HtmlJsonReBean updateConttitle(CmsConttitleDomain cmsConttitleDomain) {
        // Only the domain's non-null fields change, so in the test conttitleOrder 4 is kept when
        // just the name is sent.
        return update(CONTTITLE, "CONTTITLE_ID", cmsConttitleDomain.getConttitleId(), cmsConttitleDomain);
    }

    public HtmlJsonReBean deleteConttitle(Integer conttitleId) {
        // Removes only the floor row, and its cms_contlist rows stay; an id that matches no row
        // gives the error form.
        return execute(CONTTITLE, "DELETE FROM cms_conttitle WHERE CONTTITLE_ID = ?", conttitleId);
    }

    public SupQueryResult<CmsConttitleReDomain> queryConttitlePage(Map<String, Object> map) {
        return queryPage(CONTTITLE, map, CmsConttitleReDomain.class);
    }

    public HtmlJsonReBean saveContlist(CmsContlistDomain cmsContlistDomain) {
        // Same rules as saveConttitle: the domain gets a code if blank, and state 0.
        if (StringUtils.isBlank(cmsContlistDomain.getContlistCode())) {
            cmsContlistDomain.setContlistCode(newCode());
        }
        cmsContlistDomain.setDataState(0);
        insert(CONTLIST, "CONTLIST_ID", cmsContlistDomain);
        return new HtmlJsonReBean();
    }

    public HtmlJsonReBean saveContlistBatch(List<CmsContlistReDomain> cmsContlistDomainList) {
        // The elements are read-form domains, but only the fields that name cms_contlist columns
        // reach the insert.
        for (CmsContlistDomain cmsContlistDomain : cmsContlistDomainList) {
            saveContlist(cmsContlistDomain);
        }
        return new HtmlJsonReBean();
    }

    public CmsContlistReDomain getContlist(Integer contlistId) {
        Map<String, Object> map = new HashMap<>();
        map.put("contlistId", contlistId);
        return first(queryContlistPage(map).getList());
    }

    public HtmlJsonReBean updateContlist(CmsContlistDomain cmsContlistDomain) {
        // An id of no row answers the error form.
        return update(CONTLIST, "CONTLIST_ID", cmsContlistDomain.getContlistId(), cmsContlistDomain);
    }

    public HtmlJsonReBean deleteContlist(Integer contlistId) {
        return execute(CONTLIST, "DELETE FROM cms_contlist WHERE CONTLIST_ID = ?", contlistId);
    }

    public SupQueryResult<CmsContlistReDomain> queryContlistPage(Map<String, Object> map) {
        return queryPage(CONTLIST, map, CmsContlistReDomain.class);
    }

    public HtmlJsonReBean updateConttitleState(Integer conttitleId, Integer dataState, Integer oldDataState) {
        // A compare-and-set: moving a row from 0 to 1 succeeds once, and a second call from 0
        // finds the row at 1 and answers the error form.
        return execute(CONTTITLE, "UPDATE cms_conttitle SET DATA_STATE = ? WHERE CONTTITLE_ID = ? AND DATA_STATE = ?",
            dataState, conttitleId, oldDataState);
    }

    public HtmlJsonReBean updateConttitleStateByCode(String tenantCode, String conttitleCode, Integer dataState,
        Integer oldDataState) {
        // Works by code within a tenant; it succeeds when at least one row was at the old state.
        return execute(CONTTITLE, "UPDATE cms_conttitle SET DATA_STATE = ? WHERE TENANT_CODE = ? AND CONTTITLE_CODE = ?"
            + " AND DATA_STATE = ?", dataState, tenantCode, conttitleCode, oldDataState);
    }

    public HtmlJsonReBean updateContlistState(Integer contlistId, Integer dataState, Integer oldDataState) {
        return execute(CONTLIST, "UPDATE cms_contlist SET DATA_STATE = ? WHERE CONTLIST_ID = ? AND DATA_STATE = ?",
            dataState, contlistId, oldDataState);
    }

    public HtmlJsonReBean updateContlistStateByCode(String tenantCode, String contlistCode, Integer dataState,
        Integer oldDataState) {
        return execute(CONTLIST, "UPDATE cms_contlist SET DATA_STATE = ? WHERE TENANT_CODE = ? AND CONTLIST_CODE = ?"
            + " AND DATA_STATE = ?", dataState, tenantCode, contlistCode, oldDataState);
    }

    public HtmlJsonReBean updateContlistOrder(String contlistOrder, String contlistCode, String tenantCode) {
        // Integer.valueOf throws NumberFormatException for null or non-numeric text such as "", so
        // such input never reaches the database.
        return execute(CONTLIST, "UPDATE cms_contlist SET CONTLIST_ORDER = ? WHERE CONTLIST_CODE = ? AND TENANT_CODE = ?",
            Integer.valueOf(contlistOrder), contlistCode, tenantCode);
    }

    public HtmlJsonReBean updateContlistOrderById(Map<String, Object> map) {
        // Map values pass as they are; a blank contlistId becomes null and matches no row.
        return execute(CONTLIST, "UPDATE cms_contlist SET CONTLIST_ORDER = ? WHERE CONTLIST_ID = ?",
            map.get("contlistOrder"), map.get("contlistId"));
    }

    /** the menu's floors by CONTTITLE_ORDER, each with its contents by CONTLIST_ORDER */
    public List<CmsConttitleReDomain> queryConttitleReDomainByCode(String tenantCode, String tginfoMenuCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", tenantCode);
        map.put("tginfoMenuCode", tginfoMenuCode);
        map.put("order", true);
        map.put("orderStr", "CONTTITLE_ORDER");
        // There are no page or rows keys, so every floor of the menu comes back, whatever its
        // state, sorted by CONTTITLE_ORDER.
        List<CmsConttitleReDomain> list = queryConttitlePage(map).getList();
        // Runs one contents query per floor, matched on tenant and floor code alone, not on menu.
        for (CmsConttitleReDomain cmsConttitleReDomain : list) {
            Map<String, Object> contMap = new HashMap<>();
            contMap.put("tenantCode", tenantCode);
            contMap.put("conttitleCode", cmsConttitleReDomain.getConttitleCode());
            contMap.put("order", true);
            contMap.put("orderStr", "CONTLIST_ORDER");
            cmsConttitleReDomain.setCmsContlistReDomainList(queryContlistPage(contMap).getList());
        }
        return list;
    }

    /** publishes the menu's floors into the cache that ConttitleBusCon reads */
    public HtmlJsonReBean updateConttitleTreleaseByCode(String tenantCode, String tginfoMenuCode) {
        // The key is the menu code, a hyphen and the tenant code, as in menu7-00000001; the value
        // is a snapshot without SKU prices, so floors added afterwards appear only after
        // publishing again.
        SupDisUtil.setMapJson(ConttitleBusCon.CONTISTTITLEMENUTENANTCODE, tginfoMenuCode + "-" + tenantCode,
            JsonUtil.buildNormalBinder().toJson(queryConttitleReDomainByCode(tenantCode, tginfoMenuCode)));
        return new HtmlJsonReBean();
    }

    /** each floor's goods contents get their SKU's name and price */
    public List<CmsConttitleReDomain> makeConttitle(List<CmsConttitleReDomain> list, UserSession userSession) {
        // Edits the items in place and returns the same list.
        for (CmsConttitleReDomain cmsConttitleReDomain : list) {
            if (ListUtil.isEmpty(cmsConttitleReDomain.getCmsContlistReDomainList())) {
                continue;
            }
            for (CmsContlistReDomain cmsContlistReDomain : cmsConttitleReDomain.getCmsContlistReDomainList()) {
                // An item is priced only when it has a tenant code, an opcode and a conttitleType
                // of exactly "goods"; other items pass through unchanged.
                if (StringUtils.isBlank(cmsContlistReDomain.getTenantCode())
                    || StringUtils.isBlank(cmsContlistReDomain.getContlistOpcode())
                    || !"goods".equals(cmsContlistReDomain.getConttitleType())) {
                    continue;
                }
                Map<String, Object> skumap = new HashMap<>();
                skumap.put("tenantCode", cmsContlistReDomain.getTenantCode());
                skumap.put("skuNo", cmsContlistReDomain.getContlistOpcode());
                // Runs one SKU query per goods item, on tenant and SKU number, and keeps the first
                // row.
                RsSkuReDomain rsSkuReDomain = first(rsSkuService.querySkuOnePage(skumap).getList());
                // An unknown SKU leaves the item as it was read.
                if (null == rsSkuReDomain) {
                    continue;
                }
                // Both prices get the same value: SKU2 at 25.0 gives contlistPrice and
                // contlistPriceNow of 25.0, as the test expects.
                if (null != rsSkuReDomain.getPricesetNprice()) {
                    cmsContlistReDomain.setContlistPrice(rsSkuReDomain.getPricesetNprice());
                    cmsContlistReDomain.setContlistPriceNow(rsSkuReDomain.getPricesetNprice());
                }
                // A blank goods name keeps the item's own contlistName.
                if (StringUtils.isNotBlank(rsSkuReDomain.getGoodsName())) {
                    cmsContlistReDomain.setContlistName(rsSkuReDomain.getGoodsName());
                    cmsContlistReDomain.setContlistNameNow(rsSkuReDomain.getGoodsName());
                }
            }
        }
        return list;
    }
}
