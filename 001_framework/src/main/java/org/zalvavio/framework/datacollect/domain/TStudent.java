/*
 * Carries one student record as a mutable bean: personal and contact details, enrolment details,
 * class and major fields, and an audit pair recording who added and who last changed the record.
 * Every setter stores its argument as given, with no null, trimming or format checks, so dates and
 * flags keep whatever string the caller supplies. Because the class is Serializable, a non-null
 * User in addUser or updateUser must itself be Serializable, or writing the object out fails.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/**
 * 学生
 */
public class TStudent extends IdEntity implements Serializable {

	/**
	 * Kept fixed so previously serialized students still deserialize; changing it makes them fail
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String sequenceNumber;//序号
	private String studentCode;//学号
	private String studentName;//姓名
	private String studentSex;//性别
	private String studentNation;//民族
	private String studentEmail;//邮箱
	/**
	 * A String, not a boolean: the encoding of yes and no is left to callers, and any string or
	 * null is accepted.
	 */
	private String isOrder;//是否订单培养
	/**
	 * Stored independently of classCode and className below; setting one never updates the others,
	 * so keeping them consistent is the caller's job.
	 */
	private String studentClass;//班级
	private String schoolSystem;//学制
	/**
	 * Dates in this class are strings, so comparing them as text only matches time order if every
	 * caller uses the same zero-padded format; for example "2019-9-1" sorts after "2019-10-1" as
	 * text.
	 */
	private String schoolDate;//入学时间
	private String departmentSystem;//院系
	private String classCode;//班级代码
	private String className;//班级名称
	private String zyCode;//专业代码
	private String zyName;//专业名称
	private String zyjnfxName;//专业技能方向
	private User addUser;//新增用户
	private String addDate;//新增时间
	/**
	 * The update user is a User object while its date is a separate string; nothing pairs them, so
	 * an update should set updateUser and updateDate together.
	 */
	private User updateUser;//修改用户
	private String updateDate;//修改时间

	public String getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getStudentCode() {
		return studentCode;
	}

	public void setStudentCode(String studentCode) {
		this.studentCode = studentCode;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getStudentSex() {
		return studentSex;
	}

	public void setStudentSex(String studentSex) {
		this.studentSex = studentSex;
	}

	public String getStudentNation() {
		return studentNation;
	}

	public void setStudentNation(String studentNation) {
		this.studentNation = studentNation;
	}

	public String getStudentEmail() {
		return studentEmail;
	}

	public void setStudentEmail(String studentEmail) {
		this.studentEmail = studentEmail;
	}

	public String getIsOrder() {
		return isOrder;
	}

	public void setIsOrder(String isOrder) {
		this.isOrder = isOrder;
	}

	public String getStudentClass() {
		return studentClass;
	}

	public void setStudentClass(String studentClass) {
		this.studentClass = studentClass;
	}

	public String getSchoolSystem() {
		return schoolSystem;
	}

	public void setSchoolSystem(String schoolSystem) {
		this.schoolSystem = schoolSystem;
	}

	public String getSchoolDate() {
		return schoolDate;
	}

	public void setSchoolDate(String schoolDate) {
		this.schoolDate = schoolDate;
	}

	public String getDepartmentSystem() {
		return departmentSystem;
	}

	public void setDepartmentSystem(String departmentSystem) {
		this.departmentSystem = departmentSystem;
	}

	public String getClassCode() {
		return classCode;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getZyCode() {
		return zyCode;
	}

	public void setZyCode(String zyCode) {
		this.zyCode = zyCode;
	}

	public String getZyName() {
		return zyName;
	}

	public void setZyName(String zyName) {
		this.zyName = zyName;
	}

	public String getZyjnfxName() {
		return zyjnfxName;
	}

	public void setZyjnfxName(String zyjnfxName) {
		this.zyjnfxName = zyjnfxName;
	}

	public User getAddUser() {
		return addUser;
	}

	public void setAddUser(User addUser) {
		this.addUser = addUser;
	}

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public User getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(User updateUser) {
		this.updateUser = updateUser;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
}
