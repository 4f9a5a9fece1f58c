/*
 * Struts2 create, read, update and delete action for Treportdata56 rows that belong to one task
 * (rwid) and one report (bbid). Request parameters reach the fields through the setters. Each
 * action method reads those fields, calls Treportdata56Service and the audit-record, permission
 * and user services, and then either names a FreeMarker result or writes plain text or JSON
 * straight to the response. The integer status on each row decides what may happen to it: input,
 * save, delete and commit refuse rows whose status is 1, 2 or 4, and the audit methods accept only
 * status 1 under "bmsh" or status 2 under "xxsh". Methods report their outcome through
 * Struts2Utils.setPromptInfo and usually return "reload", which redirects to the list. The list
 * copies the session attribute "promptInfo" into the request and then removes it.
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
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata56;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TScopeDefinitionService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata56Service;
import org.zalvavio.framework.datacollect.web.vo.ResponseData;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.AutoArrayList;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The "reload" redirect rebuilds bbid, rwid, JGWH, jrbs and page size from the getters, so after
 * any change the list reopens in the same task, report and entry context. Every other result name
 * renders a FreeMarker template.
 */
@Results({
@Result(name="reload", location="treportdata56.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),  
@Result(name="success", location="/datacollect/table/Treportdata56Action-list.ftl",type = "freemarker"),
@Result(name="shyj", location="/datacollect/table/bbcjsjtb-shyj.ftl",type = "freemarker"),
@Result(name="back", location="/datacollect/table/zjck/back.ftl",type = "freemarker"),
@Result(name="zjck", location="/datacollect/table/zjck/Treportdata56Action-list.ftl",type = "freemarker"),

@Result(name="initImp", location="/datacollect/treportdataImpData.ftl",type = "freemarker"),
@Result(name="impDataSuccess", location="/datacollect/imp_data_success.ftl",type = "freemarker"),
@Result(name="audit", location="/datacollect/bbcjsjsh-audit.ftl",type = "freemarker"),
@Result(name="input", location="/datacollect/table/Treportdata56Action-input.ftl",type = "freemarker")
})
public class Treportdata56Action extends CrudActionSupport<Treportdata56> {	
	
	private static final long serialVersionUID = 6736298419257051552L;
	
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	
	@Autowired
	private TAuditRecordService tAuditRecordService;
	
	@Autowired
	protected Treportdata56Service entityService;
	
	@Autowired
	protected TReportService reportService;
	
	@Autowired
	protected UserService userService;
	
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	
	@Autowired
	protected TTaskService taskService;
	
	@Autowired
	private TReportAuditService tReportAuditService;
	// Passed to the list search as the audit status. Under "bmsh" the value "2", and under "xxsh"
	// the value "4", also widen the status set searched.
	private String auditType;
	private String addDate;
	private String value1;
	private String value3;
	// The setter keeps this only when PFWSecurityUtils.isMaintenanceEntry accepts it and stores
	// null otherwise, so a rejected value behaves like a missing one in every isEmpty test.
	protected String JGWH;
	private String jrbs; //入口标识
	
	// Read by auditSave: status is written as the new status of each accepted row and into each
	// audit record, and remark is copied into each audit record.
	public String remark;
	public String status;
	
	private String auditFlag;
    // Uploaded file that importData hands to the service through ImportDataBo.
    private File   file;
    private String backUrl;
    // Import results copied from the ImportDateDto for the import-success page: error, accepted
    // and repeated counts with their detail lists.
    private Integer errCnt;
    private Integer rightCnt;
    private List<String> errList;
    private Integer repCnt;
    private List<String> repList;
    
    @Autowired
    protected TSchoolService tSchoolService;
    public TSchool tSchool;
    
    private String schoolId;
    private List<String> hzList;
    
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
	// Only "1" is special: it stores status 0. Any other non-empty value stores the status
	// computed from isAudit, and an empty value leaves the status untouched.
	private String btname;         //报表保存或提交POST过来的标识
	private String tableName;
	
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
		// Stores whatever checkEntry returns, so every later comparison with "admin", "bmsh",
		// "xxsh", "sjck", "jgck" or "sjtb" sees the checked value rather than the raw parameter.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the auditFlag
	 */
	public String getAuditFlag() {
		return auditFlag;
	}

	/**
	 * @param auditFlag the auditFlag to set
	 */
	public void setAuditFlag(String auditFlag) {
		this.auditFlag = auditFlag;
	}

	/**
	 * @return the addDate
	 */
	public String getAddDate() {
		return addDate;
	}

	/**
	 * @param addDate the addDate to set
	 */
	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}


	public String getJGWH() {
		return JGWH;
	}

	public void setJGWH(String jGWH) {
		// A value that isMaintenanceEntry rejects becomes null, which also drops it from the
		// reload redirect.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}

	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public String getValue3() {
		return value3;
	}

	public void setValue3(String value3) {
		this.value3 = value3;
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
	
	public void setMbbbid(String mbbbid){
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

	/**
	 * @return the shlxflag
	 */
	public String getShlxflag() {
		return shlxflag;
	}

	/**
	 * @param shlxflag the shlxflag to set
	 */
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
	
	// Deletes the ids in checks together with their audit records. Callers whose jrbs is "admin"
	// or whose JGWH is "JGWH" skip the status check.
	public String delete() {
		try {
            // A null or empty checks deletes nothing but still falls through to the "delete
            // succeeded" prompt.
            if (checks != null && checks.size() > 0) {
	    		if(StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs) ) {
	    			if(StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
	    				// Only the first returned status is examined. Statuses 1, 2 and 4 block
	    				// the whole batch with a prompt; any other value, for example "0", lets
	    				// the deletion go ahead.
	    				List<String> list = entityService.getTreportdataList(rwid,checks);
	            		if(list!=null && list.size()>0) {                                    
	            		if("1".equals(String.valueOf(list.get(0)))) {
	            			Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
						    return "reload";
	            		}else if("2".equals(String.valueOf(list.get(0)))) {
	            			Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
						    return "reload";
	            		}
	            		else if("4".equals(String.valueOf(list.get(0)))) {
	            			Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
						    return "reload";
	            		}
	            	}
	    		}
	    		}
	    		// Audit records are removed first, keyed by the lower-case table name, and the
	    		// data rows after them.
	    		tAuditRecordService.deleteByDataId("treportdata56", checks);
                entityService.delete(checks);
            }
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			// Failures are logged and prompted, and the method still redirects to the list.
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +
					" (IP:" + PFWSecurityUtils.getIpAddr() +
					") 查询报错: 在Treportdata56Action类delete方法。异常为:" +e.getMessage());		
		}
		return "reload";
	}
	
	

	// Has two modes chosen by cztype. When cztype is set, it is an AJAX update that sets each id's
	// status to cztype, optionally hands the row to user cjr, and answers with plain text and no
	// result. When cztype is empty, it fills users for the back page.
	public String back() {	
		try{
			if(!StringUtils.isEmpty(cztype)) {
				
				// ids must be a comma-separated id list; each id is loaded and updated on its own,
				// one after another.
				String[] strs = ids.split(",");
				for (String s : strs) {
					Treportdata56 t = entityService.getById(s);
					// A non-numeric cztype throws NumberFormatException here, and the catch block
					// answers with the error text.
					t.setStatus(Integer.parseInt(cztype));
					if(!StringUtils.isEmpty(cjr)) {
						// When cjr is given, the add user, update user and department all move to
						// that user, and the update date becomes today.
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				// "0" tells the caller the update succeeded; returning null means no result is
				// rendered.
				Struts2Utils.renderText("0");
				return null;

			} else {
				// Builds the selectable users from the user ids permitted on "treportdata56", one
				// getById lookup per id.
				List<String> list = tReportPermissionsService.getList("treportdata56");
				users = new ArrayList<User>();
				for(int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +
					" (IP:" + PFWSecurityUtils.getIpAddr() +
					") 查询报错: 在Treportdata56Action类back方法。异常为:" +e.getMessage());		
			// Only the AJAX mode answers with error text; the page mode still renders "back" with
			// whatever users holds.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	
	
	// Answers with JSON. The flag is true with an empty message when the task has no rows yet.
	// Otherwise the flag is false, with a message naming the user who added the first row returned
	// and that user's login name.
	public String checkAddOrCopy() throws Exception{
		Boolean quoteFlag=true;
		String msg = "";
		try {
			List<Treportdata56> list = entityService.getList(rwid);
			if(list != null && list.size()>0){
				Treportdata56 data=list.get(0);
				// A row without an add user throws here, and the catch block turns that into the
				// generic error message with a false flag.
				String loginName=data.getAddUser().getLoginName();
				String name = data.getAddUser().getName();
				quoteFlag=false;
				msg = String.format("该采集表已被%s采集, 账号: %s", name, loginName);
			}
		} catch (Exception e) {
			e.printStackTrace();
			quoteFlag = false;
			msg = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +
					" (IP:" + PFWSecurityUtils.getIpAddr() +
					") 查询报错: 在Treportdata56Action类checkAddOrCopy方法。异常为:" +e.getMessage());		
		}
		Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg, null));
		return null;
	}
	
	public void setBtname(String btname){
		this.btname = btname;
	}
	
	
	// Because && binds tighter than ||, the test is (JGWH equals "JGWH") OR (id is empty) OR
	// (status is 0, 3 or 5). When id is empty, short-circuiting means entity.getStatus() is never
	// read. Statuses 1, 2 and 4 get a prompt before the reload; any other status, for example 6,
	// reloads without one.
	public String input() throws Exception {
		//只有待上报可以进
		 if (!StringUtils.isEmpty(JGWH) && "JGWH".equals(JGWH) || StringUtils.isEmpty(id) || entity.getStatus() == 0 
				 ||entity.getStatus() == 3 || entity.getStatus() == 5  )  {
			return INPUT;
		} else {
			if(entity.getStatus() == 1) {
				Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
			}else if(entity.getStatus() == 2) {
				Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
			}else if(entity.getStatus() == 4) {
				Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
			}
			return "reload";
		}
	}
	
	// Loads or creates entity through prepareModel and returns an empty result name.
	public String initData () throws Exception {
	    prepareModel();
	    return "";
	}
	
	@Override
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			if (user != null && StringUtils.isNotBlank(user.getId())) {
				 user = userService.getById(user.getId());
			}
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			bo.setAuditStatus(auditType);
			// A missing current user throws here; the exception is logged and the page is returned
			// unsearched.
			bo.setUserId(user.getId());
			bo.setTableName("Treportdata56");
			bo.setColumnNumber(13);
			
			// Default ordering by id ascending applies only when the request chose no ordering.
			if( !page.isOrderBySetted() ) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			
			// The extra list hzList is loaded only for the JGWH entry or the "jgck" entry.
			if("JGWH".equals(JGWH) || "jgck".equals(jrbs) ) {
				this.hzList = entityService.findHzList(rwid);
			}
			if("JGWH".equals(this.JGWH)) {
				page = entityService.findReportDate1(bo);
			}else {
				List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				String bs = "0";
				String yiWei = "";
				// jrbs maps to flag bs as follows: "sjck" gives 2, "bmsh" gives 1, "xxsh" gives 3,
				// "jgck" gives 4, "admin" gives 5, and anything else, or nothing, gives 0. The
				// status list yiWei is "2,3,4,5" for "bmsh" with auditType "2", "4,5" for "xxsh"
				// with auditType "4", and always "0,1,2,3,4,5" for "admin".
				if(StringUtils.isNotEmpty(jrbs)) {
					if("sjck".equals(jrbs)) {
						bs = "2";	
					}else if("bmsh".equals(jrbs)) {
						bs = "1";
						// A "bmsh" user with no permitted departments returns before searching.
						// This return is inside the try block, so it also skips the promptInfo
						// removal at the end of the method.
						if(deptIds.isEmpty()) {
							return SUCCESS;
						}
						if("2".equals(auditType)) {
							yiWei = "2,3,4,5";
						}
					}else if("xxsh".equals(jrbs)) {
						bs = "3";
						if("4".equals(auditType)) {
							yiWei = "4,5";
						}
					}else if("jgck".equals(jrbs)) {
						bs = "4";
					}else if("admin".equals(jrbs)) {
						yiWei = "0,1,2,3,4,5";
						bs = "5";
					}
				}
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				page = entityService.findReportDate(bo, deptIds);
				}
				// Copies the pending prompt into the request for the template; the removal after
				// the try block makes each prompt show only once.
				String proStr = (String) Struts2Utils.getSession().getAttribute("promptInfo");
				if(StringUtils.isNotEmpty(proStr)) {
					Struts2Utils.getRequest().setAttribute("promptInfo",  Struts2Utils.getSession().getAttribute("promptInfo"));
				}
			} catch (Exception e) {
				Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +
						" (IP:" + PFWSecurityUtils.getIpAddr() +
						") 查询报错: 在Treportdata56Action类list方法。异常为:" +e.getMessage());		
			}
			Struts2Utils.getSession().removeAttribute("promptInfo");
			return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata56();
		}
	}

	@Override
	public String save() throws Exception {
		
		// 正在检测的和检测通过的数据不能修改(同input)
		if ("reload".equals(input())) {
			return "reload";
		}
		User user = PFWSecurityUtils.getCurrentUser();
		
		// Reloads the user from the service when the session copy has no department, because new
		// rows take their department from it.
		if (user != null && (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId()))) {
			 user = userService.getById(user.getId());
		}
		// The isAudit result picks the submit status: any positive number gives "4", and null or a
		// value of 0 or less gives "1". For example "2" gives 4. A non-numeric value throws out of
		// save uncaught.
		String shlxflag = tReportAuditService.isAudit(rwid,bbid);
		if(shlxflag !=null && Integer.parseInt(shlxflag)>0 ) {
			shlxflag = "4";
		}else {
			shlxflag = "1";
		}
		if(!StringUtils.isEmpty(btname)){
			if("1".equals(btname)){
				entity.setStatus(0);
			} else {
				entity.setStatus(Integer.parseInt(shlxflag));
			}
		}
		// Only new rows get the department, so an edit keeps the original department.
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
		// Any btname other than "1", including an empty one, shows the "submitted" prompt.
		if("1".equals(btname)){
			Struts2Utils.setPromptInfo("保存成功!");
		}else{
			Struts2Utils.setPromptInfo("提交成功!");
		}
		return "reload";
	}
	
	
	
	// Submits the rows in checks with the status derived from isAudit. The submission runs only
	// when findDataList returns nothing for them.
	public String commit() throws Exception {
		try {
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			// Same mapping as in save: a positive isAudit result gives "4", and anything else
			// gives "1".
			if(shlxflag !=null && Integer.parseInt(shlxflag)>0 ) {
				shlxflag = "4";
			}else {
				shlxflag = "1";
			}
            // With no checks nothing is submitted, but the success prompt is still shown.
            if (checks != null && checks.size() > 0) {
            	// Any non-empty result blocks the batch. Its first element picks the message: 1, 2
            	// and 4 have their own messages, and every other value gives "data incomplete,
            	// cannot submit".
            	List<String> dataList = entityService.findDataList(checks);
            	if(dataList!=null && dataList.size()>0) {                                    
            		if("1".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交。");
						return "reload";
            		}else if("2".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交。");
						return "reload";
            		}
            		else if("4".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交。");
						return "reload";
            		}
            		else {
            			Struts2Utils.setPromptInfo("数据不完整，不可提交!");
            			return "reload";
            		}
            	}
				entityService.submitData(shlxflag,checks);
            }       
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +
					" (IP:" + PFWSecurityUtils.getIpAddr() +
					") 查询报错: 在Treportdata56Action类commit方法。异常为:" +e.getMessage());		
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		Struts2Utils.setPromptInfo("提交成功");
	    return "reload";
	}
	
	// Removes the current user's audit records and rows for task rwid. The count returned by the
	// service chooses between the "all deleted" and "nothing to delete" prompts.
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try{
			// Without a logged-in user this throws, and the catch block shows the generic error
			// prompt.
			User user = PFWSecurityUtils.getCurrentUser();
			tAuditRecordService.deleteAudits("Treportdata56", rwid, user.getId());
			int i = entityService.deleteAll(rwid,user.getId());
			if(i>0){
				quoteFlag = "全部删除成功！";
			}else{
				quoteFlag = "没有数据可删除。";
			}
	    }catch(Exception e){
	    	quoteFlag = "系统出错，请联系管理员。";
	    	Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +
		    				" (IP:" + PFWSecurityUtils.getIpAddr() +
		    				") 查询报错: 在Treportdata56Action类deleteAll方法。异常为:" +e.getMessage());	
	    }
	    Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	
	// Loads the audit history of row id into listShrz for the opinion page; on failure the page
	// still renders with listShrz unchanged.
	public String seeInfo() throws Exception{
	    try{
	    	listShrz = tAuditRecordService.getList(id);
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +
					" (IP:" + PFWSecurityUtils.getIpAddr() +
					") 查询报错: 在Treportdata56Action类seeInfo方法。异常为:" +e.getMessage());	
		
		 }
		
	  return "shyj";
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

	// Duplicate check for AJAX: it writes "NO" when rows matching value1, value3 and rwid exist.
	// When editing, it excludes the row's own id through the four-argument getList. When nothing
	// matches, the response body stays empty.
	public void ifQc() {
		if(StringUtils.isEmpty(id)) {
			List list = entityService.getList(value1, value3,rwid);
			if(list != null && list.size()>0) {
				Struts2Utils.renderText("NO");
			}
		}else {
			List list = entityService.getList(value1, value3,rwid,id);
			if(list != null && list.size()>0) {
				Struts2Utils.renderText("NO");
			}
		}
	}
	
	// Comma-separated row ids read by back, auditSave and auditJy.
	public String shlxflag;
	public String tblxflag;
	public String ids;
	public List<User> users;
	public String bstarts;
	// User id that back assigns the rows to.
	public String cjr;
	// Target status for back; when non-empty it also switches back into its AJAX mode.
	public String cztype;
	
	
	// Applies audit status to the ids whose current status fits the audit stage, then writes one
	// audit record per accepted id. It answers "0" as text on success, even when no id qualified.
	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// ids must be non-null; the split runs outside the try block, so a failure here propagates
		// to the caller.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		// The stage filter keeps ids whose status is 1 under "bmsh" and ids whose status is 2
		// under "xxsh". For example, ids "a,b" where a is 1 and b is 2 under "bmsh" gives checks =
		// [a]; b is skipped silently.
		for (String str : listid) {
			// Each lookup overwrites entity, so after the loop it holds the row for the last id.
			this.entity = entityService.getById(str);
			if("bmsh".equals(jrbs) && entity.getStatus()==1) {
				checks.add(str);
			}

			if("xxsh".equals(jrbs) && entity.getStatus()==2) {
				checks.add(str);
			}
		}
		
		try {
			if(checks != null && checks.size()>0){
				entityService.updateAuditStatus("treportdata56",status, checks);
			
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata56");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// chkflag marks the stage: "1" for "bmsh" and "0" for "xxsh". Any other jrbs
					// would leave it unset, but the filter above admits no ids in that case.
					if("bmsh".equals(jrbs)) {
						tAuditRecord.setChkflag("1");
					}else if("xxsh".equals(jrbs)) {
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
		   quoteFlag = "系统错误，请联系管理人员！";
	    }

		Struts2Utils.renderText(quoteFlag);
	  	return "reload";
	}
	
	// Pre-check before auditing. It writes "0" when every id passes the same stage filter as
	// auditSave and "1" when any id fails. For example, "a,b" with b at the wrong status gives
	// "1". Errors are logged and nothing is written.
	public void auditJy() {
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
				this.entity = entityService.getById(str);
				if("bmsh".equals(jrbs) && entity.getStatus()==1) {
					checks.add(str);
				}

				if("xxsh".equals(jrbs) && entity.getStatus()==2) {
					checks.add(str);
				}
			}
			
			// Counts against the split list, so a repeated id counts once for each time it
			// appears.
			if(checks.size()==listid.size()) {
				Struts2Utils.renderText("0");
			}else {
				Struts2Utils.renderText("1");
			}
		    
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +
					" (IP:" + PFWSecurityUtils.getIpAddr() +
					") 查询报错: 在Treportdata56Action类auditJy方法。异常为:" +e.getMessage());	
		}
		
	}
	
	// Chooses the audit form variant: "gzz" for "xxsh", "bm" for "bmsh". Other jrbs values leave
	// auditFlag as it was bound.
	public String audit() throws Exception {
		
		if("xxsh".equals(jrbs)) {
			auditFlag = "gzz";
		}else if("bmsh".equals(jrbs)) {
			auditFlag = "bm";
		}
		return "audit";
	}
	public String initImportData() {
		return "initImp";
	}
	
	
	
	/**
	 * 表格数据导入
	 * @return
	 */
	public String importData() {
		User user = PFWSecurityUtils.getCurrentUser();
		if (user != null && (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId()))) {
			 user = userService.getById(user.getId());
		}
		ImportDataBo bo = new ImportDataBo();
	    try {
	            bo.setFile(file);
	            bo.setRwId(rwid);
	            bo.setAddUserId(user.getId());
	            bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
	            bo.setBbId(user.getDepartment().getId());
	            // State 0 is set only for the JGWH entry or the "sjtb" entry; otherwise it keeps
	            // ImportDataBo's own default.
	            if(!StringUtils.isEmpty(JGWH)){
	            	bo.setState(0);
				} else if(!StringUtils.isEmpty(jrbs)&&"sjtb".equals(jrbs)){
					bo.setState(0);
				}
	            bo.setBmid(user.getDepartment().getId());
	            bo.setTableName("treportdata56");
	            // This call replaces the department id assigned to bbId above, so importDate
	            // receives the request's bbid.
	            bo.setBbId(bbid);
	            ImportDateDto dto = entityService.importDate(bo);
	            errCnt = dto.getErrCnt();
	            rightCnt = dto.getRightCnt();
	            repCnt =dto.getRepCnt();
	            // Empty lists become null so the success page can test for their presence.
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
	            // backUrl is built only for the JGWH entry or the "sjtb" entry; otherwise it keeps
	            // its bound value.
	            if(!StringUtils.isEmpty(JGWH)){
	            	backUrl="table/treportdata56.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&JGWH="+JGWH;
	            }else if(!StringUtils.isEmpty(jrbs)&&"sjtb".equals(jrbs)){
					backUrl="table/treportdata56.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&jrbs="+jrbs;
				}
	            user = null;
	    } catch (Exception e) {
		   Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +
					" (IP:" + PFWSecurityUtils.getIpAddr() +
					") 查询报错: 在Treportdata56Action类importData方法。异常为:" +e.getMessage());
		   Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		   // On failure the upload form is shown again with the error prompt.
		   return "initImp";
	    } 
		return "impDataSuccess";
	}
	
	// Read-only listing for the "zjck" page. It searches by page, bbid, rwid and addDate without
	// any user or department filter, loads hzList, and renders "zjck" even after an error.
	public String zjck() {
		try {
			if( !page.isOrderBySetted() ) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			this.hzList = entityService.findHzList(rwid);
			page = entityService.findReportDate2(page,bbid,rwid,addDate);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +
					" (IP:" + PFWSecurityUtils.getIpAddr() +
					") 查询报错: 在Treportdata56Action类zjck方法。异常为:" +e.getMessage());
		}
		return "zjck";
	}
}
