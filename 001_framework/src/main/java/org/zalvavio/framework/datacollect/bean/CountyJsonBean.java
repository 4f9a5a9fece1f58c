package org.zalvavio.framework.datacollect.bean;

import java.util.List;
import java.util.Map;

/**
 * 县市区JsonBean类
 */
public class CountyJsonBean {
	/**
	 * Every list and map starts null until its setter runs.
	 */
	private List<KeyValueBean> cityList;
	private List<KeyValueBean> provinceList;
	/**
	 * countyMap, cityMap and districtMap all share one type, so the compiler cannot catch one
	 * passed in place of another.
	 */
	private Map<String, List<KeyValueBean>> countyMap;
	private Map<String, List<KeyValueBean>> cityMap;
	private Map<String, List<KeyValueBean>> districtMap;

	/**
	 * 获取市列表
	 * 
	 * @return 市列表
	 */
	public List<KeyValueBean> getCityList() {
		// Getters return the stored references, so changes made through them change this bean.
		return cityList;
	}

	/**
	 * 设置市列表
	 * 
	 * @param cityList
	 *            市列表
	 */
	public void setCityList(List<KeyValueBean> cityList) {
		this.cityList = cityList;
	}

	/**
	 * 获取市区map
	 * 
	 * @return 市区map
	 */
	public Map<String, List<KeyValueBean>> getCountyMap() {
		return countyMap;
	}

	/**
	 * 设置市区map
	 * 
	 * @param countyMap
	 *            市区map
	 */
	public void setCountyMap(Map<String, List<KeyValueBean>> countyMap) {
		this.countyMap = countyMap;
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
	 * 获取市map
	 * 
	 * @return 市map
	 */
	public Map<String, List<KeyValueBean>> getCityMap() {
		return cityMap;
	}

	/**
	 * 设置市map
	 * 
	 * @param cityMap
	 *            市map
	 */
	public void setCityMap(Map<String, List<KeyValueBean>> cityMap) {
		this.cityMap = cityMap;
	}
}
