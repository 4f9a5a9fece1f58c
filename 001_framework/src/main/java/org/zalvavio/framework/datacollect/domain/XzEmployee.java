/*
 * Mirrors one staff row of identification, birth, education and status fields as strings, with
 * setters that assign without validation.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import org.zalvavio.framework.domain.IdEntity;

/**
 * 职工信息(数据中心表 PDXX_XZ_Employee)
 */
public class XzEmployee extends IdEntity implements Serializable {

	/**
	 * Fixed serialization version; changing it stops earlier serialized instances from being read.
	 */
	private static final long serialVersionUID = 1L;

	private String zgh;// 职工号
	private String xm;// 姓名
	private String xb;// 性别
	/**
	 * The birth date is a string, so no format is checked, and any age or ordering calculation
	 * must parse it first.
	 */
	private String csrq;// 出生日期
	private String mz;// 民族
	private String highestxl;// 最高学历
	private String degree;// 学位
	/**
	 * Both yes-or-no style fields are strings; their encoding is not enforced and either may be
	 * null.
	 */
	private String ismainstay;// 是否骨干教师
	private String ss;// 是否聘请外部

	public String getZgh() {
		return zgh;
	}

	public void setZgh(String zgh) {
		this.zgh = zgh;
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

	public String getHighestxl() {
		return highestxl;
	}

	public void setHighestxl(String highestxl) {
		this.highestxl = highestxl;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getIsmainstay() {
		return ismainstay;
	}

	public void setIsmainstay(String ismainstay) {
		this.ismainstay = ismainstay;
	}

	public String getSs() {
		return ss;
	}

	public void setSs(String ss) {
		this.ss = ss;
	}

}
