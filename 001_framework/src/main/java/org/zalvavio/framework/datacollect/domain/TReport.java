/*
 * Report node in a tree of collection reports and catalogues. Each node names the table that
 * stores its data and carries flags, a sort number and add information as strings. It points to
 * its version and links both upward through parentId and downward through the children set.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlTransient;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 上报表(采集报表)
 */
public class TReport extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String reportName;//报表名称
	private String code;//报表编号
	private String reportType;//报表类型 1 采集表 2 目录
	/**
	 * Stored as a plain table name string rather than a mapped reference to that table.
	 */
	private String saveTable;//存储表名
	private String bs;//删除标识
	private String isEffective;//是否有效
	/**
	 * A string, so sorting it as text puts "10" before "9".
	 */
	private String serialNumber;//排序号
	/**
	 * A plain string here, not a User reference as in most of the other beans.
	 */
	private String addUser;//新增用户
	private String addDate;//新增时间
	private TReport parentId;//上级报表
	private TVersion versionId;//版本
	/**
	 * Starts empty rather than null. setParentId does not add this report to the parent's children
	 * set, so callers must keep both sides consistent.
	 */
	private Set<TReport> children = new HashSet<TReport>();//下级报表

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public String getSaveTable() {
		return saveTable;
	}

	public void setSaveTable(String saveTable) {
		this.saveTable = saveTable;
	}

	public String getBs() {
		return bs;
	}

	public void setBs(String bs) {
		this.bs = bs;
	}

	public String getIsEffective() {
		return isEffective;
	}

	public void setIsEffective(String isEffective) {
		this.isEffective = isEffective;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getAddUser() {
		return addUser;
	}

	public void setAddUser(String addUser) {
		this.addUser = addUser;
	}

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	@XmlTransient// 上级不写入WebService的XML(其children含本报表)
	public TReport getParentId() {
		return parentId;
	}

	public void setParentId(TReport parentId) {
		this.parentId = parentId;
	}

	public TVersion getVersionId() {
		return versionId;
	}

	public void setVersionId(TVersion versionId) {
		this.versionId = versionId;
	}

	public Set<TReport> getChildren() {
		return children;
	}

	public void setChildren(Set<TReport> children) {
		this.children = children;
	}
}
