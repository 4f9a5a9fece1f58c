/*
 * A Struts2 action for Treportdata69 records covering the list page, edit form, save and submit,
 * deletion, returning records, two-level auditing and file import. The integer status field drives
 * the workflow: status 0, 3 or 5 can be edited, and submitting moves a record to 1 or 4 depending
 * on whether a TReportAudit row exists. Department audit ("bmsh") acts on status 1 and school
 * audit ("xxsh") on status 2. Request parameters are bound through the setters before an action
 * method runs, and prepareModel loads or creates entity from id. Many methods end in "reload", a
 * redirect that carries the list context forward.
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
import org.zalvavio.framework.datacollect.domain.TBbcjJgb;
import org.zalvavio.framework.datacollect.domain.TBbpzBbxx;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata69;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TManagementDepartmentService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TScopeDefinitionService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata69Service;
import org.zalvavio.framework.datacollect.web.vo.ResponseData;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.AutoArrayList;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Each result name returned by an action method maps to a template here; "reload" is the redirect
 * most write operations end with.
 */
@SuppressWarnings("all")
@Results({
	// The ${...} placeholders are filled from this action's getters when the redirect is built.
	// Renaming getBbid, getRwid, getJGWH or getJrbs would silently drop those parameters, and the
	// list would lose its task and entry context.
	@Result(name = "reload", location = "treportdata69.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
	@Result(name = "success", location = "/datacollect/table/Treportdata69Action-list.ftl", type = "freemarker"),
	@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
	@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"), 
	@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata69Action-list.ftl", type = "freemarker"), 
	@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
	@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker"),
	@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"), 
	@Result(name = "input", location = "/datacollect/table/Treportdata69Action-input.ftl", type = "freemarker")
})
public class Treportdata69Action extends CrudActionSupport<Treportdata69> {
	private static final long serialVersionUID = 4116981532434216165L;
	
	@Autowired
	private TReportPermissionsService tReportPermissionsService;	//报表用户权限表
	
	@Autowired
	private TAuditRecordService tAuditRecordService;	//审批记录表
	
	@Autowired
	private TManagementDepartmentService tManagementDepartmentService;	//部门表
	
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;	//报表机构权限表
	
	@Autowired
	private TScopeDefinitionService tScopeDefinitionService;	//报表口径定义表
	
	/**
	 * 注入service
	 */
	@Autowired
	protected Treportdata69Service entityService;
	@Autowired
	protected TReportService reportService;
	@Autowired
	protected UserService userService;
	@Autowired
	protected TTaskService taskService;
	@Autowired
	private TReportAuditService tReportAuditService;
	
	// Status filter taken from the request. The "sjtb" and "sjck" branches of list parse it as an
	// int, while the "bmsh" and "xxsh" branches compare it as a string against "2" or "4".
	private String auditType;
	
	private String value3;
	private String value2;
	protected String JGWH;	//机构维护标识
	private String jrbs;	//header标识
	public String remark; //审核意见
	// Audit result chosen on the audit page. auditSave passes it to updateAuditStatus and copies
	// it onto every audit record it creates.
	public String status;
	private String auditFlag;
	private File file; //新导入文件
	private String backUrl; //返回url
	// Import results copied from the ImportDateDto in importData. errList and repList are set to
	// null when the dto list is empty, so templates only need a null check.
	private Integer errCnt;  //错误数量
	private Integer rightCnt; //正确数量
	private List<String> errList; //错误标题集合
	private Integer repCnt;
	private List<String> repList;
	private List<String> hzList;	//汇总数据List
	/**
	 * @return the hzList
	 */
	public List<String> getHzList() {
		return hzList;
	}

	/**
	 * @param hzList the hzList to set
	 */
	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
	}

	private String addDate;
	/**
	 * @return the file
	 */
	public File getFile() {
		return file;
	}

	/**
	 * @param file the file to set
	 */
	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * @return the backUrl
	 */
	public String getBackUrl() {
		return backUrl;
	}

	/**
	 * @param backUrl the backUrl to set
	 */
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

	public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		// The raw value goes through PFWSecurityUtils.checkEntry before it is stored. list,
		// delete, importData, auditSave and auditJy all branch on the stored value.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
	}
	
	@Autowired
	protected TReportPermissionsService reportPermissionsService;
	@Autowired
	protected TScopeDefinitionService scopeDefinitionService;

	private TReport report;

	public String systime; //系统时间
	public String rwid;// 任务id
	public String bbid; // 报表id
	public List bbidList; // 子报表id
	public List bbcjsjxList; // 子报表列表值
	public List bbcjsjxAllList;// 子报表所有列表
	public String mbbbid;// 母报表id
	public List<TBbpzCjbbpzb> childOneList; // 第一层级的所有子报表list
	public List<TBbpzCjbbpzb> childTwoList; // 第二层级的所有子报表list
	public List btxxList; // 表头信息list
	public String tbsm; // 填表说明
	private String btname; // 按钮标识，1为保存
	private String tableName;
	// Comma-separated record ids used by back, auditSave and auditJy. A value with no comma yields
	// one id.
	public String ids;
	public List<User> users;
	public String bstarts;
	// Only applied in back's update mode. When set, each record's add user, department and update
	// user become this user.
	public String cjr; // 退给的采集人id
	// Status to set in back. It is parsed with Integer.parseInt, so a non-numeric value throws and
	// is handled by back's catch block.
	public String cztype; // 退回时设置的状态
	public String tblxflag; // 子报表类型flag
	public String shlxflag;
	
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

	public String getAuditFlag() {
		return auditFlag;
	}

	public void setAuditFlag(String auditFlag) {
		this.auditFlag = auditFlag;
	}

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public String getJGWH() {
		return JGWH;
	}

	public void setJGWH(final String jGWH) {
		// Any value not accepted by isMaintenanceEntry is stored as null. That means the
		// maintenance branches, which test for "JGWH" or for a non-empty value, never see an
		// unexpected string.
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

	private TTask task;

	public TTask getTask() {
		return task;
	}

	public void setTask(TTask task) {
		this.task = task;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public List<TBbcjJgb> listJgb = new AutoArrayList(TBbcjJgb.class);
	public List<TAuditRecord> listShrz; // 审核日志list
	public String updateflag;
	public String rwmc; // 任务名称
	public String gjzcx; // 查询传的参数

	public String getSystime() {
		return systime;
	}

	public void setSystime(String systime) {
		this.systime = systime;
	}

	public List getBbidList() {
		return bbidList;
	}

	public void setBbidList(List bbidList) {
		this.bbidList = bbidList;
	}

	public List getBbcjsjxList() {
		return bbcjsjxList;
	}

	public void setBbcjsjxList(List bbcjsjxList) {
		this.bbcjsjxList = bbcjsjxList;
	}

	public List getBbcjsjxAllList() {
		return bbcjsjxAllList;
	}

	public void setBbcjsjxAllList(List bbcjsjxAllList) {
		this.bbcjsjxAllList = bbcjsjxAllList;
	}

	public String getMbbbid() {
		return mbbbid;
	}

	public void setMbbbid(String mbbbid) {
		this.mbbbid = mbbbid;
	}

	public List getBtxxList() {
		return btxxList;
	}

	public void setBtxxList(List btxxList) {
		this.btxxList = btxxList;
	}

	public String getTbsm() {
		return tbsm;
	}

	public void setTbsm(String tbsm) {
		this.tbsm = tbsm;
	}

	public String getTblxflag() {
		return tblxflag;
	}

	public void setTblxflag(String tblxflag) {
		this.tblxflag = tblxflag;
	}

	public String getShlxflag() {
		return shlxflag;
	}

	public void setShlxflag(String shlxflag) {
		this.shlxflag = shlxflag;
	}

	public List<TBbcjJgb> getListJgb() {
		return listJgb;
	}

	public void setListJgb(List<TBbcjJgb> listJgb) {
		this.listJgb = listJgb;
	}

	public List<TAuditRecord> getListShrz() {
		return listShrz;
	}

	public void setListShrz(List<TAuditRecord> listShrz) {
		this.listShrz = listShrz;
	}

	public String getUpdateflag() {
		return updateflag;
	}

	public void setUpdateflag(String updateflag) {
		this.updateflag = updateflag;
	}

	public String getRwmc() {
		return rwmc;
	}

	public void setRwmc(String rwmc) {
		this.rwmc = rwmc;
	}

	public String getGjzcx() {
		return gjzcx;
	}

	public void setGjzcx(String gjzcx) {
		this.gjzcx = gjzcx;
	}
	
	private List<String> jgbzdList;
	private String bbdm;
	private List<TBbpzBbxx> bbxxList;
	private String jsgs;		//解释公式
	
	/**
	 * @return the jgbzdList
	 */
	public List<String> getJgbzdList() {
		return jgbzdList;
	}

	/**
	 * @param jgbzdList the jgbzdList to set
	 */
	public void setJgbzdList(List<String> jgbzdList) {
		this.jgbzdList = jgbzdList;
	}

	/**
	 * @return the bbdm
	 */
	public String getBbdm() {
		return bbdm;
	}

	/**
	 * @param bbdm the bbdm to set
	 */
	public void setBbdm(String bbdm) {
		this.bbdm = bbdm;
	}

	public List<TBbpzBbxx> getBbxxList() {
		return bbxxList;
	}

	public void setBbxxList(List<TBbpzBbxx> bbxxList) {
		this.bbxxList = bbxxList;
	}

	/**
	 * @return the jsgs
	 */
	public String getJsgs() {
		return jsgs;
	}

	/**
	 * @param jsgs the jsgs to set
	 */
	public void setJsgs(String jsgs) {
		this.jsgs = jsgs;
	}

	/**
	 * 删除
	 * 从页面中接收需要删除的记录Id集合（checks），删除这些记录及其审核记录
	 */
	@Override
	public String delete() {
		try {
			if (checks != null && checks.size() > 0) {
				// Only ordinary callers reach this check, meaning jrbs is not "admin" and JGWH is
				// not "JGWH". If getByIdsAndStatus returns any row, the whole batch is refused,
				// and the status of the first row picks the prompt. For example, a returned row
				// with status 2 gives the department-passed message, and a status outside 1, 2 and
				// 4 gives the incomplete-data message.
				if ((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) && (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))) {
					List<Treportdata69> treportdataList = entityService
							.getByIdsAndStatus(checks);
					if (treportdataList != null && treportdataList.size() > 0) {
						if ("1".equals(String.valueOf(treportdataList.get(0)
								.getStatus()))) { 
							Struts2Utils.setPromptInfo("待检测的数据不能删除!");
							return "reload";
						} else if ("2".equals(String.valueOf(treportdataList
								.get(0).getStatus()))) {
							Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
							return "reload";
						} else if ("4".equals(String.valueOf(treportdataList
								.get(0).getStatus()))) {
							Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
							return "reload";
						} else {
							Struts2Utils.setPromptInfo("数据不完整，不可删除!");
							return "reload";
						}
					}
				}
				// Audit records are removed by table name and data ids before the rows themselves.
				tAuditRecordService.deleteByDataId(
						"treportdata69", checks);
				entityService.delete(checks);
			}
			// This success prompt is also set when checks is null or empty and nothing was
			// deleted.
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata69Action类delete方法。异常为:"
					+ e.getMessage());
		}
		return "reload";
	}

	// back works in two modes. When cztype is set, each id in ids gets that status, is updated,
	// and "0" is rendered as plain text; returning null stops Struts from rendering a result. When
	// cztype is empty, it collects the users permitted on "treportdata69" for the return page. For
	// example, ids "a,b" with cztype "3" sets both records to status 3.
	public String back() {
		try {
			if (!StringUtils.isEmpty(cztype)) {
				String[] strs = ids.split(",");
				for (String s : strs) {
					Treportdata69 t = entityService.getById(s);
					t.setStatus(Integer.parseInt(cztype));
					if (!StringUtils.isEmpty(cjr)) {
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr)
								.getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						// The update date is stamped only when a new collector is assigned. A
						// plain status change keeps the existing date.
						t.setUpdateDate(PFWSystemTime
								.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				Struts2Utils.renderText("0");
				return null;
			} else {
				List<String> list = tReportPermissionsService
						.getList("treportdata69");
				users = new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata69Action类back方法。异常为:"
					+ e.getMessage());
			// In update mode the caller expects a text reply, so the error is rendered as text. In
			// listing mode it falls through to the "back" page with users possibly partly filled.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back"; // 退回界面
	}

	/**
	 * 根据任务Id查询该采集表是否已被采集
	 * 
	 * @return
	 * @throws Exception
	 */
	public String checkAddOrCopy() throws Exception {

		// Returns JSON with flag true when no row exists for rwid. When a row exists, the flag is
		// false and the message names the first row's add user and login name. An error also gives
		// false.
		Boolean quoteFlag = true; // 默认尚未被采集
		String msg = "";
		try {
			List<Treportdata69> list = entityService
					.getList(rwid);
			if (list != null && list.size() > 0) {
				Treportdata69 data = list.get(0);
				String loginName = data.getAddUser().getLoginName();
				String name = data.getAddUser().getName();
				quoteFlag = false;
				msg = String.format("该采集表已被%s采集, 账号: %s", name, loginName);
			}
		} catch (Exception e) {
			e.printStackTrace();
			quoteFlag = false;
			msg = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata69Action类checkAddOrCopy方法。异常为:"
					+ e.getMessage());
		}
		Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg, null));

		return null;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}

	@Override
	public String input() throws Exception {
		// The order of these tests matters. The maintenance entry and an empty id are tested
		// first, so a new entity is never asked for its status. Existing records are editable only
		// with status 0, 3 or 5. Statuses 1, 2 and 4 get their own prompt, and any other value
		// returns "reload" without a new prompt.
		if ((!StringUtils.isEmpty(JGWH) && "JGWH".equals(JGWH)) || StringUtils.isEmpty(id) 
				|| entity.getStatus()==0 || entity.getStatus()==3 || entity.getStatus()==5) {
			return "input";
		} else {
			if (entity.getStatus()==1) {
				Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
			} else if (entity.getStatus()==2) {
				Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
			} else if (entity.getStatus()==4) {
				Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
			}
			return "reload";
		}
	}

	// Loads or creates entity through prepareModel and returns an empty result name.
	public String initData() throws Exception {
		prepareModel();
		return "";
	}
	
	@Override
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Starts from the filters encoded in the request parameters, then narrows them by
			// report, task and entry mode.
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			if (StringUtils.isNotBlank(bbid)) {
				filters.add(new PropertyFilter("EQS_" + "reportId.id", bbid));
			}
			if (StringUtils.isNotBlank(rwid)) {
				filters.add(new PropertyFilter("EQS_" + "taskId.id", rwid));
			}
			// A request without its own ordering is sorted by value1 ascending.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("value1");
				page.setOrder("asc");
			}
			// hzList is only filled for the maintenance entry and "jgck"; other modes leave it as
			// bound.
			if ("JGWH".equals(JGWH) || "jgck".equals(jrbs)) {
				hzList = entityService.findHzList(bbid, rwid);
			}
			if ("JGWH".equals(JGWH)) { // 机构维护
				filters.add(new PropertyFilter("INC_"+ "status", Arrays.asList(0, 1, 2, 3, 4, 5)));
				page = entityService.findPage(page, filters);
			} else if ("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)) { // 数据填报
				if (user != null && StringUtils.isNotBlank(user.getId())) {
					filters.add(new PropertyFilter("EQS_"+ "addUser.id", user.getId()));
				}
				if (StringUtils.isNotBlank(auditType)) {
					filters.add(new PropertyFilter("EQI_" + "status", Integer.parseInt(auditType)));
				}
			} else if ("sjck".equals(jrbs)) { // 数据查看
				if (StringUtils.isNotBlank(auditType)) {
					filters.add(new PropertyFilter("EQI_"+ "status", Integer.parseInt(auditType)));
				}
			} else if ("bmsh".equals(jrbs)) { // 所管部门审核
				// The department audit view is limited to departments the user holds permission
				// for on this report. With none, the method returns before querying, so page keeps
				// its unfilled state.
				List<String> deptIds = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				if (deptIds.size() > 0) {
					filters.add(new PropertyFilter("INC_"+ "department.id", deptIds));
				} else {
					return "success";
				}
				// auditType "2" shows records already past department audit (statuses 2 to 5). Any
				// other value shows only those waiting, status 1.
				if ("2".equals(auditType)) { // 已审核
					filters.add(new PropertyFilter("INC_"+ "status", Arrays
							.asList(2, 3, 4, 5)));
				} else {
					filters.add(new PropertyFilter("INC_"+ "status", Arrays.asList(1)));
				}
			} else if ("xxsh".equals(jrbs)) { // 学校审核
				// auditType "4" shows statuses 4 and 5; anything else shows records waiting for
				// school audit, status 2.
				if ("4".equals(auditType)) { // 已审核
					filters.add(new PropertyFilter("INC_"+ "status", Arrays.asList(4, 5)));
				} else {
					filters.add(new PropertyFilter("EQI_"+ "status", 2));
				}
			} else if ("jgck".equals(jrbs)) { // 机构查看
				filters.add(new PropertyFilter("EQI_" + "status", 4));
			} else if ("admin".equals(jrbs)) {
				filters.add(new PropertyFilter("INC_" + "status", Arrays.asList(0,1,2,3,4,5)));
			}

			// Every branch that did not return earlier runs this single query with the filters
			// built so far.
			page = entityService.findPage(page, filters);
		} catch (Exception e) { 
			// Errors are only logged. The method still returns "success", so the page shows
			// whatever page held before the failure.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata69Action类list方法。异常为:"
					+ e.getMessage());
		}
		return "success";
	}

	@Override
	protected void prepareModel() throws Exception {
		// input, save and the status checks read entity, so it has to be loaded before those
		// methods run.
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata69();
		}
	}

	@Override
	public String save() throws Exception {

		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// The count result is turned into a string and parsed. A count above zero sends a
			// submitted record straight to status 4, otherwise to status 1; for example, a count
			// of 2 gives "4".
			String shlxflag = tReportAuditService.getIsAuditCount(
					"select count(*) from TReportAudit where report.id=? and task.id=?",
					rwid, bbid)
					.toString();
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				// 大于0时提交后直接进入学校审核
				shlxflag = "4"; // 学校审核
			} else {
				shlxflag = "1"; // 部门审核
			}
			// btname "1" saves as status 0. Any other non-empty value submits with the computed
			// status. An empty btname leaves whatever status was bound from the request.
			if (!StringUtils.isEmpty(btname)) {
				if ("1".equals(btname)) { // 保存按钮
					entity.setStatus(0);
				} else {
					entity.setStatus(Integer.parseInt(shlxflag)); // 提交按钮
				}
			}
			// Only new records take the current user's department; updates keep the department
			// already stored.
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			if (!StringUtils.isEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime
						.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			} else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}
			// Any btname other than "1", including an empty one, reports "submitted".
			if ("1".equals(btname)) {
				Struts2Utils.setPromptInfo("保存成功!");
			} else {
				Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata69Action类save方法。异常为:"
					+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
	
	/**
	 * 批量提交或单个提交
	 * 
	 * @return
	 * @throws Exception
	 */
	public String commit() throws Exception {
		try {
			// The same rule as save picks the next status: 4 when an audit configuration row
			// exists, otherwise 1.
			String shlxflag = tReportAuditService.getIsAuditCount("select count(*) from TReportAudit where report.id=? and task.id=?", rwid,bbid).toString();
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4"; // 学校审核
			} else {
				shlxflag = "1"; // 部门审核
			}
			if (checks != null && checks.size() > 0) {
				// As in delete, any row returned here blocks the entire batch. The first row's
				// status only chooses the message, and submitData is then skipped.
				List<Treportdata69> treportdataList = entityService.getByIdsAndStatus(checks);
				if (treportdataList != null && treportdataList.size() > 0) {
					if ("1".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					} else if ("2".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					} else if ("4".equals(String.valueOf(treportdataList.get(0).getStatus()))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					} else {
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}
				entityService.submitData(shlxflag, checks);
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata69Action类commit方法。异常为:"
					+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// This prompt is also shown when checks is empty and nothing was submitted.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	
	/**
	 * 全部删除
	 * 
	 * @return
	 * @throws Exception
	 */
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// 先根据任务id和采集人id删除审核记录
			tAuditRecordService.deleteAudits("Treportdata69", rwid, user.getId());

			// The returned count decides the message: above zero reports success, zero reports
			// that there was nothing to delete.
			int i = entityService.deleteAll(rwid, user.getId());
			if (i > 0) {
				quoteFlag = "全部删除成功！";
			} else {
				quoteFlag = "没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata69Action类deleteAll方法。异常为:"
					+ e.getMessage());
		}

		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	/**
	 * 查看审核信息
	 * 
	 * @return
	 * @throws Exception
	 */
	public String seeInfo() throws Exception {
		try {
			// On failure listShrz stays null and the audit-opinion page still opens.
			listShrz = tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata69Action类seeInfo方法。异常为:"
					+ e.getMessage());
		}
		return "shyj";
	}

	/**
	 * 审核保存
	 * 
	 * @throws Exception
	 */
	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// This lookup loop runs outside the try block, so a bad id or a failing lookup propagates
		// out of the method instead of being rendered as text.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		for (String str : listid) {
			entity = entityService.getById(str);
			// Ids not in the status expected for the current audit level are dropped without
			// notice. For example, under "bmsh" with ids "a,b,c" at statuses 1, 2 and 1, only a
			// and c are audited.
			if ("bmsh".equals(jrbs)) {
				if (entity.getStatus() == 1) {
					checks.add(str);
				}
			}
			if ("xxsh".equals(jrbs)) {
				if (entity.getStatus() == 2) {
					checks.add(str);
				}
			}
		}
		try {
			if (checks != null && checks.size() > 0) {
				// Statuses are updated first, then one audit record per kept id is built and saved
				// in a single batch.
				entityService.updateAuditStatus("treportdata69", status, checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					// 保存一条审核记录
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata69");
					tAuditRecord.setAuditDate(PFWSystemTime
							.getSystemDate("yyyy-MM-dd")); // 审核日期
					// chkflag marks the level: "1" for department audit, "0" for school audit. Any
					// other jrbs leaves it unset.
					if ("bmsh".equals(jrbs)) { // 部门审核
						tAuditRecord.setChkflag("1");
					} else if ("xxsh".equals(jrbs)) {// 学校审核
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(remark); // 审核意见
					tAuditRecord.setStatus(status); // 审核结果
					list.add(tAuditRecord);
				}
				// 批量保存审核记录
				tAuditRecordService.batchSave(list);
			}
			// "0" is rendered even when no id qualified and nothing changed.
			quoteFlag = "0";
		} catch (Exception e) {
			e.printStackTrace();
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata69Action类auditSave方法。异常为:"
					+ e.getMessage());
		}

		// The reply is written as text. The returned "reload" is what this method hands back to
		// Struts after the response has been written.
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}

	/**
	 * 异步判断审核状态
	 */
	public void auditJy() {
		try {
			// Uses the same eligibility rule as auditSave. It renders "0" only when every id
			// qualifies, otherwise "1". For example, ids "a,b" under "bmsh" with statuses 1 and 2
			// give "1". A jrbs other than "bmsh" or "xxsh" leaves checks empty, so the reply is
			// "1".
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
				entity = entityService.getById(str);
				if ("bmsh".equals(jrbs)) {
					if (entity.getStatus() == 1) {
						checks.add(str);
					}
				}

				if ("xxsh".equals(jrbs)) {
					if (entity.getStatus() == 2) {
						checks.add(str);
					}
				}

			}
			if (checks.size() == listid.size()) {// 全部为审核状态才可以执行
				// 0代表全部是审核状态，1不全是
				Struts2Utils.renderText("0");
			} else {
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata69Action类auditJy方法。异常为:"
					+ e.getMessage());
		}

	}
	
	
	/**
	 * 从调查报表和审核 表格中，点审核按钮进入审核页面
	 * 
	 * @return
	 */
	public String audit() throws Exception {
		// auditFlag tells the audit template which level is acting. Other jrbs values leave
		// auditFlag as bound.
		if ("xxsh".equals(jrbs)) {
			auditFlag = "gzz";
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm"; // 部门审核
		}

		return "audit";
	}

	/**
	 * @return the taskService
	 */
	public TTaskService getTaskService() {
		return taskService;
	}

	/**
	 * @param taskService
	 *            the taskService to set
	 */
	public void setTaskService(TTaskService taskService) {
		this.taskService = taskService;
	}

	/**
	 * @return the addUserName
	 */
	public String getAddUserName() {
		return addUserName;
	}

	/**
	 * @param addUserName
	 *            the addUserName to set
	 */
	public void setAddUserName(String addUserName) {
		this.addUserName = addUserName;
	}

	/**
	 * @return the auditUserName
	 */
	public String getAuditUserName() {
		return auditUserName;
	}

	/**
	 * @param auditUserName
	 *            the auditUserName to set
	 */
	public void setAuditUserName(String auditUserName) {
		this.auditUserName = auditUserName;
	}

	private String addUserName;
	private String auditUserName;

	/**
	 * 
	 * @return the report
	 */
	public TReport getReport() {
		return report;
	}

	/**
	 * 
	 * @param report
	 *            the report to set
	 */
	public void setReport(TReport report) {
		this.report = report;
	}

	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}
	
	public void ifQc() {
		// Looks for other rows in this task matching value2 and value3; the id is also passed when
		// editing. The method renders "NO" only when a match is found and writes nothing
		// otherwise, so callers treat an empty reply as no duplicate.
		if (StringUtils.isEmpty(id)) {
			List list = entityService
					.getList(value2, value3, rwid);
			if (list != null && list.size() > 0) {
				Struts2Utils.renderText("NO");
			}
		} else {
			List list = entityService.getList(value2, value3, rwid, id);
			if (list != null && list.size() > 0) {
				Struts2Utils.renderText("NO");
			}
		}
	
	}
	
	/**
	 * 导入数据初始化页面
	 * @return
	 */
	public String initImportData() {
		return "initImp";
	}
	/**
	 * 导入
	 */
	public String importData() {
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			//封装bo
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set only for the maintenance entry and data entry; other entries leave
			// the bo's state unset.
			if (!StringUtils.isEmpty(JGWH)) { // 导入用于机构维护
				bo.setState(0);
			} else if (!StringUtils.isEmpty(jrbs) && jrbs.equals("sjtb")) { // 导入用于数据填报
				bo.setState(0);
			}
			// The imported rows take the importing user's department id.
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName("Treportdata69");
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);
			
			//封装返回值
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			if (dto.getErrList() != null && dto.getErrList().size() > 0) {
				errList = dto.getErrList();
			} else {
				errList = null;
			}
			if (dto.getRepList() != null && dto.getRepList().size() > 0) {
				repList = dto.getRepList();
			} else {
				repList = null;
			}
			
			// backUrl is only built for the maintenance entry or data entry; other entries leave
			// it as bound for the success page.
			if (!StringUtils.isEmpty(JGWH)) { // 导入用于机构维护
				backUrl = "table/treportdata69.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=Treportdata69&JGWH=" + JGWH;
			} else if (!StringUtils.isEmpty(jrbs) && jrbs.equals("sjtb")) { // 数据填报
				backUrl = "table/treportdata69.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=Treportdata69&jrbs=" + jrbs;
			}
			
			user = null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata69Action类importData方法。异常为:"
					+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the user is sent back to the import page with a generic prompt.
			return "initImp";
		}
		return "impDataSuccess";
	}
	
	/**
	 * 按报表和任务排序
	 * @return
	 */
	public String orderById() {
		try {
			// Reordering is done by the service for this report and task. Failures are only logged
			// and the list reloads.
			entityService.getOrderById(bbid, rwid);
		 } catch (Exception e) {
			 Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata69Action类orderById方法。异常为:"
						+ e.getMessage());
		 }
		return "reload";
	}
	
	/**
	 * 表结构子表查看方法
	 * @return
	 */
	public String zjck() {
		try {
			// Without a requested order, the view sorts by id ascending rather than by value1 as
			// list does.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			hzList = entityService.findHzList(bbid, rwid);
			// Rows are fetched by report, task and addDate through the service's own query, not
			// through request filters.
			page = entityService.findReportDate2(page, bbid, rwid, addDate);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata69Action类zjck方法。异常为:"
						+ e.getMessage());
		}
		return "zjck";
	}
	

	public TReportPermissionsService gettReportPermissionsService() {
		return tReportPermissionsService;
	}

	public void settReportPermissionsService(
			TReportPermissionsService tReportPermissionsService) {
		this.tReportPermissionsService = tReportPermissionsService;
	}

	public TAuditRecordService gettAuditRecordService() {
		return tAuditRecordService;
	}

	public void settAuditRecordService(
			TAuditRecordService tAuditRecordService) {
		this.tAuditRecordService = tAuditRecordService;
	}

	public TManagementDepartmentService gettManagementDepartmentService() {
		return tManagementDepartmentService;
	}

	public void settManagementDepartmentService(
			TManagementDepartmentService tManagementDepartmentService) {
		this.tManagementDepartmentService = tManagementDepartmentService;
	}

	public TScopeDefinitionService gettScopeDefinitionService() {
		return tScopeDefinitionService;
	}

	public void settScopeDefinitionService(
			TScopeDefinitionService tScopeDefinitionService) {
		this.tScopeDefinitionService = tScopeDefinitionService;
	}

	/**
	 * @return the entityService
	 */
	public Treportdata69Service getEntityService() {
		return entityService;
	}

	/**
	 * @param entityService
	 *            the entityService to set
	 */
	public void setEntityService(Treportdata69Service entityService) {
		this.entityService = entityService;
	}

	/**
	 * @return the reportService
	 */
	public TReportService getReportService() {
		return reportService;
	}

	/**
	 * @param reportService
	 *            the reportService to set
	 */
	public void setReportService(TReportService reportService) {
		this.reportService = reportService;
	}

	/**
	 * @return the userService
	 */
	public UserService getUserService() {
		return userService;
	}

	/**
	 * @param userService
	 *            the userService to set
	 */
	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	/**
	 * @return the tReportAuditService
	 */
	public TReportAuditService gettReportAuditService() {
		return tReportAuditService;
	}

	/**
	 * @param tReportAuditService
	 *            the tReportAuditService to set
	 */
	public void settReportAuditService(
			TReportAuditService tReportAuditService) {
		this.tReportAuditService = tReportAuditService;
	}

	public TReportPermissionsService getReportPermissionsService() {
		return reportPermissionsService;
	}

	public void setReportPermissionsService(
			TReportPermissionsService reportPermissionsService) {
		this.reportPermissionsService = reportPermissionsService;
	}

	public TScopeDefinitionService getScopeDefinitionService() {
		return scopeDefinitionService;
	}

	public void setScopeDefinitionService(
			TScopeDefinitionService scopeDefinitionService) {
		this.scopeDefinitionService = scopeDefinitionService;
	}

	/**
	 * @return the childOneList
	 */
	public List<TBbpzCjbbpzb> getChildOneList() {
		return childOneList;
	}

	/**
	 * @param childOneList
	 *            the childOneList to set
	 */
	public void setChildOneList(List<TBbpzCjbbpzb> childOneList) {
		this.childOneList = childOneList;
	}

	/**
	 * @return the childTwoList
	 */
	public List<TBbpzCjbbpzb> getChildTwoList() {
		return childTwoList;
	}

	/**
	 * @param childTwoList
	 *            the childTwoList to set
	 */
	public void setChildTwoList(List<TBbpzCjbbpzb> childTwoList) {
		this.childTwoList = childTwoList;
	}

	/**
	 * @return the btname
	 */
	public String getBtname() {
		return btname;
	}

}
