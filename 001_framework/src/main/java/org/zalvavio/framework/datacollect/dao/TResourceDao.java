/*
 * Spring repository for TResource keyed by String id, relying only on the operations HibernateDao
 * provides.
 */
package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.datacollect.domain.TResource;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class TResourceDao extends HibernateDao<TResource, String> {
}
