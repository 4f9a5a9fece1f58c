/*
 * Mutable holder for a link's display name and address, filled and read through plain getters and
 * setters.
 */
package org.zalvavio.framework.datacollect.bean;

/**
 * 链接: 名称与地址
 */
public class UrlBean {

	private String name;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
