/*
 * Declares the service for TCityReportedData rows, each tied to a region and a task. Its count
 * queries bind a region id first and a task id second. HQL_ISSCHOOLUP counts TSchoolReportedData
 * rows from schools in the region. HQL_ISCOUNTYUP counts TCityReportedData rows of regions whose
 * parent is the given region. A timer string is read, set, updated from a formatted date string
 * and reset through its own methods.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TCityReportedData;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TCityReportedDataService {

	/**
	 * 查询 该区是否全部上报
	 */
	public static String HQL_GETISREGIONUPLOAD="from TCityReportedData where region.id=? and task.taskStatus='1'";
	
	/**
	 * 查询该任务区域是否上报
	 */
	public static String HQL_ISUPLOAD="select count(*) from TCityReportedData where region.id=? and task.id=?";
	
	/**
	 * 查询该任务区域是否上报
	 */
	public static String HQL_ISUPLOAD2="select count(*) from TCityReportedData where region.id=? and task.id=?";
	
	/**
	 * 查询该任务学校是否上报
	 */
	public static String HQL_ISSCHOOLUP="select count(*) from TSchoolReportedData where school.id in (select id from TSchool where regionId.id=?) and task.id=? ";
	
	/**
	 * 查询该任务是否上报
	 */
	public static String HQL_ISCOUNTYUP="select count(*) from TCityReportedData where region.id in (select id from TRegion where parentId.id=?) and task.id=? ";
	
	public TCityReportedData getById(String id);
	
	public Page findPage(Page page, List<PropertyFilter> filterList);
	
	/**
	 * Unlike findPage, takes the acting User and free positional values instead of property
	 * filters.
	 */
	public Page findPage2(Page page,User user, Object... values);
	
	public List<TCityReportedData> find(List<PropertyFilter> filterList);
	
	public void save(TCityReportedData TCityReportedData);
	
	public void update(TCityReportedData TCityReportedData);
	
	public void deleteById(String id);
	
	public void delete(List<String> list);
	
	public List<TCityReportedData> getList(Object... values);
	
	public List<String> getList1(Object... values);
	
	public List<TCityReportedData> getList2(Object... values);
	
	public List<String> getList4(Object... value);
	
	public List<String> getList5(Object... value);
	
	public List<String> getList6(Object... value);
	
	public List<String> getList7(String value);
	
	public List<String> getList8(Object... value);
	
	public List<String> getIsRegionUpload(String id);
	
	public List<String> getIsProvoinceUpload(String id);
	
	public Page getregionUpload(Page page, String taskid,String areaname);
	
	/**
	 * Pages upload status by task, school and type ids, while getregionUpload pages it by task and
	 * area name.
	 */
	public Page getCountyUpload(Page page, String taskid,String schoolid,String typeid);
	
	public List<String> getregionUploadIds(String taskid);

	public Page getUpoadTask(Page page);
	
	public Page getUPloadTask(Page page,String taskid, String ssjys, String lb,
			String areaid);
	
	/**
	 * Returns an int rather than a boolean, unlike the getIsUpload methods below.
	 */
	public int isReport(Object... value);
	
	// 市级  判断某任务县区是否已经上报
	public boolean getIsUpload(String regionId,String taskId);
	
	// 市级 判断某任务个人是否已上报
	public boolean getIsUpload2(String regionId,String taskId);
	
	// 县区 判断某任务个人是否已上报
	public boolean getIsUpload3(String schooId,String userId,String taskId);
	
	public String getTimer();
	
	public void setTimer(String timer);
	
	/**
	 * Takes the new value as a formatted date string, whereas setTimer takes a plain value.
	 */
	public void updateTimer(String currentDataFormat);
	
	public void resetTimer();
	
	/**
	 * 定时打回
	 */
	public void rejectDatas();
	
}
