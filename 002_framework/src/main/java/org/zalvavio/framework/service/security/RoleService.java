/*
 * Declares role operations: fetching all of a given class or one by id, filtered paging, save,
 * update and delete, and two int-returning checks on a login name and an id. It also declares role
 * lists by user type and lookups that map role ids to names.
 */
package org.zalvavio.framework.service.security;

import java.util.List;

import org.zalvavio.framework.domain.security.Role;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 角色服务层.
 */
public interface RoleService {

	public List<Role> getAll(Class<Role> clazz);

	public Role getById(String id);

	public Page findPage(final Page page, final List<PropertyFilter> filters);

	public void save(Role role);

	public void deleteById(String id);

	public void delete(List<String> ids);

	public void update(Role role);

	public List<String> getRoleIdByName(String name);

	public int decide1(String loginname, String id);

	public int decide2(String loginname, String id);

	public List<Role> getList(String userType);

	public List<Role> getRoleList(String userType);

	public List getList1(String userType);

	public List getAuthorityNameById(String id);

	/**
	 * Takes a list of role ids and gives back a list of Strings, unlike the single-id lookups
	 * above.
	 */
	public List<String> getRoleNameById(List<String> roleIdList);
}
