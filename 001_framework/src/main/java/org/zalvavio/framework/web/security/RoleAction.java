/*
 * Struts2 CRUD action for roles. prepareModel loads the Role named by id or creates a new one, and
 * list, input, save and delete work on that entity and on the page and checks fields inherited
 * from CrudActionSupport. save, getRoleJsonStr, decide, decide2, getcdjson and selectroleauth
 * write text straight to the response and return null, so no result view is rendered. Authorities
 * are assigned by handing a role's authority list and a set of checked ids to
 * HibernateWebUtils.mergeByCheckedIds before the role is saved or updated. selectroleauth and
 * genxinjssq read and write a role's authorities as a comma-separated id string.
 */
package org.zalvavio.framework.web.security;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.domain.security.Authority;
import org.zalvavio.framework.domain.security.Role;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.AuthorityService;
import org.zalvavio.framework.service.security.ResourceService;
import org.zalvavio.framework.service.security.RoleService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 角色管理类<br>
 * 1、数据校验：角色名称和编码；
 * 2、保存时可为角色分配权限；
 */
@Results({
		// The "reload" result redirects back to role.action so the list is rebuilt after a delete;
		// the other three results render FreeMarker templates.
		@Result(name = "reload", location = "role.action", type = "redirect"),
		@Result(name = "success", location = "/security/role.ftl", type = "freemarker"),
		@Result(name = "jscdsq", location = "/security/role-jscdsq.ftl", type = "freemarker"),
		@Result(name = "input", location = "/security/role-input.ftl", type = "freemarker") })
public class RoleAction extends CrudActionSupport<Role> {

	private static final long serialVersionUID = 2889067305504351775L;
	/** 角色服务 **/
	@Autowired
	private RoleService roleService;
	/** 权限服务 **/
	@Autowired
	private AuthorityService authorityService;
	/** 用于生成新角色名称的登录名 **/
	private String newLoginName;

	/** 角色名称(按名称数据校验) **/
	protected String roleName1;
	/** 角色编码(按编码数据校验) **/
	protected String roleCode1;

	protected Authority authority;

	@Autowired
	private ResourceService resservice;

	// Filled with every role by jscdsq for the authorization page.
	public List<Role> roleList;

	// Menu JSON from ResourceService.getcdjson(null), set by jscdsq for the same page.
	public String cdjson;

	// Comma-separated authority ids: genxinjssq reads it from the request, and selectroleauth
	// builds it and writes it out.
	public String checkedauth;

	public String getCheckedauth() {
		return checkedauth;
	}

	public void setCheckedauth(String checkedauth) {
		this.checkedauth = checkedauth;
	}

	public String getCdjson() {
		return cdjson;
	}

	public void setCdjson(String cdjson) {
		this.cdjson = cdjson;
	}

	public List<Role> getRoleList() {
		return roleList;
	}

	public void setRoleList(List<Role> roleList) {
		this.roleList = roleList;
	}

	public String getRoleName1() {
		return roleName1;
	}

	public void setRoleName1(String roleName1) {
		this.roleName1 = roleName1;
	}

	public String getRoleCode1() {
		return roleCode1;
	}

	public void setRoleCode1(String roleCode1) {
		this.roleCode1 = roleCode1;
	}

	@Override
	protected void prepareModel() throws Exception {
		// A null id means a new role, so input and save bind form fields onto a fresh entity
		// instead of a loaded one.
		if (id!=null) {
			entity = roleService.getById(id);
		} else {
			entity = new Role();
		}
	}


	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// Ordering falls back to id ascending only when the request set no order; the filters come
		// from the request parameters.
		if (!page.isOrderBySetted())
		{
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = roleService.findPage(page, filters);
		return SUCCESS;
	}

	/* 跳转到添加角色页面 */
	@Override
	public String input() throws Exception {
		// checks is pre-filled with the role's current authority ids so the form opens with them
		// ticked.
		checks = entity.getAuthIds();
		return INPUT;
	}

