/*
 * Serves the web actions for collected report rows of type Treportdata45, each tied to a task
 * (rwid) and a report (bbid). Request parameters reach the fields through the setters. The jrbs
 * role mode and the JGWH flag then decide which rows list() shows and whether the status guards
 * apply. An integer status on each row decides whether it may be edited, deleted, submitted or
 * audited: 0 is awaiting submission, 1 is being checked, 2 has passed the department check and 4
 * has passed the school check. View actions return result names mapped in @Results, while the
 * AJAX-style methods write plain text and return null or ignore their result. The entity, id,
 * checks and page members come from CrudActionSupport.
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
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata45;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata45Service;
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
		// After delete, save, commit and similar actions, the redirect rebuilds the list URL from
		// the current bbid, rwid, JGWH, jrbs and page size, so the list reopens in the same
		// context.
		@Result(name = "reload", location = "treportdata45.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/table/Treportdata45Action-list.ftl", type = "freemarker"),
		@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
		@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl",type = "freemarker"),
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata45Action-list.ftl", type = "freemarker"),
		@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker"),
		@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/table/Treportdata45Action-input.ftl", type = "freemarker") })
public class Treportdata45Action extends
		CrudActionSupport<Treportdata45> {

	private static final long serialVersionUID = 321318256239936916L;
	
	@Autowired
	private TAuditRecordService tAuditRecordService;
	
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	
	@Autowired
	protected Treportdata45Service entityService;
	
	@Autowired
	private TReportAuditService tReportAuditService;

	@Autowired
	protected UserService userService;//用户service；

	@Autowired
	private TReportPermissionsService tReportPermissionsService;

	// When non-empty in list(), this is parsed as an integer status filter. For bmsh the value "2"
	// and for xxsh the value "4" each select a set of statuses instead, so a non-numeric value
	// fails only in the other modes.
	private String auditType;
	// value1 and value2 are the pair that ifQc() tests for duplicates within one task.
	private String value1;
	private String value2;
	
	// Kept only when PFWSecurityUtils.isMaintenanceEntry accepts it, otherwise null. The exact
	// value "JGWH" skips the status guards in delete() and input() and lists statuses 0 to 5.
	protected String JGWH;
	// The role mode read by list(), delete(), auditSave(), auditJy(), audit() and importData().
	// Values include sjtb, sjck, bmsh, xxsh, jgck and admin.
	private String jrbs;
	public String remark;// 审核意见
	private String auditFlag;
	// The audit result that auditSave() writes both to each selected row and to each new audit
	// record.
	public String status;// 审核状态
	private File file;
	private String backUrl;
	// errCnt, rightCnt, repCnt and the two lists are copied from the ImportDateDto after an
	// import, for the success view.
	private Integer errCnt;//错误行数
	private Integer rightCnt;//正确行数
	private List<String> errList;
	private Integer repCnt;
	private List<String> repList;
	// An optional exact-match filter in list(), also passed to findReportDate2 in zjck().
	private String addDate;
	private TReport report;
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
	
	public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		// The value stored is whatever PFWSecurityUtils.checkEntry returns for the input, not the
		// raw parameter.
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
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}
	
	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public String rwid;
	public String getRwid() {
		return rwid;
	}

	public void setRwid(String rwid) {
		this.rwid = rwid;
	}

	public String bbid;
	public String getBbid() {
		return bbid;
	}

	public void setBbid(String bbid) {
		this.bbid = bbid;
	}

	private TTask task;//任务；
	
	public TTask getTask() {
		return task;
	}

	public void setTask(TTask task) {
		this.task = task;
	}

	private String tableName;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	// An empty btname leaves the entity status unchanged in save().
	private String btname;// 1--保存，其他--提交
	// Split on commas by back(), auditSave() and auditJy(). Each part is looked up as one row id.
	public String ids;// 逗号分隔的数据id
	public List<User> users;//要退回数据和新录入数据的人员信息
	public String bstarts;
	// When set, back() reassigns each returned row to this user, including that user's department.
	public String cjr;//创建人id
	// When non-empty, back() parses this as the new status for every row in ids. When empty,
	// back() only loads candidate users for the back view.
	public String cztype;
	public String tblxflag;
	public String getTblxflag() {
		return tblxflag;
	}

	public void setTblxflag(String tblxflag) {
		this.tblxflag = tblxflag;
	}

	// Filled by seeInfo() for the shyj view.
	public List<TAuditRecord> listShrz;

	public List<TAuditRecord> getListShrz() {
		return listShrz;
	}

	public void setListShrz(List<TAuditRecord> listShrz) {
		this.listShrz = listShrz;
	}

	/**
	 * 删除
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public String delete() {
		try {
			// With no checks nothing is deleted, but the success prompt is still shown.
			if (checks != null && checks.size() > 0) {
				List<Treportdata45> treportdataList = null;
				boolean isSchool = false;
				// isSchool ends up true unless jrbs is "admin" or JGWH is "JGWH". For example,
				// jrbs "sjtb" with JGWH null gives true, so the status guard runs.
				if (!StringUtils.isEmpty(jrbs) && ("admin".equals(jrbs))) {
					isSchool = false;
				} else {
					isSchool = true;
				}
				if (!StringUtils.isEmpty(JGWH) && ("JGWH".equals(JGWH))) {
					isSchool = false;
				}
				if (isSchool) {
					// Any row that getByIdsAndStatus returns for the checked ids blocks the whole
					// batch. The message is chosen by the first returned row's status only, and
					// any status other than 1, 2 or 4 gets the "incomplete data" message.
					treportdataList = entityService.getByIdsAndStatus(checks);
					if (treportdataList != null && treportdataList.size() > 0) {
						if ("1".equals(String.valueOf(treportdataList.get(0)
								.getStatus()))) {
							Struts2Utils.setPromptInfo("待检测的数据不能删除!");
							return "reload";
						} else if ("2".equals(String.valueOf(treportdataList
								.get(0).getStatus()))) {
							Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
							return "reload";
						} else if ("4".equals(String.valueOf(treportdataList
								.get(0).getStatus()))) {
							Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
							return "reload";
						} else {
							Struts2Utils.setPromptInfo("数据不完整，不可删除!");
							return "reload";
						}
					}
				}
				// Related audit records are removed first, and only then the main rows, both keyed
				// by the same checked ids.
				this.tAuditRecordService.deleteByDataId(
						"treportdata45", checks);// 删除相关审核记录
				entityService.delete(checks);//再删除主表
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata45Action类delete方法。异常为:"
							+ e.getMessage());
		}
		return "reload";
	}
	
	/**
	 * 退回
	 * @return
	 */
	public String back() {
		try {
			if (!StringUtils.isEmpty(cztype)) {
				// AJAX mode: every listed row gets the parsed status and is updated one at a time.
				// A non-numeric cztype throws NumberFormatException, which the catch turns into
				// error text.
				String[] strs = ids.split(",");
	
				for (String s : strs) {
					Treportdata45 t = entityService.getById(s);
	
					t.setStatus(Integer.parseInt(cztype));
	
					if (!StringUtils.isEmpty(cjr)) {
						// The add user, update user and department all come from the cjr user, and
						// the update date becomes today as a yyyy-MM-dd string.
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime
								.getSystemDate("yyyy-MM-dd"));
					}
					this.entityService.update(t);
				}
				// Writing "0" and returning null sends the text as the whole response, with no
				// view rendered.
				Struts2Utils.renderText("0");
				return null;
			} else {
				// View mode: turns each user id permitted for treportdata45 into a User for the
				// back view.
				List<String> list = tReportPermissionsService
						.getList("treportdata45");
				this.users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
				
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata45Action类back方法。异常为:"
							+ e.getMessage());
			// Only AJAX mode writes the error as text. In view mode the method falls through to
			// "back" with whatever users were loaded before the failure.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}

	@SuppressWarnings("unchecked")
	public String checkAddOrCopy() throws Exception {
		// i is always 1, so a count of 2 or more collapses to 1. The response is "false" whenever
		// the task already has at least one row: 3 rows give cnt 3, then 1, which equals i. It is
		// "true" only when the task has none.
		Integer i = 1;
		String quoteFlag = "true";
		try {
			List list = new ArrayList();
			list = this.entityService.getList("from Treportdata45 a where taskId.id=? ", this.rwid);
			Integer cnt = 0;
			// 该任务下已有数据时返回false
			if (list != null && list.size() > 0) {
				cnt = list.size();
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
		} catch (Exception e) {
			// A failed query also answers "false".
			quoteFlag = "false";
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata45Action类checkAddOrCopy方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils.renderText(quoteFlag);
		return null;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}

	// 更新的
	@SuppressWarnings("unchecked")
	public String input() throws Exception {
		// Editing is allowed in JGWH mode, for a new record (empty id) and for status 0, 3 or 5.
		// Because of short-circuiting, the status is read only when id is non-empty.
		if ((!StringUtils.isEmpty(JGWH) && "JGWH".equals(JGWH))
				|| StringUtils.isEmpty(id)
				|| entity.getStatus() == 0 || entity.getStatus() == 3|| entity.getStatus() == 5) {
			return "input";
		} else if (entity.getStatus() == 1) {
			Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
		} else if (entity.getStatus() == 2) {
			Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
		} else if (entity.getStatus() == 4) {
			Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
		}
		return "reload";
	}

	/**
	 * 准备模型Model对象，完成对象的初始化
	 */
	public String initData() throws Exception {
		// Loads the entity for id, or creates a new one, through prepareModel().
		this.prepareModel();
		return "";
	}

	/**
	 * 列表
	 */
	@SuppressWarnings({ "unchecked", "rawtypes", "deprecation" })
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// 查询条件list
			List<PropertyFilter> filters = HibernateWebUtils
					.buildPropertyFilters(Struts2Utils.getRequest());
			if (StringUtils.isNotBlank(bbid)) {
				filters.add(new PropertyFilter("EQS_reportId.id", bbid));
			}
			if (StringUtils.isNotBlank(rwid)) {
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			}
			
			if (StringUtils.isNotBlank(addDate)) {
				filters.add(new PropertyFilter("EQS_addDate", addDate));
			}
			
			// With no sort chosen in the request, rows sort by id ascending.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
		
			// JGWH mode limits the query to statuses 0 to 5 and queries immediately. Control then
			// reaches the shared findPage call below with the same filters.
			if ("JGWH".equals(JGWH)) {
				List<Integer> status = Arrays.asList(0,1,2,3,4,5);
				filters.add(new PropertyFilter("INC_status", status));

				page = entityService.findPage(page,
						filters);
			} else if ("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)) {
				// sjtb or empty jrbs: only rows added by the current user, with an optional exact
				// status.
				if (user != null && StringUtils.isNotBlank(user.getId())) {
					filters.add(new PropertyFilter("EQS_addUser.id",
							user.getId()));
				}
				if (StringUtils.isNotBlank(auditType)) {
					filters.add(new PropertyFilter("EQI_status", Integer
							.parseInt(auditType)));
				}
			} else if ("sjck".equals(jrbs)) {
				if (StringUtils.isNotBlank(auditType)) {
					filters.add(new PropertyFilter("EQI_status", Integer
							.parseInt(auditType)));
				}
			} else if ("bmsh".equals(jrbs)) {
				// 查询该用户所在科室能审核的列表
				List<String> deptIds = tReportDepartmentPermissionsService
						.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				if(deptIds.size()>0){
					filters.add(new PropertyFilter("INC_department.id", deptIds));
				}else{
					return SUCCESS;
				}
				// auditType "2" shows rows at or past the department check (2 to 5); anything else
				// shows rows awaiting it (1).
				if("2".equals(auditType)){
					List<Integer> status = Arrays.asList(2,3,4,5);
					filters.add(new PropertyFilter("INC_status", status));
				}else{
					List<Integer> status = Arrays.asList(1);
					filters.add(new PropertyFilter("INC_status", status));
				}
			} else if ("xxsh".equals(jrbs)) {
				// xxsh: "4" shows statuses 4 and 5; otherwise only status 2, the rows awaiting the
				// school check.
				if("4".equals(auditType)){
					List<Integer> status = Arrays.asList(4,5);
					filters.add(new PropertyFilter("INC_status", status));
				}else{
					filters.add(new PropertyFilter("EQI_status", Integer
							.parseInt("2")));
				}
			} else if ("jgck".equals(jrbs)) {
				// jgck sees only status 4, and admin sees statuses 0 to 5. Any other jrbs value
				// adds no role filter.
				filters.add(new PropertyFilter("EQI_status", Integer
						.parseInt("4")));
			} else if ("admin".equals(jrbs)) {
				List<Integer> status = Arrays.asList(0,1,2,3,4,5);
				filters.add(new PropertyFilter("INC_status", status));
			}
			
			page = entityService.findPage(page,
					filters);
		} catch (Exception e) {
			// Errors are logged and the list view is still returned.
			e.printStackTrace();
			Log.log()
					.error(
							"用户：" + PFWSecurityUtils.getCurrentUserName()
									+ " (IP:" + PFWSecurityUtils.getIpAddr()
									+ ") 查询报错: 在Treportdata44Action类list方法。异常为:"
									+ e.getMessage());
		}
		return SUCCESS;
	}

	protected void prepareModel() throws Exception {
		// An empty id means a new record; otherwise the stored row is loaded by id.
		if (!StringUtils.isEmpty(id)) {
			this.entity = entityService.getById(id);
		} else {
			this.entity = new Treportdata45();
		}
	}

	/**
	 * 保存/提交
	 */
	public String save() throws Exception {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();

			// 检查该报表是否需要审核
			String shlxflag = tReportAuditService
					.getIsAuditCount(
							"select count(*) from TReportAudit where report.id=? and task.id=?",
							rwid, bbid).toString();

			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}

			if (!StringUtils.isEmpty(btname)) {
				if ("1".equals(btname)) {
					entity.setStatus(0);//待提交
				}else{
					 entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			// The department is set only on new records. Existing rows keep theirs.
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}

			Boolean isSave = true; 
			// Existing rows record the update user and date. New rows record the add user and
			// date, both as yyyy-MM-dd strings.
			if(StringUtils.isNotEmpty(id)){
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			}else{
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}

			// 提示信息
			if (isSave) {
				if ("1".equals(btname)) {
					Struts2Utils.setPromptInfo("保存成功!");
				} else {
					Struts2Utils.setPromptInfo("提交成功!");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata45Action类save方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	/**
	 * 批量提交
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public String commit() throws Exception {
		try {

			// 检查该报表是否需要审核
			String shlxflag = tReportAuditService
					.getIsAuditCount(
							"select count(*) from TReportAudit where report.id=? and task.id=?",
							rwid, bbid).toString();

			// Same audit-count rule as save(): status 4 when audit is configured, otherwise 1.
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			if (checks != null && checks.size() > 0) {
				// Any row that getByIdsAndStatus returns blocks the whole batch, with the message
				// chosen by the first row's status. Only an empty result lets submitData apply
				// shlxflag to all checked ids.
				List<Treportdata45> treportdataList = entityService
						.getByIdsAndStatus(checks);
				if (treportdataList != null && treportdataList.size()>0) {
					if ("1".equals(String.valueOf(treportdataList.get(0)
							.getStatus()))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					} else if ("2".equals(String.valueOf(treportdataList
							.get(0).getStatus()))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					} else if ("4".equals(String.valueOf(treportdataList
							.get(0).getStatus()))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					} else {
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}
				entityService.submitData(shlxflag, checks);
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata45Action类commit方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// Reached when submitData succeeds or when no ids were checked, so both cases report
		// success.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}

	/**
	 * 全部删除
	 * 
	 * @return
	 */
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			// 删除所有相关审核记录
			User user = PFWSecurityUtils.getCurrentUser();
			// Audit records for this task and user go first; then the user's rows in the task are
			// deleted. The returned count picks the success or "nothing to delete" message.
			tAuditRecordService.deleteAudits("Treportdata45", rwid, user.getId());
			int i = entityService.deleteAll(rwid, user.getId());
			if (i > 0) {
				quoteFlag = "全部删除成功！";
			} else {
				quoteFlag = "没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata45Action类deleteAll方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	/**
	 * 查看意见
	 */
	public String seeInfo() throws Exception {
		try {
			// Loads the audit records for this row id into listShrz for the shyj view.
			this.listShrz = this.tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata45Action类seeInfo方法。异常为:"
							+ e.getMessage());
		}
		return "shyj";
	}
	
	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// Keeps only the eligible ids: status 1 for bmsh and status 2 for xxsh; any other jrbs
		// keeps none. For example, ids "a,b" with a at status 1 and b at status 2 under bmsh gives
		// checks [a].
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		for (String str : listid) {
			entity = entityService.getById(str);
			if ("bmsh".equals(jrbs)) {
				if (entity.getStatus() == 1) {
					checks.add(str);
				}
			}
			if ("xxsh".equals(jrbs)) {
				if (entity.getStatus() == 2) {
					checks.add(str);
				}
			}
		}
		try {
			if (checks != null && checks.size() > 0) {
				// The new status goes on all kept rows. Then one audit record per row is
				// batch-saved with a fresh id, today's date, the shared remark and status, and
				// chkflag "1" for bmsh or "0" for xxsh.
				entityService.updateAuditStatus("treportdata45", status, checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata45");
					tAuditRecord.setAuditDate(PFWSystemTime
							.getSystemDate("yyyy-MM-dd"));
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
			// "0" is written even when no id was eligible and nothing changed.
			quoteFlag = "0";
		} catch (Exception e) {
			e.printStackTrace();
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata45Action类auditSave方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}

	@SuppressWarnings("rawtypes")
	public void auditJy() {
		try {
			// Applies the same eligibility rule as auditSave(). It answers "0" only when every
			// listed id qualifies, otherwise "1". Three ids with two eligible give "1".
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
				entity = entityService.getById(str);
				if ("bmsh".equals(jrbs)) {
					if (entity.getStatus() == 1) {
						checks.add(str);
					}
				}
				if ("xxsh".equals(jrbs)) {
					if (entity.getStatus() == 2) {
						checks.add(str);
					}
				}
			}
			if (checks.size() == listid.size()) {
				Struts2Utils.renderText("0");
			} else {
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log().error(
					"\ufffd\u00fb\ufffd\ufffd\ufffd" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") \ufffd\ufffd\u046f\ufffd\ufffd\ufffd\ufffd: \ufffd\ufffdTreportdata45Action\ufffd\ufffdauditJy\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3\u03aa:"
							+ e.getMessage());
		}
	}

	/**
	 * 审核
	 */
	public String audit() throws Exception {

		// Chooses the audit page variant: "gzz" for xxsh and "bm" for bmsh. Other modes leave
		// auditFlag as it was.
		if ("xxsh".equals(jrbs)) {
			auditFlag = "gzz";
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm";
		}
		return "audit";
	}
	
	public void ifQc(){
		// Looks for another row in the same task with the same value1 and value2. An existing
		// record excludes its own id. A match writes "NO"; no match writes nothing at all.
		if(StringUtils.isEmpty(id)){
			List list = this.entityService.getList("from Treportdata45 " + " where value1=? and value2=? and taskId.id=?",value1,value2,this.rwid);
			if(list!=null&&list.size()>0){
				Struts2Utils.renderText("NO");
			}
		}else{
			List list = this.entityService.getList("from Treportdata45 " + " where value1=? and value2=? and taskId.id=? and id!=?",value1,value2,this.rwid,id);
			if(list!=null&&list.size()>0){
				Struts2Utils.renderText("NO");
			}
		}
		
	}
	
	/**
	 * 跳转到导入数据页面
	 * @return
	 */
	public String initImportData(){
		return "initImp";
	}
	
	
	/**
	 * 导入数据
	 * @return
	 */
	public String importData(){
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set in JGWH mode or sjtb mode. Otherwise it keeps the ImportDataBo
			// default.
			if(!StringUtils.isEmpty(JGWH)){
				bo.setState(0);
			}else if(!StringUtils.isEmpty(jrbs) && ("sjtb".equals(jrbs))){
				bo.setState(0);
			}
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName("Treportdata45");
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			// Empty error or repetition lists become null, so the view sees either a non-empty
			// list or nothing.
			if(dto.getErrList()!=null && dto.getErrList().size()>0){
				errList = dto.getErrList();
			}else{
				errList = null;
			}
			if(dto.getRepList()!=null && dto.getRepList().size()>0){
				repList = dto.getRepList();
			}else{
				repList = null;
			}
			
			// backUrl is built only for JGWH and sjtb modes and carries that mode back to the
			// list.
			if (!StringUtils.isEmpty(JGWH)) {
				backUrl = "table/treportdata45.action?bbid=" + bbid + "&rwid="
						+ rwid + "&tableName=Treportdata45&JGWH=" + JGWH;
			} else if (!StringUtils.isEmpty(jrbs) && ("sjtb".equals(jrbs))) {
				backUrl = "table/treportdata45.action?bbid=" + bbid + "&rwid="
						+ rwid + "&tableName=Treportdata45&jrbs=" + jrbs;
			}
			user = null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata45Action类importData方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the import page is shown again with the generic error prompt.
			return "initImp";
		}
		return "impDataSuccess";
	}
	
	/**
	 * 数据查看页面
	 * @return
	 */
	@SuppressWarnings({ "deprecation", "unchecked" })
	public String zjck(){
		try {
			// Defaults to sorting by id ascending, as list() does, before findReportDate2 filters
			// by report, task and addDate.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			
			this.page = entityService.findReportDate2(page, bbid, this.rwid,addDate); 
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata45Action类zjck方法。异常为:"
							+ e.getMessage());
		}
		
		return "zjck";
	}
	
	public TAuditRecordService gettAuditRecordService() {
		return tAuditRecordService;
	}
	

	public void settAuditRecordService(TAuditRecordService tAuditRecordService) {
		this.tAuditRecordService = tAuditRecordService;
	}

	public Treportdata45Service getEntityService() {
		return entityService;
	}

	public void setEntityService(
			Treportdata45Service entityService) {
		this.entityService = entityService;
	}

	public TReportAuditService gettReportAuditService() {
		return tReportAuditService;
	}

	public void settReportAuditService(TReportAuditService tReportAuditService) {
		this.tReportAuditService = tReportAuditService;
	}

	public String getBtname() {
		return btname;
	}

	
	
}
