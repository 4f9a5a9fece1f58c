/*
 * Handles web requests for collected rows of report table 60 (Treportdata60): listing, editing,
 * deleting, submitting, recalling and auditing them. Struts binds request parameters such as rwid,
 * bbid, JGWH, jrbs, ids and checks into fields before each action method runs, and prepareModel
 * loads or creates the entity from id. Row status drives every rule: 0 is a draft, 1 is being
 * checked, 2 has passed the department check and 4 has passed the school check, going by the
 * prompt texts. Most actions put a prompt into the session and return "reload", and list shows
 * that prompt once and then clears it.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata60;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.table.Treportdata60Service;
import org.zalvavio.framework.datacollect.web.vo.ResponseData;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The reload redirect rebuilds the list URL from bbid, rwid, JGWH, jrbs and the page size, so
 * these fields must still hold the caller's values when an action returns "reload".
 */
@Results({@Result(name="reload",location="treportdata60.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}",type="redirect"),
	@Result(name="success",location="/datacollect/table/Treportdata60Action-list.ftl",type="freemarker"),
	@Result(name="zjck",location="/datacollect/table/zjck/Treportdata60Action-list.ftl",type="freemarker"),
	@Result(name="shyj",location="/datacollect/table/bbcjsjtb-shyj.ftl",type="freemarker"),
	@Result(name="back",location="/datacollect/table/zjck/back.ftl",type="freemarker"),
	@Result(name="audit",location="/datacollect/bbcjsjsh-audit.ftl",type="freemarker"),
	@Result(name="input",location="/datacollect/table/Treportdata60Action-input.ftl",type="freemarker")})
public class Treportdata60Action extends  CrudActionSupport<Treportdata60>{
	private static final long serialVersionUID = -6908154310620198515L;
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;

