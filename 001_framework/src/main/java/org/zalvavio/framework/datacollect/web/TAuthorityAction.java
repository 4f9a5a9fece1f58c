/*
 * Maintains authority records through the shared CRUD flow. prepareModel loads the record named by
 * id or starts a new one, and save updates or inserts depending on whether an id was given. delete
 * removes the checked ids; delete and save both redirect back to the list with a prompt message.
 * list() pages the records by request filters, ascending by id by default, and decide and decide2
 * answer name and code uniqueness checks as plain text.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TAuthority;
import org.zalvavio.framework.datacollect.service.TAuthorityService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
	@Result(name = "reload", location = "t_authority.action", type = "redirect"),
    @Result(name = "success", location = "/datacollect/Authority-list.ftl", type = "freemarker"),
    @Result(name = "input", location = "/datacollect/Authority-input.ftl", type = "freemarker")})
public class TAuthorityAction extends CrudActionSupport<TAuthority> {

	private static final long serialVersionUID = 4694600060260148234L;
	@Autowired
	protected TAuthorityService entityService;
	protected String authorityName1;
	protected String authorityCode1;

	public String getAuthorityName1() {
		return authorityName1;
	}

	public void setAuthorityName1(String authorityName1) {
		this.authorityName1 = authorityName1;
	}

	public String getAuthorityCode1() {
		return authorityCode1;
	}

	public void setAuthorityCode1(String authorityCode1) {
		this.authorityCode1 = authorityCode1;
	}

	@Override
	public String delete() {
		// Any exception during deletion is reported as the rows still being referenced; the
		// redirect happens in either case.
		try {
			if (checks != null && checks.size() > 0) {
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("删除失败！数据被引用无法删除。");
		}
		return "reload";
	}

	@Override
	public String input() throws Exception {

		return INPUT;
	}

	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = entityService.findPage(page, filters);
	
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new TAuthority();
		}
	}

	@Override
	public String save() throws Exception {
		// A non-empty id means prepareModel loaded the stored record, so it is updated instead of
		// inserted.
		if (!StringUtils.isEmpty(id)) {
			entityService.update(entity);
		} else {
			entityService.save(entity);
		}
		Struts2Utils.setPromptInfo("保存成功!");
		return "reload";
	}
    // Renders "false" when decide1 counts at least one match and "true" when the count is zero.
    // With a null id, the name comes from the authorityName request parameter and null is passed
    // as the id; otherwise the bound authorityName1 field is used together with the id.
    public String decide() throws Exception {
		
		int count=0;
		if(id == null){
			String authorityName = Struts2Utils.getRequest().getParameter("authorityName");
			
			count = entityService.decide1(authorityName,id);
		}
		else{
			 count = entityService.decide1(authorityName1,id);		
		}
		if(count>0){
			Struts2Utils.renderText("false");
		}else{
			Struts2Utils.renderText("true");
		}
		return null;
	}
    // Works like decide, but for the authority code through decide2, reading either the
    // authorityCode parameter or authorityCode1.
    public String decide2() throws Exception {
		
		int count=0;
		if(id == null){
			String authorityCode = Struts2Utils.getRequest().getParameter("authorityCode");
			
			count = entityService.decide2(authorityCode,id);
		}
		else{
			 count = entityService.decide2(authorityCode1,id);		
		}
		if(count>0){
			Struts2Utils.renderText("false");
		}else{
			Struts2Utils.renderText("true");
		}
		return null;
	}

}
