/*
 * Serves the task-splitting screens by loading departments, department users and the reports
 * attached to a task, and sends most of them to the page as hand-built JSON text rather than
 * through a view. The request parameters rwid, bmid and checkUserid choose the task, the
 * department and the reviewers that a call works on. init, input, checkRwdy and ajaxCheckUserId
 * write text straight to the response and return null, so Struts renders no result for them, while
 * list returns the freemarker page. save passes the entity, the checked ids and the reviewer list
 * to the service, which does the actual splitting.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TBbcjRwfjb;
import org.zalvavio.framework.datacollect.service.TBbcjRwbService;
import org.zalvavio.framework.datacollect.service.TBbcjRwdybService;
import org.zalvavio.framework.datacollect.service.TBbcjRwfjbService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.RoleService;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.system.service.DepartmentService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 任务分解表action类
 */
@Results( {
		// reload sends the browser back to this action through a redirect, while SUCCESS renders
		// the freemarker list page.
		@Result(name = "reload", location = "bbcj_rwfjb.action", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/bbcjrwfjb.ftl", type = "freemarker") })
public class BbcjRwfjbAction extends CrudActionSupport<TBbcjRwfjb> {

	private static final long serialVersionUID = 5812929080907149739L;

	@Autowired
	protected TBbcjRwfjbService tBbcjRwfjbService;

	@Autowired
	protected TBbcjRwdybService tBbcjRwdybService;

	@Autowired
	protected TBbpzCjbbpzbService tBbpzCjbbpzbService;

	@Autowired
	protected TBbcjRwbService tBbcjRwbService;

	@Autowired
	protected RoleService roleService;

	@Autowired
	protected DepartmentService departmentService;

	/** 复核人员用户id */
	private String checkUserid;

	public String getCheckUserid() {
		return checkUserid;
	}

	public void setCheckUserid(String checkUserid) {
		this.checkUserid = checkUserid;
	}

	/**
	 * 分解成功标志
	 */
	private String fjcg;

	public String getFjcg() {
		return fjcg;
	}

	public void setFjcg(String fjcg) {
		this.fjcg = fjcg;
	}

	/**
	 * 已分配报表ID LIST
	 */
	public List yfpBbidList;

	/**
	 * 未分配报表ID LIST
	 */
	public List wfpBbidList;

	public List getYfpBbidList() {
		return yfpBbidList;
	}

	// Set by init to the users of department bmid before they are turned into id/loginName JSON.
	public List bmUserList;

	public List getBmUserList() {
		return bmUserList;
	}

	public void setBmUserList(List bmUserList) {
		this.bmUserList = bmUserList;
	}

	// Passed unchanged to the service in save together with the checked ids and the department.
	public List checkUser;

	public List getCheckUser() {
		return checkUser;
	}

	public void setCheckUser(List checkUser) {
		this.checkUser = checkUser;
	}

	public List getWfpBbidList() {
		return wfpBbidList;
	}

	// Task id, bound as the query parameter in init, checkRwdy, ajaxCheckUserId and save.
	public String rwid;

	public String getRwid() {
		return rwid;
	}

	public void setRwid(String rwid) {
		this.rwid = rwid;
	}

	// Department id, which selects the users in init and narrows the reports in ajaxCheckUserId.
	public String bmid;

	public String getBmid() {
		return bmid;
	}

	public void setBmid(String bmid) {
		this.bmid = bmid;
	}

	public String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 删除操作
	 */
	@Override
	public String delete() throws Exception {
		// Nothing is deleted here, and returning null makes Struts render no result.
		return null;
	}

	@Override
	public String input() throws Exception {

		// The "[" opens the array, toJsonDept closes it, and the whole department tree becomes the
		// response body.
		Struts2Utils.renderText(toJsonDept(departmentService.findAll(), "["));
		return null;
	}

	/**
	 * 列表操作
	 */
	@Override
	public String list() throws Exception {
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		// Loads the existing record when an id is posted, otherwise starts an empty one for save
		// to fill.
		if (!StringUtils.isEmpty(id))
			entity = tBbcjRwfjbService.getById(id);
		else
			entity = new TBbcjRwfjb();
	}

	/**
	 * 保存操作
	 */
	@Override
	public String save() throws Exception {
		// 获取当前用户
		User user = PFWSecurityUtils.getCurrentUser();
		// 实体类处理
		tBbcjRwfjbService.save(bmid, user, checks, entity, rwid,
				checkUser);
		list();
		// The page reads this message through getFjcg once the save has returned.
		this.fjcg = "提交成功！";
		return execute();
	}

	/**
	 * 初始化页面
	 * 
	 * @throws Exception
	 */
	public String init() throws Exception {
		StringBuilder valueJson = new StringBuilder();
		// The positional HQL parameter is bound to bmid, so only users of that department come
		// back.
		bmUserList = tBbcjRwfjbService
				.getAllUsers("from User where department.id=?", bmid);
		String checkUserListJson = null;
		if ((bmUserList != null) && (bmUserList.size() > 0)) {
			checkUserListJson = Struts2Utils.listToJson(bmUserList, new String[] {"id", "loginName" });
		}
		// Rows come back as Object[] {report name, task-definition id}, covering only reports with
		// sslx '1' that belong to task rwid, in sxh order.
		wfpBbidList = tBbcjRwfjbService
				.getObject(
						"select c.mc,w.dyid from t_bbpz_cjbbpzb c,(select b.id as dyid,b.bbid as bid from t_bbcj_rwdyb b where b.rwid=?) w where w.bid=c.id and c.sslx='1' order by c.sxh",
						rwid);
		StringBuffer bbidStr = new StringBuffer("[");
		if ((wfpBbidList != null) && (wfpBbidList.size() > 0)) {
			for (int i = 0; i < wfpBbidList.size(); i++) {
				bbidStr.append("{");
				Object[] obj = (Object[]) wfpBbidList.get(i);
				bbidStr.append("\"byid\":\"" + obj[1] + "\",");
				bbidStr.append("\"mc\":\"" + obj[0] + "\"");
				bbidStr.append("},");
			}
			// Drops the comma after the last object before the array is closed.
			bbidStr.delete(bbidStr.length() - 1, bbidStr.length());
			bbidStr.append("]");
			// The user JSON and the report list are joined by "$$", for example
			// [{"id":..}]$$[{"byid":"d1","mc":"Report A"}].
			checkUserListJson = checkUserListJson + "$$" + bbidStr;

		}
		Struts2Utils.renderText(checkUserListJson);
		Struts2Utils.renderText(valueJson.toString());
		return null;
	}

	/**
	 * 返回String
	 *
	 */
	public String ajaxString(List list) {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for (int i = 0; i < list.size(); i++) {
			// Each row is read as {name, id}; the id becomes selectValue and the name becomes
			// selectText.
			Object[] object = (Object[]) list.get(i);
			String mc = (String) object[0];
			String id = (String) object[1];
			sb.append("{selectValue:\"").append(id).append("\",").append(
					"selectText:\"").append(mc).append("\"}");

			// A comma goes only between entries, so two rows give [{..},{..}] and an empty list
			// gives [].
			if (list.size() != i + 1) {
				sb.append(",");
			}
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * 分解数据创建前检查：已经分解过的不再重复分解
	 * 
	 * @throws Exception
	 */
	public String checkRwdy() throws Exception {
		String rs = "false";
		// Looks for task-definition rows whose parent task id equals rwid, and any match means the
		// task was already split, so "true" is rendered.
		List list = tBbcjRwdybService.getRwdyb("TBbcjRwb.id", rwid,
				PropertyFilter.MatchType.EQ);
		if (list != null && list.size() > 0) {
			rs = "true";
		}
		Struts2Utils.renderText(rs);
		return null;
	}

	/**
	 * 部门转JSON树
	 * 
	 * @param depList
	 * @param json
	 */
	public String toJsonDept(List<Department> depList, String json) {
		// Each department adds one object, and a department with children gets open "true" plus a
		// nested children array, built recursively by toChildDeptJson on the same growing string.
		for (Iterator<Department> iter = depList.iterator(); iter.hasNext();) {
			json = json + "{";
			Department res = iter.next();
			if ((res.getChildren() != null) && (res.getChildren().size() > 0)) {
				json += String.format("\"id\": \"%s\", \"name\": \"%s\", \"open\": \"true\"", new Object[] { res.getId(), res.getBmmc() });
				json = toChildDeptJson(res.getChildren(), json + ",children:[");
			} else {
				json += String.format("\"id\": \"%s\", \"name\": \"%s\"", new Object[] { res.getId(), res.getBmmc() });
			}
			json = json + "}" + ",";
		}
		// Removes the trailing comma left by the last object and then closes the array, so "["
		// plus "{A}," becomes "[{A}]".
		json = json.substring(0, json.length() - 1);
		json = json + "]";
		return json;
	}

	/**
	 * 部门转JSON树
	 * 
	 * @param depList
	 * @param json
	 */
	public String toChildDeptJson(Set<Department> depList, String json) {
		// Uses the same layout as toJsonDept but walks a Set, so sibling order follows the set's
		// iteration order; the caller has already appended ",children:[".
		for (Iterator<Department> iter = depList.iterator(); iter.hasNext();) {
			json = json + "{";

			Department res = iter.next();
			if ((res.getChildren() != null) && (res.getChildren().size() > 0)) {
				json += String.format("\"id\": \"%s\", \"name\": \"%s\", \"open\": \"true\"", new Object[] { res.getId(), res.getBmmc() });
				json = toChildDeptJson(res.getChildren(), json + ",children:[");
			} else {
				json += String.format("\"id\": \"%s\", \"name\": \"%s\"", new Object[] { res.getId(), res.getBmmc() });
			}
			json = json + "}" + ",";
		}
		// Closes this children array, after which the caller appends "}," for the parent.
		json = json.substring(0, json.length() - 1);
		json = json + "]";
		return json;
	}

	/**
	 * ajax根据ID查询报表
	 */
	public String ajaxCheckUserId() {

		StringBuffer bbidStr = new StringBuffer("[");
		if (checkUserid != null) {
			// 去掉最后一个$
			checkUserid = checkUserid.substring(0, checkUserid.length() - 1);
			String userid[] = checkUserid.split("\\$", -1);
			// 根据已经分配的复核人，查询出没有复核分配的报表
			wfpBbidList = tBbcjRwfjbService.getChecks(rwid, bmid, userid);
			if ((wfpBbidList != null) && (wfpBbidList.size() > 0)) {
				for (int i = 0; i < wfpBbidList.size(); i++) {
					bbidStr.append("{");
					Object[] obj = (Object[]) wfpBbidList.get(i);

					// Rows use the same {name, id} layout as in init, and the id is sent under the
					// key byid.
					bbidStr.append("\"byid\":\"" + obj[1] + "\",");
					bbidStr.append("\"mc\":\"" + obj[0] + "\"");
					bbidStr.append("},");
				}
				bbidStr.delete(bbidStr.length() - 1, bbidStr.length());
			}
		}
		// With no checkUserid or no rows the response is just "[]".
		bbidStr.append("]");

		Struts2Utils.renderText(bbidStr.toString());
		return null;
	}

}
