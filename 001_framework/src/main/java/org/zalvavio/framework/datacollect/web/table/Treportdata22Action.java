/*
 * Struts2 action for one table of report rows: filtered listing, add and edit, file import,
 * deletion, submission, reassignment and audit. Request parameters are bound to the fields through
 * the setters, and prepareModel loads entity by id or creates a new one. Each handler then calls
 * entityService and the audit, permission, user, report and task services, and either returns a
 * result name mapped in @Results or writes plain text straight to the response. An integer status
 * on each row drives the workflow: edits, deletes and submits are refused for rows the checks
 * report as 1, 2 or 4, save and commit move rows to 0, 1 or 4, back writes any given value, and
 * auditSave hands rows found at 1 or 2 to updateAuditStatus. The request-bound jrbs and JGWH
 * values choose which branch list, delete, input and the audit handlers take.
 */
package org.zalvavio.framework.datacollect.web.table;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TAuditRecord;
import org.zalvavio.framework.datacollect.domain.table.Treportdata22;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata19Service;
import org.zalvavio.framework.datacollect.service.table.Treportdata22Service;
import org.zalvavio.framework.datacollect.service.table.Treportdata23Service;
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
 * The "reload" result redirects back to the list and carries bbid, rwid, JGWH, jrbs and the page
 * size along, so the user's entry point and paging survive a delete, save, commit or deleteAll.
 */
