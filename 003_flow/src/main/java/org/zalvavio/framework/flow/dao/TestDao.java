/*
 * Spring repository for Test entities, registered as bean flowTestDao rather than the default
 * testDao; every operation is inherited from HibernateDao.
 */
package org.zalvavio.framework.flow.dao;

import org.zalvavio.framework.flow.domain.Test;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository("flowTestDao")
public class TestDao extends HibernateDao<Test, String>{

	
	
}
