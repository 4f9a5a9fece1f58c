/*
 * Bean for a specialisation within a major. It references its TMajor, holds the specialisation's
 * name, and keeps an audit trail of who added and last changed it, using User references for
 * people and strings for dates.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/**
 * 专业方向
 */
public class TMajorDir extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private TMajor major;//专业
	private String majorDirName;//专业方向名称
	private User addUser;//新增用户
	private String addDate;//新增时间
	private User updateUser;//修改用户
	/**
	 * The dates are plain strings, so nothing here checks that the update date follows the add
	 * date.
	 */
	private String updateDate;//修改时间

	public TMajor getMajor() {
		return major;
	}

	public void setMajor(TMajor major) {
		this.major = major;
	}

	public String getMajorDirName() {
		return majorDirName;
	}

	public void setMajorDirName(String majorDirName) {
		this.majorDirName = majorDirName;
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

	public User getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(User updateUser) {
		this.updateUser = updateUser;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
}
