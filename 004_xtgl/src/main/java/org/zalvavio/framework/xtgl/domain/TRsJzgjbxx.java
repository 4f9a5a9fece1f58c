/*
 * Maps only the staff number stgh; the message tests insert a row with stgh gh_user so that user
 * can be found by searchUser.
 */
package org.zalvavio.framework.xtgl.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 教职工基本信息: 消息转发时只可选择工号(stgh,即登录名)在此表中的用户
 */
@SuppressWarnings("serial")
public class TRsJzgjbxx extends IdEntity implements Serializable {

	private String stgh;// 教职工工号(登录名)

	public String getStgh() {
		return stgh;
	}

	public void setStgh(String stgh) {
		this.stgh = stgh;
	}
}
