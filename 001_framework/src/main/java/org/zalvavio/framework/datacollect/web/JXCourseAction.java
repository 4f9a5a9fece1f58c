/*
 * Lists JXCourse records in a paged freemarker table. list builds property filters from the
 * request parameters, applies a default sort of id ascending when the request gives none, and
 * fills the inherited page through JXCourseService.findPage. Errors are printed, logged with the
 * current user name and IP, and rethrown to the framework. The other CRUD methods return null.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.JXCourse;
import org.zalvavio.framework.datacollect.service.JXCourseService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

@Results(value = {
		@Result(name = "reload", location = "j_xcourse.action", type = "redirect"),
		@Result(name = "success",  location = "/datacollect/jx_course.ftl",type = "freemarker")
})
public class JXCourseAction extends CrudActionSupport<JXCourse> {

	private static final long serialVersionUID = 7998412277617178912L;

	@Autowired
	public JXCourseService entityService;
	
	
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
		try{
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			// The default sort only applies when the request did not set an order field, so a
			// user-chosen sort is kept.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// The service returns the filled page object, which replaces the inherited page that
			// the template reads.
			page = entityService.findPage(page, filters);
		} catch (Exception e)
		{
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在JXCourseAction类list方法。异常为:"
					+e.getMessage());
			// The exception is rethrown after logging, so Struts still handles the failure;
			// logging is the only extra step.
			throw e;
		}
		return "success";
	}

	@Override
	protected void prepareModel() throws Exception {
	}

	@Override
	public String save() throws Exception {
		return null;
	}

}
