/*
 * Struts2 action for the treportdata72 report table: it lists rows filtered by entry mode (jrbs)
 * or supervisor flag (JGWH), creates and edits rows, deletes, submits, imports rows from a file,
 * and runs a two-stage audit (department, then school) that writes audit records. Request
 * parameters reach the fields through the setters, and prepareModel loads entity from id before
 * input and save read it. Most write actions end with the "reload" redirect, which carries bbid,
 * rwid, JGWH, jrbs and page size back into list so the same view reopens. The integer status on
 * each row decides which edits, deletes, submits and audits are allowed.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata72;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata72Service;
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
 * Each method returns one of these result names; the "zjck", "back", "shyj" and "audit" templates
 * are opened by the method of the same purpose.
 */
@Results({ 
	// The ${...} placeholders are read through this action's getters when the redirect is built,
	// so renaming getBbid, getRwid, getJGWH or getJrbs would drop those values from the reload
	// URL.
	@Result(name = "reload", location = "treportdata72.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"), 
	@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/table/Treportdata72Action-list.ftl", type = "freemarker"),
	@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata72Action-list.ftl", type = "freemarker"),  
	@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"), 
	@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"), 
	@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker"),
	@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
	@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
	@Result(name = CrudActionSupport.INPUT, location = "/datacollect/table/Treportdata72Action-input.ftl", type = "freemarker")
	})
public class Treportdata72Action extends CrudActionSupport<Treportdata72>{
	
	private static final long serialVersionUID = 6062493853878671822L;
	
	// The table's own service; every row query, update, delete, submit and import goes through it.
	@Autowired
	protected Treportdata72Service entityService;
	
	// isAudit(rwid, bbid) is read by save and commit to pick the status a submitted row moves to.
	@Autowired
	private TReportAuditService tReportAuditService;

	@Autowired
	protected UserService userService;

	// Gives the user ids linked to this table name; back() turns them into the users list.
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	
	@Autowired
	protected TReportService reportService;
	
	@Autowired
	protected TTaskService taskService;
	
	@Autowired
	protected TSchoolService tSchoolService;
	
	// Supplies the department ids a user may audit for a report; list needs them in bmsh mode.
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	
	// Audit records are removed together with rows in delete and deleteAll, and written by
	// auditSave.
	@Autowired
	private TAuditRecordService tAuditRecordService;
	
	// Filled by findHzList in list (JGWH or jgck) and in zjck, and read only by the templates.
	private List<String> hzList;
	
	// Set by audit() from jrbs: "gzz" for xxsh, "bm" for bmsh, otherwise left null.
	private String auditFlag;
	
	// 二、参数列表
	private String value2;//代码
	private File file;// 导入数据的文件
	private String backUrl;// 返回按钮的url地址
	// The three counts are copied from the ImportDateDto that importData receives.
	private Integer errCnt;//校验不通过的数量
	private Integer rightCnt;//正确的数量
	private List<String> errList;//导入失败的提示信息
	private Integer repCnt;//重复的数量
	private List<String> repList;//重复信息
	// Entry mode that picks list's filter branch; its setter passes the value through checkEntry.
	private String jrbs;//入口标识
	public String remark;//审核意见
	public String status;//审核状态
	// Its setter keeps the value only when isMaintenanceEntry accepts it, so a rejected value acts
	// as if absent in every JGWH check.
	protected String JGWH;//监管委会人员
	private String auditType;//审核页面，审核状态
	private String codeOrName;//证件检查，代码或者名称
	private String deptName;//证件检查，填报单位
	private String classCodeOrName;//证件检查，填报专业班级代码
	private String majorCodeOrName;//证件检查，填报专业代码
	public String rwid;// 任务id
	public String bbid;// 报表id
	private String btname;// 添加按钮
	// Default table name used by delete, importData and the import backUrl; auditSave and back use
	// their own literals.
	private String tableName = "treportdata72";//表名
	// Comma-separated row ids, split by back, auditSave and auditJy.
	public String ids;//主键id
	public List<User> users;
	public String bstarts;
	public String cjr;
	// When non-empty, back() parses it as an int and stores it as the new status of each row.
	public String cztype;//按钮
	public List<TAuditRecord> listShrz;//审核意见记录
	private int state;
	
