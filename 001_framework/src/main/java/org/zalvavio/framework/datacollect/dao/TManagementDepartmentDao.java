package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.datacollect.domain.TManagementDepartment;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * 
* 主管部门dao 
 */
@Repository
public class TManagementDepartmentDao extends HibernateDao<TManagementDepartment, String> {
}
