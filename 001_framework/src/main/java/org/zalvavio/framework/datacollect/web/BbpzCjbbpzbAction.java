/*
 * Manages collection report configuration entries (TBbpzCjbbpzb), which form a parent/child tree
 * under a report (TBbpzBbxx), through Struts2 actions. list and init load reports and entries into
 * the public bbxxList and cjbbpzbList fields for the templates, and input and updInput prepare the
 * edit forms. save, modify and saveTbsm write changes, store a prompt message through Struts2Utils
 * and return "reload", which redirects with bbid. The prepareXxx hooks call prepareModel so entity
 * is loaded from id before updInput, modify and inputTbsm run.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TBbpzBbxx;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.service.TBbcjRwdybService;
import org.zalvavio.framework.datacollect.service.TBbpzBbxxService;
import org.zalvavio.framework.datacollect.service.TBbpzBpsjxbService;
import org.zalvavio.framework.datacollect.service.TBbpzBtpzbService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * @Description: 功能：采集报表配置表
 */
@Results({
		// ${bbid} is read from this action's bbid property at redirect time, so save and modify
		// copy the entry's report id into bbid before returning "reload".
		@Result(name = "reload", location = "bbpz_cjbbpzb.action?bbid=${bbid}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/bbpzcjbbpzb.ftl", type = "freemarker"),
		@Result(name = "tbsm", location = "/datacollect/bbpzcjbbpzb-tbsm.ftl", type = "freemarker"),
		@Result(name = "update", location = "/datacollect/bbpzcjbbpzb-update.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/bbpzcjbbpzb-input.ftl", type = "freemarker") })
public class BbpzCjbbpzbAction extends CrudActionSupport<TBbpzCjbbpzb> {
	private static final long serialVersionUID = -7303278953461414080L;
	@Autowired
	protected TBbpzBbxxService tBbpzBbxxService;
	@Autowired
	protected TBbpzCjbbpzbService tBbpzCjbbpzbService;
	@Autowired
	protected TBbcjRwdybService tBbcjRwdybService;
	@Autowired
	protected TBbpzBpsjxbService tBbpzBpsjxbService;
	@Autowired
	protected TBbpzBtpzbService tBbpzBtpzbService;
	/**
	 * 报表编码
	 */
	public String bbid;
	public List<TBbpzBbxx> bbxxList;
	public List<TBbpzCjbbpzb> cjbbpzbList;
	/**
	 * 是否被使用
	 */
	public String useFlag;
	/**
	 * 报表编码
	 */
	public String repBbid;
	/**
	 * 采集说明
	 */
	public String tbsm;

	public String getUseFlag() {
		return useFlag;
	}

	public String getTbsm() {
		return tbsm;
	}

	public String getBbid() {
		return bbid;
	}

	public void setBbid(String bbid) {
		this.bbid = bbid;
	}

	public void setTbsm(String tbsm) {
		this.tbsm = tbsm;
	}

	public String getRepBbid() {
		return repBbid;
	}

	public void setRepBbid(String repBbid) {
		this.repBbid = repBbid;
	}

	public List<TBbpzBbxx> getBbxxList() {
		return bbxxList;
	}

	public List<TBbpzCjbbpzb> getCjbbpzbList() {
		return cjbbpzbList;
	}

	/**
	 * 删除多个实体对象.
	 */
	public String delete() throws Exception {
		// quoteFlag doubles as the prompt text: it stays empty until a child conflict or an error
		// sets it.
		String quoteFlag = "";
		try {
			// checks comes from the superclass and holds the ids ticked on the page.
			if (checks != null && checks.size() > 0) {
				TBbpzCjbbpzb bbpzCjbbpzb;
				List quoteList = new ArrayList();
				Iterator iter = checks.iterator();
				while (iter.hasNext()) {
					String strId = (String) iter.next();
					bbpzCjbbpzb = tBbpzCjbbpzbService.getById(strId);
					// Deletes only run after the loop, so one selected entry with children aborts
					// the whole request before anything is removed.
					if (bbpzCjbbpzb != null
							&& bbpzCjbbpzb.getChildren() != null
							&& bbpzCjbbpzb.getChildren().size() > 0) {
						quoteFlag = "存在子节点，不能删除，请重新删除";
						Struts2Utils.setPromptInfo(quoteFlag);
						return execute();
					}
					// Entries whose sslx is "1" are collected so that rows keyed by the same id in
					// two related tables can be removed before the entries themselves.
					if (bbpzCjbbpzb != null
							&& "1".equals(bbpzCjbbpzb.getSslx())) {
						quoteList.add(strId);
					}

				}

				for (int i = 0; i < quoteList.size(); i++) {
					String quoteId = (String) quoteList.get(i);
					tBbpzBpsjxbService.deleteHql(quoteId);
					tBbpzBtpzbService.deleteHql(quoteId);
				}

				if (checks != null && checks.size() > 0) {
					tBbpzCjbbpzbService.delete(checks);
				}
			}

			// Any empty or blank message here means no conflict and no error occurred.
			if (StringUtils.isEmpty(quoteFlag) || StringUtils.isBlank(quoteFlag)) {
				quoteFlag = "删除成功";
			}
		} catch (Exception e) {
			// Failures are swallowed into a generic message, and the list view is still rendered
			// through execute().
			quoteFlag = "系统错误，请联系管理人员";
			e.printStackTrace();
		}

		Struts2Utils.setPromptInfo(quoteFlag);
		return execute();
	}

