/*
 * Declares the CRUD operations on graduate records (XSGraduate), along with filtered and paged
 * search.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.XSGraduate;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface XSGraduateService {
	public XSGraduate getById(String Id);
	
	public Page findPage(final Page page, final List<PropertyFilter> filters);
	
	public List<XSGraduate> find(List<PropertyFilter> filters);
	
	public void save(XSGraduate pst);

	public void update(XSGraduate pst);

	public void deleteById(String id);
	
	/**
	 * Runs any HQL with positional parameters; each ? is bound in order from params.
	 */
	public List<XSGraduate> getList(String strHql, Object... params);

	public void delete(List<String> tasklist);	
}
