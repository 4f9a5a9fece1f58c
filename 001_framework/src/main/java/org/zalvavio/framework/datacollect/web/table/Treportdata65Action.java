/*
 * Loads and saves the extra check-logic data for one report task as a Struts2 action built on
 * CrudActionSupport. The task id rwid comes from the request and is passed to Treportdata65Service
 * to fetch logic rows into logicList, which the success template reads through the getters. On
 * save, the service's current data rows decide whether value1 updates existing data or a new
 * Treportdata64 is stored. Each action method catches its own failures, logs the user name and IP,
 * sets a prompt and still returns "success".
 */
package org.zalvavio.framework.datacollect.web.table;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata64;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.table.Treportdata65Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The reload result builds its redirect URL from the current rwid, so rwid must be set before that
 * result is used; success renders the checkLogic-list template.
 */
@Results({ @Result(name = "reload", location = "treportdata65.action?rwid=${rwid}", type = "redirect"), @Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@Result(name = "success", location = "/datacollect/table/checkLogic-list.ftl", type = "freemarker") })
public class Treportdata65Action extends CrudActionSupport<Treportdata64> {

	private static final long serialVersionUID = 5239896295907848115L;

	// 汇总表结果集
	public List<List<String>> hzList;
	// 附加逻辑表结果集
	public List<List<String>> logicList;
	// 报表数据
	public List dataList;
	// 项目年度
	public String acYear;
	// 保存或修改
	public String opt;
	// 锚点
	public String anchor;
	// 提示信息
	public String alertMsg;

	// 权限
	public String permissions;

	// 角色编号
	public String roleId;

	private String backUrl;

	// The service is injected by Spring and supplies the logic rows, the data rows and the update
	// and save operations used below.
	@Autowired
	protected Treportdata65Service entityService;

	@Autowired
	protected UserService userService;

	@Autowired
	private TReportPermissionsService tReportPermissionsService;

	// 保存权限
	public String addPer;

	// 保存数据确认信息
	public String value1;

	// 任务id
	public String rwid;

	public String ids;

	public List<User> users;
	// 报表起始行
	public String bstarts;
	// 录入人
	public String cjr;
	// 操作状态
	public String cztype;

	private String tableName;

	/**
	 * @return the tableName
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * @param tableName
	 *            the tableName to set
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	// In Struts2 a null result means no view is rendered for this request; delete and input below
	// return null the same way.
	public String deleteAll() {
		return null;
	}

	@Override
	public String delete() {
		return null;
	}

	public String input() {
		return null;
	}

	// Fills logicList for task rwid and always returns "success", so the page renders even when
	// the lookup throws.
	public String list() {
		try {

			logicList = entityService.findLogicList(rwid);
		} catch (Exception e) {
			// A failed lookup is logged, and the page is rendered with the error prompt.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在treportdata65Action类list方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}

		// On failure logicList is not replaced, so the template sees whatever it held before, null
		// on a fresh action.
		return "success";
	}

	// Does the same lookup as list and also renders the success template, not the back template.
	public String zjck()
	{
		try{
			logicList = entityService.findLogicList(rwid);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在treportdata65Action类list方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "success";	
	}
	
	// Reloads logicList so the page redisplays after saving, then uses the service's data rows to
	// choose update or insert, stamping the current user and a yyyy-MM-dd date.
	public String save() {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			logicList = entityService.findLogicList(rwid);
			// findDataList takes no task id, so the update-or-insert choice does not depend on
			// rwid.
			dataList = entityService.findDataList();
			// For example, one existing row goes to the update branch, while a null or empty list
			// goes to the insert branch.
			if (dataList != null && dataList.size() > 0) { // 执行修改操作
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entity.setValue1(value1);
				// Only value1 reaches updateData; the update user and date set on entity are not
				// passed in this call.
				entityService.updateData(value1);
			} else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entity.setValue1(value1);
				// Stores the entity filled in just above, with the add user, date and value1.
				entityService.save(entity);
			}
		} catch (Exception e) {
			// Errors are logged with user name and IP, and the view gets "success" with the error
			// prompt.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在treportdata59Action类save方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}

		// Returns "success" on both paths and after a caught exception, so the same page shows the
		// prompt when saving fails.
		return "success";
	}

	@Override
	protected void prepareModel() throws Exception {
		// Creates a fresh Treportdata64 for each prepare call, so save writes audit fields onto a
		// new entity rather than a loaded one.
		entity = new Treportdata64();
	}

	public List<List<String>> getHzList() {
		return hzList;
	}

	public void setHzList(List<List<String>> hzList) {
		this.hzList = hzList;
	}

	public String getAcYear() {
		return acYear;
	}

	public void setAcYear(String acYear) {
		this.acYear = acYear;
	}

	public String getOpt() {
		return opt;
	}

	public void setOpt(String opt) {
		this.opt = opt;
	}

	public String getAnchor() {
		return anchor;
	}

	public void setAnchor(String anchor) {
		this.anchor = anchor;
	}

	/**
	 * @return the permissions
	 */
	public String getPermissions() {
		return permissions;
	}

	/**
	 * @param permissions
	 *            the permissions to set
	 */
	public void setPermissions(String permissions) {
		this.permissions = permissions;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getAlertMsg() {
		return alertMsg;
	}

	public void setAlertMsg(String alertMsg) {
		this.alertMsg = alertMsg;
	}

	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	public String getBackUrl() {
		return backUrl;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}

	/**
	 * @return the addPer
	 */
	public String getAddPer() {
		return addPer;
	}

	/**
	 * @param addPer
	 *            the addPer to set
	 */
	public void setAddPer(String addPer) {
		this.addPer = addPer;
	}

	/**
	 * @return the logicList
	 */
	public List<List<String>> getLogicList() {
		return logicList;
	}

	/**
	 * @param logicList
	 *            the logicList to set
	 */
	public void setLogicList(List<List<String>> logicList) {
		this.logicList = logicList;
	}

	/**
	 * @return the value1
	 */
	public String getValue1() {
		return value1;
	}

	/**
	 * @param value1
	 *            the value1 to set
	 */
	public void setValue1(String value1) {
		this.value1 = value1;
	}

	/**
	 * @return the dataList
	 */
	public List getDataList() {
		return dataList;
	}

	/**
	 * @param dataList
	 *            the dataList to set
	 */
	public void setDataList(List dataList) {
		this.dataList = dataList;
	}

	// Read by the reload result's ${rwid} expression when building the redirect.
	public String getRwid() {
		return rwid;
	}

	public void setRwid(String rwid) {
		this.rwid = rwid;
	}

}
