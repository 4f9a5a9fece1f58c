/*
 * Spring repository that gives UserDataControl entities with String keys the inherited
 * HibernateDao data access.
 */
package org.zalvavio.framework.xtgl.dao;

import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.xtgl.domain.UserDataControl;
import org.springframework.stereotype.Repository;

@Repository
@SuppressWarnings("unchecked")
public class UserDataControlDao extends HibernateDao<UserDataControl, String> {

}
