/*
 * Struts action for a data review page that lists all tasks and the report configurations for the
 * chosen task. When a report is selected, it also pages through rows of that report's storage
 * table. list picks the view: the row list template when a storage table name is known, and the
 * success template otherwise. Create, edit and delete do no work.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.service.ProvicesjckService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
		// reload redirects to the list with no parameters, so the chosen task and report are not
		// kept.
		@Result(name = "reload", location = "sjck.action", type = "redirect"),
		@Result(name = "success", location = "/datacollect/shengjiprovicesjck.ftl", type = "freemarker"),
		@Result(name = "sjcklist", location = "/datacollect/shengjiprovicesjck-list.ftl", type = "freemarker")})
public class sjckAction extends CrudActionSupport<Object> {
	private static final long serialVersionUID = -4785675790231886075L;

	@Autowired
	private TSchoolService schoolService;
	
	@Autowired
	private TTaskService taskService;
	
	@Autowired
	private ProvicesjckService provicesjckService;
	
	@Autowired
	private TReportService reportService;
	
	private String rwid;
	
	// Set in list from the selected report, or bound straight from the request; when non-blank,
	// list chooses the sjcklist view.
	private String saveTable;
	
	private String bbid;
	
	private List<TTask> rwList;
	private List<TReport> reportList;
	
	
	@Override
	public String delete() throws Exception {
		
		return null;
	}

	@Override
	public String input() throws Exception {
		return "input";
	}

	@Override
	public String list() {
		try {
			rwList = taskService.getAll();
			// With no rwid, the reports of the first task from getAll are shown, but getList below
			// still receives the null or empty rwid.
			if (rwList.size() > 0 && rwList.get(0) != null) {
				if (StringUtils.isEmpty(rwid)) {
					reportList = reportService.getCjbbpzb("3",rwList.get(0).getId());
				} else {
					reportList = reportService.getCjbbpzb("3",rwid);
				}
			}
			if (StringUtils.isNotBlank(bbid)) {
				// getById returning null throws NullPointerException. Any failure here is logged
				// and shown as a prompt, and the view is still chosen below.
				saveTable = reportService.getById(bbid).getSaveTable();
				page = provicesjckService.getList(page, rwid, saveTable);
			}
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错,请联系管理员！");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+ " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在sjckAction类list方法。异常为:"+e.getMessage());
		}

		// A saveTable bound from the request also selects sjcklist when no bbid was given, in
		// which case page was never loaded by list.
		if (StringUtils.isNotBlank(saveTable)) {
			return "sjcklist";
		} else {
			return SUCCESS;
		}
	}

	public String getRwid() {
		return rwid;
	}

	public void setRwid(String rwid) {
		this.rwid = rwid;
	}

	public String getSaveTable() {
		return saveTable;
	}

	public void setSaveTable(String saveTable) {
		this.saveTable = saveTable;
	}

	public String getBbid() {
		return bbid;
	}

	public void setBbid(String bbid) {
		this.bbid = bbid;
	}

	public List<TTask> getRwList() {
		return rwList;
	}

	public void setRwList(List<TTask> rwList) {
		this.rwList = rwList;
	}

	public List<TReport> getReportList() {
		return reportList;
	}

	public void setReportList(List<TReport> reportList) {
		this.reportList = reportList;
	}

	@Override
	protected void prepareModel() throws Exception {
	}

	@Override
	public String save() throws Exception {
		return null;
	}

}
