/*
 * Struts2 action that lists, edits, deletes, submits, audits and imports rows of one
 * data-collection table for a given task (rwid) and report (bbid), with every data call going
 * through entityService. Request parameters are bound into the fields through the setters; then an
 * action method reads them, calls the services and returns a result name mapped in @Results. Most
 * of the workflow turns on the row status integer: input/save allow editing only at 0, 3 or 5,
 * commit moves rows to 1 or 4, and auditSave moves rows from 1 (jrbs "bmsh") or 2 (jrbs "xxsh") to
 * the posted status. The entry flags jrbs and JGWH pick which query and which guards apply, and
 * the inherited entity and checks carry the loaded row and the selected ids between preparation
 * and the action method.
 */
package org.zalvavio.framework.datacollect.web.table;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata47;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TManagementDepartmentService;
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
import org.zalvavio.framework.datacollect.service.table.Treportdata47Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.AutoArrayList;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The reload result redirects back to the list through the action's getters, so bbid, rwid, JGWH,
 * jrbs and the page size must still hold the caller's values when a method returns "reload", or
 * the list reopens without them.
 */
@Results({
		@org.apache.struts2.convention.annotation.Result(name = "reload", location = "treportdata47.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		@org.apache.struts2.convention.annotation.Result(name = "success", location = "/datacollect/table/Treportdata47Action-list.ftl", type = "freemarker"),
		@org.apache.struts2.convention.annotation.Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
		@org.apache.struts2.convention.annotation.Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata47Action-list.ftl", type = "freemarker"),
		@org.apache.struts2.convention.annotation.Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
		@org.apache.struts2.convention.annotation.Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@org.apache.struts2.convention.annotation.Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker"),
		@org.apache.struts2.convention.annotation.Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
		@org.apache.struts2.convention.annotation.Result(name = "input", location = "/datacollect/table/Treportdata47Action-input.ftl", type = "freemarker") })
public class Treportdata47Action extends CrudActionSupport<Treportdata47> {

	private static final long serialVersionUID = 196690465296998177L;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	@Autowired
	private TManagementDepartmentService tManagementDepartmentService;
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TScopeDefinitionService tScopeDefinitionService;
	// Service for this table's rows, used by nearly every action method for queries, status
	// changes, imports and deletes.
	@Autowired
	protected Treportdata47Service entityService;
	@Autowired
	protected TReportService reportService;
	@Autowired
	protected UserService userService;

	@Autowired
	protected TTaskService taskService;
	@Autowired
	private TReportAuditService tReportAuditService;

	// List filter sent to the query as audit status; in list, "2" with jrbs "bmsh" and "4" with
	// jrbs "xxsh" also widen the searched statuses.
	private String auditType;

	// value2 and value3 are the field values that ifQc checks for duplicates within task rwid.
	private String value3;
	private String value2;
	protected String JGWH;// 机构已维护
	// Entry mode flag; the code tests it against "sjck", "bmsh", "xxsh", "jgck", "admin" and
	// "sjtb", and its setter runs every value through PFWSecurityUtils.checkEntry first.
	private String jrbs;
	public String remark;
	public String status;// 审核状态：1未检测;2部门检测通过；4学校检测通过
	private String auditFlag;// 审核标识（部门:bm,主管校长:gzz）
	// 上传文件对象
	private File file;
	private String backUrl;// 上传返回地址
	private Integer errCnt;// 错误数
	private Integer rightCnt;// 正确数
	private List<String> errList;// 错误信息列表

	private Integer repCnt;// 重复数
	private List<String> repList;// 重复报错列表
	@Autowired
	protected TSchoolService tSchoolService;
	public TSchool tSchool;
	private String schoolId;
	// Task id; together with bbid it scopes queries and is carried into the reload redirect.
	public String rwid;
	public String bbid;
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
	public List bbidList;// 存储报表列表
	public List bbcjsjxList;// 判断数据项表分组
	public List bbcjsjxAllList;
	public String mbbbid;
	public List<TBbpzCjbbpzb> childOneList;
	public List<TBbpzCjbbpzb> childTwoList;
	public List btxxList;
	public String tbsm;// 填报说明
	private String btname;// 按钮名称
	private String tableName;// 表名
	// Comma-separated row ids posted by back, auditSave and auditJy, split on "," so "a,b" yields
	// two ids.
	public String ids;
	// 查找创建人
	public List<User> users;
	public String bstarts;
	// User id; when set during a status change in back, that user becomes creator and updater of
	// each row, and their department is copied onto it.
	public String cjr;
	// Target status as a decimal string; a non-empty value switches back from loading the user
	// list to updating rows, and a non-numeric value throws inside its try block.
	public String cztype;
	public String tblxflag;

	public File getFile() {
		return file;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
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

	public String getJrbs() {
		return jrbs;
	}

	// Stored only after PFWSecurityUtils.checkEntry has processed it, so every later comparison
	// against entry names sees the checked value.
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

	// Anything that PFWSecurityUtils.isMaintenanceEntry rejects is stored as null, which turns off
	// maintenance mode in input, list, delete and importData.
	public void setJGWH(String jGWH) {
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

	// Starts as a non-null list built with its element class, so templates and binding can use it
	// before any setter runs.
	public List<TBbcjJgb> listJgb = new AutoArrayList<TBbcjJgb>(TBbcjJgb.class);// 机构字段列表
	public List<TAuditRecord> listShrz;// 审核日志
	public String updateflag;
	public String rwmc;
	public String gjzcx;
	private List<String> jgbzdList;
	private String bbdm;
	private List<TBbpzBbxx> bbxxList;// 报表信息
	private String jsgs;// 计算公式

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

	// Deletes the selected rows (checks) and their audit records; the status guard inspects only
	// the first value the service returns for the selection, and every outcome, errors included,
	// ends in a redirect to the list with a prompt.
	@Override
	public String delete() {

		try {
			if (checks != null && checks.size() > 0) {
				// The guard is skipped when jrbs is "admin" or JGWH is "JGWH"; for example jrbs
				// "admin" deletes rows even at status 4.
				if ((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs))// 管理员删除更多数据
						&& (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))) {

					List<String> list = entityService.getTreportdataList(rwid, checks);
					if (list != null && list.size() > 0) {
						// String.valueOf lets the comparison with "1", "2" and "4" work whatever
						// type the query puts in the list; any other first value falls through and
						// deletion goes ahead.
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
				// Audit records are removed under the same table key that auditSave writes, before
				// the data rows are removed.
				tAuditRecordService.deleteByDataId("treportdata47", checks);
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata47Action类delete方法。异常为:" + e.getMessage());

		}
		return "reload";
	}

	// 指定操作类型时修改所选数据的状态(及创建人)，否则加载可选创建人列表
	public String back() {
		// In update mode the result is written straight to the response as "0" and null is
		// returned so that no view is rendered.
		try {
			if (!StringUtils.isEmpty(cztype)) {
				String[] strs = ids.split(",");
				for (String s : strs) {
					// Each id is loaded and updated on its own, so ids before a failing one have
					// already gone through update when the exception reaches the catch.
					Treportdata47 t = entityService.getById(s);
					t.setStatus(Integer.parseInt(cztype));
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
				// Without cztype, the creator drop-down for the back view is filled with one User
				// per id that the permission service lists for this table.
				List<String> list = tReportPermissionsService.getList("treportdata47");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}

		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata47Action类back方法。异常为:" + e.getMessage());
			// Only update mode answers an error as plain text; list mode falls through to the back
			// view with whatever users were loaded.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}

	// Decides whether the edit form may open: maintenance mode, a new record (empty id) or status
	// 0, 3 or 5 return INPUT; status 1, 2 or 4 set a prompt and redirect; any other status
	// redirects with no prompt. It reads the entity that prepareModel loaded from id, and save
	// calls it as a guard.
	public String input() throws Exception {
		if (!StringUtils.isEmpty(JGWH) && "JGWH".equals(JGWH)) {
			return INPUT;
		} else if (StringUtils.isEmpty(id)) {
			return INPUT;
		} else if (entity.getStatus() == 0 || entity.getStatus() == 3 || entity.getStatus() == 5) {
			return INPUT;
		} else if (entity.getStatus() == 1) {
			Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
		} else if (entity.getStatus() == 2) {
			Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
		} else if (entity.getStatus() == 4) {
			Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
		}
		return "reload";
	}

	// Only loads entity through prepareModel and returns an empty result name.
	public String initData() throws Exception {
		prepareModel();
		return "";
	}

	// 数据列表界面
	public String list() throws Exception {
		try {
			// The session user is read again by id so that the full record is used for the query.
			User user = PFWSecurityUtils.getCurrentUser();
			if (user != null) {
				if (StringUtils.isNotBlank(user.getId())) {
					user = userService.getById(user.getId());
				}
			}

			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			bo.setAuditStatus(auditType);
			// With no current user this line throws, and the catch logs the error and leaves page
			// as it was.
			bo.setUserId(user.getId());
			bo.setTableName("Treportdata47");
			bo.setColumnNumber(5);

			// Sorting defaults to id ascending only when the request set no order.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			if ("JGWH".equals(JGWH)) {
				page = entityService.findReportDate1(bo);
			} else {
				// bs is the query flag; it stays "0" when jrbs is empty or matches none of the
				// names below.
				String bs = "0";
				// 获取user的权限表
				List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				String yiWei = "";
				tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(bbid, user.getId());

				if (StringUtils.isNotEmpty(jrbs)) {
					// Any entry flag clears maintenance mode, so the reload redirect after this
					// request carries no JGWH.
					JGWH = null;
					if ("sjck".equals(jrbs)) {
						bs = "2";
					} else if ("bmsh".equals(jrbs)) {
						bs = "1";
						if (deptIds.size() == 0) {
							return SUCCESS;
						}
						// Example: jrbs "bmsh" with auditType "2" searches with bs "1" and
						// statuses "2,3,4,5"; with any other auditType the status list stays
						// empty.
						if ("2".equals(auditType)) {// 待审核
							yiWei = "2,3,4,5";// 已审核
						}
					} else if ("xxsh".equals(jrbs)) {
						bs = "3";
						if ("4".equals(auditType)) {// 待审核
							yiWei = "4,5";// 已审核
						}

					} else if ("jgck".equals(jrbs)) {
						bs = "5";
					} else if ("admin".equals(jrbs)) {
						yiWei = "0,1,2,3,4,5";// 已审核
						bs = "5";
					}
				}
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				page = entityService.findReportDate(bo, deptIds);
			}

		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata47Action类list方法。异常为:" + e.getMessage());
		}

		return SUCCESS;
	}

	// Loads the row for id, or creates an empty one when id is empty, so that input and save
	// always have a non-null entity to read or fill.
	@Override
	protected void prepareModel() throws Exception {

		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata47();
		}
	}

	// Saves the form; it first calls input() so that rows at status 1, 2 or 4 redirect unchanged,
	// then sets status from btname and writes the row as an update when id is present or as a new
	// row otherwise.
	public String save() throws Exception {
		// 正在检测的和检测通过的数据不能修改(同input)
		if ("reload".equals(input())) {
			return "reload";
		}
		User user = PFWSecurityUtils.getCurrentUser();
		// The user is read again only when the session copy has no department id, since new rows
		// take the department from it.
		if (user != null) {
			if (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId())) {
				if (StringUtils.isNotBlank(user.getId())) {
					user = userService.getById(user.getId());
				}
			}
		}

		// A positive count from isAudit sends a submitted row straight to status 4, and null or
		// zero gives 1; for example "3" gives 4. A non-numeric value throws NumberFormatException,
		// which this method does not catch.
		String shlxflag = tReportAuditService.isAudit(rwid, bbid);
		if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
			shlxflag = "4";
		} else {
			shlxflag = "1";
		}
		// btname "1" stores the row as draft status 0, any other non-empty value uses the derived
		// 1 or 4, and an empty btname keeps the status the row already had.
		if (!StringUtils.isEmpty(btname)) {
			if ("1".equals(btname)) {
				entity.setStatus(0);// 机构暂存
			} else {

				entity.setStatus(Integer.parseInt(shlxflag));
			}
		}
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
		// Any btname other than "1", empty included, shows the submit prompt.
		if ("1".equals(btname)) {
			Struts2Utils.setPromptInfo("保存成功!");
		} else {
			Struts2Utils.setPromptInfo("提交成功!");
		}
		return "reload";
	}

	// Submits the selected rows in one batch with status 4 or 1 from the same isAudit rule as
	// save; if findDataList returns anything for the selection, nothing is submitted and its first
	// value picks the prompt.
	public String commit() throws Exception {
		try {
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";// 学校审核通过
			} else {
				shlxflag = "1";// 未审核
			}

			if (checks != null && checks.size() > 0) {

				List<String> dataList = entityService.findDataList(checks);
				if (dataList != null && dataList.size() > 0) {
					if ("1".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交。");
					} else if ("2".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交。");
					} else if ("4".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交。");
					} else {
						// A first value other than "1", "2" or "4" is reported as incomplete data,
						// and the batch is not submitted.
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}

				// 批量提交
				entityService.submitData(shlxflag, checks);
			}

		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata47Action类commit方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}

	// Removes all audit records and then all rows that the current user holds for task rwid; the
	// count the service returns picks between the success and the nothing-to-delete prompt.
	public String deleteAll() throws Exception {

		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// 删除审核记录
			tAuditRecordService.deleteAudits("Treportdata47", rwid, user.getId());
			int i = entityService.deleteAll(rwid, user.getId());
			if (i > 0) {
				quoteFlag = "全部删除成功！";
			} else {
				quoteFlag = "没有数据可删除。";
			}

		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata47Action类deleteAll方法。异常为:" + e.getMessage());

		}
		Struts2Utils.setPromptInfo(quoteFlag);

		return "reload";
	}

	// Loads the audit log for row id into listShrz for the opinion view; on error the view opens
	// with the log still unset.
	public String seeInfo() throws Exception {
		try {
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata47Action类seeInfo方法。异常为:" + e.getMessage());
		}
		return "shyj";
	}

	// 批量保存审核日志
	@SuppressWarnings("unchecked")
	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		// The filtering loop runs outside the try, so a failing lookup propagates to the caller
		// instead of producing the error text. Example: ids "a,b" with a at status 1 and b at 2
		// under "bmsh" audit only a.
		for (String str : listid) {
			entity = entityService.getById(str);
			if ("bmsh".equals(jrbs) && entity.getStatus() == 1) {
				checks.add(str);
			}
			if ("xxsh".equals(jrbs) && entity.getStatus() == 2) {
				checks.add(str);
			}
		}
		try {
			if (checks != null && checks.size() > 0) {
				entityService.updateAuditStatus("treportdata47", status, checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata47");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// chkflag tells the two audit levels apart: "1" for department audit and "0"
					// for school audit.
					if ("bmsh".equals(jrbs)) {
						tAuditRecord.setChkflag("1");// 部门审核标识
					} else if ("xxsh".equals(jrbs)) {
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(remark);
					tAuditRecord.setStatus(status);
					list.add(tAuditRecord);
				}
				tAuditRecordService.batchSave(list);
			}
			// "0" is written even when no id qualified, because the batch is then just skipped.
			quoteFlag = "0";
		} catch (Exception e) {
			quoteFlag = "系统错误，请联系管理人员！";
		}
		// The response is written here, so the "reload" result that follows does not send the page
		// to the list.
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}

	// 检测审核数据的逻辑
	public void auditJy() {
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
				entity = entityService.getById(str);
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
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata47Action类auditJy方法。异常为:" + e.getMessage());
		}
	}

	// Turns the entry mode into the audit flag that the audit form shows; any other jrbs leaves
	// auditFlag as it was bound from the request.
	public String audit() throws Exception {
		if ("xxsh".equals(jrbs)) {
			auditFlag = "gzz";// 主管校长
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm";// 部门
		}
		return "audit";
	}

	// 检测数据的唯一性
	public void ifQc() {
		PFWSecurityUtils.getCurrentUser();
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

	public String initImportData() {
		return "initImp";
	}

	// 导入数据
	public String importData() {
		User user = PFWSecurityUtils.getCurrentUser();
		if (user != null) {
			if (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId())) {
				if (StringUtils.isNotBlank(user.getId())) {
					user = userService.getById(user.getId());
				}
			}
		}

		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			bo.setBbId(user.getDepartment().getId());
			// Maintenance mode, or jrbs "sjtb", sets import state 0; otherwise the state is left
			// as the bo's default.
			if (!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);
			} else if (!StringUtils.isEmpty(jrbs)) {
				if ("sjtb".equals(jrbs)) {
					bo.setState(0);
				}
			}
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName("treportdata47");
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);

			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			// Empty lists become null, so the view needs only a null test to hide a section.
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

			// backUrl is built only for maintenance mode or jrbs "sjtb", and stays null in every
			// other case.
			if (!StringUtils.isEmpty(JGWH)) {
				backUrl = "table/treportdata47.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=" + tableName + "&JGWH=" + JGWH;
			} else if (!StringUtils.isEmpty(jrbs)) {
				if ("sjtb".equals(jrbs)) {
					backUrl = "table/treportdata47.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=" + tableName + "&jrbs=" + jrbs;
				}
			}

			user = null;
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata47Action类importData方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "initImp";
		}
		return "impDataSuccess";
	}

	// Calls entityService.getOrderById for bbid and rwid and redirects to the list; failures are
	// only logged.
	public String orderById() {
		try {
			entityService.getOrderById(bbid, rwid);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata47Action类orderById方法。异常为:" + e.getMessage());
		}
		return "reload";
	}

	// Loads one page for report bbid, task rwid and the date filter through findReportDate2,
	// defaulting to id ascending; errors are logged and the view still renders.
	public String zjck() {
		try {
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = entityService.findReportDate2(page, bbid, rwid, addDate);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata47Action类zjck方法。异常为:" + e.getMessage());
		}
		return "zjck";
	}

	public TReportPermissionsService gettReportPermissionsService() {
		return tReportPermissionsService;
	}

	public void settReportPermissionsService(TReportPermissionsService tReportPermissionsService) {
		this.tReportPermissionsService = tReportPermissionsService;
	}

	public TAuditRecordService gettAuditRecordService() {
		return tAuditRecordService;
	}

	public void settAuditRecordService(TAuditRecordService tAuditRecordService) {
		this.tAuditRecordService = tAuditRecordService;
	}

	public TManagementDepartmentService gettManagementDepartmentService() {
		return tManagementDepartmentService;
	}

	public void settManagementDepartmentService(TManagementDepartmentService tManagementDepartmentService) {
		this.tManagementDepartmentService = tManagementDepartmentService;
	}

	public TScopeDefinitionService gettScopeDefinitionService() {
		return tScopeDefinitionService;
	}

	public void settScopeDefinitionService(TScopeDefinitionService tScopeDefinitionService) {
		this.tScopeDefinitionService = tScopeDefinitionService;
	}

	public Treportdata47Service getEntityService() {
		return entityService;
	}

	public void setEntityService(Treportdata47Service entityService) {
		this.entityService = entityService;
	}

	public TReportService getReportService() {
		return reportService;
	}

	public void setReportService(TReportService reportService) {
		this.reportService = reportService;
	}

	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	public TReportAuditService gettReportAuditService() {
		return tReportAuditService;
	}

	public void settReportAuditService(TReportAuditService tReportAuditService) {
		this.tReportAuditService = tReportAuditService;
	}

	public TSchoolService gettSchoolService() {
		return tSchoolService;
	}

	public void settSchoolService(TSchoolService tSchoolService) {
		this.tSchoolService = tSchoolService;
	}

	public TSchool gettSchool() {
		return tSchool;
	}

	public void settSchool(TSchool tSchool) {
		this.tSchool = tSchool;
	}

	public TReportPermissionsService getReportPermissionsService() {
		return reportPermissionsService;
	}

	public void setReportPermissionsService(TReportPermissionsService reportPermissionsService) {
		this.reportPermissionsService = reportPermissionsService;
	}

	public TScopeDefinitionService getScopeDefinitionService() {
		return scopeDefinitionService;
	}

	public void setScopeDefinitionService(TScopeDefinitionService scopeDefinitionService) {
		this.scopeDefinitionService = scopeDefinitionService;
	}

	public List<TBbpzCjbbpzb> getChildOneList() {
		return childOneList;
	}

	public void setChildOneList(List<TBbpzCjbbpzb> childOneList) {
		this.childOneList = childOneList;
	}

	public List<TBbpzCjbbpzb> getChildTwoList() {
		return childTwoList;
	}

	public void setChildTwoList(List<TBbpzCjbbpzb> childTwoList) {
		this.childTwoList = childTwoList;
	}

	public String getBtname() {
		return btname;
	}

}
