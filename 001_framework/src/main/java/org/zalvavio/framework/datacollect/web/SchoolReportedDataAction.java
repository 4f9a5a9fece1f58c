/*
 * Struts2 CRUD action for school reported data records. prepareModel loads the record by id or
 * creates a new one before the form values are bound, save updates or inserts depending on id, and
 * delete removes the checked ids. Both save and delete set a prompt text and redirect back to the
 * list, which is paged with filters taken from the request.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TSchoolReportedData;
import org.zalvavio.framework.datacollect.service.TSchoolReportedDataService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 学校填报数据Action类 提供学校填报数据的“列出”、“编辑”、“删除”、“添加”等方法页面.
 */
@Results( {
		@Result(name = "reload", location = "school_reported_data.action", type = "redirect"),
		@Result(name = "success", location = "/datacollect/TSchoolReportedData-list.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/TSchoolReportedData-input.ftl", type = "freemarker") })
public class SchoolReportedDataAction extends
		CrudActionSupport<TSchoolReportedData> {
	@Autowired
	protected TSchoolReportedDataService entityService;
	private static final long serialVersionUID = -1459449363626734524L;

	@Override
	public String delete() {
		try{
			// With no ids checked, nothing is removed but the success prompt is still set.
			if (checks != null && checks.size() > 0) {
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("\u5220\u9664\u6210\u529f");
		}catch(Exception e){
			// Any failure of the delete, such as the record being referenced elsewhere, sets a
			// failure prompt instead of raising an error.
			Struts2Utils.setPromptInfo("\u5220\u9664\u5931\u8d25\uff01\u6570\u636e\u88ab\u5f15\u7528\u65e0\u6cd5\u5220\u9664\u3002");
		}
		return "reload";
	}
	
	@Override
	public String input() throws Exception {
		return INPUT;
	}

	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		// Falls back to ascending id order when the request set no sort.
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
			entity = new TSchoolReportedData();
		}
	}

	@Override
	public String save() throws Exception {
		// An id means prepareModel loaded an existing record, so it is updated; otherwise the new
		// entity is inserted.
		if (!StringUtils.isEmpty(id)) {
			entityService.update(entity);
		} else {
			entityService.save(entity);
		}
		Struts2Utils.setPromptInfo("\u4fdd\u5b58\u6210\u529f!");
		return "reload";

	}
	
}
