/*
 * Reads and writes rows of the treportdata42 table through the Hibernate session inherited from
 * TreportdataDao. importDate turns each row of an ImportDataBo into its own positional-parameter
 * INSERT, and appends the bo's report, task, date, user, status and department values to every
 * row. getIdList runs HQL supplied by the caller. findHzList returns aggregate figures over status
 * '4' rows of one report and task. getIdList and findHzList log failures and swallow them, while
 * importDate logs and rethrows.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata42;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata42Dao extends TreportdataDao<Treportdata42> {

	/**
	 * Binds values to positional parameters 0..n-1 in array order and returns the query result. A
	 * HibernateException is logged and the empty list is returned, so a caller cannot tell a
	 * failure from no matches.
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
							+ ") 查询报错: 在Treportdata42Dao类getIdList方法。异常为:" + e
							.getMessage());
		}
		return list;
	}

	/**
	 * Issues one INSERT per row of bo.getList(). The SQL lists 24 columns (id, value1..value17 and
	 * six fixed ones), but the placeholders are the row's size plus six. Each row must therefore
	 * hold 18 strings, and the first one fills id.
	 */
	public void importDate(ImportDataBo bo) {
		try {
			for (List<String> hList : bo.getList()) {
				StringBuffer sql = new StringBuffer("");
				sql.append("INSERT INTO Treportdata42(");
				sql.append("id,");
				for (int i = 1; i <= 17; i++) {
					sql.append("value" + i + ",");
				}
				sql.append(
						"report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");
				List<Object> params = new ArrayList<>();
				for (String str : hList) {
					sql.append("?,");
					// Null, empty or whitespace-only cells are stored as empty strings, so the
					// value columns never receive SQL NULL from the row.
					params.add(StringUtils.isNotBlank(str) ? str : "");
				}
				sql.append("?,?,?,?,?,?)");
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
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata42Dao类importDate方法。异常为:" + e
							.getMessage());
			// Rethrown after logging, so the loop stops at the first failing row and the caller
			// sees the error.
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
			// Every union part repeats whereClause, so all three aggregates cover only status '4'
			// rows of the given report and task. The parts count distinct value1, count rows whose
			// value3 equals the literal, and count rows whose value8 does not contain the literal.
			String whereClause = "status = '4' and report_id = ? and task_id = ?";
			hql.append("select count(distinct value1) from treportdata42 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select count(value3) from treportdata42 where value3 = '是' and ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select count(value8) from treportdata42 where value8 not like '%专%' and ");
			hql.append(whereClause);
			SQLQuery query = this.getSession().createSQLQuery(hql.toString());
			// each of the 3 union parts takes report_id and task_id
			for (int i = 0; i < 6; i += 2) {
				// i takes 0, 2 and 4, so parameter pairs (0,1), (2,3) and (4,5) receive bbid and
				// rwid, one pair per copy of whereClause.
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
		// lst starts as null and is only set on success, so a failed query returns null rather
		// than an empty list.
		return lst;
	}

}
