/*
 * Serves one report table, Treportdata31, through Struts2: listing, editing, saving, submitting,
 * deleting, importing from a file, withdrawing and a two-level review. Request parameters are
 * bound to the fields (notably jrbs, JGWH, rwid, bbid, checks, ids, status), and prepareModel
 * loads entity before the input and save methods use it. A row's integer status carries it through
 * the flow: 0 when saved as a draft, 1 or 4 after submission depending on the task's audit
 * setting, and 2 or beyond after review. Department review acts only on status 1 and school review
 * only on status 2. Most mutating methods end with the "reload" redirect, which carries the
 * context back to the list.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata31;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata31Service;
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
 * The ${...} placeholders are resolved from this action's getters, so bbid, rwid, JGWH, jrbs and
 * the page size survive the redirect back to the list.
 */
@Results({
		@Result(name = "reload", location = "treportdata31.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/table/Treportdata31Action-list.ftl", type = "freemarker"),
		@Result(name = "zjck",location = "/datacollect/table/zjck/Treportdata31Action-list.ftl", type = "freemarker"),
		@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
		@Result(name = CrudActionSupport.INPUT, location = "/datacollect/table/Treportdata31Action-input.ftl", type = "freemarker"),
		@Result(name = "modify",location = "/datacollect/table/Treportdata31Action-modify.ftl", type = "freemarker"),
		@Result(name = "initImp",location = "/datacollect/treportdataImpData.ftl",type = "freemarker"),
@Result(name = "impDataSuccess",location = "/datacollect/imp_data_success.ftl",type="freemarker")})
public class Treportdata31Action extends CrudActionSupport<Treportdata31> {

	private static final long serialVersionUID = 830583272821812760L;
	
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	
	@Autowired
	private TAuditRecordService tAuditRecordService;
	
	// Table-specific service that nearly every action method delegates to for queries, status
	// checks and persistence.
	@Autowired
	protected Treportdata31Service entityService;			//核心对象
	@Autowired
	protected UserService userService;		//User对象
	@Autowired
	private TReportAuditService tReportAuditService;
	@Autowired
	private TTaskService tTaskService; 
	@Autowired
	private TReportService tReportService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	
	// Status filter from the page; list parses it as an int for the sjtb and sjck entries, and
	// compares it with "2" or "4" to choose status ranges for the bmsh and xxsh entries.
	private String auditType;
	// value2, value4, value5 and value22 are only the field values that ifQc passes to the
	// duplicate query.
	private String value2;
	private String value4;
	private String value5;
	private String value22;
	// The setter keeps a value only when PFWSecurityUtils.isMaintenanceEntry accepts it and
	// otherwise stores null.
	protected String JGWH;		//标示“机构-网络”来源    空：其他； JGWH:机构-网络
	// The setter passes every value through PFWSecurityUtils.checkEntry; the code compares it
	// against sjtb, sjck, bmsh, xxsh, jgck and admin.
	private String jrbs;		//机构-网络 入口判断标识
	public String remark;
	// Review result string that auditSave writes both to the rows and to each audit record it
	// creates.
	public String status;
	// Set by audit() to "gzz" for the xxsh entry or "bm" for the bmsh entry, for the audit
	// template to read.
	private String auditFlag;
	private File file;
	// Filled by importData only for the JGWH or sjtb entries; otherwise it stays at whatever value
	// was bound.
	private String backUrl;
	// errCnt, rightCnt and repCnt hold the import counts copied from ImportDateDto.
	private Integer errCnt;
	private Integer rightCnt;
	// Null rather than empty when the import reported no errors, so the template can test for
	// presence.
	private List<String> errList;
	private Integer repCnt;
	private List<String> repList;
	
	// The four filter texts below are read by both list and zjck.
	private String majorCodeOrName ;
	private String courseCodeOrName ;
	private String courseType ;
	private String courseNature ;
	
	private List<String> hzList;
	// Task id; list turns it into an EQS_taskId.id filter, and it scopes deleteAll, import and the
	// audit setting lookup.
	public String rwid;
	public String bbid;
	private String btname;//标题，或按钮
	private String tableName;
	public List<TAuditRecord> listShrz;
	// Comma-separated row ids read by back, auditSave and auditJy.
	public String ids;
	public List<User> users;
	public String bstarts;
	// User id; when back is given it, that user becomes the add user, update user and department
	// source of each withdrawn row.
	public String cjr;
	// Non-empty switches back() into its update mode and is parsed as the new status, so it must
	// be an integer string.
	public String cztype;

	


