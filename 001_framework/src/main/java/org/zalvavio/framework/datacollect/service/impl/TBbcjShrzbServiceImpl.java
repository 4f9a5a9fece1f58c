/*
 * Transactional service that forwards each call to TBbcjShrzbDao; the queries are read-only and
 * the writes use the default transaction. Rows are looked up by id, by property with a
 * PropertyFilter match type, by HQL with positional values, or as a page. update clears the
 * session before attaching the entity again.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TBbcjShrzbDao;
import org.zalvavio.framework.datacollect.domain.TBbcjShrzb;
import org.zalvavio.framework.datacollect.service.TBbcjShrzbService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TBbcjShrzbServiceImpl implements TBbcjShrzbService {
	
    @Autowired
    private TBbcjShrzbDao tBbcjShrzbDao;

    @Override
	public void delete(List<String> checks) {
	    // A null or empty list deletes nothing; the ids are deleted one by one inside the one
	    // transaction.
	    if(checks!=null&&checks.size()>0){
	        for(String id:checks){
	            tBbcjShrzbDao.delete(id);
	        }
        }
	}

	@Override
	public void deleteById(String id) {
	    tBbcjShrzbDao.delete(id);
	}

	@Transactional(readOnly = true)
	@Override
	public Page findPage(Page page,List<PropertyFilter> filters) {
		return tBbcjShrzbDao.findPageForSchool(page, filters);
	}

	@Transactional(readOnly = true)
	@Override
	public boolean findUniqueBy(String propertyName, String value) {
		// True when no row holds the value, so callers can use it as a check that the value is
		// free.
		return tBbcjShrzbDao.findUniqueBy(propertyName, value)==null;
	}

	@Transactional(readOnly = true)
	@Override
	public TBbcjShrzb getById(String id) {
		return tBbcjShrzbDao.get(id);
	}

	@Override
	public void save(TBbcjShrzb entity) {
		tBbcjShrzbDao.save(entity);
	}

	@Override
	public void update(TBbcjShrzb entity) {
		// Clearing drops every instance the session holds, together with its unflushed changes, so
		// a copy with the same id loaded earlier in the transaction cannot clash with the entity
		// being attached.
		tBbcjShrzbDao.getSession().clear();
		tBbcjShrzbDao.getSession().update(entity);
	}

	@Override
	public List<TBbcjShrzb> getShrzb(String propertyName, Object value, PropertyFilter.MatchType matchType) {
		// matchType sets how value is compared with propertyName, for example EQ for equality as
		// used in TBbcjRwdybServiceImpl.save.
		return tBbcjShrzbDao.findBy(propertyName, value, matchType);
	}

	@Override
	public List<TBbcjShrzb> getShrzb(String hql, Object... values) {
		return tBbcjShrzbDao.find(hql, values);
	}
}
