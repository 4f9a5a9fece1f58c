/*
 * Ties one TReport and one TTask to an audit status kept as a String code. It only stores the
 * three values, so status codes are not checked here.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 
 * @description  上报审核表
 */
public class TReportAudit  extends IdEntity implements Serializable{
	
	private static final long serialVersionUID = -7933094544434540456L;
	 
	 private String isAudit  ;//是否被审核(0 终审前被退回2 终审后被退回 1 未被审核,2 上级已被审核 3 通过终审)
	 private TReport report	 ;//上报表id
	 private TTask task  ;//起始模板
	public String getIsAudit() {
		return isAudit;
	}
	public void setIsAudit(String isAudit) {
		this.isAudit = isAudit;
	}
	public TReport getReport() {
		return report;
	}
	public void setReport(TReport report) {
		this.report = report;
	}
	public TTask getTask() {
		return task;
	}
	public void setTask(TTask task) {
		this.task = task;
	}
	 
	 

}
