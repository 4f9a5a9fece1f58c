/*
 * Spring repository for Listener entities keyed by String ids, using only the operations inherited
 * from HibernateDao.
 */
package org.zalvavio.framework.listener.dao;

import org.zalvavio.framework.listener.domain.Listener;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class ListenerDao extends HibernateDao<Listener,String> {

}
