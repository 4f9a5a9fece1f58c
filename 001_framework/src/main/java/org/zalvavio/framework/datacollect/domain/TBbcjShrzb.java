/*
 * Entity for one log record tied to a TBbcjJgb. It holds two User references (shrcode and
 * tbrcode), a remark, an Integer status, an Integer chkflag and a time stored as a String. Fields
 * are set either all at once through the full constructor or one by one through the setters.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/**
 * 审核日志记录表
 *
 */
public class TBbcjShrzb extends IdEntity implements Serializable {
	// Fields
	private static final long serialVersionUID = 7410863394464374065L;
	private TBbcjJgb TBbcjJgb;
	private String remark;
	/**
	 * shrcode and tbrcode are typed User, so setting them needs a User object rather than a
	 * String.
	 */
	private User shrcode;
	private User tbrcode;
	/**
	 * 状态
	 */
	private Integer status;
	/**
	 * 审核时间
	 */
	private String chktime;
	/**
	 * 审核标志
	 */
	private Integer chkflag;
	
	// Constructors

	/** default constructor */
	public TBbcjShrzb() {
	}

	/** full constructor */
	public TBbcjShrzb(TBbcjJgb TBbcjJgb, String remark, User shrcode,
			User tbrcode, Integer status, String chktime, Integer chkflag) {
		// The full constructor fills all seven fields in parameter order; the default constructor
		// leaves all of them null.
		this.TBbcjJgb = TBbcjJgb;
		this.remark = remark;
		this.shrcode = shrcode;
		this.tbrcode = tbrcode;
		this.status = status;
		this.chktime = chktime;
		this.chkflag = chkflag;
	}


	public TBbcjJgb getTBbcjJgb() {
		return this.TBbcjJgb;
	}

	public void setTBbcjJgb(TBbcjJgb TBbcjJgb) {
		this.TBbcjJgb = TBbcjJgb;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public User getShrcode() {
		return this.shrcode;
	}

	public void setShrcode(User shrcode) {
		this.shrcode = shrcode;
	}

	public User getTbrcode() {
		return this.tbrcode;
	}

	public void setTbrcode(User tbrcode) {
		this.tbrcode = tbrcode;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getChktime() {
		return this.chktime;
	}

	/**
	 * chktime is a String, so times compare as text rather than as dates.
	 */
	public void setChktime(String chktime) {
		this.chktime = chktime;
	}

	public Integer getChkflag() {
		return this.chkflag;
	}

	public void setChkflag(Integer chkflag) {
		this.chkflag = chkflag;
	}
}
