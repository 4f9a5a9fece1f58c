/*
 * Struts2 CRUD action for TKpiZbpj rows under one TKpiPjbz, identified by pjbzid. list loads that
 * TKpiPjbz into tkpipjbz for the template and pages the children with an HQL query bound to
 * pjbzid. save and delete set a prompt and redirect through "reload", which passes pjbzid on so
 * the list stays scoped.
 */
package org.zalvavio.framework.datacollect.web;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TKpiPjbz;
import org.zalvavio.framework.datacollect.domain.TKpiZbpj;
import org.zalvavio.framework.datacollect.service.TKpiPjbzService;
import org.zalvavio.framework.datacollect.service.TKpiZbpjService;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * ${pjbzid} is read through getPjbzid, so save and delete need pjbzid in their request to return
 * to the same list.
 */
@Results( { @Result(name = "reload", location = "tkpi_zbpj.action?pjbzid=${pjbzid}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/tkpizbpj.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/tkpizbpj-input.ftl", type = "freemarker") })
public class TkpiZbpjAction extends CrudActionSupport<TKpiZbpj> {
	private static final long serialVersionUID = 806941977491267880L;

	// -- 页面属性 --//
	@Autowired
	protected TKpiZbpjService tkpizbpjService;

	@Autowired
	protected TKpiPjbzService tkpipjbzService;
	
	private String pjbzid;//评价标准id
	
	private TKpiPjbz tkpipjbz;

	public TKpiPjbz getTkpipjbz() {
		return tkpipjbz;
	}

	public void setTkpipjbz(TKpiPjbz tkpipjbz) {
		this.tkpipjbz = tkpipjbz;
	}

	public String getPjbzid() {
		return pjbzid;
	}

	public void setPjbzid(String pjbzid) {
		this.pjbzid = pjbzid;
	}

	@Override
	public String delete() {
		try {
			// An empty selection deletes nothing and sets no prompt; any exception from the delete
			// shows the association message.
			if (checks != null && checks.size() > 0) {
				tkpizbpjService.delete(checks);
				Struts2Utils.setPromptInfo("删除成功");
			}
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("无法删除数据有关联");
		}
		return "reload";
	}

	@Override
	public String input() throws Exception {
		return INPUT;
	}

	@Override
	public String list() throws Exception {
		tkpipjbz = tkpipjbzService.getById(pjbzid);
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		// Request filters are not applied here; only the pjbzid positional parameter limits the
		// rows, after ordering defaults to id ascending.
		page = tkpizbpjService.findPage(page,"from TKpiZbpj a where a.tkpipjbz.id=? ", pjbzid);
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = tkpizbpjService.getById(id);
		} else {
			entity = new TKpiZbpj();
		}
	}

	@Override
	public String save() throws Exception {
		// The same save call handles new and existing entities; the id only selects which prompt
		// is shown.
		tkpizbpjService.save(entity);
		if (StringUtils.isNotBlank(id)) {
			Struts2Utils.setPromptInfo("修改成功");
		} else {
			Struts2Utils.setPromptInfo("新增成功");
		}

		return "reload";
	}

}
