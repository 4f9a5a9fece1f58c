/*
 * Struts2 action that serves the rows of the treportdata33 table through manual entry, file
 * import, submission, department and school audit, and read-only views. Request parameters are
 * bound into fields by the setters, and each action method reads those fields to choose filters,
 * status checks and a result name. jrbs and JGWH pass through PFWSecurityUtils on the way in. Work
 * is passed to Treportdata33Service, and audit history goes through TAuditRecordService. Outcomes
 * reach the user either as a prompt message followed by the RELOAD redirect, or as plain text
 * rendered directly for AJAX callers. Row status decides what is allowed: rows in status 1, 2 or 4
 * refuse edit and delete unless a bypass entry flag is present.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata33;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata33Service;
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
 * The RELOAD redirect carries bbid, rwid, JGWH, jrbs and the page size back into list, so the user
 * returns to the same task, report and entry mode after any change.
 */
@Results({
	@Result(name=CrudActionSupport.RELOAD,location="treportdata33.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}",type="redirect"),
	@Result(name=CrudActionSupport.SUCCESS,location="/datacollect/table/Treportdata33Action-list.ftl",type="freemarker"),
	@Result(name="zjck",location="/datacollect/table/zjck/Treportdata33Action-list.ftl",type="freemarker"),
	@Result(name="shyj",location="/datacollect/table/bbcjsjtb-shyj.ftl",type="freemarker"),
	@Result(name="back",location="/datacollect/table/zjck/back.ftl",type="freemarker"),
	@Result(name="audit",location="/datacollect/bbcjsjsh-audit.ftl",type="freemarker"),
	@Result(name=CrudActionSupport.INPUT,location="/datacollect/table/Treportdata33Action-input.ftl",type="freemarker"),
	@Result(name="initImp",location="/datacollect/treportdataImpData.ftl",type="freemarker"),
	@Result(name="impDataSuccess",location="/datacollect/imp_data_success.ftl",type="freemarker"),
	})
public class Treportdata33Action extends CrudActionSupport<Treportdata33> {
	private static final long serialVersionUID = -1189767541816228862L;
	
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	@Autowired
	protected Treportdata33Service entityService;
	@Autowired
	protected UserService userService;
	@Autowired
	private TReportAuditService tReportAuditService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	// Status filter for list; its meaning depends on jrbs, for example "2" under bmsh selects
	// re-audit of statuses 2 to 5.
	private String auditType;
	private String value4;
	private String value2;
	// Holds a value only when setJGWH accepts it as a maintenance entry, otherwise null; several
	// methods compare it to the literal "JGWH" to skip status locks.
	protected String JGWH;
	// Entry-mode flag compared against sjtb, sjck, bmsh, xxsh, jgck and admin to pick filters and
	// audit behaviour.
	private String jrbs;
	public String remark;
	// Audit status string that auditSave writes both to the rows and to each audit record.
	public String status;
	private String auditFlag;
	private File file;// 上传的文件
	private String backUrl;
	private Integer errCnt;// 异常信息条数
	private Integer rightCnt;// 导入成功条数
	private List<String> errList;// 异常信息列表
	// Number of duplicate rows reported by the import, shown alongside errCnt and rightCnt.
	private Integer repCnt;
	private List<String> repList;
	// Summary list from findHzList, loaded by list only for JGWH or jgck, and always by zjck.
	private List<String> hzList;
	private String majorCode;
	private String majorName;
	public String rwid;

	public String bbid;

	private String btname;// 按钮名称
	private String tableName;
	
	public List<TAuditRecord> listShrz;// 审核日志
	// Comma-separated row ids consumed by back, auditSave and auditJy.
	public String ids;
	public List<User> users;

	public String bstarts;
	// User id that back assigns as owner, department and updater of each row when it is non-empty.
	public String cjr;
	// Target status for back; when it is empty, back instead prepares the user list for the form.
	public String cztype;

