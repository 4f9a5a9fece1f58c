/*
 * Struts2 CRUD action for TAuditRecord, with all data access going through TAuditRecordService.
 * list pages records using filters built from request parameters, while save and delete set a
 * prompt and answer "reload", which redirects instead of rendering a view. save expects entity to
 * hold what prepareModel set: the stored record when id is non-empty, else a new instance.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TAuditRecord;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

@Results(
		{	
			// Redirecting after save or delete means a browser refresh repeats a GET to
			// audit_record.action rather than the form post.
			@Result(name = "reload", location = "audit_record.action", type = "redirect"),
			@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/TAuditRecord-list.ftl", type = "freemarker"),
			@Result(name = CrudActionSupport.INPUT, location = "/datacollect/TAuditRecord-input.ftl", type = "freemarker")}
		)
public class AuditRecordAction extends CrudActionSupport<TAuditRecord> {
	
	private static final long serialVersionUID = 9032875729378050434L;
	@Autowired
	protected TAuditRecordService entityService;

	@Override
	public String delete() throws Exception {
		// With null or empty checks nothing is deleted, yet the success prompt below is still set.
		if(checks!=null && checks.size()>0){
			entityService.delete(checks);
		}
		Struts2Utils.setPromptInfo("删除成功");
		return "reload";
	}

	@Override
	public String input() throws Exception {
		return INPUT;
	}

	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// Ordering by id ascending applies only when the request named no order field.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = entityService.findPage(page, filters);
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		if(!StringUtils.isEmpty(id)){
			entity = entityService.getById(id);
		}else{
			entity = new TAuditRecord();
		}
	}
	
	@Override
	public String save() throws Exception {
		
		// The same id test as prepareModel picks update for a loaded record and insert for a new
		// one.
		if(!StringUtils.isEmpty(id)){
			entityService.update(entity);
		}else{
			entityService.save(entity);
		}
		
		Struts2Utils.setPromptInfo("保存成功!");
		return "reload";
	}
}
