/*
 * Manages secured resources and their authorities as a Struts2 CRUD action. list first pushes a
 * freshly obtained URL-to-authority definition source into the Spring Security filter interceptor,
 * then shows all resources. Because save and delete redirect to list, each change is followed by
 * that refresh. checks carries resource ids on input and authority ids on save.
 */
package org.zalvavio.framework.web.security;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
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
import org.springframework.security.GrantedAuthority;
import org.springframework.security.intercept.web.FilterInvocationDefinitionSource;
import org.springframework.security.intercept.web.FilterSecurityInterceptor;
import org.springframework.web.context.support.WebApplicationContextUtils;

@Results( { 
	@Result(name = "reload", location = "resource.action", type = "redirect"),
	@Result(name = "success", location = "/security/resource.ftl", type = "freemarker"),
	@Result(name = "input", location = "/security/resource-input.ftl", type = "freemarker") 
})

public class ResourceAction extends CrudActionSupport<Resource> {
	private static final long serialVersionUID = -5748530392228106618L;
	@Autowired
	private ResourceService resourceService;
	@Autowired
	private AuthorityService authorityService;
	private List menus;
	
	
	// Collects the toString form of each authority granted to the current user.
	public List<String> getAuth() {
		List<String> list = new ArrayList<String>();
			GrantedAuthority[] auth = PFWSecurityUtils
					.getCurrentUser().getAuthorities();
			for (GrantedAuthority authStr : auth) {
				list.add(authStr.toString());
			}
		return list;
	}

	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = resourceService.getById(id);			
		} else {
			entity = new Resource();			
		}
	}

	public String delete() throws Exception {
		// The success prompt is set even when no id was checked.
		if (checks != null && checks.size() > 0) {
			resourceService.delete(checks);
		}
		Struts2Utils.setPromptInfo("删除成功");
		return "reload";
	}

	public String list() throws Exception {
		restoreResourceUrl();
		menus = resourceService.findAll();
		return SUCCESS;
	}

	public List getMenus() {
		return menus;
	}

	public String input() throws Exception {
		User user = PFWSecurityUtils
				.getCurrentUser();
		// Null users and the anonymous login name are sent to LOGIN.
		if (null == user
				|| (user == null || user.getLoginName().equals("roleAnonymous"))) {
			return LOGIN;
		}
		menus = resourceService.findAll();
		checks = entity.getResourceIds();
		return INPUT;
	}

	public String save() throws Exception {
			HibernateWebUtils.mergeByCheckedIds(entity.getAuthorityList(),checks, Authority.class);		
			// A blank parent selection arrives as a parent with empty id and is stored as no
			// parent.
			if (entity.getParent() == null || StringUtils.isEmpty(entity.getParent().getId())) {
				entity.setParent(null);
			} 
			if (!StringUtils.isEmpty(id)) {
				resourceService.update(entity);
			} else {
				resourceService.save(entity);
			}
			Struts2Utils.setPromptInfo("保存成功");
		return "reload";
	}
	// Lists the authorities not yet assigned to the entity; removal relies on Authority equality.
	public List getAuthoritys() {
		List res = authorityService.getAll();
		if (entity != null && entity.getAuthorityList() != null) {
			res.removeAll(entity.getAuthorityList());
		}
		return res;
	}

	// 重新加载资源与权限的对应关系到安全拦截器
	public static void restoreResourceUrl() {
		// The web application context is found through the current request's session, so this only
		// works during a request.
		try {
			ApplicationContext ctx = WebApplicationContextUtils.getRequiredWebApplicationContext(Struts2Utils.getRequest().getSession().getServletContext());
			// The "&" prefix returns the FactoryBean itself; getObject then yields the definition
			// source that is set on the interceptor.
			FactoryBean factoryBean = (FactoryBean) ctx.getBean("&databaseDefinitionSource");
			FilterInvocationDefinitionSource fids = (FilterInvocationDefinitionSource)factoryBean.getObject();		
			FilterSecurityInterceptor filter = (FilterSecurityInterceptor)ctx.getBean("filterSecurityInterceptor");		
			filter.setObjectDefinitionSource(fids);		
			
		} catch (Exception e) {
			// Any failure is rethrown unchecked, so list fails instead of showing the resources.
			throw new RuntimeException(e);
		}
		
	}

	public void setMenus(List menus) {
		this.menus = menus;
	}
}
