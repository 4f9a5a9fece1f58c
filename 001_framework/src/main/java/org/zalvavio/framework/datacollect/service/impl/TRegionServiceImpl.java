/*
 * Spring service over TRegion records that mostly forwards calls to TRegionDao, and in several
 * methods builds HQL itself and runs it on the DAO's Hibernate session. The class-level
 * @Transactional puts each public method in a transaction, and only getById, findPage and find are
 * marked read-only. Region hierarchy lookups filter on parentId.id, so the children of a city or
 * county are fetched by that parent's id. findUPCouty narrows the regions that have reported data
 * for a task to those under a given set of parent regions.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TRegionDao;
import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.datacollect.service.TRegionService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TRegionServiceImpl implements TRegionService {
	
	/**
	 * The only data access for this service; hand-written queries below also go through its
	 * getSession().
	 */
	@Autowired
	private TRegionDao entityDao; 
	
	@Override
	@Transactional(readOnly = true)
	public TRegion getById(String id) {
		return entityDao.get(id);
	}
	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page,List<PropertyFilter> filters) {
		// Paging and filtering are done by the DAO's findPageForSchool method, and the page is
		// returned as the DAO fills it.
		return entityDao.findPageForSchool(page, filters);
	}
	
	@Override
	@Transactional(readOnly = true)
	public List<TRegion> find(List<PropertyFilter> filters) {
		return entityDao.find(filters);
	}
	
	@Override
	public Page findRegion(Page page,List<String> regionList,String regionid,String type) {
		return entityDao.findRegion(page,regionList,regionid,type);
	}
	@Override
	public void save(TRegion entity) {
		entityDao.save(entity);
	}

	@Override
	public void update(TRegion entity) {
		entityDao.update(entity);
	}

	@Override
	public void deleteById(String id) {
		entityDao.delete(id);
	}
	
	@Override
	public void delete(List<String> checks) {
		try {
			// A null or empty list deletes nothing. An exception from any delete is logged and
			// rethrown, so ids after the failing one are not processed.
			if (checks != null && checks.size() > 0)
				for (String id : checks)
					entityDao.delete(id);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TRegionServiceImpl类delete方法。异常为:"+e.getMessage());
			// Wrapping in a RuntimeException lets Spring's default rule roll back the transaction,
			// which undoes deletes already done for earlier ids.
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TRegion> findRegionByCityId(String cityId) {
		// Returns every region whose parent has the id cityId, or an empty list when there are
		// none.
		String hql="From TRegion where  parentId.id=:parentId";
		return  entityDao.getSession().createQuery(hql).setString("parentId", cityId).list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TRegion> findRegionByCountyId(String countyId) {
		// Same query as findRegionByCityId, so a county id yields the regions whose parent is that
		// county.
		String hql="From TRegion where  parentId.id=:parentId";
		return  entityDao.getSession().createQuery(hql).setString("parentId", countyId).list();
	}
	

	@Override
	public List<TRegion> getList() {
		return entityDao.getAll();
	}
	

	@SuppressWarnings("unchecked")
	@Override
	public List<TRegion> findRegionByType(String type) {
		// Exact string match on the type column.
		String hql = "From TRegion where type=:type";
		return entityDao.getSession().createQuery(hql).setString("type", type).list();
	}
	
	
	@Override
	public int decide1(String loginname,String id) {
		return entityDao.decide2(loginname,id) ;
	}
	
	
	@Override
	public void removeAll() throws Exception{
		 // A bulk HQL delete removes every TRegion row in one statement and does not update
		 // entities already loaded in the session.
		 entityDao.getSession().createQuery("delete from TRegion").executeUpdate();
	}
	@Override
	public List<TRegion> getByParentIds(String hql, Object... obj) {
		// The caller supplies both the HQL and its positional values.
		return entityDao.find(hql, obj);
	}
	
	/**
	 * 查询省份名称（按省份分组）
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<String> initProvinceName() {
		// Grouping returns each distinct province name once.
		StringBuffer hql = new StringBuffer(" select provinceName from TRegion t group by provinceName");
		List<String> nameList = new ArrayList<String>();
		try {
			Query query = entityDao.getSession().createQuery(hql.toString());
			nameList=query.list();
		} catch (HibernateException e) {
			// The error is logged and the empty list is returned, so callers cannot tell a failed
			// query from an empty table.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TRegionServiceImpl类initProvinceName方法。异常为:"+e.getMessage());
		}
		return nameList;
	}
	
	/**
	 * 采集报表 上报 市级
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<TRegion> findUPCouty(String rwid,List<TRegion> regions) {
		// The base query keeps only regions that have a TCityReportedData row for the task id
		// rwid.
		String hql="from TRegion where id in(select region.id from TCityReportedData where task.id=:taskId) ";
		if(regions!=null&&regions.size()>0){
			hql+=" and parentId.id in (";
			// Each parent gets its own named placeholder. For two regions the clause becomes
			// "parentId.id in (:parentId0,:parentId1)".
			for (int i = 0; i < regions.size(); i++) {
				hql+=":parentId"+i+",";
			}
			// Drops the trailing comma left by the loop.
			hql=hql.substring(0, hql.length()-1);
			hql+=")";
		}
		Query query = entityDao.getSession().createQuery(hql);
		query.setString("taskId", rwid);
		// A null or empty list adds no clause and binds nothing, so every region that reported for
		// the task is returned.
		if(regions!=null){
			for (int i = 0; i < regions.size(); i++) {
				query.setParameter("parentId"+i, regions.get(i).getId());
			}
		}
		// The parameter is reassigned to hold the result, so the caller's list is left unchanged.
		regions = new ArrayList<TRegion>();
		regions = query.list();
		return regions;
	}
}
