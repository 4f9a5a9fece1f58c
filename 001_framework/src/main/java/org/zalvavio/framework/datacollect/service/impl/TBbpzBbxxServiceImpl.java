/*
 * Transactional service for TBbpzBbxx rows built on TBbpzBbxxDao. Deletes, paging, the unique
 * check, get, save, update and both getBBxx lookups forward directly to the DAO. getAll runs its
 * own HQL through the DAO's session and returns every row ordered by crttime.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TBbpzBbxxDao;
import org.zalvavio.framework.datacollect.domain.TBbpzBbxx;
import org.zalvavio.framework.datacollect.service.TBbpzBbxxService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TBbpzBbxxServiceImpl implements TBbpzBbxxService {
    @Autowired
    private TBbpzBbxxDao tBbpzBbxxDao;

    @Override
	public void delete(List<String> checks) {
	    // A null or empty list deletes nothing; the ids are deleted one by one inside the one
	    // transaction.
	    if(checks!=null&&checks.size()>0){
	        for(String id:checks){
	            tBbpzBbxxDao.delete(id);
	        }
        }
	}

	@Override
	public void deleteById(String id) {
	    tBbpzBbxxDao.delete(id);
	}

	@Transactional(readOnly = true)
	@Override
	public Page findPage(Page page,List<PropertyFilter> filters) {
		return tBbpzBbxxDao.findPageForSchool(page, filters);
	}

	@Transactional(readOnly = true)
	@Override
	public boolean findUniqueBy(String propertyName, String value) {
		// True means no row has this value for the property yet.
		return tBbpzBbxxDao.findUniqueBy(propertyName, value)==null;
	}

	@Transactional(readOnly = true)
	@Override
	public TBbpzBbxx getById(String id) {
		return tBbpzBbxxDao.get(id);
	}

	@Override
	public void save(TBbpzBbxx entity) {
		tBbpzBbxxDao.save(entity);
	}

	@Override
	public void update(TBbpzBbxx entity) {
		// This goes through the DAO's update, with no session clear beforehand.
		tBbpzBbxxDao.update(entity);
	}

	@Override
	public List<TBbpzBbxx> getBBxx(String propertyName, Object value, PropertyFilter.MatchType matchType) {
		return tBbpzBbxxDao.findBy(propertyName, value, matchType);
	}

	@Override
	public List<TBbpzBbxx> getBBxx(String hql, Object... values) {
		return tBbpzBbxxDao.find(hql, values);
	}

	@Override
	public List<TBbpzBbxx> getAll() {
		// Rows are sorted ascending by crttime, the default direction; rows with equal crttime
		// come back in no fixed order.
		return tBbpzBbxxDao.getSession().createQuery("from TBbpzBbxx tb order by tb.crttime").list();
	}
}
