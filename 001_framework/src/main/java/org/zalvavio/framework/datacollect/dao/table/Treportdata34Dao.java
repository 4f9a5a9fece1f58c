/*
 * Reads and writes treportdata34 rows for a reporting task. It provides an import that writes each
 * row with its own INSERT, and a summary query for one report and task. importDate binds every
 * cell, including the id, from the imported row, together with six batch values from the
 * ImportDataBo. findHzList totals chosen columns over status-4 rows and appends two percentages
 * based on the value6 total. Both methods log failures with the current user name and IP.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata34;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * Treportdata34 数据表DAO类
 */
@Repository
public class Treportdata34Dao extends TreportdataDao<Treportdata34> {
	// 导入
	public void importDate(ImportDataBo bo) {
		// One INSERT ... VALUES statement and one executeUpdate per row. A HibernateException
		// stops the loop at the failing row and is logged, then rethrown.
		try {
			for (List<String> hList : bo.getList()) {
				// The statement names 23 columns but has only hList.size() + 6 marks, so each row
				// must hold 17 cells: the first fills id and the rest fill value1..value16.
				StringBuffer sql = new StringBuffer("");
				sql.append("INSERT INTO Treportdata34(");
				sql.append("id,");
				for (int i = 1; i <= 16; i++) {
					sql.append("value" + i + ",");// 字段赋值
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");
				List<Object> params = new ArrayList<Object>();
				for (String field : hList) {
					sql.append("?,");
					// Blank or null cells are stored as "".
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}

				sql.append("?,?,?,?,?,?)");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
				SQLQuery query = this.getSession().createSQLQuery(sql.toString());
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
				query.executeUpdate();
			}	
		} catch (HibernateException e) {
			Log.log()
					.error(
							"用户："
									+ PFWSecurityUtils.getCurrentUserName()
									+ " (IP:"
									+ PFWSecurityUtils.getIpAddr()
									+ ") 查询报错: 在Treportdata34Dao类importDate方法。异常为:"
									+ e.getMessage());
			// Rethrown after logging; the statements for earlier rows have already been executed.
			throw e;
		}
	}

	/*
	 * 汇总报表前得到所有的记录总数
	 */
	public List<String> findHzList(String bbid,String rwid) {
		// Stays null if the query fails, and that null is returned.
		List lst = null;
		StringBuffer hql = new StringBuffer();
		try {
			// Seven results: index 0 is the distinct value2 count, and indexes 1 to 6 are integer
			// sums of value5, value6, value7, value9, value12 and value13, where non-numeric cells
			// add 0.
			hql.append("select count(distinct value2) from treportdata34 where ");
			hql.append("status = '4' and report_id = ? and task_id = ?");
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) from treportdata34 where ");
			hql.append("status = '4' and report_id = ? and task_id = ?");
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as SIGNED) else 0 end),0) from treportdata34 where ");
			hql.append("status = '4' and report_id = ? and task_id = ?");
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value7) when 1 then cast(value7 as SIGNED) else 0 end),0) from treportdata34 where ");
			hql.append("status = '4' and report_id = ? and task_id = ?");
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value9) when 1 then cast(value9 as SIGNED) else 0 end),0) from treportdata34 where ");
			hql.append("status = '4' and report_id = ? and task_id = ?");
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end),0) from treportdata34 where ");
			hql.append("status = '4' and report_id = ? and task_id = ?");
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value13) when 1 then cast(value13 as SIGNED) else 0 end),0) from treportdata34 where ");
			hql.append("status = '4' and report_id = ? and task_id = ?");
			SQLQuery query = this.getSession().createSQLQuery(hql.toString());
			for (int i = 0; i < 7; i++) {
				// Each SELECT takes report_id then task_id, so select i uses marks 2i and 2i+1;
				// the fourth select takes 6 and 7.
				query.setString(2 * i, bbid);
				query.setString(2 * i + 1, rwid);
			}
			lst = query.list();
			DecimalFormat df = new DecimalFormat("#.##");
			// Percentages use the value6 total at index 2 as base; e.g. a value7 total of 30 over
			// 120 gives "25".
			if( Double.valueOf(lst.get(2).toString()) > 0 ) {
				String bl7 = df.format(Double.valueOf(lst.get(3).toString()) *100 / Double.valueOf(lst.get(2).toString()));
				String bl8 = df.format(Double.valueOf(lst.get(4).toString()) *100 / Double.valueOf(lst.get(2).toString()));
				lst.add(bl7);
				lst.add(bl8);
			} else {
				// Two zeros keep the list at nine entries when the base total is zero.
				lst.add("0");
				lst.add("0");
			}
		} catch (Exception e) {
			Log.log()
					.error(
							"用户："
									+ PFWSecurityUtils.getCurrentUserName()
									+ " (IP:"
									+ PFWSecurityUtils.getIpAddr()
									+ ") 查询报错: 在Treportdata34Dao类findHzList方法。异常为:"
									+ e.getMessage());
		}
		return lst;
	}
}
