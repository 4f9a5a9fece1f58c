/*
 * Serves the web pages for the rows of one data-collection table (Treportdata54): listing,
 * editing, deleting, submitting, two-stage auditing, sending rows back and importing from a file.
 * Request parameters bind to the fields through the setters. Most actions end on "reload", which
 * redirects to the list and carries bbid, rwid, JGWH, jrbs and the page size, so those choices
 * survive the round trip. Row status drives what is allowed: 0, 3 and 5 stay editable, while 1, 2
 * and 4 block editing; submitting chooses status 1 or 4, department auditors act on 1 and school
 * auditors act on 2. The jrbs role string and the JGWH flag pick the list query, and they bypass
 * the status guards in delete and input.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata54;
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
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata54Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.AutoArrayList;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Maps result names to pages. Only "reload" is a redirect, so its query string must carry every
 * parameter the list needs after a change; JGWH and jrbs pass back through their filtering setters
 * on the next request.
 */
@Results( {
@Result(name = "reload", location = "treportdata54.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		//列表页面
		@Result(name = "success", location = "/datacollect/table/Treportdata54Action-list.ftl", type = "freemarker"),
		//审核意见页面
		@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),

		//导入数据
		@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),

		//驳回页面
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata54Action-list.ftl", type = "freemarker"),
		@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker"),
		//审核页面
		@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
		
		@Result(name = "input", location = "/datacollect/table/Treportdata54Action-input.ftl", type = "freemarker") })
public class Treportdata54Action extends CrudActionSupport<Treportdata54> {

	private static final long serialVersionUID = 1502853248411595057L;
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	
	@Autowired
	protected Treportdata54Service entityService;
	@Autowired
	protected TReportService reportService;
	
	@Autowired
	protected UserService userService;  // 用户信息服务
	
	@Autowired
	private TReportPermissionsService tReportPermissionsService; // 用户报表权限信息服务
	@Autowired
	protected TTaskService taskService;  // 任务信息服务
	
	@Autowired
	private TStudentService studentService;
	@Autowired
	private TReportAuditService tReportAuditService;
	
	// Audit-status filter for list. Under bmsh the value "2", and under xxsh the value "4", also
	// widen the set of statuses searched.
	private String auditType;					 
	// value7 and value8 are the pair of values that ifQc checks for duplicates within the task.
	private String value7;
	private String value8;
	protected String JGWH;
	//审核角色
	private String jrbs;
	//审核内容
	public String remark;
	//审核状态
	public String status;
	//标志位
	private String auditFlag;
	//专业代码或者名称
	private String majorCodeOrName;
	//班级代码或者名称
	private String classCodeOrName;
	//学号或者姓名
	private String stuNumOrName;
	//性别
	private String sexual;
	//汇总列表
	private List<String> hzList;
	// Filled by input with every student, unfiltered, for the edit form.
	private List<TStudent> stuList;
	//导入文件
	private File file;
	// Link back to the list. importData sets it only for JGWH or sjtb callers; otherwise it stays
	// null.
	private String backUrl;
	//错误信息条数
	private Integer errCnt;
	//正确信息条数
	private Integer rightCnt;
	//重复条数
	private Integer repCnt;
	// Import error lines. importData stores null rather than an empty list when there are none;
	// repList below follows the same rule.
	private List<String> errList;
	private List<String> repList;
	@Autowired
	protected TSchoolService tSchoolService;
	public  TSchool tSchool;
	//学校id
	private String schoolId;
	//报表日期
	private String addDate;
	@Autowired
	protected TReportPermissionsService reportPermissionsService;
	@Autowired
	protected TScopeDefinitionService scopeDefinitionService;		  
	private TReport report;
	private String addUserName;
	private String auditUserName;
	private TTask task;
	//服务器时间
	public String systime;
	public String rwid;					//任务ID
	public String bbid;					//对应报表ID
	public List bbidList;				//报表信息集合
	public List bbcjsjxList;				//报表下信息项集合
	public List bbcjsjxAllList;				//报表下信息项与信息集合
	public String mbbbid;//母表报表id
	public List<TBbpzCjbbpzb> childOneList;			//子表的集合
	public List<TBbpzCjbbpzb> childTwoList;				//子表的集合
	public List btxxList;				//报表信息集合
	public String tbsm;
	private String btname;						
	private String tableName;			//报表table名称
	public String ids;
	public List<User> users;
	public String bstarts;
	// User id that back() sets as creator, updater and department source on the rows it returns.
	public String cjr;
	// Status code that back() writes to the returned rows; when it is empty, back() loads the
	// candidate users and shows the back page instead.
	public String cztype;
	public String tblxflag;
	// save and commit each compute a local shlxflag that hides this field, so neither method reads
	// or writes it.
	public String shlxflag;						
	
