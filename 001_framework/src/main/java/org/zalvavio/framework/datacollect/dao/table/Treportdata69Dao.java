/*
 * Reads and writes Treportdata69 rows through the inherited Hibernate session. getIdList runs any
 * HQL it is given, importDate stores an import batch with one native INSERT per row, and
 * findHzList returns two totals for a report and task over rows in status '4'. Failures are logged
 * with the current user and IP address. importDate passes them on, while getIdList and findHzList
 * fall back to an empty list and null respectively.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata69;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata69Dao extends TreportdataDao<Treportdata69> {

	/**
	 * Binds the values to positional parameters from 0 in the order given; a null array binds
	 * nothing. A HibernateException is logged and turned into an empty list, so a failed query
	 * reads like one with no rows.
	 */
	public List<String> getIdList(String hql, Object... values) {
    	List<String> list = new ArrayList<String>();
    	try {
			Query query = getSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			if (query != null)
				list = query.list();
			return list;
		} catch (HibernateException e) {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata69Dao类getIdList方法。异常为:"
					+ e.getMessage());
			return list;
		}
    }
    
    /**
	 * Description:导入数据
	 * @param bo
	 */
	public void importDate(ImportDataBo bo){
		try {
			StringBuffer sql;
			// One INSERT per row. If a later row fails, rows already executed are not undone here,
			// and the exception is logged and rethrown to the caller.
			for (List<String> hList : bo.getList()) {
				sql = new StringBuffer("");
				sql.append("INSERT INTO Treportdata69(");
				//id
				sql.append("id,");
				
				for(int i=1;i<=5;i++){
					sql.append("value"+i+",");
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");
				// Six entries per row are expected, the id followed by value1 to value5, matching
				// the columns before report_id. Blank or null entries become empty strings.
				List<Object> params = new ArrayList<Object>();
				for(String field : hList){
					sql.append("?,");
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				// The closing six placeholders are filled from the batch object, so report, task,
				// add date, user, state and department are the same for every row of one import.
				sql.append("?,?,?,?,?,?)");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
				Query query = this.getSession().createSQLQuery(sql.toString());
				for(int i=0;i<params.size();i++){
					query.setParameter(i, params.get(i));
				}
				query.executeUpdate();
			}
			
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata69Dao类importDate方法。异常为:"
					+ e.getMessage());
			throw e;
		}
	}
	
	
	/**
	 * Both selects of the UNION ALL filter on status '4', report and task. The first row holds the
	 * number of distinct value2 values, and the second holds the sum of value5 where isnumeric
	 * gives 1, so '2', 'n/a' and '7' give 9. ifnull makes that sum 0 when no rows match, and any
	 * exception leaves the result null.
	 */
	@SuppressWarnings("unchecked")
	public List<String> findHzList(String bbid, String rwid) {
		List<String> lst = null;
		StringBuffer hql = new StringBuffer();
		try {
			String whereClause = "status = '4'" + " and report_id = ? and task_id = ?";
			hql.append("select count(distinct value2) from treportdata69 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			
			hql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) from treportdata69 where ");
			hql.append(whereClause);
			// both halves of the union bind report_id and task_id
			lst = this.getSession().createSQLQuery(hql.toString()).setParameter(0, bbid).setParameter(1, rwid)
					.setParameter(2, bbid).setParameter(3, rwid).list();
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata6Dao类findHzList方法。异常为:"
					+ e.getMessage());
		}
		return lst;
	}
}
