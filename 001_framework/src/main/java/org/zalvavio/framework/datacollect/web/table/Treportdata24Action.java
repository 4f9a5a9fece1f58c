/*
 * Serves one data-collection table through Struts2: listing, single-row editing, import from an
 * uploaded file, submission, a two-stage audit, and reassigning rows. Request parameters fill the
 * fields through the setters. Each action method then calls the services, sets a prompt, and
 * returns a result name mapped in @Results. Most methods return "reload", which redirects to the
 * list carrying bbid, rwid, JGWH, jrbs and the page size. The integer status on each row decides
 * what is allowed: delete, input and save refuse rows at 1, 2 or 4 outside the maintenance entry,
 * and auditing moves rows at 1 (bmsh stage) or 2 (xxsh stage). The jrbs entry value selects which
 * status and ownership filters list() applies.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata24;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata24Service;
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
 * The "reload" placeholders are read through the getters at redirect time. The report, task and
 * entry values therefore survive the redirect that follows every write action.
 */
@Results({
		@Result(name = "reload", location = "treportdata24.action?bbid=${bbid}"
				+ "&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/table/Treportdata24Action-list.ftl", type = "freemarker"),
		@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata24Action-list.ftl", type = "freemarker"),
		@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/table/Treportdata24Action-input.ftl", type = "freemarker"),
		@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
		@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker") })
public class Treportdata24Action extends CrudActionSupport<Treportdata24> {

	private static final long serialVersionUID = 1460967764310462666L;

	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;

	@Autowired
	protected Treportdata24Service entityService;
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

	private String auditType;
	private String addDate;
	private String numOrName;
	private String value1;
	private String value2;
	protected String JGWH;
	private String jrbs;
	public String remark;
	public String status;
	private String auditFlag;
	private File file;
	private String backUrl; // 点击继续导入数据后返回的url
	private Integer errCnt; // 格式错误数量
	private Integer rightCnt; // 导入正确的数量
	private List<String> errList; // 格式错误表格的形式：9,10
	private Integer repCnt; // 重复数量
	private List<String> repList; // 重复的表格
	private List<String> hzList;

	private String addUserName;
	private String auditUserName;

	// 当前系统时间
	public String systime;

	// 当前任务id
	public String rwid;

	// 当前报表id
	public String bbid;

	// 暂存/提交标志
	private String btname;

	// Used as the table key for audit-record deletion in delete(), for the import request and
	// inside backUrl.
	private String tableName = "treportdata24";
	// 查看审核详情
	public List<TAuditRecord> listShrz;

	// 将选择的数据进行标识，已便后续进行相关操作
	public String ids;

	// 负责人
	public List<User> users;

	// 报表状态
	public String bstarts;

	// cjr is a user id that back() assigns as adder and updater, and whose department it copies. A
	// non-empty cztype makes back() apply a status change instead of showing its page.
	public String cjr;
	public String cztype;

	// checks holds the selected row ids from the base class; with none selected nothing is deleted
	// but the success prompt is still set.
	public String delete() {
		try {
			if (null != checks && checks.size() > 0) {
				// The status guard is skipped for the admin entry and when JGWH holds exactly
				// "JGWH".
				if (StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) {
					if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
						// Only the first element of the returned list is examined; String.valueOf
						// lets a null element compare as the text "null" rather than throw.
						List<String> list = entityService.getTreportdataList(checks);
						if (list != null && list.size() > 0) {
							// Values 1, 2 and 4 block the deletion with their own message; any
							// other first value, or an empty list, lets the delete go ahead.
							if ("1".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("正在检测的数据不能删除。");
								return "reload";
							} else if (list != null && "2".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("部门检测通过数据不能删除。");
								return "reload";
							} else if (list != null && "4".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("学校检测通过数据不能删除。");
								return "reload";
							}
						}
					}
				}
				// Audit records for the same ids under tableName are removed first, then the rows
				// themselves.
				this.tAuditRecordService.deleteByDataId(tableName, checks);
				this.entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata24Action类delete方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		// Reached on success, on a blocked delete's fall-through and after an exception, so the
		// list is always redisplayed with a prompt.
		return "reload";
	}

	// Works in two modes. With cztype set it answers an asynchronous request and renders text.
	// Without it, it loads the candidate users for the "back" page.
	public String back() {
		try {
			if (!StringUtils.isEmpty(this.cztype)) {
				// ids is comma separated; for "a,b" both rows get status Integer.parseInt(cztype),
				// and a non-numeric cztype throws into the catch below.
				String[] strs = this.ids.split(",");
				for (String s : strs) {
					Treportdata24 t = this.entityService.getById(s);
					t.setStatus(Integer.parseInt(this.cztype));
					// When cjr is given, the row's adder, department and updater all become that
					// user, and the update date becomes today.
					if (!StringUtils.isEmpty(this.cjr)) {
						t.setAddUser(this.userService.getById(this.cjr));
						t.setDepartment((this.userService.getById(this.cjr)).getDepartment());
						t.setUpdateUser(this.userService.getById(this.cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					this.entityService.update(t);
				}
				// Returning null after renderText tells Struts2 that the response is already
				// written, so no view is rendered.
				Struts2Utils.renderText("0", new String[0]);
				return null;
			} else {
				// Users holding a permission on this table are fetched one by one by id for the
				// selection on the back page.
				List<String> list = this.tReportPermissionsService.getList("treportdata24");
				this.users = new ArrayList<>();
				for (int i = 0; i < list.size(); ++i)
					this.users.add(this.userService.getById(list.get(i)));
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata24Action类back方法。异常为:" + e.getMessage());
			// An error in asynchronous mode reports as text; in page mode it falls through to the
			// "back" view.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}

	/**
	 * 重新导入页面
	 */
	public String initImportData() {
		return "initImp";
	}
	
	/**
	 * 导入数据
	 */
	public String importData() {
		// The session user is used for the adder id and the department of imported rows.
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));

			// State 0 is set only for the maintenance entry or the sjtb entry; otherwise the
			// request keeps whatever default ImportDataBo has.
			if (!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				bo.setState(0);
			}
			// The session user may lack a loaded department, so it is reloaded by id; if the
			// reloaded user also has none, the exception sends the user back to the import page.
			if (user.getDepartment() != null) {
				bo.setBmid(user.getDepartment().getId());
			} else {
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			}
			bo.setTableName(tableName);
			bo.setBbId(bbid);
			
			// The service does the parsing and returns counts of good, malformed and duplicate
			// rows plus lists locating the failures.
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			// Empty lists are turned into null, so the result page can test presence with a single
			// null check.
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
			// backUrl is only built for the maintenance and sjtb entries; for any other entry it
			// keeps its previous value, null on a fresh action.
			if (!StringUtils.isEmpty(JGWH)) {
				backUrl = "table/treportdata24.action?bbid="
						+ bbid + "&rwid=" + rwid + "&tableName=" + tableName + "&JGWH="+JGWH; 
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				backUrl = "table/treportdata24.action?bbid="
						+ bbid + "&rwid=" + rwid + "&tableName=" + tableName + "&jrbs="+jrbs; 
			}
			user = null;
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata24Action类importData方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the import page is shown again with the error prompt instead of the
			// result page.
			return "initImp";
		}
		return "impDataSuccess";
	}

	// Expects entity to be loaded already when id is set; a new record (empty id) always passes.
	public String input() throws Exception {

		// Maintenance users may edit rows in any status; everyone else is stopped at status 1, 2
		// or 4.
		if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
			if (!StringUtils.isEmpty(super.id)) {
				if ((this.entity.getStatus().intValue()) == 1) {
					Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
					return "reload";
				} else if ((this.entity.getStatus().intValue()) == 2) {
					Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
					return "reload";
				} else if ((this.entity.getStatus().intValue()) == 4) {
					Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
					return "reload";
				}
			}
		}
		return "input";
	}

	// Loads or creates the entity and returns an empty result name, which matches none of the
	// names in @Results.
	public String initData() throws Exception {
		prepareModel();
		return "";
	}

	@Override
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Starts from the filters encoded in the request parameters, then narrows them to the
			// chosen report and task.
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			if (StringUtils.isNotBlank(this.bbid) && StringUtils.isNotEmpty(bbid)) {
				filters.add(new PropertyFilter("EQS_reportId.id", bbid));
			}
			if (StringUtils.isNotBlank(this.rwid) && StringUtils.isNotEmpty(rwid)) {
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			}
			// addDate is matched exactly as a string, so its format must match the stored date
			// text such as "yyyy-MM-dd".
			if (null != this.addDate && StringUtils.isNotBlank(this.addDate) && StringUtils.isNotEmpty(addDate)) {
				filters.add(new PropertyFilter("EQS_addDate", this.addDate));
			}
			if (StringUtils.isNotBlank(this.numOrName)) {
				// One search box matches as a LIKE against either value2 or value1.
				filters.add(new PropertyFilter("LIKES_value2_OR_value1", this.numOrName));

			}
			// Ordering by id ascending is only the default; a sort chosen on the page wins.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}

			// Summary data is loaded for the maintenance and jgck views in addition to the page.
			if ("JGWH".equals(JGWH) || "jgck".equals(jrbs)) {
				hzList = entityService.findHzList(reportService.getById(bbid), taskService.getById(rwid));
			}

			// The maintenance view sees statuses 0 through 5 with no owner or department
			// restriction.
			if ("JGWH".equals(JGWH)) {
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
				page = entityService.findPage(page, filters);
			} else if (StringUtils.isNotEmpty(jrbs)) {
				// JGWH is cleared so the view and the redirect parameters treat this as a jrbs
				// request.
				this.JGWH = null;
				// sjtb shows only rows the current user added, optionally narrowed to one status
				// from auditType.
				if (jrbs.equals("sjtb")) {
					if (null != user && StringUtils.isNotBlank(user.getId())) {
						filters.add(new PropertyFilter("EQS_addUser.id", user.getId())); // 只显示当前登录用户上传的
					}
					if (StringUtils.isNotBlank(this.auditType)) {
						// auditType must be numeric here; a value such as "x" throws and ends in
						// the error prompt.
						filters.add(new PropertyFilter("EQI_status", Integer.parseInt(this.auditType)));
					}

				} else if (jrbs.equals("sjck")) {
					if (StringUtils.isNotBlank(this.auditType)) {
						filters.add(new PropertyFilter("EQI_status", Integer.parseInt(this.auditType)));
					}
				} else if (jrbs.equals("bmsh")) {
					// Department-level auditors only see rows from departments assigned to them
					// for this report.
					List<String> deptIds = this.tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(
							user.getId(), bbid);
					if (deptIds != null && deptIds.size() > 0) {
						filters.add(new PropertyFilter("INC_department.id", deptIds));
					} else {
						// With no assigned departments the method returns before querying, so the
						// page stays unqueried.
						return SUCCESS;
					}
					// auditType "2" shows rows already past department audit (2 to 5); anything
					// else shows those waiting for it (1).
					if ("2".equals(auditType)) {
						filters.add(new PropertyFilter("INC_status", Arrays.asList(2, 3, 4, 5)));
					} else {
						filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));
					}
				} else if (jrbs.equals("xxsh")) {
					// auditType "4" shows rows past school audit (4, 5); otherwise only rows
					// waiting for it (status 2).
					if ("4".equals(auditType)) {
						filters.add(new PropertyFilter("INC_status", Arrays.asList(4, 5)));
					} else {
						filters.add(new PropertyFilter("EQI_status", 2));
					}
				} else if ("jgck".equals(jrbs)) {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
				} else if ("admin".equals(jrbs)) {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
				}
				// An unrecognised jrbs value still queries, but with no status filter.
				page = entityService.findPage(page, filters);
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata20Action类list方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return SUCCESS;
	}

	// An id means edit, so the row is loaded; no id means a new blank entity for the form.
	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(super.id)) {
			super.entity = entityService.getById(super.id);
		} else {
			super.entity = new Treportdata24();
		}
	}

	public String save() throws Exception {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// A positive audit-type value sends submissions straight to school audit (status 4);
			// null or "0" sends them to department audit (status 1).
			String shlxflag = this.tReportAuditService.isAudit(this.rwid, this.bbid);
			if ((null != shlxflag) && (Integer.parseInt(shlxflag) > 0)) {
				shlxflag = "4"; // 学校审核
			} else {
				shlxflag = "1"; // 部门审核
			}
			// btname "1" stores a draft at status 0; any other non-empty value submits at the
			// audit status; an empty btname leaves the status untouched.
			if (!StringUtils.isEmpty(btname)) {
				if ("1".equals(btname)) {
					super.entity.setStatus(0);
				} else {
					super.entity.setStatus(Integer.parseInt(shlxflag)); // 状态为待审核
				}
			}
			// The session user may lack a department, so it is reloaded before the department is
			// copied.
			if (null == user.getDepartment()) {
				user = userService.getById(user.getId());
			}
			// Department is only set on creation, so editing never moves a row to the editor's
			// department.
			if (StringUtils.isEmpty(super.id)) {
				super.entity.setDepartment(user.getDepartment());
			}
			if (!StringUtils.isEmpty(super.id)) {
				super.entity.setUpdateUser(user);
				super.entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(super.entity);
			} else {
				super.entity.setAddUser(user);
				super.entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(super.entity);
			}
			if ("1".equals(btname)) {
				Struts2Utils.setPromptInfo("保存成功!");
			} else {
				Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata24Action类save方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		// The entity is cleared after the write and the browser is redirected to the list.
		entity = null;
		return "reload";
	}

	/**
	 * 提交，将状态置为待审核
	 * 
	 */
	public String commit() throws Exception {
		try {
			// Same choice as in save(): status 4 when the audit-type value is positive, otherwise
			// status 1.
			String shlxflag = this.tReportAuditService.isAudit(this.rwid, this.bbid);
			if ((null != shlxflag) && (Integer.parseInt(shlxflag) > 0)) {
				shlxflag = "4"; // 学校审核
			} else {
				shlxflag = "1"; // 部门审核
			}
			if (null != super.checks && super.checks.size() > 0) {
				// A non-empty result means some selected rows cannot be submitted, and the whole
				// batch is rejected.
				List<String> dataList = entityService.findDataList(super.checks);
				if (dataList != null && dataList.size() > 0) {
					// Only the first value picks the message; any value other than 1, 2 or 4
					// reports the data as incomplete.
					if ("1".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					} else if ("2".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("部门检测通过的数据不能提交!");
					} else if ("4".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("学校检测通过的数据不能提交!");
					} else {
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}
				// All selected ids are moved to the chosen audit status in one call.
				entityService.submitData(shlxflag, super.checks);
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata24Action类commit方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// Also reached when nothing was selected, so the success prompt appears even when no row
		// changed.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}

	// Removes all of the current user's rows in the task, audit records first. The returned count
	// chooses between "all deleted" and "nothing to delete".
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			tAuditRecordService.deleteAudits("Treportdata24", rwid, user.getId());
			int i = entityService.deleteAll(rwid, user.getId());
			if (i > 0) {
				quoteFlag = "全部删除成功!";
			} else {
				quoteFlag = "没有数据可删除!";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata24Action类deleteAll方法。异常为:" + e.getMessage());

		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	/**
	 * 显示当前选中数据审核相关信息
	 */
	public String seeInfo() throws Exception {
		try {
			// Loads the audit history for the row given by id for the opinion page.
			this.listShrz = this.tAuditRecordService.getList(super.id);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata24Action类seeInfo方法。异常为:" + e.getMessage());

			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "shyj";
	}

	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		List<TAuditRecord> list;
		// 返回标志
		String quoteFlag = "";
		// 将选择的数据进行标识，已便后续进行相关操作
		List<String> listid = Arrays.asList(this.ids.split(","));
		super.checks = new ArrayList();
		// Only ids in the stage's waiting status are kept: 1 for bmsh, 2 for xxsh; others are
		// dropped without notice.
		for (String str : listid) {
			super.entity = this.entityService.getById(str);
			if (("bmsh".equals(this.jrbs)) && (super.entity.getStatus().intValue() == 1)) {
				super.checks.add(str);
			}
			if (("xxsh".equals(this.jrbs)) && (super.entity.getStatus().intValue() == 2)) {
				super.checks.add(str);
			}
		}

		try {
			if (null != super.checks && super.checks.size() > 0) {
				// The new status comes straight from the request.
				this.entityService.updateAuditStatus("treportdata24", this.status, super.checks);
				list = new ArrayList();
				// 写入审核记录
				for (String reportId : super.checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata24");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					if ("bmsh".equals(this.jrbs)) {
						tAuditRecord.setChkflag("1");
					} else if ("xxsh".equals(this.jrbs)) {
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(this.remark);
					tAuditRecord.setStatus(this.status);
					list.add(tAuditRecord);
				}
				tAuditRecordService.batchSave(list);
			}
			// "0" is rendered even when no row qualified and nothing changed.
			quoteFlag = "0";
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata24Action类auditSave方法。异常为:" + e.getMessage());
		}
		Struts2Utils.renderText(quoteFlag, new String[0]);
		return "reload";
	}

	// Pre-check for auditing: renders "0" only when every selected id is waiting at this stage,
	// else "1". For ids "a,b" under bmsh with a at 1 and b at 2, one of two qualifies and "1" is
	// sent.
	public void auditJy() {
		try {
			List<String> listid = Arrays.asList(this.ids.split(","));
			super.checks = new ArrayList();
			for (String str : listid) {
				super.entity = this.entityService.getById(str);
				if (("bmsh".equals(this.jrbs)) && (super.entity.getStatus().intValue() == 1)) {
					super.checks.add(str);
				}
				if (("xxsh".equals(this.jrbs)) && (super.entity.getStatus().intValue() == 2)) {
					super.checks.add(str);
				}
			}
			if (super.checks.size() == listid.size()) {
				Struts2Utils.renderText("0", new String[0]);
			} else {
				Struts2Utils.renderText("1", new String[0]);
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata24Action类auditJy方法。异常为:" + e.getMessage());
		}
	}

	// Sets auditFlag to "gzz" for school audit and "bm" for department audit; other entries leave
	// it unchanged.
	public String audit() throws Exception {
		if ("xxsh".equals(this.jrbs)) {
			this.auditFlag = "gzz";
		} else if ("bmsh".equals(this.jrbs)) {
			this.auditFlag = "bm";
		}
		return "audit";
	}

	/**
	 * 数据查看
	 */
	public String zjck() {
		// Loads the summary list and a page of rows for the report and task, optionally narrowed
		// by numOrName.
		try {
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			hzList = entityService.findHzList(reportService.getById(bbid), taskService.getById(rwid));
			page = entityService.findReportDate2(page, reportService.getById(bbid), taskService.getById(rwid),
					numOrName);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata24Action类zjck方法。异常为:" + e.getMessage());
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

	public String getNumOrName() {
		return numOrName;
	}

	public void setNumOrName(String numOrName) {
		this.numOrName = numOrName;
	}

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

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

	// The entry value is passed through checkEntry before any branch in list() or the audit
	// methods compares it.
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

	// Only values accepted by isMaintenanceEntry are kept; any other value becomes null, so the
	// "JGWH" comparisons elsewhere fail for it.
	public void setJGWH(String jGWH) {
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

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getSystime() {
		return systime;
	}

	public void setSystime(String systime) {
		this.systime = systime;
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

	// Checks whether value1 and value2 are already used in this task, leaving out the row being
	// edited when id is set. It renders "NO" on a match and writes nothing when the values are
	// free.
	public void ifQc() throws Exception {
		try {
			List list = null;
			if (StringUtils.isEmpty(super.id)) {
				list = entityService.getList(value1, value2, rwid);
			} else {
				list = entityService.getList(value1, value2, rwid, super.id);
			}
			if (list != null && list.size() > 0) {
				Struts2Utils.renderText("NO");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata24Action类ifQc方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

}
