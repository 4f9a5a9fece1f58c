/*
 * Plain repository for TBbpzBbxx entities; all its behaviour comes from the generic HibernateDao.
 */
package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.datacollect.domain.TBbpzBbxx;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class TBbpzBbxxDao extends HibernateDao<TBbpzBbxx, String> {

}
