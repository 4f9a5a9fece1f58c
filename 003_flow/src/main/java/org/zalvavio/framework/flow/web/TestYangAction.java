/*
 * Struts2 action for Test business records tied to the "cslc" workflow, offering CRUD plus
 * submitting rows for review. save stores new rows with shzt "4". subSh passes each row's shzt and
 * a text summary to TestService.enterInFlow. delete asks FlowUtilService.delFlowData for each row
 * and removes the business row only when that call returns "1". "reload" shows a window template,
 * and "myself" redirects back to this action's list.
 */
package org.zalvavio.framework.flow.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.flow.domain.Test;
import org.zalvavio.framework.flow.service.FlowUtilService;
import org.zalvavio.framework.flow.service.TestService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

@Results( { @Result(name = "reload", location = "/util/winopen.ftl", type = "freemarker"),
	@Result(name = "myself", location = "/flow/test_yang.action", type = "redirect"),
	@Result(name = CrudActionSupport.SUCCESS, location = "/flow/test.ftl", type = "freemarker"),
	@Result(name = "detailInfo", location = "/flow/test-detail.ftl", type = "freemarker"),
	@Result(name = "ewcsInfo", location = "/flow/test-ewcsInfo.ftl", type = "freemarker"),
	@Result(name = CrudActionSupport.INPUT, location = "/flow/test-input.ftl", type = "freemarker") })
public class TestYangAction extends CrudActionSupport<Test>{
	@Autowired
	protected TestService testService;
	
	@Autowired
	private FlowUtilService fuservice;

	@Override
	public String delete() throws Exception {
		if(checks!=null&&checks.size()>0){
			// i is the 1-based position used in the error messages.
			int i=1;
			for(String id:checks){	
				String returnVal = fuservice.delFlowData("cslc", id);
				// Only "1" deletes the business row; "2" or "3" writes an error and stops, leaving
				// earlier deletions in place, and an empty or other code skips the row.
				if(StringUtils.isNotEmpty(returnVal)){
					if(returnVal.equals("2")){
						Struts2Utils.renderText("删除第"+i+"条数据时发生错误：如有问题请联系管理员");
						return null;
					}
					else if(returnVal.equals("3")){
						Struts2Utils.renderText("删除第"+i+"条数据时发生错误：只有在数据状态为审核退回的时候，才能删除工作流数据");
						return null;				
					}
					else if(returnVal.equals("1")){
						testService.deleteById(id);				
					}						
				}
				i++;
			}	
		}
		// Also reached when checks is null or empty, so success is reported either way.
		Struts2Utils.renderText("删除成功");
		return null;
	}

	@Override
	public String input() throws Exception {
		return INPUT;
	}

	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// 设置默认排序方式
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}

		page = testService.findPage(page, filters);

		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = testService.getById(id);
		} else {
			entity = new Test();
		}
	}

	@Override
	public String save() throws Exception {
		if (StringUtils.isEmpty(id)) {
			// New rows start with shzt "4", the value subSh later passes to enterInFlow.
			entity.setShzt("4");
			testService.save(entity);
		} else {
			testService.update(entity);
		}
		return "reload";
	}
	
	/**
	 * 提交审核操作
	 * @return
	 * @throws Exception
	 */
	public String subSh()throws Exception{
		if(checks==null){
			return "myself";
		}
		for(String tmpId:checks){
			Test tmpTest = testService.getById(tmpId);	
			// Summary text stored with the flow entry, e.g. "A1:x,  A2:y".
			String tmpStr ="A1:"+tmpTest.getA1()+",  A2:"+tmpTest.getA2();
			// A row with no status is skipped with a prompt while the rest are still submitted.
			if(StringUtils.isEmpty(tmpTest.getShzt())){
				Struts2Utils.setPromptInfo("错误：审核状态为空，如有问题请联系管理员");				
				continue;
			}
			String returnValue ="";
			// Only "2" and "3" set a prompt; every other result adds no message.
			returnValue=testService.enterInFlow("cslc", tmpId,tmpStr,tmpTest.getShzt());
			if(returnValue.equals("2")){
				Struts2Utils.setPromptInfo("提交审核时发生错误：如有问题请联系管理员");
			}
			if(returnValue.equals("3")){
				Struts2Utils.setPromptInfo("提交审核时发生错误：提交审核的数据审核状态必须是审核退回或未提交状态");
			}			
		}
		return "myself";
	}

	/**
	 * 明细信息
	 * */
	public String detailInfo() throws Exception{
		// Runs prepareModel again so entity is loaded from the request id before the detail page
		// renders.
		prepareModel();
		return "detailInfo";
	}
	/**
	 * 额外参数信息
	 * */
	public String ewcsInfo() throws Exception{
		return "ewcsInfo";
	}
}
