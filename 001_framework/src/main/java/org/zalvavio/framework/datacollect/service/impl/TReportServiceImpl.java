/*
 * Reads and maintains report definitions (TReport) through TReportDao. Lookups are tied either to
 * the current version from TVersionDao or to the version of a given task. Most queries are HQL or
 * native SQL strings passed to the DAO or its session. Many filter on report type '1' and the bs
 * flag, and sort by the numeric value of the code prefix and then by the code. getShCount counts
 * rows of a data entity named by the caller, with filters chosen by the processing stage. A few
 * getters declare read-only transactions, and the rest use the class-level transaction.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TManagementDepartmentDao;
import org.zalvavio.framework.datacollect.dao.TReportDao;
import org.zalvavio.framework.datacollect.dao.TVersionDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TReportServiceImpl implements TReportService {
	
	/**
	 * DAO for TReport; its Hibernate session also runs the ad hoc queries here.
	 */
	@Autowired
	private TReportDao entityDao;
	@Autowired
	private TManagementDepartmentDao menageDepartmentDao;
	/**
	 * Supplies the current version id that is concatenated into several queries.
	 */
	@Autowired
	private TVersionDao tVersionDao;
	 
	
	/**
	 * 根据传入的hql语句获取报表信息
	 */
	@Override
	public List<TReport> getReportByHql(String hql) throws Exception{
		// Runs caller-supplied HQL as it is, with no parameters bound.
		return entityDao.getSession().createQuery(hql).list();
	}


	/**
	 * 获取当前版本下的填报报表
	 */
	@Override
	public List<TReport> getReportByVesionAndRwid(String vesionId) throws Exception{

		// The version comes from tVersionDao.getVersionid(), not from the argument. Code '11.2' is
		// excluded, rows are limited to report type '1' with bs 0, and they are sorted by numeric
		// code prefix and then by code.
		return entityDao.getSession().createQuery("FROM TReport where code != '11.2' and versionId.id='"+tVersionDao.getVersionid()+"' and reportType='1' and bs=0 order by subString(code,1,4)+0,code").list();
	}	
	@Override
	@Transactional(readOnly = true)
	public TReport getById(String id) {
		return entityDao.get(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return entityDao.findPageForSchool(page, filters);
	}

	@Override
	@Transactional(readOnly = true)
	public List<TReport> find(List<PropertyFilter> filters) {
		return entityDao.find(filters);
	}

	@Override
	public void save(TReport entity) {
		entityDao.save(entity);
	}


	@Override
	public void update(TReport entity) {
		entityDao.update(entity);
	}


	@Override
	public void deleteById(String id) {

		entityDao.delete(id);
	}


	@Override
	public void delete(List<String> checks) {
		if(checks!=null&&checks.size()>0){
			for(String id:checks){
				entityDao.delete(id);
			}
		}
	}


	@Override
	public List<TReport> getAll() {
		// Excludes code '11.2', limits rows to the current version and orders by serialNumber
		// taken as a number.
		List<TReport> list = entityDao.getSession().createQuery("from TReport where code != '11.2' and version_id = '"+tVersionDao.getVersionid()+"' order by serialNumber+0").list();
		// Guarantees callers a non-null list.
		if(list == null) {
			list = new ArrayList<TReport>();
		}
		return list;
	}


	@Override
	public List<TReport> getReportList(String hql, Object... values) {
		return entityDao.find(hql, values);
	}


	@Override
	public TReport selectId(String id) {
		return entityDao.get(id);
	}


	@Override
	public List<TReport> getCjbbpzb(String bs,String values) {
		StringBuffer hql=new StringBuffer();
		// bs picks the query. '1' gives top-level type '2' reports of the task's version, and '2'
		// gives the same for a version id. '3' gives type '1' reports whose bs is not '1' in the
		// task's version, and '4' gives effective top-level reports of a version id. values fills
		// the one placeholder.
		if("1".equals(bs)){
			hql.append("from TReport a where a.parentId is null and  a.reportType='2' and versionId.id=(select version.id from TTask where id=? )  order by subString(a.code,1,4)+0,a.code ");
		}else if("2".equals(bs)){
			hql.append("from TReport a where a.parentId is null and  a.reportType='2' and a.versionId.id=? order by subString(a.code,1,4)+0,a.code ");
		}else if("3".equals(bs)){
			hql.append("from TReport a where a.reportType='1' and bs not in('1') and versionId.id=(select version.id from TTask where id=? ) order by subString(a.code,1,4)+0,a.code ");
		}else if("4".equals(bs)){
			hql.append("from TReport a where a.parentId.id is null and a.versionId.id=? and a.isEffective=1 order by subString(a.code,1,4)+0,a.code ");
		}
		return entityDao.find(hql.toString(), values);
	}


	@Override
	public List<TReport> getBywfList(String taskId) {

		// Native SQL that returns report name and id pairs, not TReport entities, for type '1'
		// reports with bs 0 in the task's version.
		StringBuffer hql = new StringBuffer(
			"select c.report_name,c.id from t_report c where version_id=(select t.version_id from t_task t where  id=?"
					+ ") and c.report_type='1' and c.bs=0 order by subString(c.code,1,4)+0,c.code ");

		return entityDao.getListBySql(hql.toString(), taskId);

	}

	@Override
	public List<TReport> getReport(String propertyName, Object value,
			PropertyFilter.MatchType matchType) {
		return entityDao.findBy(propertyName, value, matchType);
	}


	@Override
	public List<TReport> getByList(String rwid,List names) {
		// Like getBywfList but without the bs filter; the names argument is not bound into the
		// query.
		StringBuffer sbBuffer=new StringBuffer("select c.report_name,c.id from t_report c where c.version_id=(select b.version_id from t_task b where b.id=?");
		 sbBuffer.append(" ) and c.report_type='1' order by subString(c.code,1,4)+0,c.code ");
		  return entityDao.getListBySql(sbBuffer.toString(), rwid);
	}


	@Override
	public Integer getShCount(User user,String tableName,List listDepid,String rwid,String bbid,String jrbs) {
		//表名首字母大写
		tableName = tableName.substring(0,1).toUpperCase()+tableName.substring(1,tableName.length());
		// 'where 1=1' lets every later filter start with ' and'.
		StringBuffer sb = new StringBuffer("select count(*) from "+tableName+" where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if(StringUtils.isNotBlank(rwid)){
			sb.append(" and taskId.id=?");
			params.add(rwid);
		}
		// Department review ('bmsh') restricts rows to departments the user is permitted on for
		// report bbid.
		if("bmsh".equals(jrbs)){
			sb.append(" and department.id in (select dep from TReportDepartmentPermissions where report=? and user.id =?)");
			params.add(bbid);
			params.add(user.getId());
		}
		//按所处环节筛选数据状态
		if("bmsh".equals(jrbs)){
			sb.append(" and status=1");
		}else if("xxsh".equals(jrbs)){
			sb.append(" and status=2");
		}else if("sjtb".equals(jrbs)){
			sb.append(" and addUser.id=?");
			params.add(user.getId());
			sb.append(" and (status=3 or status=5)");
		}
		// Parameter order matches the placeholders: task, then report and user for bmsh, or user
		// for sjtb.
		List list = entityDao.find(sb.toString(), params.toArray());
		Integer i =0;
		if(list != null && list.size() > 0 ) {
			// count(*) comes back as the first element and its string form is parsed; an empty
			// result leaves 0.
			i = Integer.parseInt(list.get(0).toString());
		}
		return i;
	}


	@Override
	public List<TReport> getYFPReports(String rwid, List users) {
		// Native SQL: distinct report ids with permission rows in the task, optionally limited to
		// given users, joined back to type '1' reports as name and id pairs.
		StringBuffer strHqlyRwid_yfpbb=new StringBuffer("select c.report_name,c.id from t_report c," +
				"(select distinct b.report_id as bid from t_report_permissions b where b.task_id=? "
		);
		List<Object> params = new ArrayList<Object>();
		params.add(rwid);
		// A null or empty user list drops the user filter, so all reports assigned in the task are
		// returned.
		if(users!=null&&users.size()>0){
			strHqlyRwid_yfpbb.append(" and user_id in (");
			for (Object u : users) {
				strHqlyRwid_yfpbb.append("?,");
				// Ids are trimmed before binding.
				params.add(u.toString().trim());
			}
			strHqlyRwid_yfpbb.delete(strHqlyRwid_yfpbb.length()-1, strHqlyRwid_yfpbb.length());
			strHqlyRwid_yfpbb.append(")");
		}
		strHqlyRwid_yfpbb.append(" )w where w.bid=c.id and c.report_type='1' order by subString(c.code,1,4)+0,c.code ");

		Query query = entityDao.getSession().createSQLQuery(strHqlyRwid_yfpbb.toString());
		for (int i = 0; i < params.size(); i++) {
			query.setParameter(i, params.get(i));
		}
		return query.list();
	}
	@Override
	public List executeQuery(String taskId){
		// Reports stored in a fixed set of save tables that have any permission row in the task.
		StringBuffer hql=new StringBuffer("select id from TReport where saveTable in('treportdata10','treportdata11', 'treportdata12','treportdata13','treportdata18','treportdata1','treportdata2','treportdata4','treportdata5','treportdata61','treportdata9','treportdata45','treportdata56','treportdata59','treportdata60','treportdata3','treportdata63')" +
				" and id in (select report.id from TReportPermissions where task.id=?)");
		return entityDao.createQuery(hql.toString(), taskId).list();

	}

	@Override
	public List executeQuery2(String taskId,String userId){
		// Same table set, but only reports granted in the task to some user other than userId.
		StringBuffer hql=new StringBuffer("select id from TReport where saveTable in('treportdata10','treportdata11', 'treportdata12','treportdata13','treportdata18','treportdata1','treportdata2','treportdata4','treportdata5','treportdata61','treportdata9','treportdata45','treportdata56','treportdata59','treportdata60','treportdata3','treportdata63')" +
										" and id in (select report.id from TReportPermissions where task.id=? and user.id!=?)");
		
		return entityDao.createQuery(hql.toString(), taskId, userId).list();
	}

	@Override
	public List executeQuery3(String taskId){
		// Same table set across the whole version of the task, regardless of permissions.
		StringBuffer hql=new StringBuffer("select id from TReport where saveTable in('treportdata10','treportdata11', 'treportdata12','treportdata13','treportdata18','treportdata1','treportdata2','treportdata4','treportdata5','treportdata61','treportdata9','treportdata45','treportdata56','treportdata59','treportdata60','treportdata3','treportdata63')" +
			" and versionId.id=(select version.id from TTask where id=?)");
		return entityDao.createQuery(hql.toString(), taskId).list();    
	}

	@Override
	public List executeQuery4(String bs,String taskId){
		StringBuffer hql=new StringBuffer();
		// bs '1' returns every report of the task's version; any other value keeps only rows with
		// bs '0'.
		if("1".equals(bs)){
			hql.append("select distinct id from TReport  where versionId.id=(select version.id from TTask where id=?)");
		}else{
			hql.append("select distinct id from TReport  where versionId.id=(select version.id from TTask where id=?) and bs='0'");
		}
		return entityDao.createQuery(hql.toString(), taskId).list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TReport> userNoReport(String rwid) {
		List<TReport> nameList=new ArrayList<TReport>();
		try{	
			// Type '1' reports with bs '0' not yet granted in the task, ordered numerically by the
			// first three characters of code.
			Query query = entityDao.createQuery("from TReport where bs='0' and reportType='1'  and  id not in(select report.id from TReportPermissions where task.id=? ) order by substring(code,1,3)+0");
			query.setString(0, rwid);
			nameList = query.list();
		}catch (HibernateException e) {
		    Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()+" (IP:" + PFWSecurityUtils.getIpAddr() +") 查询报错: 在TReportServiceImpl类userNoReport方法。异常为:" + e.getMessage());
		    throw e;
		}
		return nameList;
	}
	@SuppressWarnings("unchecked")
	@Override
	public List<TReport> userReport(String rwid) {
		List<TReport> nameList=new ArrayList<TReport>();
		try{	
			// Counterpart of userNoReport: the same filter with IN, giving the reports already
			// granted in the task.
			Query query = entityDao.createQuery("from TReport where bs='0' and reportType='1'  and  id in(select report.id from TReportPermissions where task.id=? ) order by substring(code,1,3)+0");
			query.setString(0, rwid);
			nameList = query.list();
		}catch (HibernateException e) {
		    Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()+" (IP:" + PFWSecurityUtils.getIpAddr() +") 查询报错: 在TReportServiceImpl类userNoReport方法。异常为:" + e.getMessage());
		    throw e;
		}
		return nameList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TReport> findAllReport(String rwid) {
		StringBuffer hql=new StringBuffer();
		try{
			// Ids of every report in the task's version.
			hql.append("select id from TReport where versionId.id=(select version.id from TTask where id=?)");
		}catch (Exception e) {
		    Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()+" (IP:" + PFWSecurityUtils.getIpAddr() +") 查询报错: 在TReportServiceImpl类findAllReport方法。异常为:" + e.getMessage());
		}
		return entityDao.createQuery(hql.toString(), rwid).list();
	}

	@Override
	public Page findListReport(Page page, String userName,String reportName, String rwid) {
		return entityDao.findListReport(page,userName,reportName,rwid);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TReport> getListByReportType() {
		// Type '1' reports of all versions, ordered by serialNumber taken as a number.
		return entityDao.getSession().createQuery("from TReport tb where reportType='1' order by serialNumber+0").list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TReport> getTopLevelReport() {
		// Top-level reports, those with no parent, in the current version.
		Query query = entityDao.createQuery("from TReport t where t.parentId is null and version_id ='"+tVersionDao.getVersionid()+"'  order by subString(code,1,4)+0,code");
		return query.list();
	}

	@Override
	public List<TReport> getByIds(List<String> ids) {
		String hql = "from TReport where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		// A null or empty id list leaves only 'where 1=1', so all reports are returned; otherwise
		// one placeholder is added per id, and three ids give 'id in (?,?,?)'.
		if(ids != null && ids.size() >0 ) {
			String condition = "";
			hql = hql + "and id in (";
			for(String str : ids) {
				condition = condition + "?,";
				params.add(str);
			}
			condition = condition.substring(0, condition.length()-1);
			hql = hql + condition + ")";
		}
		// Clearing the session detaches every loaded entity, so results are read from the database
		// rather than the session cache, and unflushed changes in this session are discarded.
		entityDao.getSession().clear();
		Query query = entityDao.createQuery(hql, params.toArray());
		return query.list();
	}

	@Override
	public List<TReport> getChildrenReports() {
		// Type '1' reports of the current version, excluding code '11.2', ordered by the first
		// five characters of reportName taken as a number.
		String hql = "from TReport t where t.reportType = '1' and code != '11.2'  and  version_id ='"+tVersionDao.getVersionid()+"'   order by subString(t.reportName,1,5)+0";
		return  entityDao.find(hql);
	}

}
