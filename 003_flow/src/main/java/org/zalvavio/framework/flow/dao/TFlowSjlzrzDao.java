/*
 * Spring repository for TFlowSjlzrz entities with String keys; it adds nothing, so every operation
 * is inherited from HibernateDao.
 */
package org.zalvavio.framework.flow.dao;

import org.zalvavio.framework.flow.domain.TFlowSjlzrz;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class TFlowSjlzrzDao extends HibernateDao<TFlowSjlzrz, String>{

	
	
}
