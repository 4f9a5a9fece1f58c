/*
 * Struts2 CRUD action for authority records, reading and writing them through AuthorityService.
 * list pages them using filters built from request parameters. save and delete change records, set
 * a prompt message and redirect back to the list. decide and decide1 check whether the display
 * name or the English name is unique and write "true" or "false" as plain text.
 */
package org.zalvavio.framework.web.security;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.domain.security.Authority;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.AuthorityService;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
	 @Result(name = "reload", location = "authority.action", type = "redirect"),
	 @Result(name = CrudActionSupport.SUCCESS, location = "/security/authority.ftl", type = "freemarker"),
	 @Result(name = CrudActionSupport.INPUT, location = "/security/authority-input.ftl", type = "freemarker") })
public class AuthorityAction extends CrudActionSupport<Authority> {

	private static final long serialVersionUID = 4188754398437415704L;
	
	@Autowired
	private AuthorityService authorityService;
	
	protected String displayName1;
	
	protected String name1;

	public String getDisplayName1() {
		return displayName1;
	}

	public void setDisplayName1(String displayName1) {
		this.displayName1 = displayName1;
	}

	public String getName1() {
		return name1;
	}

	public void setName1(String name1) {
		this.name1 = name1;
	}

	@Override
	protected void prepareModel() throws Exception {
		if(!StringUtils.isEmpty(id)) {
			// A null or empty id means a new Authority; save uses the same test to choose between
			// update and insert.
			entity=authorityService.getById(id);
		}else{
			entity=new Authority();
		}
	}

	@Override
	public String delete() throws Exception {
		try{
			// checks holds the ids selected for deletion; when none are selected nothing is
			// deleted, but the success prompt is still set.
			if(checks!=null&&checks.size()>0){
				authorityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		}catch(Exception ex){
			Struts2Utils.setPromptInfo("删除失败！数据被引用无法删除。");
		}
		return "reload";
	}

	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters=HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// Orders by id ascending only when the request did not set an order.
		if(!page.isOrderBySetted()){
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page=authorityService.findPage(page, filters);
		return SUCCESS;
	}

	@Override
	public String input() throws Exception {
		return INPUT;
	}

	@Override
	public String save() throws Exception {
		if (StringUtils.isNotEmpty(id)) {
			authorityService.update(entity);
		} else {
			authorityService.save(entity);
		}
		Struts2Utils.setPromptInfo("保存成功");
		return "reload";
	}
	/**
	 * 检测权限显示名是否唯一
	 */
	public String decide() throws Exception {
		HttpServletRequest request = Struts2Utils.getRequest();
		int count = 0;
		// Both branches pass the displayName parameter together with the current id, which is null
		// for a record not yet saved.
		if (id == null) {
			String displayName = request.getParameter("displayName");
			count = authorityService.decide1(displayName, id);
		} else {
			String displayName = request.getParameter("displayName");
			count = authorityService.decide1(displayName, id);
		}
		// A count above zero means the value is already taken, so "false" is written; returning
		// null means no Struts result is rendered after the text.
		if (count > 0) {
			Struts2Utils.renderText("false");
		} else {
			Struts2Utils.renderText("true");
		}
		return null;
	}
	/**
	 * 检测权限英文名是否唯一
	 */
	public String decide1() throws Exception {
		HttpServletRequest request = Struts2Utils.getRequest();
		int count = 0;
		if (id == null) {
			String name = request.getParameter("name");
			count = authorityService.decide2(name, id);
		} else {
			String name = request.getParameter("name");
			count = authorityService.decide2(name, id);
		}
		if (count > 0) {
			Struts2Utils.renderText("false");
		} else {
			Struts2Utils.renderText("true");
		}
		return null;
	}
}
