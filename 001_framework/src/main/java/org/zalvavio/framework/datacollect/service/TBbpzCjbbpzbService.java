/*
 * Declares the service for TBbpzCjbbpzb records that belong to a TBbpzBbxx. Its HQL strings order
 * rows by sxh cast to SIGNED, so "10" comes after "9" rather than before "2". strHqlBySslx_sfyx
 * and strHqlShqx_wf differ only in "not in" versus "in" over the TBbcjShqx rows of a report and
 * login name. The first returns the active sslx=1 tables that have no such row; the second returns
 * those that do. Both bind the report id twice and then the login name.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;
import java.util.Map;

import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

@SuppressWarnings("rawtypes")
public interface TBbpzCjbbpzbService {

	/**
	 * 根据报表id进行查询
	 */
	public static String strHqlByBbid="from TBbpzCjbbpzb a where a.TBbpzBbxx.id=?";
	/**
	 * Loads only top-level rows, those whose parentid is null, for one TBbpzBbxx id.
	 */
	public static String strHqlByBbid_parentid = "from TBbpzCjbbpzb a where a.parentid is null and a.TBbpzBbxx.id=? order by CAST(a.sxh as SIGNED) asc";
	/**
	 * Binds the TBbpzBbxx id and then sslx. Unlike strHqlByBbid_parentid, it includes child rows
	 * too.
	 */
	public static String strHqlByBbid_Sslx = "from TBbpzCjbbpzb a where a.TBbpzBbxx.id=? and a.sslx=? order by CAST(a.sxh as SIGNED) asc ";
	/**
	 * 修改表的基础信息
	 */
	public static String strSQLUpdate = "update t_bbpz_cjbbpzb set tbsm=?,updcode=?,updtime=? where id=? ";
	/**
	 * 修改表的父级id
	 */
	public static String strSQLUpdate_parentid = "update t_bbpz_cjbbpzb set parentid=? where id=?";
	
	/**
	 * 根据报表id进行查询,按顺序排列,是否使用
	 */
	public static String strHqlByBbid_parentid_sfyx = "from TBbpzCjbbpzb a where a.parentid is null and a.TBbpzBbxx.id=? and a.sfyx=1 order by CAST(a.sxh as SIGNED) asc";
	
	/**
	 * 根据用户权限去查询对应的表信息
	 */
	public static String strHqlBySslx_sfyx = "from TBbpzCjbbpzb a where a.sslx=1 and a.sfyx=1 and a.TBbpzBbxx.id=? and a.id not in(select b.tBbpzCjbbpzb.id from TBbcjShqx b where b.tBbpzBbxx.id=? and b.user.loginName=?)  order by CAST(a.sxh as SIGNED) asc";
	
	/**
	 * 学校端跟据待办事项去查询所有的检查表
	 */
	public static String strHqlpzbDate = "from TBbpzCjbbpzb t1 where t1.id in ( select s1.bbid from TBBCJRWDYB s1 where s1.rwid=? )";
	
	/**
	 * 学校端跟据用户权限查询出该用户全部检查表
	 */
	public static String strHqlShqx_wf = "from TBbpzCjbbpzb a where a.sslx=1 and a.sfyx=1 and a.TBbpzBbxx.id=? and a.id in(select b.tBbpzCjbbpzb.id from TBbcjShqx b where b.tBbpzBbxx.id=? and b.user.loginName=?)  order by CAST(a.sxh as SIGNED) asc";
	
	
	public TBbpzCjbbpzb getById(String id);
	
	public void deleteById(String id);
	
	public Page findPage(Page page, List<PropertyFilter> filterList);

	public void save(TBbpzCjbbpzb report);
	
	public void delete(List<String> list);

	public boolean findUniqueBy(String propertyName, String value);

	public void update(TBbpzCjbbpzb report);
	
	public List<TBbpzCjbbpzb> getCjbbpzb(String propertyName, Object value,PropertyFilter.MatchType matchType);
	
	public List<TBbpzCjbbpzb> getCjbbpzb(String object_name, Object... values);
	
	public List getAll();
	
	/**
	 * Runs native SQL such as strSQLUpdate, whose four placeholders take tbsm, updcode, updtime
	 * and id in that order.
	 */
	public int updateSQL(String sql, Object... values);
	
	public void saveInsert(TBbpzCjbbpzb report);
	
	public List<TBbpzCjbbpzb> getBbpzb(String bbid);
	
	/**
	 * Keys the map by Object and stores String values.
	 */
	public Map<Object,String> getBbpz(); 
	
	public String getBBId(String propertyName, String value);
	
	
}
