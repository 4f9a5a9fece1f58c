/*
 * Create, edit, delete and list screens for TResource records and their authorities. Each list
 * call first reloads the URL definitions into the security interceptor, so URL rules changed here
 * take effect on the next listing without a restart. input and list expose every resource as
 * menus; save syncs the entity's authority list to the checked ids before update or insert.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TAuthority;
import org.zalvavio.framework.datacollect.domain.TResource;
import org.zalvavio.framework.datacollect.service.TAuthorityService;
import org.zalvavio.framework.datacollect.service.TResourceService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.security.intercept.web.FilterInvocationDefinitionSource;
import org.springframework.security.intercept.web.FilterSecurityInterceptor;
import org.springframework.web.context.support.WebApplicationContextUtils;

@Results( { @Result(name = "reload", location = "t_resource.action", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/Resource-list.ftl", type = "freemarker"),
		@Result(name = CrudActionSupport.INPUT, location = "/datacollect/Resource-input.ftl", type = "freemarker") })
public class TResourceAction extends CrudActionSupport<TResource> {

	private static final long serialVersionUID = 5289613638366456686L;

	@Autowired
	protected TResourceService entityService;
	@Autowired
	protected TAuthorityService authorityService;

	// Every resource, set by input and list for the templates.
	private List menus;

	// Any exception from the delete becomes the "data is referenced and cannot be deleted" prompt;
	// either way the request redirects.
	public String delete() {
		try {
			if (null != checks && checks.size() > 0) {
				entityService.delete(checks);
			}

			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("删除失败！数据被引用无法删除。");
		}
		return "reload";
	}

	@Override
	public String input() throws Exception {
		menus = entityService.findAll();
		// Preselects the entity's resource ids as the checked boxes on the input form.
		checks = entity.getResourceIds();
		return INPUT;
	}

	public List getAuthoritys() {
		// Removes the entity's current authorities from the full list, so the form offers only
		// authorities not yet assigned; this relies on TAuthority equality.
		List res = authorityService.getAll();
		if (entity != null && entity.getAuthorityList() != null) {
			res.removeAll(entity.getAuthorityList());
		}
		return res;
	}

	public String list() throws Exception {
		// Runs before paging, so a listing also applies the latest URL-to-authority rules.
		restoreResourceUrl();
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = entityService.findPage(page, filters);

		menus = entityService.findAll();
		return SUCCESS;
	}

	public List getMenus() {
		return menus;
	}

	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new TResource();
		}

	}

	@Override
	public String save() throws Exception {
		// Adds or removes TAuthority entries so that the entity's authority list matches the
		// checked ids before it is persisted.
		HibernateWebUtils.mergeByCheckedIds(
				entity.getAuthorityList(), checks,
				TAuthority.class);
		// A non-empty id means an existing record to update; otherwise the entity is inserted.
		if (!StringUtils.isEmpty(id)) {
			entityService.update(entity);
		} else {
			entityService.save(entity);
		}

		Struts2Utils.setPromptInfo("保存成功!");
		return "reload";
	}

	// Reloads the URL definitions from the database into the security interceptor
	public static void restoreResourceUrl() {

		// Any exception is rethrown; the interceptor then keeps its previous definitions.
		try {

			// getRequiredWebApplicationContext throws IllegalStateException when no web
			// application context is registered.
			ApplicationContext ctx = WebApplicationContextUtils
					.getRequiredWebApplicationContext(Struts2Utils.getRequest()
							.getSession().getServletContext());
			// The "&" prefix returns the FactoryBean itself rather than its product, so getObject
			// builds a definition source from the current database rows.
			FactoryBean factoryBean = (FactoryBean) ctx.getBean("&databaseDefinitionSource");
			FilterInvocationDefinitionSource fids = (FilterInvocationDefinitionSource) factoryBean.getObject();
			FilterSecurityInterceptor filter = (FilterSecurityInterceptor) ctx
					.getBean("filterSecurityInterceptor");
			// Swaps the newly built definitions into the running interceptor.
			filter.setObjectDefinitionSource(fids);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
