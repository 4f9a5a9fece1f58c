/*
 * Describes a version record with its name, validity flag, remark and add and update audit fields,
 * all stored as strings without validation.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 版本
 */
public class TVersion extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String versionName;//版本名称
	/**
	 * A String rather than a boolean, so the values that mean valid and invalid are not fixed by
	 * this class.
	 */
	private String isValid;//是否有效
	private String remark;//备注
	/**
	 * The audit users are plain strings here, whereas TStudent and TTeacher hold User objects for
	 * the same purpose.
	 */
	private String addUser;//新增用户
	private String addDate;//新增时间
	private String updateUser;//修改用户
	private String updateDate;//修改时间

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getIsValid() {
		return isValid;
	}

	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
}
