/*
 * Struts2 action for the records of one collection table, scoped by a task id (rwid) and a report
 * id (bbid): listing, editing, saving, submitting for checking, deleting, sending back, and
 * department or school auditing. Request parameters bind to the public fields and setters, and
 * prepareModel fills entity by id, which input and save then read. The record status drives every
 * gate: 0 saved, 1 under checking, 2 passed by the department, 4 passed by the school. The entry
 * mode jrbs and the maintenance flag JGWH pick which checks and filters apply, and most actions
 * end on "reload" to go back to the list.
 */
package org.zalvavio.framework.datacollect.web.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TAuditRecord;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.table.Treportdata2;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.table.Treportdata2Service;
import org.zalvavio.framework.datacollect.web.vo.ResponseData;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
	// Redirect back to the list; each ${} placeholder reads this action's property, so the list
	// request gets the same report, task, entry mode and page size.
	@Result(name = "reload", type = "redirect", location = "treportdata2.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}"),// 重定向
	@Result(name = "success", type = "freemarker", location = "/datacollect/table/Treportdata2Action-list.ftl"), //采集列表
	@Result(name = "zjck", type = "freemarker", location = "/datacollect/table/zjck/Treportdata2Action-list.ftl"), //总汇列表
	@Result(name = "back", type = "freemarker", location = "/datacollect/table/zjck/back.ftl"), //退回
	@Result(name = "shyj", type = "freemarker", location = "/datacollect/table/bbcjsjtb-shyj.ftl"), //审核意见信息
	@Result(name = "audit", type = "freemarker", location = "/datacollect/bbcjsjsh-audit.ftl"), //审核理由
	@Result(name = "input", type = "freemarker", location = "/datacollect/table/Treportdata2Action-input.ftl") })// 修改、添加 进入页面
