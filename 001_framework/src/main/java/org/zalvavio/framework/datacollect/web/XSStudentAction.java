/*
 * Lists student records as a sortable, filterable page for a freemarker view. Filters come from
 * request parameters; the other CRUD operations return null and render nothing.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.XSStudent;
import org.zalvavio.framework.datacollect.service.XSStudentService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

@Results({ @Result(name = "reload", location = "x_sstudent.action", type = "redirect") ,
	 @Result(name = "success", location = "/datacollect/xs_student.ftl", type = "freemarker")})
public class XSStudentAction extends CrudActionSupport<XSStudent>{

	
	private static final long serialVersionUID = 1852423385417957620L;
	
	@Autowired
	public XSStudentService entityService;

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String delete() throws Exception {
		return null;
	}

	@Override
	public String input() throws Exception 
	{
		return null;
	}

	@Override
	public String list() throws Exception {
		// Any failure is printed, logged and swallowed, and the view is shown with the page as it
		// stood before the query.
		try {
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			// 设定默认排序
			if (!page.isOrderBySetted()) {
				page.setOrderBy("xh");
				page.setOrder("asc");
			}

			// The service returns the page with its results filled in.
			page = entityService.findPage(page, filters);
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:"+PFWSecurityUtils.getIpAddr()+")" 
		        	+ " 查询报错: 在XSStudentAction类list方法。异常为:" + e.getMessage() );
		}
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {

	}

	@Override
	public String save() throws Exception 
	{
		return null;
	}

}
