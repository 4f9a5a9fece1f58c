/*
 * Region node in a province, city and county hierarchy: each level's name plus a type, linked
 * upward through parentId to another TRegion.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 区域(省 市 县)
 */
public class TRegion extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String provinceName;//省
	private String cityName;//市
	private String countyName;//县
	private String type;//区域类型
	/**
	 * Self-reference to the enclosing region; walking up the chain ends where parentId is null.
	 */
	private TRegion parentId;//上级区域

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public TRegion getParentId() {
		return parentId;
	}

	public void setParentId(TRegion parentId) {
		this.parentId = parentId;
	}
}
