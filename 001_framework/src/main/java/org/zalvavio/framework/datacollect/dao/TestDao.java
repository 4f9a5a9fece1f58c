/*
 * Spring repository giving the Test entity, keyed by String, only the inherited HibernateDao
 * operations.
 */
package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.datacollect.domain.Test;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class TestDao  extends HibernateDao<Test, String> {

}
