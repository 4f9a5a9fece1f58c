/*
 * Serves the web pages for one data-collection table, Treportdata43, on Struts2: listing rows with
 * filters that depend on the role flag jrbs or the maintenance flag JGWH, and editing, saving,
 * submitting, deleting, auditing, importing and taking back rows. Request parameters are bound
 * into the fields, and each action method reads them and calls Treportdata43Service or the audit,
 * permission and user services. It then either names a view from the @Results table or writes text
 * or JSON straight to the response and returns null. Rows move through integer statuses: 0 for
 * entry, 1 awaiting checking, 2 passed by a department and 4 passed by the school, while 3 and 5
 * stay editable like 0. Most action methods catch exceptions and log the user name and IP instead
 * of throwing.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata43;
import org.zalvavio.framework.datacollect.service.InfColumnService;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata43Service;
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
 * The "reload" redirect carries bbid, rwid, JGWH, jrbs and the page size back into the list
 * action, so after a delete, save or commit the user returns to the same report, task, role and
 * paging.
 */
@Results(value = {
		@Result(name = "reload", location = "treportdata43.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		@Result(location = "/datacollect/table/Treportdata43Action-list.ftl", type = "freemarker", name = "success"),
		@Result(location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker", name = "shyj"),
		@Result(location = "/datacollect/table/zjck/Treportdata43Action-list.ftl", type = "freemarker", name = "zjck"),
		@Result(location = "/datacollect/treportdataImpData.ftl", type = "freemarker", name = "initImp"),
		@Result(location = "/datacollect/table/zjck/back.ftl", type = "freemarker", name = "back"),
		@Result(location = "/datacollect/imp_data_success.ftl", type = "freemarker", name = "impDataSuccess"),
		@Result(location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker", name = "audit"),
		@Result(location = "/datacollect/table/Treportdata43Action-input.ftl", type = "freemarker", name = "input")})

public class Treportdata43Action extends CrudActionSupport<Treportdata43> {

	private static final long serialVersionUID = 2665416895343815134L;

	@Autowired
	private TAuditRecordService tAuditRecordService;
	@Autowired
	private InfColumnService infColumnService;
	
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	/** 实体业务服务 */
	@Autowired
	protected Treportdata43Service entityService;
	@Autowired
	private TReportAuditService tReportAuditService;
	@Autowired
	protected UserService userService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	/** 条件审核类型 */
	private String auditType;
	private String value1;
	private String value2;
	/** 机构维护*/
	protected String JGWH;
	/** 角色标识 */
	private String jrbs;
	public String remark;
	public String status;
	private String auditFlag;
	/** 姓名或编号 */
	private String numOrName;
	/** 性别 */
	private String sexual;
	/**学历*/
	private String education;
	/** 岗位 */
	private String position;

	private File file;
	/** 完成后继续导入返回地址 */
	private String backUrl;

	private Integer errCnt;
	private Integer rightCnt;
	/** 错误数据的列表 */
	private List<String> errList;

	private Integer repCnt;
	/**重复的数据 */
	private List<String> repList;
	/**填报过的户主列表*/
	private List<String> hzList;

	private String addDate;

	public String ids;

	public List<User> users;

	public String bstarts;

	public String cjr;

	public String cztype;

	public String tblxflag;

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

	/**
	 * @param education the education to set
	 */
	public void setEducation(String education) {
		this.education = education;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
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

	public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		// The role flag is passed through PFWSecurityUtils.checkEntry before it is stored, and
		// list, delete, auditSave and the other actions branch on it.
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

	public void setJGWH(String jGWH) {
		// JGWH keeps its value only when PFWSecurityUtils.isMaintenanceEntry accepts it; otherwise
		// it becomes null and every maintenance branch, such as the status bypass in input and
		// delete, is skipped.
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

	public TTask getTask() {
		return task;
	}

	public void setTask(TTask task) {
		this.task = task;
	}

	public String getTableName() {
		return tableName;
	}

	/**
	 * @param tableName the tableName to set
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTblxflag() {
		return tblxflag;
	}

	public void setTblxflag(String tblxflag) {
		this.tblxflag = tblxflag;
	}

	@Override
	public String delete() {
		// When jrbs is "admin" or JGWH is "JGWH", the status check is skipped and the checked rows
		// are deleted whatever their status.
		try {
			// 是否有勾选的项目
			if (checks != null && checks.size() > 0) {
				// 检查数据状态

				if (StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) {
					if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
						// If the service returns any row for the checked ids, the whole delete is
						// refused. The prompt is chosen from the first returned row's status (1, 2
						// or 4), and any other status gets the incomplete-data prompt.
						List<Treportdata43> treportdataList = entityService
								.getByIdsAndStatus(checks);
						if (treportdataList != null
								&& treportdataList.size() > 0) {
							// 待检测
							if ("1".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
								Struts2Utils.setPromptInfo("待检测的数据不能删除!");
								return "reload";
							} else if ("2".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
								Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
								return "reload";
							} else if ("4".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
								Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
								return "reload";
							}
							Struts2Utils.setPromptInfo("数据不完整，不可删除!");
							return "reload";
						}

					}
				}

				// 删除审核记录
				tAuditRecordService.deleteByDataId("treportdata43", checks);
				// 删除填报数据
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata43Action类delete方法。异常为:"
							+ e.getMessage());
		}

		return "reload";
	}

	/** 
	 * 教工学籍取回功能
	 * @return
	 */
	public String back() {
		try {
			// With cztype set, the request is an AJAX take-back. Each comma-separated id in ids
			// gets cztype as its new integer status, and when cjr names a user, that user becomes
			// the row's adder and updater and their department becomes the row's department. Rows
			// are updated one at a time, so those before a failing id have already been passed to
			// update.
			if (!StringUtils.isEmpty(cztype)) {
				String[] strs = ids.split(",");
				for (String s : strs) {
					Treportdata43 t = entityService.getById(s);
					t.setStatus(Integer.parseInt(cztype));
					if (!StringUtils.isEmpty(cjr)) {
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr)
								.getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime
								.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				Struts2Utils.renderText("0");
				return null;
			} else {
				// Without cztype, the method only collects the users who hold permissions on
				// treportdata43, so the back view can offer them as the new owner.
				List<String> list = tReportPermissionsService
						.getList("treportdata43");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log()
					.error(
							"用户："
									+ PFWSecurityUtils.getCurrentUserName()
									+ " (IP:"
									+ PFWSecurityUtils.getIpAddr()
									+ ") 查询报错: 在Treportdata43Action类back方法。异常为:"
									+ e.getMessage());
			// On failure the AJAX form gets the error text, while the page form falls through to
			// the back view with whatever users were loaded.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}

	/**
	 *检查此表是否已一键填报，已填报则无需重复填报。
	 *@return
	 */
	public String checkAddOrCopy() throws Exception {
		// The service result map is read under the key "bool". Both branches render a false flag
		// in ResponseData, and only the message differs: an explanation when the table is already
		// filled, and empty otherwise.
		boolean filled = (Boolean)infColumnService.isonekeytofillin("treportdata43").get("bool");
		if (filled) {
			Struts2Utils.renderJson(ResponseData.build(!filled, null, "此表以填(无此情况),无需重复填报", null));
		} else {
			Struts2Utils.renderJson(ResponseData.build(filled, null, "", null));
		}
		return null;
	}

	private String btname;

	public void setBtname(String btname) {
		this.btname = btname;
	}

	/** 
	 *进入编辑页面，已提交检测的数据不能修改。
	 *@return
	 *@throws Exception
	 *@see org.zalvavio.framework.base.web.CrudActionSupport#input()
	 */
	@Override
	public String input() throws Exception {
		// Maintenance users (JGWH) may open any row. Others are stopped when editing an existing
		// row whose status is not 0, 3 or 5. For example, status 2 gives the department-passed
		// prompt and a reload, and an unlisted status such as 6 reloads with no prompt.
		if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
			//如果不是录入状态,需做一下判断
			if (!StringUtils.isEmpty(id)) {
				// This relies on entity having been loaded for id, as prepareModel does.
				if (entity.getStatus() != 0
						&& entity.getStatus() != 3
						&& entity.getStatus() != 5) {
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
		}
		return "input";
	}

	/** 
	 * initData 方法 
	 * @throws Exception
	 */
	public String initData() throws Exception {
		// Only loads or creates the entity; the empty result string names no view in @Results.
		prepareModel();

		return "";
	}

	/** 
	 *教工从动管理查询重写。
	 * @return
	 * @throws Exception
	 * @see org.zalvavio.framework.base.web.CrudActionSupport#list()
	 */
	@Override
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			List<PropertyFilter> filters = HibernateWebUtils
					.buildPropertyFilters(Struts2Utils.getRequest());

			// Filters from the request come first, and then the report and task ids. The free-text
			// search numOrName matches value1 or value2, and sex, education and position are
			// compared with value5, value7 and value10.
			if (StringUtils.isNotBlank(bbid)) {
				filters.add(new PropertyFilter("EQS_reportId.id", bbid));
			}
			if (StringUtils.isNotBlank(rwid)) {
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			}
			if (StringUtils.isNotBlank(numOrName)) {
				filters.add(new PropertyFilter("LIKES_value1_OR_value2",
						numOrName));

			}
			if (StringUtils.isNotBlank(sexual)) {
				filters.add(new PropertyFilter("EQS_value5", sexual));
			}
			if (StringUtils.isNotBlank(education)){
				filters.add(new PropertyFilter("EQS_value7", education));
			}
			if (StringUtils.isNotBlank(position)) {
				filters.add(new PropertyFilter("EQS_value10", position));
			}
			//默认排序
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// The list of heads of household who have filled in the report is loaded only for
			// maintenance and institution-view users, whose pages show it.
			if ("JGWH".equals(JGWH) || "jgck".equals(jrbs)) {
				hzList = entityService.findHzList(bbid, rwid);
			}
			if ("JGWH".equals(JGWH)) {
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
				page = entityService.findPage(page, filters);
			} else if ("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)) {//数据填报
				if (user != null && StringUtils.isNotBlank(user.getId())) {
					filters.add(new PropertyFilter("EQS_addUser.id", user
							.getId()));
				}
				if (StringUtils.isNotBlank(auditType)) {
					filters.add(new PropertyFilter("EQI_status", Integer
							.parseInt(auditType)));

				}
			} else if ("sjck".equals(jrbs)) {//数据查看
				if (StringUtils.isNotBlank(auditType)) {
					filters.add(new PropertyFilter("EQI_status", Integer
							.parseInt(auditType)));

				}
			} else if ("bmsh".equals(jrbs)) {//二级管理员
				// A department reviewer sees only rows of the departments granted to them for this
				// report. With no departments, the method returns before querying, so the page
				// stays empty.
				List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				if (deptIds.size() > 0) {
					filters.add(new PropertyFilter("INC_department.id", deptIds));
				} else {
					return SUCCESS;
				}
				// auditType "2" shows rows this reviewer level has already handled (statuses 2 to
				// 5); any other value shows only those awaiting department checking (status 1).
				if ("2".equals(auditType)) {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(2,3,4,5)));
				} else {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));
				}
			} else if ("xxsh".equals(jrbs)) {//学校审核
				// The school reviewer sees passed rows (4 and 5) for auditType "4", and otherwise
				// only department-passed rows (status 2) waiting for them.
				if ("4".equals(auditType)) {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(4,5)));
				} else {
					filters.add(new PropertyFilter("EQI_status", 2));
				}

			} else if ("jgck".equals(jrbs)) {//机构查看
				filters.add(new PropertyFilter("EQI_status", 4));
			} else if("admin".equals(jrbs)){//报表管理员
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
			}

				// Any jrbs value not matched above adds no status or owner filter, so only the
				// request, report, task and search filters apply.
				page = entityService.findPage(page, filters);
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata43Action类list方法。异常为:"
							+ e.getMessage());
		}
		return SUCCESS;
	}

	/**
	 * @see org.zalvavio.framework.base.web.CrudActionSupport#prepareModel()
	 */
	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata43();
		}
	}

	/** 
	 * save 方法 
	 * @return
	 * @throws Exception
	 * @see org.zalvavio.framework.base.web.CrudActionSupport#save() 
	 */
	@Override
	public String save() throws Exception {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// A count above zero of audit settings for this report and task makes a submitted row
			// go straight to school checking (status 4); otherwise it waits for department
			// checking (status 1).
			String shlxflag = tReportAuditService.getIsAuditCount(
					"select count(*) from TReportAudit where report.id=? and task.id=?",
					rwid, bbid).toString();
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";// 学校检验
			} else {
				shlxflag = "1";// 待检测
			}
			// btname "1" is the plain save button and keeps the row in entry status 0. Any other
			// non-empty value submits it with the status chosen above, and an empty btname leaves
			// the bound status untouched.
			if (!StringUtils.isEmpty(btname)) {
				if ("1".equals(btname)) {
					entity.setStatus(0);// 录入状态
				} else {
					entity.setStatus(Integer
							.parseInt(shlxflag));
				}
			}

			// A new row takes the current user's department, adder and add date, while an existing
			// row only records who updated it and when.
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			if (!StringUtils.isEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime
						.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			} else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime
						.getSystemDate("yyyy-MM-dd"));

				entityService.save(entity);
			}

			// Every btname other than "1", including an empty one, gets the submitted prompt.
			if ("1".equals(btname)) {
				Struts2Utils.setPromptInfo("保存成功!");
			} else {
				Struts2Utils.setPromptInfo("提交成功!");
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata43Action类save方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}

		return "reload";

	}

	public TAuditRecordService gettAuditRecordService() {
		return tAuditRecordService;
	}

	public void settAuditRecordService(TAuditRecordService tAuditRecordService) {
		this.tAuditRecordService = tAuditRecordService;
	}

	public Treportdata43Service getEntityService() {
		return entityService;
	}

	public void setEntityService(Treportdata43Service entityService) {
		this.entityService = entityService;
	}

	public TReportAuditService gettReportAuditService() {
		return tReportAuditService;
	}

	public void settReportAuditService(
			TReportAuditService tReportAuditService) {
		this.tReportAuditService = tReportAuditService;
	}

	public String getBtname() {
		return btname;
	}

	public String commit() throws Exception {
		try {
			// The target status is derived the same way as in save: 4 when audit settings exist
			// for the report and task, and 1 otherwise.
			String shlxflag = tReportAuditService.getIsAuditCount(
					"select count(*) from TReportAudit where report.id=? and task.id=?",
					rwid, bbid).toString();
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";// 学校检验
			} else {
				shlxflag = "1";// 待检测
			}
			// 是否有勾选的项目
			if (checks != null && checks.size() > 0) {
				// Unlike delete, there is no role bypass here: any row the service returns for the
				// checked ids blocks the whole commit, and the prompt depends on the first row's
				// status.
				List<Treportdata43> treportdataList = entityService
						.getByIdsAndStatus(checks);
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
					}
					Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					return "reload";

				}

				// 提交数据
				entityService.submitData(shlxflag, checks);
			}
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata43Action类commit方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}

		Struts2Utils.setPromptInfo("提交成功");
		return "reload";

	}

	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Audit records are deleted before the data, both scoped to the task rwid and the
			// current user. The count returned by the data delete picks the message, so 0 deleted
			// rows reports that there was nothing to delete.
			tAuditRecordService.deleteAudits("Treportdata43", rwid, user
					.getId());
			int i = entityService.deleteAll(rwid, user.getId());
			if (i > 0) {
				quoteFlag = "全部删除成功！";
			} else {
				quoteFlag = "没有数据可删除。";
			}

		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata43Action类deleteAll方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";

	}
	

	/**页面初始化时获得机构和学校审核结果信息**/
	public List<TAuditRecord> listShrz;

	public List<TAuditRecord> getListShrz() {
		return listShrz;
	}

	public void setListShrz(List<TAuditRecord> listShrz) {
		this.listShrz = listShrz;
	}

	public String seeInfo() throws Exception {
		try {
			// Loads the audit history of the single row id for the review-opinion view.
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata43Action类seeInfo方法。异常为:"+e.getMessage());
		}
		return "shyj";
	}

	// 审核通用
	public String auditSave() throws Exception {
		// ids must be a non-null comma-separated list. Only rows at the stage the reviewer may act
		// on are kept: status 1 for a department reviewer (bmsh) and status 2 for the school
		// reviewer (xxsh). Other ids are dropped without notice.
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		for(String str:listid){
			entity =entityService.getById(str);
			if("bmsh".equals(jrbs)&&entity.getStatus()==1){
				checks.add(str);
			}
			if("xxsh".equals(jrbs)&&entity.getStatus()==2){
				checks.add(str);
			}
		}
		
		try {
			if (checks != null && checks.size() > 0) {
				// The new status is applied to all kept rows at once, and then one audit record
				// per row stores the reviewer, date, remark and status. chkflag is "1" for
				// department review and "0" for school review.
				entityService.updateAuditStatus("treportdata43",status,checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				TAuditRecord tAuditRecord;
				for (String reportId : checks) {
					tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata43");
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
			quoteFlag = "0";
		} catch (Exception e) {
			e.printStackTrace();
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata43Action类auditSave方法。异常为:"+e.getMessage());
		}

		// The caller reads "0" as success and any other text as the error message.
		Struts2Utils.renderText(quoteFlag, new String[0]);
		return "reload";

	}
	
	// A pre-check for the audit dialog that uses the same eligibility rule as auditSave. It
	// renders "0" only when every id is eligible; for example, ids "a,b,c" as bmsh with statuses
	// 1, 1, 2 keep 2 of 3 and render "1".
	public void auditJy(){
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for(String str:listid){
				entity =entityService.getById(str);
				if("bmsh".equals(jrbs)&&entity.getStatus()==1){
					checks.add(str);
				}
				if("xxsh".equals(jrbs)&&entity.getStatus()==2){
					checks.add(str);
				}
			}
			if(checks.size()==listid.size()){
				Struts2Utils.renderText("0", new String[0]);
			}else{
				Struts2Utils.renderText("1", new String[0]);
			}
			
		} catch (Exception e) {
			Log.log().error("\ufffd\u00fb\ufffd\ufffd\ufffd"+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") \ufffd\ufffd\u046f\ufffd\ufffd\ufffd\ufffd: \ufffd\ufffdTreportdata43Action\ufffd\ufffdauditJy\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3\u03aa:"+e.getMessage());
		}
		
	}

	/** 
	 * audit 方法 
	 * @return
	 * @throws Exception
	 */
	public String audit() throws Exception {
		// auditFlag tells the audit view which reviewer level is acting; other roles leave it
		// unset.
		if ("xxsh".equals(jrbs)) {
			auditFlag = "gzz";// 学校审核
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm";// 部门审核
		}
		return "audit";
	}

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
	
	// An AJAX duplicate check on the value1 and value2 pair within task rwid. A new row (no id)
	// compares against all rows, and an edited row leaves out its own id. For example, adding a
	// pair that already exists in the task renders "NO", and when there is no clash nothing is
	// written.
	public void ifQc(){
		//未审核状态；判断新增
		if (StringUtils.isEmpty(id)) {
			List list = entityService.getList(
					"from Treportdata43  where value1=? and value2=? and taskId.id=? ",value1, value2, rwid);
			if (list != null && list.size() > 0) {
				Struts2Utils.renderText("NO", new String[0]);
			}
			
		}  else {//需判断是否修改
			List list = entityService
					.getList(
							"from Treportdata43  where value1=? and value2=? and taskId.id=? and id!=?",
							value1, value2, rwid, id);
			if (list != null && list.size() > 0) {
				Struts2Utils.renderText("NO", new String[0]);
			}
		}
	}
	private String tableName;
	
	private TTask task;

	public String rwid;

	public String bbid;
	
	/**
	 * 导入进入方法
	 * @return
	 */
	public String initImportData(){
		return "initImp";
	}
	
	public String importData(){
		// A null current user or department throws inside the try and lands on the import page
		// with the error prompt.
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 (entry) is set for maintenance users and data-entry users. For other roles
			// the state is left as ImportDataBo sets it.
			if (!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				bo.setState(0);
			}
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName("Treportdata43");
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			// Empty error and duplicate lists are stored as null, so the success view only has to
			// test for null.
			if (dto.getErrList()!=null&&dto.getErrList().size()>0) {
				errList = dto.getErrList();
			}else {
				errList = null;
			}
			if (dto.getRepList()!=null&&dto.getRepList().size()>0) {
				repList = dto.getRepList();
			}else {
				repList = null;
			}
			
			// The continue-import link returns to the list with the same report and task, carrying
			// JGWH or jrbs. For other roles backUrl stays null.
			if (!StringUtils.isEmpty(JGWH)) {
				backUrl = "table/treportdata43.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=Treportdata43&JGWH=" + JGWH;
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				backUrl = "table/treportdata43.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=Treportdata43&jrbs=" + jrbs;
			}
			user = null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata43Action类importData方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "initImp";
		}
		
		return "impDataSuccess";
	}
	
	/** 
	 * zjck 方法 
	 * @return
	 */
	public String zjck() {
		try {
			
			//默认排序
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			hzList = entityService.findHzList(bbid, rwid);
			page = entityService.findReportDate2(page, bbid, rwid, numOrName, sexual, education,position);
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata43Action类zjck方法。异常为:"
							+ e.getMessage());
		}
		return "zjck";
	}

}
