/*
 * Transactional service for TKpiYzxxb rows that wraps TKpiYzxxbDao. It provides CRUD, paging,
 * uniqueness checks and HQL lists. It also runs caller-supplied SQL, through getYzz and
 * getListBySql, to fetch raw values. getYzxxYzz reduces such a query to a single string, and the
 * one-argument form calls the two-argument form with a null rwid. Only the filter paging,
 * uniqueness check and getById are read-only.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TKpiYzxxbDao;
import org.zalvavio.framework.datacollect.domain.TKpiYzxxb;
import org.zalvavio.framework.datacollect.service.TKpiYzxxbService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TKpiYzxxbServiceImpl implements TKpiYzxxbService {

	@Autowired
	private TKpiYzxxbDao tKpiYzxxbDao;

	/**
	 * The Class argument is not used. Every TKpiYzxxb row is returned, ordered by id ascending.
	 */
	@Override
	public List<TKpiYzxxb> getAll(Class<TKpiYzxxb> name) {
		return tKpiYzxxbDao.getAll("id",true);
	}

	@Override
	public void delete(List<String> checks) {
		// Null or empty input deletes nothing. Each id is removed in turn within the shared
		// transaction.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				tKpiYzxxbDao.delete(id);
			}
		}
	}
	@Override
	public  void  deleteById(String  id) {
		tKpiYzxxbDao.delete(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return tKpiYzxxbDao.findPageForSchool(page, filters);
	}

	// true when no entity has this value yet
	@Override
	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName, String value) {
		return tKpiYzxxbDao.findUniqueBy(propertyName, value) == null;
	}

	@Override
	@Transactional(readOnly = true)
	public TKpiYzxxb getById(String id) {
		return tKpiYzxxbDao.get(id);
	}

	@Override
	public void save(TKpiYzxxb entity) {

		tKpiYzxxbDao.save(entity);
	}

	@Override
	public void update(TKpiYzxxb entity) {
		tKpiYzxxbDao.update(entity);
	}

	@Override
	public Page findPage(Page page, String hql, Object... values) {
		return this.tKpiYzxxbDao.findPage( page, hql, values);
	}

	@Override
	public List<TKpiYzxxb> getTKpiYzxxb(String hql, Object... values) {
		return this.tKpiYzxxbDao.find(hql, values);
	}

	// first value of the query result as text, "0" when there is none
	@Override
	public String getYzxxYzz(String sql){
		// Delegates to the two-argument form with rwid set to null. What the DAO does with a null
		// rwid is decided there.
		return getYzxxYzz(sql, null);
	}

	@Override
	public String getYzxxYzz(String sql, String rwid){
		// Traced cases: an empty or null list returns "0", [null] returns "0", and [42] returns
		// "42". Only the first element is used, and later ones are ignored.
		List list=this.tKpiYzxxbDao.getYzz(sql, rwid);
		Object firstValue="0";
		if(list!=null && list.size()>0){
			firstValue=list.get(0);
			if(firstValue==null)
				return "0";
		}
		return firstValue.toString();
	}

	/**
	 * The SQL and its values go to the DAO's getListBySql unchanged. The list that comes back is
	 * untyped.
	 */
	@Override
	public List getYzid(String sql, Object... values) {
		return this.tKpiYzxxbDao.getListBySql(sql, values);
	}

	/**
	 * The HQL, the untyped list and zbid are all handed to the DAO's getList. How they are
	 * combined is decided there.
	 */
	@Override
	public List<TKpiYzxxb> getTKpiYzxx(String hql, List list, String zbid) {
		return tKpiYzxxbDao.getList(hql,list,zbid);
	}
}
