/*
 * Handles the web requests for Treportdata15 report rows: listing, editing, deleting, submitting,
 * two-level auditing, reverting and importing from a file. Struts binds request parameters such as
 * rwid, bbid, JGWH, jrbs, checks and ids into fields, and each method reads them and calls
 * Treportdata15Service together with the audit, permission and user services. Each method returns
 * a result name mapped in @Results, and most changes end in "reload", which redirects back to the
 * list. A record's integer status controls what may happen to it: 1, 2 and 4 block editing,
 * deleting and submitting, and auditing only acts on records in status 1 or 2. Messages go through
 * Struts2Utils.setPromptInfo, and list moves the session "promptInfo" into the request once.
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
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.domain.table.Treportdata15;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TMajorService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata15Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

@SuppressWarnings("unused")
@Results({
	// The redirect carries bbid, rwid, JGWH, jrbs and page size back to treportdata15.action, so
	// the list reopens with the same task, report, entry mode and page size after a change.
	@Result(name = "reload", location = "treportdata15.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
	@Result(name= "success", location = "/datacollect/table/Treportdata15Action-list.ftl", type = "freemarker"),
	@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata15Action-list.ftl", type = "freemarker"),
	@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
	@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
	@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
	@Result(name = "input", location = "/datacollect/table/Treportdata15Action-input.ftl", type = "freemarker"),
	@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
	@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker")
})
public class Treportdata15Action extends CrudActionSupport<Treportdata15> {

	private static final long serialVersionUID = 5681121271228583000L;

	
	@Autowired
	private TAuditRecordService tAuditRecordService;
	
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	
	@Autowired
	private TReportAuditService tReportAuditService;
	
	// Main data service; nearly every action reads or writes Treportdata15 rows through it.
	@Autowired
	protected Treportdata15Service entityService; // 核心对象

	@Autowired
	protected UserService userService; // 用户服务

	@Autowired
	protected TMajorService majorService; // 专业服务
	
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	

	// Date filter passed on to the list queries in list and zjck.
	private String addDate;
	
	// Filled from findHzList(rwid) by zjck, and by list in the JGWH or "jgck" modes.
	private List<String> hzList;// ID集合

	private List<TMajor> majorList;// 专业集合

	// Set by audit to "gzz" for "xxsh" and "bm" for "bmsh"; any other jrbs leaves it as bound.
	private String auditFlag;
	
	// The setter keeps a value only if PFWSecurityUtils.isMaintenanceEntry accepts it, otherwise
	// it stores null. The exact value "JGWH" switches list to findReportDate1 and skips the status
	// checks in input and delete.
	protected String JGWH;
	
	// The setter passes the value through PFWSecurityUtils.checkEntry. The values tested here are
	// admin, sjck, bmsh, xxsh, jgck and sjtb.
	private String jrbs;// 区分教师端
	
	// Copied into every audit record that auditSave creates.
	public String remark;
	
	// The new status that auditSave writes, both to the selected rows and to their audit records.
	public String status;

	private File file;

	private String backUrl;

	// errCnt, rightCnt, errList, repCnt and repList are copied from the ImportDateDto by
	// importData for the import result page.
	private Integer errCnt;

	private Integer rightCnt;

	private List<String> errList;

	private Integer repCnt;

	private List<String> repList;
	
	// Passed with rwid and id to getDataList in ifQc.
	private String value2;
	
	private String auditType;	//报表查询领导查看状态
	
	public String rwid;// 任务ID（传递参数）

	public String bbid;// 报表ID（传递参数）
	
	private String btname;
	
	private String tableName;
	
	public List<TAuditRecord> listShrz;//审核日志
	
	private String jsgs;
	
	// Comma-separated record ids read by back, auditSave and auditJy.
	public String ids;
	
	// Filled by back with one User for each id returned by
	// tReportPermissionsService.getList("treportdata15").
	public List<User> users;
	
	public String bstarts;
	
	// User id. When set during an unlock, that user becomes the add user and update user, and the
	// row takes that user's department.
	public String cjr;
	
	// When non-empty, back switches to unlock mode and sets each row's status to
	// Integer.parseInt(cztype).
	public String cztype;
	 
	
	public String delete(){
		try{
    		if (checks != null && checks.size() > 0) {
    			// Outside admin entry and JGWH maintenance, the first value from
    			// getTreportdataList(checks) decides. Statuses 1, 2 and 4 stop the whole delete
    			// with a message. For example, ["2", ...] reloads without removing anything.
    			if((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) && (StringUtils.isEmpty(JGWH) ||  !"JGWH".equals(JGWH))){
    				List<String> list =entityService.getTreportdataList(checks);
        			if(list!=null && list.size()>0){
        				if("1".equals(String.valueOf(list.get(0)))){
                			Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
                			return "reload";
                		}else if("2".equals(String.valueOf(list.get(0)))){
                			Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
                			return "reload";
                		}else if ("4".equals(String.valueOf(list.get(0)))) {
                			Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
                			return "reload";
                		}
        			}
    			}
    			// Audit records for the ids are removed first, then the data rows.
    			tAuditRecordService.deleteByDataId("treportdata15",checks);
    			entityService.delete(checks);
    		}
    		// The success prompt is also set when checks is null or empty and nothing was deleted.
    		Struts2Utils.setPromptInfo("删除成功");
    		}catch (Exception e) {
    			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
    			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
    	           		 + PFWSecurityUtils.getIpAddr()
    	           		 + ") 查询报错: 在Treportdata15Action类delete方法。异常为:"+e.getMessage());
    			
    		} 
		return "reload";
	}
	
	
	/**
	 * 数据打回
	 * @return
	 */
	@SuppressWarnings("static-access")
	public String back(){
		try{
			// Unlock mode. With ids "a,b" and cztype "0", both rows get status 0. The plain-text
			// "0" answers the ajax caller, and returning null skips any view.
			if(!StringUtils.isEmpty(cztype)){//解锁
				String [] strs = ids.split(",");
				for(String s : strs){
					Treportdata15 t = entityService.getById(s);
					t.setStatus(Integer.parseInt(cztype));
					// Each getById(cjr) call fetches the user again; add user, department and
					// update user all come from it.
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
				// Without cztype, this only prepares the user list for the back.ftl page.
				List<String> list = tReportPermissionsService.getList("treportdata15");
				users = new ArrayList<User>();
				for(int i=0;i<list.size();i++){
					users.add(userService.getById(list.get(i)));
				}
			}
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
	           		 + PFWSecurityUtils.getIpAddr()
	           		 + ") 查询报错: 在Treportdata15Action类back方法。异常为:"+e.getMessage());
			// Only unlock mode answers an error with text; otherwise the error falls through to
			// the "back" page.
			if(!StringUtils.isEmpty(cztype)){
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	
	// Ajax check: writes "NO" if getDataList(value2, rwid, id) returns any row, and writes nothing
	// when it is empty or throws.
	public void ifQc(){
		try{
			List list = entityService.getDataList(value2,rwid,id);
			if(list!= null && list.size()>0){
				Struts2Utils.renderText("NO");
			}
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
	           		 + PFWSecurityUtils.getIpAddr()
	           		 + ") 查询报错: 在Treportdata15Action类ifQc方法。异常为:"+e.getMessage());
		}
	}

	
	
	public String input() {
		// Applies only to existing rows (id present) outside JGWH maintenance. New rows and
		// maintenance edits are never blocked here.
		if((StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) && !StringUtils.isEmpty(id)){
			if(entity.getStatus() == 1){
				Struts2Utils.setPromptInfo("正在检测的数据不能修改!");
				
				return "reload";
			}else if(entity.getStatus() == 2){
				Struts2Utils.setPromptInfo("部门检测通过数据不能修改!");
				
				return "reload";
			}else if(entity.getStatus() == 4){
				Struts2Utils.setPromptInfo("学校检测通过数据不能修改!");
				
				return "reload";
			}
		}
		// Loaded whenever the form is shown, because the form's major choices come from it.
		majorList = majorService.findMajor();
		return "input";
	}

	// Reloads entity from id, or creates a blank one, and returns an empty result name.
	public String initData() {
		prepareModel();
		return "";
	}

	public String list() {
		try{
			User user = PFWSecurityUtils.getCurrentUser();
			// Gathers task, report, date, audit filter, current user and table into one search
			// object for the service.
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			bo.setAuditStatus(auditType);
			bo.setUserId(user.getId());
			bo.setTableName("Treportdata15");
			bo.setColumnNumber(16);
			// Sorts by id ascending when the request gave no order.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			if ("JGWH".equals(JGWH) || "jgck".equals(jrbs)) {
				hzList = this.entityService.findHzList(rwid);
			}
			
			// Maintenance mode queries findReportDate1 without the flag, status or department
			// filters set below.
			if ("JGWH".equals(JGWH)) {
				page = this.entityService.findReportDate1(bo);
			} else {
				/*当有jrbs（进入标识）参数的时候，如果有JGWH就是机构外核，JGWH为空的时候
				 * 就是教师填报和各种岗位权限看。
				 * 当没有jrbs参数就进入到老师的任务管理界面，进去后只能查看数据。
				 */
				String bs = "0";
				String yiWei = "";
				List<String> listDepid = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),bbid);
				// jrbs picks the flag and status list: sjck gives "2"; bmsh gives "1", plus
				// "2,3,4,5" when auditType is "2"; xxsh gives "3", plus "4,5" when auditType is
				// "4"; jgck gives "5"; admin gives "5" with "0,1,2,3,4,5". With no jrbs the flag
				// stays "0" and the status list stays empty.
				if(StringUtils.isNotEmpty(jrbs)){
					// jrbs takes priority, so JGWH is cleared for the rest of this request.
					JGWH = null;
					if("sjck".equals(jrbs)){
						bs = "2";
						
					}else if("bmsh".equals(jrbs)){
						bs = "1";
						// A department reviewer with no departments for this report gets the page
						// without running a query.
						if (listDepid.isEmpty()) {
							return "success";
						}
						if("2".equals(auditType)){
							yiWei ="2,3,4,5";
						}
						
					}else if("xxsh".equals(jrbs)){
						bs = "3";
						if("4".equals(auditType)){			//学校打回选择的
							yiWei = "4,5";
						}
						
					}else if("jgck".equals(jrbs)){
						bs = "5";
						
					}else if("admin".equals(jrbs)){
						yiWei = "0,1,2,3,4,5";
						bs = "5";
					}
				}
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				bo.setDepIdList(listDepid);
				page = this.entityService.findReportDate(bo);
			}
			// Moves the message left by the previous action into the request so the list template
			// can show it.
			String proStr = (String)Struts2Utils.getSession().getAttribute("promptInfo");
			if(StringUtils.isNotEmpty(proStr)){
				Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
	           		 + PFWSecurityUtils.getIpAddr()
	           		 + ") 查询报错: 在Treportdata15Action类list方法。异常为:"+e.getMessage());
		}
		// Runs after errors too, so a message is shown only once.
		Struts2Utils.getSession().removeAttribute("promptInfo");
		// 跳转页面列表页面
		return "success";
	}

	protected void prepareModel() {
		// 如果存在编号，则从数据库获取对象，否则创建一个新对象
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata15();
		}
	}
	
	public String save(){
		try{
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// A positive isAudit result means a submitted row goes to status 4, otherwise to 1.
			// For example, "3" gives 4, and null or "0" gives 1.
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			if(shlxflag != null && Integer.parseInt(shlxflag) >0){
				shlxflag = "4";
			}else{
				shlxflag = "1";
			}
			
			// btname "1" saves a draft with status 0, any other non-empty value submits, and an
			// empty btname leaves the status unchanged.
			if (!StringUtils.isEmpty(btname)) {
				if ("1".equals(btname)) {
					entity.setStatus(0);
				}else{
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			// The session user may lack a department, so the user is loaded again from
			// userService.
			if(user.getDepartment() == null){
				user = userService.getById(user.getId());
			}
			// The department is only stamped on creation; updates keep the original department.
			if(StringUtils.isEmpty(id)){
				entity.setDepartment(user.getDepartment());
			}
			
			if(!StringUtils.isEmpty(id)){
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
				
			}else{
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}
			// Any btname other than "1", including an empty one, reports "提交成功".
			if ("1".equals(btname)) {
				Struts2Utils.setPromptInfo("保存成功!");
			}else{
				Struts2Utils.setPromptInfo("提交成功!");
			}
			
		}catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
	           		 + PFWSecurityUtils.getIpAddr()
	           		 + ") 查询报错: 在Treportdata15Action类save方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	
	public String commit(){
		try{
			// Same target status rule as save: 4 when isAudit is positive, otherwise 1.
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			if(shlxflag != null && Integer.parseInt(shlxflag) >0){
				shlxflag = "4";
			}else{
				shlxflag = "1";
			}
			
    		if (checks != null && checks.size() > 0) {
    			// Any row returned by findDataList(checks) blocks the whole batch. Its first value
    			// picks the message: 1, 2 and 4 have their own messages, and anything else is
    			// reported as incomplete data.
    			List<String> dataList = entityService.findDataList(checks);
    			if(dataList!= null && dataList.size()>0){
    				if("1".equals(String.valueOf(dataList.get(0)))){
        				Struts2Utils.setPromptInfo("待检测的数据不能提交!");
        			}else if("2".equals(String.valueOf(dataList.get(0)))){
        				Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
        			}else if ("4".equals(String.valueOf(dataList.get(0)))) {
        				Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
        			}else{
        				Struts2Utils.setPromptInfo("数据不完整，不可提交!");
        			}
        			return "reload";
    			}
    			// Passes the computed status and the ids to submitData.
    			entityService.submitData(shlxflag,checks);
    			
    		}
    		}catch (Exception e) {
    			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
    	           		 + PFWSecurityUtils.getIpAddr()
    	           		 + ") 查询报错: 在Treportdata15Action类commit方法。异常为:"+e.getMessage());
    			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
    			return "reload";
    		} 
			// Also reached when checks is empty, so a submission that did nothing still reports
			// success.
			Struts2Utils.setPromptInfo("提交成功");
			return "reload";
	}

	// Removes all of the current user's audit records and rows for task rwid; the prompt reports
	// whether deleteAll counted any rows.
	public String deleteAll() {
		String quoteFlag = null;
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			
			/**全部删除   审批记录也删除**/
			this.tAuditRecordService.deleteAudits("Treportdata15", rwid,user.getId());
			int i = this.entityService.deleteAll(rwid,user.getId());
			if (i > 0) {
				quoteFlag = "全部删除成功！";
			} else {
				quoteFlag = "没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
	           		 + PFWSecurityUtils.getIpAddr()
	           		 + ") 查询报错: 在Treportdata15Action类deleteAll方法。异常为:"+e.getMessage());
			
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";

	}
	
	public String seeInfo(){
		try{
			// Audit log entries for the single record id, shown on the shyj page.
			listShrz=tAuditRecordService.getList(id);
		}catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
	           		 + PFWSecurityUtils.getIpAddr()
	           		 + ") 查询报错: 在Treportdata15Action类seeInfo方法。异常为:"+e.getMessage());
		}
		return "shyj";
	}
	
	
	public String auditSave(){
		User user = PFWSecurityUtils.getCurrentUser();
    	String quoteFlag = "";
    	// Keeps only ids that the current level may audit: status 1 for "bmsh" and status 2 for
    	// "xxsh". With ids "a,b", a=1 and b=2 under bmsh, checks becomes [a]. Other ids are
    	// dropped silently.
    	List<String> listid = Arrays.asList(ids.split(","));
    	checks = new ArrayList<String>();
    	for(String str:listid){
    	 entity = entityService.getById(str);
    	 if("bmsh".equals(jrbs) && entity.getStatus() == 1){
    		 checks.add(str);
    	 }
    	 if ("xxsh".equals(jrbs) && entity.getStatus() == 2)
    	 {
    		 checks.add(str);
    	 }
    	 
    	}	
		try{
			if (checks != null && checks.size() > 0) {
				// Updates the statuses first, then builds one audit record per id with a fresh
				// GetId id, chkflag "1" for bmsh or "0" for xxsh, plus remark and status.
				entityService.updateAuditStatus("treportdata15", status, checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for(String reportId : checks){
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata15");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					if ("bmsh".equals(jrbs)) {
						tAuditRecord.setChkflag("1");
						
					}else if ("xxsh".equals(jrbs)) {
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(this.remark);
					tAuditRecord.setStatus(status);
					list.add(tAuditRecord);
				}
				tAuditRecordService.batchSave(list);
			}
			// "0" is returned even when no id qualified and nothing changed.
			quoteFlag = "0";
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
	           		 + PFWSecurityUtils.getIpAddr()
	           		 + ") 查询报错: 在Treportdata15Action类auditSave方法。异常为:"+e.getMessage());
			quoteFlag = "系统出错，请联系管理员。";
		}
		
		// The ajax caller reads this text: "0" or the error message.
		Struts2Utils.renderText(quoteFlag);
	    return "reload";
		
	}
	
	
	// Pre-check for auditSave using the same status filter. It writes "0" only when every id
	// qualifies. For example, 2 of 3 ids qualifying gives "1".
	public void auditJy(){
		try{
			List<String> listid = Arrays.asList(ids.split(","));
	    	checks = new ArrayList<String>();
	    	for(String str:listid){
	    	 entity = entityService.getById(str);
	    	 if("bmsh".equals(jrbs) && entity.getStatus() == 1){
	    		 checks.add(str);
	    	 }
	    	 if ("xxsh".equals(jrbs) && entity.getStatus() == 2)
	    	 {
	    		 checks.add(str);
	    	 }
	    	}	
	    	if(checks.size() == listid.size()){
	    		Struts2Utils.renderText("0");
	    	}else{
	    		Struts2Utils.renderText("1");
	    	}
		}catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
	           		 + PFWSecurityUtils.getIpAddr()
	           		 + ") 查询报错: 在Treportdata15Action类auditJy方法。异常为:"+e.getMessage());
		}
	}
	
	public String audit() throws Exception {
		
		// Tells the audit page which level is auditing.
		if ("xxsh".equals(jrbs)) {
			this.auditFlag = "gzz";
		}else if("bmsh".equals(jrbs)){
			this.auditFlag = "bm";
		}
		return "audit";
	}
	
	public String initImportData(){
    	// Shows the import upload form.
    	return "initImp";
	}
	
	//导入数据
	public String importData(){
    	User user = PFWSecurityUtils.getCurrentUser();
    	ImportDataBo bo = new ImportDataBo();
    	try{
    		bo.setFile(file);
        	bo.setRwId(rwid);
        	bo.setAddUserId(user.getId());
        	bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
        	// State 0 is set only for maintenance entry or the "sjtb" entry; otherwise this code
        	// leaves the state unset.
        	if(!StringUtils.isEmpty(JGWH)){
        		bo.setState(0);
        	}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
        		bo.setState(0);
        	}
        	// The department id comes from the user, reloaded from userService when the session
        	// copy has no department.
        	if(user.getDepartment() == null){
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			}else{
				bo.setBmid(user.getDepartment().getId());
			}
			bo.setTableName("Treportdata15");
			bo.setBbId(bbid);
			// The service parses the file and returns the counts and lists. Lists are stored only
			// when non-empty, otherwise null, so the result page can test for null.
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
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
			// The return link is built only for JGWH or "sjtb" entry; in other cases backUrl keeps
			// its bound value.
			if(!StringUtils.isEmpty(JGWH)){
				this.backUrl = "table/treportdata15.action?bbid="+bbid+"&rwid="+rwid+
						"&tableName=treportdata15&JGWH="+JGWH;
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
				this.backUrl = "table/treportdata15.action?bbid="+bbid+"&rwid="+rwid+
						"&tableName=treportdata15&jrbs="+jrbs;
			}
			user = null;
    	}catch(Exception e){
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
	           		 + PFWSecurityUtils.getIpAddr()
	           		 + ") 查询报错: 在Treportdata15Action类importData方法。异常为:"+e.getMessage());
    		// On failure the import form is shown again with the error prompt.
    		Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
    		return "initImp";
    	}
		return "impDataSuccess";
    }
	
	public String orderById(){
		try{
			// Runs getOrderById for the report and task, ignores its return value and reloads the
			// list.
			entityService.getOrderById(bbid,rwid);
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
	           		 + PFWSecurityUtils.getIpAddr()
	           		 + ") 查询报错: 在Treportdata15Action类orderById方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	
	// Alternative list for the zjck template. It passes only page, bbid, rwid and addDate to
	// findReportDate2, with no user, flag or department filters.
	public String zjck(){
		try{
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			hzList = this.entityService.findHzList(rwid);
			page = this.entityService.findReportDate2(page,bbid,rwid,addDate);
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
    	           		 + PFWSecurityUtils.getIpAddr()
    	           		 + ") 查询报错: 在Treportdata15Action类zjck方法。异常为:"+e.getMessage());
		}
		// 跳转页面列表页面
		return "zjck";
	}

	
	
	public String getAuditType() {
		return auditType;
	}


	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}


	/**
	 * @return the majorList
	 */
	public List<TMajor> getMajorList() {
		return majorList;
	}
	
	/**
	 * @param majorList
	 *            the majorList to set
	 */
	public void setMajorList(List<TMajor> majorList) {
		this.majorList = majorList;
	}
	
	public List<String> getHzList() {
		return hzList;
	}

	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
	}
	
	/**
	 * @return the addDate
	 */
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
		// Stored only after PFWSecurityUtils.checkEntry, so every jrbs comparison in this action
		// sees the checked value.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
	}
	
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * @return the backUrl
	 */
	public String getBackUrl() {
		return backUrl;
	}

	/**
	 * @param backUrl
	 *            the backUrl to set
	 */
	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}

	/**
	 * @return the errCnt
	 */
	public Integer getErrCnt() {
		return errCnt;
	}

	/**
	 * @param errCnt
	 *            the errCnt to set
	 */
	public void setErrCnt(Integer errCnt) {
		this.errCnt = errCnt;
	}

	/**
	 * @return the rightCnt
	 */
	public Integer getRightCnt() {
		return rightCnt;
	}

	/**
	 * @param rightCnt
	 *            the rightCnt to set
	 */
	public void setRightCnt(Integer rightCnt) {
		this.rightCnt = rightCnt;
	}

	/**
	 * @return the errList
	 */
	public List<String> getErrList() {
		return errList;
	}

	/**
	 * @param errList
	 *            the errList to set
	 */
	public void setErrList(List<String> errList) {
		this.errList = errList;
	}

	/**
	 * @return the repCnt
	 */
	public Integer getRepCnt() {
		return repCnt;
	}

	/**
	 * @param repCnt
	 *            the repCnt to set
	 */
	public void setRepCnt(Integer repCnt) {
		this.repCnt = repCnt;
	}

	/**
	 * @return the repList
	 */
	public List<String> getRepList() {
		return repList;
	}

	/**
	 * @param repList
	 *            the repList to set
	 */
	public void setRepList(List<String> repList) {
		this.repList = repList;
	}
	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getJGWH() {
		return this.JGWH;
	}

	public void setJGWH(String jGWH) {
		// A value that isMaintenanceEntry rejects becomes null, so the maintenance bypass needs a
		// value the check accepts.
		this.JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}

	public String getAuditFlag() {
		return auditFlag;
	}

	public void setAuditFlag(String auditFlag) {
		this.auditFlag = auditFlag;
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

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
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

	public String getBtname() {
		return btname;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}
	
	
}
