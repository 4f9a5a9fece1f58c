/*
 * Transactional service for TKpiLmb entities that delegates to TKpiLmbDao. Besides the common
 * paging, uniqueness, get, save, update and delete methods, it exposes home-page lookups, lookup
 * by lmdm, arbitrary HQL queries and a column key/value list. Read methods marked readOnly get
 * read-only transactions. The others share the class-level transaction, including the loop in the
 * list delete.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.bean.KeyValueBean;
import org.zalvavio.framework.datacollect.dao.TKpiLmbDao;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.datacollect.service.TKpiLmbService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TKpiLmbServiceImpl implements TKpiLmbService {

	@Autowired
	private TKpiLmbDao tKpiLmbDao;

	/**
	 * Which rows count as home rows is decided entirely by the DAO query.
	 */
	@Override
	public List<TKpiLmb> getLmbByIsHome() throws Exception {
		return tKpiLmbDao.getLmbByIsHome();
	}
	/**
	 * The caller's HQL and values go to the DAO's find unchanged. The result is only as typed as
	 * the query makes it.
	 */
	@Override
	public List<TKpiLmb> getLmb(String hql,Object... value) throws Exception {
		return tKpiLmbDao.find(hql, value);
	}

	@Override
	public void delete(List<String> checks) {
		// A null or empty list deletes nothing. The ids are removed one by one within this
		// method's transaction.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				tKpiLmbDao.delete(id);
			}
		}
	}
	
	@Override
	public List<TKpiLmb> findLmb(String lmdm) throws Exception{
		return tKpiLmbDao.findLmb(lmdm);

	}


	/**
	 * The KeyValueBean pairs are built by the DAO; this method adds no filtering.
	 */
	@Override
	public List<KeyValueBean> findColumnList() throws Exception{
		return tKpiLmbDao.findColumnList();
	}

	@Override
	public  void  deleteById(String  id) {
		tKpiLmbDao.delete(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return tKpiLmbDao.findPageForSchool(page, filters);
	}

	// true when no entity has this value yet
	@Override
	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName, String value) {
		return tKpiLmbDao.findUniqueBy(propertyName, value) == null;
	}

	@Override
	@Transactional(readOnly = true)
	public TKpiLmb getById(String id) {
		return tKpiLmbDao.get(id);
	}

	@Override
	public void save(TKpiLmb entity) throws Exception {
		tKpiLmbDao.save(entity);
	}

	@Override
	public void update(TKpiLmb entity) {
		tKpiLmbDao.update(entity);
	}
}
