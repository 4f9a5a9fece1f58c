/*
 * Serves one Struts2 data-collection table (entity Treportdata71): listing by task and report,
 * editing, saving or submitting, deleting, withdrawing, two-level auditing and file import.
 * Request parameters such as rwid, bbid, JGWH, jrbs, ids and checks arrive through setters or the
 * superclass before an action method runs, and each method hands them to Treportdata71Service,
 * TAuditRecordService and the permission services. The integer status on each record gates what is
 * allowed: 0, 3 and 5 can be edited, while 1, 2 and 4 block editing, deleting and submitting. Most
 * mutating methods put a message through Struts2Utils.setPromptInfo and return "reload", which
 * redirects back to the list. list copies a session attribute named promptInfo into the request
 * and then removes it from the session.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata71;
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
import org.zalvavio.framework.datacollect.service.table.Treportdata71Service;
import org.zalvavio.framework.datacollect.web.vo.ResponseData;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.AutoArrayList;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The "reload" redirect rebuilds its query string from getBbid, getRwid, getJGWH, getJrbs and
 * page.pageSize, so those getters must stay in place. The other results render FreeMarker
 * templates chosen by the string an action method returns.
 */
@Results({
		@Result(name = "reload", location = "treportdata71.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/table/Treportdata71Action-list.ftl", type = "freemarker"),
		@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata71Action-list.ftl", type = "freemarker"),
		@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
		// 编辑页面
		@Result(name = "input", location = "/datacollect/table/Treportdata71Action-input.ftl", type = "freemarker"),
		// 导入上报
		@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
		@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker") })
public class Treportdata71Action extends CrudActionSupport<Treportdata71> {

	private static final long serialVersionUID = -8348985192947636209L;
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;

	@Autowired
	protected UserService userService;

	@Autowired
	private TReportPermissionsService tReportPermissionsService;

	@Autowired
	protected Treportdata71Service entityService;

	@Autowired
	protected TReportService reportService;
	@Autowired
	protected TTaskService taskService;
	@Autowired
	private TReportAuditService tReportAuditService;

	/** 日期查询类型 */
	private String auditType;
	private String addDate;

	/** 审核类型标志 */
	private String auditFlag;
	private String value1;

	/** 机构未采标志 */
	protected String JGWH;
	// 接任标识
	private String jrbs;
	/** 备注 */
	public String remark;
	/** 状态 */
	public String status;

	/** 导入数据使用 */
	private File file;
	/* 错误提示返回连接路径 */
	private String backUrl;
	/* 导入时，错误行数量字段 */
	private Integer errCnt;
	/* 导入时，成功数量字段 */
	private Integer rightCnt;
	/* 错误提示List */
	private List<String> errList;
	/* 导入时，一维重复数量字段 */
	private Integer repCnt;
	/* 重复提示List */
	private List<String> repList;

	@Autowired
	protected TSchoolService tSchoolService;

	// 机构对象
	public TSchool tSchool;

	// 本单位Id
	private String schoolId;

	@Autowired
	protected TReportPermissionsService reportPermissionsService;
	@Autowired
	protected TScopeDefinitionService scopeDefinitionService;

	private TReport report;

	/** 添加人名称 */
	private String addUserName;
	/** 审核人名称 */
	private String auditUserName;
	private TTask task;

	public String systime;
	public String rwid;
	public String bbid;

	public List bbidList;

	public List bbcjsjxList;

	public List bbcjsjxAllList;
	/** 母版版本ID */
	public String mbbbid;

	/** 存一级表头集合 */
	public List<TBbpzCjbbpzb> childOneList;

	/** 存二级表头集合 */
	public List<TBbpzCjbbpzb> childTwoList;

	/** 表格子孩子list对象 */
	public List btxxList;
	/* 个人填报说明 */
	public String tbsm;

	private String btname;

	private String tableName;

	// 被选中的ID集合

	public String ids;

	public List<User> users;

	public String bstarts;

	public String cjr;

	public String cztype;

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
		// The stored value is whatever PFWSecurityUtils.checkEntry returns. jrbs then picks the
		// role branch in list, delete, auditSave, auditJy, audit and importData.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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
		// Anything that fails isMaintenanceEntry is stored as null. So the "JGWH" branches in
		// list, delete and input only run for values that pass that check.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}

	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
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

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/* 机构表list */
	public List<TBbcjJgb> listJgb = new AutoArrayList(TBbcjJgb.class);

	/* 审核记录list */
	public List<TAuditRecord> listShrz;

	/* 判断表是否可编辑标志 :0不能编辑 1可以编辑 */
	public String updateflag;

	/* 任务名称 */
	public String rwmc;

	/* 关键词查询 */
	public String gjzcx;

	/* 机构表字段list */
	private List<String> jgbzdList;

	// 报表id
	private String bbdm;

	/* 获取报表名称 */
	private List<TBbpzBbxx> bbxxList;
	/* 接受高校 */
	private String jsgs;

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

	public String tblxflag;

	public String getShlxflag() {
		return shlxflag;
	}

	public void setShlxflag(String shlxflag) {
		this.shlxflag = shlxflag;
	}

	public String shlxflag;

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

	/**
	 * 删除方法
	 */
	public String delete() {
		try {
			// An empty or missing checks list deletes nothing, yet the user still sees the success
			// prompt.
			if (checks != null && checks.size() > 0) {
				// 当权限为admin时+部门添加人可以删除已检测的数据
				if ((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs))
						&& (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))) {
					// The status guard is skipped for jrbs "admin" or JGWH "JGWH", so those
					// callers can delete records in any status. For everyone else the service
					// returns status values for the checked ids, and only the first entry is
					// tested.
					List<String> list = this.entityService.getTreportdataList(rwid, checks);
					if (list != null && list.size() > 0) {
						// Status 1 is being checked, 2 passed the department check and 4 passed
						// the school check. Each of these blocks the whole batch, not just that
						// record.
						if ("1".equals(String.valueOf(list.get(0)))) {
							Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
							return "reload";
						}
						if ("2".equals(String.valueOf(list.get(0)))) {
							Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
							return "reload";
						}
						if ("4".equals(String.valueOf(list.get(0)))) {
							Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
							return "reload";
						}
					}
				}
				// Audit records tied to the ids are removed before the data rows themselves. The
				// table name passed is the lower-case "treportdata71".
				this.tAuditRecordService.deleteByDataId("treportdata71", checks);
				this.entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata71Action类delete方法。异常为:" + e.getMessage());
		}
		return "reload";
	}

	/**
	 * 撤回方法
	 */
	public String back() {
		// The method has two modes. With cztype set it is an AJAX call: it rewrites the status of
		// every id and writes "0" as a plain-text response, returning null so no result renders.
		// Without cztype it fills users for the withdraw dialog and renders "back".
		try {
			if (!StringUtils.isEmpty(cztype)) {
				// ids is a comma-separated list, for example "a1,b2" gives two lookups. A null ids
				// throws here, and the catch below reports the error in AJAX mode.
				String[] strs = ids.split(",");
				for (String s : strs) {
					Treportdata71 t = entityService.getById(s);
					// cztype must parse as an int. A value such as "x" throws
					// NumberFormatException, and the loop stops with earlier ids already updated.
					t.setStatus(Integer.parseInt(cztype));
					// When cjr is given, the record is handed over to that user. Creator,
					// department, updater and update date all come from the user looked up by cjr.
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
				// Every user id the permission service lists for "treportdata71" is resolved to a
				// User for the dialog.
				List<String> list = tReportPermissionsService.getList("treportdata71");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata71Action类back方法。异常为:" + e.getMessage());
			// Only the AJAX mode writes an error text. The dialog mode falls through to "back"
			// with whatever users were loaded before the failure.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}

	public String getBtname() {
		return btname;
	}

	// Duplicate check for value1 within task rwid, written straight to the response. It writes
	// "NO" when a match exists or any exception occurs, and writes nothing when the value is free.
	// For an existing record (id set), id is also passed to the service.
	public void ifQc() {
		try {
			if (StringUtils.isEmpty(id)) {// 新建Ajax
				List list = entityService.getList(value1, rwid);
				if (list != null && list.size() > 0) {
					Struts2Utils.renderText("NO");
				}
			} else {
				List list = entityService.getList(value1, rwid, id);
				if (list != null && list.size() > 0) {
					Struts2Utils.renderText("NO");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Struts2Utils.renderText("NO");
		}
	}

	/**
	 * 添加检查是否被重复采集
	 */
	public String checkAddOrCopy() throws Exception {
		// Renders JSON: the flag stays true only when task rwid has no record yet. Otherwise it is
		// false, and the message names the existing record's creator and login.
		Boolean quoteFlag = true;
		String msg = "";
		try {
			List<Treportdata71> list =  entityService.getList(rwid);
			if(list != null && list.size() > 0){
				Treportdata71 data = list.get(0);
				// Only the first record for the task is reported. A record without an add user
				// throws here and ends in the generic error message.
				String loginName = data.getAddUser().getLoginName();
				String name = data.getAddUser().getName();
				quoteFlag = false;
				msg = String.format("该采集表已被%s采集, 账号: %s", name, loginName);
			}
		} catch (Exception e) {
			e.printStackTrace();
			quoteFlag = false;
			msg = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata71Action类checkAddOrCopy方法。异常为:" + e.getMessage());
		}
		Struts2Utils.renderJson(ResponseData.build(quoteFlag, null , msg, null));
		return null;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}

	/**
	 * 编辑页面
	 * @throws Exception
	 */
	@Override
	public String input() throws Exception {
		// The id check comes before any status read, so a new record (empty id) reaches INPUT
		// without touching entity.getStatus(). Callers with JGWH "JGWH" may edit any status. For
		// the rest, status 0, 3 or 5 opens the form. entity is expected to be loaded by
		// prepareModel.
		if ((!StringUtils.isEmpty(JGWH) && "JGWH".equals(JGWH)) || StringUtils.isEmpty(id)
				|| entity.getStatus() == 0 || entity.getStatus() == 3
				|| entity.getStatus() == 5) {
			return INPUT;
		} else {
			// Statuses 1, 2 and 4 each get their own prompt. Any other status reloads with no
			// message.
			if (entity.getStatus() == 1) {
				Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
			} else if (entity.getStatus() == 2) {
				Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
			} else if (entity.getStatus() == 4) {
				Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
			}
			return "reload";
		}
	}

	/**
	 * 初始化
	 */
	public String initData() throws Exception {
		// Loads entity the same way as prepareModel (by id, or new) and returns an empty result
		// name.
		prepareModel();
		return "";
	}

	/**
	 * 列表查询
	 */
	public String list() throws Exception {
		try {
			// The session user is re-read from UserService when it has an id. If there is no user,
			// user.getId() below throws, and the catch leaves page unchanged.
			User user = PFWSecurityUtils.getCurrentUser();
			if (user != null && StringUtils.isNotBlank(user.getId())) {
				user = userService.getById(user.getId());
			}
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			bo.setAuditStatus(auditType);
			bo.setUserId(user.getId());
			bo.setTableName("Treportdata71");
			// The criteria are fixed to table "Treportdata71" and column count 5. rwid, bbid,
			// addDate and auditType come from the request.
			bo.setColumnNumber(5);
			// Default sort is by id ascending, applied only when the request set no order.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// 机构未采查询
			if ("JGWH".equals(JGWH)) {
				// The JGWH "JGWH" caller gets a separate query (findReportDate1), without
				// department filtering.
				page = this.entityService.findReportDate1(bo);
			} else {
				List<String> deptIds = this.tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),
						bbid);
				// jrbs is turned into the flag bs and the status filter yiWei. With no jrbs, bs is
				// "0" and yiWei is empty. For example, jrbs "bmsh" with auditType "2" gives bs "1"
				// and yiWei "2,3,4,5". jrbs "xxsh" with auditType "4" gives bs "3" and yiWei
				// "4,5". jrbs "admin" gives bs "5" with all statuses "0,1,2,3,4,5".
				String bs = "0";
				String yiWei = "";
				if (StringUtils.isNotEmpty(jrbs)) {
					// JGWH is cleared whenever jrbs is present, so the page reads a null JGWH in
					// any jrbs mode.
					JGWH = null;
					if ("sjck".equals(jrbs)) {
						bs = "2";
					} else if ("bmsh".equals(jrbs)) {
						bs = "1";
						// A department auditor with no permitted departments gets the page without
						// querying. This early return also skips the promptInfo handling at the
						// end.
						if (deptIds.isEmpty()) {
							return SUCCESS;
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
						yiWei = "0,1,2,3,4,5";
						bs = "5";
					}
				}
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				page = this.entityService.findReportDate(bo, deptIds);
			}
			// The prompt is moved from the session into the request for this render. It is then
			// removed below, even when the query failed.
			String proStr = (String) Struts2Utils.getSession().getAttribute("promptInfo");
			if (StringUtils.isNotEmpty(proStr)) {
				Struts2Utils.getRequest().setAttribute("promptInfo",
						Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在treportdata71Action类list方法。异常为:" + e.getMessage());
		}
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return SUCCESS;
	}

	/**
	 * 按id加载实体，无id时新建
	 */
	@Override
	protected void prepareModel() throws Exception {
		// An empty id yields a fresh Treportdata71. Otherwise the stored record is loaded, and the
		// bound request values are applied to it afterwards.
		if (!StringUtils.isEmpty(id)) {
			entity = this.entityService.getById(id);
		} else {
			entity = new Treportdata71();
		}

	}

	@Override
	public String save() throws Exception {
		// The update path (non-empty id) calls update, and the create path calls save. Every
		// outcome, including errors, ends in "reload".
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// The session user is reloaded only when it lacks a department id. A null session user
			// skips the reload and fails further down.
			if (user != null && (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId()))) {
				user = userService.getById(user.getId());
			}
			// The audit setting for task and report decides the submitted status. A value above
			// zero, such as "2", gives 4; "0" or null gives 1. A non-numeric value throws and ends
			// in the error prompt.
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			// btname "1" saves as draft with status 0. Any other non-empty btname submits with the
			// status derived above. An empty btname keeps the status as bound.
			if (!StringUtils.isEmpty(btname)) {
				// 如果"1" btname为保存
				if ("1".equals(btname)) {
					entity.setStatus(0);
				} else {
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			// Department is set only on creation, so edits keep the original department.
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}

			Boolean isSave = true;
			if (StringUtils.isNotEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				this.entityService.update(entity);
			} else {
				// A new record is refused when task rwid already holds any record, so each task
				// has at most one record. This is the same test checkAddOrCopy makes ahead of
				// time.
				List<Treportdata71> list = entityService.getList(rwid);
				if (list.size() > 0) {
					Struts2Utils.setPromptInfo("该采集表已被采集!");
					isSave = false;
				} else {
					entity.setAddUser(user);
					entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					this.entityService.save(entity);
				}
			}
			if (isSave) {
				// Only btname "1" reports a save. Every other case, including an empty btname,
				// reports a submit.
				if ("1".equals(btname)) {
					Struts2Utils.setPromptInfo("保存成功!");
				} else {
					Struts2Utils.setPromptInfo("提交成功!");
				}
			}

		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在treportdata71Action类save方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	/**
	 * 提交
	 */
	public String commit() {
		try {
			// The target status is derived as in save: 4 when isAudit is above zero, else 1.
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			if (checks != null && checks.size() > 0) {
				// 校验数据是否重复提交
				List<String> dataList = this.entityService.findDataList(checks);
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
				}
				this.entityService.submitData(shlxflag, checks);

			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata56Action类commit方法。异常为:" + e.getMessage());

			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// The success prompt is shown even when checks was empty and nothing was submitted.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}

	/**
	 * 全部删除
	 */
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			int i = 0;
			User user = PFWSecurityUtils.getCurrentUser();
			// Audit records for the task and current user are removed first, then the data rows. A
			// null session user throws here and ends in the error prompt.
			this.tAuditRecordService.deleteAudits("Treportdata71", rwid, user.getId());
			i = this.entityService.deleteAll(rwid, user.getId());
			// The count returned by the service decides the message: above zero reports success,
			// and zero reports nothing to delete.
			if (i > 0) {
				quoteFlag = "全部删除成功！";
			} else {
				quoteFlag = "没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			// The expression uppercases the first letter and appends the rest. "T" plus
			// "reportdata71" gives "Treportdata71" again.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在" + "Treportdata71".substring(0, 1).toUpperCase() + "Treportdata71".substring(1)
					+ "Action类deleteAll方法。异常为:" + e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	/**
	 * 审核记录
	 */
	public String seeInfo() throws Exception {
		try {
			// Loads the audit history of the record whose id was passed, for the "shyj" view.
			listShrz = this.tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在treportdata71Action类seeInfo方法。异常为:" + e.getMessage());
		}
		return "shyj";
	}

	/**
	 * 批量审核
	 */

	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// ids is split outside the try, so a null ids throws out of the method instead of
		// rendering a message.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		// Only ids in the right stage for the caller's role are kept. A department auditor (bmsh)
		// keeps status 1, and a school auditor (xxsh) keeps status 2. For any other jrbs nothing
		// is kept, yet the response is still "0".
		for (String dataId : listid) {
			entity = entityService.getById(dataId);
			// 审核标识为已报（待校验） 部门待审核
			if ("bmsh".equals(jrbs) && entity.getStatus() == 1) {
				checks.add(dataId);
			}
			// 学校审核数据为已报（待校验） 学校待审核
			if ("xxsh".equals(jrbs) && entity.getStatus() == 2) {
				checks.add(dataId);
			}
		}
		try {
			if (checks != null && checks.size() > 0) {
				// The new status is written for all kept ids first. Then one audit record per id
				// captures user, date, remark and the same status.
				this.entityService.updateAuditStatus("treportdata71", status, checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata71");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// chkflag records the audit level: "1" for a department audit, "0" for a
					// school audit.
					if ("bmsh".equals(jrbs)) {
						tAuditRecord.setChkflag("1");
					} else if ("xxsh".equals(jrbs)) {
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(remark);
					tAuditRecord.setStatus(status);
					list.add(tAuditRecord);
				}
				this.tAuditRecordService.batchSave(list);
			}
			quoteFlag = "0";
		} catch (Exception e) {
			quoteFlag = "系统错误，请联系管理人员！";
		}
		// The plain-text response carries the outcome to the caller: "0" on success, or the error
		// text.
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}

	// Pre-check for auditSave using the same role and status filter. It writes "0" only when every
	// id qualifies and "1" otherwise. For example, jrbs "bmsh" with three ids, two of them at
	// status 1, writes "1".
	public void auditJy() {
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String dataId : listid) {
				entity = entityService.getById(dataId);
				// 审核标识为已报（待校验） 部门待审核
				if ("bmsh".equals(jrbs) && entity.getStatus() == 1) {
					checks.add(dataId);
				}
				// 学校审核数据为已报（待校验） 学校待审核
				if ("xxsh".equals(jrbs) && entity.getStatus() == 2) {
					checks.add(dataId);
				}
			}
			if (checks.size() == listid.size()) {
				Struts2Utils.renderText("0");
			} else {
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata71Action类auditJy方法。异常为:" + e.getMessage());
		}
	}

	public String audit() throws Exception {
		// Picks the audit page variant: "gzz" for school audits and "bm" for department audits.
		// Any other jrbs keeps auditFlag as bound.
		if ("xxsh".equals(jrbs)) {
			auditFlag = "gzz";
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm";
		}
		return "audit";
	}

	/**
	 * 初始化上报弹出窗体
	 */
	public String initImportData() {
		return "initImp";
	}

	/**
	 * 导入数据
	 */
	public String importData() {
		// The user is re-read to get its department, which becomes the import's department id. A
		// null session user throws before the try.
		User user = PFWSecurityUtils.getCurrentUser();
		user = userService.getById(user.getId());
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			bo.setBbId(user.getDepartment().getId());
			// State 0 is set only for a JGWH caller or for jrbs "sjtb". Otherwise the state is
			// left to ImportDataBo's default.
			if (!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				bo.setState(0);
			}
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName(tableName);
			// bbId ends up as the request's bbid, replacing the department id set a few lines
			// above.
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			// An empty error or duplicate list is stored as null, so the result page sees either a
			// non-empty list or null.
			if (dto.getErrList() != null && dto.getErrList().size() > 0) {
				errList = dto.getErrList();
			} else {
				errList = null;
			}
			if (dto.getRepList() != null && dto.getRepList().size() > 0) {
				repList = dto.getRepList();
			} else {
				repList = null;
			}
			// backUrl is rebuilt only for JGWH or "sjtb" callers. Otherwise it keeps whatever
			// value the request bound.
			if (!StringUtils.isEmpty(JGWH)) {
				backUrl = "table/treportdata71.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=" + tableName
						+ "&JGWH=" + JGWH;
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				backUrl = "table/treportdata71.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=" + tableName
						+ "&jrbs=" + jrbs;
			}
			user = null;
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在treportdata71Action类importData方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the import dialog is shown again with an error prompt, in place of the
			// result page.
			return "initImp";
		}
		return "impDataSuccess";
	}

	public TTaskService getTaskService() {
		return taskService;
	}

	public void setTaskService(TTaskService taskService) {
		this.taskService = taskService;
	}

	// 添加人名称
	public String getAddUserName() {
		return addUserName;
	}

	public void setAddUserName(String addUserName) {
		this.addUserName = addUserName;
	}

	// 审核人名称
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

	/** 日期查询类型 */
	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}

	/**
	 * 填报数据保留
	 */
	public String zjck() {
		// Lists records for report bbid and task rwid filtered by addDate, sorted by id ascending
		// unless the request set an order. The "zjck" view is returned even if the query fails.
		try {
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = this.entityService.findReportDate2(page, bbid, rwid, addDate);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata71Action类zjck方法。异常为:" + e.getMessage());
		}
		return "zjck";
	}
}