@Results(value = {
@Result(name = "reload", location = "treportdata22.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/table/Treportdata22Action-list.ftl", type = "freemarker"),
		@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata22Action-list.ftl", type = "freemarker"),
		@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/table/Treportdata22Action-input.ftl", type = "freemarker"),
		@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
		@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker") })
public class Treportdata22Action extends CrudActionSupport<Treportdata22> {
	private static final long serialVersionUID = -725970183703446096L;

	@Autowired
	protected Treportdata23Service treportdata23Service;
	
	@Autowired
	protected Treportdata24Service treportdata24Service;
	
	// Queried by ifQc and ifExist with the same value2 and rwid. A non-empty result there makes
	// those checks answer "NO3".
	@Autowired
	protected Treportdata19Service treportdata19Service;
	// 审核记录service
	@Autowired
	private TAuditRecordService tAuditRecordService;
	// 自身的service类
	@Autowired
	protected Treportdata22Service entityService;
	// 默认部门审核权限service类
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	// 报表service
	@Autowired
	protected TReportService reportService;
	// 用户service
	@Autowired
	protected UserService userService;

	@Autowired
	protected TTaskService taskService;

	@Autowired
	private TReportAuditService tReportAuditService;

	@Autowired
	private TReportPermissionsService tReportPermissionsService;

	// 业务业务属性
	private String auditType;
	private String addDate;
	// Filled by list, only for the JGWH or "jgck" entries, and by zjck, from findHzList for the
	// report bbid and task rwid, for the view to show.
	private List<String> hzList;

	// The value checked for duplicates in ifQc and ifExist within task rwid. list searches the
	// same property through numOrName.
	private String value2;
	// Only a value accepted by isMaintenanceEntry survives the setter, and list, input and delete
	// then compare it with the literal "JGWH".
	protected String JGWH;
	// Stored as returned by PFWSecurityUtils.checkEntry. Its literal values ("sjtb", "sjck",
	// "bmsh", "xxsh", "jgck", "admin") pick the list branch, the audit record flags and the import
	// state.
	private String jrbs;
	// Copied into every audit record that auditSave writes. status is also passed as a string to
	// updateAuditStatus.
	public String remark;
	public String status;
	// Set by audit() from jrbs for the audit view.
	private String auditFlag;
	private File file;
	// Link back to the list, shown after an import. importData sets it only for the JGWH and
	// "sjtb" entries.
	private String backUrl;

	// Import results copied from the service's ImportDateDto. errList and repList are set to null
	// when the service returns them empty, so the view only has to test for presence.
	private Integer errCnt;
	private Integer rightCnt;
	private List<String> errList;
	private Integer repCnt;
	private List<String> repList;

	// ------------加入查询属性
	private String depName;
	// Search inputs. list turns each non-blank one into a filter on a fixed value column
	// (numOrName on value2 or value3, sexual on value4, education on value7, and so on). zjck
	// passes them, plus depName, to findReportDate2.
	private String numOrName;
	private String sexual;
	private String education;
	private String position;
	private String famous;
	private String core;
	private String capability;
	private String professional;
	private String addUserName;
	private String auditUserName;

	// 系统时间
	public String systime;
	// Used as the task id (filter "taskId.id", taskService.getById) and bbid as the report id
	// (filter "reportId.id", reportService.getById).
	public String rwid;
	public String bbid;
	// Save button code: "1" saves as status 0, any other non-empty value submits with the status
	// save derives, and an empty value leaves the status untouched.
	private String btname;
	// 表名称
	private String tableName = "treportdata22";
	// 审核意见对象
	public List<TAuditRecord> listShrz;
	// 逗号分隔的数据ID
	public String ids;
	// 部门人
	public List<User> users;
	public String bstarts;
	// 撤销后指定的用户
	public String cjr;

	// Empty means back only shows the user picker. Otherwise it is parsed as the new status for
	// every id in ids.
	public String cztype;

	private String schoolId;

	// Deletes the selected rows in checks after two guards. The first guard is a status check,
	// skipped for the admin and JGWH entries. The second is a reference check through findByIdList
	// that applies to every entry. Every path ends on "reload" with a prompt.
	public String delete() {
		try {
			if (checks != null && checks.size() > 0) {
				// The status guard runs unless jrbs is "admin" or JGWH is "JGWH". isEmpty is
				// tested first, so a null value counts as "not that entry".
				if ((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs))
						&& (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))) {
					List<String> list = entityService.getTreportdataList(checks);
					if (list != null && list.size() > 0) {
						// Only the first returned value decides the outcome. For example, ["2",
						// "1"] blocks the delete with the status 2 message. A first value of
						// anything other than "1", "2" or "4" lets the delete go on to the
						// reference check.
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
				// Any non-empty result blocks the whole batch, and nothing is deleted. The prompt
				// text names the related tables that still hold data.
				List<String> referencedList = entityService.findByIdList(rwid, checks);
				if (referencedList == null || referencedList.size() <= 0) {
					// 删除审核意见
					tAuditRecordService.deleteByDataId(tableName, checks);
					// 删除当前信息
					entityService.delete(checks);
					Struts2Utils.setPromptInfo("删除成功");
				} else {
					Struts2Utils.setPromptInfo("不能删除,因(表6.2.2.1 校内专任教师授课情况或6.2.3 校内专任教师其他情况)存在该教师的相关信息。");
				}

			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata22Action类delete方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	// Has two modes. With no cztype, it builds the users list for the "back" view, one userService
	// lookup per id that the permission service returns for "treportdata22". With cztype, it
	// rewrites each row in ids and writes "0" as plain text, returning null so no view is
	// rendered.
	public String back() {
		try {
			if (StringUtils.isEmpty(cztype)) {

				List<String> list = tReportPermissionsService.getList("treportdata22");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			} else {
				// A null ids throws here and is caught, which writes the error text. For example,
				// ids "a,b" with cztype "0" sets both rows to status 0 and updates them one at a
				// time.
				String[] strs = ids.split(",");
				for (String s : strs) {
					Treportdata22 t = entityService.getById(s);
					// The same cztype is parsed for every row, so a non-numeric value fails on the
					// first row, before any update.
					t.setStatus(Integer.parseInt(cztype));

					// Without cjr, only the status changes. With it, the adding user, department
					// and update user all become that user, and the update date is set to today.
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

			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata22Action类back方法。异常为:" + e.getMessage());
			// The error text is written only in the cztype mode. The picker mode falls through to
			// the "back" view with whatever users holds at that point.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}

		return "back";
	}

	public String initImportData() {
		return "initImp";
	}

	/**
	 * 数据导入
	 */
	public String importData() {
		User user = PFWSecurityUtils.getCurrentUser();

		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(this.file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set only for the JGWH entry or the "sjtb" entry. Otherwise setState is
			// not called and the bo keeps its own default.
			if (!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				bo.setState(0);
			}

			// The session user may carry no department. The user is then reloaded through
			// userService, and if that user has none either, the call throws and leads to the
			// upload page.
			if (user.getDepartment() != null) {
				bo.setBmid(user.getDepartment().getId());
			} else {
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			}

			bo.setTableName(this.tableName);
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);
			this.errCnt = dto.getErrCnt();
			this.rightCnt = dto.getRightCnt();
			this.repCnt = dto.getRepCnt();
			// Empty lists are stored as null so the result page can test for presence alone.
			if (dto.getErrList() != null && dto.getErrList().size() > 0) {
				this.errList = dto.getErrList();
			} else {
				this.errList = null;
			}

			if (dto.getRepList() != null && dto.getRepList().size() > 0) {
				this.repList = dto.getRepList();
			} else {
				this.repList = null;
			}

			// The back link returns to the same entry, JGWH or "sjtb". For any other entry backUrl
			// keeps whatever value it already had.
			if (!StringUtils.isEmpty(JGWH)) {
				this.backUrl = "table/treportdata22.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=" + tableName
						+ "&JGWH=" + JGWH;
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				this.backUrl = "table/treportdata22.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=" + tableName
						+ "&jrbs=" + jrbs;
			}

			user = null;

		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata22Action类importData方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "initImp";
		}
		return "impDataSuccess";
	}

	// Edit guard for an existing row. Unless the entry is JGWH, a row at status 1, 2 or 4
	// redirects with a prompt, and any other status opens the form. It reads entity, so it relies
	// on prepareModel having loaded the row for id. save calls it again as its own guard.
	public String input() {

		/** 如果不是结果维护过来的，对审核过的的不能输入修改 **/
		if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
			if (!StringUtils.isEmpty(id)) {
				if (entity.getStatus() == 1) {
					Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
					return "reload";
				} else if (entity.getStatus() == 2) {
					Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
					return "reload";
				} else if (entity.getStatus() == 4) {
					Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
					return "reload";
				}

			}
		}

		return "input";
	}

	/**
	 * 初始化数据
	 * 
	 * @throws Exception
	 */
	public String initData() throws Exception {

		prepareModel();

		return "";
	}

	// Duplicate check answered in plain text. "NO" means another row in task rwid has this value2.
	// "NO1" means the edited row's stored value differs from value2. "NO3" means only the other
	// service found a match. Nothing is written when every check passes.
	public void ifQc() {
		try {
			List list = null;
			// Queried before anything else, on every call. Its result is used only when the
			// duplicate check finds nothing.
			List treportdata19List = treportdata19Service.getList(value2, rwid);
			if (StringUtils.isEmpty(id)) {// null说明是增加
				list = entityService.getList(value2, rwid);
			} else {
				list = entityService.getList(value2, rwid, id);// 修改

				// 根据修改ID判断原工号是否改变
				List<String> oldNum = entityService.findByIdList(rwid, Arrays.asList(id));
				if (oldNum != null && oldNum.size() > 0 && !oldNum.get(0).equals(value2)) {
					Struts2Utils.renderText("NO1");
					return;
				}
			}
			if (list != null && list.size() > 0) {
				Struts2Utils.renderText("NO");
			} else {
				if (treportdata19List != null && treportdata19List.size() > 0) {
					Struts2Utils.renderText("NO3");
				}
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata22Action类ifQc方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// Any exception also answers "NO", so the client treats a failure the same as a
			// duplicate.
			Struts2Utils.renderText("NO");
		}
	}

	// Builds the page query from the request's own property filters plus bbid, rwid and the search
	// fields, then narrows the statuses by entry. Without the JGWH entry and with an empty jrbs,
	// findPage is never called and the page goes to the view unqueried.
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());

			if (StringUtils.isNotBlank(bbid) && StringUtils.isNotEmpty(bbid)) {
				// Each filter name pairs a match prefix with a property path, in the same form
				// HibernateWebUtils builds from request parameters.
				filters.add(new PropertyFilter("EQS_reportId.id", bbid));
			}
			if (StringUtils.isNotBlank(rwid) && StringUtils.isNotEmpty(rwid))
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));

			if (StringUtils.isNotBlank(numOrName)) {
				filters.add(new PropertyFilter("LIKES_value2_OR_value3", numOrName));
			}
			if (StringUtils.isNotBlank(sexual)) {
				filters.add(new PropertyFilter("EQS_value4", sexual));
			}

			if (StringUtils.isNotBlank(education)) {
				filters.add(new PropertyFilter("EQS_value7", education));
			}

			if (StringUtils.isNotBlank(position)) {
				filters.add(new PropertyFilter("EQS_value12", position));
			}

			if (StringUtils.isNotBlank(famous)) {
				filters.add(new PropertyFilter("EQS_value22", famous));
			}

			if (StringUtils.isNotBlank(core)) {
				filters.add(new PropertyFilter("EQS_value20", core));
			}

			if (StringUtils.isNotBlank(capability)) {
				filters.add(new PropertyFilter("EQS_value21", capability));
			}

			if (StringUtils.isNotBlank(professional)) {
				filters.add(new PropertyFilter("EQS_value19", professional));
			}

			// Sorts by id ascending unless the request already chose an order, so paging stays
			// stable.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			if ("JGWH".equals(JGWH) || "jgck".equals(jrbs)) {
				hzList = entityService.findHzList(reportService.getById(bbid), taskService.getById(rwid));
			}
			if ("JGWH".equals(JGWH)) {
				/** 结果维护进入源数据点击保存就是审核完的数据 **/
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
				page = entityService.findPage(page, filters);

			} else {
				if (StringUtils.isNotEmpty(jrbs)) {
					// JGWH is cleared here so the reload link and the view do not carry it on the
					// non-maintenance entries.
					JGWH = null;
					if (jrbs.equals("sjtb")) {
						// The "sjtb" entry sees only rows the current user added, optionally at
						// one status. For example, auditType "0" shows only that user's saved
						// rows.
						if (user != null && StringUtils.isNotBlank(user.getId())) {
							filters.add(new PropertyFilter("EQS_addUser.id", user.getId()));
						}
						if (StringUtils.isNotBlank(auditType)) {
							// A non-numeric auditType throws. The catch sets the error prompt and
							// the page stays unqueried.
							filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
						}
					} else if (jrbs.equals("sjck")) {
						if (StringUtils.isNotBlank(auditType)) {
							filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
						}
					} else if (jrbs.equals("bmsh")) {
						// The "bmsh" entry is limited to departments granted to the user for this
						// report. With no grants it returns before querying, so the list is empty.
						List<String> ids = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),
								bbid);

						if (ids != null && ids.size() > 0) {
							filters.add(new PropertyFilter("INC_department.id", ids));
						} else {
							return SUCCESS;
						}

						// auditType "2" shows statuses 2 to 5. Any other value shows only status
						// 1, the rows still waiting at this stage.
						if ("2".equals(auditType)) {
							filters.add(new PropertyFilter("INC_status", Arrays.asList(2, 3, 4, 5)));
						} else {
							filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));
						}
					} else if (jrbs.equals("xxsh")) {
						// The "xxsh" entry shows statuses 4 and 5 when auditType is "4", and
						// otherwise only status 2.
						if ("4".equals(auditType)) {
							filters.add(new PropertyFilter("INC_status", Arrays.asList(4, 5)));
						} else {
							filters.add(new PropertyFilter("EQI_status", 2));
						}

					} else if ("jgck".equals(jrbs)) {
						// The "jgck" and "admin" entries see statuses 0 to 5. Any other jrbs value
						// adds no status filter at all.
						filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
					} else if ("admin".equals(jrbs)) {
						filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
					}
					page = entityService.findPage(page, filters);

				}
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata20Action类list方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return SUCCESS;
	}

	// An empty id means a new row, so input and save work on a fresh Treportdata22 instead of a
	// loaded one.
	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata22();
		}
	}

	// Saves or submits entity after the same status guard as input. The submit status is "4" when
	// isAudit reports a count above zero and "1" otherwise. For example, "2" gives 4, and null or
	// "0" gives 1.
	public String save() throws Exception {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();

			String shlxflag = tReportAuditService.isAudit(rwid, bbid);

			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}

			if (!StringUtils.isEmpty(btname)) {
				if ("1".equals(btname)) {
					entity.setStatus(0);// 保存状态
				} else {
					entity.setStatus(Integer.parseInt(shlxflag));// 提交状态
				}
			}

			// The department is set only on new rows, so editing never moves a row to the editor's
			// department.
			if (user.getDepartment() == null) {
				user = userService.getById(user.getId());
			}
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}

			// id decides between update and insert. Each path stamps its own user and date pair.
			if (!StringUtils.isEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			} else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}
			if ("1".equals(btname)) {
				Struts2Utils.setPromptInfo("保存成功!");
			} else {
				Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata22Action类save方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		// entity is cleared after use. The result is a redirect either way.
		entity = null;
		return "reload";
	}

	// Submits the rows in checks with the same status save derives. Any non-empty findDataList
	// result blocks the whole batch. The first value picks the prompt, and any value other than
	// "1", "2" or "4" gives the incomplete-data message.
	public String commit() throws Exception {
		try {
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}

			if (checks != null && checks.size() > 0) {
				List<String> list = entityService.findDataList(checks);
				if (list != null && list.size() > 0) {
					if ("1".equals(String.valueOf(list.get(0)))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					} else if ("2".equals(String.valueOf(list.get(0)))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					} else if ("4".equals(String.valueOf(list.get(0)))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					} else {
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}
				// With checks empty, nothing is submitted and control still reaches the success
				// prompt below.
				entityService.submitData(shlxflag, checks);

			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata22Action类commit方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}

		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}

	// Deletes every row of task rwid that the current user owns. findList first blocks the delete
	// when any of them is still referenced. The count returned by deleteAll picks the success or
	// "nothing to delete" prompt.
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			List<String> list = entityService.findList(rwid, user.getId());
			if (list != null && list.size() > 0) {
				Struts2Utils.setPromptInfo("不能删除,因(表6.2.2.1 校内专任教师授课情况或6.2.3 校内专任教师其他情况)存在该教师的相关信息。");
				return "reload";
			}
			// Audit records go first, as in delete, here keyed by task and user rather than by row
			// ids.
			tAuditRecordService.deleteAudits("Treportdata22", rwid, user.getId());
			int i = entityService.deleteAll(rwid, user.getId());

			if (i > 0) {
				quoteFlag = "全部删除成功!";
			} else {
				quoteFlag = "没有数据可删除!";
			}

		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata11Action类deleteAll方法。异常为:" + e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	/**
	 * 审核信息
	 * 
	 * @throws Exception
	 */
	public String seeInfo() throws Exception {
		try {
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata22Action类seeInfo方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "shyj";
	}

	/**
	 * 审核保存
	 * 
	 * @throws Exception
	 */
	public String auditSave() throws Exception {

		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";

		List<String> listid = Arrays.asList(ids.split(","));

		checks = new ArrayList<String>();

		// The loop runs outside the try, so a failed lookup propagates out of the method instead
		// of writing the error text.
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
				entityService.updateAuditStatus("treportdata22", status, checks);
				// 审核信息保存
				List<TAuditRecord> tAuditRecords = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata22");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));

					// The record flag is "1" for the "bmsh" entry and "0" for the "xxsh" entry,
					// set alongside the same remark and status for every row.
					if ("bmsh".equals(jrbs)) {
						tAuditRecord.setChkflag("1");
					} else if ("xxsh".equals(jrbs)) {
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(remark);
					tAuditRecord.setStatus(status);
					tAuditRecords.add(tAuditRecord);
				}
				tAuditRecordService.batchSave(tAuditRecords);
			}
			quoteFlag = "0";
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata22Action类auditsave方法。异常为:" + e.getMessage());
		}
		Struts2Utils.renderText(quoteFlag);

		return "reload";
	}

	/**
	 * 审核校验
	 */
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
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata22Action类auditJy方法。异常为:" + e.getMessage());
		}

	}

	// Maps the audit entry to the flag the audit view reads. Other entries leave auditFlag as
	// bound from the request.
	public String audit() throws Exception {

		if ("xxsh".equals(jrbs)) {
			this.auditFlag = "gzz";
		} else if ("bmsh".equals(jrbs)) {
			this.auditFlag = "bm";
		}

		return "audit";
	}

	// Builds the hzList and page for the "zjck" view through findReportDate2. The search fields go
	// to the service directly instead of being built as property filters.
	public String zjck() {
		try {
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}

			hzList = entityService.findHzList(reportService.getById(bbid), taskService.getById(rwid));
			this.page = entityService.findReportDate2(page, reportService.getById(bbid), taskService.getById(rwid),
					depName, numOrName, sexual, education, position, famous, core, capability, professional);
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata22Action类zjck方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "zjck";
	}

	// Answers in plain text whether request parameter tName names a row in task rwid. "NO" means
	// it does not. "NO1" means it does but teacherName differs from that row's value3. "NO3" means
	// the names match but the other service finds value2. Nothing is written when every check
	// passes.
	public void ifExist() {
		try {

			HttpServletRequest request = ServletActionContext.getRequest();
			String tName = request.getParameter("tName");

			Treportdata22 tt = entityService.getBytJgbh(tName, rwid);
			List treportdata19List = treportdata19Service.getList(value2, rwid);
			if (tt == null) {
				Struts2Utils.renderText("NO");
			} else {
				String teacherName = request.getParameter("teacherName");
				// A missing teacherName throws here, and the catch answers "NO".
				if(!teacherName.equals(tt.getValue3())) {
					Struts2Utils.renderText("NO1");
				} else if(treportdata19List!=null&&treportdata19List.size()>0){
					Struts2Utils.renderText("NO3");
				}
			}
		} catch (Exception e) {
			Struts2Utils.renderText("NO");
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在TTeacherAction类ifExist方法。异常为:" + e.getMessage());
		}
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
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

	public String getSexual() {
		return sexual;
	}

	public void setSexual(String sexual) {
		this.sexual = sexual;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getFamous() {
		return famous;
	}

	public void setFamous(String famous) {
		this.famous = famous;
	}

	public String getCore() {
		return core;
	}

	public void setCore(String core) {
		this.core = core;
	}

	public String getCapability() {
		return capability;
	}

	public void setCapability(String capability) {
		this.capability = capability;
	}

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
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
		// Whatever checkEntry returns is what every jrbs comparison in this action sees.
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
		// A value that fails isMaintenanceEntry is dropped to null, which turns off every
		// JGWH-only branch.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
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

	public String getTableName() {
		return tableName;
	}

	// Replacing this changes the table name used by delete, importData and the import back link.
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	// Read by save: "1" means save at status 0, and any other non-empty value means submit.
	public void setBtname(String btname) {
		this.btname = btname;
	}

	public String getBtname() {
		return btname;
	}
}
