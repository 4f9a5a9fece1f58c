/*
 * Struts2 action for the Treportdata1 collection table, handling listing, entry and saving,
 * submitting, deleting, returning rows, department and school audits, and an admin direct view.
 * Request parameters such as jrbs, JGWH, rwid, bbid, ids and checks are bound into fields before
 * an action method runs, and prepareModel loads entity from id first. Integer status values 1, 2
 * and 4 lock a row against edit, delete and resubmission. Most methods store a prompt through
 * Struts2Utils and return "reload", which redirects to the list; list() then moves that prompt
 * from the session into the request and clears it.
 */
package org.zalvavio.framework.datacollect.web.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TAuditRecord;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.table.Treportdata1;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.table.Treportdata1Service;
import org.zalvavio.framework.datacollect.web.vo.ResponseData;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The reload redirect rebuilds its query string from this action's bbid, rwid, JGWH, jrbs and page
 * size, so the list reopens with the same task, report and entry mode.
 */
@Results({
	@Result(name="reload",location="treportdata1.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}",type="redirect"),
	@Result(name="success",location="/datacollect/table/Treportdata1Action-list.ftl",type="freemarker"),
	@Result(name="zjck",location="/datacollect/table/zjck/Treportdata1Action-list.ftl",type="freemarker"),
	@Result(name="back",location="/datacollect/table/zjck/back.ftl",type="freemarker"),
	@Result(name="shyj",location="/datacollect/table/bbcjsjtb-shyj.ftl",type="freemarker"),
	@Result(name="audit",location="/datacollect/bbcjsjsh-audit.ftl",type="freemarker"),
	@Result(name="input",location="/datacollect/table/Treportdata1Action-input.ftl",type="freemarker")
})
public class Treportdata1Action extends CrudActionSupport<Treportdata1> {
	private static final long serialVersionUID = -174034513500995461L;
	/*
	* 报表采集审核接口
	*/
	@Autowired
	private TAuditRecordService tAuditRecordService;
	/*
	* 报表审核接口(部门角色)
	*/
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	/*
	 * 报表
	 */
	@Autowired
	protected Treportdata1Service entityService;
	/*
	 * 用户信息
	 */
	@Autowired
	protected UserService userService;
	@Autowired
	protected TReportService reportService; 
	/*
	 * 报表审核
	 */
	@Autowired
	protected TReportAuditService tReportAuditService;
	
	@Autowired
	protected TSchoolService tSchoolService;
	
	//报表填报权限
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	
	// Filled by zjck and getSchool from tSchoolService.getById().
	public TSchool tSchool;
	
	// 审核结果（标识）
	private String auditFlag;
	
	// Entry mode that selects the list filter and audit stage; the values this code tests are
	// admin, sjck, bmsh, xxsh and jgck.
	public String jrbs;
	
	/**
	 * 审核状态
	 */
	private String auditType;
	
	/**
	 * 学校ID
	 */
	private String schoolId;
	
	// Only the value "JGWH" switches list() to the maintenance query and lets input and delete
	// skip the status locks.
	protected String JGWH;//机构维护
	
	// In auditSave, remark becomes the audit comment and status is both the new row status and the
	// stored audit status.
	public String remark;
	public String status;
	
	public String rwid;//任务ID
	public String bbid;//报表ID
	
	/**
	 * 添加时间查询	
	 */
	private String addDate;
	private String btname;
	
	// Audit records for one data id, loaded by seeInfo for the shyj page.
	public List<TAuditRecord> listShrz;
	private String tableName;
	
	// Comma-separated data ids read by back, auditSave and auditJy.
	public String ids;
	
	/**
	 * 有填报权限的用户集合
	 */
	public List<User> users;
	
	/**
	 * 第一个报表的采集任务开始时间
	 */
	public String bstarts;
	
	/**
	 * 采集人yhid
	 */
	public String cjr;
	/**
	 * 操作类型(0:删除，1:正常)
	 */
	public String cztype;
	
	/**
	 * 数据提交所需参数
	 */
	private ResponseData responseData;

