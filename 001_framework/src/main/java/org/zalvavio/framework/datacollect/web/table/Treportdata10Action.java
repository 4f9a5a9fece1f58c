/*
 * Struts2 action that lists, edits, deletes, submits, audits and sends back rows of the
 * Treportdata10 collection table, one request method per operation. Request parameters are bound
 * onto the fields (rwid, bbid, JGWH, jrbs, ids, checks and others) and then drive the service
 * calls. A row's integer status gates what is allowed: statuses 1, 2 and 4 are locked against edit
 * and delete outside maintenance mode. Department review (jrbs "bmsh") accepts only status 1 rows
 * and school review ("xxsh") only status 2 rows. Most operations store a prompt with
 * Struts2Utils.setPromptInfo and return "reload"; list() later copies that prompt from the session
 * into the request and clears it.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata10;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.table.Treportdata10Service;
import org.zalvavio.framework.datacollect.web.vo.ResponseData;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The "reload" redirect carries task, report, maintenance flag, entry flag and page size back to
 * the list. The ${} placeholders are read from this action's properties, so any value changed
 * during the request is what the next list request receives.
 */
@Results({
		@Result(name = "reload", location = "treportdata10.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/table/Treportdata10Action-list.ftl", type = "freemarker"),
		@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata10Action-list.ftl", type = "freemarker"),
		@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
		@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
		@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/table/Treportdata10Action-input.ftl",type = "freemarker"),
		@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker")})
public class Treportdata10Action extends CrudActionSupport<Treportdata10> {

	private static final long serialVersionUID=6938317061990238885L;
	
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	
	@Autowired
	private TAuditRecordService tAuditRecordService;
	
	@Autowired
	private TReportAuditService tReportAuditService;
	
	@Autowired
    protected Treportdata10Service entityService;
    
    @Autowired
	protected UserService userService;
    
    @Autowired
	private TReportPermissionsService tReportPermissionsService;
    
    private String addDate;
    
    private String auditType;
    
    private String auditFlag;
    
    // Set only through setJGWH; the value "JGWH" switches on maintenance mode. In that mode delete
    // and input skip the status locks, and list queries through findReportDate1.
    protected String JGWH;
    
    // Entry flag stored through PFWSecurityUtils.checkEntry. "sjck", "bmsh", "xxsh", "jgck" and
    // "admin" pick the list filters, and "bmsh" and "xxsh" pick which status the audit methods
    // accept.
    private String jrbs;
    
    public String remark;
    
    public String status;
    
    public String rwid;
    
    public String bbid;
    
    private String btname;
    
    private String tableName;
    
    // Audit records loaded by seeInfo for the "shyj" view.
    public List<TAuditRecord> listShrz;
    
    // Comma-separated row ids read by back, auditSave and auditJy; it must be non-null before
    // those methods split it.
    public String ids;
    
    // Filled by back when no cztype is given: the users holding permissions on treportdata10.
    public List<User> users;
    
    public String bstarts;
    
    // User id that back assigns as add user, update user and department source of every row it
    // sends back.
    public String cjr;
    
    // Target status for back; whether it is empty decides between the AJAX update and the page
    // display.
    public String cztype;


	// Deletes the rows in checks together with their audit records. Only the first status value
	// the service returns for checks is compared against the locked statuses, and a match blocks
	// the whole batch.
	public String delete() {
		try {
			if(checks!=null&&checks.size()>0) {
				// The lock check is skipped when jrbs is "admin" or JGWH is "JGWH". For example,
				// jrbs="admin" goes straight to deletion.
				if((StringUtils.isEmpty(this.jrbs)||!"admin".equals(this.jrbs))&&(StringUtils.isEmpty(this.JGWH)||!"JGWH".equals(this.JGWH))){
						List<String> list = entityService.getTreportdataList(checks);
						if(list!=null&&list.size()>0){
							if("1".equals(String.valueOf(list.get(0)))){//待检测
								Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
								return "reload";	
							}else if("2".equals(String.valueOf(list.get(0)))){//部门初审
								Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
								return "reload";											
							}else if("4".equals(String.valueOf(list.get(0)))){//学校初审
								Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
								return "reload";	
							}
						}
				}
				//调用删除方法
				tAuditRecordService.deleteByDataId("treportdata10",checks);
				// Audit records under table key "treportdata10" are removed before the rows
				// themselves. If either call throws, the catch replaces the prompt with the error
				// text.
				entityService.delete(checks);
			}
			// Also reached when checks is null or empty, so the success prompt shows even though
			// nothing was deleted.
			Struts2Utils.setPromptInfo("删除成功");
	    } catch (Exception e) {
	    	Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
            		" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: " 
					+"在" + "Treportdata10Action类" + "delete" + "方法。异常为:"+e.getMessage());
        }
		return "reload";
	}
	
	// With cztype set, it answers an AJAX call: each id gets status Integer.parseInt(cztype) and
	// is optionally reassigned to user cjr, then "0" is written and null is returned. Without
	// cztype, it loads the permitted users and shows the "back" view.
	public String back() {
	    try {
	        // 打回操作
	        if (!StringUtils.isEmpty(cztype)) {
	            // ids "a,b" becomes two lookups. A blank cztype never reaches here, so the other
	            // branch does not read ids at all.
	            String[] strs = ids.split(",");
	            for (String sflist : strs) {
	                Treportdata10 t = entityService.getById(sflist);
	                t.setStatus(Integer.parseInt(cztype));
	                if (!StringUtils.isEmpty(cjr)) {
	                    t.setAddUser(userService.getById(cjr));
	                    t.setDepartment(userService.getById(cjr).getDepartment());
	                    t.setUpdateUser(userService.getById(cjr));
	                    t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
	                }
	                entityService.update(t);
	            }
	            Struts2Utils.renderText("0");
	            // Null tells Struts not to render a result, because the response text was already
	            // written.
	            return null;
	        } else {
	            // 批量打回-采集人
	            List<String> list = tReportPermissionsService.getList("treportdata10");
	            users = new ArrayList<>();
	            for (int i = 0; i < list.size(); i++) {
                    users.add(userService.getById(list.get(i)));
	            }
	        }
        }
        catch (Exception e) {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + 
                    " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
                    + "在" + "Treportdata10Action类" + "back" + "方法。异常为:"
                    + e.getMessage());
            // In AJAX mode the error text is written as the response; in view mode execution falls
            // through to the "back" view with whatever users were loaded.
            if(!StringUtils.isEmpty(cztype)){
                Struts2Utils.renderText("系统出错，请联系管理员。");
                return null;
            }
        }
        return "back";
    }


	// Renders JSON whose flag is true unless the service finds an existing row for rwid and id. In
	// that case the flag is false and the message names the adding user and login. Any exception
	// also yields false with the error text.
	public String checkAddOrCopy() {

		Boolean quoteFlag = true;
		String msg = "";
		// Only a null id passes this test, because isBlank is true for null; it becomes "" before
		// the service call.
		if (this.id == null && StringUtils.isBlank(this.id)) {
			this.id = "";
		}
		try {
			List<Treportdata10> list = entityService.getList(this.rwid,this.id);
			if (list != null && list.size() > 0) {
				Treportdata10 data = list.get(0);
				String loginName = data.getAddUser().getLoginName();
				String name = data.getAddUser().getName();
				quoteFlag = false;
				msg = String.format("该采集表已被%s采集, 账号: %s", name, loginName);
			}
		} catch (Exception e) {
			quoteFlag = false;
			msg = "系统出错，请联系管理员。";
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName()
							+ " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "
							+ "在" + "Treportdata10Action类" + "checkAddOrCopy" + "方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg, null));
		return null;
	}

   	// Relies on entity already holding the row loaded by prepareModel for this id. New rows (empty
   	// id) and maintenance mode are never blocked. save() calls this method and treats a "reload"
   	// result as a refusal.
   	public String input() {
		if (StringUtils.isEmpty(this.JGWH)||!"JGWH".equals(this.JGWH)) {
			if(!StringUtils.isEmpty(id)){
				//待检测
				if(entity.getStatus()==1){
					Struts2Utils.setPromptInfo("正在检测的数据不能修改!");
					return "reload";	
				}
				//部门初审
				else if(entity.getStatus()==2){
					Struts2Utils.setPromptInfo("部门检测通过数据不能修改!");
					return "reload";											
				}
				//学校初审
				else if(entity.getStatus()==4){
					Struts2Utils.setPromptInfo("学校检测通过数据不能修改!");
					return "reload";	
				}
			}
		}
		return INPUT;
	}
	
	// Loads or creates the entity, then returns an empty result name.
	public String initData(){
		prepareModel();
		return "";
	}
	
	// Builds a ReportSerachBo from the request and current user, then fills page from one of two
	// service queries. Any exception is only logged, and the view is still rendered.
	public String list() {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			if(user!= null && StringUtils.isNotBlank(user.getId())){
				// Replaces the session user with the record from userService when it has an id. A
				// null user fails at bo.setUserId and ends in the catch.
				user = userService.getById(user.getId());
			}
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(this.page);
			bo.setTaskId(this.rwid);
			bo.setReportId(this.bbid);
			bo.setAddDate(this.addDate);
			bo.setAuditStatus(auditType);
			bo.setUserId(user.getId());
			bo.setTableName(Treportdata10.class.getSimpleName());
			bo.setColumnNumber(5);
			// Default sort is id ascending unless the request already chose an order.
			if (!this.page.isOrderBySetted()) {
				this.page.setOrderBy("id");
				this.page.setOrder("asc");
			}
			if("JGWH".equals(this.JGWH)){
				this.page = entityService.findReportDate1(bo);
			}else{
				//待检测
				String bs = "0";
				// With jrbs empty or unrecognised, the query runs with flag "0" and an empty
				// search status.
				String yiWei = "";
				List<String> listDepid = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				if(StringUtils.isNotEmpty(jrbs)){
					// Clears maintenance mode for the rest of this request, including the values
					// the view and the reload redirect see.
					JGWH = null;
					//待检测;
					if("sjck".equals(jrbs)){
						bs = "2";
					}
					//部门初审
					else if("bmsh".equals(jrbs)){
						bs = "1";
						// A department reviewer with no department permission for bbid gets the
						// view without a query. This early return also leaves the session prompt
						// uncleared.
						if (listDepid.isEmpty()) {
							return SUCCESS;
						}
						// Example: jrbs="bmsh", auditType="2" gives flag "1" and search status
						// "2,3,4,5"; any other auditType leaves the status list empty.
						if("2".equals(this.auditType)){
							yiWei = "2,3,4,5";
						}

					}
					//学校初审
					else if("xxsh".equals(jrbs)){
						bs = "3";
						if("4".equals(this.auditType)){
							yiWei = "4,5";
						}
					}
					//接报部门
					else if("jgck".equals(jrbs)){
						bs = "5";
					}else if("admin".equals(jrbs)){
						yiWei = "0,1,2,3,4,5";	
						bs = "5";
					}
				}
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				bo.setDepIdList(listDepid);
				this.page = entityService.findReportDate(bo);
			}
			//提示框消息
		    String proStr = (String) Struts2Utils.getSession().getAttribute("promptInfo");
	 	    if(StringUtils.isNotEmpty(proStr)){
	 	    	Struts2Utils.getRequest().setAttribute("promptInfo",Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "
					+"在" + "Treportdata10Action类" + "list" + "方法。异常为:"+e.getMessage());
		}
		//显示完提示信息后销毁session中的相关信息
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return SUCCESS;
	}
	
	// An empty id yields a fresh Treportdata10; otherwise the stored row is loaded.
	protected void prepareModel(){
		if(!StringUtils.isEmpty(id)){
			entity = entityService.getById(id);
		}else{
			entity = new Treportdata10();
		}
	}
	
    // Saves or updates the bound entity, first applying the same status locks as input().
    public String save(){
        try {
            // 正在检测的和检测通过的数据不能修改(同input)
            if ("reload".equals(input())) {
                return "reload";
            }
            User user = PFWSecurityUtils.getCurrentUser();
            // Example: isAudit returning "2" gives a submit status of 4; null or "0" gives 1. A
            // non-numeric value throws and ends in the catch.
            String shlxflag = tReportAuditService.isAudit(rwid,bbid);
            if(shlxflag!=null&&Integer.parseInt(shlxflag)>0){
                shlxflag = "4";
            }else{
                shlxflag = "1";
            }
            // btname "1" saves as status 0. Any other non-empty value submits with the computed
            // status. An empty btname leaves the status as bound from the request.
            if(!StringUtils.isEmpty(btname)){
                //保存
                if("1".equals(btname)){
                    entity.setStatus(0);
                }else{
                    entity.setStatus(Integer.parseInt(shlxflag));
                }
            }

            //管理员添加  添加人按其所在单位录入
            if(user.getDepartment() == null){
                user = userService.getById(user.getId());
            }
            if(StringUtils.isEmpty(id)){
                entity.setDepartment(user.getDepartment());
            }

            // Existing rows get update user and date, new rows get add user and date. Dates are
            // strings formatted yyyy-MM-dd.
            if(!StringUtils.isEmpty(id)){
                entity.setUpdateUser(user);
                entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
                entityService.update(entity);
            }else{
                entity.setAddUser(user);
                entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
                entityService.save(entity);
            }    
            // Only btname "1" reports saving; every other value, including empty, reports
            // submission.
            if("1".equals(btname)){
                Struts2Utils.setPromptInfo("保存成功!");
            }else{
                Struts2Utils.setPromptInfo("提交成功!");
            }
        } catch (Exception e) {
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
                            " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: " 
                            +"在" + "Treportdata10Action类" + "save" + "方法。异常为:"+e.getMessage());
            Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
        }
        return "reload";
    }
    
    // Submits the rows in checks with status 4 when isAudit yields a positive number, else 1. A
    // null or empty checks skips straight to the success prompt.
    public String commit() {
        try {
            String shlxflag = tReportAuditService.isAudit(rwid,bbid);
            if(shlxflag!=null&&Integer.parseInt(shlxflag)>0){
                shlxflag = "4";
            }else{
                shlxflag = "1";
            }
            if(checks!=null&&checks.size()>0) {
                //查询是否有不正确的数据
                List<String> dataList = entityService.findDataList(checks);
                // Any non-empty result from findDataList blocks the whole batch, and its first
                // value picks the message. Example: first value "2" gives the department-passed
                // message; an unlisted value gives the incomplete-data message.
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
                //调用提交方法
                entityService.submitData(shlxflag,checks);
            }
        } catch (Exception e) {
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
                    " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: " 
                    +"在" + "Treportdata10Action类" + "commit" + "方法。异常为:"+e.getMessage());
            Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
            return "reload";
        }
        Struts2Utils.setPromptInfo("提交成功");
        return "reload";
    }
    
	// Deletes the audit records, then every row under rwid for the current user. A count above
	// zero picks the success message over the nothing-to-delete message.
	public String deleteAll(){
        String quoteFlag;
        try {
        	User user = PFWSecurityUtils.getCurrentUser();
        	tAuditRecordService.deleteAudits("Treportdata10",rwid,user.getId());
            int i =entityService.deleteAll(this.rwid,user.getId());
            if(i >0){
            	  quoteFlag ="全部删除成功！";	
              }else{
            	  quoteFlag ="没有数据可删除。";	            	  
              }
        } catch (Exception e) {
            quoteFlag ="系统出错，请联系管理员。";	
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
                            " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "  
                            + "在" + "Treportdata10Action类" + "deleteAll" + "方法。异常为:"+e.getMessage());
        }
        Struts2Utils.setPromptInfo(quoteFlag);
        return "reload";
    }
	
	// Loads the audit history of row id for the "shyj" view; on failure listShrz keeps its bound
	// value.
	public String seeInfo(){
	    try {
	        listShrz = tAuditRecordService.getList(id);
	    } catch (Exception e) {
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
                    " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: " 
                    +"在" + "Treportdata10Action类" + "seeInfo" + "方法。异常为:"+e.getMessage());
        }
		return "shyj";
	}
	
	// Keeps only the ids fitting the reviewer stage, then writes the new status and one audit
	// record per kept row. The filtering loop runs outside the try, so a failure there propagates
	// to Struts instead of rendering the error text.
	public String auditSave(){
		//获取登录用户信息
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		// Example: ids "a,b,c" with statuses 1, 2, 1 and jrbs "bmsh" gives checks [a, c]. Any jrbs
		// other than "bmsh" or "xxsh" keeps nothing.
		for(String str:listid){
			entity = entityService.getById(str);
			if("bmsh".equals(jrbs)){
				if(entity.getStatus() ==1 ){
					checks.add(str);
				}
			}
			if("xxsh".equals(jrbs)){
				if(entity.getStatus() ==2 ){
					checks.add(str);
				}
			}
		}
        try {
			if(checks!=null&&checks.size()>0) {
				//修改审核状态
				entityService.updateAuditStatus("treportdata10",status,checks);
				//批量保存审核流转信息
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for(String reportId:checks){
					TAuditRecord tAuditRecord = new TAuditRecord();
					tAuditRecord.setId(GetId.getId());  
					tAuditRecord.setDataId(reportId);                                
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata10");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// chkflag is "1" for department review and "0" for school review. Other jrbs
					// values never reach here, because checks would be empty.
					if("bmsh".equals(jrbs)){
						tAuditRecord.setChkflag("1");
					}else if("xxsh".equals(jrbs)){
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(this.remark);
					tAuditRecord.setStatus(status);
					list.add(tAuditRecord);					
				}
				tAuditRecordService.batchSave(list);
			}
            // "0" is written even when no id qualified and nothing was changed.
            quoteFlag = "0";
        } catch (Exception e) {
            quoteFlag = "系统出错，请联系管理员。";
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
                            " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: " 
                            +"在" + "Treportdata10Action类" + "auditSave" + "方法。异常为:"+e.getMessage());
        }
        Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	
	// Pre-check for auditSave using the same filter. It writes "0" when every id qualifies and "1"
	// otherwise; for example, three ids with two eligible give "1". On an exception nothing is
	// written.
	public void auditJy(){
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for(String str:listid){
				entity = entityService.getById(str);
				if("bmsh".equals(jrbs)){
					if(entity.getStatus() ==1 ){
						checks.add(str);
					}
				}
				if("xxsh".equals(jrbs)){
					if(entity.getStatus() ==2 ){
						checks.add(str);
					}
				}
			}
			if(checks.size() == listid.size()){
				Struts2Utils.renderText("0");
			}else{
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
                            " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: " 
                            +"在" + "Treportdata10Action类" + "auditJy" + "方法。异常为:"+e.getMessage());
        }
	}
    
    // Maps the reviewer stage to the flag the audit view reads; other jrbs values keep the bound
    // auditFlag.
    public String audit() throws Exception {
        if("xxsh".equals(this.jrbs)){
        	this.auditFlag = "gzz";
        }else if("bmsh".equals(this.jrbs)){
        	this.auditFlag = "bm";
        }
        return "audit";
    }
    
    // Paged query by bbid, rwid and addDate for the "zjck" view, using the same default id
    // ascending sort as list.
    public String zjck(){
    	try {
			if (!this.page.isOrderBySetted()) {
				this.page.setOrderBy("id");
				this.page.setOrder("asc");
			}
			this.page = entityService.findReportDate2(this.page,bbid,rwid,addDate);
		} catch (Exception e) {
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
                            " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: " 
                            +"在" + "Treportdata10Action类" + "list" + "方法。异常为:"+e.getMessage());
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

	// Stores whatever PFWSecurityUtils.checkEntry returns for the raw request value.
	public void setJrbs(String jrbs) {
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

	// Keeps the value only when PFWSecurityUtils.isMaintenanceEntry accepts it, else null. The
	// "JGWH" comparisons elsewhere therefore only ever see accepted values.
	public void setJGWH(String jGWH) {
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
}
