package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.datacollect.domain.TKpiJsgz;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * <p>标题：TKpiJsgz Dao层</p>
 */
@Repository
public class TKpiJsgzDao extends HibernateDao<TKpiJsgz, String>{

}
