/*
 * A Struts2 CRUD action for Treportdata44 report rows covers role-filtered listing, editing, draft
 * saving and submission, deletion, a two-level audit workflow, a duplicate check, file import and
 * a summary view. Request parameters bind to fields through setters. jrbs picks the caller's view
 * (sjtb filling, sjck viewing, bmsh department audit, xxsh school audit, jgck institution query,
 * admin), and JGWH switches on maintenance mode, which lifts status locks. A numeric status drives
 * the workflow; rows with status 0, 3 or 5 stay editable. Most actions set a prompt with
 * Struts2Utils.setPromptInfo and return "reload".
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
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata44;
import org.zalvavio.framework.datacollect.service.InfColumnService;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata44Service;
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
 * The reload result redirects to the list and carries bbid, rwid, JGWH, jrbs and the page size in
 * the URL, so the caller keeps its report, task, mode and paging after each action; the other
 * results render FreeMarker templates.
 */
@Results({
	@Result(name = "reload",location = "treportdata44.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}",type="redirect"),
	@Result(name = "success",location = "/datacollect/table/Treportdata44Action-list.ftl",type="freemarker"),
	@Result(name = "zjck",location = "/datacollect/table/zjck/Treportdata44Action-list.ftl",type="freemarker"),
	@Result(name = "shyj",location = "/datacollect/table/bbcjsjtb-shyj.ftl",type="freemarker"),
	@Result(name = "back",location = "/datacollect/table/zjck/back.ftl",type="freemarker"),
	@Result(name = "initImp",location = "/datacollect/treportdataImpData.ftl",type="freemarker"),
	@Result(name = "impDataSuccess",location = "/datacollect/imp_data_success.ftl",type="freemarker"),
	@Result(name = "audit",location = "/datacollect/bbcjsjsh-audit.ftl",type="freemarker"),
	@Result(name = "input",location = "/datacollect/table/Treportdata44Action-input.ftl",type="freemarker")
})
public class Treportdata44Action extends CrudActionSupport<Treportdata44>{
	private static final long serialVersionUID = -944684399511325989L;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	@Autowired
    private InfColumnService infColumnService;
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	protected Treportdata44Service entityService;
	@Autowired
	private TReportAuditService tReportAuditService;
	@Autowired
	protected UserService userService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;

	// Optional status filter for list; it is parsed with Integer.parseInt, so non-numeric text
	// throws, the error is logged and the page comes back unchanged.
	private String auditType;
	// Matched with a LIKE filter against value1 or value2 in list.
	private String numOrName;//工号姓名
	// Together with education and position, this becomes an equality filter on value5, value7 and
	// value10 in list, and is passed to findReportDate2 in zjck.
	private String sexual;
	private String education;
	private String position;
	// value1, value2 and value14, together with rwid, form the key that ifQc checks for
	// duplicates.
	private String value1;
	private String value14;
	
	private String value2;
	// Only the exact text "JGWH" turns on maintenance mode in delete, input and list.
	protected String JGWH;//机构填报标识
	private String jrbs;
	public String remark;
	public String status;
	private String auditFlag;//审核标识
	// The uploaded file handed to importDate.
	private File file;
	private String backUrl;
	// errCnt, rightCnt, repCnt, errList and repList are filled from the ImportDateDto for the
	// import result page.
	private Integer errCnt;
	private Integer rightCnt;
	private List<String> errList;
	
