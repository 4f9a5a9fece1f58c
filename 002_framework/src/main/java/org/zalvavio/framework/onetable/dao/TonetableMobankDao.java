/*
 * Gives Spring-managed Hibernate persistence for TonetableMobank records with String ids,
 * inheriting every operation from HibernateDao.
 */
package org.zalvavio.framework.onetable.dao;

import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.onetable.domain.TonetableMobank;
import org.springframework.stereotype.Repository;

@Repository
public class TonetableMobankDao extends HibernateDao<TonetableMobank, String> {

}
