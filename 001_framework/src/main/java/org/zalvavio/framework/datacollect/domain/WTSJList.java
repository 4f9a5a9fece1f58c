/*
 * One row of a listing that pairs a department name, a login name, a user's name and a report
 * name. Unlike the entities beside it, it does not extend IdEntity and declares no id field.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

/**
 * 未填数据列表: 已分配采集表但尚未填报的用户
 */
public class WTSJList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String bmmc;//部门名称
	private String loginName;//登录名
	private String name;//用户姓名
	private String reportName;//报表名称

	public String getBmmc() {
		return bmmc;
	}

	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}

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

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
}
