/*
 * Gives Hibernate access to XzEmployee entities with String ids. It adds one method that runs a
 * caller-built HQL update or delete in the current session.
 */
package org.zalvavio.framework.datacollect.dao;

import org.hibernate.HibernateException;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.XzEmployee;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class XzEmployeeDao  extends HibernateDao<XzEmployee, String>{

	/**
	 * Runs an HQL update or delete. A HibernateException is logged and rethrown to the caller.
	 */
	public void executeSQL(String hql){
		try{
			// executeUpdate runs the statement at once against the database, and the affected row
			// count is discarded.
			this.getSession().createQuery(hql).executeUpdate();
		}catch (HibernateException e){
			// The log entry records the current user name and IP from PFWSecurityUtils before the
			// exception propagates.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在XzEmployeeDao类executeSQL方法。异常为:"+e.getMessage());
			throw e;
		}
	}
}