	/**
	 * Delete方法
	 */
	public String delete(){
		try{
			if(checks != null && checks.size() > 0){
				// The status lock is skipped in admin mode or maintenance mode; any other caller
				// may delete only rows the service does not report as locked.
				if((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) && (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))){
					List<String> list = entityService.getTreportdataList(checks);
					if(list != null && list.size() > 0){
						// Only the first value the service returns is checked, so one locked row
						// among the selected ones aborts the whole delete with that row's message.
						if("1".equals(String.valueOf(list.get(0)))){
							Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
							return "reload";
						}else if("2".equals(String.valueOf(list.get(0)))){
							Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
							return "reload";
						}else if("4".equals(String.valueOf(list.get(0)))){
							Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
							return "reload";
						}
					}
				}
				// Audit records for the selected ids are removed before the data rows themselves.
				tAuditRecordService.deleteByDataId("treportdata1",checks);
				entityService.delete(checks);
			}
			// The success prompt is also set when checks is null or empty and nothing was deleted.
			Struts2Utils.setPromptInfo("删除成功");
		}catch(Exception e){
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata1Action类delete方法。异常为:"
					+ e.getMessage());
		}
		return "reload";
	}
	
	/**
	 * Input 方法
	 */
	public String input(){
		// The lock applies only to an existing row (id given) outside maintenance mode; entity was
		// loaded by prepareModel from that id.
		if((StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) && !StringUtils.isEmpty(id)){
			if(entity.getStatus() == 1){
				Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
				return "reload";
			}else if(entity.getStatus() == 2){
				Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
				return "reload";
			}else if(entity.getStatus() == 4){
				Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
				return "reload";
			}
		}
		// Any status other than 1, 2 or 4 opens the input form, and save() relies on this INPUT
		// result to mean the row is editable.
		return INPUT;
	}
	/**
	 * 删除退回的数据
	 * @return
	 */
	public String back(){
		try{
			// With cztype the method acts as an ajax call that rewrites every id in ids; without
			// it, the users allowed to fill this table are loaded for the back page.
			if(!StringUtils.isEmpty(cztype)){
				String [] strs = ids.split(",");
				for (String s : strs) {
					Treportdata1 t = entityService.getById(s);
					// cztype is parsed as an integer status; a non-numeric value throws and the
					// catch block renders the error text instead of "0".
					t.setStatus(Integer.parseInt(cztype));
					// When a collector id is given, the row is reassigned to that user, taking
					// their department, marking them as updater and stamping today's date.
					if(!StringUtils.isEmpty(cjr)){
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				// Returning null tells Struts the response was already written by renderText.
				Struts2Utils.renderText("0");
				return null;
				
			}else{
				List<String> list = tReportPermissionsService.getList("treportdata1");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		}catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata1Action类back方法。异常为:"
					+ e.getMessage());
			// Only the ajax mode writes an error body; the page mode logs the error and still
			// shows the back page.
			if(!StringUtils.isEmpty(cztype)){
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	
	/**
	 * 检查该采集表是否已被采集
	 * @return
	 */
	public String checkAddOrCopy(){
		// Any existing row for rwid blocks adding or copying; for example one existing row gives
		// quoteFlag false and a message naming that row's adder and login.
		Boolean quoteFlag = true;
		String msg = "";
		try{
			//检查当前采集表是否已被采集
			List<Treportdata1> list = entityService.getList(rwid);
			if(list != null && list.size() > 0){
				Treportdata1 data = list.get(0);
				String  loginName = data.getAddUser().getLoginName();
				String name = data.getAddUser().getName();
				msg = String.format("该采集表已被%s采集, 账号: %s", name, loginName);
				quoteFlag = false;
			}
		}catch(Exception e){
			quoteFlag = false;
			msg = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata1Action类checkAddOrCopy方法。异常为:"
					+ e.getMessage());
		}
		// The JSON reply carries the flag and message, so the page can decide whether to open the
		// entry form.
		Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg, null));
		return null;
	}

	
	/**
	 * 列表方法
	 */
	public String list(){
		try{
			
			User user= PFWSecurityUtils.getCurrentUser();
			// The session user is reloaded from the user service so that its current fields are
			// used below.
			if(user !=null&&StringUtils.isNotBlank(user.getId())){	
				user= userService.getById(user.getId());
			}
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			bo.setAuditStatus(auditType);
			// Outside admin mode the search is restricted to rows of the current user.
			if(!"admin".equals(jrbs)){
				bo.setUserId(user.getId());
			}
			bo.setTableName("Treportdata1");
			// The search object names the table and its column count, and these two values are
			// passed to entityService together.
			bo.setColumnNumber(19);
			// When the request did not choose a sort order, rows are sorted by id ascending.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			
			//为机构维护调出方法
			if("JGWH".equals(JGWH)){   
				// Maintenance mode uses its own query, without the audit flag, status filter or
				// department list.
				page = entityService.findReportDate1(bo);
			}else{
				String bs = "0";
				String yiWei="";
				//当前用户所部门所拥有的报表权限
				List<String> listDepid=tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				// jrbs maps to the search flag: none or unknown gives 0, sjck 2, bmsh 1, xxsh 3,
				// jgck 5, admin 5.
				if(StringUtils.isNotEmpty(jrbs)){
					JGWH=null;
					if("sjck".equals(jrbs)){//数据查看 所有部门	
						bs="2";
					}else if("bmsh".equals(jrbs)){//请求为院系审核
						bs = "1";
						// A department auditor with no permitted departments gets the page without
						// any search.
						if (listDepid.isEmpty()) {
							return SUCCESS;
						}
						// For a department auditor asking for audited rows (auditType 2), statuses
						// 2, 3, 4 and 5 are all searched.
						if("2".equals(auditType)){//封装需要审核的 状态
							yiWei = "2,3,4,5";
						}
					}else if("xxsh".equals(jrbs)){//请求为学校审核
						bs = "3";
						if("4".equals(auditType)){
							// For the school audit, auditType 4 widens the search to statuses 4
							// and 5.
							yiWei = "4,5";
						}
					}else if("jgck".equals(jrbs)){//数据查看 所有部门	
						bs="5";
					}else if("admin".equals(jrbs)){//管理员删除用
						// Admin mode searches every status from 0 to 5.
						yiWei = "0,1,2,3,4,5";
						bs="5";
					}
				}
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				bo.setDepIdList(listDepid);
				page = entityService.findReportDate(bo);
			}
			
			
			// 将会话中的提示信息放入request对象中
			String proStr =  (String) Struts2Utils.getSession().getAttribute("promptInfo");
			if(StringUtils.isNotEmpty(proStr))
				 Struts2Utils.getRequest().setAttribute("promptInfo",Struts2Utils.getSession().getAttribute("promptInfo"));
			
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata1Action类list方法。异常为:"
					+ e.getMessage());
		}
		// The prompt is cleared after the try block, so it is dropped even when the search failed.
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return SUCCESS;
			
	}
	
	/**
	 * prepareModel
	 */
	protected void prepareModel() {
		// An empty id gives a fresh entity for a new row; otherwise the stored row is loaded and
		// bound parameters are applied to it.
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata1();
		}
	}
	
	/**
	 * 保存方法
	 */
	public String save(){
		try{
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user= PFWSecurityUtils.getCurrentUser();
			// The user is reloaded only when the session copy has no department, because new rows
			// take the user's department.
			if(user !=null&&StringUtils.isNotBlank(user.getId())&&(user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId()))){	
				user= userService.getById(user.getId());
			}
			
			// isAudit is asked using the task and report ids of the entity itself.
			String shlxflag=tReportAuditService.isAudit(entity.getTaskId().getId(), entity.getReportId().getId());
			//判断按钮是保存还是提交
			if (!StringUtils.isEmpty(btname)) {
				// btname "1" means save as draft with status 0; any other non-empty value submits,
				// giving 4 when the flag is "1" and 1 otherwise; an empty btname leaves the status
				// unchanged.
				if("1".equals(btname)){
					entity.setStatus(0);
				}else{
					if(StringUtils.isNotBlank(shlxflag)&& "1".equals(shlxflag)){
						entity.setStatus(4);
					}else{
						entity.setStatus(1);
					}
				}
			}
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			Boolean isSave = true;
			if(!StringUtils.isEmpty(id)){
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			}else{
				// A new row is refused if any row already exists for this task, so each task holds
				// at most one row.
				List<Treportdata1> list = entityService.getList(rwid);
				if(list.size() > 0){
					Struts2Utils.setPromptInfo("该采集表已被采集!");
					isSave = false;
				}else{
					entity.setAddUser(user);
					entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					entityService.save(entity);
				}
				
			}
			if(isSave){
				// Any btname other than "1", including an empty one, reports a successful submit.
				if("1".equals(btname)){
					Struts2Utils.setPromptInfo("保存成功!");
				}else{
					Struts2Utils.setPromptInfo("提交成功!");
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata1Action类save方法。异常为:"
					+ e.getMessage());
		}
		return "reload";
	}
	
	/**
	 * 提交所选数据为已提交
	 * @return
	 */
	public String commit(){
		try{
			String shlxflag=tReportAuditService.isAudit(rwid, bbid);
			//根据是否需要审核确定提交后的状态
			if(shlxflag!=null && Integer.parseInt(shlxflag)>0){
				shlxflag="4";
			}else{
				shlxflag="1";
			}
			if(checks != null && checks.size() > 0){
				List<String> dataList = entityService.findDataList(checks);
				// Any value returned means some selected row cannot be submitted, and the whole
				// batch is stopped; the message follows the first value, with anything other than
				// 1, 2 or 4 reported as incomplete data.
				if(dataList != null && dataList.size() > 0){
					if("1".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					}else if("2".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					}else if("4".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					}else{
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}
				// All selected rows get the computed status string in one service call.
				entityService.submitData(shlxflag,checks);
			}
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata1Action类commit方法。异常为:"
					+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	/**
	 * 删除全部数据
	 * @return
	 */
	public String deleteAll(){
		String quoteFlag;
		try{
			User user= PFWSecurityUtils.getCurrentUser();
			// Audit records of this table for the task and current user are removed before the
			// data rows; the count of deleted data rows picks the message.
			tAuditRecordService.deleteAudits("Treportdata1", rwid, user.getId());
			int i = entityService.deleteAll(rwid, user.getId());
			if(i > 0){
				quoteFlag = "全部删除成功！";
			}else{
				quoteFlag = "没有数据可删除。";
			}
		}catch(Exception e){
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata1Action类deleteAll方法。异常为:"
					+ e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	/**
	 * 查看 审核意见
	 * @return
	 */
	public String seeInfo(){
		try{
			// Loads the audit history of the row given by id for the audit opinion page.
			listShrz = tAuditRecordService.getList(id);
		}catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata1Action类seeInfo方法。异常为:"
					+ e.getMessage());
		}
		return "shyj";
	}
	
	/**
	 * 审核保存
	 * @return
	 */
	public String auditSave(){
		System.out.println(jrbs+"----------------------------------"+ids+"--------------------"+status+"------------"+remark);
		User user= PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// ids are filtered by audit stage: a department audit (bmsh) keeps rows with status 1, a
		// school audit (xxsh) keeps rows with status 2, and any other jrbs keeps none.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
			for (String str : listid) {
				entity=entityService.getById(str);
				if("bmsh".equals(jrbs)){
					if(entity.getStatus()==1){
						checks.add(str);
					}
				}
				if("xxsh".equals(jrbs)){
					if(entity.getStatus()==2){
						checks.add(str);
					}
				}
			}
		try {
			if (checks != null && checks.size() > 0) {
				// 根据记录id修改审核状态
				entityService.updateAuditStatus("treportdata1", status, checks);	

				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata1");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					if("bmsh".equals(jrbs)){
						// The audit record is tagged "1" for a department audit and "0" for a
						// school audit, together with the remark, the new status, the auditor and
						// today's date.
						tAuditRecord.setChkflag("1");
					}else if("xxsh".equals(jrbs)){
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(remark);
					tAuditRecord.setStatus(status);
					list.add(tAuditRecord);
				}
				tAuditRecordService.batchSave(list);
			}
			// "0" is rendered as success even when no id passed the filter and nothing was
			// changed.
			quoteFlag = "0";
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata1Action类auditsave方法。异常为:"
					+ e.getMessage());
			quoteFlag = "系统出错，请联系管理员。";
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	
	/*
	 * 检验所选审核项中是否有已审核数据
	 */
	public void auditJy(){
		try{
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
				entity=entityService.getById(str);
				if("bmsh".equals(jrbs)){
					if(entity.getStatus()==1){
						checks.add(str);
					}
				}
				if("xxsh".equals(jrbs)){
					if(entity.getStatus()==2){
						checks.add(str);
					}
				}
			}
			// Uses the same stage filter as auditSave; for example ids "a,b,c" under bmsh with a
			// and b at status 1 and c at status 2 keep two of three, so "1" is rendered to warn
			// that some are already audited.
			if(checks.size() == listid.size()){ //没有
				Struts2Utils.renderText("0");
			}else{//有
				Struts2Utils.renderText("1");
			}
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata1Action类auditJy方法。异常为:"
					+ e.getMessage());
		}
	}
	
	/**
	 *	审核 
	 *
	 */
	public String audit() throws Exception{
		// The audit page reads auditFlag: gzz for a school audit, bm for a department audit, and
		// it is left unchanged for any other entry mode.
		if("xxsh".equals(jrbs)){
			auditFlag="gzz";
		}else if("bmsh".equals(jrbs)){
			auditFlag="bm";
		}
		return "audit";
	}
	/**
	 *	直接查看 /管理端
	 *
	 */
	public String zjck(){
		try {
			// The school is loaded for the page header, and rows are queried by report, task and
			// add date without any user or department filter.
			tSchool = tSchoolService.getById();
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = entityService.findReportDate2(page,bbid,rwid,addDate);
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata1Action类zjck方法。异常为:"
					+ e.getMessage());
		}
		return "zjck";
	}
	
	/**
	 * 获取当前登陆管理员所属的学校
	 * @return
	 */
	public String getSchool(){
		try {
			tSchool = tSchoolService.getById();
			// A LinkedHashMap keeps the keys in this order in the JSON; when no school is found,
			// an empty object is rendered.
			Map<String, String> resultMap = new LinkedHashMap<String, String>();
			if(tSchool != null){
				resultMap.put("province", tSchool.getProvince());
				resultMap.put("city", tSchool.getCity());
				resultMap.put("county", tSchool.getCounty());
				resultMap.put("schoolName", tSchool.getSchoolName());
				resultMap.put("schoolCode", tSchool.getSchoolCode());
				resultMap.put("userType", tSchool.getUserType());
				resultMap.put("schoolStyle", tSchool.getSchoolStyle());
				resultMap.put("superiorDepartments", tSchool.getSuperiorDepartments());
				resultMap.put("legalName", tSchool.getLegalName());
				resultMap.put("schoolBelongs", tSchool.getSchoolBelongs());
			}
			Struts2Utils.renderJson(resultMap);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata1Action类getSchool方法。异常为:"
					+ e.getMessage(), e);
		}
		return null;
	}
	
	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public List<TAuditRecord> getListShrz() {
		return listShrz;
	}

	public void setListShrz(List<TAuditRecord> listShrz) {
		this.listShrz = listShrz;
	}

	public String getBtname() {
		return btname;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		// The incoming entry mode is passed through checkEntry before it is stored.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAuditFlag() {
		return auditFlag;
	}

	public void setAuditFlag(String auditFlag) {
		this.auditFlag = auditFlag;
	}

	public String getJGWH() {
		return JGWH;
	}

	public void setJGWH(String jGWH) {
		// A value is stored only when isMaintenanceEntry accepts it; otherwise JGWH becomes null,
		// which keeps the status locks and the normal list query.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}
	public String getRwid() {
		return rwid;
	}
	public void setRwid(String rwid) {
		this.rwid = rwid;
	}

	public String getBbid() {
		return bbid;
	}

	public void setBbid(String bbid) {
		this.bbid = bbid;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
}
