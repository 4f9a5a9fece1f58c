/*
 * Permission entity with a name used as the security authority string and a display name; Role and
 * Resource hold collections of these.
 */
package org.zalvavio.framework.domain.security;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 权限: name 为 Spring Security 的权限名(如 A_USER), displayName 为显示名称.
 */
public class Authority extends IdEntity {

	private String name;
	private String displayName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
