package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/** 
 * @description  省就业专题映射
 */
public class TProvinceReportedData extends IdEntity implements Serializable{

	private static final long serialVersionUID = -3996434132498861080L;
	
	private TTask task;//课题
	private User reportedUser;//上报人
	private String reportedDate;//上报时间
	/**
	 * Holds the TRegion entity itself, not its key value, despite the note.
	 */
	private TRegion region;//上报地区id
	/**
	 * The default named in the note is not set here: a new instance holds null until setType is
	 * called, and values are compared as Strings.
	 */
	private String type;//删除标识   1 删除(默认)  2上报
	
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
	 

}
