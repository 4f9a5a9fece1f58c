/*
 * Serves the web pages for one report data table, Treportdata8: listing, editing and saving rows,
 * submitting them, deleting them, auditing them, importing them from a file and viewing them.
 * Struts binds request parameters through the setters and public fields, and each action method
 * reads them and calls Treportdata8Service and the related services. Most methods set a prompt
 * message and return "reload", which redirects back to the list. The list moves that prompt from
 * the session into the request and then drops it. An integer row status gates edits, deletes,
 * submission and audit; back, ifQc, auditSave and auditJy write plain text to the response for the
 * calling page.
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
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.table.Treportdata8;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata8Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The "reload" redirect rebuilds the list URL from bbid, rwid, JGWH, jrbs and page.pageSize
 * through their getters, so these filters survive every save, delete and commit round trip.
 */
@Results({
	@Result(name = "reload", location = "treportdata8.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
	@Result(name = "success", location = "/datacollect/table/Treportdata8Action-list.ftl", type = "freemarker"),
	@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata8Action-list.ftl", type = "freemarker"),
	@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
	@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
	@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
	@Result(name = "input", location = "/datacollect/table/Treportdata8Action-input.ftl", type = "freemarker"),
	@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
	@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker")
	})
public class Treportdata8Action extends  CrudActionSupport<Treportdata8>{
	private static final long serialVersionUID = -5700647353786498917L;

	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	
	// Every read and write of Treportdata8 rows goes through this service; the other services
	// handle permissions, audit rules, audit records and users.
	@Autowired
	protected Treportdata8Service entityService;
	
	@Autowired
	protected TReportService reportService;
	
	@Autowired
	private TReportAuditService tReportAuditService;
	
	@Autowired
	protected TSchoolService tSchoolService;
	
	@Autowired
    protected UserService userService;
	

	
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	
	// 学校信息表对象
	public TSchool tSchool;
	
	private String auditType;	// 查询时，审核状态条件
	private String auditFlag;	// 操作类型 标志（审核用）
	private String value3;
	private String value2;
	// Set only through setJGWH, which keeps the value when PFWSecurityUtils.isMaintenanceEntry
	// accepts it and otherwise stores null.
	protected String JGWH;	// 机构维护标志
	// Compared against "sjck", "bmsh", "xxsh", "jgck", "admin" and "sjtb" across the methods;
	// setJrbs passes it through PFWSecurityUtils.checkEntry first.
	private String jrbs; // 区分：数据采集，数据查网，部门审核，学校审核
	public String remark;
    // String status that auditSave writes both onto the chosen rows and onto each new audit
    // record.
    public String status;
    
    private File file; // 要导入的文件对象
    private String backUrl; // 返回导入之前所在的页面
	private Integer errCnt; // 错误数量
	private Integer rightCnt; // 正确数量
	// importData sets this to null, not to an empty list, when the import reports no errors;
	// repList below follows the same rule.
	private List<String> errList; // 错误信息的list
	private Integer repCnt; //重复数量
	private List<String> repList; //重复信息的list
	
	public String rwid;
    public String bbid;
    private String btname;
    private String tableName;
    private String addDate;
    public List<TAuditRecord> listShrz;
    
    // Comma-separated row ids, split by back, auditSave and auditJy.
    public String ids;
	
	// Filled by back with one User for each id that tReportPermissionsService lists for
	// "treportdata8".
	public List<User> users;
	
	public String bstarts;
	
	// User id that back assigns as the add user, update user and department source of each row.
	public String cjr;
	// When non-empty, this switches back into update mode, and Integer.parseInt turns it into the
	// new row status.
	public String cztype;
	/**
     * CRUD Action 方法：删除
     * */
	public String delete() {
		try {
			if (checks != null && checks.size() > 0) {
				// 判断是否通过权限可以删除数据
				if((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) && (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))){
			    	List<String> list = entityService.getTreportdataList(checks);
			    	if(list != null && list.size() > 0){
			    		if("1".equals(String.valueOf(list.get(0)))){
			    			Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
			    			return "reload";
			    		}else if("2".equals(String.valueOf(list.get(0)))){
			    			Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
			    			return "reload";
			    		}else if("4".equals(String.valueOf(list.get(0)))){
			    			Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
			    			return "reload";
			    		}
			    	}
			    }
				
				// The audit records tied to these ids are removed first, then the rows themselves.
				// An exception in either step is logged and still ends in "reload".
				tAuditRecordService.deleteByDataId("treportdata8", checks);
				entityService.delete(checks);
				Struts2Utils.setPromptInfo("删除成功");
			}
		} catch (Exception e) {

			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: " + "在Treportdata8Action类delete方法。异常为:" + e.getMessage());
		}
		return "reload";
	}
	
	// Works in two modes. With cztype set, it updates the rows and answers with text. Without it,
	// it fills users and shows the "back" page.
	public String back(){
		try {
			if(!StringUtils.isEmpty(cztype)){
				// Each id is loaded, given status cztype and updated one at a time. A non-numeric
				// cztype throws inside the loop and the error text is rendered, but rows already
				// updated stay updated.
				String[] strs = ids.split(",");
				
				for (String s : strs) {
					Treportdata8 t = entityService.getById(s);
					t.setStatus(Integer.parseInt(cztype));
					if(!StringUtils.isEmpty(cjr)){
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				// Returning null after renderText means Struts renders no result page; "0" is the
				// success signal to the caller.
				Struts2Utils.renderText("0");
				return null;
			}else{
				// Builds the user choice list from the permission entries for this table.
				List<String> list = tReportPermissionsService.getList("treportdata8");
				users = new ArrayList<User>();
				
				for(int i = 0;i<list.size();i++){
					users.add(userService.getById(list.get(i)));
				}
				
			}
			
			
		} catch (Exception e) {
			Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: " + "在Treportdata8Action类back方法。异常为:" + e.getMessage());
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}

	/**
     * 编辑页面
     * */
    public String input() {
    	// Runs only for an existing record (id set) outside JGWH "JGWH" mode. It reads entity,
    	// which prepareModel loads for that id. save also calls this method as its guard, so
    	// changing the blocked statuses changes both.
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
        return INPUT;
    }

    
    /**
     * 初始化Model对象，可以在input方面之前预先进行一些业务处理
     */
    public String initData() {
        prepareModel();
		// Only prepareModel has an effect here; the empty result name selects no mapped result.
		return "";
    }

	public String list() {
		try {	
			// The session user is reloaded from UserService so the full user record is used for
			// the department permission lookup.
			User user = PFWSecurityUtils.getCurrentUser();
			if(user != null && StringUtils.isNotBlank(user.getId())){
				user = userService.getById(user.getId());
			}
			
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			bo.setAuditStatus(auditType);
			bo.setUserId(user.getId());
			bo.setTableName("Treportdata8");
			// Tells the shared search which data table and how many columns to query; the value 8
			// matches this table.
			bo.setColumnNumber(8);

	        // Ordering falls back to id ascending unless the request already chose an order.
	        if( !page.isOrderBySetted() ) {
	            page.setOrderBy("id");
	            page.setOrder("asc");
	        }

	        // JGWH mode uses findReportDate1 without the department list or search flags built
	        // below.
	        if("JGWH".equals(JGWH)){
				page = entityService.findReportDate1(bo);
			}else{
	        	// bs becomes the search flag and yiWei the status list. For example, jrbs "bmsh"
	        	// with auditType "2" gives bs "1" and yiWei "2,3,4,5", and "admin" gives bs "5"
	        	// with statuses "0,1,2,3,4,5".
	        	String bs = "0";
	        	String yiWei = "";
	        	List<String> listDepid = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),bbid);
	        	if(StringUtils.isNotEmpty(jrbs)){
	            	// Clears JGWH once any jrbs is given, so the reload URL carries no JGWH for
	            	// these modes.
	            	JGWH=null;
	            	if("sjck".equals(jrbs)){
	            		bs = "2";
	            	}else if("bmsh".equals(jrbs)){
	            		bs = "1";
	            		if (listDepid.isEmpty()) {
	            			return SUCCESS;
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
	            		bs = "5";
	            	}else if("admin".equals(jrbs)){
	            		yiWei = "0,1,2,3,4,5";
	            		bs = "5";
	            	}
	            }
	        	bo.setFlag(bs);
	        	bo.setSearchStatus(yiWei);
	        	bo.setDepIdList(listDepid);
	        	
	        	page = entityService.findReportDate(bo);
			}
	        
	        String proStr = (String)(Struts2Utils.getSession().getAttribute("promptInfo"));
			if(StringUtils.isNotEmpty(proStr)){
	       		Struts2Utils.getRequest().setAttribute("promptInfo",Struts2Utils.getSession().getAttribute("promptInfo"));
	       	}
		} catch (Exception e) {
			Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: " + "在Treportdata8Action类list方法。异常为:" + e.getMessage());
			
		}
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return SUCCESS;
	}

    // An empty id yields a fresh Treportdata8 for adding; otherwise the stored row is loaded.
    protected void prepareModel() {
        if(!StringUtils.isEmpty(id)) {
            entity = entityService.getById(id);
        }else {
            entity = new Treportdata8();
        }
    }
    
    // Writes "NO" when getDataList(value2, rwid, id) finds any row. Otherwise it writes nothing,
    // and errors are only logged.
    public void ifQc(){
    	try {
    		
    		List<Treportdata8> list = entityService.getDataList(value2,rwid,id);
    		if(list != null && list.size() > 0){
    			Struts2Utils.renderText("NO");
    		}
    	} catch (Exception e) {
    		Log.log().error("用户："
    				+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
    				+ ") 查询报错: " + "在Treportdata8Action类ifQc方法。异常为:" + e.getMessage());
    	}
    }
    
    /**
     * CRUD Action 方法：保存或更新，根据是否编辑Id属性来判断
     * */
    public String save() {
        try {
        	// 正在检测的和检测通过的数据不能修改(同input)
        	if ("reload".equals(input())) {
        		return "reload";
        	}
        	User user = PFWSecurityUtils.getCurrentUser();
        	
        	if(user != null && StringUtils.isNotBlank(user.getId()) && (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId()))){
        		user = userService.getById(user.getId());
        	}
        	
        	// The audit flag is looked up by the entity's own task and report ids, so both must be
        	// set on the bound entity.
        	String shlxflag = tReportAuditService.isAudit(entity.getTaskId().getId(), entity.getReportId().getId());
        	
        	// btname "1" sets status 0. Any other non-empty btname sets status 4 when shlxflag is
        	// exactly "1", and 1 otherwise. An empty btname leaves the status as bound.
        	if(!StringUtils.isEmpty(btname)){
        		if("1".equals(btname)){
        			entity.setStatus(0);
        		}else{
        			//　审核流程，如果有一级审核，则状态到4，如果没有，状态只到1
        			if(StringUtils.isNotBlank(shlxflag) && "1".equals(shlxflag))
        			    entity.setStatus(4);
                    else 
        			    entity.setStatus(1);
        		}
        	}
        	
        	// Only new rows get the user's department; updates keep the stored one.
        	if (StringUtils.isEmpty(id)) {
        		entity.setDepartment(user.getDepartment());
        	}
        	
        	if(StringUtils.isNotEmpty(id)){
        		entity.setUpdateUser(user);
        		entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
        		entityService.update(entity);
            }else{
            	entity.setAddUser(user);
            	entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
            	entityService.save(entity);
            }
            
        	// The prompt follows btname: "1" reports a save, anything else a submission.
        	if ("1".equals(btname))
    			Struts2Utils.setPromptInfo("保存成功!");
        	else
        		Struts2Utils.setPromptInfo("提交成功!");
        	
		} catch (Exception e) {
			Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: " + "在Treportdata8Action类save方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
        return "reload";
    }
    
    public String commit(){
    	try {
    		//　审核流程，如果有一级审核，则状态到4，如果没有，状态只到1
    		String shlxflag = tReportAuditService.isAudit(rwid, bbid);
    		// Unlike save, which tests for exactly "1", any positive number moves rows to 4. For
    		// example, "2" gives 4 here, while save would set 1. A non-numeric flag throws and
    		// ends in the error prompt.
    		if(shlxflag != null && Integer.parseInt(shlxflag) > 0){
    			shlxflag = "4";
    		}else{
    			shlxflag = "1";
    		}
    		if (checks != null && checks.size() > 0) {
    			// Any value returned by findDataList blocks the whole submission, and only the
    			// first one picks the message. Values other than "1", "2" or "4" give the
    			// incomplete-data message.
    			List<String> dataList = entityService.findDataList(checks);
    			if(dataList != null && dataList.size() > 0){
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
    			}
    			// submitData moves all checked rows to the status chosen above in one call.
    			entityService.submitData(shlxflag,checks);
    		}
        } catch (Exception e) {
        	Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: " + "在Treportdata8Action类commit方法。异常为:" + e.getMessage());
        	Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
        	return "reload";
        }
        
        Struts2Utils.setPromptInfo("提交成功");
    	return "reload";
    }
    
    /**
	 * 全部删除
	 * */
    public String deleteAll() {
		String quoteFlag;
        try {
        	User user = PFWSecurityUtils.getCurrentUser();
        	
        	// Both calls are scoped to rwid and the current user id, so only that user's rows for
        	// the task are removed, their audit records first.
        	tAuditRecordService.deleteAudits("Treportdata8", rwid, user.getId());
            int i = entityService.deleteAll(rwid, user.getId());
            // The returned count picks the message: zero means nothing matched.
            if(i > 0){
            	quoteFlag = "全部删除成功！";
            }else{
            	quoteFlag = "没有数据可删除。";
            } 
        } catch (Exception e) {
        	quoteFlag = "系统出错，请联系管理员。";
        	Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: " + "在Treportdata8Action类deleteAll方法。异常为:" + e.getMessage());
        }
        Struts2Utils.setPromptInfo(quoteFlag);
        return "reload";
	}
    
    public String seeInfo() {
    	try {
    		// Loads the audit records of one row for the "shyj" page.
    		listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: " + "在Treportdata8Action类seeInfo方法。异常为:" + e.getMessage());
		}
        return "shyj";
    }
    
	public String auditSave() {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// ids is split without a null check, outside the try, so a missing ids parameter fails
		// before any rendering.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		// Only ids fit for the current audit step are kept: status 1 under "bmsh" and status 2
		// under "xxsh". Others are dropped silently, and entity ends up holding the last row
		// loaded.
		for (String str : listid) {
			entity = entityService.getById(str);
			if("bmsh".equals(jrbs) && entity.getStatus() == 1){
				checks.add(str);
			}
			if("xxsh".equals(jrbs) && entity.getStatus() == 2){
				checks.add(str);
			}
		}
		try {
			if(checks != null && checks.size() > 0){
				// All kept rows get the requested status in one call, and then one audit record
				// per row is saved in a batch.
				entityService.updateAuditStatus("treportdata8", status, checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata8");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// chkflag marks the audit step: "1" for "bmsh", "0" for "xxsh". No other jrbs
					// reaches here with ids, since none pass the filter.
					if("bmsh".equals(jrbs)){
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
			// "0" is rendered even when no id passed the filter and nothing was changed.
			quoteFlag = "0";
		} catch (Exception e) {
			Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: " + "在Treportdata8Action类auditSave方法。异常为:" + e.getMessage());
			quoteFlag = "系统出错，请联系管理员。";
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	
	// Applies the same filter as auditSave but changes nothing. It renders "0" only when every id
	// qualifies; for example, with "bmsh" and ids "a,b" where b has status 3, it renders "1".
	public void auditJy(){
		try {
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
		} catch (Exception e) {
			Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: " + "在Treportdata8Action类auditJy方法。异常为:" + e.getMessage());
		}
	}
    
    public String audit() throws Exception {
		// auditFlag is set only for "xxsh" and "bmsh"; any other jrbs leaves the bound value for
		// the audit page.
		if ("xxsh".equals(jrbs)){
			auditFlag = "gzz";//学校审核
		}else if ("bmsh".equals(jrbs)) { 
			auditFlag = "bm";//部门
		}
		
		return "audit";
	}
    
    public String initImportData(){
    	return "initImp";
    }
    
    public String importData(){
    	
    	User user = PFWSecurityUtils.getCurrentUser();
    	
    	ImportDataBo bo = new ImportDataBo();
    	try {
    		
    		bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set only for JGWH mode or jrbs "sjtb"; in other cases the ImportDataBo
			// default is passed on.
			if(!StringUtils.isEmpty(JGWH)){
				bo.setState(0);
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
				bo.setState(0);
			}
			
			if(user.getDepartment() == null){
				user = userService.getById(user.getId());
			}
			
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName("Treportdata8");
			
			bo.setBbId(bbid);
			
			ImportDateDto dto = entityService.importDate(bo);
			
			errCnt = dto.getErrCnt();
	        rightCnt = dto.getRightCnt();
	        repCnt = dto.getRepCnt();
	        // Empty error and repeat lists become null.
	        if(dto.getErrList() != null && dto.getErrList().size() > 0){
			   errList =  dto.getErrList();
			   
			}else{
				errList = null;
			}
			if(dto.getRepList() != null && dto.getRepList().size() > 0){
				repList =  dto.getRepList();
			}else{
				repList = null;
			}
			// backUrl is built only for JGWH mode or "sjtb"; otherwise it keeps whatever value was
			// bound from the request.
			if(!StringUtils.isEmpty(JGWH)){
				backUrl = "table/treportdata8.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=" + tableName + "&JGWH=" + JGWH;
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
				backUrl = "table/treportdata8.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=" + tableName + "&jrbs=" + jrbs;
			}
			
			user = null;
		} catch (Exception e) {
			Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: " + "在Treportdata8Action类importData方法。异常为:" + e.getMessage());
			
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure, the import form is shown again with the error prompt instead of the
			// result page.
			return "initImp";
		}
    	return "impDataSuccess";
    }
    
    public String orderById(){
    	try {
    		// The service result is not used; the method just redirects back to the list.
    		entityService.getOrderById(bbid,rwid);
		} catch (Exception e) {
			Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: " + "在Treportdata8Action类orderById方法。异常为:" + e.getMessage());
		}
    	return "reload";
    }
    
    
    
    /**
     * 填报查看
     */
    public String zjck(){
    	try {
			// Loads the school record with the no-argument getById, then pages the rows with
			// findReportDate2 using the same default ordering as list.
			tSchool = tSchoolService.getById();
			
	        if( !page.isOrderBySetted() ) {
	            page.setOrderBy("id");
	            page.setOrder("asc");
	        }
	        
			page = entityService.findReportDate2(page,bbid,rwid,addDate);
		} catch (Exception e) {
			Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: " + "在Treportdata8Action类zjck方法。异常为:" + e.getMessage());
		}
        return "zjck";
    }
    
    

    public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}

    public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		// Every bound jrbs value passes through checkEntry before any method compares it.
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
		// A value rejected by isMaintenanceEntry becomes null, so delete, input and list then
		// treat the request as outside JGWH mode.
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

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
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

	public String getBtname() {
		return btname;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}
}
