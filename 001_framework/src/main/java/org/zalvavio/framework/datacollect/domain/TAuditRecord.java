/*
 * Records one audit action on a report data row. dataId and tableName together locate the row,
 * because report data is spread over several tables, while auditUser links to the User who acted.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/**
 * 报表数据审核记录
 */
public class TAuditRecord extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dataId;//数据id
	private User auditUser;//审核人
	private String tableName;//数据表名
	/**
	 * Kept as a string, so its format is whatever the writer supplies; sorting by it is
	 * chronological only if that format is.
	 */
	private String auditDate;//审核时间
	private String chkflag;//审核标识
	private String remark;//审核意见
	/**
	 * Held as a string, like the status argument of updateAuditStatus in the data DAO, which
	 * parses it to an integer before writing.
	 */
	private String status;//审核状态

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public User getAuditUser() {
		return auditUser;
	}

	public void setAuditUser(User auditUser) {
		this.auditUser = auditUser;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getAuditDate() {
		return auditDate;
	}

	public void setAuditDate(String auditDate) {
		this.auditDate = auditDate;
	}

	public String getChkflag() {
		return chkflag;
	}

	public void setChkflag(String chkflag) {
		this.chkflag = chkflag;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
