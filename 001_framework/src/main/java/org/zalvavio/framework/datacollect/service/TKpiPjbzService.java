/*
 * Declares the service for TKpiPjbz records that belong to a tkpizbxx, with the same query pattern
 * as TKpiJsgzService. strHqlSelectSfyx binds sfyx, the tkpizbxx id and then an id to leave out.
 * strHqlSelectSfyxid binds only the first two, so it returns that row as well.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TKpiPjbz;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TKpiPjbzService {
	/**
	 * 根据ID查询记录SQL语句
	 */
	public static String strHqlSelect="from TKpiPjbz a where a.tkpizbxx.id=? ";
	/**
	 * 查询除去显示指标外其他指标
	 */
	public static String strHqlSelectSfyx="from TKpiPjbz a where a.sfyx=? and a.tkpizbxx.id=? and a.id!=?";
	/**
	 * 查询除去显示指标外其他指标
	 */
	public static String strHqlSelectSfyxid="from TKpiPjbz a where a.sfyx=? and a.tkpizbxx.id=?";
	
	public TKpiPjbz getById(String id);
	
	public void deleteById(String id);
	
	public Page findPage(Page page, List<PropertyFilter> filterList);
	
	public Page findPage(Page page, String object_name, Object... values);
	
	public void save(TKpiPjbz TKpiPjbz);
	
	public void delete(List<String> list);

	public boolean findUniqueBy(String propertyName, String value);

	public void update(TKpiPjbz TKpiPjbz);
	
	public List<TKpiPjbz> getTKpiPjbz(String object_name, Object... values);
	
}
