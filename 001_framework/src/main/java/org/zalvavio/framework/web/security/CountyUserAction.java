/*
 * Manages user accounts of type "3" and "4" within the current user's region, as a Struts2 CRUD
 * action. list pages users through UserService, and input loads the schools, regions and roles for
 * the edit form. save merges the checked role ids, MD5-hashes a changed password, and sets region
 * and uniqueness flag by user type. Several methods answer AJAX calls by rendering text or JSON
 * and returning null, so no result page is chosen. The inherited id, entity, page and checks
 * fields come from the request and are shared across calls, and prepareModel fills entity by id or
 * with a new User.
 */
package org.zalvavio.framework.web.security;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import com.alibaba.fastjson.JSON;
import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.dao.security.UserDao;
import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.datacollect.service.TRegionService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.domain.security.Role;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.RoleService;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.PFWEncrypt;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * "reload" redirects back to the list action so the list is fetched by a fresh request after
 * delete or save; the other names render FreeMarker templates.
 */
@Results( { 
	@Result(name = "reload", location = "county_user.action", type = "redirect"),
	@Result(name = "success", location = "/security/countyUser.ftl", type = "freemarker"), 
	@Result(name = "password", location = "/security/countyUser-password.ftl", type = "freemarker"),
	@Result(name = "password1", location = "/security/user-password1.ftl", type = "freemarker"), 
	@Result(name = "passwordok", location = "/security/user-password-ok.ftl", type = "freemarker"),
	@Result(name = "userSelect", location = "/security/userSelect.ftl", type = "freemarker"),	
	@Result(name = "modi", location = "/security/usermodify.ftl", type = "freemarker"), 
	@Result(name = "input", location = "/security/countyUser-input.ftl", type = "freemarker") 
})

public class CountyUserAction extends CrudActionSupport<User> {
	private static final long serialVersionUID = 1543120151935392917L;
	@Autowired
	protected UserService userService;
	@Autowired
	protected TRegionService regionService;
	@Autowired
	protected TSchoolService schoolService;
	@Autowired
	protected RoleService roleService;
	@Autowired
	protected TDepartmentService depservice;
	@Autowired
	protected UserDao udao;
	// Raw list filled by init with Object[] rows from roleService.getList1.
	protected List list;

	protected String usertype;// 用户类型创建用户时

	protected List<User> listUser;
	protected List<TRegion> listRegion;
	protected List<TSchool> listSchool;
	protected List<Role> listRole;
	// Pre-filled from entity.getRoleIds() by input and modify so the form shows the checked roles;
	// save merges the submitted ids back into the entity's role list.
	public List<String> roleIdList;// 用户拥有的权限
	private String userName;
	private String userLoginName;
	private String cls;
	public User userselectentity;
	
	protected String filter_LIKES_userType;
	protected String userType;
	
	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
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
	
	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	public List<User> getListUser() {
		return listUser;
	}

	public void setListUser(List<User> listUser) {
		this.listUser = listUser;
	}

	public List<TRegion> getListRegion() {
		return listRegion;
	}

	public void setListRegion(List<TRegion> listRegion) {
		this.listRegion = listRegion;
	}

	public List<TSchool> getListSchool() {
		return listSchool;
	}

	public void setListSchool(List<TSchool> listSchool) {
		this.listSchool = listSchool;
	}

	public List<Role> getListRole() {
		return listRole;
	}

	public void setListRole(List<Role> listRole) {
		this.listRole = listRole;
	}

	public List<String> getRoleIdList() {
		return roleIdList;
	}

	public void setRoleIdList(List<String> roleIdList) {
		this.roleIdList = roleIdList;
	}

	public User getUserselectentity() {
		return userselectentity;
	}

	public String getCls() {
		return cls;
	}

	public void setCls(String cls) {
		this.cls = cls;
	}

	public void setUserselectentity(User userselectentity) {
		this.userselectentity = userselectentity;
	}

