/*
 * Serves the Struts2 pages that list, edit, delete and reset region rows, and answers two AJAX
 * calls. The region data comes from two places. Database rows go through entityService. Province,
 * city and district lists are read from file/region.json by getRegion. The framework runs
 * prepareModel to load or create entity before save runs. save1, init and init1 each call
 * getRegion again instead of reusing an earlier result. Actions that write return "reload", which
 * redirects to t_region.action so the list is fetched again.
 */
package org.zalvavio.framework.datacollect.web;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.datacollect.service.TRegionService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
		@Result(name="reload", location="t_region.action", type="redirect"), 
		@Result(name="success", location="/datacollect/Region-list.ftl", type="freemarker"),
		@Result(name="input", location="/datacollect/Region-input.ftl", type="freemarker"),
		@Result(name = "INIT", location = "/datacollect/Region-init.ftl", type="freemarker")
})
public class TRegionAction extends CrudActionSupport<TRegion>
{
	
	
	
	@Autowired
	protected TRegionService entityService; // 核心对象
	protected String cityName1;
	// Holds the latest getRegion result; save1, init and init1 set it before reading its lists.
	protected RegionJsonBean regionJsonBean;
	// Province options for the init page, taken from the region file without its leading
	// placeholder entry.
	protected List<KeyValueBean> provinceList;
	Map<String, List<KeyValueBean>> cityMap;
	 // Province name sent with the request; init1 looks up that province's cities with it.
	 protected String province;
	
	
	
	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public Map<String, List<KeyValueBean>> getCityMap() {
		return cityMap;
	}

	public void setCityMap(Map<String, List<KeyValueBean>> cityMap) {
		this.cityMap = cityMap;
	}

	public List<KeyValueBean> getProvinceList() {
		return provinceList;
	}

	public void setProvinceList(List<KeyValueBean> provinceList) {
		this.provinceList = provinceList;
	}
	
	public String getCityName1() {
		return cityName1;
	}

	public void setCityName1(String cityName1) {
		this.cityName1 = cityName1;
	}

	@Override
	public String delete()
	{
		try
		{
		  // With no checked ids nothing is deleted, yet the success prompt is still set.
		  if (this.checks != null && this.checks.size() > 0)
	        {
	          entityService.delete(checks);
	        }
       Struts2Utils.setPromptInfo("删除成功");
		}
		catch(Exception e)
		{
			// Any exception from the service is reported as the rows being referenced by other
			// data.
			Struts2Utils.setPromptInfo("删除失败！数据被引用无法删除。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TRegionAction类delete方法。异常为:"+e.getMessage());
		}
	
		return "reload";
	}
	
	@Override
	public String input() throws Exception
	{
		return INPUT;
	}

