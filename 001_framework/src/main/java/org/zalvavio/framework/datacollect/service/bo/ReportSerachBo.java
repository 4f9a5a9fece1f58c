/*
 * Bundles the filter values for a paged search over one report's storage table. These are the page
 * to fill, the table name, task, report, user, a list of department ids, a fill date, two status
 * strings, a flag and a column count. Nothing here validates or combines them, and the String
 * fields stay null until set.
 */
package org.zalvavio.framework.datacollect.service.bo;

import java.util.List;
import org.zalvavio.framework.modules.orm.Page;

/**
 * 采集表数据查询条件
 */
public class ReportSerachBo {

	private Page page;//分页
	private String tableName;//存储表名
	private String taskId;//任务id
	private String reportId;//报表id
	private String userId;//用户id
	/**
	 * The list is stored by reference as given, so later changes the caller makes to it show
	 * through here.
	 */
	private List<String> depIdList;//部门id列表
	private String addDate;//填报日期
	private String auditStatus;//审核状态
	private String searchStatus;//查询状态
	private String flag;//查询标识
	/**
	 * Primitive int, so an unset column count reads as 0 rather than null.
	 */
	private int columnNumber;//列数

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<String> getDepIdList() {
		return depIdList;
	}

	public void setDepIdList(List<String> depIdList) {
		this.depIdList = depIdList;
	}

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getSearchStatus() {
		return searchStatus;
	}

	public void setSearchStatus(String searchStatus) {
		this.searchStatus = searchStatus;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public int getColumnNumber() {
		return columnNumber;
	}

	public void setColumnNumber(int columnNumber) {
		this.columnNumber = columnNumber;
	}
}
