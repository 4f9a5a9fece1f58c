/*
 * Provides Hibernate persistence for XSStudent entities with String ids, relying only on inherited
 * HibernateDao operations.
 */
package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.datacollect.domain.XSStudent;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class XSStudentDao  extends HibernateDao<XSStudent, String>{

}
