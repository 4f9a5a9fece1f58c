package org.zalvavio.framework.datacollect.domain;

import java.util.List;

import org.zalvavio.framework.xtgl.domain.Dict;

/** 
 * @description  模板字段   临时对象
 */
public class TemporaryBbSjxb {
	/**
	 * A plain holder, neither an IdEntity nor Serializable; its id is its own String field.
	 */
	private String id;//数据项id
	private String bbid;//表id（不用管） 
	/**
	 * sxh is text, so sorting on it puts "10" before "2".
	 */
	private String sxh; //顺序号
	private String sjxmc;//数据项名称
	private String hzmc;// 行字段名称
	private String sslx;//所属列别
	private String zdbh;//字段编号
	private String sfbs;//是否被使用
	private String jgbzd;//结果保存字段
	private String value;//用于记录 回显时，填报的数据
	private String sfqc; //是否区分高低职
	private String jsgs; //计算规则
	/**
	 * Unlike the sets on the entity classes, resultList starts null; check it before iterating.
	 */
	private List<Dict> resultList;
	
	public String getJsgs() {
		return jsgs;
	}
	public void setJsgs(String jsgs) {
		this.jsgs = jsgs;
	}
	public String getSfqc() {
		return sfqc;
	}
	public void setSfqc(String sfqc) {
		this.sfqc = sfqc;
	}
	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}
	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return the bbid
	 */
	public String getBbid() {
		return bbid;
	}
	/**
	 * @param bbid the bbid to set
	 */
	public void setBbid(String bbid) {
		this.bbid = bbid;
	}
	/**
	 * @return the sxh
	 */
	public String getSxh() {
		return sxh;
	}
	/**
	 * @param sxh the sxh to set
	 */
	public void setSxh(String sxh) {
		this.sxh = sxh;
	}
	/**
	 * @return the sjxmc
	 */
	public String getSjxmc() {
		return sjxmc;
	}
	/**
	 * @param sjxmc the sjxmc to set
	 */
	public void setSjxmc(String sjxmc) {
		this.sjxmc = sjxmc;
	}
	/**
	 * @return the hzmc
	 */
	public String getHzmc() {
		return hzmc;
	}
	/**
	 * @param hzmc the hzmc to set
	 */
	public void setHzmc(String hzmc) {
		this.hzmc = hzmc;
	}
	/**
	 * @return the sslx
	 */
	public String getSslx() {
		return sslx;
	}
	/**
	 * @param sslx the sslx to set
	 */
	public void setSslx(String sslx) {
		this.sslx = sslx;
	}
	/**
	 * @return the zdbh
	 */
	public String getZdbh() {
		return zdbh;
	}
	/**
	 * @param zdbh the zdbh to set
	 */
	public void setZdbh(String zdbh) {
		this.zdbh = zdbh;
	}
	/**
	 * @return the sfbs
	 */
	public String getSfbs() {
		return sfbs;
	}
	/**
	 * @param sfbs the sfbs to set
	 */
	public void setSfbs(String sfbs) {
		this.sfbs = sfbs;
	}
	/**
	 * @return the jgbzd
	 */
	public String getJgbzd() {
		return jgbzd;
	}
	/**
	 * @param jgbzd the jgbzd to set
	 */
	public void setJgbzd(String jgbzd) {
		this.jgbzd = jgbzd;
	}
	/**
	 * @return the resultList
	 */
	public List<Dict> getResultList() {
		// Returns the list itself; changes a caller makes to it show here.
		return resultList;
	}
	/**
	 * @param resultList the resultList to set
	 */
	public void setResultList(List<Dict> resultList) {
		this.resultList = resultList;
	}
	
	
	
}
