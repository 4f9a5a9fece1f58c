/*
 * Declares the service for TKpiXspz records, which link to a tkpilmb and a tkpizbxx. Its HQL
 * strings sort by xxyh+0 or bz+0, which forces numeric order, so "2" comes before "10". The rwid
 * and schoolId finders return raw lists of data for one task and school.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TKpiXspzService {

	/**
	 * 根据ID查询记录SQL语句
	 */
	public static String strHqlSelect="from TKpiXspz a where a.tkpizbxx.id=? ";
	
	/**
	 * 行数据查询hql
	 */
	public static String strHqlSelectXspz="from TKpiXspz t where  t.sfyx='0' and t.tkpilmb.id=? order by xxyh+0 ";
	
	/**
	 * Unlike strHqlSelectXspz, it applies no sfyx filter and no ordering.
	 */
	public static String strHqlSelecta="from TKpiXspz a where a.tkpilmb.id=? ";
	/**
	 * 查询展示设置
	 */
	public static String showDataHql = "from TKpiXspz a where a.sfyx='0' and a.tkpilmb.sfyx='0' and a.tkpilmb.id=? order by xxyh+0 ";
	/**
	 * 查询展示设置
	 */
	public static String strHqlSelectSfyx="from TKpiXspz a where a.sfyx=? order by a.xxyh+0 asc";
	/**
	 * 查询图表展示设置
	 */
	public static String charListHql="from TKpiXspz t where t.sfyx=?  and t.tkpilmb.id=? order by t.xxyh+0 asc";
	/**
	 * 查询图表展示设置
	 */
	public static String lineListHql="from TKpiXspz t where t.sfyx=?  and t.tkpilmb.id=? and t.xxyh=? order by t.bz+0 asc";
	public TKpiXspz getById(String id);
	
	
	public void deleteById(String id);
	
	public Page findPage(Page page, List<PropertyFilter> filterList);
	
	public Page findPage(Page page, String object_name, Object... values);
	
	public void save(TKpiXspz TKpiXspz);
	
	public void delete(List<String> list);

	public boolean findUniqueBy(String propertyName, String value);

	public void update(TKpiXspz TKpiXspz);

	public List<TKpiXspz> getTKpiXspz(String object_name, Object... values);
	/**
	 * getAll takes no filter, while strHqlSelectSfyx filters on sfyx alone.
	 */
	public List<TKpiXspz> getAll();
	/**
	 * 去获取该指标下的所有配置的体系人员(主管和联系人)
	 * @param zbid
	 * @return
	 */
	public List<User> getUserAll(String zbid);
	//用于报告时令建议用户展现
	public TKpiXspz getTKpiXspzById(String id) throws Exception;
	
	/**
	 * Fetches rows by a list of ids and declares Exception.
	 */
	public List<TKpiXspz> findKpiXspz(List<String> idList)throws Exception;
	
	//获取用于首页显示的工具
	public List<TKpiXspz> getXspzByIsHome(String zbid) throws Exception;
	
	public List findbxsj(String rwid,String schoolId) throws Exception;
	public List findsum8(String rwid,String schoolId);
	public List findsum(String rwid,String schoolId);
	public List findszdw(String rwid,String schoolId) throws Exception;
	
	public List findBaseInfo(String rwid,String schoolId) throws Exception;
	/**
	 * These two finders return a list of lists, while the other rwid and schoolId finders return a
	 * flat raw list.
	 */
	public List<List> findTempaa3(String rwid,String schoolId);
	public List<List> findTempaa5(String rwid,String schoolId);
	public List findLingDao(String rwid,String schoolId) throws Exception;
	public List findXSInfo(String rwid, String schoolId) throws Exception;
	public List findMajorInfo(String rwid,String schoolId) throws Exception;
	
	public List findshpj(String rwid,String schoolId) throws Exception;
}
