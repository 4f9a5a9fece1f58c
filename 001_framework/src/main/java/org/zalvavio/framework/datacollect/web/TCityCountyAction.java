/*
 * Manages county regions under the logged-in user's own region. list() shows only regions whose
 * parent is the user's region. save() gives new counties that region as parent and copies its
 * province and city names. init() rebuilds the whole set from a region.json file on the classpath.
 * Each operation catches its exceptions, logs them with the user name and IP, and still returns
 * its normal result, so failures appear only as prompt text or an unchanged page.
 */
package org.zalvavio.framework.datacollect.web;

import java.io.File;
import java.net.URI;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.datacollect.service.TCountyService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
	@Result(name = "reload", location = "t_city_county.action", type = "redirect"),
    @Result(name = "success", location = "/datacollect/County-list.ftl", type = "freemarker"),
    @Result(name = "input", location = "/datacollect/County-input.ftl", type = "freemarker")})
public class TCityCountyAction extends CrudActionSupport<TRegion> {

	@Autowired
	protected TCountyService entityService;
	
	@Autowired
	protected UserService userService;
	protected String countyName1;
	
	@Override
	public String delete(){
		// Like the other actions, any failure is reported as the data being referenced, and the
		// exception message is logged.
		try {
			if (checks != null && checks.size() > 0) {
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("删除失败！数据被引用无法删除。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在TCityCountyAction类delete方法。异常为:"+e.getMessage());
		}

		return "reload";
	}

	@Override
	public String input() throws Exception {

		return INPUT;
	}

	@Override
	public String list(){
		try {
		User user=PFWSecurityUtils.getCurrentUser();
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// If the user has no region, the exception is caught and logged, and SUCCESS is returned
		// with the page unchanged.
		filters.add(new PropertyFilter("EQS_parentId.id",user.getRegionId().getId()));
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = entityService.findPage(page, filters);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在TCityCountyAction类list方法。异常为:"+e.getMessage());
		}
		return SUCCESS;
	}

	@Override
	protected void prepareModel(){
		// If loading throws, entity keeps its previous value and the error is only logged.
		try {
			if (!StringUtils.isEmpty(id)) {
				entity = entityService.getById(id);
			} else {
				entity = new TRegion();
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在TCityCountyAction类prepareModel方法。异常为:"+e.getMessage());
		}
	}

	@Override
	public String save(){
		try {
			
				// The type is set to "3" for both inserts and updates.
				entity.setType("3");
			if (!StringUtils.isEmpty(id)) {
				entityService.update(entity);
			} else {
				// A new county takes its parent, province name and city name from the region of
				// the user, who is reloaded from the service by id.
				User user=PFWSecurityUtils.getCurrentUser();
	 			user=this.userService.getById(user.getId());
			   entity.setParentId(user.getRegionId());
			   entity.setProvinceName(user.getRegionId().getProvinceName());
			   entity.setCityName(user.getRegionId().getCityName());			   
               this.entityService.getList();
			 entityService.save(entity);
			}
			Struts2Utils.setPromptInfo("保存成功!");
			
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在TCityCountyAction类save方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	
	public String decide()  {
		try {
		String countyName = Struts2Utils.getRequest().getParameter("countyName");
			// decide1 counts counties with this name, given the current id; "false" means the name
			// is taken. If an exception occurs, nothing is rendered.
			int count = entityService.decide1(countyName,id);
			if(count>0){
				Struts2Utils.renderText("false");
			}else{
				Struts2Utils.renderText("true");
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在TCityCountyAction类decide方法。异常为:"+e.getMessage());
		}

		return null;
	}
	// Reads file/region.json from the classpath root and takes the object under the user's
	// province name, then the array under the user's city name. It then deletes all county regions
	// through deleteAll and saves one region per array entry. For example, an array of three names
	// yields three new regions, each with the user's province, city and region as parent.
	public String init(){
		User user=PFWSecurityUtils.getCurrentUser();
		user=this.userService.getById(user.getId());
		ServletActionContext.getRequest();
		String JSONPATH=URI.create(TCityCountyAction.class.getResource("/").toString()).getPath()+"file/region.json"; 
		File file=new File(JSONPATH); 
		try{ 
            String jsonStr= FileUtils.readFileToString(file,"utf-8"); //读取一段json格式的字符串
            JSONObject jo = JSONObject.fromObject(jsonStr);
            JSONObject cityJson = (JSONObject)jo.get(user.getRegionId().getProvinceName()); 
            JSONArray districtJson = cityJson.optJSONArray(user.getRegionId().getCityName()); 
            List list = districtJson; 
            // optJSONArray returns null when the city key is absent, so nothing is deleted and
            // only the prompt is set.
            if(list==null){
            	Struts2Utils.setPromptInfo("初始化失败，该市下没有找到对应的县。");
            	
            }else{
            // Deletion runs before any insert; if it throws, the catch shows the "data referenced,
            // cannot re-initialize" prompt and no new rows are written. A missing province key
            // also ends in that catch with the same prompt.
            this.entityService.deleteAll();
            for(int i=0;i<list.size();i++){
        		TRegion region = new TRegion();
        		region.setProvinceName(user.getRegionId().getProvinceName());
        		region.setCityName(user.getRegionId().getCityName());
        		region.setCountyName(districtJson.getString(i));
        		region.setParentId(user.getRegionId());
        		this.entityService.save(region);
        	}
            Struts2Utils.setPromptInfo("初始化成功!");
            return "reload";
            }
        }catch (Exception e) { 
        	Struts2Utils.setPromptInfo("数据已被引用，无法从新初始化。");
        	Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在TCityCountyAction类init方法。异常为:"+e.getMessage());
        } 
		return "reload";
	}

	public String getCountyName1() {
		return countyName1;
	}
	
	public void setCountyName1(String countyName1) {
		this.countyName1 = countyName1;
	}
	

}