	private Integer repCnt;
	private List<String> repList;
	private String addDate;
	private TReport report;
	private TTask task;
	public String rwid;
	public String bbid;
	private String btname;
	private String tableName;
	// Comma-separated row ids read by back, auditSave and auditJy.
	public String ids;
	public List<User> users;
	public String bstarts;
	// User id; when present, back reassigns the creator, department and updater of each row to
	// this user.
	public String cjr;//创建人
	// Target status as numeric text; when it is non-empty, back updates rows instead of building
	// the user list.
	public String cztype;
	public String tblxflag;
	public List<TAuditRecord> listShrz;
	public String getNumOrName() {
		return numOrName;
	}
	public void setNumOrName(String numOrName) {
		this.numOrName = numOrName;
	}
	public String getSexual() {
		return sexual;
	}
	public void setSexual(String sexual) {
		this.sexual = sexual;
	}
	public String getEducation() {
		return education;
	}
	public void setEducation(String education) {
		this.education = education;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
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
		// The value passes through PFWSecurityUtils.checkEntry before it is stored, so every jrbs
		// branch sees the checked result.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getAddDate() {
		return addDate;
	}
	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}
	
	public String getJGWH() {
		return JGWH;
	}
	public void setJGWH(String jGWH) {
		// A value that isMaintenanceEntry rejects is stored as null, so later "JGWH".equals checks
		// fail and the normal role rules apply.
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
	public TTask getTask() {
		return task;
	}
	public void setTask(TTask task) {
		this.task = task;
	}
	
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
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
	// Unless jrbs is "admin" or JGWH is "JGWH", the rows that getByIdsAndStatus returns for the
	// checked ids block the whole batch. The prompt comes only from the first returned row's
	// status. Example: checks [a,b] and the service returns b with status 2, so the prompt is the
	// department-passed message and nothing is deleted.
	public String delete(){
		try {
			if (checks != null && checks.size() > 0) {
				if((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) && (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))){
					List<Treportdata44> treportdataList = entityService.getByIdsAndStatus(checks);
					if(treportdataList != null && treportdataList.size() > 0){
						if("1".equals(String.valueOf(treportdataList.get(0).getStatus()))){
							Struts2Utils.setPromptInfo("待检测的数据不能删除!");
							return "reload";
						}else if("2".equals(String.valueOf(treportdataList.get(0).getStatus()))){
							Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
							return "reload";
						}else if("4".equals(String.valueOf(treportdataList.get(0).getStatus()))){
							Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
							return "reload";
						} else {
							Struts2Utils.setPromptInfo("数据不完整，不可删除!");
							return "reload";
						}
					}
				}
				//批量删除：报表信息和所有审核或检测记录
				tAuditRecordService.deleteByDataId("treportdata44",checks);
				entityService.delete(checks); 
			}
			// This line is also reached when checks is empty, so the success prompt appears with
			// nothing deleted.
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			// Any failure is logged with the user name and IP, and the action still redirects to
			// reload.
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在Treportdata44Action类delete方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	// Two modes. With cztype, each id's status is set to cztype and the row may be reassigned to
	// cjr, then "0" is rendered as text and null is returned so no template runs. Without cztype,
	// users is filled from the permission ids for this table and the back template is rendered.
	public String back(){
		try {
			if(!StringUtils.isEmpty(cztype)){//根据操作类型，处理数据！
				String[] strs = ids.split(",");
				for(String s:strs){
					Treportdata44 t = entityService.getById(s);
					// A non-numeric cztype throws here on the first id, before any update; the
					// catch renders the error text.
					t.setStatus(Integer.parseInt(cztype));
					if(!StringUtils.isEmpty(cjr)){
						t.setAddUser(userService.getById(cjr));
						// The department comes from the cjr user, not from the current user.
						t.setDepartment(userService.getById(cjr).getDepartment());//设置账号所在部门【原部门】
						//设置修改人
						t.setUpdateUser(userService.getById(cjr));
						//设置修改时间
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				Struts2Utils.renderText("0");
				return null;
			}else{
				// A failure while building this list still falls through to "back" with users
				// possibly partial.
				List<String> list = tReportPermissionsService.getList("treportdata44");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
			
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在Treportdata44Action类back方法。异常为:"+e.getMessage());
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	public String checkAddOrCopy() throws Exception {
		// The "bool" entry is cast and unboxed, so a missing entry throws from this action; a
		// message is sent only when filled is true.
		boolean filled = (Boolean)infColumnService.isonekeytofillin("treportdata44").get("bool");
		if(filled){
			Struts2Utils.renderJson(ResponseData.build(!filled, null, "此表以填(无此情况),无需重复填报", null));
		}else{
			Struts2Utils.renderJson(ResponseData.build(filled, null, "", null));
		}
		return null;
	}
	public void setBtname(String btname) {
		this.btname = btname;
	}
	@Override
	public String input() throws Exception {
		if(StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)){
			// An empty id is checked first, so a new entity never reaches the status checks;
			// statuses 0, 3 and 5 may be edited.
			if(StringUtils.isEmpty(id) || entity.getStatus()==0 || entity.getStatus()==3 || entity.getStatus()==5){
				return INPUT;
			}
			// Statuses 1, 2 and 4 get their own prompt; any other status reloads without a new
			// prompt.
			if(entity.getStatus() == 1){
				Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
			} else if (entity.getStatus() == 2){
				Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
			} else if (entity.getStatus() == 4){
				Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
			}
			return "reload";
		}
		return INPUT;
	}
	public String initData() throws Exception {
		// Loads or creates entity the same way as for input and save.
		prepareModel();
		return "";
	}
	@Override
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Filters start from the request parameters parsed by HibernateWebUtils; the clauses
			// below add report, task, search and role limits.
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			if(StringUtils.isNotBlank(bbid)){
				filters.add(new PropertyFilter("EQS_reportId.id",bbid));
			}
			if(StringUtils.isNotBlank(rwid)){
				filters.add(new PropertyFilter("EQS_taskId.id",rwid));
			}
			// 查询条件
			if(StringUtils.isNotBlank(numOrName)){
				filters.add(new PropertyFilter("LIKES_value1_OR_value2",numOrName));
			}
			// 性别
			if(StringUtils.isNotBlank(sexual)){
				filters.add(new PropertyFilter("EQS_value5",sexual));
			}
			// 学位
			if(StringUtils.isNotBlank(education)){
				filters.add(new PropertyFilter("EQS_value7",education));
			}
			// 专业技术职务
			if(StringUtils.isNotBlank(position)){
				filters.add(new PropertyFilter("EQS_value10",position));
			}
			
			// set default ordering
	        if (!page.isOrderBySetted()) {
	        	page.setOrderBy("id");
	        	page.setOrder("asc");
	        }
	        // Maintenance mode sees statuses 0 to 5 for every owner.
	        if("JGWH".equals(JGWH)){
	        	filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
	        	page = entityService.findPage(page, filters);
	        } else {
	        	// Filling mode, also used when jrbs is empty, limits rows to those the current
	        	// user added.
	        	if("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)){//数据填报查询
					if(user!=null&&StringUtils.isNotBlank(user.getId())){
						filters.add(new PropertyFilter("EQS_addUser.id",user.getId()));
					}
					if(StringUtils.isNotBlank(auditType)){
						filters.add(new PropertyFilter("EQI_status",Integer.parseInt(auditType)));
					}
	        	} else if("sjck".equals(jrbs)){//数据查看
					if(StringUtils.isNotBlank(auditType)){
				        filters.add(new PropertyFilter("EQI_status",Integer.parseInt(auditType)));
					}
	        	}else if("bmsh".equals(jrbs)){//部门审核数据查询
					// Limits rows to the departments this user may audit for this report; with
					// none, SUCCESS returns before any query, leaving page as it was.
					List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),bbid);
					if(deptIds.size()>0){
						filters.add(new PropertyFilter("INC_department.id",deptIds));
					}else{
						return SUCCESS;
					}
					// auditType "2" shows rows already handled (2, 3, 4, 5); anything else shows
					// rows waiting for the department (1).
					if("2".equals(auditType)){
						filters.add(new PropertyFilter("INC_status", Arrays.asList(2,3,4,5)));
					}else{
						filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));
					}
				}else if("xxsh".equals(jrbs)){//学校审核数据查询
					// auditType "4" shows school-passed rows (4, 5); anything else shows rows
					// waiting for the school (2).
					if("4".equals(auditType)){
						filters.add(new PropertyFilter("INC_status", Arrays.asList(4,5)));
					}else{
						filters.add(new PropertyFilter("EQI_status", 2));
					}
				}else if("jgck".equals(jrbs)){//机构查询
					filters.add(new PropertyFilter("EQI_status", 4));
				}else if("admin".equals(jrbs)){//系统管理员查询
					//状态：“0”保存，“1”提交（待检测），“2”部门检测通过，“4”学校检测通过。
					filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
				}
	        }
	        // An unrecognised jrbs adds no role or status filter, so only the report, task and
	        // search filters apply.
	        page = entityService.findPage(page, filters);
		} catch (Exception e) {
			
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在Treportdata44Action类list方法。异常为:"+e.getMessage());
		}
		return SUCCESS;
	}
	@Override
	protected void prepareModel() throws Exception {
		if(!StringUtils.isEmpty(id)){
	        entity = entityService.getById(id);
		}else{
			entity = new Treportdata44();
		}
	}
	@Override
	public String save() throws Exception {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
		 	
			// When the count is not zero, submitted rows go straight to status 4; when it is zero,
			// they go to 1. Example: a count of 2 gives "4".
			String shlxflag = tReportAuditService.getIsAuditCount("select count(*) from TReportAudit where report.id=? and task.id=?", rwid, bbid).toString();
			if(shlxflag != null && Integer.parseInt(shlxflag) > 0){
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			// btname "1" saves a draft with status 0, any other non-empty value submits with
			// shlxflag, and an empty btname keeps the status bound from the request.
			if(!StringUtils.isEmpty(btname)){
				if("1".equals(btname)){
					entity.setStatus(0);
				}else{
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			// Only new rows take the current user's department.
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());//账号科室设置
			}
			// An existing row gets update stamps; a new row gets add stamps and is inserted.
			if(!StringUtils.isEmpty(id)){
				//修改人
				entity.setUpdateUser(user);
				//修改时间
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				//编辑数据
		 		entityService.update(entity);
		 	} else {
		 		entity.setAddUser(user);
		 		entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
		 		entityService.save(entity);
		 	}
			// An empty btname also shows the submit message.
			if("1".equals(btname)){
				Struts2Utils.setPromptInfo("保存成功!");
			}else{
				Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在Treportdata44Action类save方法。异常为:"+e.getMessage());

		}
		return "reload";
	}

	public String commit() throws Exception {
		try {
			// The target status is derived the same way as in save.
			String shlxflag = tReportAuditService.getIsAuditCount("select count(*) from TReportAudit where report.id=? and task.id=?", rwid, bbid).toString();
			if(shlxflag != null && Integer.parseInt(shlxflag) > 0){
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			if(checks !=null&& checks.size()>0){
				// Any row returned for the checked ids blocks the whole batch, and the prompt
				// depends only on the first row's status.
				List<Treportdata44> treportdataList = entityService.getByIdsAndStatus(checks);
				if(treportdataList != null && treportdataList.size() > 0){
					if("1".equals(String.valueOf(treportdataList.get(0).getStatus()))){
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					}else if("2".equals(String.valueOf(treportdataList.get(0).getStatus()))){
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					}else if("4".equals(String.valueOf(treportdataList.get(0).getStatus()))){
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					}else {
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}
				// submitData receives the derived status; an empty checks list skips straight to
				// the success prompt.
				entityService.submitData(shlxflag,checks);
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在Treportdata44Action类commit方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Audit records for the task and user are removed before that user's rows for the
			// task.
			tAuditRecordService.deleteAudits("Treportdata44", rwid,user.getId());
			int i= entityService.deleteAll(rwid, user.getId());
			// The count returned by deleteAll picks the message; zero means nothing matched.
			if(i>0){
				quoteFlag = "全部删除成功！";
			}else{
				quoteFlag = "没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在Treportdata44Action类deleteAll方法。异常为:"+e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	public String seeInfo() throws Exception {
		try {
			// Loads the audit history of one row for the shyj template; on failure listShrz stays
			// unset.
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在Treportdata44Action类seeInfo方法。异常为:"+e.getMessage());
		}
		return "shyj";
	}
	
	// Only ids whose current status matches the auditor level are kept: bmsh needs 1 and xxsh
	// needs 2; the rest are skipped silently. Example: ids "a,b" under bmsh, with a at 1 and b at
	// 2, updates and records a only. The response is the text "0" or an error message.
	public String auditSave() throws Exception{
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// This lookup loop runs outside the try, so a null ids value or a failed lookup propagates
		// out of the action.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		for(String str:listid){
			entity = entityService.getById(str);
			if("bmsh".equals(jrbs) && entity.getStatus() == 1){
				checks.add(str);
			}
			if("xxsh".equals(jrbs) && entity.getStatus() == 2){
				checks.add(str);
			}
		}
		try {
			if(checks!=null && checks.size()>0){
				/**修改状态*********/
				entityService.updateAuditStatus("treportdata44", status,checks);
				/***审核记录表*********/
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for(String reportId:checks){
					TAuditRecord tAuditRecord = new TAuditRecord();
					//给id设置值
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata44");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// chkflag is "1" for department audits and "0" for school audits.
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
		} catch (Exception e) {
			e.printStackTrace();
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在Treportdata44Action类auditSave方法。异常为:"+e.getMessage());
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
		
	// Uses the same eligibility rule as auditSave, but only reports: "0" when every id is
	// eligible, "1" otherwise. Example: three ids with two eligible gives "1".
	public void auditJy() {
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for(String str:listid){
				entity = entityService.getById(str);
				if("bmsh".equals(jrbs) && entity.getStatus() == 1){
					checks.add(str);
				}
				if("xxsh".equals(jrbs) && entity.getStatus() == 2){
					checks.add(str);
				}
			}
			if(checks.size()==listid.size()){
				Struts2Utils.renderText("0");
			}else{
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log().error("\ufffd\u00fb\ufffd\ufffd\ufffd"+PFWSecurityUtils.getCurrentUserName()+" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") "+"\ufffd\ufffd\u046f\ufffd\ufffd\ufffd\ufffd: \ufffd\ufffdTreportdata44Action\ufffd\ufffdauditJy\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3\u03aa:"+e.getMessage());
		}
	}
	
	public String audit() throws Exception{
		// xxsh sets auditFlag "gzz" and bmsh sets "bm"; any other jrbs leaves the bound value.
		if("xxsh".equals(jrbs)){
			auditFlag = "gzz";
		}else if("bmsh".equals(jrbs)){
			auditFlag = "bm";
		}
		return "audit";
	}
	
	public TReport getReport() {
		return report;
	}
	public void setReport(TReport report) {
		this.report = report;
	}
	
	public String getAuditType() {
		return auditType;
	}
	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}
	
	/**
	 * 增加、复制的验证功能
	 */
	public void ifQc(){
		// For a new row, any match within task rwid counts; when editing, the row's own id is
		// excluded so it does not match itself.
		if (StringUtils.isEmpty(id)){
			List list = entityService.getList("from Treportdata44  where value1=? and value2=? and value14=? and taskId.id=? ", value1,value2,value14,rwid);
			if(list!=null && list.size()>0){
				// "NO" marks a duplicate; with no match the response body stays empty.
				Struts2Utils.renderText("NO");
			}
		}else{
			List list = entityService.getList("from Treportdata44  where value1=? and value2=?  and value14=?  and taskId.id=? and id!=?", value1,value2,value14,rwid,id);
			if(list!=null && list.size()>0){
				Struts2Utils.renderText("NO");
			}
		}
	}
	
	public String initImportData(){
		return "initImp";
	}
	public String importData(){
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(this.rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set in maintenance or filling mode only; otherwise the import object
			// keeps its own default.
			if(!StringUtils.isEmpty(JGWH)){
				bo.setState(0);
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
				bo.setState(0);
			}
			// Rows are tagged with the importer's department; a user without a department throws,
			// and the action returns to the import page with an error prompt.
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName("Treportdata44");
			bo.setBbId(this.bbid);
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			// Empty result lists are stored as null rather than as empty lists.
			if(dto.getErrList()!= null && dto.getErrList().size()>0){
				errList = dto.getErrList();
			}else{
				errList = null;
			}
			if(dto.getRepList()!= null && dto.getRepList().size()>0){
				repList = dto.getRepList();
			}else{
				repList = null;
			}
			// The back link keeps JGWH or jrbs; in any other mode backUrl keeps its bound value.
			if(!StringUtils.isEmpty(JGWH)){
				backUrl = "table/treportdata44.action?bbid=" +this.bbid +"&rwid=" + rwid +"&tableName=Treportdata44&JGWH="+JGWH;
			}else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
				backUrl = "table/treportdata44.action?bbid=" +this.bbid + "&rwid=" + rwid +"&tableName=Treportdata44&jrbs="+jrbs;
			}
			user= null;
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在Treportdata44Action类importData方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "initImp";

		}
		return "impDataSuccess";
	}
	public String zjck(){
		try {
			// This summary view takes the search fields without any role or status filter and
			// orders by id ascending by default.
			if(!page.isOrderBySetted()){
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = entityService.findReportDate2(page,this.bbid,this.rwid,numOrName,sexual,education,position);
		} catch (Exception e) {
			
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在Treportdata44Action类zjck方法。异常为:"+e.getMessage());
		}
		return "zjck";
	}
	public TAuditRecordService gettAuditRecordService() {
		return tAuditRecordService;
	}
	public void settAuditRecordService(TAuditRecordService tAuditRecordService) {
		this.tAuditRecordService = tAuditRecordService;
	}
	public Treportdata44Service getEntityService() {
		return entityService;
	}
	public void setEntityService(Treportdata44Service entityService) {
		this.entityService = entityService;
	}
	public TReportAuditService gettReportAuditService() {
		return tReportAuditService;
	}
	public void settReportAuditService(TReportAuditService tReportAuditService) {
		this.tReportAuditService = tReportAuditService;
	}
	public String getBtname() {
		return btname;
	}
	public String getValue14() {
		return value14;
	}
	public void setValue14(String value14) {
		this.value14 = value14;
	}
	
}
