/*
 * Handles the create, read, update, delete, import and audit requests for the Treportdata34
 * collection table, as a Struts2 action over Treportdata34Service and its audit services. Request
 * parameters are bound through the setters, and jrbs together with JGWH choose the entry point,
 * which decides what list shows and which checks delete, input and audit apply. prepareModel loads
 * or creates the entity. save reuses input as its status gate. For auditing, audit picks the page
 * flag, auditJy checks the selected rows, and auditSave changes their status and writes one audit
 * record per row. The "reload" result redirects to the list with the same report, task, entry and
 * page size.
 */
package org.zalvavio.framework.datacollect.web.table;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TAuditRecord;
import org.zalvavio.framework.datacollect.domain.table.Treportdata34;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata34Service;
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

/**<p>功能说明: 采集表的增、删、改、查</p>
 */
@Results({ @org.apache.struts2.convention.annotation.Result(name = "reload", location = "treportdata34.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
	@org.apache.struts2.convention.annotation.Result(name = "success", location = "/datacollect/table/Treportdata34Action-list.ftl", type = "freemarker"), 
	@org.apache.struts2.convention.annotation.Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata34Action-list.ftl", type = "freemarker"),
	@org.apache.struts2.convention.annotation.Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
	@org.apache.struts2.convention.annotation.Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
	@org.apache.struts2.convention.annotation.Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),  
	@org.apache.struts2.convention.annotation.Result(name = "input", location = "/datacollect/table/Treportdata34Action-input.ftl", type = "freemarker"),
	@org.apache.struts2.convention.annotation.Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
	@org.apache.struts2.convention.annotation.Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker") })
public class Treportdata34Action extends CrudActionSupport<Treportdata34> {
	
	private static final long serialVersionUID = -1170419196447322055L;
	/**查询部门审核权限表的spring注射对象**/
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	/**查询审核记录表的spring注射对象**/
	@Autowired
	private TAuditRecordService tAuditRecordService;
	/**本采集表的spring注射对象**/
	@Autowired
	protected Treportdata34Service entityService;

	/**报表service的spring注射对象**/
	@Autowired
	protected TReportService reportService;
	/**用户service的spring注射对象**/
	@Autowired
	protected UserService userService;
	/**任务service的spring注射对象**/
	@Autowired
	protected TTaskService taskService;
	/**查询审核进程表的spring注射对象**/
	@Autowired
	private TReportAuditService tReportAuditService;
	/**查询中间表权限的spring注射对象**/
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	// Status filter used by list for the sjtb, empty and sjck entries. It goes through
	// Integer.parseInt, so a non-numeric value throws; the exception is logged and the page is
	// rendered unfiltered.
	private String auditType;// 审核状态
	// Compared together with value2 by ifQc to find a duplicate in the same task.
	private String value4;
	private String value2;
	private String addDate;//申报日期
	private String tableName;
	/**机构操作 */
	protected String JGWH;
	/**入口标识 */
	private String jrbs;
	
	// Audit opinion, copied onto every audit record that auditSave writes.
	public String remark;
	// New status that auditSave passes to updateAuditStatus and also stores on each audit record.
	public String status;
	private String auditFlag;
	
	// Uploaded spreadsheet handed to the import service through ImportDataBo.
	private File file;
	/**返回URL*/
	private String backUrl;
	/**错误总数*/
	private Integer errCnt;
	/**导入成功总数*/
	private Integer rightCnt;
	/**错误列表*/
	private List<String> errList;
	/**重复数量*/
	private Integer repCnt;
	/**重复列表*/
	private List<String> repList;
	// When not blank, list adds a LIKE filter on value2 and zjck passes it to findReportDate2.
	private String  majorCode;
	// When not blank, list adds a LIKE filter on value3 and zjck passes it to findReportDate2.
	private String  majorName;
	// Filled from findHzList only by the JGWH and jgck list views and by zjck.
	private List<String> hzList;
	/**添加用户*/
	private String addUserName;
	/**审核用户*/
	private String auditUserName;
	public String systime;
	/** 任务id **/
	public String rwid;
	/** 报表id **/
	public String bbid;
	public String mbbbid;// 主表报表id
	/** 保存按钮参数标识 **/
	private String btname;
	/** 校内审核、基础数据审核类型 **/
	public String tblxflag;
	/** 上报列表 **/
	public List<TAuditRecord> listShrz;

	// Comma-separated record ids read by back, auditSave and auditJy; a null value makes split
	// throw.
	public String ids;
	
	// Users offered on the back page, built from the report's permission table.
	public List<User> users;
	public String bstarts;
	
	/**退回时重新指定的采集人id*/
	public String cjr;
	
	// Target status for a batch back. When set, back switches to its AJAX mode and parses this as
	// an integer.
	public String cztype;
	
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getAddDate() {
		return addDate;
	}

	public String getJGWH() {
		return JGWH;
	}
	public List<String> getHzList() {
		return hzList;
	}

	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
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
		// The value returned by checkEntry is what gets stored, so every jrbs branch below
		// compares against that result.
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

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public void setJGWH(String jGWH) {
		// A value is kept only when isMaintenanceEntry accepts it; otherwise the field becomes
		// null, and every JGWH test then fails.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}

	public String getValue4() {
		return value4;
	}

	public void setValue4(String value4) {
		this.value4 = value4;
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

	public String getSystime() {
		return systime;
	}

	public void setSystime(String systime) {
		this.systime = systime;
	}

	public String getMbbbid() {
		return mbbbid;
	}

	public void setMbbbid(String mbbbid) {
		this.mbbbid = mbbbid;
	}

	public String getTblxflag() {
		return tblxflag;
	}

	public void setTblxflag(String tblxflag) {
		this.tblxflag = tblxflag;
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

	/**
	 * @功能: 刪除方法
	 * @参数: 无
	 * @返回值 : String
	 */
	public String delete(){
		try{
			if(checks!=null&&checks.size()>0){
				//非管理员入口、非机构维护时需先校验数据状态
				if((StringUtils.isEmpty(jrbs)||!"admin".equals(jrbs))&&(StringUtils.isEmpty(JGWH)||!"JGWH".equals(JGWH))){
					// If the service returns any record for the selected ids, the whole batch is
					// refused and nothing is deleted.
					List<Treportdata34> treportdataList=entityService.getByIdsAndStatus(checks);
					if(treportdataList!=null&&treportdataList.size()>0){
						// Only the first returned record's status picks the message: 1, 2 and 4
						// get their own text, and any other status gets the incomplete-data text.
						if("1".equals(String.valueOf(treportdataList.get(0).getStatus()))){
							Struts2Utils.setPromptInfo("待检测的数据不能删除!");
							return "reload";
						}
						if("2".equals(String.valueOf(treportdataList.get(0).getStatus()))){
							Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
							return "reload";
						}
						if("4".equals(String.valueOf(treportdataList.get(0).getStatus()))){
							Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
							return "reload";
						}
						Struts2Utils.setPromptInfo("数据不完整，不可删除!");
						return "reload";
					}
				}
				// Audit records are removed before the rows they refer to.
				tAuditRecordService.deleteByDataId("treportdata34", checks);//方法描述：根据数据id批量删除审核记录
				entityService.delete(checks);
			}
			// This prompt is also set when checks is null or empty, even though nothing was
			// deleted.
			Struts2Utils.setPromptInfo("删除成功");
		}catch(Exception e){
			// Any failure replaces the prompt and is logged, and the user is still redirected to
			// the list.
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "+"在Treportdata34Action类delete方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	
	/**
	 * @功能: 批量退回
	 * @return String
	 */
	public String back(){
		try{
			// AJAX mode: each id is loaded, its status is set to cztype, and the row is reassigned
			// to the collector cjr if one was chosen.
			if(!StringUtils.isEmpty(cztype)){//按指定状态批量退回数据
				String[] strs = ids.split(",");
				for (String s:strs) {
					Treportdata34 t = entityService.getById(s);
					// Example: with cztype "0", every listed row gets status 0, whatever its
					// current status is.
					t.setStatus(Integer.parseInt(cztype));
					if(!StringUtils.isEmpty(cjr)){
						// The new collector becomes the adder and the updater, the row takes that
						// user's department, and the update date is set to today.
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				// "0" tells the calling page that the batch succeeded. Returning null means no
				// result page is rendered.
				Struts2Utils.renderText("0");
				return null;
			}else{
				//查询报表用户权限中间表数据
				List<String> list = tReportPermissionsService.getList("treportdata34");
				// Page mode: builds the collector choices from the user ids stored in the report's
				// permission table.
				users = new ArrayList<User>();
				for (int i=0;i<list.size();i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "+"在Treportdata34Action类back方法。异常为:"+e.getMessage());
			// Only AJAX mode reports the error as text. Page mode falls through to the back page
			// with whatever users already holds.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	
	/**
	 * @功能: 数据导入（导入前）
	 * @return String
	 */
	public String initImportData(){
		return "initImp";
	}

	/**
	 * @功能: 数据导入（正式导入）
	 * @return String
	 */
	public String importData(){
		// The user is read outside the try block, but the user.getId() call below sits inside it,
		// so an anonymous request ends in the catch and returns to the upload page.
		User user=PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			//机构导入
			if(!StringUtils.isEmpty(JGWH)){
				bo.setState(0);
			}else if(!StringUtils.isEmpty(jrbs)&& "sjtb".equals(jrbs)){
				bo.setState(0);
			}
			// Imported rows are assigned to the importing user's department.
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName("Treportdata34");
			bo.setBbId(bbid);
			ImportDateDto dto =  entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			this.repCnt = dto.getRepCnt();
			// Empty lists are stored as null so the result page only has to test whether they
			// exist.
			if(dto.getErrList()!=null && dto.getErrList().size()>0){
				this.errList = dto.getErrList();
			}else{
				this.errList =null;
			}
			if(dto.getRepList()!=null && dto.getRepList().size()>0){
				this.repList = dto.getRepList();
			}else{
				this.repList =null;
			}
			// backUrl is only set for the JGWH and sjtb entries; other entries leave it null.
			if(!StringUtils.isEmpty(JGWH)){
				//机构导入和数据填报导入的路径不同
				backUrl = "table/treportdata34.action?bbid="+bbid+"&rwid="+rwid+"&tableName=Treportdata34&JGWH="+JGWH;
			}else if(!StringUtils.isEmpty(jrbs)&& "sjtb".equals(jrbs)){
				backUrl = "table/treportdata34.action?bbid="+bbid+"&rwid="+rwid+"&tableName=Treportdata34&jrbs="+jrbs;
			}
			user = null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "+"在Treportdata34Action类importData方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the user goes back to the upload page, with the prompt set.
			return "initImp";
		}
		return "impDataSuccess";
	}
	
	/**
	 * @功能: 验证该任务的采集表是否已被他人采集
	 * @return 
	 * @throws Exception
	 */
	public String checkAddOrCopy() throws Exception {
		// true means nobody has collected this task yet; a failure also reports false, but with
		// the generic message.
		Boolean quoteFlag = true;
		String msg="";
		try{
			// Looks up rows for the task using the service's rwid/bbid query, with rwid as the
			// only argument.
			List<Treportdata34> list = entityService.getList(Treportdata34Service.strHqlRwid_bbid, rwid);
			if(list!=null&&list.size()>0){
				// Only the first row's adder is named in the message, for example "该采集表已被<name>采集,
				// 账号: <login>".
				Treportdata34 data = list.get(0);
				String loginName = data.getAddUser().getLoginName();
				String name = data.getAddUser().getName();
				quoteFlag = false;
				msg = String.format("该采集表已被%s采集, 账号: %s", name, loginName);
			}
		}catch(Exception e){
			e.printStackTrace();
			quoteFlag = false;
			msg = "系统出错，请联系管理员。";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "+"在Treportdata34Action类checkAddOrCopy方法。异常为:"+e.getMessage());
		}
			
		// Answers with JSON and returns null so Struts renders no page.
		Struts2Utils.renderJson(ResponseData.build(quoteFlag,null,msg, null));
		return null;
	}
	/**
	 * @功能: 新增、修改跳转页面查询方法
	 * @return 
	 * @throws Exception
	 */
	public String input() throws Exception {
		// Editing is allowed for the JGWH entry, for a new record (empty id, which short-circuits
		// before entity.getStatus()) and for statuses 0, 3 and 5. The entity must already be
		// filled, as prepareModel does.
		if((!StringUtils.isEmpty(JGWH)&&"JGWH".equals(JGWH))||StringUtils.isEmpty(id)||entity.getStatus() == 0||entity.getStatus() == 3||entity.getStatus()==5){
			return INPUT;
		}else if(entity.getStatus() == 1){
			Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
		}else if(entity.getStatus() == 2){
			Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
		}else if(entity.getStatus() == 4){
			Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
		}
		return "reload";
	}
	
	// Loads or creates the entity via prepareModel and returns an empty result name.
	public String initData() throws Exception {
		prepareModel();
		return "";
	}
	
	/**
	 * @功能: list查询方法
	 * @return
	 * @throws Exception
	 */
	public String list() throws Exception {
		try {
			User user=PFWSecurityUtils.getCurrentUser();
			// Starts from the filters carried in the request parameters, then narrows them by
			// report, task and major.
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			if (StringUtils.isNotBlank(bbid))
				filters.add(new PropertyFilter("EQS_reportId.id", bbid));
			if (StringUtils.isNotBlank(rwid))
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			if (StringUtils.isNotBlank(majorCode))
				filters.add(new PropertyFilter("LIKES_value2", majorCode));
			if (StringUtils.isNotBlank(majorName))
				filters.add(new PropertyFilter("LIKES_value3", majorName));
			// 默认按照value1正序排列
			if (!page.isOrderBySetted()) {
				page.setOrderBy("value1");
				page.setOrder("asc");
			}
			if("JGWH".equals(JGWH)||"jgck".equals(jrbs)){
				hzList = entityService.findHzList(bbid,rwid);
			}
			//权限控制：机构填报填写状态为4
			if("JGWH".equals(JGWH)){
				filters.add(new PropertyFilter("EQI_status",4));
				page = entityService.findPage(page, filters);
			//数据填报入口：只查看本人填报的数据
			}else if("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)){
				if(user!=null&&StringUtils.isNotBlank(user.getId())){
					filters.add(new PropertyFilter("EQS_addUser.id", user.getId()));
				}
				if(StringUtils.isNotBlank(auditType)){
					filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
				}
			}else if("sjck".equals(jrbs)){//数据查看入口：按审核状态筛选
				if(StringUtils.isNotBlank(auditType)){
					filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
				}
			}else if("bmsh".equals(jrbs)){//部门审核：auditType为2时查看状态2,3,4,5，否则查看待检测状态1
				// Department reviewers only see rows from the departments they are permitted to
				// audit for this report. With none, the method returns before querying, so page
				// stays unfilled.
				List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				if(deptIds.size()>0){
					filters.add(new PropertyFilter("INC_department.id", deptIds));
				}else{
					return SUCCESS;
				}
				// Example: auditType "2" lists already-handled statuses 2, 3, 4 and 5; any other
				// value, including empty, lists the pending status 1.
				if("2".equals(auditType)){
					filters.add(new PropertyFilter("INC_status", Arrays.asList(2,3,4,5)));
				}else{
					filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));
				}
			}else if("xxsh".equals(jrbs)){//学校审核：auditType为4时查看状态4,5，否则查看待检测状态2
				// Example: auditType "4" lists statuses 4 and 5; otherwise only status 2 rows
				// awaiting school review are listed.
				if ("4".equals(auditType)) {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(4,5)));
				} else {
					filters.add(new PropertyFilter("EQI_status", 2));
				}
			}else if("jgck".equals(jrbs)){//jgck机构查看状态为4
				filters.add(new PropertyFilter("EQI_status", 4));
			}else if("admin".equals(jrbs)){//管理员入口，查看所有数据0,1,2,3,4,5
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
			}

			page = entityService.findPage(page, filters);
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "+"在Treportdata34Action类list方法。异常为:"+e.getMessage());
		}
		return SUCCESS;
	}
	
	@Override
	protected void prepareModel() throws Exception {
		// An id loads the stored row; without one a blank row is created for a new record.
		if(!StringUtils.isEmpty(id)){
				entity = entityService.getById(id);
		}else{
			entity = new Treportdata34();
		}
	}

	/**
	 * @功能: 保存数据的方法(保存采集表的信息自动标注为<font color='red'>填写</font>，保存后可再次添加或修改)
	 * @return String
	 * @throws Exception
	 */
	public String save() throws Exception {
		try{
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user=PFWSecurityUtils.getCurrentUser();
			//根据审核进程记录确定提交后的状态：有记录为4，否则为1
			String shlxflag = tReportAuditService.getIsAuditCount("select count(*) from TReportAudit where report.id=? and task.id=?",entity.getTaskId().getId(),entity.getReportId().getId()).toString();
			if(shlxflag !=null && Integer.parseInt(shlxflag)>0){
				shlxflag = "4";
			}else{
				shlxflag = "1";
			}
			// btname "1" saves a draft with status 0, and any other non-empty value submits with
			// status 1 or 4. An empty btname keeps the status that was bound from the request.
			if(!StringUtils.isEmpty(btname)){
				// 当数据新增和修改暂存, 则采集状态为0, 填写状态
				if("1".equals(btname)){
					entity.setStatus(0);
				//当数据新增和修改提交, 则采集状态按审核进程记录设为1或4
				}else{
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			
			// The department is set only when the record is created, so edits keep the original
			// department.
			if(StringUtils.isEmpty(id)){
				entity.setDepartment(user.getDepartment());
			}
			//新增和修改的分别标注修改人、新建人
			if(!StringUtils.isEmpty(id)){
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			}else{
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}
			// Every btname other than "1", including an empty one, produces the submit message.
			if("1".equals(btname)){
				Struts2Utils.setPromptInfo("保存成功!");
			}else{
				Struts2Utils.setPromptInfo("提交成功!");
			}
		}catch(Exception e){
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "+"在Treportdata34Action类save方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
	
	/**
	 * @功能: 提交操作(提交采集表的数据, 可以批量提交, 提交之后采集的数据需要审核)
	 * @return String
	 * @throws Exception
	 */
	public String commit() throws Exception { 
		try{
			//根据审核进程记录确定提交后的状态：有记录为4，否则为1
			String shlxflag = tReportAuditService.getIsAuditCount("select count(*) from TReportAudit where report.id=? and task.id=?",rwid,bbid).toString();
			if(shlxflag !=null && Integer.parseInt(shlxflag)>0){
				shlxflag = "4";
			}else{
				shlxflag = "1";
			}
			if(checks!=null&&checks.size()>0){
				//数据提交前验证数据有效性：数据未提交
				List<Treportdata34> treportdataList=entityService.getByIdsAndStatus(checks);
				if(treportdataList!=null&&treportdataList.size()>0){
					if("1".equals(String.valueOf(treportdataList.get(0).getStatus()))){
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					}else if("2".equals(String.valueOf(treportdataList.get(0).getStatus()))){
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					}else if("4".equals(String.valueOf(treportdataList.get(0).getStatus()))){
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					}else{
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}
				// 批量提交采集表数据
				entityService.submitData(shlxflag,checks);
			}
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "+"在Treportdata25Action类commit方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// Also reached when checks is empty, in which case nothing changed.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	
	/**
	 * @功能: 全部删除方法
	 * @return String
	 * @throws Exception
	 */
	public String deleteAll() throws Exception {
		String  quoteFlag="";
		try{
			// Deletes only the current user's rows in this task, after first removing their audit
			// records.
			User user=PFWSecurityUtils.getCurrentUser();
			//删除审核记录
			tAuditRecordService.deleteAudits("Treportdata34",rwid, user.getId());
			//删除页面数据
			int i = entityService.deleteAll(rwid, user.getId());
			// The count returned by the service picks the message: a count of 0 means there was
			// nothing to delete.
			if (i>0) {
				 quoteFlag="全部删除成功！";
			}else {
				quoteFlag="没有数据可删除。";
			}
		}catch(Exception e){
			quoteFlag="系统出错，请联系管理员。";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "+"在Treportdata34Action类deleteAll方法。异常为:"+e.getMessage());
		}	
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	/**
	 *
	 * @功能: 查看审核记录
	 * @return String
	 * @throws Exception
	 */
	public String seeInfo() throws Exception {
		try{
			// Loads the audit history of record id for the opinion page. On failure listShrz keeps
			// its previous value.
			listShrz = tAuditRecordService.getList(id);
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "+"在Treportdata34Action类seeInfo方法。异常为:"+e.getMessage());
		}
		return "shyj";
	}
	
	/**
	 * @功能: 批量保存(审核状态)
	 */
	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag="";
		// This loop runs outside the try block, so a missing id or a null ids value propagates out
		// of the method.
		List<String> listid = Arrays.asList(ids.split(","));
		checks= new ArrayList<String>();
		for (String str : listid) {
			// Keeps only ids whose status the entry point may audit: 1 for bmsh and 2 for xxsh.
			// Other ids are dropped silently, and entity ends up holding the last row loaded.
			entity = entityService.getById(str);
			if("bmsh".equals(jrbs)&&entity.getStatus() == 1){
				checks.add(str);	
			}
			if("xxsh".equals(jrbs)&&entity.getStatus() == 2){
				checks.add(str);	
			}
		}
		try {
			//审核时验证数据有效性：数据未提交
			if(checks!=null&&checks.size()>0){
				//更新状态
				entityService.updateAuditStatus("treportdata34", status, checks);
				//插入审核记录表
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				// One audit record per kept id. chkflag is "1" for department review and "0" for
				// school review, and stays unset for any other entry.
				for(String reportId : checks){
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata34");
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
			// "0" is rendered even when no id passed the filter and nothing was written.
			quoteFlag = "0";
	    } catch (Exception e) {
			e.printStackTrace();
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "+"在Treportdata34Action类auditSave方法。异常为:"+e.getMessage());
		}
		
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	/**
	 * @功能: 校验数据有效性
	 */
	public void auditJy(){
		try{
			// Uses the same status filter as auditSave, then answers "0" only if every id passed.
			// Example: ids "a,b,c" under bmsh with b at status 3 keeps 2 of 3 and answers "1".
			List<String> listid = Arrays.asList(ids.split(","));
			checks= new ArrayList<String>();
			for (String str : listid) {
				entity = entityService.getById(str);
				if("bmsh".equals(jrbs)&&entity.getStatus() == 1){
					checks.add(str);	
				}
				if("xxsh".equals(jrbs)&&entity.getStatus() == 2){
					checks.add(str);	
				}
			}
			if(checks.size()==listid.size())
				Struts2Utils.renderText("0");
			else
				Struts2Utils.renderText("1");
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "+"在Treportdata34Action类auditJy方法。异常为:"+e.getMessage());
		}
	}
	/**
	 * @功能: 批量审核
	 */
	public String audit() throws Exception {
		// The page flag is "gzz" for school review and "bm" for department review; other entries
		// leave auditFlag as it was bound.
		if("xxsh".equals(jrbs)){
			auditFlag = "gzz";
		}else if("bmsh".equals(jrbs)){
			auditFlag = "bm";
		}
		return "audit";
	}
	
	public String orderById(){
		try {
			// The service result is not read; the user is redirected to the list either way.
			entityService.getOrderById(bbid,rwid);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "+"在Treportdata34Action类orderById方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	
	/**
	 * @功能: 机构查看下级数据
	 */
	public String zjck(){
		try {
			// Without a sort from the request, rows are ordered by id ascending.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			hzList = entityService.findHzList(bbid,rwid);
			page = entityService.findReportDate2(page,bbid,rwid,majorCode,majorName);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "+"在Treportdata34Action类zjck方法。异常为:"+e.getMessage());
		}
		return "zjck";
	}
	/**
	 * @功能: 校验同一任务中value2、value4是否重复，重复时输出NO
	 */
	public void ifQc(){
		// A new record matches any row in the task with the same value2 and value4. An existing
		// record excludes its own id, so saving it unchanged is not a duplicate.
		if(StringUtils.isEmpty(id)){
			List list=entityService.getList("from Treportdata34  where value2=? and value4=? and taskId.id=? ",value2,value4,rwid);
			if(list!=null && list.size()>0){
				// "NO" is written only when a duplicate exists; otherwise the response body stays
				// empty.
				Struts2Utils.renderText("NO");
			}
		}else{
			List list=entityService.getList("from Treportdata34  where value2=? and value4=? and taskId.id=? and id!=?",value2,value4,rwid,id);
			if(list!=null && list.size()>0){
				Struts2Utils.renderText("NO");
			}
		}
		
	}
	
}
