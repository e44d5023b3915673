/*
 * Spring MVC controller that exposes JSON endpoints for managing content titles and the content
 * list entries under them, scoped to the tenant resolved from the request. Most handlers validate
 * their arguments, stamp tenant, channel, merchant or user codes taken from the request through
 * the SpringmvcController base, and delegate to CmsConttitleService. Batch variants parse a JSON
 * array string, run every item, and return the last failing result or a fresh default bean.
 * Several queries start from assemMapParam(request), add ordering flags, and some pass results
 * through makeContlist, which overwrites name and price from RsSkuService. The guess-you-like
 * query removes SKUs found in the member's shopping cart through OcShoppingService.
 */
package cn.com.qj.bff.controller.cms;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsContlistDomain;
import cn.com.qj.bff.domain.cms.CmsContlistReDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleReDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.service.cms.CmsConttitleService;
import cn.com.qj.bff.service.cms.CmsTginfoMenuService;
import cn.com.qj.bff.service.oc.OcShoppingService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 控制类:站点内容配置信息表
 *
 */
@Controller
@RequestMapping(value="/web/cms/conttitleBusiness", name = "站点内容配置")
@SuppressWarnings("unchecked")
public class ConttitleBusCon extends SpringmvcController {
    /**
     * Prefix for every log key in this controller; each logger call appends a suffix such as
     * ".saveConttitle" to it.
     */
    private static String CODE = "cms.conttitle.con";

    /**
     * makeContlist enriches an entry only when its conttitleType equals this value; entries of any
     * other type are returned unchanged.
     */
    private static String conttitleType = "goods";

    //menu缓存配置
    public static final String CONTISTTITLEMENUTENANTCODE = "conttitle-menu-tenantCode";


    /**
     * Main service for both titles and list entries; every endpoint except the cart and menu
     * lookups ends in a call to it.
     */
    @Autowired
    private CmsConttitleService cmsConttitleService;
    /**
     * Read only by queryContlistGuessYouLike, which loads the current member's cart goods.
     */
    @Autowired
    private OcShoppingService ocShoppingService;

    /**
     * Context name handed to the base controller through this override.
     */
    @Override
    protected String getContext() {
        return "conttitle";
    }

    /**
     * Queried once per qualifying entry in makeContlist to fetch the SKU whose skuNo equals the
     * entry's contlistOpcode.
     */
    @Autowired
    private RsSkuService rsSkuService;
    /**
     * Used by querySaveGoodsPage to list the menus under a tginfoCode when no menu code is given.
     */
    @Autowired
    private CmsTginfoMenuService cmsTginfoMenuService;


