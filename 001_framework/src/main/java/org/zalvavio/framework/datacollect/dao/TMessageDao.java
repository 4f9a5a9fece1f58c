package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.datacollect.domain.TMessage;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * 站内消息dao
 */
@Repository
public class TMessageDao extends HibernateDao<TMessage, String> {
    
}
