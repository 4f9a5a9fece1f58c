/*
 * Struts2 action behind the list, edit, import and audit pages for Treportdata25 records. Struts
 * fills the request fields (rwid, bbid, jrbs, JGWH, ids, filter values) through the setters, and
 * prepareModel loads or creates the entity before input or save run. The record status drives most
 * decisions: delete, input and commit refuse records at 1, 2 or 4, list filters by status per jrbs
 * mode, and auditSave moves records on by writing the status field. Most write actions set a
 * prompt and return "reload", which redirects back to the list with the same parameters.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata25;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata25Service;
import org.zalvavio.framework.datacollect.service.table.Treportdata26Service;
import org.zalvavio.framework.datacollect.service.table.Treportdata27Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
	// Carries bbid, rwid, JGWH, jrbs and page size so that the redirected list call rebuilds the
	// same filtered view after delete, save, commit or deleteAll.
	@Result(name = "reload", location = "treportdata25.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}",type = "redirect"),
	@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/table/Treportdata25Action-list.ftl",type = "freemarker"),
	@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata25Action-list.ftl",type = "freemarker"),
	@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl",type = "freemarker"),
	@Result(name = "back", location = "/datacollect/table/zjck/back.ftl",type = "freemarker"),
	@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl",type = "freemarker"),
	@Result(name = CrudActionSupport.INPUT, location ="/datacollect/table/Treportdata25Action-input.ftl",type = "freemarker"),
	@Result(name = "initImp", location ="/datacollect/treportdataImpData.ftl",type = "freemarker"),
	@Result(name = "impDataSuccess", location ="/datacollect/imp_data_success.ftl",type = "freemarker") 
	})
public class Treportdata25Action extends CrudActionSupport<Treportdata25> {
	
	private static final long serialVersionUID = 2024349221411592408L;
	@Autowired
	private Treportdata26Service treportdata26Service;
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	@Autowired
	protected Treportdata25Service entityService;
	// Used only in ifQc, to look for the same value2 in a second table.
	@Autowired
	protected Treportdata27Service treportdata27Service;
	@Autowired
	protected TReportService reportService;
	@Autowired
	protected  UserService userService;
	@Autowired
	private TReportAuditService tReportAuditService;
	
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	
	// Status filter for list: parsed as an integer in the "sjtb" and "sjck" modes, and compared
	// with "2" or "4" in "bmsh" and "xxsh".
	private String auditType;
	private List<String> hzList;
	private String  value2;
	// Holds a value only when the setter's isMaintenanceEntry check accepts it, otherwise null;
	// list and input compare it with the literal "JGWH".
	protected String JGWH;
	// Mode selector read by list, delete, importData, auditSave, auditJy and audit; the setter
	// passes it through checkEntry first.
	private String jrbs;
	public String remark;
	// New status string that auditSave writes both to the selected records and to each audit
	// record it creates.
	public String status;
	private String auditFlag;
	private File file;
	private String backUrl;
	// errCnt, rightCnt, repCnt and the two lists below are copied from the import result for the
	// success page.
	private Integer errCnt;
	private Integer rightCnt;
	private List<String> errList;
	private Integer repCnt;
	private List<String> repList;
	private String depName;
	private String numOrName;
	private String sexual;
	private String education;
	private String position;
	private String certificate;
	private String professional;
	public String rwid;
	public String bbid;
	private String btname;
	public List<TAuditRecord> listShrz;
	public String tableName;
	public String teaNumber;
	// Comma-separated record ids used by back, auditSave and auditJy.
	public String ids;
	public List<User> users;
	public String bstarts;
	// User id that back assigns as add user, update user and department owner.
	public String cjr;
	// When non-empty, back runs as an AJAX status change with this value; when empty, back loads
	// the user list for its page.
	public String cztype;

	@Override
	public String delete() {
		try {
			// checks holds the ids of the selected rows; with no selection the method only
			// reloads.
			if (checks != null && checks.size() > 0) {
				// Any returned value blocks the whole delete, and the returned list is printed
				// inside the prompt message.
				List<String> dataList = entityService.findByIdList(checks);

				if (dataList != null && dataList.size() > 0) {
					Struts2Utils.setPromptInfo("不能删除教师" + dataList.toString()
							+ "的数据,因被6.3.2.1 校外兼职教师授课情况中存在该教师的相关信息!");
					return "reload";
				}
				// Status guards are skipped only when jrbs is "admin" or JGWH is "JGWH"; every
				// other caller goes through the status check below.
				if (StringUtils.isEmpty(jrbs)||!"admin".equals(jrbs)) {
					if (StringUtils.isEmpty(JGWH)||!"JGWH".equals(JGWH)) {
						List<String> list = entityService.getTreportdataList(checks);
						if (list != null && list.size() > 0) {
							// Only the first element is inspected; String.valueOf makes the
							// comparison work whether the service returns numbers or strings.
							// Example: a first value of 2 blocks the delete with the
							// department-passed message, while 0 lets it continue.
							if ("1".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
								return "reload";
							} else if ("2".equals(String
									.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
								return "reload";
							} else if ("4".equals(String
									.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
								return "reload";
							}
						}
					}
				}
				// Audit records for these ids are removed first, then the data rows themselves.
				tAuditRecordService.deleteByDataId("treportdata25",checks);
				entityService.delete(checks);
				Struts2Utils.setPromptInfo("删除成功!");
			}
			return "reload";
		} catch (Exception e) {
			// Errors are only logged and shown as a generic prompt; the result is still a reload.
			Struts2Utils.setPromptInfo("系统出错，请联系管理员!");
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata25Action类delete方法。"
							+ "异常为:" + e.getMessage());
		}
		return "reload";
	}
	
	
	// Works in two modes chosen by cztype: an AJAX batch status update, or preparing the "back"
	// view's user list.
	public String back() {
		try {
			if(!StringUtils.isEmpty(cztype)){
				// Each id is loaded and given status Integer.parseInt(cztype); a non-numeric
				// cztype throws, and the catch block renders the error text.
				String[] strs = ids.split(",");
				for(String s:strs){
					Treportdata25 t = entityService.getById(s);
					t.setStatus(Integer.parseInt(cztype));
					if(!StringUtils.isEmpty(cjr)){
						// The same cjr user becomes add user, update user and department owner,
						// and the update date is stamped.
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				// Renders "0" as the success signal and returns null, so no view is rendered.
				Struts2Utils.renderText("0");
				return null;
			}else{
				// Collects one User per id that tReportPermissionsService returns for
				// "treportdata25", for display in the back page.
				List<String> list = tReportPermissionsService.getList("treportdata25");
				users = new ArrayList<User>();
				for(int i=0;i<list.size();i++){
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata25Action类back方法。"
					+ "异常为:" + e.getMessage());
			// Only the AJAX mode answers with error text; the page mode falls through to "back"
			// with whatever users were gathered.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	/**
	 * 导入页面初始化
	 * 
	 * @return
	 */
	public String initImportData() {
		return "initImp";
	}
	
	/**
	 * 导入模版
	 * @return
	 */
	public String importData() {
		// Builds an ImportDataBo from the upload and request fields, hands it to importDate, then
		// exposes the counts and lists to the result page.
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(this.file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set only for JGWH callers or jrbs "sjtb"; in every other case the bo
			// state is left unset.
			if (!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);
			} else if (!StringUtils.isEmpty(jrbs)) {
				if (jrbs.equals("sjtb")) {
					bo.setState(0);
				}
			} 
			// The session user may come without a department, so it is reloaded by id; if the
			// department is still null, the NullPointerException is caught and the import page is
			// shown again.
			if (user.getDepartment() == null) {
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			} else {
				bo.setBmid(user.getDepartment().getId());
			}
			bo.setTableName("Treportdata25");
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);
			this.errCnt = dto.getErrCnt();
			this.rightCnt = dto.getRightCnt();
			this.repCnt = dto.getRepCnt();
			// Empty lists become null so the result page can test for presence alone.
			if (dto.getErrList() != null && dto.getErrList().size() > 0) {
				this.errList = dto.getErrList();
			} else {
				this.errList = null;
			}
			if (dto.getRepList() != null && dto.getRepList().size() > 0) {
				this.repList = dto.getRepList();
			} else {
				this.repList = null;
			}
			// backUrl is built only for JGWH or "sjtb" callers and stays null otherwise.
			if (!StringUtils.isEmpty(JGWH)) {
				backUrl = "table/treportdata25.action?bbid="+bbid+"&rwid=" + rwid
						+ "&tableName=treportdata25&JGWH=" + JGWH;
			} else if (!StringUtils.isEmpty(jrbs)) {
				if (jrbs.equals("sjtb")) {
					backUrl = "table/treportdata25.action?bbid="+bbid+"&rwid=" + rwid
							+ "&tableName=treportdata25&jrbs="+jrbs;
				}
			}
			user = null;
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata25Action类importData方法。"
					+ "异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "initImp";
		}
		return "impDataSuccess";
	}

	
	@Override
	public String input() throws Exception {
		// Requires prepareModel to have run, because the existing entity's status is read. Except
		// for JGWH callers, existing records at status 1, 2 or 4 cannot be edited, while new
		// records (empty id) and statuses 0, 3 and 5 reach the form.
		if (StringUtils.isEmpty(JGWH)||!"JGWH".equals(JGWH)) {
			if (!StringUtils.isEmpty(id)) {
				if (entity.getStatus() == 1) {
					Struts2Utils.setPromptInfo("正在检测的数据不能修改!");
					return "reload";
				} else if (entity.getStatus() == 2) {
					Struts2Utils.setPromptInfo("部门检测通过数据不能修改!");
					return "reload";
				} else if (entity.getStatus() == 4) {
					Struts2Utils.setPromptInfo("学校检测通过数据不能修改!");
					return "reload";
				}
			}
		}
		
		return INPUT;
	}
	/**
	 * 编辑时判断编号是否重复
	 */
	public void checkNumber() throws Exception {
		try {
			// Renders "NO" when the number stored for this id and task is non-blank and differs
			// from teaNumber. Otherwise nothing is written, so an empty response means the number
			// is unchanged.
			if (!StringUtils.isEmpty(id)) {
				String jgh = entityService.getTeaNumberById(id,rwid);
				if (StringUtils.isNotBlank(jgh) && !jgh.equals(teaNumber)) {
					Struts2Utils.renderText("NO");
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata25Action类checkNumber方法。"
					+ "异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
	}

	// Loads or creates the entity only and returns an empty result name.
	public String initData() throws Exception {
		prepareModel();
		return "";
	}
	
	@Override
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Request parameters are turned into filters first, then the fields below append
			// further conditions.
			List<PropertyFilter> filters = HibernateWebUtils
					.buildPropertyFilters(Struts2Utils.getRequest());
			if(rwid != null && StringUtils.isNotBlank(rwid)){
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			}
			if(StringUtils.isNotBlank(numOrName)){
				// A single term is matched with LIKE against either value2 or value3.
				filters.add(new PropertyFilter("LIKES_value2_OR_value3", numOrName));
			}
			if(StringUtils.isNotBlank(sexual)){
				filters.add(new PropertyFilter("EQS_value4", sexual));
			}
			if(StringUtils.isNotBlank(education)){
				filters.add(new PropertyFilter("EQS_value8", education));
			}
			if(StringUtils.isNotBlank(position)){
				filters.add(new PropertyFilter("EQS_value10", position));
			}
			if(StringUtils.isNotBlank(certificate)){
				filters.add(new PropertyFilter("EQS_value14", certificate));
			}
			// Defaults to id ascending when the request gave no sort order.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// The hzList summary is loaded for JGWH callers and for jrbs "jgck".
			if ("JGWH".equals(JGWH) || "jgck".equals(jrbs)) {
				hzList = entityService.findHzList(rwid);
			}
			// JGWH callers see every status from 0 to 5, with no user or department restriction.
			if ("JGWH".equals(JGWH)) {
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1,
						2, 3, 4, 5)));
				page = entityService.findPage(page, filters);
			} else {
				// When JGWH is not "JGWH" and jrbs is empty, no query runs and page keeps whatever
				// was bound from the request.
				if (StringUtils.isNotEmpty(jrbs)) {
					// Cleared so the view and the reload URL no longer carry a JGWH value in jrbs
					// modes.
					JGWH = null;
					if (jrbs.equals("sjtb")) {
						// In "sjtb" mode the list is limited to records added by the current user.
						if (user != null&& StringUtils.isNotBlank(user.getId())) {
							filters.add(new PropertyFilter("EQS_addUser.id", user.getId()));
						}
						if (StringUtils.isNotBlank(auditType)) {
							// A non-numeric auditType throws here; the catch only logs, and
							// SUCCESS is returned without running the query.
							filters.add(new PropertyFilter("EQI_status",Integer.parseInt(auditType)));
						}
					} else if (jrbs.equals("sjck")) { 
						if (StringUtils.isNotBlank(auditType)) {
							filters.add(new PropertyFilter("EQI_status",Integer.parseInt(auditType)));
						}
					} else if (jrbs.equals("bmsh")) {
						// In "bmsh" mode the rows are limited to the departments this user may
						// audit for bbid; with none, the page is returned without a query.
						List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),bbid);
						if(deptIds.size()>0){
							filters.add(new PropertyFilter("INC_department.id",deptIds));
						}else{
							return SUCCESS;
						}
						// auditType "2" shows statuses 2 to 5; any other value shows status 1
						// only.
						if("2".equals(auditType)){
							filters.add(new PropertyFilter("INC_status",Arrays.asList(2, 3, 4, 5)));
							
						}else{
							filters.add(new PropertyFilter("INC_status",Arrays.asList(1)));
						
						}
					} else if (jrbs.equals("xxsh")) {
						// auditType "4" shows statuses 4 and 5; any other value shows status 2
						// only.
						if("4".equals(auditType)){
							filters.add(new PropertyFilter("INC_status",Arrays.asList(4, 5)));
								
						}else{
							filters.add(new PropertyFilter("EQI_status",2));
						
						}
					}else if("jgck".equals(jrbs)){//处 室结果查询
						filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1,
								2, 3, 4, 5)));
					}else if("admin".equals(jrbs)){
						filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1,
								2, 3, 4, 5)));
					}
					
					// A jrbs value not handled above still runs the query, using only the request
					// filters and the ones added before it.
					page = entityService.findPage(page, filters);
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata25Action类list方法。" + "异常为:"
					+ e.getMessage());
		}
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		// Loads the record when id is present, otherwise creates a blank one that save later
		// inserts.
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata25();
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
			// A positive value from isAudit yields status "4", otherwise "1". Examples: null or
			// "0" gives "1", and "3" gives "4"; a non-numeric value throws, and the catch reports
			// a system error.
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			if (shlxflag != null && (Integer.parseInt(shlxflag) > 0)) {
				shlxflag = "4";//学校已审核
			} else {
				shlxflag = "1";//等待部门审核
			}
			// btname "1" saves with status 0 and any other non-empty value applies the flag above;
			// an empty btname leaves the status as bound from the form.
			if (!StringUtils.isEmpty(btname)) {
				if ("1".equals(btname)) {
					entity.setStatus(0);
				} else {
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			if (user.getDepartment() == null) {
				user = userService.getById(user.getId());
			}
			// The department is assigned only on creation, so updates keep the original owner
			// department.
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			// The presence of id chooses between update (stamping update user and date) and insert
			// (stamping add user and date).
			if (!StringUtils.isEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			} else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}
			// The prompt follows btname alone: "1" gets the save message, anything else, including
			// empty, gets the submit message.
			if ("1".equals(btname)) {
				Struts2Utils.setPromptInfo("保存成功!");
			} else {
				Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata25Action类save方法。" + "异常为:"
					+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
	public void ifQc() {
		try {
			// Renders "NO" when a matching value2 exists in this task's own table (the current id
			// is passed along), "NO3" when it exists in the Treportdata27 table, and nothing
			// otherwise. An error also renders "NO".
			List list = entityService.getDataList(value2,rwid,id);
			List treportdata27List = treportdata27Service.getDataList(value2,rwid,"");
			if(list != null && list.size() > 0){
				Struts2Utils.renderText("NO");
			}else if (treportdata27List != null && treportdata27List.size() > 0) {
				Struts2Utils.renderText("NO3");
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata25Action类ifQc方法。" + "异常为:"
					+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Struts2Utils.renderText("NO");
		}
	}
	/**
	 * 提交
	 * 
	 * @return
	 * @throws Exception
	 */
	public String commit() throws Exception {
		try {
			// Same status derivation as in save: a positive isAudit result gives "4", otherwise
			// "1".
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			if (shlxflag != null && (Integer.parseInt(shlxflag) > 0)) {
				shlxflag = "4";//学校已审核
			} else {
				shlxflag = "1";//等待部门审核
			}
			if (checks != null && checks.size() > 0) {
				// A non-empty result blocks the whole submit; its first value picks the message,
				// and values other than 1, 2 and 4 get the incomplete-data message.
				List<String> dataList = entityService.findDataList(checks);

				if (dataList != null && dataList.size() > 0) {
					if ("1".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					} else if ("2".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					} else if ("4".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					} else {
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}
					// All selected ids receive the derived status in one service call.
					entityService.submitData(shlxflag,checks);
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata25Action类commit方法。" + "异常为:"
					+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// Reached also when nothing was selected, so the success prompt appears even without
		// changes.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	/**
	 * 全部删除
	 * 
	 * @return
	 * @throws Exception
	 */
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			
			User user = PFWSecurityUtils.getCurrentUser();

			// Removes the current user's records in task rwid; any value returned here blocks it
			// and is listed in the prompt.
			List<String> dataList = entityService.findList(rwid,user.getId());

			if (dataList != null && dataList.size() > 0) {
				Struts2Utils.setPromptInfo("不能删除教师" +dataList.toString()
						+ "的数据,因被6.3.2.1 校外兼职教师授课情况中存在该教师的相关信息!");
				return "reload";
			}
			// Audit records go first, then the data rows, both limited to rwid and the current
			// user.
			tAuditRecordService.deleteAudits("Treportdata25",rwid,user.getId());
			int i = entityService.deleteAll(rwid,user.getId());
			// The deleted row count picks the prompt: 0 reports that there was nothing to delete.
			if (i > 0) {
				quoteFlag = "全部删除成功!";
			} else {
				quoteFlag = "没有数据可删除!";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员!";
			Log.log()
					.error(
							"用户：" + PFWSecurityUtils.getCurrentUserName()
									+ " (IP:" + PFWSecurityUtils.getIpAddr()
									+ ") 查询报错: 在Treportdata2Action类deleteAll方法。"
									+ "异常为:" + e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	
	
	
	
	
	/** 查看审核意见 */
	public String seeInfo() throws Exception {
		try {
			// Fills listShrz with the audit records for id for the "shyj" view; on error the view
			// gets no list.
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata25Action类seeInfo方法。"
							+ "异常为:" + e.getMessage());
		}
		return "shyj";
	}
	
	/**
	 * 保存部门审核页面
	 * 
	 * @return
	 * @throws Exception
	 */
	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// This parsing and the loading loop run outside the try, so a null ids or a failing lookup
		// throws out of the method instead of rendering the error text.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		// Keeps only ids at the stage matching jrbs: "bmsh" keeps status 1 and "xxsh" keeps status
		// 2; any other jrbs keeps none. Example: ids at statuses 1, 2 and 1 under "bmsh" leave two
		// ids.
		for (String str : listid) {
				entity =  entityService.getById(str);
				if ("bmsh".equals(jrbs)) {//部门审核
					if (entity.getStatus() == 1) {
						checks.add(str);
					}
				} else if ("xxsh".equals(jrbs)) {//学校审核
					if (entity.getStatus() == 2) {
						checks.add(str);
					}
				}
		}
		try {
			if (checks != null && checks.size() > 0) {
				// The status string is written to the kept records, then one audit record per id
				// is batch-saved with the same status and remark.
				entityService.updateAuditStatus("treportdata25",status,checks);	
				// 部门或学校审核记录保存
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata25");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// chkflag is "1" for "bmsh" and "0" for "xxsh".
					if ("bmsh".equals(jrbs)) {
						tAuditRecord.setChkflag("1");
					} else if ("xxsh".equals(jrbs)) {
						tAuditRecord.setChkflag("0");
					} 
					tAuditRecord.setRemark(remark);
					tAuditRecord.setStatus(status);
					list.add(tAuditRecord);
				}
				tAuditRecordService.batchSave(list);
			}
			// "0" is rendered as success even when no id qualified and nothing changed.
			quoteFlag = "0";
		} catch (Exception e) {
			quoteFlag = "系统错误，请联系管理人员！";
			Log.log()
					.error(
							"用户：" + PFWSecurityUtils.getCurrentUserName()
									+ " (IP:" + PFWSecurityUtils.getIpAddr()
									+ ") 查询报错: 在Treportdata25Action类auditSave方法。"
									+ "异常为:" + e.getMessage());
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	/**
	 * 判断选中的数据是否能提交
	 */
	public void auditJy() {
		try {
			// Uses the same stage filter as auditSave, but only reports: "0" when every id
			// qualifies, otherwise "1". Example: 3 ids with 2 at the right status render "1".
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
					entity =  entityService.getById(str);
					if ("bmsh".equals(jrbs)) {//部门审核
						if (entity.getStatus() == 1) {
							checks.add(str);
						}
					} else if ("xxsh".equals(jrbs)) {//学校审核
						if (entity.getStatus() == 2) {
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
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata25Action类auditJy方法。" + "异常为:"
					+ e.getMessage());
		}
	}
	
	/**
	 * 审核
	 */
	public String audit() throws Exception {
			// Sets auditFlag to "gzz" for "xxsh" or "bm" for "bmsh" for the audit page; other jrbs
			// values leave it unset.
			if("xxsh".equals(jrbs)){//学校审核
				auditFlag = "gzz";
			}else if("bmsh".equals(jrbs)){//部门审核
				auditFlag = "bm";
			}
			return "audit";
	}
	// Passes the filter fields straight to findReportDate2 instead of building PropertyFilters;
	// hzList is always loaded here.
	public String zjck() {
		try {
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			hzList = entityService.findHzList(rwid);
			page = entityService.findReportDate2(page,rwid,depName,numOrName,sexual,education,position,certificate);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata25Action类zjck方法。" + "异常为:"
					+ e.getMessage());
		}
		return "zjck";
	}


	public String getAuditType() {
		return auditType;
	}


	public void setAuditType(String auditType) {
		this.auditType = auditType;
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


	public String getCertificate() {
		return certificate;
	}


	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}


	public String getProfessional() {
		return professional;
	}


	public void setProfessional(String professional) {
		this.professional = professional;
	}


	public List<String> getHzList() {
		return hzList;
	}

	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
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
		// Stores the value only after PFWSecurityUtils.checkEntry has processed it, so every mode
		// check compares against that result.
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
		// Kept only when isMaintenanceEntry accepts it; otherwise null, which turns off the JGWH
		// branches in list, delete, input and importData.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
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


	public String getTableName() {
		return tableName;
	}


	public void setTableName(String tableName) {
		this.tableName = tableName;
	}


	public String getTeaNumber() {
		return teaNumber;
	}


	public void setTeaNumber(String teaNumber) {
		this.teaNumber = teaNumber;
	}


	
	
}
