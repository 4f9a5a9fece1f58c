/*
 * Declares department operations: lookup by id, filtered paging, save, update, single and batch
 * delete, a boolean check on an id and parent id, listing by type or in full, and two
 * String-returning list forms.
 */
package org.zalvavio.framework.service.security;

import java.util.List;

import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 部门服务层.
 */
public interface DepartmentService {



	public Department getById(String id);

	public void deleteById(String id);

	public Page findPage(final Page page, final List<PropertyFilter> filters);

	public void save(Department department);

	public void update(Department department);

	public boolean exists(String id, String parentId);

	public void delete(List<String> ids);

	public List<Department> listByType(String type);

	public List<Department> findAll();

	public String listTojson();

	public String listTojsonforztree();

	public List<Department> getDepList();
}
