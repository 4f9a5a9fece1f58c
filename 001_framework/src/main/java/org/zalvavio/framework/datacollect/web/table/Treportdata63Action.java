/*
 * Struts2 action that lists, edits, submits, audits, deletes, transfers and bulk-imports
 * Treportdata63 rows belonging to a task (rwid) and report (bbid). Request parameters are bound
 * through the setters into fields, and each action method reads those fields, calls
 * Treportdata63Service and the audit, permission and user services, then returns a result name
 * declared in @Results. Most mutating methods store a prompt via Struts2Utils.setPromptInfo and
 * return "reload", which redirects back to list(); list() copies the session "promptInfo" into the
 * request and removes it. The row's integer status gates every operation: 0, 3 and 5 are editable,
 * while 1, 2 and 4 are blocked from editing, deletion and resubmission.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata63;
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
import org.zalvavio.framework.datacollect.service.table.Treportdata63Service;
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
 * The "reload" redirect carries bbid, rwid, JGWH, jrbs and the page size back to list(), so the
 * user keeps the same task, report, entry mode and paging after delete, save, commit or deleteAll.
 */
@Results({
		@Result(name = "reload", location = "treportdata63.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/table/Treportdata63Action-list.ftl", type = "freemarker"),
		@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata63Action-list.ftl", type = "freemarker"),
		@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
		@Result(name = CrudActionSupport.INPUT, location = "/datacollect/table/Treportdata63Action-input.ftl", type = "freemarker"),
		@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
        @Result(name="impDataSuccess", location="/datacollect/imp_data_success.ftl", type="freemarker")
	})
public class Treportdata63Action extends CrudActionSupport<Treportdata63> {
	private static final long serialVersionUID = -8348985192947636209L;
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	@Autowired
	private UserService userService;
	@Autowired
	protected Treportdata63Service entityService;
	@Autowired
	protected TReportService reportService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	@Autowired
	protected TTaskService taskService;
	@Autowired
	private TReportAuditService tReportAuditService;
	// Audit-status filter passed to list(); combined with jrbs it can also widen the search status
	// set, e.g. "2" with bmsh or "4" with xxsh.
	private String auditType;
	private String addDate;
	private String auditFlag;
	private String value1;
	// Only the value "JGWH" has an effect in this class: it skips the status checks in delete()
	// and input(), switches list() to findReportDate1, and marks an import as a summary import.
	protected String JGWH;
	// Entry mode for the request; the values tested in this class are sjck, bmsh, xxsh, jgck,
	// admin and sjtb.
	private String jrbs;
	public String remark;// 审核意见
	public String status;// 审核状态
	private File file;
	private String backUrl;
	// errCnt, rightCnt, errList, repCnt and repList are filled only by importData() and read by
	// the import result page.
	private Integer errCnt;
	private Integer rightCnt;
	private List<String> errList;
	private Integer repCnt;// 重复次数
	private List<String> repList;// 导入数据重复数据主键
	@Autowired
	protected TSchoolService tSchoolService;
	public TSchool tSchool;
	private String schoolId;
	@Autowired
	protected TReportPermissionsService reportPermissionsService;
	@Autowired
	protected TScopeDefinitionService scopeDefinitionService;
	private TReport report;
	private TTask task;
	public String bstarts;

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
		// The raw parameter is passed through PFWSecurityUtils.checkEntry before it is stored, so
		// the stored value may differ from the request.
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
		// Any value that PFWSecurityUtils.isMaintenanceEntry rejects is stored as null, which
		// turns off every JGWH branch.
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

	public List<TBbcjJgb> listJgb = new AutoArrayList(TBbcjJgb.class);
	public List<TAuditRecord> listShrz;
	public String updateflag;
	public String rwmc;// 任务名称
	public String gjzcx;// 关键字查询
	private List<String> jgbzdList;
	private String bbdm;
	private List<TBbpzBbxx> bbxxList;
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

	/**
	 * 重转用户选择
	 */
	public List<User> users;
	// 转存状态
	public String cztype;
	// 重转用户
	public String cjr;
	// Comma-separated record ids; back(), auditSave() and auditJy() split this on "," and throw if
	// it is null.
	public String ids;

