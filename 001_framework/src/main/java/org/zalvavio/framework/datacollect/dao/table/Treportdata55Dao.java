/*
 * Reads and writes the treportdata55 table through the inherited getSession(). importDate packs
 * every row of an ImportDataBo into a single INSERT ... SELECT ... UNION ALL statement. findHzList
 * returns aggregate figures over rows with status '4'. findDataList reports the status of chosen
 * ids that have an empty value column or a listed status. getIdList and excuteSql run HQL or SQL
 * supplied by the caller. getIdList, findHzList and excuteSql log a failure with the user name and
 * IP and return a fallback, importDate logs and rethrows, and findDataList lets exceptions pass
 * without logging them.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata55;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata55Dao extends TreportdataDao<Treportdata55> {

	// 本方法依据hql查询出所有符合条件的id值，以list的形式返回
	public List<String> getIdList(String hql, Object... values) {
		// Starts empty, so a failing query yields an empty list, not null.
		List<String> list = new ArrayList<String>();
		try {
			// This runs HQL, not native SQL, and binds each value by position from index 0 in
			// argument order.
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
					+ " 查询报错: 在Treportdata55Dao类getIdList方法。异常为:"
					+ e.getMessage());
		}
		return list;
	}

	/**
	 * Each inner list must hold 15 entries so that every select supplies the 22 listed columns:
	 * id, value1..value15 and six shared ones. Two rows of 15 fields bind 2 × (15 + 6) = 42
	 * parameters.
	 */
	public void importDate(ImportDataBo bo) {
		try {
			
			StringBuffer sql = new StringBuffer("");
			sql.append("INSERT INTO Treportdata55(");
			sql.append("id,");
			for (int i = 1; i <= 15; i++) {
				sql.append("value" + i + ",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(")");

			// 每行数据拼成一个 select，再用 union all 连接
			List<Object> params = new ArrayList<Object>();
			for (List<String> hList : bo.getList()) {
				// Each row gets a fresh id from GetId.getId(), which is written into the SQL as a
				// quoted literal rather than bound.
				sql.append("select '"+GetId.getId()+"',");
				for (String field : hList) {
					sql.append("?,");
					// Blank or null fields are stored as '', which is the value findDataList tests
					// for.
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				// The six trailing placeholders fill report_id through department_id, in column
				// order, with the same values for every row.
				sql.append("?,?,?,?,?,? union all ");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
			}
			
			// Cutting 10 characters removes the final "union all " and leaves one trailing space
			// after the last row.
			Query query = getSession().createSQLQuery(sql.toString().substring(0, sql.toString().length()-10));
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
			query.executeUpdate();
		} catch (HibernateException e) {
			Log.log().error(
					"用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() +")"
					+ " 查询报错: 在Treportdata55Dao类importDate方法。异常为:"
					+ e.getMessage());
			throw e;
		}
	}

	/**
	 * Returns two rows: the count of distinct value2, then the sum of value11 over rows where
	 * isnumeric gives 1, each cast to decimal(8,3). ifnull turns a sum over no rows into 0. Only
	 * status '4' rows of the given report, task and school are counted, and on an error it logs
	 * and returns null.
	 */
	public List<String> findHzList(TReport report, TTask taskId,
			String schoolId) {
		List<String> lst = null;
		StringBuffer hql = new StringBuffer();
		try {

			String whereClause = "status = '4' and report_id = :reportId"
					+ " and task_id = :taskId"
					+ " and school_id = :schoolId";
			hql.append("select count(distinct value2) from treportdata55 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value11) when 1 then cast(value11 as decimal(8,3)) else 0 end),0) from treportdata55 where ");
			hql.append(whereClause);
			

			lst = getSession().createSQLQuery(hql.toString())
					.setParameter("reportId", report.getId())
					.setParameter("taskId", taskId.getId())
					.setParameter("schoolId", schoolId).list();
		} catch (Exception e) {
			Log.log().error(
					"用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() +")"
					+ " 查询报错: 在Treportdata6Dao类findHzList方法。异常为:"
					+ e.getMessage());
		}
		return lst;
	}

	/**
	 * Computes the same two figures filtered by task id only. Without ifnull the sum is null when
	 * no row matches, and an error returns an empty list.
	 */
	@SuppressWarnings("unchecked")
	public List<String> findHzList(String rwid) {
		List<String> lst  = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try {
			String whereClause = 	"status = '4' and task_id = :rwid" ;
			hql.append("select count(distinct value2) from treportdata55 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select sum(case isnumeric(value11) when 1 then cast(value11 as decimal(8,3)) else 0 end) from treportdata55 where ");
			hql.append(whereClause);
			lst = getSession().createSQLQuery(hql.toString()).setParameter("rwid", rwid).list();
		} catch (Exception e) {
			Log.log().error(
					"用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() +")"
					+ " 查询报错: 在Treportdata55Dao类findHzList方法。异常为:"
					+ e.getMessage());
		}
		return lst;
	}

	/**
	 * Returns the status of each given id whose row has an empty value1..value15 or status 1, 2 or
	 * 4, or null when none match. For example, three ids produce id in(?,?,?).
	 */
	public List<String> findDataList(List<String> checks) {

		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata55  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		// Drops the comma after the last id placeholder.
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		sql.append(" and (");
		for (int j = 1; j <= 15; j++) {
			// The last "or" joins the status test, so a row matches on any empty column or on a
			// listed status.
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

		return null;
	}
	/**
	 * Runs the SQL text as given, with no bound parameters, and returns its rows, or null after
	 * logging a failure.
	 */
	public List<String> excuteSql(String sql) {
		List<String> lst = null;
		try {
			lst = getSession().createSQLQuery(sql).list();
		} catch (Exception e) {
			Log.log().error(
					"用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() +")"
					+ " 查询报错: 在Treportdata6Dao类excuteSql方法。异常为:"
					+ e.getMessage());
		}
		return lst;
	}

}
