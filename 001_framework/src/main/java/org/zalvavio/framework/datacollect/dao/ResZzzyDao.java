/*
 * Spring repository for ResZzzy entities with String ids; all its behaviour comes from the
 * inherited HibernateDao.
 */
package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.datacollect.domain.ResZzzy;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class ResZzzyDao extends HibernateDao<ResZzzy, String> {
}
