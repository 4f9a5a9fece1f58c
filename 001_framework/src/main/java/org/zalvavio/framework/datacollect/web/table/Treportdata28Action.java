/*
 * Handles the web requests for Treportdata28 records: listing by entry mode, create and edit, file
 * import, submission, recall, deletion and a two-step audit. Struts binds request parameters into
 * the fields (jrbs, JGWH, rwid, bbid, checks, ids, cztype and others), and each action method
 * branches on them before calling Treportdata28Service and the audit and permission services. The
 * record status integer drives the workflow: save and commit set 0, 1 or 4, department audit
 * (bmsh) acts only on status 1, and school audit (xxsh) acts only on status 2. Most actions report
 * through Struts2Utils.setPromptInfo and return "reload"; the AJAX-style actions write plain text
 * instead.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata28;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata28Service;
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
 * "reload" redirects to the list action and carries bbid, rwid, JGWH, jrbs and the page size, so
 * the list reopens with the same task, entry mode and paging. Every other result name renders a
 * FreeMarker template.
 */
@Results({
		@Result(name = "reload", location = "treportdata28.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/table/Treportdata28Action-list.ftl", type = "freemarker"), 
		@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata28Action-list.ftl", type = "freemarker"), 
		@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
	    @Result(name="input",location="/datacollect/table/Treportdata28Action-input.ftl",type="freemarker"),
	    @Result(name="initImp",location="/datacollect/treportdataImpData.ftl",type="freemarker"),
	    @Result(name = "impDataSuccess",location = "/datacollect/imp_data_success.ftl",type = "freemarker")
}) 
public class Treportdata28Action extends CrudActionSupport<Treportdata28> {

	private static final long serialVersionUID = 3018356582528124096L;

	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	// All reads and writes of the record table go through this service, including the status
	// checks that guard delete, edit and commit.
	@Autowired
	protected Treportdata28Service entityService;
	@Autowired
	protected TReportService reportService;
	@Autowired
	protected UserService userService;
	@Autowired
	private TReportAuditService tReportAuditService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	
	// Status filter from the request, parsed with Integer.parseInt in list for the sjtb and sjck
	// modes, and compared as the text "2" or "4" for the bmsh and xxsh modes.
	private String auditType;
	private String depName;
	private String numOrName;
	private String majorCodeOrName;
	private String courseType;
	private String courseName;
	private List<String> hzList;
	private String value7;
	private String value6;
	private String value2;
	private String value5;
	private String value16;
	private String value15;
	// Maintenance-entry flag. The setter keeps it only when PFWSecurityUtils.isMaintenanceEntry
	// accepts it, and the code compares it with the literal "JGWH".
	protected String JGWH;
	// Entry mode, filtered through PFWSecurityUtils.checkEntry by its setter. The values the code
	// acts on are admin, sjtb, sjck, bmsh, xxsh and jgck.
	private String jrbs;
	
	// Audit remark and target status. auditSave writes both onto every TAuditRecord it creates,
	// and passes status to updateAuditStatus.
	public String remark;
	public String status;
	// Set by audit() for the audit window: "gzz" for xxsh and "bm" for bmsh.
	private String auditFlag;
	// 导入数据
	private File file;
	// backUrl and the counts and lists below are filled by importData for the impDataSuccess page.
	// errList and repList are set to null when the service returns an empty list.
	private String backUrl;
	private Integer errCnt;
	private Integer rightCnt;
	private List<String> errList;
	private Integer repCnt;
	private List<String> repList;
	
	public String rwid;
	public String bbid;
	
	private String tableName;
	// Chooses how save sets the status: "1" saves a draft with status 0, any other non-empty value
	// submits, and an empty value leaves the status unchanged.
	private String btname;
	public List<TAuditRecord> listShrz;
	// Comma-separated record ids, split by back, auditSave and auditJy.
	public String ids; 
	
