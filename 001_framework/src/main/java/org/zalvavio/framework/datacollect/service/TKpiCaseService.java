/*
 * Declares a service that saves, updates, deletes and pages TKpiLmb records. It also has seventeen
 * finders that each take a task id (rwid) and return a table of string cells as a list of rows.
 * Only save declares a checked exception.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TKpiCaseService {

	public Page findPage(Page page, List<PropertyFilter> filterList);
	
	public void save(TKpiLmb TKpiLmb) throws Exception;
	
	public void delete(List<String> list);

	public void update(TKpiLmb TKpiLmb);
	
	/**
	 * Each find...List method here shares this signature: rwid in, List<List<String>> out. The
	 * methods differ only in which data set they read.
	 */
	public  List<List<String>> findBxdwList(String rwid) ;
	public  List<List<String>> findRcpymbList(String rwid);
	public  List<List<String>> findSzjyList(String rwid);
	public  List<List<String>> findZyjsztList(String rwid);
	public  List<List<String>> findKcjsztList(String rwid);
	public  List<List<String>> findKcjxysjjxztList(String rwid) ;
	public  List<List<String>> findZrjsdwjsList(String rwid) ;
	public  List<List<String>> findJzjsdwjsList(String rwid);
	public  List<List<String>> findszdwjgList(String rwid);
	public  List<List<String>> findJxtrjjcssjsztList(String rwid);
	public  List<List<String>> findJxzyjsztList(String rwid);
	public  List<List<String>> findXqhzztList(String rwid);
	public  List<List<String>> findXxglzdjsyyxztList(String rwid);
	public  List<List<String>> findZljkztList(String rwid);
	public  List<List<String>> findXsfkList(String rwid);
	public  List<List<String>> findYrffkList(String rwid);
	public  List<List<String>> findQtList(String rwid);
	
}
