/*
 * Handles role CRUD and the role authorization screen. list and getRoleJsonStr run the same
 * filtered, sorted page query. list renders a template, while getRoleJsonStr writes id/name JSON
 * as text. jscdsq loads all roles and the menu JSON for the authorization page. The page then
 * calls selectroleauth to read a role's authority ids as a comma-joined string. It calls
 * genxinjssq to send a changed string back, which is applied to the stored role. Methods that
 * return null write their reply directly, so no template is rendered.
 */
package org.zalvavio.framework.web.security;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.domain.security.Authority;
import org.zalvavio.framework.domain.security.Role;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.AuthorityService;
import org.zalvavio.framework.service.security.ResourceService;
import org.zalvavio.framework.service.security.RoleService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.concurrent.SessionRegistry;

/**
 * 角色管理Action
 */

@Results( { 
// "jscdsq" is the authorization page; "reload" shows winopen.ftl after a save.
@Result(name = "reload", location = "/util/winopen.ftl", type = "freemarker"),
	    @Result(name = "success", location = "/security/role.ftl", type = "freemarker"),
	    @Result(name = "jscdsq", location = "/security/role-jscdsq.ftl", type = "freemarker"),
	    @Result(name = "input", location = "/security/role-input.ftl", type = "freemarker")
	}
 )
public class RoleAction extends CrudActionSupport<Role> {

	private static final long serialVersionUID = 6883191270042123468L;

	@Autowired
	private RoleService roleService;
	@Autowired
	private AuthorityService authorityService;
	@Autowired
	private ResourceService resservice;
	
	@Autowired 
	private SessionRegistry srt;
	
	// Filled only by jscdsq with every role.
	public List<Role> roleList;
	
	public String cdjson;
	
	// Comma-separated authority ids: genxinjssq reads it as input, and selectroleauth rebuilds it
	// as output.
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

	@Override
	protected void prepareModel() throws Exception {
		// A null or empty id builds a new Role; any other id loads it with getById.
		if (StringUtils.isNotEmpty(id)) {
			entity = roleService.getById(id);
		} else {
			entity = new Role();
		}
	}

	/**
	 * 角色列表.
	 */
	@SuppressWarnings("unchecked")
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = roleService.findPage(page, filters);
		
		
		return SUCCESS;
	}
	

	/**
	 * 修改角色界面.
	 */
	public String input() throws Exception {
		// Preloads the role's authority ids into checks, so the edit form shows them as selected.
		checks = ((Role) entity).getAuthIds();
		return INPUT;
	}

	/**
	 * 保存角色.
	 */
	@SuppressWarnings("unchecked")
	public String save() throws Exception {

		// Applies the selected ids to the role's authority list before the role is updated or
		// saved.
		HibernateWebUtils.mergeByCheckedIds(((Role) entity)
				.getAuthorityList(), checks, Authority.class);

		if (StringUtils.isNotEmpty(id))
			roleService.update(entity);
		else
			roleService.save(entity);

		Struts2Utils.setPromptInfoToReq("保存成功");
		return "reload";
	}
	
	/**
	 * 删除角色.
	 */
	@SuppressWarnings("unchecked")
	public String delete() throws Exception {
		// An empty selection deletes nothing, but the success text is still sent.
		if( checks !=null && checks.size() > 0 )
		{
			roleService.delete(checks);
		}
		Struts2Utils.renderText("删除成功");
		return null;
	}

	public List getAuthoritys() {
		List res = authorityService.getAll();
		if (entity != null&& ((Role)entity).getAuthorityList() != null)
			res.removeAll(((Role) entity).getAuthorityList());
		return res;
	}
	
	/**
	 * 角色页面内查询角色.
	 */
	public String getRoleJsonStr() throws Exception {
		String tmpUsrJsonStr="";
		// Uses the same filters and default id-ascending order as list, but sends the page as text
		// instead of a template.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = roleService.findPage(page, filters);
		List ls=page.getResult();
		// Only the id and name fields of each role go into the JSON.
		tmpUsrJsonStr=Struts2Utils.listToJson(ls, "id" , "name" );
		
		Struts2Utils.renderText(tmpUsrJsonStr);  

	return null;
	}	
	
	/**
	 * 角色授权.
	 */
	public String jscdsq(){
		roleList=roleService.getAll(Role.class);
		// A null argument is passed to getcdjson, the same call the getcdjson action uses.
		cdjson=resservice.getcdjson(null);
		return "jscdsq";
	}
	
	/**
	 * 菜单json.
	 */
	public String getcdjson(){
		// This local variable hides the field, so the field cdjson keeps its value.
		String cdjson=resservice.getcdjson(null);
		Struts2Utils.renderText(cdjson);
		return null;
	}
	
	/**
	 * 改变角色权限.
	 */
	public String genxinjssq(){
		List<String> chauls=new ArrayList<String>();
		// A null or empty checkedauth leaves chauls empty, so the merge receives no ids.
		if(StringUtils.isNotEmpty(checkedauth)){
			chauls=Struts2Utils.split(checkedauth,",");
			
		}
		// Loads the role again by id instead of using entity, then updates that loaded copy.
		Role tmprole=roleService.getById(id);
		HibernateWebUtils.mergeByCheckedIds(tmprole.getAuthorityList(), chauls, Authority.class);
		roleService.update(tmprole);
		return null;
	}
	
	/**
	 * 选择权限.
	 */
	public String selectroleauth(){
		Role tmprole=roleService.getById(id);
		Set<Authority> tmproleauthset=tmprole.getAuthorityList();
		// Reset here so the field holds only this role's ids, even if a value was bound earlier.
		checkedauth="";
		if(tmproleauthset!=null && tmproleauthset.size()>0){
			Iterator<Authority> iterator = tmproleauthset.iterator();   
			while (iterator.hasNext()) {
				Authority tmpauth=(Authority)iterator.next(); 
				// Appends each id with a trailing comma, in the set's iteration order. For
				// example, ids a1 and a2 give "a1,a2,".
				checkedauth=checkedauth+tmpauth.getId()+",";
			}
		}
		if(!checkedauth.equals("")){
		// Drops the last comma, turning "a1,a2," into "a1,a2". A role with no authorities stays
		// "".
		checkedauth=checkedauth.substring(0,checkedauth.length()-1);
		}
		Struts2Utils.renderText(checkedauth);
		return null;
		}

}
