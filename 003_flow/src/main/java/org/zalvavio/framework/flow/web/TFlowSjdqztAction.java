/*
 * Struts2 action over the current-state records of a workflow: plain CRUD plus the review screens
 * and the handlers that apply review decisions. shUtil builds an HQL query listing rows whose
 * zzshzt is '1' and whose node names the current user in its clr list. dealSh and dealBatchSh hand
 * each decision to FlowUtilService.processFlow. dealBatchSh then returns "reload", which redirects
 * back to shUtil with the same lcbh. The methods share request-bound fields (id, lcbh, checks,
 * page) and the entity field, which prepareModel fills.
 */
package org.zalvavio.framework.flow.web;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.flow.domain.TFlowJdpz;
import org.zalvavio.framework.flow.domain.TFlowLcpz;
import org.zalvavio.framework.flow.domain.TFlowSjdqzt;
import org.zalvavio.framework.flow.domain.TFlowSjlzrz;
import org.zalvavio.framework.flow.service.FlowUtilService;
import org.zalvavio.framework.flow.service.TFlowLcpzService;
import org.zalvavio.framework.flow.service.TFlowSjdqztService;
import org.zalvavio.framework.flow.service.TFlowSjlzrzService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.DateUtil;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * "reload" redirects to shUtil with the current lcbh, so delete, save and dealBatchSh need lcbh
 * set for the pending list to reappear; every other name maps to a FreeMarker template.
 */
