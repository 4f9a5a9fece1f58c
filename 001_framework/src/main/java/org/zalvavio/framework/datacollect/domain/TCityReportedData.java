/*
 * Records that a TTask was reported for a TRegion, holding the reporting User, a report time and a
 * type string; accessors only read or replace these fields.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/**
 * 市级已报数据
 *
 */
public class TCityReportedData extends IdEntity implements Serializable {

	private static final long serialVersionUID = 4661881807669335140L;
	
	private TTask task;//任务
	private User reportedUser;//报送用户
	/**
	 * The report time is a plain String, so no date format or ordering is enforced here.
	 */
	private String reportedDate;//报送时间
	private TRegion region;//区域
	private String type;//类型
	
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
