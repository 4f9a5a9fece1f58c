/*
 * Struts2 action serving the Treportdata3 collection table: listing, editing, saving, submitting,
 * deleting, sending records back and a two-level audit, all read from and written through
 * Treportdata3Service. Request parameters bound through the setters (rwid, bbid, ids, jrbs, JGWH
 * and others) pick the query, the status guards and the audit branch each method applies.
 * prepareModel fills entity from id, and input and save read its status from there. Page-driven
 * methods put a message in the session with Struts2Utils.setPromptInfo and return "reload", after
 * which list copies that message into the request once and clears it. The back update mode,
 * checkAddOrCopy, auditSave and auditJy write plain text or JSON straight to the response, and
 * every caught exception is logged with the current user name and IP.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata3;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.table.Treportdata3Service;
import org.zalvavio.framework.datacollect.web.vo.ResponseData;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 报表数据3采集表Action
 *
 */
@Results({
    // The redirect copies bbid, rwid, JGWH, jrbs and the page size back into the query string, so
    // the list reopens with the same filters; the values are read through the getters when the
    // result runs, so a field cleared during the request, as JGWH can be in list, drops out of the
    // URL.
    @Result(name = "reload", location = "treportdata3.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
    @Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/table/Treportdata3Action-list.ftl", type = "freemarker"), // 列表
    @Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata3Action-list.ftl", type = "freemarker"), 
    @Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"), 
    @Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"), 
    @Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"), 
    @Result(name = CrudActionSupport.INPUT, location = "/datacollect/table/Treportdata3Action-input.ftl", type = "freemarker")
// 添加|修改界面
})
public class Treportdata3Action extends CrudActionSupport<Treportdata3> {
	private static final long serialVersionUID = -5857191628852264835L;

	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;

	@Autowired
	private TAuditRecordService tAuditRecordService;

	@Autowired
	protected Treportdata3Service entityService;

	@Autowired
	protected TReportService reportService;
	
	@Autowired
	protected UserService userService;

	@Autowired
	private TReportAuditService tReportAuditService;

	@Autowired
	protected TSchoolService tSchoolService;

	@Autowired
	private TReportPermissionsService tReportPermissionsService;

	// Passed to the search object as the audit status, and compared with "2" and "4" in list to
	// choose which status set is searched.
	private String auditType;

	private String auditFlag;

    private String schoolId;
	// Only setJGWH writes this from the request, and it keeps the value only when
	// isMaintenanceEntry accepts it; the value "JGWH" switches list to findReportDate1 and lifts
	// the status guards in delete and input.
	protected String JGWH;
	// Stored through checkEntry; its values "sjck", "bmsh", "xxsh", "jgck" and "admin" choose the
	// list flag, the audit branch and whether delete checks statuses.
	private String jrbs;
	public String remark;  //审核意见
	public String status;  //审核状态值
	public TSchool tSchool;
	private String addDate;
	public String rwid;
	public String bbid;
	private String btname;
	public List<TAuditRecord> listShrz;
	private String tableName; //审核的表名
	// Comma-separated record ids split by back, auditSave and auditJy; a repeated id is processed
	// once per occurrence.
	public String ids;
	public List<User> users;
	public String bstarts;
	
	// A user id; when present, back makes that user the add user and update user of each record
	// and copies that user's department onto it.
	public String cjr;
	
	// When non-empty, back runs its update mode and stores Integer.parseInt(cztype) as each
	// record's status, so a non-numeric value ends in the catch block.
	public String cztype;
	
	/**
	 * 删除报表数据3采集表。
	 */
	public String delete() {
		try {
			// 正在检测和检测通过的数据不能删除
			if (checks != null && checks.size() > 0) {
				// The status check is skipped when jrbs is "admin" or JGWH is "JGWH"; for example
				// jrbs "admin" makes the first operand false, so the whole condition is false and
				// the rows are deleted without the check.
				if ((StringUtils.isEmpty(jrbs) || !"admin"
						.equals(jrbs))
						&& (StringUtils.isEmpty(JGWH) || !"JGWH"
								.equals(JGWH))) {
					List<String> list = entityService.getTreportdataList(checks);
					if (list != null && list.size() > 0) {
						// Only the first value returned for the selected ids picks the outcome: 1,
						// 2 or 4 stops the delete with a message, and any other first value lets
						// it continue.
						if ("1".equals(String.valueOf(list.get(0)))) {
							Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
							return "reload";
						} else if ("2".equals(String.valueOf(list.get(0)))) {
							Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
							return "reload";
						} else if ("4".equals(String.valueOf(list.get(0)))) {
							Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
							return "reload";
						}
					}
				}
				// Audit records stored under the table name "treportdata3" for the same ids are
				// removed together with the data rows.
				tAuditRecordService.deleteByDataId("treportdata3",checks);
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata3Action类delete方法。异常为:"
							+ e.getMessage());
		}
		return "reload";
	}
	
	public String back(){
	    try{
	        // With cztype set, each id is loaded, given the new status and optionally the cjr
	        // user, then updated; "0" is rendered and null returned so no view is shown.
	        if(!StringUtils.isEmpty(cztype)){
	            String [] strs = ids.split(",");
	            for(String s : strs) {
	                Treportdata3 t = entityService.getById(s);
	                t.setStatus(Integer.parseInt(cztype));
	                if(!StringUtils.isEmpty(cjr)){
	                    t.setAddUser(userService.getById(cjr));
	                    t.setDepartment(userService.getById(cjr).getDepartment());
	                    t.setUpdateUser(userService.getById(cjr));
	                    t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
	                }
	                entityService.update(t);
	            }
	            Struts2Utils.renderText("0");
	            return null;
	        }else{
	            // Without cztype, the users allowed on "treportdata3" are collected for the back
	            // view, and ids with no matching user are skipped.
	            List<String> list=tReportPermissionsService.getList("treportdata3");
	            users = new ArrayList<User>();
	            for (int i = 0; i < list.size(); i++) {
	                User user= userService.getById(list.get(i));
	                if(user!=null){
	                    users.add(user);
	                }
	            }
	        }
	    } catch (Exception e) {
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata3Action类back方法。异常为:"+e.getMessage());
    		// Only the update mode answers with error text; the other mode still falls through to
    		// the back view after logging.
    		if(!StringUtils.isEmpty(cztype)){
    			Struts2Utils.renderText("系统出错，请联系管理员。");
    			return null;
    		}
    	}
	    return "back";
	}

	public String checkAddOrCopy() {
		Boolean quoteFlag = true;
		String msg = "";
		try {
			// The JSON flag stays true only when no row exists yet for rwid; otherwise it is false
			// and the message names the add user of the first row, e.g. a row added by a user with
			// login "u01" yields a message ending in "账号: u01".
			List<Treportdata3> list = entityService.getList(rwid);
			if (list!=null && list.size() > 0) {
				Treportdata3 data = list.get(0);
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
					+ ") 查询报错: 在Treportdata3Action类checkAddOrCopy方法。异常为:"
					+ e.getMessage());
		}
		Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg, null));
		return null;
	}

	/**
	 * 编辑报表数据3采集表。
	 */
	public String input() {
		// 正在检测的和检测通过的数据不能修改
		if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
			// New entries (empty id) skip the guard; for existing ones status 1, 2 or 4 sends the
			// user back to the list with a message, while other values such as 0 or 3 open the
			// input form.
			if (!StringUtils.isEmpty(id)) {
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
		}
		return INPUT;
	}

	/**
	 * 报表数据3采集表 列表。
	 */
	public String list() {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// 登陆用户部门
			user = userService.getById(user.getId());
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			// 审核范围
			bo.setAuditStatus(auditType);
			// Every caller except the "admin" jrbs is limited to rows belonging to the current
			// user.
			if (!"admin".equals(jrbs)) {
				bo.setUserId(user.getId());
			}
			bo.setTableName("Treportdata3");
			bo.setColumnNumber(15);
			// Ordering by id ascending applies only when the request set no ordering.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// The JGWH path searches through findReportDate1 and sets no flag, status set or
			// department list.
			if ("JGWH".equals(JGWH)) {
				page = entityService.findReportDate1(bo);
			} else {
				List<String> listDepid = tReportDepartmentPermissionsService
						.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				// With no jrbs the flag stays "0" and the status set empty; e.g. jrbs "xxsh" with
				// auditType "4" gives flag "3" and status set "4,5", and "admin" gives flag "5"
				// with statuses "0,1,2,3,4,5".
				String bs = "0";
				String yiWei = "";
				// 入口标识
				if (StringUtils.isNotEmpty(jrbs)) {
					// Any JGWH value is dropped, so a later reload URL carries no JGWH.
					JGWH = null;
					// 数据仓库
					if ("sjck".equals(jrbs)) {
						bs = "2";
					} else if ("bmsh".equals(jrbs)) { // 部门审核
						bs = "1";
						// A "bmsh" caller with no permitted departments returns before querying,
						// so the page is not searched and the session prompt is neither copied
						// into the request nor removed.
						if (listDepid.isEmpty()) {
							return SUCCESS;
						}
						// 部门已检测
						if ("2".equals(auditType)) {
							yiWei = "2,3,4,5";
						}
					} else if ("xxsh".equals(jrbs)) { // 学校审核
						bs = "3";
						// 学校已检测
						if ("4".equals(auditType)) {
							yiWei = "4,5";
						}
					} else if ("jgck".equals(jrbs)) { // 结果仓库
						bs = "5";
					} else if ("admin".equals(jrbs)) { // 业务管理员
						yiWei = "0,1,2,3,4,5";
						bs = "5";
					}
				}
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				bo.setDepIdList(listDepid);
				page = entityService.findReportDate(bo);
			}
			
			// The prompt left in the session by the previous action is moved into the request, and
			// the removal after the try block makes it show once, even when the search failed.
			String proStr = (String) Struts2Utils.getSession().getAttribute(
					"promptInfo");
			if (org.apache.commons.lang.StringUtils.isNotEmpty(proStr)) {
				Struts2Utils.getRequest().setAttribute(
						"promptInfo",
						Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata3Action类list方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return SUCCESS;
	}

	@Override
	protected void prepareModel() {
		// An empty id yields a fresh Treportdata3, which input and save then treat as a new entry.
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata3();
		}
	}

	/**
	 * 保存报表数据3采集表。
	 */

	public String save() {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// The user is reloaded only when the session copy has an id but no department id,
			// since a new record takes its department from this user.
			if (user != null
					&& StringUtils.isNotBlank(user.getId())
					&& (user.getDepartment() == null || StringUtils
							.isBlank(user.getDepartment().getId()))) {
				user = userService.getById(user.getId());
			}
			// 审核类型
			String shlxflag = tReportAuditService.isAudit(entity.getTaskId()
					.getId(), entity.getReportId().getId());
			
			// btname "1" stores status 0; any other non-empty btname stores 4 when the audit type
			// is "1", else 1; an empty btname keeps the status already on the entity.
			if (!StringUtils.isEmpty(btname)) {
				if ("1".equals(btname)) { //暂存
					entity.setStatus(0);
				} else {
					//无需学校审核
					if (StringUtils.isNotBlank(shlxflag) && "1".equals(shlxflag)) {
						entity.setStatus(4);
					} else {
						entity.setStatus(1);
					}
				}
			}
			// Only new records get the department; updates keep the one they have.
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			Boolean isSave = true;
			if (StringUtils.isNotEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			} else {
				// A new record is refused when any row already exists for rwid, the same test
				// checkAddOrCopy answers in advance.
				if (entityService.getList(rwid).size() > 0) {
					Struts2Utils.setPromptInfo("该采集表已被采集!");
					isSave = false;
				} else {
					entity.setAddUser(user);
					entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					entityService.save(entity);
				}
			}
			if (isSave) {
				// Any btname other than "1", including an empty one, reports the submit message.
				if ("1".equals(btname)) {
					Struts2Utils.setPromptInfo("保存成功!");
				} else {
					Struts2Utils.setPromptInfo("提交成功!");
				}
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata3Action类save方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	/**
	 * 提交操作
	 */
	public String commit() {
		try {
			// A numeric audit type above zero, e.g. "2", submits with status "4"; null or "0"
			// submits with "1"; non-numeric text throws and ends in the error prompt.
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			// 无需学校审核时直接置为学校检测通过
			if (shlxflag != null
					&& Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			// An empty selection still ends with the success prompt without changing any row.
			if (checks != null && checks.size() > 0) {
				// 等待检测和检测通过的不能提交
				List<String> dataList = entityService
						.findDataList(checks);
				// Any value returned for the selection blocks the whole submission; its first
				// value picks the message, and values other than 1, 2 or 4 report incomplete data.
				if (dataList != null && dataList.size() > 0) {
					if ("1".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					} else if ("2".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					} else if ("4".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					} else {
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}
				entityService.submitData(shlxflag, checks);
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata3Action类commit方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}

	/**
	 * 全部删除操作。
	 */
	public String deleteAll() {
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Audit records for rwid and the current user are removed with the data rows; the row
			// count returned chooses between the success and nothing-to-delete messages.
			tAuditRecordService.deleteAudits("Treportdata3", rwid, user.getId());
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
							+ ") 查询报错: 在Treportdata3Action类deleteAll方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	/**
	 * 查看审核意见
	 */
	public String seeInfo(){
		try{
			// Audit records for id feed the shyj view; after an error listShrz stays unset and the
			// view still opens.
			listShrz=tAuditRecordService.getList(id);
		}catch(Exception e){
			Log.log().error(
	                "用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata3Action类seeInfo方法。异常为:"
					+ e.getMessage());
		}
		return "shyj";
	}
	
	/**
	 * 采集表数据提交后审核操作方法
	 */
	public String auditSave(){
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag="";
		List<String> listid=Arrays.asList(ids.split(","));
		checks =new ArrayList<String>();
		// Only records in the status each branch audits are kept: status 1 for "bmsh", status 2
		// for "xxsh"; any other jrbs leaves checks empty, so nothing is updated yet "0" is still
		// rendered.
		for(String str : listid){
			entity=entityService.getById(str);
			if("bmsh".equals(jrbs)){ //部门审核
				if(entity.getStatus()==1){
				    checks.add(str);
				}
			}
			if("xxsh".equals(jrbs)){
				if(entity.getStatus()==2){
				    checks.add(str);
				}
			}
		}
		try{
			if (checks != null && checks.size() > 0) {
				// The new status is written for all kept ids, then one audit record per id with
				// the same remark and status is built and saved in a single batch call.
				entityService.updateAuditStatus("treportdata3", status, checks);
				List<TAuditRecord> list=new ArrayList<TAuditRecord>();
				for(String reportId : checks){
					TAuditRecord tAuditRecord=new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata3");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// chkflag records the branch: "1" for "bmsh", "0" for "xxsh".
					if("bmsh".equals(jrbs)){ //部门审核
						tAuditRecord.setChkflag("1");
					}else if("xxsh".equals(jrbs)){
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(remark);
					tAuditRecord.setStatus(status);
					list.add(tAuditRecord);
				}
				tAuditRecordService.batchSave(list);
			}
			quoteFlag="0";
		}catch(Exception e){
			Log.log().error(
	                "用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata3Action类auditSave方法。异常为:"
					+ e.getMessage());
			quoteFlag="系统出错，请联系管理员。";
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	
	/**
	 * 验证是否存在已经审核的数据
	 */
	public void auditJy(){
		try{
			// Applies the same status filter as auditSave without changing anything.
			List<String> listid=Arrays.asList(ids.split(","));
			checks =new ArrayList<String>();
			for(String str : listid){
				entity=entityService.getById(str);
				if("bmsh".equals(jrbs)){ //部门审核
					if(entity.getStatus()==1){
					    checks.add(str);
					}
				}
				if("xxsh".equals(jrbs)){
					if(entity.getStatus()==2){
					    checks.add(str);
					}
				}
			}
			// "0" means every id is in the status the branch expects; e.g. three ids where one has
			// already moved on give 2 versus 3 and render "1"; after an exception nothing is
			// rendered.
			if(checks.size()==listid.size()){
				Struts2Utils.renderText("0");
			}else{
				Struts2Utils.renderText("1");
			}

		}catch(Exception e){
			Log.log().error(
	                "用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata3Action类auditJy方法。异常为:"
					+ e.getMessage());
		}
	}
	
	/**
	 * 审核页面
	 */
	public String audit() throws Exception {
		// The audit view receives "gzz" for "xxsh" and "bm" for "bmsh"; any other jrbs leaves
		// auditFlag unset.
		if ("xxsh".equals(jrbs)) {
			auditFlag = "gzz";
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm";
		}
		return "audit";
	}
	
	/**
	 * 采集情况
	 */
	public String zjck() {
		try {
			// The school record is loaded for the zjck view before the page is searched by report,
			// task and add date, defaulting to id ascending.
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
							+ ") 查询报错: 在Treportdata3Action类zjck方法。异常为:"
							+ e.getMessage());
		}
		return "zjck";
	}

	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		// Whatever checkEntry returns is stored, and every jrbs comparison in this class sees that
		// value.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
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
		// A rejected value becomes null, so the comparisons with "JGWH" in list, delete and input
		// then take their non-JGWH paths.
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

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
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

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

}
