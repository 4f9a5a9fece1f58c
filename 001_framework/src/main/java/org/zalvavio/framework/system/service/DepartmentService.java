/*
 * Declares department operations: lookup, paging, save and update, existence checks, bulk deletion
 * by id, listing by type, a JSON tree string and HQL queries.
 */
package org.zalvavio.framework.system.service;

import java.util.List;

import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.domain.security.Department;

public interface DepartmentService {
	/**
	 * Picks the departments referenced by UserDepControl rows for one login name, which is passed
	 * as the only positional parameter.
	 */
	public static final String STRHQLBYLOGINNAME = "from Department where id in( select department.id from UserDepControl where loginName=?) ";
	public Department getById(String id);
	public void deleteById(String id);
	public Page findPage(Page page, List<PropertyFilter> filters);
    
	public void save(Department entity);
	public void update(Department entity);
	
	public boolean exists(String attName, String value);
	public void delete(List<String> checks);

	public List<Department> listByType(String type);
	
	public List<Department> findAll();
	/**
	 * Returns the department tree as a JSON array string.
	 */
	public String listTojson();
	public List<Department> getbyLoginName(String hql,String loginName);
	
	public List<Department> getDepList();
	
    public List<Department> getList(String hql, Object ...obj) ;
}
