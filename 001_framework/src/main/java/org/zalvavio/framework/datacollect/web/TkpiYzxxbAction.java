/*
 * Struts2 CRUD action for TKpiYzxxb rows that belong to one TKpiZbxx, chosen by the zbid request
 * parameter. list loads that parent into tkpizbxx and pages the child rows, using the request
 * filters plus an equality filter on the parent id. save and delete report through a prompt and
 * redirect through "reload", which puts zbid back into the URL, so zbid must be submitted with
 * them or the reloaded list loses its scope. checkYzdm writes plain "true"/"false" text instead of
 * rendering a page. prepareModel supplies the entity that save works on.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TKpiYzxxb;
import org.zalvavio.framework.datacollect.domain.TKpiZbxx;
import org.zalvavio.framework.datacollect.service.TKpiYzxxbService;
import org.zalvavio.framework.datacollect.service.TKpiZbxxService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * ${zbid} in the reload URL is resolved through getZbid, so a save or delete posted without zbid
 * redirects to an unscoped list.
 */
@Results( { @Result(name = "reload", location = "tkpi_yzxxb.action?zbid=${zbid}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/tkpiyzxxb.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/tkpiyzxxb-input.ftl", type = "freemarker") })
public class TkpiYzxxbAction extends CrudActionSupport<TKpiYzxxb> {
	private static final long serialVersionUID = 7759255406614753934L;

	// -- 页面属性 --//
	@Autowired
	protected TKpiYzxxbService tkpiyzxxbService;
	@Autowired
	protected TKpiZbxxService tkpizbxxService;
	
	// Filled by list for the template; input only fills kpiname.
	public TKpiZbxx tkpizbxx;
	
	//指标id
	public String zbid;
	//指标名称
	public String kpiname;
	
	//验证代码是否已存在
	public String checkYzdm(){
		// The response is "true" whenever isExist is true, so with oldYzdm "A01" and yzdm "A01"
		// (or yzdm blank) nothing is looked up and "true" is sent, and any failure answers
		// "false".
		try {
			boolean isExist = true;
			HttpServletRequest request = ServletActionContext.getRequest();
			String oldYzdx = request.getParameter("oldYzdm");
			String yzdm = request.getParameter("yzdm");
			// An empty oldYzdm means a new record, so the code is always checked; in edit mode it
			// is checked only when it changed.
			if (StringUtils.isEmpty(oldYzdx)) {
				isExist = tkpiyzxxbService.findUniqueBy("yzdm", yzdm);
			} else if (StringUtils.isNotBlank(yzdm) && !oldYzdx.equals(yzdm)){
				isExist = tkpiyzxxbService.findUniqueBy("yzdm", yzdm);
			} 
			if (isExist){
				Struts2Utils.renderText("true");
			}else {
				Struts2Utils.renderText("false");
			}
		}catch (Exception e){
				e.printStackTrace();
				Struts2Utils.renderText("false");
		}
		// The text response is already written, so null tells Struts to render no result.
		return null;
	}

	@Override
	public String delete() throws Exception {
		try {
			// checks comes from the base class; with no ids selected nothing is deleted, no prompt
			// is set, and the page still reloads.
			if (checks != null && checks.size() > 0) {
				tkpiyzxxbService.delete(checks);
				Struts2Utils.setPromptInfo("删除成功");
			}
		} catch (Exception e) {
			// Every delete failure is reported as an association conflict, whatever its real
			// cause.
			Struts2Utils.setPromptInfo("无法删除，数据有关联。");
		}
		return "reload";
	}

	@Override
	public String input() {
		try {
			TKpiZbxx zbxx = new TKpiZbxx();
			// The new TKpiZbxx is discarded at once; if the lookup fails or its result is null at
			// the next line, the exception is only printed and the input page opens with kpiname
			// null.
			zbxx = tkpizbxxService.getById(zbid);
			this.kpiname = zbxx.getZbmc();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return INPUT;
	}

	@Override
	public String list() throws Exception {
		tkpizbxx = tkpizbxxService.getById(zbid);
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		if(zbid!=null){
			 // Only when zbid is present are the rows restricted to those whose tkpizbxx.id equals
			 // zbid.
			 PropertyFilter filter = new PropertyFilter("EQS_tkpizbxx.id",zbid);
			 filters.add(filter);
		}
		// Sorting by id ascending applies only when the request did not set its own order.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = tkpiyzxxbService.findPage(page, filters);
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		// A non-empty id loads the stored row for editing; otherwise a blank entity is created for
		// a new one.
		if (!StringUtils.isEmpty(id)) {
			entity = tkpiyzxxbService.getById(id);
		} else {
			entity = new TKpiYzxxb();
		}
	}

	@Override
	public String save() {
		try{
			// A non-blank id means the entity came from the database, so it is updated instead of
			// inserted again.
			if (StringUtils.isNotBlank(id)) {
				tkpiyzxxbService.update(entity);
				Struts2Utils.setPromptInfo("修改成功");
			} else {
				tkpiyzxxbService.save(entity);
				Struts2Utils.setPromptInfo("新增成功");
			}
		}catch(Exception e){
			// Exceptions are printed and reported with a failure prompt before the redirect.
			e.printStackTrace();
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	public String getKpiname() {
		return kpiname;
	}

	public void setKpiname(String kpiname) {
		this.kpiname = kpiname;
	}

	public String getZbid() {
		return zbid;
	}

	public void setZbid(String zbid) {
		this.zbid = zbid;
	}

}
