/*
 * Struts2 action that handles listing, editing, deleting, submitting and auditing rows of the
 * Treportdata11 collection table, using services for data, permission and audit records. Request
 * parameters bound to fields (rwid, bbid, jrbs, JGWH, checks, ids) select the rows and the entry
 * mode, and the mode decides which status checks and queries apply. Handlers either redirect to
 * "reload", write text or JSON and return null, or render a FreeMarker view. Prompts stored with
 * setPromptInfo survive the redirect in the session; list() copies them to the request and then
 * removes them. save() first calls input() as its status guard, and input() relies on entity
 * already holding the row for id.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata11;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.table.Treportdata11Service;
import org.zalvavio.framework.datacollect.web.vo.ResponseData;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 采集表数据操作Action.
 */
@Results({
	// The redirect carries task, report, maintenance flag, entry mode and page size, so the list()
	// that follows shows the same filtered view.
	@Result(name = "reload", location = "treportdata11.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"), 
	@Result(name = "success", location = "/datacollect/table/Treportdata11Action-list.ftl", type = "freemarker"),
	@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata11Action-list.ftl", type = "freemarker"),
	@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
	@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
	@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"), 
	@Result(name = "input", location = "/datacollect/table/Treportdata11Action-input.ftl", type = "freemarker") })
