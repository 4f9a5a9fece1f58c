/*
 * Serves the list, edit, import, submit, delete and two-stage audit screens for Treportdata26
 * records, and picks the query and allowed actions from the jrbs entry marker or the JGWH
 * result-maintenance flag. Request parameters bind to the fields below, and the inherited entity,
 * id, checks and page carry record state between the model, the service calls and the views. Each
 * record's integer status drives the rules: statuses 1, 2 and 4 block editing and deletion, and
 * the audit methods act only on records in the stage they expect. Service failures are caught,
 * logged with the current user and IP, and reported through a prompt or rendered text.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata26;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata26Service;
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
 * The reload result redirects back to the list action with bbid, rwid, JGWH, jrbs and the page
 * size, so the list reopens in the same mode after a save, delete or commit.
 */
@Results({
		@Result(name = "reload", location = "treportdata26.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/table/Treportdata26Action-list.ftl", type = "freemarker"),
		@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata26Action-list.ftl", type = "freemarker"),
		@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/table/Treportdata26Action-input.ftl", type = "freemarker"),
		@Result(name="initImp",location="/datacollect/treportdataImpData.ftl",type="freemarker"),
		@Result(name="impDataSuccess",location="/datacollect/imp_data_success.ftl",type="freemarker")
})
public class Treportdata26Action extends CrudActionSupport<Treportdata26> {
	private static final long serialVersionUID = -5764911868437291839L;
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;//表报权限
	@Autowired
	private TAuditRecordService tAuditRecordService;//审核记录表
	@Autowired
	protected Treportdata26Service entityService;
	@Autowired
	protected UserService userService;
	@Autowired
	private TReportAuditService tReportAuditService;//配置表
	@Autowired
	private TReportPermissionsService tReportPermissionsService;//录入权限
	// In list this is parsed as an integer status for the sjtb and sjck entries, and compared with
	// "2" or "4" for the bmsh and xxsh entries.
	private String auditType;//审核类型
	private String addDate;//导入日期
	private String depName;//部门
	private String numOrName;//课程编码、名称
	private String majorCodeOrName;//专业隶属、实验室名称
	private String courseType;//课程类型
	private String courseName;//课程名称
	private List<String> hzList;//汇总中的所有数据表名称
	private String value7;//课程编码
	private String value6;//实验室代码
	private String value2;//课程名称
	private String value5;//实验室名称
	private String value15;//教学方式
	private String value16;//开课学院
	// The setter keeps this value only when PFWSecurityUtils.isMaintenanceEntry accepts it, and
	// stores null otherwise.
	protected String JGWH;//结果维护
	// The values acted on are sjtb, sjck, bmsh, xxsh, jgck and admin, and the setter passes every
	// value through PFWSecurityUtils.checkEntry.
	private String jrbs;//进入标识
	public String remark;//审核意见
	public String status;//审核类型
	private String auditFlag;//审核类型
	private File file;//批量导入文件
	private String backUrl;//返回的URL
	private Integer errCnt;//错误条数
	private Integer rightCnt;//导入成功条数
	private List<String> errList;//数据库字段错误返回list
	private Integer repCnt;//重复条数
	private List<String> repList;//业务逻辑重复，返回list
	public String rwid, bbid;//表报id,所属表报id
	private String btname;//保存提交标识
	private String tableName;//导入文件模板名称
	public List<TAuditRecord> listShrz;//审核日志
	// A comma-separated id string that back, auditSave and auditJy split on commas.
	public String ids;//审核id
	public List<User> users;//退回人
	public String bstarts;//退回启动
	public String cjr;//退回人
	// back parses this with Integer.parseInt, so a non-numeric value ends in the catch and renders
	// the error text.
	public String cztype;//退回后设置的状态

