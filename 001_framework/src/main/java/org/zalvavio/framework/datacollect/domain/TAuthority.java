/*
 * Permission group bean holding a name and a code on top of the IdEntity id; TResource keeps a set
 * of these as the permissions a menu resource requires and exposes their ids.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import org.zalvavio.framework.domain.IdEntity;

/**
 * 权限组
 */
public class TAuthority extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String authorityName;// 权限名称
	private String authorityCode;// 权限编码

	public String getAuthorityName() {
		return authorityName;
	}

	public void setAuthorityName(String authorityName) {
		this.authorityName = authorityName;
	}

	public String getAuthorityCode() {
		return authorityCode;
	}

	public void setAuthorityCode(String authorityCode) {
		this.authorityCode = authorityCode;
	}

}
