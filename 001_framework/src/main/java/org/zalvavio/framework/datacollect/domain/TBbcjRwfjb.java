/*
 * Entity holding one record that points to a TBbcjRwdyb and a Department, plus a user id, a role
 * id, two Integer fields (tblx and chkflag), and a creator code and time. Every field has a plain
 * getter and setter with no checks.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.Department;

/**
 * 任务附件表
 * 
 */
public class TBbcjRwfjb extends IdEntity implements Serializable {

	// Fields

	private static final long serialVersionUID = 911516131778164286L;
	private TBbcjRwdyb TBbcjRwdyb;
	/**
	 * department holds a Department object, while userid and roleid are plain Strings.
	 */
	private Department department;
	/**
	 * 人员id
	 */
	private String userid;
	/**
	 * 角色id
	 */
	private String roleid;
	/**
	 * 填报类型
	 */
	private Integer tblx;
	/**
	 * 审核标志
	 */
	private Integer chkflag;
	/**
	 * 创建人
	 */
	private String crtcode;
	/**
	 * 创建时间
	 */
	private String crttime;
	// Constructors
	/** default constructor */
	public TBbcjRwfjb() {
	}

	/** full constructor */
	public TBbcjRwfjb(org.zalvavio.framework.datacollect.domain.TBbcjRwdyb TBbcjRwdyb,
			Department department, String roleid, Integer tblx, Integer chkflag,
			String crtcode, String crttime,String userid) {
		// Parameter order differs from assignment order. userid is the last argument even though
		// it is assigned third, so callers must pass roleid second-to-third and userid at the very
		// end.
		this.TBbcjRwdyb = TBbcjRwdyb;
		this.department = department;
		this.userid = userid;
		this.roleid = roleid;
		// tblx and chkflag are Integer, so they may be null; unboxing a null value to int throws a
		// NullPointerException.
		this.tblx = tblx;
		this.chkflag = chkflag;
		this.crtcode = crtcode;
		this.crttime = crttime;
	}
	
	public String getRoleid() {
		return this.roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}
	
	public org.zalvavio.framework.datacollect.domain.TBbcjRwdyb getTBbcjRwdyb() {
		return this.TBbcjRwdyb;
	}

	public void setTBbcjRwdyb(org.zalvavio.framework.datacollect.domain.TBbcjRwdyb TBbcjRwdyb) {
		this.TBbcjRwdyb = TBbcjRwdyb;
	}

	public String getUserid() {
		return this.userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Integer getTblx() {
		return this.tblx;
	}

	public void setTblx(Integer tblx) {
		this.tblx = tblx;
	}

	public Integer getChkflag() {
		return this.chkflag;
	}

	public void setChkflag(Integer chkflag) {
		this.chkflag = chkflag;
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

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}
}
