/*
 * Persistent entity with String properties, one User reference and an id inherited from IdEntity.
 * It has no logic beyond getters and setters. TXglXxtxDao.delete removes rows by the exact pair of
 * xxbt and xxfssj values, so that pair is how callers pick out matching records. TxtglXxtxOutbox
 * repeats most of these property names, but there xxjsr is a plain String.
 */
package org.zalvavio.framework.xtgl.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/**
 * 
 * 通知公告
 * <code>表名：T_XTGL_XXTX<br></code> 
 * <code>主键字段：id<br></code> 
 */
@SuppressWarnings("serial")
public class TXtglXxtx extends IdEntity implements java.io.Serializable {

	private String xxbt;
	
	private String xxzw;
	
	/**
	 * Holds a whole User entity rather than an identifier string, so setting it links this record
	 * to that user.
	 */
	private User xxjsr;
	
	private String sfyy;
	
	private String cysj;
	
	private String xxfsr;
	
	/**
	 * Stored as text, so TXglXxtxDao.delete matches it by exact string comparison.
	 */
	private String xxfssj;
	
	private String xxfj;
	
	private String xxfj2;
	
	private String xxfj3;
	
	private String xxfj4;
	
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

	public User getXxjsr() {
		return xxjsr;
	}

	public void setXxjsr(User xxjsr) {
		this.xxjsr = xxjsr;
	}


	public String getSfyy() {
		return sfyy;
	}

	public void setSfyy(String sfyy) {
		this.sfyy = sfyy;
	}

	public String getCysj() {
		return cysj;
	}

	public void setCysj(String cysj) {
		this.cysj = cysj;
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

	public String getXxfj2() {
		return xxfj2;
	}
 
	public void setXxfj2(String xxfj2) {
		this.xxfj2 = xxfj2;
	}

	public String getXxfj3() {
		return xxfj3;
	}

	public void setXxfj3(String xxfj3) {
		this.xxfj3 = xxfj3;
	}

	public String getXxfj4() {
		return xxfj4;
	}

	public void setXxfj4(String xxfj4) {
		this.xxfj4 = xxfj4;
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
