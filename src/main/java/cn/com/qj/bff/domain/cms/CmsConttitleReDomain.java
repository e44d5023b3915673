/*
 * A floor with its contents: queryConttitleReDomainByCode fills the list ordered by
 * CONTLIST_ORDER, and makeConttitle prices the goods items in it.
 */
package cn.com.qj.bff.domain.cms;

import java.util.List;

/**
 * 楼层 with its contents (cmsContlistReDomainList, not a column)
 */
public class CmsConttitleReDomain extends CmsConttitleDomain {
    private List<CmsContlistReDomain> cmsContlistReDomainList;

    public List<CmsContlistReDomain> getCmsContlistReDomainList() {
        return cmsContlistReDomainList;
    }

    public void setCmsContlistReDomainList(List<CmsContlistReDomain> cmsContlistReDomainList) {
        this.cmsContlistReDomainList = cmsContlistReDomainList;
    }
}
