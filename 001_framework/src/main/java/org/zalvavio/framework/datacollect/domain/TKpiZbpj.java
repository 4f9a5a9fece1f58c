/*
 * One named, coloured range of an evaluation standard: lower and upper bound strings plus a
 * display colour, linked to the parent TKpiPjbz whose tkpizbpj set holds the ranges.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

/**
 * @description TKPI_ZBPJ指标评价（评价标准的一个区间）
 */
public class TKpiZbpj extends IdEntity implements Serializable {

	private static final long serialVersionUID = -2270465873925314183L;

	private TKpiPjbz tkpipjbz;
	private String name;//评价名称
	private String xxz;//下限值
	private String sxz;//上限值
	/**
	 * Stored as free text; no colour format is enforced here.
	 */
	private String color;//颜色

	public TKpiPjbz getTkpipjbz() {
		return tkpipjbz;
	}
	public void setTkpipjbz(TKpiPjbz tkpipjbz) {
		this.tkpipjbz = tkpipjbz;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getXxz() {
		return xxz;
	}
	public void setXxz(String xxz) {
		this.xxz = xxz;
	}
	public String getSxz() {
		return sxz;
	}
	public void setSxz(String sxz) {
		this.sxz = sxz;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
}
