/*
 * Repository for TXtglXxtx entities that adds one bulk delete to the operations inherited from
 * HibernateDao.
 */
package org.zalvavio.framework.xtgl.dao;

import org.hibernate.Query;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.xtgl.domain.TXtglXxtx;
import org.springframework.stereotype.Repository;

/**
 * 系统通知<br>
 * <code>表名：T_XTGL_XXTX<br></code> 
 * <code>主键字段：id<br></code> 
 */
@Repository
@SuppressWarnings("unchecked")
public class TXglXxtxDao extends HibernateDao<TXtglXxtx, String> {
	/**
	 * Runs one HQL bulk delete that removes every row whose xxbt and xxfssj both equal the given
	 * strings exactly, and removes nothing when none match. Entities already loaded in the session
	 * are not updated by it.
	 */
	public void delete(String xxbt,String xxfssj){
		Query query = getSession().createQuery("delete TXtglXxtx t where t.xxbt = :xxbt and t.xxfssj = :xxfssj");
		query.setString("xxbt", xxbt);
		query.setString("xxfssj", xxfssj);
		query.executeUpdate();

	}
	
}
