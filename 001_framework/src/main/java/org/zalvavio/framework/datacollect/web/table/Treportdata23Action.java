/*
 * Handles the web requests for one report data table: listing records in several access modes,
 * editing, Excel import, deletion, submission, withdrawal and department or school audit. Most
 * actions read request-bound fields (bbid, rwid, jrbs, JGWH, ids or checks), call
 * Treportdata23Service and related services, set a prompt, and answer with the reload redirect,
 * which re-sends those same fields to the list. Integer record status drives the rules: status 1,
 * 2 and 4 lock a record against editing, deletion and resubmission outside maintenance entry. The
 * audit actions accept only status 1 for bmsh and status 2 for xxsh. Several AJAX-style actions
 * write plain text instead of rendering a template.
 */
package org.zalvavio.framework.datacollect.web.table;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TAuditRecord;
import org.zalvavio.framework.datacollect.domain.table.Treportdata23;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata23Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The reload result redirects to this action's list and re-sends bbid, rwid, JGWH, jrbs and page
 * size, so the user lands on the same filtered view; every other result renders a FreeMarker
 * template.
 */
@Results({
		@Result(name="reload", location="treportdata23.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type="redirect"),
		@Result(name="success", location="/datacollect/table/Treportdata23Action-list.ftl", type="freemarker"),
		@Result(name="zjck", location="/datacollect/table/zjck/Treportdata23Action-list.ftl", type="freemarker"),
		@Result(name="shyj", location="/datacollect/table/bbcjsjtb-shyj.ftl", type="freemarker"),
		@Result(name="back", location="/datacollect/table/zjck/back.ftl", type="freemarker"),
		@Result(name="audit", location="/datacollect/bbcjsjsh-audit.ftl", type="freemarker"),
		@Result(name="input", location="/datacollect/table/Treportdata23Action-input.ftl", type="freemarker"),
		@Result(name="initImp", location="/datacollect/treportdataImpData.ftl", type="freemarker"),
		@Result(name="impDataSuccess", location="/datacollect/imp_data_success.ftl", type="freemarker")
		})
public class Treportdata23Action extends CrudActionSupport<Treportdata23>{

	private static final long serialVersionUID = -3178942190569012582L;
	
	// Supplies the department ids a user may audit for a report; the bmsh list uses them to
	// restrict records.
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	
	// Holds audit history: its rows are deleted together with data rows, read by seeInfo and
	// created by auditSave.
	@Autowired
	private TAuditRecordService tAuditRecordService;
	
	// 数据Service
	@Autowired
	protected Treportdata23Service entityService;
	
	// 报表Service
	@Autowired
	protected TReportService reportService;
	
	// 人员Service
	@Autowired
	protected UserService userService;
	
	// 任务Service
	@Autowired
	protected TTaskService taskService;
	
	// Its isAudit answer decides whether submitted records go to status 4 or 1 in save and commit.
	@Autowired
	private TReportAuditService tReportAuditService;	
	
	// Gives the user ids offered on the back page for this table name.
	@Autowired
	private TReportPermissionsService tReportPermissionsService;	
	// Status filter from the list page: parsed with Integer.parseInt for sjtb and sjck, while for
	// bmsh only "2" and for xxsh only "4" switch to the already-checked records.
	private String auditType;
	
	/*----案例专属----*/
	// 填报日期
	private String addDate;
	
	// 院系(部门)名称
	private String depName;
	
	// 编号或名称
	private String numOrName;
	
	// 专业代码或名称
	private String majorCodeOrName;
	
	// 课程类别
	private String courseType;
	
	// 课程名称
	private String courseName;
	
	// 全英文教学课程
	private String inClassTeaching;
	
	// 是否共同开课
	private String parallelClass;
	
	// 汇总的数据
	private List<String> hzList;
	
	// These form values are passed in this order, together with rwid, to entityService.getList by
	// ifQc for the duplicate check.
	private String value2;
	
	private String value6;
	
	private String value7;
	
	private String value5;
	
	private String value4;
	
	private String value17;
	
	private String value18;
	/*----案例专属结束----*/
	
	protected String JGWH;
	
	// sjtb:数据填报 sjck:数据查看 bmsh:部门审核 xxsh:学校审核
	private String jrbs;
	
	// 审核时填入的意见
	public String remark;
	
	// 审核状态
	public String status;
	
	// 审核页面标志，供返回使用
	private String auditFlag;
	
	/*----文件导入专属----*/
	// 导入的excel文件
	private File file;
	
	// 导入成功后返回的路径
	private String backUrl;
	
	// 错误数
	private Integer errCnt;
	
	// 正确导入的数据
	private Integer rightCnt;
	
	// 错误信息
	private List<String> errList;
	
	// 重复数据
	private Integer repCnt;
	
	// 重复信息
	private List<String> repList;
	
	// 录入人
	private String addUserName;
	
	// 审核人
	private String auditUserName;
	/*----文件导入结束----*/
	
	// 任务ID
	public String rwid;
	
	// 报表ID
	public String bbid;
	
	// 按钮名称
	private String btname;

	// 表名
	private String tableName = "treportdata23";
	/*----审核专属----*/
	// 审核日志列表
	public List<TAuditRecord> listShrz;
	// 以逗号分隔的数据ID
	public String ids;
	
	// Users shown on the back page, filled by back() with one userService lookup per id from
	// tReportPermissionsService.
	public List<User> users;
	
	public String bstarts;
	
	/*-撤回用-*/
	public String cjr;
	// A non-empty value is the target status for back(), parsed as an integer and applied to every
	// id in ids; cjr, when set, names the user the records are reassigned to.
	public String cztype;
	
	
	/**
	 * Describe:数据删除
	 * 
	 * @return
	 */
	public String delete() {
		try {
			// A missing or empty selection skips straight to the success prompt without touching
			// any data.
			if(checks != null && checks.size() > 0) {
				// 删除数据时，判断是否为正在检测和检测通过的数据
				if(StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) {
					// The lock check runs only when jrbs is not "admin" and JGWH is not exactly
					// "JGWH"; in those two modes records are deleted whatever their status.
					if(StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
						// Only the first element of the returned list decides: a first value of
						// "2" blocks the whole delete with the department message, whatever the
						// other entries hold.
						List<String> list = entityService.getTreportdataList(checks);
						if(list != null && list.size() > 0) {
							if("1".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("正在检测的数据不能删除。");
								return "reload";
							}else if(list != null && "2".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("部门检测通过数据不能删除。");
								return "reload";
							}else if(list != null && "4".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("学校检测通过数据不能删除。");
								return "reload";
							}
						}
					}
				}
				// Audit records of the selected ids are removed first, then the data rows
				// themselves.
				tAuditRecordService.deleteByDataId(tableName, checks);
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			// Failures are logged with user and IP and become a generic prompt; the action still
			// redirects to the list.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr() +")"
					+ " 查询报错: 在Treportdata23Action类delete方法。异常为:"+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
	
	/**
	 * 撤回数据
	 * @return
	 */
	public String back(){
		try {
			// A non-empty cztype means this request is the AJAX withdrawal itself; otherwise the
			// action only prepares the back page.
			if(!StringUtils.isEmpty(cztype)){
				// ids is a comma-separated list; a null ids throws here and the catch writes the
				// error text.
				String[] strs= ids.split(",");
				for(String s : strs){
					Treportdata23 t = entityService.getById(s);
					// cztype must parse as an integer, for example "0", the status save() gives a
					// record saved with btname "1"; a non-numeric value throws and the error text
					// is written.
					t.setStatus(Integer.parseInt(cztype));
					// When cjr names a user, creator, department and updater all come from that
					// user and the update date becomes today as yyyy-MM-dd.
					if(!StringUtils.isEmpty(cjr)){
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				// Writes "0" as the plain-text reply and returns null so no template is rendered.
				Struts2Utils.renderText("0");
				return null;
			}else{
				List<String> list = tReportPermissionsService.getList("treportdata23");
				users = new ArrayList<User>();
				for(int i = 0;i<list.size();i++){
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr() +")"
					+ " 查询报错: 在Treportdata23Action类back方法。异常为:"+ e.getMessage());
			// Only the AJAX path writes the error text; the page path falls through to the back
			// view with whatever users holds.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	
	/**
	 * 跳转导入数据页面
	 * 
	 * @return
	 */
	public String initImportData() {
		return "initImp";
	}
	
	/**
	 * 导入数据
	 * 
	 * @return
	 */
	public String importData() {
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			
			// State 0 is set only for maintenance entry (non-empty JGWH) or data entry (jrbs
			// "sjtb"); in any other mode the bo's state is left unset.
			if(!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				bo.setState(0);
			}
			
			// 取登录用户的部门，用户未带部门时重新加载用户
			if(user.getDepartment() == null) {
				// When the session user carries no department, the user is reloaded by id and the
				// department id is read from the reloaded copy.
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			}else{
				bo.setBmid(user.getDepartment().getId());
			}
			// 设置表名
			bo.setTableName(tableName);
			bo.setBbId(bbid);
			
			// The service parses and stores the file and returns counts of accepted, failed and
			// duplicate rows with their messages.
			ImportDateDto dto = entityService.importDate(bo);
			
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			
			// 判断是否有错误信息
			if(dto.getErrList() != null && dto.getErrList().size() > 0) {
				// Empty message lists are stored as null, so an empty list and a missing list look
				// the same to the result page.
				errList = dto.getErrList();
			}else{
				errList = null;
			}
			
			if(dto.getRepList() != null && dto.getRepList().size() > 0) {
				repList = dto.getRepList();
			}else{
				repList = null;
			}
			
			// 导入结束后返回路径设置
			if(!StringUtils.isEmpty(JGWH)) {
				// The return link keeps the entry mode: JGWH takes precedence over jrbs, and for
				// any other mode backUrl stays null.
				backUrl = "table/treportdata23.action?bbid=" + bbid
						+ "&rwid=" + rwid + "&tableName=" + tableName + "&JGWH=" + JGWH;
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				backUrl = "table/treportdata23.action?bbid=" + bbid
						+ "&rwid=" + rwid + "&tableName=" + tableName + "&jrbs=" + jrbs;
			}
			
			user = null;
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()+ ")"
					+ " 查询报错: 在Treportdata23Action类importData方法。异常为:"
					+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the user goes back to the import page with the prompt instead of the
			// result page.
			return "initImp";
		}
		return "impDataSuccess";
	}
	
	/**
	 * Describe:表单编辑页面
	 * @return
	 * @throws Exception 
	 */
	public String input() throws Exception {
		// 判断数据状态是否允许修改
		if(StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
			// Only existing records (non-empty id) are checked, using the entity prepareModel
			// loads by id; new records, and every record in maintenance entry, reach the form.
			if (!StringUtils.isEmpty(id)) {
				// Status 1, 2 and 4 each block editing with their own prompt and redirect to the
				// list; other statuses, such as 0, open the form. save() relies on this same test.
				if (entity.getStatus() == 1) {
					Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
					return "reload";
				}else if (entity.getStatus() == 2) {
					Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
					return "reload";
				}else if (entity.getStatus() == 4) {
					Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
					return "reload";
				}
			}
		}
		return "input";
	}
	
	// Loads or creates the entity through prepareModel and returns an empty result name.
	public String initData() throws Exception {
		prepareModel();
		return "";
	}
	
	/**
	 * Describe:信息列表查询.
	 * @return
	 * @throws Exception 
	 */
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			
			// Starts from the filters the request itself carries, then appends the ones below.
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			
			// 指定数据范围
			if (StringUtils.isNotBlank(bbid) && StringUtils.isNotEmpty(bbid)) {
				// Restricts the list to the report and task of the page.
				filters.add(new PropertyFilter("EQS_reportId.id", bbid));
			}
			if (StringUtils.isNotBlank(rwid) && StringUtils.isNotEmpty(rwid)) {
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			}
			if (addDate != null && StringUtils.isNotBlank(addDate) && StringUtils.isNotEmpty(addDate)) {
				filters.add(new PropertyFilter("EQS_addDate", addDate));
			}
			
			// 编号或名称
			if(StringUtils.isNotBlank(numOrName)) {
				// One search term is matched against both value2 and value3; the same pattern
				// follows for value4 and value5.
				filters.add(new PropertyFilter("LIKES_value2_OR_value3", numOrName));
			}
			
			// 专业代码或名称
			if(StringUtils.isNotBlank(majorCodeOrName)) {
				filters.add(new PropertyFilter("LIKES_value4_OR_value5", majorCodeOrName));
			}
			
			// 课程类别
			if(StringUtils.isNotBlank(courseType)) {
				filters.add(new PropertyFilter("EQS_value9", courseType));
			}
			
			// 全英文教学课程
			if(StringUtils.isNotBlank(inClassTeaching)) {
				filters.add(new PropertyFilter("EQS_value11", inClassTeaching));
			}
			
			// 是否共同开课
			if(StringUtils.isNotBlank(parallelClass)) {
				filters.add(new PropertyFilter("EQS_value12", parallelClass));
			}
			
			// Without an explicit sort the page is ordered by id ascending.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			
			// 加载汇总数据
			if("JGWH".equals(JGWH) || "jgck".equals(jrbs)) {
				// Summary rows for the report and task are loaded only in maintenance entry and in
				// jgck mode.
				hzList = entityService.findHzList(reportService.getById(bbid),taskService.getById(rwid));
			}
			
			if ("JGWH".equals(JGWH)) {
				// Maintenance entry sees every record of the report and task with status 0 through
				// 5, regardless of who entered it.
				filters.add(new PropertyFilter("INC_status",
						Arrays.asList(0, 1, 2, 3, 4, 5)));
				page = entityService.findPage(page, filters);
			}else{
				// With neither maintenance entry nor a jrbs mode, no query runs and page is
				// returned as received.
				if(StringUtils.isNotEmpty(jrbs)) {
					// 清空JGWH
					JGWH = null;
					// JGWH is cleared so the rest of this request and the reload redirect carry no
					// maintenance entry.
					if(jrbs.equals("sjtb")) {
						// Data entry shows only records added by the current user, optionally
						// narrowed to one status.
						if(user != null && StringUtils.isNotBlank(user.getId())) {
							filters.add(new PropertyFilter("EQS_addUser.id", user.getId()));
						}
						if(StringUtils.isNotBlank(auditType)) {
							filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
						}
					}else if(jrbs.equals("sjck")) {
						// 数据查看，添加查询条件
						if(StringUtils.isNotBlank(auditType)) {
							filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
						}
					}else if(jrbs.equals("bmsh")) {
						// 该报表审核部门
						List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
						// 部门审核
						if(deptIds != null && deptIds.size() > 0) {
							// Department audit is limited to the departments this user may audit
							// for the report; with none, the action returns before any query and
							// the page stays as received.
							filters.add(new PropertyFilter("INC_department.id", deptIds));
						}else {
							return "success";
						}
						// auditType "2" shows records past department review (status 2 to 5); any
						// other value, including empty, shows the pending ones at status 1.
						if("2".equals(auditType)) {// 已检测数据
							filters.add(new PropertyFilter("INC_status", Arrays.asList(2, 3, 4, 5)));
						}else{ // 默认和待检测数据
							filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));
						}
					}else if(jrbs.equals("xxsh")) {
						// School audit: auditType "4" shows status 4 and 5, anything else the
						// records waiting at status 2.
						if("4".equals(auditType)) {// 已检测数据
							filters.add(new PropertyFilter("INC_status", Arrays.asList(4, 5)));
						}else {// 默认和待检测数据
							filters.add(new PropertyFilter("EQI_status", 2));
						}
					}else if("jgck".equals(jrbs)) {
						// jgck and admin see status 0 through 5 with no user or department
						// restriction; an unrecognised jrbs adds no status filter at all.
						filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
					}else if("admin".equals(jrbs)) {
						filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
					}
					page = entityService.findPage(page, filters);
				}
			}
		} catch (Exception e) {
			Log.log()
					.error("用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:" + PFWSecurityUtils.getIpAddr() +") 查询报错:"
							+ " 在Treportdata20Action类list方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "success";
	}
	
	// Loads the entity for a non-empty id or starts a new one, so input and save work on the
	// object chosen here.
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata23();
		}
	}
	
	/**
	 * 表单保存
	 * Describe:
	 * @return
	 * @throws Exception 
	 */
	public String save() throws Exception {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			
			// isAudit returns a numeric string; any value above 0 sends submitted records to
			// status 4, otherwise to 1. For example "2" gives 4, while null or "0" gives 1.
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			if(shlxflag != null && Integer.parseInt(shlxflag) > 0){
				shlxflag = "4";
			}else{
				shlxflag = "1";
			}
			
			// 根据按钮生成状态
			if(!StringUtils.isEmpty(btname)){
				// btname "1" is a plain save at status 0; any other non-empty btname submits with
				// the status chosen above; an empty btname leaves the status unchanged.
				if("1".equals(btname)){
					entity.setStatus(0);
				}else{
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			
			// 新增时取登录用户的部门，用户未带部门时重新加载用户
			if(user.getDepartment() == null) {
				// The session user is reloaded when it carries no department, because a new record
				// takes its department from this user.
				user = userService.getById(user.getId());
			}
			if(StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			
			// An existing id is updated with updater and date; otherwise the record is new and
			// gets creator and creation date, both dates as yyyy-MM-dd strings.
			if (!StringUtils.isEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			} else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}
			// The prompt follows btname: "1" reports a save, anything else, including empty, a
			// submission.
			if("1".equals(btname)){
				Struts2Utils.setPromptInfo("保存成功!");
			}else{
				Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()
					+" (IP:" + PFWSecurityUtils.getIpAddr() +")"
					+ " 查询报错: 在Treportdata23Action类save方法。异常为:"+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		entity = null;
		return "reload";
	}
	
	// Duplicate check for the form: renders "NO" when entityService.getList finds records for the
	// given values in task rwid, and writes nothing otherwise; when editing, id is passed as well.
	public void ifQc() throws Exception{
		try {
			List<?> list = null;
			if(StringUtils.isEmpty(id)){
				list = entityService.getList(value2,value6,value7,rwid,value5,value4,value17,value18);
			}else{
				list = entityService.getList(value2,value6,value7,rwid,value5,value4,value17,value18,id);
			}
			if(list != null && list.size() > 0){
				Struts2Utils.renderText("NO");
			}
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()
					+" (IP:" + PFWSecurityUtils.getIpAddr() +")"
					+ " 查询报错: 在Treportdata23Action类ifQc方法。异常为:"+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// Errors also answer "NO", so a failed check gives the same reply as a duplicate.
			Struts2Utils.renderText("NO");
		}
	}
	
	/**
	 * 批量提交
	 * Describe:
	 * @return
	 * @throws Exception
	 */
	public String commit() throws Exception{
		try {
			// Same target status rule as save: "4" when isAudit is above 0, otherwise "1".
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			if(shlxflag != null && Integer.parseInt(shlxflag) > 0){
				shlxflag = "4";
			}else{
				shlxflag = "1";
			}
			// With no selection nothing is submitted, yet the success prompt below is still shown.
			if(checks != null && checks.size() > 0) {
				// Any returned row refuses the whole batch; its first value picks the message,
				// "1", "2" or "4" naming a status and any other value reporting incomplete data.
				// Only an empty result lets submitData move all checked ids to the target status.
				List<String> dataList = entityService.findDataList(checks);
				if(dataList != null && dataList.size() > 0) {
					if("1".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					}else if("2".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					}else if("4".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					}else {
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}else{
					entityService.submitData(shlxflag, checks);
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()
					+" (IP:" + PFWSecurityUtils.getIpAddr() +")"
					+ " 查询报错: 在Treportdata23Action类commit方法。异常为:"+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	
	/**
	 * 全部删除
	 * Describe:
	 * @return
	 * @throws Exception
	 */
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User user =  PFWSecurityUtils.getCurrentUser();
			// 删除审核记录
			tAuditRecordService.deleteAudits("Treportdata23", rwid, user.getId());
			int i = entityService.deleteAll(rwid,user.getId());
			if(i > 0){
				quoteFlag = "全部删除成功!";
			}else{
				quoteFlag = "没有数据可删除!";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()
					+" (IP:" + PFWSecurityUtils.getIpAddr() +")"
					+ " 查询报错: 在Treportdata20Action类deleteAll方法。异常为:"+ e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	/**
	 * 审核状态显示
	 * @return
	 * @throws Exception 
	 */
	public String seeInfo() throws Exception{
		try {
			// Audit history of record id, shown in the opinion view.
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()
					+" (IP:" + PFWSecurityUtils.getIpAddr() +")"
					+ " 查询报错: 在Treportdata23Action类seeInfo方法。异常为:"+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "shyj";
	}
	
	/**
	 * 保存审核信息
	 * @return
	 * @throws Exception
	 */
	public String auditSave() throws Exception {
		String quoteFlag = "";
		User user = PFWSecurityUtils.getCurrentUser();
		// ids is split on commas; this eligibility loop runs outside the try, so a failure here is
		// thrown out of the action instead of being written as text.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		// 将必须状态下的数据筛选出来
        for(String str : listid){
        	entity = entityService.getById(str);
        	//当审核类型为部门审核，用户想审核待检测的数据时候 则此时状态为1
        	if("bmsh".equals(jrbs) && entity.getStatus() == 1){
        		// Only records whose status matches the audit level are kept, status 1 for bmsh
        		// and status 2 for xxsh; others are skipped silently, while auditJy runs the same
        		// test and reports it.
        		checks.add(str);
        	}
        	//当审核类型为学校审核，用户想审核已检测的数据时候 则此时状态为2
        	if("xxsh".equals(jrbs) && entity.getStatus() == 2){
        		checks.add(str);
        	}
        }
		try {
			// If nothing qualifies, no status or audit record changes and the reply is still "0".
			if(checks != null && checks.size() > 0){
				// 更新审核状态
				entityService.updateAuditStatus("treportdata23",status,checks);
				// 将审核日志保存至数据库
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for(String reportId : checks){
					TAuditRecord tAuditRecord = new TAuditRecord();
					// One audit record per updated id, carrying the auditor, today's date, remark
					// and the new status; chkflag is "1" for department and "0" for school audit.
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata23");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// 审核类型：部门
					if("bmsh".equals(jrbs)){
						tAuditRecord.setChkflag("1");
					}else if("xxsh".equals(jrbs)){// 学校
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
			quoteFlag = "系统出错，请联系管理员。";
			e.printStackTrace();
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()
					+" (IP:" + PFWSecurityUtils.getIpAddr() +")"
					+ " 查询报错: 在Treportdata23Action类auditsave方法。异常为:"+ e.getMessage());
		}
		// Writes the plain-text result, "0" or the error message.
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	
	/**
	 * 审核校验
	 */
	public void auditJy(){
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			// 将必须状态下的数据筛选出来
	        for(String str : listid){
	        	entity = entityService.getById(str);
	        	// 当审核类型为部门审核，用户想审核待检测的数据时候 则此时状态为1
	        	if("bmsh".equals(jrbs) && entity.getStatus() == 1){
	        		checks.add(str);
	        	}
	        	// 当审核类型为学校审核，用户想审核已检测的数据时候 则此时状态为2
	        	if("xxsh".equals(jrbs) && entity.getStatus() == 2){
	        		checks.add(str);
	        	}
	        }
	        // Replies "0" only when every id passes the same status test as auditSave, otherwise
	        // "1"; for example three ids under bmsh with two at status 1 give "1". A repeated
	        // eligible id counts once per occurrence on both sides.
	        if(checks.size() == listid.size()){
	        	Struts2Utils.renderText("0");
	        }else{
	        	Struts2Utils.renderText("1");
	        }
		} catch (Exception e) {
			// On error nothing is written back.
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()
					+" (IP:" + PFWSecurityUtils.getIpAddr() +")"
					+ " 查询报错: 在Treportdata23Action类auditJy方法。异常为:"+ e.getMessage());
		}
	}
	
	/**
	 * 个别审核
	 * @return
	 * @throws Exception 
	 */
	public String audit() throws Exception{
		// auditFlag tells the audit page its level, "gzz" for xxsh and "bm" for bmsh; other modes
		// leave it as received.
		if("xxsh".equals(jrbs)){
			auditFlag = "gzz";
		}else if("bmsh".equals(jrbs)){
			auditFlag = "bm";
		}
		return "audit";
	}
	
	/**
	 * 查看报表数据
	 * @return
	 */
	public String zjck() {
		try {
			// Same default ordering as list, by id ascending.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			
			// 加载汇总数据
			hzList = entityService.findHzList(reportService.getById(bbid),taskService.getById(rwid));
			
			page = entityService.findReportDate2(page,reportService.getById(bbid),taskService.getById(rwid), depName, numOrName, majorCodeOrName, courseType, courseName, inClassTeaching, parallelClass);
		} catch (Exception e) {
			Log.log()
					.error("用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:" + PFWSecurityUtils.getIpAddr() +") 查询报错:"
							+ " 在Treportdata23Action类zjck方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "zjck";
	}
	
	public TTaskService getTaskService() {
		return taskService;
	}

	public void setTaskService(TTaskService taskService) {
		this.taskService = taskService;
	}

	public String getAddUserName() {
		return addUserName;
	}

	public void setAddUserName(String addUserName) {
		this.addUserName = addUserName;
	}

	public String getAuditUserName() {
		return auditUserName;
	}

	public void setAuditUserName(String auditUserName) {
		this.auditUserName = auditUserName;
	}

	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}

	public String getValue6() {
		return value6;
	}

	public void setValue6(String value6) {
		this.value6 = value6;
	}

	public String getDepName() {
		return depName;
	}

	public void setDepName(String depName) {
		this.depName = depName;
	}

	public String getNumOrName() {
		return numOrName;
	}

	public void setNumOrName(String numOrName) {
		this.numOrName = numOrName;
	}

	public String getMajorCodeOrName() {
		return majorCodeOrName;
	}

	public void setMajorCodeOrName(String majorCodeOrName) {
		this.majorCodeOrName = majorCodeOrName;
	}

	public String getCourseType() {
		return courseType;
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getInClassTeaching() {
		return inClassTeaching;
	}

	public void setInClassTeaching(String inClassTeaching) {
		this.inClassTeaching = inClassTeaching;
	}

	public String getParallelClass() {
		return parallelClass;
	}

	public void setParallelClass(String parallelClass) {
		this.parallelClass = parallelClass;
	}

	public List<String> getHzList() {
		return hzList;
	}

	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
	}

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getBackUrl() {
		return backUrl;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}

	public Integer getErrCnt() {
		return errCnt;
	}

	public void setErrCnt(Integer errCnt) {
		this.errCnt = errCnt;
	}

	public Integer getRightCnt() {
		return rightCnt;
	}

	public void setRightCnt(Integer rightCnt) {
		this.rightCnt = rightCnt;
	}

	public List<String> getErrList() {
		return errList;
	}

	public void setErrList(List<String> errList) {
		this.errList = errList;
	}

	public Integer getRepCnt() {
		return repCnt;
	}

	public void setRepCnt(Integer repCnt) {
		this.repCnt = repCnt;
	}

	public List<String> getRepList() {
		return repList;
	}

	public void setRepList(List<String> repList) {
		this.repList = repList;
	}

	public String getAuditFlag() {
		return auditFlag;
	}

	public void setAuditFlag(String auditFlag) {
		this.auditFlag = auditFlag;
	}

	public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		// jrbs passes through PFWSecurityUtils.checkEntry before it is stored, so every mode test
		// in this class sees the checked value.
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
		// JGWH is kept only when isMaintenanceEntry accepts it, otherwise set to null, so every
		// JGWH test above depends on that check.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public String getValue7() {
		return value7;
	}

	public void setValue7(String value7) {
		this.value7 = value7;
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

	public List<TAuditRecord> getListShrz() {
		return listShrz;
	}

	public void setListShrz(List<TAuditRecord> listShrz) {
		this.listShrz = listShrz;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}

	public String getBtname() {
		return btname;
	}

	public String getValue5() {
		return value5;
	}

	public void setValue5(String value5) {
		this.value5 = value5;
	}

	public String getValue4() {
		return value4;
	}

	public void setValue4(String value4) {
		this.value4 = value4;
	}
	
	public String getValue17() {
		return value17;
	}

	public void setValue17(String value17) {
		this.value17 = value17;
	}

	public String getValue18() {
		return value18;
	}

	public void setValue18(String value18) {
		this.value18 = value18;
	}
}
