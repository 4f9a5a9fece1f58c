/*
 * Spring repository that gives Dict entities with String keys the generic data access of
 * HibernateDao.
 */
package org.zalvavio.framework.xtgl.dao;

import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.xtgl.domain.Dict;
import org.springframework.stereotype.Repository;

@Repository
@SuppressWarnings("unchecked")
public class DictDao  extends HibernateDao<Dict, String> {
	
}
