/*
 * Struts2 action that lists, edits, submits, audits, returns, deletes and imports rows of the
 * Treportdata70 table, all driven by request parameters bound through the setters below. Each
 * action method reads those fields, delegates to Treportdata70Service and the audit, permission
 * and user services, then returns a result name mapped in @Results. Most writes end in "reload",
 * which redirects back to the list and carries bbid, rwid, JGWH, jrbs and the page size. A row's
 * integer status gates the flow: edits are allowed at 0, 3 or 5, commit moves rows to 1 or 4,
 * auditSave advances rows at 1 (bmsh) or 2 (xxsh), and back sets any chosen status. Messages pass
 * to the next page through the session attribute "promptInfo", which list copies into the request
 * and then removes.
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
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata70;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TScopeDefinitionService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata70Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.AutoArrayList;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * "reload" is a redirect rather than a render, so after a write the browser issues a fresh list
 * request and the query values (bbid, rwid, JGWH, jrbs, page size) must be on the action for the
 * URL to be built.
 */
@Results({
	@Result(name = "reload", location = "treportdata70.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
	@Result(name = "success", location = "/datacollect/table/Treportdata70Action-list.ftl", type = "freemarker"),
	@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
	@Result(name = "back",location="/datacollect/table/zjck/back.ftl", type = "freemarker"),
	@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata70Action-list.ftl", type = "freemarker"),
	@Result(name="initImp",location="/datacollect/treportdataImpData.ftl", type = "freemarker"),
	@Result(name="impDataSuccess",location="/datacollect/imp_data_success.ftl", type = "freemarker"),
	@Result(name="audit",location="/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
	@Result(name="input", location="/datacollect/table/Treportdata70Action-input.ftl", type = "freemarker")})
public class Treportdata70Action extends CrudActionSupport<Treportdata70>{

	private static final long serialVersionUID = -6952522519959227911L;
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService; 
	@Autowired
	private TAuditRecordService tAuditRecordService; 
	@Autowired
	protected Treportdata70Service entityService;
	@Autowired
	protected TReportService reportService;
	@Autowired
	protected UserService userService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	@Autowired
	protected TTaskService taskService;
	@Autowired
	private TReportAuditService tReportAuditService; 
	// List filter status passed to the search as the audit status; in list, "2" under bmsh and "4"
	// under xxsh also widen the searched status set.
	private String auditType;//审核状态
	private String  addnew="from Treportdata70  where value2=? and value3=? and value4=? value5=? and value6=? and value7=? and value8=? and value9=? and rwid=?";	
	private String  addupdate="from Treportdata70  where value2=? and value3=? and value4=? value5=? and value6=? and value7=? and value8=? and value9=? and rwid=? and id=?";
	private String value3;
	private String value1;
	private String value2;
	private String  value4;
	private String value6;
	private String  value5;
	private String value7;
	private String value8;
	private String value9;
	private String proName;
	private String proSort;
	private String level;
	// Holds only values that PFWSecurityUtils.isMaintenanceEntry accepts, otherwise null; the
	// literal "JGWH" switches list to findReportDate1 and lets input and delete skip their status
	// checks.
	protected String JGWH;
	// Values the code reacts to: sjck, bmsh, xxsh, jgck and admin in list; bmsh and xxsh in the
	// audit methods; admin in delete; sjtb in importData.
	private String jrbs;//入口标识
	// Copied into every audit record that auditSave writes.
	public String remark;//审核建议
	// In auditSave, passed to updateAuditStatus as the new row status and also stored on each
	// audit record.
	public String status;//审核标识
	// Set by audit() to "gzz" for xxsh and "bm" for bmsh; it stays unset for any other jrbs.
	private String auditFlag; //审核弹出框为学校审核还是部门审核
	private File file; //上传文件
	private String backUrl; //上传后返回的url
	// The counts and lists below are filled by importData from the service's ImportDateDto for the
	// import result page.
	private Integer errCnt; //错误数据量
	private Integer rightCnt; //正确数据量
	// Left null instead of empty when the import reports no errors, so the page can test for
	// presence.
	private List<String> errList; //错误的错误单号
	private Integer repCnt; //重复数据量
	private List<String> repList; //重复的错误单号集合
	@Autowired
	protected TSchoolService tSchoolService;
	public TSchool tSchool;
	private String schoolId;
	private String addDate;
	@Autowired
	protected TReportPermissionsService reportPermissionsService;
	@Autowired
	protected TScopeDefinitionService scopeDefinitionService;
	private TReport report;
	private String addUserName;
	private String auditUserName;
	private TTask task;
	public String  systime;//系统当前时间    
	// Passed as the task id to searches and imports, and as the first key to audit, delete and
	// ordering calls.
	public String rwid;
	// Passed as the report id; it also selects department permissions in list.
	public String bbid;
	public List  bbidList;//保存报表的集合 
	public List  bbcjsjxList;//保存报表的集合 
	public List  bbcjsjxAllList;//保存所有报表的集合 
	public String  mbbbid;//模板报表ID    
	public  List<TBbpzCjbbpzb>  childOneList;
	public  List<TBbpzCjbbpzb>  childTwoList;
	public List  btxxList;//保存报表的子表信息集合
	public String tbsm;
	private String btname;
	private String tableName; //表名
	// Comma-separated row ids read by back, auditSave and auditJy.
	public String ids;
	public List<User> users;
	public String bstarts;
	// When set, back reassigns each returned row to this user id.
	public String cjr;    //返回原采集人
	// Numeric status that back writes onto each row; its presence also chooses back's AJAX branch.
	public String cztype;   //退回操作类型
	public String tblxflag;
	public String shlxflag;
    
		    //项目大类
    public String getProName() {
        return proName;
    }
    
    public void setProName(String proName) {
        this.proName = proName;
    }
    
    		   //项目类别
    public String getProSort() {
        return proSort;
    }
    
    public void setProSort(String proSort) {
        this.proSort = proSort;
    }
    
    				//数量结构
    public String getLevel() {
        return level;
    }
    
    public void setLevel(String level) {
        this.level = level;
    }
    
    
    public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public List<TBbcjJgb> listJgb = new AutoArrayList(TBbcjJgb.class);//结构保存的集合信息
	public List<TAuditRecord> listShrz;
	public String updateflag;//是否有修改权限
	public String rwmc;
	public String gjzcx;
	private List<String>jgbzdList;//收集表字段列表
	private String bbdm;
	private List<TBbpzBbxx> bbxxList; //报表信息集合
	private String jsgs; //传递参数
	// Deletes the rows in checks (from the base class) and their audit records. Outside admin
	// entry and JGWH mode, the service returns status values for the checked rows and only the
	// first is tested. The method always redirects to "reload"; failures show a generic error
	// prompt.
	public String delete() {
		try {
			// With nothing checked, nothing is removed but the success prompt is still shown.
			if(checks!=null && checks.size()>0){
				if((StringUtils.isEmpty(jrbs)||!"admin".equals(jrbs))
						&&(StringUtils.isEmpty(JGWH)||!"JGWH".equals(JGWH))){
					List<String> list = entityService.getTreportdataList(rwid,checks);
					if(list!=null && list.size()>0){
						// For example, a first value of "1" (being checked) blocks the whole
						// delete; "0" falls through and all checked rows are deleted.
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
				// Audit records are removed before the data rows, under the lowercase table key
				// "treportdata70".
				tAuditRecordService.deleteByDataId("treportdata70",checks);
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
        } catch (Exception e) {
            Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error(
				"用户："
					+ PFWSecurityUtils.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata70Action类delete方法。异常为:"
				+ e.getMessage());
        }
		return "reload";
    }
    
  //退回
    public String back() {
    	
    	try {
    		
    		if(!StringUtils.isEmpty(cztype)){
    			// ids must be set here; each id is loaded, given status Integer.parseInt(cztype)
    			// and updated one at a time, so a failure part way leaves earlier rows already
    			// changed.
    			String[]strs=ids.split(",");
    			for(String s:strs)
    			{
    				 Treportdata70 t=entityService.getById(s);
    				 // A non-numeric cztype throws here; the catch then renders the error text
    				 // instead of "0".
    				 t.setStatus(Integer.parseInt(cztype));
    				 if(!StringUtils.isEmpty(cjr))
    				 {
    					// Add user, update user and department all come from the cjr user, and the
    					// update date is set to today in yyyy-MM-dd.
    					t.setAddUser(userService.getById(cjr));
    					t.setDepartment(userService.getById(cjr).getDepartment());
    					t.setUpdateUser(userService.getById(cjr));
    					t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
    				 }
    				 entityService.update(t);	    				 
    			}
    		
    			// "0" tells the calling page the return succeeded.
    			Struts2Utils.renderText("0", new String[0]);
    			return null;
    		}
    		else
    		{
				// Each permitted user id is loaded one by one into users, keeping the order the
				// service returns.
				List<String> list = tReportPermissionsService.getList("treportdata70");
				users = new ArrayList<User>();
				for(int i=0;i<list.size();i++){
					users.add(userService.getById(list.get(i)));
				}
    		}
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata70Action类back方法。异常为:"
							+ e.getMessage());
			// Only the AJAX branch writes an error body; the dialog branch still falls through to
			// "back", with users possibly partly filled.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
    
//    判断新增还是编辑
    public String checkAddOrCopy () throws Exception {
    	Integer i = 2;
		PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "true";
		try {
			List list = new ArrayList();
			list = entityService.getList(rwid);
			Integer cnt = 0;
			if (list != null && list.size() > 0) {
				cnt = list.size();
				
				if (cnt >= 2) {
					if ((i.intValue() == 1)) {
						cnt = 1;
					} else
					cnt = 3;
				}
				if (i == cnt) {
					quoteFlag = "false";
				}
			}
        } catch (Exception e) {
			quoteFlag = "false";
			Log.log().error(
				"用户："
					+ PFWSecurityUtils.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata70Action类checkAddOrCopy方法。异常为:"
				+ e.getMessage());
        }
        Struts2Utils.renderText(quoteFlag, new String[0]);
        return null;
    }
    
    public void setBtname(String btname) {
    	this.btname=btname;
    }
    
    // Edit guard, also reused by save. The JGWH mode, a blank id (new row), or status 0, 3 or 5
    // opens the form. Any other status redirects to "reload". The blank-id test comes before the
    // status tests, so a new entity's status is not read.
    public String input() throws Exception{
    	//如果为空 则为新增
    	if ((!StringUtils.isEmpty(JGWH)&&"JGWH".equals(JGWH))
    			||StringUtils.isEmpty(id)||entity.getStatus() == 0 || entity.getStatus()==3 || entity.getStatus()==5) {
			return "input";
		} else {
			// Only 1, 2 and 4 get a specific message; any other blocked status reloads with no
			// prompt.
			if(entity.getStatus() == 1){
				Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
			}else if(entity.getStatus() == 2){
				Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
			}else if(entity.getStatus() == 4){
				Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
			}
			return "reload";
		}
    }
    
	// Loads or creates the entity through prepareModel and returns an empty result name.
	public String initData() throws Exception {
		prepareModel();
		return "";
	}
//    列表显示
    public String list()throws Exception{
    	try{
    		User user = PFWSecurityUtils.getCurrentUser();
    		if(user!=null&&StringUtils.isNotBlank(user.getId())){
    			// Reloads the session user by id so the full record is used for the search.
    			user=userService.getById(user.getId());
    		}
        	ReportSerachBo bo=new ReportSerachBo();
        	bo.setPage(page);
        	bo.setTaskId(rwid);
        	bo.setReportId(bbid);
        	bo.setAddDate(addDate);
        	bo.setAuditStatus(auditType);
        	bo.setUserId(user.getId());
        	bo.setTableName("Treportdata70");
        	// Column count for the search; it matches the nine value fields bound on this action.
        	bo.setColumnNumber(9);
        	// Default sort is id ascending unless the request already set an order.
        	if(!page.isOrderBySetted()){
    			page.setOrderBy("id");
				page.setOrder("asc");
    		}
        	if("JGWH".equals(JGWH))
    		{
        		page=entityService.findReportDate1(bo, proName, proSort, level);
    		}
        	else
        	{
        		//查询
        		String bs = "0";//查询标识
        		String yiWei="";//移位
    			List<String> deptIds=tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),bbid);//获取报表的部门权限信息
    			if(!StringUtils.isEmpty(jrbs)){//部门报送/学校审核
    				if("sjck".equals(jrbs)){
    					bs = "2"; 
    				}else if("bmsh".equals(jrbs)){
    					bs = "1";
    					// A department reviewer with no department permission on this report gets
    					// the list page without a search, so page keeps its bound state.
    					if(deptIds.isEmpty()){
    						return "success";
    					}
    					if("2".equals(auditType)){
    						// For example, jrbs=bmsh with auditType=2 searches statuses "2,3,4,5";
    						// any other auditType leaves the list empty (""), so the service
    						// applies its own default.
    						yiWei="2,3,4,5";
    					}
    				}else if("xxsh".equals(jrbs)){
    					bs = "3";
    					if("4".equals(auditType)){
    						yiWei="4,5";
    					}
    				}else if("jgck".equals(jrbs))
    				{
    					bs = "5";
    				}
    				else if("admin".equals(jrbs))
    				{
    					// admin searches every status from 0 to 5.
    					yiWei="0,1,2,3,4,5";
    					bs = "5";
    				}
    			}
    			bo.setFlag(bs);
    			bo.setSearchStatus(yiWei);
            	page = entityService.findReportDate(bo, proName, proSort,level,deptIds);
        	}
        	//错误提示信息
        	String proStr = (String) Struts2Utils.getSession().getAttribute("promptInfo");
        	if(StringUtils.isNotEmpty(proStr)){
        		Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
        	}
    	}catch(Exception ex){
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata70Action类list方法。异常为:"+ex.getMessage());
    	}
    	// Removed outside the try so a prompt is shown only once, even when the search failed.
    	Struts2Utils.getSession().removeAttribute("promptInfo");
    	return "success";
    }
    
    // Loads the row for a non-blank id, otherwise starts a new Treportdata70; input, save and
    // initData depend on entity being set this way.
    protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdata70();
		}
	}
     
    /**
     * 新增或修改数据
     * @return
     * @throws Exception
     */
    public String save() throws Exception {
    	// 正在检测的和检测通过的数据不能修改(同input)
    	if ("reload".equals(input())) {
    		return "reload";
    	}
    	User user = PFWSecurityUtils.getCurrentUser();
		// The session user is reloaded when it lacks a department, because new rows take the
		// user's department below.
		if(user!=null&&(user.getDepartment()==null||StringUtils.isBlank(user.getDepartment().getId())))
			user=userService.getById(user.getId());
		// This local hides the shlxflag field, which stays untouched. isAudit returns a numeric
		// string; a value above 0 gives status 4, while null or 0 gives 1. A non-numeric value
		// throws out of save.
		String shlxflag=tReportAuditService.isAudit(rwid, bbid);
		if(shlxflag!=null&&Integer.parseInt(shlxflag)>0){
			shlxflag="4";
		}else{
			shlxflag="1";
		}
		// btname "1" means save as draft (status 0). Any other non-empty btname submits with the
		// derived status. A blank btname keeps whatever status the form bound.
		if(!StringUtils.isEmpty(btname))
		{
			if("1".equals(btname)){
				entity.setStatus(0);
			}else{
				entity.setStatus(Integer.parseInt(shlxflag));
			}
		}
		// Department is set only on creation, so editing never moves a row to another department.
		if(StringUtils.isEmpty(id)){
			entity.setDepartment(user.getDepartment());
		}
    	if(!StringUtils.isEmpty(id)){
    		entity.setUpdateUser(user);
    		entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
    		entityService.update(entity);
    	}
    	else
    	{
    		entity.setAddUser(user);
			entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			entityService.save(entity);
    	}
    	// The prompt follows btname; a blank btname is reported as a submit.
    	if("1".equals(btname))
    	{
    		Struts2Utils.setPromptInfo("保存成功!");
    	}else
    	{
    		Struts2Utils.setPromptInfo("提交成功!");
    	}
    	return "reload";
    }
    
    
    // Submits the checked rows with status 4 when isAudit reports a count above 0, otherwise
    // status 1. findDataList returns values for rows that cannot be submitted. Only an empty
    // result lets submitData run. Otherwise the first value chooses the message: "1", "2" and "4"
    // name the stage, and anything else means incomplete data.
    public String commit() throws Exception{
    	try {
    		String shlxflag=tReportAuditService.isAudit(rwid, bbid);//判定提交是否为学校审核
    		if(shlxflag!=null&&Integer.parseInt(shlxflag)>0){
    			shlxflag="4";
    		}else{
    			shlxflag="1";
    		}
	    	if(checks!=null && checks.size()>0){
	    		List<String> dataList = entityService.findDataList(checks);
    			if(dataList!=null && dataList.size()>0){
    				if("1".equals(String.valueOf(dataList.get(0)))){
    					Struts2Utils.setPromptInfo("待检测的数据不能提交。");
    				}else if("2".equals(String.valueOf(dataList.get(0)))){
    					Struts2Utils.setPromptInfo("部门检测通过数据不能提交。");
    				}else if("4".equals(String.valueOf(dataList.get(0)))){
    					Struts2Utils.setPromptInfo("学校检测通过数据不能提交。");
    				}else{
    					Struts2Utils.setPromptInfo("数据不完整，不可提交!");
    				}
    				return "reload";
    			}
		    	// With nothing checked, this is skipped yet the success prompt still follows.
		    	entityService.submitData(shlxflag,checks);
	    	}
		} catch (Exception e) {
		       Log.log().error(
		    	"用户："
					+ PFWSecurityUtils.getCurrentUserName()
					+ " (IP:"
					+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata70Action类commit方法。异常为:" + e.getMessage());
		       Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		       return "reload";
		}
    	Struts2Utils.setPromptInfo("提交成功");
    	return "reload";
    }
    
    // Removes the current user's audit records for task rwid under "Treportdata70", then that
    // user's rows. The service's count picks the prompt: above 0 means rows were deleted, 0 means
    // there was nothing to delete.
    public String deleteAll() throws Exception{
    	String quoteFlag = "";
    	try{
    		User user = PFWSecurityUtils.getCurrentUser();
    		tAuditRecordService.deleteAudits("Treportdata70", rwid, user.getId());//删除审核信息
    		int i = (entityService.deleteAll(rwid, user.getId()));//0:没有数据可删除
    		if(i>0){
    			quoteFlag = "全部删除成功！";
    		}else{
    			quoteFlag = "没有数据可删除。";
    		}
    	}catch(Exception ex){
    		quoteFlag = "系统出错，请联系管理员。";
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata70Action类deleteAll方法。异常为:"+ex.getMessage());    
    	}
    	Struts2Utils.setPromptInfo(quoteFlag);
    	return "reload";
    }
    
    
    /**
     * 查看审核记录
     * @return
     * @throws Exception
     */
    public String seeInfo() throws Exception{
    	try {
			listShrz =  tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error(
    		    	"用户："
    					+ PFWSecurityUtils.getCurrentUserName()
    					+ " (IP:"
    					+ PFWSecurityUtils.getIpAddr()
    					+ ") 查询报错: 在Treportdata70Action类seeInfo方法。异常为:" + e.getMessage());
		}
    	return "shyj";
    }

    
    public TTaskService getTaskService() {
		return taskService;
	}

	public void setTaskService(TTaskService taskService) {
		this.taskService = taskService;
	}

	public String getAddUserName() {
		return addUserName;
	}

	public void setAddUserName(String addUserName) {
		this.addUserName = addUserName;
	}

	public String getAuditUserName() {
		return auditUserName;
	}

	public void setAuditUserName(String auditUserName) {
		this.auditUserName = auditUserName;
	}

	public TReport getReport() {
		return report;
	}

	public void setReport(TReport report) {
		this.report = report;
	}

	public String getAuditType() {
		return auditType;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}
	
	/**
	 * 判断数据是否重复，重复时输出NO
	 */
	public void ifQc() {
		try {
			if(StringUtils.isEmpty(id)){
				List list=entityService.getList(value3,value2,rwid);
				if(list!=null&&list.size()>0){
					Struts2Utils.renderText("NO", new String[0]);
				}
			}else
			{
				List list=entityService.getList(value3,value2,rwid,id);
				if(list!=null&&list.size()>0){
					Struts2Utils.renderText("NO", new String[0]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error(
		        	"用户："
		        		+ PFWSecurityUtils.getCurrentUserName()
		        		+ " (IP:"
		        		+ PFWSecurityUtils.getIpAddr()
		        		+ ") 查询报错: 在Treportdata70Action类ifQc方法。异常为:"
		        	+ e.getMessage());
			Struts2Utils.renderText("NO", new String[0]);
		        }
	   
	}
    
    // Audits the ids in ids. Only rows at the stage that matches jrbs are kept: status 1 for bmsh,
    // status 2 for xxsh. Others are skipped without notice. The loop reuses the entity field and
    // runs outside the try, so a lookup failure propagates. It renders "0" or an error text and
    // also returns "reload".
    public String auditSave() throws Exception {
    	User user = PFWSecurityUtils.getCurrentUser();
    	String quoteFlag = "";
		List<String> listid = Arrays.asList(ids.split(","));
    	checks = new ArrayList<String>();
    	for (String str : listid) {
    		entity=entityService.getById(str);
			if("bmsh".equals(jrbs) && entity.getStatus() == 1){
				checks.add(str);
			}
			if("xxsh".equals(jrbs) && entity.getStatus() == 2){
				checks.add(str);
			}
    	}
    	try {
    		if(checks!=null && checks.size()>0){
    			// Statuses are updated first, then one audit record per kept id is saved in a
    			// single batch.
    			entityService.updateAuditStatus("treportdata70", status, checks);
    			List<TAuditRecord> list = new ArrayList<TAuditRecord>();
    			for(String reportId:checks){
    				TAuditRecord tAuditRecord = new TAuditRecord();
    				tAuditRecord.setId(GetId.getId());
    				tAuditRecord.setDataId(reportId);
    				tAuditRecord.setAuditUser(user);
    				tAuditRecord.setTableName("Treportdata70");
    				tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
    				
    				if("bmsh".equals(jrbs)){
    					// chkflag records the reviewing level: "1" for department (bmsh), "0" for
    					// school (xxsh); other jrbs leave it unset.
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
    		// "0" is also rendered when no id qualified, since then nothing is written.
    		quoteFlag = "0";
		} catch (Exception e) {
			quoteFlag = "系统错误，请联系管理人员！";
		}
    	Struts2Utils.renderText(quoteFlag, new String[0]);
    	return "reload";
    }
    
    
	/**
	 * 判断选择的数据是否都可审核。是：输出0 否：输出1
	 */
	public void auditJy() {
		try {
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
				entity=entityService.getById(str);
				if("bmsh".equals(jrbs) && entity.getStatus() == 1){
					checks.add(str);
				}
				if("xxsh".equals(jrbs) && entity.getStatus() == 2){
					checks.add(str);
				}
			}
			if (checks.size() == listid.size()) {
				Struts2Utils.renderText("0", new String[0]);
			} else {
				Struts2Utils.renderText("1", new String[0]);
			}
		} catch (Exception e) {
			Log.log().error(
			"用户："
				+ PFWSecurityUtils.getCurrentUserName()
				+ " (IP:"
				+ PFWSecurityUtils.getIpAddr()
				+ ") 查询报错: 在Treportdata70Action类auditJy方法。异常为:"
			+ e.getMessage());
		}
	}
	
	/**
	 * 打开审核页面
	 * @throws Exception
	 */
	public String audit() throws Exception {
		// Picks which audit dialog the page shows; any jrbs other than xxsh or bmsh leaves
		// auditFlag as bound.
		if("xxsh".equals(jrbs)){
			auditFlag = "gzz";
		}else if("bmsh".equals(jrbs)){
			auditFlag = "bm";
		}
		return "audit";
	}
	

    // Opens the upload form; importData returns here on failure.
    public String initImportData(){
    	return "initImp";
    }
    
    // Builds an ImportDataBo from the uploaded file, rwid, the current user and today's date, and
    // lets the service import into "treportdata70". It copies the dto's counts and lists for the
    // result page.
    public String importData(){
    	User user = PFWSecurityUtils.getCurrentUser();
		// Reloaded when the session user lacks a department, because the department id is read
		// below.
		if(user!=null&&(user.getDepartment()==null||StringUtils.isBlank(user.getDepartment().getId())))
			user=userService.getById(user.getId());
    	ImportDataBo bo = new ImportDataBo();
    	try {
    		bo.setFile(file);
    		bo.setRwId(rwid);
    		bo.setAddUserId(user.getId());
    		bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
    		bo.setBbId(user.getDepartment().getId());
    		// The JGWH mode and the sjtb entry import with state 0; other entries leave the state
    		// as the bo's default.
    		if(!StringUtils.isEmpty(JGWH)){
    			bo.setState(0);
    		}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){//上级填报
    			bo.setState(0);
    		}
    		bo.setBmid(user.getDepartment().getId());
    		bo.setTableName("treportdata70");
    		bo.setBbId(bbid);
    		ImportDateDto dto = entityService.importDate(bo);
    		errCnt = dto.getErrCnt();
    		rightCnt = dto.getRightCnt();
    		repCnt = dto.getRepCnt();
    		if(dto.getErrList()!=null && dto.getErrList().size()>0){
    			errList = dto.getErrList();
    		}else{
    			errList = null;
    		}
    		if(dto.getRepList()!=null && dto.getRepList().size()>0){
    			repList = dto.getRepList();
    		}else{
    			repList = null;
    		}
    		// backUrl is built only for JGWH or sjtb and points to the list with that mode.
    		// Otherwise it keeps any value bound from the request.
    		if(!StringUtils.isEmpty(JGWH)){
    			backUrl = "table/treportdata70.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&JGWH="+JGWH; //结构页面
    		}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
    			backUrl = "table/treportdata70.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&jrbs="+jrbs; //上级录入
    		}
    		user = null;
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata70Action类importData方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "initImp";
		}
    	return "impDataSuccess";
    }
    
    /**
     * 重新排序报表数据
     * @return
     */
    public String orderById(){
    	try {
			entityService.getOrderById(bbid, rwid);
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata70Action类orderById方法。异常为:"
							+ e.getMessage());
		}
    	return "reload";
    }
    
    /**
     * 查看报表数据
     * @return
     */
      
    public String zjck() {
    	try {
    	        if (!page.isOrderBySetted()) {
    	          page.setOrderBy("id");
    	          page.setOrder("asc");
    	        }
    	        this.page = this.entityService.findReportDate2(this.page, this.bbid, this.rwid, this.addDate, this.proName,this.proSort,this.level);
    	} catch (Exception ex) {
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata70Action类zjck方法。异常为:"+ex.getMessage());    
    	}
    	return "zjck";
    }
    

    public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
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


	// This getter and setter serve the audit status text, not the entity's integer status.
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

	public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		// The entry flag is stored only as returned by PFWSecurityUtils.checkEntry, so the
		// comparisons elsewhere see that value.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public void setJGWH(String jGWH) {
		// Any value the maintenance-entry check rejects becomes null, so the "JGWH" tests
		// elsewhere fail and normal status checks apply.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}
    
    // value2 and value3 are the keys of the ifQc duplicate check; the other value fields are only
    // bound and exposed here.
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

	public String getValue6() {
		return value6;
	}

	public void setValue6(String value6) {
		this.value6 = value6;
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
    
    public TTask getTask() {
		return task;
	}

	public void setTask(TTask task) {
		this.task = task;
	}
    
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

 	// listJgb starts as an AutoArrayList of TBbcjJgb rather than null.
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

	public List<String> getJgbzdList() {
		return jgbzdList;
	}

	public void setJgbzdList(List<String> jgbzdList) {
		this.jgbzdList = jgbzdList;
	}

	public String getBbdm() {
		return bbdm;
	}

	public void setBbdm(String bbdm) {
		this.bbdm = bbdm;
	}

	public List<TBbpzBbxx> getBbxxList() {
		return bbxxList;
	}

	public void setBbxxList(List<TBbpzBbxx> bbxxList) {
		this.bbxxList = bbxxList;
	}

	public String getJsgs() {
		return jsgs;
	}

	public void setJsgs(String jsgs) {
		this.jsgs = jsgs;
	}
	public String getValue4() {
		return value4;
	}

	public void setValue4(String value4) {
		this.value4 = value4;
	}

	public String getValue5() {
		return value5;
	}

	public void setValue5(String value5) {
		this.value5 = value5;
	}

	public String getValue7() {
		return value7;
	}

	public void setValue7(String value7) {
		this.value7 = value7;
	}

	public String getValue8() {
		return value8;
	}

	public void setValue8(String value8) {
		this.value8 = value8;
	}
	public String getValue9() {
		return value9;
	}

	public void setValue9(String value9) {
		this.value9 = value9;
	}

	// value1 has no use in the action methods above; it is only bound and exposed here.
	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}
	
	
	
}
