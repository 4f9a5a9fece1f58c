/*
 * Struts action that lists users in pages for the user-findDetail FreeMarker view; execute
 * delegates to findDetail.
 */
package org.zalvavio.framework.web.util;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.BaseAction;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.springframework.beans.factory.annotation.Autowired;

@Results(@Result(name = "findDetail", location = "/util/user-findDetail.ftl", type = "freemarker"))
public class UserAction extends BaseAction {

	private static final long serialVersionUID = 8006687670072774751L;

	@Autowired
	protected UserService userService;
	
	public String execute() throws Exception {
		return findDetail();
	}

	
	public String findDetail(){
		// Filters come from the current request parameters, and ordering falls back to id
		// ascending only when the page has no order set, before userService fills the page.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}

		page = userService.findPage(page, filters);
		// The returned name selects the template declared in @Results.
		return "findDetail";		 
	}	
}