	// A failed load is only logged, so entity keeps whatever value it held before the call.
	protected void prepareModel() throws Exception {
		try{
		if (!StringUtils.isEmpty(id)) {
			entity = userService.getById(id);
		} else {
			entity = new User();
		}
		}
		catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在CountyUserAction类prepareModel方法。异常为:"+e.getMessage());
		}
		
	}

	// The whole batch is refused if any checked id equals the current user's id, so nobody can
	// delete their own account; otherwise all checked ids go to one service call.
	public String delete() throws Exception {
		try{
		User user = PFWSecurityUtils.getCurrentUser();
		// With null or empty checks nothing is deleted and no prompt is set, but the redirect
		// still happens.
		if (checks != null && checks.size() > 0) {
			Iterator iterator = checks.iterator();
			while (iterator.hasNext()) {
				String id = (String) iterator.next();
				if (id.equals(user.getId())) {
					Struts2Utils.setPromptInfo("删除中有当前用户，不能删除！！！");
					return "reload";
				}
			}
			userService.delete(checks);
			Struts2Utils.setPromptInfo("删除成功");
		}
		
		
		}
		catch(Exception e){
			// Any exception from the delete is reported with the message that the data is
			// referenced elsewhere.
			Struts2Utils.setPromptInfo("删除失败！数据被引用无法删除。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在CountyUserAction类delete方法。异常为:"+e.getMessage());
		}
		return "reload";
	}

	public String list() throws Exception {
		try{
		// The default order by userType ascending applies only when the request gave no order.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("userType");
			page.setOrder("asc");
		}
		// userName and userLoginName come from the search form and may be null when no search was
		// entered.
		page = userService.getUserList1(page, userName, userLoginName, "");
		}
		catch(Exception e){
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在CountyUserAction类list方法。异常为:"+e.getMessage());
		}
		return SUCCESS;
	}

	/**
	 * 去更改登陆用户密码
	 */

	public String updatePassword() {
		// Without a logged-in user, LOGIN is returned. Otherwise the user is reloaded by the
		// current id so the password1 form shows stored data. A failed load is logged and still
		// falls through to password1.
		User user = PFWSecurityUtils.getCurrentUser();
		try{
		if (user == null) {
			return LOGIN;
		} else {
			entity = userService.getById(user.getId());
			return "password1";
		}
	}
	catch(Exception e){
		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在CountyUserAction类updatePassword方法。异常为:"+e.getMessage());
	}
	return "password1";
	}

	// AJAX save: prepareModel loads the user by the request id, the raw "password" parameter is
	// MD5-hashed and stored, and "true" or "false" is rendered as the response body.
	public String savePassword() throws Exception {
		try{
		prepareModel();
		String pwd = Struts2Utils.getRequest().getParameter("password");
		entity.setPassword(PFWEncrypt.getMD5(pwd));
		userService.update(entity);
		Struts2Utils.renderText("true");
		}
		catch(Exception e){
			Struts2Utils.renderText("false");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在CountyUserAction类savePassword方法。异常为:"+e.getMessage());
		}
		return null;
	}

	public String input() throws Exception {
		// The current user's region scopes both the school list and the region list offered on the
		// form.
		User user=PFWSecurityUtils.getCurrentUser();
		String type = "";
		TRegion region = user.getRegionId();			
		// Positional HQL parameter, bound below to the current user's region.
		String hql = "from TSchool where regionId=?";
		try{
		listSchool = schoolService.getList(hql, region);		
		listRegion = regionService.findRegionByCountyId(user.getRegionId().getId());

		// Role type by entity type: null (new user) or "3" gives "3", "4" gives "4", any other
		// value leaves "". Example: a user of type "4" loads roleService.getList("4"), and a new
		// user loads getList("3").
		if ((entity.getUserType()) != null
				&& !(entity.getUserType()).equals("3")) {
			if ((entity.getUserType()).equals("4")) {
				type = "4";				
			}
		} 

		else {
			type = "3";
		}
		listRole = roleService.getList(type);
		roleIdList = entity.getRoleIds();
		}
		catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在CountyUserAction类input方法。异常为:"+e.getMessage());
		}
		return INPUT;
	}

	// Loads the user named by id for the password reset form.
	public String passreset() throws Exception {
		prepareModel();
		return "password";
	}
	
	// Loads the user and its role ids for the modify form.
	public String modify() throws Exception {
		prepareModel();
		roleIdList = entity.getRoleIds();		
		return "modi";
	}
	
	// The password value the form held when it was loaded; save compares against it to tell
	// whether the password field was changed.
	private String oldPassword;
	
	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
	
	/**
	 * 保存用户，密码有改动时以MD5加密后保存
	 */
	public String save() throws Exception {
		User user=PFWSecurityUtils.getCurrentUser();
		try{			  
		// Rebuilds the entity's role list from the checked ids in roleIdList.
		HibernateWebUtils.mergeByCheckedIds(entity.getRoleList(),roleIdList, Role.class);
		String password = entity.getPassword();
		// Hashes only when a non-empty password differs from oldPassword or no oldPassword was
		// sent. Example: oldPassword "abc" and password "abc" leave the value as submitted, so an
		// unchanged stored value is not hashed a second time.
		if (StringUtils.isNotEmpty(password)&&(StringUtils.isEmpty(oldPassword)||!oldPassword.equals(password))) {	
			entity.setPassword(PFWEncrypt.getMD5(entity.getPassword()));
		}
		// Type "3" uses the login name alone as uniqueness flag. Type "4" appends the region id,
		// so with login "zhang" in region "R1" the flag is "zhangR1" and the same login may repeat
		// across regions.
		if ("3".equals((entity.getUserType()))) {
			entity.setUniquenessFlag((entity.getLoginName()));
			entity.setRegionId(user.getRegionId());
		}
		else if("4".equals((entity.getUserType()))){
			entity.setRegionId(user.getRegionId());
			entity.setUniquenessFlag((entity.getLoginName())+(entity.getRegionId().getId()));
		}		
		
		// A non-empty id means update. A new user records the creator and gets type "3", and when
		// the creator is of type "3" the region set above is cleared to null.
		if (!StringUtils.isEmpty(id)) {
			userService.update(entity);
		} else {
			entity.setAddUser(user);			
			entity.setType("3");
			if("3".equals(user.getUserType())){
				entity.setRegionId(null);
			}
			userService.save(entity);			
		}
		Struts2Utils.setPromptInfo("保存成功!");
	}
	catch(Exception e){
		Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在CountyUserAction类save方法。异常为:"+e.getMessage());
	}
		return "reload";
	}
	
	//ajax判断用户名是否存在
	public String checkLoginName1() {
		try{
		User user = PFWSecurityUtils.getCurrentUser();
		HttpServletRequest request = ServletActionContext.getRequest();
	    String loginName = request.getParameter("loginName");
	    String userType = request.getParameter("userType");
	    String schoolId = request.getParameter("schoolId");
	    request.getParameter("countyId");
	    
	    String id = request.getParameter("id");	
		boolean isexists = false;
		if("3".equals(userType)){
			if(StringUtils.isBlank(id)){	
				List<User> list = userService.getUserByUserTypeAndLoginName3(userType,loginName,schoolId);
				if(list!=null&&list.size()>0)
					isexists = true;
			}
			else{
				List<User> list = userService.getUserByUserTypeAndLoginName3(userType,loginName,schoolId);
				if(list!=null&&list.size()>0){
					User existingUser = list.get(0);
					if(id.equals(existingUser.getId()))
						isexists = false;
					else 
						isexists = true;
				}
			}
		}else if("4".equals(userType)){
			if(StringUtils.isBlank(id)){	
				List<User> list = userService.getUserByUserTypeAndLoginName4(userType,loginName,user.getRegionId().getId());
				if(list!=null&&list.size()>0)
					isexists = true;
			}
			else{
				List<User> list = userService.getUserByUserTypeAndLoginName4(userType,loginName,user.getRegionId().getId());
				if(list!=null&&list.size()>0){
					User existingUser = list.get(0);
					if(id.equals(existingUser.getId()))
						isexists = false;
					else 
						isexists = true;
				}
			}
		}
		Struts2Utils.renderText(isexists + "");
		}
		catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在CountyUserAction类checkLoginName1方法。异常为:"+e.getMessage());
		}
		return null;
	}

	/**
	 * 获取全部角色列表
	 */
	public List<Role> getAllRoleList() {
		return roleService.getAll(Role.class);
	}
	
	// Filters come from request parameters and are built outside the try, so a failure there
	// propagates. The current page is rendered as JSON holding only loginName and name.
	public String getUserJsonStr() throws Exception {
		String userJson = "";
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		try{
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = userService.findPage(page, filters);
		List pageResult = page.getResult();
		userJson = Struts2Utils.listToJson(pageResult, new String[] { "loginName", "name" });
		Struts2Utils.renderText(userJson);
		}
		catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在CountyUserAction类getUserJsonStr方法。异常为:"+e.getMessage());
		}
		return null;
	}
	
	// Same filtered, paged query as getUserJsonStr, but shown through the userSelect page instead
	// of JSON.
	public String userSelect(){
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		try{
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = userService.findPage(page, filters);		
		}
		catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在CountyUserAction类userSelect方法。异常为:"+e.getMessage());
		}
		return "userSelect";
	}
	
	// A missing id renders an error text. Otherwise the user is serialized with loginName, name,
	// department id and bmmc, and role ids and names.
	public String getUserJsonById() throws Exception {
		try{
		if (StringUtils.isEmpty(id)) {
			Struts2Utils.renderText("Error：没有ID");
		} else {
			userselectentity = userService.getById(id);//根据用户id取用户实体
			String jsonString = Struts2Utils.beanToJson1(userselectentity, new String[] { "loginName", "name", "department[id,bmmc]","roleList[id,name]"});
			Struts2Utils.renderText(jsonString);
		}
		}
		catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在CountyUserAction类getUserJsonById方法。异常为:"+e.getMessage());
		}
		return null;
	}

	public String alter() throws Exception {

		entity = userService.getById(id);

		return "ALTER";
	}

	// Builds a JSON array by hand from Object[] rows, using index 0 as id and index 2 as name.
	// Example: two rows give [{"id":"1","name":"a"},{"id":"2","name":"b"}]. A null or empty list
	// renders "[]". The role query runs outside the try, so its errors propagate.
	public String init() throws Exception {
		list = roleService.getList1(usertype);
		StringBuffer sb = new StringBuffer("[");
		try{
		if(list!= null && list.size()>0){
		try {
				for (int i = 0; i < list.size(); i++) {
					Object[] obj = (Object[]) list.get(i);
					sb.append("{");
					// The id is placed between literal quotes as-is, while the name goes through
					// JSON.toJSONString, which adds its own quotes and escaping.
					sb.append("\"id\":\"" + obj[0] + "\"");
					sb.append(",");
					sb.append("\"name\":" + JSON.toJSONString(obj[2]));
					sb.append("}");
					// Adds a separator after every row except the last.
					if ((list.size() - 1) != i) {
						sb.append(",");
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
		sb.append("]");
		Struts2Utils.renderText(sb.toString());
		}
		catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在CountyUserAction类init方法。异常为:"+e.getMessage());
		}
		return null;
	}

	// ======================================用户管理查询输入的用户编号,用户姓名========================================//
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserLoginName() {
		return userLoginName;
	}

	public void setUserLoginName(String userLoginName) {
		this.userLoginName = userLoginName;
	}

}
