/*
 * Struts2 action for the treportdata50 rows of one task (rwid) and report (bbid). It covers
 * listing with search and status filters, entry and edit, submission, a two-stage review,
 * deletion, file import and a sampling view. Request parameters bind to the public fields and
 * setters. Each action method reads them, calls Treportdata50Service or the audit and permission
 * services, and returns a result name mapped in the @Results table. Most write actions end in
 * "reload", a redirect back to the list, and leave feedback through Struts2Utils.setPromptInfo for
 * list() to show. Row status values 0 to 5 decide what may be edited, submitted, deleted or
 * reviewed, while back (with cztype), checkAddOrCopy, auditSave, auditJy and ifQc write plain text
 * for the caller.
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
import org.zalvavio.framework.datacollect.domain.TStudent;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata50;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TScopeDefinitionService;
import org.zalvavio.framework.datacollect.service.TStudentService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata50Service;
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

/**
 * The reload redirect rebuilds the list URL from the current bbid, rwid, JGWH, jrbs and page size,
 * so those fields must hold the right context before any method returns "reload"; every other
 * result name maps to a FreeMarker view.
 */
@Results({@Result(name = "reload", location = "treportdata50.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
        @Result(name = "success", location = "/datacollect/table/Treportdata50Action-list.ftl", type = "freemarker"),
        @Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
        @Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
        @Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata50Action-list.ftl", type = "freemarker"),
        @Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
        @Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker"),
        @Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
       //添加编辑画面
        @Result(name = "input", location = "/datacollect/table/Treportdata50Action-input.ftl", type = "freemarker"),
        //修改画面
        @Result(name = "modify", location = "/datacollect/table/Treportdata50Action-modify.ftl", type = "freemarker")})
public class Treportdata50Action extends CrudActionSupport<Treportdata50> {
	private static final long serialVersionUID = -5573890422774464815L;
	
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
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
		// jrbs is passed through PFWSecurityUtils.checkEntry before it is stored, so every later
		// comparison with "sjtb", "sjck", "bmsh", "xxsh", "jgck" or "admin" sees the checked value
		// rather than the raw parameter.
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



	public String getJGWH() {
		return JGWH;
	}



	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}



	public void setJGWH(String jGWH) {
		// JGWH is kept only when PFWSecurityUtils.isMaintenanceEntry accepts it and is stored as
		// null otherwise; list, delete and input test for the literal "JGWH", so a rejected value
		// sends the request down the jrbs paths.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}



	public String getValue7() {
		return value7;
	}



	public void setValue7(String value7) {
		this.value7 = value7;
	}



	public String getValue8() {
		return value8;
	}



	public void setValue8(String value8) {
		this.value8 = value8;
	}
	// value7 and value8 are the pair that ifQc checks for duplicates within a task; list searches
	// the same two columns with stuNumOrName.
	private String value7;
	private String value8;
	
    private String jrbs;
    
    public String remark;
    
    // auditSave passes status to updateAuditStatus and copies both remark and status into each
    // audit record it writes.
    public String status; //备注和状态
    
    private File file;//上传文件
	
	private String backUrl;//回跳地址
	
	// errCnt, rightCnt, errList, repCnt and repList are filled from the ImportDateDto by
	// importData for the import result view; empty lists are stored as null.
	private Integer errCnt;//错误数
	
	private Integer rightCnt;//正确数
	
	private List<String> errList;//错误信息
	
	private Integer repCnt;
	
	private List<String> repList;
	
	@Autowired
	protected TSchoolService tSchoolService;
	 
	 public TSchool tSchool;
	 
	 private String schoolId;
	 
	 // Filled from findHzList(rwid) by list when JGWH is "JGWH" or jrbs is "jgck", and always by
	 // zjck.
	 private List<String> hzList;
	 
	 // Filled by input with every student, for the input form.
	 private List<TStudent> stuList;
	 
	 private String auditFlag;
	 
	 private String addDate;
	
	protected String JGWH;
	
	@Autowired
	protected TReportPermissionsService reportPermissionsService;
	
	@Autowired
	protected TScopeDefinitionService scopeDefinitionService;
	
	private TReport report;
	

	
	private String addUserName;
	
	private String auditUserName;
	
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
	
	// In save, "1" stores the row with status 0, and any other non-empty value stores the status
	// chosen from the review setting.
	private String btname;//按钮名字 
	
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

	private String tableName;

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

	@Autowired
	protected Treportdata50Service entityService;

	@Autowired
	protected TReportService reportService;
	
	@Autowired
	protected UserService userService;
	
	@Autowired
    protected TTaskService taskService;
	
	@Autowired
    private TReportAuditService tReportAuditService;
	
	@Autowired
	private TAuditRecordService tAuditRecordService;
	
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	
	@Autowired
	private TStudentService studentService;
	
	// In list, auditType is parsed as a status number for sjtb and sjck. For bmsh it is compared
	// with "2", and for xxsh with "4".
	private String auditType;
	
	public List<TBbcjJgb> listJgb=new AutoArrayList(TBbcjJgb.class);
	
	public List<TAuditRecord> listShrz;

	public String updateflag;
	
	public String rwmc;
	
	public String gjzcx;
	
	private List<String> jgbzdList;
	
	private String bbdm;
	
	private List<TBbpzBbxx> bbxxList;
	
	private String jsgs;
	
	private String majorCodeOrName;

	private String classCodeOrName;
	
	private String stuNumOrName;
	
	private String sexual;
	
	// Comma-separated entity ids read by back, auditSave and auditJy; the split is on "," with no
	// trimming, so "a, b" yields " b".
	public String ids;
	public List<User> users;//专级抽查默认人员
	public String bstarts;
	public String cjr;//抽查人
	public String cztype;//抽查状态
	public String tblxflag;
    public String shlxflag;
    
    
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

	/**
	 * 删除(校验状态)
	 */
	public String delete() {
		// Any exception in the checks or the deletes is turned into a generic prompt and a log
		// line with user and IP; the redirect still happens.
		try {
			if (checks != null && checks.size() > 0) {
				// The status check is skipped when jrbs is "admin" or JGWH is "JGWH". Worked: jrbs
				// "sjtb" with JGWH null makes both halves true, so the check runs; jrbs "admin"
				// makes the first half false, so deletion goes straight through.
				if ((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) && (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))) {
					// 批量删除前，查询待检测的，如果存在，则提示
					List<String> list = entityService.getTreportdataList(rwid, this.checks);
					if (list != null && list.size() > 0) {
						// Only the first value returned by getTreportdataList decides: 1, 2 and 4
						// each abort with their own prompt, and any other value lets deletion
						// continue.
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
				// Audit records for the selected ids are removed before the rows themselves, under
				// the same lowercase table name auditSave uses when writing them.
				tAuditRecordService.deleteByDataId("treportdata50",  this.checks);
				entityService.delete(this.checks);
			}
			// The success prompt is also set when checks is null or empty, although nothing was
			// deleted.
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata50Action类delete方法。异常为:" + e.getMessage());
		}
		return "reload";
	}
	
	// Serves two calls: with cztype set it updates the listed rows and writes plain text; without
	// it, it loads the users holding permission on treportdata50 and shows the back view.
	public String back() {
		try {
			if(!StringUtils.isEmpty(cztype)) {
				String[] strs=ids.split(",");
				for (String s : strs) {
					Treportdata50 t=entityService.getById(s);
					// cztype is parsed as the new status for every id; a non-numeric value throws
					// and lands in the catch, which writes the error text instead of "0".
					t.setStatus(Integer.parseInt(cztype));
					// When cjr is given, the row is reassigned to that user: add user, update user
					// and department all come from cjr, and updateDate becomes today as
					// yyyy-MM-dd.
					if(!StringUtils.isEmpty(cjr)){
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());//归属机构
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				// "0" marks success; returning null after renderText means no view is rendered.
				Struts2Utils.renderText("0");
				return null;
			}else {
				// getList returns user ids, and each is resolved through userService to fill users
				// for the view.
				List<String> list=tReportPermissionsService.getList("treportdata50");
				users=new ArrayList<User>();	
				for(int i=0;i<list.size();i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
			
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata50Action类back方法。异常为:" + e.getMessage());
			// Only the cztype mode turns the exception into text; the page mode still returns
			// "back", with users possibly only partly filled.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	/**
	 * 新增或复制时
	 * @return
	 */
	public String checkAddOrCopy() throws Exception {
		// i is fixed at 2. Tracing the branches: no rows leaves the flag "true"; one row gives cnt
		// 1; two or more rows give cnt 3; neither equals 2, so "false" is written only when
		// getList throws.
		Integer i = 2;
		PFWSecurityUtils.getCurrentUser();

		String quoteFlag = "true";
		try {
			List list = new ArrayList();
			 list = entityService.getList(rwid);
			Integer cnt = 0;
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
			quoteFlag = "false";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata50Action类checkAddOrCopy方法。异常为:" + e.getMessage());
		}

		// Written as plain text for an AJAX caller; returning null stops view rendering.
		Struts2Utils.renderText(quoteFlag);
		return null;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}
	
	public String input() throws Exception {
		// Guards the editing of an existing row. Unless JGWH is "JGWH", a row whose status is not
		// 0, 3 or 5 cannot be opened, and statuses 1, 2 and 4 each set their own prompt before the
		// redirect. entity must already hold the row for id, as prepareModel loads it.
		if (!(!StringUtils.isEmpty(JGWH) && "JGWH".equals(JGWH)) && !StringUtils.isEmpty(id) && (entity.getStatus() != 0 && entity.getStatus() != 3 && entity.getStatus() != 5)) {
			if (entity.getStatus() == 1) {
				Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
			} else if (entity.getStatus() == 2) {
				Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
			} else if (entity.getStatus() == 4) {
				Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
			}
			return "reload";
		}
		// An empty filter list loads every student into stuList.
		List<PropertyFilter> filters=new ArrayList<PropertyFilter>();
		stuList = studentService.find(filters);
		return "input";
	}
	
	public String initData() throws Exception {
		// Loads or creates entity from id and returns an empty result name.
		prepareModel();
		return "";
	}
	
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// The default sort is value1 ascending unless the request already set an order.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("value1");
				page.setOrder("asc");
			}

			// Filters start from the request parameters; the task, search, flag and status
			// conditions below are added to the same list before findPage or findPage2 runs.
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());

			if (this.rwid != null && StringUtils.isNotBlank(this.rwid)) {
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			}

			if (StringUtils.isNotBlank(majorCodeOrName)) {
				filters.add(new PropertyFilter("LIKES_value2_OR_value3", majorCodeOrName));
			}
			if (StringUtils.isNotBlank(classCodeOrName)) {
				filters.add(new PropertyFilter("LIKES_value5_OR_value6", classCodeOrName));
			}
			if (StringUtils.isNotBlank(stuNumOrName)) {
				filters.add(new PropertyFilter("LIKES_value7_OR_value8", stuNumOrName));
			}
			if (StringUtils.isNotBlank(sexual)) {
				filters.add(new PropertyFilter("LIKES_value9", sexual));
			}
			
			// Only rows with flag 0 are listed; save always writes flag 0.
			filters.add(new PropertyFilter("EQI_flag", 0));
			if ("JGWH".equals(JGWH) || "jgck".equals(jrbs)) {
				hzList = entityService.findHzList(rwid);
			}
				// 机构报
				if ("JGWH".equals(JGWH)) {
					// With JGWH equal to "JGWH", every status from 0 to 5 is shown through
					// findPage, and jrbs is not consulted.
					filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
					page = entityService.findPage(page, filters);
			} else {
				// Otherwise the query runs only when jrbs is set, and JGWH is cleared so that
				// later uses, such as the reload URL, see null. With jrbs empty, page keeps
				// whatever it held and no query runs.
				if (StringUtils.isNotEmpty(this.jrbs)) {
					JGWH = null;
					if (this.jrbs.equals("sjtb")){
						if (user != null && StringUtils.isNotBlank(user.getId())) {
							// For sjtb the current user id is passed together with null to the
							// INC_addUser.id filter.
							filters.add(new PropertyFilter("INC_addUser.id", Arrays.asList(user.getId(),null)));
						}
						if (StringUtils.isNotBlank(auditType)) {
							// auditType narrows sjtb and sjck to one status; Integer.parseInt
							// throws on non-numeric input, and the catch below logs it.
							filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
						}
					}else if(this.jrbs.equals("sjck")){
						if (StringUtils.isNotBlank(auditType)) {
							filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
						}
					}else if(this.jrbs.equals("bmsh")){
						// 部门审核
						List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),
								bbid);
						// bmsh sees only the departments granted to the user for bbid; with no
						// grants it returns at once without querying, skipping the promptInfo
						// handling below.
						if (deptIds.size() > 0) {
							filters.add(new PropertyFilter("INC_department.id", deptIds));
						} else {
							return SUCCESS;
						}
						// auditType "2" shows statuses 2 to 5; anything else shows only status 1,
						// the rows auditSave accepts for bmsh.
						if("2".equals(auditType)){
							filters.add(new PropertyFilter("INC_status", Arrays.asList(2,3,4,5)));
						}else{
							filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));
						}
					}else if(this.jrbs.equals("xxsh")){
						// 学校审核
						if("4".equals(auditType)){
							// xxsh with auditType "4" shows statuses 4 and 5; anything else shows
							// only status 2, the rows auditSave accepts for xxsh.
							filters.add(new PropertyFilter("INC_status", Arrays.asList(4,5)));
						}else{
							filters.add(new PropertyFilter("EQI_status", 2));
						}
					}else if ("jgck".equals(jrbs)) {
						filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
					} else if ("admin".equals(jrbs)) {
						filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
					}
					// Every jrbs path queries through findPage2, unlike the JGWH path.
					page = entityService.findPage2(page, filters);
				} 
			}
			// A prompt left in session attribute promptInfo is copied onto the request so the view
			// can show it.
			String proStr = (String) Struts2Utils.getSession().getAttribute("promptInfo");
			if (StringUtils.isNotEmpty(proStr)) {
				Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata50Action类list方法。异常为:" + e.getMessage());
		}
		// Removed on every path that reaches here, including after an exception, so a prompt is
		// shown once.
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return SUCCESS;
	}
	
	protected void prepareModel() throws Exception {
		// A blank id yields a new empty entity, which input and save then treat as an addition.
		if (!StringUtils.isEmpty(this.id)) {
			this.entity = this.entityService.getById(this.id);
		} else {
			this.entity = new Treportdata50();
		}
	}
	/**
	 * 保存功能
	 * @return
	 * @throws Exception
	 */
	public String save() throws Exception {
		// 正在检测的和检测通过的数据不能修改(同input)
		if ("reload".equals(input())) {
			// input() applies the same status guard and also fills stuList; its reload result is
			// passed straight through.
			return "reload";
		}
		User user = PFWSecurityUtils.getCurrentUser();
		// When the session user has no department id, it is reloaded through userService so the
		// department set below is complete.
		if (user != null && (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId()))) {
			user = userService.getById(user.getId());
		}
		// The text from isAudit is parsed: any value above zero selects status 4, otherwise 1. For
		// example "2" gives 4, and "0" or null gives 1; non-numeric text throws out of save.
		String shlxflag = tReportAuditService.isAudit(rwid,bbid);
		if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
			shlxflag = "4";
		} else {
			shlxflag = "1";
		}
		
		// btname "1" stores status 0; any other non-empty value stores the status chosen above; an
		// empty btname leaves the bound status unchanged.
		if (!StringUtils.isEmpty(btname)) {
			if ("1".equals(btname)) {
				entity.setStatus(0);
			} else {
				entity.setStatus(Integer.parseInt(shlxflag));
			}
		}
		
		// The department is set only for new rows, so edits keep their existing department.
		if (StringUtils.isEmpty(id)) {
			entity.setDepartment(user.getDepartment());
		}
		// flag 0 keeps the row visible in list, which filters on EQI_flag 0.
		entity.setFlag(0);
			if (!StringUtils.isEmpty(this.id)) {
				this.entity.setUpdateUser(user);
				this.entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));

				this.entityService.update(this.entity);
			} else {
				this.entity.setAddUser(user);
				this.entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				this.entityService.save(this.entity);
			}
		
		// Any btname other than "1", including an empty one, reports submission.
		if ("1".equals(btname)) {
			Struts2Utils.setPromptInfo("保存成功!");
		} else {
			Struts2Utils.setPromptInfo("提交成功!");
		}

		return "reload";
	}
	/**
	 * 提交
	 * 
	 * @return
	 * @throws Exception
	 */
	public String commit() throws Exception {
		try {
			// Same rule as save: an isAudit value above zero gives status 4, otherwise 1.
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			if (checks != null && checks.size() > 0) {
				// A non-empty result from findDataList stops the whole submission; its first value
				// picks the prompt: 1, 2, 4, or incomplete data for anything else.
				List<String> dataList = entityService.findDataList(checks);
				if (dataList != null && dataList.size() > 0) {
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
				} else {
					// Only when no selected row is blocked are all of checks submitted with the
					// chosen status.
					entityService.submitData(shlxflag, checks);
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata50Action类commit方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// Also reached when checks is null or empty, with nothing submitted.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Audit records for this task and user are removed first, then the rows; the count
			// returned by deleteAll picks the message.
			tAuditRecordService.deleteAudits("Treportdata50",rwid,user.getId());
			int i = entityService.deleteAll(rwid,user.getId());
			if (i > 0) {
				quoteFlag = "全部删除成功！";
			} else {
				quoteFlag = "没有数据可删除。";
			}

		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata50Action类deleteAll方法。异常为:" + e.getMessage());

		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	/**
	 * 查看审核意见
	 * @return
	 * @throws Exception
	 */
	public String seeInfo() throws Exception {
		try {
			// Loads the audit records for one row id into listShrz for the shyj view; on failure
			// listShrz keeps its earlier value.
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata50Action类seeInfo方法。异常为:" + e.getMessage());
		}
		return "shyj";
	}
	
	/**
	 * 审核保存
	 * 
	 * @return
	 * @throws Exception
	 */
	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// Ids are kept only when their status fits the stage: status 1 for bmsh and status 2 for
		// xxsh; all others are dropped without notice. Example: ids "a,b,c" with statuses 1,2,1
		// under bmsh give checks [a,c].
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		for (String str : listid) {
			// This lookup loop runs outside the try, so a failing getById leaves the method with
			// an exception instead of the error text.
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
				// Statuses are updated first, then one audit record per kept id is built and all
				// of them are stored in one batchSave.
				entityService.updateAuditStatus("treportdata50",status,checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata50");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// chkflag is "1" for the bmsh stage and "0" for xxsh.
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
			// "0" is written even when no id qualified and nothing changed.
			quoteFlag = "0";
		} catch (Exception e) {
			quoteFlag = "系统错误，请联系管理人员！";
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	/**
	 * 校验选中状态
	 */
	public void auditJy(){
		try{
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
			// Writes "0" only when every id passed the stage check, else "1". Under xxsh, ids
			// "a,b" with statuses 2,2 give "0", and statuses 2,4 give "1". Exceptions are only
			// logged, and no text is written.
			if(checks.size() == listid.size()){
				Struts2Utils.renderText("0");
			}else{
				Struts2Utils.renderText("1");
			}
		}catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata50Action类auditJy方法。异常为:" + e.getMessage());
		}
	}
	
	/**
	 * 审核页面跳转
	 * 
	 * @return
	 * @throws Exception
	 */
	public String audit() throws Exception {
		// auditFlag becomes "gzz" for xxsh and "bm" for bmsh; for any other jrbs it keeps its
		// bound value.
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
	
	public void ifQc(){
		// Writes "NO" when getList finds a row matching value7, value8 and rwid; for an edit the
		// lookup also receives id. Nothing is written when no match is found.
		if(StringUtils.isEmpty(id)){
			List list=entityService.getList(value7,value8,rwid);
			if(list!=null && list.size()>0){
				Struts2Utils.renderText("NO");
			}
		}else{
			List list=entityService.getList(value7,value8,rwid,id);
			if(list!=null && list.size()>0){
				Struts2Utils.renderText("NO");
			}
		}
	}
	
	public String initImportData() {
		return "initImp";
	}
	
	/**
	 * 导入数据(导入按钮)
	 * 
	 * @return
	 */
	public String importData() {
		User user = PFWSecurityUtils.getCurrentUser();
		// As in save, a session user without a department id is reloaded through userService
		// before its department is read.
		if (user != null && (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId()))) {
			user = userService.getById(user.getId());
		}
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(this.file);
			bo.setRwId(this.rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// bbId is set again from bbid further down, after the department id.
			bo.setBbId(user.getDepartment().getId());
			// State 0 is set only for JGWH or jrbs "sjtb"; other callers leave state unset here.
			if (!StringUtils.isEmpty(this.JGWH)) {
				bo.setState(0);
			} else if (!StringUtils.isEmpty(this.jrbs) && "sjtb".equals(this.jrbs)) {
				bo.setState(0);
			}
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName("treportdata50");
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);
			this.errCnt = dto.getErrCnt();
			this.rightCnt = dto.getRightCnt();
			this.repCnt = dto.getRepCnt();
			// Empty error and duplicate lists are stored as null rather than as empty lists.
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

			// 回跳地址拼装
			if (!StringUtils.isEmpty(this.JGWH)) {
				this.backUrl = "table/treportdata50.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=" + tableName + "&JGWH=" + JGWH;
			} else if (!StringUtils.isEmpty(this.jrbs) && "sjtb".equals(this.jrbs)) {
				this.backUrl = "table/treportdata50.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=" + tableName + "&jrbs=" + jrbs;
			}
			user = null;
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata50Action类importData方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// Any failure, including a missing department on the user, returns to the import page
			// with a generic prompt.
			return "initImp";
		}
		return "impDataSuccess";
	}
	/**
	 * 排序
	 * @return
	 */
	public String orderById() {
		try {
			// getOrderById does all the reordering for bbid and rwid; errors are only logged, and
			// the list reloads either way.
			entityService.getOrderById(bbid, rwid);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata50Action类orderById方法。异常为:" + e.getMessage());
		}
		return "reload";
	}
	/**
	 * 专家抽查
	 * @return
	 */
	public String zjck() {
		try {
			// The default sort is id ascending unless the request set an order.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			hzList = entityService.findHzList(rwid);
			// Unlike list, this query takes the add date and the four search fields directly
			// rather than a PropertyFilter list.
			page = entityService.findReportDate2(page, bbid, rwid, addDate,majorCodeOrName,classCodeOrName,stuNumOrName,sexual);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata50Action类zjck方法。异常为:" + e.getMessage());
		}
		return "zjck";
	}
	public String getMajorCodeOrName() {
		return majorCodeOrName;
	}
	public void setMajorCodeOrName(String majorCodeOrName) {
		this.majorCodeOrName = majorCodeOrName;
	}
	public String getClassCodeOrName() {
		return classCodeOrName;
	}
	public void setClassCodeOrName(String classCodeOrName) {
		this.classCodeOrName = classCodeOrName;
	}
	public String getStuNumOrName() {
		return stuNumOrName;
	}
	public void setStuNumOrName(String stuNumOrName) {
		this.stuNumOrName = stuNumOrName;
	}
	public String getSexual() {
		return sexual;
	}
	public void setSexual(String sexual) {
		this.sexual = sexual;
	}
	public List<TStudent> getStuList() {
		return stuList;
	}
	public void setStuList(List<TStudent> stuList) {
		this.stuList = stuList;
	}
	
}
