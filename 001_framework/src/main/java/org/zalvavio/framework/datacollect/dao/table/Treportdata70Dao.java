/*
 * Reads and writes Treportdata70 rows through the inherited Hibernate session. importDate writes a
 * whole import batch as a single INSERT … SELECT … UNION ALL statement with generated ids.
 * findDataList returns the statuses of checked rows that have an empty value or status 1, 2 or 4,
 * and getIdList runs caller-supplied HQL.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata70;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata70Dao extends TreportdataDao<Treportdata70> {

	/**
	 * Binds values to positional parameters from 0 in order and, on a HibernateException, logs and
	 * returns the empty list.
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
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata70Dao类getIdList方法。异常为:"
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
			sql = new StringBuffer("");
			sql.append("INSERT INTO Treportdata70(");
			//id
			sql.append("id,");
			
			for(int i=1;i<=9;i++){
				sql.append("value"+i+",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(")");
			// Parameters are added in the same order as the placeholders: for each row, a GetId
			// id, nine values for value1 to value9, then the six batch-wide fields. Two rows
			// therefore bind 2 × 16 = 32 parameters, and blank or null values become empty
			// strings.
			List<Object> params = new ArrayList<Object>();
			for (List<String> hList : bo.getList()) {
				sql.append("select ?,");
				params.add(String.valueOf(GetId.getId()));
				for(String field : hList){
					sql.append("?,");
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				sql.append("?,?,?,?,?,? union all ");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
				
			}
			// Cutting the last ten characters removes "union all " after the final row, leaving
			// just a space. A single executeUpdate then inserts every row.
			Query query = this.getSession().createSQLQuery(sql.toString().substring(0, sql.toString().length()-10));
			for(int i=0;i<params.size();i++){
				query.setParameter(i, params.get(i));
			}
			query.executeUpdate();
			
		} catch (HibernateException e) {
			// Logged and rethrown, so the caller learns the import failed.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata70Dao类importDate方法。异常为:"
					+ e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Returns the status of each checked row that has an empty value among value1 to value8 or a
	 * status of 1, 2 or 4, or null if none. The delete trims the last comma, so two ids give
	 * in(?,?).
	 */
	@SuppressWarnings("unchecked")
	public List<String> findDataList(List<String> checks){
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata70  where id in(");
		for(int i=0;i<checks.size();i++){
			sql.append("?,");
		}
		sql.delete(sql.length()-1, sql.length());
		sql.append(")");
		sql.append(" and (");
		for(int j=1;j<=8;j++){
			sql.append("value"+j+"='' or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		
		Query query = this.getSession().createSQLQuery(sql.toString());
		for(int i=0;i<checks.size();i++){
			query.setParameter(i, checks.get(i));
		}
		List<String> lst = query.list();
		
		if (lst!=null && lst.size()>0)return lst;
		else return null;
	}
}