    @Autowired
    protected Treportdata60Service entityService;
    @Autowired
    protected TReportService reportService;
    @Autowired
    protected UserService userService;
    @Autowired
    private TReportPermissionsService tReportPermissionsService;
    @Autowired
    private TReportAuditService tReportAuditService;
	// Status filter for list; with jrbs "bmsh" the value "2" widens the search to statuses 2 to 5,
	// and with "xxsh" the value "4" widens it to 4 and 5.
	private String auditType;
	private String schoolId;
	public TSchool tSchool;
	@Autowired
	protected TSchoolService tSchoolService;
	/** 机构填报标识*/
	protected String JGWH;
	/** 节点标识*/
	public String jrbs; 
	// Audit comment copied into every TAuditRecord that auditSave writes.
	public String remark;
	// Target status that auditSave applies to the accepted rows; it is also stored on their audit
	// records.
	public String status;
	/**添加日期*/
	private String addDate;
	/**审核标识*/
	private  String auditFlag;
	/**任务id*/
    public String rwid;
    /**填报id*/
    public String bbid;
    /**按钮标识，"1"为保存*/
	private String btname;
	/**审核的情况*/
	public List<TAuditRecord> listShrz;
	/** 数据主键*/
	public String ids;
	/**返回撤回人员*/
	public List<User> users;
	/**记录当前任务开始日期*/
	public String bstarts;
	/** 创建人员ID */
	public String cjr;
	/**撤回后的状态*/
	public String cztype;
	// Exposed only through its getter and setter; no action method in this class reads it.
	private String tableName;
	
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	// Deletes the rows in checks and their audit records; the status guard is skipped for jrbs
	// "admin" or when JGWH is "JGWH".
	public String delete(){
		try {
			if(checks != null && checks.size() > 0){
			    // Double negation: the guard runs unless jrbs is exactly "admin".
			    if(!(!StringUtils.isEmpty(jrbs) && "admin".equals(jrbs))){
					if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
						List<String> list = entityService.getTreportdataList(checks);
						if (list != null && list.size() > 0) {
							// Only the first value returned by the service is examined; for
							// example a result of ["2"] stops the whole delete with the
							// department-passed message, even if other selected rows are drafts.
							if ("1".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
								return "reload";
							} else if ("2".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
								return "reload";
							}else if ("4".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
								return "reload";
							}
						}

					}
			    }
				// Audit records go first, under the lowercase table name, so no record is left
				// pointing at a deleted row.
				tAuditRecordService.deleteByDataId("treportdata60",checks);
				entityService.delete(checks);
			}
			// The success prompt is also set when checks is empty and nothing was deleted.
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			e.printStackTrace();
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata60Action类delete方法。异常为:"+e.getMessage());
			
		}
		return "reload";
	}

	
	// Works in two modes. With cztype set, it writes that status to each comma-separated id and
	// answers with plain text "0". Without it, it fills users from the report's permission list
	// and shows the back view.
	public String back(){
		try {
			if(!StringUtils.isEmpty(cztype)){
				String [] strs = ids.split(",");
				for(String s:strs){
					Treportdata60 t = entityService.getById(s);
					// cztype must parse as an integer; otherwise the exception is logged and the
					// error text is rendered instead of "0".
					t.setStatus(Integer.parseInt(cztype));
					// When cjr is given, the recalled row is handed to that user: creator, updater
					// and department are all taken from that user.
					if(!StringUtils.isEmpty(cjr)){
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				Struts2Utils.renderText("0");
				return null;
			}else{
				List<String> list = tReportPermissionsService.getList("treportdata60");
				users = new ArrayList<User>();
				for(int i = 0 ;i < list.size(); i++){
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata60Action类back方法。异常为:"+e.getMessage());
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}

    // Rejects editing a stored row whose status is 1, 2 or 4; new rows (empty id) and maintenance
    // entries (JGWH equal to "JGWH") are always let through to the form.
    public String input(){
    	if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
			if(!StringUtils.isEmpty(id)){
				if(entity.getStatus() == 1 ){
					Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
					return "reload";
				}else if( entity.getStatus() == 2){
					Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
					return "reload";
				}
				else if( entity.getStatus() == 4){
					Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
					return "reload";
				}
			}
		}
		return "input";
    }
    /**
    * 检查是否可以采集
    */
    public String checkAddOrCopy() {
		// Each task allows a single collected row, so any existing row for rwid blocks a new one;
		// the JSON reply names that row's creator and login name.
		Boolean quoteFlag = true;
		try {
			List<Treportdata60> list = entityService.getList(rwid);
			if(list != null && list.size() > 0 ){
				Treportdata60 data = list.get(0);
				String loginName = data.getAddUser().getLoginName();
				String name = data.getAddUser().getName();
				quoteFlag = false;
				msg = String.format("该采集表已被%s采集, 账号: %s", name, loginName);
			}
		} catch (Exception e) {
			quoteFlag = false;
			msg = "系统出错，请联系管理员。";
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在"
							+ Treportdata60Action.class.getSimpleName()
							+ "类" + "checkAddOrCopy" + "方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils
				.renderJson(ResponseData.build(quoteFlag, null, msg, null));
		return null;
	}
	public void ifQc(){
	}
	
	// Builds the search for the list page. The maintenance entry uses findReportDate1; every other
	// entry derives a flag and a status filter from jrbs.
	public String list(){
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// The session user is reloaded from the service so that its stored fields are current
			// before its id is used.
			if(user != null && StringUtils.isNotBlank(user.getId())){
				user = userService.getById(user.getId());
			}
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			bo.setAuditStatus(auditType);
			bo.setUserId(user.getId());
			bo.setTableName("Treportdata60");
			// The table name and column count 14 tell the shared search which table to query.
			bo.setColumnNumber(14);
			// Sorting falls back to ascending id when the request gave no order.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			if ("JGWH".equals(JGWH)) {
				page = entityService.findReportDate1(bo);
            } else {
				String bs = "0";
				String yiWei = "";
				List<String> listDepid = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),bbid);
				if(StringUtils.isNotEmpty(jrbs)){
					// Any jrbs value clears JGWH, so the reload URL carries an empty JGWH
					// afterwards.
					JGWH = null;
					if("sjck".equals(jrbs)){
						bs = "2";
					}else if("bmsh".equals(jrbs)){
						bs = "1";
						// A department reviewer with no department permission for this report gets
						// the page without a search; this return also skips clearing the session
						// prompt at the end.
						if(listDepid.isEmpty()){
							return "success";
						}
						// Example: jrbs "bmsh" with auditType "2" gives flag "1" and search
						// statuses "2,3,4,5"; with any other auditType the status filter stays
						// empty.
						if("2".equals(auditType)){
							yiWei = "2,3,4,5";
						}
					}else if("xxsh".equals(jrbs)){
						bs = "3";
						if("4".equals(auditType)){
							yiWei = "4,5";
						}
					}else if("jgck".equals(jrbs)){
						bs = "5";
					}else if("admin".equals(jrbs)){
						// Admin sees every status from 0 to 5 under flag "5", the same flag as
						// "jgck".
						yiWei = "0,1,2,3,4,5";
						bs = "5";
					}
				}
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				bo.setDepIdList(listDepid);
				page = entityService.findReportDate(bo);
			}
			
			// The session prompt set by the redirecting action is copied into the request and then
			// removed below, so it shows only once.
			String proStr = (String)Struts2Utils.getSession().getAttribute("promptInfo");
			if(StringUtils.isNotEmpty(proStr)){
				Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata60Action类list方法。异常为:"+e.getMessage());
		}
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return "success";
	}

	@Override
	protected void prepareModel() {
		// An empty id means a new row; otherwise the stored row is loaded for editing or checking.
		if(!StringUtils.isEmpty(id)){
			this.entity = entityService.getById(id);
		}else{
			this.entity = new Treportdata60();
		}
	}
	public String save(){
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// The session user is reloaded only when its department is missing, because a new row
			// takes that department.
			if(user != null && StringUtils.isNotBlank(user.getId()) && (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId()))){
				user =userService.getById(user.getId());
			}
			// The audit type is looked up from the entity's task and report, so both must be bound
			// on the entity.
			String shlxflag = tReportAuditService.isAudit(entity.getTaskId().getId(),entity.getReportId().getId());
			if(!StringUtils.isEmpty(btname)){
				// btname "1" keeps the row as a draft (0). Any other non-empty value submits it: 4
				// when the audit type is "1", otherwise 1. An empty btname leaves the status as
				// bound.
				if("1".equals(btname)){
					entity.setStatus(0);
				}else{
					if(!StringUtils.isBlank(shlxflag) && "1".equals(shlxflag)){
						entity.setStatus(4);
					}else{
						entity.setStatus(1);
					}
				}
			}
			if(StringUtils.isEmpty(id)){
				entity.setDepartment(user.getDepartment());
			}
			Boolean isSave = true;
			// A non-null result is a validation message; the save stops and the message is shown.
			String checkResult = entityService.check(entity);//校验数据，非空时为提示信息
			if (checkResult != null) {
				Struts2Utils.setPromptInfo(checkResult);
				isSave = false;
				return "reload";
			}
			
			if(StringUtils.isNotEmpty(id)){
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			}else{
				// An insert is refused when the task already has a row, which keeps one row per
				// task.
				if(entityService.getList(rwid).size() >0){
					Struts2Utils.setPromptInfo("该采集表已被采集!");
					isSave = false;
				}else{
					entity.setAddUser(user);
					entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					entityService.save(entity);
				}
			}
			if(isSave){
				// The prompt follows btname, not the resulting status.
				if("1".equals(btname)){
					Struts2Utils.setPromptInfo("保存成功!");
				}else{
					Struts2Utils.setPromptInfo("提交成功!");
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata60Action类save方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
	/**
	 * 提交选中的数据
	 * @return
	 */
	public String commit(){
		try {
			// Any positive audit type submits straight to status "4"; zero, a negative value or
			// null gives "1". For example "2" gives "4". A non-numeric value throws and is
			// reported as a system error.
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			if(shlxflag != null && Integer.parseInt(shlxflag) > 0){
				shlxflag = "4";
			}else{
				shlxflag = "1";
			}
			if(checks != null && checks.size() > 0){
				// A non-empty result means some selected row may not be submitted; only its first
				// value picks the message, and the whole batch is refused.
				List<String> dataList= entityService.findDataList(checks);
				if(dataList != null && dataList.size() > 0){
					if("1".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					}else if("2".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					}
					else if("4".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					}
					else{
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					
					return "reload";
				}else{
					entityService.submitData(shlxflag,checks);
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata60Action类commit方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// The success prompt also appears when checks was empty.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	

	// Removes every row of task rwid created by the current user, with their audit records first;
	// the returned count chooses the prompt.
	public String deleteAll(){
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			tAuditRecordService.deleteAudits("Treportdata60",rwid,user.getId());
			int i = entityService.deleteAll(rwid,user.getId());
			if(i > 0){
				quoteFlag = "全部删除成功！";
			}else{
				quoteFlag = "没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata60Action类deleteAll方法。异常为:"+e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	
	}
	/**
	 * 查看审核原因
	 * @return
	 */
	public String seeInfo(){
		try {
			// id here is the data row whose audit history is shown.
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata60Action类seeInfo方法。异常为:"+e.getMessage());
		}
		return "shyj";
	}


	// Records an audit decision for the comma-separated ids and answers in plain text ("0" on
	// success).
	public String auditSave(){
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		List<String> listid = Arrays.asList(this.ids.split(",")); 
		checks = new ArrayList<String>();
		// Only rows at the right stage are kept: status 1 for department review (bmsh) and status
		// 2 for school review (xxsh). Other ids are dropped silently; entity ends up holding the
		// last row loaded.
		for(String str : listid){
			entity = entityService.getById(str);
			if("bmsh".equals(jrbs) && entity.getStatus() == 1){
				checks.add(str);
			}
			if("xxsh".equals(jrbs) && entity.getStatus() == 2){
				checks.add(str);
			}
		}
		
		try {
			// When no id qualifies, no status or record is written, yet the reply is still "0".
			if(checks != null && checks.size() > 0){
				//更新审核状态
				entityService.updateAuditStatus("treportdata60",status,checks);
				//插入审核信息表
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for(String reportId : checks){
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata60");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// chkflag marks the level of the decision: "1" for department, "0" for school
					// administrator.
					if("bmsh".equals(jrbs)){ //1-部门审核,0-学校管理员审核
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
			quoteFlag = "0";
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata60Action类auditSave方法。异常为:"+e.getMessage());
			quoteFlag = "系统出错，请联系管理员。";
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	
	// Applies the same stage filter as auditSave but changes nothing. It answers "0" only when
	// every id qualifies; for example, ids "a,b" with only "a" at the right stage gives "1".
	public void auditJy(){
		try {
			List<String> listid = Arrays.asList(this.ids.split(",")); 
			checks = new ArrayList<String>();
			for(String str : listid){
				entity = entityService.getById(str);
				if("bmsh".equals(jrbs) && entity.getStatus() == 1){
					checks.add(str);
				}
				if("xxsh".equals(jrbs) && entity.getStatus() == 2){
					checks.add(str);
				}
			}
			if(checks.size() == listid.size()){
				Struts2Utils.renderText("0");
			}else{
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在"+Treportdata60Action.class.getSimpleName()+"类"+"auditJy"+"方法。异常为:"+e.getMessage());
		}
	}

	public String audit() throws Exception {
		// Maps the review entry to the flag the audit view reads: "gzz" for school review, "bm"
		// for department review, and none for other entries.
		if("xxsh".equals(jrbs)){
			auditFlag = "gzz";
		}else if("bmsh".equals(jrbs)){
			auditFlag = "bm";
		}
		return "audit";
	}
	/**
	 * 汇总表
	 * @return
	 */
	public String zjck(){
		try {
			tSchool = tSchoolService.getById();
			if (!page.isOrderBySetted()) {
			   page.setOrderBy("id");
			   page.setOrder("asc");
			}
			page = entityService.findReportDate2(page,bbid,rwid,addDate);
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata60Action类zjck方法。异常为:"+e.getMessage());
		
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

	// The incoming value is passed through checkEntry before being stored, so the branches on jrbs
	// see the checked value.
	public void setJrbs(String jrbs) {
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
	// JGWH is kept only when isMaintenanceEntry accepts it; otherwise it is null, which sends
	// list, delete and input down their normal path.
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
	
	
}
