/*
 * Serves the department screens as a Struts2 action: a paged list, two tree views, a JSON tree,
 * create and update, bulk delete and an existence check. Each handler returns a result name that
 * the @Results annotation maps to a FreeMarker template or to a redirect back to
 * department.action. prepareModel either loads the department by id or creates an empty one, and
 * save and show then work on that entity field.
 */
package org.zalvavio.framework.system.web;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.system.service.DepartmentService;
import org.springframework.beans.factory.annotation.Autowired;

@Results( { @Result(name = "reload", location = "department.action", type = "redirect"),
	@Result(name = CrudActionSupport.SUCCESS, location = "/department/department.ftl", type = "freemarker"),
	@Result(name = "viewTree", location = "/department/departmenttreeview.ftl", type = "freemarker"),
	@Result(name = "viewTree1", location = "/department/departmenttreeview1.ftl", type = "freemarker"),
	@Result(name = CrudActionSupport.INPUT, location = "/department/department-input.ftl", type = "freemarker"),
	@Result(name="jsonTree",location="/jsonTree.ftl",type="freemarker") })
public class DepartmentAction extends CrudActionSupport<Department> {

	@Autowired
	private DepartmentService departmentService;

	// Filled with every department by bmcx and listTreeView, for the tree templates to read.
	private List menus;
	// Holds the JSON built by inputTree and is read through getJsonTree by the jsonTree result.
	private String jsonTree="";
	public List getMenus() {
		return menus;
	}

	public String getJsonTree(){
		return jsonTree;
	}
	public void setJsonTree(String json){
		this.jsonTree=json;
	}
	@Override
	public String delete() throws Exception {
		// The service is called only when checks holds ids, but the prompt is set and "reload" is
		// returned either way, so the list is shown again.
		if (checks != null && checks.size() > 0)
			departmentService.delete(checks);

		Struts2Utils.setPromptInfo("删除成功");
		return "reload";
	}

	public String input() throws Exception {
		return INPUT;
	}

	public String inputTree() throws Exception{
		setJsonTree(departmentService.listTojson());
		return "jsonTree";
	}
	
	public String show() {
		try {
			// A failure while loading the entity is passed on, and the "show" view is not
			// returned.
			prepareModel();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return "show";
	}

	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());

		// When the request gives no sort, the page is sorted by id ascending so the order stays
		// the same from page to page.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = departmentService.findPage(page, filters);
		return SUCCESS;
	}

	public String bmcx() {
		menus = departmentService.findAll();
		return "viewTree1";
	}

	public String listTreeView() throws Exception {

		menus = departmentService.findAll();
		return "viewTree";
	}

	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id))
			entity = departmentService.getById(id);
		else
			entity = new Department();
	}

	@Override
	public String save() throws Exception {
		// A non-empty id means an existing department is edited; an empty id means a new one is
		// created.
		if (!StringUtils.isEmpty(id)) {

			// A blank parent id from the form is replaced by a null parent, so the department is
			// stored with no parent.
			if (StringUtils.isEmpty(entity.getParent().getId())) {
				entity.setParent(null);
			}
			departmentService.update(entity);

		} else {
			// A new department takes its id from its bmdm value, so the two are equal after
			// saving.
			entity.setId(entity.getBmdm());
			if (StringUtils.isEmpty(entity.getParent().getId())) {
				entity.setParent(null);
			}
			departmentService.save(entity);
		}
		Struts2Utils.setPromptInfo("保存成功");
		return "reload";
	}

	public String checkCode() {

		HttpServletRequest request = ServletActionContext.getRequest();
		String url = request.getParameter("url");

		// Writes "true" or "false" as plain text and returns null, so Struts renders no result
		// view.
		if (departmentService.exists("url", url)) {
			Struts2Utils.renderText("true");
		} else
			Struts2Utils.renderText("false");

		return null;

	}
}
