/*
 * Holds a table name, a list of TKpiZbpj entries and six strings, with a getter and setter for
 * each and no other logic.
 */
package org.zalvavio.framework.datacollect.bean;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TKpiZbpj;

/***
 * 
 * 类说明：指标评价数据类
 * 
 */
public class LmxslbBean {
	
	/**
	 * These six strings are private and reachable only through their accessor pairs.
	 */
	private String yzmc;
	private String yzz;
	private String jsmc;
	private String jsz;
	private String pjmc;
	private String pjz;
	//表名
	public String name;
	/**
	 * Public like name, so code can read or replace it directly, bypassing the setter; the setter
	 * stores the caller's list reference without copying.
	 */
	public List<TKpiZbpj> tkpizbpjlist;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<TKpiZbpj> getTkpizbpjlist() {
		return tkpizbpjlist;
	}
	public void setTkpizbpjlist(List<TKpiZbpj> tkpizbpjlist) {
		this.tkpizbpjlist = tkpizbpjlist;
	}
	public String getPjmc() {
		return pjmc;
	}
	public void setPjmc(String pjmc) {
		this.pjmc = pjmc;
	}
	public String getPjz() {
		return pjz;
	}
	public void setPjz(String pjz) {
		this.pjz = pjz;
	}
	public String getYzmc() {
		return yzmc;
	}
	public void setYzmc(String yzmc) {
		this.yzmc = yzmc;
	}
	public String getYzz() {
		return yzz;
	}
	public void setYzz(String yzz) {
		this.yzz = yzz;
	}
	public String getJsmc() {
		return jsmc;
	}
	public void setJsmc(String jsmc) {
		this.jsmc = jsmc;
	}
	public String getJsz() {
		return jsz;
	}
	public void setJsz(String jsz) {
		this.jsz = jsz;
	}
	
	
	
}