	// Deletes the checked rows and their audit records, unless a lock applies; every path ends in
	// RELOAD with a prompt.
	public String delete() {
		try {
			if (checks != null && checks.size() > 0) {
				// The lock check is skipped when jrbs is "admin" or JGWH equals "JGWH", so those
				// entries can delete rows in any status.
				if ((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs))
						&& (StringUtils.isEmpty(JGWH) || !"JGWH"
								.equals(JGWH))) {
					// Only the first status value returned for the checked ids is inspected; 1, 2
					// or 4 aborts the whole delete, and any other value lets it proceed.
					List<String> list = entityService.getTreportdataList(checks);
					if (list != null && list.size() > 0) {
						if ("1".equals(String.valueOf(list.get(0)))) {
							Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
							return RELOAD;
						} else if ("2".equals(String.valueOf(list.get(0)))) {
							Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
							return RELOAD;
						} else if ("4".equals(String.valueOf(list.get(0)))) {
							Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
							return RELOAD;
						}
					}
				}
				// 删除日志表中该记录的审核记录
				tAuditRecordService.deleteByDataId("treportdata33", checks);
				entityService.delete(checks);
			}
			// Also reached when checks is null or empty, so the user sees success even though
			// nothing was deleted.
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata33Action类delete"
					+ "方法。异常为:" + e.getMessage());
		}
		return RELOAD;
	}
	
	// Two modes chosen by cztype: with a value it rewrites the status of every id in ids and
	// answers as text; without one it fills users and renders the back form.
	public String back(){
		try {
			if (!StringUtils.isEmpty(cztype)) {
				String[]strs = ids.split(",");
				for(String s : strs){
					Treportdata33 t = entityService.getById(s);
					// cztype must parse as an integer; a non-numeric value throws
					// NumberFormatException, which the catch turns into an error text response.
					t.setStatus(Integer.parseInt(cztype));
					if(!StringUtils.isEmpty(cjr)){
						// 将该条数据归属到指定的用户及其部门
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				// "0" tells the AJAX caller the update succeeded; returning null stops Struts from
				// rendering a result page.
				Struts2Utils.renderText("0");
				return null;
			} else {
				// Ids of users holding permission on treportdata33 are resolved one by one into
				// User objects for the form's owner choice.
				List<String> list = tReportPermissionsService.getList("treportdata33");
				users =new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata33Action类back"
					+ "方法。异常为:" + e.getMessage());
			// In form mode an error falls through to the "back" page with whatever users were
			// collected before the failure.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	public String initImportData(){
		return "initImp";
	}

	// Packs the upload and its context into an ImportDataBo, runs the service import and exposes
	// the counts and lists for the success page.
	public String importData() {
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);// 设置上传文件
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set only for the maintenance entry or the sjtb entry; any other caller
			// leaves the bo state at its default.
			if (!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);// 由管理界面导入时设置其状态为0
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) { 
				bo.setState(0);// 由填报界面导入时设置其状态为0
			}
			// 判断其用户的部门属性是否为空
			if (user.getDepartment() == null) { // 若为空，再次从数据库中进行捞取
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			} else {
				bo.setBmid(user.getDepartment().getId());
			}
			bo.setTableName("Treportdata33");// 设置所要导入的目标表名
			bo.setBbId(bbid);// 设置报表id
			ImportDateDto dto = entityService.importDate(bo);
			
			errCnt = dto.getErrCnt();// 异常条数
			rightCnt = dto.getRightCnt(); // 正确条数
			repCnt = dto.getRepCnt();
			// Empty lists are stored as null so the success page can test for presence alone.
			if (dto.getErrList() != null && dto.getErrList().size() > 0) {
				errList = dto.getErrList(); // 异常记录
			} else {
				errList = null;
			}
			if (dto.getRepList() != null && dto.getRepList().size() > 0) {
				repList = dto.getRepList(); // 重复记录
			} else {
				repList = null;
			}

			// backUrl is built only for the JGWH and sjtb entries and stays null otherwise.
			if (!StringUtils.isEmpty(JGWH)) {
				backUrl = "table/treportdata33.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=treportdata33&JGWH=" + JGWH;
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				backUrl = "table/treportdata33.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=treportdata33&jrbs=" + jrbs;
			}
			user = null;
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()
					+ " (IP:"+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata33Action类importData"
					+ "方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "initImp";
		}
		return "impDataSuccess";
	}
	
	// Edit gate. It needs entity already loaded for id by prepareModel. New rows and the JGWH
	// entry pass straight to INPUT; status 1, 2 or 4 blocks editing, for example status 2 gives
	// the department-passed prompt and RELOAD.
	public String input() throws Exception {
		if((StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) && !StringUtils.isEmpty(id)){
			if(entity.getStatus()== 1){
				Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
				return RELOAD;
			}else if(entity.getStatus() == 2){
				Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
				return RELOAD;
			}else if(entity.getStatus() == 4){
				Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
				return RELOAD;
			}
		}

		return INPUT;
	}
	
	// Loads or creates the entity and returns an empty result name.
	public String initData() throws Exception {
		prepareModel();
		return "";
	}
	
	// Builds the page query from request filters plus task, major code and name, then narrows by
	// status according to JGWH or jrbs. Errors are logged and still return SUCCESS.
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			if (rwid != null && StringUtils.isNotBlank(rwid)) {
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			}
			if (StringUtils.isNotBlank(majorCode)) {
				filters.add(new PropertyFilter("LIKES_value2", majorCode));
			}
			if (StringUtils.isNotBlank(majorName)) {
				filters.add(new PropertyFilter("LIKES_value3", majorName));
			}

			// Without an order from the request, rows are sorted by value1 ascending.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("value1");
				page.setOrder("asc");
			}
			if ("JGWH".equals(JGWH)||"jgck".equals(jrbs)) {
                hzList = entityService.findHzList(rwid);
            }
			// The maintenance entry sees every row in statuses 0 to 5, whoever added it.
			if ("JGWH".equals(JGWH)) {
				filters.add(new PropertyFilter("INC_status",Arrays.asList(0 ,1 ,2 ,3 ,4, 5)));
                page = entityService.findPage(page, filters);
            } else if(StringUtils.isNotEmpty(jrbs)){
				// JGWH is cleared whenever an entry mode is given, so the rendered page sees at
				// most one of the two flags.
				JGWH=null;
				if (jrbs.equals("sjtb")) {// 当该请求是常规数据填报时
					// 根据所登录用户id来获取所上报该条的数据
					if (user != null && StringUtils.isNotBlank(user.getId())) {
						filters.add(new PropertyFilter("EQS_addUser.id",user.getId()));
					}
					if (StringUtils.isNotBlank(auditType)) {
						filters.add(new PropertyFilter("EQI_status",Integer.parseInt(auditType)));
					}
				}else if(jrbs.equals("sjck")){// 数据查看时，不限制上报人
					if (StringUtils.isNotBlank(auditType)) {
						filters.add(new PropertyFilter("EQI_status",Integer.parseInt(auditType)));
					}
				}else if(jrbs.equals("bmsh")){
				    //部门审核或者部门重新审核
				    //先获取用户对应部门的id
				    List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
					if(deptIds.size() > 0){
						filters.add(new PropertyFilter("INC_department.id",deptIds));
					}else{
						return SUCCESS;
					}
					// auditType "2" widens the view to rows already past department audit (2 to
					// 5); otherwise only rows awaiting check (status 1) are listed.
					if("2".equals(auditType)){//说明是重新审核
						filters.add(new PropertyFilter("INC_status",Arrays.asList(2,3,4,5)));
                    }else{
						filters.add(new PropertyFilter("INC_status",Arrays.asList(1)));
                    }
                }else if(jrbs.equals("xxsh")){//学校审核或者学校重新审核
					// School audit sees status 2 rows by default, or statuses 4 and 5 when
					// auditType is "4".
					if("4".equals(auditType)){//说明是重新审核
						filters.add(new PropertyFilter("INC_status",Arrays.asList(4,5)));
					}else{
						filters.add(new PropertyFilter("EQI_status",2));
                    }
                }else if("jgck".equals(jrbs)) {
					filters.add(new PropertyFilter("INC_status",Arrays.asList(0 ,1 ,2 ,3 ,4, 5)));
	            }else if("admin".equals(jrbs)) {
					filters.add(new PropertyFilter("INC_status",Arrays.asList(0 ,1 ,2 ,3 ,4, 5)));
	            }

				// An unrecognised jrbs value still runs the query, with only the request, task and
				// major filters.
				page = entityService.findPage(page, filters);
			}
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()
					+ " (IP:"+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata33Action类list"
					+ "方法。异常为:" + e.getMessage());
		}
		return SUCCESS;
	}
	
	// An empty id yields a fresh Treportdata33, so save and input can tell new rows from existing
	// ones by id.
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata33();
		}
	}
	
	// Saves or submits one row. btname "1" keeps it as a draft with status 0; any other non-empty
	// btname moves it to 4 when the report has an audit step, or to 1 when it has none.
	public String save() throws Exception {
		// 正在检测的和检测通过的数据不能修改(同input)
		if (RELOAD.equals(input())) {
			return RELOAD;
		}
		User user = PFWSecurityUtils.getCurrentUser();
		// isAudit returns a count as text: "2" maps to status "4", while null or "0" maps to "1".
		// A non-numeric value would throw out of the method.
		String shlxflag = tReportAuditService.isAudit(rwid, bbid);// 判断是否有审核环节
		if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
			shlxflag = "4";
		} else {
			shlxflag = "1";
		}
		if (!StringUtils.isEmpty(btname)) {
			if ("1".equals(btname)) {
				entity.setStatus(0);// 填报状态，保存为未上报;1：待校验； 2：部门检测通过 ；0：未上报 ；3：部门退回修改；4：待学校检测（或者是学校检测通过）；5：学校退回修改
			}else{
				entity.setStatus(Integer.parseInt(shlxflag));// 提交后的状态
			}
		}
		// 判断其用户的部门属性是否为空
		if (user.getDepartment() == null) { // 若为空，再次从数据库中进行捞取
			user = userService.getById(user.getId());
		}
		// Only a new row takes the user's department; an existing row keeps its own.
		if (StringUtils.isEmpty(id)) {
			entity.setDepartment(user.getDepartment());
		}
		// A non-null result from check is the message to show, and the row is not stored.
		String checkResult = entityService.check(entity);
		if (checkResult != null) {
			Struts2Utils.setPromptInfo(checkResult);
			return RELOAD;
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

		if ("1".equals(btname)) {
			Struts2Utils.setPromptInfo("保存成功!");
		} else {
			Struts2Utils.setPromptInfo("提交成功!");
		}

		return RELOAD;
	}
	
	// AJAX duplicate check on value2 and value4 within task rwid. It renders "NO" when the service
	// finds matching rows and writes nothing otherwise, so an empty response means no match.
	// Errors also answer "NO".
	public void ifQc() {
		try {
			List list = entityService.getDataList(value2, value4, rwid, id);
			if (list != null && list.size() > 0) {
				Struts2Utils.renderText("NO");
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata32Action类ifQc"
					+ "方法。异常为:" + e.getMessage());
			Struts2Utils.renderText("NO");
		}
	}
	
	// Submits the checked rows with the same audit-step mapping as save.
	public String commit() throws Exception {
		try {
			//判断是否有审核环节
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			if (checks != null && checks.size() > 0) {
				// Any value returned here blocks the whole batch. The first one picks the message:
				// 1, 2 and 4 name the lock, and anything else reports incomplete data.
				List<String> dataList = entityService.findDataList(checks);
				if(dataList!=null && dataList.size()>0){
					if("1".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					}else if("2".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					}else if("4".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					}else{
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return RELOAD;
				}
				 // Reached only when no checked row blocks submission; shlxflag becomes the new
				 // status.
				 entityService.submitData(shlxflag,checks);
			}
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()
					+ " (IP:"+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata33Action类commit"
					+ "方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return RELOAD;
		}
		Struts2Utils.setPromptInfo("提交成功");
		return RELOAD;
	}
	
	// Removes every row of task rwid added by the current user, together with their audit records.
	// The returned count chooses between the success and nothing-to-delete messages.
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			tAuditRecordService.deleteAudits("Treportdata33", rwid, user.getId());
			int i = entityService.deleteAll(rwid,user.getId());
			if (i > 0) {
				quoteFlag = "全部删除成功!";
			} else {
				quoteFlag = "没有数据可删除!";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员!";
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()
					+ " (IP:"+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata33Action类deleteAll"
					+ "方法。异常为:" + e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return RELOAD;
	}
	
	// Loads the audit log for row id for the shyj page; on error the page opens with listShrz
	// unset.
	public String seeInfo() throws Exception {
		try {
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()
					+ " (IP:"+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata33Action类seeInfo"
					+ "方法。异常为:" + e.getMessage());
		}
		return "shyj";
	}

	// Applies status and remark to the rows in ids that are in the expected state. bmsh accepts
	// status 1 and xxsh accepts status 2; other rows are dropped silently. For example, ids "a,b"
	// with a=1 and b=2 under bmsh gives checks [a].
	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag="";
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		for(String str:listid) {
			entity= entityService.getById(str);
			if("bmsh".equals(jrbs)&&entity.getStatus()==1) {
				checks.add(str);
			}
			if("xxsh".equals(jrbs)&&entity.getStatus()==2) {
				checks.add(str);
			}
		}
			try {
				if (checks != null && checks.size() > 0) {
					// Rows are updated first, then one audit record per accepted id is saved in a
					// single batch.
					entityService.updateAuditStatus("treportdata33", status,checks);
					List<TAuditRecord> list = new ArrayList<TAuditRecord>();
					for (String reportId : checks) {
						TAuditRecord tAuditRecord = new TAuditRecord();
						tAuditRecord.setId(GetId.getId());
						tAuditRecord.setDataId(reportId);
						tAuditRecord.setAuditUser(user);
						tAuditRecord.setTableName("treportdata33");
						tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
						// chkflag records which level audited: "1" for department and "0" for
						// school; other jrbs values leave it unset.
						if("bmsh".equals(jrbs)){
							tAuditRecord.setChkflag("1");// 部门审核
						}else if("xxsh".equals(jrbs)){
							tAuditRecord.setChkflag("0");// 学校审核
						}
						tAuditRecord.setRemark(remark);
						tAuditRecord.setStatus(status);
						list.add(tAuditRecord);
					}
					tAuditRecordService.batchSave(list);
				}
				// "0" is rendered even when no id qualified, since the empty case skips the update
				// without error.
				quoteFlag="0";
			} catch (Exception e) {
				quoteFlag="系统错误，请联系管理人员！";
				Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()
						+ " (IP:"+ PFWSecurityUtils.getIpAddr()
						+ ") 查询报错: 在Treportdata33Action类auditSave"
						+ "方法。异常为:" + e.getMessage());
			}
		Struts2Utils.renderText(quoteFlag);
		return RELOAD;
	}

	// Pre-check for auditSave using the same state filter. It renders "0" only when every id in
	// ids qualifies and "1" otherwise, so three ids with one already audited give "1". Errors
	// render nothing.
	public void auditJy() {
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
				entity = entityService.getById(str);
				if ("bmsh".equals(jrbs)
						&& entity.getStatus() == 1) {
					checks.add(str);
				}
				if ("xxsh".equals(jrbs)
						&& entity.getStatus() == 2) {
					checks.add(str);
				}
			}
			if (checks.size() == listid.size()) {
				Struts2Utils.renderText("0");
			} else {
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()
					+ " (IP:"+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata33Action类auditJy"
					+ "方法。异常为:" + e.getMessage());
		}
	}

	// Asks the service to reorder rows for report bbid and task rwid, then reloads the list.
	public String orderById(){
		try {
			entityService.getOrderById(bbid,rwid);// 对数据进行排序
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()
					+ " (IP:"+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata33Action类auditSave"
					+ "方法。异常为:" + e.getMessage());
		}
		return RELOAD;
	}
	
	// Maps the audit entry to a view flag, "gzz" for school and "bm" for department; any other
	// jrbs leaves auditFlag unchanged.
	public String audit() throws Exception {
		if ("xxsh".equals(jrbs)) {
			auditFlag = "gzz";// 管理者审核
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm";// 部门审核
		}
		return "audit";
	}
	
	// Read-only view for task rwid. It defaults to id order and loads the summary list and a page
	// filtered by major code and name.
	public String zjck(){
		try {
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			hzList = entityService.findHzList(rwid);
			page = entityService.findReportDate2(page,rwid, majorCode, majorName);
		} catch (Exception e) {
			Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata33Action类zjck"
					+ "方法。异常为:" + e.getMessage());
		}
		return "zjck";
	}

	public String getAuditType() {
		return auditType;
	}
	
	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}
	
	public TReportDepartmentPermissionsService gettReportDepartmentPermissionsService() {
		return tReportDepartmentPermissionsService;
	}
	
	public void settReportDepartmentPermissionsService(TReportDepartmentPermissionsService tReportDepartmentPermissionsService) {
		this.tReportDepartmentPermissionsService = tReportDepartmentPermissionsService;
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

	public void setRemark(String remark){
	    this.remark =remark;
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
		// The stored value is whatever checkEntry returns for the raw parameter, so later
		// comparisons see the filtered value.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
	}

	public String getRemark() {
		return remark;
	}
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String  getJGWH() {
		return JGWH;
	}

	public void setJGWH(String jGWH) {
		// Keeps the parameter only when isMaintenanceEntry accepts it and stores null otherwise;
		// every JGWH bypass in this action depends on this gate.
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
}
