/*
 * Stores the address of the higher-level server together with this site's province, city and
 * county, each as a string with plain accessors.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import org.zalvavio.framework.domain.IdEntity;

/**
 * 上联配置: 上级服务器地址及本级所在地区
 */
public class UpConnectionConfiguration extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ipAddress;// 上级服务器ip
	/**
	 * Kept as a String, so it is never range-checked here; any numeric conversion, and handling of
	 * a non-numeric value, is left to callers.
	 */
	private String port;// 端口
	private String province;// 省
	private String city;// 市
	private String county;// 县

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

}