public class Treportdata2Action extends CrudActionSupport<Treportdata2> {
	private static final long serialVersionUID = -6908154310620198515L;	
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;// 审核记录	
	@Autowired
	protected Treportdata2Service entityService;
	@Autowired
	protected TReportService reportService;// 报表
	@Autowired
	protected UserService userService;// 用户	
	@Autowired
	private TReportAuditService tReportAuditService;// 报表审核
	@Autowired
	protected TSchoolService tSchoolService;// 学校
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	// Audit status filter for the list; in department entry "2", and in school entry "4", widen
	// the searched statuses.
	private String auditType; // 审核类型
	private String schoolId; // 学校ID
	public TSchool tSchool;// 学校
	protected String JGWH;// 机构维护 是 否
	public String jrbs;// 进入方式
	public String remark;// 审核意见
	public String status;// 审核状态
	private String addDate;// 时间
	// Set by audit(): "gzz" for school audit, "bm" for department audit.
	private String auditFlag;
	public String rwid;// 采集任务id
	public String bbid;// 报表id
	private String btname;// 按钮名称
	public List<TAuditRecord> listShrz;
	private String tableName;
	// Comma-separated record ids, split by back, auditSave and auditJy.
	public String ids;// 退回选中数据
	public List<User> users;// 退回人信息
	public String bstarts;// 检测状态
	public String cjr;// 退回采集人
	// Status number to write when sending records back; when empty, back only loads the user list
	// for the return page.
	public String cztype;// 退回后的状态
	/**
     * 删除采集数据
     *
     * @return
     */
	public String delete() {
		try {
			if (checks != null && checks.size() > 0) {
				// Super administrators and direct maintenance entry skip the status check and may
				// delete any selected record.
				if (StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) {// 如果不是超级管理员
					if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {// 如果不是直接进入机构维护
						// 查询删除数据是否有审核通过的，通过的话不允许删除
						List<String> list = entityService.getTreportdataList(checks);
						if(list!=null && list.size()>0){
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
				}
				// 删除审核记录数据
				tAuditRecordService.deleteByDataId("treportdata2",checks);
				// 删除采集数据
				entityService.delete(checks);
			}			
			// This prompt is also set when no records were selected.
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			// Errors are logged and shown as a prompt; the action still redirects to the list.
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
        	Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") "
                    + "查询报错: " + "在Treportdata2Action类delete方法。异常为:" + e.getMessage());
		}
		return "reload";
	}
	
	/**
	 * 退回
	 * 
	 * @return
	 */
	public String back() {
		try{
		// Two modes: with cztype each id in ids gets that status and "0" is rendered with no view;
		// without it the return page gets its list of users.
		if (!StringUtils.isEmpty(cztype)) {
			String s[] = ids.split(",");
			for (String j : s) {
				Treportdata2 t = entityService.getById(j);
				t.setStatus(Integer.parseInt(cztype));
				// When a collector is given, the record is reassigned to that user and that user's
				// department, and stamped with today's date.
				if (!StringUtils.isEmpty(cjr)) {
					t.setAddUser(userService.getById(cjr));
					t.setDepartment(userService.getById(cjr).getDepartment());
					t.setUpdateUser(userService.getById(cjr));
					t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				}
				entityService.update(t);
			}
			Struts2Utils.renderText("0");
			return null;
		} else {
			// Users holding permissions on this table become the choices shown on the return page.
			List<String> list = tReportPermissionsService.getList("treportdata2");
			users=new ArrayList<User>();
			for (int i=0;i<list.size();i++) {
				users.add(userService.getById(list.get(i)));
			}
		}
		}catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") "
                    + "查询报错: " + "在Treportdata2Action类back方法。异常为:" + e.getMessage());
			// Only the update mode answers with error text; the other mode still opens the return
			// page.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}

	/* (non-Javadoc)
	 * 增加OR修改采集数据方法
	 * @see org.zalvavio.framework.base.web.CrudActionSupport#input()
	 */
	public String input() {
		// With an id, a record under checking (1) or already passed (2 or 4) cannot be edited
		// outside maintenance entry, and the list is reloaded with the reason.
		if (StringUtils.isEmpty(JGWH)||!"JGWH".equals(JGWH)) {// 如果不是直接进入机构维护
			// 查询修改数据是否有审核通过的，通过的话不允许修改
			if(!StringUtils.isEmpty(id)){
				if(entity.getStatus()==1){
					Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
					return "reload";
				}else if(entity.getStatus()==2){
					Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
					return "reload";
				}else if(entity.getStatus()==4){
					Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
					return "reload";
				}
			}
		}
		
		return "input";
	}

	/**
	 * 判断该学校数据是否已经被采集
	 * 被采集无法继续修改和添加
	 */
	public String checkAddOrCopy() {
		// Adding is allowed only when the task has no records yet; otherwise the JSON reply is
		// false with a message naming the first record's collector.
		Boolean quoteFlag = true;
		String msg = "";
		try {
			List<Treportdata2> list = entityService.getList(rwid);// 该任务采集的数据
			if (list != null && list.size() > 0) {
				Treportdata2 data = list.get(0);
				String loginName = data.getAddUser().getLoginName();
				String name = data.getAddUser().getName();
				quoteFlag = false;
				msg = String.format("该采集表已被%s采集, 账号: %s", name, loginName);
			}
		} catch (Exception e) {
			quoteFlag = false;
			msg = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") "
                    + "查询报错: " + "在Treportdata2Action类checkAddOrCopy方法。异常为:" + e.getMessage());
		}

		Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg, null));
		return null;
	}

	public void ifQc() {
	}

	/**
	 * 采集数据列表查询
	 * 
	 * @return
	 */
	public String list() {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// The user is reloaded by id so that its full data is there for the id filters below.
			if(user!=null&&StringUtils.isNotBlank(user.getId())){		
				user=userService.getById(user.getId());		
			}
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);		
			bo.setAuditStatus(auditType);
			// Entry modes other than admin see only the current user's records.
			if(!"admin".equals(jrbs)){			
				bo.setUserId(user.getId());
			}
			bo.setTableName("Treportdata2");	
			// Column count of 17 for the table, used to pad the title columns.
			bo.setColumnNumber(17);//栏目数量,用于标题栏目占位			
			// Default sort is id ascending when the request gave no order.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}		
			
			// Maintenance entry uses its own query, with no department list or status flags.
			if("JGWH".equals(JGWH)){
				page = entityService.findReportDate1(bo);
			}else{
				String bs="0";//状态
				String yiWei="";
				//部门列表
				List<String> listDepid=tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),bbid);
				// Entry mode maps to a flag and searched statuses, e.g. jrbs "bmsh" with auditType
				// "2" gives flag "1" and statuses "2,3,4,5", while "admin" gives flag "5" and
				// statuses "0" through "5"; an unknown mode keeps flag "0" and no statuses.
				if(StringUtils.isNotEmpty(jrbs)){
					JGWH=null;
					if("sjck".equals(jrbs)){
						bs="2";
					}else if("bmsh".equals(jrbs)){
						bs="1";
						// A department auditor with no permitted departments gets the list page
						// with no query run.
						if (listDepid.isEmpty()) {
							return SUCCESS;
						}
						if("2".equals(auditType)){
							yiWei="2,3,4,5";
						}
					}else if("xxsh".equals(jrbs)){
						bs="3";
						if("4".equals(auditType)){
							yiWei="4,5";
						}
					}else if("jgck".equals(jrbs)){
						bs="5";
					}else if("admin".equals(jrbs)){
						yiWei="0,1,2,3,4,5";
						bs="5";
					}
				}	
				
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				bo.setDepIdList(listDepid);
				page=entityService.findReportDate(bo);
				
			}
			// A prompt left in the session is copied to the request; the session copy is removed
			// below, even after an error, so it shows only once.
			String proStr = (String) Struts2Utils.getSession().getAttribute("promptInfo");
			if (StringUtils.isNotEmpty(proStr)) {				
				Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") "
                    + "查询报错: " + "在Treportdata2Action类list方法。异常为:" + e.getMessage());
		}		
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return SUCCESS;
	}

	@Override
	protected void prepareModel() {
		// With an id, the stored record is loaded for editing; without one a blank record is made
		// for adding.
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata2();
		}
	}

	/**
     * 采集数据保存
     *
     * @return
     */
	public String save() {		
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// The user is reloaded only when its department is missing, because new records take
			// the user's department below.
			if (user != null && StringUtils.isNotBlank(user.getId())&& (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId()))) {
				user =  userService.getById(user.getId());
			}	
			
			//判断 是 否进行 部 门 学 校审核 中的 学校审核
			String shlxflag= tReportAuditService.isAudit(entity.getTaskId().getId(),entity.getReportId().getId());
			
			// btname "1" means save as draft (0); any other non-empty value means submit; an empty
			// btname keeps the status as bound from the request.
			if (!StringUtils.isEmpty(btname)) {
				if ("1".equals(btname)) {					
					entity.setStatus(0);//保存
				} else {	
					if(StringUtils.isNotBlank(shlxflag) && "1".equals(shlxflag)){
						entity.setStatus(4);
					}else{
						entity.setStatus(1);//提交
					}					
				}
				
			} 	
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			
			Boolean isSave = true;
			if (StringUtils.isNotEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			} else {
				//判断该采集表是否已被采集
				List<Treportdata2> list = entityService.getList(rwid);
				if (list.size() > 0) {
					Struts2Utils.setPromptInfo("该采集表已被采集!");
					isSave = false;
				} else {
					entity.setAddUser(user);
					entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					entityService.save(entity);
				}
			}
			// The message follows btname, so an empty btname also reports "提交成功".
			if(isSave){
				if ("1".equals(btname)) {				
					Struts2Utils.setPromptInfo("保存成功!");				
				} else {
					Struts2Utils.setPromptInfo("提交成功!");
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") "
                    + "查询报错: " + "在Treportdata2Action类save方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}	

	/**
	 * 提交检测
	 * 
	 * @return
	 */
	public String commit() {
		try {			
			// Any positive number from the audit setting makes submitted records go to 4, e.g. "1"
			// or "2" give "4", while null or "0" give "1"; a non-numeric value fails into the
			// error prompt.
			String shlxflag= tReportAuditService.isAudit(rwid,bbid);
			if(shlxflag!=null && Integer.parseInt(shlxflag)>0){
				shlxflag="4";
			}else{
				shlxflag="1";
			}
			if (checks != null && checks.size() > 0) {
				// 1：正在检测  2：部门检测通过  4：学校检测通过
				List<String> dataList = entityService.findDataList(checks);
				// Any returned row means at least one selected record can't be submitted; the
				// first value picks the message, and a value other than 1, 2 or 4 is reported as
				// incomplete data.
				if(dataList!=null && dataList.size()>0){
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
				entityService.submitData(shlxflag,checks);
			}						
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") "
                    + "查询报错: " + "在Treportdata2Action类commit方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// Also reached when nothing was selected.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	
	/**
	 * 全部删除所有
	 * 
	 */
	public String deleteAll(){
		String quoteFlag;
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			//删除审核记录
			tAuditRecordService.deleteAudits("Treportdata2", rwid, user.getId());
			//删除所有采集数据
			int i = entityService.deleteAll(rwid, user.getId());
			// The count of deleted rows decides the message, so zero reports that there was
			// nothing to delete.
			if (i > 0) {
				quoteFlag = "全部删除成功！";
			}else {
				quoteFlag = "没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") "
                    + "查询报错: " + "在Treportdata2Action类deleteAll方法。异常为:" + e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	/**
	 * 审 核 意 见
	 * 
	 */
	public String seeInfo() {
		try {
			// Audit history of the record given by id, shown on the audit opinion page.
			listShrz= tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") "
                    + "查询报错: " + "在Treportdata2Action类seeInfo方法。异常为:" + e.getMessage());
		}
		return "shyj";
	}
	/*
	 * 审核操作
	 */
	public String auditSave() {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// Only records in the state the current auditor handles are kept: status 1 for department
		// audit, status 2 for school audit; others, and any other entry mode, are dropped
		// silently. This filtering runs outside the try, so a null ids throws out of the action.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		for (String str : listid) {
			entity = entityService.getById(str);
			if ("bmsh".equals(jrbs)) {// 部门审核
				if (entity.getStatus() == 1)
					checks.add(str);
			}
			if ("xxsh".equals(jrbs)) {// 学校审核
				if (entity.getStatus() == 2)
					checks.add(str);
			}
		}
		
		try {
			if (checks != null && checks.size() > 0) {
				// The new status is written to every kept record first, then one audit record per
				// id is built and saved as one batch.
				entityService.updateAuditStatus("treportdata2", status, checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata2");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// 部门审核为1，学校审核为0
					if ("bmsh".equals(jrbs)) {
						tAuditRecord.setChkflag("1");
					}else if("xxsh".equals(jrbs)){
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(remark);
					tAuditRecord.setStatus(status);
					list.add(tAuditRecord);
				}
				tAuditRecordService.batchSave(list);// 插入检测信息
			}
			quoteFlag = "0";
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") "
                    + "查询报错: " + "在Treportdata2Action类auditSave方法。异常为:" + e.getMessage());
			quoteFlag = "系统出错，请联系管理员。";
		}
		// The caller reads "0" for success or the error text.
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}	
	/**
	 * 检 查 数 据 是 否 可 以 检 测
	 */
	public void auditJy() {
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {				
				entity = entityService.getById(str);
				if ("bmsh".equals(jrbs)) {// 部门审核
					if (entity.getStatus() == 1)
						checks.add(str);
				}
				if ("xxsh".equals(jrbs)) {// 学校审核
					if (entity.getStatus() == 2)
						checks.add(str);
				}
			}
			// "0" only when every given id is auditable by this entry mode, e.g. ids "a,b" under
			// department audit with only a at status 1 gives "1"; nothing is rendered on error.
			if (checks.size() == listid.size()) {
				Struts2Utils.renderText("0");
			} else {
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") "
                    + "查询报错: " + "在Treportdata2Action类auditJy方法。异常为:" + e.getMessage());
		}
	}

	/**
	 * 审 核 理 由
	 * 
	 * @return
	 * @throws Exception
	 */
	public String audit() throws Exception {
		// An entry mode other than the two audits leaves auditFlag unchanged.
		if ("xxsh".equals(jrbs)) {// 学校审核
			auditFlag = "gzz";
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm";// 部门审核
		}
		return "audit";
	}

	/**
	 * 总汇列表，根据所选学校参数，显示
	 * 
	 * @return
	 */
	public String zjck() {
		try {			
			// Summary view: the school record plus a page of this report's data for the task and
			// date.
			tSchool = tSchoolService.getById();
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = entityService.findReportDate2(page, bbid, rwid,addDate);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") "
                    + "查询报错: " + "在Treportdata2Action类zjck方法。异常为:" + e.getMessage());
		}
		return "zjck";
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

	public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		// The entry mode is passed through checkEntry before it is kept, so the role checks above
		// only see what that call returns.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getJGWH() {
		return JGWH;
	}

	public void setJGWH(String jGWH) {
		// Only values accepted by isMaintenanceEntry are kept; anything else becomes null, which
		// turns off the maintenance bypasses in delete, input and list.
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

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public List<TAuditRecord> getListShrz() {
		return listShrz;
	}

	public void setListShrz(List<TAuditRecord> listShrz) {
		this.listShrz = listShrz;
	}

	public String getAuditFlag() {
		return auditFlag;
	}

	public void setAuditFlag(String auditFlag) {
		this.auditFlag = auditFlag;
	}

	public String getBtname() {
		return btname;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}


}
