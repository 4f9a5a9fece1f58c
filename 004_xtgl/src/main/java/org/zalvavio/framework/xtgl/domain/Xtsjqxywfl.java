/*
 * Persistent entity holding two strings, ywbh and mc, with an id from IdEntity. XtsjqxywflService
 * offers CRUD, listing and filtered queries for it.
 */
package org.zalvavio.framework.xtgl.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

@SuppressWarnings("serial")
public class Xtsjqxywfl extends IdEntity implements java.io.Serializable {

	private String ywbh;//业务编号
	private String mc;//名称
	
	public String getYwbh() {
		return ywbh;
	}
	public void setYwbh(String ywbh) {
		this.ywbh = ywbh;
	}
	public String getMc() {
		return mc;
	}
	public void setMc(String mc) {
		this.mc = mc;
	}
	
	
}
