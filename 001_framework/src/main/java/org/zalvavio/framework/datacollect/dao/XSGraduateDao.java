/*
 * Provides Hibernate persistence for XSGraduate entities with String ids, relying only on
 * inherited HibernateDao operations.
 */
package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.datacollect.domain.XSGraduate;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class XSGraduateDao extends HibernateDao<XSGraduate, String>{

}
