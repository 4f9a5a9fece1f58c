/*
 * Records that a user in a department may audit a given report under a given version and task,
 * plus who added the grant and when. Despite the Id suffix on five fields, each holds the whole
 * referenced object, not a key.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/** 
 * @description  上报审核授权表
 */
public class TReportAuditPermissions extends IdEntity implements Serializable{

	private static final long serialVersionUID = 2122225498734205641L;
	
	private User  userId    ;//用户id 
	private TDepartment deptId    ;//单位id
	private TVersion versionId ;//t_version表的id值
	private TReport	 reportId	 ;//上报表id
	private User addUser   ;//新增用户
	/**
	 * The add date is a plain String, so its format is whatever the caller writes.
	 */
	private String addDate   ;//新增时间
	private TTask taskId  ;//起始模板 
	
	public TTask getTaskId() {
		return taskId;
	}
	public void setTaskId(TTask taskId) {
		this.taskId = taskId;
	}
	public TDepartment getDeptId() {
		return deptId;
	}
	public void setDeptId(TDepartment deptId) {
		this.deptId = deptId;
	}
	public User getUserId() {
		return userId;
	}
	public void setUserId(User userId) {
		this.userId = userId;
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
	public TReport getReportId() {
		return reportId;
	}
	public void setReportId(TReport reportId) {
		this.reportId = reportId;
	}
	public TVersion getVersionId() {
		return versionId;
	}
	public void setVersionId(TVersion versionId) {
		this.versionId = versionId;
	}
	
	

}
