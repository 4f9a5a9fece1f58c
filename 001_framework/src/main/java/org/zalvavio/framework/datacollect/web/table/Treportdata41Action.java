/*
 * Handles web requests for records of the treportdata41 collection table: listing per entry role,
 * creating and editing, saving or submitting, deleting, department and school auditing, sending
 * records back to a collector, duplicate checks and file import. Struts2 binds request parameters
 * into the fields, and jrbs (entry role) and JGWH (maintenance entry) choose which status filters
 * and status checks apply. A record's integer status drives the flow: 0 after a plain save, 1 or 4
 * on submit, and auditing moves 1 or 2 on to the posted status. Page actions mostly redirect to
 * reload, while AJAX-style actions write text or JSON and return null.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata41;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata41Service;
import org.zalvavio.framework.datacollect.web.vo.ResponseData;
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
 * 面向管理员5.2 面向采集人员7.1>上报数据
 * <ul>
 * <li>面向部门5.2.1 1审核状态:待审核 2 通过 3 未通过
 * <li> 面向学校5.3.1 4审核状态：待审核 5通过
 */
@Results({
		// The redirect carries bbid, rwid, JGWH, jrbs and page size, so list() reruns with the
		// same report, task, role and paging after each action.
		@Result(name = "reload", location = "treportdata41.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"), // 重定向
		@Result(name = "success", location = "/datacollect/table/Treportdata41Action-list.ftl", type = "freemarker"), // list页面
		@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata41Action-list.ftl", type = "freemarker"), // 导出页面
		@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"), // 审核意见
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"), // 获取提打回报表人
		@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"), // 导入页面
		@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker"), // 成功页面
		@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"), // 审核
		@Result(name = "input", location = "/datacollect/table/Treportdata41Action-input.ftl", type = "freemarker") })
public class Treportdata41Action extends CrudActionSupport<Treportdata41> {
	private static final long serialVersionUID = 5799585558614017097L;

	@Autowired
	private TAuditRecordService tAuditRecordService;

	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;

	// Every read and write of treportdata41 rows in this action goes through this service.
	@Autowired
	protected Treportdata41Service entityService;

	@Autowired
	private TReportAuditService tReportAuditService;

	@Autowired
	protected UserService userService;

	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	// Status filter for list(); in the sjtb and sjck branches it is parsed as an integer, while
	// bmsh and xxsh compare it only to "2" or "4".
	private String auditType;

	// value1 and value2 form the pair that ifQc checks for duplicates within a task; list()
	// matches numOrName against either column.
	private String value1;
	private String value2;
	// Only the literal "JGWH" changes behaviour in list, input and delete; any non-empty value
	// counts in importData.
	protected String JGWH;

	// Entry role; the code branches on sjtb, sjck, bmsh, xxsh, jgck and admin.
	private String jrbs;

	// remark and status are the posted audit outcome; auditSave writes status to the data rows and
	// both values to each audit record.
	public String remark;
	public String status;

	private String auditFlag; // 审核其他状态 bm 部门 gzz 学校

	// 检查名称
	private String numOrName;

	// 检查类型
	private String sexual;

	// 检查所见
	private String education;

	// 检查结论及建议
	private String position;
	// Filled from findHzList by list() for JGWH or jgck entry and by zjck().
	private List<String> hzList; // 获取汇总编号
	private String addDate;
	private File file;// 上传文件
	private String backUrl;
	// errCnt, rightCnt, errList, repCnt and repList are copied from the import result; the two
	// lists are set to null rather than left empty when there is nothing to show.
	private Integer errCnt; // 插入失败的记录条数
	private Integer rightCnt; // 插入成功的记录条数
	private List<String> errList; // 插入失败的List
	private Integer repCnt;
	private List<String> repList; // 已存在而不需要插入的数据列表
	private TReport report;
	private TTask task;
	public String systime; // 系统时间
	public String rwid; // 采集任务
	public String bbid; // 采集报表
	// "1" saves with status 0; any other non-empty value submits; empty leaves the bound status
	// untouched.
	private String btname; // 区分按钮名称
	private String tableName;
	// Comma-separated record ids read by back, auditSave and auditJy, which split it without a
	// null check, so it must be present.
	public String ids;
	// Candidate users for back.ftl, filled by back() when cztype is empty.
	public List<User> users;
	public String bstarts;
	// Id of the user a record is handed back to; all four user and date fields in back() depend on
	// it.
	public String cjr;
	// A non-empty value switches back() to update mode and is parsed as the new integer status.
	public String cztype;
	public String tblxflag;// 做表类型
	public List<TAuditRecord> listShrz; // 审核意见
	private String jsgs; // 是否自动计算学生身高体重

