/*
 * Holds one teacher record as a mutable bean: personal and qualification fields, a department
 * link, add and update audit fields, a soft-delete marker and a source marker. Setters assign
 * their arguments without any checks, so strings keep whatever the caller passes, null included.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/**
 * 教师
 */
public class TTeacher extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jgbh;//教工编号
	private String xm;//姓名
	private String xb;//性别
	private String csrq;//出生日期
	private String mz;//民族
	private String xl;//学历
	private String xw;//学位
	/**
	 * These three flags are strings, so their encoding is not enforced and null is possible.
	 */
	private String ggjs;//骨干教师
	private String ssxjs;//双师型教师
	private String ms;//名师
	private String zw;//职务
	private String major;//专业领域
	/**
	 * Linked as a TDepartment object, so reading department details needs this reference to be
	 * non-null.
	 */
	private TDepartment department;//部门
	private String jslx;//教师类型
	private String inmajor;//所在专业
	/**
	 * The accessors keep the underscore, so JavaBeans introspection reports properties such as
	 * add_user and update_date rather than camel-case names; mappings or expressions must use
	 * those spellings.
	 */
	private User add_user;//新增用户
	private String add_date;//新增时间
	private User update_user;//修改用户
	private String update_date;//修改时间
	/**
	 * Primitive int, so a new teacher starts at 0, which the comment defines as not deleted; it
	 * can never be null, but nothing limits it to 0 or 1.
	 */
	private int deleteBs;//删除标识 0 未删除 1 已删除
	/**
	 * Boxed Integer, unlike deleteBs, so it stays null until set; unboxing a null value into an
	 * int throws NullPointerException.
	 */
	private Integer bs;//来源标识

	public String getJgbh() {
		return jgbh;
	}

	public void setJgbh(String jgbh) {
		this.jgbh = jgbh;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getCsrq() {
		return csrq;
	}

	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	public String getMz() {
		return mz;
	}

	public void setMz(String mz) {
		this.mz = mz;
	}

	public String getXl() {
		return xl;
	}

	public void setXl(String xl) {
		this.xl = xl;
	}

	public String getXw() {
		return xw;
	}

	public void setXw(String xw) {
		this.xw = xw;
	}

	public String getGgjs() {
		return ggjs;
	}

	public void setGgjs(String ggjs) {
		this.ggjs = ggjs;
	}

	public String getSsxjs() {
		return ssxjs;
	}

	public void setSsxjs(String ssxjs) {
		this.ssxjs = ssxjs;
	}

	public String getMs() {
		return ms;
	}

	public void setMs(String ms) {
		this.ms = ms;
	}

	public String getZw() {
		return zw;
	}

	public void setZw(String zw) {
		this.zw = zw;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public TDepartment getDepartment() {
		return department;
	}

	public void setDepartment(TDepartment department) {
		this.department = department;
	}

	public String getJslx() {
		return jslx;
	}

	public void setJslx(String jslx) {
		this.jslx = jslx;
	}

	public String getInmajor() {
		return inmajor;
	}

	public void setInmajor(String inmajor) {
		this.inmajor = inmajor;
	}

	public User getAdd_user() {
		return add_user;
	}

	public void setAdd_user(User add_user) {
		this.add_user = add_user;
	}

	public String getAdd_date() {
		return add_date;
	}

	public void setAdd_date(String add_date) {
		this.add_date = add_date;
	}

	public User getUpdate_user() {
		return update_user;
	}

	public void setUpdate_user(User update_user) {
		this.update_user = update_user;
	}

	public String getUpdate_date() {
		return update_date;
	}

	public void setUpdate_date(String update_date) {
		this.update_date = update_date;
	}

	public int getDeleteBs() {
		return deleteBs;
	}

	public void setDeleteBs(int deleteBs) {
		this.deleteBs = deleteBs;
	}

	public Integer getBs() {
		return bs;
	}

	public void setBs(Integer bs) {
		this.bs = bs;
	}
}
