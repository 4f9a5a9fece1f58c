/*
 * Manages security resources and the authorities linked to them. The list and input pages load
 * every resource into menus. Saving a new resource first creates and saves a matching Authority,
 * then links it to the resource. Every save then calls restoreResourceUrl, which rebuilds the
 * resource-to-authority mapping in the FilterSecurityInterceptor. This lets changes take effect
 * without a restart. input needs a logged-in user who is not the anonymous login.
 */
package org.zalvavio.framework.web.security;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.dao.security.AuthorityDao;
import org.zalvavio.framework.domain.security.Authority;
import org.zalvavio.framework.domain.security.Resource;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.AuthorityService;
import org.zalvavio.framework.service.security.ResourceService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.security.intercept.web.FilterInvocationDefinitionSource;
import org.springframework.security.intercept.web.FilterSecurityInterceptor;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 资源管理Action
 */

@Results( { 
	@Result(name = "reload", location = "/util/winopen.ftl", type = "freemarker"),
	    @Result(name = "success", location = "/security/resource.ftl", type = "freemarker"),
	    @Result(name = "input", location = "/security/resource-input.ftl", type = "freemarker")
	}
 )
@SuppressWarnings("unused")
public class ResourceAction extends CrudActionSupport<Resource> {

	private static final long serialVersionUID = -2959802193079620178L;

	@Autowired
	private ResourceService resourceService;
	@Autowired
	private AuthorityService authorityService;
	
	@Autowired
	private AuthorityDao authdao;
	
	// Holds all resources from findAll for the tree in the list and input pages.
	private List menus;

	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = resourceService.getById(id);
		} else {
			entity = new Resource();
		}
	}

	/**
	 * 删除资源.
	 */
	@SuppressWarnings("unchecked")
	public String delete() throws Exception {
	
		
		if( checks !=null && checks.size() > 0 )
		{
			resourceService.delete(checks);
			
		}
		Struts2Utils.renderText("删除成功");
		return null;
	}
	
	/**
	 * 资源树列表.
	 */
	public String list() throws Exception {
		menus = resourceService.findAll();
	
		return "success";
	}
	
	public List getMenus() {
		return menus;
	}

	/**
	 * 进入增加资源界面.
	 */
	public String input() throws Exception {
			User user= PFWSecurityUtils.getCurrentUser();
			// A missing user, or the login name "roleAnonymous", returns "login" instead of the
			// form.
			if (user==null||(user!=null && user.getLoginName().equals("roleAnonymous")))
				return "login";
			menus = resourceService.findAll();
			// Preloads checks with the resource's linked ids, so the form can show them as already
			// selected.
			checks = ((Resource)entity).getResourceIds();
			return INPUT;
	}

	/**
	 * 保存资源.
	 */

	public String save() throws Exception {
		// Applies the submitted checks ids to the resource's authority list before either branch
		// saves.
		HibernateWebUtils.mergeByCheckedIds(((Resource) entity)
				.getAuthorityList(), checks, Authority.class);
		// A missing parent, or one with a blank id, becomes null, so the resource is stored
		// without a parent.
		if(entity.getParent()==null||StringUtils.isEmpty(entity.getParent().getId()))
			entity.setParent(null);
		
		if (!StringUtils.isEmpty(id)) {
			
			resourceService.update(entity);
			
		} else {
			
			// A new resource gets its own Authority, which reuses the resource's id as its id.
			// That id must therefore be set before saving.
			Authority tmpauth=new Authority();
			
			tmpauth.setId(entity.getId());
			// The display name joins name, type and position, e.g. name "Users", type "1",
			// position "2" gives "Users_1_2".
			tmpauth.setDisplayName(entity.getName()+"_"+entity.getResourceType()+"_"+entity.getPosition());
			authorityService.save(tmpauth);
			
			// The name is set after save as "A_" plus the id, e.g. id "r7" gives "A_r7".
			tmpauth.setName("A_"+tmpauth.getId());
			List<String> tmpls=new ArrayList<String>();
			tmpls.add(tmpauth.getId());
			// Merges a list that holds only the new authority's id into the resource's authorities
			// before the resource is saved.
			HibernateWebUtils.mergeByCheckedIds(((Resource) entity)
			.getAuthorityList(), tmpls, Authority.class);
			
			
			
			resourceService.save(entity);
		}
		
		// Runs after both update and insert, so the interceptor's mapping reflects the saved
		// links.
		restoreResourceUrl();
		
		Struts2Utils.setPromptInfoToReq("保存成功");
		return "reload";
	}

	/**
	 * 读取系统所有权限，用于权限下拉框.
	 */

	public List getAuthoritys() {
		// Returns every authority except those already on the entity, so the dropdown offers only
		// the authorities not yet chosen.
		List res = authorityService.getAll();
		if (entity != null && entity.getAuthorityList() != null)
			res.removeAll(entity.getAuthorityList());
		return res;
	}
	
	/**
	 * 重新加载资源与权限的对应关系到安全拦截器.
	 */
    public static void restoreResourceUrl() {
		
		try {
			// Gets the context from the current request's session, so this must be called while a
			// Struts request is in progress.
			ApplicationContext ctx = WebApplicationContextUtils
				.getRequiredWebApplicationContext(Struts2Utils.getRequest().getSession().getServletContext());
			// The "&" prefix returns the FactoryBean itself rather than its product, and getObject
			// then supplies the definition source.
			FactoryBean factoryBean = (FactoryBean) ctx.getBean("&databaseDefinitionSource");
			
			FilterInvocationDefinitionSource fids = 
				(FilterInvocationDefinitionSource) factoryBean.getObject();
			
			FilterSecurityInterceptor filter = (FilterSecurityInterceptor) ctx
				.getBean("filterSecurityInterceptor");
			// Any exception is rethrown, and the interceptor keeps its previous mapping.
			filter.setObjectDefinitionSource(fids);
		} catch (Exception e) {   
			throw new IllegalStateException("Failed to reload resource URL mapping", e);
		}

		
	}
}
