/*
 * Thin transactional service for TBbcjShqx. Its deletes, its lookups by id, id list, property or
 * HQL, and its paging, save and update each forward to TBbcjShqxDao and add no logic. Unlike its
 * sibling services, it marks no method read-only, and its update goes through the DAO's own update
 * instead of clearing the session first.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TBbcjShqxDao;
import org.zalvavio.framework.datacollect.domain.TBbcjShqx;
import org.zalvavio.framework.datacollect.service.TBbcjShqxService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TBbcjShqxServiceImpl implements TBbcjShqxService {
	
	@Autowired
	private TBbcjShqxDao tBbcjShqxDao;

	@Override
	public void delete(List<String> checks) {
		// A null or empty list deletes nothing; the ids are deleted one by one inside the one
		// transaction.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				tBbcjShqxDao.delete(id);
			}
		}
	}

	@Override
	public void deleteById(String id) {
		tBbcjShqxDao.delete(id);
	}

	@Override
	public List findByIds(List ids) {
		return tBbcjShqxDao.findByIds(ids);
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return tBbcjShqxDao.findPageForSchool(page, filters);
	}

	@Override
	public boolean findUniqueBy(String propertyName, String value) {
		tBbcjShqxDao.findUniqueBy(propertyName, value);
		// TODO 此处返回判别是否有效
		return false;
	}

	@Override
	public TBbcjShqx getById(String id) {
		return tBbcjShqxDao.get(id);
	}

	@Override
	public List<TBbcjShqx> gettBbcjShqx(String hql, Object... values) {
		return tBbcjShqxDao.find(hql, values);
	}

	@Override
	public void save(TBbcjShqx entity) {
		tBbcjShqxDao.save(entity);
	}

	@Override
	public void update(TBbcjShqx entity) {
		// The entity goes to the DAO as it is, without the session clear that the sibling services
		// use in update.
		tBbcjShqxDao.update(entity);
	}

	@Override
	public List<TBbcjShqx> gettBbcjShqx(String propertyName, Object value, PropertyFilter.MatchType matchType) {
		return tBbcjShqxDao.findBy(propertyName, value, matchType);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return tBbcjShqxDao.getIdList(hql, values);
	}

}
