/*
 * Pairs a User with a TReport on top of the IdEntity identity. Both fields are public, so code can
 * set them directly as well as through the accessors.
 */
package org.zalvavio.framework.domain.security;

import java.io.Serializable;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.domain.IdEntity;

public class SchoolAudit extends IdEntity implements Serializable {
	 private static final long serialVersionUID = 1L;
	 public User userId;
	 public TReport  reportId;
	public User getUserId() {
		return userId;
	}
	public void setUserId(User userId) {
		this.userId = userId;
	}
	public TReport getReportId() {
		return reportId;
	}
	public void setReportId(TReport reportId) {
		this.reportId = reportId;
	}
	 
}
