/*
 * Spring repository for Treportdata11123 entities keyed by String, with no methods beyond those of
 * HibernateDao.
 */
package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.datacollect.domain.Treportdata11123;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata11123Dao extends HibernateDao<Treportdata11123, String>{
	
}
