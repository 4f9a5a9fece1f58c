/*
 * Persistent entity that ties a loginName and a ywlx to two Dict references, zdbh and zdz, plus a
 * free-text bz. UserDataControlService.getUserDataControl takes loginName and ywlx as its lookup
 * keys.
 */
package org.zalvavio.framework.xtgl.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

@SuppressWarnings("serial")
public class UserDataControl extends IdEntity implements java.io.Serializable{

	private String ywlx;//类型,code_dict_def
	private String loginName;//登录名
	/**
	 * Both zdbh and zdz hold whole Dict entities rather than codes.
	 */
	private  Dict zdbh;//字典编号
	private  Dict zdz;//字典值
	private String bz;
	

	public String getYwlx() {
		return ywlx;
	}

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public Dict getZdbh() {
		return zdbh;
	}

	public void setZdbh(Dict zdbh) {
		this.zdbh = zdbh;
	}

	public Dict getZdz() {
		return zdz;
	}

	public void setZdz(Dict zdz) {
		this.zdz = zdz;
	}
	
	
	
	
}
