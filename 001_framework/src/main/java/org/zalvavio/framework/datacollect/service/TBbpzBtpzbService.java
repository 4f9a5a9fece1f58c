/*
 * Declares the service for TBbpzBtpzb records, keyed by their TBbpzCjbbpzb id. strHqlBbid casts
 * lzb to SIGNED before max, so it compares numbers, not text. As text, "9" would beat "10"; after
 * the cast, 10 wins. hzb is compared without any cast.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TBbpzBtpzb;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TBbpzBtpzbService {

	
	/**
	 * 删除SQL条件
	 */
	public static String strHqlDel="delete from TBbpzBtpzb where TBbpzCjbbpzb.id=? ";
	
	/***
	 * 根据bbid进行查询
	 */	
	public static String strHqlSelect="from TBbpzBtpzb a where a.TBbpzCjbbpzb.id=? ";
	/**
	 * 获取bbid下的最大的hzb lzb
	 */
	public static String strHqlBbid="select max(a.hzb) as hzb,max(CAST(a.lzb as SIGNED)) as lzb from TBbpzBtpzb a where a.TBbpzCjbbpzb.id=? ";
	
	/**
	 * 按字段分组排序
	 */
	public static String strHqlField="from TBbpzBtpzb a where a.TBbpzCjbbpzb.id=? group by sslx ";
	
	public TBbpzBtpzb getById(String id);
	
	public void deleteById(String id);
	
	public Page findPage(Page page, List<PropertyFilter> filterList);

	public Page findPage(Page page, String object_name, Object... values);
	
	public void save(TBbpzBtpzb report);
	
	public void delete(List<String> list);

	public boolean findUniqueBy(String propertyName, String value);

	public void update(TBbpzBtpzb report);
	
	public void deleteHql(String SQL);
	
	public List<TBbpzBtpzb> getBtpzb(String propertyName, Object value,PropertyFilter.MatchType matchType);
	
	public List<TBbpzBtpzb> getBtpzb(String object_name, Object... values);
	
	/**
	 * getBtxx and getBtxxList take the same tableid and zdtype arguments and return raw lists.
	 */
	public List getBtxx(String tableid,String zdtype);
	
	public List getBtxxList(String tableid,String zdtype);

}