	// Outside the admin and JGWH entries, the first element returned by getTreportdataList decides
	// whether deletion is refused for status 1, 2 or 4; only that one element is inspected.
	public String delete(){
		try {
			if(checks != null && checks.size()>0){
				if(StringUtils.isEmpty(jrbs)||!"admin".equals(jrbs)){
					if(StringUtils.isEmpty(JGWH)||!"JGWH".equals(JGWH)){
						List<String> list = entityService.getTreportdataList(checks);
						if(list != null && list.size()>0){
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
				}
				// Submission records for the selected ids are removed before the rows themselves.
				tAuditRecordService.deleteByDataId("treportdata31", checks);  //删除提交记录
				entityService.delete(checks);
			}
			// Reached even when no ids were checked, so an empty selection still reports success.
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata31Action类delete方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	
	// With cztype set it answers an AJAX call by changing the status of rows; without it, it
	// prepares the list of permitted users for the back template.
	public String back(){
		try {
			if(!StringUtils.isEmpty(cztype)){ //撤回多条数据
				// Every id is loaded before any update, so one missing id throws and leaves all
				// the rows unchanged.
				String[] strs=ids.split(",");
				int newStatus=Integer.parseInt(cztype);
				List<Treportdata31> rows=new ArrayList<Treportdata31>();
				for(String s:strs){
					Treportdata31 t=entityService.getById(s);
					if(t==null){
						throw new Exception("数据不存在:"+s);
					}
					rows.add(t);
				}
				for(Treportdata31 t:rows){
					t.setStatus(newStatus);
					if(!StringUtils.isEmpty(cjr)){
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				// Renders "0" straight to the response; returning null stops Struts from rendering
				// a result on top.
				Struts2Utils.renderText("0");
				return null;
			}else{
                // Collects the users holding permissions on this table, resolved one by one
                // through userService.
                List<String> list=tReportPermissionsService.getList("treportdata31");
				users=new ArrayList<User>();
				for(int i=0;i<list.size();i++){
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata31Action类back方法。异常为:"+e.getMessage());
			// Only the update mode gets an error text; the other mode falls through to the "back"
			// result.
			if(!StringUtils.isEmpty(cztype)){
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	public String initImportData(){
		return "initImp";
	}
	// Packs the uploaded file with task, report, user, department and date into an ImportDataBo
	// and copies the counts and lists from the returned DTO into fields for the success page.
	public String importData(){
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			
			// State 0 is set only for the JGWH entry or the sjtb entry; for any other entry the bo
			// keeps its default state.
			if(!StringUtils.isEmpty(JGWH)){  //机构上报的数据,上报状态为0
				bo.setState(0);
			}else{
				if(!StringUtils.isEmpty(jrbs)&&"sjtb".equals(jrbs)){ //学校上报的数据，上报状态为0
					bo.setState(0);
				}
			}
			
			// The session user may lack a department, so it is reloaded by id before reading the
			// department id.
			if(user.getDepartment() == null){
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			}else{
				bo.setBmid(user.getDepartment().getId());
			}
			bo.setTableName("Treportdata31");
			bo.setBbId(bbid);
			ImportDateDto dto=entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			if(dto.getErrList() != null && dto.getErrList().size() >0){
				errList = dto.getErrList();
			}else{
				errList = null;
			}
			if(dto.getRepList() != null && dto.getRepList().size()>0){
				repList = dto.getRepList();
			}else{
				repList= null;
			}
			
			if(!StringUtils.isEmpty(JGWH)){
				backUrl = "table/treportdata31.action?bbid="+this.bbid+"&rwid="+this.rwid+"&tableName=treportdata31&JGWH="+this.JGWH;
			}else{
				if(!StringUtils.isEmpty(jrbs)&&"sjtb".equals(jrbs)){
					backUrl = "table/treportdata31.action?bbid="+this.bbid+"&rwid="+this.rwid+"&tableName=treportdata31&jrbs="+this.jrbs;
				}
			}
			user = null;
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata31Action类importData方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the user goes back to the import page with an error prompt instead of the
			// success page.
			return "initImp";
		}
		return "impDataSuccess";
	}
	
	// Relies on entity already holding the row for id; outside the JGWH entry it blocks editing of
	// rows in status 1, 2 or 4 by returning "reload". save reuses this check.
	public String input() throws Exception {
		if (StringUtils.isEmpty(JGWH)||!"JGWH".equals(JGWH)) {
		    if (!StringUtils.isEmpty(id)) {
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
		}
		return INPUT;
	}

	// Only loads entity through prepareModel.
	public String initData() throws Exception{
		prepareModel();
		return "";
	}
	// Builds property filters from the request, then adds task, text, flag and entry-specific
	// status filters; a query runs only for the JGWH entry or a non-empty jrbs.
	public String list() throws Exception {
		try {
			User user=PFWSecurityUtils.getCurrentUser();
			// Default sort when the page did not request one: value1 ascending.
			if(!page.isOrderBySetted()){
				page.setOrderBy("value1");
				page.setOrder("asc");
		    }

			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			if(rwid!=null&&StringUtils.isNotBlank(rwid)){
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			}
			
			if(StringUtils.isNotBlank(majorCodeOrName)){
				filters.add(new PropertyFilter("LIKES_value2_OR_value3", majorCodeOrName));
			}
			if(StringUtils.isNotBlank(courseCodeOrName)){
				filters.add(new PropertyFilter("LIKES_value5_OR_value6", courseCodeOrName));
			}
			if(StringUtils.isNotBlank(courseType)){
				filters.add(new PropertyFilter("LIKES_value7", courseType));
			}
			if(StringUtils.isNotBlank(courseNature)){
				filters.add(new PropertyFilter("LIKES_value8", courseNature));
			}
			// Only rows with flag 0 are listed; save always writes flag 0.
			filters.add(new PropertyFilter("EQI_flag", 0));
			if("JGWH".equals(JGWH)||"jgck".equals(jrbs)){
				hzList = entityService.findHzList(rwid);
			}
			if ("JGWH".equals(JGWH)) {  //机构
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
				this.page = this.entityService.findPage(this.page, filters);
			}else if (StringUtils.isNotEmpty(jrbs)){//判断具体入口
				JGWH=null;
				if(jrbs.equals("sjtb")){		
					if(user != null && StringUtils.isNotBlank(user.getId())){
						// Data entry users see their own rows plus rows with no add user.
						filters.add(new PropertyFilter("INC_addUser.id", Arrays.asList(user.getId(),null)));
					}
					if(StringUtils.isNotBlank(auditType)){
						filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
					}
				}else if(jrbs.equals("sjck")){
					if(StringUtils.isNotBlank(auditType)){
						filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
					}
				}else if(jrbs.equals("bmsh")){
					// Department reviewers are limited to departments granted for this report;
					// with none granted it returns before querying.
					List<String> deptIds=tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),bbid);
					if(deptIds.size()>0){
						filters.add(new PropertyFilter("INC_department.id", deptIds));
					}else{
						return SUCCESS;
					}
					// auditType "2" shows rows already past department review (statuses 2 to 5);
					// anything else shows the pending status 1.
					if("2".equals(auditType)){
						filters.add(new PropertyFilter("INC_status", Arrays.asList(2,3,4,5)));
					} else {
                        filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));
                    }
				}else if(jrbs.equals("xxsh")){//学校审核
					// auditType "4" shows statuses 4 and 5; otherwise only status 2 rows waiting
					// for school review.
					if("4".equals(auditType)){ //通过
						filters.add(new PropertyFilter("INC_status", Arrays.asList(4,5)));
					} else {
                        filters.add(new PropertyFilter("EQI_status", 2));
                    }
				}else if("jgck".equals(jrbs)){
					filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
				}else if ("admin".equals(jrbs)){
					filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
				}
				this.page = this.entityService.findPage(this.page, filters);
			}
			
		} catch (Exception e) {
			// Errors are only logged; the list page still renders with whatever page holds.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata31Action类list方法。异常为:"+e.getMessage());
		}
		return SUCCESS;
		
	}

	@Override
	protected void prepareModel() throws Exception {
		
		if (!StringUtils.isEmpty(id)) {
			// Existing rows are loaded by id; a blank id gives a fresh entity for the create form.
			entity = this.entityService.getById(id);
		}else {
			entity = new Treportdata31();
		}
	}

	public String save() throws Exception {
		// 正在检测的和检测通过的数据不能修改(同input)
		if ("reload".equals(input())) {
			return "reload";
		}
		User user=PFWSecurityUtils.getCurrentUser();
		// isAudit yields a number string; any value above 0 sends submissions straight to status
		// 4, while null or 0 gives status 1. For example "2" becomes "4" and null becomes "1".
		String shlxflag = tReportAuditService.isAudit(rwid, bbid);
        if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
			shlxflag = "4"; //学校检测通过
		} else {
            shlxflag = "1"; //正在检测
        }
		// btname "1" saves a draft with status 0, any other non-empty value submits with the
		// derived status, and an empty btname leaves the status as bound.
		if(!StringUtils.isEmpty(btname)){
			if("1".equals(btname)){
				entity.setStatus(0);
			}else{
				entity.setStatus(Integer.parseInt(shlxflag));
			}
		}
		if(user.getDepartment() == null){
			user = userService.getById(user.getId());
		}
		// The department is set only on new rows, so edits keep the original department.
		if(StringUtils.isEmpty(id)){
			entity.setDepartment(user.getDepartment());
		}
		entity.setFlag(0);
		if(!StringUtils.isEmpty(id)){
			entity.setUpdateUser(user);
			entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			this.entityService.update(entity);
		}else{
			entity.setAddUser(user);
			entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			this.entityService.save(entity);
		}
		if("1".equals(btname)){
				Struts2Utils.setPromptInfo("保存成功!");
		}else{
				Struts2Utils.setPromptInfo("提交成功!");
		}
		return "reload";
	}
	// Submits the checked rows with the status derived as in save, after findDataList finds no
	// blocking rows among them.
	public String commit() throws Exception {
		
		try {
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4"; //学校检测通过
			} else {
                shlxflag = "1"; //正在检测
            }
			if(checks != null && checks.size()>0){
				
				// Any returned element aborts the whole batch; its first value chooses the
				// message, and values other than "1", "2" or "4" give the incomplete data message.
				List<String> dataList = entityService.findDataList(checks);
				if(dataList != null && dataList.size() >0){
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
			    
				// The derived status string is passed with the ids to submitData.
				entityService.submitData(shlxflag,checks);
			}
			
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata31Action类commit方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		
		// Also reached when no ids were checked.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	public String deleteAll() throws Exception{
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Submission records for this task and the current user are deleted first, then the
			// rows; the count returned by deleteAll chooses the message.
			tAuditRecordService.deleteAudits("Treportdata31", rwid, user.getId());  //删除提交记录
			
		 int i = entityService.deleteAll(rwid,user.getId());
		 if(i > 0){
			quoteFlag = "全部删除成功!";
		}else{
			quoteFlag = "没有数据可删除!";
		}
		 
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员!";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata31Action类deleteAll方法。异常为:"+e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	// Duplicate check for AJAX: renders "NO" when matching rows exist or on any error, and renders
	// nothing when no match is found.
	public void ifQc() {
		try {
			List list = entityService.getDataList(value2, value4, value5, value22,rwid,id);
			if(list != null && list.size() >0){
				Struts2Utils.renderText("NO");
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata31Action类ifQc方法。异常为:"+e.getMessage());
			Struts2Utils.renderText("NO");
		}
	}
	public String seeInfo() throws Exception {
		
		try {
			// Loads the review history of row id into listShrz for the review history template.
			listShrz=tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata31Action类seeInfo方法。异常为:"+e.getMessage());
		}
	
		return "shyj";
	}
	/**
	 * 检测审核
	 */
	public String auditSave() throws Exception {
		// Only ids whose status matches the entry are kept: status 1 for bmsh, status 2 for xxsh;
		// other ids, and every id under any other entry, are dropped silently.
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		List<String> listid= Arrays.asList(ids.split(","));
		checks=new ArrayList<String>();
		for(String str:listid){
			entity = this.entityService.getById(str);
			if ((("bmsh").equals(jrbs) && entity.getStatus() == 1)){
				checks.add(str);
			}
			if ((("xxsh").equals(jrbs) && entity.getStatus() == 2)){
					checks.add(str);
			}
		}
		try {
			if(checks != null && checks.size()>0){
				// Statuses of all kept ids are updated in one call, then one audit record per id
				// is saved in a batch.
				entityService.updateAuditStatus("treportdata31", status, checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for(String reportId : checks){
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata31");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					if(("bmsh").equals(jrbs))
					{
						// chkflag is "1" for department review and "0" for school review; other
						// entries leave it unset.
						tAuditRecord.setChkflag("1");
					}
					else if(("xxsh").equals(jrbs))
					{
						tAuditRecord.setChkflag("0");
					}
						
					tAuditRecord.setRemark(remark);
					tAuditRecord.setStatus(status);
					list.add(tAuditRecord);
				}
				tAuditRecordService.batchSave(list);
			}
			// "0" is rendered even when no id qualified and nothing was written.
			quoteFlag = "0";
		} catch (Exception e) {
			quoteFlag = "系统错误，请联系管理人员！";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata31Action类auditSave方法。异常为:"+e.getMessage());
		}
		Struts2Utils.renderText(quoteFlag);
		// The text is already rendered as the response.
		return "reload";
	}
	// Pre-check for review: renders "0" when every id in ids matches the entry's required status
	// and "1" otherwise. For example, under bmsh with ids "a,b" where b has status 2, one of two
	// ids qualifies, so it renders "1".
	public void auditJy(){
		 try {
		        List<String> listid= Arrays.asList(ids.split(","));
			    checks=new ArrayList<String>();
			    for(String str:listid){
				entity = this.entityService.getById(str);
					if ((("bmsh").equals(jrbs) && entity.getStatus() == 1)){
						checks.add(str);
					}
					if ((("xxsh").equals(jrbs) && entity.getStatus() == 2)) {
						checks.add(str);
					}
			}
			if(checks.size()==listid.size()){
				Struts2Utils.renderText("0");
			}else{
				Struts2Utils.renderText("1");
			}
			
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata31Action类auditJy方法。异常为:"+e.getMessage());
		}
		
	}

	// Picks the auditFlag for the review template from the entry flag; any other entry leaves it
	// as bound.
	public String audit() throws Exception{
		if(("xxsh").equals(jrbs))
		{
			auditFlag = "gzz";
		}
		else if(("bmsh").equals(jrbs))
		{
			auditFlag = "bm";
		}
		return "audit";
	}
	
	public String orderById(){
		try {
			// Delegates ordering for this report and task to the service; the result is ignored
			// and the page reloads.
			entityService.getOrderById(bbid,rwid);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata31Action类orderById方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	// Summary view for the task: default sort is id ascending, and the four filter fields are
	// passed to findReportDate2.
	public String zjck() {
		try {
			if(!page.isOrderBySetted()){
				page.setOrderBy("id");
				page.setOrder("asc");
		    }
			hzList = entityService.findHzList(rwid);
			page = entityService.findReportDate2(page,rwid,majorCodeOrName,courseCodeOrName, courseType, courseNature);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata31Action类zjck方法。异常为:"+e.getMessage());
		}
		return "zjck";
	}

	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}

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
	public String getCourseCodeOrName() {
		return courseCodeOrName;
	}
	public void setCourseCodeOrName(String courseCodeOrName) {
		this.courseCodeOrName = courseCodeOrName;
	}
	public String getCourseType() {
		return courseType;
	}
	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}
	public String getCourseNature() {
		return courseNature;
	}
	public void setCourseNature(String courseNature) {
		this.courseNature = courseNature;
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
	public String getJrbs() {
		return jrbs;
	}
	public void setJrbs(String jrbs) {
		// Stored only after PFWSecurityUtils.checkEntry; every branch keyed on jrbs sees this
		// value.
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
	public String getJGWH() {
		return JGWH;
	}
	public void setJGWH(String jGWH) {
		// Any value that isMaintenanceEntry rejects becomes null, which turns off the maintenance
		// branches in delete, input, import and list.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}
	public String getValue2() {
		return value2;
	}
	public void setValue2(String value2) {
		this.value2 = value2;
	}
	public String getValue4() {
		return value4;
	}
	public void setValue4(String value4) {
		this.value4 = value4;
	}
	public String getValue5() {
		return value5;
	}
	public void setValue5(String value5) {
		this.value5 = value5;
	}
	public String getValue22() {
		return value22;
	}
	public void setValue22(String value22) {
		this.value22 = value22;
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

	public String getBtname() {
		return btname;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}


	
}
