/*
 * Gives Spring-managed Hibernate persistence for TonetableYewuk records with String ids,
 * inheriting every operation from HibernateDao.
 */
package org.zalvavio.framework.onetable.dao;

import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.onetable.domain.TonetableYewuk;
import org.springframework.stereotype.Repository;

@Repository
public class TonetableYewukDao extends HibernateDao<TonetableYewuk, String> {

}
