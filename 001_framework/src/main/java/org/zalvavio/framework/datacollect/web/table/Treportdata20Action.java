/*
 * Struts2 action that serves list, edit, submit, delete, return, audit and Excel import requests
 * for treportdata20 rows. Request parameters bind to its fields; the bound fields steer every
 * method. jrbs picks the work area, JGWH marks maintenance mode, bbid and rwid name the report and
 * task, and ids/checks carry the chosen rows. The inherited id, entity and page fields hold the
 * current record and result page. Methods move rows through the status codes listed in auditSave,
 * and most of them end on "reload". That result redirects back to the list with the same context.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata20;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.TTeacherService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata20Service;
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
 * Each ${...} in the "reload" location is filled from this action's getters at redirect time. For
 * example, bbid=B1 and rwid=R1 yield treportdata20.action?bbid=B1&rwid=R1&JGWH=...&jrbs=..., so
 * the list reopens in the same context.
 */
@Results({ 
	@Result(name = "reload", location = "treportdata20.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"), 
	@Result(name = "success", location = "/datacollect/table/Treportdata20Action-list.ftl", type = "freemarker"),
	@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata20Action-list.ftl", type = "freemarker"),
	@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
	@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
	@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
	@Result(name = "input", location = "/datacollect/table/Treportdata20Action-input.ftl", type = "freemarker"),
	@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
	@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker")})
public class Treportdata20Action extends CrudActionSupport<Treportdata20> {

	private static final long serialVersionUID = -5780051892644409968L;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	// Main data service for treportdata20 rows. It handles lookup, paging, status checks, submit,
	// audit updates and import.
	@Autowired
	protected Treportdata20Service entityService;
	@Autowired
	protected TTeacherService tTeacherService;
	@Autowired
	private TReportAuditService tReportAuditService;
	@Autowired
	protected TReportService reportService;
	@Autowired
	protected UserService userService;
	@Autowired
	protected TTaskService taskService; 
	
	// Supplies the user ids that back() turns into the list of people a row can be returned to.
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	private String addDate;
	private String depName;
	// Search text that list() matches by LIKE against value2 or value3, and that zjck() passes to
	// findReportDate2.
	private String numOrName;
	// Search text that list() matches by LIKE against value4 or value5. zjck() also passes it on.
	private String majorCodeOrName;
	// Exact-match filter on value9 in list(); also passed to findReportDate2 in zjck().
	private String courseType;
	private String courseName;
	// Exact-match filter on value11 in list() and an argument to findReportDate2.
	private String inClassTeaching;
	// Exact-match filter on value12 in list() and an argument to findReportDate2.
	private String parallelClass;
	// Filled by findHzList for the report and task in zjck(), and in list() only for maintenance
	// mode or the jgck area.
	private List<String> hzList;
	// value2, value4–value7, value17 and value18 are the fields that ifQc() sends to getList when
	// checking whether an entry already exists.
	private String value6;
	private String value7;
	private String value2;
	private String value5;
	private String value4;
	private String value17;
	private String value18;
	// Uploaded Excel file that importData() hands to the service inside an ImportDataBo.
	private File file;
	// Set by importData() only for maintenance mode or the sjtb area, and read by the import
	// result page.
	private String backUrl;
	// errCnt, rightCnt and repCnt are copied from the import result so the success page can show
	// them.
	private Integer errCnt;
	private Integer rightCnt;
	private List<String> errList;
	private Integer repCnt;
	private List<String> repList;
	
	// Bound through setJGWH, which keeps the value only when PFWSecurityUtils.isMaintenanceEntry
	// accepts it and stores null otherwise. list(), delete(), input() and importData() then test
	// it against "JGWH".
	protected String JGWH; 		//该字段判断是否是机构维护
	private String auditFlag;	//审批标记,判断到底点的是哪个位置
	// Bound through setJrbs via PFWSecurityUtils.checkEntry. The code compares it against sjtb,
	// sjck, bmsh, xxsh, jgck and admin.
	private String jrbs;		//该字段判断当前操作是那一块功能,用于查询和权限控制
	/**
	 *  以下字段用于审核
	 */
	private String remark;
	// Audit outcome sent by the audit form. auditSave() writes it unchanged as the new row status
	// and also stores it on each audit record.
	private String status;
	// Status filter for list(). It is parsed with Integer.parseInt in the sjtb and sjck areas, so
	// a non-numeric value ends in the catch block with the error prompt.
	private String auditType;
	
	/**
	 * 以下4个字段用于报表功能跳入表格功能
	 */
	public String rwid;
	// bbid is the report id and rwid the task id. Both are used to scope queries, audit-level
	// lookups, imports and the reload URL.
	public String bbid;
	// Save button marker. "1" stores the row as status 0, and any other non-empty value stores the
	// submit status computed in save(). When empty, the status is left unchanged.
	private String btname;	
	// Table name passed to audit-record deletion in delete() and to the import service.
	private String tableName="treportdata20";		//根据不同代码传入的表名
	/**
	 * 存放审核日志
	 */
	public List<TAuditRecord> listShrz;
	/**
	 * 批量审核用于接收需要审核的Id,多个id已逗号分隔
	 */
	public String ids;
	/**
	 * 退回功能用于存放需要选择的被退回人的信息
	 */
	public List<User> users;
	public String bstarts;
	/**
	 * 退回功能被退回人的ID
	 */
	public String cjr;
	/**
	 *  退回类型
	 */
	public String cztype;
	
	
	/**
	 * 删除
	 * @return
	 */
    public String delete() {
        // An empty or null checks list skips all work, yet still shows the delete-success prompt.
        try {
        	if (checks != null && checks.size() > 0) {
        		// Admin area or maintenance mode skips the status check. && binds tighter than ||,
        		// so the test reads (jrbs non-empty and "admin") or (JGWH non-empty and "JGWH").
        		if (!(StringUtils.isEmpty(jrbs)) && "admin".equals(jrbs) || (!(StringUtils.isEmpty(JGWH)) && JGWH.equals("JGWH"))) {
				} else {
					// Only the first status returned for the checked rows is inspected. For
					// example, a list starting with "3" deletes, while one starting with "1", "2"
					// or "4" stops with a prompt and nothing is removed.
					List<String> list =entityService.getTreportdataList(checks);
					if (list != null && list.size() > 0) {
						if("1".equals(String.valueOf(list.get(0)))){
							Struts2Utils.setPromptInfo("正在检测的数据不能删除。");
							return "reload";
						}else if (list != null && "2".equals(String.valueOf(list.get(0)))){
							Struts2Utils.setPromptInfo("部门检测通过数据不能删除。");
							return "reload";
						}else if (list != null && "4".equals(String.valueOf(list.get(0)))){
							Struts2Utils.setPromptInfo("学校检测通过数据不能删除。");
							return "reload";
						}
					}
				}
        		// Audit records for the ids are removed before the rows themselves, so no audit
        		// log is left pointing at a deleted row.
        		tAuditRecordService.deleteByDataId(tableName, checks);
    			entityService.delete(checks);
    		}
    		Struts2Utils.setPromptInfo("删除成功");
        } catch (Exception e) {
        	// Any failure in the check or the deletions replaces the prompt with the generic
        	// error, and the user is still sent back to the list.
        	Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+ " 查询报错: 在Treportdata20Action类delete方法。异常为:"+e.getMessage());
    		Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
	
	/**
	 * 退回功能
	 */
	public String back(){
		try{
			  // With cztype the call is an AJAX return of rows. Without it, the action only
			  // prepares the list of users for the return dialog.
			  if(!StringUtils.isEmpty(cztype)){
				    // ids is a comma-separated list. For example, "a,b" loads, changes and updates
				    // two rows one after another.
				    String[] strs = ids.split(",");
				    for(String s : strs){
				    	Treportdata20 t = entityService.getById(s);
				    	// cztype is parsed as an int and becomes the row's new status.
				    	t.setStatus(Integer.parseInt(cztype));
				    	// When a target user cjr is given, the row is handed to that user as add
				    	// user and update user, moved to that user's department and dated today as
				    	// yyyy-MM-dd.
				    	if(!StringUtils.isEmpty(cjr)){
				    		t.setAddUser(userService.getById(cjr));
				    		t.setDepartment(userService.getById(cjr).getDepartment());
				    		t.setUpdateUser(userService.getById(cjr));
				    		t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				    	}
				        entityService.update(t);	
				    }
				    // Writes "0" straight to the response and returns null, so Struts renders no
				    // result page.
				    Struts2Utils.renderText("0", new String[0]);
				    return null;
			    }else{
			      // Every user id with permission on treportdata20 is loaded into users for
			      // back.ftl.
			      List<String> list = tReportPermissionsService.getList("treportdata20");
			      users = new ArrayList<User>();
			      for(int i =0;i<list.size();i++){
			    	  users.add(userService.getById(list.get(i)));
			      }
			    }		
		     }catch (Exception e) {
          	Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+ " 查询报错: 在Treportdata20Action类back方法。异常为:"+e.getMessage());
          	// In AJAX mode the error text is written as the response. In dialog mode the method
          	// falls through to "back" with whatever users holds.
          	if (!StringUtils.isEmpty(cztype)) {
          		Struts2Utils.renderText("系统出错，请联系管理员。");
          		return null;
          	}
}
			return "back";
    }
	/**
	 * 修改
	 * @return
	 */
	public String input(){
		// Maintenance mode and new records (no id) go straight to the form. Otherwise entity,
		// loaded by prepareModel, is checked, and statuses 1, 2 and 4 refuse editing with a
		// prompt.
		if(!(StringUtils.isEmpty(JGWH)) && JGWH.equals("JGWH") || (StringUtils.isEmpty(id))){
			
		}else{
			if (entity.getStatus()==1) {
				Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
				return "reload";
			}else if(entity.getStatus()==2){
				Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
				return "reload";
			}else if(entity.getStatus()==4){
				Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
				return "reload";
			}
		}
		// INPUT is the Struts "input" result, mapped above to the edit template.
		return INPUT;
	}

	// Loads the record for id, or a blank one, into entity, and returns an empty result name.
	public String initData(){
		this.prepareModel();
		return "";
	}
	/**
	 * 判断输入的信息是否重复
	 * @throws Exception 
	 */
	public void ifQc() throws Exception{
		try{
			List list = null;
			// A new entry queries with the field values only. An edit also passes its own id to
			// getList.
			if(StringUtils.isEmpty(id)){
				list = entityService.getList(value2,value6,value7,rwid,value5,value4,value17,value18);
			}else{
				list = entityService.getList(value2,value6,value7,rwid,value5,value4,value17,value18,id);
			}
			// Any match writes "NO". When nothing matches nothing is written, so an empty response
			// means the entry is not a duplicate. Errors also write "NO".
			if(list!=null && list.size(  )>0){
				Struts2Utils.renderText("NO", new String[0]);
			}
		}catch(Exception e){
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+ " 查询报错: 在Treportdata20Action类ifQc方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Struts2Utils.renderText("NO", new String[0]);
		}
	}
	/**
	 * 列表
	 * @return
	 */
	public String list() {
		 try {
	            User user = PFWSecurityUtils.getCurrentUser();
	            // Starts from filters built out of the request parameters, then adds report, task,
	            // search and area-specific conditions.
	            List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());	            
	            // isNotBlank already implies isNotEmpty, so either test alone gives the same
	            // result.
	            if (StringUtils.isNotBlank(bbid) && StringUtils.isNotEmpty(bbid)) {
	                filters.add(new PropertyFilter("EQS_reportId.id", bbid));
	            }
	            if (StringUtils.isNotBlank(rwid) && StringUtils.isNotEmpty(rwid)) {
	                filters.add(new PropertyFilter("EQS_taskId.id", rwid));
	            }
	            if(StringUtils.isNotBlank(numOrName)){
	            	filters.add(new PropertyFilter("LIKES_value2_OR_value3", numOrName));
	            }
	            if(StringUtils.isNotBlank(majorCodeOrName)){
	            	filters.add(new PropertyFilter("LIKES_value4_OR_value5", majorCodeOrName));
	            }
	            if(StringUtils.isNotBlank(courseType)){
	            	filters.add(new PropertyFilter("EQS_value9", courseType));
	            }
	            if(StringUtils.isNotBlank(inClassTeaching)){
	            	filters.add(new PropertyFilter("EQS_value11", inClassTeaching));
	            }
	            if(StringUtils.isNotBlank(parallelClass)){
	            	filters.add(new PropertyFilter("EQS_value12", parallelClass));
	            }
	            // Without a requested sort order, rows come back by id in ascending order.
	            if (!page.isOrderBySetted()) {
	                page.setOrderBy("id");
	                page.setOrder("asc");
                }
	            // hzList is only loaded for maintenance mode or the jgck area.
	            if("JGWH".equals(JGWH) || "jgck".equals(jrbs)){
					hzList = entityService.findHzList(reportService.getById(bbid),taskService.getById(rwid));
				}
        	// Maintenance mode wins over any jrbs value and allows every status from 0 to 5.
        	if("JGWH".equals(JGWH)){
        		filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
        		page = entityService.findPage(page, filters);
        	}else if("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)){//表格数据填报 : 待提交,待审核,待审核,退回
        	      if(null!=user && StringUtils.isNotBlank(user.getId())){
		              filters.add(new PropertyFilter("EQS_addUser.id", user.getId()));
        	      }
        	      if (StringUtils.isNotBlank(auditType)) {
        			   filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
        		  }
        	}else if("sjck".equals(jrbs)){ //表格数据查看,查看所有的数据 : 待提交,待审核,待审核,退回
        	     if (StringUtils.isNotBlank(auditType)) {
        			  filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
        		 }
        	}else if("bmsh".equals(jrbs)){ //数据检测部门审核 : 已审核,已退回,未审核
        		// Department audit is limited to departments this user may audit for the report.
        		// With none, it returns at once and skips the query, so page keeps what it held.
        		List<String> deptIds  = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),bbid);
        		if(null!=deptIds && deptIds.size()>0){
		              filters.add(new PropertyFilter("INC_department.id", deptIds));
        		}else{
        			return "success";
        		}
        		// auditType "2" shows statuses 2–5 (past department audit). Anything else shows
        		// status 1, which is awaiting department audit.
        		if("2".equals(auditType)){//已审核
        			filters.add(new PropertyFilter("INC_status", Arrays.asList(2,3,4,5)));
  	              }else{//未审核
  	            	filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));
  	             }
        	}else if("xxsh".equals(jrbs)){
        		// School audit: auditType "4" shows statuses 4–5, and anything else shows status
        		// 2, which is awaiting school audit.
        		if("4".equals(auditType)){//已审核
      			  filters.add(new PropertyFilter("INC_status", Arrays.asList(4,5)));
    		    }else{//待审核
    		    	  filters.add(new PropertyFilter("EQI_status",2));
    		    }
        	}else if("jgck".equals(jrbs)){//院系查看
        		// Department view sees only status 4 rows. A jrbs value matched by no branch uses
        		// only the request and search filters.
        		filters.add(new PropertyFilter("EQI_status",4));
        	}else if("admin".equals(jrbs)){//管理员查看
        		filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
        	}
        	page = entityService.findPage(page, filters);        	
	   } catch (Exception e) {
		e.printStackTrace();
		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+ " 查询报错: 在Treportdata20Action类list方法。异常为:"+e.getMessage());
		Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
	  }
	    return "success";		
	}
	
	@Override
	protected void prepareModel() {
		if (!StringUtils.isEmpty(id)) {
			entity=entityService.getById(id);
		}else{
			entity = new Treportdata20();
		}		
	}

	/**
	 * 保存
	 * @return
	 */
	public String save() {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();	
			//判断是否提交给下一个部门
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			// A positive audit-level answer gives status 4 (stored as school-approved). Null or a
			// non-positive value gives 1 (awaiting department audit). For example, "2" gives 4 and
			// "0" gives 1, while a non-numeric value goes to the catch block.
			if(shlxflag!=null && Integer.parseInt(shlxflag)>0){//当前部门为审核中最末级
				shlxflag = "4";
			}else{//当前部门不为审核中最末级
				shlxflag = "1";
			}
			if(!StringUtils.isEmpty(btname)){
				if("1".equals(btname)){
					entity.setStatus(0);
				}else{
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
				// The user from the security context may lack a department, so it is reloaded from
				// the user service before being used.
				if(user.getDepartment()==null){
					user = userService.getById(user.getId());
				}
				// Only new rows take the current user's department. Edited rows keep their own.
				if(StringUtils.isEmpty(id)){
					entity.setDepartment(user.getDepartment());
				}				
			// An id means update and stamps the editor and date. No id means insert and stamps the
			// creator and date, both as yyyy-MM-dd.
			if(!StringUtils.isEmpty(id)){
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);	
			}else{ 
				 entity.setAddUser(user);
				 entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			     entityService.save(entity);
			}		 
			// The prompt follows btname. "1" reports a save, and anything else, including empty,
			// reports a submission.
			if("1".equals(btname)){
				Struts2Utils.setPromptInfo("保存成功!");
			}else{
				Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
          	e.printStackTrace();
          	Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+ " 查询报错: 在Treportdata20Action类save方法。异常为:"+e.getMessage());
    		Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
	
	/**
	 * 提交数据
	 * @return
	 */
	public String commit() { 
		try {
			//判断是否提交给下一个部门
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			if(shlxflag!=null && Integer.parseInt(shlxflag)>0){//当前部门为审核中最末级
				shlxflag = "4";
			}else{//当前部门不为审核中最末级
				shlxflag = "1";
			}
			if (checks != null && checks.size() > 0) {
				// findDataList returns something for the checked rows only when they block
				// submission. Only the first value picks the message, and a value other than 1, 2
				// or 4 is reported as incomplete data.
				List<String> dataList =  entityService.findDataList(checks);
				if(dataList!=null && dataList.size()>0 ){
					if("1".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					}else if("2".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					}else if("4".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					}else{
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}else{
					// An empty result lets all checked rows move to the computed status in one
					// call. With no checks at all, only the success prompt is shown.
					entityService.submitData(shlxflag,checks);
				}					
			}						
			Struts2Utils.setPromptInfo("提交成功");
        } catch (Exception e) {
	    	e.printStackTrace();
	    	Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+ " 查询报错: 在Treportdata20Action类commit方法。异常为:"+e.getMessage());
		    Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
	      }
		  return "reload";
	}
	
	/**
	 * 删除所有
	 * @return
	 */
	public String deleteAll(){
		String quoteFlag;
		try {
		 User user = PFWSecurityUtils.getCurrentUser();
		 // Clears the current user's audit records for the task first, then deletes that user's
		 // rows for the task. The returned count chooses between the success and nothing-to-delete
		 // prompts.
		 tAuditRecordService.deleteAudits("Treportdata20", rwid, user.getId());//删除审核日志中的数据
		 int i = entityService.deleteAll(rwid,user.getId());
		 if(i>0)
		    quoteFlag = "全部删除成功!";
		 else
		    quoteFlag = "没有数据可删除!";
		} catch (Exception e) {
			// quoteFlag is assigned on every path, so the prompt below is always set.
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+ " 查询报错: 在Treportdata20Action类deleteAll方法。异常为:"+e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	/**
	 * 查询审核意见
	 * @return
	 */
	public String seeInfo(){
		try {
			// Loads the audit records for the row id into listShrz, which the shyj template shows.
			listShrz = tAuditRecordService.getList(id);
		 }catch (Exception e) {
         	e.printStackTrace();
         	Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+ " 查询报错: 在Treportdata20Action类seeInfo方法。异常为:"+e.getMessage());
   		    Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "shyj";
	}
	/**
	 * 审核保存
	 * @return
	 */
	public String auditSave(){
		User user = PFWSecurityUtils.getCurrentUser();
		// Each id is loaded, and only rows at the status this stage handles are kept: status 1 for
		// bmsh and status 2 for xxsh. Other rows are skipped without notice.
		List<String>  listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>(); 
		for(String str : listid){
			entity = entityService.getById(str);
			//status:0(待提交);1(待部门审核);2(待学校审核);3(部门审核不通过,退回等待修改);4(学校审核通过,录入);5(学校审核不通过,退回等待修改);
			if("bmsh".equals(jrbs) && entity.getStatus()==1){//数据检测管理,状态为1可以对审核进行
				checks.add(str);
			}
			if("xxsh".equals(jrbs) && entity.getStatus()==2){//院系审核,状态为2可以进行审核
				checks.add(str);
			}
		}
		String quoteFlag;
		try {
			if(checks != null && checks.size() > 0){
				// Kept rows get the posted status. Then one audit record per row, with a new id,
				// this user, today's date and the remark, is batch-saved in one call.
				entityService.updateAuditStatus("treportdata20", status, checks);	
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata20");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
	        	    // chkflag records the stage: "1" for department audit and "0" for school
	        	    // audit.
	        	    if("bmsh".equals(jrbs)){
					   tAuditRecord.setChkflag("1");
					}else if("xxsh".equals(jrbs)){
					   tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(remark);
					tAuditRecord.setStatus(status);
					list.add(tAuditRecord);
				 }
					tAuditRecordService.batchSave(list);
				}
		      // "0" is written even when no row qualified and nothing was updated.
		      quoteFlag = "0";
		 } catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
		    e.printStackTrace();
		    Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+ " 查询报错: 在Treportdata20Action类auditsave方法。异常为:"+e.getMessage());
	    }
		// The text response is written before "reload" is returned.
		Struts2Utils.renderText(quoteFlag, new String[0]);
		return "reload";
	}
	
	/**
	 * 	判断批量审核过程中是否有该报表的权限
	 */
    public void auditJy(){
    	try {
    		List<String>  listid = Arrays.asList(ids.split(","));
    		checks = new ArrayList<String>();
    		for(String str : listid){
    			entity = entityService.getById(str);
    			if("bmsh".equals(jrbs) && entity.getStatus()==1){//数据检测管理,状态为1可以对审核进行
    				checks.add(str);
    			}
    			if("xxsh".equals(jrbs) && entity.getStatus()==2){//院系审核,状态为2可以进行审核
    				checks.add(str);
    			}
    		}
			// Answers "0" only when every id is at the stage's status, and "1" otherwise. For
			// example, under bmsh with ids "a,b" where only a has status 1, checks has size 1, not
			// 2, so the answer is "1". Errors are only logged, with no response.
			if(checks.size()==listid.size()){//可以进行批量审核操作
				 Struts2Utils.renderText("0", new String[0]);
			}else{//不可以进行批量审核操作
				Struts2Utils.renderText("1", new String[0]);
			}	 
		} catch (Exception e) {
         	Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+ " 查询报错: 在Treportdata20Action类auditJy方法。异常为:"+e.getMessage());
		}
    }
    
	/**
	 * 审核功能检测数据时的审核
	 * @return
	 * @throws Exception
	 */
	public String audit() throws Exception{
		// auditFlag tells the audit template which stage is acting. A jrbs other than xxsh or bmsh
		// leaves it unchanged.
		if("xxsh".equals(jrbs)){
			auditFlag = "gzz";//高职组
		}else if("bmsh".equals(jrbs)){
			auditFlag = "bm";//部门
		}
   	    return "audit";
    }
	/**
	 * 导入Excel 准备操作
	 * @return
	 */
	public String initImportData(){
		// Only opens the upload page. importData() does the work.
		return "initImp";
	}
	/**
	 * 导入Excel 并保存到数据库
	 * @return
	 */
	public String importData(){
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try{
			// The ImportDataBo carries the file, task, uploader, date, department, report and
			// table name to the import service.
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// Initial state 0 is set only in maintenance mode or the sjtb area, and is otherwise
			// left to the bo's default.
			if(!StringUtils.isEmpty(JGWH)){
				bo.setState(0);
			}else if(!StringUtils.isEmpty(jrbs)&&"sjtb".equals(jrbs)){
				bo.setState(0);
			}
			// A user without a loaded department is reloaded first, as in save(), so that the
			// department id can be read.
			if(user.getDepartment()==null){
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			}else{
				bo.setBmid(user.getDepartment().getId());
			}
			bo.setBbId(bbid);
			bo.setTableName(tableName);
			ImportDateDto dto = entityService.importDate(bo);
			this.errCnt = dto.getErrCnt();
			this.rightCnt = dto.getRightCnt();
			this.repCnt = dto.getRepCnt();
			// Empty error and duplicate lists are stored as null, so the result page only has to
			// test for null.
			if(dto.getErrList()!=null && dto.getErrList().size()>0)
				this.errList = dto.getErrList();
			else
				this.errList = null;
			if(dto.getRepList()!=null && dto.getRepList().size()>0)
				this.repList = dto.getRepList();
			else
				this.repList = null;
			// The return link is built only for maintenance mode or the sjtb area, and keeps the
			// flag that was in use.
			if(!StringUtils.isEmpty(JGWH)){
				this.backUrl = "table/treportdata20.action?bbid=" + bbid+ "&rwid=" + rwid + "&tableName="+ tableName+"&JGWH="+JGWH;
			}else if(!StringUtils.isEmpty(jrbs)&&"sjtb".equals(jrbs)){
				this.backUrl = "table/treportdata20.action?bbid=" + bbid+ "&rwid=" + rwid + "&tableName="+ tableName+"&jrbs="+jrbs;
			}
			user = null;
		}catch(Exception e){
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+ " 查询报错: 在Treportdata20Action类importData方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
			// On failure the upload page is shown again with the error prompt.
			return "initImp";
		}
		return "impDataSuccess";
	}
	
	/**
	 * 展示查看的列表
	 * @return
	 */
	public String zjck(){
		try {
			 if(!page.isOrderBySetted()){
				 page.setOrderBy("id");
				 page.setOrder("asc");
			 }
			 // Loads the summary list and the page of rows for the report and task, filtered by
			 // department name and the search fields. Without a requested order it sorts by id
			 // ascending.
			 this.hzList = entityService.findHzList(this.reportService.getById(bbid),
					                                this.taskService.getById(rwid));
			 page =  entityService.findReportDate2(page,this.reportService.getById(bbid),
                                                this.taskService.getById(rwid),
                                                this.depName,this.numOrName,
                                                this.majorCodeOrName,this.courseType, this.courseName,
                                                this.inClassTeaching,this.parallelClass);
	     } catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+ " 查询报错: 在Treportdata20Action类zjck方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
	   }
		return "zjck";
	}
	
	
	public String getAddDate() {
		return addDate;
	}
	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}
	public String getDepName() {
		return depName;
	}
	public void setDepName(String depName) {
		this.depName = depName;
	}
	public String getNumOrName() {
		return numOrName;
	}
	public void setNumOrName(String numOrName) {
		this.numOrName = numOrName;
	}
	public String getMajorCodeOrName() {
		return majorCodeOrName;
	}
	public void setMajorCodeOrName(String majorCodeOrName) {
		this.majorCodeOrName = majorCodeOrName;
	}
	public String getCourseType() {
		return courseType;
	}
	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public String getInClassTeaching() {
		return inClassTeaching;
	}
	public void setInClassTeaching(String inClassTeaching) {
		this.inClassTeaching = inClassTeaching;
	}
	public String getParallelClass() {
		return parallelClass;
	}
	public void setParallelClass(String parallelClass) {
		this.parallelClass = parallelClass;
	}
	public List<String> getHzList() {
		return hzList;
	}
	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
	}
	public String getValue6() {
		return value6;
	}
	public void setValue6(String value6) {
		this.value6 = value6;
	}
	public String getValue7() {
		return value7;
	}
	public void setValue7(String value7) {
		this.value7 = value7;
	}
	public String getValue2() {
		return value2;
	}
	public void setValue2(String value2) {
		this.value2 = value2;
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
	public String getJGWH() {
		return JGWH;
	}
	public void setJGWH(String jGWH) {
		// A value refused by isMaintenanceEntry is stored as null, so every "JGWH" comparison then
		// fails and maintenance mode stays off.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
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
		// The value is stored only after PFWSecurityUtils.checkEntry has processed it. All area
		// branching in list, delete, audit and import sees that result.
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
	public String getAuditType() {
		return auditType;
	}
	public void setAuditType(String auditType) {
		this.auditType = auditType;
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
	public String getBtname() {
		return btname;
	}
	public void setBtname(String btname) {
		this.btname = btname;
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
	public String getValue5() {
		return value5;
	}
	public void setValue5(String value5) {
		this.value5 = value5;
	}
	public String getValue4() {
		return value4;
	}
	public void setValue4(String value4) {
		this.value4 = value4;
	}
	public String getValue17() {
		return value17;
	}
	public void setValue17(String value17) {
		this.value17 = value17;
	}
	public String getValue18() {
		return value18;
	}
	public void setValue18(String value18) {
		this.value18 = value18;
	}
}
