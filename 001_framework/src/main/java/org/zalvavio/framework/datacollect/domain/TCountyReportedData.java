/*
 * Records that a TTask was reported for a TRegion and a TSchool, with the reporting User, a time
 * string and a type. It has the same fields as TCityReportedData plus the school reference, and
 * accessors only read or replace them.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/**
 * 区县已报数据表
 *
 */
public class TCountyReportedData extends IdEntity implements Serializable {

	private static final long serialVersionUID = -8092738442782560083L;
	
	private TTask task;//任务
	private User reportedUser;//报送用户
	/**
	 * Stored as a String, so values written in different formats will not compare as times.
	 */
	private String reportedDate;//报送时间
	private TRegion region;//区域
	private TSchool school;//学校
	private String type;//类型
	
	
	public TSchool getSchool() {
		return school;
	}
	public void setSchool(TSchool school) {
		this.school = school;
	}
	public TTask getTask() {
		return task;
	}
	public void setTask(TTask task) {
		this.task = task;
	}
	public User getReportedUser() {
		return reportedUser;
	}
	public void setReportedUser(User reportedUser) {
		this.reportedUser = reportedUser;
	}
	public String getReportedDate() {
		return reportedDate;
	}
	public void setReportedDate(String reportedDate) {
		this.reportedDate = reportedDate;
	}
	public TRegion getRegion() {
		return region;
	}
	public void setRegion(TRegion region) {
		this.region = region;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

}
