/*
 * Holds one school's certification record: a school code and name, a pass status, a creation time
 * and two parallel groups of seven contact fields. One group is prefixed zg and the other cj, with
 * matching suffixes for name, position, two phones, sex, department and email. Identity comes from
 * IdEntity, and every accessor just reads or replaces a single field with no checks.
 */
package org.zalvavio.framework.domain;

public class Certification extends IdEntity{
	/**
	 * The version id is pinned, so serialized forms stay compatible while fields are only added.
	 */
	private static final long serialVersionUID = 1L;
	private String schoolCode;
	/**
	 * The pass status is a free string rather than a boolean, and nothing here restricts which
	 * values count as passed.
	 */
	private String passOrNot;
	/**
	 * Because this is stored as text, sorting or comparing records by it depends entirely on the
	 * format callers write.
	 */
	private String createDate;//创建时间
	
	private String schoolName;//学校名
	private String zgName;//负责人
	private String zgZw;//负责人职务
	private String zgTel;//负责人电话
	private String zgPhone;//负责人电话（手机）
	private String zgSex;//负责人性别
	private String zgDepart;//负责人部门
	private String zgEmail;//负责人电子邮箱
	
	private String cjName;//填报人
	private String cjZw;//填报人职务
	private String cjTel;//填报人电话
	private String cjPhone;//填报人电话（手机）
	private String cjSex;//填报人性别
	private String cjDepart;//填报人部门
	private String cjEmail;//填报人电子邮箱
	public String getSchoolCode() {
		return schoolCode;
	}
	public void setSchoolCode(String schoolCode) {
		this.schoolCode = schoolCode;
	}
	public String getPassOrNot() {
		return passOrNot;
	}
	public void setPassOrNot(String passOrNot) {
		this.passOrNot = passOrNot;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public String getZgName() {
		return zgName;
	}
	public void setZgName(String zgName) {
		this.zgName = zgName;
	}
	public String getZgZw() {
		return zgZw;
	}
	public void setZgZw(String zgZw) {
		this.zgZw = zgZw;
	}
	public String getZgTel() {
		return zgTel;
	}
	public void setZgTel(String zgTel) {
		this.zgTel = zgTel;
	}
	public String getZgPhone() {
		return zgPhone;
	}
	public void setZgPhone(String zgPhone) {
		this.zgPhone = zgPhone;
	}
	public String getZgSex() {
		return zgSex;
	}
	public void setZgSex(String zgSex) {
		this.zgSex = zgSex;
	}
	public String getZgDepart() {
		return zgDepart;
	}
	public void setZgDepart(String zgDepart) {
		this.zgDepart = zgDepart;
	}
	public String getZgEmail() {
		return zgEmail;
	}
	public void setZgEmail(String zgEmail) {
		this.zgEmail = zgEmail;
	}
	public String getCjName() {
		return cjName;
	}
	public void setCjName(String cjName) {
		this.cjName = cjName;
	}
	public String getCjZw() {
		return cjZw;
	}
	public void setCjZw(String cjZw) {
		this.cjZw = cjZw;
	}
	public String getCjTel() {
		return cjTel;
	}
	public void setCjTel(String cjTel) {
		this.cjTel = cjTel;
	}
	public String getCjPhone() {
		return cjPhone;
	}
	public void setCjPhone(String cjPhone) {
		this.cjPhone = cjPhone;
	}
	public String getCjSex() {
		return cjSex;
	}
	public void setCjSex(String cjSex) {
		this.cjSex = cjSex;
	}
	public String getCjDepart() {
		return cjDepart;
	}
	public void setCjDepart(String cjDepart) {
		this.cjDepart = cjDepart;
	}
	public String getCjEmail() {
		return cjEmail;
	}
	public void setCjEmail(String cjEmail) {
		this.cjEmail = cjEmail;
	}
	
	
	
	
}
