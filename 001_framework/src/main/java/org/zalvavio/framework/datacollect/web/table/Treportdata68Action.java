/*
 * Serves the pages and AJAX calls for the rows of report table 68 as a Struts2 action: list, edit,
 * save, submit, delete, audit, import and send-back. Request parameters bind to the public fields
 * and setters. Most methods call Treportdata68Service, and TAuditRecordService for the audit
 * trail, then either return a result name mapped in @Results or write text or JSON and return
 * null. The entry marker jrbs and the maintenance marker JGWH decide which rows are visible and
 * which status rules apply. Rows carry integer statuses 0 to 5, and statuses 1, 2 and 4 block
 * editing through input and save.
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
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata68;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TManagementDepartmentService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TScopeDefinitionService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata68Service;
import org.zalvavio.framework.datacollect.web.vo.ResponseData;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.AutoArrayList;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

@SuppressWarnings("all")
@Results({
	// Redirects back to the list with report, task, both entry markers and page size, so the list
	// reopens in the same context. delete, save, commit, deleteAll, orderById and a blocked input
	// all end here.
	@Result(name = "reload", location = "treportdata68.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
	@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/table/Treportdata68Action-list.ftl", type = "freemarker"), 
	@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
	@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
	@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata68Action-list.ftl", type = "freemarker"),
	@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
	@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker"),
	@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
	@Result(name = CrudActionSupport.INPUT, location = "/datacollect/table/Treportdata68Action-input.ftl", type = "freemarker") 
	})
public class Treportdata68Action extends CrudActionSupport<Treportdata68> {

	private static final long serialVersionUID = 4116981532434216165L;
	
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
	
	@Autowired
	protected Treportdata68Service entityService;

	@Autowired
	protected TReportService reportService;
	
	@Autowired
	protected UserService userService;
	
	@Autowired
	protected TTaskService taskService;
	
	@Autowired
	private TReportAuditService tReportAuditService;

	// list parses this as an int to filter sjtb and sjck rows. Under bmsh it is compared with "2",
	// and under xxsh with "4", to choose the already-handled rows.
	private String auditType;// 审核状态标记
	
	// value2 and value3 are the field values that ifQc checks for duplicates within the task.
	private String value3;
	
	private String value2;
	
	/*
	 * 机构维护标记
	 */
	protected String JGWH;
	
	/**
	 * 入口标识
	 */
	private String jrbs;

	// remark and status are the opinion and the new status that auditSave writes to the rows and
	// to each audit record.
	public String remark;
	
	public String status;
	
	// audit() sets this to gzz or bm for the audit page.
	private String auditFlag;
	
	// The uploaded file, handed to the import service in importData.
	private File file;
	
	// The link shown after an import. It is set only for JGWH or sjtb entries.
	private String backUrl;
	
	// errCnt, rightCnt, repCnt and the two lists are copied from the import result, and a list
	// becomes null when it is empty.
	private Integer errCnt;
	
	private Integer rightCnt;
	
	private List<String> errList;
	
	private Integer repCnt;
	
	private List<String> repList;
	
	// Filled by findHzList for the JGWH and jgck list views and for zjck.
	private List<String> hzList;
	
	// The date that zjck passes to findReportDate2.
	private String addDate;
	
	@Autowired
	protected TReportPermissionsService reportPermissionsService;
	
	@Autowired
	protected TScopeDefinitionService scopeDefinitionService;

	private TReport report;
	private String addUserName;// 填报人姓名
	private String auditUserName;// 处理人姓名
	private TTask task;    
 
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
	public String tbsm;
	// Button marker for save. "1" stores status 0 and shows the save prompt, and any other
	// non-empty value submits.
	private String btname;
	private String tableName;
	// Comma-separated record ids for back, auditSave and auditJy. They are split as given, without
	// trimming.
	public String ids;  
	// Filled by back() with the users permitted on treportdata68.
	public List<User> users;
	public String bstarts;
	// A user id that back() sets as adder, updater and department owner of each returned row.
	public String cjr;
	// The target status for back(). When it is empty, back() only loads the user list.
	public String cztype;
	public String tblxflag;
	public String shlxflag;
	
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
		// Stores the value returned by PFWSecurityUtils.checkEntry, not the raw input, so every
		// bound jrbs passes through it.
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
		// Keeps the marker only when isMaintenanceEntry accepts it and stores null otherwise.
		// Every JGWH check below therefore sees an accepted value or null.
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
	
	public List<TBbcjJgb> listJgb = new AutoArrayList(TBbcjJgb.class);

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

	@Override
	public String delete() {
		try {
			// With no checked ids nothing is deleted, but the success prompt is still set.
			if (checks != null && checks.size() > 0) {
				// The status guard is skipped for the admin entry and for JGWH equal to "JGWH", so
				// those callers delete every checked row.
				if(StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) {
					if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
						// Any row returned by getByIdsAndStatus blocks the whole batch. The prompt
						// comes from the first row's status: 1, 2, 4, or incomplete data for any
						// other status.
						List<Treportdata68> treportdataList = entityService.getByIdsAndStatus(checks);
						if(treportdataList != null && treportdataList.size() > 0) {
							if("1".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
								Struts2Utils.setPromptInfo("待检测的数据不能删除!");
								return "reload";
							} else if("2".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
								Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
								return "reload";
							} else if("4".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
								Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
								return "reload";
							}
							Struts2Utils.setPromptInfo("数据不完整，不可删除!");
							return "reload";
						}
					}
				}
				// Audit records are removed first, then the rows, both keyed by the same id list.
				tAuditRecordService.deleteByDataId("treportdata68", checks);
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			// The user sees a generic error prompt and the exception message goes only to the log.
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata68Action类delete方法。异常为:" + e.getMessage());
		}
		return "reload";
	}
	
	public String back() {
		try {
			// With cztype set this is an AJAX update. Each id gets the new status, and the
			// response is "0" or an error text, with null returned because the response is already
			// written.
			if (!StringUtils.isEmpty(cztype)) {
				String[] strs =ids.split(",");
				for (String s : strs) {
					Treportdata68 t = entityService.getById(s);
					// parseInt throws on a non-numeric cztype. The catch then renders the error
					// text, and rows updated before the failure keep their change.
					t.setStatus(Integer.parseInt(cztype));
					if(!StringUtils.isEmpty(cjr)) {
						// cjr reassigns adder, department and updater together, so the row moves
						// to that user's department, and the update date is stamped.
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
				// Without cztype, the back page gets every user id permitted on treportdata68,
				// each resolved to a User by a separate lookup.
				List<String> list = tReportPermissionsService.getList("treportdata68");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata68Action类back方法。异常为:" + e.getMessage());
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	
	/**
	 * 验证采集表重复性
	 * @return
	 * @throws Exception
	 */
	public String checkAddOrCopy() throws Exception {
		Boolean quoteFlag = true;
		String msg = "";
		try {
			// Any existing row for the task fails the check. The first row's adding user is named,
			// with login, in the message.
			List<Treportdata68> list = entityService.getList(rwid);
			if (list != null && list.size() > 0) {
				Treportdata68 data = list.get(0);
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
		// Answers with JSON and returns null so no view renders. quoteFlag stays true only when
		// the task has no rows and no error occurred.
		Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg, null));
		return null;
	}
	
	public void setBtname(String btname) {
		this.btname = btname;
	}

	@Override
	public String input() throws Exception {
		// When JGWH equals "JGWH", the status guard is skipped and the form opens.
		if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
			if (!StringUtils.isEmpty(id)) {
				// Relies on prepareModel having loaded entity for this id. Statuses 0, 3 and 5
				// reach the form. 1, 2 and 4 set a prompt, and any other status returns reload
				// without one.
				if (entity.getStatus().intValue() == 0 || entity.getStatus().intValue() == 3 || entity.getStatus().intValue() == 5) {
					
				} else {
					if (entity.getStatus().intValue() == 1) {
						Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
					} else if (entity.getStatus().intValue() == 2) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
					} else if (entity.getStatus().intValue() == 4) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
					} 
					return "reload";
				}
			}
		}
		return INPUT;
	}

	@Override
	protected void prepareModel() throws Exception {
		// An empty id gives a fresh entity for adding. Otherwise the stored row is loaded, and
		// input and save act on it.
		if (StringUtils.isEmpty(id)) {
			entity = new Treportdata68();
		} else {
			entity = entityService.getById(id);
		}
	}
	
	public String initData() throws Exception {
		// Reloads entity for the current id and returns an empty result name.
		prepareModel();
		return "";
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Starts from filters built from the request parameters, then restricts to the report
			// and task when they are given.
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			if (StringUtils.isNotBlank(bbid)) {
				filters.add(new PropertyFilter("EQS_reportId.id", bbid));
			}
			if (StringUtils.isNotBlank(rwid)) {
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			}
			// Sorts by value1 ascending unless the request already chose an order.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("value1");
				page.setOrder("asc");
			}
			// The summary list is loaded only for the maintenance and jgck views.
			if ("JGWH".equals(JGWH) || "jgck".equals(jrbs)) {
				hzList = entityService.findHzList(bbid, rwid);
			}
			// The maintenance view sees statuses 0 to 5 with no adder restriction.
			if ("JGWH".equals(JGWH)) {
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
				page = entityService.findPage(page, filters);
			} else if ("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)) {
				if (user != null && StringUtils.isNotBlank(user.getId())) {
					filters.add(new PropertyFilter("EQS_addUser.id", user.getId()));
				}
				if (StringUtils.isNotBlank(auditType)) {
					filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
				}
			} else if ("sjck".equals(jrbs)) {
				if (StringUtils.isNotBlank(auditType)) {
					filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
				}
			} else if ("bmsh".equals(jrbs)) {
				// bmsh sees rows only from the departments this user may audit for the report. If
				// there are none, the method returns before any query runs.
				List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				if(deptIds.size() > 0) {
					filters.add(new PropertyFilter("INC_department.id", deptIds));
				} else {
					return SUCCESS;
				}
				// auditType "2" shows rows already past department audit, statuses 2 to 5. Any
				// other value shows status 1, which is pending.
				if ("2".equals(auditType)) {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(2, 3, 4, 5)));
				} else {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));
				}
			} else if ("xxsh".equals(jrbs)) {
				// xxsh with auditType "4" shows statuses 4 and 5. Otherwise it shows rows at
				// status 2.
				if ("4".equals(auditType)) {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(4, 5)));
				} else {
					filters.add(new PropertyFilter("EQI_status", 2));
				}
			} else if ("jgck".equals(jrbs)) {
				// jgck shows only status 4.
				filters.add(new PropertyFilter("EQI_status", 4));
			} else if ("admin".equals(jrbs)) {//后台管理
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
			}
			// Runs the query with the collected filters. A jrbs that matches no branch adds no
			// status filter.
			page = entityService.findPage(page, filters);
		} catch (Exception e) {
			// Errors are only logged, and the list view still renders whatever page holds.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata68Action类list方法。异常为:" + e.getMessage());
		}
		return SUCCESS;
	}

	public String save() throws Exception {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user =
			PFWSecurityUtils.getCurrentUser();
			// The local shlxflag takes the audit-row count for the two ids. A count above zero
			// picks status 4 for submission and zero picks 1, so a count of 3 gives "4".
			String shlxflag = tReportAuditService.getIsAuditCount("select count(*) from TReportAudit where report.id=? and task.id=?", rwid, bbid).toString();
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			}  else {
				shlxflag = "1";
			}
			// btname "1" saves a draft at status 0, and another non-empty value submits with the
			// status chosen above. An empty btname keeps the status bound from the form.
			if (!StringUtils.isEmpty(btname)) {
				if ("1".equals(btname)) {
					entity.setStatus(0);
				} else {
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			// The department is set only when the row is created, taken from the current user.
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			// Existing rows record the updater and date. New rows record the adder and date
			// instead.
			if (!StringUtils.isEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			} else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}
			// Any btname other than "1", including an empty one, shows the submit prompt.
			if ("1".equals(btname)) {
				Struts2Utils.setPromptInfo("保存成功!");
			} else {
				Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata68Action类save方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
	
	public String commit() throws Exception {
		try {
			// Same audit-count rule as save: 4 when audit rows exist, 1 otherwise. The value goes
			// to submitData for every checked id.
			String shlxflag = tReportAuditService.getIsAuditCount("select count(*) from TReportAudit where report.id=? and task.id=?", rwid, bbid).toString();
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			}  else {
				shlxflag = "1";
			}
			if (checks != null && checks.size() > 0) {
				// Any row returned blocks the whole batch, and the first row's status picks the
				// message. Unlike delete, no entry marker skips this check.
				List<Treportdata68> treportdataList = entityService.getByIdsAndStatus(checks);
				if(treportdataList != null && treportdataList.size() > 0) {
					if("1".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					} else if("2".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					} else if("4".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					} else {
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}
				entityService.submitData(shlxflag, checks);
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata68Action类commit方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// The success prompt is also set when no ids were checked.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}

	
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Removes the audit records stored under the name Treportdata68 for this task and the
			// current user, then that user's rows in the task. The number deleted picks the
			// message.
			tAuditRecordService.deleteAudits("Treportdata68", rwid, user.getId());
			int i = entityService.deleteAll(rwid, user.getId());
			if (i > 0) {
				quoteFlag = "全部删除成功！";
			} else {
				quoteFlag = "没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata68Action类deleteAll方法。异常为:" + e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	public String seeInfo() throws Exception {
		try {
			// Loads the audit history of one record for the shyj page. On failure listShrz keeps
			// its previous value.
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata68Action类seeInfo方法。异常为:" + e.getMessage());
		}
		return "shyj";

	}
	
	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		// Keeps only ids whose record is pending for this stage: status 1 under bmsh and 2 under
		// xxsh. For ids "a,b" under bmsh, with a at 1 and b at 2, only a is processed.
		for (String str : listid) {
			entity = entityService.getById(str);
			if("bmsh".equals(jrbs) && entity.getStatus().intValue() == 1) {
				checks.add(str);
			}
			if("xxsh".equals(jrbs) && entity.getStatus().intValue() == 2) {
				checks.add(str);
			}
		}
		try {
			if (checks != null && checks.size() > 0) {
				// The status update comes first. Then one audit record per kept id gets a new id,
				// the stage flag (1 for bmsh, 0 for xxsh), the remark and the status, and all are
				// saved in one batch.
				entityService.updateAuditStatus("treportdata68", status, checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				TAuditRecord tAuditRecord = null;
				for (String reportId : checks) {
					tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata68");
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
			// Answers "0" even when no id qualified. The result name is returned after the text is
			// already written.
			quoteFlag = "0";
		} catch (Exception e) {
			e.printStackTrace();
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata68Action类auditSave方法。异常为:" + e.getMessage());
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	
	public void auditJy() {
		try {
			// Uses the same stage filter as auditSave. It answers "0" only when every id qualifies
			// and "1" otherwise, so two ids with one qualifying compare 1 with 2 and give "1".
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
				entity = entityService.getById(str);
				if("bmsh".equals(jrbs) && entity.getStatus().intValue() == 1) {
					checks.add(str);
				}
				if("xxsh".equals(jrbs) && entity.getStatus().intValue() == 2) {
					checks.add(str);
				}
			}
			if(checks.size() == listid.size()) {
				Struts2Utils.renderText("0");
			} else {
				Struts2Utils.renderText("1");//审核状态有误
			}
		} catch (Exception e) {
			// Errors are logged and nothing is written to the response.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata68Action类auditJy方法。异常为:" + e.getMessage());
		}
	}
	
	/**
	 * 初始化-审核
	 * @return
	 * @throws Exception
	 */
	public String audit() throws Exception {
		// xxsh sets gzz and bmsh sets bm. Any other entry leaves auditFlag as bound.
		if ("xxsh".equals(jrbs)) {
			auditFlag = "gzz";
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm";
		}
		return "audit";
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
	
	/**
	 * 重复数据校验，存在重复时输出 NO
	 */
	public void ifQc() {
		// For a new record, any row in the task matching value2 and value3 counts as a duplicate.
		// For an existing record the id is passed as well. "NO" is written on a duplicate, and
		// otherwise nothing is written.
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


	public String initImportData() {
		return "initImp";
	}
	
	public String importData() {
		// The current user supplies the adder id and the department id. The BO also carries the
		// file, task, report, table name and today's date to importDate.
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set for a non-empty JGWH or the sjtb entry. Other entries leave the state
			// unset in the BO.
			if(!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);
			} else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				bo.setState(0);
			}
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName("Treportdata68");
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			// An empty list becomes null, so the page needs only a null test.
			if(dto.getErrList() != null && dto.getErrList().size() > 0) {
				errList = dto.getErrList();
			} else {
				errList = null;
			}
			if(dto.getRepList() != null && dto.getRepList().size() > 0) {
				repList = dto.getRepList();
			} else {
				repList = null;
			}
			// The return link keeps the entry marker that started the import. Other entries leave
			// backUrl as it was.
			if(!StringUtils.isEmpty(JGWH)) {
				backUrl = "table/treportdata68.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=Treportdata68&"+"JGWH=" + JGWH;
			} else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				backUrl = "table/treportdata68.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=Treportdata68&"+"jrbs=" + jrbs;
			}
			user = null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata68Action类importData方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the action returns to the import form with the error prompt.
			return "initImp";
		}
		return "impDataSuccess";
	}

	public String orderById() {
		try {
			// Calls the service with bbid and rwid, discards the result and reloads the list.
			entityService.getOrderById(bbid, rwid);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata68Action类orderById方法。异常为:" + e.getMessage());
		}
		return "reload";
	}
	
	public String zjck() {
		try {
			// Sorts by id ascending by default and loads the summary list. The rows then come from
			// findReportDate2, filtered by addDate.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			hzList = entityService.findHzList(bbid, rwid);
			page = entityService.findReportDate2(page, bbid, rwid,addDate);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata68Action类zjck方法。异常为:" + e.getMessage());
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

	public Treportdata68Service getEntityService() {
		return entityService;
	}

	public void setEntityService(Treportdata68Service entityService) {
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