	/**
	 * 方法描述：获取实体数据录入.
	 * 
	 * @throws Exception
	 * @return String 跳转页面，和返回相关数据参数
	 */
	public String input() throws Exception {
		// Only reports whose sfyx equals "1" are offered in the new-entry form.
		bbxxList = tBbpzBbxxService.getBBxx("sfyx", "1", PropertyFilter.MatchType.EQ);// 获取所有有效的报表
		return "input";
	}

	/**
	 * 方法描述：获取实体数据录入.
	 * 
	 * @throws Exception
	 * @return String 跳转页面，和返回相关数据参数
	 */
	public String updInput() throws Exception {
		// useFlag is a string for the template: it becomes "true" when any task definition row has
		// bbid equal to this entry's id.
		useFlag = "false";

		List list = tBbcjRwdybService.getRwdyb("bbid", id, PropertyFilter.MatchType.EQ);

		if (list != null && list.size() > 0) {
			useFlag = "true";
		}

		// Loads the entries of the same report that have sslx "2", sorted numerically by the text
		// field sxh. This needs entity and its report already loaded by prepareUpdInput.
		cjbbpzbList = tBbpzCjbbpzbService.getCjbbpzb("from TBbpzCjbbpzb a"
				+ " where a.TBbpzBbxx.id=? and a.sslx=?"
				+ " order by CAST(a.sxh as SIGNED) asc ", entity
				.getTBbpzBbxx().getId(), "2");

		return "update";
	}

	// Named for the Struts2 prepare convention, so entity is loaded before updInput runs.
	public void prepareUpdInput() throws Exception {
		prepareModel();
	}

	public void prepareModify() throws Exception {
		prepareModel();
	}

	public String modify() throws Exception {
		HttpServletRequest request = ServletActionContext.getRequest();
		User user = PFWSecurityUtils.getCurrentUser();
		String modifyFlag = "";
		TBbpzCjbbpzb bbpzCjbbpzb;
		List listId = new ArrayList();
		try {
			// 修改时，更新子节点是否有效
			String newSfyx = request.getParameter("newSfyx");
			String oldSfyx = request.getParameter("oldSfyx");

			// The new sfyx value is copied to descendants only when both request values are
			// present and differ.
			if (!StringUtils.isEmpty(newSfyx) && !StringUtils.isEmpty(oldSfyx)) {
				if (!newSfyx.equals(oldSfyx)) {
					// The stored copy is reloaded by id, so its children reflect the database
					// rather than the submitted form.
					bbpzCjbbpzb = tBbpzCjbbpzbService.getById(id);
					// For entry A with children B and C, where B has child D, listId becomes B, D,
					// C, or another order depending on the set's iteration.
					listId = getId(listId, bbpzCjbbpzb);

					if (listId != null && listId.size() > 0) {
						for (int i = 0; i < listId.size(); i++) {
							bbpzCjbbpzb = tBbpzCjbbpzbService
									.getById((String) listId.get(i));
							// Each descendant is re-fetched and stamped with the login name and a
							// 14-digit yyyyMMddHHmmss timestamp before it is updated.
							bbpzCjbbpzb.setSfyx(newSfyx);
							bbpzCjbbpzb.setUpdcode(user.getLoginName());
							bbpzCjbbpzb.setUpdtime(PFWSystemTime
									.getSystemDate("yyyyMMddHHmmss"));
							tBbpzCjbbpzbService.update(bbpzCjbbpzb);
						}
					}
				}
			}

			// The edited entry itself is saved after its descendants.
			entity.setUpdcode(user.getLoginName());
			entity.setUpdtime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
			tBbpzCjbbpzbService.update(entity);
			bbid = entity.getTBbpzBbxx().getId();
			modifyFlag = "修改成功！";
		} catch (Exception e) {
			e.printStackTrace();
			modifyFlag = "系统错误，请联系管理人员。";
		}

		Struts2Utils.setPromptInfo(modifyFlag);
		return "reload";
	}

	// Walks depth-first, appending each descendant id to the same list it returns. A null node or
	// an empty child set leaves the list unchanged.
	public List getId(List list, TBbpzCjbbpzb bbpzCjbbpzb) {
		if (bbpzCjbbpzb != null) {
			Set setChilder = bbpzCjbbpzb.getChildren();
			if (setChilder != null && setChilder.size() > 0) {
				Iterator iter = setChilder.iterator();
				while (iter.hasNext()) {
					TBbpzCjbbpzb child = (TBbpzCjbbpzb) iter
							.next();
					list.add(child.getId());
					list = getId(list, child);
				}
			}
		}
		return list;
	}

