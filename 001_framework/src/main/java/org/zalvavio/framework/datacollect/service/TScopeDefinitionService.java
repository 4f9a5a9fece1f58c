/*
 * Declares the service for TScopeDefinition records, which the queries here show link a task to a
 * report. Besides save, update, delete, lookup and filtered or paged search, several methods take
 * a query string plus positional parameters, and the constants below are passed to them. The
 * varargs bind each ? in order, so the argument count must match.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TScopeDefinition;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

@SuppressWarnings("unchecked")
public interface TScopeDefinitionService {
	// 根据任务ID 查询 t_scope_definition表中数据
	String HQL_BYID_SCOPEREPORT  = "FROM TScopeDefinition where task.id=? ";
	// 根据任务ID删除范围定义
	String strHqlDeleteByRwid = "delete from TScopeDefinition where task.id=? ";
	/**
	 * Loads the reports of one version with isEffective=1. Casting code to a signed number sorts
	 * the codes numerically, so "10" comes after "9" rather than before "2" as it would in text
	 * order.
	 */
	String strHqlByBbid_parentid_sfyx = "from TReport a where a.isEffective=1 and a.version=? order by CAST(a.code as SIGNED)  asc";
	/**
	 * Same filter as HQL_BYID_SCOPEREPORT, under alias b: every scope definition of the bound task
	 * id.
	 */
	String strHql = "from TScopeDefinition b where b.task.id=? ";
	/**
	 * Joins scope definitions to reports by id and keeps, for one task id, only those whose report
	 * has reportType '2'. It returns the scope definition rows, not the reports.
	 */
	String strHqlByMbID_Rwid_notnull ="select b from TScopeDefinition b,TReport a where  b.report.id=a.id and b.task.id=? and a.reportType='2'";
	/**
	 * Native SQL, so it names tables and columns rather than entities. It yields each report_id
	 * once for the task's scope definitions that have t_report_permissions rows.
	 */
	String strSqlByRwid = "select distinct(a.report_id) from t_scope_definition a right join t_report_permissions b on a.id=b.scopedefinition_id where a.task_id=? ";
    /**
	 *  <p>Title: getTReport</p>
	 *  <p>Description: 查询 t_repot数据，传入参数 sql语句 </p>
	 *  @param strHql, Object......params 
	 *  @return List<TReport>
	 */
	List<TReport> getTReport(String strHql, Object... params);
	
    public String save(String reportid,List ssxkId,List entrySectionID,User curUser);
    public void update(TScopeDefinition pst);
	public void delete(TScopeDefinition tScopeDefinition);
	public void deleteById(String id);
	public void deleteList(List<String> tasklist);
	public List<TScopeDefinition> getAll();
	public List<TScopeDefinition> getList(String strHql, Object... params);
	public TScopeDefinition getById(String ID);
	@SuppressWarnings("rawtypes")
	/**
	 *  <p>Title: getRwfjb</p>
	 *  @param strHql, Object......params 
	 *  @return List  交图后保留各学科专业报表<br>
	 */
	List getRwfjb(String strHql, Object... params);
	public Page findPage(final Page page, final List<PropertyFilter> filters);
	public List<TScopeDefinition> find(List<PropertyFilter> filters);
	public List<TScopeDefinition> getRwdyb(String propertyName, Object value,PropertyFilter.MatchType matchType);
	public List<String> getSqlRwdyb(final String strHql, final Object... params);
	
	@SuppressWarnings("unused")
	public List<TScopeDefinition> getScopeDetinition(String taskid) throws Exception;
}
