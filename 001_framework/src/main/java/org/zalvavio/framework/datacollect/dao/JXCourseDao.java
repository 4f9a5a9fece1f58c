/*
 * Spring repository for JXCourse entities with String ids; all its behaviour comes from the
 * inherited HibernateDao.
 */
package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.datacollect.domain.JXCourse;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class JXCourseDao extends HibernateDao<JXCourse, String> {
}
