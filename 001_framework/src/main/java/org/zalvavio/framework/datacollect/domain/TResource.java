/*
 * Menu resource node holding a name, a URL value, a position and a parent link, plus an
 * insertion-ordered set of the TAuthority permissions it requires. getResourceIds flattens that
 * set into the list of authority ids the page uses for checkboxes.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.modules.utils.ReflectionUtils;

/**
 * 资源(菜单项): value为URL
 */
public class TResource extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;// 名称
	private String value;// URL
	private Integer position;// 排序
	private TResource parent;// 上级资源
	/**
	 * LinkedHashSet keeps the permissions in insertion order, so the id list from getResourceIds
	 * follows the same order.
	 */
	private Set<TAuthority> authorityList = new LinkedHashSet<TAuthority>();// 所需权限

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

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public TResource getParent() {
		return parent;
	}

	public void setParent(TResource parent) {
		this.parent = parent;
	}

	public Set<TAuthority> getAuthorityList() {
		return authorityList;
	}

	public void setAuthorityList(Set<TAuthority> authorityList) {
		this.authorityList = authorityList;
	}

	/** 本资源拥有的权限id, 供页面勾选. */
	@SuppressWarnings("unchecked")
	public List<String> getResourceIds() {
		// Reads the id property of each authority through ReflectionUtils, in the set's iteration
		// order.
		return ReflectionUtils.convertElementPropertyToList(authorityList, "id");
	}

}
