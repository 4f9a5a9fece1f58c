/*
 * Holds one entry of a major catalogue: name, code, dates kept as plain strings, a state-control
 * marker, predecessor, the creating and updating users, and delete and enable flags. It also holds
 * a set of TMajorDir objects and offers a comma-separated name string built from them. Identity
 * comes from IdEntity.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.utils.ReflectionUtils;

/** 
 * @description  专业目录表
 */
public class TMajor extends IdEntity implements Serializable{

	private static final long serialVersionUID = 8908014838435726899L;
	private String majorName;//名称
	private String majorCode;//代码
	private String setDate;//设置时间
	private String firstDate;//调整时间(第一次)
	private String emphasis;//是否国家控制布点 I 是 II 否
	private String foregoer;//前身
	private User addUser;//创建人
	private String addDate;//新增时间
	private User updateUser;//修改人
	private String updateDate;//修改时间
	/**
	 * Both bs and flag are primitive ints, so a new object starts at 0 for each, which by the
	 * codes beside them reads as not deleted and not enabled.
	 */
	private int bs;//删除标识 0 未删除 1已删除
	private int flag;//启用标识 0 未启用 1启用
	/**
	 * Starts as an empty HashSet so getMajorDirNames can run on a new object without a null set.
	 */
	private Set<TMajorDir> majorDirs=new HashSet<TMajorDir>();
	
	public String getMajorName() {
		return majorName;
	}
	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}
	public String getMajorCode() {
		return majorCode;
	}
	public void setMajorCode(String majorCode) {
		this.majorCode = majorCode;
	}
	public String getSetDate() {
		return setDate;
	}
	public void setSetDate(String setDate) {
		this.setDate = setDate;
	}
	public String getFirstDate() {
		return firstDate;
	}
	public void setFirstDate(String firstDate) {
		this.firstDate = firstDate;
	}
	public String getEmphasis() {
		return emphasis;
	}
	public void setEmphasis(String emphasis) {
		this.emphasis = emphasis;
	}
	public String getForegoer() {
		return foregoer;
	}
	public void setForegoer(String foregoer) {
		this.foregoer = foregoer;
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
	public Set<TMajorDir> getMajorDirs() {
		return majorDirs;
	}
	/**
	 * Builds the text on every call from the set's current contents, passing the set, the property
	 * name majorDirName and a comma separator to ReflectionUtils. The property name is a string
	 * literal the compiler cannot check, so it must change if TMajorDir's property is renamed.
	 */
	public String getMajorDirNames() {
		return ReflectionUtils.convertElementPropertyToString(majorDirs,"majorDirName", ",");
	}
	public void setMajorDirs(Set<TMajorDir> majorDirs) {
		this.majorDirs = majorDirs;
	}
	public int getBs() {
		return bs;
	}
	public void setBs(int bs) {
		this.bs = bs;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
}
