/*
 * Declares the service for TKpiFlb records with lookup, paging, save, update and delete. It has
 * two list methods: getAll returns typed records, while findAll takes a zbid, returns a raw list
 * and declares Exception.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TKpiFlb;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TKpiFlbService {
	
	public TKpiFlb getById(String id);
	
	public void deleteById(String id);
	
	public Page findPage(Page page, List<PropertyFilter> filterList);
	
	public void save(TKpiFlb report);
	
	public void delete(List<String> list);

	public boolean findUniqueBy(String propertyName, String value);

	public void update(TKpiFlb report);
	
	public List findAll(String zbid) throws Exception;

	public List<TKpiFlb> getAll();
	
}
