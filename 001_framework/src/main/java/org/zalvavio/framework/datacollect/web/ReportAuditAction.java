/*
 * Struts2 action that maintains which report pages of a task (rwid) are marked for audit. list
 * fills the view fields for a template version: the collection report configuration, the task's
 * existing TReportAudit links and the version's reports. save is a check step: it compares the
 * checked report ids against the stored links and writes a JSON array of added or removed reports
 * that already have submissions. save2 then rewrites the task's links, issuing a delete for rwid
 * and inserting one link with isAudit "1" per checked id. toJson and toChildJson build tree-node
 * JSON text, marking reports that have a link as checked.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TReportAudit;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSON;

/**
 * 任务表页审核设置
 */
@Results( { @Result(name = "reload", location = "report_audit.action", type = "redirect"),
	@Result(name = "success", location = "/datacollect/reportAudit-list.ftl", type = "freemarker") })
public class ReportAuditAction extends CrudActionSupport<TReportAudit> {
	private static final long serialVersionUID = 2095078160358950035L;

	@Autowired
	private TReportAuditService entityService;

	@Autowired
	private TTaskService taskService;

	@Autowired
	private UserService userService;

	@Autowired
	private TReportService tReportService;

	// Holds the reports of the template version; list fills it for the view.
	private List<TReport> reportList;

	// 报表任务编号
	private String rwid;
	// 模版编号
	private String versionid;
	// 采集报表配置表
	private List cjbbpzbList;
	// 任务表页对应关系表
	private List<TReportAudit> rwdybList;

	/**
	 * @return the rwid
	 */
	public String getRwid() {
		return rwid;
	}

	/**
	 * @param rwid
	 *            the rwid to set
	 */
	public void setRwid(String rwid) {
		this.rwid = rwid;
	}

	/**
	 * @return the versionid
	 */
	public String getVersionid() {
		return versionid;
	}

	/**
	 * @param versionid
	 *            the versionid to set
	 */
	public void setVersionid(String versionid) {
		this.versionid = versionid;
	}

	@Override
	public String delete() {
		return null;
	}

	@Override
	public String input() {
		return null;
	}

