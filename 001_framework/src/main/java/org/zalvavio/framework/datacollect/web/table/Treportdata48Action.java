/*
 * Struts2 action for the rows of table treportdata48: listing and searching them, adding and
 * editing, deleting, submitting, auditing, reassigning, Excel import, and a summary view. Request
 * parameters reach the fields through setters. Each method reads rwid (passed as the task id),
 * bbid (passed as the report id), the role flag jrbs, the JGWH flag, and the selected ids in
 * checks or ids, then calls Treportdata48Service and the audit and permission services. The row
 * status integer decides what is allowed: statuses 0, 3 and 5 can be edited, while 1, 2 and 4
 * block edit, delete and commit for normal users. Methods either return a result name mapped in
 * @Results or write text or JSON directly and return null.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata48;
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
import org.zalvavio.framework.datacollect.service.table.Treportdata48Service;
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
 * The reload redirect rebuilds the list URL from bbid, rwid, JGWH, jrbs and the page size, read
 * through this action's getters, so any method returning "reload" sends those current values back
 * to list().
 */
@Results({
	@Result(name = "reload", location = "treportdata48.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
	@Result(name = "success", location = "/datacollect/table/Treportdata48Action-list.ftl", type = "freemarker"),
	@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
	@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
	@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata48Action-list.ftl", type = "freemarker"),
	@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
	@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker"),
	@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
	@Result(name = "input", location = "/datacollect/table/Treportdata48Action-input.ftl", type = "freemarker") })
public class Treportdata48Action extends CrudActionSupport<Treportdata48> {

	private static final long serialVersionUID = -8172576450941521497L;

	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;

	@Autowired
	private TAuditRecordService tAuditRecordService;

	@Autowired
	protected Treportdata48Service entityService;

	@Autowired
	protected TReportService reportService; // 报表业务类

	@Autowired
	protected UserService userService;

	@Autowired
	protected TTaskService taskService;

	@Autowired
	private TReportAuditService tReportAuditService;

	@Autowired
	private TReportPermissionsService tReportPermissionsService;

	// Audit status filter for list(); bmsh with "2" and xxsh with "4" also widen the searched
	// status set.
	private String auditType;

	// value2 and value3 are passed with rwid to entityService.getList in ifQc for the duplicate
	// check.
	private String value3;

	private String value2;

	// In list, delete and input only the exact text "JGWH" switches on the unrestricted mode;
	// importData treats any non-empty value as that mode.
	protected String JGWH;

	// 角色标识
	private String jrbs;

	// 意见
	public String remark;

	// 审核状态
	public String status;

	// Set by audit() to "gzz" for xxsh or "bm" for bmsh; other roles leave it as it was.
	private String auditFlag;

	// 导入数据
	private File file; // 上传的excel文件

	// Built by importData for the result page; it stays unset unless JGWH is present or jrbs is
	// "sjtb".
	private String backUrl;

	// errCnt, rightCnt and repCnt are copied from the import result DTO.
	private Integer errCnt;

	private Integer rightCnt;

	// Holds the import error messages; null when the import reports none.
	private List<String> errList;

	private Integer repCnt;

	// Holds the import's repeat entries; null when there are none.
	private List<String> repList;

	@Autowired
	protected TSchoolService tSchoolService; // 学校信息业务类

	public TSchool tSchool;

	private String schoolId;

	// Filled by findHzList(rwid) in zjck, and in list when in JGWH mode or jrbs is "jgck".
	private List<String> hzList;

	// Add-date filter passed to both list() and zjck() searches.
	private String addDate;

	@Autowired
	protected TReportPermissionsService reportPermissionsService; // 报表部门关系业务类
	@Autowired
	protected TScopeDefinitionService scopeDefinitionService;

	private TReport report;

	public List<String> getHzList() {
		return hzList;
	}

	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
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

	public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		// Stored only after going through PFWSecurityUtils.checkEntry, so every role comparison in
		// this class sees the filtered value.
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

	public String getAuditFlag() {
		return auditFlag;
	}

	public void setAuditFlag(String auditFlag) {
		this.auditFlag = auditFlag;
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

	// 传入的值被忽略，始终置为空串
	public void setJGWH(String jGWH) {
		// The value is kept only when isMaintenanceEntry accepts it; otherwise JGWH becomes null
		// and every check treats the request as having no JGWH.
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

	private TTask task;

	private String jzdw; // 举证单位

	private String jzxm; // 举证项目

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

	public String getJzdw() {
		return jzdw;
	}

	public void setJzdw(String jzdw) {
		this.jzdw = jzdw;
	}

	public String getJzxm() {
		return jzxm;
	}

	public void setJzxm(String jzxm) {
		this.jzxm = jzxm;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public List<TBbcjJgb> listJgb = new AutoArrayList(TBbcjJgb.class);

	// Filled by seeInfo with the audit records for the current id.
	public List<TAuditRecord> listShrz;

	public String updateflag;

	public String rwmc;

	public String gjzcx;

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

	public String systime;

	// Task id; it scopes list, delete, deleteAll, import and the duplicate checks.
	public String rwid;

	// Report id; it goes to the list search and the audit check, and is the last bbId set on an
	// import.
	public String bbid;

	public List bbidList;

	public List bbcjsjxList;

	public List bbcjsjxAllList;

	public String mbbbid;

	public List<TBbpzCjbbpzb> childOneList;

	public List<TBbpzCjbbpzb> childTwoList;

	public List btxxList; // 表头信息

	public String tbsm;

	public String tblxflag; // 填报类型

	public String shlxflag; // 审核类型

	// 删除
	public String delete() {
		try {
			if (checks != null && checks.size() > 0) {
				// Only users who are neither "admin" nor in JGWH mode are held to the status
				// rules; those two delete regardless of status.
				if (StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) {
					if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
						// Only the first value returned is inspected. For example, if it is "2",
						// the whole selection is refused with the department message, even if
						// other rows could be deleted.
						List<String> list = entityService.getTreportdataList(rwid, checks);
						if (list != null && list.size() > 0) {
							// 1是正在检测数据，2是部门检测通过，4是学校检测通过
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
				// Audit records tied to these ids under the table name treportdata48 are removed
				// first, then the rows themselves.
				tAuditRecordService.deleteByDataId("treportdata48", checks);
				entityService.delete(checks);
			}
			// This is also shown when checks is empty, in which case nothing is deleted.
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			// On failure the error prompt replaces the success prompt, and the method still
			// redirects to reload.
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在" + "Treportdata48Action类delete方法。异常为:" + e.getMessage());
		}
		return "reload";
	}

	// Answers an AJAX check with JSON and returns null so that no result page is rendered.
	public String checkAddOrCopy() throws Exception {
		Boolean quoteFlag = true;
		String msg = "";

		try {
			List<Treportdata48> list = entityService.getList(rwid);
			// Any existing row in the task blocks the action. The message names the adding user of
			// the first row, for example a row added by account u1 gives quoteFlag false and a
			// message carrying that name and u1.
			if (list != null && list.size() > 0) {
				Treportdata48 data = list.get(0);
				String loginName = data.getAddUser().getLoginName();
				String name = data.getAddUser().getName();
				quoteFlag = false;
				msg = String.format("该采集表已被%s采集, 账号: %s", name, loginName);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A lookup failure also answers false, with the generic error message.
			quoteFlag = false;
			msg = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在" + "Treportdata48Action类checkAddOrCopy方法。异常为:" + e.getMessage());
		}
		Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg, null));
		return null;
	}

	// Has two modes. With cztype set, it updates rows and writes plain text. Without it, it loads
	// the users for the reassignment page and returns "back".
	public String back() {
		try {
			if (!StringUtils.isEmpty(cztype)) {// 判断cztype 是否为空
				String[] strs = ids.split(",");
				for (String s : strs) {
					Treportdata48 t = entityService.getById(s);
					// A non-numeric cztype throws here; the catch then writes the error text,
					// because cztype is non-empty.
					t.setStatus(Integer.parseInt(cztype));
					// When cjr is given, each row is moved to that user: the adding user, the
					// department, the update user and the update date all change with the status.
					if (!StringUtils.isEmpty(cjr)) {
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					// 修改状态
					entityService.update(t);
				}
				// "0" tells the caller that every id was updated; a failure partway leaves the
				// earlier rows already updated.
				Struts2Utils.renderText("0");
				return null;
			} else {
				List<String> list = tReportPermissionsService.getList("treportdata48");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(this.userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在" + "Treportdata48Action类back方法。异常为:" + e.getMessage());
			// In list mode a failure is only logged, and the page still opens with whatever users
			// were loaded.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}

		return "back";
	}

	// Filled by back() when cztype is empty, with one user per id returned for table treportdata48
	// by the permissions service.
	public List<User> users;

	public String bstarts;

	private String tableName;

	// Comma-separated row ids read by back, auditSave and auditJy.
	public String ids;

	public String cjr;//采集人

	// When non-empty, back() parses it with Integer.parseInt as the new status for every row in
	// ids.
	public String cztype;

	// "1" makes save() store status 0; any other non-empty value stores the status derived from
	// the audit check.
	private String btname;

	public void setBtname(String btname) {
		this.btname = btname;
	}

	@Override
	public String input() throws Exception {
		// Editing is allowed in JGWH mode, for a new record (empty id), or for status 0, 3 or 5.
		// Because the id check comes first, the status of a new entity is never read. entity must
		// already be loaded, as prepareModel does.
		if ((!StringUtils.isEmpty(JGWH) && "JGWH".equals(JGWH)) ||
				StringUtils.isEmpty(id) || // 添加
				entity.getStatus() == 0 || // 保存
				entity.getStatus() == 3 ||
				entity.getStatus() == 5) {
			return "input";
		} else if (entity.getStatus() == 1) {// 1是正在检测数据
			Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
		} else if (entity.getStatus() == 2) {// 2是部门检测通过
			Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
		} else if (entity.getStatus() == 4) {// 4是学校检测通过
			Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
		}
		// Any status outside 0 to 5 also reloads, with no message.
		return "reload";
	}

	public String initData() throws Exception {
		// Loads or creates entity by id, the same way as before input or save.
		this.prepareModel();
		return "";
	}

	/**
	 * list（结果列表页面）.
	 */
	@Override
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// The session user is reloaded from the database by id so that the search uses fresh
			// data.
			if (user != null && StringUtils.isNotBlank(user.getId())) {
				user = this.userService.getById(user.getId());
			}
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			bo.setAuditStatus(auditType);
			bo.setUserId(user.getId());
			bo.setTableName("Treportdata48");
			// bo carries the paging, the task, the report, the add date, the audit filter and the
			// user id to the service.
			bo.setColumnNumber(6);

			// Defaults to ascending order by id when the request did not choose an order.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			if ("JGWH".equals(JGWH) || "jgck".equals(jrbs)) {
				hzList = entityService.findHzList(rwid);
			}
			if ("JGWH".equals(JGWH)) {
				// JGWH mode searches without the department restriction or the role flags.
				page = entityService.findReportDate1(bo, jzdw, jzxm);
			} else {
				List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				// Maps the role to a search flag: sjck to 2, bmsh to 1, xxsh to 3, jgck to 5,
				// admin to 5 with all statuses 0 to 5, and anything else to 0. For example, bmsh
				// with auditType "2" gives flag 1 and statuses "2,3,4,5".
				String bs = "0";
				String yiWei = "";
				if (StringUtils.isNotEmpty(jrbs)) {
					if ("sjck".equals(jrbs)) {// 数据查看
						bs = "2";
					} else if ("bmsh".equals(jrbs)) {// 部门审核
						bs = "1";
						if (deptIds.size() == 0) {
							// A department auditor with no permitted departments gets the page
							// with the unchanged page object. This early return also skips the
							// promptInfo handling below, so that attribute stays in the session.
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
					} else if ("jgck".equals(jrbs)) {// 结果查看
						bs = "5";
					} else if ("admin".equals(jrbs)) {// 系统管理员
						yiWei = "0,1,2,3,4,5";
						bs = "5";
					}
				}
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				page = entityService.findReportDate(bo, jzdw, jzxm, deptIds);
			}
			// Any promptInfo in the session is copied to the request here and then removed at the
			// end, so it is shown once.
			String proStr = (String) Struts2Utils.getSession().getAttribute("promptInfo");
			if (StringUtils.isNotEmpty(proStr)) {
				Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		} catch (Exception e) {
			// Errors are only logged, and the list page still renders with whatever page held
			// before the failure.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在" + "Treportdata48Action类list方法。异常为:" + e.getMessage());
		}
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		// An empty id means a new row; otherwise the existing row is loaded for input and save.
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata48();
		}
	}

	/**
	 * Save（存储数据表 treportdata48）.
	 */
	@Override
	public String save() throws Exception {
		// 正在检测的和检测通过的数据不能修改(同input)
		if ("reload".equals(input())) {
			// Reuses input() as the edit gate; only a "reload" answer stops the save, and input()
			// has already set the prompt.
			return "reload";
		}
		User user = PFWSecurityUtils.getCurrentUser();
		// 会话中的用户没有部门时重新加载
		if (user != null && user.getDepartment() == null && StringUtils.isNotBlank(user.getId())) {
			user = this.userService.getById(user.getId());
		}
		// 判断报表是否审核
		String shlxflag = tReportAuditService.isAudit(rwid, bbid);
		if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
			shlxflag = "4";
		} else {
			shlxflag = "1";
		}
		// With btname empty, the status sent in the request is kept unchanged.
		if (!StringUtils.isEmpty(btname)) {// 判断btname 是否为空

			if ("1".equals(btname)) {
				entity.setStatus(0);
			} else {
				entity.setStatus(Integer.parseInt(shlxflag));
			}
		}
		// The department is set only when the row is created, so edits keep the original
		// department.
		if (StringUtils.isEmpty(id)) {
			entity.setDepartment(user.getDepartment());
		}
		if (!StringUtils.isEmpty(id)) {
			entity.setUpdateUser(user);
			entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			entityService.update(entity);
		} else {
			entity.setAddUser(user);
			entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			entityService.save(entity);
		}
		// Any btname other than "1", including empty, reports a submit.
		if ("1".equals(btname)) {// 保存
			Struts2Utils.setPromptInfo("保存成功!");
		} else {
			Struts2Utils.setPromptInfo("提交成功!");
		}
		return "reload";
	}

	public String commit() throws Exception {
		try {
			// 判断报表是否审核
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			if (checks != null && checks.size() > 0) {
				// 验证状态值，验证数据完整性
				List<String> dataList = entityService.findDataList(checks);
				if (dataList != null && dataList.size() > 0) {
					// 1是正在检测数据，2是部门检测通过，4是学校检测通过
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

				// Reached only when findDataList returns nothing for the selection.
				entityService.submitData(shlxflag, checks);
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在" + "Treportdata48Action类commit方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// Success is also reported when checks is empty and nothing was submitted.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}

	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Removes the audit records for this task and user, then the rows. The row count
			// returned by the service decides which message is shown.
			this.tAuditRecordService.deleteAudits("Treportdata48", rwid, user.getId());
			int i = entityService.deleteAll(rwid, user.getId());
			if (i > 0) {
				quoteFlag = "全部删除成功！";
			} else {
				quoteFlag = "没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在" + "Treportdata48Action类deleteAll方法。异常为:" + e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	// 对已审核数据进行查看审核意见
	public String seeInfo() throws Exception {
		try {
			// Loads the audit history of row id for the audit opinion page.
			this.listShrz = this.tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在" + "Treportdata48Action类seeInfo方法。异常为:" + e.getMessage());
		}
		return "shyj";
	}

	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";

		// Only rows waiting at the caller's level are kept: status 1 for bmsh and status 2 for
		// xxsh. For example ids "a,b" with a at 1 and b at 2 under bmsh gives checks [a]. Other
		// roles keep nothing. This loop runs outside the try, so a lookup failure leaves the
		// method.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		for (String str : listid) {
			entity = this.entityService.getById(str);
			if ("bmsh".equals(jrbs) && entity.getStatus() == 1) {
				checks.add(str);
			}
			if ("xxsh".equals(jrbs) && entity.getStatus() == 2) {
				checks.add(str);
			}
		}

		try {
			if (checks != null && checks.size() > 0) {
				// All kept rows get the requested status in one call, then one audit record per
				// row is added.
				this.entityService.updateAuditStatus("treportdata48", status, checks);

				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata48");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// The audit level is written as chkflag: "1" for department audit and "0" for
					// school audit.
					if ("bmsh".equals(jrbs)) {// 部门审核
						tAuditRecord.setChkflag("1"); // 审核
					} else if ("xxsh".equals(jrbs)) {// 学校审核
						tAuditRecord.setChkflag("0"); // 审核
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
		// The caller reads "0" as success or gets the error text. The "0" is also written when no
		// row qualified.
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}

	// 判断待审核数据状态
	public void auditJy() {
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
				entity = this.entityService.getById(str);
				if ("bmsh".equals(jrbs) && entity.getStatus() == 1) {
					checks.add(str);
				}
				if ("xxsh".equals(jrbs) && entity.getStatus() == 2) {
					checks.add(str);
				}
			}
			if (checks.size() == listid.size()) {
				Struts2Utils.renderText("0");
			} else {
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在" + "Treportdata48Action类auditJy方法。异常为:" + e.getMessage());
		}
	}

	// Picks the audit page variant from the role before showing the audit page.
	public String audit() throws Exception {
		if ("xxsh".equals(jrbs)) {// 学校审核
			auditFlag = "gzz";
		} else if ("bmsh".equals(jrbs)) {// 部门审核
			auditFlag = "bm";
		}
		return "audit";
	}

	/**
	 * @return the taskService
	 */
	public TTaskService getTaskService() {
		return taskService;
	}

	/**
	 * @param taskService
	 *            the taskService to set
	 */
	public void setTaskService(TTaskService taskService) {
		this.taskService = taskService;
	}

	private String addUserName;

	private String auditUserName;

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

	public void ifQc() {

		// Duplicate check on value2, value3 and rwid. An edit also passes the row id to the
		// service. It writes "NO" when matches exist and writes nothing otherwise.
		if (StringUtils.isEmpty(id)) {
			List list = entityService.getList(value2, value3, rwid);
			if (list != null && list.size() > 0) {
				Struts2Utils.renderText("NO");
			}
		} else {
			List list = entityService.getList(value2, value3, rwid, id);

			if (list != null && list.size() > 0) {
				Struts2Utils.renderText("NO");
			}
		}
	}

	// 导入数据
	public String initImportData() {
		return "initImp";
	}

	// excel导入
	public String importData() {

		User user = PFWSecurityUtils.getCurrentUser();
		// 会话中的用户没有部门时重新加载
		if (user != null && user.getDepartment() == null && StringUtils.isNotBlank(user.getId())) {
			user = this.userService.getById(user.getId());
		}
		ImportDataBo bo = new ImportDataBo();

		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// This bbId is replaced by bbid a few lines later, so the service receives the report
			// id.
			bo.setBbId(user.getDepartment().getId());
			// State 0 is set only in JGWH mode or for the sjtb role; otherwise the business
			// object's default state is used.
			if (!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {// 数据填报
				bo.setState(0);
			}
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName("treportdata48");
			bo.setBbId(bbid);

			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();

			// Empty error and repeat lists are stored as null, the same as absent ones.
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
			// 跳转路径
			if (!StringUtils.isEmpty(JGWH)) {
				backUrl = "table/treportdata48.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=" + tableName + "&JGWH=" + JGWH;
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {// 数据填报
				backUrl = "table/treportdata48.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=" + tableName + "&jrbs=" + jrbs;
			}
			user = null;
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在" + "Treportdata48Action类importData方法。异常为:" + e.getMessage());
			// Any failure, including a user with no department, returns to the import page with
			// the error prompt.
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "initImp";
		}
		return "impDataSuccess";
	}

	public String orderById() {
		try {
			// The service result is ignored; the list then reloads with its own ordering.
			this.entityService.getOrderById(bbid, rwid);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在" + "Treportdata48Action类orderById方法。异常为:" + e.getMessage());
		}
		return "reload";
	}

	/**
	 * zjck （展开汇总数据进行查看）.
	 */
	public String zjck() {
		try {
			// Same default order as list(). This view always loads hzList and searches by report,
			// task, add date, jzdw and jzxm, with no role or department filter.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			hzList = entityService.findHzList(rwid);
			page = entityService.findReportDate2(page, bbid, rwid, addDate, jzdw, jzxm);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在" + "Treportdata48Action类zjck方法。异常为:" + e.getMessage());
		}
		return "zjck";
	}
}
