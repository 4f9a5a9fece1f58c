/*
 * Service contract for TFlowSjlzrz log entries with the same CRUD and paging set as the other flow
 * services: lookup and delete by id or id list, save, update and single-property search.
 */
package org.zalvavio.framework.flow.service;

import java.util.List;

import org.zalvavio.framework.flow.domain.TFlowSjlzrz;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TFlowSjlzrzService {

	public TFlowSjlzrz getById(String id);

	public void deleteById(String id);

	public Page findPage(final Page page, final List<PropertyFilter> filters);

	public Page findPage(final Page page, String hql, Object... values);

	public void save(TFlowSjlzrz tflowSjlzrz);

	public void delete(final List<String> ids);

	public TFlowSjlzrz findUniqueBy(final String propertyName, final String value);

	public void update(TFlowSjlzrz tflowSjlzrz);
	
}
