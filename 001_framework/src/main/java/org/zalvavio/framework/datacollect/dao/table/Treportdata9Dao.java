/*
 * Database access for the treportdata9 table on the generic TreportdataDao base. getIdList runs
 * caller-supplied HQL with positional values and, after logging any Hibernate failure, returns an
 * empty list. findDataList returns the status of each selected row that has an unfilled value
 * column or status 1, 2 or 4.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata9;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata9Dao extends TreportdataDao<Treportdata9>{
	
	
	/**
	 * hql查询id集合
	 * @param hql
	 * @param values
	 * @return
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
			if (query != null) {
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "+ "在Treportdata9Dao类getIdList方法。"+ "异常为:"+ e.getMessage());
		}
		return list;
	}
	/** 
	 * @param checks
	 * @return
	 */
	public List<String> findDataList(List<String> checks) {
		StringBuffer sql = new StringBuffer("select status ") ;
		sql.append(" from Treportdata9  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		// Removes the trailing comma; an empty checks list would remove the opening parenthesis
		// instead.
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		sql.append(" and (");
		for(int j= 1; j <=20; j++){
			// A column counts as unfilled when it is empty or null, across value1 to value20; for
			// example, a row whose value5 is null matches whatever its status.
			sql.append("(value"+j+"='' or value"+j+" is null) or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")") ;
		Query query = getSession().createSQLQuery(sql.toString());
		for (int i = 0; i < checks.size(); i++) {
			query.setParameter(i, checks.get(i));
		}
		List<String> lst =query.list() ;
		// Returns null, not an empty list, when nothing matches.
		if(lst!=null&&lst.size()>0){
			return lst;
		}
			return null;
	}
}
