/*
 * Declares the operations on employee records (XzEmployee): lookup by id, filtered paging, batch
 * delete by a list of ids, save, update and a full listing.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.XzEmployee;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 职工信息
 *
 */
public interface XzEmployeeService {

	/**
	 * 根据id获取信息
	 * @param id
	 * @return
	 */
	public XzEmployee getById(String id);
	
	/**
	 * 条件分页查询
	 * @param page
	 * @param filters
	 * @return
	 */
	public Page findPage(Page page, List<PropertyFilter> filters);
	
	/**
	 * 批量删除
	 * 
	 */
	public void deleteByIds(List<String> ids);

	public void update(XzEmployee xzEmployee);

	public void save(XzEmployee xzEmployee);

	/**
	 * Returns every record, without filter or paging.
	 */
	public List<XzEmployee> findAll();
	
}
