/*
 * Struts2 action that only reads messages: list shows a paged, filtered set, and details shows a
 * single message. input, save and delete change no data; each one re-runs list and so renders the
 * list view.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TMessage;
import org.zalvavio.framework.datacollect.service.TMessageService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 功能：消息中心动作类。
 *
 */
@Results({
	@Result(name="reload",location="t_message.action",type="redirect"),
	@Result(name="success",location="/datacollect/tmessage-list.ftl",type="freemarker"),
	@Result(name="show",location="/datacollect/tmessage-details.ftl",type="freemarker")
})
public class TMessageAction extends CrudActionSupport<TMessage> {
	
	private static final long serialVersionUID = -4785415557388354378L;
	@Autowired
	private TMessageService entityService;

	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());

		// Sort by id ascending only when the request set no order.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = entityService.findPage(page, filters);
		return "success";
	}
	
	public String input() throws Exception {
		return list();
	}

	public String save() throws Exception {
		return list();
	}
	
    public String delete() throws Exception {
    	return list();
	}
    
    // Loads the message for the inherited id into entity for the show view.
    public String details()throws Exception {
    	entity = entityService.getById(id);
    	return "show";
	}
    
	// A blank id gives a new, empty TMessage; otherwise the stored one is loaded.
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new TMessage();
		}

	}
}
