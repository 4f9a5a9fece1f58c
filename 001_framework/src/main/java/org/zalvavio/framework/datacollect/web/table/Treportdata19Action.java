/*
 * Serves one Struts2 report table. It lists records filtered by the caller's role, edits and saves
 * them, and deletes selected rows or all of the user's rows. It also moves records through a
 * status workflow, imports them in bulk, and runs several AJAX checks that write short codes
 * straight to the response. Status values gate most operations: the prompts treat 0 as saved, 1 as
 * waiting for department check, 2 as passed by the department and 4 as passed by the school.
 * Request parameters arrive in the fields below. jrbs and JGWH pick the role branch, rwid and bbid
 * scope the queries, and checks or ids carry the selected records. Most writing actions return
 * "reload", which redirects back to the list with those scoping parameters.
 */
package org.zalvavio.framework.datacollect.web.table;

import cn.com.pthink.commons.httpclient.ToolKit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TAuditRecord;
import org.zalvavio.framework.datacollect.domain.table.Treportdata19;
import org.zalvavio.framework.datacollect.domain.table.Treportdata21;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata19Service;
import org.zalvavio.framework.datacollect.service.table.Treportdata21Service;
import org.zalvavio.framework.datacollect.service.table.Treportdata22Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.zalvavio.framework.utils.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The reload redirect re-runs the list action with the same bbid, rwid, JGWH, jrbs and page size,
 * so the user returns to the filtered view they came from; every other result names a Freemarker
 * template.
 */
