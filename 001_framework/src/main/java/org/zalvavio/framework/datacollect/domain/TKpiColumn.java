/*
 * Holds a column in a tree of TKpiColumn objects, with parent above, children below, and
 * columnKpiList holding the TKpiZbxx objects placed in the column. Three getters derive values
 * from that set through ReflectionUtils: two text values and a list of ids. The other accessors
 * only read or replace fields and do not keep parent and children in step.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.modules.utils.ReflectionUtils;

public class TKpiColumn extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private TKpiColumn parent;//父列
	private String name;//列名称
	private String tips;//备注
	private String columnType;//列分类
	private String showType;//列类型
	private String position;//编号
	private Set<TKpiColumn> children = new HashSet<TKpiColumn>();//子类集合
	private Set<TKpiZbxx> columnKpiList = new HashSet<TKpiZbxx>();//指标集合
	
	/**
	 * The property names "zbmc", "displayName" and "id" used here and below are strings, so
	 * renaming them on TKpiZbxx breaks these getters only at run time.
	 */
	public String getZbmcs() {
		return ReflectionUtils.convertElementPropertyToString(columnKpiList, "zbmc", ",");
	}
	
	public String getDisplayNames() {
		return ReflectionUtils.convertElementPropertyToString(columnKpiList, "displayName", ",");
	}
	
	/**
	 * Derived from columnKpiList on each call; there is no matching setter, so ids change only
	 * through that set.
	 */
	public List<String> getKpizbIds() {
		return ReflectionUtils.convertElementPropertyToList(columnKpiList, "id");
	}
	
	public TKpiColumn getParent() {
		return parent;
	}
	public void setParent(TKpiColumn parent) {
		this.parent = parent;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public Set<TKpiColumn> getChildren() {
		return children;
	}
	public void setChildren(Set<TKpiColumn> children) {
		this.children = children;
	}

	public Set<TKpiZbxx> getColumnKpiList() {
		return columnKpiList;
	}
	public void setColumnKpiList(Set<TKpiZbxx> columnKpiList) {
		this.columnKpiList = columnKpiList;
	}
	public String getColumnType() {
		return columnType;
	}
	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}
	public String getTips() {
		return tips;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getShowType() {
		return showType;
	}
	public void setShowType(String showType) {
		this.showType = showType;
	}
	
}
