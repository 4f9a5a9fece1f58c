/*
 * Runs a raw SQL string through the current Hibernate session and returns the result rows as an
 * untyped list.
 */
package org.zalvavio.framework.dao;

import java.util.List;

import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * 序列DAO类: 执行取序列值的SQL.
 */
@Repository
public class SequenceDao extends HibernateDao<Object, String> {

	public List getListBySql(String sql) {
		return getSession().createSQLQuery(sql).list();
	}
}
