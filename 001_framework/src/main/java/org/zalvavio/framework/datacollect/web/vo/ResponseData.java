/*
 * Holds the four fields of an asynchronous reply, set together by build and read only through
 * getters, since there are no setters.
 */
package org.zalvavio.framework.datacollect.web.vo;

/**
 * 异步请求的JSON应答
 */
public class ResponseData {

	private Boolean bool;//结果标识
	private String isNull;//是否无数据
	private String msg;//提示信息
	private Boolean isCount;//是否已有数据

	/**
	 * This is the only way to set the fields.
	 */
	public static ResponseData build(Boolean bool, String isNull, String msg, Boolean isCount) {
		ResponseData data = new ResponseData();
		data.bool = bool;
		data.isNull = isNull;
		data.msg = msg;
		data.isCount = isCount;
		return data;
	}

	public Boolean getBool() {
		return bool;
	}

	public String getIsNull() {
		return isNull;
	}

	public String getMsg() {
		return msg;
	}

	public Boolean getIsCount() {
		return isCount;
	}
}
