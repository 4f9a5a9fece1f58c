/*
 * Struts2 action that lists, edits, submits, deletes and audits rows of the Treportdata13 report
 * table for one task (rwid) and one report (bbid). Request parameters are bound into its fields
 * before an action method runs, so jrbs, JGWH, checks and ids steer every method. Each method
 * branches on the entry mode in jrbs and on the maintenance marker in JGWH. Most methods put their
 * outcome in a session prompt through Struts2Utils.setPromptInfo and return "reload", which
 * redirects back to the list. The list method then moves that prompt into the request and removes
 * it, so it is shown once. Row status codes 1, 2 and 4 block changes, deletion and submission, and
 * the audit methods move rows onward from status 1 or 2.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata13;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.table.Treportdata13Service;
import org.zalvavio.framework.datacollect.web.vo.ResponseData;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The "reload" result redirects to the list action and carries bbid, rwid, JGWH, jrbs and the page
 * size, so the user returns to the same filtered view; each other name selects a FreeMarker
 * template.
 */
@Results({@Result(name = "reload", location = "treportdata13.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}" , type = "redirect")
		, @Result(name = "success", location = "/datacollect/table/Treportdata13Action-list.ftl", type = "freemarker")
		, @Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata13Action-list.ftl", type = "freemarker")
		, @Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker")
		, @Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker")
		, @Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker")
		, @Result(name = "input", location = "/datacollect/table/Treportdata13Action-input.ftl", type = "freemarker")
		})
public class Treportdata13Action extends CrudActionSupport<Treportdata13> {

	private static final long serialVersionUID = -1368870328137742259L;
	// 部门权限Service
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	@Autowired
	private TReportAuditService tReportAuditService;
	@Autowired
	protected Treportdata13Service entityService;
	@Autowired
	protected UserService userService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	
	private String addDate;
	private String auditFlag;
	// Entry mode, stored only after PFWSecurityUtils.checkEntry; the code compares it with "sjck",
	// "bmsh", "xxsh", "jgck" and "admin".
	private String jrbs;
	public String remark;
	public String status;
	private String auditType;
	// 区分单位维护用
	protected String JGWH;
	public String rwid;
	public String bbid;
	private String btname;
	private String tableName;
	public List<TAuditRecord> listShrz;
	private String jsgs;
	// Comma-separated row ids, split by back, auditSave and auditJy.
	public String ids;
	// Filled by back with the users returned for this table by the report-permissions service, for
	// the back page.
	public List<User> users;
	public String bstarts;
	public String cjr;
	// Target status for back, parsed with Integer.parseInt; cjr is the user id the rows are
	// reassigned to.
	public String cztype;
	
