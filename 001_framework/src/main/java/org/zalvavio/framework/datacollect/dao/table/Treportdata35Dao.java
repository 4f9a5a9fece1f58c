/*
 * Reads and writes rows of the treportdata35 table through the inherited Hibernate session.
 * getIdList runs caller-supplied HQL with positional values. importDate turns each imported row
 * into one native INSERT and adds the report, task, user, status and department values that the
 * ImportDataBo holds for the whole batch. findHzList returns totals for one report and task,
 * counting only rows whose status is '4'. Hibernate errors are logged with the current user name
 * and IP, and only importDate rethrows them.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata35;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
@SuppressWarnings("unchecked")
public class Treportdata35Dao extends TreportdataDao<Treportdata35> {
	/**
	 * 功能说明：  根据语句查询主键集合
	 * 
	 */
	public List<String> getIdList(String hql, Object... values) {
		List<String> list = new ArrayList<String>();
		try {
			Query query = getSession().createQuery(hql);
			if (values != null) {
				// Values bind to positional parameters from index 0, in the order given; a null
				// varargs array binds nothing.
				for (int i = 0; i < values.length; i++)
					query.setParameter(i, values[i]);
			}
			if (query != null)
				list = query.list();
		} catch (HibernateException e) {
			// Only HibernateException is caught, and it is not rethrown, so the caller gets the
			// empty list and cannot tell a failed query from one with no matches.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
					+ "在Treportdata35Dao类getIdList方法。异常为:"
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
				sql.append("INSERT INTO Treportdata35(");
				sql.append("id,");
				for(int i=1;i<=10;i++){
					sql.append("value"+i+",");
				}
				// value16 sits between value10 and value11. The first field of a row fills id, the
				// 12th fills value16 and the 13th fills value11.
				sql.append("value16,");
				// Emits value11 to value15 and then value17, skipping value16, which is already
				// placed, for 18 data columns before the six metadata columns.
				for(int i=11;i<=17;i++){
					if(i!=16)
						sql.append("value"+i+",");
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");
				List<Object> params = new ArrayList<Object>();
				// Each field adds one placeholder, so each row must hold exactly 18 fields in the
				// column order above to match the column list; blank fields (null, empty or
				// whitespace) are stored as empty strings.
				for(String field : hList){
					if(StringUtils.isNotBlank(field)){
						params.add(field);
					}else{
						params.add("");
					}
					sql.append("?,");
				}
				// The six trailing placeholders take report_id, task_id, add_date, add_user,
				// status and department_id, bound after the row fields in that order.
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
				// There is one INSERT per row. A HibernateException ends the loop, so later rows
				// are not inserted and the error is logged and passed on to the caller.
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr() + ") 查询报错: "
							+ "在Treportdata35Dao类importDate方法。异常为:" + e.getMessage());
			// Rethrown after logging so the caller sees the failure; this method does not remove
			// rows already inserted for earlier entries.
			throw e;
		}
	}
	/**
	 * 功能说明：查询汇总表的统计数据
	 * 
	 */
	@SuppressWarnings("rawtypes")
	public  List<String> findHzList(String bbid, String rwid) {
		// Stays null when the query fails, so callers get null here rather than an empty list.
		List lst = null;
		StringBuffer hql = new StringBuffer();
		try {
			String whereClause = " status = '4' and report_id = :bbid and task_id = :rwid ";
			// Twelve single-value branches joined by union all. Entry 0 counts distinct value2,
			// and entries 1 to 11 sum value5 to value10, then value16, value11, value13, value14
			// and value15, in that order.
			hql.append("select count(distinct value2) from treportdata35 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			// Values for which isnumeric does not return 1 count as 0, and ifnull turns the null
			// sum over no matching rows into 0.
			hql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) from treportdata35 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as SIGNED) else 0 end),0) from treportdata35 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value7) when 1 then cast(value7 as SIGNED) else 0 end),0) from treportdata35 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value8) when 1 then cast(value8 as SIGNED) else 0 end),0) from treportdata35 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value9) when 1 then cast(value9 as SIGNED) else 0 end),0) from treportdata35 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value10) when 1 then cast(value10 as SIGNED) else 0 end),0) from treportdata35 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value16) when 1 then cast(value16 as SIGNED) else 0 end),0) from treportdata35 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			// value11 and value14 are cast to decimal(8,3), which keeps up to three decimal
			// places, while the other sums are cast as SIGNED.
			hql.append("select ifnull(sum(case isnumeric(value11) when 1 then cast(value11 as decimal(8,3)) else 0 end),0) from treportdata35 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value13) when 1 then cast(value13 as SIGNED) else 0 end),0) from treportdata35 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value14) when 1 then cast(value14 as decimal(8,3)) else 0 end),0) from treportdata35 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value15) when 1 then cast(value15 as SIGNED) else 0 end),0) from treportdata35 where ");
			hql.append(whereClause);

			Query query = this.getSession().createSQLQuery(hql.toString());
			query.setParameter("bbid", bbid);
			query.setParameter("rwid", rwid);
			lst = query.list();
			
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr() + ") 查询报错: "
							+ "在Treportdata35Dao类findHzList方法。异常为:" + e.getMessage());
		}
		return lst;
	}
}