	@Override
	public String list() {
		// 当前登录用户
		User user = PFWSecurityUtils.getCurrentUser();
		user = userService.getById(user.getId());
		try {
			// 获取采集报表配置表
			cjbbpzbList = tReportService.getCjbbpzb("4", versionid);
			// Both queries bind rwid as the single positional parameter, so links come only from
			// the task being configured.
			rwdybList = entityService.getList(
					"FROM TReportAudit where task.id=?", rwid);
			// 表页
			this.reportList = tReportService.getReportByVesionAndRwid(versionid);
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在ReportAuditAction类"
							+ "list方法。异常为:" + e.getMessage());
			// The exception is logged and then rethrown as unchecked, so a failed query never
			// reaches the SUCCESS view.
			throw new RuntimeException(e);
		}
		return SUCCESS;
	}

	/**
	 * 根据id加载实体，id为空时新建。
	 */
	@Override
	protected void prepareModel() {
		if (StringUtils.isEmpty(id)) {
			entity = new TReportAudit();
		} else {
			entity = entityService.getById(id);
		}
	}

	/**
	 * 找出新增或取消的表页中已有报送数据的表页，以json返回
	 * 
	 */
	@Override
	public String save() {
		PFWSecurityUtils.getCurrentUser();
		try {
			// With an empty rwid nothing is written to the response and the method still returns
			// null.
			if (!StringUtils.isEmpty(rwid)) {
				Integer count=0;
				// 任务表页对应现有表页
				rwdybList = entityService.getList(
						"FROM TReportAudit where task.id=?", rwid);
				//存放原有的表页id
				List<String> oldIds=new ArrayList<String>();
				//存放状态有变动的表页id
				List<String> gaiIds=new ArrayList<String>();
				// oldIds holds the report id of every stored link and is used only to tell which
				// checked ids are new.
				if(rwdybList!=null && rwdybList.size()>0){
					for(int i=0;i<rwdybList.size();i++){
						oldIds.add(rwdybList.get(i).getReport().getId());
					}
				}
				if(checks!=null && checks.size()>0){
					for(int i=0;i<checks.size();i++){
						 // Each checked id is resolved through the report service, and the loaded
						 // report's id is what gets compared and collected.
						 String reportId=tReportService.getById(checks.get(i)).getId();
						 if(!oldIds.contains(reportId)){//数据库原来没有
							gaiIds.add(reportId);
						}
						
					}
				}else{
					// When nothing is checked, every stored link counts as removed. Example:
					// stored {A,B} with no checks gives gaiIds [A,B].
					if(rwdybList!=null && rwdybList.size()>0){
						gaiIds.addAll(oldIds);
					}
				}
				oldIds=null;
				if (rwdybList != null && rwdybList.size() > 0) {
					for (int i = 0; i < rwdybList.size(); i++) {
						String reportId=rwdybList.get(i).getReport().getId();
						// This adds stored reports that are no longer checked. Example: stored
						// {A,B} and checks {B,C} give C from the first loop and A here, so gaiIds
						// is [C,A].
						if (checks!=null && checks.size()>0 && !checks.contains(reportId)) {
							gaiIds.add(reportId);
						}
					}
				}

				StringBuffer sb = new StringBuffer("[");
				if(gaiIds!=null && gaiIds.size()>0){
					for(int j=0;j<gaiIds.size();j++){
						//报送数大于0的表页返回给页面
						count = Integer.parseInt(entityService.getCount(rwid, gaiIds.get(j)).toString());
						if(count>0){
							TReport report=tReportService.getById(gaiIds.get(j));
							// flag "y" means a link for this report already exists, so the change
							// is a removal; "n" means the report is newly checked. In the example,
							// A gets "y" and C gets "n".
							List<TReportAudit> list = entityService.getList(
									"FROM TReportAudit where task.id=? and report.id=?", rwid,report.getId());
							sb.append("{");
							sb.append("\"id\":\"" + report.getId() + "\"");
							sb.append(",");
							// The name goes through JSON.toJSONString, so quotes inside it are
							// escaped and it arrives already quoted, while the id is concatenated
							// as-is.
							sb.append("\"name\":" + JSON.toJSONString(report.getReportName()));
							sb.append(",");
							if (list != null && list.size() > 0) {
								sb.append("\"flag\":\"y\"");
							} else {
								sb.append("\"flag\":\"n\"");
							}
							sb.append("},");
						}
					}
					// The last character is trimmed only when at least one object was appended,
					// which turns "[{...}," into "[{...}".
					if (!"[".equals(sb.toString())) {
						sb.delete(sb.length() - 1, sb.length());//去最后一个,
					}
				}
				sb.append("]");
				// The JSON is written straight to the response, and the method returns null so
				// that no Struts result is rendered as well.
				Struts2Utils.renderJson(sb.toString());
				gaiIds=null;
				sb=null;
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在ReportAuditAction类"
							+ "save方法。异常为:" + e.getMessage());
		}
		return null;
	}
	
	/**
	 * 设置任务表页对应(先删除，后增加)
	 * 
	 */
	public String save2() {
		PFWSecurityUtils.getCurrentUser();
		StringBuffer str = new StringBuffer("");
		try {
			// 删除全部任务对应
			entityService.deleteAllSchool(rwid);

			// 参数传递选中的表页
			if (checks!=null && checks.size()>0) {
				for (int j = 0; j < checks.size(); j++) {
					TReportAudit reportAudit = new TReportAudit();
					reportAudit.setIsAudit("1");

					// TReport and TTask are built with only their ids set, serving as references
					// for the new link.
					TReport report = new TReport();
					report.setId(checks.get(j));
					reportAudit.setReport(report);

					TTask task = new TTask();
					task.setId(rwid);
					reportAudit.setTask(task);
					
					entityService.save(reportAudit);
					
					task=null;
					reportAudit=null;
				}
			}
			
			// The success text is appended only after every checked id has been saved; an
			// exception replaces it with the error text.
			str.append("保存成功！");
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在ReportAuditAction类"
							+ "save2方法。异常为:" + e.getMessage());
			str.append("系统异常，请尽快联系管理员！");
		}
		// The reply is plain text, and the method returns null so that no Struts result is
		// rendered.
		Struts2Utils.renderText(str.toString());
		str=null;
		return null;
	}

	// 转json
	public String toJson(Collection<TReport> coll, List list, String str) {
		try {
			if (coll != null && coll.size() > 0) {
				Iterator<TReport> iter = coll.iterator();
				while (iter.hasNext()) {
					TReport res = iter.next();
					boolean flag = false;
					if (list != null) {

						for (int i = 0; i < list.size(); i++) {
							TReportAudit ress = (TReportAudit) list.get(i);
							// Each audit in list is re-read by id before its report id is
							// compared.
							ress = entityService.getById(ress.getId());
							if (ress != null && res != null
									&& ress.getReport().getId().equals(res.getId())) {
								flag = true;
								break;
							}
						}
						if (flag) {
							str += "{";
							if (res.getChildren() != null
									&& res.getChildren().size() > 0) {
								str += String
										.format(
												"\"id\": \"%s\", \"name\": \"%s\", \"open\": \"true\",\"checked\":true",
												res.getId(), res
														.getReportName());
								// The open child array ",children:[" is passed as the prefix, and
								// toChildJson closes it with "]", after which "}," closes the
								// parent node.
								str = toChildJson(res.getChildren(), list,
										str + ",children:[");
							} else {
								str += String.format("\"id\": \"%s\", "
										+ "\"name\": \"%s\"," + "\"checked\":true", res
										.getId(), res.getReportName());
							}
							str += "},";
						} else {
							str += "{";
							if (res.getChildren() != null
									&& res.getChildren().size() > 0) {
								str += String.format(
										"\"id\": \"%s\", \"name\": \"%s\", \"open\": \"true\"",
										res.getId(), res.getReportName());
								str = toChildJson(res.getChildren(), list,
										str + ",children:[");
							} else {
								str += String.format("\"id\": \"%s\", "
										+ "\"name\": \"%s\"", res.getId(), res
										.getReportName());
							}
							str += "},";
						}

					} else {
						str += "{";
						if (res.getChildren() != null
								&& res.getChildren().size() > 0) {
							str += String
									.format("\"id\": \"%s\", \"name\": \"%s\", \"open\": \"true\"",
											res.getId(), res.getReportName());
							str = toChildJson(res.getChildren(), list, str
									+ ",children:[");
						} else {
							str += String.format("\"id\": \"%s\", "
									+ "\"name\": \"%s\"", res.getId(), res
									.getReportName());
						}
						str += "},";
					}
				}
			}
			// The final character is removed without checking what it is; after at least one node
			// it is the trailing comma.
			str = str.substring(0, str.length() - 1);
			str += "]";
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在ReportAuditAction类"
							+ "toJson方法。异常为:" + e.getMessage());
		}
		return str;

	}

	// 转json
	public String toChildJson(Collection<TReport> coll, List list, String str) {
		try {
			if (coll != null && coll.size() > 0) {
				Iterator<TReport> iter = coll.iterator();
				while (iter.hasNext()) {
					boolean flag = false;
					TReport res = iter.next();
					if (res != null) {
						if ("1".equals(res.getIsEffective())) {
							if (list != null) {

								for (int i = 0; i < list.size(); i++) {
									TReportAudit ress = (TReportAudit) list
											.get(i);
									if (ress != null && res != null
											&& ress.getReport().getId().equals(res.getId())) {
										flag = true;
										break;
									}
								}
								if (flag) {
									str += "{";
									if (res.getChildren() != null
											&& res.getChildren().size() > 0) {
										str += String
												.format(
														"\"id\": \"%s\", \"name\": \"%s\", \"open\": \"true\",\"checked\":true",
														res.getId(), res
																.getReportName());
										str = toChildJson(res.getChildren(),
												list, str + ",children:[");
									} else {
										str += String.format("\"id\": \"%s\", "
												+ "\"name\": \"%s\","
												+ "\"checked\":true", res.getId(),
												res.getReportName());
									}
									str += "},";
								} else {
									str += "{";
									if (res.getChildren() != null
											&& res.getChildren().size() > 0) {
										str += String
												.format(
														"\"id\": \"%s\", \"name\": \"%s\", \"open\": \"true\"",
														res.getId(), res
																.getReportName());
										str = toChildJson(res.getChildren(),
												list, str + ",children:[");
									} else {
										str += String.format("\"id\": \"%s\", "
												+ "\"name\": \"%s\"", res.getId(),
												res.getReportName());
									}
									str += "},";
								}

							} else {
								str += "{";
								if (res.getChildren() != null
										&& res.getChildren().size() > 0) {
									str += String
											.format(
													"\"id\": \"%s\", \"name\": \"%s\", \"open\": \"true\"",
													res.getId(), res
															.getReportName());
									str = toChildJson(res.getChildren(), list,
											str + ",children:[");
								} else {
									str += String.format("\"id\": \"%s\", "
											+ "\"name\": \"%s\"", res.getId(), res
											.getReportName());
								}
								str += "},";
							}
						}
					}
				}
			}
			// The trailing character is removed only when it is a comma, so a parent whose
			// children are all skipped ends up with "children:[]".
			if (str.endsWith(",")) {
				str = str.substring(0, str.length() - 1);
			}
			str += "]";
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在ReportAuditAction类"
							+ "toChildJson方法。异常为:" + e.getMessage());
		}
		return str;

	}

	/**
	 * @return the reportList
	 */
	public List<TReport> getReportList() {
		return reportList;
	}

	/**
	 * @param reportList
	 *            the reportList to set
	 */
	public void setReportList(List<TReport> reportList) {
		this.reportList = reportList;
	}

	// Holds the raw list returned by getCjbbpzb for the view.
	public List getCjbbpzbList() {
		return cjbbpzbList;
	}

	public void setCjbbpzbList(List cjbbpzbList) {
		this.cjbbpzbList = cjbbpzbList;
	}

	public List<TReportAudit> getRwdybList() {
		return rwdybList;
	}

	public void setRwdybList(List<TReportAudit> rwdybList) {
		this.rwdybList = rwdybList;
	}
}
