/*
 * Declares the CRUD, lookup and search operations for TVersion records, including an availability
 * list and a uniqueness check on one property.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TVersion;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TVersionService {
	/**
	 * Matches every version except the one whose id is bound. It needs exactly one parameter.
	 */
	static final String hqlStr="from TVersion a where a.id!=? ";
	public TVersion getById(String bbid);
	public Page findPage(final Page page, final List<PropertyFilter> filters);
	public List<TVersion> find(List<PropertyFilter> filters);
	public void save(TVersion pst);
	public void update(TVersion pst);
	public void deleteById(String id);
	public void delete(List<String> bbids);
	public List<TVersion> getTversion(String propertyName, Object value,PropertyFilter.MatchType matchType);
	/**
	 * The parameter name hqlStr hides the constant inside this method, so callers pass the query
	 * string, often this constant, explicitly.
	 */
	public List<TVersion> getTversion(String hqlStr,Object ...values);
	public boolean findUniqueBy(String propertyName, String value);
	public List<TVersion> getAll();
	// 得到可用版本类别
	public List<TVersion> getList();
}
