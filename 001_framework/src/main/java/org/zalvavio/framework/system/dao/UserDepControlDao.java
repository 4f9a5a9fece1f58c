/*
 * Hibernate data access for UserDepControl. Its update empties the session before saving. Two
 * helpers run HQL supplied by the caller: one binds a list of department ids to a named parameter,
 * and the other binds strings to positional parameters.
 */
package org.zalvavio.framework.system.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.xtgl.domain.UserDepControl;
import org.springframework.stereotype.Repository;

/**
 * 用户部门权限数据处理类.
 */
@SuppressWarnings("serial")
@Repository("systemUserDepControlDao")
public class UserDepControlDao extends HibernateDao<UserDepControl, String> {
	
	@Override
	public void update(UserDepControl entity){
		this.getSession().clear();
		this.save(entity);
	}
	
	public List<User> getUserByDept(String hql,List<String> deptList) {
		List<User> list = new ArrayList<User>();
		Query query = this.getSession().createQuery(hql);
		// The HQL must declare :dptList, and each list element becomes one value of its IN clause.
		query.setParameterList("dptList", deptList);
		if (query != null) {
			list = query.list();
		}
		return list;
	}
	
	public List<UserDepControl> getUserDepControl(String hql, String ... values) {
		List<UserDepControl> list = new ArrayList<UserDepControl>();
		Query query = this.getSession().createQuery(hql);
		if (values != null) {
			// Value i fills the i-th ? placeholder, counting from zero.
			for (int i = 0; i < values.length; i++) {
				query.setString(i, values[i]);
			}
		}
		if (query != null) {
			list = query.list();
		}
		
		return list;
	}
}
