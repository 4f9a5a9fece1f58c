/*
 * Struts2 action that lets users create, edit, import, submit, review and delete Treportdata37
 * rows, each tied to a report (bbid) and a task (rwid). Struts binds request parameters to the
 * fields through their setters, and the methods then read those fields. The integer status on each
 * row drives the workflow: save and commit set it, auditSave moves it on, and input, delete and
 * commit refuse to act on some values. The jrbs and JGWH values select which rows list shows and
 * which checks apply. Most actions return "reload", which redirects back to the list and carries
 * the current parameters along.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata37;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata37Service;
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
 * The ${} placeholders are filled from this action's getters, so bbid, rwid, JGWH, jrbs and the
 * page size survive each redirect back to the list.
 */
@Results({ 
	@Result(name = "reload", location = "treportdata37.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
	@Result(name = "success", location = "/datacollect/table/Treportdata37Action-list.ftl", type = "freemarker"),
	@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata37Action-list.ftl", type = "freemarker"),
	@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"), 
	@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"), 
	@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"), 
	@Result(name = "input", location = "/datacollect/table/Treportdata37Action-input.ftl", type = "freemarker"),
	
	@Result(name="initImp", location="/datacollect/treportdataImpData.ftl", type="freemarker"), 
	@Result(name="impDataSuccess", location="/datacollect/imp_data_success.ftl", type="freemarker"),
	
})
public class Treportdata37Action extends
		CrudActionSupport<Treportdata37> {

	private static final long serialVersionUID = -7248737349615021793L;
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	@Autowired
	protected Treportdata37Service entityService;
	@Autowired
	protected TReportService reportService;
	@Autowired
	private TReportAuditService tReportAuditService;
	@Autowired
	protected UserService userService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;

	// Parsed with Integer.parseInt inside list, so a non-numeric value throws there; the error is
	// logged and an unfiltered-by-status page is never loaded.
	private String auditType;

	// 录入时间
	private String addDate;

	// Compared against the literals sjtb, sjck, bmsh, xxsh, jgck and admin to pick list filters,
	// delete bypass and audit stage.
	private String jrbs;

	// Copied into every audit record written by auditSave.
	public String remark;

	// Passed as a string to updateAuditStatus and also stored on each audit record, so both carry
	// the same value.
	public String status;

	private String auditFlag;

	// Uploaded file handed unchanged to the import service.
	private File file;
	// 导入完成后返回的页面URL
	private String backUrl;

	// errCnt, rightCnt and repCnt are copied straight from the import result for the success page.
	private Integer errCnt;
	private Integer rightCnt;

	// Set to null rather than an empty list when the import reports no errors, so the page only
	// has to test for presence.
	private List<String> errList;

	private Integer repCnt;

	private List<String> repList;

	private String tableName;

	// Comma-separated row ids read by back, auditSave and auditJy; a null value makes split throw.
	public String ids;

	public List<User> users;

	// bstarts has no reader or writer in this class.
	public String bstarts;

	// Id of the user that back assigns as creator, department owner and updater of each row.
	public String cjr;

	// When non-empty, back parses it as the new integer status for every id in ids; when empty,
	// back only loads the user list.
	public String cztype;

	private List<String> hzList;

	// majorCode filters value2 with LIKES in list and is also passed to findReportDate2 in zjck.
	private String majorCode;

	// majorName filters value3 with LIKES in list.
	private String majorName;
	
	// value4 and value2 form the duplicate key checked by ifQc within one task.
	private String value4;
	
	private String value2;
	
	// Holds only values that pass isMaintenanceEntry; otherwise the setter stores null, so later
	// isEmpty checks treat it as absent.
	protected String JGWH;
	
	/**
	 * 报表实体
	 */
	private TReport report;
	
	/**
	 * 任务信息
	 */
	private TTask task;
	
	// Task id; list filters on taskId.id with it.
	public String rwid;

	// Report id; list filters on reportId.id with it.
	public String bbid;

	// "1" means save as a draft with status 0; any other non-empty value submits using the
	// computed status.
	private String btname;

	public String tblxflag;

	// Audit records loaded by seeInfo for the review page.
	public List<TAuditRecord> listShrz;

	public List<String> getHzList() {
		return hzList;
	}

	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getMajorCode() {
		return majorCode;
	}

	public void setMajorCode(String majorCode) {
		this.majorCode = majorCode;
	}

	public String getMajorName() {
		return majorName;
	}

	public void setMajorName(String majorName) {
		this.majorName = majorName;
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

	public TAuditRecordService gettAuditRecordService() {
		return tAuditRecordService;
	}

	public void settAuditRecordService(
			TAuditRecordService tAuditRecordService) {
		this.tAuditRecordService = tAuditRecordService;
	}

	public Treportdata37Service getEntityService() {
		return entityService;
	}

	public void setEntityService(Treportdata37Service entityService) {
		this.entityService = entityService;
	}

	public TReportService getReportService() {
		return reportService;
	}

	public void setReportService(TReportService reportService) {
		this.reportService = reportService;
	}

	public TReportAuditService gettReportAuditService() {
		return tReportAuditService;
	}

	public void settReportAuditService(TReportAuditService tReportAuditService) {
		this.tReportAuditService = tReportAuditService;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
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
		// The raw parameter goes through checkEntry before it is stored, so every comparison
		// elsewhere sees the checked value.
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
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}

	public String getValue4() {
		return value4;
	}

	public void setValue4(String value4) {
		this.value4 = value4;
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

	/**
	 * 批量删除数据
	 * 
	 * @return reload
	 */
	public String delete() {
		try {
			// checks comes from the superclass and holds the selected ids; with none selected the
			// method skips straight to the success prompt.
			if (checks != null && checks.size() > 0) {
				// The status guard is skipped when jrbs is "admin" or JGWH is "JGWH"; those
				// callers delete any selected rows.
				if (StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) {
					if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
						// Any row returned here blocks the whole deletion, and the prompt is
						// chosen only from the first returned row's status: 1, 2 and 4 get their
						// own message, any other value a generic one.
						List<Treportdata37> treportdataList = entityService.getByIdsAndStatus(checks);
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
				}

				// Audit records are removed first, keyed by the lower-case table name, then the
				// rows themselves.
				tAuditRecordService.deleteByDataId("treportdata37",checks);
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
							+ ") 查询报错: 在Treportdata37Action类delete方法。异常为:"
							+ e.getMessage());
		}
		return "reload";
	}

	public String getBtname() {
		return btname;
	}

	// Works in two modes: with cztype set it rewrites rows and answers with plain text, without it
	// it prepares the back page.
	public String back() {
		try {
			if (!StringUtils.isEmpty(cztype)) {
				// Each id is loaded and updated on its own, so a failure part way leaves earlier
				// rows already updated.
				String strs[] = ids.split(",");
				for (String s : strs) {
					Treportdata37 t = entityService.getById(s);
					// A non-numeric cztype throws here and the catch block answers with the error
					// text.
					t.setStatus(Integer.parseInt(cztype));
					if (!StringUtils.isEmpty(cjr)) {
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr)
								.getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				// Returning null after writing the text means no template is rendered for this
				// request.
				Struts2Utils.renderText("0");
				return null;
			} else {
				// Loads the user ids granted permission on "treportdata37" and resolves each to a
				// User for the back page's selection list.
				List<String> list = tReportPermissionsService
						.getList("treportdata37");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata37Action类back方法。异常为:"
							+ e.getMessage());
			// Only the text mode reports the failure; the page mode still falls through to "back".
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}

	/**
	 * 初始化数据导入页面
	 */
	public String initImportData() {
		return "initImp";
	}

	// Collects upload, task, report, current user and date into an ImportDataBo, lets the service
	// parse and store the file, then copies its counts and lists for the result page.
	public String importData() {
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set only for the JGWH or sjtb entry; otherwise the bo keeps whatever
			// default ImportDataBo gives it.
			if (!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				bo.setState(0);
			}
			// The current user's department becomes the department of the imported rows.
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName("Treportdata37");
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);
			this.errCnt = dto.getErrCnt();
			this.rightCnt = dto.getRightCnt();
			this.repCnt = dto.getRepCnt();
			if (dto.getErrList() != null && dto.getErrList().size() > 0)
				this.errList = dto.getErrList();
			else 
				this.errList = null;
			if (dto.getRepList() != null && dto.getRepList().size() > 0)
				this.repList = dto.getRepList();
			else
				this.repList = null;

			// backUrl is rebuilt only for the same two entries; for any other jrbs it stays as it
			// was bound from the request.
			if (!StringUtils.isEmpty(JGWH)) {
				this.backUrl = "table/treportdata37.action?bbid=" + bbid
						+ "&rwid=" + rwid + "&tableName=Treportdata37&JGWH="+ JGWH;
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				this.backUrl = "table/treportdata37.action?bbid=" + bbid
						+ "&rwid=" + rwid + "&tableName=Treportdata37&jrbs="+ jrbs;
			}

			user = null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata37Action类importData方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On any failure the user is sent back to the import page with an error prompt instead
			// of the result page.
			return "initImp";
		}
		return "impDataSuccess";
	}
	
	/**
	 * 是否已被其他人采集
	 * 
	 * @throws Exception
	 */
	public String checkAddOrCopy() throws Exception {
		// quoteFlag stays true only when no row exists yet for this task; any existing row flips
		// it to false.
		Boolean quoteFlag = true;
		String msg = "";
		try {
			List<Treportdata37> list = entityService.getList(Treportdata37Service.strHqlRwid_bbid, rwid);
			if (list != null && list.size() > 0) {
				// The first row's adding user is named in the message, e.g. name and login of
				// whoever created it.
				Treportdata37 data = list.get(0);
				String loginName = data.getAddUser().getLoginName();
				String name = data.getAddUser().getName();
				quoteFlag = false;
				msg = String.format("该采集表已被%s采集, 账号: %s", name,loginName);
			}
		} catch (Exception e) {
			e.printStackTrace();
			quoteFlag = false;
			msg = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + 
									  PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata69Action类checkAddOrCopy方法。异常为:" + 
									  e.getMessage());
		}
		// The answer is written directly as JSON and null is returned so no result is rendered.
		Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg, null), new String[]{});
		return null;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}

	@Override
	public String input() throws Exception {
		// Because && binds tighter than ||, this reads as (JGWH is "JGWH") or (id is empty):
		// maintenance entry and new rows always get the form.
		if (!StringUtils.isEmpty(JGWH) && "JGWH".equals(JGWH)
				|| StringUtils.isEmpty(id)) {
			return "input";
		} else if (entity.getStatus() == 0 || entity.getStatus() == 3
				|| entity.getStatus() == 5) {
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

	public String initData() throws Exception {

		// Loads or creates entity the same way prepareModel does, then returns an empty result
		// name.
		prepareModel();
		return "";
	}

	@Override
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			List<PropertyFilter> filters = HibernateWebUtils
					.buildPropertyFilters(Struts2Utils.getRequest());
			if (StringUtils.isNotBlank(bbid))
				filters.add(new PropertyFilter("EQS_reportId.id", bbid));
			if (StringUtils.isNotBlank(rwid))
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			if (StringUtils.isNotBlank(majorCode))
				filters.add(new PropertyFilter("LIKES_value2", majorCode));
			

			if (StringUtils.isNotBlank(majorName))
				filters.add(new PropertyFilter("LIKES_value3", majorName));
			
			// Defaults to value1 ascending only when the request did not choose a sort.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("value1");
				page.setOrder("asc");
			}
			// The summary list is loaded for the maintenance entry and for jgck, in addition to
			// the page.
			if ("JGWH".equals(JGWH) || "jgck".equals(jrbs)) {
				hzList = entityService.findHzList(bbid, rwid);

			}
			// With JGWH set, the jrbs branches are skipped and all statuses 0 to 5 are shown; the
			// page is then queried again at the end with the same filters.
			if ("JGWH".equals(JGWH)) {
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0,
						1, 2, 3, 4, 5)));
				page = entityService.findPage(page, filters);
			} else if ("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)) {
				if (user != null && StringUtils.isNotBlank(user.getId()))
					filters.add(new PropertyFilter("EQS_addUser.id", user
							.getId()));

				if (StringUtils.isNotBlank(auditType))
					filters.add(new PropertyFilter("EQI_status", Integer
							.parseInt(auditType)));
			} else if ("sjck".equals(jrbs)) {
				 
				if (StringUtils.isNotBlank(auditType))
					filters.add(new PropertyFilter("EQI_status", Integer
							.parseInt(auditType)));
				
			} else if ("bmsh".equals(jrbs)) {
				// Department reviewers see only rows from departments granted to them for this
				// report.
				List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),bbid);
				if (deptIds.size() > 0) {
					filters.add(new PropertyFilter("INC_department.id", deptIds));
				} else {
					// With no granted departments the page is left unqueried and the list shows
					// whatever page already holds.
					return "success";
				}
				// auditType "2" shows rows already past department review (2, 3, 4, 5); anything
				// else shows only pending status 1.
				if ("2".equals(auditType)) {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(2,3, 4, 5)));
				} else {
					filters.add(new PropertyFilter("INC_status",Arrays.asList(1)));
				}
			} else if ("xxsh".equals(jrbs)) {
				// School review shows statuses 4 and 5 when auditType is "4", otherwise only
				// status 2.
				if ("4".equals(auditType)) {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(4, 5)));
				} else {
					filters.add(new PropertyFilter("EQI_status", 2));
				}

			} else if ("jgck".equals(jrbs)) {
				filters.add(new PropertyFilter("EQI_status", 4));
			} else if ("admin".equals(jrbs)) {
				filters.add(new PropertyFilter("INC_status",Arrays.asList(0, 1, 2, 3, 4, 5)));
			}

			// An unrecognised jrbs adds no status filter, so only the request and bbid/rwid/major
			// filters apply.
			page = entityService.findPage(page, filters);
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata37Action类list方法。异常为:"
							+ e.getMessage());
		}
		return "success";
	}

	// An empty id means a new row; otherwise the stored row is loaded for editing.
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata37();
		}
	}

	public String save() throws Exception {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			
			// 获取审核类型
			String shlxflag = tReportAuditService.getIsAuditCount(
					"select count(*) from TReportAudit where report.id=? and task.id=?",
					rwid, bbid).toString();
			// 本任务中该表有审核配置时状态为4，否则为1
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0)
				shlxflag = "4";
			else
				shlxflag = "1";
			// With btname empty the status is left as bound from the form.
			if (!StringUtils.isEmpty(btname)) {
				if ("1".equals(btname)) {
					entity.setStatus(0);// 未提交（暂存）
				} else {
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			// Only new rows take the current user's department; edits keep the stored one.
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			// Edits stamp the update user and date, new rows the add user and date, so each row
			// keeps its original creator.
			if (!StringUtils.isEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			} else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}
			// Any btname other than "1", including an empty one, is reported as a submission.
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
							+ ") 查询报错: 在Treportdata37Action类save方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	// Submits the selected rows with the same computed status as save, but only when
	// getByIdsAndStatus returns none of them.
	public String commit() throws Exception {
		try {
			// 获取审核类型
			String shlxflag = tReportAuditService.getIsAuditCount(
					"select count(*) from TReportAudit where report.id=? and task.id=?",
					rwid, bbid).toString();
			// 本任务中该表有审核配置时状态为4，否则为1
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0)
				shlxflag = "4";
			else
				shlxflag = "1";
			if (checks != null && checks.size() > 0) {
				List<Treportdata37> treportdataList = entityService
						.getByIdsAndStatus(checks);
				// As in delete, a non-empty result blocks the whole submission and the first row's
				// status picks the message.
				if (treportdataList != null && treportdataList.size() > 0) {
					if ("1".equals(String.valueOf(treportdataList.get(0)
							.getStatus()))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					} else if ("2".equals(String.valueOf(treportdataList.get(0)
							.getStatus()))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					} else if ("4".equals(String.valueOf(treportdataList.get(0)
							.getStatus()))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					} else {
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				} else {
					// The service applies the status to all selected ids; with no selection
					// nothing changes yet the success prompt is still shown.
					entityService.submitData(shlxflag, checks);
				}
			}
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata37Action类commit方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}

	// Removes this user's audit records for the task, then this user's rows, and reports by the
	// row count the service returns.
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			tAuditRecordService.deleteAudits("Treportdata37",rwid,user.getId());
			int i=entityService.deleteAll(rwid, user.getId());
			if (i>0) {
				quoteFlag="全部删除成功！";
			}else{
				quoteFlag="没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag="系统出错，请联系管理员。";
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata37Action类deleteAll方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	public String seeInfo() throws Exception {
		try {
			// Loads the audit history for the single row given by id.
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata37Action类seeInfo方法。异常为:"
							+ e.getMessage());
		}
		return "shyj";
	}
	
	// 审核数据保存
	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// Split runs outside the try block, so a null ids throws out of the method instead of
		// producing a text answer.
		List<String> listid = Arrays.asList(ids.split(","));
		this.checks = new ArrayList<String>();
		for (String str : listid) {
			this.entity = this.entityService.getById(str);
			// Only rows at the stage's expected status are kept: bmsh needs 1, xxsh needs 2. For
			// ids "a,b" under bmsh with a at 1 and b at 2, checks becomes [a]; b is skipped
			// silently.
			if (("bmsh".equals(jrbs)) && (this.entity.getStatus().intValue() == 1)) {
				this.checks.add(str);
			}
			if (("xxsh".equals(jrbs)) && (this.entity.getStatus().intValue() == 2)) {
				this.checks.add(str);
			}
		}
		try {
			if ((this.checks != null) && (this.checks.size() > 0)) {
				// All kept rows get the new status first, then one audit record per row is built
				// and saved in one batch.
				this.entityService.updateAuditStatus("treportdata37",this.status, this.checks);

				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : this.checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata37");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					if ("bmsh".equals(this.jrbs)) {
						// chkflag records which stage wrote the record: "1" for bmsh, "0" for
						// xxsh, unset for any other jrbs.
						tAuditRecord.setChkflag("1");//部门审核
					} else if ("xxsh".equals(this.jrbs)) {
						tAuditRecord.setChkflag("0");//学校审核
					}
					tAuditRecord.setRemark(this.remark);
					tAuditRecord.setStatus(status);
					list.add(tAuditRecord);
				}
				this.tAuditRecordService.batchSave(list);
			}

			// "0" is reported even when no row qualified and nothing was written.
			quoteFlag = "0";
		} catch (Exception e) {
			e.printStackTrace();
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + 
									PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata37Action类auditSave方法。异常为:" + 
									e.getMessage());
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}

	// Answers "0" when every id is at the status its stage expects and "1" otherwise, e.g. three
	// ids with two at status 1 under bmsh give "1".
	public void auditJy() {
		try {
			List<String> listid = Arrays.asList(this.ids.split(","));
			this.checks = new ArrayList<String>();
			for (String str : listid) {
				this.entity = this.entityService.getById(str);
				if (("bmsh".equals(this.jrbs)) && (this.entity.getStatus().intValue() == 1)) {
					this.checks.add(str);
				}
				if (("xxsh".equals(this.jrbs)) && (this.entity.getStatus().intValue() == 2)) {
					this.checks.add(str);
				}
			}
			if (this.checks.size() == listid.size())
				Struts2Utils.renderText("0");
			else
				Struts2Utils.renderText("1");
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + 
									PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata37Action类auditJy方法。异常为:" + 
									e.getMessage());
		}

	}
	
	public String audit() throws Exception {
		// auditFlag tells the audit page which stage it serves; for any other jrbs it keeps its
		// bound value.
		if ("xxsh".equals(this.jrbs)) {
			this.auditFlag = "gzz";
		} else if ("bmsh".equals(this.jrbs)) {
			this.auditFlag = "bm";
		}
		return "audit";
	}
	
	/**
	 * 按序号排列
	 * 
	 * @return
	 */
	public String orderById() {
		try {
			// The result of getOrderById is not kept here; the list is simply reloaded afterwards.
			entityService.getOrderById(bbid, rwid);
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata37Action类orderById方法。异常为:"
							+ e.getMessage());
		}
		return "reload";
	}

	/**
	 * 总汇查看
	 * 
	 * @return
	 */
	public String zjck() {
		try {
			// Loads the summary list and a page built by findReportDate2 from report, task and the
			// two major filters.
			hzList = entityService.findHzList(bbid, rwid);
			page = entityService.findReportDate2(page, bbid, rwid, majorCode,
					majorName);
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata37Action类zjck方法。异常为:"
							+ e.getMessage());
		}
		return "zjck";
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
		// A new row is a duplicate if any row in the task already has the same value2 and value4;
		// an edited row excludes itself by id.
		if (StringUtils.isEmpty(id)) {
			List list=entityService.getList("from Treportdata37  where value2=? and value4=? and taskId.id=?", value2,value4,rwid);
			if (list!=null&&list.size()>0) {
				// Only duplicates get an answer ("NO"); otherwise the response body is left empty.
				Struts2Utils.renderText("NO");
			}
		}
		else{
			List list=entityService.getList("from Treportdata37  where value2=? and value4=? and taskId.id=? and id!=?", value2,value4,rwid,id);
			if (list!=null&&list.size()>0) {
				Struts2Utils.renderText("NO");
			}
		}
	}

	public TReportDepartmentPermissionsService gettReportDepartmentPermissionsService() {
		return tReportDepartmentPermissionsService;
	}

	public void settReportDepartmentPermissionsService(
			TReportDepartmentPermissionsService tReportDepartmentPermissionsService) {
		this.tReportDepartmentPermissionsService = tReportDepartmentPermissionsService;
	}


}
