/*
 * Transactional service for TKpiPjbz that forwards each call to TKpiPjbzDao. It offers
 * filter-based and HQL-based paging, a uniqueness check, loading by id, save, update, single and
 * batch delete, and a raw HQL list query. The filter paging, uniqueness check and get run
 * read-only. Everything else uses the class-level read-write transaction.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TKpiPjbzDao;
import org.zalvavio.framework.datacollect.domain.TKpiPjbz;
import org.zalvavio.framework.datacollect.service.TKpiPjbzService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TKpiPjbzServiceImpl implements TKpiPjbzService {

	@Autowired
	private TKpiPjbzDao tKpiPjbzDao;

	@Override
	public void delete(List<String> checks) {
		// Null or empty input is ignored. Every id is deleted through the DAO in the same
		// transaction, so all of the deletes commit together.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				tKpiPjbzDao.delete(id);
			}
		}
	}
	@Override
	public  void  deleteById(String  id) {
		tKpiPjbzDao.delete(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return tKpiPjbzDao.findPageForSchool(page, filters);
	}

	/**
	 * This HQL overload is not marked readOnly, and its query text and values come from the caller
	 * as they are.
	 */
	@Override
	public Page findPage(Page page, String hql, Object... values) {
		return this.tKpiPjbzDao.findPage( page, hql, values);
	}

	// true when no entity has this value yet
	@Override
	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName, String value) {
		return tKpiPjbzDao.findUniqueBy(propertyName, value) == null;
	}

	@Override
	@Transactional(readOnly = true)
	public TKpiPjbz getById(String id) {
		return tKpiPjbzDao.get(id);
	}

	@Override
	public void save(TKpiPjbz entity) {
		tKpiPjbzDao.save(entity);
	}

	@Override
	public void update(TKpiPjbz entity) {
		tKpiPjbzDao.update(entity);
	}

	/**
	 * The returned list holds whatever the caller's HQL selects, cast to TKpiPjbz.
	 */
	@Override
	public List<TKpiPjbz> getTKpiPjbz(String hql, Object... values) {
		return this.tKpiPjbzDao.find(hql, values);
	}
}
