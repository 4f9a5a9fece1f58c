/*
 * Connects this installation to a higher-level server and stores that connection locally. It also
 * serves cascading province/city/county drop-down data parsed from region.json. list() fills the
 * page fields from the first school record and the first stored connection configuration. save()
 * posts the selected region and the local school's code and name to the remote doConnection
 * endpoint, and stores the submitted address only when the JSON reply's "s" flag is true.
 * getRegion() parses the region file into one province list plus city and district maps, which
 * getCityLists() and getCountyLists() reuse to render one level as JSON per request.
 */
package org.zalvavio.framework.datacollect.web;

import cn.com.pthink.commons.httpclient.HttpKit;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.core.util.PFWConfigUtil;
import org.zalvavio.framework.datacollect.bean.KeyValueBean;
import org.zalvavio.framework.datacollect.bean.RegionJsonBean;
import org.zalvavio.framework.datacollect.dao.TConnectionDao;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.UpConnectionConfiguration;
import org.zalvavio.framework.datacollect.service.TConnectionService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.Utility;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * "reload" redirects back to t_connection.action so list() runs again after save(); "success"
 * renders the connection list template.
 */
@Results({
		@Result(name = "reload", location = "t_connection.action", type = "redirect"),
		@Result(name = "success", location = "/datacollect/connection-list.ftl", type = "freemarker") })
