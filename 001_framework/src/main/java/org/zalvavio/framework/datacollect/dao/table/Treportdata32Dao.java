/*
 * Reads and writes treportdata32 rows for a reporting task. It covers bulk import, summary counts,
 * duplicate and completeness checks, and renumbering. importDate packs every imported row into one
 * INSERT as SELECTs joined by UNION ALL, binding each row's cells plus report, task, date, user,
 * status and department values shared by the batch. Status '4' marks the rows that findHzList
 * counts and getOrderById numbers in value1. importDate logs and rethrows, getDataList and
 * findDataList let errors propagate, and the other methods log errors with the current user and IP
 * and return normally.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata32;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * Treportdata32 数据表DAO类
 */
@Repository
public class Treportdata32Dao extends TreportdataDao<Treportdata32> {
	/**
	 * 根据查询语句查询出只有有id的集合，便于根据id做删除等操作
	 * 
	 * @param hql
	 *            查询语句
	 * @param values
	 *            查询条件
	 * @return
	 */
	public List<String> getIdList(String hql, Object... values) {
		// Starts as an empty list, so a failed query returns empty rather than null.
		List<String> list = new ArrayList<String>();
		try {
			Query query = this.getSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					// Binds by position from 0 in the order given, so values must match the ?
					// marks of hql one for one.
					query.setParameter(i, values[i]);
				}
			}
			if (query != null) {
				list = query.list();
			}
		} catch (HibernateException e) {
			// Logs the failure with the current user and IP, then falls through to return the
			// empty list.
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata32Dao类getIdList方法。异常为:"
							+ e.getMessage());
		}
		return list;
	}

	// 导入
	public void importDate(ImportDataBo bo) {
		try {

			// The column list is id, value1..value10 and six batch columns, 17 in all, so each
			// inner list of bo.getList() must hold exactly 10 cells.
			StringBuffer sql = new StringBuffer("");
			sql.append("INSERT INTO Treportdata32(");
			sql.append("id,");
			for (int i = 1; i <= 10; i++) {
				sql.append("value" + i + ",");// 字段赋值
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(")");
			List<Object> params = new ArrayList<Object>();
			for (List<String> hList : bo.getList()) {
				// Each row gets a fresh id from GetId written into the SQL text as a quoted
				// literal; all other values go through ? parameters.
				sql.append("select '" + GetId.getId() + "',");
				for (String field : hList) {
					sql.append("?,");
					// Null, empty or whitespace-only cells are stored as an empty string, e.g. "
					// " becomes "".
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				// The six batch values follow each row's cells, so two rows of 10 cells give 32
				// params and the second row's first cell sits at index 16.
				sql.append("?,?,?,?,?,? " + "union all ");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
			}
			// Cutting the last 10 characters removes exactly the trailing "union all " left after
			// the final row.
			SQLQuery query = this.getSession()
					.createSQLQuery(
							sql.toString().substring(0,
									sql.toString().length() - 10));
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
			query.executeUpdate();
		} catch (HibernateException e) {
			Log.log()
					.error(
							"用户："
									+ PFWSecurityUtils.getCurrentUserName()
									+ " (IP:"
									+ PFWSecurityUtils.getIpAddr()
									+ ") 查询报错: 在Treportdata32Dao类importDate方法。异常为:"
									+ e.getMessage());
			// Rethrown after logging so the caller sees the failed import.
			throw e;
		}
	}

	/*
	 * 汇总报表前得到所有的记录总数
	 */
	public List<String> findHzList(String rwid) {
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try {
			// Two status-4 counts for the task joined by UNION ALL: distinct value2 first, then
			// distinct value5; the same rwid fills both ? marks.
			hql.append("select count(distinct value2) from treportdata32 where ");
			hql.append("status = '4' and task_id = ?");
			hql.append(" union all ");
			hql.append("select count(distinct value5) from treportdata32 where ");
			hql.append("status = '4' and task_id = ?");
			SQLQuery query = this.getSession().createSQLQuery(hql.toString());
			for (int i = 0; i < 2; i++) {
				query.setString(i, rwid);
			}
			lst = query.list();
		} catch (Exception e) {
			Log.log()
					.error(
							"用户："
									+ PFWSecurityUtils.getCurrentUserName()
									+ " (IP:"
									+ PFWSecurityUtils.getIpAddr()
									+ ") 查询报错: 在Treportdata32Dao类findHzList方法。异常为:"
									+ e.getMessage());
		}
		return lst;
	}

	/* 验证数据是否重复 */
	public List<Treportdata32> getDataList(String value2, String value4,
			String value5, String rwid, String id, String value6) {
		// Looks for other rows of the same task with equal value2, value4, value5 and value6; a
		// non-blank id excludes that row so an edited record does not match itself.
		StringBuffer sql = new StringBuffer("select * from treportdata32 where "
				+ "value2=?");
		sql.append(" and value4=? and value5=?");
		sql.append(" and task_id = ?");
		if (StringUtils.isNotBlank(id)) {
			sql.append(" and id != ?");
		}
		sql.append(" and value6 = ?");
		SQLQuery query = this.getSession().createSQLQuery(sql.toString());
		int index = 0;
		query.setString(index++, value2);
		query.setString(index++, value4);
		query.setString(index++, value5);
		query.setString(index++, rwid);
		// Indexes must follow the SQL order: with an id, value6 is bound at 5, without one at 4.
		if (StringUtils.isNotBlank(id)) {
			query.setString(index++, id);
		}
		query.setString(index++, value6);
		List<Treportdata32> lst = query.list();
		if (lst != null && lst.size() > 0) {
			return lst;
		} else {
			// Null, not an empty list, means no duplicate was found.
			return null;
		}
	}

	// 批量审核时判断报表数据是否为空
	public List<String> findDataList(List<String> checks) {
		// Returns the status of each selected row that has a blank or null value1..value10 or a
		// status of 1, 2 or 4.
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata32  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		// Removes the trailing comma, e.g. three ids give in(?,?,?).
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		sql.append(" and (");
		for (int j = 1; j <= 10; j++) {
			// Each column adds an OR term; the status test appended after the loop ends the chain
			// so no dangling OR remains.
			sql.append("(value" + j + "='' " + "or value" + j
					+ " is null) or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		SQLQuery query = this.getSession().createSQLQuery(sql.toString());
		for (int i = 0; i < checks.size(); i++) {
			query.setString(i, checks.get(i));
		}
		List<String> lst = query.list();
		if (lst != null && lst.size() > 0) {
			return lst;
		} else {
			// Null means no selected row matched.
			return null;
		}
	}

	/* 排序 */
	@SuppressWarnings("unchecked")
	public void getOrderById(String reportId, String taskId) throws Exception {
		try {
			// Takes status-4 rows of the task and report, ordered by adding user then add date;
			// taskId is bound at 0 and reportId at 1.
			String hql = "select id ";
			hql = hql + " from  Treportdata32 t1 where t1.status in(4) and t1.taskId.id=?"
							+ " and t1.reportId.id=?";
			hql = hql + " order by t1.addUser.id,t1.addDate ";
			List<String> list = this.getSession().createQuery(hql)
					.setParameter(0, taskId).setParameter(1, reportId).list();
			if (list != null && list.size() > 0) {
				// Writes the 1-based position as text into value1, one UPDATE per row; three rows
				// get "1", "2", "3" in query order.
				for (int i = 1; i <= list.size(); i++) {
					this.getSession().createQuery(
							"update Treportdata32 set value1=? where id=?")
							.setString(0, String.valueOf(i))
							.setParameter(1, list.get(i - 1))
							.executeUpdate();
				}
			}
		} catch (Exception e) {
			// Errors are logged here and not rethrown, despite the throws clause.
			Log.log()
					.error(
							"用户："
									+ PFWSecurityUtils.getCurrentUserName()
									+ " (IP:"
									+ PFWSecurityUtils.getIpAddr()
									+ ") 查询报错: 在Treportdata32Dao类getOrderById方法。异常为:"
									+ e.getMessage());
		}
	}
}
