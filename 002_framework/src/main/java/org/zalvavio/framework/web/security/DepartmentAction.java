/*
 * Serves the department pages: it lists departments into tree views, builds a JSON department
 * tree, and edits, saves and deletes departments. prepareModel fills the shared entity before
 * input, save and show. An empty id creates a new Department, and any other id loads an existing
 * one. list and bmcx put every department into menus for their tree templates. inputTree stores a
 * JSON string in jsonTree, which the jsonTree template reads. delete and checkCode write plain
 * text straight to the response and return null, so no template is rendered for them.
 */
package org.zalvavio.framework.web.security;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.DepartmentService;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 部门管理Action
 */

@Results( { 
	// Result names map to FreeMarker templates; "reload" shows winopen.ftl after a save.
	@Result(name = "reload", location = "/util/winopen.ftl", type = "freemarker"),
	    @Result(name = "success", location = "/xtgl/department.ftl", type = "freemarker"),
	    @Result(name = "viewTree", location = "/xtgl/departmenttreeview.ftl", type = "freemarker"),
	    @Result(name = "viewTree1", location = "/xtgl/departmenttreeview1.ftl", type = "freemarker"),
	    @Result(name = "input", location = "/xtgl/department-input.ftl", type = "freemarker"),
	    @Result(name = "jsonTree", location = "/jsonTree.ftl", type = "freemarker")
	}
 )
public class DepartmentAction extends CrudActionSupport<Department> {

	private static final long serialVersionUID = -6765606367040629488L;

	@Autowired
	private DepartmentService departmentService;
	// Holds the full findAll result; list and bmcx fill it, and the tree templates read it through
	// getMenus.
	private List menus;

	// Starts empty and is filled only by inputTree.
	private String jsonTree = "";
	
	public List getMenus() {
		return menus;
	}
	
	public String getJsonTree() {
		return jsonTree;
	}

	public void setJsonTree(String jt) {
		this.jsonTree = jt;
	}

	/**
	 * 删除部门.
	 */
	@SuppressWarnings("unchecked")
	public String delete() throws Exception {
			// Any exception from the service is caught and its message is sent back as text, so
			// the caller always gets a text reply.
			try {
				// checks holds the selected ids from the base class; a null or empty selection
				// skips the service call but still reports success.
				if( checks !=null && checks.size() > 0 )
					departmentService.delete(checks);
				Struts2Utils.renderText("删除成功");
			}catch(Exception e){
				Struts2Utils.renderText("删除异常，存在主键约束： "+e.getMessage());
			}
		return null;
	}
	
	/**
	 * 到编辑界面.
	 */
	public String input() throws Exception {
		return INPUT;
	}
	
	/**
	 * 部门树.
	 */
	public String inputTree() throws Exception {
		String tmpjsonTree = departmentService.listTojson();
		setJsonTree(tmpjsonTree);
		return "jsonTree";
	}	


	// Runs prepareModel again and wraps its checked exception in a RuntimeException, because this
	// method declares no exceptions.
	public String show(){
		try {
			prepareModel();
		} catch (Exception e) {
			throw new RuntimeException(e);
		
		}
		return "show";
	}
	
	public String bmcx(){
		menus = departmentService.findAll();
		return "viewTree1";
	}
	
	/**
	 * 部门树列表.
	 */
	public String list() throws Exception {
		menus = departmentService.findAll();
	
		return "viewTree";
	}

	protected void prepareModel() throws Exception {
		// StringUtils.isEmpty treats both null and "" as empty, so either value starts a new
		// Department.
		if (!StringUtils.isEmpty(id)) {
			entity = departmentService.getById(id);
		} else {
			entity = new Department();
		}
	}

	/**
	 * 保存部门.
	 */
	public String save() throws Exception {
		// A non-empty id means the department already exists and is updated; otherwise it is
		// inserted.
		if (!StringUtils.isEmpty(id)) {
			// Needs entity.getParent() to be non-null. A parent whose id is blank is replaced by
			// null, so the department is stored as a root.
			if(StringUtils.isEmpty(entity.getParent().getId()))
				entity.setParent(null);
			departmentService.update(entity);
		} else {
			// A new department takes its department code (bmdm) as its primary key, so that code
			// must be set before saving.
			entity.setId(entity.getBmdm());
			if(StringUtils.isEmpty(entity.getParent().getId()))
				entity.setParent(null);
			departmentService.save(entity);
		}
		Struts2Utils.setPromptInfoToReq("保存成功");
		return "reload";
	}
	/**
	 * 检查URL是否已存在.
	 */

	@SuppressWarnings("unchecked")
	public String checkCode() {
			HttpServletRequest request = ServletActionContext.getRequest();
			String url = request.getParameter("url");
			// Checks whether any department has a matching "url" property and answers with the
			// text "true" or "false".
			boolean iscun = departmentService.exists("url",url);
			if (iscun) {
				Struts2Utils.renderText("true");
			} else {
				Struts2Utils.renderText("false");
			}
		return null;
		
	}
}
