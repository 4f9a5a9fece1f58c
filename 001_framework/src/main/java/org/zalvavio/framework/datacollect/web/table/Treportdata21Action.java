/*
 * Struts2 action that lists, edits, submits, deletes, imports and audits Treportdata21 records,
 * each action method returning a result name that the @Results table maps to a FreeMarker template
 * or a redirect. Request parameters fill the fields before a method runs; prepareModel loads or
 * creates entity from id, and input and save then read its status. jrbs and JGWH select who may
 * see or change what: list builds its query filters from them, and delete, input and save relax or
 * apply status locks by them. Methods that answer with text call Struts2Utils.renderText instead
 * of showing a page, and most return null after doing so.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata21;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata21Service;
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
 * The reload result redirects back to this action with bbid, rwid, JGWH, jrbs and the page size,
 * so every method that returns "reload" lands on the same filtered list.
 */
@Results({
		@Result(name = "reload", location = "treportdata21.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/table/Treportdata21Action-list.ftl", type="freemarker"),
		@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata21Action-list.ftl", type="freemarker"),
		@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type="freemarker"),
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type="freemarker"),
		@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type="freemarker"),
		@Result(name = CrudActionSupport.INPUT, location = "/datacollect/table/Treportdata21Action-input.ftl", type="freemarker"),
		@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type="freemarker"),
		@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type="freemarker")

})
public class Treportdata21Action extends CrudActionSupport<Treportdata21> {
	
	private static final long serialVersionUID = -1280489060623676389L;
	
	@Autowired
	private TAuditRecordService tAuditRecordService;
	
	// Gives the department ids a user may check for a report; used by the bmsh branch of list.
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	
	// Data access for Treportdata21 rows, used by every action method here.
	@Autowired
	protected Treportdata21Service entityService;
	
	
	@Autowired
	private TReportAuditService tReportAuditService;
	
	@Autowired
	protected TReportService reportService;
	
	@Autowired
	protected UserService userService;
	
	
	@Autowired
	protected TTaskService taskService;
	
	// Supplies the user ids that back() turns into the users list.
	@Autowired
	private TReportPermissionsService tReportPermissionsService;

	private String addDate;//添加时间
	private String numOrName;//教师职工号或教师名称
	private String courseType;
	private String inClassTeaching;
	private String parallelClass;

	// Filled by findHzList for the JGWH or jgck list and for zjck.
	private List<String> hzList;//汇总部门集合
	
	private String value1;//职工号
	private String value2;//课程名
	// Stored only after PFWSecurityUtils.checkEntry; it selects the branch taken in list,
	// auditSave, auditJy and audit.
	private String jrbs;//权限类型
	public String remark;//保存退回
	// Passed as a string both to updateAuditStatus and to each TAuditRecord that auditSave writes.
	public String status;//保存退回状态
	private String auditFlag;//bm:部门审核，gzz：校级审核
	
	//导入提示信息
	private File file;//附件
	
	
	private String backUrl;//返回路径
	// errCnt through repList are copied from the ImportDateDto after an import; importData stores
	// an empty error or duplicate list as null.
	private Integer errCnt;//错误数量
	private Integer rightCnt;//正确数量
	private List<String> errList;//错误报表
	private Integer repCnt;//重复数量
	private List<String> repList;//重复字段
	
	private String auditType;//审核状态
	
	// setJGWH keeps only values accepted by PFWSecurityUtils.isMaintenanceEntry and stores null
	// otherwise; delete, input and list compare it with the literal "JGWH".
	protected String JGWH;//判断是否为基层单位

	private String addUserName;//添加人
	private String auditUserName;//审核人
	
	public String rwid;
	public String bbid;
	
	private String btname;//提交按钮名称
	
	// Key under which audit records and import data are filed, passed to deleteByDataId,
	// updateAuditStatus and ImportDataBo.
	private String tableName="treportdata21";//表的名字
	
	public List<TAuditRecord> listShrz;//审核日志
	// Comma-separated record ids, split by back, auditSave and auditJy.
	public String ids;
	public List<User> users;

