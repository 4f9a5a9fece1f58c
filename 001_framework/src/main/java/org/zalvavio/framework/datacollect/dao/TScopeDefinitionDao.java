/*
 * Generic HQL and SQL executors for TScopeDefinition, where callers pass in the query text and
 * these methods bind parameters and run it. Some bind by position, others by fixed parameter names
 * that the supplied HQL must declare.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.datacollect.domain.TScopeDefinition;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

@Repository
public class TScopeDefinitionDao extends HibernateDao<TScopeDefinition, String>{
	/**
	 * 按HQL及参数值执行删除.
	 * 
	 * @throws IllegalArgumentException
	 *             if value is null
	 */
	public void deleteByHql(String strHql,String value){
		Assert.notNull(value, "value不能为空");
		Query query = getSession().createQuery(strHql);
		// Binds only positional parameter 0, so strHql must contain exactly one positional
		// placeholder to receive value.
		query.setString(0, value);
		query.executeUpdate();
		logger.debug("delete value: {}", value);
	}
	
	/**
	 * 执行原生SQL查询.
	 * 
	 * @param sql
	 * @param values
	 * @return
	 */
	public List getRwdyb(String sql, Object... values) {
		List list = new ArrayList();
		Query query = getSession().createSQLQuery(sql);

		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				// Values are bound by zero-based position in array order. A null values array runs
				// the SQL with no parameters.
				query.setParameter(i, values[i]);
			}
		}
		if (query != null) {
			list = query.list();
		}
		return list;
	}
	
	/**
	 * 按用户、任务、部门查询
	 * @param hql
	 * @param values		//依次为userid、rwid、deptcode
	 * @return
	 */
	public List getList(String hql, Object... values) {
		List list = new ArrayList();
		Query query = getSession().createQuery(hql);
		// The HQL must declare :userid, :rwid and :deptcode, and values needs at least three
		// elements in that order.
		query.setParameter("userid", values[0]);
		query.setParameter("rwid", values[1]);
		query.setParameter("deptcode", values[2]);
		if (query != null) {
			list = query.list();
		}
		return list;
	}
	
	/**
	 * 按任务及部门列表查询
	 * @param hql
	 * @param deptList	多机构
	 * @param values[0]	任务ID
	 * @return
	 */
	public List getListBbid(String hql,List deptList,Object ... values){
		List list = new ArrayList();
		Query query=getSession().createQuery(hql);
		query.setParameter("rwid", values[0]);
		// setParameterList expands deptList into the HQL's :listDept collection parameter,
		// typically used in an IN clause.
		query.setParameterList("listDept", deptList);
		if (query != null) {
			list = query.list();
		}
		return list;
	}
	
	/**
	 * 按任务ID查询
	 * @param hql
	 * @param rwId
	 * @return
	 */
	public List findRwbBy(String hql,String rwId){
		List list = new ArrayList();
		Query query=getSession().createQuery(hql);
		// The HQL must declare a :rwid parameter, or Hibernate rejects the binding.
		query.setParameter("rwid", rwId);
		if (query != null) {
			list = query.list();
		}
		return list;
	}
}