    /**
     * Two modes: a non-blank domainStr is parsed as a JSON array and saved in one batch call, and
     * the bound single domain is then ignored; otherwise the single bound domain is saved.
     */
    @RequestMapping(value = "saveConttitle.json", name = "增加站点内容配置")
    @ResponseBody
    public HtmlJsonReBean saveConttitle(HttpServletRequest request, CmsConttitleDomain cmsConttitleDomain,
        String domainStr) {
        if (StringUtils.isNotBlank(domainStr)) {
            List<CmsConttitleDomain> cmsConttitleDomainList =
                (List<CmsConttitleDomain>)JsonUtil.buildNormalBinder().getJsonToList(domainStr,
                    CmsConttitleDomain.class);
            // A parse that yields no items returns an error bean with message "null" and saves
            // nothing.
            if (ListUtil.isEmpty(cmsConttitleDomainList)) {
                logger.error(CODE + ".saveContlistForSc", "param is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
            // Channel and tenant always come from the request, replacing whatever the JSON items
            // carried.
            for (CmsConttitleDomain cmsConttitleDomainbatch : cmsConttitleDomainList) {
                cmsConttitleDomainbatch.setChannelCode(getNowChannel(request));
                cmsConttitleDomainbatch.setTenantCode(getTenantCode(request));
            }
            return cmsConttitleService.saveConttitleBatch(cmsConttitleDomainList);
        }

        // Single-item path; the same request-derived channel and tenant stamping applies.
        if (null == cmsConttitleDomain) {
            logger.error(CODE + ".saveConttitle", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        cmsConttitleDomain.setChannelCode(getNowChannel(request));
        cmsConttitleDomain.setTenantCode(getTenantCode(request));
        return cmsConttitleService.saveConttitle(cmsConttitleDomain);
    }

    /**
     * Lists active "goods" entries of one title, ordered by CONTLIST_ORDER, minus the SKUs already
     * in the current member's cart, then enriches them through makeContlist.
     */
    @RequestMapping(value = "queryContlistGuessYouLike.json", name = "获取猜你喜欢的商品（不在购物车的）")
    @ResponseBody
    public SupQueryResult<CmsContlistReDomain> queryContlistGuessYouLike(HttpServletRequest request,
        String conttitleCode) {
        // Returns null rather than an error bean, so the caller receives an empty body when
        // conttitleCode is blank.
        if (StringUtils.isBlank(conttitleCode)) {
            logger.error(CODE + ".queryContlistGuessYouLike.conttitleCode", "conttitleCode is null");
            return null;
        }
        // The filters are added on top of whatever assemMapParam collected from the request, so
        // these keys replace any same-named request parameters.
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr", "CONTLIST_ORDER");
            param.put("conttitleCode", conttitleCode);
            param.put("conttitleType", "goods");
            param.put("dataState", "2");
        }
        String tenantCode = this.getTenantCode(request);
        UserSession userSession = this.getUserSession(request);
        // A session is required because the cart is looked up by member; without one the method
        // returns null before any content query.
        if (null == userSession) {
            logger.error(CODE + ".queryContlistGuessYouLike.UserSession", "UserSession is null");
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", tenantCode);
        // The cart is keyed by the user's Pcode, passed under memberBcode.
        map.put("memberBcode", userSession.getUserPcode());
        SupQueryResult<OcShoppingGoodsReDomain> queryResult = ocShoppingService.queryShoppingGoodsPage(map);
        if (null != queryResult && ListUtil.isNotEmpty(queryResult.getList())) {
            // Builds a comma-led exclusion list: cart SKUs "A1" and "B2" give ",A1,B2"; blank SKU
            // numbers are skipped, and if every one is blank the string stays empty.
            String contlistOpcodeNot = "";
            for (OcShoppingGoodsReDomain reDomain : queryResult.getList()) {
                if (StringUtils.isBlank(reDomain.getSkuNo())) {
                    continue;
                }
                contlistOpcodeNot += ("," + reDomain.getSkuNo());
            }
            // The exclusion filter is added only when at least one cart SKU was collected; an
            // empty cart leaves the query unfiltered.
            if (StringUtils.isNotBlank(contlistOpcodeNot)) {
                param.put("contlistOpcodeNot", contlistOpcodeNot);
            }
        }
        // Query results go through makeContlist so names and prices reflect the current SKU data.
        SupQueryResult<CmsContlistReDomain> cmsContlist = cmsConttitleService.queryContlistPage(param);
        return makeContlist(cmsContlist);
    }

    /**
     * Mutates the entries in place and returns the same result object. An entry is skipped when
     * its tenant code, contlistOpcode or type is blank, or its type is not "goods"; otherwise one
     * SKU query runs per entry, so a page of N goods entries costs N service calls.
     */
    private SupQueryResult<CmsContlistReDomain> makeContlist(SupQueryResult<CmsContlistReDomain> cmsContlist) {
        // A null result or an empty list is handed back unchanged.
        if (null == cmsContlist || ListUtil.isEmpty(cmsContlist.getList())) {
            return cmsContlist;
        }
        for (CmsContlistReDomain cmsContlistReDomain : cmsContlist.getList()) {
            if (StringUtils.isBlank(cmsContlistReDomain.getTenantCode())) {
                continue;
            }
            if (StringUtils.isBlank(cmsContlistReDomain.getContlistOpcode())) {
                continue;
            }
            if (StringUtils.isBlank(cmsContlistReDomain.getConttitleType())) {
                continue;
            }
            if (!conttitleType.equals(cmsContlistReDomain.getConttitleType())) {
                continue;
            }
            // The SKU is looked up by the entry's own tenant code and by its contlistOpcode used
            // as skuNo.
            Map<String, Object> skumap = new HashMap<>();
            skumap.put("tenantCode", cmsContlistReDomain.getTenantCode());
            skumap.put("skuNo", cmsContlistReDomain.getContlistOpcode());
            SupQueryResult<RsSkuReDomain> skuqueryResult = rsSkuService.querySkuOnePage(skumap);
            if (null == skuqueryResult || ListUtil.isEmpty(skuqueryResult.getList())) {
                continue;
            }
            // Only the first returned SKU is used; an empty result leaves the entry as stored.
            RsSkuReDomain rsSkuReDomain = skuqueryResult.getList().get(0);
            // A non-null SKU price overwrites both the stored and the current price field; a null
            // price leaves both untouched.
            if (null != rsSkuReDomain.getPricesetNprice()) {
                cmsContlistReDomain.setContlistPrice(rsSkuReDomain.getPricesetNprice());
                cmsContlistReDomain.setContlistPriceNow(rsSkuReDomain.getPricesetNprice());
            }
            // A non-blank goods name likewise overwrites both name fields.
            if (StringUtils.isNotBlank(rsSkuReDomain.getGoodsName())) {
                cmsContlistReDomain.setContlistName(rsSkuReDomain.getGoodsName());
                cmsContlistReDomain.setContlistNameNow(rsSkuReDomain.getGoodsName());
            }
            if (StringUtils.isNotBlank(rsSkuReDomain.getGoodsName())) {

            }
        }
        return cmsContlist;
    }

    /**
     * Shared by getConttitle and getConttitleForSc; when StringUtils.isBlank reports the id blank,
     * such as a null id, it logs and returns null instead of calling the service.
     */
    private CmsConttitleReDomain getConttitleCommon(Integer conttitleId) {
        if (StringUtils.isBlank(conttitleId)) {
            logger.error(CODE + ".getConttitle", "param is null");
            return null;
        }
        return cmsConttitleService.getConttitle(conttitleId);
    }

    /**
     * Returns the title by id, or null when no id was sent.
     */
    @RequestMapping(value = "getConttitle.json", name = "获取站点内容配置信息")
    @ResponseBody
    public CmsConttitleReDomain getConttitle(Integer conttitleId) {
        return getConttitleCommon(conttitleId);
    }

    /**
     * Shared by updateConttitle and every item of updateConttitleForSc; it stamps only the tenant
     * code, not the channel code that saveConttitle sets.
     */
    private HtmlJsonReBean updateConttitleCommon(HttpServletRequest request,
        CmsConttitleDomain cmsConttitleDomain) {
        if (null == cmsConttitleDomain) {
            logger.error(CODE + ".updateConttitle", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        cmsConttitleDomain.setTenantCode(this.getTenantCode(request));
        return cmsConttitleService.updateConttitle(cmsConttitleDomain);
    }

    @RequestMapping(value = "updateConttitle.json", name = "更新站点内容配置")
    @ResponseBody
    public HtmlJsonReBean updateConttitle(HttpServletRequest request, CmsConttitleDomain cmsConttitleDomain) {
        return updateConttitleCommon(request, cmsConttitleDomain);
    }

    /**
     * A non-blank conttitleIdStr takes precedence over conttitleId. Each comma-separated id is
     * parsed with Integer.valueOf, so a non-numeric part such as "3,x" throws
     * NumberFormatException after id 3 was already deleted.
     */
    @RequestMapping(value = "deleteConttitle.json", name = "删除站点内容配置")
    @ResponseBody
    public HtmlJsonReBean deleteConttitle(Integer conttitleId, String conttitleIdStr) {
        if (StringUtils.isNotBlank(conttitleIdStr)) {
            String[] idArray = conttitleIdStr.split(",");
            if (null == idArray) {
                logger.error(CODE + ".deleteConttitle", "param is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
            }
            // Every id is attempted even after a failure. For "3,4,5" where only 4 fails, 4's bean
            // is returned; if several fail the last one wins, and a null service reply is returned
            // as null.
            HtmlJsonReBean rehtmlJsonReBean = null;
            boolean flag = false;
            for (String id : idArray) {
                HtmlJsonReBean htmlJsonReBean = cmsConttitleService.deleteConttitle(Integer.valueOf(id));
                if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                    flag = true;
                    rehtmlJsonReBean = htmlJsonReBean;
                }
            }

            if (flag) {
                return rehtmlJsonReBean;
            } else {
                // All ids succeeded, so a new default bean is returned instead of any service
                // bean.
                return new HtmlJsonReBean();
            }
        }
        // Single-id path, used only when conttitleIdStr is blank.
        if (StringUtils.isBlank(conttitleId)) {
            logger.error(CODE + ".deleteConttitle", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cmsConttitleService.deleteConttitle(conttitleId);
    }

    /**
     * Paged title query from the raw request parameters with the order and fuzzy flags switched
     * on.
     */
    private SupQueryResult<CmsConttitleReDomain> queryConttitlePageCommon(
        HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return cmsConttitleService.queryConttitlePage(param);
    }

    @RequestMapping(value = "queryConttitlePage.json", name = "查询站点内容配置分页列表")
    @ResponseBody
    public SupQueryResult<CmsConttitleReDomain> queryConttitlePage(HttpServletRequest request) {
        return queryConttitlePageCommon(request);
    }

    /**
     * Same pattern as the title page query, applied to list entries.
     */
    private SupQueryResult<CmsContlistReDomain> queryContlistPageCommon(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        return cmsConttitleService.queryContlistPage(param);
    }

    @RequestMapping(value = "queryContlistPage.json", name = "查询站点内容配置分页列表")
    @ResponseBody
    public SupQueryResult<CmsContlistReDomain> queryContlistPage(HttpServletRequest request) {

        return queryContlistPageCommon(request);
    }

    /**
     * Shared by both updateContlist overloads and each item of the batch; the tenant code always
     * comes from the request. The debug line serializes the domain with a non-null binder, so null
     * fields are left out of the log.
     */
    private HtmlJsonReBean updateContlistCommon(HttpServletRequest request,
        CmsContlistDomain cmsContlistDomain) {
        if (null == cmsContlistDomain) {
            logger.error(CODE + ".updateContlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        cmsContlistDomain.setTenantCode(this.getTenantCode(request));
        logger.debug(CODE + ".deleteContlist", JsonUtil.buildNonNullBinder().toJson(cmsContlistDomain));
        return cmsConttitleService.updateContlist(cmsContlistDomain);
    }

    /**
     * A non-blank domainStr is parsed as a JSON array and each item goes through
     * updateContlistCommon; otherwise the bound domain is updated alone.
     */
    @RequestMapping(value = "updateContlist.json", name = "更新栏目商品内容配置")
    @ResponseBody
    public HtmlJsonReBean updateContlist(HttpServletRequest request, CmsContlistDomain cmsContlistDomain,
        String domainStr) {
        if (StringUtils.isNotBlank(domainStr)) {
            List<CmsContlistDomain> cmsContlistDomainList =
                (List<CmsContlistDomain>)JsonUtil.buildNormalBinder().getJsonToList(domainStr,
                    CmsContlistDomain.class);
            if (ListUtil.isEmpty(cmsContlistDomainList)) {
                logger.error(CODE + ".updateContlist", "param is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }

            // Same aggregation as in deleteConttitle: every item is tried, the last failing bean
            // is returned, or a new default bean when none failed.
            HtmlJsonReBean rehtmlJsonReBean = null;
            boolean flag = false;
            for (CmsContlistDomain cmsContlistDomainbatch : cmsContlistDomainList) {
                HtmlJsonReBean htmlJsonReBean = updateContlistCommon(request, cmsContlistDomainbatch);
                if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                    flag = true;
                    rehtmlJsonReBean = htmlJsonReBean;
                }
            }

            if (flag) {
                return rehtmlJsonReBean;
            } else {
                return new HtmlJsonReBean();
            }
        }
        return updateContlistCommon(request, cmsContlistDomain);
    }

    /**
     * Takes the entry as a JSON object string; if parsing yields null, updateContlistCommon
     * answers with its "null" error bean.
     */
    @RequestMapping(value = "updateContlistByStr.json", name = "更新栏目商品内容配置")
    @ResponseBody
    public HtmlJsonReBean updateContlist(HttpServletRequest request, String cmsContlistDomain) {
        return updateContlistCommon(request,
            (CmsContlistDomain)JsonUtil.buildNormalBinder().getJsonToObject(cmsContlistDomain, CmsContlistDomain.class));
    }

    /**
     * Shared by deleteContlist and each id of deleteContlistForSc, so batch ids also pass this
     * blank check.
     */
    private HtmlJsonReBean deleteContlistCommon(Integer contlistId) {
        if (StringUtils.isBlank(contlistId)) {
            logger.error(CODE + ".deleteContlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        return cmsConttitleService.deleteContlist(contlistId);
    }

    @RequestMapping(value = "deleteContlist.json", name = "删除栏目商品内容配置")
    @ResponseBody
    public HtmlJsonReBean deleteContlist(Integer contlistId) {
        return deleteContlistCommon(contlistId);
    }

    /**
     * Shared by saveContlist and the single-item path of saveContlistForSc; only the tenant code
     * is stamped.
     */
    private HtmlJsonReBean saveContlistCommon(HttpServletRequest request,
        CmsContlistDomain cmsContlistDomain) {
        if (null == cmsContlistDomain) {
            logger.error(CODE + ".saveContlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        cmsContlistDomain.setTenantCode(this.getTenantCode(request));
        return cmsConttitleService.saveContlist(cmsContlistDomain);
    }

    @RequestMapping(value = "saveContlist.json", name = "增加栏目商品内容配置")
    @ResponseBody
    public HtmlJsonReBean saveContlist(HttpServletRequest request, CmsContlistDomain cmsContlistDomain) {
        return saveContlistCommon(request, cmsContlistDomain);
    }

    /**
     * Only a null parmStr is rejected here; an empty or malformed string reaches the parser and
     * fails with the "check parameter type" message if no list comes back.
     */
    @RequestMapping(value = "saveContlistBatchForSc.json", name = "批量增加栏目商品内容配置给星云")
    @ResponseBody
    public HtmlJsonReBean saveContlistBatchForSc(HttpServletRequest request, String parmStr) {
        if (null == parmStr) {
            logger.error(CODE + ".saveContlistBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<CmsContlistReDomain> cmsContlistReDomainList =
            (List<CmsContlistReDomain>)JsonUtil.buildNormalBinder().getJsonToList(parmStr,
                CmsContlistReDomain.class);
        if (ListUtil.isEmpty(cmsContlistReDomainList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请检查参数类型");
        }
        for (CmsContlistReDomain cmsContlistDomain : cmsContlistReDomainList) {
            Map<String, Object> contListMap = new HashMap<>();
            // Duplicate check for goods entries only: it queries by tenant, by the first entry's
            // type and conttitleCode, and by this entry's contlistPicurl3.
            if ("goods".equals(cmsContlistDomain.getConttitleType())) {
                CmsContlistReDomain contlistReDomain = cmsContlistReDomainList.get(0);
                contListMap.put("tenantCode", this.getTenantCode(request));
                contListMap.put("conttitleType", contlistReDomain.getConttitleType());
                contListMap.put("contlistPicurl3", cmsContlistDomain.getContlistPicurl3());
                contListMap.put("conttitleCode", contlistReDomain.getConttitleCode());
                SupQueryResult<CmsContlistReDomain> supQueryResult =
                    cmsConttitleService.queryContlistPage(contListMap);

                // Any match aborts the whole batch with that picurl3 value in the message; the
                // batch save below has not run yet, so nothing from this request is stored.
                if (null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,
                        cmsContlistDomain.getContlistPicurl3() + "该商品已添加");
                }
            }

            // Every entry, goods or not, gets the merchant code as memberCode plus the user and
            // tenant codes from the request.
            cmsContlistDomain.setMemberCode(this.getMerchantCode(request));
            cmsContlistDomain.setUserCode(this.getUserInfo(request).getUserCode());
            cmsContlistDomain.setTenantCode(this.getTenantCode(request));
        }
        // Reached only when no goods entry matched an existing one, so the batch is saved all
        // together or not at all from this controller's side.
        return cmsConttitleService.saveContlistBatch(cmsContlistReDomainList);
    }

    /**
     * Shared by getContlist and getContlistForSc; a blank id logs and returns null.
     */
    private CmsContlistReDomain getContlistCommon(Integer contlistId) {
        if (StringUtils.isBlank(contlistId)) {
            logger.error(CODE + ".getContlist", "param is null");
            return null;
        }
        return cmsConttitleService.getContlist(contlistId);
    }

    @RequestMapping(value = "getContlist.json", name = "获取栏目商品内容配置信息")
    @ResponseBody
    public CmsContlistReDomain getContlist(Integer contlistId) {
        return getContlistCommon(contlistId);
    }

    /**
     * All four values are required; it calls updateContlistStateByCode with the tenant, the code,
     * the new state and the expected old state.
     */
    @RequestMapping(value = "updateConttitleState.json", name = "更新商品栏目状态")
    @ResponseBody
    public HtmlJsonReBean updateConttitleState(HttpServletRequest request, String contlistCode, Integer dataState,
        Integer oldDataState) {
        String tenantCode = this.getTenantCode(request);
        if (StringUtils.isBlank(tenantCode)) {
            logger.error(CODE + ".updateConttitleState", "tenantCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isBlank(contlistCode)) {
            logger.error(CODE + ".updateConttitleState", "contlistCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isBlank(dataState)) {
            logger.error(CODE + ".updateConttitleState", "dataState is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isBlank(oldDataState)) {
            logger.error(CODE + ".updateConttitleState", "oldDataState is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cmsConttitleService.updateContlistStateByCode(tenantCode, contlistCode, dataState, oldDataState);
    }

    /**
     * Sets every title under one menu of the tenant to dataState, passing each title's own current
     * state as the old state.
     */
    @RequestMapping(value = "updateConttitleStates.json", name = "更新商品栏目状态")
    @ResponseBody
    public HtmlJsonReBean updateConttitleStates(String menuOpcode, String dataState,
        HttpServletRequest request) {
        if (StringUtils.isBlank(menuOpcode)) {
            logger.error(CODE + ".updateConttitleStates", "tginfoMenuCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tginfoMenuCode", menuOpcode);
        map.put("tenantCode", this.getTenantCode(request));
        List<CmsConttitleReDomain> cmsConttitleReDomainList =
            cmsConttitleService.queryConttitlePage(map).getList();
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        // An empty menu leaves the loop unentered and returns the new default bean. A blank or
        // non-numeric dataState makes Integer.valueOf throw once a title exists.
        for (CmsConttitleReDomain cmsConttitleReDomain : cmsConttitleReDomainList) {
            htmlJsonReBean =
                cmsConttitleService.updateConttitleState(cmsConttitleReDomain.getConttitleId(),
                    Integer.valueOf(dataState), cmsConttitleReDomain.getDataState());
            // Success is judged by sysRecode equal to "success"; the first other code stops the
            // loop with a generic error, and titles already updated keep their new state.
            if (!"success".equals(htmlJsonReBean.getSysRecode())) {
                logger.error(CODE + ".updateConttitleStates", "updateConttitleState is error");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
        }
        return htmlJsonReBean;
    }

    /**
     * All three arguments are required; contlistId is a comma-separated list such as "7,8", and
     * each id is updated with the same new and old state.
     */
    @RequestMapping(value = "updateContlistState.json", name = "更新商品列表状态")
    @ResponseBody
    public HtmlJsonReBean updateContlistState(String contlistId, Integer dataState,
        Integer oldDataState) {
        if (StringUtils.isBlank(contlistId)) {
            logger.error(CODE + ".updateContlistState", "conttitleId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isBlank(dataState)) {
            logger.error(CODE + ".updateContlistState", "dataState is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isBlank(oldDataState)) {
            logger.error(CODE + ".updateContlistState", "oldDataState is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String[] idArray = contlistId.split(",");
        if (null == idArray) {
            logger.error(CODE + ".updateContlistState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        // Same last-failure aggregation as the other batch endpoints; a non-numeric id throws
        // before the following ids are tried.
        HtmlJsonReBean rehtmlJsonReBean = null;
        boolean flag = false;
        for (String id : idArray) {
            HtmlJsonReBean htmlJsonReBean =
                cmsConttitleService.updateContlistState(Integer.valueOf(id), dataState, oldDataState);
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                flag = true;
                rehtmlJsonReBean = htmlJsonReBean;
            }
        }

        if (flag) {
            return rehtmlJsonReBean;
        } else {
            return new HtmlJsonReBean();
        }
    }

    /**
     * Replaces the full list of one menu's title. paramStr is a title JSON object carrying
     * cmsContlistDomainList; the title is found or created by menu code, its existing entries are
     * deleted, and the submitted entries are saved in their given order.
     */
    @RequestMapping(value = "saveConttitleAndContlist.json", name = "保存栏目下的商品")
    @ResponseBody
    public HtmlJsonReBean saveConttitleAndContlist(HttpServletRequest request, String paramStr) {
        if (null == paramStr) {
            logger.error(CODE + ".saveConttitleAndContlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The non-default binder parses paramStr; the nested list is read right away because the
        // domain variable may be replaced below.
        CmsConttitleDomain cmsConttitleDomain =
            (CmsConttitleDomain)JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr,
                CmsConttitleDomain.class);
        List<CmsContlistDomain> cmsContlistDomainList = cmsConttitleDomain.getCmsContlistDomainList();
        if (ListUtil.isEmpty(cmsContlistDomainList)) {
            logger.error(CODE + ".saveConttitleAndContlist", "cmsContlistDomainList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = this.getTenantCode(request);
        UserSession userSession = this.getUserSession(request);
        cmsConttitleDomain.setTenantCode(tenantCode);
        cmsConttitleDomain.setUserCode(userSession.getUserCode());
        // The title type is decided by the first entry alone: "shopdes" keeps that type, any other
        // value makes the title "goods".
        if (!"shopdes".equals(cmsContlistDomainList.get(0).getConttitleType()))
            cmsConttitleDomain.setConttitleType("goods");
        else
            cmsConttitleDomain.setConttitleType("shopdes");

        // The lookup starts from the request map and adds the menu and tenant codes, so other
        // request parameters also narrow it.
        Map<String, Object> map = this.assemMapParam(request);
        map.put("tginfoMenuCode", cmsConttitleDomain.getTginfoMenuCode());
        map.put("tenantCode", tenantCode);
        List<CmsConttitleReDomain> cmsConttitleReDomainList =
            cmsConttitleService.queryConttitlePage(map).getList();
        // No title yet for this menu: it is saved, then read back so its stored conttitleCode and
        // conttitleId can be copied onto the domain used below.
        if (0 == cmsConttitleReDomainList.size()) {
            HtmlJsonReBean htmlJsonReBean = cmsConttitleService.saveConttitle(cmsConttitleDomain);
            if (!htmlJsonReBean.isSuccess()) {
                logger.error(CODE + ".saveConttitleAndContlist", "saveConttitle is failed");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "saveConttitle is failed");
            }
            List<CmsConttitleReDomain> list =
                cmsConttitleService.queryConttitlePage(map).getList();
            // A title that saved but cannot be read back stops the method before any entry is
            // touched.
            if (ListUtil.isEmpty(list)) {
                logger.error(CODE + ".saveConttitleAndContlist", "cmsConttitleReDomain is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "cmsConttitleReDomain is null");
            }
            CmsConttitleReDomain cmsConttitleReDomain = list.get(0);
            cmsConttitleDomain.setConttitleCode(cmsConttitleReDomain.getConttitleCode());
            cmsConttitleDomain.setConttitleId(cmsConttitleReDomain.getConttitleId());
        } else
            cmsConttitleDomain = cmsConttitleReDomainList.get(0);

        // In both branches cmsConttitleDomain now carries the stored title's code and menu code,
        // which scope the deletion and the new entries.
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("conttitleCode", cmsConttitleDomain.getConttitleCode());
        mapParam.put("tginfoMenuCode", cmsConttitleDomain.getTginfoMenuCode());
        mapParam.put("tenantCode", tenantCode);
        List<CmsContlistReDomain> cmsContlistReDomainListmain =
            cmsConttitleService.queryContlistPage(mapParam).getList();
        // Every existing entry under this title and menu is deleted first; only a null reply
        // aborts, and an unsuccessful bean does not stop the loop.
        if (0 < cmsContlistReDomainListmain.size()) {
            for (CmsContlistReDomain cmsContlistReDomain : cmsContlistReDomainListmain) {
                HtmlJsonReBean htmlJsonReBean = cmsConttitleService.deleteContlist(cmsContlistReDomain.getContlistId());
                if (null == htmlJsonReBean) {
                    logger.error(CODE + ".saveConttitleAndContlist", "del is error");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
                }
            }
        }
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        // count gives each entry its position as contlistOrder, so three submitted entries get 0,
        // 1 and 2.
        int count = 0;
        for (CmsContlistDomain cmsContlistDomain : cmsContlistDomainList) {
            cmsContlistDomain.setUserCode(userSession.getUserCode());
            cmsContlistDomain.setTenantCode(tenantCode);
            cmsContlistDomain.setConttitleCode(cmsConttitleDomain.getConttitleCode());
            cmsContlistDomain.setContlistOrder(count);
            cmsContlistDomain.setTginfoMenuCode(cmsConttitleDomain.getTginfoMenuCode());
            htmlJsonReBean = cmsConttitleService.saveContlist(cmsContlistDomain);
            count++;
            // Only a null save reply aborts, leaving earlier entries saved; otherwise the last
            // save's bean is returned.
            if (null == htmlJsonReBean) {
                logger.error(CODE + ".saveConttitleAndContlist", "param is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
        }
        return htmlJsonReBean;

    }

    /**
     * Without a menu code, collects the entries of every menu under tginfoCode into one unpaged
     * list; with one, it runs a single ordered, fuzzy query for that menu.
     */
    @RequestMapping(value = "querySaveGoodsPage.json", name = "查询栏目已添加的商品分页列表")
    @ResponseBody
    public SupQueryResult<CmsContlistReDomain> querySaveGoodsPage(HttpServletRequest request,
        String tginfoCode, String tginfoMenuCode) {
        String tenantCode = this.getTenantCode(request);
        if (null == tginfoMenuCode) {
            Map<String, Object> param = new HashMap<>();
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("tenantCode", tenantCode);
            param.put("tginfoCode", tginfoCode);
            List<CmsTginfoMenuReDomain> cmsTginfoMenuReDomainList =
                cmsTginfoMenuService.queryTginfoMenuPage(param).getList();
            // No menus found returns null instead of an empty result.
            if (null == cmsTginfoMenuReDomainList || 0 == cmsTginfoMenuReDomainList.size()) {
                logger.error(CODE + ".querySaveGoodsPage", "param is null");
                return null;
            }
            List<String> tginfoMenuCodeList = new ArrayList<>();
            for (CmsTginfoMenuReDomain cmsTginfoMenuReDomain : cmsTginfoMenuReDomainList) {
                tginfoMenuCodeList.add(cmsTginfoMenuReDomain.getTginfoMenuCode());
            }
            List<CmsContlistReDomain> cmsContlistReDomainList = new ArrayList<>();
            // Per-menu queries carry only the menu and tenant codes, without the order or fuzzy
            // flags, and results are appended in menu order.
            for (String tginfoMenuCodes : tginfoMenuCodeList) {
                Map<String, Object> mapStr = new HashMap<>();
                mapStr.put("tginfoMenuCode", tginfoMenuCodes);
                mapStr.put("tenantCode", tenantCode);
                List<CmsContlistReDomain> cmsContlistReDomainLists =
                    cmsConttitleService.queryContlistPage(mapStr).getList();
                for (CmsContlistReDomain cmsContlistReDomain : cmsContlistReDomainLists) {
                    cmsContlistReDomainList.add(cmsContlistReDomain);
                }
            }
            // The result is built by hand and only its list is set.
            SupQueryResult<CmsContlistReDomain> supQueryResult = new SupQueryResult<>();
            supQueryResult.setList(cmsContlistReDomainList);
            return supQueryResult;
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("tginfoMenuCode", tginfoMenuCode);
            param.put("tenantCode", tenantCode);
            List<CmsContlistReDomain> cmsContlistReDomainList =
                cmsConttitleService.queryContlistPage(param).getList();
            SupQueryResult<CmsContlistReDomain> supQueryResult = new SupQueryResult<>();
            supQueryResult.setList(cmsContlistReDomainList);
            return supQueryResult;
        }
    }

    /**
     * All three values must be non-blank, and the tenant comes from the request; the service takes
     * order, code, tenant in that order.
     */
    @RequestMapping(value = "updateContlistForSc.json", name = "更新栏目内容排序配置给星云")
    @ResponseBody
    public HtmlJsonReBean updateContlistForSc(HttpServletRequest request, String contlistOrder,
        String contlistCode) {
        String tenantCode = this.getTenantCode(request);
        if (StringUtils.isBlank(tenantCode)) {
            logger.error(CODE + ".updateConttitleState", "tenantCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isBlank(contlistOrder)) {
            logger.error(CODE + ".updateConttitleState", "contlistOrder is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isBlank(contlistCode)) {
            logger.error(CODE + ".updateConttitleState", "contlistCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cmsConttitleService.updateContlistOrder(contlistOrder, contlistCode, tenantCode);
    }

    /**
     * Reaches the same service call as updateContlistForSc but checks only for null, so empty
     * strings and a blank tenant pass.
     */
    @RequestMapping(value = "updateContlistOrderForSc.json", name = "更新栏目内容排序配置给星云")
    @ResponseBody
    public HtmlJsonReBean updateContlistOrderForSc(HttpServletRequest request, String contlistCode,
        String contlistOrder) {
        if (null == contlistCode || null == contlistOrder) {
            logger.error(CODE + ".updateContlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = this.getTenantCode(request);
        return cmsConttitleService.updateContlistOrder(contlistOrder, contlistCode,
            tenantCode);
    }

    /**
     * The whole request map goes to the service unchanged; no argument is checked here.
     */
    @RequestMapping(value = "updateContlistOrderForScById.json", name = "根据ID栏目内容排序配置给星云")
    @ResponseBody
    public HtmlJsonReBean updateContlistOrderForScById(HttpServletRequest request) {

        Map<String, Object> param = this.assemMapParam(request);

        return cmsConttitleService.updateContlistOrderById(param);
    }

    /**
     * Mirrors deleteConttitle for list entries: a comma list takes precedence, each id goes
     * through deleteContlistCommon, and the last failing bean is returned.
     */
    @RequestMapping(value = "deleteContlistForSc.json", name = "删除栏目商品内容配置给星云")
    @ResponseBody
    public HtmlJsonReBean deleteContlistForSc(Integer contlistId, String contlistIdStr) {
        if (StringUtils.isNotBlank(contlistIdStr)) {
            String[] idArray = contlistIdStr.split(",");
            if (null == idArray) {
                logger.error(CODE + ".deleteContlistForSc", "param is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
            }
            HtmlJsonReBean rehtmlJsonReBean = null;
            boolean flag = false;
            for (String id : idArray) {
                HtmlJsonReBean htmlJsonReBean = deleteContlistCommon(Integer.valueOf(id));
                if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                    flag = true;
                    rehtmlJsonReBean = htmlJsonReBean;
                }
            }

            if (flag) {
                return rehtmlJsonReBean;
            } else {
                return new HtmlJsonReBean();
            }
        }
        return deleteContlistCommon(contlistId);
    }

    /**
     * A non-blank domainStr is parsed as a list and only the tenant is stamped, with no duplicate
     * check and no member or user codes, before one batch save; otherwise the bound domain is
     * saved singly.
     */
    @RequestMapping(value = "saveContlistForSc.json", name = "增加栏目商品内容配置给星云")
    @ResponseBody
    public HtmlJsonReBean saveContlistForSc(HttpServletRequest request, CmsContlistDomain cmsContlistDomain,
        String domainStr) {
        if (StringUtils.isNotBlank(domainStr)) {
            List<CmsContlistReDomain> cmsContlistDomainList =
                (List<CmsContlistReDomain>)JsonUtil.buildNormalBinder().getJsonToList(domainStr,
                    CmsContlistReDomain.class);
            if (ListUtil.isEmpty(cmsContlistDomainList)) {
                logger.error(CODE + ".saveContlistForSc", "param is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
            for (CmsContlistReDomain cmsContlistDomainbatch : cmsContlistDomainList) {
                cmsContlistDomainbatch.setTenantCode(this.getTenantCode(request));
            }

            return cmsConttitleService.saveContlistBatch(cmsContlistDomainList);
        }

        return saveContlistCommon(request, cmsContlistDomain);
    }

    /**
     * Same lookup as getContlist.
     */
    @RequestMapping(value = "getContlistForSc.json", name = "获取栏目商品内容配置信息给星云")
    @ResponseBody
    public CmsContlistReDomain getContlistForSc(Integer contlistId) {
        return getContlistCommon(contlistId);
    }

    /**
     * Builds its map with assemMapMemberParam, sorts by CONTLIST_ORDER ascending then GMT_CREATE
     * descending, and filters by the given title code and type even when they are null.
     */
    @RequestMapping(value = "queryContlistPageForSc.json", name = "查询栏目商品、文章、图片内容分页列表给星云")
    @ResponseBody
    public SupQueryResult<CmsContlistReDomain> queryContlistPageForSc(HttpServletRequest request,
        String conttitleCode, String conttitleType) {
        Map<String, Object> param = this.assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr", "CONTLIST_ORDER ASC ,GMT_CREATE DESC");
            param.put("conttitleCode", conttitleCode);
            param.put("conttitleType", conttitleType);
        }
        // memberCode is always taken from BaseInterUtil, replacing any value the request map held.
        param.put("memberCode", BaseInterUtil.getMemberCode(request));
        SupQueryResult<CmsContlistReDomain> cmsContlist = cmsConttitleService.queryContlistPage(param);
        return makeContlist(cmsContlist);
    }

    /**
     * Same lookup as getConttitle.
     */
    @RequestMapping(value = "getConttitleForSc.json", name = "获取站点内容配置信息给星云")
    @ResponseBody
    public CmsConttitleReDomain getConttitleForSc(Integer conttitleId) {
        return getConttitleCommon(conttitleId);
    }

    /**
     * A non-blank domainStr array is updated item by item through updateConttitleCommon with
     * last-failure aggregation; otherwise the bound domain alone is updated.
     */
    @RequestMapping(value = "updateConttitleForSc.json", name = "更新站点内容配置给星云")
    @ResponseBody
    public HtmlJsonReBean updateConttitleForSc(HttpServletRequest request,
        CmsConttitleDomain cmsConttitleDomain, String domainStr) {
        if (StringUtils.isNotBlank(domainStr)) {
            List<CmsConttitleDomain> cmsConttitleDomainList =
                (List<CmsConttitleDomain>)JsonUtil.buildNormalBinder().getJsonToList(domainStr,
                    CmsConttitleDomain.class);

            if (ListUtil.isEmpty(cmsConttitleDomainList)) {
                logger.error(CODE + ".updateConttitleForSc", "param is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
            HtmlJsonReBean rehtmlJsonReBean = null;
            boolean flag = false;
            for (CmsConttitleDomain cmsConttitleDomainbatch : cmsConttitleDomainList) {
                HtmlJsonReBean htmlJsonReBean = updateConttitleCommon(request, cmsConttitleDomainbatch);
                if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                    flag = true;
                    rehtmlJsonReBean = htmlJsonReBean;
                }
            }
            if (flag) {
                return rehtmlJsonReBean;
            } else {
                return new HtmlJsonReBean();
            }
        }
        logger.debug(CODE + ".updateConttitleState", "tenantCode is null" + cmsConttitleDomain);
        return updateConttitleCommon(request, cmsConttitleDomain);
    }

    /**
     * Lists titles of one menu ordered by CONTTITLE_ORDER; a null tginfoMenuCode is put in the map
     * as null.
     */
    @RequestMapping(value = "queryConttitlePageForSc.json", name = "查询站点内容配置分页列表给星云")
    @ResponseBody
    public SupQueryResult<CmsConttitleReDomain> queryConttitlePageForSc(HttpServletRequest request,
        String tginfoMenuCode) {

        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr", "CONTTITLE_ORDER");
            param.put("tginfoMenuCode", tginfoMenuCode);
        }

        return cmsConttitleService.queryConttitlePage(param);
    }

    /**
     * Splits conttitleCode on commas and runs updateConttitleStateCom for each code; the target
     * state comes only from the dataState argument, as this method sets no value of its own.
     */
    @RequestMapping(value = "updateConttitleStateStart.json", name = "更新商品栏目状态启用给星云")
    @ResponseBody
    public HtmlJsonReBean updateConttitleStateStart(HttpServletRequest request, String conttitleCode,
        Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(conttitleCode)) {
            logger.error(CODE + ".updateConttitleStateStart", "conttitleCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        String[] codeArray = conttitleCode.split(",");
        if (null == codeArray) {
            logger.error(CODE + ".updateConttitleStateStart", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        HtmlJsonReBean rehtmlJsonReBean = null;
        boolean flag = false;
        // Every code is attempted; the last failing bean is returned, or a new default bean when
        // all succeed.
        for (String code : codeArray) {
            HtmlJsonReBean htmlJsonReBean =
                this.updateConttitleStateCom(request, code, dataState, oldDataState);
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                flag = true;
                rehtmlJsonReBean = htmlJsonReBean;
            }
        }

        if (flag) {
            return rehtmlJsonReBean;
        } else {
            return new HtmlJsonReBean();
        }

    }

    /**
     * Same body as updateConttitleStateStart; which state is written again depends only on the
     * dataState and oldDataState sent.
     */
    @RequestMapping(value = "updateConttitleStateStop.json", name = "更新商品栏目状态停用给星云")
    @ResponseBody
    public HtmlJsonReBean updateConttitleStateStop(HttpServletRequest request, String conttitleCode,
        Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(conttitleCode)) {
            logger.error(CODE + ".updateConttitleStateStop", "conttitleCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        String[] codeArray = conttitleCode.split(",");
        if (null == codeArray) {
            logger.error(CODE + ".updateConttitleStateStop", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        HtmlJsonReBean rehtmlJsonReBean = null;
        boolean flag = false;
        for (String code : codeArray) {
            HtmlJsonReBean htmlJsonReBean =
                this.updateConttitleStateCom(request, code, dataState, oldDataState);
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                flag = true;
                rehtmlJsonReBean = htmlJsonReBean;
            }
        }

        if (flag) {
            return rehtmlJsonReBean;
        } else {
            return new HtmlJsonReBean();
        }
    }

    /**
     * Standalone entry point that splits the sample "1,2,3" and prints 1, 2 and 3 on separate
     * lines; none of the endpoints calls it.
     */
    public static void main(String[] args) {
        // 假设原始字符串为 "1,2,3"
        String input = "1,2,3";

        // 使用 split 方法分割字符串
        String[] parts = input.split(",");
        // 打印分割后的每个部分
        for (String part : parts) {
            System.out.println(part);
        }
    }

    /**
     * Tenant and menu code go to the service with no check here, so a missing menu code is passed
     * on as null.
     */
    @RequestMapping(value = "updateConttitleTreleaseByCode.json", name = "发布楼层给星云")
    @ResponseBody
    public HtmlJsonReBean updateConttitleTreleaseByCode(HttpServletRequest request, String tginfoMenuCode) {
        String tenantCode = this.getTenantCode(request);
        return cmsConttitleService.updateConttitleTreleaseByCode(tenantCode, tginfoMenuCode);
    }

    /**
     * Validates one code at a time for the Start and Stop endpoints; its error beans fail the
     * isSuccess check there, and the tenant is read again for every code.
     */
    private HtmlJsonReBean updateConttitleStateCom(HttpServletRequest request, String conttitleCode,
        Integer dataState, Integer oldDataState) {
        String tenantCode = this.getTenantCode(request);
        if (StringUtils.isBlank(tenantCode)) {
            logger.error(CODE + ".updateConttitleState", "tenantCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isBlank(conttitleCode)) {
            logger.error(CODE + ".updateConttitleState", "conttitleCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isBlank(dataState)) {
            logger.error(CODE + ".updateConttitleState", "dataState is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isBlank(oldDataState)) {
            logger.error(CODE + ".updateConttitleState", "oldDataState is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cmsConttitleService.updateConttitleStateByCode(tenantCode, conttitleCode, dataState,
            oldDataState);
    }


    /**
     * Lists entries of one menu and type ordered by CONTLIST_ORDER, without makeContlist
     * enrichment.
     */
    @RequestMapping(value = "queryContlistPageForScByTGmenuCode.json", name = "查询店铺内容分页列表给星云")
    @ResponseBody
    public SupQueryResult<CmsContlistReDomain> queryContlistPageForScByTGmenuCode(HttpServletRequest request,
        String tginfoMenuCode, String conttitleType) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr", "CONTLIST_ORDER");
            param.put("tginfoMenuCode", tginfoMenuCode);
            param.put("conttitleType", conttitleType);
        }
        return cmsConttitleService.queryContlistPage(param);
    }

    /**
     * Fixed query: type "shopdes", a fixed menu code and CONTLIST_ORDER ordering, added to the
     * request map.
     */
    @RequestMapping(value = "queryShopdesContlistPageForSc.json", name = "查询pc竞价店铺内容分页列表给星云")
    @ResponseBody
    public SupQueryResult<CmsContlistReDomain> queryShopdesContlistPageForSc(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr", "CONTLIST_ORDER");
            param.put("conttitleType", "shopdes");
            param.put("tginfoMenuCode", "ee6a936cce464eca8b3415d16aab3289");
        }
        return cmsConttitleService.queryContlistPage(param);
    }


    /**
     * Reads the title list from the distributed cache under group CONTISTTITLEMENUTENANTCODE and
     * key menu code plus "-" plus tenant, so menu "M1" and tenant "T1" give "M1-T1".
     */
    @RequestMapping(value = "queryConttitleReDomainByCode.json", name = "根据栏目代码获取站点内容配置")
    @ResponseBody
    public List<CmsConttitleReDomain> queryConttitleReDomainByCode(HttpServletRequest request,
        String tginfoMenuCode) {
        List<CmsConttitleReDomain> list = new ArrayList<>();
        UserSession userSession = this.getUserSession(request);
        List<CmsConttitleReDomain> cmsConttitleReDomains =
            (List<CmsConttitleReDomain>)SupDisUtil.getMapListJson(CONTISTTITLEMENUTENANTCODE,
                tginfoMenuCode + "-" + this.getTenantCode(request), CmsConttitleReDomain.class);
        logger.debug(CODE + ".queryConttitleReDomainByCode", "conttitleCode is " + cmsConttitleReDomains);
        // On a cache miss the service list is returned directly, without the makeConttitle step
        // that a cache hit gets.
        if (ListUtil.isEmpty(cmsConttitleReDomains)) {
            logger.error(CODE + ".queryConttitleReDomainByCode", "conttitleCode is null");
            cmsConttitleReDomains =
                cmsConttitleService.queryConttitleReDomainByCode(this.getTenantCode(request), tginfoMenuCode);
            return cmsConttitleReDomains;
        }
        if (ListUtil.isNotEmpty(cmsConttitleReDomains)) {
            // Cached titles are passed with the user session to makeConttitle, whose output is
            // returned.
            list = cmsConttitleService.makeConttitle(cmsConttitleReDomains, userSession);
        }
        return list;
    }

    //根据栏目代码获取站点内容配置
    @RequestMapping(value = "queryConttitleByUser.json", name = "根据栏目代码获取站点内容配置")
    @ResponseBody
    public List<CmsConttitleReDomain> queryConttitleByCode(HttpServletRequest request, String tginfoMenuCode) {
        // Always queries the service, bypassing the cache, and applies makeConttitle; no titles
        // give an empty list, not null.
        List<CmsConttitleReDomain> list = new ArrayList<>();
        UserSession userSession = this.getUserSession(request);
        List<CmsConttitleReDomain> cmsConttitleReDomains =
            cmsConttitleService.queryConttitleReDomainByCode(this.getTenantCode(request), tginfoMenuCode);
        if (ListUtil.isNotEmpty(cmsConttitleReDomains)) {
            list = cmsConttitleService.makeConttitle(cmsConttitleReDomains, userSession);
        }
        return list;
    }


    /**
     * Saves one entry under the fixed title code "indexpoint", creating that title for the tenant
     * first when the lookup finds none.
     */
    @RequestMapping(value = "saveContlistForBus.json", name = "增加栏目商品内容配置")
    @ResponseBody
    public HtmlJsonReBean saveContlistForBus(HttpServletRequest request, String parmStr) {
        Map<String, Object> param = this.assemMapParam(request);
        // The request map is read before this check but used only when the title has to be
        // created.
        if (StringUtils.isBlank(parmStr)) {
            logger.error(CODE + ".saveContlistForBus", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        CmsContlistReDomain cmsContlistReDomain =
            (CmsContlistReDomain)JsonUtil.buildNormalBinder().getJsonToObject(parmStr,
                CmsContlistReDomain.class);
        if (null == cmsContlistReDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请检查参数类型");
        }
        Map<String, Object> titleMap = new HashMap<>();
        titleMap.put("tenantCode", this.getTenantCode(request));
        titleMap.put("conttitleCode", "indexpoint");
        SupQueryResult<CmsConttitleReDomain> supQueryResult =
            cmsConttitleService.queryConttitlePage(titleMap);
        String conttitleCode = "indexpoint";
        // A null or empty lookup creates the title from the entry's menu code and type; its name
        // is the request parameter "conttileName" when present, otherwise the entry's
        // contlistName.
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {

            CmsConttitleReDomain cmsConttitleReDomain = new CmsConttitleReDomain();
            cmsConttitleReDomain.setConttitleCode(conttitleCode);
            cmsConttitleReDomain.setTginfoMenuCode(cmsContlistReDomain.getTginfoMenuCode());
            cmsConttitleReDomain.setConttitleType(cmsContlistReDomain.getConttitleType());
            cmsConttitleReDomain.setConttitleName(null == param.get("conttileName") ? cmsContlistReDomain.getContlistName() : (String)param.get("conttileName"));
            cmsConttitleReDomain.setConttitleNameNow(cmsConttitleReDomain.getConttitleName());
            cmsConttitleReDomain.setTenantCode(this.getTenantCode(request));
            //需要创建
            HtmlJsonReBean htmlJsonReBean = cmsConttitleService.saveConttitle(cmsConttitleReDomain);
            // Only an ERRORCODE reply stops the method; any other reply lets the entry save go
            // ahead.
            if (HtmlJsonReBean.ERRORCODE.equals(htmlJsonReBean.getSysRecode())) {
                logger.error(CODE + ".saveContlistForBus.htmlJsonReBean",
                    JsonUtil.buildNormalBinder().toJson(cmsConttitleReDomain));
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败！");
            }
        }
        // The entry always lands under "indexpoint", whatever conttitleCode the JSON carried, with
        // merchant, user and tenant codes from the request.
        cmsContlistReDomain.setConttitleCode(conttitleCode);
        cmsContlistReDomain.setMemberCode(this.getMerchantCode(request));
        cmsContlistReDomain.setUserCode(this.getUserInfo(request).getUserCode());
        cmsContlistReDomain.setTenantCode(this.getTenantCode(request));
        return cmsConttitleService.saveContlist(cmsContlistReDomain);
    }
}
