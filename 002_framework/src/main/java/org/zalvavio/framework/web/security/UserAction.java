/*
 * Handles user administration requests: paging and listing users, creating and editing them with
 * their roles, changing or resetting passwords, checking whether a login name is free, and serving
 * user data as JSON or text. The id, checks, page and entity fields come from CrudActionSupport,
 * and prepareModel either loads entity by id or makes a new User. A method that returns a result
 * name picks a Freemarker template from the map below. A method that returns null has already
 * written its own response through Struts2Utils.
 */
package org.zalvavio.framework.web.security;

import java.io.File;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.dao.security.UserDao;
import org.zalvavio.framework.domain.security.Role;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.DepartmentService;
import org.zalvavio.framework.service.security.RoleService;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.PFWEncrypt;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Each name here is a value some method returns; "reload" is what save returns, and "password1"
 * and "modi" are returned by updatePassword and modify.
 */
@Results({
	@Result(name = "reload", location = "/util/winopen.ftl", type = "freemarker"),
	@Result(name = "success", location = "/security/user.ftl", type = "freemarker"),
	@Result(name = "password", location = "/security/user-password.ftl", type = "freemarker"),
	@Result(name = "password1", location = "/security/user-password1.ftl", type = "freemarker"),
	@Result(name = "passwordok", location = "/security/user-password-ok.ftl", type = "freemarker"),
	@Result(name = "userSelect", location = "/security/userSelect.ftl", type = "freemarker"),
	@Result(name = "modi", location = "/security/usermodify.ftl", type = "freemarker"),
	@Result(name = "userprofile", location = "/security/user-profile.ftl", type = "freemarker"),
	@Result(name = "input", location = "/security/user-input.ftl", type = "freemarker") })
/**
 * 用户管理Action.
 * 使用Struts2 Convention插件的annotation定义Action参数,无需在struts.xml中配置。
 * 
 */
public class UserAction extends CrudActionSupport<User> {

	private static final long serialVersionUID = 8006687670072774751L;

	@Autowired
	protected UserService userService;

	@Autowired
	protected RoleService roleService;
	
	@Autowired
	protected DepartmentService depservice;

	@Autowired
	protected UserDao udao;

	private String cls;

	// Holds the user loaded by getUserJsonById or userprofile, exposed to the profile template
	// through its getter.
	public User userselectentity;
	// Photo file name of the current user, set by userprofile only when the image file exists.
	public String userPhoto;

	// Password value sent back with the form; save compares it with entity's password to decide
	// whether to hash again.
	private String oldPassword;

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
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

