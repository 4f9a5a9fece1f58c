package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.zalvavio.framework.domain.IdEntity;

/** 
 * @description  省每年上报时，需要上报的上报表集合
 */
public class TScopeDefinition extends IdEntity implements Serializable{ 

	private static final long serialVersionUID = 705677539717581401L;
	private TTask task;//课题
	private TReport report;//上报表
	/**
	 * addUser is a String here, unlike the User references used for the same role in the other
	 * tables.
	 */
	private String addUser;//新增用户
	private String addDate;//新增时间
	 
	
	public TScopeDefinition() {
		 
	}
	/**
	 * Field initializers run before any constructor body, so this set is empty, not null, under
	 * either constructor even though it is declared below one.
	 */
	private Set<TReportPermissions> tReportPermissions=new HashSet<TReportPermissions>();//权限
	 
	/**
	 * addDate is not taken and stays null until setAddDate is called.
	 */
	public TScopeDefinition(TTask task, TReport report, String addUser) {
		super();
		this.task = task;
		this.report = report;
		this.addUser = addUser;
		this.addUser = addUser;
	}
	/**
	 * @return the task
	 */
	public TTask getTask() {
		return task;
	}
	/**
	 * @param task the task to set
	 */
	public void setTask(TTask task) {
		this.task = task;
	}
	/**
	 * @return the report
	 */
	public TReport getReport() {
		return report;
	}
	/**
	 * @param report the report to set
	 */
	public void setReport(TReport report) {
		this.report = report;
	}
	/**
	 * @return the addUser
	 */
	public String getAddUser() {
		return addUser;
	}
	/**
	 * @param addUser the addUser to set
	 */
	public void setAddUser(String addUser) {
		this.addUser = addUser;
	}
	/**
	 * @return the addDate
	 */
	public String getAddDate() {
		return addDate;
	}
	/**
	 * @param addDate the addDate to set
	 */
	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}
	/**
	 * @return the tReportPermissions
	 */
	public Set<TReportPermissions> gettReportPermissions() {
		return tReportPermissions;
	}
	/**
	 * @param tReportPermissions the tReportPermissions to set
	 */
	public void settReportPermissions(Set<TReportPermissions> tReportPermissions) {
		this.tReportPermissions = tReportPermissions;
	}
	 
	 

}
