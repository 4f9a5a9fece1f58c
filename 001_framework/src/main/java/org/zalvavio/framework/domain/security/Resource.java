/*
 * Resource entity, either a URL or a menu item, arranged in a parent/child tree and carrying the
 * authorities allowed to reach it. Two derived getters read the authority set through
 * ReflectionUtils: getAuthNames joins the authority names with commas, and getResourceIds collects
 * their ids.
 */
package org.zalvavio.framework.domain.security;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.modules.utils.ReflectionUtils;

/**
 * 受保护的资源(菜单项): value 为URL, 访问须具有 authorityList 中任一权限.
 */
public class Resource extends IdEntity {

	private String name;
	private String value;
	private String resourceType;// url / menu
	private String treeType;
	private Integer position;
	/**
	 * Null at the top of the tree; JqueryServiceImpl follows these links upward to build a page
	 * title path.
	 */
	private Resource parent;
	private Set<Resource> children = new LinkedHashSet<Resource>();
	/**
	 * An insertion-ordered set, so the derived getters list authorities in the order they were
	 * added.
	 */
	private Set<Authority> authorityList = new LinkedHashSet<Authority>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public String getTreeType() {
		return treeType;
	}

	public void setTreeType(String treeType) {
		this.treeType = treeType;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Resource getParent() {
		return parent;
	}

	public void setParent(Resource parent) {
		this.parent = parent;
	}

	public Set<Resource> getChildren() {
		return children;
	}

	public void setChildren(Set<Resource> children) {
		this.children = children;
	}

	public Set<Authority> getAuthorityList() {
		return authorityList;
	}

	public void setAuthorityList(Set<Authority> authorityList) {
		this.authorityList = authorityList;
	}

	/** 访问本资源所需的权限名, 以逗号分隔, 供安全拦截器使用. */
	public String getAuthNames() {
		// For example, authorities named A_USER and A_ROLE give "A_USER,A_ROLE".
		return ReflectionUtils.convertElementPropertyToString(authorityList, "name", ",");
	}

	/** 本资源拥有的权限id, 供页面勾选. */
	@SuppressWarnings("unchecked")
	public List<String> getResourceIds() {
		// The result holds the ids of the authorities, not of resources.
		return ReflectionUtils.convertElementPropertyToList(authorityList, "id");
	}
}
