/*
 * Reads and writes treportdata33 rows for a reporting task. It follows the same import, duplicate,
 * completeness and renumbering flow as the other report tables, but with 16 value columns.
 * importDate writes all imported rows in one INSERT built from UNION ALL selects, storing the
 * fifteenth and sixteenth cells of each row in value16 and value15 in that order. findHzList sums
 * chosen columns over status-4 rows and appends derived percentages for a summary report.
 * getOrderById numbers those same rows in value1. All queries use the session from the
 * TreportdataDao parent.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata33;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * Treportdata33 数据表DAO类
 */
@Repository
public class Treportdata33Dao extends TreportdataDao<Treportdata33> {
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
		// An empty list, not null, is what callers get back when the HQL fails.
		List<String> list = new ArrayList<String>();
		try {
			Query query = this.getSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					// Positional binding from index 0; values must line up with the ? marks in
					// hql.
					query.setParameter(i, values[i]);
				}
			}
			if (query != null) {
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata33Dao类getIdList方法。异常为:"
							+ e.getMessage());
		}
		return list;
	}

	// 导入
	public void importDate(ImportDataBo bo) {
		try {
			// The column list is id, value1..value14, then value16 before value15, then six batch
			// columns, 23 in all, so every row of bo.getList() must carry 16 cells in that order.
			StringBuffer sql = new StringBuffer("");
			sql.append("INSERT INTO Treportdata33(");
			sql.append("id,");
			for (int i = 1; i <= 14; i++) {
				sql.append("value" + i + ",");// 字段赋值
			}
			sql.append("value16,value15,");// 字段赋值
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(")");
			List<Object> params = new ArrayList<Object>();
			for (List<String> hList : bo.getList()) {
				// The generated id is placed in the SQL text as a quoted literal, one per row.
				sql.append("select '" + GetId.getId() + "',");
				for (String field : hList) {
					sql.append("?,");
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				// Each SELECT ends with six ? marks for report, task, add date, user, status and
				// department, which are shared by the whole batch.
				sql.append("?,?,?,?,?,? " + "union all ");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
			}
			// Removing 10 characters strips the final "union all ".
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
									+ ") 查询报错: 在Treportdata33Dao类importDate方法。异常为:"
									+ e.getMessage());
			// Rethrown so the caller's import fails after the error is logged.
			throw e;
		}
	}

	/*
	 * 汇总报表前得到所有的记录总数
	 */
	public List<String> findHzList(String rwid) {
		// Starts as null, so a failed query makes the method return null.
		List<String> lst = null;
		StringBuffer hql = new StringBuffer();
		try {
			// Eight status-4 results for the task, in this order: index 0 is the distinct value2
			// count, and indexes 1 to 7 are the sums of value5, value6, value8, value10, value12,
			// value16 and value15.
			hql.append("select count(distinct value2) from treportdata33 where ");
			hql.append("status = '4' and task_id = ?");
			hql.append(" union all ");
			// Only cells that isnumeric accepts are cast and summed, others add 0, and ifnull
			// turns an empty sum into 0.
			hql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as decimal(8,0)) else 0 end),0) from treportdata33 where ");
			hql.append("status = '4' and task_id = ?");
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as decimal(8,0)) else 0 end),0) from treportdata33 where ");
			hql.append("status = '4' and task_id = ?");
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value8) when 1 then cast(value8 as decimal(8,0)) else 0 end),0) from treportdata33 where ");
			hql.append("status = '4' and task_id = ?");
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value10) when 1 then cast(value10 as decimal(8,0)) else 0 end),0) from treportdata33 where ");
			hql.append("status = '4' and task_id = ?");
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as decimal(8,0)) else 0 end),0) from treportdata33 where ");
			hql.append("status = '4' and task_id = ?");
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value16) when 1 then cast(value16 as decimal(8,0)) else 0 end),0) from treportdata33 where ");
			hql.append("status = '4' and task_id = ?");
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value15) when 1 then cast(value15 as decimal(8,0)) else 0 end),0) from treportdata33 where ");
			hql.append("status = '4' and task_id = ?");
			SQLQuery query = this.getSession().createSQLQuery(hql.toString());
			// One rwid for each of the eight task_id marks.
			for (int i = 0; i < 8; i++) {
				query.setString(i, rwid);
			}
			lst = query.list();
			// Formats with at most two decimals and no trailing zeros, e.g. 33.333 gives "33.33"
			// and 25.0 gives "25".
			DecimalFormat df = new DecimalFormat("#.##");
			if(lst != null && lst.size() > 0) {
				// Percentages use the value5 total at index 1 as base and are computed only when
				// it is positive, so no division by zero occurs.
				if(StringUtils.isNotBlank(String.valueOf(lst.get(1))) && Double.valueOf(String.valueOf(lst.get(1))) > 0) {
					// e.g. a value6 total of 50 over a value5 total of 200 gives 50*100/200 =
					// "25".
					String bl7 = df.format(Double.valueOf(String.valueOf(lst.get(2))) *100 / Double.valueOf(String.valueOf(lst.get(1))));
					String bl8 = df.format(Double.valueOf(String.valueOf(lst.get(3))) *100 / Double.valueOf(String.valueOf(lst.get(1))));
					String bl9 = df.format(Double.valueOf(String.valueOf(lst.get(4))) *100 / Double.valueOf(String.valueOf(lst.get(1))));
					String bl10 = df.format(Double.valueOf(String.valueOf(lst.get(5))) *100 / Double.valueOf(String.valueOf(lst.get(1))));
					// Share of the value6, value8, value10 and value12 totals together; with 50,
					// 30, 10 and 10 over 200 it is "50".
					String bl11 = df.format((Double.valueOf(String.valueOf(lst.get(2))) + Double.valueOf(String.valueOf(lst.get(3))) + Double.valueOf(String.valueOf(lst.get(4))) + Double.valueOf(String.valueOf(lst.get(5)))) *100 / Double.valueOf(String.valueOf(lst.get(1))));
					// The five percentages land at indexes 8 to 12, giving 13 entries.
					lst.add(bl7);
					lst.add(bl8);
					lst.add(bl9);
					lst.add(bl10);
					lst.add(bl11);
				} else {
					// Five zeros keep the list at 13 entries when the base total is zero or blank.
					for(int i = 0; i < 5; i++){
						lst.add("0");
					}
				}
			} else {
				// An empty result is padded with 13 zeros so callers can read every index.
				for(int i = 0; i < 13; i++) {
					lst.add("0");
				}
			}
		} catch (Exception e) {
			// Only logged; the caller receives whatever lst held at that point, null if the query
			// itself failed.
			Log.log()
					.error(
							"用户："
									+ PFWSecurityUtils.getCurrentUserName()
									+ " (IP:"
									+ PFWSecurityUtils.getIpAddr()
									+ ") 查询报错: 在Treportdata33Dao类findHzList方法。异常为:"
									+ e.getMessage());
		}
		return lst;
	}

	/* 验证数据是否重复 */
	public List<Treportdata33> getDataList(String value2, String value4,
			String rwid, String id) {
		// Duplicate check on value2 and value4 within the task; a non-blank id excludes that row
		// so a record being edited does not match itself.
		StringBuffer sql = new StringBuffer("select * from treportdata33 where "
				+ "value2=?");
		sql.append(" and value4=?");
		sql.append(" and task_id = ?");
		if (StringUtils.isNotBlank(id)) {
			sql.append(" and id != ?");
		}
		SQLQuery query = this.getSession().createSQLQuery(sql.toString());
		int index = 0;
		query.setString(index++, value2);
		query.setString(index++, value4);
		query.setString(index++, rwid);
		if (StringUtils.isNotBlank(id)) {
			// Bound at index 3, after rwid, and only when the id clause was added.
			query.setString(index++, id);
		}
		List<Treportdata33> lst = query.list();
		if (lst != null && lst.size() > 0) {
			return lst;
		} else {
			// Null signals that no duplicate exists.
			return null;
		}
	}

	// 批量审核时判断报表数据是否为空
	public List<String> findDataList(List<String> checks) {
		// Lists the status of selected rows where any of value1..value16 is blank or null, or
		// where the status is 1, 2 or 4.
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata33  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		// Deletes the comma after the last ?.
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		sql.append(" and (");
		for (int j = 1; j <= 16; j++) {
			sql.append("(value" + j + "='' " + "or value" + j
					+ " is null) or ");
		}
		// Closes the OR chain opened by the sixteen column tests.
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
			// Null when no selected row matches.
			return null;
		}
	}

	/* 排序 */
	@SuppressWarnings("unchecked")
	public void getOrderById(String reportId, String taskId) throws Exception {
		// No try block here, so any exception reaches the caller; rows are taken in order of
		// adding user, then add date.
		String hql = "select id ";
		hql = hql + " from  Treportdata33 t1 where t1.status in(4) and t1.taskId.id=?"
						+ " and t1.reportId.id=?";
		hql = hql + " order by t1.addUser.id,t1.addDate ";
		List<String> list = this.getSession().createQuery(hql)
				.setParameter(0, taskId).setParameter(1, reportId).list();
		if (list != null && list.size() > 0) {
			// value1 receives the 1-based position as a string, one UPDATE per row.
			for (int i = 1; i <= list.size(); i++) {
				this.getSession().createQuery(
						"update Treportdata33 set value1=? where id=?")
						.setString(0, String.valueOf(i))
						.setParameter(1, list.get(i - 1))
						.executeUpdate();
			}
		}
	}

}
