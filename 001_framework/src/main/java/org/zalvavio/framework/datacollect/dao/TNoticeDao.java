package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.datacollect.domain.TNotice;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * 
* 通知的dao 
 */
@Repository
public class TNoticeDao extends HibernateDao<TNotice, String> {
	
}
