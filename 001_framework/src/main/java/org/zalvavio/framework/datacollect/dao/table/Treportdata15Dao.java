/*
 * Data access for Treportdata15 rows. importDate writes all imported rows in one INSERT ... SELECT
 * ... UNION ALL statement with bound parameters. Later reads work on those rows: findHzList totals
 * the status-4 rows of a task, and getDataList finds other rows of a task with the same value2.
 * findDataList reports the statuses of incomplete rows or rows in status 1, 2 or 4, and
 * getOrderById numbers the status-4 rows into value1. getIdList and getOrderById use HQL; the
 * other queries are native SQL.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata15;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * 报表15数据对象.
 */
@Repository
public class Treportdata15Dao extends TreportdataDao<Treportdata15> {
	/**
	 * 根据hql查询数据ID列表
	 * @param hql
	 * @param values
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	public List<String> getIdList(final String hql, final Object... values) {
		// Binds values to positional parameters from index 0, so they must match the ? marks of
		// hql in order. A HibernateException is logged with the current user and IP and swallowed,
		// and the empty list is returned.
		List<String> list = new ArrayList<String>();
		try {
			Query query = this.getSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			if(query != null){
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata15Dao类getIdList方法。异常为:" + e.getMessage());
		}
		return list;
	}
	
	/**
	 * 报表15导入数据
	 * 
	 * @param bo
	 */
	public void importDate(ImportDataBo bo) {
		// Produces INSERT INTO Treportdata15(id, value1..value16, report_id..department_id)
		// followed by one SELECT per row joined with UNION ALL, and runs it with a single
		// executeUpdate. Each row of bo.getList() must therefore hold exactly 16 fields.
		try {
			StringBuffer sql = new StringBuffer("");
			sql.append("INSERT INTO Treportdata15(");
			sql.append("id,");
			for (int i = 1; i <= 16; i++) {
				sql.append("value" + i + ",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(")");
			List<Object> params = new ArrayList<Object>();
			for (List<String> hList : bo.getList()) {
				sql.append("select ?,");
				params.add(String.valueOf(GetId.getId()));
				for (String field : hList) {
					// Blank fields are written as the literal '' rather than a ?, so params grows
					// only for non-blank fields and stays in step with the placeholders.
					if (StringUtils.isNotBlank(field)) {
						sql.append("?,");
						params.add(field);
					} else {
						sql.append("'',");
					}
				}
				sql.append("?,");
				params.add(String.valueOf(bo.getBbId()));
				sql.append("?,");
				params.add(String.valueOf(bo.getRwId()));
				sql.append("?,");
				params.add(String.valueOf(bo.getAddTime()));
				sql.append("?,");
				params.add(String.valueOf(bo.getAddUserId()));
				sql.append("?,");
				params.add(bo.getState());
				// Every row ends with "? union all " (12 characters). Cutting the last 10
				// characters below removes "union all " after the final row and leaves "? ".
				sql.append("? union all ");
				params.add(String.valueOf(bo.getBmid()));
			}
			// 去掉末尾的" union all "
			Query query = this.getSession().createSQLQuery(sql.toString().substring(0, sql.toString().length() - 10));
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
			query.executeUpdate();
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata15Dao类importDate方法。异常为:" + e.getMessage());
			throw e;
		}
	}
	/**
	 * 查询合计
	 * @param rwid 任务id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> findHzList(String rwid) {
		// Returns the first row's aggregates in select order: the distinct value2 count, then the
		// sums of value9, value11, value15 and value16 over the task's status '4' rows. A value
		// adds to a sum only when isnumeric gives 1; otherwise it adds 0.
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try{
			hql.append("select count(distinct value2) as a,sum(case isnumeric(value9) when 1 then cast(value9 as SIGNED) else 0 end) as b,");
			hql.append("sum(case isnumeric(value11) when 1 then cast(value11 as SIGNED) else 0 end) as c,");
			hql.append("sum(case isnumeric(value15) when 1 then cast(value15 as SIGNED) else 0 end) as d,");
			hql.append("sum(case isnumeric(value16) when 1 then cast(value16 as SIGNED) else 0 end) as e");

			hql.append(" from treportdata15 where ");
			hql.append(" status = '4' and task_id = ?");
			Query query = getSession().createSQLQuery(hql.toString());
			query.setParameter(0, rwid);
			List<Object> rows = query.list();
			if(rows != null && rows.size()>0){
				Object[] obj = (Object[])rows.get(0);
				for(int i = 0; i < obj.length; i++){
					// Null aggregates become "0", so a task with no status-4 rows (count 0, null
					// sums) yields ["0","0","0","0","0"].
					if(obj[i] !=null){
						lst.add(obj[i].toString());
					}else{
						lst.add("0");
					}
				}
			}
		} catch (Exception e) {
			// Any exception is logged, and whatever was collected so far is returned.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata15Dao类findHzList方法。异常为:" + e.getMessage());
		}
		return lst;
	}
	/**
	 * 查询同一任务下value2相同的其他数据
	 * @param value2
	 * @param rwid
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Treportdata15> getDataList(String value2, String rwid, String id){
		// The id exclusion and its binding at index 2 follow the same isNotBlank test, so
		// placeholders and parameters always match. Rows are mapped to Treportdata15 through
		// addEntity, and no match yields null.
		StringBuffer sql = new StringBuffer("select * from treportdata15 where value2=?");
		sql.append(" and task_id = ?");
		if(StringUtils.isNotBlank(id)){
			sql.append(" and id != ?");
		}
		Query query = getSession().createSQLQuery(sql.toString()).addEntity(Treportdata15.class);
		query.setParameter(0, value2);
		query.setParameter(1, rwid);
		if(StringUtils.isNotBlank(id)){
			query.setParameter(2, id);
		}
		List<Treportdata15> lst = query.list();
		if(lst != null && lst.size()>0){
			return lst;
		}else{
			return null;
		}
	}
	/**
	 * 查询存在未填项或状态为1、2、4的数据的状态
	 * @param checks
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String>  findDataList(List<String> checks){
		// Adds one ? per id, so two ids give "id in(?,?)" once the trailing comma is deleted.
		// Returns the status of each row with any of value1..value16 empty or null, or with status
		// 1, 2 or 4; returns null when none match.
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata15  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		sql.append(" and (");
		for (int j = 1; j <= 16; j++) {
			sql.append("(value" + j + "='' or value" + j + " is null) or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		Query query = getSession().createSQLQuery(sql.toString());
		for (int i = 0; i < checks.size(); i++) {
			query.setParameter(i, checks.get(i));
		}
		List<String> lst = query.list();
		if(lst != null && lst.size()>0){
			return lst ;
		}else{
			return null ;
		}
	}

	/**
	 * 批量生成排序号
	 * @param reportId 报表id
	 * @param taskId 任务id
	 */
	@SuppressWarnings("unchecked")
	public void getOrderById(String reportId, String taskId) {
		// Orders the status-4 ids of the task and report by adding user, then add date. It then
		// writes each row's 1-based position as text into value1, one update at a time, so three
		// rows get "1", "2" and "3". The task id is bound first to match the placeholder order.
		String hql = "select id ";
		hql += " from  " + Treportdata15.class.getSimpleName() + " t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=?";
		hql += " order by t1.addUser.id,t1.addDate ";
		Query query = this.getSession().createQuery(hql);
		query.setParameter(0, taskId);
		query.setParameter(1, reportId);
		List<String> list = query.list();
		if (list != null && list.size() > 0) {
			for (int i = 1; i <= list.size(); i++) {
				this.getSession().createQuery("update Treportdata15 set value1=? where id=?")
						.setParameter(0, String.valueOf(i)).setParameter(1, list.get(i-1)).executeUpdate();
			}
		}
	}
}
