/*
 * Holds the URL, user and password for an external data source; they are set once in the
 * constructor and only read afterwards.
 */
package org.zalvavio.framework.util.entity;

/**
 * 外部数据源的连接参数.
 */
public class ConnectEntity {

	private String url;
	private String user;
	private String password;

	public ConnectEntity(String url, String user, String password) {
		this.url = url;
		this.user = user;
		this.password = password;
	}

	public String getUrl() {
		return url;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}
}