	public List<String> getHzList() {
		return hzList;
	}

	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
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
		// The role is stored only after passing through PFWSecurityUtils.checkEntry.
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
		// Values not accepted by isMaintenanceEntry become null, which turns off every JGWH
		// branch.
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

	public String getSystime() {
		return systime;
	}

	public void setSystime(String systime) {
		this.systime = systime;
	}

	public String getTblxflag() {
		return tblxflag;
	}

	public void setTblxflag(String tblxflag) {
		this.tblxflag = tblxflag;
	}

	public List<TAuditRecord> getListShrz() {
		return listShrz;
	}

	public void setListShrz(List<TAuditRecord> listShrz) {
		this.listShrz = listShrz;
	}

	public String getJsgs() {
		return jsgs;
	}

	public void setJsgs(String jsgs) {
		this.jsgs = jsgs;
	}

	/**
	 * 删除采集表中的数据
	 * <ul>
	 * <li>根据业务ID，删除采集表和审核关联表，
	 * <li>批量删除数据
	 * <li>根据ids,判断业务数据是否正确
	 **/
	public String delete() {
		// Roles other than admin and JGWH may delete only rows that getByIdsAndStatus does not
		// return; admin and JGWH skip that check.
		try {
			if (checks != null && checks.size() > 0) {
				if ((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) && (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))) {

					// Any returned row blocks the whole batch, and only the first row's status
					// picks the message: for rows with statuses [2, 0] the user sees the
					// department message; any status other than 1, 2 or 4 gives the
					// incomplete-data message.
					List<Treportdata41> treportdataList = entityService.getByIdsAndStatus(checks);
					if (treportdataList != null && treportdataList.size() > 0) {
						if ("1".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
							Struts2Utils.setPromptInfo("待检测的数据不能删除!");
							return "reload";
						} else if ("2".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
							Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
							return "reload";
						} else if ("4".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
							Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
							return "reload";
						} else {
							Struts2Utils.setPromptInfo("数据不完整，不可删除!");
							return "reload";
						}
					}
				}
				// Audit records keyed by this table name are removed before the data rows they
				// point at.
				tAuditRecordService.deleteByDataId("treportdata41", checks);
				entityService.delete(checks);

			}
			// Also reached when checks is empty, so success is shown although nothing was deleted.
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			// Exceptions are logged and the page still redirects to reload.
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata41Action类delete方法。异常为:" + e.getMessage());
		}
		return "reload";
	}

	/**
	 * 打回至采集人
	 */
	public String back() {
		try {
			/**
			 * 根据参数判断为获取提打回报表人，还是根据获取的学校人员得到打回状态
			 */
			if (!StringUtils.isEmpty(cztype)) {
				// Update mode: each id is loaded and given status cztype; a non-numeric cztype
				// throws and the catch block writes the error text.
				String[] strs = ids.split(",");
				for (String s : strs) {
					Treportdata41 t = entityService.getById(s);
					t.setStatus(Integer.parseInt(cztype));
					if (!StringUtils.isEmpty(cjr)) {
						// With cjr set, add user, department, update user and update date all come
						// from that user, looked up once per field.
						t.setAddUser(userService.getById(cjr));// 采集人
						t.setDepartment(userService.getById(cjr).getDepartment()); // 采集人的部门
						t.setUpdateUser(userService.getById(cjr));// 审核人
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));// 审核日期
					}
					// Each row is updated in its own call, so an exception partway stops the loop
					// after earlier rows have already been passed to update.
					entityService.update(t);
				}
				// Writes "0" as the response body and returns null so no result page is rendered.
				Struts2Utils.renderText("0", new String[0]);
				return null;
			} else {

				// Query mode: ids of users holding permissions on this table are resolved to User
				// objects for the back page.
				List<String> list = tReportPermissionsService.getList("treportdata41");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata41Action类back方法。异常为:" + e.getMessage());
			// Only update mode writes an error text; query mode falls through to "back" with
			// whatever users were gathered before the failure.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}

		return "back";
	}

	// 判断数据是否有采集人采集，如果有，则不能被被其他人采集
	public String checkAddOrCopy() throws Exception {
		Boolean quoteFlag = true;
		String msg = "";
		try {
			// Any row found for this task means someone has already collected it; the first row's
			// adder supplies the name and account in the refusal message.
			List<Treportdata41> list = entityService.getList(Treportdata41Service.strHqlRwid_bbid, rwid);
			
			if(list!=null&&list.size()>0){
				Treportdata41 data = list.get(0);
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
					+ ") 查询报错: 在Treportdata69Action类checkAddOrCopy方法。异常为:" + e.getMessage());
		}
		// quoteFlag true means the table is still free; the result goes out as JSON and no page is
		// rendered.
		Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg, null), new String[0]);
		return null;
	}

	public String getBtname() {
		return btname;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}

	// 新增和修改前的统一方法
	public String input() throws Exception {
		// Editable when entered as JGWH, when creating (no id), or when the status is 0, 3 or 5.
		if ((!StringUtils.isEmpty(JGWH) && "JGWH".equals(JGWH)) || (StringUtils.isEmpty(id)) || entity.getStatus() == 0 || entity.getStatus().intValue() == 3 || entity.getStatus().intValue() == 5) {
			return "input";
		}
		// Statuses 1, 2 and 4 set a prompt; any other status reaches reload with no prompt.
		if (entity.getStatus() == 1) {
			Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
		} else if (entity.getStatus().intValue() == 2) {
			Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
		} else if (entity.getStatus().intValue() == 4) {
			Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
		}
		return "reload";
	}

	public String initData() throws Exception {
		// Loads or creates entity and returns an empty result name.
		prepareModel();
		return "";
	}

	// 显示列表
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Starts from filters built from request parameters and appends the explicit ones
			// below.
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			if (StringUtils.isNotBlank(bbid)) {
				filters.add(new PropertyFilter("EQS_reportId.id", bbid));
			}
			if (StringUtils.isNotBlank(rwid)){
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			}
			
			if (StringUtils.isNotBlank(numOrName)) {
				// LIKES_value1_OR_value2 matches numOrName in either column.
				filters.add(new PropertyFilter("LIKES_value1_OR_value2", numOrName));
			}
			if (StringUtils.isNotBlank(sexual)) {
				filters.add(new PropertyFilter("EQS_value5", sexual));
			}
			if (StringUtils.isNotBlank(education)) {
				filters.add(new PropertyFilter("EQS_value8", education));
			}
			if (StringUtils.isNotBlank(position)) {
				filters.add(new PropertyFilter("EQS_value10", position));
			}
			// 排序
			if (!page.isOrderBySetted()) {
				// Default order when the request set none: by id, ascending.
				page.setOrderBy("id");
				page.setOrder("asc");
			}

			List<String> deptIds;
			// Summary numbers are loaded for the administrator-level views only.
			if ("JGWH".equals(JGWH) || "jgck".equals(jrbs)) {// 管理员层面
				// 获取CT022（汇总编号）相同的数据，进行合并分组
				hzList = entityService.findHzList(bbid, rwid);
			}
			if ("JGWH".equals(JGWH)) {
				// JGWH entry sees every status 0 to 5; the page is queried here and again at the
				// end with the same filters, and the later result is kept.
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5))); // 采集人层面
				page = entityService.findPage(page, filters);// 采集人
																// 导入后
																// 展示刚刚导入的那部分数据
			} else if ("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)) { // 采集人
				if (user != null && StringUtils.isNotBlank(user.getId())) {
					// Collectors see only rows they added themselves.
					filters.add(new PropertyFilter("EQS_addUser.id", user.getId())); // 只显示自身录入的数据
				}
				if (StringUtils.isNotBlank(auditType)) {
					// A non-numeric auditType throws here; the catch logs it and the page stays
					// unqueried.
					filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType))); // 这里应该取审核意见表最新的一条记录
				}
			} else if ("sjck".equals(jrbs)) {
				if (StringUtils.isNotBlank(auditType)) {
					filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType))); // 这里应该取审核意见表最新的一条记录
				}
			} else if ("bmsh".equals(jrbs)) {
				// Department auditors see only departments they hold report permissions for; with
				// none, the method returns before any query.
				deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				if (deptIds.size() > 0) {
					filters.add(new PropertyFilter("INC_department.id", deptIds));
				} else {
					return SUCCESS;
				}
				// auditType "2" shows rows already handled (2 to 5); anything else shows pending
				// rows with status 1.
				if ("2".equals(auditType)) {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(2, 3, 4, 5))); // 待审核—>已批阅
				} else {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(1))); // 待审核为1
				}
			} else if ("xxsh".equals(jrbs)) {
				if ("4".equals(auditType)) {
					// School auditors see 4 and 5 for auditType "4", otherwise the rows awaiting
					// them with status 2.
					filters.add(new PropertyFilter("INC_status", Arrays.asList(4, 5)));
				} else {
					filters.add(new PropertyFilter("EQI_status", 2)); // 待审核为2
				}
			} else if ("jgck".equals(jrbs)) { // 结果查看
				// Result viewing shows only status 4.
				filters.add(new PropertyFilter("EQI_status", 4));
			} else if ("admin".equals(jrbs)) {
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5))); // 采集人层面
			}
			// jrbs values outside the listed ones get no status filter, only the report, task and
			// search filters.
			page = entityService.findPage(page, filters);
		} catch (Exception e) {
			// Errors are logged and SUCCESS is still returned with the page as it was.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata41Action类list方法。异常为:" + e.getMessage());
		}
		return SUCCESS;
	}

	protected void prepareModel() throws Exception {
		// An empty id means a new record; otherwise the stored row is loaded into entity.
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata41();
		}
	}

	public String save() throws Exception {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// Counts audit entries for the pair; a count of 3 gives status 4 on submit, a count of
			// 0 gives 1.
			String shlxflag = tReportAuditService.getIsAuditCount("select count(*) from TReportAudit where report.id=? and task.id=?", rwid, bbid).toString(); // 是否已提交报表到审核列表的标识
			if (shlxflag != null && (Integer.parseInt(shlxflag) > 0)) {
				shlxflag = "4"; // 待学校审核
			} else {
				shlxflag = "1"; // 待部门审核
			}
			if (!StringUtils.isEmpty(btname)) {
				if ("1".equals(btname)) {
					entity.setStatus(0); // 保存
				} else {
					entity.setStatus(Integer.parseInt(shlxflag)); // 提交
				}
			}

			// New rows take the current user's department; existing rows keep theirs.
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			if (!StringUtils.isEmpty(id)) {

				// Existing rows get update user and date, new rows get add user and date before
				// save.
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd")); // 更新日期
				entityService.update(entity);
			} else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd")); // 添加日期

				entityService.save(entity);
			}
			// An empty btname also shows the submit message although status was not changed.
			if ("1".equals(btname)) {
				Struts2Utils.setPromptInfo("保存成功!");
			} else {
				Struts2Utils.setPromptInfo("提交成功!");
			}

		} catch (Exception e) {
			e.printStackTrace();
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata41Action类save方法。异常为:" + e.getMessage());

		}
		return "reload";

	}

	/*
	 * 提交、自动检测通过
	 */
	public String commit() throws Exception {
		try {
			// Same audit-count rule as save: any count above 0 submits with 4, otherwise 1.
			String shlxflag = tReportAuditService.getIsAuditCount("select count(*) from TReportAudit where report.id=? and task.id=?", rwid, bbid).toString(); // 是否已提交报表到审核列表的标识
			if (shlxflag != null && (Integer.parseInt(shlxflag) > 0)) {
				shlxflag = "4"; // 待学校审核
			} else {
				shlxflag = "1"; // 待部门审核
			}
			if (checks != null && checks.size() > 0) {
				// Same blocking rule as delete but without the admin or JGWH bypass; any returned
				// row stops the submit.
				List<Treportdata41> treportdataList = entityService.getByIdsAndStatus(checks);
				if (treportdataList != null && treportdataList.size() > 0) {
					if ("1".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
						return "reload";
					} else if ("2".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
						return "reload";
					} else if ("4".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
						return "reload";
					} else {
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
						return "reload";
					}
				}
				// The chosen status string is applied to all checked ids by the service.
				entityService.submitData(shlxflag, checks);
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata41Action类commit方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// Also shown when checks is empty and nothing was submitted.
		Struts2Utils.setPromptInfo("提交成功");

		return "reload";
	}

	/**
	 * 全部删除 1.条件：任务Id 2.审核状态：采集人，保存，部门审核失败 进入条件：采集人，学校审核失败
	 */
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Audit records are cleared first, then this user's rows for the task; the returned
			// row count chooses the message.
			tAuditRecordService.deleteAudits("Treportdata41", rwid, user.getId());
			int i = entityService.deleteAll(rwid, user.getId());
			if (i > 0) {
				quoteFlag = "全部删除成功！";
			} else {
				quoteFlag = "没有数据可删除。";
			}

		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata41Action类deleteAll方法。异常为:" + e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	/**
	 * 查看审批意见
	 */
	public String seeInfo() throws Exception {
		try {
			// Loads the audit history of the single record id for the opinion page.
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata41Action类seeInfo方法。异常为:" + e.getMessage());
		}
		return "shyj";
	}

	/**
	 * 审核
	 */
	public String auditSave() throws Exception {
		// Loaded outside the try, so a missing id or an id that cannot be loaded throws out of the
		// method instead of producing the error text.
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		List<String> listid = Arrays.asList(ids.split(","));
	    checks = new ArrayList<String>();
		for (String str : listid) {
			entity = entityService.getById(str);
			/**
			 * 部门层面创建任务时填写的是：待审核 1
			 */
			if ("bmsh".equals(jrbs) && entity.getStatus() == 1) {
				// Only ids at the stage for this role are kept: status 1 for bmsh, status 2 for
				// xxsh; others are dropped silently.
				checks.add(str);
			}
			/**
			 * 学校层面创建任务时填写的是：待审核 2
			 */
			if ("xxsh".equals(jrbs) && entity.getStatus() == 2) {

				checks.add(str);
			}

		}

		try {
			/**
			 * 审核至部门，则状态直接为2 审核至学校：a. 部门->学校，状态为4 b.
			 * 不进入部门，直接进入学校，状态为2
			 */
			if (checks != null && checks.size() > 0) {
				// Kept rows get the posted status in bulk, then one audit record per row with
				// chkflag "1" for department and "0" for school audit.
				entityService.updateAuditStatus("treportdata41", status, checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata41");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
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
			// "0" is also written when no id was eligible and nothing changed.
			quoteFlag = "0";
		} catch (Exception e) {
			e.printStackTrace();
			quoteFlag = "系统出错，请联系管理员。";

			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata41Action类auditSave方法。异常为:" + e.getMessage());
		}
		// Writes the result as text and still returns "reload".
		Struts2Utils.renderText(quoteFlag, new String[0]);
		return "reload";
	}

	public void auditJy() {
		try {
			// Applies auditSave's eligibility test without writing: "0" if every id qualifies, "1"
			// otherwise; under bmsh, ids "a,b" with b at status 3 give "1".
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
				entity = entityService.getById(str);
				/**
				 * 部门层面创建任务时填写的是：待审核 1
				 */
				if ("bmsh".equals(jrbs) && entity.getStatus() == 1) {
					checks.add(str);
				}
				/**
				 * 学校层面创建任务时填写的是：待审核 2
				 */
				if ("xxsh".equals(jrbs) && entity.getStatus() == 2) {
					checks.add(str);
				}

			}
			if (checks.size() == listid.size()) {
				Struts2Utils.renderText("0", new String[0]);
			} else {
				Struts2Utils.renderText("1", new String[0]);
			}

		} catch (Exception e) {
			Log.log().error("\ufffd\u00fb\ufffd\ufffd\ufffd" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") \ufffd\ufffd\u046f\ufffd\ufffd\ufffd\ufffd: \ufffd\ufffdTreportdata41Action\ufffd\ufffdauditJy\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3\u03aa:" + e.getMessage());
		}
	}

	/**
	 * 审核
	 * <ul>
	 * <li>学校层面
	 * <li>部门层面
	 */
	public String audit() throws Exception {
		if ("xxsh".equals(jrbs)) {
			// The view reads auditFlag; any other jrbs leaves it as bound from the request.
			auditFlag = "gzz"; // 1、点击学校部门时，flag为“gzz"
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm"; // 2、点击部门层面时，flag为”bm“
		}
		return "audit";
	}

	/**
	 * 查看结果导出
	 * 
	 * @return
	 */
	public String zjck() {
		try {
			// 排序
			if (!page.isOrderBySetted()) {
				// Same default ordering as list().
				page.setOrderBy("id");
				page.setOrder("asc");
			}

			/**
			 * 获取CT022（汇总编号）相同的数据，进行合并分组
			 */
			hzList = entityService.findHzList(bbid, rwid);
			// Search values are passed straight to the service query instead of as property
			// filters.
			page = entityService.findReportDate2(page, bbid, rwid, numOrName, sexual, education, position);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata41Action类zjck方法。异常为:" + e.getMessage());
		}

		return "zjck";
	}

	// GET/SET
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
		// A new record is a duplicate if any row in the task has the same value1 and value2; an
		// edited record excludes its own id.
		if (StringUtils.isEmpty(id)) {
			List list = entityService.getList("from Treportdata41  where value1=? and value2=? and taskId.id=? ", value1, value2, rwid);
			if (list != null && list.size() > 0) {
				// Writes "NO" for a duplicate and nothing otherwise, so the caller must treat an
				// empty body as success.
				Struts2Utils.renderText("NO", new String[0]);
			}
		} else {
			List list = entityService.getList("from Treportdata41  where value1=? and value2=? and taskId.id=? and id!=?", value1, value2, rwid, id);
			if (list != null && list.size() > 0) {
				Struts2Utils.renderText("NO", new String[0]);
			}
		}
	}

	/**
	 * 上报数据导入 --初始页面
	 * 
	 * @return
	 */
	public String initImportData() {
		return "initImp";
	}

	/**
	 * 数据导入
	 * 
	 * @return
	 */
	public String importData() {
		// The current user is fetched outside the try; its id and department id go into the import
		// request.
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set only for JGWH or sjtb entry; other entries leave the request's
			// default state.
			if (!StringUtils.isEmpty(JGWH)) {// 从管理员页面上进入的
				bo.setState(0);
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {// 从采集人页面上进入的
				bo.setState(0);
			}
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName("Treportdata41"); // 设置数据落地的表名
			bo.setBbId(bbid);
			// The service reads the file into Treportdata41 and returns counts and lists of failed
			// and already-present rows.
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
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
			// backUrl is set only for JGWH or sjtb entry; other entries leave it null on the
			// success page.
			if (!StringUtils.isEmpty(JGWH)) {// 机构维护
				backUrl = "table/treportdata41.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=Treportdata41&JGWH=" + JGWH;
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				backUrl = "table/treportdata41.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=Treportdata41&jrbs=" + jrbs;
			}

			user = null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata41Action类importData方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the user returns to the import page with an error prompt instead of the
			// success page.
			return "initImp";
		}
		return "impDataSuccess";
	}

	public TAuditRecordService gettAuditRecordService() {
		return tAuditRecordService;
	}

	public void settAuditRecordService(TAuditRecordService tAuditRecordService) {
		this.tAuditRecordService = tAuditRecordService;
	}

	public Treportdata41Service getEntityService() {
		return entityService;
	}

	public void setEntityService(Treportdata41Service entityService) {
		this.entityService = entityService;
	}

	public TReportAuditService gettReportAuditService() {
		return tReportAuditService;
	}

	public void settReportAuditService(TReportAuditService tReportAuditService) {
		this.tReportAuditService = tReportAuditService;
	}

}
