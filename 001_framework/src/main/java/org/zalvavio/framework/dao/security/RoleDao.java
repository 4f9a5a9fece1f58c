/*
 * Queries and deletes roles through HQL and native SQL on the role, user-role and role-authority
 * tables. Lookups filter by name, user type or id. The decide methods count conflicting rows for a
 * value and skip the edited row when an id is given. Deletion first unlinks the role from every
 * user holding it, then removes it.
 */
package org.zalvavio.framework.dao.security;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.domain.security.Role;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * 角色DAO类
 */
@Repository
public class RoleDao extends HibernateDao<Role, String> {

	/**
	 * 获得角色ID的方法
	 * 
	 * @param name
	 *            角色名
	 * @return List<String>
	 */
	@SuppressWarnings("unchecked")
	public List<String> getRoleIdByName(String name) {
		SQLQuery sq = getSession().createSQLQuery(
				"select ID from PFW_T_Role where name= ? ");
		sq.setString(0, name);

		return sq.list();
	}

	/**
	 * 删除角色的方法
	 * 
	 * @param id
	 *            主键
	 */
	@Override
	public void delete(String id) {

		// The loaded instance is what each user's role list holds, so it serves both the removal
		// below and the final delete.
		Role role = get(id);
		List<User> users = createQuery(
				"select u from User u left join u.roleList r where r.id=?",
				role.getId()).list();
		// Each user found drops the role before super.delete, so no loaded user still lists a role
		// being deleted.
		for (User u : users) {
			u.getRoleList().remove(role);
		}
		super.delete(role);
	}

	/**
	 * 获取角色列表
	 * 
	 * @param userType
	 *            角色类型
	 * @return 角色列表
	 */
	public List<Role> getList(String userType) {
		Query sq = getSession().createQuery(
				"from Role r where r.userType=?");
		sq.setString(0, userType);

		return sq.list();
	}
	/**
	 * 获取角色列表
	 * 
	 * @param userType
	 *            角色类型
	 * @return 角色列表
	 */
	public List<Role> getRoleList(String userType) {
		// Same userType filter as getList, written without an alias; both return Role entities
		// mapped by HQL.
		Query sq = getSession().createQuery(
				" FROM Role where userType=?");
		sq.setString(0, userType);
		
		return sq.list();
	}
	/**
	 * 获得角色列表的方法
	 * 
	 * @param userType
	 *            用户类型
	 * @return List
	 */
	public List getList1(String userType) {
		// Native SQL with no entity mapping, so rows come back untyped rather than as Role
		// objects.
		SQLQuery sq = getSession().createSQLQuery(
				"select * from PFW_T_ROLE where user_type=?");
		sq.setString(0, userType);

		return sq.list();
	}

	/**
	 * 判断岗位代码是否重复，返回重复的记录数
	 * 
	 * @param jsdm
	 *            岗位代码
	 * @return Integer
	 */
	@SuppressWarnings("unchecked")
	public int decide2(String jsdm, String id) {
		// A null id counts every role with this jsdm; a non-null id skips that row, so checking
		// role r1 against a code only r1 uses returns 0.
		if (id == null) {

			SQLQuery sq = getSession().createSQLQuery(
					"select id from PFW_T_ROLE where jsdm=?");
			sq.setString(0, jsdm);
			List<String> ids = sq.list();
			return ids.size();
		} else {

			SQLQuery sq = getSession().createSQLQuery(
					"select id from PFW_T_ROLE where jsdm=? and id!=?");
			sq.setString(0, jsdm);
			sq.setString(1, id);
			List<String> ids = sq.list();
			return ids.size();
		}

	}

	/**
	 * 判断角色名称是否重复，返回重复的记录数
	 * 
	 * @param name
	 *            角色名称
	 * @return Integer
	 */
	@SuppressWarnings("unchecked")
	public int decide3(String name, String id) {
		if (id == null) {

			SQLQuery sq = getSession().createSQLQuery(
					"select id from PFW_T_ROLE where name=?");
			sq.setString(0, name);
			List<String> ids = sq.list();
			return ids.size();
		} else {

			SQLQuery sq = getSession().createSQLQuery(
					"select id from PFW_T_ROLE where name=? and id!=?");
			sq.setString(0, name);
			sq.setString(1, id);
			List<String> ids = sq.list();
			return ids.size();
		}

	}

	/**
	 * 执行sql语句查询角色，只绑定第一个参数
	 * 
	 * @param sql
	 *            sql语句
	 * @return List
	 */
	@SuppressWarnings("unchecked")
	public List<Role> selInOrNot(String sql, Object... obj) {
		SQLQuery query = getSession().createSQLQuery(sql);
		// Only obj[0] is bound, as its string form, to the first placeholder; any further
		// arguments are ignored.
		if (obj != null && obj.length > 0) {
			query.setString(0, obj[0].toString());
		}
		return query.list();
	}

	@SuppressWarnings("unchecked")
	public List getAuthorityNameById(String id) {
		// Returns the user's roles whose name matches the like pattern; the inner join with
		// PFW_T_User keeps only user-role rows whose user exists.
		SQLQuery query = getSession()
				.createSQLQuery(
						"select * from PFW_T_ROLE where id in ( "
								+ " select ROLE_ID from PFW_T_USER_ROLE r inner join PFW_T_User u on u.id = r.user_id where r.user_ID = ? ) and name like '%系统管理员%' ");
		query.setString(0, id);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	public List authorityByRoleId(String roleId) {
		SQLQuery query = getSession()
				.createSQLQuery(
						"select AUTHORITY_ID from PFW_T_ROLE_AUTHORITY where role_id=?");
		query.setString(0, roleId);
		return query.list();
	}

	/**
	 * 获取角色名称
	 * 
	 * @param roleIdList
	 *            角色ID列表
	 * @return List<String>
	 */
	@SuppressWarnings("unchecked")
	public List<String> getRoleNameById(List<String> roleIdList) {
		StringBuffer sql = new StringBuffer(
				"Select name from pfw_t_role where id in(");
		for (String roleId : roleIdList) {
			sql.append("?,");
		}
		// Drops the trailing comma left by the loop, so two ids give in(?,?).
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		SQLQuery query = getSession().createSQLQuery(sql.toString());
		// Placeholders are bound in list order, position i to roleIdList.get(i).
		for (int i = 0; i < roleIdList.size(); i++) {
			query.setString(i, roleIdList.get(i));
		}
		List<String> names = query.list();
		// An empty result comes back as null rather than an empty list, so callers must check for
		// null.
		if (names != null && names.size() > 0) {
			return names;
		} else {
			return null;
		}
	}
}
