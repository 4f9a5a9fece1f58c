/*
 * Persistent entity with only String properties and an id inherited from IdEntity, exposed through
 * plain getters and setters. Its property names repeat those of TXtglXxtx, except that it has no
 * sfyy, cysj or xxfj2 to xxfj4.
 */
package org.zalvavio.framework.xtgl.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 信息发件箱<br>
 * <code>表名：T_XXTX_FJX <br></code> 
 * <code>备注：</code>T_XXTX_FJX<br>
 * <code>主键字段：ID<br></code> 
 */
@SuppressWarnings("serial")
public class TxtglXxtxOutbox extends IdEntity implements java.io.Serializable {

	private String xxbt;
	
	private String xxzw;
	
	/**
	 * In TXtglXxtx xxjsr is a User reference, but here it is a plain String, so no user entity is
	 * linked.
	 */
	private String xxjsr;
	
	private String xxfsr;
	
	private String xxfssj;
	
	private String xxfj;
	
	private String sfxtfs;
	
	private String clurl;
	
	private String ysFsr;
	
	public String getXxbt() {
		return xxbt;
	}

	public void setXxbt(String xxbt) {
		this.xxbt = xxbt;
	}

	public String getXxzw() {
		return xxzw;
	}

	public void setXxzw(String xxzw) {
		this.xxzw = xxzw;
	}

	public String getXxjsr() {
		return xxjsr;
	}

	public void setXxjsr(String xxjsr) {
		this.xxjsr = xxjsr;
	}

	public String getXxfsr() {
		return xxfsr;
	}

	public void setXxfsr(String xxfsr) {
		this.xxfsr = xxfsr;
	}

	public String getXxfssj() {
		return xxfssj;
	}

	public void setXxfssj(String xxfssj) {
		this.xxfssj = xxfssj;
	}

	public String getXxfj() {
		return xxfj;
	}

	public void setXxfj(String xxfj) {
		this.xxfj = xxfj;
	}

	public String getSfxtfs() {
		return sfxtfs;
	}

	public void setSfxtfs(String sfxtfs) {
		this.sfxtfs = sfxtfs;
	}

	public String getClurl() {
		return clurl;
	}

	public void setClurl(String clurl) {
		this.clurl = clurl;
	}

	public String getYsFsr() {
		return ysFsr;
	}

	public void setYsFsr(String ysFsr) {
		this.ysFsr = ysFsr;
	}
	
	
}
