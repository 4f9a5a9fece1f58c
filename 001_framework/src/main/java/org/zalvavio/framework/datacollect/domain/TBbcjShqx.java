/*
 * Entity pairing a TBbpzBbxx and a TBbpzCjbbpzb with a User, plus creator and modifier codes and
 * times stored as Strings. It has only the implicit no-argument constructor, so every field starts
 * null and is filled through setters.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/**
 * 审核权限表
 * 
 */
public class TBbcjShqx extends IdEntity implements Serializable {

	// Fields

	private static final long serialVersionUID = 1018900748750885168L;
	private TBbpzBbxx tBbpzBbxx;
	private TBbpzCjbbpzb tBbpzCjbbpzb;
	private User user;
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
	/**
	 * These accessors are named gettBbpzBbxx and settBbpzBbxx, with a lower-case t, so JavaBean
	 * property lookup sees the properties as tBbpzBbxx and tBbpzCjbbpzb.
	 */
	public TBbpzBbxx gettBbpzBbxx() {
		return tBbpzBbxx;
	}
	public void settBbpzBbxx(TBbpzBbxx tBbpzBbxx) {
		this.tBbpzBbxx = tBbpzBbxx;
	}
	public TBbpzCjbbpzb gettBbpzCjbbpzb() {
		return tBbpzCjbbpzb;
	}
	public void settBbpzCjbbpzb(TBbpzCjbbpzb tBbpzCjbbpzb) {
		this.tBbpzCjbbpzb = tBbpzCjbbpzb;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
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

}
