package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.datacollect.domain.TKpiFlb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * <p>标题：TKpiFlb Dao层</p>
 */
@Repository
public class TKpiFlbDao extends HibernateDao<TKpiFlb, String>{

}
