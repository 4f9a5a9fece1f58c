/*
 * Struts2 action for Treportdata27 report rows. It lists them with filters chosen by the entry
 * parameters JGWH and jrbs, gates edit, save, commit and delete on each row's status, runs
 * spreadsheet import through the entity service, and records bmsh/xxsh audits as TAuditRecord
 * rows. Struts fills the request-bound fields before each method runs. The inherited id, checks,
 * page and entity fields carry state between the framework and these methods, and input() and
 * save() expect entity to have been loaded by prepareModel first. AJAX checks answer with plain
 * text through Struts2Utils.renderText and return null or void instead of a view.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata27;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata25Service;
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

/**
 * Treportdata27帮助类层Action类
 */
@Results({
        // The reload redirect carries bbid, rwid, JGWH, jrbs and the page size, so after any
        // action the list reopens in the same task, entry mode and paging.
        @Result(name = "reload", location = "treportdata27.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
        @Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/table/Treportdata27Action-list.ftl", type = "freemarker"),
        @Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata27Action-list.ftl", type = "freemarker"),
        @Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
        @Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
        @Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
        @Result(name = CrudActionSupport.INPUT, location = "/datacollect/table/Treportdata27Action-input.ftl", type = "freemarker"),
        @Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
        @Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker") })
public class Treportdata27Action extends CrudActionSupport<Treportdata27> {

	private static final long serialVersionUID = -5755749853308013510L;

	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	@Autowired
	private TReportAuditService tReportAuditService;
	// Main service for this table: lookups, status updates, import, paging and the reference
	// checks used before deleting.
	@Autowired
	protected Treportdata27Service entityService;
	@Autowired
	protected Treportdata25Service treportdata25Service;
	@Autowired
	protected TReportService reportService;
	@Autowired
	protected UserService userService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;

	// Parsed as an Integer status in the sjtb and sjck list branches, but compared as the strings
	// "2" and "4" in the bmsh and xxsh branches.
	private String auditType;
	private String value3;//Value3:姓名
	private String value2;//Value2:教工号
	// Only holds a value that PFWSecurityUtils.isMaintenanceEntry accepts, because its setter
	// stores null otherwise.
	protected String JGWH;
	// 页面入口标识
	private String jrbs;
	// 审核意见
	public String remark;
	// Passed unchanged to updateAuditStatus and copied onto every audit record written by
	// auditSave.
	public String status;
	private File file;
	private String backUrl;// 返回上一步URL
	private Integer errCnt;// 导入错误数
	private Integer rightCnt;// 导入正确数
	private List<String> errList;// 异常list
	private Integer repCnt;// 重复数
	private List<String> repList;// 重复list
	private String auditFlag;
	//选择项(条件查询查询)
	private String depName;//department=学院
	private String numOrName;//Value2:工号Value3:姓名
	private String sexual;//Value4:性别
	private String education;//Value8:学历
	private String position;//Value10:职务
	private String certificate;//Value14:职称
	// Filled by findHzList only for the JGWH and jgck list entries and for zjck; otherwise it
	// stays null.
	private List<String> hzList; // 存放列号
	
	public String rwid;
	public String bbid;
	private String btname;
	private String tableName;
	
	//审核记录列表
	public List<TAuditRecord> listShrz;
	//校验教师教工号
	public String teaNumber;
	// Comma-separated record ids, split by back, auditSave and auditJy.
	public String ids;
	//用来接收送回列表用户名
	public List<User> users;
	//教师是否停用？0：启用，1：停用；2：删除
	public String bstarts;
	//撤回状态和创建人ID
	public String cjr;
	// When non-empty, back() withdraws the rows and parses this value as their new integer status;
	// when empty, back() builds the user list instead.
	public String cztype;
	
	/**
	 * 删除操作
	 */
	public String delete() {
		// Three gates run in order: a reference check on all selected rows, a status check, then
		// deletion of audit records before the rows themselves.
		try{
			//判断数据是否被引用
			if (checks != null && checks.size() > 0) {
				// Any non-empty result blocks the whole batch, and the list's toString is inserted
				// into the prompt.
				List<String> dataList = entityService.findByIdList(checks);
				if(dataList!=null && dataList.size()>0){
					Struts2Utils.setPromptInfo("不能删除教师" + dataList.toString()
							+ "的数据,因被6.4.2.1 校外兼职教师授课情况中存在该教师的相关信息!");
					return "reload";
				}
				// 判断状态
				if ((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) && (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))) {
					List<String> list = entityService.getTreportdataList(checks);
					if(list!=null && list.size()>0){
						// Only the first element decides. For example, a list starting with "2"
						// gives the department-check-passed message and stops the delete; statuses
						// 1, 2 and 4 block, any other value lets deletion continue.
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
				tAuditRecordService.deleteByDataId("treportdata27", checks);
				entityService.delete(checks);
				Struts2Utils.setPromptInfo("删除成功!");
			}
			
		} catch (Exception e) {
			// Failures only set a prompt and fall through to the same reload redirect as success.
			Struts2Utils.setPromptInfo("系统出错，请联系管理员!");
			Log.log().error(
					"用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: " +
					"在Treportdata27Action类delete方法。异常为:"
							+ e.getMessage());
		}
		return "reload";
	}
	/**
	 * 撤回操作
	 */
	public String back() {
		// Two modes chosen by cztype: withdraw the listed ids with a plain-text answer, or load
		// the users the page can send rows back to.
		try {
			//撤回
			if(!StringUtils.isEmpty(cztype)){
				// Each id is loaded and its status set from cztype, so a non-numeric cztype throws
				// NumberFormatException and lands in the catch.
				String[] strs = ids.split(",");
				for (String s : strs) {
					Treportdata27 t = entityService.getById(s);
					t.setStatus(Integer.parseInt(cztype));
					// With cjr set, the creator, department and updater of the row are all
					// reassigned to that user, and the update date is set to today.
					if (!StringUtils.isEmpty(cjr)) {
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				// "0" is the success signal for the caller, and returning null stops Struts from
				// rendering a view after the text.
				Struts2Utils.renderText("0");
				return null;
			}else{//送回列表
				// User ids holding permissions on treportdata27 are turned into User objects for
				// the back.ftl page.
				List<String> list = tReportPermissionsService.getList("treportdata27");
				users= new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error(
					"用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: " + "在Treportdata27Action类back方法。异常为:"
							+ e.getMessage());
			// Only withdraw mode answers an error as text; list mode falls through to the "back"
			// view with whatever users were gathered.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	
	/**
	 * 导入页面
	 * @return
	 */
	public String initImportData() {
		return "initImp";
	}
	
	/**
	 * 导入数据
	 * @return
	 */
	public String importData() {
		// Builds an ImportDataBo from the upload, task, current user and date, hands it to
		// importDate, then exposes the returned counts and lists to the result page.
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);// 导入的文件
			bo.setRwId(rwid);// 任务ID
			bo.setAddUserId(user.getId());// 操作人ID
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));// 操作时间
			// 判断跳转
			if (!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				bo.setState(0);
			}
			// 导入部门ID
			if (user.getDepartment() == null) {
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			} else {
				bo.setBmid(user.getDepartment().getId());
			}
			bo.setTableName("Treportdata27");// 帮助类表名
			bo.setBbId(bbid);
			//执行数据导入
			ImportDateDto dto = entityService.importDate(bo);
			
			// The counts are copied straight from the dto for the impDataSuccess page.
			errCnt = dto.getErrCnt(); // 失败行数
			rightCnt = dto.getRightCnt();// 导入成功总行数
			repCnt = dto.getRepCnt();// 重复行数

			// 异常信息列表
			if (dto.getErrList() != null && dto.getErrList().size() > 0) {
				errList = dto.getErrList();
			} else {
				errList = null;
			}
			// 重复行列表
			if (dto.getRepList() != null && dto.getRepList().size() > 0) {
				repList = dto.getRepList();
			} else {
				repList = null;
			}

			// backUrl is built only for these two entries, and stays null for any other entry.
			if (!StringUtils.isEmpty(JGWH)) {
				backUrl = "table/treportdata27.action?bbid=" + bbid + "&rwid="
						+ rwid + "&tableName=treportdata27&JGWH=" + JGWH;
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				backUrl = "table/treportdata27.action?bbid=" + bbid + "&rwid="
						+ rwid + "&tableName=treportdata27&jrbs=" + jrbs;
			}
		
			user = null;
		} catch (Exception e) {
			Log.log().error(
					"用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: " + "在Treportdata27Action类importData方法。异常为:"
							+ e.getMessage());
			// On any failure the user goes back to the import page with a prompt instead of the
			// result page.
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "initImp";
		}
		return "impDataSuccess";
	}

	// For a non-JGWH entry with an id, statuses 1, 2 and 4 refuse editing with a prompt and
	// "reload", while other statuses open the form. It reads entity, so prepareModel must have
	// run, and save reuses it as its own gate.
	public String input() throws Exception {
		//判断跳转，非JGWH入口时校验状态
		if ((StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) && !StringUtils.isEmpty(id)) {
			//判断状态
			if (entity.getStatus() == 1) {
				Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
				return "reload";
			} else if (entity.getStatus() == 2) {
				Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
				return "reload";
			} else if(entity.getStatus() == 4){
				Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
				return "reload";
			}
		}
		return INPUT;
	}
	
	/**
	 * 验证教工号是否重复
	 * @throws Exception
	 */
	public void checkNumber() throws Exception{
		// "NO" is written only when id is set, the stored number is non-blank and it differs from
		// teaNumber, so stored "T01" against submitted "T02" gives "NO". In every other case
		// nothing is written and the caller gets an empty body.
		try {
			if(!StringUtils.isEmpty(id)){
				//根据id获取原来的教工号
				String jgh = entityService.getTeaNumberById(id,rwid);
				//如果编辑之后的教工号与原来的不一样，则返回NO
				if(StringUtils.isNotBlank(jgh) && !jgh.equals(teaNumber)){
					Struts2Utils.renderText("NO");
				}
			}
		} catch (Exception e) {
			Log.log().error(
					"用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: " + "在Treportdata25Action类checkNumber方法。异常为:"
							+ e.getMessage());
		}
	}

	/**
	 * 准备模型Model参数.
	 */
	public String initData() throws Exception {
		// Loads or creates entity through prepareModel and returns an empty result name.
		prepareModel();
		return "";
	}

	/**
	 * 列出全部.
	 * 
	 * @return 全部列表页面
	 * @throws Exception
	 */
	public String list() throws Exception {
		// Request parameters become PropertyFilters, and the search fields and entry mode then add
		// more. For example, numOrName "li" adds a LIKE filter over value2 or value3.
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// 从request中按规则获取所有符合条件的属性
			List<PropertyFilter> filters = HibernateWebUtils
					.buildPropertyFilters(Struts2Utils.getRequest());
			// 如果属性列表不为空值
			if (rwid != null && StringUtils.isNotBlank(rwid)
					&& StringUtils.isNotEmpty(rwid)) {
				// 在属性列表中加入该属性数据（id需等于rwid的值）
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			}
			//根据工号或姓名条件查询
			if(StringUtils.isNotBlank(numOrName)){
				// One LIKE filter matches the text against both value2 and value3.
				filters.add(new PropertyFilter("LIKES_value2_OR_value3", numOrName));
			}
			//根据性别条件查询
			if(StringUtils.isNotBlank(sexual)){
				filters.add(new PropertyFilter("EQS_value4", sexual));
			}
			//根据学历条件查询
			if(StringUtils.isNotBlank(education)){
				filters.add(new PropertyFilter("EQS_value8", education));
			}
			//根据职务条件查询
			if(StringUtils.isNotBlank(position)){
				filters.add(new PropertyFilter("EQS_value10", position));
			}
			//根据职称条件查询
			if(StringUtils.isNotBlank(certificate)){
				filters.add(new PropertyFilter("EQS_value14", certificate));
			}
			// 设置默认排序方式
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// 部门填报跳转
			if("JGWH".equals(JGWH) || "jgck".equals(jrbs)) {
				hzList = entityService.findHzList(rwid);
			}
			// A JGWH entry sees only status-4 rows. When neither JGWH nor jrbs is set, no query
			// runs and page is returned as it came in.
			if("JGWH".equals(JGWH)){//如果为部门填报跳转
				filters.add(new PropertyFilter("EQI_status", 4));
				page = entityService.findPage(page, filters);
			}else if (StringUtils.isNotEmpty(jrbs)) {
				// Clearing JGWH keeps the view and the reload redirect from carrying it in jrbs
				// modes.
				JGWH = null;
				if(jrbs.equals("sjtb")){
					// 如果用户传入值不为空值
					if (user != null && StringUtils.isNotBlank(user.getId())) {
						// 在报表属性列表中加入该属性数据（addUser的id需等于user的id）
						filters.add(new PropertyFilter("EQS_addUser.id", user
								.getId()));
					}
					// A non-numeric auditType throws here; the catch logs it and SUCCESS is
					// returned with the page unqueried.
					if (StringUtils.isNotBlank(auditType)) {
						filters.add(new PropertyFilter("EQI_status",Integer.parseInt(auditType)));
					}
				}else if(jrbs.equals("sjck")){
					if (StringUtils.isNotBlank(auditType)) {
						filters.add(new PropertyFilter("EQI_status",Integer.parseInt(auditType)));
					}
				}
				else if (jrbs.equals("bmsh")) {
					// bmsh is limited to the departments the user is granted for this bbid, and
					// with no departments the method returns early with an empty page.
					List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),bbid);
					if(deptIds.size()>0){
						filters.add(new PropertyFilter("INC_department.id", deptIds));
					}else{
						return SUCCESS;
					}
					// auditType "2" shows statuses 2 to 5; any other value shows only status 1,
					// the rows waiting for this level.
					if("2".equals(auditType)){
						filters.add(new PropertyFilter("INC_status",Arrays.asList(new Integer[]{2,3,4,5})));
					}else{
						filters.add(new PropertyFilter("INC_status",Arrays.asList(new Integer[]{1})));
					}
				} else if (jrbs.equals("xxsh")) {
					// auditType "4" shows statuses 4 and 5; anything else shows status 2.
					if("4".equals(auditType)){
						filters.add(new PropertyFilter("INC_status",Arrays.asList(new Integer[]{4,5})));
					}else{
						filters.add(new PropertyFilter("EQI_status", 2));
					}
				}else if ("jgck".equals(jrbs)) {
					// jgck and admin see statuses 0 to 5, while unmatched jrbs values get no
					// status filter at all.
					filters.add(new PropertyFilter("INC_status",Arrays.asList(new Integer[]{0,1,2,3,4,5})));
				}else if ("admin".equals(jrbs)) {
					filters.add(new PropertyFilter("INC_status",Arrays.asList(new Integer[] { 0, 1, 2, 3, 4, 5 })));
				}
				page = entityService.findPage(page, filters);
			}
		} catch (Exception e) {
			Log.log().error(
					"用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: " + "在Treportdata27Action类list方法。异常为:"
							+ e.getMessage());
		}
		return SUCCESS;
	}

	/**
	 * 在Input, save, update执行之前, 先根据form表单提交的ID从数据库取出Entity对象.
	 * 
	 * @see #getModel()
	 */
	@Override
	protected void prepareModel() throws Exception {
		// An empty id means a new, blank entity; otherwise the stored row is loaded so that input
		// and save act on it.
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata27();
		}
	}

	/**
	 * 保存增量或修改后的对象. html表单里主要有<input type="hidden" name="id" value="${id}"/>
	 * 保存成功或失败,都会跳转至list页面
	 * 
	 * @return reload
	 */
	public String save() throws Exception {
		// Runs the input() status gate, derives the submit status, stamps user and date, then
		// saves a new row or updates an existing one depending on id.
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// 验证状态
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			// 判断状态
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
			// The department is set only on new rows, so edits keep the original department.
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			// 判断当id不为空值时update操作,当id为空值时save操作
			if (!StringUtils.isEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			} else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}
			if("1".equals(btname)){
				Struts2Utils.setPromptInfo("保存成功!");
			}else{
				Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
			Log.log().error(
					"用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: " + "在Treportdata27Action类save方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	/**
	 * 提交选中的数据.
	 * 
	 * @return reload
	 * @throws Exception
	 */
	public String commit() throws Exception {
		// Uses the same isAudit rule as save to pick status "4" or "1", then submits all selected
		// ids in one batch.
		try {
			// 验证状态
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			// 判断数据是否存在
			if (checks != null && checks.size() > 0) {
				// 判断状态是正在检测和未通过不给提交
				List<String> dataList = entityService.findDataList(checks);
				// Any row returned blocks the batch. Its first value picks the message, and a
				// value other than 1, 2 or 4 is reported as incomplete data.
				if (dataList != null && dataList.size() > 0) {
					if ("1".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					} else if ("2".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					} else if ("4".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					}else{
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}
				// 批量更新状态
				entityService.submitData(shlxflag,checks);
			}
		} catch (Exception e) {
			Log.log().error(
					"用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: " + "在Treportdata25Action类commit方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// This success prompt is also shown when no ids were selected.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}

	public void ifQc() {
		try {
			// "NO" means this table already has rows for value2 in the task (id is passed along);
			// "NO3" means Treportdata25 has such rows. Otherwise nothing is written, and errors
			// also answer "NO".
			List list = entityService.getDataList(value2, rwid, id);
			List treportdata25List = treportdata25Service.getDataList(value2, rwid, "");
			if (list != null && list.size() > 0) {
				Struts2Utils.renderText("NO");
			} else if (treportdata25List != null && treportdata25List.size() > 0) {
				Struts2Utils.renderText("NO3");
			}
		} catch (Exception e) {
			Log.log().error(
					"用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: " + "在Treportdata25Action类ifQc方法。异常为:"
							+ e.getMessage());
			Struts2Utils.renderText("NO");
		}
	}

	/**
	 * 全部删除操作
	 */
	public String deleteAll() throws Exception {
		// Limited to the current user's rows in task rwid: a reference check, then audit records,
		// then the rows, with one prompt set after the try.
		String quoteFlag;
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// 判断数据是否被引用
			List<String> dataList = entityService.findList(rwid,user.getId());
			if(dataList!=null && dataList.size()>0){
				Struts2Utils.setPromptInfo("不能删除教师" + dataList.toString()
						+ "的数据,因被6.3.2.1 校外兼职教师授课情况中存在该教师的相关信息!");
				return "reload";
			}
			// 删除审核记录
			tAuditRecordService.deleteAudits("Treportdata27",rwid,user.getId());
			int i = entityService.deleteAll(rwid,user.getId());
			// The count of deleted rows picks the prompt, so zero reports that there was nothing
			// to delete.
			if (i > 0) {
				quoteFlag = "全部删除成功!";
			} else {
				quoteFlag = "没有数据可删除!";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员!";
			Log.log().error(
					"用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: " + "在Treportdata2Action类deleteAll方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	/**
	 * 查看审核意见
	 */
	public String seeInfo() throws Exception {
		try {
			// Audit history for one id feeds the shyj view; errors leave listShrz as it was and
			// still show the view.
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error(
					"用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: " + "在Treportdata27Action类seeInfo方法。异常为:"
							+ e.getMessage());
		}
		return "shyj";
	}
	/**
	 * 核查审核,退回操作
	 */
	public String auditSave() throws Exception {
		// Audits only the rows whose status matches the entry: status 1 for bmsh, status 2 for
		// xxsh. It then writes one audit record per row and answers with text.
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";//标志位
		List<String> listid = Arrays.asList(ids.split(","));
		// For example, ids "a,b" under bmsh with a at status 1 and b at status 2 give checks [a].
		// Ineligible ids are dropped without notice.
		checks = new ArrayList<String>();
		for (String str : listid) {
			entity = entityService.getById(str);
			if("bmsh".equals(jrbs) && entity.getStatus() == 1){
				checks.add(str);
			}
			if("xxsh".equals(jrbs) && entity.getStatus() == 2){
				checks.add(str);
			}
		}
		try {
			// 判断是否有可审核的数据
			if (checks != null && checks.size() > 0) {
				entityService.updateAuditStatus("treportdata27", status, checks);
				// 添加审核记录（单个和批量操作）
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					// Each record gets a fresh id, today's date and chkflag "1" for bmsh or "0"
					// for xxsh, and all of them are saved in one batchSave call.
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata27");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					if ("bmsh".equals(jrbs)) {
						tAuditRecord.setChkflag("1");
					} else if ("xxsh".equals(jrbs)) {
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(remark);//前台传过来审核意见
					tAuditRecord.setStatus(status);//审核状态
					list.add(tAuditRecord);
				}
				tAuditRecordService.batchSave(list);
			}
			// "0" is also sent when no row was eligible, because the empty case skips the block
			// without error.
			quoteFlag = "0";
		} catch (Exception e) {
			quoteFlag = "系统错误，请联系管理人员！";
			Log.log().error(
					"用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: " + "在Treportdata27Action类auditSave方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}	

	/**
	 * 核查审核,退回校验方法
	 */
	public void auditJy() {
		// Writes "0" only when every listed id is eligible for the entry's audit step and "1"
		// otherwise; 3 ids with 2 eligible give "1". An exception writes nothing.
		try {
			// 验证状态
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
				entity = entityService.getById(str);
				if("bmsh".equals(jrbs) && entity.getStatus() == 1){
					checks.add(str);
				}
				if("xxsh".equals(jrbs) && entity.getStatus() == 2){
					checks.add(str);
				}
			}
			if(checks.size() == listid.size()){
				Struts2Utils.renderText("0");
			}else{
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log().error(
					"用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: " + "在Treportdata27Action类auditJy方法。异常为:"
							+ e.getMessage());
		}
	}
	/**
	 * 审核，退回页面
	 */
	public String audit() throws Exception {
		// auditFlag is "gzz" for xxsh and "bm" for bmsh; any other entry leaves it as it was.
		if("xxsh".equals(jrbs)){
			auditFlag = "gzz";
		}else if("bmsh".equals(jrbs)){
			auditFlag = "bm";
		}
		return "audit";
	}
	/**
	 * 数据查看方法
	 */
	public String zjck() {
		// Unlike list, zjck passes the search fields straight to findReportDate2 rather than as
		// PropertyFilters, and always loads hzList.
		try {
			// 设置默认排序方式
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			hzList = entityService.findHzList(rwid);
			page = entityService.findReportDate2(page, rwid, depName,numOrName,sexual,education,position,certificate);
		} catch (Exception e) {
			Log.log().error(
					"用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: " + "在Treportdata27Action类zjck方法。异常为:"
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

	// jrbs drives the status gates in delete and input and every filter branch in list.
	public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		// Incoming values pass through PFWSecurityUtils.checkEntry before they are stored.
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
		// Values rejected by isMaintenanceEntry become null, which turns off every JGWH branch.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}

	public String getValue3() {
		return value3;
	}

	public void setValue3(String value3) {
		this.value3 = value3;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	// Task id used by list, import, commit, deleteAll and the reload redirect.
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
	public String getAuditFlag() {
		return auditFlag;
	}
	public void setAuditFlag(String auditFlag) {
		this.auditFlag = auditFlag;
	}
	public String getTeaNumber() {
		return teaNumber;
	}
	public void setTeaNumber(String teaNumber) {
		this.teaNumber = teaNumber;
	}	
	
}
