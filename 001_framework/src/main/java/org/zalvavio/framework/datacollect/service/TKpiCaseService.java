package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * This service saves and updates TKpiLmb, the same entity that TKpiLmbService handles. Every
 * find*List takes one String and returns nested string lists.
 */
public interface TKpiCaseService {

	public Page findPage(Page page, List<PropertyFilter> filterList);
	
	/**
	 * Only save declares Exception, so only save forces callers to catch or rethrow.
	 */
	public void save(TKpiLmb TKpiLmb) throws Exception;
	
	public void delete(List<String> list);

	public void update(TKpiLmb TKpiLmb);
	
	public  List<List<String>> findBxdwList(String s) ;
	public  List<List<String>> findRcpymbList(String s);
	public  List<List<String>> findSzjyList(String s);
	public  List<List<String>> findZyjsztList(String s);
	public  List<List<String>> findKcjsztList(String s);
	public  List<List<String>> findKcjxysjjxztList(String s) ;
	public  List<List<String>> findZrjsdwjsList(String s) ;
	public  List<List<String>> findJzjsdwjsList(String s);
	public  List<List<String>> findszdwjgList(String s);
	public  List<List<String>> findJxtrjjcssjsztList(String s);
	public  List<List<String>> findJxzyjsztList(String s);
	public  List<List<String>> findXqhzztList(String s);
	public  List<List<String>> findXxglzdjsyyxztList(String s);
	public  List<List<String>> findZljkztList(String s);
	public  List<List<String>> findXsfkList(String s);
	public  List<List<String>> findYrffkList(String s);
	public  List<List<String>> findQtList(String s);
	
}
