/*
 * Provides list, edit and delete for employee records, with each change ending in a redirect back
 * to the list. prepareModel supplies entity, loaded when an id is present or new otherwise, and
 * save uses the same id test to choose between update and insert. Errors in any step are logged
 * and swallowed, so the user still gets the redirect but no success prompt.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.XzEmployee;
import org.zalvavio.framework.datacollect.service.XzEmployeeService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

@Results({ 
	@Result(name = "reload", location = "xz_employee.action", type = "redirect"),
	@Result(name = "success", location = "/datacollect/xz_employee-list.ftl", type = "freemarker"),
	@Result(name = "input", location = "/datacollect/xz_employee-input.ftl", type = "freemarker")
})
public class XzEmployeeAction extends CrudActionSupport<XzEmployee>
{

	private static final long serialVersionUID = 5862006584501081564L;

	@Autowired
	private XzEmployeeService xzEmployeeService;

	@Override
	public String delete() throws Exception
	{
		try {
			// With no ids selected, nothing is deleted, yet the success prompt is still set.
			if(checks != null && checks.size()>0){
				xzEmployeeService.deleteByIds(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:"+PFWSecurityUtils.getIpAddr()+")" 
		        	+ " 查询报错: 在XzEmployeeAction类delete方法。异常为:" + e.getMessage() );
		}
		// The redirect re-runs list, which shows the prompt set above.
		return "reload";
	}

	@Override
	public String input() throws Exception {
		return INPUT;
	}

	@Override
	public String list() throws Exception {
		try {
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			// 设定默认排序
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = xzEmployeeService.findPage(page, filters);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:"+PFWSecurityUtils.getIpAddr()+")" 
		        	+ " 查询报错: 在XzEmployeeAction类list方法。异常为:" + e.getMessage() );
		}
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		try {
			// A non-blank id means an existing record is being edited; otherwise a fresh entity is
			// created to receive the form fields.
			if (StringUtils.isNotBlank(id)) {
				entity = xzEmployeeService.getById(id);
			} else {
				entity = new XzEmployee();
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:"+PFWSecurityUtils.getIpAddr()+")" 
		        	+ " 查询报错: 在XzEmployeeAction类prepareModel方法。异常为:" + e.getMessage() );
		}
	}

	@Override
	public String save() throws Exception
	{
		try {
			// The same id test as prepareModel, so an edit updates the loaded entity and a blank
			// id inserts the new one.
			if (StringUtils.isNotBlank(id)) {
				xzEmployeeService.update(entity);
				Struts2Utils.setPromptInfo("修改成功");
			} else {
				xzEmployeeService.save(entity);
				Struts2Utils.setPromptInfo("保存成功");
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:"+PFWSecurityUtils.getIpAddr()+")" 
		        	+ " 查询报错: 在XzEmployeeAction类save方法。异常为:" + e.getMessage() );
		}
		return "reload";
	}
}
