/*
 * Manages functional authorities with the standard CRUD flow. list builds property filters from
 * the request parameters and loads one sorted page. Save and delete set a prompt message and then
 * return "reload". That result redirects to authority.action, so the browser requests the list
 * again.
 */
package org.zalvavio.framework.web.security;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.domain.security.Authority;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.AuthorityService;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 功能权限管理Action
 */

@Results( { 
// "reload" is a redirect, not a template, so the list page is fetched fresh after each change.
@Result(name = "reload", location = "authority.action", type = "redirect"),
	    @Result(name = "success", location = "/security/authority.ftl", type = "freemarker"),
	    @Result(name = "input", location = "/security/authority-input.ftl", type = "freemarker")
	}
 )
public class AuthorityAction extends CrudActionSupport<Authority> {

	private static final long serialVersionUID = -5367095999062420747L;

	@Autowired
	private AuthorityService authorityService;

	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = authorityService.getById(id);
		} else {
			entity = new Authority();
		}
	}

	/**
	 * 删除功能权限.
	 */
	@SuppressWarnings("unchecked")
	public String delete() throws Exception {
		// With a null or empty selection nothing is deleted, but the success prompt is still set.
		if( checks !=null && checks.size() > 0 )
		{
			authorityService.delete(checks);
			
		}
		Struts2Utils.setPromptInfo("删除成功");
		return "reload";
	}
	
	/**
	 * 功能权限列表.
	 */
	public String list() throws Exception {
		// Filters come from the request parameters, so the query depends on which search fields
		// the page submits.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());

		// Sorts by id ascending only when the request did not already choose an order.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		// The returned page replaces the field, and the template reads its results from it.
		page = authorityService.findPage(page, filters);
	
		return SUCCESS;
	}

	/**
	 * 到编辑界面.
	 */
	public String input() throws Exception {
		return INPUT;
	}

	/**
	 * 保存功能权限.
	 */
	public String save() throws Exception {
		// An id means edit and calls update; a missing id means a new authority and calls save.
		if (StringUtils.isNotEmpty(id)) {
			authorityService.update(entity);
		} else {
			authorityService.save(entity);
		}
		Struts2Utils.setPromptInfo("保存成功");
		return "reload";
	}
}