    /**
     * 删除数据并删除审核记录
     */
    public String delete()
    {
        try
        {
            // With no checked ids nothing is deleted, but "删除成功" is still shown.
            if (checks != null && checks.size() > 0)
            {
                // The admin entry mode and the maintenance entry both skip the status check below.
                if (StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs))
                {
                    if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))
                    {
                        // Only the first value returned for the checked ids is tested, and a match
                        // on "1", "2" or "4" blocks the whole batch.
                        List<String> list = entityService.getTreportdataList(checks);
                        if (list != null && list.size() > 0)
                        {
                            if ("1".equals(String.valueOf(list.get(0))))
                            {
                                Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
                                return "reload";
                            }
                            else if ("2".equals(String.valueOf(list.get(0))))
                            {
                                Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
                                return "reload";
                            }
                            else if ("4".equals(String.valueOf(list.get(0))))
                            {
                                Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
                                return "reload";
                            }
                        }
                    }
                }
                // 删除审核记录
                tAuditRecordService.deleteByDataId("treportdata13", checks);
                entityService.delete(checks);
            }
            Struts2Utils.setPromptInfo("删除成功");
        } catch (Exception e)
        {
        	Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
        	Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata13Action类delete方法。异常为:"  + e.getMessage());
        }
        return "reload";
    }
    
    
    /**
     * 回退
     */
    public String back()
    {
        try
        {
            // A non-empty cztype means an asynchronous status change that writes "0" or an error
            // text and returns null; without it the permitted users are loaded and the back page
            // is shown.
            if (!StringUtils.isEmpty(cztype))
            {
                String[] s = ids.split(",");
                for (String bs : s)
                {
                    Treportdata13 t = entityService.getById(bs);
                    // A cztype that is not a number throws NumberFormatException, which the catch
                    // turns into the error text.
                    t.setStatus(Integer.parseInt(cztype));
                    if (!StringUtils.isEmpty(cjr))
                    {
                        // When cjr is given, the add user, department and update user all become
                        // that user, and the update date becomes today.
                        t.setAddUser(userService.getById(cjr));
                        t.setDepartment(userService.getById(cjr).getDepartment());
                        t.setUpdateUser(userService.getById(cjr));
                        t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
                    }
                    entityService.update(t);
                }
                Struts2Utils.renderText("0");
                return null;
            }
            else
            {
                List<String> list = tReportPermissionsService.getList("treportdata13");
                users = new ArrayList<User>();
                for (int i = 0; i < list.size(); i++)
                {
                    users.add(userService.getById(list.get(i)));
                }
            }
        } catch (Exception e)
        {
            Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata13Action类back方法。异常为:"  + e.getMessage());
            if(!StringUtils.isEmpty(cztype)){
                Struts2Utils.renderText("系统出错，请联系管理员。");
                return null;
            }
        }
        return "back";
    }
	
	
	/**
     * 验证是否可以新增或者复制
     */
    public String checkAddOrCopy()
    {
        Boolean quoteFlag = true;
        String msg = "";
        // A null id becomes "" so that getList always receives a non-null id.
        if (id == null && StringUtils.isBlank(id))
        {
            id = "";
        }
        try
        {
            // Any existing row for this task and id means it has already been collected; the first
            // row's add user names the collector. For example, a row added by user "Li" gives
            // false with "该采集表已被Li采集, 账号: …".
            List<Treportdata13> list = entityService.getList(rwid, id);
            if (list != null && list.size() > 0)
            {
            	Treportdata13 data = list.get(0);
                String loginName = data.getAddUser().getLoginName();
                String name = data.getAddUser().getName();
                quoteFlag = false;
                msg = String.format("该采集表已被%s采集, 账号: %s", name, loginName);
            }
        } catch (Exception e)
        {
            quoteFlag = false;
            msg = "系统出错，请联系管理员。";
            Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata13Action类checkAddOrCopy方法。异常为:"  + e.getMessage());

        }
        // The response is written here as JSON, so null is returned and no result is rendered.
        Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg, null));
        return null;
    }

	
	/**
	 * 输入方法
	 */
	public String input() {
		// 单位维护登陆时,不进行权限验证
		if (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) {
			// Only an existing record (id set) is checked, and entity must already have been
			// loaded by prepareModel. Status 1, 2 or 4 returns "reload" with a prompt, which save
			// uses as its own guard.
			if (!StringUtils.isEmpty(id)) {
				if (entity.getStatus() == 1) {
					Struts2Utils.setPromptInfo("正在检测的数据不能修改!");
					return "reload";
				} else if (entity.getStatus() == 2) {
					Struts2Utils.setPromptInfo("部门检测通过数据不能修改!");
					return "reload";
				} else if (entity.getStatus() == 4) {
					Struts2Utils.setPromptInfo("学校检测通过数据不能修改!");
					return "reload";
				}
			}
		}
		return INPUT;
	}

	

	// Loads or creates entity through prepareModel and returns an empty result name.
	public String initData() {
		prepareModel();
		return "";
	}

	
	public String list() {
		try {
			// Builds the search for the current user, this task and this report; the table name
			// and column number 3 are passed to the service along with the filters.
			User user = PFWSecurityUtils.getCurrentUser();
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			bo.setAuditStatus(auditType);
			bo.setUserId(user.getId());
			bo.setTableName("Treportdata13");
			bo.setColumnNumber(3);
			// Without an explicit order, rows sort by id ascending.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// Maintenance entry uses findReportDate1 with no mode flag or department list.
			if ("JGWH".equals(JGWH)) {
				page = entityService.findReportDate1(bo);
			} else {
				// bs is the mode flag sent to the service ("0" by default), and yiWei is an
				// optional status list.
				String bs = "0";
				String yiWei = "";
				List<String> listDepid = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),
						bbid);
				if (StringUtils.isNotEmpty(jrbs)) {
					// Any non-empty jrbs clears JGWH for the rest of this request.
					JGWH = null;
					// Mode mapping: sjck→"2"; bmsh→"1"; xxsh→"3"; jgck→"5"; admin→"5" with every
					// status 0 to 5.
					if ("sjck".equals(jrbs)) {
						bs = "2";
					} else if ("bmsh".equals(jrbs)) {
						bs = "1";
						// A department reviewer with no permitted departments for this report gets
						// the page as bound, without a query.
						if (listDepid.isEmpty()) {
							return SUCCESS;
						}
						// For example, bmsh with auditType "2" searches statuses 2, 3, 4 and 5.
						if ("2".equals(auditType)) {
							yiWei = "2,3,4,5";
						}
					} else if ("xxsh".equals(jrbs)) {
						bs = "3";
						// For xxsh, auditType "4" limits the search to statuses 4 and 5.
						if ("4".equals(auditType)) {
							yiWei = "4,5";
						}
					} else if ("jgck".equals(jrbs)) {
						bs = "5";
					} else if ("admin".equals(jrbs)) {
						yiWei = "0,1,2,3,4,5";
						bs = "5";
					}
				}
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				bo.setDepIdList(listDepid);
				page = entityService.findReportDate(bo);
			}

			// Copies the prompt set before the redirect into the request so the template can show
			// it.
			String proStr = (String) Struts2Utils.getSession().getAttribute("promptInfo");
			if (StringUtils.isNotEmpty(proStr)) {
				Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata13Action类list方法。异常为:"  + e.getMessage());
		}
		// Removing it here means the prompt is shown only once, even after a failed query.
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return SUCCESS;
	}


	/**
	 * 准备数据，如果是更新则先从数据库中获取原有记录
	 */
	protected void prepareModel() {
		// With an id, the stored row is loaded so that bound fields update it; without one, a new
		// entity is created.
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		}
		else {
			entity = new Treportdata13();
		}
	}

	/**
	 * 保存编辑的实体对象
	 */
	public String save() {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			// 获取当前用户信息
			User user = PFWSecurityUtils.getCurrentUser();
			// 需要审核时提交状态为4，否则为1
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag = "4";
			} else {
				shlxflag = "1";
			}
			// btname "1" saves a draft with status 0, and any other non-empty value submits with
			// the status chosen above; an empty btname leaves the status as bound.
			if (!StringUtils.isEmpty(btname)) {
				if ("1".equals(btname)) {
					entity.setStatus(0);
				} else {
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}

			// Reloads the user when the security context's user has no department, so a new row
			// gets one.
			if (user.getDepartment() == null) {
				user = userService.getById(user.getId());
			}
			// Only new rows take the user's department; existing rows keep theirs.
			if (StringUtils.isEmpty(id)) {
				entity.setDepartment(user.getDepartment());
			}
			// An id means update with update user and date; otherwise the add user and date are
			// set and the row is inserted.
			if (!StringUtils.isEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			}
			else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}
			if ("1".equals(btname)) {
				Struts2Utils.setPromptInfo("保存成功!");
			}
			else {
				Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata13Action类save方法。异常为:"  + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}


	/**
	 * 数据 提交
	 */
	public String commit() {
		try {
			// 需要审核时提交状态为4，否则为1
			String shlxflag = tReportAuditService.isAudit(rwid , bbid);
			// Same status rule as save: 4 when the task and report need an audit, otherwise 1.
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0)
		{
				shlxflag = "4";
			}
		else
		{
				shlxflag = "1";
			}
			if (checks != null && checks.size() > 0) {
				// Any value returned for the checked ids blocks the whole submit. The first value
				// picks the message, and any value other than "1", "2" or "4" is reported as
				// incomplete data.
				List<String> dataList = entityService.findDataList(checks);
				if (dataList != null && dataList.size() > 0) {
					if ("1".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					}
					else if ("2".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					}
					else if ("4".equals(String.valueOf(dataList.get(0)))) {
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					}
					else
					{
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					return "reload";
				}
				// Submits all checked ids with the chosen status; with no checked ids, this is
				// skipped and success is still shown.
				entityService.submitData(shlxflag, checks);
			}
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata13Action类commit方法。异常为:"  + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	
	
	/**
     * 全部删除信息
     */
    public String deleteAll()
    {
        String msg = "";

        try
        {
            User user = PFWSecurityUtils.getCurrentUser();
            // 删除审核记录
            tAuditRecordService.deleteAudits("Treportdata13", rwid, user.getId());
            int i = entityService.deleteAll(rwid, user.getId());
            if (i > 0)
            {
                msg = "全部删除成功！";
            }
            else
            {
                msg = "没有数据可删除。";
            }
        } catch (Exception e)
        {
            msg = "系统出错，请联系管理员。";
            Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata13Action类deleteAll方法。异常为:"  + e.getMessage());
        }
        Struts2Utils.setPromptInfo(msg);
        return "reload";
    }
	
	/**
     * 查看审核信息
     */
    public String seeInfo() {       
        // Loads every audit record of the row with this id for the audit-opinion page.
        try
        {
            // 获取此条记录的所有审核记录信息
            listShrz = tAuditRecordService.getList(id);
        } catch (Exception e)
        {
            Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata13Action类seeInfo方法。异常为:"  + e.getMessage());
        }
        return "shyj";
    }
	
	
	 /**
     * 保存审核结果并记录审核信息
     */
    public String auditSave()
    {
    	User user = PFWSecurityUtils.getCurrentUser();
        String mes = "";
		// Only rows that fit the review level are kept: status 1 for bmsh and status 2 for xxsh.
		// Other ids are dropped without a message.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		for (String str : listid)
		{
			entity = entityService.getById(str);
			if ("bmsh".equals(jrbs))
			{
				if (entity.getStatus() == 1)
				{
					checks.add(str);
				}
			}
			if ("xxsh".equals(jrbs))
			{
				if (entity.getStatus() == 2)
				{
					checks.add(str);
				}
			}
		}
        try
        {
        	if (checks != null && checks.size() > 0)
            {
        		// 修改需要审核单据的审核状态
                entityService.updateAuditStatus("treportdata13",status,checks);
            	List<TAuditRecord> list = new ArrayList<TAuditRecord>();
            	for(String reportId : checks)
            	{
            		TAuditRecord tAuditRecord = new TAuditRecord();
            		// Each record gets a fresh id from GetId and today's date.
            		tAuditRecord.setId(GetId.getId());
            		tAuditRecord.setDataId(reportId);
            		tAuditRecord.setAuditUser(user);
            		tAuditRecord.setTableName("treportdata13");
            		tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
                    // chkflag is "1" for a department review and "0" for a school review; other
                    // modes leave it unset.
                    if ("bmsh".equals(jrbs))
                    {
                    	tAuditRecord.setChkflag("1");
                    }
                    else if ("xxsh".equals(jrbs))
                    {
                    	tAuditRecord.setChkflag("0");
                    }
                    tAuditRecord.setRemark(remark);
                    tAuditRecord.setStatus(status);
                    list.add(tAuditRecord);
            	}
            	tAuditRecordService.batchSave(list);
            }
            // "0" is written even when no id was eligible.
            mes = "0";
        } catch (Exception e)
        {
            Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata13Action类auditSave方法。异常为:"  + e.getMessage());
            mes = "系统出错，请联系管理员。";
        }
        Struts2Utils.renderText(mes);
        return "reload";
    }
    
	
	/**
     * 判断所选数据是否都处于可审核状态，以决定能否批量审核
     */
    public void auditJy()
    {
        try
        {
        	List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid)
			{
				entity = entityService.getById(str);
				if ("bmsh".equals(jrbs))
				{
					if (entity.getStatus() == 1)
					{
						checks.add(str);
					}
				}
				if ("xxsh".equals(jrbs))
				{
					if (entity.getStatus() == 2)
					{
						checks.add(str);
					}
				}
			}
        	// "0" only when every given id is eligible. For example, under bmsh, ids "a,b" with b
        	// at status 2 keep one of two and give "1". A duplicate id counts on both sides.
        	if (checks.size() == listid.size())
       		{
       			//可以批量审核
       			Struts2Utils.renderText("0");
       		}
       		else
       		{
       			// 不能批量审核
       			Struts2Utils.renderText("1");
       		}
        } catch (Exception e)
        {
            Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata13Action类auditJy方法。异常为:"  + e.getMessage());
        }
    }

	
	/**
	 * 准备审核
	 */
	public String audit() throws Exception {
		// Sets the flag the audit template reads: "gzz" for xxsh, "bm" for bmsh; other modes leave
		// it as bound.
		if ("xxsh".equals(jrbs)) {
			auditFlag = "gzz";
		}
		else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm";
		}
		return "audit";
	}

	
	/**
	 * 直接查看
	 */
	public String zjck() {
		try {
			// Default order by id ascending, then a paged query by report, task and add date that
			// ignores status.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// 不区分状态实现分页查询
			page = entityService.findReportDate2(page, bbid, rwid , addDate);
		}
		catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata13Action类zjck方法。异常为:"  + e.getMessage());
		}
		return "zjck";
	}

	

	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}

	public String getJGWH() {
		return JGWH;
	}

	public void setJGWH(String jGWH) {
		// Any value that isMaintenanceEntry rejects becomes null, which turns off every
		// maintenance-only branch.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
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
		// The entry mode passes through checkEntry before it is stored, so the mode comparisons
		// see only what that check returns.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
	}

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

	public String getJsgs() {
		return jsgs;
	}

	public void setJsgs(String jsgs) {
		this.jsgs = jsgs;
	}

	public String getBtname() {
		return btname;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}
}
