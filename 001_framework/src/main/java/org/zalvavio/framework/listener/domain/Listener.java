/*
 * Entity for one online-user record, holding the login name, status, last login time, last action,
 * session id, IP and login count.
 */
package org.zalvavio.framework.listener.domain;

import java.util.Date;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 在线用户: 每个登录名一行, 记录登录状态(online/offline)、会话、IP和登录次数.
 */
public class Listener extends IdEntity {

	private String loginName;
	private String status;
	/**
	 * A java.util.Date, unlike the string dates kept in User.
	 */
	private Date lastLoginTime;
	private String done;// 最近的操作(login/logout)
	private String sessionId;
	private String ip;
	/**
	 * Starts at 1, so a newly created record already counts its first login.
	 */
	private int loginCount = 1;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getDone() {
		return done;
	}

	public void setDone(String done) {
		this.done = done;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getLoginCount() {
		return loginCount;
	}

	public void setLoginCount(int loginCount) {
		this.loginCount = loginCount;
	}
}
