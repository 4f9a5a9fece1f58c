/*
 * Immutable key/value pair: both strings are set once in the constructor and only read afterwards.
 */
package org.zalvavio.framework.datacollect.bean;

/**
 * 键值对, 供下拉框与区域联动使用
 */
public class KeyValueBean {

	private String key;
	private String value;

	public KeyValueBean(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
