/*
 * Declares the authority service contract: fetching all or by id, filtered paging, saving,
 * updating, deleting by one id or by an id list, two int-returning checks on a name and an id, and
 * a lookup of Authority objects by role id.
 */
package org.zalvavio.framework.service.security;

import java.util.List;

import org.zalvavio.framework.domain.security.Authority;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 权限服务层.
 */
public interface AuthorityService {

	public List<Authority> getAll();

	public Authority getById(String id);

	public void deleteById(String id);

	public Page findPage(final Page page, final List<PropertyFilter> filters);

	public void save(Authority authority);

	public void update(Authority authority);

	public void delete(List<String> ids);

	public int decide1(String displayName, String id);

	public int decide2(String name, String id);

	public List<Authority> getAdminAuthority(String roleId);
}
