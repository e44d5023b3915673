/*
 * Reads cms_tginfo_menu through BaseService's paged query, mapping each row to its menu code.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 模板菜单 (read only: the platform's other services write cms_tginfo_menu)
 */
@Service
public class CmsTginfoMenuService extends BaseService {

    /**
     * Keys follow queryPage: keys naming columns filter, and page and rows cut a page.
     */
    public SupQueryResult<CmsTginfoMenuReDomain> queryTginfoMenuPage(Map<String, Object> map) {
        return queryPage("cms_tginfo_menu", map, CmsTginfoMenuReDomain.class);
    }
}
