/*
 * Loads url-type resources with their authority lists fetched, ordered by position ascending.
 */
package org.zalvavio.framework.dao.security;

import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.domain.security.Resource;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * 资源DAO类
 */
@Repository
public class ResourceDao extends HibernateDao<Resource, String> {

	/**
	 * 取得所有带有权限标识资源的方法
	 * 
	 * @return List
	 */
	public List<Resource> getUrlResourceWithAuthorities() {
		Query query = createQuery(
				"from Resource r left join fetch r.authorityList "
						+ "WHERE r.resourceType=? ORDER BY r.position ASC",
				"url");

		// The fetch join yields one row per linked authority, so a resource repeats; the query
		// passes through distinct before listing.
		return distinct(query).list();
	}
}
