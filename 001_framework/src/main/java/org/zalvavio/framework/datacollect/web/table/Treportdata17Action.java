/*
 * Struts2 action for records of the treportdata17 table, covering listing, editing, deleting,
 * submitting, multi-stage review, sending records back, and bulk recount and renumbering. Request
 * parameters arrive through the setters and fields, each public method runs as one action, and the
 * method's return value picks a view from the @Results mapping. The entry flag jrbs and the
 * maintenance flag JGWH decide which records a list shows and whether status checks block edits
 * and deletes. The integer status on each record drives the workflow: saving and submitting set
 * it, review moves it on, and delete, input and commit refuse records whose status is already
 * under or past review. Most actions redirect to "reload", which rebuilds the list with the same
 * report, task, entry flag and page size.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata17;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.table.Treportdata17Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
		// The redirect carries bbid, rwid, JGWH, jrbs and the page size back into the list action,
		// so after a save, delete or review the user returns to the same report, task, entry mode
		// and paging.
		@Result(name = "reload", location = "treportdata17.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/table/Treportdata17Action-list.ftl", type = "freemarker"),
		@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata17Action-jgwhlist.ftl", type = "freemarker"),
		@Result(name = "jgwhsuccess", location = "/datacollect/table/Treportdata17Action-jgwhlist.ftl", type = "freemarker"),
		@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
		@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@Result(name = CrudActionSupport.INPUT, location = "/datacollect/table/Treportdata17Action-input.ftl", type = "freemarker"),
		@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
		@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker") })
public class Treportdata17Action extends CrudActionSupport<Treportdata17> {

	// Serialization id, required because the base action type is serializable.
	private static final long serialVersionUID = -5635924752686876005L;

	@Autowired
	private TAuditRecordService tAuditRecordService;

	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;

	@Autowired
	protected Treportdata17Service entityService;

	@Autowired
	private TReportAuditService tReportAuditService;

	@Autowired
	protected TReportService reportService;
	
	@Autowired
	protected UserService userService;
	
	@Autowired
	protected TTaskService taskService;
	
	@Autowired
	private TReportPermissionsService tReportPermissionsService;

	// Optional fill-in date; list and zjck use it to filter by exact add date.
	private String addDate;

	// 导入数据的文件
	private File file;

	private String backUrl;

	// Import result counters and lists (errCnt through repList) are held only as properties for
	// the views; no shown method sets them.
	private Integer errCnt;

	private Integer rightCnt;

	private List<String> errList;

	private Integer repCnt;// 重复条数

	private List<String> repList;// 重复id

	// Holds "JGWH" only when the security check in setJGWH accepts it, otherwise null; a non-null
	// value lifts the status locks in delete and input and switches list to the maintenance view.
	private String JGWH;

	private String auditFlag; // 审核标识

	// Entry flag, passed through PFWSecurityUtils.checkEntry; list, auditSave, auditJy and audit
	// branch on values such as "sjtb", "bmsh", "xxsh", "jgck" and "admin".
	private String jrbs;

	private String remark; // 审核意见

	private String status; // 审核状态

	private String auditType;// 查询审核状态标志

	private String rwid;

	private String bbid;

	private String btname;

	// Table name passed to the audit record service when deleting, so that only audit records of
	// this table are removed.
	private String tableName = "treportdata17";

	private List<TAuditRecord> listShrz; // 查看审核日志实体类集合

	// Comma-separated record ids used by back, auditSave and auditJy; it must not be null when
	// those actions run.
	public String ids;
	public List<User> users;
	public String bstarts;
	public String cjr;
	public String cztype;
	
	// Deletes the ids in checks together with their audit records; outside the admin entry and
	// JGWH maintenance, any record reported by getTreportdataList blocks the whole batch.
	public String delete() {
		try {
			if (checks != null && checks.size() > 0) {
				if (StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) {
					if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
						// Only the first returned value chooses the message: 1 means under check,
						// 2 passed the department check, 4 passed the school check. Any non-empty
						// result still ends in "reload" without deleting.
						List<String> list = entityService.getTreportdataList(checks);
						if (list != null && list.size() > 0) {
							if ("1".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("正在检测的数据不能删除。");
								return "reload";
							} else if ("2".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("部门检测通过的数据不能删除。");
								return "reload";
							} else if ("4".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("学校检测通过的数据不能删除。");
							}
							return "reload";
						}
					}
				}
				// Audit records are removed before the data rows, so no review log is left
				// pointing at a deleted record.
				tAuditRecordService.deleteByDataId(tableName, checks);// 删除对应的审核记录
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata17Action类delete方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	/**
	 * 打回指定用户
	 * @return
	 */
	public String back(){
		try {
			if(!StringUtils.isEmpty(cztype)){
				String[] strs = ids.split(",");
				for (String s : strs) {
					Treportdata17 t = entityService.getById(s);
					// cztype must be numeric; a value such as "x" throws, and the catch then
					// renders the error text instead of "0".
					t.setStatus(Integer.parseInt(cztype));
					// When cjr is given, the record is reassigned to that user and their
					// department, and the update user and date are set as well.
					if(!StringUtils.isEmpty(cjr)){
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				Struts2Utils.renderText("0", new String[0]);
				return null;
			}
			else{
				// Permission entries are treated as user ids; each one is resolved to a User for
				// the selection list.
				List<String> list = tReportPermissionsService.getList("treportdata17");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata17Action类back方法。异常为:" + e.getMessage());
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	
	// Blocks editing of an existing record whose status is 1, 2 or 4, unless the maintenance entry
	// is active; a new record (empty id) is never blocked. entity must already be loaded before
	// this runs.
	public String input() {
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

		return CrudActionSupport.INPUT;
	}

	public String initData() {

		prepareModel();

		return "";
	}

	// Builds the filter list from request parameters plus bbid, rwid and addDate, then adds status
	// and ownership filters that depend on the entry flag before running one paged query.
	public String list() {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			if (!page.isOrderBySetted()) {
				// The default sort is value3 ascending, applied only when the request did not
				// choose an order.
				page.setOrderBy("value3");
				page.setOrder("asc");
			}
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());

			if (bbid != null && StringUtils.isNotBlank(bbid)) {

				filters.add(new PropertyFilter("EQS_reportId.id", bbid));
			}
			if (rwid != null && StringUtils.isNotBlank(rwid)) {

				filters.add(new PropertyFilter("EQS_taskId.id", rwid));

			}
			// 按填报日期查询
			if (addDate != null && StringUtils.isNotBlank(addDate)) {

				filters.add(new PropertyFilter("EQS_addDate", addDate));
			}
			// 入口标识
			if ("JGWH".equals(JGWH)) {
				// The maintenance view shows statuses 0 to 5 and returns its own template before
				// any jrbs branch runs.
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
				page = entityService.findPage(page, filters);
				return "jgwhsuccess";
			} else if ("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)) {
				// The sjtb entry, or an empty jrbs, limits the list to records the current user
				// added.
				if (user != null && StringUtils.isNotBlank(user.getId())) {
					filters.add(new PropertyFilter("EQS_addUser.id", user.getId()));
				}
				// 判断查询审核状态
				if (StringUtils.isNotBlank(auditType)) {
					// auditType must be numeric; a value such as "a" makes parseInt throw, and the
					// catch shows the error prompt while still returning the list view.
					filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
				}

			} else if ("sjck".equals(jrbs)) {

				// 判断查询审核状态
				if (StringUtils.isNotBlank(auditType)) {

					filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
				}

			} else if ("bmsh".equals(jrbs)) {

				// Department review shows only departments this user may review for the report;
				// with none, it returns before querying, so no records are loaded.
				List<String> list = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				if (list != null && list.size() > 0) {
					filters.add(new PropertyFilter("INC_department.id", list));
				} else {
					return SUCCESS;
				}
				// auditType "2" shows records already past this step (statuses 2, 3, 4, 5);
				// anything else shows status 1, the records awaiting review.
				if ("2".equals(auditType)) {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(2, 3, 4, 5)));
				} else {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));
				}
			} else if ("xxsh".equals(jrbs)) {

				if ("4".equals(auditType)) {
					// School review: auditType "4" shows statuses 4 and 5, otherwise status 2.
					filters.add(new PropertyFilter("INC_status", Arrays.asList(4, 5)));
				} else {
					filters.add(new PropertyFilter("EQI_status", 2));
				}
			} else if ("jgck".equals(jrbs)) {
				filters.add(new PropertyFilter("EQI_status", Integer.valueOf(4)));// 学校处检数据
			} else if ("admin".equals(jrbs)) {
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
			}

			page = entityService.findPage(page, filters);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata17Action类list方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return CrudActionSupport.SUCCESS;
	}

	// Loads the record for a non-empty id, or starts a new empty one, so that input and save work
	// on entity.
	protected void prepareModel() {
		if (!StringUtils.isEmpty(id))
			entity = entityService.getById(id);
		else {
			entity = new Treportdata17();
		}
	}

	// Reuses input()'s status lock; for example, an existing record with status 2 returns "reload"
	// before anything changes.
	public String save() {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// 判断报表任务是否需要审核
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			// isAudit returning a positive number such as "2" makes a submit set status 4; null or
			// "0" gives status 1. A non-numeric result throws and is caught below.
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			if (!StringUtils.isEmpty(btname)) {
				// btname "1" stores the record with status 0 and the "saved" prompt; any other
				// non-empty btname submits it with the status computed above; an empty btname
				// leaves the status as it was.
				if ("1".equals(btname)) {
					entity.setStatus(Integer.valueOf("0"));
				} else {
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			// The session user may lack a department, so the full user is reloaded; only new
			// records take the department, and an existing record keeps the one it had.
			if (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId())) {
				user = userService.getById(user.getId());
			}
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			// Copies value5 into value2, value10 into value6 and value15 into value11 on every
			// save, so those pairs always hold the same values when stored.
			entity.setValue2(entity.getValue5());
			entity.setValue6(entity.getValue10());
			entity.setValue11(entity.getValue15());
			if (!StringUtils.isEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);

			} else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}
			if ("1".equals(btname))
				Struts2Utils.setPromptInfo("保存成功!");
			else
				Struts2Utils.setPromptInfo("提交成功!");
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata17Action类save方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	/**
	 * 报表提交
	 */
	public String commit() {
		try {
			// 判断报表任务是否需要审核
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			if (checks != null && checks.size() > 0) {
				// 查出不能提交的数据
				List<String> dataList = entityService.findDataList(checks);
				if (dataList != null && dataList.size() > 0) {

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
				entityService.submitData(shlxflag, checks);
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata17Action类commit方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// The success prompt is also shown when checks is empty and nothing was submitted.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";

	}

	// Removes this table's audit records and all data for the task rwid added by the current user;
	// the count returned by the data delete picks the message.
	public String deleteAll() {
		String flag;
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// 删除审核日志表记录
			tAuditRecordService.deleteAudits("Treportdata17", rwid, user.getId());
			// 删除当前表内具体数据记录
			int i = entityService.deleteAll(rwid, user.getId());
			if (i > 0) {
				flag = "全部删除成功!";
			} else {
				flag = "没有数据可删除!";
			}
		} catch (Exception e) {
			flag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata17Action类deleteAll方法。异常为:" + e.getMessage());
		}
		Struts2Utils.setPromptInfo(flag);
		return "reload";

	}

	/**
	 * 查看审核信息
	 * 
	 * @return
	 */
	public String seeInfo() {
		try {
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata17Action类seeInfo方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "shyj";
	}

	/**
	 * 批量或单个审核（保存）
	 * 
	 * @return
	 */
	public String auditSave() {

		User user = PFWSecurityUtils.getCurrentUser();
		String flag = "";
		// 只保留当前状态可由本环节审核的数据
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
		try {
			if (checks != null && checks.size() > 0) {
				// The status change and the audit records cover the same filtered ids; skipped ids
				// get neither.
				entityService.updateAuditStatus("treportdata17", status, checks);
				// 保存审核意见
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					// 组装信息，保存数据库
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata17");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// chkflag records which step wrote the entry: "1" for bmsh and "0" for xxsh.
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
			// "0" is rendered even when no id passed the filter, so the client cannot tell a
			// partial batch from a full one.
			flag = "0";
		} catch (Exception e) {
			flag = "系统出错，请联系管理员。";
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata17Action类auditsave方法。异常为:" + e.getMessage());
		}
		Struts2Utils.renderText(flag, new String[0]);
		return "reload";
	}

	/**
	 * 审核前校验所选数据是否都处于可审核状态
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
				Struts2Utils.renderText("0", new String[0]);
			} else
				Struts2Utils.renderText("1", new String[0]);

		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata17Action类auditJy方法。异常为:" + e.getMessage());
		}
	}

	/**
	 * 审核
	 * 
	 * @return
	 * @throws Exception
	 */
	public String audit() throws Exception {

		// auditFlag tells the audit view which step is reviewing: "gzz" for xxsh and "bm" for
		// bmsh; any other jrbs leaves it unset.
		if ("xxsh".equals(jrbs)) {
			auditFlag = "gzz";
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm";
		}
		return "audit";
	}

	public String initImportData() {

		return "initImp";
	}

	/**
	 * 汇总计算
	 * @return
	 */
	public String countSum(){
		try {
			entityService.countSum(bbid, rwid);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata17Action类countSum方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
	/**
	 * 按序号整理编号
	 * @return
	 */
	public String orderById(){
		try {
			entityService.getOrderById(bbid, rwid);
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata17Action类orderById方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
	/**
	 * 查看全部数据
	 * 
	 * @return
	 */
	public String zjck() {
		try {
			if(!page.isOrderBySetted()){
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = entityService.findReportDate2(page, reportService.getById(bbid), taskService.getById(rwid), addDate);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata17Action类zjck方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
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
		// The entry flag is stored only after passing through the security helper, so the raw
		// request value never drives the list branches directly.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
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
		// Any value that the maintenance check rejects is stored as null, which keeps the status
		// locks in place.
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

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getBtname() {
		return btname;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}

	public List<TAuditRecord> getListShrz() {
		return listShrz;
	}

	public void setListShrz(List<TAuditRecord> listShrz) {
		this.listShrz = listShrz;
	}

	/**
	 * 判断是否填写过该任务这张表，已填写输出false，未填写输出true
	 */
	public String checkAddOrCopy() {
		String flag = "true";
		try {
			List list = entityService.getList(rwid);
			if(list!=null&&list.size() > 0){
				flag="false";
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			flag="false";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata17Action类checkAddOrCopy方法。异常为:" + e.getMessage());
		}
		Struts2Utils.renderText(flag, new String[0]);
		return null;
	}
	
}
