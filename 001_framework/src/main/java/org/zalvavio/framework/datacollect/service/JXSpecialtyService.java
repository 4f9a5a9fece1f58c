/*
 * Declares paged and unpaged lookups, save, update and a varargs query over JXSpecialty. findPage
 * takes and returns a Page, while find returns a plain List for the same PropertyFilter list.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.JXSpecialty;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * <p>
 * 专业Bo
 * </p>
 */
public interface JXSpecialtyService {
	/**
	 * 分页查询
	 * 
	 * @param page
	 * @param filtters
	 */
	public Page findPage(Page page, List<PropertyFilter> filtters);

	public List<JXSpecialty> find(List<PropertyFilter> filtters);

	public void save(JXSpecialty BbcjShrzb);

	public void update(JXSpecialty BbcjShrzb);

	public List<JXSpecialty> getList(String string, Object... params);

}
