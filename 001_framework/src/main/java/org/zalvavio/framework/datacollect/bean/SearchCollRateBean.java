/*
 * Groups the inputs of a collection-rate search: school year, term, task name, report name, task
 * id and department id, all as strings, together with a department list and a TTask object. Plain
 * accessors only; nothing checks that taskId and task refer to the same task.
 */
package org.zalvavio.framework.datacollect.bean;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TTask;

/**
 * 查询采集率Bean类
 * 
 * 
 */
public class SearchCollRateBean {
	// 学年度
	private String xnd;
	// 学期
	private String xq;
	// 任务名称
	private String rwmc;
	// 报告名称
	private String reportName;
	// 任务编号
	private String taskId;
	// 部门列表
	private List<TDepartment> depList;
	// 任务信息
	private TTask task;
	//部门id
	private String depId;

	public TTask getTask() {
		return task;
	}

	public void setTask(TTask task) {
		this.task = task;
	}

	/**
	 * Returns the stored list reference itself, so changes by the caller affect this bean.
	 */
	public List<TDepartment> getDepList() {
		return depList;
	}

	public void setDepList(List<TDepartment> depList) {
		this.depList = depList;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getXnd() {
		return xnd;
	}

	public void setXnd(String xnd) {
		this.xnd = xnd;
	}

	public String getXq() {
		return xq;
	}

	public void setXq(String xq) {
		this.xq = xq;
	}

	public String getRwmc() {
		return rwmc;
	}

	public void setRwmc(String rwmc) {
		this.rwmc = rwmc;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getDepId() {
		return depId;
	}

	public void setDepId(String depId) {
		this.depId = depId;
	}
	
}
