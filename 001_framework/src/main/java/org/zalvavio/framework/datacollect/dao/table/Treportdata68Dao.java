/*
 * Reads and writes Treportdata68 rows through the Hibernate session inherited from TreportdataDao.
 * getIdList runs caller-supplied HQL, importDate inserts an import batch with native SQL, and
 * findHzList totals rows in status '4' for one report and task. Query errors are logged with the
 * current user name and IP address. Only importDate rethrows them; the other two methods return a
 * default result instead.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata68;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata68Dao extends TreportdataDao<Treportdata68> {

	/**
	 * Values bind to positional parameters 0, 1, 2… in array order, and a null array binds none.
	 * On a HibernateException the error is logged and the empty list is returned, the same result
	 * as a query with no matches.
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
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata67Dao类getIdList方法。异常为:"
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
			// and the exception is logged and rethrown.
			for (List<String> hList : bo.getList()) {
				sql = new StringBuffer("");
				sql.append("INSERT INTO Treportdata68(");
				//id
				sql.append("id,");
				
				for(int i=1;i<=5;i++){
					sql.append("value"+i+",");
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");
				// Each row list must hold six entries, the id and then value1 to value5, to match
				// the columns named before report_id. A null or blank entry is stored as an empty
				// string.
				List<Object> params = new ArrayList<Object>();
				for(String field : hList){
					sql.append("?,");
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				// These six placeholders take the batch-wide report, task, date, user, state and
				// department values, so every row of one import shares them.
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
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata67Dao类importDate方法。异常为:"
					+ e.getMessage());
			throw e;
		}
	}
	
	
	/**
	 * Returns two result rows over the status '4' rows of the report and task: first the count of
	 * distinct value2, then the sum of value5 counting only values where isnumeric gives 1. For
	 * example, value5 of '3', 'x' and '5' sums to 8, and ifnull turns a sum over no rows into 0.
	 * On failure the error is logged and null is returned.
	 */
	@SuppressWarnings("unchecked")
	public List<String> findHzList(String bbid, String rwid) {
		List<String> lst = null;
		StringBuffer hql = new StringBuffer();
		try {
			String whereClause = "status = '4'" + " and report_id = ? and task_id = ?";
			hql.append("select count(distinct value2) from treportdata68 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			
			hql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) from treportdata68 where ");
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
