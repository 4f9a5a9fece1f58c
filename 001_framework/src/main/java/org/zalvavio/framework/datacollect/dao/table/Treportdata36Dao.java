/*
 * Reads and writes rows of the treportdata36 table through the inherited Hibernate session.
 * getIdList runs caller-supplied HQL. importDate inserts each imported row together with the
 * batch's report, task, user, status and department values. findHzList returns totals for one
 * report and task, followed by percentages derived from those totals. Hibernate errors are logged
 * with the current user name and IP, and only importDate rethrows them.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata36;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
@SuppressWarnings("unchecked")
public class Treportdata36Dao extends TreportdataDao<Treportdata36> {
	/**
	 * 功能说明：  根据语句查询主键集合
	 * 
	 */
	public List<String> getIdList(String hql, Object... values) {
		List<String> list = new ArrayList<String>();
		try {
			// The statement goes to createQuery, so it must be HQL, not native SQL.
			Query query = getSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++)
					query.setParameter(i, values[i]);
			}
			if (query != null)
				list = query.list();
		} catch (HibernateException e) {
			// The HibernateException is logged and swallowed, leaving the empty list as the
			// result.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
					+ "在Treportdata36Dao类getIdList方法。异常为:"
					+ e.getMessage());
		}
		return list;
	}

	/**
	 * 功能说明： 数据导入
	 */
	public void importDate(ImportDataBo bo) {
		try {
			List<List<String>> data = bo.getList();
			for (List<String> hList : data) {
				StringBuffer sql = new StringBuffer("");
				sql.append("INSERT INTO Treportdata36(");
				sql.append("id,");
				// Columns are id and then value1 to value31, so each row must carry exactly 32
				// fields in that order to match the one placeholder added per field.
				for(int i=1;i<=31;i++){
					sql.append("value"+i+",");
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");
				List<Object> params = new ArrayList<Object>();
				for(String field : hList){
					// Blank fields (null, empty or whitespace) are stored as empty strings.
					if(StringUtils.isNotBlank(field)){
						params.add(field);
					}else{
						params.add("");
					}
					sql.append("?,");
				}
				// Six more placeholders take report_id, task_id, add_date, add_user, status and
				// department_id, bound after the row fields in that order.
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
				// A HibernateException ends the loop, so later rows are not inserted; the error
				// is logged and rethrown to the caller.
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr() + ") 查询报错: "
							+ "在Treportdata36Dao类importDate方法。异常为:" + e.getMessage());
			// Rethrown after logging; this method does not remove rows already inserted for
			// earlier entries.
			throw e;
		}
	}
	/**
	 * 功能说明：查询汇总表的统计数据及占比
	 * 
	 */
	@SuppressWarnings("rawtypes")
	public  List<String> findHzList(String bbid, String rwid) {
		// Stays null if the query itself fails; a failure later, in the ratio steps, returns the
		// list as extended so far.
		List lst = null;
		StringBuffer hql = new StringBuffer();
		try {
			String whereClause = "status = '4' and report_id = :bbid and task_id = :rwid ";
			// Fifteen union all branches, one value each. Index 0 counts distinct value2, index 1
			// sums value5, index 2 sums value6, and indexes 3 to 14 sum the even columns value8 to
			// value30; the ratio code below reads these by index.
			hql.append("select count(distinct value2) from treportdata36 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			// Values that isnumeric does not mark as 1 count as 0, and ifnull makes an empty sum
			// 0, so every entry parses as a number.
			hql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) from treportdata36 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as SIGNED) else 0 end),0) from treportdata36 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value8) when 1 then cast(value8 as SIGNED) else 0 end),0) from treportdata36 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value10) when 1 then cast(value10 as SIGNED) else 0 end),0) from treportdata36 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end),0) from treportdata36 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value14) when 1 then cast(value14 as SIGNED) else 0 end),0) from treportdata36 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value16) when 1 then cast(value16 as SIGNED) else 0 end),0) from treportdata36 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value18) when 1 then cast(value18 as SIGNED) else 0 end),0) from treportdata36 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value20) when 1 then cast(value20 as SIGNED) else 0 end),0) from treportdata36 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value22) when 1 then cast(value22 as SIGNED) else 0 end),0) from treportdata36 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value24) when 1 then cast(value24 as SIGNED) else 0 end),0) from treportdata36 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value26) when 1 then cast(value26 as SIGNED) else 0 end),0) from treportdata36 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value28) when 1 then cast(value28 as SIGNED) else 0 end),0) from treportdata36 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value30) when 1 then cast(value30 as SIGNED) else 0 end),0) from treportdata36 where ");
			hql.append(whereClause);

			// Runs as native SQL, since the statement names the table directly and uses database
			// functions.
			Query query = this.getSession().createSQLQuery(hql.toString());
			query.setParameter("bbid", bbid);
			query.setParameter("rwid", rwid);
			lst = query.list();
			
			//计算占比
			DecimalFormat df = new DecimalFormat("#.##");
			// Index 15 holds value6's total as a percentage of value5's total; for example, 50
			// over 200 gives "25". A zero or negative value5 total gives "0", which avoids
			// dividing by it.
			if (Double.valueOf(lst.get(1).toString()) > 0) {
				String bl8 = df.format((Double.valueOf(lst.get(2).toString()) * 100) / Double.valueOf(lst.get(1).toString()));
				// Ratios are appended after the totals, so the indexes of the totals stay
				// unchanged.
				lst.add(bl8);
			} else {
				lst.add("0");
			}
			// Index 16 holds value8's total as a percentage of value6's total, guarded the same
			// way.
			if (Double.valueOf(lst.get(2).toString()) > 0) {
				String bl9 = df.format((Double.valueOf(lst.get(3).toString()) * 100) / Double.valueOf(lst.get(2).toString()));
				lst.add(bl9);
			} else {
				lst.add("0");
			}
			// Indexes 17 to 27 hold the totals of value10 through value30, each as a percentage of
			// value8's total.
			if (Double.valueOf(lst.get(3).toString()) > 0) {
				String bl10 = df.format((Double.valueOf(lst.get(4).toString()) * 100) / Double.valueOf(lst.get(3).toString()));
				String bl11 = df.format((Double.valueOf(lst.get(5).toString()) * 100) / Double.valueOf(lst.get(3).toString()));
				String bl12 = df.format((Double.valueOf(lst.get(6).toString()) * 100) / Double.valueOf(lst.get(3).toString()));
				String bl13 = df.format((Double.valueOf(lst.get(7).toString()) * 100) / Double.valueOf(lst.get(3).toString()));
				String bl14 = df.format((Double.valueOf(lst.get(8).toString()) * 100) / Double.valueOf(lst.get(3).toString()));
				String bl15 = df.format((Double.valueOf(lst.get(9).toString()) * 100) / Double.valueOf(lst.get(3).toString()));
				String bl16 = df.format((Double.valueOf(lst.get(10).toString()) * 100) / Double.valueOf(lst.get(3).toString()));
				String bl17 = df.format((Double.valueOf(lst.get(11).toString()) * 100) / Double.valueOf(lst.get(3).toString()));
				String bl18 = df.format((Double.valueOf(lst.get(12).toString()) * 100) / Double.valueOf(lst.get(3).toString()));
				String bl19 = df.format((Double.valueOf(lst.get(13).toString()) * 100) / Double.valueOf(lst.get(3).toString()));
				String bl20 = df.format((Double.valueOf(lst.get(14).toString()) * 100) / Double.valueOf(lst.get(3).toString()));
				lst.add(bl10);
				lst.add(bl11);
				lst.add(bl12);
				lst.add(bl13);
				lst.add(bl14);
				lst.add(bl15);
				lst.add(bl16);
				lst.add(bl17);
				lst.add(bl18);
				lst.add(bl19);
				lst.add(bl20);
			} else {
				// These eleven zeros match the eleven ratios above, so a successful call always
				// returns 28 entries: 15 totals, then 13 percentages.
				lst.add("0");
				lst.add("0");
				lst.add("0");
				lst.add("0");
				lst.add("0");
				lst.add("0");
				lst.add("0");
				lst.add("0");
				lst.add("0");
				lst.add("0");
				lst.add("0");
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr() + ") 查询报错: "
							+ "在Treportdata36Dao类findHzList方法。异常为:" + e.getMessage());
		}
		return lst;
	}
}
