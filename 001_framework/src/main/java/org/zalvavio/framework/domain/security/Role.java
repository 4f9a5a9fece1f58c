/*
 * Role entity with a name, a code and a user type, holding an ordered list of authorities whose
 * ids getAuthIds extracts.
 */
package org.zalvavio.framework.domain.security;

import java.util.ArrayList;
import java.util.List;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.modules.utils.ReflectionUtils;

/**
 * 角色: 一组权限.
 */
public class Role extends IdEntity {

	private String name;
	private String jsdm;// 角色代码
	private String userType;// 适用的用户类型
	/**
	 * A List rather than a Set, unlike the authorities in Resource, so load order and any repeated
	 * entries are kept.
	 */
	private List<Authority> authorityList = new ArrayList<Authority>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJsdm() {
		return jsdm;
	}

	public void setJsdm(String jsdm) {
		this.jsdm = jsdm;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public List<Authority> getAuthorityList() {
		return authorityList;
	}

	public void setAuthorityList(List<Authority> authorityList) {
		this.authorityList = authorityList;
	}

	/** 角色拥有的权限id, 供页面勾选. */
	@SuppressWarnings("unchecked")
	public List<String> getAuthIds() {
		// Gives one id per authority, in list order.
		return ReflectionUtils.convertElementPropertyToList(authorityList, "id");
	}
}
