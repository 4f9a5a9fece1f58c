/*
 * Manages user-department control records, each tying a login name, business number and remark to
 * one department. input gives the form the department tree as JSON plus all business categories.
 * On a new save, one record is created per checked department id from request parameters. On an
 * edit, only the bound entity from prepareModel is updated. list pages records by the request
 * filters, and delete removes the checked ids.
 */
package org.zalvavio.framework.xtgl.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.DepartmentService;
import org.zalvavio.framework.xtgl.domain.UserDepControl;
import org.zalvavio.framework.xtgl.domain.Xtsjqxywfl;
import org.zalvavio.framework.xtgl.service.UserDepControlService;
import org.zalvavio.framework.xtgl.service.XtsjqxywflService;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
	@Result(name = "reload", location = "/util/winopen.ftl", type = "freemarker"),
	@Result(name = "success", location = "/xtgl/userdepcontrol.ftl", type = "freemarker"),
	@Result(name = "listall", location = "/xtgl/usertaskall.ftl", type = "freemarker"),
	@Result(name = "input", location = "/xtgl/userdepcontrol-input.ftl", type = "freemarker") })
public class UserDepControlAction extends
		CrudActionSupport<UserDepControl> {
	@Autowired
	private UserDepControlService userdepcontrolservice;	
	@Autowired
	private DepartmentService departmentservice;
	@Autowired
	private XtsjqxywflService sjqxywflService; 
	@Autowired
	private DepartmentService departmentService;
	// Department tree as JSON from listTojsonforztree, read by the input page.
	private String depjson;
	private List<Xtsjqxywfl> sjqxywflLs;

	public String getDepjson() {
		return depjson;
	}

	public void setDepjson(String depjson) {
		this.depjson = depjson;
	}

	public List<Xtsjqxywfl> getSjqxywflLs() {
		return sjqxywflLs;
	}

	public void setSjqxywflLs(List<Xtsjqxywfl> sjqxywflLs) {
		this.sjqxywflLs = sjqxywflLs;
	}

	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(this.id)) {
			this.entity = this.userdepcontrolservice.getById(this.id);
		} else {
			this.entity = new UserDepControl();
		}
	}

	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
				// Default ordering of id ascending applies only when the request set none.
				if(!page.isOrderBySetted()){
					page.setOrderBy("id");
					page.setOrder("asc");
				}
		page=this.userdepcontrolservice.findPage(page,filters);
		return SUCCESS;
		}

	@Override
	public String delete() throws Exception {
		if (checks != null && checks.size() > 0) {
			this.userdepcontrolservice.delete(checks);
		}		
		// The same text is sent whether or not anything was deleted, and returning null skips view
		// rendering.
		Struts2Utils.renderText("删除成功");
		return null;
	}

	@Override
	public String input() throws Exception {
		this.depjson=this.departmentService.listTojsonforztree();
		sjqxywflLs = sjqxywflService.findAll();
		return INPUT;
	}

	@Override
	public String save() throws Exception {
		// New records take these values straight from the request, not from the bound entity.
		String logname = Struts2Utils.getParameter("loginName");
		String ywbh = Struts2Utils.getParameter("ywbh");
		 String bz=Struts2Utils.getParameter("bz");
		if (StringUtils.isEmpty(this.id)) {
			// One record per checked department id; e.g. checks [d1, d2] saves two records with
			// the same login name, ywbh and bz.
			for (String sStr : checks) {
				UserDepControl trc = new UserDepControl();
				trc.setYwbh(ywbh);
				trc.setLoginName(logname);
				trc.setDepartment(this.departmentservice.getById(sStr));
				trc.setBz(bz);
				this.userdepcontrolservice.save(trc);
			}

		} else {			
			// Edits change only the loaded record; checked department ids are not used here.
			userdepcontrolservice.update(entity);
		}
		Struts2Utils.setPromptInfoToReq("保存成功!!");
		return "reload";
	}
		
}