public class Treportdata11Action extends
		CrudActionSupport<Treportdata11> {

	private static final long serialVersionUID = 1948404948931781252L;

	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	
	@Autowired
	private TAuditRecordService tAuditRecordService;
	
	@Autowired
	private TReportAuditService tReportAuditService;
	
	@Autowired
	protected Treportdata11Service entityService;

	@Autowired
	protected UserService userService;
	
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	
	// Date filter passed to list() and zjck() queries.
	private String addDate;

	// Set only by audit(), to choose how the audit view behaves.
	private String auditFlag;

	// Holds "JGWH" only when setJGWH accepts it, otherwise null; that value skips the status
	// checks in delete() and input() and selects findReportDate1 in list().
	protected String JGWH;
	
	// Entry mode; the code checks for "bmsh", "xxsh", "sjck", "jgck" and "admin", and the setter
	// filters it through checkEntry.
	private String jrbs;

	// Copied unchanged into every audit record that auditSave creates.
	public String remark;
	// Audit result written by auditSave to both the rows and their audit records.
	public String status;
	public String rwid;
	public String bbid;
	// "1" saves the row with status 0; any other non-empty value sets the status derived from the
	// audit type; empty leaves the status unchanged.
	private String btname; 
	private String tableName;
	public List<TAuditRecord> listShrz;
	
	private String auditType;//审核状态
	
	private String jsgs;
	public String ids;//选中数据id，逗号分隔
	public List<User> users;
	public String bstarts;
	// User id that back() assigns as creator, updater and department source.
	public String cjr;
	// Target status for back(); parsed with Integer.parseInt, so a non-numeric value fails the
	// whole request.
	public String cztype;
    // Deletes the selected ids in checks together with their audit records, unless a status check
    // blocks it.
    public String delete() {
    	try {
	    	if(checks!=null&&checks.size()>0){
	    		/****说明：admin或JGWH查看时不判断数据的状态 *****/
				if(StringUtils.isEmpty(jrbs)||!"admin".equals(jrbs) )
				{
					// The status check is skipped for maintenance entry as well as for admin mode.
					if(StringUtils.isEmpty(JGWH)==true||!"JGWH".equals(JGWH))
					{
						// Only the first value returned is examined: 1, 2 or 4 blocks the whole
						// batch, each with its own prompt.
						List<String> list = entityService.getTreportdataList(checks);
						if(list!=null&&list.size()>0){
							if("1".equals(String.valueOf(list.get(0)))){
								Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
								return "reload";
							}
							if("2".equals(String.valueOf(list.get(0)))){
								Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
								return "reload";
							}
							else if("4".equals(String.valueOf(list.get(0)))){
								Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
								return "reload";
							}
						}
					}
				}
	    		// Audit records for these ids are removed before the rows themselves.
	    		tAuditRecordService.deleteByDataId("treportdata11", checks);
	    		entityService.delete(checks);
	    	}
	    	Struts2Utils.setPromptInfo("删除成功");
    	}catch (Exception e) {
    		Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+")" + " 查询报错: 在Treportdata11Action类delete方法。异常为:"+e.getMessage());
		}
        return "reload";
    }
    /**
     * 按cztype修改选中数据的状态，未指定cztype时列出可选的采集人
     */
    public String back(){
    	
    	try {
    		
    		// With cztype set, the call is an AJAX update that renders text; without it, the back
    		// view is rendered.
    		if(!StringUtils.isEmpty(cztype)){
    			String [] strs=ids.split(",");
            	
            	for(String s:strs){
            		Treportdata11 t=entityService.getById(s);
            		t.setStatus(Integer.parseInt(cztype));
            		// When cjr is given, the row also moves to that user and that user's
            		// department, and the update date becomes today.
            		if(!StringUtils.isEmpty(cjr))
    				{
            			t.setAddUser(userService.getById(cjr));
            			t.setDepartment(userService.getById(cjr).getDepartment());
            			t.setUpdateUser(userService.getById(cjr));
            			t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
    				}
        			entityService.update(t);
            	}

            	// Rendering "0" and returning null writes the response directly, with no result
            	// view.
            	Struts2Utils.renderText("0");
            	return null;
    		
            }else{
            	// Builds the candidate list from the user ids that hold permission on
            	// treportdata11.
            	List<String> list=tReportPermissionsService.getList("treportdata11");	
            	users=new ArrayList<User>();
            	for(int i=0;i<list.size();i++){
            		users.add(userService.getById(list.get(i)));
            	}
            }
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+")" + " 查询报错: 在Treportdata11Action类back方法。异常为:"+e.getMessage());
			// Only the AJAX branch reports the failure to the client; the list branch still
			// returns "back".
			if(!StringUtils.isEmpty(cztype)){
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
    	return "back";
    }
	
	/**
	 * 根据任务id和id验证是否已被采集
	 */
	public String checkAddOrCopy() {
		Boolean quoteFlag = true;
		String msg = "";
		
		// Replaces a null id with an empty string before querying.
		if (this.id == null && StringUtils.isBlank(this.id)) {
			this.id = "";
		}
		
		try {
			// Any row found for this task and id means it has already been collected; the first
			// row's creator name and login go into the message.
			List<Treportdata11> list = entityService.getList(rwid,this.id);
			if (list != null && list.size() > 0) {
				Treportdata11 data = list.get(0);
				String loginName = data.getAddUser().getLoginName();
				String name = data.getAddUser().getName();
				quoteFlag = false;
				msg = String.format("该采集表已被%s采集, 账号: %s",name,loginName);
			}
		} catch (Exception e) {
			quoteFlag = false;
			msg = "系统出错，请联系管理员。";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+")" + " 查询报错: 在Treportdata11Action类checkAddOrCopy方法。异常为:"+e.getMessage());
		}
		
		// JSON result: quoteFlag true with an empty message when nothing was found or no error
		// occurred.
		Struts2Utils.renderJson(ResponseData.build(quoteFlag,null, msg,null));
		return null;
	}
	
	/**
	 * 采集表新增或修改页面
	 */
	public String input(){
		// Outside maintenance entry, an existing row (non-empty id) with status 1, 2 or 4 cannot
		// be edited, and the request is redirected to the list.
		if(StringUtils.isEmpty(JGWH)==true||!"JGWH".equals(JGWH))
		{
			if(!StringUtils.isEmpty(this.id)){
	
				if(entity.getStatus()==1){
					Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
					return "reload";	
				}
				if(entity.getStatus()==2){
					Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
					return "reload";	
				}
				if(entity.getStatus()==4){
					Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
					return "reload";	
				}
			}
		}
		return "input";
	}
	
	/**
	 * 初始化实体数据
	 */
	public String initData(){
		// Returns an empty result name after loading or creating entity.
		prepareModel();
		return "";
	}
	
	/**
	 * 采集数据列表
	 */
	public String list() {
		try {
			 
			// The session user is reloaded from the service whenever it has an id, so later calls
			// use the stored record.
			User user =PFWSecurityUtils.getCurrentUser();
			if (user != null && StringUtils.isNotBlank(user.getId())) {
				user = userService.getById(user.getId());
			}

			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			bo.setAuditStatus(auditType);
			bo.setUserId(user.getId());
			bo.setTableName("Treportdata11");
			// Fixed column count for this table passed to the search.
			bo.setColumnNumber(6);
			
			// Without a requested order, rows are sorted by id ascending.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			
			if("JGWH".equals(JGWH))
			{
				page = entityService.findReportDate1(bo);
			}
			else {
				// bs is the mode flag passed to the query and yiWei is the status list; both stay
				// "0" and empty when jrbs is empty.
				String bs="0";
				String yiWei = "";
				List<String>  listDepid = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),bbid);
				if(StringUtils.isNotEmpty(jrbs))
				{
					JGWH = null;
					if("sjck".equals(jrbs))
					{
						bs="2";//sjck
					}
					else if("bmsh".equals(jrbs)){
						bs="1";//bmsh
						// Department review with no permitted departments returns the view without
						// running the query.
						if (listDepid.isEmpty()) {
							return "success";
						}
						// For example auditType "2" widens the search to statuses "2,3,4,5".
						if ("2".equals(auditType)) {
							yiWei = "2,3,4,5";
						}
					}else if("xxsh".equals(jrbs)){
						bs="3";//xxsh
						if ("4".equals(auditType)) {
							yiWei = "4,5";
						}
					}else if("jgck".equals(jrbs)){
						bs="5";//jgck
					}else
					{
						// Admin sees statuses 0 to 5 under flag 5; an unrecognised jrbs keeps the
						// defaults.
						if("admin".equals(jrbs)){
							yiWei = "0,1,2,3,4,5";
							bs="5";//admin
						}
					}
				}
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				bo.setDepIdList(listDepid);
				page = entityService.findReportDate(bo);	//列表
			}
			String proStr = (String)Struts2Utils.getSession().getAttribute("promptInfo");
			if(StringUtils.isNotEmpty(proStr)){
				Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+")" + " 查询报错: 在Treportdata11Action类list方法。异常为:"+e.getMessage());
		}
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return "success";
	} 
 
	// Loads the row for a non-empty id, otherwise starts a new empty entity.
	protected void prepareModel() {

		if (StringUtils.isNotEmpty(this.id)) {
			entity = entityService.getById(this.id);
		} else {
			this.entity = new Treportdata11();
		}

	}

	/**
	 * 保存或提交采集数据.
	 * 
	 * @return "reload"：重定向到本Action的list请求。
	 */
	public String save() {
		
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			//根据任务id和报表id获取审核类型
			String shlxflag=tReportAuditService.isAudit(rwid, bbid);
			
			// A positive audit setting maps to status 4, and null or zero to 1; for example "2"
			// gives 4, and a non-numeric value throws and is caught below.
			if(shlxflag!=null&&Integer.parseInt(shlxflag)>0){
				shlxflag="4";
			}else{
				shlxflag="1";
			}
			
			if(!StringUtils.isEmpty(btname)){
				if("1".equals(btname)){
					entity.setStatus(0);
				}else{
					entity.setStatus(Integer.parseInt(shlxflag));	
				}	
			}
			
			// The session user may lack a department, so it is reloaded before use.
			if(user.getDepartment()==null)
			{
				user = userService.getById(user.getId());
			}
			// Only new rows take the current user's department; existing rows keep theirs.
			if(StringUtils.isEmpty(this.id))
			{
				entity.setDepartment(user.getDepartment());
			}
			
			// A non-empty id updates the row and records the updater; otherwise the row is created
			// with creator and creation date.
			if(!StringUtils.isEmpty(this.id)){
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.update(entity);
			}else{
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entityService.save(entity);
			}
			if("1".equals(btname)){
				Struts2Utils.setPromptInfo("保存成功!");
			}else{
				Struts2Utils.setPromptInfo("提交成功!");
			}
			
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+")" + " 查询报错: 在Treportdata11Action类save方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	
	/**
	 * 多条数据提交方法
	 */
	public String commit() {
		try {
			// Same audit-type mapping as save(): positive gives "4", otherwise "1".
			String shlxflag=tReportAuditService.isAudit(rwid, bbid);
			
			if(shlxflag!=null&&Integer.parseInt(shlxflag)>0){
				shlxflag="4";
			}else{
				shlxflag="1";
			}
			
			if(checks!=null&&checks.size()>0){
				// Any value returned blocks the whole submission; the first value picks the
				// prompt, and values other than 1, 2 or 4 report incomplete data.
				List<String> dataList = entityService.findDataList(checks);
				
				if(dataList!=null&&dataList.size()>0){
					if("1".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");	
					}else if("2".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");	
					}else if("4".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					}else{
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
					}
					
					return "reload";
				}
				
				// Submits every id in checks with the derived status.
				entityService.submitData(shlxflag, checks);
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+")" + " 查询报错: 在Treportdata11Action类commit方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}

		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	
	/**
	 * 当用户清空数据时删除数据后返回列表页面
	 */
	public String deleteAll() {
		String quoteFlag = "";
		try {
			//获取当前用户
			 User user =PFWSecurityUtils.getCurrentUser();
			 //删除审核表
			 tAuditRecordService.deleteAudits("Treportdata11", rwid, user.getId());
			 //删除单位数据表
			 int i = entityService.deleteAll(rwid,user.getId());
			 if(i > 0)
			 {
				 quoteFlag = "全部删除成功！";
			 }
			 else {
				 quoteFlag = "没有数据可删除。";
			}
		}catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+")" + " 查询报错: 在Treportdata11Action类deleteAll方法。异常为:"+e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	/**
	 * 审核意见
	 */
	public String seeInfo() {
		try {
			// Loads audit records for the row id into listShrz for the shyj view.
			listShrz  = tAuditRecordService.getList(id);		
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+")" + " 查询报错: 在Treportdata11Action类seeInfo方法。异常为:"+e.getMessage());
		}
		return "shyj";
	}
	
	/**
	 * 弹出审核框保存
	 */
	public String auditSave(){
		User user =PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// Keeps only ids in a reviewable status: 1 for department review, 2 for school review;
		// other ids are skipped without notice.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		for(String str : listid){
			entity = entityService.getById(str);
			if("bmsh".equals(jrbs)){
				if(entity.getStatus() == 1)
				{
					checks.add(str);
				}	
			}
			if("xxsh".equals(jrbs)){
				if(entity.getStatus() == 2)
				{
					checks.add(str);
				}				
			}
		}
		try {
			if(checks!=null&&checks.size()>0){
				// Status is updated first, then one audit record per kept id is built and saved in
				// one batch; chkflag is "1" for bmsh and "0" for xxsh.
				entityService.updateAuditStatus("treportdata11", status, checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for(String reportId : checks){
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata11");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					if("bmsh".equals(jrbs)){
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
			// "0" is rendered even when no id qualified and nothing changed.
			quoteFlag = "0";
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+")" + " 查询报错: 在Treportdata11Action类auditSave方法。异常为:"+e.getMessage());
			quoteFlag = "系统出错，请联系管理员。";
		}
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	
	/**
	 *  判断是否有权限审核
	 */
	public void auditJy()
	{
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for(String str : listid){
				entity = entityService.getById(str);
				if("bmsh".equals(jrbs)){
					if(entity.getStatus() == 1)
					{
                        checks.add(str);
					}	
				}
				if("xxsh".equals(jrbs)){
					if(entity.getStatus() == 2)
					{
                        checks.add(str);
					}				
				}
			}
			// Renders "0" only when every id qualifies under the same rule as auditSave; for
			// example 3 ids with 2 qualifying give "1". On an exception nothing is rendered.
			if(checks.size()==listid.size())
			{
				Struts2Utils.renderText("0");
			}
			else {
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+")" + " 查询报错: 在Treportdata11Action类auditJy方法。异常为:"+e.getMessage());
		}
		
	}
	
	/**
	 * 上报审核
	 */
	public String audit() throws Exception {

		// Other jrbs values leave auditFlag unchanged.
		if ("xxsh".equals(jrbs)) {
			auditFlag = "gzz";
		} else if ("bmsh".equals(jrbs)) {
			auditFlag = "bm";
		}

		return "audit";
	}
	
	
	/**
	 * 直接查看
	 */
	public String zjck() {
		try {
			// Default sort by id ascending, then the query runs by report, task and date only,
			// without the user or mode filters used by list().
			if(!page.isOrderBySetted()){
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = entityService.findReportDate2(page,bbid,rwid,addDate);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+")" + " 查询报错: 在Treportdata11Action类zjck方法。异常为:"+e.getMessage());
		}
		return "zjck";

	}
	
	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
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
		// The stored value is whatever checkEntry returns for the input.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getJGWH() {
		return JGWH;
	}

	public void setJGWH(String jGWH) {
		// Any value that isMaintenanceEntry rejects is stored as null.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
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
