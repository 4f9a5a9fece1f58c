/*
 * Holds a named rule string for one TKpiZbxx, with a validity flag and a note. Accessors only read
 * or replace fields, and nothing here parses or checks the rule.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

public class TKpiJsgz extends IdEntity implements Serializable {

	private static final long serialVersionUID = 5071321722789367872L;
	
	/**
	 * A TKpiXspz can also refer to this object, so it is reachable from both its TKpiZbxx link and
	 * a TKpiXspz.
	 */
	private TKpiZbxx tkpizbxx;
	private String jsgzmc;//名称
	private String jsgz;//规则
	private String sfyx;//是否有效
	private String bz;//备注
	public String getJsgz() {
		return jsgz;
	}

	public void setJsgz(String jsgz) {
		this.jsgz = jsgz;
	}
	public TKpiZbxx getTkpizbxx() {
		return tkpizbxx;
	}
	public void setTkpizbxx(TKpiZbxx tkpizbxx) {
		this.tkpizbxx = tkpizbxx;
	}
	public String getSfyx() {
		return sfyx;
	}
	public void setSfyx(String sfyx) {
		this.sfyx = sfyx;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getJsgzmc() {
		return jsgzmc;
	}

	public void setJsgzmc(String jsgzmc) {
		this.jsgzmc = jsgzmc;
	}

	
	
}
