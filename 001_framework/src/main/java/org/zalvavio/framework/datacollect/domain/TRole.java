/*
 * Holds a role's name, code and user type as plain strings behind simple accessors; setters store
 * whatever they receive, null included, and nothing ties a code to a name.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import org.zalvavio.framework.domain.IdEntity;

/**
 * 角色
 */
public class TRole extends IdEntity implements Serializable {

	/**
	 * Fixed serialization version for this class.
	 */
	private static final long serialVersionUID = 1L;

	private String roleName;// 角色名称
	private String roleCode;// 角色编码
	private String userType;// 用户类型

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

}
