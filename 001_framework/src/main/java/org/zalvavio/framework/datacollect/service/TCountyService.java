/*
 * Declares the service for TRegion records: single lookups, paging, filtered lists, single and
 * bulk deletes, deleting every row, and decide1. decide1 takes a parent id and a task id and
 * returns an int.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TCountyService {

	public TRegion getById(String id);
	
	public Page findPage(Page page, List<PropertyFilter> filterList);
	
	public List<TRegion> find(List<PropertyFilter> filterList);
	
	public void deleteAll();
	
	public void save(TRegion TRegion);
	
	public void update(TRegion TRegion);
	
	public void deleteById(String id);
	
	public void delete(List<String> list);
	
	public List<TRegion> getList();
	
	/**
	 * 判断市级上报之前，县区必须上报
	 */
	public int decide1(String paremtId,String taskId);
	
}
