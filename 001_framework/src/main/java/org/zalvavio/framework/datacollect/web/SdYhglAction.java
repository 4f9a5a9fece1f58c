/*
 * Lists users page by page for the user management view. list() builds property filters from the
 * request parameters, sorts ascending by id when the request sets no order, and stores the page
 * returned by the service for the Freemarker template. delete, input and save return null and
 * prepareModel sets nothing, so only list() leads to a view.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.dao.security.UserDao;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.RoleService;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.system.service.DepartmentService;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
    @Result(name = "reload", location = "sd_yhgl.action", type = "redirect"),
    @Result(name = "success", location = "/datacollect/sdyhgl.ftl", type = "freemarker")})
public class SdYhglAction extends CrudActionSupport<User>{
	private static final long serialVersionUID = -6993508373654664116L;
	
	@Autowired
	protected UserService userService;
	protected RoleService roleService;
	protected DepartmentService depservice;
	protected UserDao udao;
	
	@Override
	public String delete() throws Exception {
		return null;
	}

	@Override
	public String input() throws Exception {
		return null;
	}

	@Override
	public String list() throws Exception {
		//获得查询条件
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		//设置默认排序方式
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = userService.findPage(page, filters);
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		
	}

	@Override
	public String save() throws Exception {
		return null;
	}

}