	public List<User> users;
	// cjr is a user id that back assigns as adder, updater and department source. cztype is the
	// status that back writes.
	public String bstarts;
	public String cjr;
	public String cztype;
	
	public List<TAuditRecord> getListShrz() {
		return listShrz;
	}

	public void setListShrz(List<TAuditRecord> listShrz) {
		this.listShrz = listShrz;
	}

	/**
	 * 根据id批量删除
	 * 
	 * @return
	 */
	public String delete(){
		 try{
			 // An empty or null checks list skips deletion but still shows the success prompt.
			 if(checks !=null && checks.size() >0){ 
				  //当角色不为管理员
				 if((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) && (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))){
					 List<String> list = entityService.getTreportdataList(checks);
					 if(list !=null && list.size()>0){
						 // Only the first value returned by the service is read. Values 1, 2 and 4
						 // stop the delete with the matching prompt; any other value lets it
						 // proceed.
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
				 //删除审核记录
				 tAuditRecordService.deleteByDataId("treportdata28", checks);
				 entityService.delete(checks);
			 }	
			 Struts2Utils.setPromptInfo("删除成功");
		 }catch(Exception e){
			 Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			 Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata26Action类delete方法。异常为:"+e.getMessage());
		 }
		
		return "reload";
	}
	
	/**
	 * 收回数据
	 */
	public String back(){
		try{
			// With cztype set, the action works in update mode: each id in ids is reloaded, its
			// status becomes cztype, and if cjr is given, ownership, department and update stamp
			// move to that user. The response is the plain text "0", and returning null skips
			// template rendering.
			if(!StringUtils.isEmpty(cztype)){
				String[] strs =ids.split(",");
				for(String s :strs){
					Treportdata28 t = entityService.getById(s);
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
				// Without cztype, the action only loads the users that tReportPermissionsService
				// lists for this table, so the back page can offer them as choices.
				List<String> list = tReportPermissionsService.getList("treportdata28");
				users = new ArrayList<User>();
				for(int i=0;i<list.size();i++){
					users.add(userService.getById(list.get(i)));
				}
			}
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata28Action类back方法。异常为:"+e.getMessage());
			// In update mode a failure writes the error text as the response. In list mode it
			// falls through to the "back" page with whatever users were loaded.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		
		return "back";
	}
	
	/**
	 * 导入前
	 * 
	 * @return
	 */
	public String initImportData() {
		return "initImp";
	}
	
	/**
	 * 导入
	 * 
	 * @return
	 */
	public String importData() {
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set only for maintenance entry or the sjtb mode; otherwise the bo keeps
			// its own default.
			if (!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				bo.setState(0);
			}
			// The session user may carry no department, so it is reloaded by id before the
			// department id is read.
			if (user.getDepartment() == null) {
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			} else {
				bo.setBmid(user.getDepartment().getId());
			}
			bo.setTableName("Treportdata28");
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			if (dto.getErrList() != null && dto.getErrList().size() > 0) {
				errList = dto.getErrList();
			} else {
				errList = null;
			}
			if (dto.getRepList() != null && dto.getRepList().size() > 0) {
				repList = dto.getRepList();
			} else {
				repList = null;
			}
			// backUrl is built only for maintenance entry or sjtb; other modes leave it unset.
			if (!StringUtils.isEmpty(JGWH)) {
				backUrl = "table/treportdata28.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=treportdata28&JGWH=" + JGWH;
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				backUrl = "table/treportdata28.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=treportdata28&jrbs=" + jrbs;
			}
			user = null;
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata28Action类importData方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the upload form is shown again with the error prompt.
			return "initImp";
		}
		return "impDataSuccess";
	}
	
	/**
	 * 新增数据
	 * 
	 * @return
	 * @throws Exception
	 */
	public String input() throws Exception {
		// In maintenance entry any record can be edited. Otherwise an existing record (non-empty
		// id) with status 1, 2 or 4 sends the user back with a prompt instead of opening the form.
		// The status is read from entity, which prepareModel loads by id.
		if(StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)){
			if(!StringUtils.isEmpty(id)){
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
		return "input";
	}

	// Loads or creates entity through prepareModel and returns an empty result name.
	public String initData() throws Exception {
		prepareModel();
		return "";
	}

	// 判断是否已存在相同数据
	public void ifQc() {
		try{
			// Writes "NO" when getDataList finds records matching these fields for the task. A
			// match-free check writes nothing, while an exception also writes "NO", so the caller
			// sees a failed check as a duplicate.
			List list = entityService.getDataList(value2, value6, value7, rwid, id,value5,value16,value15);
			if (list != null && list.size() > 0) {
				Struts2Utils.renderText("NO");
			}
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata26Action类ifQc方法。异常为:"+e.getMessage());
			Struts2Utils.renderText("NO");
		}
		
	}

	/**
	 * 按角色查询Treportdata28数据列表
	 */
	@Override
	public String list() throws Exception {
		try{
			User user=PFWSecurityUtils.getCurrentUser();
			// Filters start from the request's own filter parameters, and the mode-specific ones
			// below are appended to them.
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());// 获取过滤条件
			if (null != rwid && StringUtils.isNotBlank(rwid)&& StringUtils.isNotEmpty(rwid)) {
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			}
			if (StringUtils.isNotBlank(numOrName)) {
				// LIKES_value2_OR_value3 matches the text against either property, so one search
				// box covers both.
				filters.add(new PropertyFilter("LIKES_value2_OR_value3", numOrName));
			}
			if (StringUtils.isNotBlank(majorCodeOrName)) {
				filters.add(new PropertyFilter("LIKES_value4_OR_value5", majorCodeOrName));
			}
			if (StringUtils.isNotBlank(courseType)) {
				filters.add(new PropertyFilter("LIKES_value9", courseType));
			}
			// Without a requested sort, rows are ordered by id ascending.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			
			// The summary list is loaded only for maintenance entry or the jgck mode.
			if("JGWH".equals(JGWH)||"jgck".equals(jrbs)){
				hzList = entityService.findHzList(rwid);
			}
			
			// Maintenance entry sees only status 4 rows. If neither JGWH nor jrbs is set, no query
			// runs and page stays as bound.
			if("JGWH".equals(JGWH)){
				filters.add(new PropertyFilter("EQI_status", 4));
				page = entityService.findPage(page, filters);
			}else if(StringUtils.isNotEmpty(jrbs)){
				// JGWH is cleared here, so anything reading it after list sees null in these
				// modes.
				JGWH = null;
				if (jrbs.equals("sjtb")) {
					// 数据填报员只能看到自己填报的数据
					if (user != null&&StringUtils.isNotBlank(user.getId())) {
						filters.add(new PropertyFilter("EQS_addUser.id", user.getId()));
					} 
					if(StringUtils.isNotBlank(auditType)){
						filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
					}
				} else if (jrbs.equals("sjck")) {// 数据检测
					if(StringUtils.isNotBlank(auditType)){
						filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
					}
				} else if (jrbs.equals("bmsh")) {
					// The bmsh mode is limited to the departments this user may audit for the
					// report. With none, it returns before querying, so the list is empty.
					// auditType "2" shows statuses 2 to 5; anything else shows only status 1.
					List<String> deptIds=tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
					if(deptIds.size()>0){
						filters.add(new PropertyFilter("INC_department.id", deptIds));
					}else{
						return "success";
					}
					if("2".equals(auditType)){
						filters.add(new PropertyFilter("INC_status",Arrays.asList(2,3,4,5)));
					}else{
						filters.add(new PropertyFilter("INC_status",Arrays.asList(1)));
					}
				}else if(jrbs.equals("xxsh")){
					// The xxsh mode with auditType "4" shows statuses 4 and 5; otherwise it shows
					// status 2 only. A jrbs value not named here adds no status filter.
					if("4".equals(auditType)){
						filters.add(new PropertyFilter("INC_status",Arrays.asList(4,5)));
					}else{
						filters.add(new PropertyFilter("EQI_status",2));
					}
				}else if("jgck".equals(jrbs)){ // 数据管理
					filters.add(new PropertyFilter("INC_status",Arrays.asList(0,1,2,3,4,5)));
				}else if("admin".equals(jrbs)){
					filters.add(new PropertyFilter("INC_status",Arrays.asList(0,1,2,3,4,5)));
				}
				page = entityService.findPage(page, filters);
			}
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata28Action类list方法。异常为:"+e.getMessage());
		}
		
		return "success";
	}

	@Override
	protected void prepareModel() throws Exception {
		// An id means edit, so the record is loaded; no id means a new empty record for create.
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata28();
		}
	}

	public String save() throws Exception {
		try{
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// isAudit returns a number as text. A positive value maps to "4", and null or a value
			// of 0 or less maps to "1". For example, "2" becomes 4 and "0" becomes 1. Non-numeric
			// text throws, and the catch shows the error prompt.
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if(shlxflag != null && Integer.parseInt(shlxflag) > 0){
				shlxflag = "4";
			}else{
				shlxflag = "1";
			}
			
			//保存是未提交，修改只保存如果已提交，修改后直接提交到下个流程
			if(!StringUtils.isEmpty(btname)){
				if("1".equals(btname)){
					entity.setStatus(0);
				}else{
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			if (user.getDepartment() == null) {//当前用户未带部门时重新查询
				user = userService.getById(user.getId());
		    }
		    // The department is set only on new records, so edits keep the original department.
		    if (StringUtils.isEmpty(id)) {
		    	entity.setDepartment(user.getDepartment());
		    }
			if (!StringUtils.isEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			}else{
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}
			// Any btname other than "1", including empty, gets the submitted prompt.
			if("1".equals(btname)){
				Struts2Utils.setPromptInfo("保存成功!");
			 }else{
				 Struts2Utils.setPromptInfo("提交成功!");
			 }
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata28Action类save方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	/**
	 *  提交功能
	 * */
	public String commit() throws Exception{
		try{
			// Maps the status in the same way as save: a positive isAudit result submits straight
			// to 4, otherwise to 1.
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if(shlxflag != null && Integer.parseInt(shlxflag) > 0){
				shlxflag = "4";
			}else{
				shlxflag = "1";
			}
			if(checks !=null && checks.size()>0){
				// Any non-empty result blocks the whole batch. Its first value picks the prompt,
				// and values other than 1, 2 and 4 give the incomplete-data prompt.
				List<String> dataList = entityService.findDataList(checks);
				if(dataList !=null && dataList.size() >0){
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
				// Only reached when findDataList returns nothing. An empty checks list still
				// reaches the success prompt below.
				entityService.submitData(shlxflag, checks); //提交表数据
			}
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata26Action类commit方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		 Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	
	 /**
     * 全部删除方法
     */
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			  //删除审核记录
			tAuditRecordService.deleteAudits("Treportdata28", rwid, user.getId());
			int i = entityService.deleteAll(rwid,user.getId());
			if(i > 0){
				quoteFlag = "全部删除成功!";
			}else{
				quoteFlag = "没有数据可删除!";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员!";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata2Action类deleteAll方法。异常为:"+e.getMessage());
	    }
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	/**
	 * 查看审核意见
	 * @return
	 * @throws Exception
	 */
	public String seeInfo() throws Exception{
		try{
			// Loads the audit trail recorded for one record id.
			listShrz = tAuditRecordService.getList(id);
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata28Action类seeInfo方法。异常为:"+e.getMessage());
		}
		
    	return "shyj";
	}
	
	/**
	 * 审核保存
	 * @return
	 * @throws Exception
	 */
	public String auditSave() throws Exception{
		User user = PFWSecurityUtils.getCurrentUser(); // 获取当前用户
		String quoteFlag = "";
		List<String> listid=Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		// Keeps only ids whose status fits the mode: 1 for bmsh and 2 for xxsh. Other ids are
		// dropped without notice. For example, under bmsh, ids "a,b" with statuses 1 and 2 give
		// checks = [a].
		for (String str:listid) {
			entity = entityService.getById(str);
			if("bmsh".equals(jrbs)){
				if(entity.getStatus() == 1){
					checks.add(str);
				}
			}
			if("xxsh".equals(jrbs)){
				if(entity.getStatus() == 2){
					checks.add(str);
				}
			}
		}
		try {
			if (checks != null && checks.size() > 0) {
				//批量改变数据的状态
				entityService.updateAuditStatus("treportdata28",status,checks);
				//需要记录跟踪数据的状态
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for(String reportId : checks){
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata28");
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
				tAuditRecordService.batchSave(list);
			}
			// "0" is also written when no id qualified, so the caller cannot tell an empty batch
			// from a full one.
			quoteFlag = "0";
		}catch(Exception e){
			quoteFlag = "系统错误，请联系管理人员！";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata28Action类auditSave方法。异常为:"+e.getMessage());
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	
	/**
	 * 审核校验
	 */
	public void auditJy(){
		try{
			// Uses the same per-mode status filter as auditSave without changing anything. It
			// answers "0" when every id qualifies and "1" otherwise; for example, 3 ids with 2
			// eligible give "1". On error nothing is written.
			List<String> listid=Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str:listid) {
				entity = entityService.getById(str);
				if("bmsh".equals(jrbs)){
					if(entity.getStatus() == 1){
						checks.add(str);
					}
				}
				if("xxsh".equals(jrbs)){
					if(entity.getStatus() == 2){
						checks.add(str);
					}
				}
			}
			if(checks.size() == listid.size()){
				Struts2Utils.renderText("0");
			}else{
				Struts2Utils.renderText("1");
			}
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata28Action类auditJy方法。异常为:"+e.getMessage());
		}
	}
	
	/**
	 * 查看审核窗口
	 * @return
	 * @throws Exception
	 */
	public String audit() throws Exception{
		// Any other jrbs leaves auditFlag as bound from the request.
		if("xxsh".equals(jrbs)){
			auditFlag = "gzz";
		}else if("bmsh".equals(jrbs)){
			auditFlag = "bm";
		}
		return "audit";
	}
	
	/**
	 * 中间查看
	 * @return
	 */
	public String zjck(){
		try{
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// depName and courseName are used only by this query; list does not apply them.
			hzList = entityService.findHzList(rwid);
			page = entityService.findReportDate2(page,rwid,depName,numOrName,majorCodeOrName,courseType,courseName);
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata28Action类zjck方法。异常为:"+e.getMessage());
		}
		
		return "zjck";
	}

	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}

	public String getValue6() {
		return value6;
	}

	public void setValue6(String value6) {
		this.value6 = value6;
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
		// The entry mode is stored only after PFWSecurityUtils.checkEntry processes it, so other
		// methods compare against the checked value.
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
		// Any value that isMaintenanceEntry rejects becomes null, which turns off every
		// maintenance-entry branch.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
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

	public List<String> getHzList() {
		return hzList;
	}

	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
	}

	public String getBtname() {
		return btname;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}

	public String getValue5() {
		return value5;
	}

	public void setValue5(String value5) {
		this.value5 = value5;
	}

	public String getValue16() {
		return value16;
	}

	public void setValue16(String value16) {
		this.value16 = value16;
	}

	public String getValue15() {
		return value15;
	}

	public void setValue15(String value15) {
		this.value15 = value15;
	}
	
}
