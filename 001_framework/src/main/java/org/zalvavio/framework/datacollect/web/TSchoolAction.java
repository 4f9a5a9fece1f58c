/*
 * Serves the school-information screens: listing, adding, editing and showing school records, plus
 * plain-text and JSON answers for duplicate checks and the province, city and county pickers.
 * input(), getCity() and getCounty() all rebuild the region lists through getRegion(). getRegion()
 * parses region.json from the classpath into a fresh RegionJsonBean on each call, and the callers
 * then drop each list's leading placeholder entry. prepareModel() fills entity by id before save()
 * runs, and save() always returns "reload". That result is a redirect to the list that carries
 * filter_LIKES_userType and filter_LIKES_schoolStyle through their getters. New records get type
 * "1", which list() always adds as a filter.
 */
package org.zalvavio.framework.datacollect.web;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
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
import org.zalvavio.framework.datacollect.bean.KeyValueBean;
import org.zalvavio.framework.datacollect.bean.RegionJsonBean;
import org.zalvavio.framework.datacollect.dao.TSchoolDao;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 学校信息管理
 */
@Results({ @Result(name = "reload", location = "t_school.action?filter_LIKES_userType=${filter_LIKES_userType}&filter_LIKES_schoolStyle=${filter_LIKES_schoolStyle}", type = "redirect") , //
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/School-list.ftl", type = "freemarker") , //
		@Result(name = "SHOW", location = "/datacollect/School-show.ftl", type = "freemarker") ,//
		@Result(name = CrudActionSupport.INPUT, location = "/datacollect/School-input.ftl", type = "freemarker")//
})
public class TSchoolAction extends CrudActionSupport<TSchool> {

	private static final long serialVersionUID = 3141925277598608694L;

	// Service for school records, used for paging, lookup, save and update, and the name and code
	// duplicate counts.
	@Autowired
	protected TSchoolService entityService;

	// DAO whose decide4() count decides whether a new school may be added; see input() and
	// checkIsExist().
	@Autowired
	private TSchoolDao tSchoolDao;

	// Region lists parsed by getRegion(); reassigned on every input(), getCity() and getCounty()
	// call.
	protected RegionJsonBean regionJsonBean;

	@Autowired
	protected UserService userService;

	// Name checked by decide() when an id is present; without an id, the name is read from the
	// schoolName request parameter instead.
	protected String  schoolName1;
	
	// Code checked by decide1() when an id is present; without an id, the code is read from the
	// schoolCode request parameter instead.
	protected String schoolCode1;
	
    protected String ids;
	
    protected String userType;
    // Filter values bound from the request; the reload redirect puts them back into the list URL,
    // and list() copies them into userType and schoolStyle.
    protected String filter_LIKES_userType;
    protected String filter_LIKES_schoolStyle;
    protected String 	schoolStyle;
    
    
    protected String regionId;

	// Count from tSchoolDao.decide4(); any value above zero blocks creating a new school.
	protected Integer schoolnumber;

	private String alertMsg;
	
	private  String opt;
	
	private List<KeyValueBean> provinceList;
	
	private List<KeyValueBean> cityList;
	
	private List<KeyValueBean> regionList;
	
	
	
	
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

	public List<KeyValueBean> getRegionList() {
		return regionList;
	}

	public void setRegionList(List<KeyValueBean> regionList) {
		this.regionList = regionList;
	}

	public String getAlertMsg() {
		return alertMsg;
	}

	public void setAlertMsg(String alertMsg) {
		this.alertMsg = alertMsg;
	}

	public String getFilter_LIKES_schoolStyle() {
		return filter_LIKES_schoolStyle;
	}

	public void setFilter_LIKES_schoolStyle(String filterLIKESSchoolStyle) {
		filter_LIKES_schoolStyle = filterLIKESSchoolStyle;
	}

	public String getSchoolStyle() {
		return schoolStyle;
	}

	public void setSchoolStyle(String schoolStyle) {
		this.schoolStyle = schoolStyle;
	}

	public String getFilter_LIKES_userType() {
		return filter_LIKES_userType;
	}

