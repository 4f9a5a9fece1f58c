package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.datacollect.domain.TKpiZbpj;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * <p>标题：TKpiZbpj Dao层</p>
 */
@Repository
public class TKpiZbpjDao extends HibernateDao<TKpiZbpj, String>{

}
