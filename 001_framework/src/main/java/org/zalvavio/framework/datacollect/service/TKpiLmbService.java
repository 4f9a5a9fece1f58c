/*
 * Declares the service for TKpiLmb records. Beside the usual lookup, paging and editing, it offers
 * home-page entries, key-value pairs for a drop-down list, lookup by bzmc and a free query method.
 * Only the methods added beyond lookup, paging and editing, plus save, declare Exception.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.bean.KeyValueBean;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TKpiLmbService {

	/**
	 * Selects only rows whose sfyx is the string '0', for the bound tkpizbxx id.
	 */
	public static String lmbHql = "FROM TKpiLmb where sfyx='0' and tkpizbxx.id=?";
	
	public TKpiLmb getById(String id);
	
	public void deleteById(String id);
	
	public Page findPage(Page page, List<PropertyFilter> filterList);
	
	public void save(TKpiLmb report) throws Exception;
	
	public void delete(List<String> list);

	public boolean findUniqueBy(String propertyName, String value);

	public void update(TKpiLmb report);
	
	public List<TKpiLmb> getLmbByIsHome()throws Exception;
	
	//用于报告类型的下拉列表
	public List<KeyValueBean> findColumnList () throws Exception;
	
	//根据中英文专业名称获取列名
	public List<TKpiLmb> findLmb(String bzmc) throws Exception;
	
	//获取用于下拉列表的指标
	public List<TKpiLmb> getLmb(String object_name, Object... values) throws Exception;
	
}
