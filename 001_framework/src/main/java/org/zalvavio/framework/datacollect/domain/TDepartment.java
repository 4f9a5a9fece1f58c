/*
 * Holds a department in a tree: parentId points up, children holds the departments below, and
 * departmentReportList holds its TReport objects. getReportNames builds a text value from that
 * set. The other accessors only read or replace fields, and setParentId does not touch the
 * parent's children set.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.utils.ReflectionUtils;

public class TDepartment extends IdEntity implements Serializable {

	private static final long serialVersionUID = -2328827052332158526L;
	
	private String bmmc;//部门名称
	private User addyh;//添加用户
	private String addsj;//添加时间
	private String dh;//电话
	private String bmdm;//部门代码
	/**
	 * Starts empty, so getChildren returns a non-null set until setChildren replaces it.
	 */
	private Set<TDepartment> children= new HashSet();
	private Set<TReport> departmentReportList=new HashSet<TReport>();
	private TDepartment parentId;
	private String bz;
	/**
	 * Kept apart from departmentReportList; nothing here keeps the two in step.
	 */
	private List<String> reportId;
	
	
	//报表名称
	public String getReportNames() {
		// Passes the set, the property name "reportName" and a comma separator to ReflectionUtils.
		// The name is a string, so renaming the property on TReport is not caught when compiling.
		return ReflectionUtils.convertElementPropertyToString(departmentReportList, "reportName", ",");
	}

	public Set<TReport> getDepartmentReportList() {
		return departmentReportList;
	}

	public void setDepartmentReportList(Set<TReport> departmentReportList) {
		this.departmentReportList = departmentReportList;
	}


	public List<String> getReportId() {
		return reportId;
	}

	public void setReportId(List<String> reportId) {
		this.reportId = reportId;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	@XmlTransient// 上级不写入WebService的XML(其children含本部门)
	public TDepartment getParentId() {
		return parentId;
	}

	public void setParentId(TDepartment parentId) {
		this.parentId = parentId;
	}

	public Set<TDepartment> getChildren() {
		return children;
	}

	public void setChildren(Set<TDepartment> children) {
		this.children = children;
	}

	public String getBmmc() {
		return bmmc;
	}

	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}

	@XmlTransient// 添加用户不写入WebService的XML(可为本部门的用户: 循环)
	public User getAddyh() {
		return addyh;
	}

	public void setAddyh(User addyh) {
		this.addyh = addyh;
	}

	public String getAddsj() {
		return addsj;
	}

	public void setAddsj(String addsj) {
		this.addsj = addsj;
	}

	public String getDh() {
		return dh;
	}

	public void setDh(String dh) {
		this.dh = dh;
	}

	public String getBmdm() {
		return bmdm;
	}

	public void setBmdm(String bmdm) {
		this.bmdm = bmdm;
	}
	
	
}
