/*
 * Transactional service for TKpiJsgz that forwards every call to TKpiJsgzDao. It covers paging by
 * PropertyFilter list or by caller-supplied HQL, uniqueness checks, loading by id, save, update,
 * and deletes by one id or by a list. Lookups marked readOnly run in read-only transactions. The
 * other methods use the class-level read-write transaction, so a batch delete commits or rolls
 * back as one unit.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TKpiJsgzDao;
import org.zalvavio.framework.datacollect.domain.TKpiJsgz;
import org.zalvavio.framework.datacollect.service.TKpiJsgzService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TKpiJsgzServiceImpl implements TKpiJsgzService {

    @Autowired
    private TKpiJsgzDao tKpiJsgzDao;

    @Override
    public void delete(List<String> checks) {
        // A null or empty list is a no-op. Otherwise each id is deleted in turn inside the single
        // method transaction.
        if (checks != null && checks.size() > 0) {
            for (String id : checks) {
                tKpiJsgzDao.delete(id);
            }
        }
    }
    @Override
    public  void  deleteById(String  id) {
        tKpiJsgzDao.delete(id);
    }

    @Override
    @Transactional(readOnly = true)
    public Page findPage(Page page, List<PropertyFilter> filters) {
        return tKpiJsgzDao.findPageForSchool(page, filters);
    }

    /**
     * Unlike the filter-based overload, this one is not marked readOnly. The HQL and its values
     * come entirely from the caller and are passed to the DAO unchanged.
     */
    @Override
    public Page findPage(Page page, String hql, Object... values) {
    	return this.tKpiJsgzDao.findPage( page, hql, values);
    }

    // true when no entity has this value yet
    @Override
    @Transactional(readOnly = true)
    public boolean findUniqueBy(String propertyName, String value) {
        return tKpiJsgzDao.findUniqueBy(propertyName, value) == null;
    }

    @Override
    @Transactional(readOnly = true)
    public TKpiJsgz getById(String id) {
        return tKpiJsgzDao.get(id);
    }

    @Override
    public void save(TKpiJsgz entity) {

    	tKpiJsgzDao.save(entity);
    }

    @Override
    public void update(TKpiJsgz entity) {
        tKpiJsgzDao.update(entity);
    }
    
    /**
     * Returns whatever the caller's HQL selects, typed as TKpiJsgz. The values go to the DAO's
     * find as given.
     */
    @Override
    public List<TKpiJsgz> getTKpiJsgz(String hql, Object... values) {
    	return this.tKpiJsgzDao.find(hql, values);
    }


}
