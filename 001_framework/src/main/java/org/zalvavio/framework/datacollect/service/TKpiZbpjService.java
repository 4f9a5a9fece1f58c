/*
 * Declares the service contract for TKpiZbpj entities: lookup, save, update and delete by id,
 * paged search by property filters or by HQL with positional values, and a list query driven by
 * HQL the caller supplies.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TKpiZbpj;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TKpiZbpjService {
    /**
     * HQL that selects TKpiZbpj rows whose tkpipjbz association has the given id. It has one
     * positional "?" to bind.
     */
    public static final String strHqlSelect = "from TKpiZbpj a where a.tkpipjbz.id=? ";

    public TKpiZbpj getById(String id);

    public void deleteById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public Page findPage(Page page, String hql, Object... values);

    public void save(TKpiZbpj entity);

    public void delete(List<String> ids);

    public boolean findUniqueBy(String propertyName, String value);

    public void update(TKpiZbpj entity);

    public List<TKpiZbpj> getTKpiZbpj(String hql, Object... values);
}
