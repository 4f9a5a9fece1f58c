/*
 * Struts2 action that maintains TBbcjRwb rows, whose status is "1" when open and "0" when closed:
 * new rows start open, closed rows cannot be edited, and open and close flip the flag. Deleting a
 * TBbcjRwb cascades by hand to its TBbcjRwdyb rows and their TBbcjRwfjb rows. The copy flow uses
 * copy to load the source and the other tasks for the copy page, checkRwbByRwid to report whether
 * the chosen target is still empty, and saveCopy to duplicate the source's TBbcjRwdyb and
 * TBbcjRwfjb rows onto the target. checkStatus and checkRwbByRwid answer with plain "true" or
 * "false" text.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TBbcjRwb;
import org.zalvavio.framework.datacollect.domain.TBbcjRwdyb;
import org.zalvavio.framework.datacollect.domain.TBbcjRwfjb;
import org.zalvavio.framework.datacollect.domain.TBbpzBbxx;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.service.TBbcjJgbService;
import org.zalvavio.framework.datacollect.service.TBbcjRwbService;
import org.zalvavio.framework.datacollect.service.TBbcjRwdybService;
import org.zalvavio.framework.datacollect.service.TBbcjRwfjbService;
import org.zalvavio.framework.datacollect.service.TBbpzBbxxService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 * 报表任务维护ACTION
 * 
 */
