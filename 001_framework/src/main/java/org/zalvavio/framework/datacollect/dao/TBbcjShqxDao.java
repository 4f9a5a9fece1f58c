/*
 * Spring repository over TBbcjShqx whose one method runs caller-supplied HQL with positional
 * values.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TBbcjShqx;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class TBbcjShqxDao extends HibernateDao<TBbcjShqx, String> {

	/**
	 * The elements are strings only if the HQL selects a single string column.
	 */
	public List<String> getIdList(String hql, Object... values) {
		return find(hql, values);
	}
}
