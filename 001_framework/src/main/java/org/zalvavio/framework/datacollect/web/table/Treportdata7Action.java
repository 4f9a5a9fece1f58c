/*
 * Serves the Struts2 pages for treportdata7 records: listing, adding and editing, batch deletion,
 * submission, the two-stage department and school audit, returning records, and Excel import.
 * Request parameters arrive through the setters, and jrbs and JGWH are filtered there.
 * prepareModel then loads or creates the entity, and each action calls Treportdata7Service and the
 * audit services before returning a result name mapped in @Results. Most write actions set a
 * prompt and return "reload", which redirects to list(); list() moves the session prompt into the
 * request and then removes it. Going by the prompt texts, status 1 means under check, 2 department
 * passed and 4 school passed.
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
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.table.Treportdata7;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata7Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Treportdata7Action类
 *
 */
@Results({
    // The redirect URL is built from the current bbid, rwid, JGWH, jrbs and page size fields. An
    // action that changes any of them before returning "reload" changes which list the user lands
    // on.
    @Result(name="reload",location = "treportdata7.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type="redirect"),
    @Result(name="success", location = "/datacollect/table/Treportdata7Action-list.ftl", type = "freemarker"),
    @Result(name="zjck", location = "/datacollect/table/zjck/Treportdata7Action-list.ftl", type = "freemarker"),
    @Result(name="back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
    @Result(name="shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
    @Result(name="audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"), 
    @Result(name="input", location = "/datacollect/table/Treportdata7Action-input.ftl", type = "freemarker"),
    @Result(name="initImp",location = "/datacollect/treportdataImpData.ftl", type="freemarker"),
    @Result(name="impDataSuccess",location = "/datacollect/imp_data_success.ftl", type="freemarker")})
public class Treportdata7Action extends CrudActionSupport<Treportdata7> {
	private static final long serialVersionUID = -4528592848987171364L;
	@Autowired
    private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	
	@Autowired
	private UserService userService;
	
	// Service for the treportdata7 table, used by nearly every action here for loading, querying,
	// saving, deleting and status changes.
	@Autowired
	protected Treportdata7Service entityService;
	
	@Autowired
    protected TReportService reportService;
	
	@Autowired
	private TReportAuditService tReportAuditService;
	
	// 数据采集时候使用的，总结成绩使用的学校属性信息
	@Autowired
    protected TSchoolService tSchoolService;
	// Filled only by zjck() with the school attributes for the summary page.
	public TSchool tSchool;
	// 合子表-审核类型
	private String auditType;
	
	// 查询时，添加时间-[为了变得申报状态获取不同的内容]
	private String addDate;
	
	//用来查询任务确定人在使用查询时使用
	private List<String> hzList;
	// 运行标识: admin-管理员登录;jrbs-存在，是"sjtb"，其他业务待增加
	private String jrbs;
	
	// Set by audit() to "gzz" for school audit (xxsh) or "bm" for department audit (bmsh); it
	// stays null for any other jrbs.
	private String auditFlag;
	
	// value2 and value3 are passed with rwid and id to getDataList in ifQc() for the uniqueness
	// query.
	private String value3;
	private String value2;
	//用来表示是否查询下级的查询标识符
    protected String JGWH;
	
	 /** 数据审核存drool变量  **/ 
	public String remark;
	// Target status for auditSave(); it is written both to the records and to each audit log
	// entry.
	public String status;
	
	/** 导入使用的变量 **/
	private File file;
	// Link back to the list after an import; it stays null unless JGWH is set or jrbs is "sjtb".
	private String backUrl;
	// Import results copied from the service DTO by importData().
	private Integer errCnt;
	private Integer rightCnt;
	private List<String> errList;
	private Integer repCnt;
	private List<String> repList;
	
	// 校验展示数据结构json格式(填在具体的校验类中)
	private String jsonTeac;
	
	// 报表ID，采集ID，为了跳转方便
	public String rwid;
	public String bbid;
	// 添加保存采集数据名称
	private String btname;
	
	// 通过报表ID获得采集表名称
    private String tableName;
    
    //查看审核日志和审批日志 信息
    public List<TAuditRecord> listShrz;
    // Comma-separated record ids, split by back(), auditSave() and auditJy().
    public String ids;
    
    // 代发功能参数-------
    public List<User> users;
    // 采集的开始时间
    public String bstarts;
    // 操作人ID
    public String cjr;
    // 操作类型：退回后设置的数据状态值
    public String cztype;
	
	
	/**
	 * 删除一个或多个实体
	 */
	 public String delete() {
	        try {
	            // A null or empty selection deletes nothing and redirects without setting a
	            // prompt.
	            if (checks != null && checks.size() > 0) {
	                //判断采集所对应的数据是否可删除
	                if((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) && (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))){
	                    // The lock check runs only when jrbs is not "admin" and JGWH is not
	                    // "JGWH". In those two modes any status can be deleted, and audit records
	                    // are removed before the data rows.
	                    List<String> list = entityService.getTreportdataList(checks);
	                    if(list!=null && list.size()>0){
	                        // Only the first value returned for the selection decides the outcome.
	                        // For example, a first value of "2" blocks the whole batch with the
	                        // department-passed message; any other value lets deletion go ahead.
	                        if("1".equals(String.valueOf(list.get(0)))){
	                            Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
	                            return "reload";
	                        }else if("2".equals(String.valueOf(list.get(0)))){
	                            Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
	                            return "reload";
	                        }else if("4".equals(String.valueOf(list.get(0)))){
	                            Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
	                            return "reload";
	                        }
	                    }
	                }
	                // 删除所有数据ID对应的相关审核记录
	                tAuditRecordService.deleteByDataId("treportdata7", checks);
	                // 删除所有数据
	                entityService.delete(checks);
	                Struts2Utils.setPromptInfo("删除成功");
	            }
	            return "reload";
	        } catch (Exception e) {
	            Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
	            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata7Action类delete方法。异常为:"+e.getMessage());
	            return "reload";
	        }
	    }
		
	 
	/**
     * 退回处理
     * @return
     */
    public String back(){
        try {
            // Works in two modes. With cztype set it is an AJAX update that writes "0" and returns
            // null. Without it, the action fills the user list and shows the back page.
            if(!StringUtils.isEmpty(cztype)){
                // Each id gets status Integer.parseInt(cztype); for example, cztype "0" sets every
                // listed record to 0. A non-numeric cztype throws, and the catch block renders the
                // error text.
                String[] strs = ids.split(",");
                for (String s : strs) {
                    Treportdata7 t = entityService.getById(s);
                    t.setStatus(Integer.parseInt(cztype));
                    // A non-empty cjr also reassigns each record: the add user, the department
                    // taken from that user, the update user and today's date.
                    if(!StringUtils.isEmpty(cjr)){
                        t.setAddUser(userService.getById(cjr));
                        t.setDepartment(userService.getById(cjr).getDepartment());
                        // 实际上这样撤销的时候，更新人和更新时间字段，不太需要。
                        t.setUpdateUser(userService.getById(cjr));
                        t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
                    }
                    entityService.update(t);
                }
                Struts2Utils.renderText("0");
                return null;
            }else{
                // 为了在撤回使用时获得该表的填写人的下拉列表，使更改填写人成为可能
                List<String> list = tReportPermissionsService.getList("treportdata7");
                users = new ArrayList<User>();
                for (int i = 0; i < list.size(); i++) {
                    users.add(userService.getById(list.get(i)));
                }
            }
        } catch (Exception e) {
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata7Action类back方法。异常为:"+e.getMessage());
            // On failure in AJAX mode the error text is rendered and null returned. In page mode
            // the code falls through to "back" with whatever users were loaded.
            if (!StringUtils.isEmpty(cztype)) {
                Struts2Utils.renderText("系统出错，请联系管理员。");
                return null;
            }
        }
        return "back";
    }
    
	/***
     * @function 判断用户任务唯一性验证
     */
    public void ifQc() {
      	try{
      	    // A non-empty result means a matching record already exists, and "NO" is written.
      	    // Otherwise nothing is written, so the client receives an empty body.
      	    List<Treportdata7> list = entityService.getDataList(value2,value3,rwid,id);
      	    if(list!=null && list.size()>0){
      	        Struts2Utils.renderText("NO");
      	    }
      	}catch(Exception e){
      	    Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata7Action类ifQc方法。异常为:"+e.getMessage());
      	}
    }
	
	 
	   /**
     * 检查信息采集状态，若为检查中的数据，则提示退回；通过数据，则此条信息不可编辑。 
     */
    public String input() {
        // Applies only when editing an existing record (id set) outside the maintenance entry. It
        // reads the entity that prepareModel loaded. Statuses 1, 2 and 4 redirect with a prompt;
        // every other status opens the form.
        if ((StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)) && !StringUtils.isEmpty(id)) {
            if(this.entity.getStatus() == 1){
                Struts2Utils.setPromptInfo("正在检测的数据不能修改!");
                return "reload";
            }else if(this.entity.getStatus() == 2){
                Struts2Utils.setPromptInfo("部门检测通过数据不能修改!");
                return "reload";
            }else if(this.entity.getStatus() == 4){
                Struts2Utils.setPromptInfo("学校检测通过数据不能修改!");
                return "reload";
            }
        }
        return "input";
    }

	/**
	 * 显示用户添加页面的钩子方法.
	 */
	public String initData() {
		prepareModel();
		return "";
	}

	
	/**
	 * 分页查询函数.
	 */
	 public String list() {
	        try {
	            // The session user is reloaded from UserService when it has an id, so the later
	            // calls get the stored user record.
	            User user = PFWSecurityUtils.getCurrentUser();
	            if(user != null && StringUtils.isNotBlank(user.getId())){
	            	user = userService.getById(user.getId());
	            }
	            ReportSerachBo bo = new ReportSerachBo();
	            bo.setPage(page);
	            bo.setTaskId(rwid);
	            bo.setReportId(bbid);
	            bo.setAddDate(addDate);
	            //用来获取查询过渡全局字段（学校审核页面过滤）
	            bo.setAuditStatus(auditType);
	            
	            // 管理员时(admin)时，遍历查询所以审报状态的信息
	            if(!"admin".equals(jrbs))bo.setUserId(user.getId());
	            bo.setTableName("Treportdata7");
	            // Table name and column count are fixed for this table and passed to the shared
	            // report search.
	            bo.setColumnNumber(15);
	            // Default sort is id ascending when the request did not choose an order.
	            if (!page.isOrderBySetted()) {
	                page.setOrderBy("id");
	                page.setOrder("asc");
	            }
	            //用来获取查询确定人集合
	            if("JGWH".equals(JGWH) || "jgck".equals(jrbs)){
	                hzList = entityService.findHzList(rwid);
	            }
	            
	          //判断统计汇总模块,jgwh为汇总表示页面采集所有的数据,jrbs是从首页的单位统计页面采集查询单位采集数据传JGCK,加载所有状态数据
	            if ("JGWH".equals(JGWH)){
	                // The maintenance path uses findReportDate1 and skips the department
	                // permission list and the flag and status filters.
	                page = entityService.findReportDate1(bo);
	            }else{
	                // bs is the search flag and yiWei a comma list of statuses. They stay "0" and
	                // "" when jrbs is empty, "sjtb" or unrecognised. Examples: bmsh gives "1" (and
	                // "2,3,4,5" when auditType is "2"); xxsh gives "3" (and "4,5" when auditType
	                // is "4"); sjck gives "2"; jgck gives "5"; admin gives "5" with "0,1,2,3,4,5".
	                String bs = "0",yiWei = "";
	                // 获取权限列表
	                List<String> listDepid = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
	                if(StringUtils.isNotEmpty(jrbs)){
	                    // Clearing JGWH here also blanks it in the reload URL built from this
	                    // field.
	                    JGWH = null;
	                    // jgck : 首页查询采集数据；sjtb单位填报；bmsh部门审核；xxsh学校审核；sjck中心察看；admin超级管理员操作
	                    if("sjck".equals(jrbs)) bs = "2";
	                    else if("bmsh".equals(jrbs)){
	                        bs = "1";
	                        if (listDepid.isEmpty()) {
	                            // A department reviewer with no department permissions for bbid
	                            // gets the page unchanged. This return also skips the prompt copy
	                            // and the session removal at the end.
	                            return "success";
	                        }
	                        if("2".equals(auditType)) yiWei = "2,3,4,5";  
	                    }
	                    else if("xxsh".equals(jrbs)){
	                        bs = "3";
	                        if("4".equals(auditType)) yiWei = "4,5"; 
	                    }
	                    else if("jgck".equals(jrbs)) bs = "5";
	                    else if("admin".equals(jrbs)){
	                        yiWei = "0,1,2,3,4,5";
	                        bs = "5";
	                    }
	                   
	                }
	                bo.setFlag(bs);
	                bo.setSearchStatus(yiWei);
	                bo.setDepIdList(listDepid);
	                page = entityService.findReportDate(bo);
	            }
	            
	         // 取到信息
	            String proStr =(String)Struts2Utils.getSession().getAttribute("promptInfo");
	            if(StringUtils.isNotEmpty(proStr)){
	                Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
	            }
	        } catch (Exception e) {
	            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata7Action类list方法。异常为:"+e.getMessage());
	        }
	        Struts2Utils.getSession().removeAttribute("promptInfo");
	        return "success";
	    }
	
	/**
	 * 获取id对应的实体或新建实体.
	 */
	@Override
	protected void prepareModel() {
		// An empty id yields a new unsaved entity; otherwise the stored record is loaded.
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata7();
		}
	}
	/**
     * 保存实体
     */
    public String save() {
        try {
            // 正在检测的和检测通过的数据不能修改(同input)
            if ("reload".equals(input())) {
                return "reload";
            }
            User user = PFWSecurityUtils.getCurrentUser();
            // The user is reloaded only when the session copy lacks a department id, because the
            // department is stored on new records below.
            if(user != null && StringUtils.isNotBlank(user.getId()) && (user.getDepartment() == null || StringUtils.isBlank(user.getDepartment().getId()))){
            	user = userService.getById(user.getId());
            }
            // The audit flag is looked up with the entity's own task and report ids. This requires
            // both to be set on the submitted entity.
            String shlxflag = tReportAuditService.isAudit(this.entity.getTaskId().getId(), this.entity.getReportId().getId());
            
            // btname "1" saves as status 0. Any other non-empty value submits: status 4 when the
            // audit flag is "1", otherwise status 1. An empty btname leaves the submitted status
            // as it is.
            if(!StringUtils.isEmpty(btname)){
                if("1".equals(btname)){
                  this.entity.setStatus(0);
                }else{
                    if(StringUtils.isNotBlank(shlxflag) && "1".equals(shlxflag))this.entity.setStatus(4);
					else (this.entity).setStatus(1);
                }
            }
          //把部门ID存入表数据中，用于统计时使用，不然找不到部门，只能找到个人
            if (StringUtils.isEmpty(id)) {
                // The department is stamped only on new records, so editing never moves a record
                // to the editor's department.
                this.entity.setDepartment(user.getDepartment());
            }
            
            // A non-empty id updates the record with the update user and date; an empty id inserts
            // it with the add user and date.
            if (StringUtils.isNotEmpty(id)) {
            	this.entity.setUpdateUser(user);
            	this.entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
                entityService.update(this.entity);
            } else {
                this.entity.setAddUser(user);
                this.entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
                entityService.save(this.entity);
            }
            // The prompt follows btname: "1" reports a save, and anything else, including empty,
            // reports a submission.
            if("1".equals(btname))Struts2Utils.setPromptInfo("保存成功!");
            else Struts2Utils.setPromptInfo("提交成功!");
        } catch (Exception e) {
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata7Action类save方法。异常为:"+e.getMessage());
            Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
        }
        
        return "reload";
    }
    /**
   	 * 提交函数(数据主表，所有人列表显示页面提交操作)-取到某一提交信息，改变状态（数据不能为空）
   	 */
   	public String commit() {
   		try {
   		    // The audit flag becomes the status used for submission. Any value above 0 becomes
   		    // "4", and null or 0 becomes "1"; for example, "2" becomes "4" and "0" becomes "1". A
   		    // non-numeric flag throws, and the catch block reports an error.
   		    String shlxflag = tReportAuditService.isAudit(rwid, bbid);
   		    if(shlxflag != null && Integer.parseInt(shlxflag) > 0)shlxflag = "4";
			else shlxflag = "1";
   			if (checks != null && checks.size() > 0) {
   				// 根据treportdata7ID获取(待检测和通过)状态
                List<String> dataList = entityService.findDataList(checks);
                // Submission goes ahead only when findDataList returns nothing for the selection.
                // Otherwise the first value picks the prompt, and any value other than 1, 2 or 4
                // gives the incomplete-data message.
                if(dataList != null && dataList.size() > 0){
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
   			    // 根据treportdata7ID集合，批量提交数据
   	            entityService.submitData(shlxflag,checks);
   			}
   		} catch (Exception e) {
   		    Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata7Action类commit方法。异常为:"+e.getMessage());
   		    Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
   		    return "reload";
   		}
   		// The success prompt is also set when checks is null or empty and nothing was submitted.
   		Struts2Utils.setPromptInfo("提交成功");
   		
   		return "reload";
   	}
   	 /**
     * 所有数据删除(根据rwid和userid删除)
     */
    public String deleteAll() {
        String quoteFlag = "";
        try {
            // Deletion is scoped to rwid and the current user's id. Audit records are removed
            // first, then the data rows, whose count decides the prompt; a count of 0 gives "no
            // data to delete".
            User user = PFWSecurityUtils.getCurrentUser();
            // 删除一个表中的所有审核记录
            tAuditRecordService.deleteAudits("Treportdata7",rwid, user.getId());
            // 删除所有数据
            int i = entityService.deleteAll(rwid, user.getId());
            if(i > 0){
                quoteFlag = "全部删除成功！";
            }else{
                quoteFlag = "没有数据可删除。";
            }
        } catch (Exception e) {
            quoteFlag = "系统出错，请联系管理员。";
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata7Action类deleteAll方法。异常为:"+e.getMessage());
        }
        Struts2Utils.setPromptInfo(quoteFlag);
        return "reload";
    }
    
    
    
  //查看审核和审批详情
    public String seeInfo(){
    	try {
			// Loads the audit and approval log of the record given by id for the opinion page.
			listShrz=tAuditRecordService.getList(id);
		} catch (Exception e) {
		    Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata7Action类seeInfo方法。异常为:"+e.getMessage());
		}
    	return "shyj";
    }
    
    /**
     * 保存审核结果
     * @return
     */
    public String auditSave(){
    	User user=PFWSecurityUtils.getCurrentUser();
		String quoteFlag="";
		// Only ids at the current stage are kept: status 1 under bmsh and status 2 under xxsh.
		// Others are skipped without notice; for example, ids "a,b" under bmsh with a at status 1
		// and b at status 2 keep only a. The loop also leaves entity set to the last record
		// loaded.
		List<String> listid=Arrays.asList(ids.split(","));
		checks=new ArrayList<String>();
		for (String str : listid) {
		    entity = entityService.getById(str);
		    if("bmsh".equals(jrbs) && this.entity.getStatus() == 1){
    		      checks.add(str);
    		  }
    		    if("xxsh".equals(jrbs) && this.entity.getStatus() == 2){
    		      checks.add(str);
    		  }
		}
		try {
			// Statuses are updated first, then one audit log entry per kept id is saved in a
			// single batch.
			if(checks!=null && checks.size()>0){
			    // 修改所有数据待审核为待学校审核或者已审核，并存入日志
				entityService.updateAuditStatus("treportdata7",status,checks);
				// 并存入日志
				List<TAuditRecord> list=new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord=new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata7");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// chkflag is "1" for department audit and "0" for school audit; for any other
					// jrbs it is not set.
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
				// "0" is rendered on success. When no id qualified, an empty string is rendered
				// instead.
				quoteFlag = "0";
			}
		} catch (Exception e) {
		    Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata7Action类auditSave方法。异常为:"+e.getMessage());
			quoteFlag = "系统出错，请联系管理员。";
		}
		Struts2Utils.renderText(quoteFlag);
	    return "reload";
    }
    
  //ajax验证输入项
    public void auditJy(){
    	try {
			List<String> listid=Arrays.asList(ids.split(","));
			checks=new ArrayList<String>();
			for (String str : listid) {
			    entity = entityService.getById(str);
			    // 获取之前进入的地址(单位填报，部门审核，学校审核等)
    		    if("bmsh".equals(jrbs) && this.entity.getStatus() == 1){
    		      checks.add(str);
    		  }
    		    if("xxsh".equals(jrbs) && this.entity.getStatus() == 2){
    		      checks.add(str);
    		  }
			}
			// Applies the same stage filter as auditSave(). It renders "0" only when every listed
			// id qualifies; for example, three ids with two qualifying render "1".
			if(checks.size()==listid.size()){
				Struts2Utils.renderText("0");
			}else{
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
		    Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata7Action类auditJy方法。异常为:"+e.getMessage());
		}
    }
    
  /**
	 * 审核界面--选择提示的按钮
	 */
	public String audit() throws Exception {
		// 按钮(bmsh为部门审核,xxsh为学校审核)及标示
		if("xxsh".equals(jrbs)){
			// Any jrbs other than xxsh or bmsh leaves auditFlag unchanged.
			auditFlag = "gzz";
		}else if("bmsh".equals(jrbs)){
			auditFlag = "bm";
		}
        return "audit";
    }
    /** 
     * <p>Title： 显示导入页面</p>
     * @return
     */
    public String initImportData(){
        // Shows the Excel upload form.
        return "initImp";
    }
    
    /**
     * 
     * <p>Title： 导入数据</p>
     * @return 导入结果页面
     */
    public String importData(){
    	User user = PFWSecurityUtils.getCurrentUser();
        ImportDataBo bo = new  ImportDataBo();
        try{
            bo.setFile(file);// 导入excle文件
            bo.setRwId(rwid);
            bo.setAddUserId(user.getId());
            bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
            // State 0 is set only for the maintenance entry or for jrbs "sjtb"; otherwise the
            // import state is left unset on the request object.
            if(!StringUtils.isEmpty(JGWH)){
                bo.setState(0);
               }else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
                bo.setState(0);
               }
            // The user is reloaded when the session copy has no department, because the department
            // id is required for the import.
            if(user.getDepartment()==null){
            	user = userService.getById(user.getId());
            }
            bo.setBmid(user.getDepartment().getId());
            bo.setTableName("Treportdata7");
            bo.setBbId(bbid);
            // The service performs the import and returns error, valid and duplicate counts, each
            // with its message list.
            ImportDateDto dto = entityService.importDate(bo);
            // 返回的结果信息
            // 信息错误数量
            errCnt = dto.getErrCnt();
            // 正确数量
            rightCnt = dto.getRightCnt();
            // 重复数量
            repCnt = dto.getRepCnt();
            // 错误信息List
            if(dto.getErrList() != null && dto.getErrList().size() > 0){
                // An empty error or duplicate list is stored as null rather than as an empty list.
                errList = dto.getErrList();
            }else{
                errList = null;
            }
            // 重复信息List
            if(dto.getRepList() != null && dto.getRepList().size() > 0){
                repList = dto.getRepList();
            }else{
                repList = null;
            }
            // The return link keeps the entry mode that started the import, either JGWH or
            // jrbs=sjtb.
            if(!StringUtils.isEmpty(JGWH)){
               backUrl = "table/treportdata7.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&JGWH="+JGWH;
            }else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
                backUrl = "table/treportdata7.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&jrbs="+jrbs;
            }
            user = null;
        }catch(Exception e){
        	Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata7Action类importData方法。异常为:"+e.getMessage());
        	Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
        	// On failure the upload form is shown again with the error prompt.
        	return "initImp";
        }
        return "impDataSuccess";
    }
   	
    /**
     * 查询根据状态顺序
     * @return
     */
    public String orderById(){
        try {
            // Calls the service with bbid and rwid, then always redirects to the list, also after
            // an exception.
            entityService.getOrderById(bbid, rwid);
        } catch (Exception e) {
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata7Action类orderById方法。异常为:"+e.getMessage());
        }
        return "reload";
    }
    /**
     * 总结成绩-查询
     */
    public String zjck(){
        try {
            // 获取1所学校的属性信息
        	tSchool=tSchoolService.getById();
        	if (!page.isOrderBySetted()) {
                page.setOrderBy("id");
                page.setOrder("asc");
            }
            //用来获取查询确定人集合
            hzList = entityService.findHzList(rwid);
            // rwid 采集任务ID；bbid报表ID; addDate查询添加时间（状态），其实是用添加时间字段存储的状态，所以这里是addDate
            page = entityService.findReportDate2(page,bbid,rwid,addDate);
            
        } catch (Exception e) {
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata7Action类zjck方法。异常为:"+e.getMessage());
        }
        return "zjck";
    }
 
    public String getAuditType() {
		return auditType;
	}
	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}
	public List<String> getHzList() {
		return hzList;
	}
	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
	}
    public String getAddDate() {
		return addDate;
	}
	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}
	public String getJsonTeac() {
		return jsonTeac;
	}
	public void setJsonTeac(String jsonTeac) {
		this.jsonTeac = jsonTeac;
	}
	public String getJrbs() {
        return jrbs;
    }
    public void setJrbs(String jrbs) {
        // jrbs is always passed through checkEntry, so every mode comparison in this class sees
        // the filtered value.
        this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
    }
    public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public File getFile() {
        return file;
    }
    public void setFile(File file) {
        this.file = file;
    }
    public String getBackUrl() {
        return backUrl;
    }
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
    public String getAuditFlag() {
    	return auditFlag;
    }
    public void setAuditFlag(String auditFlag) {
    	this.auditFlag = auditFlag;
    }
    
  //为了审核修改主表状态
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
		// JGWH is kept only when isMaintenanceEntry accepts it and is null otherwise. Every
		// "JGWH".equals check depends on this filter.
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
