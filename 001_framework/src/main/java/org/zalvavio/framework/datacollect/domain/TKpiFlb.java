/*
 * Holds a named node in a tree of TKpiFlb objects, with parentid above and children below, plus a
 * set of TKpiZbxx objects; both sets start empty.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.zalvavio.framework.domain.IdEntity;

//指标小类
public class TKpiFlb extends IdEntity implements Serializable {

	private static final long serialVersionUID = 2955272347993635262L;
	private String flmc;//名称
	private String bz;//备注
	
	private Set<TKpiZbxx> TKpiZbxxes = new HashSet<TKpiZbxx>();
	
	private  TKpiFlb parentid;// 父亲
	private Set<TKpiFlb> children= new HashSet<TKpiFlb>();// 孩子
	
	

	public TKpiFlb getParentid() {
		return parentid;
	}

	/**
	 * Does not add this node to the parent's children set, so the caller must set both sides.
	 */
	public void setParentid(TKpiFlb parentid) {
		this.parentid = parentid;
	}

	public Set<TKpiFlb> getChildren() {
		return children;
	}

	public void setChildren(Set<TKpiFlb> children) {
		this.children = children;
	}

	public TKpiFlb() {
		
	}
	
	/**
	 * Leaves bz and parentid null and keeps the empty default sets.
	 */
	public TKpiFlb(String flmc) {
		this.flmc = flmc;
	}

	
	public String getFlmc() {
		return flmc;
	}

	public void setFlmc(String flmc) {
		this.flmc = flmc;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public Set<TKpiZbxx> getTKpiZbxxes() {
		return TKpiZbxxes;
	}

	public void setTKpiZbxxes(Set<TKpiZbxx> tKpiZbxxes) {
		TKpiZbxxes = tKpiZbxxes;
	}

	
}
