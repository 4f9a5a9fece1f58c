/*
 * Struts2 CRUD action for TFlowLcpz records. list pages them using filters read from the request,
 * prepareModel loads entity by id or creates a blank one, save stores it, and delete removes the
 * checked ids.
 */
package org.zalvavio.framework.flow.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.flow.domain.TFlowLcpz;
import org.zalvavio.framework.flow.service.TFlowLcpzService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

@SuppressWarnings("serial")
@Results({ 
	  @Result(name = "reload", location = "/util/winopen.ftl",type = "freemarker"),
	  @Result(name = "success", location = "/flow/tflowlcpz.ftl", type = "freemarker"), 
	  @Result(name = CrudActionSupport.INPUT, location = "/flow/tflowlcpz-input.ftl", type = "freemarker") })
public class TFlowLcpzAction extends CrudActionSupport<TFlowLcpz> {

	@Autowired
	protected TFlowLcpzService ywsplcpzService;

	// 删除方法
	public String delete() throws Exception {
		// Any exception from the delete is caught and its text is returned in the response instead
		// of propagating, so the caller gets plain text either way and null stops any result page.
		try {
			ywsplcpzService.delete(checks);
			Struts2Utils.renderText("删除成功");
		} catch (Exception e) {
			Struts2Utils.renderText("删除成功不成功！！原因：\r\n" + e.toString() );
		}
		return null;
	}

	//跳转到编辑页面方法
	public String input() throws Exception {
		return INPUT;
	}

	//显示列表页面方法
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		// Sort by id ascending only when the request gave no order of its own.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = ywsplcpzService.findPage(page, filters);
		return "success";
	}

	//初始化Model对象
	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = ywsplcpzService.getById(id);
		} else {
			entity = new TFlowLcpz();
		}
	}

	//最后不管是保存或是修改都会到save方法完成
	public String save() throws Exception {
		// An empty id marks a new record, so it is inserted; otherwise the edited entity is
		// updated, and reload then renders winopen.ftl.
		if (StringUtils.isEmpty(id)) {
			ywsplcpzService.save(entity);
		} else {
			ywsplcpzService.update(entity);
		}
		Struts2Utils.setPromptInfoToReq("保存成功");
		return "reload";
	}
}