	// Writes the report's sslx "2" entries as option text, such as
	// [{selectValue:"a",selectText:"x"},{selectValue:"b",selectText:"y"}], straight to the
	// response.
	public String ajaxGetCjbbpzb() throws Exception {
		HttpServletRequest request = ServletActionContext.getRequest();
		String bbid = request.getParameter("bbid");

		List list = new ArrayList();
		list = tBbpzCjbbpzbService.getCjbbpzb("from TBbpzCjbbpzb a"
				+ " where a.TBbpzBbxx.id=? and a.sslx=?"
				+ " order by CAST(a.sxh as SIGNED) asc ", bbid, "2");

		StringBuilder builder = new StringBuilder();
		builder.append("[");
		for (int i = 0; i < list.size(); i++) {
			TBbpzCjbbpzb bbpzCjbbpzb = (TBbpzCjbbpzb) list.get(i);
			builder.append("{selectValue:\"").append(bbpzCjbbpzb.getId())
					.append("\",").append("selectText:\"").append(
							bbpzCjbbpzb.getMc()).append("\"}");
			// A comma is added between items but not after the last one, so an empty result gives
			// [].
			if (list.size() != i + 1) {
				builder.append(",");
			}
		}
		builder.append("]");
		Struts2Utils.renderText(builder.toString());
		// Returning null means no Struts2 result is rendered, because the text has already been
		// written.
		return null;
	}

	public String init() throws Exception {
		// Loads every report with no sfyx filter and no entry list.
		bbxxList = tBbpzBbxxService.getAll();
		return "success";
	}

	/**
	 * 方法描述：获取报表列表及所选报表的顶级采集配置列表.
	 * 
	 * @throws Exception
	 * @return String 跳转页面，和返回相关数据参数
	 */
	public String list() throws Exception {
		bbxxList = tBbpzBbxxService.getAll();
		// Because of the ||, the query runs whenever bbid is not null, including an empty string.
		if (bbid != null || !StringUtils.isEmpty(bbid)) {
			cjbbpzbList = tBbpzCjbbpzbService.getAll();
			// Only top-level entries (parentid null) of the chosen report are listed, ordered
			// numerically by sxh.
			cjbbpzbList = tBbpzCjbbpzbService
					.getCjbbpzb("from TBbpzCjbbpzb a"
							+ " where a.parentid is null and a.TBbpzBbxx.id=?"
							+ " order by CAST(a.sxh as SIGNED) asc", bbid);
		}
		// repBbid echoes the chosen report id back to the page.
		repBbid = bbid;
		return SUCCESS;
	}

	/**
	 * 方法描述：准备实体模型参数.
	 * 
	 * @throws Exception
	 * @return void
	 */
	protected void prepareModel() throws Exception {
		// An empty id yields a fresh entity, which the input form uses for creation.
		if (!StringUtils.isEmpty(id)) {
			entity = tBbpzCjbbpzbService.getById(id);
		} else {
			entity = new TBbpzCjbbpzb();
		}
	}

	/**
	 * 方法描述：保存实例数据.
	 * 
	 * @throws Exception
	 * @return String 跳转页面，和返回相关数据参数
	 */
	public String save() throws Exception {
		String saveFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// 父节点为报表本身时，作为顶级节点保存
			if (entity.getTBbpzBbxx().getId().equals(
					entity.getParentid().getId())) {
				entity.setParentid(null);
			}
			// Only the creation stamps are set, and the update stamps stay empty.
			entity.setCrtcode(user.getLoginName());
			entity.setCrttime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
			tBbpzCjbbpzbService.save(entity);
			bbid = entity.getTBbpzBbxx().getId();
			saveFlag = "新增成功！";
		} catch (Exception e) {
			e.printStackTrace();
			saveFlag = "系统错误，请联系管理人员";
		}

		Struts2Utils.setPromptInfo(saveFlag);
		return "reload";
	}

	/**
	 * 方法描述：采集说明.
	 * 
	 * @throws Exception
	 * @return String 跳转页面，和返回相关数据参数
	 */
	public String inputTbsm() throws Exception {
		// entity has already been loaded by prepareInputTbsm, so the template can show the current
		// text.
		return "tbsm";
	}

	public void prepareInputTbsm() throws Exception {
		prepareModel();
	}

	/**
	 * 方法描述：更新采集说明信息.
	 * 
	 * @throws Exception
	 * @return String 跳转页面，和返回相关数据参数
	 */
	public String saveTbsm() throws Exception {

		String savetbsmFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();

			// Direct SQL changes only tbsm and the update stamps for the row with this id, leaving
			// the other columns as they are.
			tBbpzCjbbpzbService
					.updateSQL("update t_bbpz_cjbbpzb set tbsm=?,updcode=?,updtime=? where id=? ",
							new Object[] { tbsm, user.getLoginName(),
									PFWSystemTime.getSystemDate("yyyyMMddHHmmss"), id });
			savetbsmFlag = "采集说明提交成功";
		} catch (Exception e) {
			e.printStackTrace();
			savetbsmFlag = "系统错误，请联系管理人员";
		}
		Struts2Utils.setPromptInfo(savetbsmFlag);
		return "reload";
	}

}
