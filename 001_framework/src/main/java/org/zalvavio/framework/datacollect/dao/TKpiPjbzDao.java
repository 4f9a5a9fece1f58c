package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.datacollect.domain.TKpiPjbz;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * <p>标题：TKpiPjbz Dao层</p>
 */
@Repository
public class TKpiPjbzDao extends HibernateDao<TKpiPjbz, String>{

}
