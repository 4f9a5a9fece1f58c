/*
 * Declares the service for TBbpzBpsjxb records and holds query strings that callers bind by
 * position. Two HQL strings delete or load rows by TBbpzCjbbpzb id. Two native SQL strings list
 * the lower-cased VALUE* column names of table t_bbcj_jgb that no t_bbpz_bpsjxb row of a bbid
 * already holds as jgbzd. The remaining members look up, page, save, update and delete rows, and
 * turn TBbpzBpsjxb lists into TemporaryBbSjxb lists.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TBbpzBpsjxb;
import org.zalvavio.framework.datacollect.domain.TemporaryBbSjxb;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.service.DictService;

/**
 * The rawtypes suppression covers the raw Page results and the raw Bblxid list parameters.
 */
@SuppressWarnings("rawtypes")
public interface TBbpzBpsjxbService {
 
	/**
	 * 删除SQL条件
	 */
	public static String strHqlDel="delete from TBbpzBpsjxb where TBbpzCjbbpzb.id=? ";;
	/**
	 * 根据检查表ID进行查询
	 */
	public static String strHqlByBbid ="from TBbpzBpsjxb where TBbpzCjbbpzb.id=? ";
	
	/**
	 * 获取数据量字段
	 */
	public static String strSqlColumnName="select * from (SELECT lower(column_name) as column_name from information_schema.columns where table_name='t_bbcj_jgb' and column_name like 'VALUE%') a where a.column_name not in(select b.jgbzd from  t_bbpz_bpsjxb b where b.bbid=? )";
	
	/**
	 * Works like strSqlColumnName but takes a second parameter, a jgbzd value that stays in the
	 * result. For example, if a bbid's rows hold value1 and value2 and the second value is value2,
	 * value2 is listed again and value1 is not.
	 */
	public static String strSqlColumnName_all="select * from (SELECT lower(column_name) as column_name from information_schema.columns where table_name='t_bbcj_jgb' and column_name like 'VALUE%') a where a.column_name not in(select b.jgbzd from  t_bbpz_bpsjxb b where b.bbid=? and b.jgbzd!=? )";

	public TBbpzBpsjxb getById(String id);
	
	public void deleteById(String id);
	
	public Page findPage(Page page, List<PropertyFilter> filterList);

	public Page findPage(Page page, String object_name, Object... values);
	
	public void save(TBbpzBpsjxb report);
	
	public void delete(List<String> list);

	public void deleteHql(String SQL);
	
	public boolean findUniqueBy(String propertyName, String value);

	public void update(TBbpzBpsjxb report);
	
	public List<TBbpzBpsjxb> getBpsjxb(String propertyName, Object value,PropertyFilter.MatchType matchType);
	
	public List<TBbpzBpsjxb> getBpsjxb(String object_name, Object... values);
	
	/**
	 * Returns strings, which matches the single column_name column that the two SQL constants
	 * select.
	 */
	public List<String> getColumnName(String object_name, Object... values);
	
	public List<TemporaryBbSjxb> getTemporaryBbSjxb(DictService dictService,List<TBbpzBpsjxb> sjxb);
	
	/**
	 * The three overloads all build TemporaryBbSjxb lists from the same TBbpzBpsjxb list. They
	 * differ only in whether a DictService, a Bblxid list, or both are passed.
	 */
	public List<TemporaryBbSjxb> getTemporaryBbSjxb(DictService dictService,List<TBbpzBpsjxb> sjxb,List Bblxid);
	
	public List<TemporaryBbSjxb> getTemporaryBbSjxb(List<TBbpzBpsjxb> sjxb,List Bblxid);
	
	public List<TBbpzBpsjxb> getBpsjxbByAsc(String bpid);
	
	// 获取没有追加进去的value字段
	public  List<String> getBpsjxbValue(String bpid);
	
}
