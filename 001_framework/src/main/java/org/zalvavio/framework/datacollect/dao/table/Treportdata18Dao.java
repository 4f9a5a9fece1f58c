/*
 * Data access for Treportdata18 rows. getIdList runs a caller-supplied HQL query for ids, and
 * findDataList reports the statuses of chosen rows that are incomplete or in status 1, 2 or 4.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata18;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * 报表18数据对象.
 */
@Repository
public class Treportdata18Dao extends TreportdataDao<Treportdata18> {
	/**
	 * 根据hql查询数据ID列表
	 * @param hql
	 * @param values
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	public List<String> getIdList(final String hql, final Object... values) {
		// Parameters are bound by position from 0. A HibernateException is logged and an empty
		// list is returned.
		List<String> list = new ArrayList<String>();
		try {
			Query query = this.getSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			if(query != null){
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata18Dao类getIdList方法。异常为:" + e.getMessage());
		}
		return list;
	}
	/**
	 * 查询存在未填项或状态为1、2、4的数据的状态
	 * 
	 * @param checks
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String>  findDataList(List<String> checks){
		// Builds one ? per id and tests value1..value14 against '' only, ORed with status
		// in(1,2,4). Returns query.list() as is, which may be empty.
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata18  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		sql.append(" and (");
		for (int j = 1; j <= 14; j++) {
			sql.append("value" + j + "='' or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		Query query = getSession().createSQLQuery(sql.toString());
		for (int i = 0; i < checks.size(); i++) {
			query.setParameter(i, checks.get(i));
		}
		return query.list();
	}
}