public class TConnectionAction extends
		CrudActionSupport<UpConnectionConfiguration> {
	@Autowired
	protected TConnectionService entityService;
	@Autowired
	protected TConnectionDao tConnectionDao;
	@Autowired
	protected TSchoolService tSchoolService;

	private static final long serialVersionUID = 1L;
	// The address and region fields are bound from the submitted form in save() and overwritten
	// from the stored configuration in list().
	private String ipAddress;
	private String port;
	private String userName;
	private String userPassword;
	private String province;
	private String city;
	private String county;
	// 地区的实体
	protected RegionJsonBean regionJsonBean;
	private List<KeyValueBean> provinceList;
	private List<KeyValueBean> cityList;
	private List<KeyValueBean> regionList;

	// Each list holds at most one entry, the local school's own province, city or county, filled
	// by list().
	private List<String> provinceName;
	private List<String> cityName;
	private List<String> countyName;

	public List<String> getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(List<String> provinceName) {
		this.provinceName = provinceName;
	}

	public List<String> getCityName() {
		return cityName;
	}

	public void setCityName(List<String> cityName) {
		this.cityName = cityName;
	}

	public List<String> getCountyName() {
		return countyName;
	}

	public void setCountyName(List<String> countyName) {
		this.countyName = countyName;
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

	public String getCounty() {
		return county;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public List<KeyValueBean> getRegionList() {
		return regionList;
	}

	public void setRegionList(List<KeyValueBean> regionList) {
		this.regionList = regionList;
	}

	public List<KeyValueBean> getProvinceList() {
		return provinceList;
	}

	public void setProvinceList(List<KeyValueBean> provinceList) {
		this.provinceList = provinceList;
	}

	public List<KeyValueBean> getCityList() {
		return cityList;
	}

	public void setCityList(List<KeyValueBean> cityList) {
		this.cityList = cityList;
	}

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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	// Returning null tells Struts to render no result, so this action does nothing visible.
	public String delete() throws Exception {

		return null;
	}

	public String input() throws Exception {
		return null;
	}

	@SuppressWarnings("unchecked")
	public String list() throws Exception {
		try {
			provinceName = new ArrayList<String>();
			cityName = new ArrayList<String>();
			countyName = new ArrayList<String>();
			// 获取本级数据
			List<TSchool> schoolList = tSchoolService.findSchool();
			// Only the first school is used; city and county are added only when non-blank, so
			// those lists may stay empty.
			if (schoolList != null && schoolList.size() > 0) {
				TSchool school = schoolList.get(0);
				provinceName.add(school.getProvince());
				if (StringUtils.isNotBlank(school.getCity())) {
					cityName.add(school.getCity());
				}
				if (StringUtils.isNotBlank(school.getCounty())) {
					countyName.add(school.getCounty());
				}
			}

			List<UpConnectionConfiguration> conConfList = entityService
					.findAll();
			// Only the first stored configuration is shown; save() clears the table before
			// inserting its single row.
			if (conConfList != null && conConfList.size() > 0) {
				UpConnectionConfiguration entity = conConfList.get(0);
				this.ipAddress = entity.getIpAddress();
				this.port = entity.getPort();
				this.province = entity.getProvince();
				this.city = entity.getCity();
				this.county = entity.getCounty();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TConnectionAction类list方法。异常为:"
							+ e.getMessage());
		}

		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
	}

	@SuppressWarnings("unchecked")
	public String save() throws Exception {
		try {
			// These are the placeholder option texts of the drop-downs, meaning "nothing chosen",
			// so they are stored as empty strings.
			if (city.equals("---市---")) {
				city = "";
			}
			if (county.equals("---县---")) {
				county = "";
			}
			TSchool tSchool = tSchoolService.getById();

			// Sent as "version"; falls back to "1.0" when collection.version is absent from the
			// configuration.
			String version = PFWConfigUtil.getInstance().getProperties()
					.getProperty("collection.version", "1.0");
			// 1.连接上级服务器
			String serverUrl = String.format("http://%s:%s/%s/datareport/doConnection",
					this.ipAddress,this.port,PFWConfigUtil.getInstance().getProperties()
					.getProperty("server_app", "gdp"));
			// A LinkedHashMap keeps the parameters in insertion order when they are iterated,
			// including in the log line below.
			Map<String, Object> params = new LinkedHashMap<String, Object>();
			// 省
			params.put("province", this.province);
			// 市
			params.put("city", this.city);
			// 县
			params.put("county", this.county);
			// 本学校代码
			params.put("schoolCode", tSchool.getSchoolCode());
			// 本学校名称
			params.put("schoolName", tSchool.getSchoolName());
			params.put("version", version);
			Log.log().info("params=[{}]", params);
			String result = HttpKit.doPost(serverUrl, params);
			Log.log().info("result=[{}]", result);
			JSONObject jsonObj =null;
			// An empty reply leaves jsonObj null, so the getBoolean call below throws and the
			// catch shows the connection-failed prompt.
			if(! Utility.isEmpty(result)){
				jsonObj = JSONObject.fromObject(result);	
			}

			// The reply is read as JSON with a boolean "s" and a message "m"; the message is shown
			// in both branches.
			if (jsonObj.getBoolean("s")) {
				// 连接成功
				// 2.把上级服务器信息本地化
				// 先清空本地化数据
				tConnectionDao.deleteAll();
				// Because deleteAll ran first, this new row becomes the only stored configuration.
				UpConnectionConfiguration entity = new UpConnectionConfiguration();
				entity.setIpAddress(this.ipAddress);
				entity.setPort(this.port);
				entity.setProvince(this.province);
				entity.setCity(this.city);
				entity.setCounty(this.county);
				this.entityService.save(entity);

				Struts2Utils.setPromptInfo(jsonObj.getString("m"));
			} else {
				Struts2Utils.setPromptInfo(jsonObj.getString("m"));

			}

		} catch (Exception e) {
			// Shown for any failure, whether network, JSON parsing, or a missing school record.
			Struts2Utils.setPromptInfo("连接失败！请确认ip地址是否正确或者确认上级服务器是否开启。");
			e.printStackTrace();

		}

		return "reload";
	}

	// 读取 region.json，构造省、市、县的下拉数据
	public RegionJsonBean getRegion() {
		// If the file cannot be read or parsed, the error is only logged and the returned bean has
		// no lists or maps set.
		RegionJsonBean bean = new RegionJsonBean();

		HttpServletRequest request = ServletActionContext.getRequest();
		request.getContextPath();

		// Resolved as a filesystem path: the classpath root directory plus file/region.json.
		String JSONPATH = URI.create(TConnectionAction.class.getResource("/").toString()).getPath()
				+ "file/region.json";
		File file = new File(JSONPATH);
		try {

			String jsonStr = FileUtils.readFileToString(file, "utf8");
			JSONObject jo = JSONObject.fromObject(jsonStr);

			List<KeyValueBean> provinceList = new ArrayList<KeyValueBean>();
			KeyValueBean tempValueBean;

			// Each list starts with two entries that have empty keys, a label and a "nothing
			// chosen" placeholder; the Ajax methods drop the label.
			tempValueBean = new KeyValueBean("", "省份");
			provinceList.add(tempValueBean);
			tempValueBean = new KeyValueBean("", "---省---");
			provinceList.add(tempValueBean);

			Map<String, List<KeyValueBean>> cityMap = new HashMap<String, List<KeyValueBean>>();
			Map<String, List<KeyValueBean>> districtMap = new HashMap<String, List<KeyValueBean>>();

			// Expected shape: an object of provinces, each an object of cities, each city mapped
			// to an array of district names.
			Iterator<String> provIt = jo.keys();// 省份
			while (provIt.hasNext()) {
				String provKey = provIt.next();
				JSONObject cityJson = (JSONObject) jo.get(provKey);
				Iterator<String> cityIt = cityJson.keys();
				List<KeyValueBean> cityList = new ArrayList<KeyValueBean>();
				tempValueBean = new KeyValueBean("", "城市");
				cityList.add(tempValueBean);
				tempValueBean = new KeyValueBean("", "---市---");
				cityList.add(tempValueBean);
				while (cityIt.hasNext()) {
					String cityKey = cityIt.next();

					// Cities and districts use their name as both key and value, so the saved
					// values are plain names.
					tempValueBean = new KeyValueBean(cityKey, cityKey);
					cityList.add(tempValueBean);
					List<KeyValueBean> districtList = new ArrayList<KeyValueBean>();
					tempValueBean = new KeyValueBean("", "县、县级市");
					districtList.add(tempValueBean);
					tempValueBean = new KeyValueBean("", "---县---");
					districtList.add(tempValueBean);
					JSONArray districtJson = cityJson.optJSONArray(cityKey);
					for (int i = 0; i < districtJson.size(); i++) {
						tempValueBean = new KeyValueBean(
								districtJson.getString(i), districtJson
										.getString(i));
						districtList.add(tempValueBean);
					}
					// The district map is keyed by city name alone, so a city name repeated under
					// two provinces keeps only the districts read last.
					districtMap.put(cityKey, districtList);

				}
				cityMap.put(provKey, cityList);
				provinceList.add(new KeyValueBean(provKey, provKey));

				// Set on every pass with the same map and list objects, so the bean ends up
				// holding the complete data.
				bean.setCityMap(cityMap);
				bean.setDistrictMap(districtMap);
				bean.setProvinceList(provinceList);
			}

		} catch (Exception e) {
			Log.log()
					.error(
							"用户：" + PFWSecurityUtils.getCurrentUserName()
									+ " (IP:"
									+ PFWSecurityUtils.getIpAddr()
									+ ") 查询报错: 在TRegionAction类getRegion方法。异常为:"
									+ e.getMessage());
		}

		return bean;
	}

	// 获取城市列表
	@SuppressWarnings("unchecked")
	public List<KeyValueBean> getCityLists() {
		// Reads the "province" request parameter and writes the matching city list as JSON; the
		// null return suppresses any Struts result.
		HttpServletRequest request = ServletActionContext.getRequest();
		String province;
		try {
			regionJsonBean = getRegion();
			province = request.getParameter("province");
			List<KeyValueBean> cList = regionJsonBean.getCityMap().get(province);

			// Removing index 0 drops the "城市" label. Example: a province with cities A and B
			// renders ["---市---", A, B]. An unknown province renders only the placeholder.
			if (cList != null && cList.size() > 0) {
				cList.remove(0);
			} else {
				cList = new ArrayList<KeyValueBean>();
				cList.add(new KeyValueBean("", "---市---"));
			}

			Struts2Utils.renderJson(cList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// 获取县列表
	@SuppressWarnings("unchecked")
	public List<KeyValueBean> getCountyLists() {

		// Same flow as getCityLists(), keyed by the "city" request parameter and using the
		// district map.
		HttpServletRequest request = ServletActionContext.getRequest();
		String city;
		try {
			regionJsonBean = getRegion();
			city = request.getParameter("city");
			List<KeyValueBean> ctList = regionJsonBean.getDistrictMap()
					.get(city);

			if (ctList != null && ctList.size() > 0) {
				ctList.remove(0);
			} else {
				ctList = new ArrayList<KeyValueBean>();
				ctList.add(new KeyValueBean("", "---县---"));
			}
			Struts2Utils.renderJson(ctList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

}