	@Override
	public String list() throws Exception
	{
		List<PropertyFilter> filters =HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// Adds type equal to 2 to the filters built from the request, so the list shows only rows
		// of the type that save and save1 give new rows.
		filters.add(new PropertyFilter("EQS_type",2));
		try
		{
			// Sorts by id ascending only when the request did not choose an order.
			if (!page.isOrderBySetted())
			{
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = this.entityService.findPage(page, filters);
		}
		catch(Exception e)
		{
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TRegionAction类list方法。异常为:"+e.getMessage());
		}
		// Errors are only logged; SUCCESS still renders the list with page as it was before the
		// query.
		return SUCCESS;
	}
	
	
	
	@Override
	protected void prepareModel() throws Exception
	{
		// 赋值操作，不能随意修改
		try
		{
			// An empty id means a new record; if getById throws, the error is logged and entity
			// keeps its earlier value.
			if (!StringUtils.isEmpty(id))
			{
				entity = entityService.getById(id);
			}
			else
			{
				entity = new TRegion();
			}
		}
		catch(Exception e)
		{
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TRegionAction类prepareModel方法。异常为:"+e.getMessage());
		}
	
	}

	@Override
	public String save()
	{
		
		try
		{
			if (!StringUtils.isEmpty(id))
			{
				// An existing id means the bound entity is updated in place, with province name
				// and type left as bound.
				entityService.update(entity);
			}
			else
			{
				// A new row copies the province name of the first stored row and gets type "2".
				// When the table is empty, the province name is not set.
				List<TRegion> list=entityService.getList();
				if(list!=null&&list.size()>0){
					entity.setProvinceName(list.get(0).getProvinceName());
				}
				entity.setType("2");
				entityService.save(entity);
			}
			Struts2Utils.setPromptInfo("保存成功!");
		}
		catch(Exception e)
		{
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TRegionAction类save方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	

	public String save1()
	{
		try
		{
			  
			// Replaces every stored region with the cities of one province from the region file;
			// checks holds that province name in its first entry.
			regionJsonBean = getRegion(); 
			cityMap = regionJsonBean.getCityMap(); 
			List<KeyValueBean> list = cityMap.get(checks.get(0));
			// All rows are removed before any new row is saved; a failure is reported as the data
			// being referenced.
			entityService.removeAll();
		    // Starts at 1 to skip the empty-key placeholder that getRegion puts first; a province
		    // with three cities gives a list of four and three saved rows.
		    for(int i=1;i<list.size();i++){
		    	entity=new TRegion();
		    	KeyValueBean bean = list.get(i);
			   
			    entity.setProvinceName(checks.get(0));
			    entity.setCityName(bean.getValue());
			    
			    entity.setType("2");
			    entityService.save(entity);
		    }
			Struts2Utils.setPromptInfo("保存成功!");
		}
		catch(Exception e)
		{
			Struts2Utils.setPromptInfo("数据已被引用，无法从新初始化。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TRegionAction类save1方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	
	public String init() throws Exception{
		regionJsonBean = getRegion();  
		  provinceList=regionJsonBean.getProvinceList();
		try
		{
			
			if(provinceList!=null&&provinceList.size()>0){
				// Drops the "省份" placeholder at index 0 so the init page lists only real
				// provinces.
				provinceList.remove(0);
			}
		}
		catch(Exception e)
		{
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TRegionAction类init方法。异常为:"+e.getMessage());
		}
		return "INIT";
	}
	
	
	public RegionJsonBean getRegionJsonBean()
	{
		return regionJsonBean;
	}

	public void setRegionJsonBean(RegionJsonBean regionJsonBean)
	{
		this.regionJsonBean = regionJsonBean;
	}
	
	public String decide() throws Exception {
		 try{
			 
			 String cityName = Struts2Utils.getRequest().getParameter("cityName");
			 // decide1 counts matches for the city name and id; the reply is "false" when the
			 // count is above zero and "true" when it is zero.
			 int count=entityService.decide1(cityName,id);
			 if(count>0){
				  
			  Struts2Utils.renderText("false");
			 
			 }
			 else{
				 
			  Struts2Utils.renderText("true");
			 }   
			    	
			
		 }catch(Exception e)
			{
				 
				 Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TRegionAction类decide方法。异常为:"+e.getMessage());
			}
		
			// Returns null so no Struts result runs; the rendered text is the whole response.
			return null;
		  
	  
	}


	public RegionJsonBean getRegion()
	{
		RegionJsonBean bean = new RegionJsonBean();
		ServletActionContext.getRequest();
		// Resolves the classpath root to a file path; going through URI getPath turns escapes such
		// as %20 back into plain characters.
		String JSONPATH = URI.create(TRegionAction.class.getResource("/").toString()).getPath() + "file/region.json";
		File file = new File(JSONPATH);
		
		String jsonStr;
		
		 try{
			jsonStr=FileUtils.readFileToString(file, "utf8");
		
		// Expects an object mapping provinces to objects that map cities to arrays of district
		// names; {"A":{"B":["C","D"]}} gives provinces [("","省份"),("A","A")], cities
		// A→[("","城市"),("B","B")], districts B→[("","县、县级市"),("C","C"),("D","D")].
		JSONObject jo = JSONObject.fromObject(jsonStr);
		List<KeyValueBean> provinceList = new ArrayList<KeyValueBean>();
		provinceList.add(new KeyValueBean("","省份"));
		Map<String, List<KeyValueBean>> cityMap = new HashMap<String, List<KeyValueBean>>();
		Map<String, List<KeyValueBean>> districtMap = new HashMap<String, List<KeyValueBean>>();
		Iterator<String> provIt = jo.keys();
		while (provIt.hasNext())
		{
			String provKey = provIt.next();
			JSONObject cityJson = (JSONObject) jo.get(provKey);
			Iterator<String> cityIt = cityJson.keys();
			List<KeyValueBean> cityList = new ArrayList<KeyValueBean>();
			cityList.add(new KeyValueBean("","城市"));
			while (cityIt.hasNext())
			{
				String cityKey = cityIt.next();
				cityList.add(new KeyValueBean(cityKey, cityKey));
				List<KeyValueBean> districtList = new ArrayList<KeyValueBean>();
				districtList.add(new KeyValueBean("","县、县级市"));
				JSONArray districtJson = cityJson.optJSONArray(cityKey);
				for (int i = 0; i < districtJson.size(); i++)
				{
					districtList.add(new KeyValueBean(districtJson.getString(i), districtJson.getString(i)));
				}
				// Keyed by city name alone, so a city name found under two provinces keeps the
				// district list of the one read later.
				districtMap.put(cityKey, districtList);
			}
			cityMap.put(provKey, cityList);
			provinceList.add(new KeyValueBean(provKey, provKey));
			
			// Set inside the loop, so a file with no provinces leaves the bean as newly built;
			// after a read or parse error the bean is returned as far as it was filled.
			bean.setCityMap(cityMap);
			bean.setDistrictMap(districtMap);
			bean.setProvinceList(provinceList);
		}
	}catch(Exception e)
		{
		 Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TRegionAction类getRegion方法。异常为:"+e.getMessage());
		}
		 
		return bean;
	}
	
	public String init1() throws Exception
	{  
		regionJsonBean = getRegion(); 
		cityMap = regionJsonBean.getCityMap(); 
		// A missing or unknown province gives null, and the reply is then "[]".
		List<KeyValueBean> list = cityMap.get(province);
		// Builds the reply by hand; cities [("","城市"),("B","B")] give
		// [{"key":"","value":"城市"},{"key":"B","value":"B"}], placeholder included.
		StringBuffer s = new StringBuffer("[");
		if(list!=null&& list.size()>0){
			try{
				for (int i = 0; i < list.size(); i++)
				{
					KeyValueBean obj = list.get(i);
					s.append("{");
					s.append("\"key\":\"" + obj.getKey() + "\"");
					s.append(",");
					s.append("\"value\":\"" + obj.getValue() + "\"");
					s.append("}");
					if (list.size() - 1 != i)
					{
						s.append(",");
					}
				}
			}catch(Exception e)
			{
			   Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TRegionAction类init1方法。异常为:"+e.getMessage());
			}
		}
		s.append("]");
		
		Struts2Utils.renderText(s.toString()); 
		return null;
	}

	
}
