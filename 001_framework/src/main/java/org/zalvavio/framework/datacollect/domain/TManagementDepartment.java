/*
 * Links a user to one department that user may manage and records who added the link and when; a
 * user managing several departments needs one such object per department.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/**
 * 主管部门: 用户可管理的系(部门)
 */
public class TManagementDepartment extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Despite the Id suffix, deptId and userId hold full TDepartment and User objects, not id
	 * strings.
	 */
	private TDepartment deptId;// 部门
	private User userId;// 用户
	private User addUser;// 新增用户
	private String addDate;// 新增时间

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

}
