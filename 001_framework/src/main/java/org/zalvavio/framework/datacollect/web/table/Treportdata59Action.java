/*
 * Handles the collection screens for Treportdata59 rows that belong to a task (rwid) and a report
 * (bbid): listing, create and edit, delete, submit, send back, and department or school auditing.
 * Request parameters bind to the fields below, and each action either renders a view named in
 * @Results or writes text or JSON directly and returns null. Status codes gate most operations: 0
 * is saved, 1 is submitted and under check, 2 is department-passed and 4 is school-passed. The
 * jrbs entry mode and the JGWH maintenance marker decide which checks apply and which query runs.
 * Messages travel to the next page through setPromptInfo, and list consumes them after the
 * "reload" redirect.
 */
package org.zalvavio.framework.datacollect.web.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TAuditRecord;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.table.Treportdata59;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.table.Treportdata59Service;
import org.zalvavio.framework.datacollect.web.vo.ResponseData;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
		// The redirect carries the task, report, entry mode, maintenance marker and page size back
		// to list, so the user returns to the same filtered view.
		@Result(name = "reload", location = "treportdata59.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/table/Treportdata59Action-list.ftl", type = "freemarker"),
		@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata59Action-list.ftl", type = "freemarker"),
		@Result(name="audit",location="/datacollect/bbcjsjsh-audit.ftl",type="freemarker"),

		@Result(name = "input", location = "/datacollect/table/Treportdata59Action-input.ftl", type = "freemarker") })
public class Treportdata59Action extends CrudActionSupport<Treportdata59> {
	private static final long serialVersionUID = -1384724139162003228L;
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	@Autowired
	protected Treportdata59Service entityService;
	@Autowired
	protected TReportService reportService;
	@Autowired
	protected UserService userService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	@Autowired
	private TReportAuditService tReportAuditService;
	@Autowired
	protected TSchoolService tSchoolService;
	private String auditType;// 审核状态
	private String addDate;//数据添加时间

	private String auditFlag;// 审核标识
	// Only the value "JGWH" has an effect; it lets delete and input skip the status locks and
	// sends list to the unfiltered query. The setter drops any value that isMaintenanceEntry
	// rejects.
	protected String JGWH;// 任务的JGWH标识
	// Values read in this class are admin, sjck, bmsh, xxsh and jgck; any other value leaves list
	// with flag "0" and no status filter.
	private String jrbs;// 入口标识
	public String remark;// 审核意见
	public String status;// 审核状态
	public TSchool tSchool;// 学校信息
	public String rwid;// 任务id
	public String bbid;// 报表id
	private String btname;//判断保存（1）和提交
	private String tableName;//报表英文名称
	public List<TAuditRecord> listShrz;//审核日志
	// Comma-separated row ids, read by back, auditSave and auditJy.
	public String ids;
	public List<User> users;
	public String bstarts;
	public String cjr;//采集人
	// Numeric status that back writes to every row in ids; when it is empty, back only loads the
	// users for the send-back page.
	public String cztype;

	/**
	 * 删除
	 */
	@Override
	public String delete() throws Exception {
		try {
			// With nothing checked, no rows are removed, yet the success prompt is still set.
			if (checks != null && checks.size() > 0) {
				// The status lock applies only outside the admin entry and outside maintenance
				// mode.
				if (StringUtils.isEmpty(jrbs)||!"admin".equals(jrbs)) {
					if (StringUtils.isEmpty(JGWH)||!"JGWH".equals(JGWH)) {
						List<String> list = entityService
								.getTreportdataList(checks);
						if (list != null && list.size() > 0) {
							// Only the first value in the returned list is examined, so one locked
							// row (status 1, 2 or 4) in first position blocks the whole batch.
							if ("1".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
								return "reload";
							}else if("2".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
								return "reload";
							}else if("4".equals(String.valueOf(list.get(0)))) {
								Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
								return "reload";
							}
						}
					}
				}
				// Audit records for the rows are removed before the rows themselves, keyed by the
				// lower-case table name.
				tAuditRecordService.deleteByDataId("treportdata59", checks);
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			// A failure replaces the prompt with a generic error, but the method still redirects
			// with "reload".
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata59Action类delete方法。异常为:"
							+ e.getMessage());
		}
		return "reload";
	}
	
