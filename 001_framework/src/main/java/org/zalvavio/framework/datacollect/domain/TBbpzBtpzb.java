/*
 * Holds a record's text values and audit strings, plus a reference to one TBbpzCjbbpzb. Its
 * accessors only read or replace fields. TBbpzCjbbpzb keeps a set of these objects, but neither
 * class's setters update the other side, so the caller must set both.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

public class TBbpzBtpzb extends IdEntity implements Serializable {

	private static final long serialVersionUID = -7537906642888830579L;
	
	/**
	 * The field has the same name as its type, so a bare TBbpzCjbbpzb in an expression inside this
	 * class means the field.
	 */
	private TBbpzCjbbpzb TBbpzCjbbpzb;//父报表
	
	private String hzb;
	
	private String lzb;
	
	private String lmwb;
	
	private String bz;

	/**
	 * The audit values are plain Strings; nothing in this class fills them or checks a time
	 * format.
	 */
	private String crtcode;
	private String crttime;
	private String updcode;
	private String updtime;
	
	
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

	public TBbpzCjbbpzb getTBbpzCjbbpzb() {
		return TBbpzCjbbpzb;
	}

	public void setTBbpzCjbbpzb(TBbpzCjbbpzb TBbpzCjbbpzb) {
		this.TBbpzCjbbpzb = TBbpzCjbbpzb;
	}
	
	public String getHzb() {
		return hzb;
	}

	public void setHzb(String hzb) {
		this.hzb = hzb;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getLzb() {
		return lzb;
	}

	public void setLzb(String lzb) {
		this.lzb = lzb;
	}

	public String getLmwb() {
		return lmwb;
	}

	public void setLmwb(String lmwb) {
		this.lmwb = lmwb;
	}
	
	
}
