/*
 * Handles one data table (Treportdata64) on the web: listing, editing, deleting, submitting,
 * two-level auditing, importing and read-only viewing of its rows, all scoped by task id rwid and
 * report id bbid. Request parameters are bound into the fields through setters. Each action method
 * reads those fields, calls the services, sets a prompt message and returns a result name mapped
 * in @Results; most write actions return "reload", which redirects back to list(). The entry flags
 * jrbs and JGWH select behaviour: JGWH and admin skip the row status checks, while bmsh and xxsh
 * choose department or school auditing. Row status numbers are shared throughout: 1 is being
 * checked, 2 is department check passed, 4 is school check passed, and 0, 3 and 5 stay editable.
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
import org.zalvavio.framework.datacollect.domain.TBbcjJgb;
import org.zalvavio.framework.datacollect.domain.TBbpzBbxx;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata64;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TManagementDepartmentService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TScopeDefinitionService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata64Service;
import org.zalvavio.framework.datacollect.service.table.XuHaoService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.AutoArrayList;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The "reload" redirect carries bbid, rwid, JGWH, jrbs and page size, so the list comes back with
 * the same filter and entry mode after delete, save, commit and similar actions.
 */
@Results({
		@Result(name = "reload", location = "treportdata64.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/table/Treportdata64Action-list.ftl", type = "freemarker"),
		@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata64Action-list.ftl", type = "freemarker"),
		@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/table/Treportdata64Action-input.ftl", type = "freemarker"),
		@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
		@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker")})
public class Treportdata64Action extends CrudActionSupport<Treportdata64> {

    private static final long serialVersionUID = -1890644441253482421L;

	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	@Autowired
	private TManagementDepartmentService tManagementDepartmentService;
	protected @Autowired UserService userService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	// Service for the rows of this table; every read, update, status change and import of
	// Treportdata64 goes through it.
	protected @Autowired Treportdata64Service entityService;
	protected @Autowired TReportService reportService;
	protected @Autowired TTaskService taskService;
	@Autowired
	private TReportAuditService tReportAuditService;
	protected @Autowired TSchoolService tSchoolService ;
	protected @Autowired TReportPermissionsService reportPermissionsService;
	protected @Autowired TScopeDefinitionService scopeDefinitionService;
	@Autowired
	private XuHaoService xuHaoService;
	// Sent to the search as audit status; in list() a value of "2" under bmsh or "4" under xxsh
	// also widens the set of statuses searched.
	private String auditType;

	private String addDate; // 添加时间

	private String auditFlag;// 跳转到审核界面标志

	// Value checked for repeats by ifQc together with rwid and the current user.
	private String value1;
	// 驳回返回值
	protected String JGWH ;
    // 判断系统功能标识
	private String jrbs;
	
	// 驳回原因
	public String remark;
	// 驳回审核状态
	public String status;
	// 导入文件
	private File file;

	// Set by importData only when JGWH is non-empty or jrbs is "sjtb"; otherwise it keeps its
	// bound value.
	private String backUrl; // 导入后的返回URL

	// 错误/重复 数据的总数
	private Integer errCnt;
	// Filled from the ImportDateDto after importData for the success view.
	private Integer rightCnt;
	private List<String> errList;

	private Integer repCnt; 
	private List<String> repList;

	public TSchool tSchool;

	private String schoolId;
	
	private TReport report;
	
	private String addUserName;// 报表制定人
	private String auditUserName;
	
	private TTask task;
	
	public String systime ;//当前系统时间
	
	
	public String rwid ;   //任务ID
	public String bbid ;   //报表ID
	public List bbidList ; //报表名称列表
	public List bbcjsjxList ; //第一层数据项
	
	public List bbcjsjxAllList ; //全部数据项(加入列的个数等于1的子标题)
	public String mbbbid ;   //ms(明细)ss(上时)mbbbid(目标报表ID)
	

	public List<TBbpzCjbbpzb> childOneList ; //二级指标：未包含子指标
	public List<TBbpzCjbbpzb> childTwoList ; //二级指标包含子指标
	public List btxxList ; //表体信息
	public String tbsm ;  //填报说明
	private String btname ;  //表头js取到的信息
	private String tableName;
	
	//报表填报轨迹
	public String ids ;
	// Filled by back() from the user ids that tReportPermissionsService.getList returns for this
	// table.
	public List<User> users;

	//任务状态
	public String bstarts;
	
	//创建人
	public String cjr;
	
	//0:创建报表进去
	public String cztype;
	
	//0:填报界面 1:上时 2:明细 3:次数更改（1,2,3都是报表）
	public String tblxflag;
	
	//0:不用审核界面，其他需要审核
	public String shlxflag;

	//接过表
	public List<TBbcjJgb> listJgb = new AutoArrayList(TBbcjJgb.class);

	//审核信息
	public List<TAuditRecord> listShrz;

	
	//保存是否更改这种行
	public String updateflag ;
	
	//当前的任务名称
	public String rwmc;
	
	//关键字查询
	public String gjzcx;
	
	// 老师表字段
	private List<String> jgbzdList;
	
	//报表代码
	private String bbdm;
	
	//报表信息(报表名称+日期)
	private List<TBbpzBbxx> bbxxList;
	
	//教师个数
	private String jsgs;
	
	// Deletes the rows whose ids are in checks, together with their audit records; any exception
	// is logged and shown as a prompt, and the method still returns "reload".
	public String delete() {
		try {
			if (checks != null && checks.size() > 0) {
				
				// True unless jrbs is "admin" or JGWH is "JGWH". For example, jrbs "bmsh" with
				// JGWH null runs the status check.
				if ((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) && 
						 (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))) {    //admin 与 JGWH 入口不校验数据状态
					
					// Only the first element decides. String.valueOf lets a numeric or string
					// status match, and any other first value, such as "0", falls through to
					// deletion.
					List<String> list = entityService.getTreportdataList(rwid, checks);
					if (list != null && list.size() > 0) {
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
				
				// 删除审核记录
				tAuditRecordService.deleteByDataId("treportdata64", checks);
				entityService.delete(checks);
			}
			// Also reached when checks is null or empty, so the success prompt appears with
			// nothing deleted.
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata64Action类delete方法。异常为:" + e.getMessage());
		}

		return "reload";
	}
	
	// Runs in two modes. With cztype set, it sets every id in ids to that status, optionally
	// reassigns creator, department and updater to user cjr, renders "0" as text and returns null,
	// so no view is used. Without cztype, it loads the permitted users and shows the back view.
	public String back() {
		try {
			if (!StringUtils.isEmpty(cztype)) {//填报界面点击返回
				// ids must be a comma-separated list; a null ids throws here and ends in the catch
				// block.
				String [] str = ids.split(",");
				for (String s : str) {
					Treportdata64 t = entityService.getById(s);
					// A non-numeric cztype throws NumberFormatException; rows already updated
					// earlier in the loop stay updated, and the catch block renders the error
					// text.
					t.setStatus(Integer.parseInt(cztype));
	                if (!StringUtils.isEmpty(cjr)) {
	                	t.setAddUser(userService.getById(cjr));
	                	t.setDepartment(userService.getById(cjr).getDepartment());
	                	t.setUpdateUser(userService.getById(cjr));
	                	t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				Struts2Utils.renderText("0");
				return null;
			} else {
				List<String> list = tReportPermissionsService.getList("treportdata64");
				users = new ArrayList<User>();
				
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata64Action类back方法。异常为:" + e.getMessage());
			// In text mode an error renders a message instead of "0". In view mode it falls
			// through to the back view with whatever users holds.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}

	// Renders "NO" as text when entityService.getList finds matching rows for value1, rwid and the
	// current user; the id is passed as well when an existing row is being edited. When nothing
	// matches, no text is rendered at all.
	public void ifQc(){
		User user = PFWSecurityUtils.getCurrentUser();
		try {
			if (StringUtils.isEmpty(id)) {
				List list = entityService.getList(value1, rwid, user.getId());
				if (list != null && list.size() > 0) {
					Struts2Utils.renderText("NO");
				}
			} else {
				List list = entityService.getList(value1, rwid, user.getId(), id);
				if (list != null && list.size() > 0) {
					Struts2Utils.renderText("NO");
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在treportdata64Action类ifQc方法。异常为:" + e.getMessage());
			// Any error also answers "NO".
			Struts2Utils.renderText("NO");
		}
	}
	
	// Renders quoteFlag as plain text and returns null, so no result view is used; an exception
	// from getList renders "false".
	public String checkAddOrCopy() throws Exception {
		Integer i = 2;
		
		PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "true";
		try {
			List list = new ArrayList();
			list = entityService.getList(rwid);
			
			Integer cnt = 0;
			if(list!=null && list.size()>0){
				cnt = list.size();
				if(cnt >= 2){ // 最多可以填写个主键的数量
					if(i == 1){  // 复制
						cnt = 1;
					}else{ // 新增
						cnt = 3 ;
					}
				}
				
				if(i == cnt){			// 创建或者复制出一条记录
					quoteFlag = "false";
				}
			}
			
		} catch (Exception e) {
			quoteFlag = "false";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在treportdata64Action类checkAddOrCopu方法。异常为:" + e.getMessage());
		}
		Struts2Utils.renderText(quoteFlag);
		return null;
	}
	
	// Editing is allowed when the entry is JGWH, when id is empty (a new row), or when the loaded
	// entity has status 0, 3 or 5. Example: status 2 with JGWH null sets the department message
	// and returns "reload". A status outside 1, 2 and 4 that is also not editable returns "reload"
	// with no message. It reads entity, which prepareModel loads by id.
	public String input() throws Exception {
		if ((StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))&&!StringUtils.isEmpty(id)&&entity.getStatus()!=0&&entity.getStatus()!=3&&entity.getStatus()!=5) {
			
			if (entity.getStatus()==1) {
				Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
			} else if (entity.getStatus()==2) {
				Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
			} else if (entity.getStatus()==4) {
				Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
			}

			return "reload";
			
		}
		
		return "input";
	}
	
	// Loads or creates entity through prepareModel and returns an empty result name.
	public String initData() throws Exception {
		prepareModel();
		return "";
	}

	// Builds the search for the list page. The JGWH entry uses findReportDate1; every other entry
	// uses findReportDate with a flag bs and a status set yiWei derived from jrbs, and is limited
	// to the departments the user may see for bbid.
	public String list() {

		try {
			// The user is reloaded by id so the service gets its full record.
			User u = PFWSecurityUtils.getCurrentUser();
			if (u != null && StringUtils.isNotBlank(u.getId())) {
				u = userService.getById(u.getId());
			}

			ReportSerachBo searchObj = new ReportSerachBo();
			searchObj.setPage(page);
			searchObj.setTaskId(rwid);
			searchObj.setReportId(bbid);
			searchObj.setAddDate(addDate);
			searchObj.setAuditStatus(auditType);
			searchObj.setUserId(u.getId());
			searchObj.setTableName("Treportdata64");
			searchObj.setColumnNumber(2);

			// The default sort is id ascending, applied only when the request gave no order.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}

			if ("JGWH".equals(JGWH)) {
				page = entityService.findReportDate1(searchObj);
			} else {

				List<String> listDept = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(u.getId(), bbid);

				String bs = "0";
				String yiWei = "";

				if (StringUtils.isNotEmpty(jrbs)) {
					// A non-empty jrbs clears JGWH, so the view and later redirects built from
					// getJGWH see no maintenance entry.
					JGWH = null;

					if ("sjck".equals(jrbs)) {
						bs = "2";
					} else if ("bmsh".equals(jrbs)) {
						bs = "1"; // 部门审核
						// A department auditor with no permitted departments gets the success view
						// without running a search, so page keeps its bound state.
						if (listDept.isEmpty()) {
							return "success";
						}
						// Example: bmsh with auditType "2" searches statuses 2,3,4,5; any other
						// auditType leaves yiWei empty.
						if ("2".equals(auditType)) {
							yiWei = "2,3,4,5";
						}
					} else if ("xxsh".equals(jrbs)) {
						bs = "3"; // 学校审核
						if ("4".equals(auditType)) {
							yiWei = "4,5";
						}
					} else if ("jgck".equals(jrbs)) {
						bs = "5";
					} else if ("admin".equals(jrbs)) {
						// admin searches every status from 0 to 5 and uses the same flag 5 as
						// jgck.
						yiWei = "0,1,2,3,4,5";
						bs = "5";
					}
				}
				
				searchObj.setFlag(bs);
				searchObj.setSearchStatus(yiWei);
				
				page = entityService.findReportDate(searchObj, listDept);

			}

			// The session prompt is copied into the request and then removed at the end, even
			// after an error, so a message is shown once.
			String proStr = (String) Struts2Utils.getSession().getAttribute("promptInfo");

			if (StringUtils.isNotEmpty(proStr)) {
				Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在treportdata64Action类list方法。异常为:" + e.getMessage());
		}

		Struts2Utils.getSession().removeAttribute("promptInfo");

		return "success";
	}

	// An empty id means a new row; otherwise the stored row is loaded by id.
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata64();
		}
	}
	
	// Calls getOrderById for bbid and rwid, ignores its return value, and redirects to the list.
	public String orderById() {
		try {
			entityService.getOrderById(bbid, rwid);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata64Action类orderById方法。异常为:" + e.getMessage());
		}
		return "reload";
	}
	
	// Saves or inserts entity. It first applies the same edit guard as input(), then sets the
	// status from btname, then writes the row. Exceptions are not caught here.
	public String save() throws Exception {
		// 正在检测的和检测通过的数据不能修改(同input)
		if ("reload".equals(input())) {
			return "reload";
		}
		User u = PFWSecurityUtils.getCurrentUser();
		
		// The user is reloaded only when the session copy lacks a department id, because new rows
		// take their department from it.
		if (u != null && (u.getDepartment() == null
				|| StringUtils.isBlank(u.getDepartment().getId()))) {
			u = userService.getById(u.getId());
		}

		// This local shlxflag hides the field of the same name. Integer.parseInt throws for
		// non-numeric text, and that error leaves this method.
		String shlxflag = tReportAuditService.isAudit(rwid, bbid);
		if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
			shlxflag = "4"; // 学校审核表
		} else {
			shlxflag = "1";
		}

		if (!StringUtils.isEmpty(btname)) {
			// btname "1" saves as status 0. Any other non-empty btname submits: status 1 when
			// isAudit gives null or a number of 0 or less, otherwise status 4. Example: isAudit
			// "2" gives shlxflag "4", so the row is stored as status 4. An empty btname leaves the
			// status as bound.
			if ("1".equals(btname)) { // 保存
				entity.setStatus(0);
			} else {
				entity.setStatus(1);
				if (!"1".equals(shlxflag)) {
					entity.setStatus(4);
				}
			}
		}

		// Only new rows get the department; existing rows keep theirs.
		if (StringUtils.isEmpty(id)) {
			entity.setDepartment(u.getDepartment());
		}

		if (!StringUtils.isEmpty(id)) {
			entity.setUpdateUser(u);
			entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			entityService.update(entity);
		} else {
			// New rows get value1 from xuHaoService plus creator and creation date; edited rows
			// get only the updater and update date.
			String str = xuHaoService.XuHao("treportdata64");
			entity.setValue1(str);
			entity.setAddUser(u);
			entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			entityService.save(entity);
		}

		// Any btname other than "1", including an empty one, gives the submit message.
		if("1".equals(btname)){
			Struts2Utils.setPromptInfo("保存成功!");
		}else{
			Struts2Utils.setPromptInfo("提交成功!");
		}
		
		return "reload";
	}
	
	// Submits the rows in checks through submitData with the same shlxflag rule as save(). If
	// findDataList returns any row, the whole batch is refused and the message comes from the
	// first value.
	public String commit() {
		try {
			//检查是否有不用审核表表
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4"; // 学校审核表
			} else {
				shlxflag = "1";
			}
			
			// With no checks nothing is submitted, yet the success prompt is still set.
			if(checks != null && checks.size() > 0){
				
				List<String> list = entityService.findDataList(checks);
				
				if (list != null && list.size() > 0) {
					
	                if ("1".equals(String.valueOf(list.get(0)))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交。");
					} else if ("2".equals(String.valueOf(list.get(0)))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交。");
					} else if ("4".equals(String.valueOf(list.get(0)))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交。");
					} else {
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					
					return "reload";
				}
				
				entityService.submitData(shlxflag, checks);
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata64Action类commit方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	
	// Removes the audit records and the rows the current user holds in task rwid; the count
	// returned by deleteAll picks the message.
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User u = PFWSecurityUtils.getCurrentUser();
			
			tAuditRecordService.deleteAudits("Treportdata64",rwid,u.getId());
			int i = entityService.deleteAll(rwid,u.getId());
			
			if(i > 0){
				quoteFlag = "全部删除成功！";
			}else{
				quoteFlag = "没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata64Action类deleteAll方法。异常为:" + e.getMessage());
		}
		
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	// 上时填写 审核界面 查看审核信息
	public String seeInfo() throws Exception {

		try {
			// Loads the audit history for the single row id into listShrz for the shyj view; on
			// error the list keeps its earlier value.
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在treportdata64Action类seeInfo方法。异常为:" + e.getMessage());
		}
		return "shyj";

	}
	
	// Keeps only the ids in ids that the current entry may audit: bmsh takes status 1 and xxsh
	// takes status 2. It updates their status and saves one TAuditRecord per row. Example: ids
	// "a,b" under bmsh, where a has status 1 and b has status 2, updates only a. It renders "0" or
	// error text as the response.
	public String auditSave() throws Exception {
		User u = PFWSecurityUtils.getCurrentUser();

		String quoteFlag = "";

		List<String> listid = Arrays.asList(ids.split(","));
		
		checks = new ArrayList<String>();
		
		// This loop is outside the try block, so a failing getById leaves the method. It also
		// replaces checks and leaves entity holding the last row loaded.
		for (String str : listid) {
			entity = entityService.getById(str);
			
			if ("bmsh".equals(jrbs) && entity.getStatus() == 1) {
				checks.add(str);
			}
			
			if ("xxsh".equals(jrbs) && entity.getStatus() == 2) {
				checks.add(str);
			}
			
		}

		try {

			if (checks != null && checks.size() > 0) {
				entityService.updateAuditStatus("treportdata64", status, checks);
				List<TAuditRecord> listShrz = new ArrayList<TAuditRecord>();
				
				// The loop variable id hides the field id within this loop.
				for (String id : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(id);
					tAuditRecord.setAuditUser(u);
					tAuditRecord.setTableName("treportdata64");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// chkflag is "1" for department audits and "0" for school audits; any other
					// jrbs leaves it unset.
					if ("bmsh".equals(jrbs)) {
						tAuditRecord.setChkflag("1");
					} else if ("xxsh".equals(jrbs)) {
						tAuditRecord.setChkflag("0");
					}
					
					tAuditRecord.setRemark(remark);
					tAuditRecord.setStatus(status);
					listShrz.add(tAuditRecord);
				}
				
				tAuditRecordService.batchSave(listShrz);

			}
			quoteFlag = "0";
		} catch (Exception e) {
			quoteFlag = "系统错误，请联系管理人员！";
		}

		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
    
	// 审核检验
	public void auditJy() {
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for(String str : listid){
				entity = entityService.getById(str);
				if("bmsh".equals(jrbs) && entity.getStatus()==1){
					checks.add(str);
				}
				if("xxsh".equals(jrbs) && entity.getStatus()==2){
					checks.add(str);
				}
			}
			
			if(checks.size() == listid.size()){
				Struts2Utils.renderText("0"); //成功
			}else{
				Struts2Utils.renderText("1"); 	//失败
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata64Action类auditJy方法。异常为:" + e.getMessage());
		}
	}
	
	// 批量审核
	public String audit() throws Exception {
		// auditFlag tells the audit view which page to show; any other jrbs leaves it as bound.
		if ("xxsh".equals(jrbs)) {
			auditFlag = "gzz"; // 跳转到学校审核页面
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm"; // 跳转到部门审核界面
		}

		return "audit";
	}

	// 导入数据
	public String initImportData() {
		return "initImp";
	}

	// Passes the uploaded file and context to entityService.importDate and copies the counts and
	// lists for the result view. State 0 and a return URL are set only for the JGWH entry or for
	// jrbs "sjtb".
	public String importData() {
		User u = PFWSecurityUtils.getCurrentUser();
		// The user is reloaded when the department is missing, because its id is read below.
		if (u != null && (u.getDepartment() == null
				|| StringUtils.isBlank(u.getDepartment().getId()))) {
			u = userService.getById(u.getId());
		}

		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(u.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			bo.setBbId(u.getDepartment().getId());
			
			if (!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);
			}else if (!StringUtils.isEmpty(jrbs)) {
				if("sjtb".equals(jrbs)){
					bo.setState(0);
				}
			}
			
			bo.setBmid(u.getDepartment().getId());
			bo.setTableName("treportdata64");
			bo.setBbId(bbid);
			
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			
			// Empty lists become null, so the view only needs to test for presence.
			errList = dto.getErrList() != null && dto.getErrList().size() > 0
			? dto.getErrList()
			: null;
	        
			repList = dto.getRepList() != null && dto.getRepList().size() > 0
			? dto.getRepList()
			: null;
			
			if (!StringUtils.isEmpty(JGWH)) {
				backUrl = "table/treportdata64.action?bbid=" + bbid + "&rwid="
						+ rwid + "&tableName=" + tableName + "&JGWH=" + JGWH;
			}else if (!StringUtils.isEmpty(jrbs)) {
				if("sjtb".equals(jrbs)){
					backUrl = "table/treportdata64.action?bbid=" + bbid + "&rwid="
							+ rwid + "&tableName=" + tableName + "&jrbs=" + jrbs;
				}
			}
			u=null;
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在treportdata64Action类importData方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "initImp";
		}
		return "impDataSuccess"; // 导入成功后页面跳转
	}
	
	
	// 制件查看
	public String zjck(){
		try {
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			
			page = entityService.findReportDate2(page, bbid, rwid, addDate);
			
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在treportdata64Action类zjck方法。异常为:" + e.getMessage());
		}
		return "zjck";
	}
	
	
	
	public String getSystime() {
		return systime;
	}

	public void setSystime(String systime) {
		this.systime = systime;
	}

	public List getBbidList() {
		return bbidList;
	}

	public void setBbidList(List bbidList) {
		this.bbidList = bbidList;
	}

	public List getBbcjsjxList() {
		return bbcjsjxList;
	}

	public void setBbcjsjxList(List bbcjsjxList) {
		this.bbcjsjxList = bbcjsjxList;
	}

	public List getBbcjsjxAllList() {
		return bbcjsjxAllList;
	}

	public void setBbcjsjxAllList(List bbcjsjxAllList) {
		this.bbcjsjxAllList = bbcjsjxAllList;
	}

	public String getMbbbid() {
		return mbbbid;
	}

	public void setMbbbid(String mbbbid) {
		this.mbbbid = mbbbid;
	}

	public List getBtxxList() {
		return btxxList;
	}

	public void setBtxxList(List btxxList) {
		this.btxxList = btxxList;
	}

	public String getTbsm() {
		return tbsm;
	}

	public void setTbsm(String tbsm) {
		this.tbsm = tbsm;
	}

	public String getTblxflag() {
		return tblxflag;
	}

	public void setTblxflag(String tblxflag) {
		this.tblxflag = tblxflag;
	}

	public String getShlxflag() {
		return shlxflag;
	}

	public void setShlxflag(String shlxflag) {
		this.shlxflag = shlxflag;
	}

	public List<TBbcjJgb> getListJgb() {
		return listJgb;
	}

	public void setListJgb(List<TBbcjJgb> listJgb) {
		this.listJgb = listJgb;
	}

	public List<TAuditRecord> getListShrz() {
		return listShrz;
	}

	public void setListShrz(List<TAuditRecord> listShrz) {
		this.listShrz = listShrz;
	}

	public String getUpdateflag() {
		return updateflag;
	}

	public void setUpdateflag(String updateflag) {
		this.updateflag = updateflag;
	}
	
	public String getRwmc() {
		return rwmc;
	}

	public void setRwmc(String rwmc) {
		this.rwmc = rwmc;
	}

	public String getGjzcx() {
		return gjzcx;
	}

	public void setGjzcx(String gjzcx) {
		this.gjzcx = gjzcx;
	}

	public List<String> getJgbzdList() {
		return jgbzdList;
	}

	public void setJgbzdList(List<String> jgbzdList) {
		this.jgbzdList = jgbzdList;
	}

	public String getBbdm() {
		return bbdm;
	}

	public void setBbdm(String bbdm) {
		this.bbdm = bbdm;
	}

	public List<TBbpzBbxx> getBbxxList() {
		return bbxxList;
	}

	public void setBbxxList(List<TBbpzBbxx> bbxxList) {
		this.bbxxList = bbxxList;
	}

	public String getJsgs() {
		return jsgs;
	}

	public void setJsgs(String jsgs) {
		this.jsgs = jsgs;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public TTask getTask() {
		return task;
	}

	public void setTask(TTask task) {
		this.task = task;
	}

	public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		// What is stored is whatever PFWSecurityUtils.checkEntry returns for the request value,
		// and every jrbs comparison in this class uses that stored value.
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

	// Receives the upload that importData hands to the service.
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

	// The audit status string that auditSave writes to the rows and to each audit record.
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getJGWH() {
		return JGWH;
	}

	public void setJGWH(String jGWH) {
		// Any value that isMaintenanceEntry rejects is stored as null, so the JGWH bypasses apply
		// only to accepted values.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}

	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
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

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
	
	public String getBtname() {
		return btname;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}

	public TTaskService getTaskService() {
		return taskService;
	}
	// Lets the injected task service be replaced, for example in tests.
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

	public XuHaoService getXuHaoService() {
		return xuHaoService;
	}

	// Lets the numbering service that save() uses for value1 on new rows be replaced.
	public void setXuHaoService(XuHaoService xuHaoService) {
		this.xuHaoService = xuHaoService;
	}
	
}
