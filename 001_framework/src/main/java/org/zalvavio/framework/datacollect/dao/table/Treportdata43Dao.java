/*
 * Reads and writes rows of the treportdata43 table through the inherited Hibernate session.
 * importDate builds one INSERT per imported row, taking an id and value1..value15 from the row and
 * six fixed values from the ImportDataBo. getIdList runs caller-supplied HQL. findHzList returns
 * four aggregate figures over status '4' rows of one report and task. Query errors are logged and
 * swallowed, while import errors are logged and rethrown.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata43;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata43Dao extends TreportdataDao<Treportdata43> {
	/**
	 * Binds values in array order as positional parameters 0..n-1. A HibernateException is logged
	 * and an empty list is returned instead.
	 */
	@SuppressWarnings("unchecked")
	public List<String> getIdList(String hql, Object... values) {
		List<String> list = new ArrayList<>();
		try {
			Query query = this.getSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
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
							+ ") 查询报错: 在Treportdata43Dao类getIdList方法。异常为:" + e
							.getMessage());
		}
		return list;
	}

	/**
	 * The SQL names 22 columns, and the placeholder count is the row's size plus six. Each row
	 * must therefore hold 16 strings: id first, then value1..value15.
	 */
	public void importDate(ImportDataBo bo) {
		try {
			for (List<String> hList : bo.getList()) {
				StringBuffer sql = new StringBuffer("");
				sql.append("INSERT INTO Treportdata43(");
				sql.append("id,");
				for (int i = 1; i <= 15; i++) {
					sql.append("value" + i + ",");
				}
				sql.append(
						"report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");
				List<Object> params = new ArrayList<>();
				for (String str : hList) {
					sql.append("?,");
					// Null, empty or whitespace-only cells become empty strings.
					params.add(StringUtils.isNotBlank(str) ? str : "");
				}
				sql.append("?,?,?,?,?,?)");
				// These six trailing values are the same for every row. state is bound as
				// returned, and the other five go through String.valueOf.
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
				SQLQuery query = this.getSession()
						.createSQLQuery(sql.toString());
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
				// One insert per row. The first failing row stops the loop, and the error is
				// logged and rethrown.
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata43Dao类importDate方法。异常为:" + e
							.getMessage());
			throw e;
		}
	}

	/**
	 * @Description: 查询指定s_table的报表指定任务指数id查询汇总信息
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<String> findHzList(String bbid, String rwid) {
		List lst = null;
		StringBuffer hql = new StringBuffer();
		try {
			// Four aggregates share this filter: a distinct count of value1, a count of rows whose
			// value3 equals the literal, a count of rows whose value7 does not contain the
			// literal, and a sum of value15.
			String whereClause = "status = '4' and report_id = ? and task_id = ?";
			hql.append("select count(distinct value1) from treportdata43 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select count(value3) from treportdata43 where value3='是' and ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select count(value7) from treportdata43 where value7 not like '%专%' and ");
			hql.append(whereClause);
			hql.append(" union all ");
			// A row adds 0 unless isnumeric(value15) returns 1, in which case value15 is cast to
			// decimal(8,1). ifnull makes this part yield 0 instead of null when no row matches.
			hql.append("select ifnull(sum(case isnumeric(value15) when 1 then cast(value15 as decimal(8,1)) else 0 end),0) from treportdata43 where ");
			hql.append(whereClause);
			SQLQuery query = this.getSession().createSQLQuery(hql.toString());
			// each of the 4 union parts takes report_id and task_id
			for (int i = 0; i < 8; i += 2) {
				// i takes 0, 2, 4 and 6, which binds eight placeholders, two per union part.
				query.setParameter(i, bbid);
				query.setParameter(i + 1, rwid);
			}
			lst = query.list();
		} catch (Exception e) {
			Log.log()
					.error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata6Dao类findHzList方法。异常为:"
							+ e.getMessage());
		}
		// Returns null when the query throws, because lst is only assigned on success.
		return lst;
	}
}
