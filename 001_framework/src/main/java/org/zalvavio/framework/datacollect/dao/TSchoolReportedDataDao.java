/*
 * Raw SQL access to school-level and city-level reported-data tables tied to the currently enabled
 * task, plus a bulk delete. Every method opens its own SQLQuery on the current session. None of
 * them catches exceptions.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.List;

import org.hibernate.SQLQuery;
import org.zalvavio.framework.datacollect.domain.TSchoolReportedData;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class TSchoolReportedDataDao extends HibernateDao<TSchoolReportedData, String>{
	
	String QUERY_USER_NAME_STRING3 = "select task_id from T_SCHOOL_REPORTED_DATA where region_id is not null";
	String QUERY_USER_NAME_STRING1 = "select id from T_SCHOOL_REPORTED_DATA where id=?";
	String QUERY_USER_NAME_STRING2 = "select * from T_SCHOOL_REPORTED_DATA  where task_id not in (select task_id from T_CITY_REPORTED_DATA)";
	
	
	
	/**
	 * 查询当前启用任务下学校已上报的任务ID
	 * @param obj
	 * @return
	 */
	public List<String> getList1(Object ... obj){
		// The "=" subquery expects at most one t_task row with task_Status '1'. With none enabled,
		// nothing matches. The obj arguments are not used.
		String  sql = "select task_id from T_SCHOOL_REPORTED_DATA where task_id=(select id from t_task where task_Status='1')";  
		 SQLQuery sq = getSession().createSQLQuery(sql);
		return sq.list();
	}
	/**
	 * 按地区查询当前启用任务下市级已上报的任务ID
	 * @param obj
	 * @return
	 */
	public List<String> getList3(Object ... obj){
		String  sql = "select task_id from T_CITY_REPORTED_DATA where region_id=? and  task_id=(select id from t_task where task_Status='1')";  
		SQLQuery sq = getSession().createSQLQuery(sql);
		// Only obj[0] is read and bound as region_id. Any further arguments are ignored.
		sq.setParameter(0, obj[0]);
		return sq.list();
	}
	
	
	public List<String> getList(String id){
		 SQLQuery sq = getSession().createSQLQuery("select id from T_SCHOOL_REPORTED_DATA where id=?");
		 sq.setString(0,id);
		// Used as an existence check: an empty list means no row has that id, otherwise the single
		// matching id is returned.
		return sq.list();
	}
	
	/**
	 * 查询任务尚未出现在市级上报数据中的学校上报数据。
	 * @param obj
	 * @return
	 */
	public List find(Object ... obj){
		// Under SQL NULL rules, a NULL task_id in T_CITY_REPORTED_DATA makes NOT IN match no rows.
		// Each result row is returned in raw column form, since no entity is mapped.
		String sql2 = "select * from T_SCHOOL_REPORTED_DATA  where task_id not in (select task_id from T_CITY_REPORTED_DATA)";
		SQLQuery sq = getSession().createSQLQuery(sql2);
		return sq.list();
	}
	
	public void cancel() {
		String tableName = "T_SCHOOL_REPORTED_DATA";
		StringBuffer sql = new StringBuffer("");
		sql.append("DELETE FROM ");
		sql.append(tableName);
		sql.append(" where ");
		sql.append("1=1");
		// The "1=1" condition deletes every row in T_SCHOOL_REPORTED_DATA. The session is used as
		// given, with no transaction handling here.
		getSession().createSQLQuery(sql.toString()).executeUpdate();
	}
}
