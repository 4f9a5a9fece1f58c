/*
 * Service layer for TKpiZbxx records: each method hands off to the injected TKpiZbxxDao, either
 * through its helper calls or by running HQL on the DAO's session. Class-level @Transactional runs
 * every public call in one transaction, and the read methods that carry their own annotation are
 * read-only.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TKpiZbxxDao;
import org.zalvavio.framework.datacollect.domain.TKpiZbxx;
import org.zalvavio.framework.datacollect.service.TKpiZbxxService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TKpiZbxxServiceImpl implements TKpiZbxxService {

	@Autowired
	private TKpiZbxxDao tKpiZbxxDao;
	
	@Override
	public void delete(List<String> checks) {
		// A null or empty list deletes nothing; otherwise each id is deleted in turn inside the
		// same transaction, so a runtime failure on one rolls back the earlier deletes.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				tKpiZbxxDao.delete(id);
			}
		}
	}

	@Override
	public String getZbmcById(String zbId) throws Exception {
		// Starts empty so an id with no matching row yields an empty string rather than null; when
		// rows match, the zbmc of the first one is returned.
		String zbName = "";
		List<String> ls=this.tKpiZbxxDao.getSession().createQuery("select t.zbmc from TKpiZbxx t where t.id=? ").setString(0, zbId).list();
		if(ls!=null && ls.size()>0){
			zbName = ls.get(0);
		}
		return zbName;
	}

	@Override
	public List findKpiZbxx(List<String> zbIdList) throws Exception {
		return tKpiZbxxDao.findKpiZbxx(zbIdList);
	}

	@Override
	public List findAll() throws Exception {
		return this.tKpiZbxxDao.getSession().createQuery("from TKpiZbxx r ").list();
	}
	
	public void deleteById(String id) {
		tKpiZbxxDao.delete(id);
	}

	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return tKpiZbxxDao.findPageForSchool(page, filters);
	}

	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName, String value) {
		// Returns true when no entity has this property value, so true means the value is not yet
		// in use.
		return tKpiZbxxDao.findUniqueBy(propertyName, value) == null;
	}

	@Transactional(readOnly = true)
	public TKpiZbxx getById(String id) {
		return tKpiZbxxDao.get(id);
	}

	public void save(TKpiZbxx entity) {
		tKpiZbxxDao.save(entity);
	}

	public void update(TKpiZbxx entity) {
		tKpiZbxxDao.update(entity);
	}

	public Page findPage(Page page, String hql, Object... values) {
		return tKpiZbxxDao.findPage(page, hql, values);
	}

	@Override
	public List<TKpiZbxx> getAll() {
		List list = tKpiZbxxDao.getAll("zbmc", true);

		return list;
	}

	public List<TKpiZbxx> getYzxxb(String hql, Object... values) {
		return tKpiZbxxDao.find(hql, values);
	}
}
