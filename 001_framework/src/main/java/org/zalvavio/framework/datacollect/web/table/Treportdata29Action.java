/*
 * Struts2 action for the rows of the Treportdata29 report table. It covers listing, editing,
 * Excel-style import, submission, deletion and a two-stage audit by department and then school.
 * Request parameters are bound into the fields through setters. The entry mode in jrbs, or the
 * department flag JGWH, then decides which rows list shows and which rules save, delete and audit
 * apply. A row's status moves from 0 (saved) to 1 or 4 on submit, and then to 2, 3, 4 or 5 through
 * auditSave, which also writes TAuditRecord rows. Most methods log failures and turn them into a
 * prompt instead of throwing. They return "reload", which redirects back to list with bbid, rwid,
 * JGWH, jrbs and the page size.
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
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.table.Treportdata29;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TTeacherService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata29Service;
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
 * @description 中专专业全表(6)
 */

@Results({ @Result(name = "reload", type = "redirect", location = "treportdata29.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}"),
		@Result(name = "success", type = "freemarker", location = "/datacollect/table/Treportdata29Action-list.ftl"),
		@Result(name = "zjck", type = "freemarker", location = "/datacollect/table/zjck/Treportdata29Action-list.ftl" ),
		@Result(name = "shyj", type = "freemarker", location = "/datacollect/table/bbcjsjtb-shyj.ftl"),
		@Result(name = "back", type = "freemarker", location = "/datacollect/table/zjck/back.ftl"),
		@Result(name = "audit", type = "freemarker", location = "/datacollect/bbcjsjsh-audit.ftl"),
		@Result(name = "input", type = "freemarker", location = "/datacollect/table/Treportdata29Action-input.ftl"),
		/** 导入数据 **/
		@Result(name = "initImp",type = "freemarker", location = "/datacollect/treportdataImpData.ftl"),
		@Result(name = "impDataSuccess",type = "freemarker", location = "/datacollect/imp_data_success.ftl")
		})
public class Treportdata29Action extends CrudActionSupport<Treportdata29> {

	private static final long serialVersionUID = 1528860054147500876L;

	@Autowired
	private TTeacherService teacherService;

	@Autowired
	private TDepartmentService tdepartmentService;
	
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	
	@Autowired
	private TAuditRecordService tAuditRecordService;
	
	// Main service for the table's rows; every action method below goes through it.
	@Autowired
	protected Treportdata29Service entityService;
	
	@Autowired
	protected UserService userService;

	// isAudit on this service decides whether a submit gives status 1 or 4, in both save and
	// commit.
	@Autowired
	private TReportAuditService tReportAuditService;
	
	/**  查询权限表 */
	@Autowired
	private TReportPermissionsService tReportPermissionsService;

	// Parsed as an int for the sjtb and sjck modes in list, but compared as the text "2" or "4" in
	// the bmsh and xxsh modes.
	private String auditType;  // 审核类型 
	private String majorCode;  // 中专专业全表(6) 专业来源代码
	private String majorName;  // 中专专业全表(6) 专业名称
	private List<String> hzList; // 专业名称汇总列表
	// value4, value6 and value9, together with rwid and id, are the keys ifQc checks for
	// duplicates.
	private String value4;
	private String value6;
	private String value9;
	
	// Keeps a value only when setJGWH's check passes. The value "JGWH" selects the department
	// entry in list, input and delete.
	protected String JGWH;
	// Entry modes the code tests for are sjtb, sjck, bmsh, xxsh, jgck and admin.
	private String jrbs;//进入标示
	public String  remark;// 备注
	// Passed as text to updateAuditStatus and copied into each audit record built by auditSave.
	public String  status;// 审核结果

	private String auditFlag;
	
	private File file;// 上传文件
	private String backUrl;// 导入数据回显参数
	// errCnt, rightCnt, errList, repCnt and repList are filled from the import result for the
	// success page.
	private Integer errCnt;
	private Integer rightCnt;
	private List<String> errList;
	private Integer repCnt;
	private List<String> repList;
	
