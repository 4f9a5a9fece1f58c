/*
 * Repository bean that inherits HibernateDao for XuHao entities with String keys and adds no
 * members.
 */
package org.zalvavio.framework.datacollect.dao.table;

import org.zalvavio.framework.datacollect.domain.table.XuHao;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class XuHaoDao extends HibernateDao<XuHao,String> {

}
