/*
 * One grant row that pairs a login name and business code ywbh with a single department the user
 * may access. UserDepControlActionTest saves one row per checked department and reads rows back by
 * login name and ywbh.
 */
package org.zalvavio.framework.xtgl.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.Department;

/**
 * 用户部门权限设置<br>
 * <code>表名：T_ZJXZ_YHBMQXSZDZ<br></code>
 */
@SuppressWarnings("serial")
public class UserDepControl extends IdEntity implements Serializable {

	private String loginName;// 登录名
	private String ywbh;// 业务编号
	private Department department;// 有权限的部门
	private String bz;// 备注

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getYwbh() {
		return ywbh;
	}

	public void setYwbh(String ywbh) {
		this.ywbh = ywbh;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}
}
