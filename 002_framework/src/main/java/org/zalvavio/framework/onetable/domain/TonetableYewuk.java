/*
 * Holds one business entry: its number, name, icon, validity flag, key configuration, descriptive
 * text, and the templates linked to it. The linked templates sit in two single String fields,
 * mbids and mbmcs, so any list of several templates must be packed into one string by whoever
 * writes it. Each field is exposed only through a plain getter and setter, with no checks.
 */
package org.zalvavio.framework.onetable.domain;

import org.zalvavio.framework.domain.IdEntity;

/** 
 * 业务库
 * 
 */
public class TonetableYewuk extends IdEntity {
	private String ywbh;// 业务编号
	private String ywmc;// 业务名称
	private String ywtb;// 业务图标
	private String sfyx;// 是否有效
	private String ywzjpz;// 业务主键配置
	private String mbids;// 关联模板ID
	private String mbmcs;// 关联模板名称
	private String bcjgb;// BC机构表
	private String bszn;// 办事指南
	private String ywjj;// 业务简介

	public String getYwbh() {
		return ywbh;
	}

	public void setYwbh(String ywbh) {
		this.ywbh = ywbh;
	}

	public String getYwmc() {
		return ywmc;
	}

	public void setYwmc(String ywmc) {
		this.ywmc = ywmc;
	}

	public String getYwtb() {
		return ywtb;
	}

	public void setYwtb(String ywtb) {
		this.ywtb = ywtb;
	}

	public String getSfyx() {
		return sfyx;
	}

	public void setSfyx(String sfyx) {
		this.sfyx = sfyx;
	}

	public String getYwzjpz() {
		return ywzjpz;
	}

	public void setYwzjpz(String ywzjpz) {
		this.ywzjpz = ywzjpz;
	}

	/**
	 * Returns the stored text unchanged; splitting it into separate ids, and keeping it in step
	 * with mbmcs, is left to callers.
	 */
	public String getMbids() {
		return mbids;
	}

	public void setMbids(String mbids) {
		this.mbids = mbids;
	}

	public String getMbmcs() {
		return mbmcs;
	}

	public void setMbmcs(String mbmcs) {
		this.mbmcs = mbmcs;
	}

	public String getBcjgb() {
		return bcjgb;
	}

	public void setBcjgb(String bcjgb) {
		this.bcjgb = bcjgb;
	}

	public String getBszn() {
		return bszn;
	}

	public void setBszn(String bszn) {
		this.bszn = bszn;
	}

	public String getYwjj() {
		return ywjj;
	}

	public void setYwjj(String ywjj) {
		this.ywjj = ywjj;
	}

}