	public void setFilter_LIKES_userType(String filterLIKESUserType) {
		filter_LIKES_userType = filterLIKESUserType;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getSchoolCode1() {
		return schoolCode1;
	}

	public void setSchoolCode1(String schoolCode1) {
		this.schoolCode1 = schoolCode1;
	}

	public String getSchoolName1() {
		return schoolName1;
	}

	public void setSchoolName1(String schoolName1) {
		this.schoolName1 = schoolName1;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	@Override
	public String delete() {
		// Only redirects back to the filtered list; no record is removed by this method.
		return "reload";
	}
	@Override
	public String input() {
		try {
			// Only a new record (no id) is subject to the decide4() check; a count above zero sets
			// a prompt and redirects instead of showing the form. A null count throws on unboxing,
			// which the catch below logs before the form is shown.
			if (StringUtils.isEmpty(id)) {
				schoolnumber =  tSchoolDao.decide4();
				if (schoolnumber > 0) {
					Struts2Utils.setPromptInfo("学校数据已存在，无法新增。");
					return "reload";
				}
			}
			// 读取省份列表
			regionJsonBean = getRegion();
			// getRegion() builds new lists on each call, so removing index 0 drops the empty-key
			// province placeholder from this request's copy only.
			provinceList = regionJsonBean.getProvinceList();
			if (provinceList != null && provinceList.size() > 0) {
				provinceList.remove(0);
			}

			// 编辑时，读取城市级区县列表
			if(StringUtils.isNotBlank(id)){
				TSchool school = entityService.getById();
				cityList = regionJsonBean.getCityMap().get(school.getProvince());
				if (cityList != null && cityList.size() > 0) {
					cityList.remove(0);
				}
				// The county list is looked up only when the school has a city, since districtMap
				// is keyed by city name.
				if(StringUtils.isNotBlank(school.getCity())){
					regionList = regionJsonBean.getDistrictMap().get(school.getCity());
					if (regionList != null && regionList.size() > 0) {
						regionList.remove(0);
					}
				}
			}
			
			
		}catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TSchoolAction类input方法。异常为:" + e.getMessage());
		}
		return INPUT;
	}
	
	// Answers a province change: it reads the province request parameter, renders that province's
	// cities as JSON without the placeholder, and returns null so no Struts result is rendered. An
	// unknown province renders the null list as it is; exceptions are only printed.
	public List<KeyValueBean> getCity() {
		HttpServletRequest request = ServletActionContext.getRequest();
		try {
			this.regionJsonBean = getRegion();
			String province = request.getParameter("province");	
			List<KeyValueBean> cList = this.regionJsonBean.getCityMap().get(province);
			if (cList != null && cList.size() > 0) {
				cList.remove(0);
			}
			Struts2Utils.renderJson(cList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// Same as getCity() one level down: the city request parameter selects a county list from
	// districtMap.
	public List<KeyValueBean> getCounty() {
		HttpServletRequest request = ServletActionContext.getRequest();
		try {
			this.regionJsonBean = getRegion();
			String city = request.getParameter("city");
			List<KeyValueBean> ctList = this.regionJsonBean.getDistrictMap().get(city);
			if (ctList != null && ctList.size() > 0) {
				ctList.remove(0);
			}
			Struts2Utils.renderJson(ctList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public String list() {
		try {
			// Request filters are combined with a fixed EQS_type = 1 filter, so only records
			// stored with type "1" (as save() sets) are listed. Without an explicit sort, paging
			// orders by id ascending.
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			filters.add(new PropertyFilter("EQS_type", "1"));
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = entityService.findPage(page, filters);
		}catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TSchoolAction类list方法。异常为:" + e.getMessage());
		}
		// Copied after the query, even when it failed, so the view sees the filter values under
		// userType and schoolStyle.
		this.userType = this.filter_LIKES_userType;
		this.schoolStyle=this.filter_LIKES_schoolStyle;
		return SUCCESS;
	}


	@Override
	protected void prepareModel() throws Exception {
		try {
			// An id means edit or show, so the stored record is loaded; otherwise a blank TSchool
			// receives the submitted fields. A failure leaves entity unassigned and is only
			// logged.
			if (!StringUtils.isEmpty(id)) {
				entity = entityService.getById();
			} else {
				entity = new TSchool();
			}
		}catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TSchoolAction类prepareModel方法。异常为:" + e.getMessage());
		}
	}

	@Override
	public String save() throws Exception {
		try {
			// With an id, the prepared entity is updated as bound. A new record is stamped with
			// the current user, type "1", today's date as yyyy-MM-dd text and the user's region.
			// Either way the result is reload; a failure replaces the success prompt with an error
			// message.
			if (!StringUtils.isEmpty(id)) {
				entityService.update(entity);
			} else {
				User user = PFWSecurityUtils.getCurrentUser();
				entity.setAddUser(user);
				entity.setType("1");
				//设置新增时间
				SimpleDateFormat  df = new SimpleDateFormat("yyyy-MM-dd"); 
				String current = df.format(new Date()); 
				entity.setAddDate(current);
				
				entity.setRegionId(user.getRegionId());
				entityService.save(entity);
			}
			Struts2Utils.setPromptInfo("保存成功!");
		}catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TSchoolAction类save方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
	

	// Shows the record from entityService.getById(); exceptions here propagate to the framework
	// instead of being logged.
	public String show() throws Exception {
		entity = entityService.getById();
		return "SHOW";
	}

	
	// Plain-text answer: "false" when decide4() counts more than zero, "true" otherwise; returning
	// null skips result rendering.
	public String checkIsExist() {
		schoolnumber =  tSchoolDao.decide4();
		if (schoolnumber > 0) {
			Struts2Utils.renderText("false");
		} else {
			Struts2Utils.renderText("true");
		}
		return null;
	}
	
	// Duplicate-name check answered as the text "false" (count above zero) or "true". The user is
	// reloaded through userService so that its stored user type is tested. Only users of type "1"
	// get an answer, and nothing is rendered for others.
	public String decide() {
		try {			
			User user = PFWSecurityUtils.getCurrentUser();
			user = userService.getById(user.getId());			
			if (user.getUserType().equals("1")) {
				int count ;
				// A new record sends its name as the schoolName request parameter; an edit uses
				// schoolName1 and passes the id. Both cases also pass regionId.
				if(id ==null)
				{
					String schoolName = Struts2Utils.getRequest().getParameter("schoolName");
					count = entityService.decide1(schoolName, regionId, id);
				}
				else 
				count = entityService.decide1(schoolName1, regionId, id);
				
				if (count > 0) {
					Struts2Utils.renderText("false");
				} else {
					Struts2Utils.renderText("true");
				}
			}
		}catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TSchoolAction类decide方法。异常为:" + e.getMessage());
		}
			
		return null;
		
	}
	
	// Same check as decide() for the school code, using decide2(). Here the user lookup sits
	// outside the try, so its failures propagate to the caller.
	public String decide1() throws Exception{
	
		int count;
		User user = PFWSecurityUtils.getCurrentUser();		
		user = userService.getById(user.getId());
		try {				
			if (user.getUserType().equals("1")) {											
				if(id ==null)
				{
					String schoolCode = Struts2Utils.getRequest().getParameter("schoolCode");
					count = entityService.decide2(schoolCode, regionId,id );
				}
				else {
					count = entityService.decide2(schoolCode1, regionId,id );
				}
				if (count > 0) {
					Struts2Utils.renderText("false");
				} else {
					Struts2Utils.renderText("true");
				}	
			}
		}catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TSchoolAction类decide1方法。异常为:" + e.getMessage());
		}
		return null;
		
	}

	/**
	 * 从 region.json 读取省、市、县数据
	 * 
	 * @return
	 */
	public RegionJsonBean getRegion() {
		RegionJsonBean bean = new RegionJsonBean();

		HttpServletRequest request = ServletActionContext.getRequest();
		request.getContextPath();

		// Resolves file/region.json under the classpath root. Going through URI.getPath() decodes
		// escapes such as %20, so File gets a real filesystem path.
		String JSONPATH = URI.create(TSchoolAction.class.getResource("/").toString()).getPath() + "file/region.json";

		File file = new File(JSONPATH);
		try {
			String jsonStr = FileUtils.readFileToString(file, "utf8");

			// Expected shape: an object of provinces, each an object of cities, each an array of
			// county names. For {"A":{"B":["C","D"]}} the result is provinceList [placeholder,
			// (A,A)], cityMap A -> [placeholder, (B,B)] and districtMap B -> [placeholder, (C,C),
			// (D,D)].
			JSONObject jo = JSONObject.fromObject(jsonStr);// 把json字符串转换成json对象

			// 省份列表
			List<KeyValueBean> provinceList = new ArrayList<KeyValueBean>();
			// Each list starts with an empty-key label entry, which callers remove at index 0.
			provinceList.add(new KeyValueBean("", "省份"));

			// 城市列表
			Map<String, List<KeyValueBean>> cityMap = new HashMap<String, List<KeyValueBean>>();

			// 县、县级市列表
			Map<String, List<KeyValueBean>> districtMap = new HashMap<String, List<KeyValueBean>>();

			Iterator<String> provIt = jo.keys();
			while (provIt.hasNext()) {
				// 省份key
				String provKey = provIt.next();
				// 市级city
				JSONObject cityJson = (JSONObject) jo.get(provKey);

				Iterator<String> cityIt = cityJson.keys();

				// 本次迭代市级列表
				List<KeyValueBean> cityList = new ArrayList<KeyValueBean>();
				cityList.add(new KeyValueBean("", "城市"));

				while (cityIt.hasNext()) {
					// 市级key
					String cityKey = cityIt.next();
					cityList.add(new KeyValueBean(cityKey, cityKey));

					// 本次迭代区县列表
					List<KeyValueBean> districtList = new ArrayList<KeyValueBean>();
					districtList.add(new KeyValueBean("", "县、县级市"));

					// 区县集合
					JSONArray districtJson = cityJson.optJSONArray(cityKey);
					for (int i = 0; i < districtJson.size(); i++) {
						districtList.add(new KeyValueBean(districtJson.getString(i), districtJson.getString(i)));
					}
					// districtMap is keyed by city name alone, so a city name repeated under two
					// provinces keeps only the list seen last.
					districtMap.put(cityKey, districtList);
				}

				// 城市追加
				cityMap.put(provKey, cityList);

				// 省份追加
				provinceList.add(new KeyValueBean(provKey, provKey));

				// The setters run inside the loop. A file with no provinces, or a failure before
				// the first province finishes, leaves the bean's lists unset by this method.
				bean.setCityMap(cityMap);
				bean.setDistrictMap(districtMap);
				bean.setProvinceList(provinceList);
			}

		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TRegionAction类getRegion方法。异常为:" + e.getMessage());
		}

		return bean;
	}

	public Integer getSchoolnumber() {
		return schoolnumber;
	}
	public void setSchoolnumber(Integer schoolnumber) {
		this.schoolnumber = schoolnumber;
	}

	public String getOpt() {
		return opt;
	}

	public void setOpt(String opt) {
		this.opt = opt;
	}
	
}
