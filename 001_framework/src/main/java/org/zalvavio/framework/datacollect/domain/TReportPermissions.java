/*
 * Records one reporting permission: a department and user paired with a report and a task, an
 * entry-right flag, and who added it and when. The class holds values only and enforces no rule
 * between them.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/** 
 * @description  上报权限设置表
 */
public class TReportPermissions extends IdEntity implements Serializable{

	private static final long serialVersionUID = -5640088496864286468L;
	
	private TDepartment dep; //部门
	private User user;//用户
	private TReport report; //上报表
	private TTask task; //任务
	/**
	 * A String, not a boolean, so checks must compare text such as "1" with equals, and values
	 * other than 0 or 1 are stored as given.
	 */
	private String isData; //是否录入权限  0 否 1是
	private User addUser; //新增用户
	private String addDate; //新增时间
	
	
	public TDepartment getDep() {
		return dep;
	}
	public void setDep(TDepartment dep) {
		this.dep = dep;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public TReport getReport() {
		return report;
	}
	public void setReport(TReport report) {
		this.report = report;
	}
	public String getIsData() {
		return isData;
	}
	public void setIsData(String isData) {
		this.isData = isData;
	}
	public User getAddUser() {
		return addUser;
	}
	public void setAddUser(User addUser) {
		this.addUser = addUser;
	}
	public String getAddDate() {
		return addDate;
	}
	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public TTask getTask() {
		return task;
	}
	public void setTask(TTask task) {
		this.task = task;
	}
}
