/*
 * Declares queries driven by caller-supplied SQL (selectInfColumns with a version,
 * isonekeytofillin returning a Map), getters for current ids and the school year, and an int count
 * looked up by Excel name.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;
import java.util.Map;

public interface InfColumnService {
	public List<Object[]> selectInfColumns(String sql, String version);

	public void addInfColumns(String ColName);

	public String gettaskid();

	public String getschoolyear();

	public String getaddtaskid();

	public String getversionid();

	public Object getRid();

	public int getExcelNum(String excelname);

	public Map<String, Object> isonekeytofillin(String sql);

}
