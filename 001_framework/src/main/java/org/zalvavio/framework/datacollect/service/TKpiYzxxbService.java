/*
 * Declares the service for TKpiYzxxb records, each under a tkpizbxx. Some of its query strings use
 * named parameters, :zbid and the list :yzidList, instead of positional ones. strHqlSelectYsy and
 * strSqlSelectYz differ only in "not in" versus "in" over that list. The two native SQL strings
 * read yzxxb_id from the join tables tkpi_lmxspz_yzxxb and tkpi_xspz_yzxxb, keyed by lmxspz_id and
 * xspz_id.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TKpiYzxxb;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TKpiYzxxbService {
	/**
	 * 根据ID查询记录SQL语句
	 */
	public static String strHqlSelect="from TKpiYzxxb a where a.tkpizbxx.id=? ";
	/**
	 * 查询除了图表指标配置后维护的因子
	 */
	public static String strHqlSelectYsy="from TKpiYzxxb a where a.tkpizbxx.id=:zbid and a.id not in(:yzidList) ";
	/**
	 * 查询指标下所有的因子
	 */
	public static String strHqlSelectYsy1="from TKpiYzxxb a where a.tkpizbxx.id=:zbid ";
	/**
	 * 查询 左列指标下配置的因子id
	 */
	public static String strSqlSelectYzid="select a.yzxxb_id from tkpi_lmxspz_yzxxb a where a.lmxspz_id=?";
	/**
	 * 查询 图表指标下配置的因子id
	 */
	public static String strSqlSelectid="select a.yzxxb_id from tkpi_xspz_yzxxb a where a.xspz_id=?";
	/**
	 * 查询 所有因子
	 */
	public static String strSqlSelectYz="from TKpiYzxxb a where a.tkpizbxx.id=:zbid and a.id in(:yzidList) ";
	
	
	public List<TKpiYzxxb> getAll(Class<TKpiYzxxb> type);
	
	public TKpiYzxxb getById(String id);
	
	public void deleteById(String id);
	
	public Page findPage(Page page, List<PropertyFilter> filterList);
	
	public Page findPage(Page page, String object_name, Object... values);
	
	public void save(TKpiYzxxb TKpiYzxxb);
	
	public void delete(List<String> list);

	public boolean findUniqueBy(String propertyName, String value);

	public List<TKpiYzxxb> getTKpiYzxxb(String object_name, Object... values);
	
	/**
	 * Takes the zbid and id list that the named-parameter queries bind, plus a sftj string.
	 */
	public List<TKpiYzxxb> getTKpiYzxx(String zbid,List yzidList,String sftj);

	public void update(TKpiYzxxb TKpiYzxxb);
	
	/**
	 * Returns a single string computed from the tj text.
	 */
	public String getYzxxYzz(String tj);
	
	/** As getYzxxYzz(tj), binding the task id to each :rwid of tj. */
	public String getYzxxYzz(String tj, String rwid);
	
	public List getYzid(String SqlId, Object... values); //获得左列指标和图表指标的因子id
	
}
