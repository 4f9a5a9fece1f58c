/*
 * Struts 2 action for one report-data table, treportdata16, that lists, edits, deletes, submits,
 * audits and imports its rows. Request parameters such as jrbs, JGWH, rwid, bbid, ids and checks
 * are bound into fields through setters and decide which status checks apply and which query runs.
 * Most write actions set a prompt message and return "reload", which redirects back to the list
 * with the same bbid, rwid, JGWH and jrbs. Rows move through integer status codes: save stores 0
 * for a plain save and 1 or 4 for a submit, department audit acts on rows in status 1, and school
 * audit acts on rows in status 2, with each audit writing TAuditRecord rows. Most actions catch
 * exceptions, log them with the current user name and IP, and show a generic error message instead
 * of rethrowing.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata16;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata16Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 * @desc TREPORTDATA16表
 **/
@Results( { @Result(name = "reload", location = "treportdata16.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
	@Result(name = "success", location = "/datacollect/table/Treportdata16Action-list.ftl", type = "freemarker"), 
	@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata16Action-list.ftl", type = "freemarker"), 
	@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
	
	 @Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
	@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"), 
	@Result(name = "input", location = "/datacollect/table/Treportdata16Action-input.ftl", type = "freemarker"),
	 @Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker")})
public class Treportdata16Action extends CrudActionSupport<Treportdata16>
{

	private static final long serialVersionUID = 8585769371754181472L;

	@Autowired
	private TAuditRecordService tAuditRecordService ;
	
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	
	@Autowired
	protected Treportdata16Service entityService;
	
	@Autowired
	private TReportAuditService tReportAuditService;
	
	@Autowired
	protected UserService userService;
	
	@Autowired
	private TReportPermissionsService tReportPermissionsService ;

	// Date filter passed unchanged to the list and summary queries.
	private String addDate;
	// Filled by findHzList(rwid) only on the JGWH or jgck list path and in zjck.
	private List<String> hzList ;
	private File file ;
	private String backUrl ;
	// errCnt, rightCnt, errList, repCnt and repList are set only by importData from the service
	// result and are read by the import result page.
	private Integer errCnt ;
	private Integer rightCnt ;
	private List<String> errList ;
	private Integer repCnt ;
	private List<String> repList ;
	private String auditType ;//检索用的状态码
	private String value2 ;
	private String value3 ;
	private String value4 ;
	private String auditFlag ;//审核类型
	
	// Holds a value only when PFWSecurityUtils.isMaintenanceEntry accepted it in setJGWH,
	// otherwise null; the exact value "JGWH" bypasses the status guards in delete and input.
	protected String JGWH ;
	private String jrbs;//进入标识：sjtb 为数据录入，admin 为管理中心，bmsh 为部门审核，xxsh 为学校审核
	public String remark;//审核意见
	public String status;//审核状态
	public String rwid;
	public String bbid;
	private String btname;
	private String tableName ;
	public List<TAuditRecord> listShrz ;//审核记录
	private String jsgs;
	public String ids;//批量操作所获取的id，以‘,’分隔
	public List<User> users;
	public String bstarts ;
	
	// User id; when back() runs in update mode, a non-empty value reassigns creator, updater and
	// department to that user.
	public  String cjr ;
	
	public  String cztype ;//退回时设置的状态

	/**
	 * del
	 * 
	 * @return
	 * @desc 删除实体对象.
	 */
	public String delete()
	{
		try
		{
			// A null or empty checks list skips both deletes and falls through to the success
			// prompt.
			if (null != checks && checks.size() > 0)
			{
				// The status guard applies unless jrbs is "admin" or JGWH is "JGWH"; either one
				// lets any selected row be deleted.
				if (StringUtils.isEmpty(jrbs) || (!"admin".equals(jrbs)))
				{
					if (StringUtils.isEmpty(JGWH) || (!"JGWH".equals(JGWH)))
					{
						// Only the first returned value is compared against 1, 2 and 4; any other
						// first value, or an empty or null list, lets deletion proceed.
						List<String> list = entityService.getTreportdataList(checks);
						
						if(list !=null && list.size()>0){
							if("1".equals(String.valueOf(list.get(0)))){
								Struts2Utils.setPromptInfo("正在检测的数据不能删除!");
								return "reload";
							}
							if("2".equals(String.valueOf(list.get(0)))){
								Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
								return "reload";
							}
							if("4".equals(String.valueOf(list.get(0)))){
								Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
								return "reload";
							}
						 
						}
						
					}
				}
				
				// Audit records are removed before the data rows, using the lowercase table name
				// as their key.
				tAuditRecordService.deleteByDataId("treportdata16", checks);
				
				entityService.delete(checks);
				
			}
			Struts2Utils.setPromptInfo("删除成功");
		}
		catch (Exception e)
		{
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata16Action类delete方法。异常为:" + e.getMessage());
		}
		
		
		
		return "reload";
	}
	
	// Runs in two modes chosen by cztype: non-empty updates each id in ids to status
	// Integer.parseInt(cztype) and answers plain text "0" with a null result so no view renders;
	// empty loads the users holding permission on treportdata16 and shows the back page.
	public String back(){
		
		
		try
		{
			if(!StringUtils.isEmpty(cztype)){
				// ids must be non-null here; a NullPointerException or a non-numeric cztype is
				// caught below and answered as text, and rows earlier in the loop stay updated.
				String[] strs = ids.split(",");
				for (String s : strs)
					{
						Treportdata16 t = entityService.getById(s);
						
						t.setStatus(Integer.parseInt(cztype));
						 
						// When cjr is given, the row is reassigned to that user and their
						// department and stamped with today's date; otherwise only the status
						// changes.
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
				List<String> list = tReportPermissionsService.getList("treportdata16");
				users = new ArrayList<User>();
				for (int i = 0 ; i<list.size() ; i++){
					users.add(userService.getById(list.get(i)));
				}
			}
						
		}
		catch (Exception e)
		{
			 
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata16Action类back方法。异常为:" + e.getMessage());
			// In update mode the error is sent as text with no view; in list mode the method still
			// returns "back", with users possibly partly filled.
			if(!StringUtils.isEmpty(cztype)){
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		
		return "back";
		
	}
	// Duplicate check for the page: renders "NO" when getDataList finds rows for value2, value3
	// and value4 under task rwid and the current id, and renders nothing when none are found or on
	// error.
	public void ifQc(){
		try {
			//验证数据是否已存在
			List list = entityService.getDataList(value2, value3, value4,rwid,id);
			if(list!=null && list.size()>0){
				Struts2Utils.renderText("NO");
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata16Action类ifQc方法。异常为:" + e.getMessage());
		}
	}
	
	/**
	 * edit
	 * 
	 * @return
	 * @desc 编辑实体对象.
	 */
	public String input()
	{
		// Status guards are skipped for the maintenance entry; new rows (empty id) are never
		// blocked.
		if (StringUtils.isEmpty(JGWH) || (!"JGWH".equals(JGWH)))
		{
			if (!StringUtils.isEmpty(id))
			{
				// entity must already be loaded for this id, as prepareModel does; for example
				// status 2 sets the department-passed prompt and returns "reload", while status 0
				// or 3 reaches "input".
				if (entity.getStatus() == 1)
				{
					Struts2Utils.setPromptInfo("正在检测的数据不能修改!");
					return "reload";
				}
				else if (entity.getStatus() == 2)
				{
					Struts2Utils.setPromptInfo("部门检测通过数据不能修改!");
					return "reload";
				}
				else if (entity.getStatus() == 4)
				{
					Struts2Utils.setPromptInfo("学校检测通过数据不能修改!");
					return "reload";
				}
			}
		}
		return "input";
	}

	// 初始化数据表
	public String initData()
	{
		// Loads or creates entity and returns an empty result name.
		prepareModel();
		return "";
	}
	/**
	 * list
	 * 
	 * @return
	 * @desc 显示实体对象列表.
	 */
	public String list()
	{
		try
		{
			User user = PFWSecurityUtils.getCurrentUser();
			// 组装Bo
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			bo.setAuditStatus(auditType);
			bo.setUserId(user.getId());
			bo.setTableName("Treportdata16");//表名
			bo.setColumnNumber(8);//字段数目
			
			
			
			
			
			// 排序字段
			if (!page.isOrderBySetted())
			{
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// 如果是进入管理中心，显示合作单位列表
			if ("JGWH".equals(JGWH) || "jgck".equals(jrbs))
			{
				hzList = entityService.findHzList(rwid);
			}
			// 管理中心检索结果
			if ("JGWH".equals(JGWH))
			{
				// The maintenance query takes the bo without flag, search status or department
				// list.
				page = entityService.findReportDate1(bo);
			}
			else
			{//检索数据分页
				// bs and yiWei keep "0" and "" when jrbs is empty or matches none of the branches
				// below.
				String bs = "0";
				String yiWei = "";
				// 当前用户有权限的部门ID
				List<String> listDepid = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				if (StringUtils.isNotEmpty(jrbs))
				{
					// JGWH is nulled whenever an entry flag is given.
					JGWH = null;
					if ("sjck".equals(jrbs)){
						bs = "2";
					}else if ("bmsh".equals(jrbs)){
						bs = "1";
						// A department reviewer with no permitted departments gets SUCCESS
						// immediately, with page as bound and before the prompt info is copied or
						// cleared.
						if (listDepid.isEmpty()) {
							return SUCCESS;
						}
						// Example: jrbs=bmsh with auditType 2 gives flag "1" and search statuses
						// "2,3,4,5"; jrbs=xxsh with auditType 4 gives "3" and "4,5"; admin always
						// gives "5" with all of "0,1,2,3,4,5".
						if ("2".equals(auditType)){
							yiWei = "2,3,4,5";
						}
					}else if ("xxsh".equals(jrbs)){
						bs = "3";
						if ("4".equals(auditType)) {
							yiWei = "4,5";
						}
					}else if ("jgck".equals(jrbs)){
						bs = "5";
					}else if ("admin".equals(jrbs)){
					//管理中心查看全部状态记录
						yiWei = "0,1,2,3,4,5";
						bs = "5";
					}
				}
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				bo.setDepIdList(listDepid);
				page = entityService.findReportDate(bo);
			}
			// Copies the session prompt into the request so the list page can show it after a
			// redirect; the removal after the catch makes it appear once, even when the query
			// failed.
			String proStr = (String)Struts2Utils.getSession().getAttribute("promptInfo");
			if(StringUtils.isNotEmpty(proStr))
			{
				Struts2Utils.getRequest().setAttribute("promptInfo",Struts2Utils.getSession().getAttribute("promptInfo"));
			}
			
			
		}
		catch (Exception e)
		{
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata16Action类list方法。异常为:" + e.getMessage());
		}
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return SUCCESS;
	}

	/**
	 * prepareModel
	 * 
	 * @desc 按id加载实体，无id时新建.
	 */
	protected void prepareModel()
	{
		// entity comes from the database when id is present, otherwise a new empty Treportdata16
		// for an insert; input() and save() both read it.
		if (!StringUtils.isEmpty(id))
		{
			entity = entityService.getById(id);
		}
		else
			entity = new Treportdata16();
	}

	/**
	 * save
	 * 
	 * @return
	 * @desc 保存实体对象.
	 */
	public String save()
	{
		try
		{
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input()))
			{
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			
			//判断该报表是否需要学校审核
			String  shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if(null !=shlxflag && Integer.parseInt(shlxflag) >0){
				shlxflag = "4"; //直接置为学校审核状态
			}else{
				shlxflag ="1";
			}
			
			// btname "1" stores a draft with status 0; any other non-empty btname submits with the
			// status chosen above; an empty btname leaves the bound status untouched.
			if (!StringUtils.isEmpty(btname))
			{   
				if ("1".equals(btname)) {
					entity.setStatus(0);
				}else{
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			// Reloads the user when the session copy has no department loaded.
			if (user.getDepartment() == null)
			{
				user = userService.getById(user.getId());
			}
			// Department is set only for new rows, so an update keeps the row's existing
			// department.
			if (StringUtils.isEmpty(id))
			{
				entity.setDepartment(user.getDepartment());
			}
			if (!StringUtils.isEmpty(id))
			{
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
			// Any btname other than "1", including an empty one, shows the submitted message.
			if("1".equals(btname)){
				Struts2Utils.setPromptInfo("保存成功!");
			}else{
				Struts2Utils.setPromptInfo("提交成功!");
			}
			
		}
		catch (Exception e)
		{
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata16Action类save方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	        /**
		 * commit
		 * 提交
		 * @return
		 */
		public String commit() 
		{
			try
			{   
				//判断该报表是否需要学校审核
			  String shlxflag =tReportAuditService.isAudit(rwid, bbid);
			 if(null !=shlxflag && Integer.parseInt(shlxflag) >0){
                 shlxflag = "4"; //直接置为学校审核状态
			   }else{
				   shlxflag ="1";
			  }
				
				// A null or empty checks list skips all work and still reports success.
				if (null != checks && checks.size() > 0)
				{
					// Any returned value refuses the whole commit: 1, 2 and 4 get their own
					// prompts and every other value gets the incomplete-data prompt; only an empty
					// or null list reaches submitData.
					List<String> dataList = entityService.findDataList(checks);
					
					if(dataList !=null && dataList.size()>0){
						if("1".equals(String.valueOf(dataList.get(0)))){
							Struts2Utils.setPromptInfo("待检测的数据不能提交!");
							return "reload";
						}
						if("2".equals(String.valueOf(dataList.get(0)))){
							Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
							return "reload";
						}
						if("4".equals(String.valueOf(dataList.get(0)))){
							Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
							return "reload";
						}else{
							Struts2Utils.setPromptInfo("数据不完整，不可提交!");
							return "reload";
						}
					 
					}else{
						entityService.submitData(shlxflag,checks);
					}
					
				}
			}catch (Exception e) {
				Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata16Action类commit方法。异常为:" + e.getMessage());
				Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
				return "reload";
			}
			Struts2Utils.setPromptInfo("提交成功");
			return "reload";
		}

	/**
	 * deleteAll
	 * 
	 * @return
	 * @desc 删除当前登录用户下的所有数据
	 */
	public String deleteAll()
	{
		String  quoteFlag;
		try
		{
			User user = PFWSecurityUtils.getCurrentUser();
			//删除数据的同时，删除对应的审核记录
			tAuditRecordService.deleteAudits("Treportdata16",rwid,user.getId());
			int i = entityService.deleteAll(rwid, user.getId());
			if (i > 0)
			{
				 
				quoteFlag ="全部删除成功！";
			}
			else
			{
				 
				quoteFlag ="没有数据可删除。";
			}
		}
		catch (Exception e)
		{
			 
			quoteFlag ="系统出错，请联系管理员。";
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata16Action类deleteAll方法。异常为:" + e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	 /**
	  * seeInfo
	 * @return
	 * @desc 查看审核记录.
	 */
	public String seeInfo() 
	   {
		 try
			{
			 // Loads audit records for the single row id and shows them in the opinion page.
			 listShrz = tAuditRecordService.getList(id);
			 
			}
			catch (Exception e)
			{
				 
				Log.log().error(
						"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
								+ ") 查询报错: 在Treportdata16Action类seeInfo方法。异常为:" + e.getMessage());
			}
			
		   return "shyj";
	   }
	 /**
	  * auditSave
	 * @return
	 * @desc 批量审核.
	 */
	public String auditSave() 
      { 	
		 User user = PFWSecurityUtils.getCurrentUser();
		 String  quoteFlag = "";
		 // ids is split outside the try, so a null ids or a failing getById in this loop
		 // propagates out of the action instead of being reported.
		 List<String> listid = Arrays.asList(ids.split(","));
		 checks = new ArrayList<String>();
		 for(String str :listid){
			 entity = entityService.getById(str);
			 // Keeps only ids whose status fits the reviewer: status 1 for bmsh, status 2 for
			 // xxsh; for example "a,b" with statuses 1 and 2 under bmsh yields checks [a]. Any
			 // other jrbs leaves checks empty.
			 if("bmsh".equals(jrbs)){
				 if((entity).getStatus()==1){
					 checks.add(str);
				 } 
			 }
			 
			 if("xxsh".equals(jrbs)){
				 if((entity).getStatus()==2){
					 checks.add(str);
				 } 
			 }
		  
		 }
		 
		try
		{
			if (null != checks && checks.size() > 0)
			{
				 //修改状态
				 entityService.updateAuditStatus("treportdata16", status, checks);
				 //添加审核记录
				 
				 List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				 // One audit record per updated id, all sharing the submitted remark and status;
				 // chkflag is "1" for department and "0" for school review.
				 for(String reportId : checks){
					 TAuditRecord tAuditRecord = new TAuditRecord();
					 tAuditRecord.setId(GetId.getId());
					 tAuditRecord.setDataId(reportId);
					 tAuditRecord.setAuditUser(user);
					 tAuditRecord.setTableName("treportdata16");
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
			 // "0" is rendered even when no id qualified and nothing was changed.
			 quoteFlag ="0";
		 }catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
						+ ") 查询报错: 在Treportdata16Action类auditSave方法。异常为:" + e.getMessage());
			quoteFlag ="系统出错，请联系管理员。";
		}
		 Struts2Utils.renderText(quoteFlag);
		return "reload";
     }
	
	/**
	 * 校验所选数据是否都处于可审核状态
	 */
	public void auditJy(){
		 
		try{
			
			 //将String 转为集合
			 List<String> listid = Arrays.asList(ids.split(","));
			 checks = new ArrayList<String>();
			 for(String str :listid){
					
				    entity = entityService.getById(str);
					if ("bmsh".equals(jrbs)){
						if ((entity).getStatus() == 1){
							checks.add(str);
						} 
					}
					if ("xxsh".equals(jrbs)) {
						if ((entity).getStatus() == 2) {
							checks.add(str);
						}
					}
				  
			 }
			 // 如果两个集合长度相等,说明状态都符合要求,反之
			 if (checks.size() == listid.size()) {
				Struts2Utils.renderText("0");
			} else {
				Struts2Utils.renderText("1");
			}
			
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata16Action类auditJy方法。异常为:" + e.getMessage());
		}
		
	}
	
	/**
	 * audit
	 * 审核
	 * @return
	 */
	public String audit() throws Exception {
	    
		// auditFlag becomes "gzz" for school review and "bm" for department review; for any other
		// jrbs it keeps whatever value was bound.
		if ("xxsh".equals(jrbs)) {
			auditFlag = "gzz";
		}else if ("bmsh".equals(jrbs)){
			auditFlag = "bm";
		}
	    return "audit";
	}

	
	/**
	 * initImportData
	 * 
	 * @return
	 * @desc 导入数据初始化
	 */
	public String initImportData()
	{
		return "initImp";
	}

	/**
	 * importData
	 * 
	 * @return 导入结果页面
	 * @desc 导入数据
	 */
	public String importData()
	{
		 User user = PFWSecurityUtils.getCurrentUser();
		
		ImportDataBo bo = new ImportDataBo();
		ImportDateDto dto ;
		try
		{
			
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			//设置状态
			//如果是管理中心导入
			if(!StringUtils.isEmpty(JGWH)){
				bo.setState(0);
			}else{
				if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
					 bo.setState(0);
				}
			}
			// Reloads the user when the session copy has no department; a department still missing
			// after the reload throws and lands in the catch.
			if (user.getDepartment() == null)
			{
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			}
			else
				bo.setBmid(user.getDepartment().getId());
			bo.setTableName("Treportdata16");
			
			bo.setBbId(bbid);
			dto =  entityService.importDate(bo);
			errCnt = dto.getErrCnt() ;
			rightCnt = dto.getRightCnt() ;
			repCnt = dto.getRepCnt() ;
			// Empty error and duplicate lists become null, so the result page sees null rather
			// than an empty list.
			if(dto.getErrList()!=null&&dto.getErrList().size()>0){
				errList = dto.getErrList();
			}else{
				errList = null ;
			}
			if(dto.getRepList()!=null&&dto.getRepList().size()>0){
				repList =  dto.getRepList();
			}else{
				repList = null ;
			}
			// backUrl is built only for the maintenance or sjtb entry; otherwise it stays null.
			if(!StringUtils.isEmpty(JGWH)){
				backUrl = "table/treportdata16.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=treportdata16" + "&JGWH=" + JGWH ;
			} else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
			backUrl = "table/treportdata16.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=treportdata16" + "&jrbs=" + jrbs ;
			}
			user = null;
			return "impDataSuccess";
		}
		catch (Exception e)
		{
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata16Action类importData方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		// Reached only after a failure, returning to the import form with the error prompt set.
		return "initImp";
	}
	/**
	 * orderById
	 * 
	 * @return
	 * @desc 根据每条数据的id进行排序
	 */
	public String orderById()
	{

		try
		{
			// Delegates to getOrderById for this report and task; any return value is ignored and
			// the list is reloaded.
			entityService.getOrderById(bbid, rwid);
		}
		catch (Exception e)
		{
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata16Action类orderById方法。异常为:" + e.getMessage());
		}
		return "reload";
	}
	/**
	 * zjck 
	 * @return
	 * @desc汇总查看 所有部门提交时，由管理员查看.
	 */
	public String zjck()
	  {  
		 
		 try{
			 // Same default ordering as list(); findReportDate2 then replaces page with the
			 // summary query for bbid, rwid and addDate.
			 if (!page.isOrderBySetted())
				{
					page.setOrderBy("id");
					page.setOrder("asc");
				}
				hzList = entityService.findHzList(rwid);
				//汇总查看明细
				page = entityService.findReportDate2(page,bbid,rwid,addDate);
				
		 }catch(Exception e){
			 Log.log().error(
						"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
								+ ") 查询报错: 在Treportdata16Action类zjck方法。异常为:" + e.getMessage());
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

	public String getJrbs() {
		return jrbs;
	}
	public void setJrbs(String jrbs) {
		// Stores whatever PFWSecurityUtils.checkEntry returns for the raw value, so all jrbs
		// comparisons see that result.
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
	
	public String getBackUrl()
	{
		return backUrl;
	}

	public void setBackUrl(String backUrl)
	{
		this.backUrl = backUrl;
	}

	public Integer getErrCnt()
	{
		return errCnt;
	}

	public void setErrCnt(Integer errCnt)
	{
		this.errCnt = errCnt;
	}

	public Integer getRightCnt()
	{
		return rightCnt;
	}

	public void setRightCnt(Integer rightCnt)
	{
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
		// Any value that isMaintenanceEntry rejects is stored as null, which disables every JGWH
		// branch.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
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

	public String getValue3() {
		return value3;
	}

	public void setValue3(String value3) {
		this.value3 = value3;
	}

	public String getValue4() {
		return value4;
	}

	public void setValue4(String value4) {
		this.value4 = value4;
	}
}
