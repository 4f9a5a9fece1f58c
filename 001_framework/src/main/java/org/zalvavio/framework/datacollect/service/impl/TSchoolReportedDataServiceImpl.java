/*
 * Serves TSchoolReportedData records. Create, read, update, delete and list lookups go to
 * TSchoolReportedDataDao inside Spring transactions. The paging variants, the bulk type update and
 * the upload checks build their own HQL. findPage2 and findPage3 keep only rows of the task whose
 * taskStatus is '1', selected by a subquery. findPage3 further narrows rows to a region or its
 * child regions, with the region id taken from the user or from the first extra argument.
 * getIsUpload and getIsUpload2 count matching rows on the DAO's session and report whether any
 * exist.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TRegionDao;
import org.zalvavio.framework.datacollect.dao.TSchoolReportedDataDao;
import org.zalvavio.framework.datacollect.domain.TSchoolReportedData;
import org.zalvavio.framework.datacollect.service.TSchoolReportedDataService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * TSchoolReportedData ServiceImpl
 */
@Service
@Transactional
public class TSchoolReportedDataServiceImpl implements TSchoolReportedDataService{
    @Autowired
    private TSchoolReportedDataDao entityDao;
    
    //区表数据
    @Autowired
    private TRegionDao regionDao;
    
    @Override
    @Transactional(readOnly = true)
    public TSchoolReportedData getById(String id) {

        return entityDao.get(id);
    }

    @Override
    @Transactional(readOnly = true)
    public Page findPage(Page page, List<PropertyFilter> filters) {

        return entityDao.findPageForSchool(page, filters);
    }

    @Override
    @Transactional(readOnly = true)
    public List<TSchoolReportedData> find(List<PropertyFilter> filters) {

        return entityDao.find(filters);
    }

    @Override
    public void save(TSchoolReportedData entity) {
        entityDao.save(entity);
    }

    @Override
    public void update(TSchoolReportedData entity) {
        entityDao.update(entity);
    }

    @Override
    public void deleteById(String id) {
        entityDao.delete(id);
    }

    /* (non-Javadoc)
     * @see org.zalvavio.framework.datacollect.service.TSchoolReportedDataService#delete(java.util.List)
     */
    @Override
    public void delete(List<String> checks) {
        // A null or empty list deletes nothing. Each id is deleted separately within the one
        // class-level transaction.
        if(checks!=null&&checks.size()>0){
            for(String id:checks){
                entityDao.delete(id);
            }
        }
    }
    

    /* (non-Javadoc)
     * @see org.zalvavio.framework.datacollect.service.TSchoolReportedDataService#getList1(java.lang.Object[])
     */
    @Override
    public List<String> getList1(Object... obj){
    	// The varargs are forwarded unchanged to the DAO method of the same name.
    	return entityDao.getList1(obj);
    }
    
    @Override
    public List<String> getList3(Object... obj){
    	return entityDao.getList3(obj);
    }
    
    @Override
    public List<String> getList(String id){
    	return entityDao.getList(id);
    }
    
    @Override
    public List find(Object... obj){
    	return entityDao.find(obj);
    }

	@Override
	public Page findPage1(Page page, List<PropertyFilter> filters,String regionId) {
		 return entityDao.findPageForSchool(page, filters);
	}
	
	@Override
	public Page findPage2(Page page, List<PropertyFilter> filters, Object... obj) {
		// Selects rows of type '1' that belong to the task whose taskStatus is '1'. The subquery
		// is compared with '=', so it must yield at most one task id, or the query fails.
		String hql="from TSchoolReportedData where type='"+"1"+"' and  task.id=(select id from TTask where  taskStatus='"+"1"+"')";
	    return entityDao.findPage(page, hql);
	}


	@Override
	public void updateState(String regionId) {
		// Bulk HQL update: one statement sets type to '1' on every row of the region. Entities
		// already loaded in the session are not refreshed and keep their old type.
		entityDao.getSession().createQuery("update TSchoolReportedData set type='1' "+
				"where region.id=?").setParameter(0, regionId).executeUpdate();
	}

	@Override
	public Page findPage3(Page page,User user , Object... obj) {
		String hql="";
		Object[] values=new Object[0];
		// A failure while building the query is logged and rethrown, for example when obj is empty or the
		// user has no region.
		try {
			// A user of type '4' is matched on their own region id, written into the query text,
			// so values stays empty. Any other user binds obj[0], as a string, to both
			// placeholders. For example, obj[0] = "R1" gives values {"R1","R1"}. Either branch
			// keeps rows whose region, or whose region's parent, has that id.
			if("4".equals(user.getUserType())){
				hql="from TSchoolReportedData where (region.id='"+user.getRegionId().getId()+"' or region.parentId.id='"+user.getRegionId().getId()+"') and  task.id=(select id from TTask where taskStatus='"+"1"+"')";
			}else{
				 values=new Object[]{String.valueOf(obj[0]),String.valueOf(obj[0])};
				 hql="from TSchoolReportedData where (region.id=? or region.parentId.id=?) and  task.id=(select id from TTask where taskStatus='"+"1"+"')";
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TSchoolReportedDataService类findPage3方法。异常为:"+e.getMessage());
			throw new RuntimeException(e);
		}
	    return entityDao.findPage(page, hql, values);
	}

	/**
	 * 判断是否上报数据
	 * @param taskId 任务表id（TTask）
	 * @return true 已上报
	 */
	@Override
	public boolean getIsUpload(String taskId){
		// count(*) comes back as a one-row list. The value is parsed from its string form, so the
		// numeric type the query returns does not matter. A count of 3 gives true and a count of 0
		// gives false.
		StringBuffer hql=new StringBuffer("select count(*) from TSchoolReportedData where " +
				"task.id=?  ");
		Query query=entityDao.getSession().createQuery(hql.toString());
		query.setParameter(0, taskId);
		List list=query.list();
		if(Integer.parseInt(list.get(0).toString())<=0){
		  return false;
		}else{
		  return true;
		}
	}
	
	/**
	 * 判断是否上报数据
	 * @param Id学校表id（school），任务表id（TTask）
	 * @return true 已上报
	 */
	@Override
	public boolean getIsUpload2(String Id,String taskId){
		// Same count as getIsUpload, restricted to one school within one task. Parameters bind by
		// position: school id first, then task id.
		StringBuffer hql=new StringBuffer("select count(*) from TSchoolReportedData where " +
				"school.id=? and task.id=?");
		Query query=entityDao.getSession().createQuery(hql.toString());
		query.setParameter(0, Id);
		query.setParameter(1, taskId);
		List list=query.list();
		if(Integer.parseInt(list.get(0).toString())<=0){
		  return false;
		}else{
		  return true;
		}
	}

}
