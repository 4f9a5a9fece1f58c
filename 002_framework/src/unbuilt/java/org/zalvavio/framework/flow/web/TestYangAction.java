/*
 * Handles a Struts2 CRUD screen for Test records that are tied to the approval flow numbered
 * "cslc". list() pages the records and loads that flow's configuration for the view. save() stores
 * new records as drafts. delete() clears each record's flow data before removing it. subSh() sends
 * the checked records into the flow, and chehui() withdraws one record. prepareModel() loads or
 * creates the entity from id before the CRUD methods and detailInfo() use it.
 */
package org.zalvavio.framework.flow.web;

import java.util.List;

import javax.servlet.http.Cookie;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.flow.domain.TFlowLcpz;
import org.zalvavio.framework.flow.domain.Test;
import org.zalvavio.framework.flow.service.FlowUtilService;
import org.zalvavio.framework.flow.service.TFlowLcpzService;
import org.zalvavio.framework.flow.service.TestService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 测试 (仅供参考框架使用流程进行审核提交数据时的Action写法)
 *
 */
@Results({
  // "reload" renders the pop-up helper after save; "myself" redirects back to the list, so subSh
  // always ends on a fresh listing.
  @Result(name = "reload", location = "/util/winopen.ftl", type = "freemarker"),
  @Result(name = "myself", location = "/flow/test_yang.action", type = "redirect"),
  @Result(name = "success", location = "/flow/test.ftl", type = "freemarker"),
  @Result(name = "detailInfo", location = "/flow/test-detail.ftl", type = "freemarker"),
  @Result(name = "ewcsInfo", location = "/flow/test-ewcsInfo.ftl", type = "freemarker"),
  @Result(name = "input", location = "/flow/test-input.ftl", type = "freemarker")
})
public class TestYangAction extends CrudActionSupport<Test> {
	
	@Autowired
	protected TestService testService;
	
	@Autowired
	private FlowUtilService fuservice;
	
	@Autowired
	private TFlowLcpzService lcpzservice;
  
	// Set by list() to the flow configuration whose lcbh is "cslc", and read by the list template
	// through the getter.
	private TFlowLcpz lcpzent;
		
	public TFlowLcpz getLcpzent() {
		return lcpzent;
	}

	public void setLcpzent(TFlowLcpz lcpzent) {
		this.lcpzent = lcpzent;
	}

	//删除数据...(该代码仅对使用框架流程管理进行审核提交数据时的删除数据提供参考)
	@Override
	public String delete() throws Exception{
		// The counter i is the 1-based position shown in error text. If the third id returns "3",
		// the first two rows are already deleted and the message names row 3. Only a "1" reply
		// deletes the row; any other reply, empty included, leaves it and moves on.
		if (checks != null && checks.size() > 0) {
			int i = 1;
			for (String id : checks) {
				// The flow data is removed first, and the business row is deleted only after the
				// flow service has agreed.
				String returnVal = fuservice.delFlowData("cslc", id);//加入流程后，删除数据时需要加上的代码
				if(StringUtils.isNotEmpty(returnVal)){
					if(returnVal.equals("2")){
						 Struts2Utils.renderText("删除第"+i+"条数据时发生错误：如有问题请联系管理员");
						// Returns null because the reply text is already written to the response,
						// so no view result is needed.
						return null; 
					}
					if(returnVal.equals("3")){
						 Struts2Utils.renderText("删除第"+i+"条数据时发生错误：只有在数据状态为审核退回的时候，才能删除工作流数据");
						return null; 
					}
					if(returnVal.equals("1")){
						testService.deleteById(id);						
				    }
				}
				i++;
			}
		}
	     Struts2Utils.renderText("删除成功");
		return null;
	}

	@Override
	public String input() throws Exception {		
		return "input";
	}

	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// When the request sets no sort, rows are ordered by id ascending.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		lcpzent = lcpzservice.findUniqueBy("lcbh", "cslc");
		page = testService.findPage(page, filters);
	
		return "success";
	}

	@Override
	protected void prepareModel() throws Exception {
		// An empty id means a new record, so a blank Test is bound instead of being loaded.
		if (!StringUtils.isEmpty(id)) {
			entity = testService.getById(id);
		} else {
			entity = new Test();
		}
	}
  
	//保存方法（该代码仅对使用框架流程管理进行审核提交数据时的保存方法提供参考）
	@Override
	public String save() throws Exception {
		// A new record enters as a draft so that subSh can later accept it for submission.
		if (StringUtils.isEmpty(id)) {
			//工作流新增数据时必须添加的代码;
			entity.setShzt("4");//审核状态是：未提交（草稿）
			testService.save(entity);
		} else {
			Cookie[] cookarr = Struts2Utils.getRequest().getCookies(); 
			String strJSESSIONID = "";
				if(cookarr != null && cookarr.length > 0) {
					for(Cookie cktmp : cookarr) {
						if("JSESSIONID".equals(cktmp.getName())) {
							strJSESSIONID  = cktmp.getValue();
						}
					}
				}
				
			testService.update(entity);
		}
		return "reload";
	}
	
	public String subSh() throws Exception {
		// With nothing checked, the method simply reloads the list.
		if (checks == null) {
			return "myself";
		}
		for (String tmpId : checks) {
			Test tmpTest = testService.getById(tmpId);
			// The summary sent with the submission, for example A1 "x" and A2 "y" gives "A1:x,
			// A2:y".
			String tmpStr = "A1:"+ tmpTest.getA1()+",  A2:"+tmpTest.getA2();
			//加入工作流的提交审核时的处理代码
			if(StringUtils.isEmpty(tmpTest.getShzt())){
				Struts2Utils.setPromptInfo("错误：审核状态为空，如有问题请联系管理员");
				continue;
			}
			String returnValue = "";
			// The record's current status is passed in, so the flow service can decide whether it
			// may be submitted.
			returnValue = testService.enterInFlow("cslc", tmpId, tmpStr, tmpTest.getShzt());
			if(returnValue.equals("2")){
				Struts2Utils.setPromptInfo("提交审核时发生错误：如有问题请联系管理员");
		    }
			if(returnValue.equals("3")){
				Struts2Utils.setPromptInfo("提交审核时发生错误：提交审核的数据审核状态必须是审核退回或未提交状态");
		    }
		}
		//提交数据成功 或者 失败 都重定向到本列表页面进行刷新
		return "myself";
	}

	//查看方法 电子单据查看
	public String detailInfo() throws Exception {
		  // Called here directly so that entity reflects the requested id before the detail view
		  // renders.
		  prepareModel();
		  return "detailInfo";
	 }
	
	//查看方法 附件单据查看
    public String ewcsInfo() throws Exception {
          // Only picks the view; no entity is loaded for it.
          return "ewcsInfo";
	}
    
	// Writes the result straight to the response and returns nothing. ywsjid and lcbh are
	// required, while chyy may be empty.
	public void chehui() throws Exception {
		String ywsjid = Struts2Utils.getParameter("ywsjid");//需要撤回的本数据的ID
		String lcbh = Struts2Utils.getParameter("lcbh");//本数据所加入的流程编号
		String chyy = Struts2Utils.getParameter("chyy");//撤回原因
		
		if(StringUtils.isNotEmpty(ywsjid) && StringUtils.isNotEmpty(lcbh)) {
			String retstr = fuservice.undoFlow(lcbh,ywsjid,chyy);
			// Whatever text undoFlow returns is passed to the client as is.
			Struts2Utils.renderText(retstr);
		}else{
			Struts2Utils.renderText("业务ID,流程编号参数为必须项");
		}
	}
}