@Results({
		@Result(name = "reload", location = "bbcj_rwb.action", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/bbcjrwb.ftl", type = "freemarker"),
		@Result(name = "copy", location = "/datacollect/bbcjrwb-copy.ftl", type = "freemarker"),
		@Result(name = CrudActionSupport.INPUT, location = "/datacollect/bbcjrwb-input.ftl", type = "freemarker") })
public class BbcjRwbAction extends CrudActionSupport<TBbcjRwb> {

	private static final long serialVersionUID = -2380541549818073119L;

	@Autowired
	protected TBbcjRwbService tBbcjRwbService;

	@Autowired
	protected TBbpzBbxxService tBbpzBbxxService;

	@Autowired
	protected TBbcjRwdybService tBbcjRwdybService;

	@Autowired
	protected TBbcjRwfjbService tBbcjRwfjbService;

	@Autowired
	protected TBbcjJgbService tBbcjJgbService;

	@Autowired
	protected TBbpzCjbbpzbService tbbpzCjbbpzbService;

	// Set by input: "true" when the edited task has no TBbcjRwdyb rows yet, "false" once it has
	// some, and left null for a new task.
	public String updateFlag;

	// Id of the task saveCopy reads from; mbrwid is the task that receives the copied rows.
	public String yrwid;
	public String mbrwid;

	public TBbcjRwb bbcjRwb;

	public List<TBbcjRwb> rwList;

	public List<TBbpzBbxx> bbxxList;

	public TBbcjRwb getBbcjRwb() {
		return bbcjRwb;
	}

	public List<TBbpzBbxx> getBbxxList() {
		return bbxxList;
	}

	public List<TBbcjRwb> getRwList() {
		return rwList;
	}

	public String getYrwid() {
		return yrwid;
	}

	public void setYrwid(String yrwid) {
		this.yrwid = yrwid;
	}

	public String getMbrwid() {
		return mbrwid;
	}

	public void setMbrwid(String mbrwid) {
		this.mbrwid = mbrwid;
	}

	public String getUpdateFlag() {
		return updateFlag;
	}

	@Override
	public String delete() throws Exception {
		String quoteFlag = "";
		// Any exception turns into a generic error prompt and the request still redirects, so
		// failures reach the user only as that message.
		try {

			if (checks != null && checks.size() > 0) {

				List rwbList = tBbcjRwbService.findByIds(checks);
				if (rwbList != null && rwbList.size() > 0) {
					for (Iterator iter = rwbList.iterator(); iter.hasNext();) {
						TBbcjRwb tBbcjRwb = (TBbcjRwb) iter.next();
						String strId = tBbcjRwb.getId();
						if (tBbcjRwb != null) {

							// Children are removed before parents: each TBbcjRwdyb's TBbcjRwfjb
							// rows, then the task's TBbcjRwdyb rows, and only after the loop the
							// TBbcjRwb rows themselves, so no remaining row points at a deleted
							// one.
							List listRwdyb = tBbcjRwdybService
									.getRwdyb("TBbcjRwb.id", strId,
											PropertyFilter.MatchType.EQ);

							if (listRwdyb != null && listRwdyb.size() > 0) {

								for (int i = 0; i < listRwdyb.size(); i++) {
									TBbcjRwdyb tBbcjRwdyb = (TBbcjRwdyb) listRwdyb
											.get(i);
									if (tBbcjRwdyb != null) {
										// 删除任务附件表中的数据
										tBbcjRwfjbService.deleteHql(tBbcjRwdyb
												.getId());
									}
								}
							}
							// 删除任务定义表中的数据
							tBbcjRwdybService.deleteHql(strId);
						}
					}
				}
			}

			tBbcjRwbService.delete(checks);
			quoteFlag = "删除成功！";
		} catch (Exception e) {
			quoteFlag = "系统错误，请联系管理人员。";
			e.printStackTrace();
		}

		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
		
	}

	/**
	 * 任务新增/编辑
	 */
	@Override
	public String input() throws Exception {

		// Only TBbpzBbxx rows with sfyx "1" are offered in the form.
		bbxxList = tBbpzBbxxService.getBBxx("sfyx", "1", PropertyFilter.MatchType.EQ);

		// 编辑
		if (!StringUtils.isEmpty(id)) {
			TBbcjRwb rwb = tBbcjRwbService.getById(id);
			// A closed task (status "0") redirects with a prompt instead of opening the form.
			if (rwb != null && "0".equals(rwb.getStatus())) {
				String message = "任务已关闭，不能修改";
				Struts2Utils.setPromptInfo(message);
				return "reload";
			}
			updateFlag = "true";
			// 任务已使用，字段不能修改
			List listRwdyb = tBbcjRwdybService.getRwdyb("TBbcjRwb.id", id,
					PropertyFilter.MatchType.EQ);
			if (listRwdyb != null && listRwdyb.size() > 0) {
				updateFlag = "false";
			}
		}
		return INPUT;
	}

	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = tBbcjRwbService.findPage(page, filters);
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = tBbcjRwbService.getById(id);
		} else {
			entity = new TBbcjRwb();
		}
	}

	@Override
	public String save() throws Exception {
		PFWSecurityUtils.getCurrentUser();
		// An empty id means a new task, which always starts open with status "1"; an edit leaves
		// status as it is on entity.
		if (StringUtils.isEmpty(id)) {
			entity.setStatus("1");
			tBbcjRwbService.save(entity);
			Struts2Utils.setPromptInfo("新增成功！");
		} else {
			tBbcjRwbService.update(entity);
			Struts2Utils.setPromptInfo("修改成功！");
		}
		return "reload";
	}

	/**
	 * 验证任务状态
	 */
	public String checkStatus() throws Exception {
		boolean isexists = true;
		// The answer is "false" only for a found task with status "0"; any task that is not found
		// or not closed yields "true". Returning null makes Struts2 skip result rendering, so the
		// text is the whole response.
		TBbcjRwb rwb = tBbcjRwbService.getById(id);
		if (rwb != null && "0".equals(rwb.getStatus())) {
			isexists = false;
		}
		if (isexists) {
			Struts2Utils.renderText("true");
		} else {
			Struts2Utils.renderText("false");
		}
		return null;
	}

	public String open() throws Exception {
		entity = tBbcjRwbService.getById(id);
		entity.setStatus("1");
		tBbcjRwbService.update(entity);
		return "reload";
	}

	public String close() throws Exception {
		entity = tBbcjRwbService.getById(id);
		entity.setStatus("0");
		tBbcjRwbService.update(entity);
		return "reload";
	}

	public String copy() throws Exception {
		// 前台 id是要复制的任务的id
		bbcjRwb = tBbcjRwbService.getById(id);
		// Every task except the source is listed as a possible copy target.
		rwList = tBbcjRwbService.gettBbcjRwb("from TBbcjRwb a where a.id!=? ",
				id);
		return "copy";
	}

	public String checkRwbByRwid() throws Exception {
		boolean isexists = true;
		// Renders "false" when the target already has TBbcjRwdyb rows, and "true" when it has none
		// or mbrwid is empty.
		if (!StringUtils.isEmpty(mbrwid)) {
			List list = tBbcjRwdybService.getRwdyb("TBbcjRwb.id", mbrwid,
					PropertyFilter.MatchType.EQ);
			if (list != null && list.size() > 0) {
				isexists = false;
			}
		}

		if (isexists) {
			Struts2Utils.renderText("true");
		} else {
			Struts2Utils.renderText("false");
		}
		return null;
	}

	public String saveCopy() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		if (!StringUtils.isEmpty(yrwid) && !StringUtils.isEmpty(mbrwid)) {
			String strHql = "from TBbpzCjbbpzb a where a.TBbpzBbxx.id=? and a.bbdm=? ";
			
			// 目标任务
			TBbcjRwb mbRwb = tBbcjRwbService.getById(mbrwid);
			// One timestamp is shared by every row this copy creates.
			String crttime = PFWSystemTime.getSystemDate("yyyyMMddHHmmss");
			// 源任务的每张报表按报表代码对应到目标任务报表模板中的报表，连同其任务分配一起复制
			for (TBbcjRwdyb yRwdyb : tBbcjRwdybService.getRwdyb("TBbcjRwb.id", yrwid, PropertyFilter.MatchType.EQ)) {
				// Rows are matched by bbdm, not by id: the bbdm of the source row's TBbpzCjbbpzb
				// is looked up among the TBbpzCjbbpzb rows of the target task's TBbpzBbxx. For
				// example, a source row pointing at a TBbpzCjbbpzb with bbdm "A01" becomes a
				// target row pointing at the target TBbpzBbxx's entry with bbdm "A01".
				TBbpzCjbbpzb yBbpz = tbbpzCjbbpzbService.getById(yRwdyb.getBbid());
				List<TBbpzCjbbpzb> mbBbpzList = tbbpzCjbbpzbService.getCjbbpzb(strHql, mbRwb.getTBbpzBbxx().getId(), yBbpz.getBbdm());
				// A bbdm with no counterpart in the target is skipped without notice, and when
				// several match only the first is used.
				if (mbBbpzList.isEmpty()) {
					continue;
				}
				TBbcjRwdyb mbRwdyb = new TBbcjRwdyb(mbRwb, mbBbpzList.get(0).getId(), user.getLoginName(), crttime, null);
				tBbcjRwdybService.save(mbRwdyb);
				// Each TBbcjRwfjb of the source row is recreated under the new row with
				// department, roleid, tblx, chkflag and userid kept, but creator and time set to
				// the current user and crttime.
				for (TBbcjRwfjb fjb : tBbcjRwfjbService.getRwfjb("TBbcjRwdyb.id", yRwdyb.getId(), PropertyFilter.MatchType.EQ)) {
					tBbcjRwfjbService.save(new TBbcjRwfjb(mbRwdyb, fjb.getDepartment(), fjb.getRoleid(), fjb.getTblx(), fjb.getChkflag(), user.getLoginName(), crttime, fjb.getUserid()));
				}
			}
		}
		// The success prompt is set even when yrwid or mbrwid is empty and nothing was copied.
		Struts2Utils.setPromptInfo("复制成功");
		return "reload";
	}

}
