/*
 * Reads and writes the treportdata56 table through the inherited getSession(). importDate packs
 * every row of an ImportDataBo into one INSERT ... SELECT ... UNION ALL statement. findHzList
 * returns four aggregate figures over rows with status '4'. findDataList reports the status of
 * chosen ids that have an empty value column or a listed status. Errors are logged with the user
 * name, the IP and the exception itself, so the stack trace is kept. Only importDate rethrows, and
 * findDataList does not catch at all.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata56;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata56Dao extends TreportdataDao<Treportdata56> {

	// 本方法依据hql查询出所有符合条件的id值，以list的形式返回
	public List<String> getIdList(String hql, Object... values) {
		// Starts empty, so a failing query returns an empty list rather than null.
		List<String> list = new ArrayList<String>();
		try {
			// This is HQL over mapped entities, and values are bound by position from index 0.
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
			Log.log().error("用户：[" + PFWSecurityUtils.getCurrentUserName() + "] , IP:[" + PFWSecurityUtils.getIpAddr() + "], error:[" + e.getMessage() + "]", e);
		}
		return list;
	}

	/**
	 * Each inner list must hold 13 entries so that every select matches the 20 listed columns: id,
	 * value1..value13 and six shared ones. Three rows of 13 fields bind 3 × (13 + 6) = 57
	 * parameters.
	 */
	public void importDate(ImportDataBo bo) {
		try {
			
			StringBuffer sql = new StringBuffer("");
			sql.append("INSERT INTO Treportdata56(");
			sql.append("id,");
			for (int i = 1; i <= 13; i++) {
				sql.append("value" + i + ",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(")");

			// 每行数据拼成一个 select，再用 union all 连接
			List<Object> params = new ArrayList<Object>();
			for (List<String> hList : bo.getList()) {
				// A new id from GetId.getId() is embedded as a quoted literal for each row, and
				// all other values are bound.
				sql.append("select '"+GetId.getId()+"',");
				for (String field : hList) {
					sql.append("?,");
					// Blank or null fields become '', which findDataList later treats as empty.
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				// The same six values go to report_id through department_id for every row, in that
				// column order.
				sql.append("?,?,?,?,?,? union all ");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
			}
			// Logs the text before trimming, so it still ends with "union all ".
			Log.log().info("sql=[" + sql + "]");
			// Removing the last 10 characters drops "union all " after the final select and leaves
			// a trailing space.
			Query query = getSession().createSQLQuery(sql.toString().substring(0, sql.toString().length()-10));
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
			query.executeUpdate();
		} catch (HibernateException e) {
			Log.log().error("用户：[" + PFWSecurityUtils.getCurrentUserName() + "] , IP:[" + PFWSecurityUtils.getIpAddr() + "], error:[" + e.getMessage() + "]", e);
			// Rethrowing after logging lets the caller see that the import failed.
			throw e;
		}
	}

	/**
	 * Returns four rows in this order: the count of distinct value1, the count of distinct value2,
	 * the sum of value12 and the sum of value13. In each sum, values where isnumeric gives 1 are
	 * cast to SIGNED and the rest add 0. Rows must have status '4' and the given report, task and
	 * school, and ifnull makes an empty sum 0. On an error it logs and returns null.
	 */
	@SuppressWarnings("unchecked")
	public List<String> findHzList(TReport report, TTask taskId,
			String schoolId) {
		List<String> lst  = null;
		StringBuffer hql = new StringBuffer();
		try {

			String str = 	"status = '4' and report_id = :reportId"
					+ " and task_id = :taskId"
					+ " and school_id = :schoolId";
			hql.append("select count(distinct value1) from treportdata56 where ");
			hql.append(str);
			hql.append(" union all ");
			hql.append("select count(distinct value2) from treportdata56 where ");
			hql.append(str);
			hql.append(" union all ");
			// Because of the SIGNED cast, a numeric text with a fraction contributes only its
			// integer value.
			hql.append("select ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end),0) from treportdata56 where ");
			hql.append(str);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value13) when 1 then cast(value13 as SIGNED) else 0 end),0) from treportdata56 where ");
			hql.append(str);
			lst = getSession().createSQLQuery(hql.toString())
					.setParameter("reportId", report.getId())
					.setParameter("taskId", taskId.getId())
					.setParameter("schoolId", schoolId).list();
		} catch (Exception e) {
			Log.log().error("用户：[" + PFWSecurityUtils.getCurrentUserName() + "] , IP:[" + PFWSecurityUtils.getIpAddr() + "], error:[" + e.getMessage() + "]", e);
		}
		return lst;
	}

	/**
	 * Computes the same four figures filtered by task id only. Without ifnull, both sums are null
	 * when no row matches, and an error returns an empty list.
	 */
	@SuppressWarnings("unchecked")
	public List<String> findHzList(String rwid) {
		List<String> lst  = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try {
			String str = 	"status = '4' and task_id = :rwid" ;
			hql.append("select count(distinct value1) from treportdata56 where ");
			hql.append(str);
			hql.append(" union all ");
			hql.append("select count(distinct value2) from treportdata56 where ");
			hql.append(str);
			hql.append(" union all ");
			hql.append("select sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end) from treportdata56 where ");
			hql.append(str);
			hql.append(" union all ");
			hql.append("select sum(case isnumeric(value13) when 1 then cast(value13 as SIGNED) else 0 end) from treportdata56 where ");
			hql.append(str);
			lst = getSession().createSQLQuery(hql.toString()).setParameter("rwid", rwid).list();
		} catch (Exception e) {
			Log.log().error("用户：[" + PFWSecurityUtils.getCurrentUserName() + "] , IP:[" + PFWSecurityUtils.getIpAddr() + "], error:[" + e.getMessage() + "]", e);
		}
		return lst;
	}

	/**
	 * Returns the status of each given id whose row has status 1, 2 or 4 or an empty value1 or
	 * value3..value13, or null when nothing matches.
	 */
	public List<String> findDataList(List<String> checks) {

		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata56  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		// Removes the comma after the last id placeholder.
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		sql.append(" and (");
		for (int j = 1; j <= 13; j++) {
			// value2 is left out of the empty-column test, so an empty value2 alone does not make
			// a row match.
			if(j==2){
				continue;
			}
			// The trailing "or" after value13 links to the status condition that follows.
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
			// An empty result is reported as null, so callers must test for null, not for an empty
			// list.
			return null;
		}

}