@Results( { @Result(name = "reload", location = "/flow/t_flow_sjdqzt!shUtil.action?lcbh=${lcbh}", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/flow/tflowlcpz.ftl", type = "freemarker"),
		@Result(name = "shInfoUtil", location = "/flow/shinfoutil.ftl", type = "freemarker"),
		@Result(name = "shutil", location = "/flow/shutil.ftl", type = "freemarker"),
		@Result(name = "shsingle", location = "/flow/shsingle.ftl", type = "freemarker"),
		@Result(name = "bdlsview", location = "/flow/bdlsview.ftl", type = "freemarker"),
		@Result(name = "shbatch", location = "/flow/shbatch.ftl", type = "freemarker"),
		@Result(name = "dqyhshhz", location = "/flow/dqyhshhz.ftl", type = "freemarker"),
		@Result(name = CrudActionSupport.INPUT, location = "/flow/tflowlcpz-input.ftl", type = "freemarker") })
public class TFlowSjdqztAction extends CrudActionSupport<TFlowSjdqzt> {
	@Autowired
	protected TFlowSjdqztService tfsjdqztService;
	@Autowired
	protected TFlowSjlzrzService tflzrzService;
	@Autowired
	protected TFlowLcpzService tflcpzService;
	@Autowired
	protected FlowUtilService flowutilservice;
	//流程编号
	private String lcbh;
	//临时流程配置
	private TFlowLcpz tmptflc;
	//系统时间
	private String dqsj;
	//流转日志
	private TFlowSjlzrz lzrzent;

	// Filled by dqyhshhz with what getShtxByYh returns for the logged-in user and read by the
	// dqyhshhz template.
	private List lctxs;
	
	public String getLcbh() {
		return lcbh;
	}

	public void setLcbh(String lcbh) {
		this.lcbh = lcbh;
	}

	public TFlowLcpz getTmptflc() {
		return tmptflc;
	}

	public void setTmptflc(TFlowLcpz tmptflc) {
		this.tmptflc = tmptflc;
	}

	public TFlowSjlzrz getLzrzent() {
		return lzrzent;
	}

	public String getDqsj() {
		return dqsj;
	}

	public void setDqsj(String dqsj) {
		this.dqsj = dqsj;
	}

	public List getLctxs() {
		return lctxs;
	}

	public void setLctxs(List lctxs) {
		this.lctxs = lctxs;
	}

	@Override
	public String delete() throws Exception {
		// Deletes every id in checks through the service, then redirects through "reload".
		tfsjdqztService.delete(checks);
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
		// 设置默认排序方式
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}

		// Filters come from request parameters; the id-ascending default applies only when the
		// request set no order.
		page = tfsjdqztService.findPage(page, filters);

		return SUCCESS;
	}
	@Override
	protected void prepareModel() throws Exception {
		// A non-empty id loads the stored record, otherwise a new one is made; save uses the same
		// id test to choose update or insert.
		if (!StringUtils.isEmpty(id)) {
			entity = tfsjdqztService.getById(id);
		} else {
			entity = new TFlowSjdqzt();
		}
	}
	@Override
	public String save() throws Exception {
		if (StringUtils.isEmpty(id)) {
			tfsjdqztService.save(entity);
		} else {
			tfsjdqztService.update(entity);
		}
		return "reload";
	}
	/**
	 * 审核信息页面
	 * @return
	 * @throws Exception
	 */
	public String shInfoUtil() throws Exception {
		if(StringUtils.isNotEmpty(id)&&StringUtils.isNotEmpty(lcbh)){
			// Both id and lcbh are required; if either is empty, or no record matches the pair,
			// the error page is shown.
			entity = tfsjdqztService.getByLcAndId(lcbh, id);
			if(entity==null){
				Struts2Utils.setErrorInfo("不存在流程数据!!");
				return ERROR;
			}
			else{
				return "shInfoUtil";
			}			
		}
		else{
			Struts2Utils.setErrorInfo("业务ID或流程编号为空!!");
			return ERROR;			
		}
	}

	/**
	 * 当前用户待审核数据列表页面
	 * @return
	 * @throws Exception
	 */
	public String shUtil() throws Exception {
		DateUtil du = new DateUtil();
		// dqsj carries the current time, formatted for display, to the page.
		this.dqsj = du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
		if(StringUtils.isEmpty(lcbh)){
			Struts2Utils.setErrorInfo("非法数据参数，请确定流程参数");
			return ERROR;			
		}
		else{
			// lcbh must name an existing flow configuration, because its node configs decide which
			// records this user may review.
			tmptflc = tflcpzService.findUniqueBy("lcbh",lcbh);
			if(tmptflc==null){
				Struts2Utils.setErrorInfo("不存在流程数据!!");
				return ERROR;
			}
			String hql = " from TFlowSjdqzt a where a.zzshzt = '1' ";
			// 收集当前用户负责的节点ID，用于过滤待审核数据
			String tmpIds = "";
			User us = PFWSecurityUtils.getCurrentUser();
			//判断当前用户是否为该节点的责任人
			List<TFlowJdpz> tmpLsjd = new ArrayList(tmptflc.getTflowjdpzs());
			for(TFlowJdpz tmpTfjd:tmpLsjd){
				String jdUserstr = tmpTfjd.getClr();
				String userLoginname = us.getLoginName();		
				if(StringUtils.isEmpty(jdUserstr)){
					jdUserstr = "";					
				}
				String[] tmpstrArr = jdUserstr.split(",");
				for(String tmpstr:tmpstrArr){
					if(tmpstr.equals(userLoginname)){
						tmpIds += "'" + tmpTfjd.getId() + "',";
					}					
				}
			}
			if(StringUtils.isNotEmpty(tmpIds)){
				// Drops the trailing comma: "'7','9'," becomes "'7','9'" for the in list.
				tmpIds = tmpIds.substring(0, tmpIds.length()-1);
				hql = hql + " and a.tfljdpz.id in (" + tmpIds + ")";
			}
			else{
				// With no matching node the query still gets a node-id condition instead of being
				// left with only the status filter.
				hql = hql + " and a.tfljdpz.id = ''" ;
			}

			// Keyword filters read straight from request parameters are appended as like clauses
			// after their single quotes are doubled.
			String pkeyWords = Struts2Utils.getParameter("filter_LIKES_shxx");
			if(StringUtils.isNotEmpty(pkeyWords)){
				// 转义单引号，防止拼接查询语句被篡改
				pkeyWords = pkeyWords.replace("'", "''");
				hql = hql + " and a.shxx like '%"+ pkeyWords +"%'";
			}
			String tjrWords = Struts2Utils.getParameter("filter_LIKES_tjr_OR_tjrName");
			if(StringUtils.isNotEmpty(tjrWords)){
				tjrWords = tjrWords.replace("'", "''");
				hql = hql + " and (a.tjr like '%"+ tjrWords +"%' or a.tjrName like '%"+ tjrWords +"%')";
			}
			// 设置默认排序方式
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// The service adds a further fragment built from the current user and this flow
			// configuration, after all the other conditions.
			hql += tfsjdqztService.getYhsjqxHql(PFWSecurityUtils.getCurrentUser(),tmptflc);
			page = tfsjdqztService.findPage(page, hql);

			// A prompt left in the session, such as the one from dealBatchSh, is copied into the
			// request and then removed, so it shows only once.
			String proStr =  (String)Struts2Utils.getSession().getAttribute("promptInfo");
			if(StringUtils.isNotEmpty(proStr)){
				Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
			}
			Struts2Utils.getSession().removeAttribute("promptInfo");
			return "shutil";
		}
	}

	/**
	 * 单个审核页面
	 * @return
	 * @throws Exception
	 */
	public String shsingle() throws Exception {
		// This lookup uses id alone; lcbh is not checked here.
		if(StringUtils.isNotEmpty(id)){
			entity = tfsjdqztService.getById(id);
			if(entity==null){
				Struts2Utils.setErrorInfo("不存在流程数据!!");
				return ERROR;
			}
			else{
				return "shsingle";
			}			
		}
		else{
			Struts2Utils.setErrorInfo("业务ID或流程编号为空!!");
			return ERROR;			
		}
	}

	/**
	 * 批量审核页面
	 * @return
	 * @throws Exception
	 */
	public String shbatch() throws Exception {
		return "shbatch";
	}

	/**
	 * 单个审核处理程序
	 * @return
	 * @throws Exception
	 */
	public String dealSh() throws Exception {
		String sftg = Struts2Utils.getParameter("sftg");
		String shyj = Struts2Utils.getParameter("shyj");
		String ewcs = Struts2Utils.getParameter("ewcs");
		if(StringUtils.isNotEmpty(id)&&StringUtils.isNotEmpty(sftg)){
			// processFlow's result code is written as plain text and null is returned, so Struts
			// renders no result page.
			String flg  = flowutilservice.processFlow(id,sftg,shyj,ewcs);
			Struts2Utils.renderText(flg);
			return null;
		}
		else{
			Struts2Utils.setErrorInfo("业务ID或是否通过信息为空!!");
			return ERROR;			
		}
	}
/**
 * 批量审核处理程序
 * @return
 * @throws Exception
 */
public String dealBatchSh() throws Exception {
	String sftg = Struts2Utils.getParameter("sftg");
	String shyj = Struts2Utils.getParameter("shyj");
	boolean tmpFlg = true;
	String reResult = "";
	// This local variable hides the entity field, so the batch leaves the action's entity
	// unchanged.
	TFlowSjdqzt entity = null;
	// Ids are handled in order and the first failure stops the loop; ids before it stay processed.
	// An empty checks list falls through to the success prompt.
	if(checks!=null&&checks.size()>0){
		for(int i=0;i<checks.size();i++){
			String tmpId = checks.get(i).trim();
			entity = tfsjdqztService.getById(tmpId);
			if(entity==null){
				tmpFlg = false;
				reResult += "选择的数据中,第" +(i+1) +"条数据不存在";
				break;
			}
			TFlowJdpz tmpTfjdpz = entity.getTfljdpz();
			// Nodes whose config has ewcs need extra parameters, so they are refused here; batch
			// items always pass an empty ewcs.
			if(StringUtils.isNotEmpty(tmpTfjdpz.getEwcs())){
				tmpFlg = false;
				reResult += "选择的数据中,第" +(i+1) +"条数据需要单独审核";
				break;
			}
			else{
				String flg = flowutilservice.processFlow(tmpId,sftg,shyj,"");
				// Codes "2", "3" and "4" each stop the batch with a message naming the 1-based
				// position; any other code counts as success.
				if(flg.equals("2")){
					tmpFlg = false;
					reResult += "选择的数据中,第" +(i+1)+"条数据审核有错误";
					break;
				}
				else if(flg.equals("3")){
					tmpFlg = false;
					reResult += "选择的数据中,第" +(i+1)+"条数据不能重复审核";
					break;
				}
				else if(flg.equals("4")){
					tmpFlg = false;
					reResult += "选择的数据中,第" +(i+1)+"条数据你无权进行审核";
					break;
				}
			}
		}
	}
	if(tmpFlg){
		Struts2Utils.setPromptInfo("审核成功！！");		
	}
	else{
		Struts2Utils.setPromptInfo(reResult);		
	}
	return "reload";
}

	public String dqyhshhz() throws Exception {
		try {
			String loginname = PFWSecurityUtils.getCurrentUserName();
			// Asks for reminders for the login name with an empty second argument; any exception
			// is printed and ends on the error page.
			this.lctxs = tfsjdqztService.getShtxByYh(loginname,"");
			return "dqyhshhz";
		} catch (Exception e) {
			// 出错时记录并显示错误页面
			e.printStackTrace();
			Struts2Utils.setErrorInfo("获取审核提醒失败!!");
			return ERROR;
		}
	}

	/**
	 * 查询流转日志并展示
	 */
	public String bdlsview() throws Exception {
		if (StringUtils.isNotEmpty(id)) {
			// Here id is the id of a transfer log record, not of a current-state record.
			lzrzent = this.tflzrzService.getById(id);
			return "bdlsview";
		} else {
			Struts2Utils.setErrorInfo("业务ID或流程编号为空!!");
			return ERROR;
		}
	}

}
