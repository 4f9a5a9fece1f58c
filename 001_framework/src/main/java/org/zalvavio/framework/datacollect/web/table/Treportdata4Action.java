/*
 * Struts2 action that handles one collected report table: listing its rows by role, editing,
 * saving and submitting, deleting, sending rows back, and recording audits. Request parameters
 * reach the action through setters and public fields. prepareModel loads or creates the entity
 * before input and save, and save reuses input's status guard. Most actions store a prompt in the
 * session and return "reload", which redirects to the list. list copies that prompt onto the
 * request and then removes it, so it shows once. Row status drives every guard: from the prompts,
 * 0 is saved, 1 is under check, 2 is department-passed and 4 is school-passed.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata4;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.table.Treportdata4Service;
import org.zalvavio.framework.datacollect.web.vo.ResponseData;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
	// The redirect carries bbid, rwid, JGWH, jrbs and the page size, so the list re-runs with the
	// same filters and role after each change.
	@Result(name="reload", location="treportdata4.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type="redirect"),
    @Result(name="success", location="/datacollect/table/Treportdata4Action-list.ftl", type="freemarker"),
    @Result(name="zjck", location="/datacollect/table/zjck/Treportdata4Action-list.ftl", type="freemarker"),
    @Result(name="back", location="/datacollect/table/zjck/back.ftl", type="freemarker"),
    @Result(name="shyj", location="/datacollect/table/bbcjsjtb-shyj.ftl", type="freemarker"),
    @Result(name="audit", location="/datacollect/bbcjsjsh-audit.ftl", type="freemarker"),
    @Result(name="input", location="/datacollect/table/Treportdata4Action-input.ftl", type="freemarker")
})

public class Treportdata4Action extends CrudActionSupport<Treportdata4> {

	private static final long serialVersionUID = 4094308446177240351L;
	
	@Autowired
    private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private  TAuditRecordService tAuditRecordService;
	@Autowired
    protected Treportdata4Service entityService;
	@Autowired
    protected TReportService reportService;
	@Autowired
    protected UserService userService;
	@Autowired
	private TReportAuditService tReportAuditService;
	@Autowired
	protected TSchoolService tSchoolService;
	@Autowired
    private TReportPermissionsService tReportPermissionsService;
	
	// Filled only by zjck, for its view.
	public TSchool tSchool;
	private String addDate;
	private String auditType;//审核类型
	private String auditFlag;//审核标识：bm-部门审核，gzz-学校审核
	// The setter keeps the value only when PFWSecurityUtils.isMaintenanceEntry accepts it and
	// stores null otherwise; the code compares it to the literal "JGWH".
	protected String JGWH; //为"JGWH"时按机构维护方式查询
	// Passed through PFWSecurityUtils.checkEntry on binding; list, auditSave, auditJy and audit
	// compare it against "sjck", "bmsh", "xxsh", "jgck" and "admin".
	private String jrbs; // 角色标识
	public String remark; // 备注
	
	/**
	 * 审核状态
	 */
	public String status;		
	/** 任务ID */
	public String rwid;
	/** 报表ID */
	public String bbid;
	/**
	 *	判断保存方式，1：保存，其他：提交
	 */
	private String btname;
	// Filled by seeInfo for the "shyj" view.
	public List<TAuditRecord> listShrz;
	
	/** 表名**/
	private String tableName;
	
	/**选中的数据ID，以逗号分隔*/
	public String ids;
	
	/** 有该报表权限的用户列表 */
	public List<User> users;
	
	/** 退回方式 */
	public String bstarts;
	
	/**退回后的采集人用户ID*/
	public String cjr;
	
	/** 退回后设置的状态**/
	public String cztype;
	
	// The status guard is skipped for jrbs "admin" or JGWH "JGWH". Otherwise only the first value
	// returned for the checked ids decides: 1, 2 or 4 blocks the whole delete with a prompt.
	public String delete() {
		try {
			if (checks!=null && checks.size()>0) {
				// 判断是否是部门管理员或管理人员。
				if ((StringUtils.isEmpty(jrbs)|| !"admin".equals(jrbs)) && (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))) {
					List<String> list = entityService.getTreportdataList(checks);
					 // 该数据状态list为正在检测（待检测）、或部门审核通过List,则不能删除。
					if (list!=null && list.size()>0) {
						if("1".equals(String.valueOf(list.get(0)))){
							 // 判断该数据对象是否正在检测
							Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
							return "reload" ;
						}
						if("2".equals(String.valueOf(list.get(0)))){
							 // 判断该数据对象是否已部门检测通过
							Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
							return "reload" ;
						}
						if("4".equals(String.valueOf(list.get(0)))){
							 // 判断该数据对象是否已学校检测通过
							Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
							return "reload" ;
						}
					}
				}
				
				// Audit records for the same ids are removed before the rows, keyed by the
				// lowercase table name.
				this.tAuditRecordService.deleteByDataId("treportdata4", checks);
				entityService.delete(checks);
			}
			// Also reported as success when nothing was checked.
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata4Action类delete方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	
	/**
	 * 项目下收数据退回（支持单个退回和批量退回）
	 * @return
	 */
	public String back() {
		// Has two modes. With cztype it applies the send-back and answers by AJAX text, returning
		// null so no view renders. Without it, it loads the user list for the "back" form.
		try {
			if (!StringUtils.isEmpty(cztype)) {
				//格式为：ids有1个或多个，cjr为1个，cztype为1个，例: 1个ids时：a    2个ids时：a,b
				String[] strs = ids.split(",");//得到所有要退回的ids
				for (String s : strs) {
					Treportdata4 t = entityService.getById(s);
					t.setStatus(Integer.parseInt(cztype));//统一设置其cztype
					if (!StringUtils.isEmpty(cjr)) {
						// When cjr is given, that user becomes adder, updater and owning
						// department, and the update date is reset.
						t.setAddUser(userService.getById(cjr));						//提交人
						t.setDepartment(userService.getById(cjr).getDepartment());	//部门
						t.setUpdateUser(userService.getById(cjr));					//操作人
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));	//操作时间
					}
					this.entityService.update(t);
				}
				//退回成功  返回的值应为String类型
				Struts2Utils.renderText("0");
				return null;
			}else {
				// User ids holding a permission on "treportdata4" are resolved one by one to fill
				// users for the form.
				List<String> list = tReportPermissionsService.getList("treportdata4");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
				return "back";
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata4Action类back方法。异常为:"+e.getMessage());
			// In form mode an error falls through to the "back" view, with users as far as it was
			// built.
			if(!StringUtils.isEmpty(cztype)){
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
		
	}
	
	/**
	 * 验证该表是否被采集
	 */
	public String checkAddOrCopy(){
		// At most one row may exist per task: any row for rwid makes the JSON flag false, and the
		// message names the first row's adder.
		Boolean quoteFlag = true;
		String msg = "";
		try{
			List<Treportdata4> list = entityService.getList(rwid);
			//判断如果list有值，则说明已经被采集了
			if (list!=null && list.size()>0) {
				Treportdata4 data = list.get(0);
				String loginName = data.getAddUser().getLoginName();
				String name = data.getAddUser().getName();
				quoteFlag = false;
				msg = String.format("该采集表已被%s采集, 账号: %s", name,loginName);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			quoteFlag = false;
			msg = "系统出错，请联系管理员。";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata4Action类checkAddOrCopy方法。异常为:"+e.getMessage());
		}
		Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg, null));
		return null;
	}
	
	// Relies on prepareModel having loaded entity from id. When editing outside JGWH mode, status
	// 1, 2 or 4 redirects with a prompt; status 0, a new entity, or any other value opens the
	// form.
	public  String input() {
		if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
			// 编辑状态
			if (!StringUtils.isEmpty(id)) {
				if(entity.getStatus() == 1){
					Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
					return "reload";
				}
				if(entity.getStatus() == 2){
					Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
					return "reload";
				}
				if(entity.getStatus() == 4){
					Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
					return "reload";
				}
			}
		}
		return "input";
	}
	
	// JGWH mode uses findReportDate1 with no role flag. Otherwise jrbs picks a query flag and a
	// status list, for example bmsh with auditType "2" gives flag "1" and statuses "2,3,4,5".
	public String list() {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// The session user is reloaded from the service so the id lookup below works on stored
			// data.
			user = userService.getById(user.getId());
			
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(this.rwid);	//任务ID
	        bo.setReportId(this.bbid);	//报表ID
	        bo.setAddDate(this.addDate);	//采集日期
	        bo.setAuditStatus(this.auditType);	//审核类型
	        bo.setUserId(user.getId());			//用户ID
	        bo.setTableName("Treportdata4");	//表名
	        bo.setColumnNumber(12);
	        
			// Defaults to id ascending only when the request set no order.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			if("JGWH".equals(JGWH)){
				page = entityService.findReportDate1(bo);
			}else{

				String bs = "0";	//查询标识
				String yiWei = "";	//已审核的状态列表
				
				//获取用户在该报表下有权限的部门ID
				List<String> listDepid=this.tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),this.bbid);
				// An unknown or empty jrbs keeps flag "0" and an empty status list.
				if(StringUtils.isNotEmpty(jrbs)){
					// Cleared here so getJGWH returns null for the rest of the request.
					JGWH = null;
					
					if("sjck".equals(jrbs)){
						bs = "2";
					}else if("bmsh".equals(jrbs)){  // 部门审核人员
						bs = "1";
						// A department reviewer with no permitted department for this report gets
						// the page as bound, unqueried.
						if (listDepid.isEmpty()) {
							return "success";
						}
						if("2".equals(auditType)){ //已通过
							yiWei = "2,3,4,5";
						}
					}else if("xxsh".equals(jrbs)){  // 学校审核人员
						bs = "3";
						if("4".equals(auditType)){ //已通过
							yiWei = "4,5";
							
						}
					}else if("jgck".equals(jrbs)){
						bs = "5";
					}else if("admin".equals(jrbs)){ // 管理员，查询全部状态
						yiWei = "0,1,2,3,4,5";
						bs = "5";
					}
				}
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				bo.setDepIdList(listDepid);
				page = entityService.findReportDate(bo);
			}
			String proStr = (String) Struts2Utils.getSession()
					.getAttribute("promptInfo");
			if (StringUtils.isNotEmpty(proStr)) {
				Struts2Utils.getRequest().setAttribute("promptInfo",
						Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata4Action类list方法。异常为:"+e.getMessage());
		}
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return "success";
	}

	// An empty id yields a fresh entity, so save creates a row instead of updating one.
	protected void prepareModel() {
		if (!StringUtils.isEmpty(id)) {// 编辑
			entity = entityService.getById(id);
		}else{
			entity = new Treportdata4();
		}
	}

	/**
	 * 预留的校验方法，不做处理。
	 */
	public void ifQc() {}	 
	 
	// Input's guard runs first. Then status comes from btname and the audit mode. A new row is
	// stored only when no row exists for rwid; an existing row gets its update user and date
	// stamped.
	public String save() {
		//判断是否需要新增或保存并提交
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// The session user may lack a department; it is reloaded so the department can be
			// copied onto new rows.
			if (user != null && StringUtils.isNotBlank(user.getId()) && (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId()))) {
				user = this.userService.getById(user.getId());
			}
			// 上报方式，为1时提交后直接置为学校检测通过状态
			String shlxflag = this.tReportAuditService.isAudit(entity.getTaskId().getId(),entity.getReportId().getId());
			// An empty btname leaves the bound status untouched.
			if(!StringUtils.isEmpty(btname)){
				// 判断是保存还是提交。保存则状态置为0，提交则按上报方式置为4或1
				if ("1".equals(btname)){ 
					entity.setStatus(0);
				}
				// 提交的话有上报方式确认状态
				else{
					if(StringUtils.isNotBlank(shlxflag)&&"1".equals(shlxflag)){
						entity.setStatus(4);
					}
					else{
						entity.setStatus(1);
					}
				}
			}
			// The department is set only when the row is created.
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
		      
			Boolean isSave = true;
			// 判断采集表是否被多个人采集
			if(StringUtils.isNotEmpty(id)){
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			}else{
				// This check uses the rwid request parameter, not the entity's task id.
				List<Treportdata4> tList = entityService.getList(rwid);
				if(tList.size() > 0){
					Struts2Utils.setPromptInfo("该采集表已被采集!");
					isSave = false;
				}else{
					entity.setAddUser(user);
					entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					entityService.save(entity);
				}
			}

			// When isSave is false, the "already collected" prompt set above stands.
			if(isSave){
				if("1".equals(btname)){
					Struts2Utils.setPromptInfo("保存成功!");
				} else {
					Struts2Utils.setPromptInfo("提交成功!");
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata4Action类save方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
	
	/**
	 * 批量提交
	 */
	public String commit() {
		// Unlike save, any positive audit mode maps to status 4: "2" gives 4 here, null gives 1,
		// and non-numeric text throws and is caught below.
		try {
			String shlxflag = this.tReportAuditService.isAudit(rwid, bbid);
			if (shlxflag!=null && Integer.parseInt(shlxflag)>0) {
				shlxflag = "4";
			}else {
				shlxflag = "1";
			}
			// 选中数据
			if (checks!=null && checks.size()>0) {
				// Any returned value blocks the whole batch. The first value chooses the prompt,
				// and any value other than 1, 2 or 4 reports incomplete data.
				List<String> dataList = this.entityService.findDataList(checks);
				if (dataList!=null && dataList.size()>0) {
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
				this.entityService.submitData(shlxflag, checks);
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata4Action类commit方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		
		// Also shown when nothing was checked.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}

	// Removes this user's audit records and rows for task rwid. The count of deleted rows picks
	// the message, so 0 reports that there is nothing to delete.
	public String deleteAll() {
		String quoteFlag;
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			tAuditRecordService.deleteAudits("Treportdata4", rwid, user.getId());
			int i = entityService.deleteAll(rwid,user.getId());
			if (i>0) {
				quoteFlag = "全部删除成功！";
			}else {
				quoteFlag = "没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata4Action类deleteAll方法。异常为:"+e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	/** 查看审核记录 **/
	public String seeInfo() {
		try {
			this.listShrz = this.tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata4Action类seeInfo方法。异常为:"+e.getMessage());
		}
		return "shyj";
	}
	
	/**
	 * 审核确认和重审
	 * @return
	 */
	public String auditSave() {
		// Only ids whose status fits the role are kept: bmsh needs 1 and xxsh needs 2. Others are
		// dropped silently, and the entity field is overwritten on each lookup.
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		//选中的数据ID
		List<String> listid = Arrays.asList(ids.split(","));
		
		checks=new ArrayList<String>();
		for (String str : listid) {
			// 判断数据状态是否符合要求
			entity = entityService.getById(str);
			if ("bmsh".equals(jrbs) && entity.getStatus()==1) {
				checks.add(str);
			}
			if ("xxsh".equals(jrbs) && entity.getStatus()==2) {
				checks.add(str);
			}
		}		
		try {	
			if(checks!=null&&checks.size()>0){
				// 修改记录主表的状态
				this.entityService.updateAuditStatus("treportdata4",status, checks);
				// 新增审核记录
				List<TAuditRecord> list=new ArrayList<TAuditRecord>();
				// One audit record per kept id, stamped with the current user and date; chkflag is
				// "1" for bmsh and "0" for xxsh.
				for(String reportId:checks){
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata4");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					if ("bmsh".equals(jrbs)) {
						tAuditRecord.setChkflag("1");
					}else if ("xxsh".equals(jrbs)) {
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(remark);
					tAuditRecord.setStatus(status);
					list.add(tAuditRecord);
				}
				this.tAuditRecordService.batchSave(list);
			}
			// "0" is also rendered when no id passed the filter.
			quoteFlag = "0";
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata4Action类auditSave方法。异常为:"+e.getMessage());			
			quoteFlag = "系统出错，请联系管理员。";
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	
	/**
	 * 核查审核(是否可采取操作)
	 */
	public void auditJy() {
		try {
			//选中的数据ID
			List<String> listid = Arrays.asList(ids.split(","));
			
			checks=new ArrayList<String>();
			for (String str : listid) {
				// 判断数据状态是否符合要求
				entity = entityService.getById(str);
				if ("bmsh".equals(jrbs) && entity.getStatus()==1) {
					checks.add(str);
				}
				if ("xxsh".equals(jrbs) && entity.getStatus()==2) {
					checks.add(str);
				}
			}	
			
			if (checks.size() == listid.size()) {
				Struts2Utils.renderText("0");
			}else {
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata4Action类auditJy方法。异常为:"+e.getMessage());
		}
	}
	
	/**
	 * 审核
	 * @return
	 * @throws Exception
	 */
	public String audit() throws Exception {
		// Maps the role to the flag the audit view reads; any other role leaves the bound
		// auditFlag.
		if("xxsh".equals(jrbs)){
			auditFlag = "gzz";
		}else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm";
		}
		return "audit";
	}
	
	/**
	 * 查询学校信息及报表数据
	 * @return
	 */
	public String zjck() {
		// Loads the school through the no-argument getById, then pages the report data by bbid,
		// rwid and addDate, defaulting to id ascending.
		try {
			this.tSchool = tSchoolService.getById();
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
		    page=this.entityService.findReportDate2(page,this.bbid,this.rwid,this.addDate);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata4Action类zjck方法。异常为:"+e.getMessage());
		}
		return "zjck";
	}
	
	public String getAuditType() {
		return auditType;
	}
	public void setAuditType(String auditType) {
		this.auditType = auditType;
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
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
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
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

}