	public String systime;

	public String rwid;

	public String bbid;

	public List bbidList;

	public List bbcjsjxList;

	public List bbcjsjxAllList;

	public String mbbbid;
	public List<TBbpzCjbbpzb> childOneList;
	public List<TBbpzCjbbpzb> childTwoList;
	public List btxxList;
	// 填报说明
	public String tbsm;
	// 按钮标识：1 为保存，其它为提交
	private String btname;
	private String tableName;
	// 审核类型
	public String shlxflag;
	// 表类型
	public String tblxflag;

	// Unless the request comes in as admin or JGWH, the service is asked for the statuses of the
	// checked rows in task rwid, and deletion is refused for 1, 2 or 4. Exceptions are caught, and
	// every path returns "reload".
	public String delete() {
		try {
			if (null != checks && checks.size() > 0) {
				if (StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) {
					if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
						List<String> list = entityService.getTreportdataList(rwid, checks);
						if (null != list && list.size() > 0) {
							// Only list.get(0) is tested, so the outcome depends on which value
							// the service returns first.
							if ("1".equals(String.valueOf(list.get(0)))) {
								// 正在检测数据
								Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
								return "reload";
							} else if ("2".equals(String.valueOf(list.get(0)))) {
								// 部门检测通过数据
								Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
								return "reload";
							} else if ("4".equals(String.valueOf(list.get(0)))) {
								// 学校检测通过数据
								Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
								return "reload";
							}

						}
					}
				}

				// 删除审核记录
				tAuditRecordService.deleteByDataId("treportdata63", checks);
				entityService.delete(checks);
			}
			// Also reached when checks is empty, so the success prompt appears even though nothing
			// was deleted.
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata63Action类delete方法。异常为:" + e.getMessage());
		}
		return "reload";
	}

	public String getBtname() {
		return btname;
	}

	// With cztype set, this is an AJAX transfer: each id in ids gets status cztype and, if cjr is
	// given, is reassigned to that user. It renders "0" and returns null so no view is rendered.
	// Without cztype, it loads every user permitted on "treportdata63" into users for the back
	// page.
	public String back() {
		try {
			// 转存
			if (!StringUtils.isEmpty(cztype)) {
				String[] strs = ids.split(",");
				for (String s : strs) {
					Treportdata63 t = entityService.getById(s);
					// A non-numeric cztype throws NumberFormatException here; the catch below then
					// renders the error text instead of "0".
					t.setStatus(Integer.parseInt(cztype));
					if (!StringUtils.isEmpty(cjr)) {
						// The add user, department, update user and update date are all taken from
						// the same user cjr.
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				Struts2Utils.renderText("0");
				return null;
			}
			// 转存初始化
			else {
				List<String> list = tReportPermissionsService.getList("treportdata63");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata63Action类back方法。异常为:" + e.getMessage());
			// The error text is rendered only in transfer mode; the initialisation mode still
			// falls through to the "back" page.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}

	// AJAX duplicate check on value1 within task rwid; when id is present it is also passed to the
	// service. It renders "NO" when matches are found or on any exception, and writes nothing at
	// all otherwise, so an empty response means no duplicate.
	public void ifQc() {
		try {
			if (StringUtils.isEmpty(id)) {
				List list = entityService.getList(value1,rwid);
				if (list != null && list.size() > 0) {
					Struts2Utils.renderText("NO");
				}
			} else {
				List list = entityService.getList(value1,rwid,id);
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
	 * 新增之前校验
	 */
	public String checkAddOrCopy() throws Exception {
		// Answers with ResponseData JSON. The flag is false when task rwid already has any row,
		// with the message naming the add user of the first row, or when an error occurs. Returns
		// null so Struts renders no result.
		Boolean quoteFlag = true;
		String msg = "";
		try {
			List<Treportdata63> list = entityService.getList(rwid);
			if (null != list && list.size() > 0) {
				Treportdata63 data = list.get(0);
				String loginName = data.getAddUser().getLoginName();
				String name = data.getAddUser().getName();
				quoteFlag = false;
				msg = String.format("该采集表已被%s采集, 账号: %s", name, loginName);
			}
		} catch (Exception e) {
			e.printStackTrace();
			quoteFlag = false;
			msg = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata63Action类checkAddOrCopy方法。异常为:" + e.getMessage());
		}
		Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg, null));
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

	// Expects entity already loaded for id. Returns INPUT for JGWH, for a new record (empty id, so
	// getStatus is never called) or for status 0, 3 or 5. Status 1, 2 or 4 sets a prompt and
	// returns "reload", and any other status returns "reload" silently. save() reuses this return
	// value as its edit guard.
	public String input() throws Exception {
		// 汇总数据、新增数据及可编辑状态的数据进入编辑页面
		if ((!StringUtils.isEmpty(JGWH) && "JGWH".equals(JGWH)) || StringUtils.isEmpty(id) || entity.getStatus() == 0
				|| entity.getStatus() == 3 || entity.getStatus() == 5) {
			return INPUT;
		} else if (entity.getStatus() == 1) {
			// 正在检测数据不可以编辑
			Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
		} else if (entity.getStatus() == 2) {
			// 部门检测通过数据不可以编辑
			Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
		} else if (entity.getStatus() == 4) {
			// 学校检测通过数据不可以编辑
			Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
		}
		return "reload";
	}

	// Only loads or creates entity; the empty result string names no declared result.
	public String initData() throws Exception {
		prepareModel();
		return "";
	}

	// Builds a ReportSerachBo from the bound filters. In JGWH mode it queries findReportDate1
	// without department ids. Otherwise it maps jrbs to a flag and a search-status list and
	// queries findReportDate with the user's permitted department ids. Errors are logged, and
	// SUCCESS is returned anyway.
	@Override
	public String list() throws Exception {
		try {
			// 获取当前登陆 用户
			User user = PFWSecurityUtils.getCurrentUser();
			if (null != user && StringUtils.isNotBlank(user.getId())) {
				user = userService.getById(user.getId());
			}
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			bo.setAuditStatus(auditType);
			// A null current user throws a NullPointerException here, which the catch below logs.
			bo.setUserId(user.getId());
			bo.setTableName("Treportdata63");// 实体名称
			bo.setColumnNumber(4);
			// 如果未设置排序字段，默认id升序
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// Example: jrbs=bmsh with auditType=2 gives flag "1" and search status "2,3,4,5";
			// jrbs=admin gives flag "5" and search status "0,1,2,3,4,5"; no jrbs gives flag "0"
			// and an empty status.
			if ("JGWH".equals(JGWH)) {
				page = entityService.findReportDate1(bo);
			} else {
				List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				String bs = "0";
				String yiWei = "";
				if (StringUtils.isNotEmpty(jrbs)) {
					// JGWH is cleared whenever an entry mode is supplied, so getJGWH returns null
					// for the page.
					JGWH = null;
					if ("sjck".equals(jrbs)) {
						bs = "2";
					} else if ("bmsh".equals(jrbs)) {// 部门审核
						bs = "1";
						if (deptIds.isEmpty()) {
							// Department review with no permitted departments returns before the
							// query and before the promptInfo removal at the end, so page keeps
							// its bound value and any prompt stays in the session.
							return SUCCESS;
						}
						if ("2".equals(auditType)) {
							yiWei = "2,3,4,5";
						}
					} else if ("xxsh".equals(jrbs)) {// 学校审核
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
				page = entityService.findReportDate(bo,deptIds);
			}
			// The prompt is moved from session to request for the page to show, then removed below
			// so it appears once.
			String proStr = (String) Struts2Utils.getSession().getAttribute("promptInfo");
			if (StringUtils.isNotEmpty(proStr)) {
				Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在treportdata63Action类list方法。异常为:" + e.getMessage());
		}
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return SUCCESS;
	}

	protected void prepareModel() throws Exception {
		// An empty id yields a fresh unsaved entity, which input() and save() treat as a new
		// record.
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata63();
		}
	}

	// Uses input() as a guard first, then sets the status from btname. A new record is saved only
	// if task rwid has no row yet; an existing one is updated with update user and date. Every
	// path returns "reload" with a prompt.
	public String save() throws Exception {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			// 获取当前登陆 用户
			User user = PFWSecurityUtils.getCurrentUser();
			// The session user is reloaded from the service when its department or department id
			// is missing, because new records take their department from it.
			if (null != user && (null == user.getDepartment() || StringUtils.isBlank(user.getDepartment().getId()))) {
				user = userService.getById(user.getId());
			}
			// Example: isAudit returning "2" makes a submit set status 4; null or "0" sets status
			// 1. A non-numeric value throws and ends in the error prompt.
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			// An empty btname leaves the entity's status as bound; "1" saves as draft (status 0),
			// and any other value submits.
			if (!StringUtils.isEmpty(btname)) {
				if ("1".equals(btname)) {// 保存
					entity.setStatus(0);
				} else {// 提交
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			Boolean isSave = true;
			if ((StringUtils.isNotEmpty(id))) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			} else {
				// At most one row per task is created through this path; a second add is rejected
				// with a prompt and nothing is saved.
				List<Treportdata63> list = entityService.getList(rwid);
				if (list.size() > 0) {
					Struts2Utils.setPromptInfo("该采集表已被采集!");
					isSave = false;
				} else {
					entity.setAddUser(user);
					entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					entityService.save(entity);
				}
			}
			if (isSave) {
				if ("1".equals(btname)) {
					Struts2Utils.setPromptInfo("保存成功!");
				} else {
					Struts2Utils.setPromptInfo("提交成功!");
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在treportdata63Action类save方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}

		return "reload";
	}

	// Submits the checked rows with status "4" when auditing is configured for rwid/bbid,
	// otherwise "1". Submission happens only if findDataList returns nothing for them; any
	// returned value blocks the whole batch. An empty selection still reports success.
	public String commit() {
		try {
			// 根据是否配置审核确定提交后的状态
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			if (null != checks && checks.size() > 0) {
				// 判断数据状态，数据不完整，不可提交
				List<String> dataList = entityService.findDataList(checks);
				if (null != dataList && dataList.size() > 0) {
					// The first returned value selects the message: "1", "2" or "4" name the
					// blocking status, and anything else is reported as incomplete data.
					if ("1".equals(String.valueOf(dataList.get(0)))) {
						// 正在检测数据
						Struts2Utils.setPromptInfo("待检测的数据不能提交。");
					} else if ("2".equals(String.valueOf(dataList.get(0)))) {
						// 部门检测通过数据
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交。");
					} else if ("4".equals(String.valueOf(dataList.get(0)))) {
						// 学校检测通过数据
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交。");
					} else {
						// 数据不完整
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				} else {
					entityService.submitData(shlxflag, checks);
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata56Action类commit方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}

	// Deletes the audit records under table name "Treportdata63", then every row of task rwid for
	// the current user. The count returned by the service chooses between the success and
	// nothing-to-delete prompts.
	public String deleteAll() throws Exception {

		String quoteFlag = "";
		try {

			// 获取当前登陆 用户
			User user = PFWSecurityUtils.getCurrentUser();
			// 删除审核记录
			tAuditRecordService.deleteAudits("Treportdata63", rwid, user.getId());
			int i = entityService.deleteAll(rwid, user.getId());
			if (i > 0) {
				quoteFlag = "全部删除成功！";
			} else {
				quoteFlag = "没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata63Action类deleteAll方法。异常为:" + e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	public String seeInfo() throws Exception {
		try {
			// Loads the audit history of record id for the "shyj" page; on error listShrz stays
			// unset and the page is still shown.
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在treportdata63Action类seeInfo方法。异常为:" + e.getMessage());
		}
		return "shyj";
	}

	/**
	 * 保存审核结果
	 */
	public String auditSave() throws Exception {
		// Only rows in the state the reviewer acts on are kept: bmsh keeps status 1 and xxsh keeps
		// status 2, and the others are skipped silently. Example: ids "a,b" under bmsh, with a at
		// status 1 and b at 2, updates and logs only a.
		User user = PFWSecurityUtils.getCurrentUser();
		// 审核结果
		String quoteFlag = "";
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		for (String str : listid) {
			// These lookups run outside the try, so an unknown id or a null ids makes the
			// exception leave this method.
			entity = entityService.getById(str);
			// 部门审核
			if ("bmsh".equals(jrbs) && entity.getStatus() == 1) {
				checks.add(str);
			}
			// 学校审核
			if ("xxsh".equals(jrbs) && entity.getStatus() == 2) {
				checks.add(str);
			}
		}
		try {
			if (null != checks && checks.size() > 0) {
				// 修改审核状态
				entityService.updateAuditStatus("treportdata63", status, checks);
				// 添加审核意见
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata63");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));

					// chkflag marks the review level: "1" for department review, "0" for school
					// review; other jrbs values leave it unset.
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
			// "0" is rendered even when no id qualified and nothing was written.
			quoteFlag = "0";
		} catch (Exception e) {
			quoteFlag = "系统错误，请联系管理人员！";
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}

	/**
	 * 判断审核状态
	 */
	public void auditJy() {
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
				entity = entityService.getById(str);
				// 部门审核
				if ("bmsh".equals(jrbs) && entity.getStatus() == 1) {
					checks.add(str);
				}
				// 学校审核
				if ("xxsh".equals(jrbs) && entity.getStatus() == 2) {
					checks.add(str);
				}
			}
			if (checks.size() == listid.size()) {// 验证通过
				Struts2Utils.renderText("0");
			} else {// 验证未通过
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata63Action类auditJy方法。异常为:" + e.getMessage());
		}
	}

	/**
	 * 审核跳转页面
	 */
	public String audit() throws Exception {
		// auditFlag selects the review variant on the audit page: "gzz" for school review, "bm"
		// for department review, and unchanged for other entry modes.
		if ("xxsh".equals(jrbs)) {// 学校审核
			auditFlag = "gzz";
		} else if ("bmsh".equals(jrbs)) {// 部门审核
			auditFlag = "bm";
		}
		return "audit";
	}

	// 导入数据
	public String initImportData() {
		return "initImp";
	}

	// Hands the uploaded file to the service with task, user, date, department, table name and
	// report id, then exposes the error, accepted and duplicate counts and lists. Errors return to
	// the import page with a prompt.
	public String importData() {
		// 当前登录人
		User user = PFWSecurityUtils.getCurrentUser();
		// Runs outside the try, so a missing current user or lookup failure is not caught here.
		user = userService.getById(user.getId());
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// This department id is overwritten below by bbid before the service is called.
			bo.setBbId(user.getDepartment().getId());
			// State 0 is set only for summary (JGWH) or superior (sjtb) imports; other imports
			// leave it unset.
			if (!StringUtils.isEmpty(JGWH)) {// 汇总导入
				bo.setState(Integer.valueOf("0"));
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {// 上级导入数据
				bo.setState(Integer.valueOf("0"));
			}
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName(tableName);
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);

			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();

			// 不符合规范导入失败数据
			if (dto.getErrList() != null && dto.getErrList().size() > 0) {
				errList = dto.getErrList();
			} else {
				errList = null;
			}
			// 重复导入失败数据(主键相同)
			if (dto.getRepList() != null && dto.getRepList().size() > 0) {
				repList = dto.getRepList();
			} else {
				repList = null;
			}
			// backUrl is built only for the two special import modes and stays as bound otherwise.
			if (!StringUtils.isEmpty(JGWH)) {// 汇总导入
				backUrl = "table/" + "treportdata63.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=" + tableName + "&JGWH=" + JGWH;
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {// 上级导入数据
				backUrl = "table/" + "treportdata63.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=" + tableName + "&jrbs=" + jrbs;
			}
			user = null;
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在treportdata63Action类importData方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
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

	public String getAddUserName() {
		return addUserName;
	}

	private String addUserName;
	private String auditUserName;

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

	// Read-only listing by report, task and add date for the "zjck" page, ordered by id ascending
	// unless the request set an order. Errors are logged and the page is still returned.
	public String zjck() {
		try {
			// 如果未设置排序字段，默认id升序
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = entityService.findReportDate2(page, bbid, rwid,addDate);

		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata63Action类zjck方法。异常为:" + e.getMessage());
		}
		return "zjck";
	}

}
