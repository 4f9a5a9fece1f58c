/*
 * Serves one report data table through Struts2: it lists rows filtered by the caller's role, edits
 * and saves them with an optional PDF attachment, submits them, records department and school
 * audits, deletes, imports and reassigns them. An integer status field drives the workflow; the
 * code's own comments give 0 as draft or returned, 1 as pending check, 2 and 3 as department pass
 * and fail, and 4 and 5 as school pass and fail. Request parameters bind into fields, and each
 * action reads them during that request. Most actions end with the "reload" redirect, which reruns
 * list with the same report, task and role parameters. Actions called by scripts write plain text
 * and return null or ignore the view.
 */
package org.zalvavio.framework.datacollect.web.table;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.bean.Uuid;
import org.zalvavio.framework.datacollect.domain.TAuditRecord;
import org.zalvavio.framework.datacollect.domain.table.Treportdataext52_02;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdataext52_02Service;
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
 * .Treportdataext52_02数据表 Action类
 */
@Results({
  // The redirect carries bbid, rwid, JGWH, jrbs and the page size, so after any action the list
  // comes back with the same filters and paging.
  @Result(name = "reload", location = "treportdataext52_02.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
  @Result(name = "success", location = "/datacollect/table/Treportdataext52_02Action-list.ftl", type = "freemarker"),
  @Result(name = "zjck", location = "/datacollect/table/zjck/Treportdataext52_02Action-list.ftl", type = "freemarker"),
  @Result(name = "jgwhsuccess", location = "/datacollect/table/Treportdataext52_02Action-list.ftl", type = "freemarker"),
  @Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
  @Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
  @Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
  @Result(name = "input", location = "/datacollect/table/Treportdataext52_02Action-input.ftl", type = "freemarker"),
  @Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
  @Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker") })
public class Treportdataext52_02Action extends CrudActionSupport<Treportdataext52_02> {

	private static final long serialVersionUID = -5635924752686876005L;

	@Autowired
	private TAuditRecordService tAuditRecordService;

	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;

	// Runs all row queries and updates for this table: find, save, update, delete, status checks,
	// submit, import and counting.
	@Autowired
	protected Treportdataext52_02Service	entityService;

	@Autowired
	private TReportAuditService tReportAuditService;

	@Autowired
	protected TReportService reportService;

	@Autowired
	protected UserService userService;

	@Autowired
	private TReportPermissionsService tReportPermissionsService;

	@Autowired
	protected TTaskService taskService;

	private String addDate;
	// The uploaded file. save() stores it as the row attachment, and importData() hands it to the
	// import service as the data source.
	private File file;

	private String backUrl;
	// 导入得错误数量
	private Integer errCnt;
	// 导入得正确数量
	private Integer rightCnt;
	// 错误数据ID集合
	private List<String> errList;
	// 重复数量
	private Integer repCnt;
	// 重复数据 list
	private List<String> repList;

	// Set only through setJGWH, which keeps the value only when the maintenance check accepts it.
	// It unlocks the unrestricted list, delete, edit and import paths.
	private String JGWH;

	private String auditFlag;

	// Role key that picks the list filter and the audit level. The values the code handles are
	// sjtb, sjck, bmsh, xxsh, jgck and admin.
	private String jrbs;

	private String remark;

	// Audit result sent by the audit form. auditSave() writes it both to the rows and to each new
	// audit record.
	private String status;

	private String auditType;

	// 采集数据query参数
	/** .任务ID */
	private String rwid;
	/** .报表ID */
	private String bbid;
	// 操作类型
	private String btname;
	// 表名
	private String tableName = "treportdataext52_02";
	/** 被选中的ID */
	public String ids;
	/** .用户对象 */
	public List<User> users;
	public String bstarts;
	/** .创建人 */
	public String cjr;
	/** .操作类型 */
	public String cztype;

	/** 审核记录 */
	private List<TAuditRecord> listShrz;

	// Deletes the rows in checks and their audit records. Unless the caller is admin or in
	// maintenance mode, the service first lists locked statuses among them. A non-empty list
	// always blocks the delete, and its first element only chooses the prompt.
	public String delete() {
		try {
			if (checks != null && checks.size() > 0) {
				if ((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) && (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))) {
					List<String> list = entityService.getTreportdataList(checks);
					if (list != null && list.size() > 0) {
						if ("1".equals(String.valueOf(list.get(0)))) {
							Struts2Utils.setPromptInfo("正在检测的数据不能删除。");
							return "reload";
						} else if ("2".equals(String.valueOf(list.get(0)))) {
							Struts2Utils.setPromptInfo("部门检测通过的数据不能删除。");
							return "reload";
						} else if ("4".equals(String.valueOf(list.get(0)))) {
							Struts2Utils.setPromptInfo("学校检测通过的数据不能删除。");
						}
						// Reached for any non-empty locked list, including a first value other
						// than 1, 2 or 4. In that case no prompt is set.
						return "reload";
					}
				}
				// Audit records go first, keyed by this action's table name and the same ids, so
				// no opinions stay behind for deleted rows.
				tAuditRecordService.deleteByDataId(tableName, checks);// 删除数据的审核意见
				entityService.delete(checks);
			}
			// 提示信息
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_02Action类delete方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	// Has two modes. With cztype set, it sets each row in the comma-separated ids to that status,
	// writes "0" for the calling script and returns null. Without it, it loads the candidate users
	// and shows the back view.
	public String back() {
		try {
			if (!StringUtils.isEmpty(cztype)) {
				String[] strs = ids.split(",");
				for (String s : strs) {
					Treportdataext52_02 t = entityService.getById(s);
					// cztype must parse as an integer. A parse failure lands in the catch, which
					// writes the error text instead of "0".
					t.setStatus(Integer.parseInt(cztype));
					// 指定了创建人时，填报人、部门和修改人都改为该用户
					if (!StringUtils.isEmpty(cjr)) {
						// The user is loaded three times for one id. Adder, department and updater
						// all come from that user, and the update date becomes today.
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				Struts2Utils.renderText("0");
				return null;
			} else { // 加载有该报表权限的用户
				// Users come from the permission service by table name. Each returned id is loaded
				// one by one into users for the view to show.
				List<String> list = tReportPermissionsService.getList("treportdataext52_02");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在treportdataext5202Action类back方法。异常为:" + e.getMessage());
			// Only the script-called mode writes the error text. The page mode still falls through
			// to the back view with whatever users list was built before the failure.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}

	// Works as a guard for both the edit form and save(). It reads entity, which prepareModel
	// fills from id. Rows with status 1, 2 or 4 are refused with a prompt and a reload, unless
	// maintenance mode is on or the id is empty.
	public String input() {
		if ((StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) && !StringUtils.isEmpty(id)) {
			if (entity.getStatus() == 1) {
				Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
				return "reload";
			} else if (entity.getStatus() == 2) {
				Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
				return "reload";
			} else if (entity.getStatus() == 4) {
				Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
				return "reload";
			}
		}
		return "input";
	}

	// Loads or creates entity by id, the same way prepareModel does, and returns an empty result
	// name.
	public String initData() {
		prepareModel();
		return "";
	}

	// 列表展示页
	public String list() {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// With no sort chosen by the user, rows are ordered by value3 ascending.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("value3");
				page.setOrder("asc");
			}

			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			if (bbid != null && StringUtils.isNotBlank(bbid)) {
				filters.add(new PropertyFilter("EQS_reportId.id", bbid));
			}
			if (rwid != null && StringUtils.isNotBlank(rwid)) {
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			}

			if (addDate != null && StringUtils.isNotBlank(addDate)) {
				filters.add(new PropertyFilter("EQS_addDate", addDate));
			}

			// Maintenance mode returns early with every status 0 to 5 and no owner limit, so none
			// of the jrbs branches below apply.
			if ("JGWH".equals(JGWH)) {
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
				page = entityService.findPage(page, filters);
				return "jgwhsuccess";
			} else if ("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)) {
				if (user != null && StringUtils.isNotBlank(user.getId())) {
					filters.add(new PropertyFilter("EQS_addUser.id", user.getId()));
				}
				if (StringUtils.isNotBlank(auditType)) {
					filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
				}
			} else if ("sjck".equals(jrbs)) { // 数据上报后，查看数据
				if (StringUtils.isNotBlank(auditType)) {
					filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
				}
			} else if ("bmsh".equals(jrbs)) {
				// Department auditors see only the departments they hold rights to for this
				// report. With no such department the method returns before any query, so page
				// keeps its unfilled state.
				List<String> list = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				if (list != null && list.size() > 0) {
					filters.add(new PropertyFilter("INC_department.id", list));
				} else {
					return "success";
				}
				// auditType "2" shows rows already judged at or above department level, statuses 2
				// to 5. Any other value shows only the pending status 1.
				if ("2".equals(auditType)) {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(2, 3, 4, 5))); // 2:部门检测通过 3:部门检测不通过 4:学校检测通过 5:学校检测不通过
				} else {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(1))); // 1:待检测
				}

			} else if ("xxsh".equals(jrbs)) {
				// For school audit, auditType "4" shows statuses 4 and 5. Anything else shows rows
				// waiting at status 2.
				if ("4".equals(auditType)) {
					filters.add(new PropertyFilter("INC_status", Arrays.asList(4, 5))); // 4:学校检测通过 5:学校检测不通过
				} else {
					filters.add(new PropertyFilter("EQI_status", 2)); // 2:部门检测通过
				}
			} else if ("jgck".equals(jrbs)) {
				filters.add(new PropertyFilter("EQI_status", 4)); // 4:学校检测通过
			} else if ("admin".equals(jrbs)) { // jrbs为admin,是管理员
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5))); // 0-退回，1-待检测，2-部门检测通过，3-部门检测不通过,4-学校检测通过,5-学校检测不通过
			}

			// Shared query for every role branch except maintenance. A jrbs value outside the
			// listed roles adds no role filter at all.
			page = entityService.findPage(page, filters);

		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_02Action类list方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "success";
	}

	@Override
	protected void prepareModel() {
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdataext52_02();
		}
	}

	// Copies the stream into the upload folder under the servlet context, 1024 bytes at a time. It
	// returns the absolute file path. The empty string signals failure, and save() tests for that.
	// Both streams are closed in finally, including the input the caller opened.
	private String savePic(InputStream inputStream, String fileName) {
		OutputStream os = null;
		String url = "";
		try {
			String path = Struts2Utils.getSession().getServletContext().getRealPath("/imp/upload");

			// 数据读取
			int len = 0;
			byte[] bs = new byte[1024];

			File tempFile = new File(path);
			// Creates the upload folder, and any missing parents, the first time a file is saved.
			if (!tempFile.exists()) {
				tempFile.mkdirs();
			}
			os = new FileOutputStream(tempFile.getPath() + File.separator + fileName);
			// 开始读取
			while ((len = inputStream.read(bs)) != -1) {
				os.write(bs, 0, len);
			}
			url = tempFile.getPath() + File.separator + fileName;

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 关闭输出流
			try {
				if (os != null) {
					os.close();
				}
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return url;
	}

	// 10M
	private static int maxFileSize = 10 * 1024 * 1024;

	// Saves or updates entity from the form. The order is: the input() lock check, storing the
	// attachment, choosing the status from the button, filling in the department and audit fields,
	// then persisting.
	public String save() {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			FileInputStream input = null;
			String value10 = "";
			String value11 = "";
			if (this.file != null) {
				// 判断上传的文件是否超过10M，如果超过，则不存入数据库
				if (this.file.length() > maxFileSize) {
					Struts2Utils.setPromptInfo("上传的文件超过10M。");
					return "reload";
				} else {
					input = new FileInputStream(this.file);
					Uuid uuid = new Uuid();
					String dzid = uuid.uuid();
					// Each upload gets a new name, "54_" plus a generated id plus ".pdf", so
					// earlier attachments are not overwritten.
					String filename = "54_" + dzid + ".pdf";
					value10 = savePic(input, filename);
					if (StringUtils.isEmpty(value10)) {
						Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
						return "reload";
					}
					// value10 keeps the absolute disk path returned by savePic. value11 keeps the
					// web path of the same file under /imp/upload.
					value11 = "/imp/upload/" + filename;
				}
			} else {
				value10 = "";
				value11 = "";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			String shlxflag = tReportAuditService.isAudit(this.rwid, this.bbid);
			// The audit service's answer decides the submit status. Any positive number gives 4;
			// null, zero or a negative number gives 1. A non-numeric answer throws and ends in the
			// error prompt.
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {// 需要学校审核
				shlxflag = "4";
			} else {// 不需要学校审核
				shlxflag = "1";
			}
			if (!StringUtils.isEmpty(btname)) {
				// btname "1" saves as draft, status 0. Any other non-empty value submits with the
				// status chosen above. An empty btname leaves the status as bound from the form.
				if ("1".equals(btname)) {// 是保存 0,在填的数据
					entity.setStatus(0);
				} else {// 是提交 0,在填的数据 ,1,待检测，2,部门检测通过，3，部门检测不通过,4,学校检测通过,5,学校检测不通过
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			// The session user may lack a department. It is then reloaded from the user service,
			// because new rows take their department from it.
			if (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId())) {
				System.out.println();
				user = userService.getById(user.getId());
			}
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			if (!StringUtils.isEmpty(id)) { // 进行更新操作。
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				// An update replaces the attachment only when a new file was stored. Otherwise the
				// row keeps its earlier path values.
				if (value10 != null && !"".equals(value10)) {
					entity.setValue10(value10);
					entity.setValue11(value11);
				}
				entityService.update(entity);
			} else {
				// 进行保存操作
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				// A new row always gets both path values. They are empty strings when no file was
				// uploaded.
				entity.setValue10(value10);
				entity.setValue11(value11);
				entityService.save(entity);
			}
			// Only btname "1" reports a save. Every other value, empty included, reports a submit.
			if ("1".equals(btname)) {
				Struts2Utils.setPromptInfo("保存成功!");
			} else {
				Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_02Action类save方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	// 提交
	public String commit() {
		try {
			String shlxflag = tReportAuditService.isAudit(this.rwid, this.bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {// 需要学校审核
				shlxflag = "4";
			} else {// 不需要学校审核
				shlxflag = "1";
			}
			if (checks != null && checks.size() > 0) {
				List<String> list = entityService.findDataList(checks);
				if (list != null && list.size() > 0) {
					if ("1".equals(String.valueOf(list.get(0)))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					} else if ("2".equals(String.valueOf(list.get(0)))) {
						Struts2Utils.setPromptInfo("部门检测通过的数据不能提交!");
					} else if ("4".equals(String.valueOf(list.get(0)))) {
						Struts2Utils.setPromptInfo("学校检测通过的数据不能提交!");
					} else {
						// Any first value other than 1, 2 or 4 is reported as incomplete data.
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				} else {
					entityService.submitData(shlxflag, checks);
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_02Action类commit方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// 提示信息
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}

	// 全部删除功能
	public String deleteAll() {
		String quoteFlag;// 返回结果标记
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			tAuditRecordService.deleteAudits("Treportdataext52_02", this.rwid, user.getId());
			int i = entityService.deleteAll(rwid, user.getId());
			if (i > 0) {
				quoteFlag = "全部删除成功!";
			} else {
				quoteFlag = "没有数据可删除!";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_02Action类deleteAll方法。异常为:" + e.getMessage());
		}
		// 提示信息
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	/**
	 * 查看审核意见
	 * 
	 * @return "shyj"
	 */
	public String seeInfo() {
		try {
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_02Action类seeInfo方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "shyj";
	}

	/**
	 * 审核-保存
	 * 
	 * @return
	 */
	public String auditSave() {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";// 返回结果标记
		List<String> listid = Arrays.asList(ids.split(","));
		// checks is rebuilt here, and entity is left holding the last row loaded. Any other jrbs
		// value keeps no ids, so nothing is written but "0" is still sent back.
		checks = new ArrayList<String>();
		for (String str : listid) {// 判断是否是可以审核的数据
			entity = entityService.getById(str);
			if ("bmsh".equals(jrbs)) {// 部门审核-待检测的数据
				if (entity.getStatus() == 1) {// 正在检测的数据
					checks.add(str);
				}
			}
			if ("xxsh".equals(jrbs)) {// 学校审核-部门检测通过的数据
				if (entity.getStatus() == 2) {
					checks.add(str);
				}
			}
		}
		try {
			if (checks != null && checks.size() > 0) {
				// 更新数据审核状态
				entityService.updateAuditStatus("treportdataext52_02", status, checks);
				// 新增数据审核记录
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdataext52_02");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					if ("bmsh".equals(jrbs)) {// 部门审核
						// chkflag records the level: "1" for a department audit and "0" for a
						// school audit. Each record gets a new id, today's date, the remark and
						// the status.
						tAuditRecord.setChkflag("1");
					} else if ("xxsh".equals(jrbs)) {// 学校审核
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
			quoteFlag = "系统出错，请联系管理员。";
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata19Action类auditsave方法。异常为:" + e.getMessage());
		}
		// The script reads "0" as success and any other text as an error message.
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}

	/**
	 * 校验
	 */
	public void auditJy() {
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {// 判断是否是可以审核的数据
				entity = entityService.getById(str);
				if ("bmsh".equals(jrbs)) {// 部门审核-待检测的数据
					if (entity.getStatus() == 1) {// 正在检测的数据
						checks.add(str);
					}
				}
				if ("xxsh".equals(jrbs)) {// 学校审核-部门检测通过的数据
					if (entity.getStatus() == 2) {
						checks.add(str);
					}
				}
			}
			// Repeated ids are counted on both sides, so a duplicate alone does not change the
			// answer.
			if (checks.size() == listid.size()) {
				Struts2Utils.renderText("0");
			} else {
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata52_02Action类auditJy方法。异常为:" + e.getMessage());
		}
	}

	/**
	 * 多选审核
	 * 
	 * @return "audit"
	 */
	public String audit() throws Exception {
		// Sets the audit form mode: "gzz" for school audit and "bm" for department audit. For
		// other roles auditFlag keeps any value bound from the request.
		if ("xxsh".equals(this.jrbs)) {
			auditFlag = "gzz";
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm";
		}
		return "audit";
	}

	// 导入数据页面
	public String initImportData() {
		return "initImp";
	}

	/**
	 * 导入数据
	 * @return
	 */
	public String importData(){
		User user = PFWSecurityUtils.getCurrentUser();
		// 当前用户未带部门信息时重新加载
		if(user!=null && user.getDepartment() == null && StringUtils.isNotBlank(user.getId())){
			user = userService.getById(user.getId());
		}
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set only in maintenance mode or for the sjtb role. In other cases the
			// import object keeps its own default.
			if(!StringUtils.isEmpty(JGWH)){
				bo.setState(0);
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
				bo.setState(0);
			}
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName(tableName);
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			// Empty error and duplicate lists are stored as null, so the view can test for null
			// alone.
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
			// The return link back to the list is built only for maintenance mode or sjtb. Other
			// roles leave backUrl as bound.
			if(!StringUtils.isEmpty(JGWH)){
				backUrl="table/"+tableName+".action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&JGWH="+JGWH;
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
				backUrl="table/"+tableName+".action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&jrbs="+jrbs;
			}
			user = null;
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_02Action类importData方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "initImp";
		}
		return "impDataSuccess";
	}

	// 统计行数
	public String countSum() {
		// Asks the service to count rows for this report and task, then reloads the list.
		try {
			entityService.countSum(bbid, rwid);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_02Action类countSum方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	// 序号排序
	public String orderById() {
		// Asks the service to order the rows of this report and task by id, then reloads the list.
		try {
			entityService.getOrderById(bbid, rwid);
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_02Action类orderById方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	// Checking view: pages the rows for the loaded report and task, and the add date if given,
	// sorted by id ascending by default.
	public String zjck() {
		try {
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = entityService.findReportDate2(page, reportService.getById(bbid), taskService.getById(rwid), addDate);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_02Action类zjck方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "zjck";
	}

	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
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
		// The stored role is whatever checkEntry returns for the raw parameter. Every role
		// comparison in this class uses that result.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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
		// Keeps the parameter only when the maintenance-entry check accepts it. Otherwise it
		// stores null, which turns off every JGWH branch.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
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

	public String getBtname() {
		return btname;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}

	public List<TAuditRecord> getListShrz() {
		return listShrz;
	}

	public void setListShrz(List<TAuditRecord> listShrz) {
		this.listShrz = listShrz;
	}

	/**
	 * 校验是添加、修改或复制
	 * 
	 * @return 字符串 true：添加，不能复制 false：可以复制
	 */
	public String checkAddOrCopy() {
		String quoteFlag = "true"; // 返回结果标记，false：可以复制；true：不能复制
		try {
			List list = entityService.getList(rwid);
			if (list != null && list.size() > 0) {
				quoteFlag = "false";
			}
		} catch (Exception e) {
			e.printStackTrace();
			quoteFlag = "false";
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_02Action类checkAddOrCopy方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils.renderText(quoteFlag);
		return null;
	}
}