	/** 添加角色 */
	@Override
	@SuppressWarnings("unchecked")
	public String save() throws Exception {
		try{
			// The merge runs before the branch, so both the update path and the new-role path
			// persist the checked authorities.
			HibernateWebUtils.mergeByCheckedIds(entity.getAuthorityList(),checks, Authority.class);
			// Stays empty on update and when a new role has no checked authorities; that empty
			// string becomes the response body.
			String entityId = "";
			if (StringUtils.isNotEmpty(id)) {
				roleService.update(entity);
		        } else if (checks != null && checks.size() > 0) {
		        	// The name is newLoginName followed by the fixed suffix; a null newLoginName
		        	// yields "null" plus the suffix through string concatenation.
		        	String roleName=newLoginName+"系统管理员";
		        	List<String> roleIds=roleService.getRoleIdByName(roleName);
		        	// When roles with this name already exist they are deleted first, so the saved
		        	// role takes their place.
		        	if(roleIds!=null && roleIds.size()>0 && !"系统管理员".equals(roleName)){
		        	roleService.delete(roleIds);
		        	Random ran=new Random();
		        	entity.setName(roleName);
		        	// jsdm is the sum of two random ints, each from 0 to 99998, rendered in
		        	// decimal, so it ranges from 0 to 199996; for example, 123 and 45 give "168".
		        	entity.setJsdm(String.valueOf(ran.nextInt(99999)+ran.nextInt(99999)));
		        	entity.setUserType("0");
		        	roleService.save(entity);
		        	// The id is read after save and becomes the response text for the client.
		        	entityId = entity.getId();
		        	}else{
		        	Random ran=new Random();
	            	entity.setName(roleName);
	            	entity.setJsdm(String.valueOf(ran.nextInt(99999)+ran.nextInt(99999)));
	            	entity.setUserType("0");
	            	roleService.save(entity);
	            	entityId = entity.getId();
		        }
		    }
			// Writes the new id, or an empty string, as plain text; returning null skips any
			// result view.
			Struts2Utils.renderText(entityId, new String[]{});
		}catch(Exception e){
			// Any exception is reported as the failure text and logged together with the current
			// user name and IP address.
			Struts2Utils.renderText("RoleAction保存失败!", new String[]{});
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() 
                    + " (IP:" + PFWSecurityUtils.getIpAddr() 
                    + ") 查询报错: 在RoleAction类save方法。异常为:" + e.getMessage());  
		}
		return null;
	}

	@Override
	public String delete() {
		try {
			// checks holds the ids of the roles to delete; when it is null or empty nothing is
			// deleted, but success is still reported.
			if (checks != null && checks.size() > 0) {
				roleService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			// Any exception from the delete, such as one caused by referencing data, becomes this
			// prompt instead of an error page.
			Struts2Utils.setPromptInfo("删除失败！数据被引用无法删除。");
		}
		return "reload";
	}

	/** 取得当前角色尚未拥有的权限 */
	@SuppressWarnings("unchecked")
	public List getAuthoritys() {
		List authorities=authorityService.getAll();
		if (null!=entity && entity.getAuthorityList()!=null ) {
			// removeAll strips the role's current authorities from the full list, leaving only
			// those it lacks; the removal depends on Authority equality.
			authorities.removeAll(entity.getAuthorityList());
		}
		return authorities;
	}
	public String getRoleJsonStr() throws Exception{
		String roleJson="";
		// Same filtering and default order as list, but only the id and name of the current page's
		// roles are rendered as JSON text.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted())
		{
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = roleService.findPage(page, filters);
		List pageResult = page.getResult();
		roleJson=Struts2Utils.listToJson(pageResult,new String[]{"id","name"});
		Struts2Utils.renderText(roleJson, new String[0]);
		return null;
	}
	/** 判断角色代码是否已存在 */
	public String decide() throws Exception {
		int count = 0;
		// Both branches read the jsdm parameter and pass it to decide1 together with the id, which
		// is null when a role is being added.
		if (id == null) {
			String roleCode = Struts2Utils.getRequest().getParameter("jsdm");
			count = roleService.decide1(roleCode,id);
		}
		else {
			String roleCode = Struts2Utils.getRequest().getParameter("jsdm");
			count = roleService.decide1(roleCode,id);
		}
		// A positive count is answered with "false" and zero with "true", as plain text.
		if (count > 0) {
			Struts2Utils.renderText(("false"), 
					new String[0]);
		}else {
			Struts2Utils.renderText(("true"), 
					new String[0]);
		}
		return null;
	}
	/** 判断角色名称是否已存在 */
	public String decide2() throws Exception {
		int count = 0;
		// Same pattern as decide, using the name parameter and decide2.
		if (id == null) {
			String roleName = Struts2Utils.getRequest().getParameter("name");
			count = roleService.decide2(roleName,id);
		}
		else {
			String roleName = Struts2Utils.getRequest().getParameter("name");
			count = roleService.decide2(roleName,id);
		}
		if (count > 0) {
			Struts2Utils.renderText(("false"), 
					new String[0]);
		}else {
			Struts2Utils.renderText(("true"), 
					new String[0]);
		}
		return null;
	}
	/**
	 * 角色授权.
	 */
	public String jscdsq(){
		// Loads every role and the menu JSON, then renders the jscdsq template.
		roleList=roleService.getAll(Role.class);
		cdjson=resservice.getcdjson(null);
		return "jscdsq";
	}

	/**
	 * 菜单json.
	 */
	public String getcdjson(){
		// Writes the same menu JSON directly instead of through a template.
		String cdjson=resservice.getcdjson(null);
		Struts2Utils.renderText(cdjson);
		return null;
	}

	/**
	 * 改变角色权限.
	 */
	public String genxinjssq(){
		List<String> checkedAuthIds=new ArrayList<String>();
		// An empty or null checkedauth leaves the id list empty; "a,b" splits into [a, b].
		if(StringUtils.isNotEmpty(checkedauth)){
			checkedAuthIds=Struts2Utils.split(checkedauth,",");
		}
		// The role is fetched fresh by id rather than taken from the prepared entity, so id must
		// name an existing role.
		Role role=roleService.getById(id);
		HibernateWebUtils.mergeByCheckedIds(role.getAuthorityList(), checkedAuthIds, Authority.class);
		roleService.update(role);
		return null;
	}

	/**
	 * 选择权限.
	 */
	public String selectroleauth(){
		Role role=roleService.getById(id);
		List<Authority> authorities=role.getAuthorityList();
		checkedauth="";
		if(authorities!=null && authorities.size()>0){
			Iterator<Authority> iterator = authorities.iterator();
			while (iterator.hasNext()) {
				Authority authority=iterator.next();
				// Each id is followed by a comma; ids a and b give "a,b,".
				checkedauth=checkedauth+authority.getId()+",";
			}
		}
		if(!checkedauth.equals("")){
		// The trailing comma is removed, turning "a,b," into "a,b"; a role without authorities
		// leaves the string empty.
		checkedauth=checkedauth.substring(0,checkedauth.length()-1);
		}
		Struts2Utils.renderText(checkedauth);
		return null;
	}

	public String getNewLoginName() {
		return newLoginName;
	}
	public void setNewLoginName(String newLoginName) {
		this.newLoginName = newLoginName;
	}
}
