/*
 * Serializable bean for a system version row. Unlike the IdEntity-based classes beside it, it
 * holds its own Integer id, plus name, version number, state and title strings.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

/**
 * 系统版本(pfw_t_version)
 */
public class PfwTVersion implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String versionOfTheName;// 版本名称
	private String version;// 版本号
	/**
	 * Stored as text, so a check for the enabled state compares a string such as "1", not a
	 * number.
	 */
	private String versionState;// 1为启用
	private String versionOfTheNameTitle;// 版本标题

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getVersionOfTheName() {
		return versionOfTheName;
	}

	public void setVersionOfTheName(String versionOfTheName) {
		this.versionOfTheName = versionOfTheName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersionState() {
		return versionState;
	}

	public void setVersionState(String versionState) {
		this.versionState = versionState;
	}

	public String getVersionOfTheNameTitle() {
		return versionOfTheNameTitle;
	}

	public void setVersionOfTheNameTitle(String versionOfTheNameTitle) {
		this.versionOfTheNameTitle = versionOfTheNameTitle;
	}

}
