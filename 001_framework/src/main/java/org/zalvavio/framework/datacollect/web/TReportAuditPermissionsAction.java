/*
 * Maintains which reports a user may audit within a task's version, storing one
 * TReportAuditPermissions row per user and report. input fills the department, valid-version and
 * task lists for the edit form. ajaxDeptCode and ajaxBbid answer asynchronous requests: the first
 * returns a department's users, the second splits the version's reports into unassigned and
 * assigned ones, both written as JSON. save replaces the user's whole set for that version with
 * the checked reports, and list pages the stored rows. The entity, id, page and checks state comes
 * from CrudActionSupport, with prepareModel loading or creating the entity from id.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TReportAuditPermissions;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.TVersion;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.datacollect.service.TReportAuditPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.TVersionService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p>
 * 类=TReportAuditPermissionsAction
 * </P>
 */
@Results( { @Result(name = "reload", location = "t_report_audit_permissions.action", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/treportauditper.ftl", type = "freemarker"),
		@Result(name = CrudActionSupport.INPUT, location = "/datacollect/treportauditper-input.ftl", type = "freemarker") })
public class TReportAuditPermissionsAction extends
		CrudActionSupport<TReportAuditPermissions> {

	private static final long serialVersionUID = 3890143411992891563L;
	@Autowired
	private TReportAuditPermissionsService treportAuditPermissionsService;
	@Autowired
	private TVersionService tVersionService;
	@Autowired
	private UserService userService;
	@Autowired
	private TReportService tReportService;
	@Autowired
	private UserService tUserService;
	@Autowired
	private TDepartmentService tDepartmentService;
	@Autowired
	private TTaskService taskService;
	private String repoerModelId;// 报表模板id
	// Task id bound from the request; ajaxBbid loads this task to get the version its report
	// queries are scoped to.
	private String taskModelId;// 任务模板id
	// Login name whose assigned reports ajaxBbid separates out; save reads the request parameter
	// directly and does not use this field.
	private String loginName;// 用户loginName
	// Filled by input with versions whose isValid equals "1", for the form's version choice.
	public List<TVersion> tVersionList;
	// Filled by input with every task, for the form's task choice.
	public List<TTask> tasklist;
	// Filled by input with the departments returned by the department service.
	private List<TDepartment> deptList;// 部门
	private List<User> userList;// 用户
	private String bmdm;
	private String addyh;
	// Department whose users ajaxDeptCode returns.
	private String depId;

	public List<TVersion> gettVersionList() {
		return tVersionList;
	}

	public String getRepoerModelId() {
		return repoerModelId;
	}

	public void setRepoerModelId(String repoerModelId) {
		this.repoerModelId = repoerModelId;
	}

	public void settVersionList(List<TVersion> tVersionList) {
		this.tVersionList = tVersionList;
	}

	public String getDepId() {
		return depId;
	}

	public void setDepId(String depId) {
		this.depId = depId;
	}

	public String getAddyh() {
		return addyh;
	}

	public void setAddyh(String addyh) {
		this.addyh = addyh;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public List<TDepartment> getDeptList() {
		return deptList;
	}

	public void setDeptList(List<TDepartment> deptList) {
		this.deptList = deptList;
	}

	public List<User> getUserList() {
		return userList;
	}

	public void setUserList(List<User> userList) {
		this.userList = userList;
	}

	public String getBmdm() {
		return bmdm;
	}

	public void setBmdm(String bmdm) {
		this.bmdm = bmdm;
	}

	public List<TTask> getTasklist() {
		return tasklist;
	}

	public void setTasklist(List<TTask> tasklist) {
		this.tasklist = tasklist;
	}

	public String getTaskModelId() {
		return taskModelId;
	}

	public void setTaskModelId(String taskModelId) {
		this.taskModelId = taskModelId;
	}

	/**
	 * <p>
	 * 方法=delete
	 * </P>
	 * <p>
	 * 方法描述=删除
	 * </P>
	 * 
	 * @return
	 * @throws Exception
	 */
	public String delete() throws Exception {
		// With nothing checked the service is not called, yet the same success prompt is still
		// shown before the redirect.
		if (null != checks && checks.size() > 0) {
			treportAuditPermissionsService.delete(checks);
		}
		Struts2Utils.setPromptInfo("删除成功");
		return "reload";
	}

	/**
	 * <p>
	 * 方法=input
	 * </P>
	 * <p>
	 * 方法描述=查询
	 * </P>
	 * 
	 * @return
	 */
	public String input() {
		try {
			HibernateWebUtils
					.buildPropertyFilters(Struts2Utils.getRequest());
			User user = PFWSecurityUtils.getCurrentUser();
			user = userService.getById(user.getId());

			// These three lists are the only state input prepares for the form; if any lookup
			// throws, the error is logged and the form still opens with whatever was filled before
			// the failure.
			deptList = this.tDepartmentService.getDept();// 获取部门
			tVersionList = tVersionService.getTversion("isValid", "1",
					PropertyFilter.MatchType.EQ);// 版本管理
			tasklist = this.taskService.getAll();// 任务
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TReportAuditPermissionsAction类input方法。异常为:" + e.getMessage());
		}
		return INPUT;
	}

	/**
	 * <p>
	 * 方法=list
	 * </P>
	 * <p>
	 * 方法描述=查询
	 * </P>
	 * 
	 * @return
	 */
	public String list() {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			user = userService.getById(user.getId());
			List<PropertyFilter> filters = HibernateWebUtils
					.buildPropertyFilters(Struts2Utils.getRequest());
			// Rows are sorted by id ascending unless the request already chose a sort column.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// findPage returns the filled page, which replaces the field the list template reads.
			page = treportAuditPermissionsService.findPage(page, filters);

		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TReportAuditPermissionsAction类list方法。异常为:"
							+ e.getMessage());
		}
		return SUCCESS;
	}

	/**
	 * <p>
	 * 方法=prepareModel
	 * </P>
	 * <p>
	 * 方法描述=实体类
	 * </P>
	 */
	protected void prepareModel() {
		try {
			// A null or empty id gives a fresh unsaved entity; otherwise the stored row is loaded
			// for editing.
			if (!StringUtils.isEmpty(this.id)) {
				this.entity = this.treportAuditPermissionsService.getById(id);
			} else {
				this.entity = new TReportAuditPermissions();
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TReportAuditPermissionsAction类prepareModel方法。异常为:"
							+ e.getMessage());
		}
	}

	/**
	 * <p>
	 * 方法=save
	 * </P>
	 * <p>
	 * 方法描述=保存
	 * </P>
	 * 
	 * @return
	 * @throws Exception
	 */
	public String save() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// These local loginName and bmdm values shadow the fields of the same names; "rwid"
			// carries the task id.
			String loginName = Struts2Utils.getParameter("loginName");// 用户
			String bmdm = Struts2Utils.getParameter("bmdm");
			String taskId = Struts2Utils.getParameter("rwid");
			// The task's version sets the scope of the replacement below: only this user's rows
			// for that version are removed.
			TTask t = this.taskService.getById(taskId);
			List<User> list = this.userService.getUserByShoolIdAndLoginName(loginName);
			// An unknown login name redirects with no prompt and leaves existing permissions
			// untouched.
			if (list.size() <= 0) {
				return "reload";
			}
			// All of the user's rows for the version are deleted before the checked ones are
			// inserted, so the checked set becomes the full set. Example: stored reports A and B,
			// checked B and C, gives rows for B and C afterwards.
			List<TReportAuditPermissions> reportAuditList = this.treportAuditPermissionsService
					.getTReportAuditPermissions("from TReportAuditPermissions where versionId.id=? and userId.loginName=? ", t.getVersion().getId(), loginName);
			if (reportAuditList != null && reportAuditList.size() > 0) {
				for (TReportAuditPermissions reportAudit : reportAuditList) {
					if (reportAudit != null) {
						this.treportAuditPermissionsService.deleteById(reportAudit
								.getId());
					}
				}
			}
			// Deletion has already happened, so submitting with nothing checked leaves the user
			// with no permissions in this version.
			if (null != checks && checks.size() > 0) {// 勾选的报表

				for (String bbid : checks) {
					user.setAddUser(user);
					// These objects carry only an id and are attached as references in the new row
					// rather than being loaded first.
					TVersion tVersion = new TVersion();
					tVersion.setId(t.getVersion().getId());

					TDepartment dep = new TDepartment();
					dep.setId(bmdm);

					TReport tReport = new TReport();
					tReport.setId(bbid);

					TTask tTask = new TTask();
					tTask.setId(taskId);

					TReportAuditPermissions tReportAuditPermissions = new TReportAuditPermissions();

					tReportAuditPermissions.setReportId(tReport);
					tReportAuditPermissions.setVersionId(tVersion);
					tReportAuditPermissions.setDeptId(dep);
					// When several users match the login name, the first one returned is used.
					tReportAuditPermissions.setUserId(list.get(0));
					tReportAuditPermissions.setTaskId(tTask);
					tReportAuditPermissions.setAddUser(user);
					// The add date is the system time in yyyy-MM-dd HH:mm:ss format.
					tReportAuditPermissions.setAddDate(PFWSystemTime
							.getSystemDate("yyyy-MM-dd HH:mm:ss"));
					this.treportAuditPermissionsService
							.save(tReportAuditPermissions);

				}

			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TReportAuditPermissionsAction类save方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// A failed save returns from the catch with its own prompt, so this prompt is set only
		// after the try completes.
		Struts2Utils.setPromptInfo("保存成功");
		return "reload";
	}

	/**
	 * <p>
	 * 方法=ajaxBbid
	 * </P>
	 * <p>
	 * 方法描述=报表名称异步加载
	 * </P>
	 * 
	 * @return
	 */
	public String ajaxBbid() {
		User user = PFWSecurityUtils.getCurrentUser();
		try {			
			TTask t = this.taskService.getById(this.taskModelId);
			// Reports of the version that this login name does not yet hold; the version id fills
			// both of the first two parameters and loginName the third. Both queries keep only
			// rows with bs '0', reportType 1 and isEffective 1, sorted by the numeric value of the
			// code's first three characters.
			List<TReport> list = this.tReportService.getReportList(
					"from TReport a where a.bs='0' and a.reportType=1 and a.isEffective=1 and a.versionId.id=? "
							+ "and a.id not in(select b.reportId.id from TReportAuditPermissions b where b.versionId.id=? and b.userId.loginName=? ) order by substring(a.code,1,3)+0",
							t.getVersion().getId(),
					t.getVersion().getId(), this.loginName);
			// The same filter and order, but only reports the login name already holds.
			List<TReport> rightlist = this.tReportService.getReportList(
					"from TReport a where a.bs='0' and a.reportType=1 and a.isEffective=1 and a.versionId.id=? "
							+ "and a.id in(select b.reportId.id from TReportAuditPermissions b where b.versionId.id=? and b.userId.loginName=? )" +
									" order by substring(a.code,1,3)+0", t.getVersion().getId(),
							t.getVersion().getId(), this.loginName);

			if (list != null || list.size() > 0 || rightlist != null
					|| rightlist.size() > 0) {
				// Both lists are merged into list, so the JSON below carries both groups in one
				// array.
				ajaxString(list, rightlist);
			}
			// Only id and reportName are serialized. Example: unassigned R1, R2 and assigned R5
			// render as R1, R2, bz, R5.
			String strJson = Struts2Utils.listToJson(list, new String[] { "id",
					"reportName" });
			Struts2Utils.renderText(strJson);
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TReportAuditPermissionsAction类ajaxBbid方法。异常为:" + e.getMessage());
		}
		// Returning null means Struts runs no result; the response was already written by
		// renderText.
		return null;
	}

	/**
	 * <p>
	 * 方法=ajaxDeptCode
	 * </P>
	 * <p>
	 * 方法描述=人员异步加载
	 * </P>
	 * 
	 * @return
	 */
	public String ajaxDeptCode() {
		List yhList = null;
		try {
			// If the lookup or serialization throws, the error is only logged and no text is
			// rendered.
			yhList = this.tUserService.getYhBydeptId(depId);
			String strJson = Struts2Utils.listToJson(yhList, new String[] {
					"loginName", "name" });
			Struts2Utils.renderText(strJson);
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TReportAuditPermissionsAction类ajaxDeptCode方法。异常为:" + e.getMessage());
		}
		return null;
	}

	/**
	 * <p>
	 * 方法=ajaxString
	 * </P>
	 * <p>
	 * 方法描述=添加拼接字符串
	 * </P>
	 * @param list
	 * @param rightlist
	 */
	public void ajaxString(List list, List rightlist) {
		try {
			// A TReport whose id and name are both "bz" marks where the unassigned reports end and
			// the assigned ones begin. list is changed in place, so it must be a modifiable list.
			TReport tb = new TReport();
			tb.setId("bz");
			tb.setReportName("bz");
			list.add(tb);
			for (int i = 0; i < rightlist.size(); i++) {
				list.add(rightlist.get(i));
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TReportAuditPermissionsAction类ajaxString方法。异常为:" + e.getMessage());
		}
	}
}
