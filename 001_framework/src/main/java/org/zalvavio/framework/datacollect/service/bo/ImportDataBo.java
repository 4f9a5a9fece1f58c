/*
 * Carries one import request through the services and into the DAO: the uploaded file, whom and
 * where the data is imported for, and, once parsed, the rows themselves. ImportSheetReader and
 * ImportDataServiceImpl fill list through setList, and the DAO import calls then take the same
 * object, so setList must run before those calls.
 */
package org.zalvavio.framework.datacollect.service.bo;

import java.io.File;
import java.util.List;

/**
 * Excel数据导入参数: 导入文件、解析出的行数据、任务、报表、部门与导入人
 */
public class ImportDataBo {

	private File file;//导入文件
	private List<List<String>> list;//解析出的行数据, 每行一个单元格列表
	private int colCount;//列数
	private String tableName;//存储表名
	private String rwId;//任务id
	private String bbId;//报表id
	private String bmid;//部门id
	private String schoolId;//学校id
	private String depName;//部门名称
	private String addUserId;//导入人id
	private String username;//导入人登录名
	/**
	 * Text, not a date type. ImpInitDataServiceImpl inserts it as is into the add_date column.
	 */
	private String addTime;//导入时间
	/**
	 * Boxed, so it may be null. ImpInitDataServiceImpl writes it unchanged into the status column.
	 */
	private Integer state;//数据状态

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public List<List<String>> getList() {
		return list;
	}

	/**
	 * Takes a raw List, so any element type compiles. Both readers shown store lists of Strings
	 * with a generated id first, and getList returns them as List<List<String>> with no check.
	 */
	public void setList(List list) {
		this.list = list;
	}

	public void setColCount(int colCount) {
		this.colCount = colCount;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getRwId() {
		return rwId;
	}

	public void setRwId(String rwId) {
		this.rwId = rwId;
	}

	public String getBbId() {
		return bbId;
	}

	public void setBbId(String bbId) {
		this.bbId = bbId;
	}

	public String getBmid() {
		return bmid;
	}

	public void setBmid(String bmid) {
		this.bmid = bmid;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public String getDepName() {
		return depName;
	}

	public void setDepName(String depName) {
		this.depName = depName;
	}

	public String getAddUserId() {
		return addUserId;
	}

	public void setAddUserId(String addUserId) {
		this.addUserId = addUserId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}
}
