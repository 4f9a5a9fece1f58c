/*
 * Hibernate data access for Department, whose update empties the session before saving the given
 * entity.
 */
package org.zalvavio.framework.dao.security;

import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.domain.security.Department;
import org.springframework.stereotype.Repository;

/**
 * 部门数据处理类.
 */
@SuppressWarnings("serial")
@Repository
public class DepartmentDao extends HibernateDao<Department, String> {
	@Override
	public void update(Department entity){
		// Detaches every entity this session has loaded before the save runs.
		this.getSession().clear();
		this.save(entity);
	}
}
