/*
 * Struts2 action for the treportdata18 collection table. It lists rows with filters chosen by the
 * entry mode in jrbs or the maintenance flag JGWH, and creates and edits rows, deciding the status
 * from the button pressed and the audit setting. It also submits, deletes, reassigns and audits
 * rows, and records each audit decision as a TAuditRecord. Request parameters fill the action's
 * fields before a method runs. prepareModel loads entity by id, and input and save depend on that.
 * Most methods set a prompt and return "reload", which redirects back to the filtered list.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata18;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.table.Treportdata18Service;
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
 * The "reload" redirect carries bbid, rwid, JGWH, jrbs and the page size, so after delete, save,
 * commit or deleteAll the user returns to the same filtered list page, where the prompt set by
 * Struts2Utils is shown.
 */
@Results({
    @Result(name = "reload", location = "treportdata18.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type="redirect"),
    @Result(name = "success", location = "/datacollect/table/Treportdata18Action-list.ftl", type = "freemarker"),
    @Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata18Action-list.ftl", type = "freemarker"),
    @Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
    @Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
    @Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
    @Result(name = "input", location = "/datacollect/table/Treportdata18Action-input.ftl", type = "freemarker"),
    @Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
    @Result(name="impDataSuccess",location="/datacollect/imp_data_success.ftl",type= "freemarker")
	})
public class Treportdata18Action extends CrudActionSupport<Treportdata18> {
    private static final long serialVersionUID = 5655366391489248743L;

    @Autowired
    private TAuditRecordService tAuditRecordService;
    
    @Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	
    @Autowired
    protected Treportdata18Service entityService;
    
    @Autowired
    private TReportAuditService  tReportAuditService;
    
    @Autowired
    protected TReportService reportService;
    
    @Autowired
    protected UserService userService;
    
    @Autowired
    protected TTaskService taskService;
    
    @Autowired
    private  TReportPermissionsService tReportPermissionsService;
    
    // When non-blank, list filters rows whose addDate equals this string exactly, and zjck passes
    // it on to findReportDate2.
    private String addDate;//填报日期/填报时间
    
    // Set only by audit(): "gzz" for school audit (xxsh) and "bm" for department audit (bmsh), for
    // the audit template to read.
    private String auditFlag;
    
    private String value1; 
    
    private String value2; 
    
    // The import-related fields below are only exposed through getters and setters; initImportData
    // just shows the import page.
    private File file;
    
    private String backUrl;
    //导入数据
    private Integer errCnt;
    private  Integer rightCnt;
    private List<String> errList;
    private Integer repCnt;
    private List<String> repList;
    // Entry mode that selects the list filters and the audit stage: sjtb (or empty), sjck, bmsh,
    // xxsh, jgck or admin. Its setter passes the value through PFWSecurityUtils.checkEntry.
    private String jrbs;
    private  String remark;
    // Audit result sent to updateAuditStatus and copied onto every audit record that auditSave
    // writes.
    private String status;
    // Status filter for list. In sjtb and sjck it is parsed as an integer for an exact match. In
    // bmsh, "2" selects statuses 2 to 5 and anything else selects 1. In xxsh, "4" selects 4 and 5
    // and anything else selects 2.
    private String auditType;
    // Holds "JGWH" only when setJGWH accepts it. That value turns on maintenance mode, which skips
    // the status guards in delete and input and lists every status.
    private String JGWH;
    private String rwid;
    private String bbid;
    private String btname;
    // Table name exposed to templates; the service calls in this class pass the literal table name
    // instead of this field.
    private String tableName ="treportdata18";
    // Audit history for one data row, filled by seeInfo for the "shyj" view.
    private List<TAuditRecord> listShrz;
    /**
     * checkbox回显数据id
     * */
    public String ids;
    /**
     * 直接上报责任人员回显
     * */
    public List<User> users;
    // The two fields below are read by back(): cjr is the user id to reassign rows to, and cztype
    // is the status to set.
    public String bstarts;//报表开启标识
    public String cjr;//采集人
    public String cztype;//状态
    
    /**
     * 删除表数据
     * */
    public String delete(){
    	try {
            // Nothing is deleted when no ids are selected, but the success prompt below is still
            // set.
            if(checks != null && checks.size() > 0){
            	//基础维护删除不让判断
            	if((StringUtils.isEmpty(jrbs)||!"admin".equals(jrbs))&&(StringUtils.isEmpty(JGWH)||!"JGWH".equals(JGWH))){
	            	List<String> list = entityService.getTreportdataList(checks);
	            	if(list != null&&list.size()>0){
	            		// Only the first value returned is checked. If it is 1, 2 or 4, the whole
	            		// batch is refused; any other value falls through to deletion. For
	            		// example, a first value of 2 gives the department-passed prompt and
	            		// deletes nothing.
	            		if("1".equals(String.valueOf(list.get(0)))){
	            			Struts2Utils.setPromptInfo("正在检测的数据不能删除。");
	            			return "reload";
	            		}else if("2".equals(String.valueOf(list.get(0)))){
	            			Struts2Utils.setPromptInfo("部门检测通过数据不能删除。");
	            			return "reload";
	            		}else if("4".equals(String.valueOf(list.get(0)))){
	            			Struts2Utils.setPromptInfo("学校检测通过数据不能删除。");
	            			return "reload";
	            		}
	            	}
            	}
	            	
            	// Audit records tied to the selected rows are deleted before the rows themselves.
            	tAuditRecordService.deleteByDataId("treportdata18", checks);
                entityService.delete(checks);
            }
            Struts2Utils.setPromptInfo("删除成功");
        } catch (Exception e) {
        	// Errors are not rethrown; the user only sees the generic prompt after the redirect.
        	Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
        }
        return "reload";
    }
    
    // Two modes. With cztype set, every id in ids gets that status and, when cjr is given, is
    // reassigned to that user; the result is rendered as plain text "0". Without cztype, the
    // method loads the users in tReportPermissionsService's list for this table and shows the
    // "back" view.
    public String back(){
    	try {
    		if(!StringUtils.isEmpty(cztype)){
    			// If ids is null, split throws, and the catch below renders the error text because
    			// cztype is set.
    			String[] strs = ids.split(",");
    			for(String s:strs){
    				Treportdata18 t = entityService.getById(s);
    				// A non-numeric cztype throws NumberFormatException, which is handled by the
    				// same catch.
    				t.setStatus(Integer.parseInt(cztype));
    				if(!StringUtils.isEmpty(cjr)){
    				t.setAddUser(userService.getById(cjr));
    				// The row moves to cjr's department along with its add and update users, and
    				// the update date becomes today.
    				t.setDepartment(userService.getById(cjr).getDepartment());
    				t.setUpdateUser(userService.getById(cjr));
                    t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
    				}
    				entityService.update(t);
    			}
    			Struts2Utils.renderText("0");
    			// Returning null sends no view; the text rendered above is the whole response.
    			return null;
    		}else{
    			List<String> list = tReportPermissionsService.getList("treportdata18");
        		users=new ArrayList<User>();
        		for(int i=0;i<list.size();i++){
        			users.add(userService.getById(list.get(i)));
            	}
    		}
        } catch (Exception e) {
        	Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata18Action类back方法。异常为:"+e.getMessage());
        	// In the cztype (text) mode the error is reported as text; otherwise the method falls
        	// through to the "back" view.
        	if(!StringUtils.isEmpty(cztype)){
        		Struts2Utils.renderText("系统出错，请联系管理员。");
        		return null;
        	}
        }
    	return "back";
    }

    /**
     * 判断当前人员是否已经采集此数据
     */
    public String checkAddOrCopy() {
        Boolean quoteFlag = true;
        String msg = "";

        // The condition is true only when id is null, which turns it into "" before the lookup.
        if (id == null && StringUtils.isBlank(id)) {
            id = "";
        }
        try {
            // If any row comes back for this task and id, the first row's add user is named in the
            // message and quoteFlag becomes false.
            List<Treportdata18> list = entityService.getList(rwid, id);
            if (list != null && list.size() > 0) {
            	Treportdata18 data = list.get(0);
                String loginName = data.getAddUser().getLoginName();
                String name = data.getAddUser().getName();
                quoteFlag = false;
                msg = String.format("该采集表已被%s采集, 账号: %s", name, loginName);
            }
        } catch (Exception e) {
            quoteFlag = false;
            msg = "系统出错,请联系管理员!";
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata18Action类checkAddOrCopy方法。异常为:"+e.getMessage());
        }

        // Responds with JSON: the flag is true when no existing row was found and false when one
        // exists or on error.
        Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg, null));
        return null;
    }

    /**
     * 编辑页面
     * */
    public String input() {
    	// The guard runs only outside maintenance mode and for an existing id, and it relies on
    	// prepareModel having loaded entity. Statuses 1, 2 and 4 block editing.
    	if((StringUtils.isEmpty(JGWH)||!"JGWH".equals(JGWH))&&!StringUtils.isEmpty(id)){
	    	if(entity.getStatus()==1){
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
        return INPUT;
    }

    /**
     * 初始化数据
     */
    public String initData(){
    	// Loads or creates entity from id; the returned empty string names no configured result.
    	prepareModel();
    	return "";
    }
    
    @Override
    public String list() {
        try {
        	// The current user is needed for the sjtb and bmsh filters below.
        	User user = PFWSecurityUtils.getCurrentUser();
            // Filters start from request parameters and are then narrowed by report, task, date
            // and mode.
            List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
            if (bbid != null && StringUtils.isNotBlank(bbid)) {
                filters.add(new PropertyFilter("EQS_reportId.id", bbid));
            }
            if (rwid != null && StringUtils.isNotBlank(rwid)) {
                filters.add(new PropertyFilter("EQS_taskId.id", rwid));
            }
            if (addDate != null && StringUtils.isNotBlank(addDate) && StringUtils.isNotEmpty(addDate)) {
                filters.add(new PropertyFilter("EQS_addDate", addDate));
            }
            
            // Maintenance mode lists statuses 0 to 5 for any user and queries at once, ignoring
            // jrbs.
            if("JGWH".equals(JGWH)){//数据维护
            	filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
            	page = entityService.findPage(page, filters);
                return SUCCESS;
            }
            else
	            if("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)){//数据填报
	            	if(user!=null&&StringUtils.isNotBlank(user.getId())){
	            		filters.add(new PropertyFilter("EQS_addUser.id", user.getId()));
	            	}
	            	if(StringUtils.isNotBlank(auditType)){
	            		filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
	            	}
	            }else if("sjck".equals(jrbs)){//数据查看
	            	if(StringUtils.isNotBlank(auditType)){
	            		filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
	            	}
	            }else if("bmsh".equals(jrbs)){//部门审核
	            	// Department audit is limited to the departments the user may review for this
	            	// report.
	            	List<String> list = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
	            	if(list != null &&list.size()>0){
	            		filters.add(new PropertyFilter("INC_department.id", list));
	            	}else{
	            		// With no such department, the method returns without querying, so the
	            		// page keeps whatever results it already held.
	            		return SUCCESS;
	            	}
	            	if("2".equals(auditType)){
	            		filters.add(new PropertyFilter("INC_status",Arrays.asList(2,3,4,5)));
	            	}else{
	            		filters.add(new PropertyFilter("INC_status",Arrays.asList(1)));
	            	}
	            }else if("xxsh".equals(jrbs)){//学校审核
	            	if("4".equals(auditType)){
	            		filters.add(new PropertyFilter("INC_status",Arrays.asList(4,5)));
	            	}else{
	            		filters.add(new PropertyFilter("EQI_status", 2));	
	            	}
	            }else if("jgck".equals(jrbs)){//结果查看
	            	filters.add(new PropertyFilter("INC_status",Arrays.asList(0,1,2,3,4,5)));
	            }else if("admin".equals(jrbs)){//基础维护
	            	filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
	            }
            // Every jrbs branch except the early returns ends here. An unknown jrbs adds no
            // mode-specific filter.
            page = entityService.findPage(page, filters);
        } catch (Exception e) {
        	Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata18Action类list方法。异常为:"+e.getMessage());
            Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
        }
        return SUCCESS;
    }

    // Called before the action method to bind entity: an empty id yields a new unsaved row, and
    // otherwise the stored row is loaded.
    protected void prepareModel() {
        if (!StringUtils.isEmpty(id)) {
            entity = entityService.getById(id);
        } else {
            entity = new Treportdata18();
        }
    }
    //保存修改
    public  String save(){
    	try {
    		// 正在检测的和检测通过的数据不能修改(同input)
    		if ("reload".equals(input())) {
    			return "reload";
    		}
    		User user = PFWSecurityUtils.getCurrentUser();
    		String shlxflag = tReportAuditService.isAudit(rwid, bbid);//审核类型标识:大于0表示学校直报(直接置为学校检测通过)，否则提交部门检测。
			// A value above 0 means direct school reporting. For example, "3" becomes "4"
			// (school-check passed), while null or "0" becomes "1" (awaiting department check). A
			// non-numeric value throws and is caught below.
			if (shlxflag!=null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			}else{
				shlxflag = "1";
			}
			// A btname of "1" saves a draft with status 0, any other non-empty btname submits with
			// the status above, and an empty btname leaves the status unchanged.
			if(!StringUtils.isEmpty(btname)){
	    		if("1".equals(btname)){
	    			entity.setStatus(0);
	    		}else{
					entity.setStatus(Integer.parseInt(shlxflag));
	    		}
	    	}
    		// The session user may lack a loaded department, so it is reloaded from the service.
    		if(user.getDepartment()==null || StringUtils.isBlank(user.getDepartment().getId())){
    			user = userService.getById(user.getId());
    		}
    		// The department is set only on creation, so an edited row keeps its original
    		// department.
    		if(StringUtils.isEmpty(id)){
				entity.setDepartment(user.getDepartment());//部门
    		}
        	if(!StringUtils.isEmpty(id)){
				entity.setUpdateUser(user);
	    		entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));//更新日期
	            entityService.update(entity);
	        }else{
	        	entity.setAddUser(user);
	    		entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));//添加日期
	        	entityService.save(entity);
	        }
        	// Any btname other than "1", including empty, gives the submitted prompt.
        	if("1".equals(btname)){
	    		Struts2Utils.setPromptInfo("保存成功!");
	    	}else{
	    		 Struts2Utils.setPromptInfo("提交成功!");
	    	}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata18Action类save方法。异常为:"+e.getMessage());
        	Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
		}
	    return "reload";
    }
    //提交
    public String commit(){
    	try {
    		// Same mapping as in save: a value above 0 gives "4", otherwise "1".
    		String shlxflag = tReportAuditService.isAudit(rwid, bbid);//审核类型标识:大于0表示学校直报(直接置为学校检测通过)，否则提交部门检测。
			if (shlxflag != null&& Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			}else{
				shlxflag = "1";
			}
			if (checks != null && checks.size() > 0) {
				// Any returned value blocks the whole batch, and only the first value picks the
				// prompt. For example, a first value of 4 gives the school-passed prompt, and a
				// value outside 1, 2 and 4 gives the incomplete-data prompt.
				List<String> dataList = entityService.findDataList(checks);
				if(dataList != null&&dataList.size()>0){
					if("1".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					}else if("2".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("部门检测通过的数据不能提交!");
					}else if("4".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("学校检测通过的数据不能提交!");
					}else{
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}else{
					// Only when no blocking values come back are all selected rows submitted with
					// the derived status.
					entityService.submitData(shlxflag, checks);
				}
			}
			// Also reached when no ids were selected, in which case nothing was submitted.
			Struts2Utils.setPromptInfo("提交成功");
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata18Action类commit方法。异常为:"+e.getMessage());
            Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
		}
	    return "reload";
    }
    
    
    //全部删除
    public  String deleteAll(){
    	String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Removes this user's audit records for the task first, then the user's rows; the
			// returned count picks the message.
			tAuditRecordService.deleteAudits("Treportdata18", rwid, user.getId());
			int i = entityService.deleteAll(rwid, user.getId());
			if(i > 0 ){
				quoteFlag = "全部删除成功!";
			}else{
				quoteFlag="没有数据可删除!";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata18Action类deleteAll方法。异常为:"+e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
    }
    
    //查看审核意见
    public  String seeInfo(){
    	try {
			// Loads the audit history for the row id; any error still shows the "shyj" view with a
			// prompt.
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata18Action类seeInfo方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
		}
    	return "shyj";
    }
    
    
    /**
     * 保存审核
     * */
    public String auditSave(){
    	User user = PFWSecurityUtils.getCurrentUser();
    	String quoteFlag = "";
    	// These lookups run before the try block, so their exceptions are not handled by it.
    	List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		for(String str : listid){
			entity = entityService.getById(str);
			// Only rows at the matching stage are kept: status 1 for department audit, status 2
			// for school audit. Others are dropped silently. For example, ids "a,b" under bmsh
			// with statuses 1 and 2 leaves checks = [a].
			if("bmsh".equals(jrbs)&&entity.getStatus()==1){
				checks.add(str);
			}
			if("xxsh".equals(jrbs)&&entity.getStatus()==2){
				checks.add(str);
			}
		}
    	try {
    		if (checks != null && checks.size() > 0) {
                // All kept rows get the same status, then one audit record is built per row with
                // the same user, remark, status and today's date.
                entityService.updateAuditStatus("treportdata18", status, checks);
                List<TAuditRecord> list = new ArrayList<TAuditRecord>();
                TAuditRecord tAuditRecord = null;
                for(String reportId : checks){
                	tAuditRecord= new TAuditRecord();
                	tAuditRecord.setId(GetId.getId());
                	tAuditRecord.setDataId(reportId);
                	tAuditRecord.setAuditUser(user);
                	tAuditRecord.setTableName("treportdata18");
                	tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
                	if("bmsh".equals(jrbs)){
                		// chkflag is "1" for department audit and "0" for school audit; any other
                		// jrbs leaves it unset.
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
    		quoteFlag="0";
    	} catch (Exception e) {
    		quoteFlag = "系统出错，请联系管理员。";
    		e.printStackTrace();
    		Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata18Action类auditsave方法。异常为:"+e.getMessage());
		}
    	// The client reads "0" as success or the error text otherwise; the text is written to the
    	// response before "reload" is returned.
    	Struts2Utils.renderText(quoteFlag);
    	return "reload";
    }
    //校验
    public void auditJy(){
	    	try {
	    		// Applies the same eligibility filter as auditSave without changing data.
	    		List<String> listid = Arrays.asList(ids.split(","));
	    		checks = new ArrayList<String>();
	    		for(String str : listid){
	    			entity = entityService.getById(str);
	    			if("bmsh".equals(jrbs)&&entity.getStatus()==1){
	    				checks.add(str);
	    			}
	    			if("xxsh".equals(jrbs)&&entity.getStatus()==2){
	    				checks.add(str);
	    			}
	    		}
	    		// Renders "0" only when every selected id is eligible, otherwise "1". On an
	    		// exception nothing is rendered.
	    		if(checks.size()==listid.size()){
	    			Struts2Utils.renderText("0");
	    		}else{
	    			Struts2Utils.renderText("1");
	    		}
    		
    		} catch (Exception e) {
    			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata18Action类auditJy方法。异常为:"+e.getMessage());
			}
    	
    }
    
    /*
     * 审核数据
     */
    public String audit() throws Exception{
       // Any other jrbs leaves auditFlag as it was bound.
       if("xxsh".equals(jrbs)){
           auditFlag = "gzz";
       }else if("bmsh".equals(jrbs)){
           auditFlag = "bm";
       }
       return "audit";
    }
    
    //导入全部数据
    public String initImportData(){
	    	
    	return "initImp";
    }

    
    
    /**
     * 按报表、任务和填报日期分页查看数据
     */
    public  String zjck() {
        try {
            // Without an order from the request, rows are sorted by id in ascending order so
            // paging is stable.
            if (!page.isOrderBySetted()) {
                page.setOrderBy("id");
                page.setOrder("asc");
            }
            // The report and task are loaded by bbid and rwid and passed with addDate to the paged
            // query.
            page = entityService.findReportDate2(page,reportService.getById(bbid),taskService.getById(rwid),addDate);
        } catch (Exception e) {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata18Action类zjck方法。异常为:"+e.getMessage());
            Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
        }
        return "zjck";
    }

	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}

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
		// The value is stored only after PFWSecurityUtils.checkEntry processes it, so jrbs may
		// differ from the raw parameter.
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

	public String getJGWH() {
		return JGWH;
	}

	public void setJGWH(String jGWH) {
		// Any value rejected by isMaintenanceEntry is stored as null, so maintenance mode cannot
		// be switched on by that parameter alone.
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
		// rwid and bbid feed the list filters, the audit-type lookup in save and commit, and the
		// redirect URL.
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

	public String getBtname() {
		return btname;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}

	public List<TAuditRecord> getListShrz() {
		return listShrz;
	}

	public void setListShrz(List<TAuditRecord> listShrz) {
		this.listShrz = listShrz;
	}
    
    
}
