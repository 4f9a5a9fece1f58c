/*
 * User entity that also serves as the Spring Security UserDetails principal. It combines profile
 * fields, links to a department, region and school, creator and updater records, and a role list
 * with the four account flags and the authorities array the security framework reads. getUsername
 * returns loginName, so the login name is the identity Spring Security checks. getRoleIds reduces
 * the roles to their ids.
 */
package org.zalvavio.framework.domain.security;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

import org.springframework.security.GrantedAuthority;
import org.springframework.security.userdetails.UserDetails;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.modules.utils.ReflectionUtils;

/**
 * 用户. 同时是Spring Security的UserDetails, 登录时由UserDetailsSecutrityManager装入权限.
 */
public class User extends IdEntity implements UserDetails {

	/**
	 * Present because UserDetails is Serializable, which lets the user be kept in an HTTP session.
	 */
	private static final long serialVersionUID = 2567839485392017343L;

	private String loginName;
	private String name;
	private String password;
	private String email;
	private String mobilePhone;
	private String job;// 职务
	private String gxqm;// 个性签名图片
	private String userType;// 用户类型: 1学校 2市 3省 4县
	private String type;
	private String uniquenessFlag;// 登录名+区域, 用户类型内唯一
	private Integer sort;
	private String deptcode;
	private TDepartment department;
	private TRegion regionId;
	private TSchool schoolId;
	/**
	 * The creator and the last updater are themselves User objects, and their dates are kept as
	 * strings.
	 */
	private User addUser;
	private String addDate;
	private User updateUser;
	private String updateDate;
	/**
	 * All four account flags default to true, so a newly built user passes the account checks
	 * until a flag is cleared.
	 */
	private boolean enabled = true;
	private boolean accountNonExpired = true;
	private boolean credentialsNonExpired = true;
	private boolean accountNonLocked = true;
	private List<Role> roleList = new ArrayList<Role>();
	/**
	 * Not derived from roleList here; it holds whatever setAuthorities was given and is null until
	 * then.
	 */
	private GrantedAuthority[] authorities;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getGxqm() {
		return gxqm;
	}

	public void setGxqm(String gxqm) {
		this.gxqm = gxqm;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUniquenessFlag() {
		return uniquenessFlag;
	}

	public void setUniquenessFlag(String uniquenessFlag) {
		this.uniquenessFlag = uniquenessFlag;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public String getDeptcode() {
		return deptcode;
	}

	public void setDeptcode(String deptcode) {
		this.deptcode = deptcode;
	}

	public TDepartment getDepartment() {
		return department;
	}

	public void setDepartment(TDepartment department) {
		this.department = department;
	}

	public TRegion getRegionId() {
		return regionId;
	}

	public void setRegionId(TRegion regionId) {
		this.regionId = regionId;
	}

	public TSchool getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(TSchool schoolId) {
		this.schoolId = schoolId;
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

	/**
	 * Read by Spring Security during authentication; false rejects the login as a disabled
	 * account.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isAccountNonExpired() {
		return accountNonExpired;
	}

	public void setAccountNonExpired(boolean accountNonExpired) {
		this.accountNonExpired = accountNonExpired;
	}

	public boolean isCredentialsNonExpired() {
		return credentialsNonExpired;
	}

	public void setCredentialsNonExpired(boolean credentialsNonExpired) {
		this.credentialsNonExpired = credentialsNonExpired;
	}

	/**
	 * When false, authentication fails as a locked account.
	 */
	public boolean isAccountNonLocked() {
		return accountNonLocked;
	}

	public void setAccountNonLocked(boolean accountNonLocked) {
		this.accountNonLocked = accountNonLocked;
	}

	public List<Role> getRoleList() {
		return roleList;
	}

	public void setRoleList(List<Role> roleList) {
		this.roleList = roleList;
	}

	/** 用户拥有的角色id, 供页面勾选. */
	@SuppressWarnings("unchecked")
	public List<String> getRoleIds() {
		// Gives one id per role, in list order.
		return ReflectionUtils.convertElementPropertyToList(roleList, "id");
	}

	/** 登录时装入的权限. */
	@XmlTransient
	public GrantedAuthority[] getAuthorities() {
		// Returns the array exactly as set, which may be null, and is left out of the XML form.
		return authorities;
	}

	public void setAuthorities(GrantedAuthority[] authorities) {
		this.authorities = authorities;
	}

	/**
	 * Returns loginName, which UserSessionListener also uses as the key when it records logins and
	 * logouts.
	 */
	public String getUsername() {
		return loginName;
	}
}
