/*
 * Spring service for TReportDepartmentPermissions rows, each holding a department value dep, a
 * report and a user. It saves and deletes these rows and answers lookups in both directions:
 * permission rows, their ids, reports or department values for a given department, user or report.
 * Most lookups are HQL on the DAO's Hibernate session. getReportListyh instead uses native SQL
 * against t_report_department_middle and maps the rows to TReport. Queries compare dep and report
 * directly with id strings, while the user is matched through user.id.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Query;
import org.zalvavio.framework.datacollect.dao.TReportDepartmentPermissionsDao;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TReportDepartmentPermissions;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TReportDepartmentPermissionsServiceImpl implements TReportDepartmentPermissionsService{

	@Autowired
	private TReportDepartmentPermissionsDao tReportDepartmentPermissionsDao;
	
	@Override
	public void save(TReportDepartmentPermissions entity) {
		tReportDepartmentPermissionsDao.save(entity);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TReportDepartmentPermissions> getListByDepId(String depId) {
		// dep is compared with the department id string as given.
		StringBuffer hql = new StringBuffer("from TReportDepartmentPermissions t where dep=:depId");
		return tReportDepartmentPermissionsDao.getSession().createQuery(hql.toString()).setString("depId", depId).list();
	}

	@Override
	public void delete(List<String> checks) {
		// A null or empty list deletes nothing. One DAO delete is made per id.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				tReportDepartmentPermissionsDao.delete(id);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<String> getIdsByDepts(List<String> checks) {
		// "1=1" lets the optional clause start with "and". When checks is null or empty, no filter
		// is added and the ids of all permission rows are returned.
		String hql="from TReportDepartmentPermissions t where 1=1";
		if(checks!=null&&checks.size()>0){
			hql+=" and dep in (";
			String placeholders="";
			for (int i = 0; i < checks.size(); i++) {
				// One named placeholder per department. For two departments the clause becomes
				// "dep in (:dep0,:dep1)".
				placeholders+=":dep"+i+",";
			}
			// Removes the trailing comma before closing the list.
			placeholders=placeholders.substring(0, placeholders.length()-1);
			hql+=placeholders;
			hql+=")";
		}
		Query query = tReportDepartmentPermissionsDao.getSession().createQuery(hql);
		if(checks!=null){
			for (int i = 0; i < checks.size(); i++) {
				query.setString("dep"+i, checks.get(i));
			}
		}
		// Loads the full entities and then keeps only their ids.
		List<TReportDepartmentPermissions> tdpList = query.list();
		List<String> list = new ArrayList<String>();
		for (TReportDepartmentPermissions obj : tdpList) {
			list.add(obj.getId());
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TReport> getReportList(String deptId) {
		// Only reports with reportType '1' that have a department-level permission, meaning a row
		// whose user is null, for this department.
		StringBuffer hql = new StringBuffer("from TReport t1 where t1.reportType='1' and t1.id in(");
		hql.append("select distinct report from TReportDepartmentPermissions t2 where t2.dep = :depId");
		hql.append(" and t2.user.id is null");
		hql.append(")");	
		return tReportDepartmentPermissionsDao.getSession().createQuery(hql.toString()).setString("depId", deptId).list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TReport> getReportListyh(String deptId) {
		// Native SQL on the middle table. addEntity maps each row to TReport, and unlike
		// getReportList there is no filter on the user.
		String sql = "SELECT * FROM t_report WHERE report_Type='1' AND  id IN(SELECT report_id FROM t_report_department_middle WHERE dep_id=:depId)";
		return tReportDepartmentPermissionsDao.getSession().createSQLQuery(sql).addEntity(TReport.class).setString("depId", deptId).list();
	}

	@Override
	public void deleteByUserId(String userId) {
		// A bulk delete of all permission rows for the user, applied in one statement without
		// touching entities already in the session.
		String hql = "delete from TReportDepartmentPermissions t where t.user.id=:userId";
		tReportDepartmentPermissionsDao.getSession().createQuery(hql).setString("userId", userId).executeUpdate();
	}
	@SuppressWarnings("unchecked")
	@Override
	public List<TDepartment> getDeptByUserId(String userId) {
		// The departments in which the user has at least one permission row.
		StringBuffer hql = new StringBuffer("from TDepartment t1 where t1.id in(");
		hql.append("select distinct t2.dep from TReportDepartmentPermissions t2 where t2.user.id = :userId");
		hql.append(")");	
		return tReportDepartmentPermissionsDao.getSession().createQuery(hql.toString()).setString("userId", userId).list();
	}
	@SuppressWarnings("unchecked")
	@Override
	public List<TReport> getReportList(String deptId,String userId) {
		// Each filter is added only when its argument is not blank. With both blank, the query
		// returns every report that has any permission row.
		StringBuffer hql = new StringBuffer("from TReport t1 where t1.id in(");
		hql.append("select distinct report from TReportDepartmentPermissions t2 where 1 = 1 ");
		
		if(StringUtils.isNotBlank(userId)){
			hql.append(" and t2.user.id = :userId");
		}
		if(StringUtils.isNotBlank(deptId)){
			hql.append(" and t2.dep = :depId");
		}
		// Sorts by the first four characters of code with 0 added, then by the full code.
		hql.append(") order by substring(t1.code,1,4)+0,t1.code");	
		Query query = tReportDepartmentPermissionsDao.getSession().createQuery(hql.toString());
		// These bindings must mirror the conditions appended above, or Hibernate fails on a
		// missing or unknown parameter.
		if(StringUtils.isNotBlank(userId)){
			query.setString("userId", userId);
		}
		if(StringUtils.isNotBlank(deptId)){
			query.setString("depId", deptId);
		}
		return query.list();
	}

	@Override
	public List getAll() {
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<String> getDeptIdByBbid(String bbid) {
		StringBuffer sb = new StringBuffer();
		// Department values with permission on the report. There is no distinct, so a department
		// can appear more than once.
		sb.append("SELECT dep FROM TReportDepartmentPermissions WHERE report=:reportId");
		return tReportDepartmentPermissionsDao.getSession().createQuery(sb.toString()).setString("reportId", bbid).list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<String> getDeptIdsByBbidAndUserId(String userId,String bbid) {
		StringBuffer sb = new StringBuffer();
		// Same lookup as getDeptIdByBbid, further limited to rows for the given user.
		sb.append("SELECT dep FROM TReportDepartmentPermissions WHERE report=:reportId");
		sb.append(" and user_id=:userId");
		return tReportDepartmentPermissionsDao.getSession().createQuery(sb.toString()).setString("reportId", bbid).setString("userId", userId).list();
	}
}