	public List<String> getHzList() {
		return hzList;
	}
	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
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
		// The role string passes through checkEntry before list, delete, input and the audit
		// methods compare it against role names such as "admin", "bmsh" and "xxsh".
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
		// The field keeps the value only when isMaintenanceEntry accepts it, otherwise it becomes
		// null; every later test for "JGWH" mode therefore sees only accepted values.
		this.JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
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

	// Deletes the rows whose ids are in checks. Admin and JGWH users delete directly. For everyone
	// else the service returns status values for the selection, and only the first value is
	// tested: 1, 2 or 4 refuses the whole request with a prompt. Any exception is logged and
	// turned into an error prompt, and the reply is the reload redirect in every case.
	public String delete() {
		
		try{
			if(checks != null && checks.size() > 0){
				// 管理员和结果维护可直接删除，其余需检查数据状态
				if((!StringUtils.isEmpty(jrbs)&& "admin".equals(jrbs))||("JGWH".equals(JGWH)&&!StringUtils.isEmpty(JGWH))){
					
				}else{
					// An empty or null result lets deletion go ahead.
					List<String> list = entityService.getTreportdataList(rwid, checks);
					if(list != null && list.size() > 0){
						if("1".equals(String.valueOf(list.get(0)))){
							Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
							return ("reload"); 
						}else if("2".equals(String.valueOf(list.get(0)))){
							Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
							return ("reload");
						}else if("4".equals(String.valueOf(list.get(0)))){
							Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
							return ("reload");
						}
						
					}
				}
				// Audit history for the same ids is removed before the rows themselves, under the
				// lower-case table name.
				this.tAuditRecordService.deleteByDataId("treportdata54", checks);
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		}catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" +
					PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:"+" 在Treportdata54Action类delete方法。异常为:"+ e.getMessage());
        }
		return ("reload");
	}
	// Works in two modes, keyed on cztype. When cztype is set, the request is answered as text:
	// each id in the comma-separated ids gets status parseInt(cztype), and when cjr is given, the
	// row's creator, updater, department and update date are reset from that user; "0" is rendered
	// and no page is returned. When cztype is empty, the method collects the users listed in the
	// report permissions for this table and shows the back page.
	public String back() {
		try{
			if(!StringUtils.isEmpty(cztype)){
				String[] strs = ids.split(",");
				for (String s : strs) {
					Treportdata54 t = entityService.getById(s);
					// A cztype that is not a number throws here; because cztype is non-empty, the
					// catch then renders the error text instead of a page.
					t.setStatus(Integer.parseInt(cztype));
					if(!StringUtils.isEmpty(cjr)){
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				Struts2Utils.renderText("0");
				return null;
			}else{
				List<String> list = this.tReportPermissionsService.getList("treportdata54");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" +
					PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:"+" 在Treportdata54Action类back方法。异常为:"+ e.getMessage());
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
        }
		return ("back"); 
	}
	// Renders "true" or "false" as plain text and returns null, so no result page is rendered.
	// When the task has two or more rows, the count is folded into 3 before it is compared with i.
	// An exception renders "false".
	public String checkAddOrCopy() throws Exception{
		Integer i = 2;
		PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "true";
		try {
			List list = new ArrayList();
			list = entityService.getList(rwid);
			Integer cnt = 0;
			if(list != null && list.size() > 0){
				cnt = list.size();
				if(cnt >= 2){
					if((i.intValue())==1){
						cnt = 1;
					}else{
						cnt = 3;
					}
				}
				if(i == cnt){
					quoteFlag = "false";
				}
			}
		} catch (Exception e) {
			quoteFlag = "false";
			Log.log().error("用户：" +
					PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:"+" 在Treportdata54Action类checkAddOrCopy方法。异常为:"+ e.getMessage());
        }
		Struts2Utils.renderText(quoteFlag);
		return null;    
	}
	public void setBtname(String btname) {
		this.btname = btname;
	}
	
	// Opens the edit form in JGWH mode, for a new record (empty id), or when the loaded row has
	// status 0, 3 or 5. Status 1, 2 or 4 yields a prompt naming the stage and the reload redirect.
	// The method reads entity, which prepareModel fills. save calls this method as its edit guard,
	// so the student lookup also runs on every save.
	@SuppressWarnings("unchecked")
	public String input() throws Exception {
		if((!StringUtils.isEmpty(JGWH)&&"JGWH".equals(JGWH)) || StringUtils.isEmpty(id) || entity.getStatus() == 0 
				|| entity.getStatus() == 3 || entity.getStatus() == 5){
			List<PropertyFilter> filters = new ArrayList<PropertyFilter>();
			stuList = studentService.find(filters);
			return "input";
		}else{
			if(entity.getStatus() == 1){
				Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
			}else if(entity.getStatus() == 2){
				Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
			}else if(entity.getStatus() == 4){
				Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
			}
			return ("reload");
		}
	}
	
	
	// Loads the row for id, or a blank new one, through prepareModel, and returns an empty result
	// name.
	public String initData() throws Exception {
	
		prepareModel();

		return "";
	}
	

	
	// Builds the search from the task, report, date and audit-type parameters, defaults the sort
	// to id ascending, then runs one of two queries. JGWH mode calls findReportDate1 with no
	// department limit. Every other caller goes through findReportDate with the department ids
	// granted to this user for this report, plus a role flag and a status list derived from jrbs.
	// Errors are logged and the list page is still shown.
	public String list() throws Exception {
		try{
			User user = PFWSecurityUtils.getCurrentUser();
			if(user != null && StringUtils.isNotBlank(user.getId())){
				// When the session user has an id, it is replaced by the full record from
				// userService.
				user = userService.getById(user.getId());
			}
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			bo.setAuditStatus(auditType);
			bo.setUserId(user.getId());
			bo.setTableName("Treportdata54");
			bo.setColumnNumber(11);
			if(!page.isOrderBySetted()){
	    		page.setOrderBy("id");
	    		page.setOrder("asc");
			}
			// The summary list is loaded only in JGWH mode and for jgck viewers.
			if("JGWH".equals(JGWH)||"jgck".equals(jrbs)){
				hzList = entityService.findHzList(rwid);
			}
			if("JGWH".equals(JGWH)){
				page = entityService.findReportDate1(bo,majorCodeOrName,classCodeOrName,stuNumOrName,sexual);
			}else{
				List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				// Role flag mapping: sjck gives 2, bmsh 1, xxsh 3, jgck 4, admin 5, and an empty
				// or unknown jrbs gives 0. yiWei lists the statuses to search: bmsh with auditType
				// "2" gives "2,3,4,5", xxsh with auditType "4" gives "4,5", admin always gives
				// "0,1,2,3,4,5", and every other case leaves it empty.
				String bs = "0";
				String yiWei = "";
				if(StringUtils.isNotEmpty(jrbs)){
					if("sjck".equals(jrbs)){
						bs = "2";
						
					}else if("bmsh".equals(jrbs)){
						bs = "1";
						// A department auditor with no granted departments gets the list page
						// without a query. This early return skips the prompt handling below, so a
						// pending promptInfo stays in the session.
						if(deptIds.size()==0){
							return "success";
						}
						if("2".equals(auditType)){
							yiWei = "2,3,4,5";
						}
						
					}else if("xxsh".equals(jrbs)){
						bs = "3";
						if("4".equals(auditType)){
							yiWei = "4,5";
						}
					}else if("jgck".equals(jrbs)){
						bs = "4";
						
					}else if("admin".equals(jrbs)){
						yiWei = "0,1,2,3,4,5";
						bs = "5";
						
					}
					
				}
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				page = entityService.findReportDate(bo,majorCodeOrName,classCodeOrName,stuNumOrName,sexual,deptIds);
			}
			
			// 将session中的提示信息转到request中供页面显示
			String proStr = (String)Struts2Utils.getSession().getAttribute("promptInfo");
			if(StringUtils.isNotEmpty(proStr)){
				Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		}catch (Exception e) {
				Log.log().error("用户：" +
						PFWSecurityUtils.getCurrentUserName()+
						" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:"+" 在Treportdata54ction类list方法。异常为:"+ e.getMessage());
	        }
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return "success";
	}
	
	@Override
	protected void prepareModel() throws Exception {
	 
		if (!StringUtils.isEmpty(id) ){
			entity = entityService.getById(id);
			
		}else {
		
				entity = new Treportdata54();
			
			
		}
	}
	// Saves or submits one row. input() runs first as the guard, so a row with status 1, 2 or 4 is
	// never written and the user is sent back to the list.
	public String save() throws Exception {  
		// 正在检测的和检测通过的数据不能修改(同input)
		if ("reload".equals(input())) {
			return "reload";
		}

		// Session users without a department are reloaded, so that the department set on new rows
		// below is filled.
		User user = PFWSecurityUtils.getCurrentUser();   //获得当前用户信息
		if(user != null && (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId()))){
			user = userService.getById(user.getId());
		}
		// A positive number from isAudit gives submit status 4, and null or zero gives 1. A value
		// that is not a number throws out of save, because nothing here catches it.
		String shlxflag = this.tReportAuditService.isAudit(rwid,bbid);
		if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
			shlxflag = "4";
		} else {
			shlxflag = "1";
		}
		
		// btname "1" stores status 0; any other non-empty value stores the submit status computed
		// above; an empty btname leaves entity's status untouched.
		if(!StringUtils.isEmpty(btname)){
			if("1".equals(btname)){
				entity.setStatus(0);
		}else{
			entity.setStatus(Integer.parseInt(shlxflag));
		}
		}
		// The department is set only on insert, taken from the current user.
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
		// An empty btname also gets the submitted prompt.
		if("1".equals(btname)){
			
			Struts2Utils.setPromptInfo("保存成功!");
		}else{
			Struts2Utils.setPromptInfo("提交成功!");
		}
		return "reload";
	}
	
	
	// Submits the rows in checks in one service call, using the same 1-or-4 status choice as save.
	// If findDataList returns anything for the selection, the whole batch is refused, and the
	// first value picks the message: 1, 2 and 4 name a check stage, and anything else reports
	// incomplete data. Errors, including a flag that is not a number, are logged and prompted.
	public String commit() throws Exception {
		try{
			String shlxflag = this.tReportAuditService.isAudit(rwid,bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			if(checks != null && checks.size() > 0){
				List<String> dataList = entityService.findDataList(checks);
				if(dataList != null && dataList.size() > 0){
					if("1".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("待检测的数据不能提交。");
					}else if("2".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交。");
					}else if("4".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交。");
					}else{
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}
				entityService.submitData(shlxflag, checks);
			}
		}catch (Exception e) {
			Log.log().error("用户：" +
					PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:"+" 在Treportdata54Action类commit方法。异常为:"+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
        }
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";	
	}
	
    // Removes the task's rows for the current user's id, clearing the matching audit records
    // first. The count returned by the service chooses between the "all deleted" prompt and the
    // "nothing to delete" prompt.
    public String deleteAll() throws Exception{
        String quoteFlag="";
        try {
        User user = PFWSecurityUtils.getCurrentUser();
        this.tAuditRecordService.deleteAudits("Treportdata54",rwid,user.getId());
        int i = entityService.deleteAll(rwid,user.getId());
        if(i>0){
             quoteFlag = "全部删除成功！";
        }else{
            quoteFlag = "没有数据可删除。";
        }
        } catch (Exception e) {
             quoteFlag = "系统出错，请联系管理员。";
             Log.log().error("用户：" +
            		 		PFWSecurityUtils.getCurrentUserName()+
            		 		" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:"+" 在Treportdata54Action类deleteAll方法。异常为:"+ e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
        return "reload";
    }
	// Loads the audit records for the row id and shows the opinion page; if that fails, the page
	// still shows, with listShrz not set.
	public String seeInfo() throws Exception {	
		try {
			listShrz = tAuditRecordService.getList(id);
			
		} catch (Exception e) {
			Log.log().error("用户：" +
					PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:"+" 在Treportdata54Action类seeInfo方法。异常为:"+ e.getMessage());
        }
		return "shyj";															
	}
	
	// Calls getOrderById for the report and task, ignores its result, and reloads; failures are
	// only logged.
	public String orderById() {
		try{
			entityService.getOrderById(bbid, rwid);
		}catch (Exception e) {
			Log.log().error("用户：" +
					PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:"+" 在Treportdata54Action类orderById方法。异常为:"+ e.getMessage());
        }
		
		return "reload";																							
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
	
	// Checks value7 and value8 for duplicates within the task and answers as plain text: "NO" when
	// a matching row exists and "YES" when none does. With an id set, the four-argument query also
	// receives that id, for the edit case. On error only the stack trace is printed and nothing is
	// rendered.
	public void ifQc(){
		try{
			if(StringUtils.isEmpty(id)){
				List list = entityService.getList(value7, value8, rwid);
				
				if(list != null && list.size() > 0){
					Struts2Utils.renderText("NO");
				}else{
					Struts2Utils.renderText("YES");
				}
			}else{
				List list = entityService.getList(value7, value8, rwid,id);
				if(list != null && list.size() > 0){
					Struts2Utils.renderText("NO");
				}else{
					Struts2Utils.renderText("YES");
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	// Applies one audit decision to the comma-separated ids. Only rows at the caller's stage are
	// touched: bmsh takes status 1, xxsh takes status 2, and other roles take none. For example,
	// ids "a,b,c" with statuses 1, 2, 1 under bmsh give checks [a, c]. Those rows get the new
	// status and one audit record each, with chkflag "1" for bmsh and "0" for xxsh. "0" is
	// rendered even when nothing matched.
	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		List<String> listid = Arrays.asList(ids.split(","));
		// checks is replaced here, so any ids bound from the request are discarded; the lookups in
		// this loop sit outside the try, so their failures propagate to the caller.
		checks = new ArrayList<String>();
		for (String str : listid) {
			entity = entityService.getById(str);
			if("bmsh".equals(jrbs) && entity.getStatus() == 1){
				checks.add(str);
			}
			if("xxsh".equals(jrbs) && entity.getStatus() == 2){
				checks.add(str);
			}
		}
		try{
			if(checks != null && checks.size()>0){
				entityService.updateAuditStatus("treportdata54",status,checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata54");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					if("bmsh".equals(jrbs)){
						tAuditRecord.setChkflag("1");
					}else if("xxsh".equals(jrbs)){
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(remark);
					tAuditRecord.setStatus(status);
					 
					list.add(tAuditRecord);
				}
				// All records are saved in one batch after the status update; a failure in either
				// step renders the error text instead of "0".
				tAuditRecordService.batchSave(list);
				
			} 
			quoteFlag = "0";
		}catch (Exception e) {
			quoteFlag = "系统错误，请联系管理人员！";
			
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	
	// Pre-check for auditSave, using the same stage filter. Renders "0" when every selected id is
	// at the caller's stage and "1" otherwise. With ids "a,b" at statuses 1 and 2 under bmsh, one
	// of two matches, so the answer is "1". For roles other than bmsh and xxsh nothing matches, so
	// any non-empty selection gives "1".
	public void auditJy(){
		try{
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
				entity = entityService.getById(str);
				if("bmsh".equals(jrbs) && entity.getStatus() == 1){
					checks.add(str);
				}
				if("xxsh".equals(jrbs) && entity.getStatus() == 2){
					checks.add(str);
				}
			}
			if(checks.size() == listid.size()){
				Struts2Utils.renderText("0");
			}else{
				Struts2Utils.renderText("1");
			}
		}catch(Exception e){
			Log.log().error("用户：" +
					PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:"+" 在Treportdata54Action类auditJy方法。异常为:"+ e.getMessage());
        }
	}
	
	// Sets auditFlag to "gzz" for xxsh and "bm" for bmsh before showing the audit page; other
	// roles leave it unchanged.
	public String audit() throws Exception {
		if("xxsh".equals(jrbs)){
			auditFlag = "gzz";
		}else if("bmsh".equals(jrbs)){
			auditFlag = "bm";
		}
		return "audit";
	}
	
	//导入初始化页面
	public String initImportData() {
		return "initImp";
	}
	
	
	// Imports rows from the uploaded file through the service and shows the counts of accepted,
	// faulty and repeated lines. State 0 is set only in JGWH mode or for sjtb callers; other
	// callers keep the bo's default state. Errors are logged and send the user back to the import
	// page with a prompt.
	public String importData(){
		User user = PFWSecurityUtils.getCurrentUser();
		if(user != null && (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId()))){
			user = userService.getById(user.getId());
		}
		ImportDataBo bo = new ImportDataBo();
		try{
			
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			
			// This department id is replaced by bbid at the later setBbId call, so the report id
			// that reaches the service is bbid.
			bo.setBbId(user.getDepartment().getId());
			if(!StringUtils.isEmpty(JGWH)){
				bo.setState(0);
			}else if(!StringUtils.isEmpty(jrbs)&&"sjtb".equals(jrbs)){
				//状态为未提交
				bo.setState(0);
			}
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName("treportdata54");
			bo.setBbId(bbid);
			//获取导入错误的信息
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			
			if(dto.getErrList() != null && dto.getErrList().size()>0){
				//获取导入错误数据
				errList = dto.getErrList();
			}else{
				errList = null;
			}
			if(dto.getRepList() != null && dto.getRepList().size()>0){
				//获取重复数据
				repList = dto.getRepList(); 
			}else{
				repList = null;
			}
			// The back link keeps the mode that the caller came in with and uses tableName as
			// bound from the request; callers in other roles get no link.
			if(!StringUtils.isEmpty(JGWH)){
				backUrl = "table/treportdata54.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&JGWH="+JGWH;
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
				backUrl = "table/treportdata54.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&jrbs="+jrbs;
			}
			user = null;
		}catch (Exception e) {
			Log.log().error("用户：" +
					PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:"+" 在Treportdata54Action类importData方法。异常为:"+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "initImp";
        }
		return "impDataSuccess";
	}
	
	
	// Loads the summary list and the rows through findReportDate2, using the same student filters
	// as list but with no role or department limit; the default order is id ascending.
	public String zjck() {
		try{
			if(!page.isOrderBySetted()){
	    		page.setOrderBy("id");
	    		page.setOrder("asc");
			}
			hzList = entityService.findHzList(rwid);
			page = entityService.findReportDate2(page,bbid,rwid,addDate,majorCodeOrName,classCodeOrName,stuNumOrName,sexual);
			
		}catch (Exception e) {
			Log.log().error("用户：" +
					PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:"+" 在Treportdata54Action类zjck方法。异常为:"+ e.getMessage());
        }
		return ("zjck");  
	}
	
    public List<TStudent> getStuList() {
		return stuList;
	}
	public void setStuList(List<TStudent> stuList) {
		this.stuList = stuList;
	}
}
