/*
 * Service contract for Xtsjqxywfl records. It covers id lookup, save, update, delete by id or id
 * list, full listing and PropertyFilter queries.
 */
package org.zalvavio.framework.xtgl.service;

import java.util.List;

import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.domain.Xtsjqxywfl;

@SuppressWarnings("unchecked")
public interface XtsjqxywflService {
	
	public Xtsjqxywfl getById(String id);
	

		
	public Page findPage(Page page, List<PropertyFilter> filters);
	/**
	 * Takes the same filters as findPage, but every match comes back in one unpaged list.
	 */
	public List<Xtsjqxywfl> find(List<PropertyFilter>  filters);

	public void save(Xtsjqxywfl entity);
	public void update(Xtsjqxywfl entity);
	
	public void deleteById(String id);
	public void delete(List<String> ids);

	public List<Xtsjqxywfl> findAll();

}
