/*
 * Reads and writes the treportdata59 table through the inherited getSession(). getIdList runs
 * caller HQL and returns an empty list after logging a failure. importDate issues a separate
 * INSERT ... VALUES statement for each row of an ImportDataBo. findDataList returns the status of
 * chosen ids whose row has an empty value column or status 1, 2 or 4.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata59;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata59Dao extends TreportdataDao<Treportdata59> {

	// 本方法依据hql查询出所有符合条件的id值，以list的形式返回
	public List<String> getIdList(String hql, Object... values) {
		// Stays empty if the query throws, because the error is only logged.
		List<String> list = new ArrayList<String>();
		try {
			// The text is HQL, and values are bound by position from index 0 in argument order.
			Query query = getSession().createQuery(hql);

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
					"用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() +")"
					+ " 查询报错: 在Treportdata59Dao类getIdList方法。异常为:"
					+ e.getMessage());
		}
		return list;
	}

	/**
	 * Inserts one row per statement. Each inner list must hold exactly 12 fields, matching
	 * value1..value12. A failure stops the loop, statements already executed are not undone here,
	 * and the exception is logged and rethrown.
	 */
	public void importDate(ImportDataBo bo) {
		try {
			// Each row is built and executed on its own, so rows before a failing one are already
			// sent.
			for (List<String> hList : bo.getList()) {
				StringBuffer sql = new StringBuffer("");
				sql.append("INSERT INTO Treportdata59(");
				sql.append("id,");
				for (int i = 1; i <= 12; i++) {
					sql.append("value" + i + ",");
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");
				// A fresh parameter list per row restarts the bound indices at 0 for each
				// statement.
				List<Object> params = new ArrayList<Object>();
				for (String field : hList) {
					sql.append("?,");
					// Blank or null fields are stored as '', the form that findDataList checks
					// for.
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				// Six placeholders for report_id through department_id, which get the same values
				// on every row.
				sql.append("?,?,?,?,?,?)");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));

				Query query = getSession().createSQLQuery(sql.toString());
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error(
					"用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() +")"
					+ " 查询报错: 在Treportdata59Dao类importDate方法。异常为:"
					+ e.getMessage());
			throw e;
		}
	}

	/**
	 * Returns the status of each given id whose row has status 1, 2 or 4 or an empty
	 * value1..value13, or null when no row matches. For example, two ids give id in(?,?).
	 */
	public List<String> findDataList(List<String> checks) {

		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata59  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		// Deletes the comma left after the last placeholder.
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		sql.append(" and (");
		for (int j = 1; j <= 13; j++) {
			// The final "or" joins the status test, so any one of the conditions is enough.
			sql.append("value" + j + "='' or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");

		Query query = getSession().createSQLQuery(sql.toString());
		for (int i = 0; i < checks.size(); i++) {
			query.setParameter(i, checks.get(i));
		}
		List<String> lst = query.list();
		if (lst != null && lst.size() > 0) {
			return lst;
		}

		// Returns null rather than an empty list when nothing matches.
		return null;
	}


}