	public String back() {
		try {
			if(!StringUtils.isEmpty(cztype)) {
				// Every id is updated in turn, and Integer.parseInt throws on a non-numeric
				// cztype, which falls into the catch below.
				String[] strs = ids.split(",");
				for(String s : strs) {
					Treportdata59 t = entityService.getById(s);
					t.setStatus(Integer.parseInt(cztype));
			        // When a collector is given, the row is reassigned to that user and takes that
			        // user's department, so it appears under the new owner.
			        if (!StringUtils.isEmpty(cjr)) {
			        	t.setAddUser(userService.getById(cjr));
			        	t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
			        entityService.update(t);
				}
				// The plain-text "0" tells the caller that every row was updated; returning null
				// suppresses any view.
				Struts2Utils.renderText("0");
				return null;
			}else {
				// Builds the candidate users for the send-back page from the user ids holding
				// permission on this table.
				List<String> list = tReportPermissionsService.getList("treportdata59");
				users = new ArrayList<User>();
				for(int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata59Action类back方法。异常为:"
							+ e.getMessage());
			// Only the text-response mode reports the error as text; otherwise the back page is
			// still shown.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	
	/**
	 * 进入编辑
	 */
	@Override
	public String input() throws Exception {
		// Maintenance mode may edit rows in any status.
		if(StringUtils.isEmpty(JGWH)||!"JGWH".equals(JGWH)) {
			// Only existing rows are checked, using the entity that prepareModel loaded from id;
			// new rows always reach the form.
			if(!StringUtils.isEmpty(id)) {
				if (entity.getStatus().intValue()==1) {
					Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
					return "reload";
				} else if(entity.getStatus().intValue()==2){
					Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
					return "reload";
				}else if(entity.getStatus().intValue()==4){
					Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
					return "reload";
				}
			}
		}
		return INPUT;
	}

	/**
	 * 判断该任务下是否已有人采集
	 * 
	 * @throws Exception
	 */
	public String checkAddOrCopy() throws Exception {
		// Stays true only when the task has no rows yet, meaning the caller may add or copy.
		boolean quoteFlag = true;
		try {
			// 是否已经有人添加过了
			List<Treportdata59> list = entityService.getList(rwid);
			if (list != null && list.size() > 0) {
				Treportdata59 data = list.get(0);
				// The first row's creator is reported, for example "该采集表已被Alice采集, 账号: alice".
				String loginName = data.getAddUser().getLoginName();
				String name = data.getAddUser().getName();
				quoteFlag = false;
				msg = String.format("该采集表已被%s采集, 账号: %s", name, loginName);
			}
		} catch (Exception e) {
			quoteFlag = false;
			msg = "系统出错，请联系管理员。";
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata59Action类checkAddOrCopy方法。异常为:"
							+ e.getMessage());
		}
		// Writes the JSON response directly, and the null return means no view is rendered.
		Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg, null));
		return null;
	}

	/**
	 * 列表页面
	 */
	@Override
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// The session user is replaced by the stored record so that its id and related data
			// are complete.
			if (user != null && StringUtils.isNotBlank(user.getId())) {
				user = userService.getById(user.getId());
			}
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			bo.setAuditStatus(auditType);
			// Every entry except admin limits the search to the current user's id.
			if (!"admin".equals(jrbs)) {
				bo.setUserId(user.getId());
			}
			bo.setTableName("Treportdata59");
			bo.setColumnNumber(13);
			// Without an explicit sort, rows come back ordered by id ascending.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}

			if ("JGWH".equals(JGWH)) {
				// Maintenance mode uses its own query and skips the department and status
				// filtering below.
				page = entityService.findReportDate1(bo);
			} else {
				// 直接取部门权限
				List<String> listDepid = tReportDepartmentPermissionsService
						.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				// bs becomes the query flag and yiWei the status list: sjck gives 2, bmsh gives 1,
				// xxsh gives 3, and jgck and admin give 5. For example, bmsh with auditType "2"
				// searches statuses 2 to 5.
				String bs = "0";
				String yiWei = "";
				if (StringUtils.isNotEmpty(jrbs)) {
					// Any entry mode clears the maintenance marker, so the page rendered from this
					// request carries none.
					JGWH = null;
					if ("sjck".equals(jrbs)) {
						bs = "2";
					} else if ("bmsh".equals(jrbs)) {
						bs = "1";
						// A department auditor with no permitted departments gets the page
						// unqueried, and this return also skips the prompt handling below.
						if(listDepid.isEmpty()) {
							return SUCCESS;
						}
						if("2".equals(auditType)) {
							yiWei = "2,3,4,5";
						}
					}else if ("xxsh".equals(jrbs)) {
						bs = "3";
						if("4".equals(auditType)) {
							yiWei = "4,5";
						}
					} else if ("jgck".equals(jrbs)) {
						bs = "5";
					}  else if ("admin".equals(jrbs)) {
						yiWei = "0,1,2,3,4,5";
						bs = "5";
					}
				}
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				bo.setDepIdList(listDepid);
				page = entityService.findReportDate(bo);
				
			}
			// A prompt left in the session before a reload redirect is copied into the request,
			// and the session copy is removed at the end, so it is shown only once.
			String proStr = (String) Struts2Utils.getSession().getAttribute("promptInfo");
			if (StringUtils.isNotEmpty(proStr)) {
				Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata59Action类list方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return SUCCESS;
	}

	// Supplies the entity for input and save: a stored row when id is present, otherwise a blank
	// one for creation.
	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata59();
		}
	}
	/**
	 * 前置页面事件
	 */
	public void ifQc() {
	}

	/**
	 * 保存或提交
	 */
	@Override
	public String save() throws Exception {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// The stored user is loaded only when the session user has no department, because new
			// rows take the user's department.
			if (user != null && StringUtils.isNotBlank(user.getId())
					&& (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId()))) {
				user = userService.getById(user.getId());
			}
			// The audit flag for this task and report decides the submit status: "1" sends the row
			// straight to 4, and anything else, including null, gives 1.
			String shlxflag = tReportAuditService.isAudit(entity.getTaskId().getId(),
					entity.getReportId().getId());
			// With no btname, the row keeps its current status.
			if(!StringUtils.isEmpty(btname)) {
				if("1".equals(btname)) {//保存
					entity.setStatus(0);
				}else {//提交
					if (StringUtils.isNotBlank(shlxflag)&&"1".equals(shlxflag)) {
						entity.setStatus(4);
					} else {
						entity.setStatus(1);
					}
				}
			}
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			if (StringUtils.isNotEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			}else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}
			// Any btname other than "1", including none, reports a submit.
			if ("1".equals(btname)) {
				Struts2Utils.setPromptInfo("保存成功!");
			}else {
				Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata59Action类save方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	/**
	 * 提交
	 * 
	 * @throws Exception
	 */
	public String commit() throws Exception {
		try {
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			// Any positive number counts here, unlike in save: a flag of "2" gives status 4 here
			// but 1 in save. A non-numeric flag throws and is reported as a system error.
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			if (checks != null && checks.size() > 0) {
				List<String> dataList = entityService.findDataList(checks);
				// A non-empty result blocks the whole batch; its first value picks the message,
				// and a value other than 1, 2 or 4 is reported as incomplete data.
				if (dataList != null && dataList.size() > 0) {
					if ("1".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					} else if("2".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					} else if("4".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					}else {
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				} else {
					entityService.submitData(shlxflag,checks);
				}
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata59Action类commit方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// Reached also when nothing was checked, so an empty selection still reports success.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}

	/**
	 * 全删
	 * 
	 * @throws Exception
	 */
	public String deleteAll() throws Exception {
		String quoteFlag;
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Removes the current user's audit records for this task first, then their rows; the
			// returned count picks the message.
			tAuditRecordService.deleteAudits("Treportdata59", rwid, user.getId());
			int i = entityService.deleteAll(rwid, user.getId());
			if (i > 0) {
				quoteFlag = "全部删除成功！";
			} else {
				quoteFlag = "没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata59Action类deleteAll方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	/**
	 * 查看页面事件
	 */
	public String seeInfo() throws Exception {
		try {
			// Loads the audit log for the row in id; on failure the review page is still shown
			// without it.
			this.listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata59Action类seeInfo方法。异常为:"
							+ e.getMessage());
		}
		return "shyj";
	}
	
	/**
	 * 审核保存
	 * @throws Exception
	 */
	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// Runs outside the try, so a missing ids or an unknown row id propagates as an exception
		// instead of producing error text.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<>();
		for (String str : listid) {
			entity = entityService.getById(str);
			// Department audit accepts only status-1 rows and school audit only status-2 rows;
			// ineligible ids are dropped without notice.
			if ("bmsh".equals(jrbs) && entity.getStatus().intValue()==1) {
				checks.add(str);
			} 
			if ("xxsh".equals(jrbs) && entity.getStatus().intValue()==2) {
				checks.add(str);
			}
		}
		try {
			if (checks != null && checks.size() > 0) {
				// The eligible rows take the status from the request, and one audit record is
				// written for each of them.
				entityService.updateAuditStatus("treportdata59", status, checks);
				List<TAuditRecord> list = new ArrayList<>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata59");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// The check flag marks the audit level, "1" for department and "0" for school;
					// other entry modes leave it unset.
					if ("bmsh".equals(jrbs)) {
						tAuditRecord.setChkflag("1");
					} else if ("xxsh".equals(jrbs)) {
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(remark);
					tAuditRecord.setStatus(status);
					list.add(tAuditRecord);
				}
				tAuditRecordService.batchSave(list);
			}
			// Set even when no id was eligible, so "0" does not prove that anything changed.
			quoteFlag="0";
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata59Action类auditSave方法。异常为:"
							+ e.getMessage());
			quoteFlag="系统出错，请联系管理员。";
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	
	/**
	 * 校验审核
	 */
	public void auditJy() {
		try {
			// Applies the same eligibility rule as auditSave without changing any data.
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<>();
			for (String str : listid) {
				entity = entityService.getById(str);
				if ("bmsh".equals(jrbs) && entity.getStatus().intValue()==1) {
					checks.add(str);
				} 
				if ("xxsh".equals(jrbs) && entity.getStatus().intValue()==2) {
					checks.add(str);
				}
		   }
		   // "0" means every id is eligible. For example, ids "a,b" under bmsh with b at status 0
		   // keep only a, so 1 ≠ 2 and "1" is written.
		   if(checks.size() == listid.size()) {
			   Struts2Utils.renderText("0");
		   }else {
			   Struts2Utils.renderText("1");
		   }
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata59Action类auditJy方法。异常为:"
					+ e.getMessage());
		}
	}
	
	/**
	 * 审核
	 * @throws Exception
	 */
	public String audit() throws Exception {
		// Picks the audit form mode from the entry: "gzz" for school audit and "bm" for department
		// audit; other entries keep the current value.
		if ("xxsh".equals(jrbs)) {
			auditFlag = "gzz";
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm";
		}

		return "audit";
	}
	
	/**
	 * 查询学校信息及报表数据
	 */
	public String zjck() {
		try {
			// Loads the school details shown above the report data, then queries the rows by
			// report, task and add date, sorted by id unless the request specifies otherwise.
			tSchool = tSchoolService.getById();
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = entityService.findReportDate2(page, bbid, rwid, addDate);
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata59Action类zjck方法。异常为:"
							+ e.getMessage());
		}
		return "zjck";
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
		// The entry mode passes through checkEntry before any action reads it.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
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
		// Only a value that isMaintenanceEntry accepts is kept; anything else is stored as null,
		// so maintenance behaviour cannot be requested by just any value.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}

	public String getAuditFlag() {
		return auditFlag;
	}

	public void setAuditFlag(String auditFlag) {
		this.auditFlag = auditFlag;
	}
	
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}
	
	
	


}
