/*
 * Service for TProvinceReportedData records. CRUD goes through TProvinceReportedDataDao, and
 * helper methods either run HQL supplied by the caller or query TCityReportedData to track uploads
 * from lower-level cities.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.datacollect.dao.TProvinceReportedDataDao;
import org.zalvavio.framework.datacollect.domain.TProvinceReportedData;
import org.zalvavio.framework.datacollect.service.TProvinceReportedDataService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TProvinceReportedDataServiceImpl implements TProvinceReportedDataService{
	@Autowired
	private TProvinceReportedDataDao entityDao;

	@Transactional(readOnly = true)
	public TProvinceReportedData getById(String id) {
		return entityDao.get(id);
	}

	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return entityDao.findPageForSchool(page, filters);
	}	

	@Transactional(readOnly = true)
	public List<TProvinceReportedData> find(List<PropertyFilter> filters) {
		return entityDao.find(filters);
	}

	public void save(TProvinceReportedData entity) {
		entityDao.save(entity);
	}

	public void update(TProvinceReportedData entity) {
		entityDao.update(entity);
	}

	public void deleteById(String id) {
		entityDao.delete(id);
	}

	public void delete(List<String> checks) {
		// Null or empty lists are ignored; each id is deleted in the same transaction.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				entityDao.delete(id);
			}
		}
	}

	/*
	 * 根据地区得到下级地市所有已上报数据的id
	 * * */
	@SuppressWarnings("unchecked")
	public List<String> getregionUploadIds(String regionId) {
		// Selects the ids of city reports whose region's parent is regionId and whose task status
		// is '1'.
		String hql = "select id from TCityReportedData where region.parentId.id=? and task.taskStatus='1'";
		return entityDao.find(hql, regionId);
	}
	/*
	 *判断某地市是否上报	
	 **/
	public boolean getIsUpload(String hql,String Id){
		// The hql must have one positional parameter and return a row whose first value prints as
		// an integer, such as a count: a count of 3 gives true and a count of 0 gives false.
		Query query= entityDao.getSession().createQuery(hql);
		query.setString(0, Id);
		List list=query.list();
		int i=Integer.parseInt(list.get(0).toString());
		if (i>0){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public void goback(String hql, String regionid) {
		// Runs the caller's HQL as a bulk update or delete with regionid as its only parameter;
		// the affected row count is discarded.
		Query query= entityDao.getSession().createQuery(hql);
		query.setString(0, regionid);
		query.executeUpdate();		
	}

}
