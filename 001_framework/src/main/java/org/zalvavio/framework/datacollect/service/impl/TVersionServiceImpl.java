/*
 * Service for versions that passes each call to the version DAO. Lookups and paging run in
 * read-only transactions, while saves, updates and deletes use the class-level read-write
 * transaction.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TVersionDao;
import org.zalvavio.framework.datacollect.domain.TVersion;
import org.zalvavio.framework.datacollect.service.TVersionService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 版本信息管理接口实现类.
 * 
 */

@Service
@Transactional
public class TVersionServiceImpl implements TVersionService {
	@Autowired
	private TVersionDao entityDao;

	@Override
	@Transactional(readOnly = true)
	public TVersion getById(String id) {
		return entityDao.get(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		// Paging goes through the DAO's findPageForSchool.
		return entityDao.findPageForSchool(page, filters);
	}

	@Override
	@Transactional(readOnly = true)
	public List<TVersion> find(List<PropertyFilter> filters) {
		return entityDao.find(filters);

	}

	@Override
	public void save(TVersion entity) {
		entityDao.save(entity);
	}

	@Override
	public void update(TVersion entity) {
		entityDao.update(entity);

	}

	@Override
	public void deleteById(String id) {
		entityDao.delete(id);

	}

	@Override
	public void delete(List<String> checks) {
		// A null or empty list deletes nothing. Otherwise each id is deleted one at a time.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				entityDao.delete(id);
			}
		}
	}

	@Override
	public List<TVersion> getTversion(String hql, Object... values) {
		return entityDao.find(hql, values);
	}

	@Override
	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName, String value) {
		// Returns true when no version has that property value, so true means the value is free to
		// use.
		return entityDao.findUniqueBy(propertyName, value) == null;

	}

	@Override
	public List<TVersion> getAll() {
		// Loads every version with HQL on the DAO session, while getList goes through the DAO's
		// getAll.
		return entityDao.getSession().createQuery("from TVersion ").list();
	}

	@Override
	public List<TVersion> getTversion(String propertyName, Object value,
			PropertyFilter.MatchType matchType) {
		return entityDao.findBy( propertyName, value, matchType);
	}

	@Override
	public List<TVersion> getList() {
		return entityDao.getAll();
		
	}
}