	// An empty or null id gives a fresh User; savePassword, passreset and modify call this
	// themselves before using entity.
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = userService.getById(id);
		} else {
			entity = new User();
		}
	}

	@SuppressWarnings("unchecked")
	public void jsontest() throws Exception {
		// Builds filters from the request parameters, then renders only loginName and name of the
		// current page's users as JSON.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		System.out.println("---" + Struts2Utils.getParameter("username"));
		page = userService.findPage(page, filters);
		List ls = page.getResult();
		Struts2Utils.renderJson(Struts2Utils.listToJson(ls, "loginName", "name"), new String[0]);
	}

	public String delete() throws Exception {
		// With no ids checked, nothing is deleted but the same success text is still written.
		if (checks != null && checks.size() > 0) {
			userService.delete(checks);
		}
		Struts2Utils.renderText("删除成功");
		return null;
	}

	@SuppressWarnings("unchecked")
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// 设置默认排序方式
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = userService.findPage(page, filters);
		return SUCCESS;
	}

	public String updatePassword() {
		User user = PFWSecurityUtils.getCurrentUser();
		// Without a logged-in user the "login" result is returned and no entity is loaded.
		if (user == null) {
			return "login";
		}
		entity = userService.getById(user.getId());
		return "password1";
	}

	public String savePassword() throws Exception {
		prepareModel();
		// The raw "password" request parameter is passed through PFWEncrypt.getMD5, and the user
		// found by id is updated with it.
		String password = Struts2Utils.getRequest().getParameter("password");
		entity.setPassword(PFWEncrypt.getMD5(password));
		userService.update(entity);
		Struts2Utils.renderText("true");
		return null;
	}
	@Override
	public String input() throws Exception {
		// Copies the user's role ids into checks so the input form shows the assigned roles as
		// checked.
		checks=entity.getRoleIds();
		return INPUT;
	}
	//密码重置
	public String passreset() throws Exception {
		prepareModel();
		return "password";
	}

	public String modify() throws Exception {
		prepareModel();
		checks=entity.getRoleIds();
		return "modi";
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String save() throws Exception {
		
		// Syncs the role list with the checked role ids; this runs before the save or update so
		// that the new roles are persisted.
		HibernateWebUtils.mergeByCheckedIds(entity.getRoleList(), checks, Role.class);
		String password = entity.getPassword();
		// 仅当密码被修改时才重新加密
		if (StringUtils.isNotEmpty(password)
				&& (StringUtils.isEmpty(oldPassword) || !oldPassword.equals(password))) {
			entity.setPassword(PFWEncrypt.getMD5(password));
		}
		// A non-empty id means an existing user to update; otherwise a new row is saved.
		if (!StringUtils.isEmpty(id)) {
			userService.update(entity);
		} else {
			userService.save(entity);
		}
		Struts2Utils.setPromptInfoToReq("保存成功!!");
		return "reload";
	}

	public String checkLoginName() {
		HttpServletRequest request = ServletActionContext.getRequest();
		String loginName = request.getParameter("loginName");
		// This local id hides the field and is read straight from the request.
		String id = request.getParameter("id");
		String oldLoginName = null; // 输入框中原来的用户ID
		if (!StringUtils.isEmpty(id)) {
			entity = userService.getById(id);
			oldLoginName = entity.getLoginName();
		}
		boolean isexists = true;
		// With no old login name (a new user) the name is checked alone; otherwise the old name is
		// passed along for comparison, and the service result is written as "true" or "false".
		if (StringUtils.isEmpty(oldLoginName)) {
			isexists = userService.findUniqueBy("loginName", loginName);
		} else {
			isexists = userService.isLoginNameUnique(loginName, oldLoginName);
		}
		if (isexists) {
			Struts2Utils.renderText("true");
		} else {
			Struts2Utils.renderText("false");
		}
		return null;
	}

	public List<Role> getAllRoleList() {
		return roleService.getAll(Role.class);
	}
	public String getUserJsonStr() throws Exception{
		String tmpUsrJsonStr="";
		// Runs the same filtered, default-ordered query as list, but writes loginName and name as
		// JSON in a plain-text response.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// 设置默认排序方式
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = userService.findPage(page, filters);
		List ls=page.getResult();
		tmpUsrJsonStr=Struts2Utils.listToJson(ls, "loginName","name");
		Struts2Utils.renderText(tmpUsrJsonStr);
		return null;
	}
	public String userSelect() {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// 设置默认排序方式
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page=userService.findPage(page, filters);
		return "userSelect";
	}
	public String getUserJsonById() throws Exception{
		// With no id an error text is written; otherwise the JSON holds loginName, name, the
		// department's id and bmmc, and each role's id and name.
		if(StringUtils.isEmpty(id)){
			Struts2Utils.renderText("Error：没有ID");
		}else{
			userselectentity=userService.getById(id);
			String jsonString = Struts2Utils.beanToJson1(userselectentity, "loginName", "name","department[id,bmmc]","roleList[id,name]");
			Struts2Utils.renderText(jsonString);
		}
		return null;
	}
	public String userprofile(){
		userselectentity=userService.getUserByLoginName(PFWSecurityUtils.getCurrentUserName());
		String rootUrl=Struts2Utils.getSession().getServletContext().getRealPath("/");
		// The photo path is the web app root plus mainface/image/userphoto/ and the current login
		// name with ".jpg"; if no file is there, userPhoto stays as it was.
		String photoUrl=rootUrl+"mainface/image/userphoto/"+PFWSecurityUtils.getCurrentUserName()+".jpg";
		File fphoto=new File(photoUrl);
		if(fphoto.exists()){
		this.userPhoto=PFWSecurityUtils.getCurrentUserName()+".jpg";
		}
		return "userprofile";
	}
}
