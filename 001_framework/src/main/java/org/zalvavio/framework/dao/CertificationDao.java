package org.zalvavio.framework.dao;

import org.zalvavio.framework.domain.Certification;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * 认证DAO类
 */
@Repository
public class CertificationDao extends HibernateDao<Certification, String> {
 


}
