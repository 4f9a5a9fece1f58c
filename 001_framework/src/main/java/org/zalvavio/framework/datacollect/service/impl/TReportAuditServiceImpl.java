/*
 * Spring service for TReportAudit records that delegates saving, updating and deleting to
 * TReportAuditDao and runs several HQL queries of its own on the DAO's session. getCount looks up
 * a report through TReportDao and counts the rows stored for a task in the table named by that
 * report. The query helpers log failures and fall back to "0" rather than throwing.
 * deleteAllSchool rethrows its failure, so the surrounding transaction fails too.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TReportAuditDao;
import org.zalvavio.framework.datacollect.dao.TReportDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TReportAudit;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TReportAuditServiceImpl implements TReportAuditService {

	@Autowired
	private TReportAuditDao tReportAuditDao;
	/**
	 * Used only by getCount, to read the report's storage table name.
	 */
	@Autowired
	private TReportDao reportDao;
	@Override
	public void delete(List<String> checks) {
		// A null or empty list deletes nothing. Each id is deleted with its own DAO call.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				tReportAuditDao.delete(id);
			}
		}
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {	
		// Paging is done by the DAO's findPageForSchool method.
		return tReportAuditDao.findPageForSchool(page, filters);
	}
	@Override
	public void save(TReportAudit entity) {
		tReportAuditDao.save(entity);
	}

	@Override
	public void update(TReportAudit entity) {
		tReportAuditDao.update(entity);
	}

	@Override
	public TReportAudit getById(String id){
		return tReportAuditDao.get(id);
	}

	
	@Override
	public List<TReportAudit> getList(String hql,Object... obj){
		return tReportAuditDao.find(hql,obj);
	}
	
	@Override
	public List<String> getSqlRwdyb(String sql,Object... values){
		// Runs the given SQL with its positional values and returns the resulting strings.
		return tReportAuditDao.getRwdyb(sql,values);
		
	}

	@Override
	public Object getCount(String rwid,String reportId){
		// The String "0" is returned when anything fails. On success the value is whatever the
		// count query yields, so callers can receive either type.
		Object count="0";
		try {
			// A missing report leads to a NullPointerException. It is caught below, so the method
			// returns "0".
			TReport report=reportDao.get(reportId);
			// Upper-cases the first character of the table name to form the entity name, for
			// example "tSchool" becomes "TSchool".
			String reportName=report.getSaveTable().replaceFirst(report.getSaveTable().substring(0, 1), report.getSaveTable().substring(0, 1).toUpperCase());
			
			// The entity name is concatenated into the HQL, so the mapped entity must have a
			// taskId association.
			StringBuffer hql = new StringBuffer("select count(*) from " + reportName + " where taskId.id=:taskId");
			List countList = tReportAuditDao.getSession().createQuery(hql.toString()).setString("taskId", rwid).list();
			if (countList != null || countList.size() > 0) {
				count = countList.get(0);
			} 
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TReportAuditService类getCount方法。异常为:"+e.getMessage());
		}
		return count;
	}
	
	/** 
	 * 删除根据taskId
	 * 
	 */
	@Override
	public void deleteAllSchool(String rwid) {
		try{
			// Bulk delete of every audit row for the task. Failures are logged and rethrown.
			StringBuffer hql = new StringBuffer("delete  from TReportAudit where task.id=:taskId");
			tReportAuditDao.getSession().createQuery(hql.toString()).setString("taskId", rwid).executeUpdate();
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TReportAuditService类deleteAllSchool方法。异常为:"+e.getMessage());
			// Rethrowing as a RuntimeException makes Spring roll back the transaction.
			throw new RuntimeException(e);
		}
	}	
	@Override
	public String isAudit(String taskId,String bbId){
		try {
			// Reads the isAudit flag of the audit row for this report and task.
			Query query = tReportAuditDao.getSession().createQuery("select isAudit from TReportAudit where report.id=:reportId and task.id=:taskId");
			query.setString("reportId", bbId);
			query.setString("taskId", taskId);
			List list = query.list();
			// If several rows match, only the first is used. With no row, or on error, the result
			// is "0".
			if(list != null && list.size() > 0)
				return list.get(0).toString();
			else
				return "0";
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TReportAuditService类getIsAuditCount方法。异常为:"+e.getMessage());
			return "0";
		}
	}
	
	@Override
	public Object getIsAuditCount(String hql,String rwid,String bbid){
		Object count="0";
		try {
			
			// The caller's HQL must have two positional parameters in this order: first the report
			// id (bbid), then the task id (rwid).
			Query query =tReportAuditDao.getSession().createQuery(hql);
			query.setString(0, bbid);
			query.setString(1, rwid);
			List countList = query.list();
			if (countList != null || countList.size() > 0) {
				count = countList.get(0);
			} 
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TReportAuditService类getIsAuditCount方法。异常为:"+e.getMessage());
		}
		return count;		
	} 

}