	@Override
	public String delete() {
		try {
			// The status check is skipped for the admin entry and in result maintenance, and only
			// the first value the service returns decides the outcome.
			if (this.checks != null && this.checks.size() > 0) {
				if (StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) {
					if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {//非结果维护时检查数据状态
						List<String> list = entityService.getTreportdataList(checks);//查询状态
						if (list != null && list.size() > 0) {
							// Status 1 is under checking, 2 passed the department check and 4
							// passed the school check, and all three stop the deletion; any other
							// first value lets it continue.
							if ("1".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
								return "reload";
							} else if ("2".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
								return "reload";
							} else if ("4".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
								return "reload";
							}
						}
					}
				}
				// Audit log rows for the selected ids are removed before the data rows themselves,
				// keyed by the lowercase table name.
				tAuditRecordService.deleteByDataId("treportdata26", checks);//删除审核日志表的数据
				// 删除数据
				entityService.delete(checks);
			}
			// This success prompt is also set when no rows were selected.
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata26Action类delete方法。异常为:"
							+ e.getMessage());
		}
		return "reload";
	}
	/**
	 * 批量修改录入人
	 * @return
	 */
	public String back(){
		try {
			// With cztype set, this runs as an AJAX update: it renders "0" and returns null so no
			// view is rendered. Without cztype, it loads the users who have entry permission for
			// the back dialog.
			if(!StringUtils.isEmpty(cztype)){
				String[] strs=ids.split(",");
				for (String s : strs) {
					// Each id is loaded and updated in turn, and an exception on any id stops the
					// loop and goes to the catch.
					Treportdata26 t = entityService.getById(s);
					t.setStatus(Integer.parseInt(cztype));
					// When cjr is given, the record moves to that user and that user's department,
					// and the update date is set to today as yyyy-MM-dd.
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
				List<String> list = tReportPermissionsService.getList("treportdata26");//获取有权限人员id
				users=new ArrayList<User>();
				for(int i=0;i<list.size();i++){
					users.add(userService.getById(list.get(i)));//根据id查询人员名称
				}
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata26Action类back方法。异常为:"
							+ e.getMessage());
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
				
		return "back";
	}
	/**
	 * 进入导入页面
	 * @return
	 */
	public String initImportData(){
		return "initImp";
	}
	/**
	 * 导入数据
	 * @return
	 */
	public String importData(){
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set only in result maintenance or the sjtb entry, and in any other mode
			// the business object keeps its own default.
			if(!StringUtils.isEmpty(JGWH)){//结果维护
				bo.setState(0);
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
				bo.setState(0);
			}
			// The session user may carry no department, so the user is reloaded by id to get the
			// department id.
			if(user.getDepartment() == null){
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			}else{
				bo.setBmid(user.getDepartment().getId());
			}
			bo.setTableName("Treportdata26");
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			// Empty error and duplicate lists are stored as null, so the success view can test for
			// null alone.
			if(dto.getErrList() != null && dto.getErrList().size() > 0){
				errList = dto.getErrList();
			}else{
				errList = null;
			}
			if(dto.getRepList() != null && dto.getRepList().size() > 0){
				repList = dto.getRepList();
			}else{
				repList = null;
			}
			// backUrl is built only for result maintenance or the sjtb entry, and stays null in
			// any other mode.
			if(!StringUtils.isEmpty(JGWH)){//结果维护
				backUrl = "table/treportdata26.action?bbid="+bbid+"&rwid="+rwid+"&tableName=treportdata26&JGWH="+JGWH;	
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
				backUrl = "table/treportdata26.action?bbid="+bbid+"&rwid="+rwid+"&tableName=treportdata26&jrbs="+jrbs;
			}
			user = null;
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata26Action类importData方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// A failed import returns to the import page with a prompt instead of the result page.
			return "initImp";
		}
		return "impDataSuccess";
	}
	
	/**
	 * 跳转到修改页面
	 */
	@Override
	public String input() throws Exception {
		// 非结果维护时，检测中或检测通过的数据不能修改
		if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
			// This reads entity, so it needs prepareModel to have loaded the record for this id.
			// Only existing records are checked, and outside result maintenance statuses 1, 2 and
			// 4 send the user back to the list.
			if(!StringUtils.isEmpty(id)){
				if(entity.getStatus() == 1){
					Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
					return "reload";
				}else if(entity.getStatus() == 2){
					Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
					return "reload";
				}else if(entity.getStatus() == 4){
					Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
					return "reload";
				}
				
			}
		}
		return "input";
	}
	// Loads or creates the entity through prepareModel and returns an empty result name.
	public String initData() throws Exception {
		prepareModel();
		return "";
	}
	public void ifQc(){
		try {
			// The duplicate check uses eight criteria, including the current id and task id.
			List list = entityService.getDataList(value2, value6, value7, rwid, id,value5,value15,value16);//判断是否重复
			// "NO" is rendered when any matching row exists or when the lookup fails, and nothing
			// is written otherwise.
			if(list != null && list.size() > 0){
				Struts2Utils.renderText("NO");
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata26Action类ifQc方法。异常为:"
							+ e.getMessage());
			Struts2Utils.renderText("NO");
		}
	};

	@Override
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();// 获取当前登录人
			// Filters start from the request parameters, and the search fields below are appended
			// as extra property filters.
			List<PropertyFilter> filters = HibernateWebUtils
					.buildPropertyFilters(Struts2Utils.getRequest());
			if (rwid != null && StringUtils.isNotBlank(rwid)) {
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			}
			if (StringUtils.isNotBlank(numOrName)) {
				// A single search text is matched with LIKE against value2 or value1.
				filters.add(new PropertyFilter("LIKES_value2_OR_value1", numOrName));//课程编码或课程名称
			}
			if (StringUtils.isNotBlank(majorCodeOrName)) {
				filters.add(new PropertyFilter("LIKES_value4_OR_value5", majorCodeOrName));//专业、实验室名称
			}
			if (StringUtils.isNotBlank(courseType)) {
				filters.add(new PropertyFilter("LIKES_value9", courseType));//课程性质
			}
			// Without a sort from the request, rows are ordered by id ascending so paging stays
			// stable.
			if (!this.page.isOrderBySetted()) {
				this.page.setOrderBy("id");
				this.page.setOrder("asc");
			}
			// The summary table names are loaded for result maintenance and for the jgck entry.
			if ("JGWH".equals(JGWH)||"jgck".equals(jrbs)) {// 结果维护
				hzList = entityService.findHzList(rwid);
			}
			if ("JGWH".equals(JGWH)) {// 结果维护
				// Result maintenance lists statuses 0 through 5, whatever the entry marker.
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
				page = entityService.findPage(page, filters);
			} else {
				// With neither JGWH nor jrbs set, no query runs and the view gets the page
				// unchanged.
				if (StringUtils.isNotEmpty(jrbs)) {
					// JGWH is cleared so the view and later reload redirects do not carry
					// maintenance mode into an entry-based list.
					JGWH = null;
					if (jrbs.equals("sjtb")) {// 录入人的进入
						// 判断一下auditType值否为空，不为空添加到查询条件中
						if (user != null && StringUtils.isNotBlank(user.getId())) {
							// The sjtb entry sees only the records the current user added.
							filters.add(new PropertyFilter("EQS_addUser.id",
									user.getId()));
						}
						if (StringUtils.isNotBlank(auditType)) {
							filters.add(new PropertyFilter("EQI_status", Integer
									.parseInt(auditType)));
						}
					}else if (jrbs.equals("sjck")) {// 查看人的进入
						// 判断一下auditType值否为空，不为空添加到查询条件中
						if(StringUtils.isNotBlank(auditType)){
							filters.add(new PropertyFilter("EQI_status",Integer.parseInt(auditType)));
						}
					} else if (jrbs.equals("bmsh")) {// 部门审核人
						// Department auditors see only departments they hold audit permission for
						// under this bbid. With none, the method returns before any query, so the
						// page stays empty.
						List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),bbid);// 当前人所拥有审核权限的部门
						if (deptIds.size() > 0) {
							filters.add(new PropertyFilter("INC_department.id",deptIds));
						} else {
							return SUCCESS;
						}
						// An auditType of "2" shows records already past the department stage,
						// statuses 2 to 5. Any other value shows the pending status 1.
						if("2".equals(auditType)){
							filters.add(new PropertyFilter("INC_status",Arrays.asList(2, 3, 4, 5)));
						}else{
							filters.add(new PropertyFilter("INC_status",Arrays.asList(1)));
						}
					} else if (jrbs.equals("xxsh")) {// 学校审核人
						// The school auditor sees statuses 4 and 5 for auditType "4", and the
						// pending status 2 otherwise.
						if("4".equals(auditType)){
							filters.add(new PropertyFilter("INC_status",Arrays.asList(4,5)));
						}else{
							filters.add(new PropertyFilter("EQI_status", 2));
						}
					}else if ("jgck".equals(jrbs)){ // 学校查看人
						filters.add(new PropertyFilter("INC_status",
								Arrays.asList(0, 1, 2, 3, 4, 5)));
					} else if (jrbs.equals("admin")) {// 管理员维护
						filters.add(new PropertyFilter("INC_status",
								Arrays.asList(0, 1, 2, 3, 4, 5)));
					}
					page = entityService.findPage(page, filters);
				}
			}
		} catch (Exception e) {
			// Errors are only logged, and the list view is still returned.
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata26Action类list方法。异常为:"
							+ e.getMessage());
		}
		return SUCCESS;

	}

	@Override
	protected void prepareModel() throws Exception {
		// A new entity is created when no id is given, so the form fields have an object to bind
		// to.
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata26();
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
			// A positive isAudit result sends submissions straight to status 4, and null or zero
			// sends them to status 1. For example, "3" gives 4 and "0" gives 1. A non-numeric
			// result throws and ends in the catch.
			String shlxflag = this.tReportAuditService
					.isAudit(rwid, bbid);//判断是否检测通过 0-未通过  
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {//说明不是从头走
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			// A btname of "1" saves as draft with status 0, any other non-empty value submits with
			// the status chosen above, and an empty btname leaves the status unchanged.
			if(!StringUtils.isEmpty(btname)){
				if("1".equals(btname)){
					entity.setStatus(0);  // 保存
				}else{
					entity.setStatus(Integer.parseInt(shlxflag)); // 提交
				}
			}
			if(user.getDepartment()==null){
				user=userService.getById(user.getId());
			}
			// The department is set only on new records, so editing never moves a record to the
			// editor's department.
			if(StringUtils.isEmpty(id)){
				entity.setDepartment(user.getDepartment());//填报人部门
			}
			if (!StringUtils.isEmpty(id)) {
				entity.setUpdateUser(user);//修改人
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));//修改日期
				this.entityService.update(entity);
			} else {
				entity.setAddUser(user);//添加人
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));//添加日期
				this.entityService.save(entity);
			}
			// Any btname other than "1", including an empty one, shows the submit prompt.
			if("1".equals(btname)){
				Struts2Utils.setPromptInfo("保存成功!");
			}else{
				Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata26Action类save方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	/**
	 * 提交
	 * 
	 * @return
	 * @throws Exception
	 */
	public String commit() throws Exception {
		try {
			// 是否检测通过
			String shlxflag = this.tReportAuditService.isAudit(rwid, bbid);// 0-未通过
			// Uses the same rule as save: a positive isAudit result means target status 4,
			// otherwise 1.
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {// 说明不是从头走
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			if (checks != null && this.checks.size() > 0) {
				// When the service returns any rows, the whole commit is refused. The first
				// returned value picks the message, and a value other than 1, 2 or 4 gives the
				// incomplete-data message.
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
				} else {
					entityService.submitData(shlxflag,checks);
				}
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata26Action类commit方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// The success prompt is also shown when nothing was selected.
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
			// Audit records for this task and the current user are deleted before their data rows.
			// The count returned by the data delete then picks the message.
			tAuditRecordService.deleteAudits("Treportdata26", rwid, user.getId());// 删除当前表报当前录入人的审核记录
			int i = this.entityService.deleteAll(rwid, user.getId());
			if (i > 0) {
				quoteFlag = "全部删除成功!";
			} else {
				quoteFlag = "没有数据可删除!";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员!";
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata26Action类deleteAll方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	/**
	 * 查看审核意见
	 * 
	 * @return
	 */
	public String seeInfo() throws Exception {
		try {
			// The audit records for this record id fill the opinion dialog table.
			listShrz = tAuditRecordService.getList(id);//弹出对话框表格
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata26Action类seeInfo方法。异常为:"
							+ e.getMessage());
		}
		return "shyj";
	}

	// 审核保存
	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();//获取当前登入的用户
		String quoteFlag = "";
		// Only selected records in the expected stage are audited: status 1 for bmsh and status 2
		// for xxsh. Others are skipped without notice. For example, with ids "a,b", a at status 1
		// and b at status 2, bmsh audits only a.
		List<String> listid = Arrays.asList(this.ids.split(","));//挑选的id
		this.checks = new ArrayList<String>();
		for (String str : listid) {
			entity = this.entityService.getById(str);
			if ("bmsh".equals(jrbs) && entity.getStatus() == 1) {
				this.checks.add(str);
			}
			if ("xxsh".equals(jrbs) && entity.getStatus() == 2) {
				this.checks.add(str);
			}
		}
		try {
			if (this.checks != null && this.checks.size() > 0) {
				// The posted status string is written to every qualifying record before their
				// audit records are built.
				entityService.updateAuditStatus("treportdata26", this.status,this.checks);//修改状态
				// 添加审核记录
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : this.checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					// One audit record is built per audited id, with chkflag "1" for the
					// department stage and "0" for the school stage.
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);// 数据id
					tAuditRecord.setAuditUser(user);  // 审核人
					tAuditRecord.setTableName("treportdata26"); // 表报name
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					if ("bmsh".equals(jrbs)) {
						tAuditRecord.setChkflag("1");
					} else if ("xxsh".equals(jrbs)) {
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(this.remark);//审核意见
					tAuditRecord.setStatus(this.status);//审核状态
					list.add(tAuditRecord);
				}
				this.tAuditRecordService.batchSave(list);
			}
			// "0" is rendered on success, including when no selected record qualified.
			quoteFlag = "0";
		} catch (Exception e) {
			quoteFlag = "系统错误，请联系管理人员！";
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata26Action类auditSave方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}

	/**
	 * 是否审核检验
	 * 
	 */
	public void auditJy() {
		try {
			// Applies the same stage filter as auditSave but changes nothing.
			List<String> listid = Arrays.asList(this.ids.split(","));
			this.checks = new ArrayList<String>();
			for (String str : listid) {
				entity = this.entityService.getById(str);
				if ("bmsh".equals(jrbs) && entity.getStatus() == 1) {
					this.checks.add(str);
				}
				if ("xxsh".equals(jrbs) && entity.getStatus() == 2) {
					this.checks.add(str);
				}
			}
			// "0" means every selected record is in the expected stage. For example, three ids
			// with only two at the right status give "1". On an exception nothing is rendered.
			if (this.checks.size() == listid.size()) {
				Struts2Utils.renderText("0");
			} else {
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata26Action类auditJy方法。异常为:"
							+ e.getMessage());
		}
	}

	/**
	 * 审核
	 * 
	 * @return
	 */
	public String audit() throws Exception {
		// auditFlag is set only for the xxsh and bmsh entries, and otherwise keeps any bound
		// value.
		if ("xxsh".equals(jrbs)) { // 高职所
			auditFlag = "gzz";
		} else if ("bmsh".equals(jrbs)) { // 部门
			auditFlag = "bm";
		}
		return "audit";
	}
	
	/**
	 * 汇总查看列表
	 * @return
	 */
	public String zjck(){
		try{
			// The summary view gets the same default id ordering as list.
			if (!this.page.isOrderBySetted()) {
				this.page.setOrderBy("id");
				this.page.setOrder("asc");
			}
			hzList = entityService.findHzList(rwid);
			// The summary query takes the task id and the free-text search fields directly instead
			// of property filters.
			page = entityService.findReportDate2(page,rwid,depName,numOrName,majorCodeOrName,courseType,courseName);
		}catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata26Action类zjck方法。异常为:"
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
	public List<String> getHzList() {
		return hzList;
	}
	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
	}
	public String getAddDate() {
		return addDate;
	}
	public void setAddDate(String addDate) {
		this.addDate = addDate;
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
		// Every bound entry marker passes through PFWSecurityUtils.checkEntry before any method
		// compares it.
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
		// Values that PFWSecurityUtils.isMaintenanceEntry rejects become null, so any check on
		// JGWH sees a non-maintenance request.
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
		// rwid also becomes the EQS_taskId.id list filter and is passed to isAudit, the import
		// business object and the summary query.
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
	public String getValue5() {
		return value5;
	}
	public void setValue5(String value5) {
		this.value5 = value5;
	}
	public String getValue15() {
		return value15;
	}
	public void setValue15(String value15) {
		this.value15 = value15;
	}
	public String getValue16() {
		return value16;
	}
	public void setValue16(String value16) {
		this.value16 = value16;
	}
}
