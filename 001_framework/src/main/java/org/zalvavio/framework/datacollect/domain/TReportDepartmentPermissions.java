/*
 * Grants a user access to one report for one department; the department and report are held as id
 * strings, while the user is a full User reference.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/**
 * 部门报表权限
 */
public class TReportDepartmentPermissions extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dep;//部门id
	private String report;//报表id
	private User user;//用户

	public String getDep() {
		return dep;
	}

	public void setDep(String dep) {
		this.dep = dep;
	}

	public String getReport() {
		return report;
	}

	public void setReport(String report) {
		this.report = report;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
