/*
 * Service contract for TFlowLcpz flow definitions, offering id, property and full-list lookups,
 * paging, save and update, and delete by one id or by a list.
 */
package org.zalvavio.framework.flow.service;

import java.util.List;

import org.zalvavio.framework.flow.domain.TFlowLcpz;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TFlowLcpzService {

	public TFlowLcpz getById(String id);

	public void deleteById(String id);

	public Page findPage(final Page page, final List<PropertyFilter> filters);

	public Page findPage(final Page page, String hql, Object... values);

	public void save(TFlowLcpz tflowLcpz);

	public void delete(final List<String> ids);

	/**
	 * There are two getywsplcpz overloads: this one matches a property using a
	 * PropertyFilter.MatchType, and the other runs a query string with positional params.
	 */
	public List<TFlowLcpz> getywsplcpz(final String propertyName, final Object value, final PropertyFilter.MatchType matchType);

	public List<TFlowLcpz> getywsplcpz(String sql,Object... params);

	public List<TFlowLcpz> getAll();

	public TFlowLcpz findUniqueBy(final String propertyName, final String value);

	public void update(TFlowLcpz tflowLcpz);
	
}
