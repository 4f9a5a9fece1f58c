package org.zalvavio.framework.datacollect.bean;

import java.util.List;
import java.util.Map;

/**
 * 地域JsonBean类
 * 
 * 
 */
public class RegionJsonBean {
	/**
	 * Fields start null. The getters hand back the stored references, not copies.
	 */
	private List<KeyValueBean> provinceList;
	/**
	 * cityMap and districtMap have the same type, so swapping them compiles silently.
	 */
	private Map<String, List<KeyValueBean>> cityMap;
	private Map<String, List<KeyValueBean>> districtMap;

	/**
	 * 获取省列表
	 * 
	 * @return 省列表
	 */
	public List<KeyValueBean> getProvinceList() {
		return provinceList;
	}

	/**
	 * 设置省列表
	 * 
	 * @param provinceList
	 *            省列表
	 */
	public void setProvinceList(List<KeyValueBean> provinceList) {
		this.provinceList = provinceList;
	}

	/**
	 * 获取城市map
	 * 
	 * @return 城市map
	 */
	public Map<String, List<KeyValueBean>> getCityMap() {
		return cityMap;
	}

	/**
	 * 设置城市map
	 * 
	 * @param cityMap
	 *            城市map
	 */
	public void setCityMap(Map<String, List<KeyValueBean>> cityMap) {
		this.cityMap = cityMap;
	}

	/**
	 * 获取区县map
	 * 
	 * @return 区县map
	 */
	public Map<String, List<KeyValueBean>> getDistrictMap() {
		return districtMap;
	}

	/**
	 * 设置区县map
	 * 
	 * @param districtMap
	 *            区县map
	 */
	public void setDistrictMap(Map<String, List<KeyValueBean>> districtMap) {
		this.districtMap = districtMap;
	}
}
