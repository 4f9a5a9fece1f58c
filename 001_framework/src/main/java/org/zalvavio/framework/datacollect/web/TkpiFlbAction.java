/*
 * Struts2 CRUD action for category (分类) records that may have a parent category. prepareModel
 * loads or creates the entity, list and input fill menus from the service, and save clears a blank
 * parent before saving or updating. Every write ends with a redirect back to the list.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TKpiFlb;
import org.zalvavio.framework.datacollect.service.TKpiFlbService;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 分类信息Action
 */
@Results( { @Result(name = "reload", location = "tkpi_flb.action", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/tkpiflb.ftl", type = "freemarker"),
		@Result(name = CrudActionSupport.INPUT, location = "/datacollect/tkpiflb-input.ftl", type = "freemarker")})
public class TkpiFlbAction extends CrudActionSupport<TKpiFlb> {

	private static final long serialVersionUID = -6640741240296349503L;

	@Autowired
	protected TKpiFlbService tkpiflbService;

	
	private List menus;

	public List getMenus() {
		return menus;
	}
	
	
	@Override
	public String delete() {
		try {
			// With no ids checked nothing is deleted and no prompt is set.
			if(checks!=null&&checks.size()>0){
				tkpiflbService.delete(checks);
				Struts2Utils.setPromptInfo("删除成功");
			}
		} catch (Exception e) {
			// Any failure is reported as the records still being referenced by other data.
			Struts2Utils.setPromptInfo("无法删除，数据有关联。");
		}
		return "reload";
	}
	
	@Override
	@SuppressWarnings("rawtypes")
	public String list() throws Exception {
		menus = tkpiflbService.findAll(null);
		return SUCCESS;
	}
	
	public String input() throws Exception {
		// Unlike list, which passes null, input passes the edited record's id (null for a new one)
		// when loading the parent choices.
		menus = tkpiflbService.findAll(id);
		return INPUT;
	}
	
	@Override
	protected void prepareModel() throws Exception {
		if(!StringUtils.isEmpty(id)) {
			entity = tkpiflbService.getById(id);
		} else {
			entity = new TKpiFlb();
		}
	}
	
	public String save() throws Exception {
		// A parent with no id is treated as none, so the category is stored at the top level.
		if(entity.getParentid()==null|| StringUtils.isEmpty(entity.getParentid().getId())){
			entity.setParentid(null);
		}
		if(!StringUtils.isEmpty(id)) {
			tkpiflbService.update(entity);
			Struts2Utils.setPromptInfo("修改成功");
		} else {
			tkpiflbService.save(entity);
			Struts2Utils.setPromptInfo("新增成功");
		}
		return "reload";
	}

}
