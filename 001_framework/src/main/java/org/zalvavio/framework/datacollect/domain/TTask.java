/*
 * Describes a collection task as a plain mutable bean: its name, school year, open or closed
 * status, owning version, and who created it and when.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 采集任务
 */
public class TTask extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String taskName;//任务名称
	private String schoolYear;//学年
	/**
	 * Any string, or null, is accepted; the 1 and 0 values are not enforced here.
	 */
	private String taskStatus;//任务状态 1 开启 0 关闭
	/**
	 * Holds the whole TVersion object rather than its id.
	 */
	private TVersion version;//版本
	/**
	 * A plain string here, unlike the User objects that the student and teacher records use.
	 */
	private String addUser;//新增用户
	private String addDate;//新增时间

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getSchoolYear() {
		return schoolYear;
	}

	public void setSchoolYear(String schoolYear) {
		this.schoolYear = schoolYear;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

	public TVersion getVersion() {
		return version;
	}

	public void setVersion(TVersion version) {
		this.version = version;
	}

	public String getAddUser() {
		return addUser;
	}

	public void setAddUser(String addUser) {
		this.addUser = addUser;
	}

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}
}
