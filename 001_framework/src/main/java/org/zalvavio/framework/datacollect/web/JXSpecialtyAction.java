/*
 * Lists JXSpecialty records through a paged freemarker list page, and also maps an input form
 * page. list builds property filters from the request parameters, applies a default sort of id
 * ascending when none is given, and asks JXSpecialtyService for the page. delete and save only
 * return the "reload" result, which redirects to j_xspecialty.action. input only selects the form
 * template. Unlike JXCourseAction, a failure in list is printed and rethrown without a log entry.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.JXSpecialty;
import org.zalvavio.framework.datacollect.service.JXSpecialtyService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

@Results(value = {
		@Result(name = "reload", location = "j_xspecialty.action", type = "redirect"),
		@Result(name = "success",  location = "/datacollect/JXSpecialty-list.ftl",type = "freemarker"),
		@Result(name = "input", location = "/datacollect/JXSpecialty-input.ftl",type = "freemarker")
})
public class JXSpecialtyAction extends CrudActionSupport<JXSpecialty> {

	private static final long serialVersionUID = 9032875729378050434L;
	
	@Autowired
	protected JXSpecialtyService entityService;

	
	@Override
	public String delete() throws Exception {
		return "reload";
	}

	@Override
	public String input() throws Exception {
		return "input";
	}

	@Override
	public String list() throws Exception {
		try {
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			// The default sort only applies when the request did not choose an order field, so a
			// user-chosen sort is kept.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// The service returns the filled page, which replaces the inherited page that the list
			// template reads.
			page = entityService.findPage(page, filters);
		} catch (Exception e) {
			e.printStackTrace();
			// The exception is rethrown after printing, so Struts handles the failure.
			throw e;
		}
		return "success";
	}

	@Override
	protected void prepareModel() throws Exception {
		
	}

	@Override
	public String save() throws Exception {
		// Returns the redirect result so the browser reloads the list after a post.
		return "reload";
	}

}
