/*
 * Runs native SQL on the authority table for uniqueness checks and role lookups. Both counting
 * methods take an optional id: null counts every row holding the value, while a non-null id leaves
 * that row out so an edited record is not counted against itself.
 */
package org.zalvavio.framework.dao.security;

import java.util.List;

import org.hibernate.SQLQuery;
import org.zalvavio.framework.domain.security.Authority;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * 权限DAO类
 */
@Repository
public class AuthorityDao extends HibernateDao<Authority, String> {
	/**
	 * 判断权限名称是否唯一的方法
	 * 
	 * @param displayName
	 *            权限名称
	 * @param id
	 *            权限id
	 * @return int
	 */
	@SuppressWarnings("unchecked")
	public int decide2(String displayName, String id) {
		// A null id means a record not yet saved, so any row with this display name counts; with
		// id "a1", a match only on row "a1" gives 0, so a non-zero result signals a duplicate.
		if (id == null) {
			SQLQuery sq = getSession()
					.createSQLQuery(
							"select id from PFW_T_AUTHORITY where DISPLAYNAME=?");
			sq.setString(0, displayName);
			List<Authority> users = sq.list();
			return users.size();
		} else {
			SQLQuery sq = getSession()
					.createSQLQuery(
							"select id from PFW_T_AUTHORITY where DISPLAYNAME=? and id!=?");
			sq.setString(0, displayName);
			sq.setString(1, id);
			List<Authority> users = sq.list();
			return users.size();
		}
	}

	/**
	 * 判断权限标识是否唯一的方法
	 * 
	 * @param name
	 *            权限标识
	 * @param id
	 *            权限id
	 * @return int
	 */
	@SuppressWarnings("unchecked")
	public int decide3(String name, String id) {

		// Same counting rule as decide2, applied to the NAME column instead of DISPLAYNAME.
		if (id == null) {

			SQLQuery sq = getSession().createSQLQuery(
					"select id from PFW_T_AUTHORITY where NAME=?");
			sq.setString(0, name);
			List<Authority> users = sq.list();
			return users.size();
		} else {

			SQLQuery sq = getSession().createSQLQuery(
					"select id from PFW_T_AUTHORITY where NAME=? and id!=?");
			sq.setString(0, name);
			sq.setString(1, id);
			List<Authority> users = sq.list();
			return users.size();
		}
	}

	/**
	 * 获取角色拥有的权限列表
	 * 
	 * @param roleId
	 *            角色id
	 * @return 权限列表
	 */
	@SuppressWarnings("unchecked")
	public List<Authority> getAdminAuthority(String roleId) {
		// The subquery collects the authority ids linked to roleId in PFW_T_ROLE_AUTHORITY, so an
		// unknown role gives an empty list.
		SQLQuery sq = getSession()
				.createSQLQuery(
						" select * from PFW_T_AUTHORITY where id in"
								+ " (  select AUTHORITY_ID from PFW_T_ROLE_AUTHORITY where role_id=? )");
		sq.setString(0, roleId);
		return sq.list();
	}
}
