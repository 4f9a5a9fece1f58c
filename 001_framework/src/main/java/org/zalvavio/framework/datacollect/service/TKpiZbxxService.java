/*
 * Declares the service contract for TKpiZbxx entities: lookup and deletion by id, save and update,
 * paged search by filters or by HQL, full listings, and list queries driven by HQL the caller
 * supplies.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TKpiZbxx;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TKpiZbxxService {
    /**
     * HQL that matches one TKpiZbxx by its id, with one positional value to bind.
     */
    public static final String strHqlSelect = "from TKpiZbxx a where a.id=? ";

    public TKpiZbxx getById(String id);

    public void deleteById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public Page findPage(Page page, String hql, Object... values);

    public void save(TKpiZbxx entity);

    public void delete(List<String> ids);

    public boolean findUniqueBy(String propertyName, String value);

    public void update(TKpiZbxx entity);

    public List<TKpiZbxx> getAll();

    public List<TKpiZbxx> getYzxxb(String hql, Object... values);

    /**
     * findAll, findKpiZbxx and getZbmcById declare the checked Exception, so callers must handle
     * it or pass it on.
     */
    public List findAll() throws Exception;

    public List findKpiZbxx(List<String> ids) throws Exception;

    public String getZbmcById(String id) throws Exception;
}
