/*
 * Struts2 action behind the list, edit, submit, audit, delete and import screens for report-51
 * data rows, each scoped by a task id (rwid) and a report id (bbid) sent as request parameters.
 * Request parameters are bound into the fields, prepareModel loads or creates the entity from id,
 * and each action method calls Treportdata51Service and the audit-record and permission services
 * before returning a result name from the @Results table. Most changing actions set a prompt
 * message and return "reload", a redirect back to the list; list then copies that message from the
 * session to the request once. A row's integer status decides what each action allows: the
 * messages treat 1 as being checked and 2 and 4 as passed department and school checks, while 0, 3
 * and 5 stay editable. jrbs selects the role view, and a non-null JGWH selects maintenance mode.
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
import org.zalvavio.framework.datacollect.domain.TBbcjJgb;
import org.zalvavio.framework.datacollect.domain.TBbpzBbxx;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata51;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TScopeDefinitionService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata51Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.AutoArrayList;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 报表51数据Action.
 * 
 * @see CrudActionSupport
 * 
 */
@Results( {
		// The redirect passes bbid, rwid, JGWH, jrbs and the page size back into list, so the same
		// report, task, mode and paging survive after every action that returns "reload".
		@Result(name = "reload", location = "treportdata51.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/table/Treportdata51Action-list.ftl", type = "freemarker"),
		@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata51Action-list.ftl", type = "freemarker"),
		@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"), // 初始化导入页面
		@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker"), // 导入成功后显示导入情况页面
		@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/table/Treportdata51Action-input.ftl", type = "freemarker") })
public class Treportdata51Action extends CrudActionSupport<Treportdata51> {

	private static final long serialVersionUID = -6952522519959227911L;
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	/** 表数据Service */
	@Autowired
	protected Treportdata51Service entityService;
	@Autowired
	protected TReportService reportService;
	@Autowired
	protected UserService userService;
	@Autowired
	protected TTaskService taskService;
	@Autowired
	private TReportAuditService tReportAuditService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	// Audit-status filter for list; with jrbs "bmsh" a value of "2", or with "xxsh" a value of
	// "4", widens the search to several statuses.
	private String auditType;
	private String value3;
	private String value2;
	private String value4;
	private String value6;
	private String value5;
	private String proName;
	private String proSort;
	private String level;
	// Holds a value only when setJGWH accepts it through isMaintenanceEntry, otherwise null; the
	// literal "JGWH" switches list, delete and input into maintenance behaviour.
	protected String JGWH;
	// Role or entry marker (sjck, bmsh, xxsh, jgck, admin, sjtb); it chooses the list flag, which
	// statuses auditSave accepts and the audit record's chkflag.
	private String jrbs;
	public String remark;
	/** 审核状态 */
	public String status;
	// Set by audit() to "gzz" for xxsh or "bm" for bmsh and read by the audit page.
	private String auditFlag;
	// 导入文件
	private File file;
	private String backUrl;
	// 导入错误数
	private Integer errCnt;
	// 导入正确数
	private Integer rightCnt;
	// 导入错误明细
	private List<String> errList;
	// Duplicate count and details reported by the import service; repList is null rather than
	// empty when there are none.
	private Integer repCnt;
	private List<String> repList;
	@Autowired
	protected TSchoolService tSchoolService;
	public TSchool tSchool;
	private String schoolId;

	private String addDate;
	@Autowired
	protected TReportPermissionsService reportPermissionsService;
	@Autowired
	protected TScopeDefinitionService scopeDefinitionService;
	private TReport report;
	private String addUserName;
	private String auditUserName;
	private TTask task;

	public String systime;

	// Task id; most service calls scope rows by it, and the reload redirect carries it.
	public String rwid;

	public String bbid;

	public List bbidList;

	public List bbcjsjxList;

	public List bbcjsjxAllList;

	public String mbbbid;

	public List<TBbpzCjbbpzb> childOneList;

	public List<TBbpzCjbbpzb> childTwoList;

	public List btxxList;

	public String tbsm;

	private String btname;

	/** 表名称 */
	private String tableName;

	// Comma-separated row ids used by back, auditSave and auditJy, which split it on ",".
	public String ids;

	public List<User> users;

	public String bstarts;

	// User id; when given, back() makes this user the add user, update user and department owner
	// of each row.
	public String cjr;

	// Target status for back(); when non-empty, back answers an asynchronous request instead of
	// rendering a page.
	public String cztype;

	public String tblxflag;

	// Shares its name with the locals in save and commit, which shadow it; those methods never
	// write this field.
	public String shlxflag;

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getProSort() {
		return proSort;
	}

	public void setProSort(String proSort) {
		this.proSort = proSort;
	}
	
	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	// Starts non-null and is typed with its element class TBbcjJgb, so the page can bind to it
	// before any setter runs.
	public List<TBbcjJgb> listJgb = new AutoArrayList(TBbcjJgb.class);
	public List<TAuditRecord> listShrz;

	public String updateflag;

	public String rwmc;

	public String gjzcx;

	private List<String> jgbzdList;

	private String bbdm;

	private List<TBbpzBbxx> bbxxList;

	private String jsgs;
	
	/**
	 * 删除报表51数据.(支持批量删除)
	 * <p>
	 * 包含id的checks集合.
	 */
	public String delete() {
		// Any exception in the checks or deletes is logged and turned into a prompt; the method
		// still returns "reload".
		try {
			if (checks != null && checks.size() > 0) {
				// The status guard only applies outside admin (jrbs "admin") and maintenance (JGWH
				// "JGWH") views; those two delete without it.
				if (StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) {
					if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
						// Returns status values for the selected rows in this task; only the first
						// value decides the message, so one locked row blocks the whole batch.
						List<String> list = entityService.getTreportdataList(rwid, checks);
						if (list != null && list.size() > 0) {
							if ("1".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
								return "reload";
							} else if ("2".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
								return "reload";
							} else if ("4".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
								return "reload";
							}
						}
					}
				}
				// 根据数据id删除审核记录表中的记录
				tAuditRecordService.deleteByDataId("treportdata51", checks);
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		}catch(Exception e){
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
					+ "在Treportdata51Action类delete方法。异常为:" + e.getMessage());
		}
		return "reload";
	}

	/**
	 * 填写->返回.
	 */
	public String back() {
		// Two modes: with cztype it updates rows and writes a plain-text reply, otherwise it fills
		// users for the "back" page.
		try {
			if (!StringUtils.isEmpty(cztype)) {
				// ids must be non-null here; each piece is loaded by id and its status is replaced
				// with cztype parsed as an integer, e.g. cztype "0" returns every listed row to
				// status 0.
				String[] strs = ids.split(",");
				for (String s : strs) {
					Treportdata51 t = entityService.getById(s);
					t.setStatus(Integer.parseInt(cztype));
					if (!StringUtils.isEmpty(cjr)) {
						t.setAddUser(userService.getById(cjr));
						// The user is loaded three times by the same id, once per field set.
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				// "0" tells the caller the update worked; returning null stops Struts from
				// rendering a result.
				Struts2Utils.renderText("0");
				return null;
			} else {
				// User ids allowed on this table, turned into User objects for the page to choose
				// from.
				List<String> list = tReportPermissionsService.getList("treportdata51");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
					+ "在Treportdata51Action类back方法。异常为:" + e.getMessage());
			// In the asynchronous mode the error text replaces "0" as the reply; in page mode the
			// error is only logged and "back" is still shown.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}

	/**
	 * 添加或复制.
	 * 
	 * @throws Exception
	 */
	public String checkAddOrCopy() throws Exception {
		// i is fixed at 2, so only the count mapping below decides the answer.
		Integer i = 2;
		PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "true";
		try {
			List list = new ArrayList();
			list = entityService.getList(rwid);
			Integer cnt = 0;
			if (list != null && list.size() > 0) {
				cnt = list.size();
					// Trace: a count of 1 stays 1 and any count of 2 or more becomes 3, so with i
					// equal to 2 neither matches and "true" is rendered; "false" only comes from
					// the catch block.
					if (cnt >= 2) {
						if (i == 1) {
							cnt = 1;
						} else {
							cnt = 3;
						}
					}
					if (i == cnt) {
						quoteFlag = "false";
					}
			}
		}catch(Exception e){
			quoteFlag = "false";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
					+ "在Treportdata51Action类checkAddOrCopy方法。异常为:" + e.getMessage());
		}
		// Written straight to the response as plain text, read by the page's script.
		Struts2Utils.renderText(quoteFlag);
		return null;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}

	/**
	 * 填写页面
	 */
	public String input() throws Exception {  
		// Editing opens in maintenance mode, for a new row (empty id) or for statuses 0, 3 and 5;
		// getStatus is unboxed here, so a loaded row must have a non-null status.
		if ((!StringUtils.isEmpty(JGWH) && "JGWH".equals(JGWH)) || StringUtils.isEmpty(id) || this.entity.getStatus() == 0 || this.entity.getStatus() == 3
				|| this.entity.getStatus() == 5) {
				return "input";
		}
		// Statuses 1, 2 and 4 get a prompt; any other status falls through with no message but
		// still returns "reload".
		if (this.entity.getStatus() == 1) {
			Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
		} else if (this.entity.getStatus() == 2) {
			Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
		} else if (this.entity.getStatus() == 4) {
			Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
		}
		return "reload";
	}
	    

	/**
	 * 初始化数据
	 * 
	 * @throws Exception
	 */
	public String initData() throws Exception {
		// Loads or creates the entity from id and returns an empty result name.
		prepareModel();
		return "";
	}

	/**
	 * 列出所有报表51信息.
	 */
	public String list() throws Exception {
		try {
			// The session user is reloaded by id so that later steps use the stored user record.
			User user = PFWSecurityUtils.getCurrentUser();
			if (user != null && StringUtils.isNotBlank(user.getId())) {
				user = this.userService.getById(user.getId());
			}
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			bo.setAuditStatus(auditType);
			// user is used without a null check; if there is no current user the exception is
			// caught below and the page shows with the previous page data.
			bo.setUserId(user.getId());
			bo.setTableName("Treportdata51");
			// Column count for the search on the Treportdata51 table.
			bo.setColumnNumber(7);
			// Rows come back ordered by id ascending unless the request chose its own sort.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// Maintenance mode ignores jrbs and department permissions and uses its own query.
			if ("JGWH".equals(JGWH)) {
				page = entityService.findReportDate1(bo, proName, proSort, level);
			} else {
				String bs = "0";
				String yiWei = "";
				// Departments whose data this user may see for the report; bmsh needs at least
				// one.
				List<String> deptIds =  tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				// Flag mapping: sjck gives 2, bmsh 1, xxsh 3, jgck and admin 5, anything else or
				// empty keeps 0. Example: jrbs "bmsh" with auditType "2" gives flag 1 and search
				// statuses "2,3,4,5".
				if (StringUtils.isNotEmpty(jrbs)) {
					if ("sjck".equals(jrbs)) {
						bs = "2";
					} else if ("bmsh".equals(jrbs)) {
						bs = "1";
						if (deptIds.size() == 0) {
							// Returns before the search and before the prompt is cleared, so page
							// stays as bound and the session message survives to the next list.
							return "success";
						}
						if ("2".equals(auditType)) {
							yiWei = "2,3,4,5";
						}
					} else if ("xxsh".equals(jrbs)) {
						bs = "3";
						if ("4".equals(auditType)) {
							yiWei = "4,5";
						}
					} else if ("jgck".equals(jrbs)) {
						bs = "5";
					} else if ("admin".equals(jrbs)) {
						// Admin sees every status from 0 to 5.
						yiWei = "0,1,2,3,4,5";
						bs = "5";
					}
				}
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				page = entityService.findReportDate(bo, proName, proSort, level, deptIds);
			}
			// The prompt set by the action before the redirect lives in the session; it is copied
			// into the request for this page.
			String proStr = (String) Struts2Utils.getSession().getAttribute("promptInfo");
			if (StringUtils.isNotEmpty(proStr)) {
				Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
					+ "在Treportdata51Action类list方法。异常为:" + e.getMessage());
		}
		// Removing it after copying makes each message appear only once.
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return "success";
	}

	/**
	 * 根据id加载或新建实体.
	 */
	protected void prepareModel() throws Exception {
		// A non-empty id means edit, so the stored row is loaded; otherwise a blank row is made
		// for insert.
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata51();
		}
	}

	/**
	 * 保存报表51数据.
	 */
	public String save() throws Exception {
		// 正在检测的和检测通过的数据不能修改(同input)
		if ("reload".equals(input())) {
			return "reload";
		}
		User user = PFWSecurityUtils.getCurrentUser();
		// The session user may lack a department; reloading it gives new rows a department below.
		if (user != null && (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId()))) {
			user = this.userService.getById(user.getId());
		}
		// 判断是否设置了审核流程
		String shlxflag = tReportAuditService.isAudit(rwid,bbid);
		// A positive audit count means an audit flow is set up, so submitted rows get status 4,
		// otherwise 1; Integer.parseInt fails on a non-numeric value and the exception leaves the
		// method.
		if(shlxflag!= null && Integer.parseInt(shlxflag) > 0){
			shlxflag = "4";
		}else{
			shlxflag = "1";
		}
		// btname "1" saves as draft with status 0; any other non-empty value submits; empty btname
		// keeps the status bound from the request.
		if (!StringUtils.isEmpty(btname)) {
			if ("1".equals(btname)) {
				this.entity.setStatus(0);
			} else {
				this.entity.setStatus(Integer.parseInt(shlxflag));
			}
		}
		// Only new rows take the user's department; edited rows keep theirs.
		if (StringUtils.isEmpty(id)) {
			this.entity.setDepartment(user.getDepartment());
		}
		// Update stamps the updater and today's date; insert stamps the adder and today's date
		// instead.
		if (!StringUtils.isEmpty(id)) {
			this.entity.setUpdateUser(user);
			this.entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			this.entityService.update(this.entity);
		} else {
			this.entity.setAddUser(user);
			this.entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			this.entityService.save(this.entity);
		}
		if ("1".equals(btname)) { // 保存成功
			Struts2Utils.setPromptInfo("保存成功!");
		} else { // 提交成功
			Struts2Utils.setPromptInfo("提交成功!");
		}
		return "reload";
	}

	/**
	 * 数据采集模板提交.
	 */
	public String commit() throws Exception {
		try{
			// 判断是否设置了审核流程
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			// Same mapping as in save: a positive count gives status 4, else 1.
			if(shlxflag!= null && Integer.parseInt(shlxflag) > 0){
				shlxflag = "4";
			}else{
				shlxflag = "1";
			}
			if (checks != null && checks.size() > 0) {
				// Any value returned for the selected rows blocks the whole commit; the first one
				// picks the message and an unknown value is reported as incomplete data.
				List<String> dataList =  this.entityService.findDataList(checks);
				if (dataList != null && dataList.size() > 0) {
					if ("1".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交。");
					} else if ("2".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交。");
					} else if ("4".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交。");
					} else {
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				} else {
					// All selected rows move to the status chosen above in one call; with no
					// selection nothing is submitted and the success message still shows.
					this.entityService.submitData(shlxflag, checks);
				}
			}
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
					+ "在Treportdata51Action类commit方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}

	/**
	 * 全部删除.
	 */
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// 根据任务id和用户id删除审核审批记录的数据
			this.tAuditRecordService.deleteAudits("Treportdata51", rwid, user.getId());
			int i = this.entityService.deleteAll(rwid, user.getId());
			// The returned row count picks the message: 0 means there was nothing to delete.
			if (i > 0) {
				quoteFlag = "全部删除成功！";
			} else {
				quoteFlag = "没有数据可删除。";
			}
		}catch(Exception e){
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
					+ "在Treportdata51Action类deleteAll方法。异常为:" + e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	/**
	 * 查看审核信息.
	 */
	public String seeInfo() throws Exception {
		try {
			// Loads the audit history for the row id into listShrz for the "shyj" page.
			listShrz = tAuditRecordService.getList(id);
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
					+ "在Treportdata51Action类seeInfo方法。异常为:" + e.getMessage());
		}
		return "shyj";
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

	public TReport getReport() {
		return report;
	}

	public void setReport(TReport report) {
		this.report = report;
	}

	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}

	// 执行异步方法对数据采集表进行查重
	public void ifQc() {
		// Asynchronous duplicate check on value2 to value6 within the task; it writes "NO" when a
		// match exists and nothing at all when none does.
		try{
			if (StringUtils.isEmpty(id)) { // 新增
				List list = this.entityService.getList(value3, value2, value4, value6, rwid, value5);
				if (list != null && list.size() > 0) {
					Struts2Utils.renderText("NO");
				}
			} else { // 修改
				// When editing, the row's own id is passed, so the row is not counted as its own
				// duplicate.
				List list = this.entityService.getList(value3, value2, value4, value6, rwid, id, value5);
				if (list != null && list.size() > 0) {
					Struts2Utils.renderText("NO");
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
					+ "在Treportdata51Action类ifQc方法。异常为:" + e.getMessage());
		}
	}

	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// Only rows in the stage matching the role are audited: bmsh takes status 1, xxsh takes
		// status 2; others are dropped silently. This loop runs outside the try, so its exceptions
		// leave the method.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		for (String str : listid) {
			// Each load replaces the entity field, so after the loop it holds the last row listed.
			this.entity = this.entityService.getById(str);
			if ("bmsh".equals(jrbs) && this.entity.getStatus() == 1) {
				checks.add(str);
			}if ("xxsh".equals(jrbs) && this.entity.getStatus() == 2) {
				checks.add(str);
			}
		}
		try {
			if (checks != null && checks.size() > 0) {
				// All accepted rows get the posted status in one update, then one audit record
				// each is saved in a batch.
				this.entityService.updateAuditStatus("treportdata51",status, checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata51");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// chkflag marks the audit level: "1" for bmsh, "0" for xxsh.
					if ("bmsh".equals(jrbs)) {
						tAuditRecord.setChkflag("1");
					} else if ("xxsh".equals(jrbs)) {
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(remark);
					tAuditRecord.setStatus(status);
					list.add(tAuditRecord);
				}
				tAuditRecordService.batchSave(list);
			}
			// "0" is written even when no row qualified, so the caller cannot tell from the reply
			// whether any row changed.
			quoteFlag = "0";
		} catch (Exception e) {
			quoteFlag = "系统错误，请联系管理人员！";
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}

	// Pre-check for auditSave: it writes "0" only when every listed row is in the stage for the
	// role. Example: ids "a,b,c" under bmsh where b has status 2 keeps two rows, 2 is not 3, so it
	// writes "1".
	public void auditJy() {
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
				this.entity = this.entityService.getById(str);
				if ("bmsh".equals(jrbs) && this.entity.getStatus() == 1) {
					checks.add(str);
				}if ("xxsh".equals(jrbs) && this.entity.getStatus() == 2) {
					checks.add(str);
				}
			}
			// A failure is only logged and nothing is written to the response.
			if (checks.size() == listid.size()) {
				Struts2Utils.renderText("0");
			} else {
				Struts2Utils.renderText("1");
			}
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
					+ "在Treportdata51Action类auditJy方法。异常为:" + e.getMessage());
		}
	}

	public String audit() throws Exception {
		if ("xxsh".equals(jrbs)) {
			auditFlag = "gzz";
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm";
		}
		return "audit";
	}
	
	/**
	 * 报表51数据导入界面
	 */
	public String initImportData() {
		return "initImp";
	}
	
	/**
	 * 报表51数据导入 
	 */
	public String importData() {
		// As in save, the user is reloaded when the session copy has no department, since the
		// import needs its department id.
		User user = PFWSecurityUtils.getCurrentUser();
		if (user != null && (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId()))) {
			user = this.userService.getById(user.getId());
		}
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(this.file);
			bo.setRwId(this.rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// This value is replaced by bbid further down; the department id is kept in Bmid.
			bo.setBbId(user.getDepartment().getId());
			// Imported rows get state 0 in maintenance mode or for jrbs "sjtb"; otherwise no state
			// is set.
			if (!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				bo.setState(0);
			}
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName("treportdata51");
			bo.setBbId(this.bbid);
			ImportDateDto dto = this.entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			// Empty error and duplicate lists become null, so the result page only has to test for
			// null.
			if(dto.getErrList()!=null&&dto.getErrList().size()>0){
				errList = dto.getErrList();
			}else{
				errList = null;
			}
			if(dto.getRepList()!=null&&dto.getRepList().size()>0){
				repList = dto.getRepList();
			}else{
				repList = null;
			}
			// The link back to the list keeps the entry mode; in any other mode backUrl is left as
			// bound from the request.
			if (!StringUtils.isEmpty(JGWH)) {
				backUrl = "table/treportdata51.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&JGWH="+JGWH;
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				backUrl = "table/treportdata51.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&jrbs="+jrbs;
			}
			user = null;
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
					+ "在Treportdata51Action类importData方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the import page shows again with the error prompt.
			return "initImp";
		}
		return "impDataSuccess";
	}
	
	//给treportdata51表数据ID排序
	public String orderById() {
		try{
			// The ordering is done by the service for this report and task; the list is then
			// reloaded.
			this.entityService.getOrderById(bbid,rwid);
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
					+ "在Treportdata51Action类orderById方法。异常为:" + e.getMessage());
		}
		return "reload";
	}
	
	// Paged query over the report, task and filters for the "zjck" page, sorted by id ascending
	// unless the request set an order.
	public String  zjck() {
		try{
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = this.entityService.findReportDate2(page, bbid, rwid, addDate, proName, proSort, level);
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
					+ "在Treportdata51Action类zjck方法。异常为:" + e.getMessage());
		}
		return "zjck";
	}

	public File getFile() {
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	public String getSchoolId() {
		return schoolId;
	}
	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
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
		// The value goes through checkEntry before it is stored, so later equals checks see the
		// checked value.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getAddDate() {
		return addDate;
	}
	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}
	public String getJGWH() {
		return JGWH;
	}
	public void setJGWH(String jGWH) {
		// Anything isMaintenanceEntry rejects becomes null, which turns maintenance mode off.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}
	public String getValue3() {
		return value3;
	}
	public void setValue3(String value3) {
		this.value3 = value3;
	}
	public String getValue2() {
		return value2;
	}
	public void setValue2(String value2) {
		this.value2 = value2;
	}
	public String getValue6() {
		return value6;
	}
	public void setValue6(String value6) {
		this.value6 = value6;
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
	public TTask getTask() {
		return task;
	}
	public void setTask(TTask task) {
		this.task = task;
	}
	public String getSystime() {
		return systime;
	}
	public void setSystime(String systime) {
		this.systime = systime;
	}
	public List getBbidList() {
		return bbidList;
	}
	public void setBbidList(List bbidList) {
		this.bbidList = bbidList;
	}
	public List getBbcjsjxList() {
		return bbcjsjxList;
	}
	public void setBbcjsjxList(List bbcjsjxList) {
		this.bbcjsjxList = bbcjsjxList;
	}
	public List getBbcjsjxAllList() {
		return bbcjsjxAllList;
	}
	public void setBbcjsjxAllList(List bbcjsjxAllList) {
		this.bbcjsjxAllList = bbcjsjxAllList;
	}
	public String getMbbbid() {
		return mbbbid;
	}
	public void setMbbbid(String mbbbid) {
		this.mbbbid = mbbbid;
	}
	public List getBtxxList() {
		return btxxList;
	}
	public void setBtxxList(List btxxList) {
		this.btxxList = btxxList;
	}
	public String getTbsm() {
		return tbsm;
	}
	public void setTbsm(String tbsm) {
		this.tbsm = tbsm;
	}
	public String getTblxflag() {
		return tblxflag;
	}
	public void setTblxflag(String tblxflag) {
		this.tblxflag = tblxflag;
	}
	public String getShlxflag() {
		return shlxflag;
	}
	public void setShlxflag(String shlxflag) {
		this.shlxflag = shlxflag;
	}
	public List<TBbcjJgb> getListJgb() {
		return listJgb;
	}
	public void setListJgb(List<TBbcjJgb> listJgb) {
		this.listJgb = listJgb;
	}
	public List<TAuditRecord> getListShrz() {
		return listShrz;
	}
	public void setListShrz(List<TAuditRecord> listShrz) {
		this.listShrz = listShrz;
	}
	public String getUpdateflag() {
		return updateflag;
	}
	public void setUpdateflag(String updateflag) {
		this.updateflag = updateflag;
	}
	public String getRwmc() {
		return rwmc;
	}
	public void setRwmc(String rwmc) {
		this.rwmc = rwmc;
	}
	public String getGjzcx() {
		return gjzcx;
	}
	public void setGjzcx(String gjzcx) {
		this.gjzcx = gjzcx;
	}
	public List<String> getJgbzdList() {
		return jgbzdList;
	}
	public void setJgbzdList(List<String> jgbzdList) {
		this.jgbzdList = jgbzdList;
	}

	public String getBbdm() {
		return bbdm;
	}

	public void setBbdm(String bbdm) {
		this.bbdm = bbdm;
	}

	public List<TBbpzBbxx> getBbxxList() {
		return bbxxList;
	}

	public void setBbxxList(List<TBbpzBbxx> bbxxList) {
		this.bbxxList = bbxxList;
	}
	public String getJsgs() {
		return jsgs;
	}

	public void setJsgs(String jsgs) {
		this.jsgs = jsgs;
	}

	public String getValue4() {
		return value4;
	}

	public void setValue4(String value4) {
		this.value4 = value4;
	}

	public String getValue5() {
		return value5;
	}

	public void setValue5(String value5) {
		this.value5 = value5;
	}
}
