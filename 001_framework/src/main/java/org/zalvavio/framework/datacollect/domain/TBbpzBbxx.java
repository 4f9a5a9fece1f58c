/*
 * Entity holding a name, a valid flag, a last-change time, a note and creator/modifier fields, all
 * as Strings, plus two owned sets: TBbpzCjbbpzb records and TBbcjRwb records. Both sets start as
 * empty HashSets. The full constructor and the set setters replace them with the given references,
 * which may be null.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 报表名称信息表
 * 
 */
public class TBbpzBbxx extends IdEntity implements Serializable{
	private static final long serialVersionUID = -5921519973372699608L;
	/**
	 * 报表名称
	 */
	private String bbmc;
	/**
	 * 是否有效
	 */
	private String sfyx;
	/**
	 * 最后修改时间
	 */
	private String zhxgsj;
	/**
	 * 备注
	 */
	private String bz;
	/**
	 * 创建人
	 */
	private String crtcode;
	/**
	 * 创建时间
	 */
	private String crttime;
	/**
	 * 修改人
	 */
	private String updcode;
	/**
	 * 修改时间
	 */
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
	/**
	 * 采集报表配置信息
	 */
	private Set<TBbpzCjbbpzb> TBbpzCjbbpzbs = new HashSet<TBbpzCjbbpzb>();
	/**
	 * 任务信息
	 */
	private Set<TBbcjRwb> TBbcjRwbs = new HashSet<TBbcjRwb>();

	/** default constructor */
	public TBbpzBbxx() {
	}
	/** minimal constructor */
	public TBbpzBbxx(String bbmc, String sfyx) {
		// The minimal constructor keeps both sets empty and leaves every other field null.
		this.bbmc = bbmc;
		this.sfyx = sfyx;
	}
	/** full constructor */
	public TBbpzBbxx(String bbmc, String sfyx, String zhxgsj, String bz,
			Set TBbpzCjbbpzbs, Set TBbcjRwbs) {
		// The full constructor sets neither the creator nor the modifier fields; crtcode, crttime,
		// updcode and updtime stay null until their setters run.
		this.bbmc = bbmc;
		this.sfyx = sfyx;
		this.zhxgsj = zhxgsj;
		this.bz = bz;
		// Raw Set arguments are stored as they are, so an element of the wrong type fails only
		// when it is read as a TBbpzCjbbpzb or a TBbcjRwb.
		this.TBbpzCjbbpzbs = TBbpzCjbbpzbs;
		this.TBbcjRwbs = TBbcjRwbs;
	}

	public String getBbmc() {
		return this.bbmc;
	}

	public void setBbmc(String bbmc) {
		this.bbmc = bbmc;
	}

	public String getSfyx() {
		return this.sfyx;
	}

	public void setSfyx(String sfyx) {
		this.sfyx = sfyx;
	}

	public String getZhxgsj() {
		return this.zhxgsj;
	}

	public void setZhxgsj(String zhxgsj) {
		this.zhxgsj = zhxgsj;
	}

	public String getBz() {
		return this.bz;
	}

	/**
	 * Returns the live set, so a caller adding to it changes this entity's set.
	 */
	public Set<TBbpzCjbbpzb> getTBbpzCjbbpzbs() {
		return this.TBbpzCjbbpzbs;
	}

	public void setTBbpzCjbbpzbs(Set<TBbpzCjbbpzb> tBbpzCjbbpzbs) {
		TBbpzCjbbpzbs = tBbpzCjbbpzbs;
	}

	public Set<TBbcjRwb> getTBbcjRwbs() {
		return TBbcjRwbs;
	}

	public void setTBbcjRwbs(Set<TBbcjRwb> tBbcjRwbs) {
		TBbcjRwbs = tBbcjRwbs;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}
}