@Results({ 
@Result(name ="reload",location="treportdata19.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
@Result(name = "success", location = "/datacollect/table/Treportdata19Action-list.ftl", type = "freemarker"),
@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata19Action-list.ftl", type = "freemarker"),
@Result(name = "shyj",location = "/datacollect/table/bbcjsjtb-shyj.ftl",type = "freemarker"),
@Result(name = "back",location = "/datacollect/table/zjck/back.ftl",type = "freemarker"),
@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
@Result(name = "input",location="/datacollect/table/Treportdata19Action-input.ftl",type="freemarker"),
@Result(name = "initImp",location="/datacollect/treportdataImpData.ftl",type="freemarker"),
@Result(name = "jsonTeac",location="/jsonTeac.ftl",type="freemarker"),
@Result(name = "impDataSuccess",location="/datacollect/imp_data_success.ftl",type="freemarker")
		 })
public class Treportdata19Action extends
		CrudActionSupport<Treportdata19> {

	private static final long serialVersionUID = -2338762918281594389L;
	
	// Gives the departments a user may check for a report; list uses it only in the bmsh branch to
	// limit rows by department.
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	// Service for this table's rows; almost every action reads or writes through it, while the
	// Treportdata21 and Treportdata22 services are consulted only by the number checks in ifQc.
	@Autowired
	protected Treportdata19Service entityService;
	@Autowired
	protected Treportdata21Service treportdata21Service;
	@Autowired
	protected Treportdata22Service treportdata22Service;
	@Autowired
	private TReportAuditService tReportAuditService;
	@Autowired
	protected TReportService reportService;
	@Autowired
	protected UserService userService;
	@Autowired
	protected TTaskService taskService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	// 检索参数 
	private String addDate;
	// Search inputs: list turns each non-blank one into a column filter (numOrName matches value2
	// or value3, sexual value4, education value7, position value13 and so on), while zjck passes
	// all of them, depName included, positionally to findReportDate2.
	private String depName;
	private String numOrName;
	private String sexual;
	private String education;
	private String position;
	private String famous;
	private String core;
	private String capability;
	private String certificate;
	private String professional;
	// Filled by findHzList for the current report and task: in list only in JGWH or jgck mode, and
	// always in zjck.
	private List<String> hzList;
	// Set only by audit(): "gzz" for xxsh, "bm" for bmsh, otherwise left as bound from the
	// request.
	private String auditFlag;
	// Number that ifQc checks against existing rows in this table and in the Treportdata22 table.
	private String value2;
	
	// 导入数据  
	private File file;
	// Import outputs are copied from the returned ImportDateDto; each list is set to null rather
	// than left empty when the dto has no entries.
	private String backUrl;
	private Integer errCnt;
	private Integer rightCnt;
	private List<String> errList;
	private Integer repCnt;
	private List<String> repList;
	
	// Role selector read by list, delete, auditSave, auditJy, audit and importData; the values
	// compared are admin, sjtb, sjck, bmsh, xxsh and jgck, and the setter stores what
	// PFWSecurityUtils.checkEntry returns.
	private String jrbs;
	
	// Opinion text copied onto every audit record that auditSave creates.
	public String remark;
	// 审核状态
	public String status;
	// 机构维护标识
	protected String JGWH;
	// 审核状态
	private String auditType;
	
	// Matched against the record's taskId in list and passed to the lookups in delete, ifQc,
	// deleteAll, isAudit, import and zjck; it is also carried through the reload redirect.
	public String rwid;
	
	// Matched against the record's reportId in list, and used by the bmsh department lookup,
	// isAudit, import and zjck.
	public String bbid;
	// 操作按钮标识，"1"为保存
	private String btname;
	
	// Name used for audit-record cleanup in delete and for importData; the public setter lets a
	// bound request value replace it.
	private String tableName = "treportdata19" ;
	
	// Audit records for one data id, loaded by seeInfo for the shyj page.
	public List<TAuditRecord> listShrz;
	
	
	// Comma-separated record ids read by back, auditSave and auditJy; each is split on commas with
	// no trimming.
	public String ids ;
	// Users permitted on this table, loaded by back when it renders the back page.
	public List<User> users;
	public String bstarts ;
	// Optional user id; when present, back reassigns each returned record's add user, department
	// and update user to that user.
	public String cjr;
	// Target status for back; when non-empty, back runs as an AJAX update instead of rendering the
	// page.
	public String cztype;
	
	// When 1, inputTree2 clears id before building its JSON.
	private int state;
	
	private String jsonTeac;
	// 判断是校内专任教师或者校外教师
	private String isxnzrjsOrxwzrjs;
	
	// Deletes the records in checks unless their status or related data forbids it. Admin and JGWH
	// callers skip the status check, but every caller still goes through the related-data check.
	// Null or empty checks does nothing and reloads without a prompt.
	public String delete(){
		try {
       if (checks!=null&&checks.size()>0){
			// Evaluated as (jrbs equals admin) or (JGWH equals JGWH), since && binds tighter than
			// ||.
			if(!StringUtils.isEmpty(jrbs) && "admin".equals(jrbs) || (!StringUtils.isEmpty(JGWH) && "JGWH".equals(JGWH))){
				// 机构维护  或admin 删除，不检查状态
			}else{
				// Only the first returned value is compared: 1, 2 and 4 each stop the delete with
				// their own prompt, and any other value, or an empty list, falls through to the
				// related-data check.
				List<String> list = entityService.getTreportdataList(checks);
				if(list!=null&&list.size()>0){
					if("1".equals(String.valueOf(list.get(0)))){
						Struts2Utils.setPromptInfo("正在检测的数据不能删除。");
						return "reload";
					}else if(list!=null&&"2".equals(String.valueOf(list.get(0)))){
						Struts2Utils.setPromptInfo("部门检测通过数据不能删除。");
						return "reload";
					}else if(list!=null&&"4".equals(String.valueOf(list.get(0)))){
						Struts2Utils.setPromptInfo("学校检测通过数据不能删除。");
						return "reload";
					}
				}
			}
			List<String> dataList = entityService.findByIdList(rwid,checks);
			if(dataList==null||dataList.size()<=0){
				// 删除审核记录
				tAuditRecordService.deleteByDataId(tableName, checks);
				entityService.delete(checks);
				Struts2Utils.setPromptInfo("删除成功");
				return "reload";
			}else{
				Struts2Utils.setPromptInfo("不能删除,因(表6.1.2.1 校内专任教师授课情况或6.1.3 校内专任教师其他情况)存在该教师的相关信息。");
				return "reload";
			}
		}
	} catch (Exception e) {
		e.printStackTrace();
		// Each action logs the current user name, IP and exception message in this same form, then
		// sets a prompt for the page it returns to.
		Log.log()
		.error(
				"用户：" +
				PFWSecurityUtils
						.getCurrentUserName()
				+ " (IP:"
				+ PFWSecurityUtils
						.getIpAddr()
				+ ") 查询报错: 在Treportdata19Action类delete方法。异常为:"
				+ e.getMessage());
		Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		return "reload";
	}
    return "reload";
	}
	
	/**
	 * 打回
	 * @return
	 */
	public String back() {
		// With cztype set, back is an AJAX call: each id gets status cztype, is optionally
		// reassigned to cjr, and "0" is written with no view. A non-numeric cztype or other
		// failure writes the error text instead. Without cztype it loads the permitted users and
		// shows the back page, even after an error.
		try {
			//打回
			if(!StringUtils.isEmpty(cztype)){
				String[] strs = ids.split(",");
				for (String s : strs) {
					Treportdata19 t = entityService.getById(s);
					// For example, cztype "0" returns each record to status 0, which input does
					// not block, so the owner can edit it again.
					t.setStatus(Integer.parseInt(cztype));
					if(!StringUtils.isEmpty(cjr)){
						// 数据采集状态：打回
						t.setAddUser(userService.getById(cjr));
						// The department comes from the cjr user, so the record moves to that
						// user's department as well as to that user.
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					// 更新打回的数据
					entityService.update(t);
				}
				Struts2Utils.renderText("0");
				return null;
			}else{
				// Ids of users with permission on treportdata19, each resolved to a User for the
				// back page.
				List<String> list = tReportPermissionsService.getList("treportdata19");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log()
			.error(
					"用户：" +
					PFWSecurityUtils
							.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils
							.getIpAddr()
					+ ") 查询报错: 在Treportdata19Action类back方法。异常为:"
					+ e.getMessage());
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	
	public String input(){
		// The status lock applies only to edits (id set) outside JGWH maintenance; new records and
		// maintenance callers always get the input page. It relies on entity already being loaded
		// from id by prepareModel, and save calls this method and treats "reload" as a refusal.
		if((StringUtils.isEmpty(JGWH)||!"JGWH".equals(JGWH))&&!StringUtils.isEmpty(id)){
			// 只针对修改功能 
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
		return "input";
	}
	/**
	 * 6.1.1 专任教师基本情况表 6.2.1 外聘教师基本情况表
	 * @return
	 */
	public String inputTree2(){
		try{
			if(state==1){
				id = "";
			}
			// The source table is chosen by isxnzrjsOrxwzrjs: xnzrjs reads Treportdata19, xnjkry
			// Treportdata22, xwjzjs Treportdata25 and xwjkjs Treportdata27; any other value leaves
			// the JSON empty.
			String tmpjsonTeac = "";
			if(StringUtils.isNotEmpty(isxnzrjsOrxwzrjs)&&isxnzrjsOrxwzrjs.equals("xnzrjs")){
				tmpjsonTeac = entityService.listTojson2("Treportdata19", rwid);
			}else if(StringUtils.isNotEmpty(isxnzrjsOrxwzrjs)&&isxnzrjsOrxwzrjs.equals("xnjkry")){
				tmpjsonTeac = entityService.listTojson2("Treportdata22", rwid);
			}else if(StringUtils.isNotEmpty(isxnzrjsOrxwzrjs)&&isxnzrjsOrxwzrjs.equals("xwjzjs")){
				tmpjsonTeac = entityService.listTojson2("Treportdata25", rwid);
			}else if(StringUtils.isNotEmpty(isxnzrjsOrxwzrjs)&&isxnzrjsOrxwzrjs.equals("xwjkjs")){
				tmpjsonTeac = entityService.listTojson2("Treportdata27", rwid);
			}
			// An empty JSON writes the message text straight to the response instead of filling
			// jsonTeac; the jsonTeac result is returned either way.
			if(StringUtils.isNotEmpty(tmpjsonTeac)){
				this.setJsonTeac(tmpjsonTeac);
			}else{
				Struts2Utils.renderText("6.1.1 或 6.2.1 或6.3.1 或 6.4.1 基本情况表为空!");
			}
			
		} catch (Exception e) {
			Log.log()
					.error(
							"用户：" +
							PFWSecurityUtils
									.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils
									.getIpAddr()
							+ ") 查询报错: 在TTeacherAction类inputTree方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
		}
		return "jsonTeac";
	}
	/**
	 * 初始化实体
	 * @return
	 */
	public String initData(){
		// Loads or creates entity exactly as prepareModel does; the empty string is the result
		// name returned.
		this.prepareModel();
		return "";
	}
	/**
	 * 校验教师编号是否已被使用，以及课时量是否超出
	 */
	public void ifQc(){
		// Writes a code, or nothing when all checks pass. NO1 means an edit changes the stored
		// number. NO4 means a linked Treportdata21 row exceeds value12. NO means the number is
		// already used in this table, and NO3 means it appears in Treportdata22. The first two
		// return early, NO wins over NO3, and any exception also writes NO.
		try {
		List list = null;
		// Queried before the branch, so both new and edited records are checked against
		// Treportdata22.
		List treportdata22List = treportdata22Service.getList(value2,rwid);
		if(StringUtils.isEmpty(id)){
			// For a new record, any row with this number and rwid counts as a clash; the edit
			// branch uses the overload that also takes id.
			list = entityService.getList(value2, rwid);
		}else{
			// 修改
			list = entityService.getList(value2, rwid, id);
			// 根据id取value2
			List<String> dataList = entityService.findByIdList(rwid,Arrays.asList(id));
			if(dataList!=null&&dataList.size()>0){
				// The first value found for the edited id is compared with value2; a difference,
				// for example stored T01 against submitted T02, answers NO1.
				if(!dataList.get(0).equals(value2)){
					// 教师编号被修改
					Struts2Utils.renderText("NO1");
					return;
				}
			}
			// 判断课时量是否超过周课时
			HttpServletRequest request =ServletActionContext.getRequest(); 
			// value12 comes from the raw request; this check runs only on edits and only when
			// value12 is non-empty.
			String value12 = request.getParameter("value12");
			if(!ToolKit.isEmpty(value12)){
				List<Treportdata21> treportdata21List = treportdata21Service.getList(value2, rwid);
				if(treportdata21List!=null&&treportdata21List.size()>0){
					for (Treportdata21 treportdata21 : treportdata21List) {
						// Each Treportdata21 row for this number is compared: with value12 at 10
						// and a row's value34 at 12, 12 > 10 answers NO4. Non-numeric values throw
						// into the catch, which answers NO.
						if(Integer.parseInt(StringUtil.getStringIfNull(treportdata21.getValue34()))>Integer.parseInt(value12)){
							// 课程的总课时量不能超过6.1.1中的周课时
							Struts2Utils.renderText("NO4");
							return;
						}
					}
				}
			}
		}
		if(list!=null&&list.size()>0){
			Struts2Utils.renderText("NO");
		}
		else if(treportdata22List!=null&&treportdata22List.size()>0){
			Struts2Utils.renderText("NO3");
		}
		} catch (Exception e) {
			Log.log()
			.error(
					"用户：" +
					PFWSecurityUtils
							.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils
							.getIpAddr()
					+ ") 查询报错: 在Treportdata19Action类ifQc方法。异常为:"
					+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
			Struts2Utils.renderText("NO");
		}
	}
	
	public String list(){
		try{
			User user = PFWSecurityUtils.getCurrentUser();
			// Filters come first from the request's own filter parameters, then from the search
			// fields. Names such as EQI_status pair a comparison and value type with a property
			// path, and LIKES_value2_OR_value3 matches either column.
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			if(StringUtils.isNotBlank(numOrName)){
				filters.add(new PropertyFilter("LIKES_value2_OR_value3",numOrName));
			}
			if(StringUtils.isNotBlank(bbid)){
				filters.add(new PropertyFilter("EQS_reportId.id",bbid));
			}
			if(StringUtils.isNotBlank(rwid)){
				filters.add(new PropertyFilter("EQS_taskId.id",rwid));
			}
			if(StringUtils.isNotBlank(sexual)){
				filters.add(new PropertyFilter("EQS_value4",sexual));
			}
			if(StringUtils.isNotBlank(education)){
				filters.add(new PropertyFilter("EQS_value7",education));
			}
			if(StringUtils.isNotBlank(position)){
				filters.add(new PropertyFilter("EQS_value13",position));
			}
			if(StringUtils.isNotBlank(famous)){
				filters.add(new PropertyFilter("EQS_value24",famous));
			}
			if(StringUtils.isNotBlank(core)){
				filters.add(new PropertyFilter("EQS_value22",core));
			}
			if(StringUtils.isNotBlank(capability)){
				filters.add(new PropertyFilter("EQS_value23",capability));
			}
			if(StringUtils.isNotBlank(certificate)){
				filters.add(new PropertyFilter("EQS_value17",certificate));
			}
			if(StringUtils.isNotBlank(professional)){
				filters.add(new PropertyFilter("EQS_value21",professional));
			}
			// Defaults to ascending id only when the request did not set an order.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			if("JGWH".equals(JGWH)||"jgck".equals(jrbs)){
				hzList = entityService.findHzList(reportService.getById(bbid),
						taskService.getById(rwid));
			}
			// JGWH is tested before jrbs, so a maintenance caller gets statuses 0 to 5 whatever
			// jrbs holds; this branch fetches the page here, and the shared call below runs the
			// same query again.
			if("JGWH".equals(JGWH)){
				// 机构维护
				filters.add(new PropertyFilter("INC_status",Arrays.asList(0, 1, 2, 3, 4, 5)));
				page = entityService.findPage(page, filters);
			}else if("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)){
				// 数据填报
				if(user!=null&&StringUtils.isNotBlank(user.getId())){
					 // Data-entry users see only rows they added; an empty jrbs is treated the
					 // same as sjtb.
					 filters.add(new PropertyFilter("EQS_addUser.id",user.getId()));
				}
				if(StringUtils.isNotBlank(auditType)){
					// auditType is parsed as an integer, so a non-numeric value ends in the catch
					// and leaves page as bound.
					filters.add(new PropertyFilter("EQI_status",Integer.parseInt(auditType)));
				}
			}else if("sjck".equals(jrbs)){
				// 数据查看
				if(StringUtils.isNotBlank(auditType)){
					filters.add(new PropertyFilter("EQI_status",Integer.parseInt(auditType)));
				}
			}else if("bmsh".equals(jrbs)){
				// 部门审核
				List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(
						user.getId(), bbid);
				// Department checkers see only rows from departments they are permitted for on
				// this report; with none, the method returns before querying, leaving page
				// unfilled.
				if(deptIds!=null&&deptIds.size()>0){
					filters.add(new PropertyFilter("INC_department.id",deptIds));
				}else{
					return SUCCESS;
				}
				// auditType 2 shows rows already past department checking (2, 3, 4, 5); anything
				// else shows only status 1 rows waiting for it.
				if("2".equals(auditType)){
					filters.add(new PropertyFilter("INC_status",Arrays.asList(2, 3, 4, 5)));
				}else{
					filters.add(new PropertyFilter("INC_status",Arrays.asList(1)));
				}
			}else if("xxsh".equals(jrbs)){
				// 学校审核
				if("4".equals(auditType)){
					// For school checkers, auditType 4 lists statuses 4 and 5; otherwise only
					// status 2 rows passed by departments are listed.
					filters.add(new PropertyFilter("INC_status",Arrays.asList(4, 5)));
				}else{
					filters.add(new PropertyFilter("EQI_status",2));
				}
			}else if("jgck".equals(jrbs)){
				// 机构查看
				filters.add(new PropertyFilter("INC_status",Arrays.asList(0, 1, 2, 3, 4, 5)));
			}else if("admin".equals(jrbs)){
				// admin查看
				filters.add(new PropertyFilter("INC_status",Arrays.asList(0, 1, 2, 3, 4, 5)));
			}
			
			// An unrecognised jrbs adds no role filter, so only the request and search filters
			// apply.
			page = entityService.findPage(page, filters);
		} catch (Exception e) {
			e.printStackTrace();
			Log.log()
			.error(
					"用户：" +
					PFWSecurityUtils
							.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils
							.getIpAddr()
					+ ") 查询报错: 在Treportdata19Action类list方法。异常为:"
					+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
		}
		
		return SUCCESS;
	}

	protected void prepareModel() {
		// An empty id means a new record; otherwise entity is loaded by id, and input and save
		// depend on this having run.
		if (!StringUtils.isEmpty(id))
			entity = entityService.getById(id);
		else
			entity = new Treportdata19();
	}
	
	@Override
	public String save() {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			// 获取当前用户
			User user = PFWSecurityUtils.getCurrentUser();
			// 是否审核 
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			// isAudit decides the submit status: a positive value gives 4, and zero, a negative
			// value or null gives 1; for example "2" leads to status 4. A non-numeric value throws
			// into the catch.
			if(shlxflag!=null&&Integer.parseInt(shlxflag)>0){
				shlxflag="4";
			}else{
				shlxflag="1";
			}
			if(!StringUtils.isEmpty(btname)){
				// btname 1 saves as draft status 0; any other non-empty value submits with the
				// status above; an empty btname keeps whatever status the bound entity has.
				if("1".equals(btname)){
					// 保存
					entity.setStatus(0);
				}else{
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			// The session user may lack its department, so it is reloaded; only new records take
			// that department, while updates keep theirs.
			if(user.getDepartment()==null){
				user = userService.getById(user.getId());
			}
			if(StringUtils.isEmpty(id)){
				entity.setDepartment(user.getDepartment());
			}
			if (!StringUtils.isEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			} else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}
			// Any btname other than 1, including an empty one, reports a submission.
			if("1".equals(btname)){
				Struts2Utils.setPromptInfo("保存成功!");
			}else{
				Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log()
			.error(
					"用户：" +
					PFWSecurityUtils
							.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils
							.getIpAddr()
					+ ") 查询报错: 在Treportdata18Action类save方法。异常为:"
					+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
		}
		// entity is cleared before the redirect whether or not the write succeeded.
		entity = null;
		return "reload";
	}
	/**
	 * 提交
	 * @return
	 */
	public String commit(){
		try {
			// 是否审核 
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			// Same mapping as in save: a positive isAudit result gives status 4, otherwise 1.
			if(shlxflag!=null&&Integer.parseInt(shlxflag)>0){
				shlxflag="4";
			}else{
				shlxflag="1";
			}
			if(checks!=null&&checks.size()>0){
				// Any non-empty result blocks the whole batch; the first value picks the prompt,
				// with 1, 2 or 4 naming the status and any other value reporting incomplete data.
				// Only a null or empty result lets submitData move every selected row to the
				// submit status.
				List<String> dataList = entityService.findDataList(checks);
				if(dataList!=null&&dataList.size()>0){
					if("1".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					}else if(dataList!=null&&"2".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					}else if(dataList!=null&&"4".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					}else{
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
			}else{
				// 修改数据状态
				entityService.submitData(shlxflag,checks);
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log()
			.error(
					"用户：" +
					PFWSecurityUtils
							.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils
							.getIpAddr()
					+ ") 查询报错: 在Treportdata11Action类commit方法。异常为:"
					+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
			return "reload";
		}
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	
	/**
	 * 清空
	 */
	public String deleteAll(){
		String quoteFlag = null;
		try {
			// 获取当前用户
			User user = PFWSecurityUtils.getCurrentUser();
			// 检测是否存在相关信息
			List<String> dataList = entityService.findList(rwid,user.getId());
			if(dataList!=null&&dataList.size()>0){
				// 存在
				Struts2Utils.setPromptInfo("不能删除,因(表6.1.2.1 校内专任教师授课情况或6.1.3 校内专任教师其他情况)存在该教师的相关信息。");
				return "reload";
			}else{
				// 不存在
				// 删除审核记录
				tAuditRecordService.deleteAudits("Treportdata19", rwid,user.getId());
				// Audit records go first, then the rows; the returned count picks the prompt, with
				// 0 meaning nothing matched.
				int i = entityService.deleteAll(rwid,user.getId());
				if(i>0){
					quoteFlag = "全部删除成功!";
				}else{
					quoteFlag = "没有数据可删除!";
				}
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			e.printStackTrace();
			Log.log()
			.error(
					"用户：" +
					PFWSecurityUtils
							.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils
							.getIpAddr()
					+ ") 查询报错: 在Treportdata11Action类deleteAll方法。异常为:"
					+ e.getMessage());
		}
		// Every path that reaches here has set quoteFlag, either from the delete count or from the
		// catch.
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	/**
	 * 查看审核意见
	 * @return
	 */
	public String seeInfo(){
		try {
			// Here id is the data id whose audit history is shown.
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			e.printStackTrace();
			Log.log()
			.error(
					"用户：" +
					PFWSecurityUtils
							.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils
							.getIpAddr()
					+ ") 查询报错: 在Treportdata19Action类seeInfo方法。异常为:"
					+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
		}
		return "shyj";
	}
	
	/**
	 * 审核保存
	 * @return
	 */
	public String auditSave(){
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		
		// ids is split outside the try, so a missing ids parameter throws out of the action
		// instead of writing the error text.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		// Only ids at the stage this role checks are kept: bmsh needs status 1 and xxsh needs 2.
		// For example, ids a,b with a at 1 and b at 2 under bmsh keeps only a. Other ids are
		// dropped without a message, and entity ends as the last loaded record.
		for (String itemId : listid) {
			entity = entityService.getById(itemId);
			if("bmsh".equals(jrbs)&&entity.getStatus()==1){	//部门审核:判断是否为待部门审核
				checks.add(itemId);
			}
			if("xxsh".equals(jrbs)&&entity.getStatus()==2){		//学校审核:判断是否为部门通过
				checks.add(itemId);
			}
		}
		
		try {
			// With nothing eligible, no status or audit record is written, yet "0" is still
			// returned.
			if(checks!=null&&checks.size()>0){
				// 修改数据状态
				entityService.updateAuditStatus("treportdata19", status, checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					// 保存审核记录
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata19");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// chkflag 1 marks a department check and 0 a school check; other jrbs values
					// leave it unset.
					if("bmsh".equals(jrbs)){
						// 部门审核
						tAuditRecord.setChkflag("1");
					}else if("xxsh".equals(jrbs)){
						// 学校审核 
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(remark);
					tAuditRecord.setStatus(status);
					list.add(tAuditRecord);
				}
				// 保存审核意见
				tAuditRecordService.batchSave(list);
			}
			quoteFlag = "0";
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			e.printStackTrace();
			Log.log()
			.error(
					"用户：" +
					PFWSecurityUtils
							.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils
							.getIpAddr()
					+ ") 查询报错: 在Treportdata19Action类auditsave方法。异常为:"
					+ e.getMessage());
		}
		// "0" signals success and anything else is the error text; the text is written before the
		// reload result is returned.
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	
	public void auditJy(){
		try {
			// Applies the same eligibility filter as auditSave without writing anything: "0" when
			// every id is eligible, "1" otherwise. A repeated eligible id counts each time and
			// still matches the size. On an exception nothing is written.
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String itemId : listid) {
				entity = entityService.getById(itemId);
				if("bmsh".equals(jrbs)&&entity.getStatus()==1){	//部门审核:判断是否为待部门审核
					checks.add(itemId);
				}
				if("xxsh".equals(jrbs)&&entity.getStatus()==2){		//学校审核:判断是否为部门通过
					checks.add(itemId);
				}
			}
			if(checks.size()==listid.size()){
				Struts2Utils.renderText("0");
			}else{
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log()
			.error(
					"用户：" +
					PFWSecurityUtils
							.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils
							.getIpAddr()
					+ ") 查询报错: 在Treportdata19Action类auditJy方法。异常为:"
					+ e.getMessage());
		}
	}
	/**
	 * 数据审核
	 * @return
	 * @throws Exception
	 */
	public String audit() throws Exception{
		// Any other jrbs leaves auditFlag as bound.
		if("xxsh".equals(jrbs)){
			auditFlag = "gzz";
		}else if("bmsh".equals(jrbs)){
			auditFlag = "bm";
		}
		return "audit";
	}
	/**
	 * 导入数据
	 */
	public String initImportData(){
		return "initImp";
	}
	
	/**
	 * 导入数据 （非覆盖）
	 * @return
	 */
	public String importData() {
		// 获取当前用户
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);	// 导入的文件
			bo.setRwId(rwid);	// 任务ID
			bo.setAddUserId(user.getId());	// 当前用户ID
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set for maintenance and data-entry callers; for other roles the bo keeps
			// its own default.
			if(!StringUtils.isEmpty(JGWH)){
				bo.setState(0);	// 保存未录入状态
			}else if(!StringUtils.isEmpty(jrbs)&&"sjtb".equals(jrbs)){
				bo.setState(0);	// 保存未录入状态
			}
			// Reloads the user when the session copy has no department, since the department id
			// goes into the bo.
			if(user.getDepartment()==null){
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			}else{
				bo.setBmid(user.getDepartment().getId());
			}
			bo.setBbId(bbid);	// 报表ID
			bo.setTableName(tableName);	// 表名
			 
			// The service does the parsing and validation; only its counts and lists reach the
			// result page.
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();	// 数据验证失败条数
			rightCnt = dto.getRightCnt();	// 成功导入条数
			repCnt = dto.getRepCnt();	// 重复导入条数
			if(dto.getErrList()!=null&&dto.getErrList().size()>0){
				errList = dto.getErrList();	// 数据验证失败信息
			}else{
				errList = null;
			}
			if(dto.getRepList()!=null&&dto.getRepList().size()>0){
				repList = dto.getRepList();	// 重复导入提示信息
			}else{
				repList = null;
			}
			// The back link is built only for maintenance and data-entry callers; other roles
			// leave backUrl unset.
			if(!StringUtils.isEmpty(JGWH)){
				backUrl = "table/treportdata19.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&JGWH="+JGWH;
			}else if(!StringUtils.isEmpty(jrbs)&&"sjtb".equals(jrbs)){
				backUrl = "table/treportdata19.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&jrbs="+jrbs;
			}
			user = null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.log()
			.error(
					"用户：" +
					PFWSecurityUtils
							.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils
							.getIpAddr()
					+ ") 查询报错: 在Treportdata19Action类importData方法。异常为:"
					+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
			// A failure returns to the import form instead of the result page.
			return "initImp";
		}
		return "impDataSuccess";
	}
	
	/**
	 * 专家查看
	 */
	public String zjck(){
		try {
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// The expert view applies no role filter; the search values go positionally to
			// findReportDate2, so their order must match that method's parameters.
			hzList = entityService.findHzList(reportService.getById(bbid),
					taskService.getById(rwid));
			page = entityService.findReportDate2(page, reportService.getById(bbid),
						taskService.getById(rwid), depName, numOrName,
						sexual, education, position, famous, core, capability, certificate, professional);
		} catch (Exception e) {
			e.printStackTrace();
			Log.log()
			.error(
					"用户：" +
					PFWSecurityUtils
							.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils
							.getIpAddr()
					+ ") 查询报错: 在Treportdata19Action类zjck方法。异常为:"
					+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "zjck";
	}
	/**
	 * 校验教师编号是否存在、姓名是否一致及课时量是否超出
	 */
	public void ifExist(){
		try {
			HttpServletRequest request =ServletActionContext.getRequest(); 
			String tName = request.getParameter("tName");
			// Looks up this table's row by the tName parameter within rwid; no row answers NO.
			Treportdata19 tt = entityService.getBytJgbh(tName,rwid);
			if(tt==null){
				Struts2Utils.renderText("NO");
			}
			else{
				// Next, the submitted teacherName must equal value3 (NO1), and a non-empty value34
				// must not exceed the row's value12, so 20 against 16 answers NO2; passing every
				// check writes nothing.
				String teacherName = request.getParameter("teacherName");
				if(!teacherName.equals(tt.getValue3())){
					Struts2Utils.renderText("NO1");
					return;
				}
				String value34 = request.getParameter("value34");
				if(!ToolKit.isEmpty(value34)&&Integer.parseInt(StringUtil.getStringIfNull(value34))>
				Integer.parseInt(StringUtil.getStringIfNull(tt.getValue12()))){
					Struts2Utils.renderText("NO2");
				}
			}
			
		} catch (Exception e) {
			// Any exception, including a missing teacherName or a non-numeric count, also answers
			// NO, the same as an unknown number.
			Struts2Utils.renderText("NO");
			e.printStackTrace();
			Log.log()
					.error(
							"用户：" +
							PFWSecurityUtils
									.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils
									.getIpAddr()
							+ ") 查询报错: 在TTeacherAction类ifExist方法。异常为:"
							+ e.getMessage());
		}
		
	}
	
	public void setTaskService(TTaskService taskService) {
		this.taskService = taskService;
	}
	
	public TTaskService getTaskService() {
		return taskService;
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

	public String getFamous() {
		return famous;
	}

	public void setFamous(String famous) {
		this.famous = famous;
	}

	public String getCore() {
		return core;
	}

	public void setCore(String core) {
		this.core = core;
	}

	public String getCapability() {
		return capability;
	}

	public void setCapability(String capability) {
		this.capability = capability;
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

	public String getAddDate() {
		return addDate;
	}
	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		// Stores only what checkEntry returns, so every role branch sees the filtered value.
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

	public void setStatus(String status) {
		this.status = status;
	}

	public String getJGWH() {
		return JGWH;
	}

	public void setJGWH(String jGWH) {
		// Kept only when isMaintenanceEntry accepts it; otherwise null, which turns off every JGWH
		// branch.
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

	public String getTableName() {
		return tableName;
	}

	// Replaces the name used by delete's audit cleanup and by importData.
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
	// Only the value 1 has an effect, in inputTree2.
	public void setState(int state) {
		this.state = state;
	}

	public String getJsonTeac() {
		return jsonTeac;
	}

	public void setJsonTeac(String jsonTeac) {
		this.jsonTeac = jsonTeac;
	}
	public String getIsxnzrjsOrxwzrjs() {
		return isxnzrjsOrxwzrjs;
	}
	// Selects the source table that inputTree2 reads.
	public void setIsxnzrjsOrxwzrjs(String isxnzrjsOrxwzrjs) {
		this.isxnzrjsOrxwzrjs = isxnzrjsOrxwzrjs;
	}

	public String getBtname() {
		return btname;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}
}
