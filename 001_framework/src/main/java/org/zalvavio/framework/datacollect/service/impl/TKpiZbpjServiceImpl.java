/*
 * Transactional service for TKpiZbpj that forwards every call to TKpiZbpjDao. It provides
 * filter-based and HQL-based paging, a uniqueness check, get, save, update, HQL list queries, and
 * single or batch deletes. Only the filter paging and the uniqueness check are marked readOnly.
 * getById and the HQL methods run in the class-level read-write transaction.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TKpiZbpjDao;
import org.zalvavio.framework.datacollect.domain.TKpiZbpj;
import org.zalvavio.framework.datacollect.service.TKpiZbpjService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TKpiZbpjServiceImpl implements TKpiZbpjService {

	/**
	 * Injected by Spring. Every method in this class delegates to this DAO.
	 */
	@Autowired
	private TKpiZbpjDao tkpizbpjdao;

	@Override
	public void delete(List<String> checks) {
		// A null or empty list is a no-op. The ids are deleted one by one, all inside this
		// method's single transaction.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				tkpizbpjdao.delete(id);
			}
		}
	}
	@Override
	public  void  deleteById(String  id) {
		tkpizbpjdao.delete(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return tkpizbpjdao.findPageForSchool(page, filters);
	}

	/**
	 * The caller supplies the HQL and its values. Unlike the filter-based overload, this query is
	 * not marked readOnly.
	 */
	@Override
	public Page findPage(Page page, String hql, Object... values) {
		return this.tkpizbpjdao.findPage(page, hql, values);
	}

	// true when no entity has this value yet
	@Override
	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName, String value) {
		return tkpizbpjdao.findUniqueBy(propertyName, value) == null;
	}

	@Override
	public void update(TKpiZbpj entity) {
		tkpizbpjdao.update(entity);
	}

	@Override
	public List<TKpiZbpj> getTKpiZbpj(String hql, Object... values) {
		return this.tkpizbpjdao.find(hql, values);
	}

	@Override
	public TKpiZbpj  getById(String id) {
		return tkpizbpjdao.get(id);
	}

	@Override
	public void save(TKpiZbpj entity) {
		tkpizbpjdao.save(entity);
	}
}
