/*
 * Declares resource operations: lookup, filtered paging, save, update and delete, menu and parent
 * queries, and a check on a resource value. It also declares gxsjcdsq, which takes a resource with
 * a list of role ids, and getcdjson, which returns a String for a journal id.
 */
package org.zalvavio.framework.service.security;

import java.util.List;

import org.zalvavio.framework.domain.security.Resource;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 资源服务层.
 */
public interface ResourceService {


	public Resource getById(String id);

	public void deleteById(String id) ;

	public Page findPage(final Page page, final List<PropertyFilter> filters);

	public void save(Resource resource);

	/**
	 * Several queries here return raw Lists, so callers cast the elements themselves.
	 */
	public List getMenus(String superID);

	public List getAllUrlMenus();
	public boolean existsValue(String resValue);

	public List findValidActionsByValue(String value);

	public void delete(List<String> ids);
	public List getParents(String id);

	public List findAll();

	public void update(Resource resource);

	public void gxsjcdsq(Resource resource, List<String> roleIds);

	public String getcdjson(String journalId) ;
}
