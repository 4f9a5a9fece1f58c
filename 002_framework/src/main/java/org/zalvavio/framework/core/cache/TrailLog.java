/*
 * Serializable record of one user action, holding the login name, the time, the address visited
 * and a free-text remark. It has only plain getters and setters with no validation, so any field
 * may be null.
 */
package org.zalvavio.framework.core.cache;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户操作轨迹: 谁在何时访问了哪个地址, 带何参数.
 */
public class TrailLog implements Serializable {

	private static final long serialVersionUID = -3209434390395318417L;

	private String loginName;
	private Date optionDate;
	private String url;
	private String remark;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public Date getOptionDate() {
		return optionDate;
	}

	public void setOptionDate(Date optionDate) {
		this.optionDate = optionDate;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
