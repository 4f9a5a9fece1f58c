/*
 * Manages UserDepControl rows, each linking a login name to one department, through a Struts2
 * action. save replaces every link of one login name: it deletes the old rows, then saves one new
 * row per checked department id, all with the same bz note. init writes, as plain text, a JSON
 * array of the id and bmmc of each department linked to a user, or a message when the user does
 * not exist. list, delete and input follow the usual CRUD pattern, and "reload" redirects back to
 * user_dep_control.action.
 */
package org.zalvavio.framework.system.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.xtgl.domain.UserDepControl;
import org.zalvavio.framework.system.service.DepartmentService;
import org.zalvavio.framework.system.service.UserDepControlService;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSON;

@Results( { @Result(name = "reload", location = "user_dep_control.action", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/department/userdepcontrol.ftl", type = "freemarker"),
		@Result(name = "listall", location = "/department/usertaskall.ftl", type = "freemarker"),
		@Result(name = CrudActionSupport.INPUT, location = "/department/userdepcontrol-input.ftl", type = "freemarker") })
public class UserDepControlAction extends CrudActionSupport<UserDepControl> {

	@Autowired
	private UserDepControlService userdepcontrolservice;

	@Autowired
	private DepartmentService departmentservice;
	@Autowired
	private UserService userService;

	// save and init read loginName straight from the request parameters, not from this field.
	private String loginName;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id))
			entity = userdepcontrolservice.getById(id);
		else
			entity = new UserDepControl();
	}

	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());

		// When no sort is given, rows are ordered by id ascending.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = userdepcontrolservice.findPage(page, filters);
		return SUCCESS;
	}

	@Override
	public String delete() throws Exception {
		// Only rows whose ids are in checks are deleted; with nothing checked the list is simply
		// reloaded.
		if (checks != null && checks.size() > 0)
			userdepcontrolservice.delete(checks);

		return "reload";
	}

	public String input() throws Exception {
		return INPUT;
	}

	@Override
	public String save() throws Exception {
		String logname = Struts2Utils.getParameter("loginName");

		String bz = Struts2Utils.getParameter("bz");
		// Old links are removed one by one before any new ones are saved, so an empty checks list
		// leaves the user with no links at all.
		List<UserDepControl> links = userdepcontrolservice.getbyLoginName(" from UserDepControl where loginName=?",
				logname);
		if (links.size() > 0)
			for (UserDepControl link : links) {
				userdepcontrolservice.deleteById(link.getId());
			}
		if (checks.size() > 0) {
			// Each checked id becomes one new link, with its department loaded by getById; the
			// same id checked twice gives two rows.
			for (String depId : checks) {
				UserDepControl newLink = new UserDepControl();
				newLink.setLoginName(logname);
				newLink.setDepartment(departmentservice.getById(depId));
				newLink.setBz(bz);
				userdepcontrolservice.save(newLink);
			}
		}
		return "reload";
	}

	public String init() throws Exception {
		String logname = Struts2Utils.getParameter("loginName");

		User user = userService.getUserByLoginName(logname);
		String strJson = "";
		// An unknown login name gets a plain message instead of JSON, so the caller must cope with
		// a reply that is not JSON.
		if (user == null) {
			strJson = "用户不存在";
		} else {
			StringBuffer json = new StringBuffer("[");
			// The subquery selects the departments whose id appears in this login name's links.
			List<Department> deps = departmentservice.getbyLoginName(
					"from Department where id in( select department.id from UserDepControl where loginName=?) ",
					logname);
			for (int i = 0; i < deps.size(); i++) {
				json.append("{");
				Department dep = deps.get(i);
				// The id is put between quotes as it stands, while bmmc goes through fastjson,
				// which quotes and escapes it; two departments give
				// [{"id":"D1","bmmc":"..."},{"id":"D2","bmmc":"..."}].
				json.append("\"id\":\"" + dep.getId() + "\",");
				json.append("\"bmmc\":" + JSON.toJSONString(dep.getBmmc()));
				json.append("},");
			}
			// drop the trailing comma, but keep the opening bracket of an empty list
			if (deps.size() > 0) {
				json.delete(json.length() - 1, json.length());
			}
			// With no departments the reply is "[]".
			json.append("]");
			strJson = json.toString();
		}
		// The text is written straight to the response, and null tells Struts to render no result.
		Struts2Utils.renderText(strJson);
		return null;
	}

}
