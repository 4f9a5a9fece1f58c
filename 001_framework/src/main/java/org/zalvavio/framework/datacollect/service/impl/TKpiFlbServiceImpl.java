/*
 * CRUD service for TKpiFlb entities built on TKpiFlbDao. Each public method runs in the
 * class-level transaction, and the lookups override it with readOnly. Deletes, saves and updates
 * go straight to the DAO. findAll builds its own HQL on the DAO's Hibernate session to list
 * top-level rows, optionally leaving one id out. getAll returns every row sorted by flmc
 * ascending.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.datacollect.dao.TKpiFlbDao;
import org.zalvavio.framework.datacollect.domain.TKpiFlb;
import org.zalvavio.framework.datacollect.service.TKpiFlbService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TKpiFlbServiceImpl implements TKpiFlbService {

    @Autowired
    private TKpiFlbDao tKpiFlbDao;

    @Override
    public void delete(List<String> checks) {
        // A null or empty list does nothing. Each id is deleted in its own DAO call, but all of
        // them share this method's transaction, so a runtime exception part-way through rolls back
        // the earlier deletes as well.
        if (checks != null && checks.size() > 0) {
            for (String id : checks) {
                tKpiFlbDao.delete(id);
            }
        }
    }
    @Override
    public  void  deleteById(String  id) {
        tKpiFlbDao.delete(id);
    }

    @Override
    @Transactional(readOnly = true)
    public Page findPage(Page page, List<PropertyFilter> filters) {
        return tKpiFlbDao.findPageForSchool(page, filters);
    }

    // true when no entity has this value yet
    @Override
    @Transactional(readOnly = true)
    public boolean findUniqueBy(String propertyName, String value) {
        return tKpiFlbDao.findUniqueBy(propertyName, value) == null;
    }

    @Override
    @Transactional(readOnly = true)
    public TKpiFlb getById(String id) {
        return tKpiFlbDao.get(id);
    }

    @Override
    public void save(TKpiFlb entity) {

    	tKpiFlbDao.save(entity);
    }

    @Override
    public void update(TKpiFlb entity) {
        tKpiFlbDao.update(entity);
    }

    @Override
    public List findAll(String id) throws Exception {
    	// Only rows whose parentid is null are listed. The trailing space lets the optional clause
    	// be appended without joining two words together.
    	String hql="from TKpiFlb r where r.parentid is null ";
    	// With id "a1" the HQL becomes "... where r.parentid is null and r.id not in (:id) order
    	// by r.id,r.flmc,r.bz", so the row a1 is left out of the result.
    	if(id!=null)
    		hql +="and r.id not in (:id) ";
        hql+="order by r.id,r.flmc,r.bz";
    	Query query=tKpiFlbDao.getSession().createQuery(hql);
    	// This bind is guarded by the same null test as the clause above, so a parameter is set
    	// only when the query text names it.
    	if(id!=null)
    		query.setParameter("id", id);
    	return query.list();
    }

    /* (non-Javadoc)
     * @see org.zalvavio.framework.datacollect.service.TKpiFlbService#getAll()
     */
    @Override
    public List<TKpiFlb> getAll() {
        return tKpiFlbDao.getAll("flmc", true);
    }
}