	/*
	 * 删除选中数据，非管理员和监管人员不能删除检测中或检测通过的数据
	 */
	public String delete() throws Exception {
		try {
			// With no selection nothing is deleted and no prompt is set, but the redirect still
			// happens.
			if(checks!=null&&checks.size()>0){
				// Only the admin entry and an accepted JGWH skip the status guard below.
				if(StringUtils.isEmpty(jrbs)||!"admin".equals(jrbs)){
					if(StringUtils.isEmpty(JGWH)||!"JGWH".equals(JGWH)){
						// Only the first value of the returned list is examined, so the decision
						// rests on whatever the service puts first.
						List<String> list=entityService.getTreportdataList(checks);
						if(list!=null&&list.size()>0){
							// String.valueOf turns a null first element into "null", which matches
							// none of the three codes, so deletion goes ahead.
							if("1".equals(String.valueOf(list.get(0)))){
								Struts2Utils.setPromptInfo("正在检测的数据不能删除。");
								return "reload";
							}else if((list!=null&&"2".equals(String.valueOf(list.get(0))))){
								Struts2Utils.setPromptInfo("部门检测通过数据不能删除。");
								return "reload";
							}else if((list!=null&&"4".equals(String.valueOf(list.get(0))))){
								Struts2Utils.setPromptInfo("学校检测通过数据不能删除。");
								return "reload";
							}
						}
					}
				}
				// Audit records for the selected ids are removed before the rows.
				tAuditRecordService.deleteByDataId(tableName, checks);
				entityService.delete(checks);
				Struts2Utils.setPromptInfo("删除成功");
			}
			
			return "reload";
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在"+"Treportdata72Action"+"类"+"delete"+"方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
	}
	
	/*
	 * 修改选中数据的状态，或加载可选的采集人列表
	 */
	public String back(){
		try {
			// Two modes: with cztype it updates statuses and answers plain text "0" with a null
			// result; without it it loads users and opens the back template.
			if(!StringUtils.isEmpty(cztype)){
				String[] strs=ids.split(",");
				for (String s:strs) {
					Treportdata72 t=entityService.getById(s);
					// A non-numeric cztype throws NumberFormatException, which the catch turns
					// into an error text reply.
					t.setStatus(Integer.parseInt(cztype));
					// A chosen cjr takes over as add user, department and update user;
					// userService.getById is called three times for the same id.
					if(!StringUtils.isEmpty(cjr)){
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					// Rows are updated one at a time, so an exception midway leaves the rows
					// before it already changed.
					entityService.update(t);
				}
				Struts2Utils.renderText("0");
				return null;
			}else{
				// The users list keeps the order of the ids returned for "treportdata72".
				List<String> list=tReportPermissionsService.getList("treportdata72");
				users=new ArrayList<User>();
				for(int i=0;i<list.size();i++){
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在"+"Treportdata72Action"+"类"+"back"+"方法。异常为:"+e.getMessage());
			// Only the AJAX mode answers with error text; the other mode still opens the back
			// template with users as far as it was filled.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}

	@Override
	public String input() throws Exception {
		// Supervisors skip both the status guard and the bb request attribute.
		if(StringUtils.isEmpty(JGWH)||!"JGWH".equals(JGWH)){
			// A non-empty id means editing an existing row loaded by prepareModel; a new row skips
			// the guard.
			if(StringUtils.isEmpty(id)!=true){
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
			// When the school value contains "贵州" it is exposed to the template as request
			// attribute bb.
			String sf=tSchoolService.fingSchoolsf();
			if(sf.indexOf("贵州")>-1) {
				Struts2Utils.getRequest().setAttribute("bb", sf);
			}
		}
		// save() calls this method and treats any result other than "reload" as permission to
		// continue.
		return INPUT;
	}

	@Override
	public String list() throws Exception {
		try {
			User user=PFWSecurityUtils.getCurrentUser();
			// Filters built from the request parameters come first; the fixed filters below are
			// appended to them.
			List<PropertyFilter> filters = HibernateWebUtils
					.buildPropertyFilters(Struts2Utils.getRequest());
			// The prefix of each filter name picks the comparison and value type, as EQS for
			// string equality, EQI for integer equality and INC for membership in a list.
			if (StringUtils.isNotBlank(bbid))
				filters.add(new PropertyFilter("EQS_reportId.id", bbid));
			if (StringUtils.isNotBlank(rwid))
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			// Without a sort from the request the page is ordered by id ascending.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			//复核人显示
			if("JGWH".equals(JGWH)||"jgck".equals(jrbs)){
				hzList=entityService.findHzList(reportService.getById(bbid),taskService.getById(rwid));
			}
			//复核人可以看到所有的数据
			if("JGWH".equals(JGWH)){
				filters.add(new PropertyFilter("INC_status", java.util.Arrays.asList(new Integer[]{0,1,2,3,4,5})));
				page = entityService.findPage(page, filters);
			}else if("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)){
				if(user!=null&&StringUtils.isNotBlank(user.getId())){
					filters.add(new PropertyFilter("EQS_addUser.id", user.getId()));
				}
				if(StringUtils.isNotBlank(auditType)){
					filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
				}
			}else if("sjck".equals(jrbs)){
				if(StringUtils.isNotBlank(auditType)){
					filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
				}
			}else if("bmsh".equals(jrbs)){
				List<String> deptIds=tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				if(deptIds!=null&&deptIds.size()>0){
					filters.add(new PropertyFilter("INC_department.id", deptIds));
				}else{
					return SUCCESS;
				}
				// auditType "2" shows rows already past the department stage (2 to 5); any other
				// value shows rows waiting at status 1.
				if("2".equals(auditType)){
					filters.add(new PropertyFilter("INC_status", java.util.Arrays.asList(new Integer[]{2,3,4,5})));
				}else{
					filters.add(new PropertyFilter("INC_status", java.util.Arrays.asList(new Integer[]{1})));
				}
			}else if("xxsh".equals(jrbs)){
				// School audit shows 4 and 5 when auditType is "4", otherwise only rows at status
				// 2.
				if("4".equals(auditType)){
					filters.add(new PropertyFilter("INC_status", java.util.Arrays.asList(new Integer[]{4,5})));
				}else{
					filters.add(new PropertyFilter("EQI_status", 2));
				}
			}else if("jgck".equals(jrbs)){
				filters.add(new PropertyFilter("INC_status", java.util.Arrays.asList(new Integer[]{0,1,2,3,4,5})));
			}else if("admin".equals(jrbs)){
				filters.add(new PropertyFilter("INC_status", java.util.Arrays.asList(new Integer[]{0,1,2,3,4,5})));
			}
			String sf=tSchoolService.fingSchoolsf();
			if(sf.indexOf("贵州")>-1) {
				Struts2Utils.getRequest().setAttribute("bb", sf);
			}
			page = entityService.findPage(page, filters);
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在"+"Treportdata72Action"+"类"+"list"+"方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
		}
		return SUCCESS;
	}

	// Loads the row when id is non-empty, otherwise a new empty row; input and save both work on
	// the entity set here.
	protected void prepareModel() throws Exception {
		if (StringUtils.isEmpty(id) != true) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata72();
		}
	}
	
	public String save() throws Exception {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// A positive isAudit value gives status 4, anything else gives 1; e.g. "2" gives 4,
			// "0" or null gives 1, and a non-numeric value throws.
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if(shlxflag!=null&&Integer.parseInt(shlxflag)>0) {
				shlxflag="4";
			}else {
				shlxflag="1";
			}
			// btname "1" saves a draft at status 0 and prompts "保存成功!"; any other non-empty value
			// submits with the derived status; an empty btname leaves status as bound from the
			// request.
			if(StringUtils.isEmpty(btname)!=true){
				if("1".equals(btname)){
					entity.setStatus(0);
				}else{
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			// The current user from the security context may carry no department, so it is
			// reloaded from the service.
			if(user.getDepartment()==null) {
				user = userService.getById(user.getId());
			}
			// The department is set only on creation; an edit keeps the row's existing department.
			if(StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			if (StringUtils.isEmpty(id) != true) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			} else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				String value28 = entity.getValue28();
				// A null value28 is stored as an empty string on new rows.
				if(value28==null||"".equals(value28)) {
					entity.setValue28("");
				}
				entityService.save(entity);
			}
			if("1".equals(btname)){
				Struts2Utils.setPromptInfo("保存成功!");
			}else{
				Struts2Utils.setPromptInfo("提交成功!");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在"+"Treportdata72Action"+"类"+"save"+"方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
		}
		// entity is cleared on both the success and the error path before the redirect.
		entity = null;
		return "reload";
	}
	
	/**
	 * 导入单位或者填报数据初始化
	 */
	public String initImportData() throws Exception {
		String sf=tSchoolService.fingSchoolsf();
		if(sf.indexOf("贵州")>-1) {
			Struts2Utils.getRequest().setAttribute("bb", sf);
		}
		return "initImp";
	}
	
	/**
	 * 导入单位或者填报数据
	 */
	public String importData() {
		User user = PFWSecurityUtils.getCurrentUser();
		// The bo bundles file, task, user, date, department, report and table name for the
		// service's import.
		ImportDataBo bo = new ImportDataBo();

		try {
			// 设置参数的值
			bo.setFile(file);// 导入数据的文件
			bo.setRwId(rwid);// 任务id
			bo.setAddUserId(user.getId()); // 添加人id
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd")); //添加时间
			
			// State 0 is set only for supervisor or data-entry imports; other entries leave state
			// unset on bo.
			if(!StringUtils.isEmpty(JGWH)){//监管单位导入
				bo.setState(0);
			}else if(!StringUtils.isEmpty(jrbs)&&"sjtb".equals(jrbs)){//数据填报导入
				bo.setState(0);
			}
			
			// As in save, a user without a department is reloaded before its department id is
			// read.
			if(user.getDepartment()==null) {
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			}else {
				bo.setBmid(user.getDepartment().getId());
			}
			
			bo.setBbId(bbid);
			bo.setTableName(tableName);//表名
			
			// 执行导入数据功能
			ImportDateDto dto = entityService.importDate(bo);
			// 错误数
			errCnt = dto.getErrCnt();
			// 合格数
			rightCnt = dto.getRightCnt();
			//重复数量
			repCnt = dto.getRepCnt();
			
			// 处理错误信息
			if (dto.getErrList() != null && dto.getErrList().size() > 0) {
				// Empty lists are stored as null, so the success page can test presence alone.
				errList = dto.getErrList();
			} else {
				errList = null;
			}
			
			//处理重复信息
			if (dto.getRepList() != null && dto.getRepList().size() > 0) {
				repList = dto.getRepList();
			} else {
				repList = null;
			}
			
			//返回连接
			if(!StringUtils.isEmpty(JGWH)){
				backUrl = "table/treportdata72.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&JGWH="+JGWH;
			}else if(!StringUtils.isEmpty(jrbs)&&"sjtb".equals(jrbs)){
				backUrl = "table/treportdata72.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&jrbs="+jrbs;
			}
			user = null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在"+"Treportdata72Action"+"类"+"importData"+"方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
			// Any failure returns to the import page with the prompt instead of the result page.
			return "initImp";
		}
        return "impDataSuccess";
	}
	
	/**
	 * 提交功能
	 */
	public String commit(){
	    try {
	    	// Same status derivation as in save: a positive isAudit value gives 4, otherwise 1.
	    	String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if(shlxflag!=null&&Integer.parseInt(shlxflag)>0) {
				shlxflag="4";
			}else {
				shlxflag="1";
			}
	    	if(checks!=null&&checks.size()>0){
	    		// Any non-empty result blocks the whole submit; its first value picks the message,
	    		// and every value other than "1", "2" or "4" gives the incomplete-data message.
	    		List<String> dataList=entityService.findDataList(checks);
	    		if(dataList!=null&&dataList.size()>0){
	    			if("1".equals(String.valueOf(dataList.get(0)))){
	    				Struts2Utils.setPromptInfo("待检测的数据不能提交!");
	    			}else if("2".equals(String.valueOf(dataList.get(0)))){
	    				Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
	    			}else if("4".equals(String.valueOf(dataList.get(0)))){
	    				Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
	    			}else {
	    				Struts2Utils.setPromptInfo("数据不完整，不可提交!");
	    			}
		    		return "reload";
	    		} 
	    		// Runs only when findDataList returned nothing for the selected ids.
	    		entityService.submitData(shlxflag,checks);
	    	}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在"+"Treportdata72Action"+"类"+"commit"+"方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
			return "reload";
		}
	    // The success prompt is also shown when no ids were selected.
	    Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	  }
	
	/**
	 * 删除所有数据
	 **/
	public String deleteAll() {
		String quoteFlag;
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Audit records for this task and user are deleted before the rows themselves.
			tAuditRecordService.deleteAudits("Treportdata72", rwid, user.getId());
			int i = entityService.deleteAll(rwid,user.getId());
			// A count of 0 gives the message that pending or passed rows exist or that nothing was
			// left to delete.
			if (i > 0) {
				quoteFlag = "全部删除成功!";
			} else {
				quoteFlag = "存在待检测，检测通过数据或没有数据可删除!";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在"+"Treportdata72Action"+"类"+"deleteAll"+"方法。异常为:"+e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	/**
	 * 职能部门审核 
	 */
	public String audit() throws Exception {
		if("xxsh".equals(jrbs)){
			auditFlag="gzz";
		}else if("bmsh".equals(jrbs)){
			auditFlag="bm";
		}
		return "audit";
	}
	
	/**
	 * 查看详情
	 */
	public String seeInfo(){
		try {
			// Loads the audit history of the row named by id for the shyj template.
			listShrz=tAuditRecordService.getList(id);
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在"+"Treportdata72Action"+"类"+"seeInfo"+"方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
		}
		return "shyj";
	}
	
	/**
	 * 通过or不通过
	 */
	public String auditSave(){
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// Each id is loaded, and only rows at the stage's expected status are kept: status 1 for
		// bmsh, status 2 for xxsh; the rest are dropped without notice.
		List<String> listid=Arrays.asList(ids.split(","));
		checks=new ArrayList<String>();
		for(String str:listid){
			entity=entityService.getById(str);
			if("bmsh".equals(jrbs)&&entity.getStatus()==1){
				checks.add(str);
			}
			if("xxsh".equals(jrbs)&&entity.getStatus()==2){
				checks.add(str);
			}
		}
		try {
			if(checks!=null&&checks.size()>0){
			// Only the kept rows get the new status and an audit record.
			entityService.updateAuditStatus("treportdata72",status, checks);
			List<TAuditRecord> list = new  ArrayList<TAuditRecord>();
			for (String reportId : checks) {
				// One record per kept row, all with the same remark, status and date; chkflag is
				// "1" for department audit and "0" for school audit.
				TAuditRecord tAuditRecord = new TAuditRecord();
				tAuditRecord.setId(GetId.getId());// id
				tAuditRecord.setDataId(reportId);//数据id
				tAuditRecord.setAuditUser(user);// 审核人
				tAuditRecord.setTableName("treportdata72");// 表名
				tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));// 日期
				if("bmsh".equals(jrbs)){//部门审核
					tAuditRecord.setChkflag("1");
				}else if("xxsh".equals(jrbs)){//学校审核
					tAuditRecord.setChkflag("0");
				}
				tAuditRecord.setRemark(remark);// 备注
				tAuditRecord.setStatus(status);// 审核状态
				list.add(tAuditRecord);
			}
			tAuditRecordService.batchSave(list);
			}
			// "0" is sent even when no row qualified and nothing was written.
			quoteFlag = "0";
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在"+"Treportdata72Action"+"类"+"auditsave"+"方法。异常为:"+e.getMessage());
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	
	/**
	 * 审核校验    是否都为同一审核状态
	 */
	public void auditJy()  {
		
		// 报表填报状态
		try {
			// Applies the same per-row stage test as auditSave; "0" means every id qualifies, "1"
			// means at least one does not.
			List<String> listid=Arrays.asList(ids.split(","));
			checks=new ArrayList<String>();
			for(String str:listid){
				entity=entityService.getById(str);
				if("bmsh".equals(jrbs)&&entity.getStatus()==1){
					checks.add(str);
				}
				if("xxsh".equals(jrbs)&&entity.getStatus()==2){
					checks.add(str);
				}
			}
			// E.g. ids "a,b" under bmsh with b at status 2 keeps only a, so 1 differs from 2 and
			// "1" is sent; on an exception nothing is sent.
			if(checks.size()==listid.size()){
				Struts2Utils.renderText("0");
			}else{
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
	        Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在"+"Treportdata72Action"+"类"+"auditJy"+"方法。异常为:"+e.getMessage());
	    }
	}
	
	/**
	 * 检查是否存在重复数据
	 */
	public String ifQc() {
		// Looks for another row in the same report and task with value2 equal to the code
		// parameter; the NES_id filter leaves the edited row out.
		String code = Struts2Utils.getRequest().getParameter("code");
		List<PropertyFilter> filters = new ArrayList<PropertyFilter>();
		if (StringUtils.isNotBlank(bbid))
			filters.add(new PropertyFilter("EQS_reportId.id", bbid));
		if (StringUtils.isNotBlank(rwid))
			filters.add(new PropertyFilter("EQS_taskId.id", rwid));
		// A blank code adds no value2 filter, so any other row in the report and task counts as a
		// duplicate.
		if (StringUtils.isNotBlank(code))
			filters.add(new PropertyFilter("EQS_value2", code));
		if (!StringUtils.isEmpty(id))
			filters.add(new PropertyFilter("NES_id", id));
		List<Treportdata72> list = entityService.find(filters);
		// Only "true" is sent on a match; without one the response stays empty.
		if (list != null && list.size() > 0)
			Struts2Utils.renderText("true");
		return null;
	}
	
	/**
	 * 查看校内数据
	 */
	public String zjck() {
		try {
			// Reads no request filters; findReportDate2 searches with the four search fields
			// instead.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			String sf=tSchoolService.fingSchoolsf();
			if(sf.indexOf("贵州")>-1) {
				Struts2Utils.getRequest().setAttribute("bb", sf);
			}
			hzList=entityService.findHzList(reportService.getById(bbid),taskService.getById(rwid));
			page = entityService.findReportDate2(page, bbid, rwid,codeOrName,deptName,classCodeOrName,majorCodeOrName);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在"+"Treportdata72Action"+"类"+"zjck"+"方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "zjck";
	}
	
	// get和set方法

	public List<String> getHzList() {
		return hzList;
	}

	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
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

	public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		// Stores whatever checkEntry returns for the given value.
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
		// Keeps the value only when isMaintenanceEntry accepts it, otherwise stores null.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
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

	// A bound tableName parameter replaces the default used by delete and importData.
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public List<TAuditRecord> getListShrz() {
		return listShrz;
	}

	public void setListShrz(List<TAuditRecord> listShrz) {
		this.listShrz = listShrz;
	}
	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getCodeOrName() {
		return codeOrName;
	}

	public void setCodeOrName(String codeOrName) {
		this.codeOrName = codeOrName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getClassCodeOrName() {
		return classCodeOrName;
	}

	public void setClassCodeOrName(String classCodeOrName) {
		this.classCodeOrName = classCodeOrName;
	}

	public String getMajorCodeOrName() {
		return majorCodeOrName;
	}

	public void setMajorCodeOrName(String majorCodeOrName) {
		this.majorCodeOrName = majorCodeOrName;
	}
		
}
