/*
 * Department entity with a name, code and url, linked to its parent and children to form a tree.
 */
package org.zalvavio.framework.domain.security;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 部门(组织机构树).
 */
public class Department extends IdEntity {

	private String bmmc;// 部门名称
	private String bmdm;// 部门代码
	private String url;
	/**
	 * Null for a top-level department.
	 */
	private Department parent;
	/**
	 * Starts empty and keeps insertion order, so children are iterated in the order they were
	 * added.
	 */
	private Set<Department> children = new LinkedHashSet<Department>();

	public String getBmmc() {
		return bmmc;
	}

	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}

	public String getBmdm() {
		return bmdm;
	}

	public void setBmdm(String bmdm) {
		this.bmdm = bmdm;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@XmlTransient// 上级不写入WebService的XML(其children含本部门)
	public Department getParent() {
		return parent;
	}

	public void setParent(Department parent) {
		this.parent = parent;
	}

	public Set<Department> getChildren() {
		return children;
	}

	public void setChildren(Set<Department> children) {
		this.children = children;
	}
}