	public String bstarts;
	// User id; when set, back() moves each record to that user and to the user's department.
	public String cjr;
	// Chooses the mode of back(): non-empty applies it as the new status, empty loads the users
	// for the form.
	public String cztype;

	
	

	// Removes the checked rows and their audit records, unless a status lock applies, and always
	// redirects to the list.
	@Override
	public String delete() {
		try {
			if (checks != null && checks.size() > 0) {
				// The lock is skipped when jrbs is "admin" or JGWH is "JGWH"; every other caller
				// is checked.
				if ((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) && (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))) {
					List<String> list = this.entityService.getTreportdataList(checks);
					if (list != null && list.size() > 0) {
						// Only the first value returned by getTreportdataList is tested: "1", "2"
						// or "4" blocks the whole batch, and any other value lets it through.
						if("1".equals(String.valueOf(list.get(0)))){
							Struts2Utils.setPromptInfo("正在检测的数据不能删除。");
							return "reload";
						}else if (list != null && "2".equals(String.valueOf(list.get(0)))) {
							Struts2Utils.setPromptInfo("部门检测通过数据不能删除。");
							return "reload";
						}else if (list != null && "4".equals(String.valueOf(list.get(0)))) {
							Struts2Utils.setPromptInfo("学校检测通过数据不能删除。");
							return "reload";
						}
					}
				}
				// Audit records are removed by tableName and ids before the data rows themselves.
				tAuditRecordService.deleteByDataId(tableName, checks);
				this.entityService.delete(checks);
			}
			// Set whenever no exception occurs, including when checks is null or empty and nothing
			// was deleted.
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata21Action类delete方法。异常为:" + e.getMessage());
		}
		return "reload";
	}
	
	
	


	/**
	 * 撤回 
	 */
	public String back() {
		// Two modes share this method: with cztype it updates records and answers with text;
		// without it, it fills users and shows the back template.
		try {
			if(!StringUtils.isEmpty(cztype)){
				
				// Each id is loaded and given status Integer.parseInt(cztype), so cztype "0" sets
				// status 0; a non-numeric cztype throws, and the catch answers with the error
				// text.
				String[] strs = ids.split(",");
				for (String s : strs) {
					Treportdata21 t = this.entityService.getById(s);
					t.setStatus(Integer.parseInt(cztype));
					// userService.getById(cjr) is called three times: add user, update user and
					// department all come from that user, and the update date is the system date
					// in yyyy-MM-dd form.
					if(!StringUtils.isEmpty(cjr)){
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					this.entityService.update(t);
				}
				
				// Renders "0" as plain text and returns null, so no result template is rendered.
				Struts2Utils.renderText("0");
				return null;
			}else{
				// One userService.getById call per id that tReportPermissionsService returns for
				// "treportdata21".
				List<String> list = this.tReportPermissionsService.getList("treportdata21");
				users = new ArrayList<User>();
				for(int i=0;i<list.size();i++){
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata21Action类back方法。异常为:" + e.getMessage());
			// Error text is rendered only in update mode; in load mode the method still returns
			// "back", with users holding whatever was added before the failure.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	
	
	/**
	 * 初始化数据导入页面
	 */
	public String initImportData(){
		return "initImp";
	}
	
	/**
	 * 导入数据
	 */
	public String importData() {
		// Builds an ImportDataBo from the upload, task, current user, date, department and report,
		// then hands it to entityService.importDate.
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			//1:不需要审核，0:需要审核
			if(!StringUtils.isEmpty(JGWH)){
				bo.setState(0);
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){//数据录入：提交之后需要审核
				bo.setState(0);
			}
			// When the session user carries no department, the user is reloaded before the
			// department id is read; if the reloaded user also lacks one, the NullPointerException
			// is caught and initImp is shown again.
			if(user.getDepartment()==null){
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			}else{
				bo.setBmid(user.getDepartment().getId());
			}
			
			bo.setTableName(tableName);
			bo.setBbId(bbid);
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
			
			// backUrl is set only for the JGWH and sjtb cases; otherwise it keeps its earlier
			// value.
			if(!StringUtils.isEmpty(JGWH)){
				backUrl = "table/treportdata21.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&JGWH="+JGWH;
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){//数据录入：提交之后需要审核
				backUrl = "table/treportdata21.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&jrbs="+jrbs;
			}
			user = null;
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata21Action类importData方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "initImp";
		}
		return "impDataSuccess";
	}
	
	
	
	
	// Blocks editing an existing record whose status is 1, 2 or 4, so statuses 0 and 3 stay
	// editable; JGWH equal to "JGWH" skips the check. It relies on prepareModel having loaded
	// entity for the id, and a null status throws.
	public String input() throws Exception {
		if(StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)){
			if(!StringUtils.isEmpty(id)){
				if(entity.getStatus().intValue()==1){
					Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
					return "reload";
				}else if(entity.getStatus().intValue()==2){
					Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
					return "reload";
				}else if (entity.getStatus().intValue()==4) {
					Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
					return "reload";
				}
			}
		}
		return INPUT;
	}
	
	// Loads the record when id is given and otherwise starts a blank one, which input and save
	// then read.
	@Override
	protected void prepareModel() throws Exception {
		
		if (!StringUtils.isEmpty(id)) {
			entity = this.entityService.getById(id);
		} else {
			entity = new Treportdata21();
		}
	}
	
	// Loads entity through prepareModel and returns an empty result name.
	public String initData() throws Exception {
		prepareModel();
		return "";
	}

	// Starts from the filters in the request, adds report, task, date and name filters, then one
	// status filter chosen by JGWH or jrbs, and pages the query.
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			
			// isNotBlank already implies isNotEmpty, so the second test never changes the outcome.
			if(StringUtils.isNotBlank(bbid) && StringUtils.isNotEmpty(bbid)){//根据报表名称查询
				filters.add(new PropertyFilter("EQS_reportId.id", bbid));
			}
			
			if(StringUtils.isNotBlank(rwid) && StringUtils.isNotEmpty(rwid)){//根据报表任务查询
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			}
			
			if(addDate!= null && StringUtils.isNotBlank(addDate) &&  StringUtils.isNotEmpty(addDate)){
				filters.add(new PropertyFilter("EQS_addDate", addDate));
			}
			if(StringUtils.isNotBlank(numOrName)){
				// Matches numOrName with a LIKES filter over value1 and value2 at once.
				filters.add(new PropertyFilter("LIKES_value1_OR_value2", numOrName));
			}
			
			// Defaults to ascending id order when the request set no order.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			
			/**基层查询**/
			if("JGWH".equals(JGWH) || "jgck".equals(jrbs)){
				hzList = entityService.findHzList(reportService.getById(bbid), taskService.getById(rwid));
			}
			
			//表中 status=0:没上报  1：院系待审核  2：部门检测通过 3：学校检测未通过 4: 学校检测通过
			
			/**
			 * 所有机构、各部门数据查看状态为：4:学校检测通过
			 */
			if("JGWH".equals(JGWH)){
				// JGWH callers see only status 4; this branch pages the query here, and the query
				// runs again after the branch chain.
				filters.add(new PropertyFilter("EQI_status", 4));
				page = entityService.findPage(page, filters);
			}
			
			
			/**
			 * 数据填报  
			 */
			else if("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)){
				// Own records only; a non-numeric auditType makes parseInt throw, which is caught
				// and shown as the error prompt.
				if(user!=null && StringUtils.isNotBlank(user.getId())){
					filters.add(new PropertyFilter("EQS_addUser.id", user.getId()));
				}
				if(StringUtils.isNotBlank(auditType)){
					filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
				}
				
			}
			/**
			 * 数据查看
			 */
			else if("sjck".equals(jrbs)){
				if(StringUtils.isNotBlank(auditType)){
					filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
				}
				
			}
			/**
			 * 数据审核(部门检测)： 待审核：1,检测通过：2,检测不通过：3, 查看所有时：所有都显示（待审核、通过）
			 */
			else if("bmsh".equals(jrbs)){
				// With no department ids the method returns SUCCESS before any query runs, so page
				// keeps whatever it held. A null user fails here.
				List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				if(deptIds!=null && deptIds.size()>0){
					filters.add(new PropertyFilter("INC_department.id", deptIds));
				}else{
					return SUCCESS;
				}
				// auditType "2" shows statuses 2, 3, 4 and 5; any other value, including none,
				// shows only status 1.
				if("2".equals(auditType)){
					filters.add(new PropertyFilter("INC_status", Arrays.asList(2,3,4,5)));//根据auditType值不同来区分
				}else{
					filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));//根据auditType值不同来区分
				}
			}
			/**
			 * 数据审核(学校检测)： 学校检测未通过：3,学校检测通过 ：4
			 * auditType=4:查看全部(已审核)    其他:待审核
			 */
			else if("xxsh".equals(jrbs)){
				// auditType "4" shows statuses 4 and 5; anything else shows status 2, the records
				// waiting for this step.
				if("4".equals(auditType)){
					filters.add(new PropertyFilter("INC_status", Arrays.asList(4,5)));
				}else{
					filters.add(new PropertyFilter("EQI_status", 2));
				}
			}
			/**
			 * 具体基层单位查看状态为： 学校检测通过：4
			 */
			else if("jgck".equals(jrbs)){
				filters.add(new PropertyFilter("EQI_status",4));
			}else if("admin".equals(jrbs)){
				// Any jrbs value not named in this chain adds no status filter.
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
			}
			
			
			
			page= this.entityService.findPage(page, filters);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata20Action类list方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return SUCCESS;
	}

	public String save() throws Exception {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			// Example: isAudit returning "2" gives status 4, while null or "0" gives 1; a
			// non-numeric result throws and ends in the error prompt.
			if(shlxflag!=null && Integer.parseInt(shlxflag)>0){
				shlxflag = "4";//学校检测通过就不需要上报到学校了
			}else{
				shlxflag = "1";
			}
			// btname "1" stores status 0; any other non-empty btname stores the shlxflag status;
			// an empty btname leaves the status unchanged.
			if(!StringUtils.isEmpty(btname)){
				if("1".equals(btname)){
					entity.setStatus(0);
				}else{
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			if(user.getDepartment()==null){
				user = userService.getById(user.getId());
			}
			// Department is set only on new records, so an edit keeps the original department.
			if(StringUtils.isEmpty(id)){
				entity.setDepartment(user.getDepartment());
			}
			if (!StringUtils.isEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				this.entityService.update(entity);
			} else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				this.entityService.save(entity);
			}
			if ("1".equals(btname)) {
				Struts2Utils.setPromptInfo("保存成功!");
			} else {
				Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata21Action类save方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	// Submits the checked records with the status worked out as in save, unless findDataList
	// reports any of them.
	public String commit() throws Exception {
		try {
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if(shlxflag!=null && Integer.parseInt(shlxflag)>0){
				shlxflag = "4";//学校检测通过就不需要上报到学校了
			}else{
				shlxflag = "1";
			}
			if (checks != null && checks.size() > 0) {
				List<String> dataList = this.entityService.findDataList(checks);
				// Any non-empty result blocks the batch; its first value picks the message, "1",
				// "2" or "4", and any other value gives the incomplete-data message.
				if (dataList != null && dataList.size() > 0) {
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
				}
				// Reached only when findDataList returned null or an empty list; with no checks
				// the success prompt still appears.
				this.entityService.submitData(shlxflag, checks);
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata21Action类commit方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	
	/**
	 * 删除所有
	 */
	public String deleteAll() throws Exception {
			 String quoteFlag;
			try {
				User user = PFWSecurityUtils.getCurrentUser();
				//删除审核日志数据
				tAuditRecordService.deleteAudits("Treportdata21",rwid,user.getId());
				int i = entityService.deleteAll(rwid, user.getId());
				if(i>0){
					quoteFlag = "全部删除成功!";
				}else{
					quoteFlag = "没有数据可删除!";
				}
			} catch (Exception e) {
				quoteFlag = "系统出错，请联系管理员。";
				 Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata21Action类deleteAll方法。异常为:" + e.getMessage());
			}
		
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	/**
	 * 查看审批日志
	 */
	public String seeInfo() throws Exception {
		try {
			// Loads the audit records for the record id and shows them in the shyj template.
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata21Action类seeInfo方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "shyj";
	}
	
	
	/**
	 * 审核保存
	 */
	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// ids is split outside the try, so null ids or a failed getById propagates out of the
		// method instead of rendering text.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		// Keeps only ids in the right state for the step: status 1 for bmsh, status 2 for xxsh;
		// other ids are dropped. Example: ids "a,b" with a at 1 and b at 2 under bmsh gives checks
		// [a].
		for (String str : listid) {
			entity = entityService.getById(str);
			if ("bmsh".equals(jrbs)) {
				if (entity.getStatus().intValue() == 1) {
					checks.add(str);
				}
			}
			if ("xxsh".equals(jrbs)) {
				if (entity.getStatus().intValue() == 2) {
					checks.add(str);
				}
			}
		}
		try {
			if (checks != null && checks.size() > 0) {
				// Every kept record gets the same status string, then one TAuditRecord each, with
				// chkflag "1" for bmsh and "0" for xxsh, saved in a single batch.
				this.entityService.updateAuditStatus("treportdata21",status,checks);
				List<TAuditRecord> list = new ArrayList<>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata21");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					if ("bmsh".equals(jrbs)) {//部门检测
						tAuditRecord.setChkflag("1");
					} else if ("xxsh".equals(jrbs)) {//学校检测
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
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata21Action类auditSave方法。异常为:" + e.getMessage());
		}

		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	
	
	/**
	 * 校验所选数据是否都处于可审核状态，全部可审核输出0，否则输出1
	 */
	public void auditJy() {
		// Uses the same selection as auditSave and renders "0" only when every listed id
		// qualifies. Example: three ids with two eligible gives "1". On an exception it only logs,
		// and nothing is rendered.
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
				entity = entityService.getById(str);
				if ("bmsh".equals(jrbs)) {
					if (entity.getStatus().intValue() == 1) {
						checks.add(str);
					}
				}
				if ("xxsh".equals(jrbs)) {
					if (entity.getStatus().intValue() == 2) {
						checks.add(str);
					}
				}
			}
			if (checks.size() == listid.size()) {
				Struts2Utils.renderText("0");
			} else {
				Struts2Utils.renderText("1");
			}

		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata21Action类auditJy方法。异常为:" + e.getMessage());
		}
	}
	
	public String audit() throws Exception {
		// xxsh maps to "gzz" and bmsh to "bm"; any other jrbs leaves auditFlag unchanged.
		if ("xxsh".equals(jrbs)) {
			auditFlag = "gzz";
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm";
		}
		return "audit";
	}
	
	
	public String zjck() {
		try {
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// Loads hzList and a page from findReportDate2 for the report, task and numOrName;
			// reportService.getById(bbid) and taskService.getById(rwid) are each called twice.
			hzList = entityService.findHzList(reportService.getById(bbid), taskService.getById(rwid));
			page = entityService.findReportDate2(page, reportService.getById(bbid), taskService.getById(rwid),numOrName);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata10Action类list方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "zjck";
	}
	
	

	
	
	/**
	 * 查重：已存在相同数据时输出NO
	 */
	public void ifQc() throws Exception{
		try {
			List list = null;
			// For a new record only value1, value2 and rwid are passed; when editing, id is passed
			// as well.
			if(StringUtils.isEmpty(id)){
				list = entityService.getList(value1, value2,rwid);
			}else{
				list = entityService.getList(value1, value2,rwid,id);
			}
			
			// Renders "NO" when a match exists and renders nothing otherwise; errors also render
			// "NO".
			if(list!=null && list.size()>0){
				Struts2Utils.renderText("NO");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata21Action类ifQc方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Struts2Utils.renderText("NO");
		}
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

	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}

	public String getNumOrName() {
		return numOrName;
	}

	public void setNumOrName(String numOrName) {
		this.numOrName = numOrName;
	}

	public String getCourseType() {
		return courseType;
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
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
		// Whatever PFWSecurityUtils.checkEntry returns becomes jrbs, so every branch test sees
		// that value.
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
		// Values rejected by isMaintenanceEntry become null, which every JGWH test treats as not
		// set.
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

	public List<String> getHzList() {
		return hzList;
	}

	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		// Replacing tableName changes the key used by delete, auditSave and importData.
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
