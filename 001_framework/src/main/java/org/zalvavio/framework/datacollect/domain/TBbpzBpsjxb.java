/*
 * Entity for one configured data item tied to a TBbpzCjbbpzb. It holds an order number, a name, a
 * summary name, a data type, a required flag and a description, plus zdbh, jgbzd, sfcf, zdlx, a
 * calculation mode and formula, and creator/modifier fields, all as Strings. Accessors copy values
 * in and out unchanged, with no trimming or validation.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 报表数据项配置信息
 * 
 */
public class TBbpzBpsjxb extends IdEntity implements Serializable{
	private static final long serialVersionUID = 9021417417459949854L;
	/**
	 * 外键：采集报表配置表
	 */
	private TBbpzCjbbpzb TBbpzCjbbpzb;
	/**
	 * 采集数据项序号
	 */
	private String sxh;
	/**
	 * 数据项名称
	 */
	private String sjxmc;
	/**
	 * 汇总名称
	 */
	private String hzmc;
	/**
	 * 数据类型
	 */
	private String sslx;
	/**
	 * zdbh, jgbzd, sfcf and zdlx carry no description here. They are plain Strings set only
	 * through setters or, for zdbh, the full constructor.
	 */
	private String zdbh;
	/**
	 * 是否必填
	 */
	private String sfbs;
	/**
	 * 描述
	 */
	private String bz;
	/**
	 * 创建人
	 */
	private String crtcode;
	/**
	 * 创建时间
	 */
	private String crttime;
	/**
	 * 修改人
	 */
	private String updcode;
	/**
	 * 修改时间
	 */
	private String updtime;
	private String jgbzd;
	private String sfcf;
	private String zdlx;
	/**
	 * 计算方式
	 */
	private String jsfs;
	/**
	 * 计算公式
	 */
	private String jsgs;
	public String getZdlx() {
		return zdlx;
	}
	public void setZdlx(String zdlx) {
		this.zdlx = zdlx;
	}
	/**
	 * jsfs and jsgs are stored as raw text; nothing here parses or evaluates the formula.
	 */
	public String getJsfs() {
		return jsfs;
	}
	public void setJsfs(String jsfs) {
		this.jsfs = jsfs;
	}
	public String getJsgs() {
		return jsgs;
	}
	public void setJsgs(String jsgs) {
		this.jsgs = jsgs;
	}
	public String getSfcf() {
		return sfcf;
	}
	public void setSfcf(String sfcf) {
		this.sfcf = sfcf;
	}
	public String getJgbzd() {
		return jgbzd;
	}
	public void setJgbzd(String jgbzd) {
		this.jgbzd = jgbzd;
	}
	public String getCrtcode() {
		return crtcode;
	}
	public void setCrtcode(String crtcode) {
		this.crtcode = crtcode;
	}
	public String getCrttime() {
		return crttime;
	}
	public void setCrttime(String crttime) {
		this.crttime = crttime;
	}
	public String getUpdcode() {
		return updcode;
	}
	public void setUpdcode(String updcode) {
		this.updcode = updcode;
	}
	public String getUpdtime() {
		return updtime;
	}
	public void setUpdtime(String updtime) {
		this.updtime = updtime;
	}
	// Constructors
	/** default constructor */
	public TBbpzBpsjxb() {
	}
	/** minimal constructor */
	public TBbpzBpsjxb(String sxh, String sjxmc, String sslx, String sfbs) {
		// The minimal constructor sets only sxh, sjxmc, sslx and sfbs; the link to TBbpzCjbbpzb
		// and all other fields stay null.
		this.sxh = sxh;
		this.sjxmc = sjxmc;
		this.sslx = sslx;
		this.sfbs = sfbs;
	}
	/** full constructor */
	public TBbpzBpsjxb(TBbpzCjbbpzb TBbpzCjbbpzb, String sxh, String sjxmc,
			String hzmc, String sslx, String zdbh, String sfbs, String bz) {
		// The full constructor sets eight fields in parameter order but leaves jgbzd, sfcf, zdlx,
		// jsfs, jsgs and the creator/modifier fields null.
		this.TBbpzCjbbpzb = TBbpzCjbbpzb;
		this.sxh = sxh;
		this.sjxmc = sjxmc;
		this.hzmc = hzmc;
		this.sslx = sslx;
		this.zdbh = zdbh;
		this.sfbs = sfbs;
		this.bz = bz;
	}
	public TBbpzCjbbpzb getTBbpzCjbbpzb() {
		return this.TBbpzCjbbpzb;
	}
	public void setTBbpzCjbbpzb(TBbpzCjbbpzb TBbpzCjbbpzb) {
		this.TBbpzCjbbpzb = TBbpzCjbbpzb;
	}
	public String getSxh() {
		return this.sxh;
	}
	/**
	 * sxh is a String, so sorting items by it is lexical: "10" sorts before "2" unless the values
	 * are zero-padded.
	 */
	public void setSxh(String sxh) {
		this.sxh = sxh;
	}
	public String getSjxmc() {
		return this.sjxmc;
	}
	public void setSjxmc(String sjxmc) {
		this.sjxmc = sjxmc;
	}
	public String getHzmc() {
		return this.hzmc;
	}
	public void setHzmc(String hzmc) {
		this.hzmc = hzmc;
	}
	public String getSslx() {
		return this.sslx;
	}
	public void setSslx(String sslx) {
		this.sslx = sslx;
	}
	public String getZdbh() {
		return this.zdbh;
	}
	public void setZdbh(String zdbh) {
		this.zdbh = zdbh;
	}
	public String getSfbs() {
		return this.sfbs;
	}
	public void setSfbs(String sfbs) {
		this.sfbs = sfbs;
	}
	public String getBz() {
		return this.bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
}
