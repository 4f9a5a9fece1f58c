/*
 * Struts2 CRUD action for flow configurations (TFlowLcpz), all through TFlowLcpzService. list
 * pages them with filters built from the request. input only shows the form. save creates or
 * updates the record, depending on whether an id is present. delete removes the checked ids and
 * reports the outcome as plain text.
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

/**
 *流程设置模块
 *
 */
@Results({
	@Result(name="reload",location="/util/winopen.ftl",type="freemarker"),
    @Result(name="success" , location="/flow/tflowlcpz.ftl",type="freemarker"),
    @Result(name="input" , location="/flow/tflowlcpz-input.ftl",type="freemarker"),
})
public class TFlowLcpzAction extends CrudActionSupport<TFlowLcpz> {

    @Autowired
    protected TFlowLcpzService ywsplcpzService;
    
    @Override
    public String delete() throws Exception{
    	// Unlike the node action, checks is passed on without a null check. Any exception is
    	// caught and its text is sent in the reply instead of propagating.
    	try{
    	ywsplcpzService.delete(checks);
    	Struts2Utils.renderText("删除成功");
    	}catch(Exception e){
    		Struts2Utils.renderText("删除成功不成功！！原因：\r\n"+e.toString());
    	}
    	return null;
    }

	@Override
    public String input() throws Exception{
        return "input";
    }
	
	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());

		// Sort by id ascending only when the request gave no ordering.
		if (!page.isOrderBySetted()){
        	page.setOrderBy("id");
        	page.setOrder("asc"); 
        }
		
		page=ywsplcpzService.findPage(page, filters);
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		// An empty id yields a new TFlowLcpz for creation; otherwise the stored record is loaded
		// for save and input to work on.
		if (!StringUtils.isEmpty(id)) {
			entity = ywsplcpzService.getById(id);
		}else{
			entity = new TFlowLcpz();
		}

	}
	
	@Override
	public String save() throws Exception {
		// An empty id means insert; otherwise the entity loaded in prepareModel is updated.
		if (StringUtils.isEmpty(id)) {
			ywsplcpzService.save(entity);
		}else{
			ywsplcpzService.update(entity);
		}
		Struts2Utils.setPromptInfoToReq("保存成功");
		// The reload result renders winopen.ftl with the prompt set on the request.
		return "reload";
	}
}
