/*
 * Holds a school's location, name, code, type, affiliation, founding date, supervising body, legal
 * contact details, web and postal address, ownership, creator and region, plus a delete marker. It
 * can be built empty or through a twenty-argument constructor that fills everything but the region
 * and the marker. Identity comes from IdEntity.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/** 
 * @description  学校表
 */
public class TSchool extends IdEntity implements Serializable {

	private static final long serialVersionUID = -5459651356668721186L;
	
	private String province;//省
	private String city;//市
	private String county;//县
	private String schoolName;//学校名称
	private String schoolCode;//学校代码
	private String userType;//学校类型
	private String schoolStyle;//隶属关系
	/**
	 * Field and accessor names all use buidlDate, so a rename must change all three together.
	 */
	private String buidlDate;//学校创建时期 
	private String superiorDepartments;//主管部门
	
	private String legalName;//法人姓名
	private String position;//所在职位
	private String mobile;//手机
	private String phone;//电话
	private String email;//email
	private String fax;//传真
	
	private String schoolWebSite;//学校网址
	private String schoolAddress;//学校地址
	private String schoolBelongs;//学校归属
	private String addDate;//新增时间
	private User addUser;//用户id
	/**
	 * Holds the TRegion object itself, not its key, and only setRegionId fills it, since no
	 * constructor takes it.
	 */
	private TRegion regionId;//学校所在区域id
	/**
	 * No constructor sets this marker, so it stays null until setType is called.
	 */
	private String type;//删除标识
	
	public User getAddUser() {
		return addUser;
	}
	public void setAddUser(User addUser) {
		this.addUser = addUser;
	}
	public TRegion getRegionId() {
		return regionId;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	public void setRegionId(TRegion regionId) {
		this.regionId = regionId;
	}
	/**
	 * Leaves every field null, so callers fill the object through the setters.
	 */
	public  TSchool() {};
	/**
	 * Takes twenty values in a fixed order; nineteen are Strings, so two swapped arguments such as
	 * mobile and phone still compile and land in the wrong fields. regionId and type stay null
	 * after this runs.
	 */
	public TSchool(String province, String city, String county,
			String schoolName, String schoolCode, String userType,
			String schoolStyle, String buidlDate,
			String superiorDepartments,String legalName, String position,
			String mobile, String phone, String email,
			String fax, String schoolWebSite, String schoolAddress,
			String schoolBelongs,String addDate, User addUser) {
		// An explicit call to IdEntity's no-argument constructor, which Java would also make on
		// its own.
		super();
		this.province = province;
		this.city = city;
		this.county = county;
		this.schoolName = schoolName;
		this.schoolCode = schoolCode;
		this.userType = userType;
		this.schoolStyle = schoolStyle;
		this.buidlDate = buidlDate;
		this.superiorDepartments = superiorDepartments;
		this.legalName = legalName;
		this.position = position;
		this.mobile = mobile;
		this.phone = phone;
		this.email = email;
		this.fax = fax;
		this.schoolWebSite = schoolWebSite;
		this.schoolAddress = schoolAddress;
		this.schoolBelongs = schoolBelongs;
		this.addDate = addDate;
		this.addUser = addUser;
	}
	
	
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCounty() {
		return county;
	}
	public void setCounty(String county) {
		this.county = county;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public String getSchoolCode() {
		return schoolCode;
	}
	public void setSchoolCode(String schoolCode) {
		this.schoolCode = schoolCode;
	}
	public String getUserType() {
		return userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	public String getSchoolStyle() {
		return schoolStyle;
	}
	public void setSchoolStyle(String schoolStyle) {
		this.schoolStyle = schoolStyle;
	}
	public String getBuidlDate() {
		return buidlDate;
	}
	public void setBuidlDate(String buidlDate) {
		this.buidlDate = buidlDate;
	}
	public String getSuperiorDepartments() {
		return superiorDepartments;
	}
	public void setSuperiorDepartments(String superiorDepartments) {
		this.superiorDepartments = superiorDepartments;
	}
	public String getLegalName() {
		return legalName;
	}
	public void setLegalName(String legalName) {
		this.legalName = legalName;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getSchoolWebSite() {
		return schoolWebSite;
	}
	public void setSchoolWebSite(String schoolWebSite) {
		this.schoolWebSite = schoolWebSite;
	}
	public String getSchoolAddress() {
		return schoolAddress;
	}
	public void setSchoolAddress(String schoolAddress) {
		this.schoolAddress = schoolAddress;
	}
	public String getSchoolBelongs() {
		return schoolBelongs;
	}
	public void setSchoolBelongs(String schoolBelongs) {
		this.schoolBelongs = schoolBelongs;
	}
	public String getAddDate() {
		return addDate;
	}
	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}
}
