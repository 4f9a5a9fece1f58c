/*
 * Wraps TResourceDao in Spring transactions: reads run read-only, writes use the class-wide
 * transaction, and findAll runs its own HQL on the DAO's session. Each other method passes its
 * arguments to the DAO unchanged, so paging and filter handling happen there.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TResourceDao;
import org.zalvavio.framework.datacollect.domain.TResource;
import org.zalvavio.framework.datacollect.service.TResourceService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * TResource ServiceImpl
 */
@Service
@Transactional
public class TResourceServiceImpl implements TResourceService{
    @Autowired
    private TResourceDao entityDao;

    @Override
    @Transactional(readOnly = true)
    public TResource getById(String id) {

        return entityDao.get(id);
    }

    @Override
    @Transactional(readOnly = true)
    public Page findPage(Page page, List<PropertyFilter> filters) {

        // Delegates to the DAO's findPageForSchool with the page and filters as given.
        return entityDao.findPageForSchool(page, filters);
    }

    @Override
    @Transactional(readOnly = true)
    public List<TResource> find(List<PropertyFilter> filters) {

        return entityDao.find(filters);
    }

    @Override
    public void save(TResource entity) {
        entityDao.save(entity);
    }

    @Override
    public void update(TResource entity) {
        entityDao.update(entity);
    }

    @Override
    public void deleteById(String id) {
        entityDao.delete(id);
    }

    /* (non-Javadoc)
     * @see org.zalvavio.framework.datacollect.service.TResourceService#delete(java.util.List)
     */
    @Override
    public void delete(List<String> checks) {

        // A null or empty list deletes nothing. Each id gets its own DAO delete, all inside one
        // class-level transaction, so an unchecked exception part way through rolls back the
        // earlier deletes.
        if(checks!=null&&checks.size()>0){
            for(String id:checks){
                entityDao.delete(id);
            }
        }
    }
    
    @Override
	public List findAll() {
		// Returns only resources with no parent, sorted by position and then by name. The list
		// comes straight from the Hibernate session, so its element type is unchecked.
		String hql="from TResource r where r.parent is null order by r.position,r.name";
		return entityDao.getSession().createQuery(hql).list();
	}
}
