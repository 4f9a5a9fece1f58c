/*
 * Entity that links a TBbcjRwb to a report id, with a creator code and time, and owns a set of
 * TBbcjRwfjb records. The default constructor starts with an empty HashSet, while the full
 * constructor and the setter replace that set with the reference passed in, which may be null.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 任务对应表
 * 
 */
public class TBbcjRwdyb extends IdEntity implements Serializable {

	// Fields

	private static final long serialVersionUID = -8334308911096254242L;
	private TBbcjRwb TBbcjRwb;
	/**
	 * 报表ID
	 */
	private String bbid;
	/**
	 * 创建人
	 */
	private String crtcode;
	/**
	 * 创建时间
	 */
	private String crttime;
	private Set<TBbcjRwfjb> TBbcjRwfjbs = new HashSet<TBbcjRwfjb>();
	// Constructors

	/** default constructor */
	public TBbcjRwdyb() {
	}

	/** minimal constructor */
	public TBbcjRwdyb(org.zalvavio.framework.datacollect.domain.TBbcjRwb TBbcjRwb) {
		// The minimal constructor leaves bbid, crtcode and crttime null and keeps the empty set.
		this.TBbcjRwb = TBbcjRwb;
	}

	/** full constructor */
	public TBbcjRwdyb(org.zalvavio.framework.datacollect.domain.TBbcjRwb TBbcjRwb,
			String bbid, String crtcode, String crttime, Set TBbcjRwfjbs) {
		this.TBbcjRwb = TBbcjRwb;
		this.bbid = bbid;
		this.crtcode = crtcode;
		this.crttime = crttime;
		this.TBbcjRwfjbs = TBbcjRwfjbs;
	}

	public org.zalvavio.framework.datacollect.domain.TBbcjRwb getTBbcjRwb() {
		return this.TBbcjRwb;
	}

	public void setTBbcjRwb(org.zalvavio.framework.datacollect.domain.TBbcjRwb TBbcjRwb) {
		this.TBbcjRwb = TBbcjRwb;
	}

	public String getBbid() {
		return this.bbid;
	}

	public void setBbid(String bbid) {
		this.bbid = bbid;
	}

	public String getCrtcode() {
		return this.crtcode;
	}

	public void setCrtcode(String crtcode) {
		this.crtcode = crtcode;
	}

	public String getCrttime() {
		return this.crttime;
	}

	public void setCrttime(String crttime) {
		this.crttime = crttime;
	}

	/**
	 * Returns the stored set itself, so changes made through it change this entity's set.
	 */
	public Set<TBbcjRwfjb> getTBbcjRwfjbs() {
		return this.TBbcjRwfjbs;
	}

	public void setTBbcjRwfjbs(Set<TBbcjRwfjb> tBbcjRwfjbs) {
		TBbcjRwfjbs = tBbcjRwfjbs;
	}
}