	public  String  rwid;  // 任务Id
	public  String  bbid;	 // 报表Id
	// Values are "1" for save (status 0) and any other non-empty value for submit. An empty value
	// leaves the status untouched.
	private String btname;//标识 1表示保存 2表示提交
	
	private String tableName;
	
	public List <TAuditRecord> listShrz;
	
	public List<TDepartment> deptList;
	
	/**页面表单中选中的关联ID**/
	public  String  ids;
	public 	List<User> users;
	public String bstarts;
	
	// User id. In back's status mode, when set, it becomes the add and update user, and its
	// department becomes the row's department.
	public String cjr;
	// Target status code for back. When it is non-empty, back runs in AJAX mode and writes text
	// instead of returning a page.
	public String cztype;
	
	// Deletes the ids in checks, together with their audit records, then redirects back to the
	// list.
	public String delete(){
	    try{
	    	if(checks != null && checks.size() > 0){
	    		// The status guard runs only when jrbs isn't "admin" and JGWH isn't "JGWH". In
	    		// those two entries, rows are deleted whatever their status.
	    		if((StringUtils.isEmpty(jrbs) ||(!"admin".equals(jrbs))) && (StringUtils.isEmpty(JGWH) ||!("JGWH").equals(JGWH))){
		    		List<String> list =	entityService.getTreportdataList(checks);
			    		if(list !=null && list.size() > 0){
			    			// Only the first value returned is compared. A value of 1, 2 or 4
			    			// stops the whole deletion with a message; any other value lets it
			    			// proceed.
			    			if(("1").equals(String.valueOf(list.get(0)))){
			    				Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
			    				return "reload";
			    			}else if(("2").equals(String.valueOf(list.get(0)))){
			    				Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
			    				return "reload";
			    			}else if(("4").equals(String.valueOf(list.get(0)))){
			    				Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
			    				return "reload";
			    			}
			    		}
	    			}
	    		// Audit records are removed before the rows, so that no record is left pointing at
	    		// a deleted id.
	    		tAuditRecordService.deleteByDataId("treportdata29",checks);
				entityService.delete(checks);
			}
		    // This success prompt is also set when checks is null or empty and nothing was
		    // deleted.
		    Struts2Utils.setPromptInfo("删除成功");
		}catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在"
					+Treportdata29Action.class.getSimpleName() + "类delete方法。异常为:"+e.getMessage()
					  );
		}
			return "reload";
	}
	
	// Runs in two modes. With cztype set, each id in ids gets status cztype and "0" is written
	// back. Without it, the users allowed on this table are loaded for the "back" page.
	public String back(){//驳回
		try{
			// 返回某条数据
			if(!StringUtils.isEmpty(cztype)){
				String[] strs =ids.split(",");
				for (String s : strs){
					Treportdata29 t =  entityService.getById(s);
			  		// For example, cztype "3" with ids "a,b" sets both rows to status 3, each
			  		// saved by its own update call.
			  		t.setStatus(Integer.parseInt(cztype));
			  		if(!StringUtils.isEmpty(cjr)){
						t.setAddUser(userService.getById(cjr));
						t.setDepartment( userService.getById(cjr).getDepartment() );
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
			  		entityService.update(t);
				}
				Struts2Utils.renderText("0");
				return null;
			// 返回至采集人
			}else{
				// Collects the user ids holding permission on the table and resolves each one into
				// the users list shown by the back page.
				List<String> list = tReportPermissionsService.getList("treportdata29");
				users = new ArrayList<User>();
				for(int i = 0; i<list.size(); i++){
					users.add(userService.getById(list.get(i)));
				}
			}
		}catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在"
					+Treportdata29Action.class.getSimpleName() + "类back方法。异常为:"+e.getMessage()
					  );
			// In AJAX mode the error text goes back in the response and null stops any page
			// rendering. In page mode the method still falls through to "back".
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	
	/**初始化导入数据**/
	public String initImportData(){
		return "initImp";
	}
	
	/**导入数据**/
	public String importData(){
		// Builds an ImportDataBo from the upload and context and hands it to importDate. The
		// counts and lists in the result feed impDataSuccess.
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo =new ImportDataBo();
		try{
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set only for the department entry or the sjtb entry. Otherwise the bo
			// keeps whatever state it starts with.
			if(!StringUtils.isEmpty(JGWH)){	
				bo.setState(0);	
			}else if (!StringUtils.isEmpty(jrbs) &&("sjtb").equals(jrbs)) {
				bo.setState(0);	
			}
			// The session user may carry no department, so it is reloaded by id to get one. save
			// does the same.
			if(user.getDepartment() == null){
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			}else{
				bo.setBmid(user.getDepartment().getId());
			}
			bo.setTableName("Treportdata29");
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			// Empty lists are turned into null, so the success page only needs a null test.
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
			// backUrl is built only for the department and sjtb entries. In any other entry it
			// keeps the bound request value.
			if(!StringUtils.isEmpty(JGWH)){	
				backUrl = "table/treportdata29.action?bbid="+bbid+"&rwid="+rwid+"&tableName=treportdata29&JGWH="+JGWH;   //导入数据回显(部门)
			}else if (!StringUtils.isEmpty(jrbs) &&("sjtb").equals(jrbs)) {
				backUrl ="table/treportdata29.action?bbid="+bbid+"&rwid="+rwid+"&tableName=treportdata29&jrbs="+jrbs; //导入数据回显(填报)
			}
			user = null;
		}catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在"
					+Treportdata29Action.class.getSimpleName() + "类importData方法。异常为:"+e.getMessage()
					  );
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the user is sent back to the import page with an error prompt.
			return "initImp";
		}
		return "impDataSuccess";
	}
	
	// Blocks editing of rows whose status is 1, 2 or 4 by redirecting with a prompt. It relies on
	// prepareModel having loaded entity for id.
	public String input() throws Exception {
		// 部门入口
		if(!(StringUtils.isEmpty(JGWH)) && "JGWH".equals(JGWH)){		
		}else if(!StringUtils.isEmpty(id)){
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
		// Reached for new rows, for the department entry, and for existing rows with status 0, 3,
		// 5 or any other value.
		return INPUT;
	}

	// Loads or creates entity, then returns an empty result name.
	public String initData() throws Exception {
		prepareModel();
		return "";
	}

	// Adds filters by entry mode to those built from the request, then queries a page. If neither
	// JGWH nor jrbs is set, no query runs and page is returned as bound.
	@Override
	public String list() throws Exception {
		try{
			User user = PFWSecurityUtils.getCurrentUser();
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			// Only rows with flag 0 are listed; save always writes flag 0.
			filters.add(new PropertyFilter("EQI_flag", Integer.valueOf(0)));
			if(rwid !=null && StringUtils.isNotBlank(rwid)) {	
				filters.add(new PropertyFilter("EQS_taskId.id",rwid));
			}
			if(StringUtils.isNotBlank(majorCode)){
				// The major code is matched against value4 and the major name against value5, both
				// as LIKE filters.
				filters.add(new PropertyFilter("LIKES_value4",majorCode));
			}
			if(StringUtils.isNotBlank(majorName)){
				filters.add(new PropertyFilter("LIKES_value5",majorName));
			}
			// Default ordering is value1 ascending, unless the request already set an order.
			if (!page.isOrderBySetted()){
				page.setOrderBy("value1");
				page.setOrder("asc");
			}
			//查询“专业名称”汇总
			if(("JGWH").equals(JGWH) || "jgck".equals(jrbs)){
				hzList = entityService.findHzList(rwid);
			}
	
			// 部门入口
			if(("JGWH").equals(JGWH)){
				filters.add(new PropertyFilter("INC_status",Arrays.asList(0,1, 2,3,4,5)));
				page = entityService.findPage(page, filters);
			}else if(StringUtils.isNotEmpty(jrbs)){
				// JGWH is cleared so that the reload redirect doesn't carry it back in a
				// non-department mode.
				JGWH=null;
				//数据填报状态过滤
				if(jrbs.equals("sjtb")){
					if(StringUtils.isNotBlank(auditType)){
						filters.add(new PropertyFilter("EQI_status",Integer.parseInt(auditType)));
					}
					if(user != null && StringUtils.isNotBlank(user.getId())){
						// The list of the current user id plus null also matches rows that have no
						// add user.
						filters.add(new PropertyFilter("INC_addUser.id", Arrays.asList(user.getId(),null)));
					}
				}
				//数据查看状态过滤
				else if(jrbs.equals("sjck")){
					if(StringUtils.isNotBlank(auditType)){
						filters.add(new PropertyFilter("EQI_status",Integer.parseInt(auditType)));
					}
				}
				//部门审核状态过滤
				else if(jrbs.equals("bmsh")){
					// Department audit sees only the departments bound to this user for bbid. With
					// none, SUCCESS returns before any query, leaving page empty.
					List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);  // 报表权限管理绑定的部门
					if(deptIds.size() > 0){
						filters.add(new PropertyFilter("INC_department.id", deptIds));
					}else{
						return SUCCESS;
					}
					// 审核条件过滤
					if("2".equals(auditType)){
						filters.add(new PropertyFilter("INC_status", Arrays.asList(2,3,4,5)));   // 检测通过, 驳回， 学校检测通过, 学校检测不通过
					}else{
						filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));  // 待检测
					}
				}
				//学校审核状态过滤
				else if(jrbs.equals("xxsh")){
					// auditType "4" shows the school-decided rows (4 and 5). Anything else shows
					// the rows waiting for the school, status 2.
					if("4".equals(auditType)){  // 学校检测通过
						filters.add(new PropertyFilter("INC_status",Arrays.asList(4,5)));  // 通过和不通过
					}else{
						filters.add(new PropertyFilter("EQI_status",2)); // 查询待审核的数据	
					}
				}else if("jgck".equals(jrbs)){   // 结果查看
					filters.add(new PropertyFilter("INC_status",Arrays.asList(0,1, 2,3,4,5)));
				}else if("admin".equals(jrbs)){
					filters.add(new PropertyFilter("INC_status",Arrays.asList(0,1, 2,3,4,5)));	
				}
				// A jrbs value not tested above still queries, with only the request, flag, task
				// and major filters.
				page = entityService.findPage(page, filters);		
			}
		}catch (Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在"
					+Treportdata29Action.class.getSimpleName() + "类list方法。异常为:"+e.getMessage()
					  );
		}
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		if(!StringUtils.isEmpty(id))
			entity = entityService.getById(id);
		else
			entity = new Treportdata29();
	}

	@Override
	public String save() throws Exception {
		try{
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();  // 填报人
			// A null or non-positive isAudit result gives "1"; any positive one gives "4". For
			// example, "3" makes a submitted row status 4. A non-numeric result throws and ends in
			// the error prompt.
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);// 当前进行的审核类型
			if(shlxflag == null || Integer.parseInt(shlxflag) <= 0){
				shlxflag = "1";//填报
			}else{
				shlxflag = "4"; // 学校数据直报
			}
			
			if(!StringUtils.isEmpty(btname)){
				if("1".equals(btname)){
					entity.setStatus(0);//保存为0
				}else{
					entity.setStatus(Integer.parseInt(shlxflag));//提交为1或4
				}
			}
			
			if(user.getDepartment() == null){
				user = userService.getById(user.getId());
			}
			// The department is set only on insert, so an edit keeps the original department.
			if(StringUtils.isEmpty(id)){
				entity.setDepartment(user.getDepartment());  // 填报部门
			}
			entity.setFlag(0);
			if(!StringUtils.isEmpty(id)){  // 修改
				entity.setUpdateUser(user);   
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));  
				entityService.update(entity);
			}else{   // 添加
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}
			// "提交成功" is shown for every btname other than "1", including an empty one.
			if("1".equals(btname)){
				Struts2Utils.setPromptInfo("保存成功!");
			}else{
				Struts2Utils.setPromptInfo("提交成功!");
			}
		}catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在"
					+Treportdata29Action.class.getSimpleName() + "类save方法。异常为:"+e.getMessage()
					  );
		} 
		return "reload";
	}
	
	// 判断是否重复
	public void ifQc(){
		try{
			List list = entityService.getDataList(value4,value6,value9,rwid,id);
			if(list != null && list.size() > 0){
				Struts2Utils.renderText("NO");
			}
		}catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在"
					+Treportdata29Action.class.getSimpleName() + "类ifQc方法。异常为:"+e.getMessage()
					  );
			Struts2Utils.renderText("NO");
		}
	}
	
	// Submits the ids in checks with status 1 or 4, chosen as in save, but only when findDataList
	// returns nothing for them.
	public String commit() throws Exception {
		try{
			//获取当前状态
			// 填报
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			if(shlxflag == null || Integer.parseInt(shlxflag) <= 0){
				shlxflag = "1";//填报
			}else{
				shlxflag = "4"; // 学校数据直报
			}
			
			// Any non-empty result blocks the submit. Its first value picks the message: 1, 2 and
			// 4 have their own texts, and any other value reports incomplete data.
			if(checks != null && checks.size() > 0){
				List<String> dataList = entityService.findDataList(checks);
				if(dataList != null && dataList.size() > 0){
					if(("1").equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
						return "reload";
					}else if(("2").equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
						return "reload";
					}else if(("4").equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
						return "reload";
					}else{
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
						return "reload";
					}
					}
					entityService.submitData(shlxflag,checks);
				}
		}catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在"
					+Treportdata29Action.class.getSimpleName() +  "类commit方法。异常为:"+e.getMessage()
					  );
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// Also reached when checks is empty, so "提交成功" shows even though nothing was submitted.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}

	// 全部删除
	public String deleteAll() throws Exception {
		// Deletes every row for rwid belonging to the current user, removing the audit records
		// first. The returned count picks the prompt: above 0 means success, 0 means nothing to
		// delete.
		String quoteFlag;
		try{
			// 获取当前用户
			User user = PFWSecurityUtils.getCurrentUser();
			// 全部删除  删除该报表下所有数据
			tAuditRecordService.deleteAudits("Treportdata29",rwid,user.getId());
			int i = entityService.deleteAll(rwid,user.getId());
			if(i > 0){
				quoteFlag = "全部删除成功!";
			}else{
				quoteFlag = "没有数据可删除!";
			}
		}catch(Exception e){
			quoteFlag = "系统出错，请联系管理员!";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在"
					+Treportdata29Action.class.getSimpleName() +  "类deleteAll方法。异常为:"+e.getMessage()
					  );
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	/**审核意见
	 * @return
	 * @throws Exception
	 */
	public String seeInfo() throws Exception {
	    // Loads the audit records for id into listShrz for the opinion page.
	    try{
	    	/** 审核意见查看**/
			listShrz = tAuditRecordService.getList(id);
	    }catch(Exception e){
	    	 Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在"
					+Treportdata29Action.class.getSimpleName() +  "类seeInfo方法。异常为:"+e.getMessage()
					  );
	    }
		return "shyj";
	}
	
	/**
	 * 中专专业全表(6) 批量审核
	 * return
	 * @throws Exception
	 */
	public String auditSave() throws Exception {
		// Keeps only the ids whose status matches the audit stage: 1 for bmsh, 2 for xxsh. It then
		// updates their status and writes one audit record per kept id.
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		// For example, ids "a,b" with a at status 1 and b at status 2 under bmsh gives checks [a];
		// b is skipped without notice.
		for(String str : listid){
			entity = entityService.getById(str);
			if("bmsh".equals(jrbs) &&
					entity.getStatus() == 1){
				checks.add(str);
			}
			if("xxsh".equals(jrbs) &&
					entity.getStatus() == 2){
				checks.add(str);
			}
		}
		// The lookup loop above sits outside this try, so a failing getById leaves the method
		// instead of producing the error text.
		try{
			 if(checks != null && checks.size() > 0){  
				 	/**批量处理***/
				 	// 更新数据！
					entityService.updateAuditStatus("treportdata29",status,checks);
					// 生成审核结果
					List<TAuditRecord> list = new ArrayList<TAuditRecord>();  
					for(String reportId:checks){
						TAuditRecord tAuditRecord = new TAuditRecord();
						tAuditRecord.setId(GetId.getId());
						tAuditRecord.setDataId(reportId);
						tAuditRecord.setAuditUser(user);
						tAuditRecord.setTableName("treportdata29");
						tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
						// chkflag "1" marks a department-stage record and "0" a school-stage one;
						// other jrbs values leave it unset.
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
			quoteFlag = "0";
		}catch (Exception e) {
			quoteFlag = "系统错误，请联系管理人员！";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在"
					+Treportdata29Action.class.getSimpleName() +  "类auditSave方法。异常为:"+e.getMessage()
					  );
		}
		// Writes "0" on success, even when no id qualified. The "reload" result follows the text
		// already written.
		Struts2Utils.renderText(quoteFlag);
		return "reload";
    }
	
	/**检验
	 */
	public void auditJy(){
		// Uses the same stage filter as auditSave. It writes "0" when every id in ids qualifies
		// and "1" when at least one doesn't, e.g. 2 of 3 qualifying gives "1".
		try{
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for(String str : listid){
				entity = entityService.getById(str);
				if("bmsh".equals(jrbs) &&
						entity.getStatus() == 1){
					checks.add(str);
				}
				if("xxsh".equals(jrbs) &&
						entity.getStatus() == 2){
					checks.add(str);
				}
			}
			// Duplicate ids count twice in both sizes, so they don't change the outcome.
			if(checks.size() == listid .size()){
				Struts2Utils.renderText("0");
			}else{
				Struts2Utils.renderText("1");
			}
		}catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在"
					+Treportdata29Action.class.getSimpleName() +  "类auditJy方法。异常为:"+e.getMessage()
					  );
		}
	}
	/**审核页面
	 * @throws Exception
	 */
	public String audit() throws Exception {
		// auditFlag is "gzz" for the school stage and "bm" for the department stage; any other
		// jrbs leaves it unchanged.
		if("xxsh".equals(jrbs)){
			auditFlag = "gzz";
		}else if("bmsh".equals(jrbs)){
			auditFlag = "bm";
		}
		return "audit";
	}
	
	/**
	 * @return
	 * @描述 初始化 orderById
	 */
	public String orderById(){
		try {
			// The service result is discarded; the method only triggers getOrderById and then
			// redirects.
			entityService.getOrderById(bbid,rwid);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在"
					+Treportdata29Action.class.getSimpleName() +  "类orderById方法。异常为:"+e.getMessage()
					  );
		}
		return "reload";
	}
	
	/**中专专业查看**/
	public String zjck(){
		try {
			// Default ordering here is id ascending, unlike list's value1.
			if (!page.isOrderBySetted()){
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			hzList = entityService.findHzList(rwid);
			// Unlike list, the query takes rwid, majorCode and majorName directly, and no request
			// filters or status limits are applied here.
			page = entityService.findReportDate2(page,rwid,majorCode,majorName);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在"
					+Treportdata29Action.class.getSimpleName() +  "类zjck方法。异常为:"+e.getMessage()
					  );
		}
		return "zjck";
	}
	public String getAuditType() {
		return auditType;
	}
	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}
	public String getMajorCode() {
		return majorCode;
	}
	public void setMajorCode(String majorCode) {
		this.majorCode = majorCode;
	}
	public String getMajorName() {
		return majorName;
	}
	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}
	public List<String> getHzList() {
		return hzList;
	}
	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
	}
	/**上传文件**/
	public File getFile() {
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	/**返回地址**/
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
		// The incoming entry mode passes through checkEntry before it is stored.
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
		// The value is kept only when isMaintenanceEntry accepts it; anything else becomes null,
		// which turns off the department entry.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}
	public String getValue4() {
		return value4;
	}
	public void setValue4(String value4) {
		this.value4 = value4;
	}
	public String getValue6() {
		return value6;
	}
	public void setValue6(String value6) {
		this.value6 = value6;
	}
	public String getValue9() {
		return value9;
	}
	public void setValue9(String value9) {
		this.value9 = value9;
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
	public List<TDepartment> getDeptList() {
		return deptList;
	}
	public void setDeptList(List<TDepartment> deptList) {
		this.deptList = deptList;
	}
}
