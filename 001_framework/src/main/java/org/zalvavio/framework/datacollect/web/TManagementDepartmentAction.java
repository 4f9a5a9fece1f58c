/*
 * Struts2 action that keeps which departments are linked to a user, chosen by login name, as
 * TManagementDepartment rows. init answers directly in the response body with the departments that
 * user added, as JSON text. save replaces all of that user's rows with one row per checked
 * department id. list, input, delete and prepareModel follow the shared CRUD pattern, using the
 * inherited page, checks, id and entity.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TManagementDepartment;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.datacollect.service.TManagementDepartmentService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSON;

/**
 * 功能：系范围设置
 */
@Results({
	@Result(name="reload",location="t_management_department.action",type="redirect"),
	@Result(name="success",location="/datacollect/tmanagementdepartment.ftl",type="freemarker"),
	@Result(name="input",location="/datacollect/tmanagementdepartment-input.ftl",type="freemarker")
})
public class TManagementDepartmentAction extends CrudActionSupport<TManagementDepartment> {

	private static final long serialVersionUID = -4896930007560736274L;
	
	@Autowired
	private TManagementDepartmentService entityService;
	@Autowired
	private UserService userService;
	@Autowired
	private TDepartmentService departmentservice;

	// Bound from the request, but init and save read the loginName parameter themselves instead of
	// using this field.
	private String loginName;
	
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	
	
	// The success prompt is set even when nothing was checked; any failure replaces it with a
	// generic error prompt.
	public String delete(){
		try{
			if(checks != null && checks.size()>0){
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		}catch(Exception e){
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: "+"在TManagementDepartmentAction类delete方法。异常为:" + e.getMessage());
		}
		
		return "reload";
	}

	public String input() throws Exception {
		return "input";
	}

	public String list(){
		try{
			List<PropertyFilter> filters = HibernateWebUtils
					.buildPropertyFilters(Struts2Utils.getRequest());
			// Sort by id ascending only when the request set no order.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = entityService.findPage(page, filters);
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: "+"在TManagementDepartmentAction类list方法。异常为:" + e.getMessage());
		}
		
		return SUCCESS;// "success"
	}

	// A blank id gives a new row; otherwise the stored one is loaded. A failure is only logged.
	protected void prepareModel() {
				
		try{
			if(!StringUtils.isEmpty(id)){
				entity = entityService.getById(id);
			}else{
				entity = new TManagementDepartment();
			}
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: "+"在TManagementDepartmentAction类prepareModel方法。异常为:" + e.getMessage());
		}
		
	}
		
		// Writes the JSON, or a message, straight to the response and returns null, so Struts runs
		// no result view.
		public String init() {
			
			try{
			String loginName = Struts2Utils.getParameter("loginName"); // 工号
			
			User user = userService.getUserByLoginName(loginName);		
			
			String strJson = "";
			
			// An unknown login name gets a plain-text message instead of JSON.
			if (user == null) {
				strJson = "用户不存在";
			} else {
				StringBuffer depJson = new StringBuffer("[");
				String userId = user.getId();
				TDepartment d;
				List<TDepartment> deps = departmentservice
						.getbyLoginName("from TDepartment where addyh.id=?" ,userId);
				if (deps != null && deps.size() > 0) {
					for (int i = 0; i < deps.size(); i++) {
						depJson.append("{");
						d = deps.get(i);
						depJson.append("\"id\":\"" + d.getId() + "\",");
						// The name goes through fastjson, so quotes and control characters come
						// out escaped and quoted. The id is concatenated as is.
						depJson.append("\"depName\":" + JSON.toJSONString(d.getBmmc()));
						depJson.append("},");
					}
					// Drops the comma after the last element. For example, two departments give
					// [{"id":"1","depName":"A"},{"id":"2","depName":"B"}]. With none, nothing is
					// removed and the text is [].
					depJson.delete(depJson.length() - 1, depJson.length());
				} 
				depJson.append("]");
				strJson = depJson.toString();
			}
			Struts2Utils.renderText(strJson);
			}catch(Exception e){
				Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()
						+ ") 查询报错: "+"在TManagementDepartmentAction类init方法。异常为:" + e.getMessage());
			}
			return null;
		}
		
		
		
		// Replaces the user's links as a whole: existing rows are deleted first, and then the
		// checked ids are added, so the checked set becomes the complete list.
		public String save() {
			try{
			   // The current user is recorded as the adder on every new row.
			   User user=PFWSecurityUtils.getCurrentUser();
		
			   String loginName = Struts2Utils.getParameter("loginName"); // 工号
			  
			   List<User> userIdList = userService.getIdByLoginName(loginName);
		
			   // The target is the first user found for the login name. If none is found, get(0)
			   // throws before anything is deleted, and the error prompt is shown.
			   entityService.deleteAllById(userIdList.get(0).getId());
			   
			   if(checks.size()>0){
				   for(String sStr:checks){
					   TManagementDepartment tmd = new TManagementDepartment();
					   
					   // This TDepartment holds only the id taken from checks, as the department
					   // reference for the new row.
					   TDepartment dept = new TDepartment();
					   dept.setId(sStr);
					   tmd.setDeptId(dept);
					   
					   tmd.setUserId(userIdList.get(0));
					   
					   tmd.setAddUser(user);				   
					   tmd.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd HH:mm:ss"));
					   
					   entityService.save(tmd);
				   }
			   }			   
			  
			}catch(Exception e){
				e.printStackTrace();
				Struts2Utils.setPromptInfo("添加错误，请重试!");
				Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()
						+ ") 查询报错: "+"在TManagementDepartmentAction类save方法。异常为:" + e.getMessage());
			}
			
			// Redirects in every case; no success prompt is set.
			return "reload";
		}
}
