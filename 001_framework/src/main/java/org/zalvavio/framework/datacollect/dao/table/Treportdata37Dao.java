/*
 * Reads and writes rows of the treportdata37 table through the inherited Hibernate session.
 * getIdList runs caller-supplied HQL. importDate inserts each imported row together with the
 * batch's report, task, user, status and department values. findHzList reads totals for one report
 * and task and places the percentages ahead of the value19 and value20 totals. Hibernate errors
 * are logged with the current user name and IP, and only importDate rethrows them.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata37;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
@SuppressWarnings("unchecked")
public class Treportdata37Dao extends TreportdataDao<Treportdata37> {
	/**
	 * 功能说明：  根据语句查询主键集合
	 * 
	 */
	public List<String> getIdList(String hql, Object... values) {
		List<String> list = new ArrayList<String>();
		try {
			Query query = getSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++)
					query.setParameter(i, values[i]);
			}
			if (query != null)
				list = query.list();
		} catch (HibernateException e) {
			// The failure is logged and swallowed, returning the empty list.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
					+ "在Treportdata37Dao类getIdList方法。异常为:"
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
				sql.append("INSERT INTO Treportdata37(");
				sql.append("id,");
				// Columns are id and then value1 to value21, so each row must hold exactly 22
				// fields in that order, with one placeholder per field.
				for(int i=1;i<=21;i++){
					sql.append("value"+i+",");
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");
				List<Object> params = new ArrayList<Object>();
				for(String field : hList){
					// Blank fields are stored as empty strings.
					if(StringUtils.isNotBlank(field)){
						params.add(field);
					}else{
						params.add("");
					}
					sql.append("?,");
				}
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
							+ "在Treportdata37Dao类importDate方法。异常为:" + e.getMessage());
			// Rethrown after logging; rows inserted for earlier entries are not removed by this
			// method.
			throw e;
		}
	}
	/**
	 * 功能说明：查询汇总表的统计数据及占比
	 * 
	 */
	@SuppressWarnings("rawtypes")
	public  List<String> findHzList(String bbid, String rwid) {
		// Null if the query fails; a failure after the query returns the list as changed so far.
		List lst = null;
		StringBuffer hql = new StringBuffer();
		try {
			String whereClause = "status = '4' and report_id = :bbid and task_id = :rwid ";
			// Ten union all branches. Index 0 counts distinct value2, and indexes 1 to 9 sum
			// value5, value6, value8, value10, value12, value14, value17, value19 and value20,
			// counting non-numeric values as 0.
			hql.append("select count(distinct value2) from treportdata37 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) from treportdata37 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as SIGNED) else 0 end),0) from treportdata37 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value8) when 1 then cast(value8 as SIGNED) else 0 end),0) from treportdata37 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value10) when 1 then cast(value10 as SIGNED) else 0 end),0) from treportdata37 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end),0) from treportdata37 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value14) when 1 then cast(value14 as SIGNED) else 0 end),0) from treportdata37 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value17) when 1 then cast(value17 as SIGNED) else 0 end),0) from treportdata37 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value19) when 1 then cast(value19 as SIGNED) else 0 end),0) from treportdata37 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value20) when 1 then cast(value20 as SIGNED) else 0 end),0) from treportdata37 where ");
			hql.append(whereClause);

			Query query = this.getSession().createSQLQuery(hql.toString());
			query.setParameter("bbid", bbid);
			query.setParameter("rwid", rwid);
			lst = query.list();
			// value19、value20 的汇总值先取出，最后追加到列表末尾

			Object boj1 = lst.get(8);
			Object boj2 = lst.get(9);

			// Index 9 is removed before 8. Removing 8 first would shift the value20 total down and
			// leave the list too short for remove(9), which would then throw. On this raw List an
			// int argument removes by index, not by value.
			lst.remove(9);// 先删除 后面的元素
			lst.remove(8);

			//计算占比
			DecimalFormat df = new DecimalFormat("#.##");
			// After the removal, indexes 0 to 7 hold the count and the totals up to value17. Index
			// 8 gets value6's total as a percentage of value5's, or "0" when value5's total is not
			// positive.
			if (Double.valueOf(lst.get(1).toString()) > 0) {   //value5
				String bl8 = df.format((Double.valueOf(lst.get(2).toString()) * 100) / Double.valueOf(lst.get(1).toString()));
				lst.add(bl8);
			} else {
				lst.add("0");
			}
			// Indexes 9 to 13 hold the totals of value8, value10, value12, value14 and value17,
			// each as a percentage of value6's total.
			if (Double.valueOf(lst.get(2).toString()) > 0) {   //value6
				String bl9 = df.format((Double.valueOf(lst.get(3).toString()) * 100) / Double.valueOf(lst.get(2).toString()));
				String bl10 = df.format((Double.valueOf(lst.get(4).toString()) * 100) / Double.valueOf(lst.get(2).toString()));
				String bl11 = df.format((Double.valueOf(lst.get(5).toString()) * 100) / Double.valueOf(lst.get(2).toString()));
				String bl12 = df.format((Double.valueOf(lst.get(6).toString()) * 100) / Double.valueOf(lst.get(2).toString()));
				String bl13 = df.format((Double.valueOf(lst.get(7).toString()) * 100) / Double.valueOf(lst.get(2).toString()));
				// For example, a value20 total of 30 over a value5 total of 120 gives "25". This
				// ratio is guarded by value5 alone, not by value6.
				String bl14 = Double.valueOf(lst.get(1).toString()) > 0 ? df.format((Double.valueOf(boj2.toString()) * 100) / Double.valueOf(lst.get(1).toString())) : "0";  //value20 的汇总值除以 value5 的汇总值
				lst.add(bl9);
				lst.add(bl10);
				lst.add(bl11);
				lst.add(bl12);
				lst.add(bl13);
				// The value19 and value20 totals return at indexes 14 and 15, followed by the
				// value20 ratio at 16.
				lst.add(boj1);
				lst.add(boj2);
				lst.add(bl14);
			} else {
				// With no positive value6 total, the value6 ratio slots get "0", while the value19
				// and value20 totals and the value20 ratio keep their values. The list therefore
				// always ends with 17 entries.
				lst.add("0");
				lst.add("0");
				lst.add("0");
				lst.add("0");
				lst.add("0");
				lst.add(boj1);
				lst.add(boj2);
				// lst.get(1) is still value5's total, since every addition goes to the end of the
				// list.
				lst.add(Double.valueOf(lst.get(1).toString()) > 0 ? df.format((Double.valueOf(boj2.toString()) * 100) / Double.valueOf(lst.get(1).toString())) : "0");
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr() + ") 查询报错: "
							+ "在Treportdata37Dao类findHzList方法。异常为:" + e.getMessage());
		}
		return lst;
	}
}
