package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/** 
 * @description  学校上报数据映射
 */
public class TSchoolReportedData extends IdEntity implements Serializable{

	private static final long serialVersionUID = 4955492130409254219L;

	private TTask task;//课题
	private User reportedUser;//上报人
	private String reportedDate;//上报时间
	/**
	 * Holds the TRegion entity itself, not its key value.
	 */
	private TRegion region;//上报地区
	/**
	 * No default is set; type is null until setType is called, so put the constant on the left
	 * when comparing.
	 */
	private String type;//删除标识
	private TSchool school;//学校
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
	 * @return the reportedUser
	 */
	public User getReportedUser() {
		return reportedUser;
	}
	/**
	 * @param reportedUser the reportedUser to set
	 */
	public void setReportedUser(User reportedUser) {
		this.reportedUser = reportedUser;
	}
	/**
	 * @return the reportedDate
	 */
	public String getReportedDate() {
		return reportedDate;
	}
	/**
	 * @param reportedDate the reportedDate to set
	 */
	public void setReportedDate(String reportedDate) {
		this.reportedDate = reportedDate;
	}
	/**
	 * @return the region
	 */
	public TRegion getRegion() {
		return region;
	}
	/**
	 * @param region the region to set
	 */
	public void setRegion(TRegion region) {
		this.region = region;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	
	public TSchool getSchool() {
		return school;
	}
	public void setSchool(TSchool school) {
		this.school = school;
	}
}
