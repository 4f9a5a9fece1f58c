/*
 * Struts2 action that lists, edits, imports, deletes, submits and audits rows of the Treportdata14
 * report table for one task batch (rwid) and report (bbid). Request parameters arrive through the
 * setters and public fields, and each action method passes them to Treportdata14Service and the
 * audit services. The jrbs and JGWH values pick which rows a user sees and which status checks
 * apply. Most methods end on the "reload" redirect, leaving a message in the prompt info that
 * list() shows once. entity, id, checks and page come from CrudActionSupport, and input() and
 * save() rely on prepareModel() having loaded entity for the current id.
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
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.domain.table.Treportdata14;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TMajorService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata14Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The reload redirect carries bbid, rwid, JGWH, jrbs and the page size back, so the list reopens
 * with the same report, task, entry mode and paging after every change.
 */
@Results({@Result(name="reload",location="treportdata14.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type="redirect"),
	@Result(name="success",location="/datacollect/table/Treportdata14Action-list.ftl", type="freemarker"),
	@Result(name="zjck",location="/datacollect/table/zjck/Treportdata14Action-list.ftl", type="freemarker"),
	@Result(name="shyj",location="/datacollect/table/bbcjsjtb-shyj.ftl", type="freemarker"),
    @Result(name="back",location="/datacollect/table/zjck/back.ftl", type="freemarker"),
    @Result(name="audit",location="/datacollect/bbcjsjsh-audit.ftl", type="freemarker"),
	@Result(name="input",location="/datacollect/table/Treportdata14Action-input.ftl", type="freemarker"),
	@Result(name="initImp",location="/datacollect/treportdataImpData.ftl", type="freemarker"),
	@Result(name="impDataSuccess",location="/datacollect/imp_data_success.ftl", type="freemarker")})//定义结果
public class Treportdata14Action extends CrudActionSupport<Treportdata14>{

	private static final long serialVersionUID = 5239896295907848115L;
	
	//服务
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	
	@Autowired
	private TAuditRecordService tAuditRecordService;
	
	@Autowired
	protected Treportdata14Service entityService;
	
	@Autowired
	protected UserService userService;
	
	@Autowired
	private TReportAuditService tReportAuditService;
	
	@Autowired
	protected TMajorService majorService;
	
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	
	//字段
    private String addDate;
    
    private List<TMajor> majorList;
    
	private List<String> hzList;
	
	private String auditFlag;
	
	private String value2;

	/**机构外呼用**/
	protected String JGWH;
	
	private File file;
	
	//导入后返回按钮
	private String backUrl;
	
	//导入错误数
	private Integer errCnt;
	
	//导入正确数
	private Integer rightCnt;
	
	//导入错误信息
	private List<String> errList;
	
	//导入重复数
	private Integer repCnt;
	
	//导入重复信息
	private List<String> repList;
	
	// Entry mode string, filtered by PFWSecurityUtils.checkEntry in setJrbs; list(), delete(),
	// auditSave(), auditJy(), audit() and importData() branch on its values.
	private String jrbs;
	
	public String remark;
	
	public String status;

	//审核类型
	private String auditType;
	
	public String rwid;
	
	public String bbid;
	
	private String btname;
	
	private String tableName;
	
	public List<TAuditRecord> listShrz;
	
	private String jsgs;
	
	// Comma-separated record ids posted by back(), auditSave() and auditJy(); it is split without
	// a null check, so those calls expect it to be present.
	public String ids;
	
	public List<User> users;
	
	public String bstarts;
	
	public String cjr;
	
	// When non-empty, back() parses it as an integer and writes it as the new status of every
	// record in ids.
	public String cztype;
	
	public String delete(){
		
		try {
			// The status guard runs only when jrbs is not "admin" and JGWH is not "JGWH"; those
			// two entries may delete rows in any status.
			if(checks!=null && checks.size()>0){
				if(((StringUtils.isEmpty(jrbs)) || ((!StringUtils.isEmpty(jrbs)) && (!"admin".equals(jrbs)))) && ((StringUtils.isEmpty(JGWH)) || ((!StringUtils.isEmpty(JGWH)) && (!"JGWH".equals(JGWH))))){
					List<String> list=entityService.getTreportdataList(checks);
					if(list!=null && list.size()>0){
						// Only the first value returned for the checked ids decides the refusal: 1
						// is data under check, 2 passed department check, 4 passed school check.
						// Any other value lets the delete go ahead.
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
				// Audit records tied to these data ids are removed before the data rows
				// themselves.
				tAuditRecordService.deleteByDataId("treportdata14", checks);
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata14Action类delete方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	
	// Two uses: with cztype set it rewrites the status of the records in ids and answers the AJAX
	// call with "0". Without it, it fills users for the back page.
	public String back(){
		
		try {
			if(!StringUtils.isEmpty(cztype)){
				String[] strs=ids.split(",");
				for(String s:strs){
					
					Treportdata14 t=entityService.getById(s);
					// For example cztype "0" and ids "a,b" set both records a and b to status 0; a
					// non-numeric cztype throws and is answered with the error text.
					t.setStatus(Integer.parseInt(cztype));
					// When cjr is given, the record is handed to that user: add user, department,
					// update user and update date all take cjr's values.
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
				// Users holding permission on the treportdata14 report, loaded one by one by id
				// for the back page.
				List<String> list=tReportPermissionsService.getList("treportdata14");
				users=new ArrayList<User>();
				for(int i=0;i<list.size();i++){
					users.add(userService.getById(list.get(i)));
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata14Action类back方法。异常为:"+e.getMessage());
			if(!StringUtils.isEmpty(cztype)){
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	
	/**
	 * 是否重复报数
	 */
	public void ifQc(){
		
		try {
			List list = entityService.getDataList(value2,rwid,id);
			if(list != null && list.size() > 0){
				Struts2Utils.renderText("NO");
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata14Action类ifQc方法。异常为:"+e.getMessage());
		}
		
	}
	
	public String input(){
		
		// For an existing record outside the JGWH entry, the same status codes 1, 2 and 4 as in
		// delete() block editing. The check reads entity, so prepareModel() must already have
		// loaded it for id.
		if(((StringUtils.isEmpty(JGWH)) || ((!StringUtils.isEmpty(JGWH)) && (!"JGWH".equals(JGWH)))) && (!StringUtils.isEmpty(id))){
			if(entity.getStatus().intValue()==1){
				Struts2Utils.setPromptInfo("正在检测的数据不能修改!");
				return "reload";
			}
			if(entity.getStatus().intValue()==2){
				Struts2Utils.setPromptInfo("部门检测通过数据不能修改!");
				return "reload";
			}
			if(entity.getStatus().intValue()==4){
				Struts2Utils.setPromptInfo("学校检测通过数据不能修改!");
				return "reload";
			}
		}
		
		// Also called from save() as its guard, which loads majorList there as a side effect.
		majorList = majorService.findMajor();
		return "input";
	}
	
	public String initData(){
		
		// Loads entity for id, or a fresh Treportdata14 when id is empty.
		prepareModel();
		
		return "";
	}
	
	public String list(){
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			ReportSerachBo bo = new ReportSerachBo();
			bo.setPage(page);
			bo.setTaskId(rwid);
			bo.setReportId(bbid);
			bo.setAddDate(addDate);
			bo.setAuditStatus(auditType);
			bo.setUserId(user.getId());
			bo.setTableName("Treportdata14");
			// Column count handed to the search for this table; it travels with the table name
			// "Treportdata14" in the search object.
			bo.setColumnNumber(21);
			// The default sort is id ascending, applied only when the request did not choose a
			// column.
			if(!page.isOrderBySetted()){
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			
			/**机构外呼**/
			if(("JGWH".equals(JGWH)) || ("jgck".equals(jrbs))){
				hzList = entityService.findHzList(rwid);
			}
			if(("JGWH".equals(JGWH))){
				page = entityService.findReportDate1(bo);
			}else{
				// bs becomes the search flag and yiWei the list of extra statuses to include. Both
				// default to "0" and empty for an unknown or empty jrbs.
				String bs = "0";
				String yiWei = "";
				List<String> listDepid=tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				if(StringUtils.isNotEmpty(jrbs)){
					// Clearing JGWH here means the page rendered for a jrbs entry gets no JGWH
					// value back from the getter.
					JGWH = null;
					if("sjck".equals(jrbs)){
						bs = "2";
					}else if("bmsh".equals(jrbs)){
								bs = "1";
						// With no departments granted for this report, the department audit view
						// returns at once with no query, so page stays unchanged.
						if (listDepid.isEmpty()) {
							return "success";
						}
						// Example: jrbs "bmsh" with auditType "2" searches with flag "1" and
						// statuses "2,3,4,5". Any other auditType leaves the status list empty.
						if("2".equals(auditType)){
							yiWei = "2,3,4,5";
						}	
					}else if("xxsh".equals(jrbs)){
								bs = "3";
						if("4".equals(auditType)){
							yiWei = "4,5";
						}
					}else if("jgck".equals(jrbs)){
						bs = "5";
					}else if("admin".equals(jrbs)){
							yiWei = "0,1,2,3,4,5";
							bs = "5";
					}
				}
				
				bo.setFlag(bs);
				bo.setSearchStatus(yiWei);
				bo.setDepIdList(listDepid);
				page = entityService.findReportDate(bo);
			}
			
			/**提示信息**/
			String proStr = (String)Struts2Utils.getSession().getAttribute("promptInfo");
			if(StringUtils.isNotEmpty(proStr)){
				Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata14Action类list方法。异常为:"+e.getMessage());
		}
		
		Struts2Utils.getSession().removeAttribute("promptInfo");
		
		return "success";
	}
	
	@Override
	protected void prepareModel() {
		if(!StringUtils.isEmpty(id)){
			entity = entityService.getById(id);
		}else{
			entity = new Treportdata14();
		}
	}
	
	public String save(){
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// isAudit returns a numeric string for the task and report; a value above 0 makes a
			// submitted record go to status 4, otherwise status 1. For example "3" gives 4, while
			// null or "0" gives 1.
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			if(shlxflag!=null && Integer.parseInt(shlxflag)>0){
				shlxflag = "4";
			}else{
				shlxflag = "1";
			}
			// btname "1" is the save button, which keeps the record at status 0. Any other
			// non-empty value submits it with the status from isAudit, and an empty btname leaves
			// the status unchanged.
			if(!StringUtils.isEmpty(btname)){
				if("1".equals(btname)){
					entity.setStatus(0);
				}else{
					entity.setStatus(Integer.parseInt(shlxflag));
				}
			}
			// The session user may lack its department, so the full user is reloaded by id before
			// the department is copied.
			if(user.getDepartment() == null){
				user = userService.getById(user.getId());
			}
			// Only a new record takes the department of the user saving it; an update keeps the
			// department it already has.
			if(StringUtils.isEmpty(id)){
				entity.setDepartment(user.getDepartment());
			}
			if(!StringUtils.isEmpty(id)){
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
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata14Action类save方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	
	public String commit(){
		
		try {
			// The target status is worked out as in save(): 4 when isAudit returns a positive
			// number, else 1.
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			if(shlxflag!=null && Integer.parseInt(shlxflag)>0){
				shlxflag = "4";
			}else{
				shlxflag = "1";
			}
			if(checks!=null && checks.size()>0){
				
				// findDataList returns values for checked records that may not be submitted. Any
				// result blocks the whole batch, and the message follows the first value, with
				// unknown values reported as incomplete data.
				List<String> dataList=entityService.findDataList(checks);
				if(dataList!=null && dataList.size()>0){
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
				
				// Only reached when none of the checked records was flagged; the message after the
				// try reports success even when nothing was checked.
				entityService.submitData(shlxflag,checks);
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata14Action类commit方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		
		Struts2Utils.setPromptInfo("提交成功");
		
		return "reload";
	}
	
	public String deleteAll(){
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			//删除审核记录
			tAuditRecordService.deleteAudits("Treportdata14", rwid, user.getId());
			int i = entityService.deleteAll(rwid,user.getId());
			if(i >0){
				quoteFlag = "全部删除成功！";
			}else{
				quoteFlag = "没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata14Action类deleteAll方法。异常为:"+e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	public String seeInfo(){
		
		try {
			// Loads the audit history of record id for the audit opinion page; on failure listShrz
			// stays unset and the page still renders.
			listShrz=tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata14Action类seeInfo方法。异常为:"+e.getMessage());
		}
		
		return "shyj";
	}
	
	// Only records in the status the caller's level audits are kept: 1 for bmsh, 2 for xxsh. For
	// example ids "a,b,c" with statuses 1, 2, 1 under bmsh give checks [a, c].
	public String auditSave(){
		
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		List<String> listid=Arrays.asList(ids.split(","));
		checks=new ArrayList<String>();
		for(String str:listid){
			// Records are loaded one at a time, and entity is left holding the last one read.
			entity=entityService.getById(str);
			if("bmsh".equals(jrbs)){
				if(entity.getStatus().intValue()==1){
					checks.add(str);
				}
			}
			if("xxsh".equals(jrbs)){
				if(entity.getStatus().intValue()==2){
					checks.add(str);
				}
			}
		}
		
		try {
			if(checks!=null && checks.size()>0){
				
				//修改状态
				entityService.updateAuditStatus("treportdata14", status,checks);
				
				//增加审核记录
				List<TAuditRecord> list=new ArrayList<TAuditRecord>();
				for(String reportId:checks){
					TAuditRecord tAuditRecord=new TAuditRecord();
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata14");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					// chkflag records the audit level: "1" for bmsh, "0" for xxsh.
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
			// "0" is written back even when no record qualified, so the caller gets success with
			// no rows changed.
			quoteFlag = "0";
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata14Action类auditSave方法。异常为:"+e.getMessage());
			quoteFlag = "系统出错，请联系管理员。";
		}
		// The reply is the text written here; the "reload" result comes after the response has
		// already been written.
		Struts2Utils.renderText(quoteFlag);
		
		return "reload";
	}
	
	// Pre-check for auditSave: writes "0" only when every id in ids is in the status that jrbs
	// audits, otherwise "1". For example three ids with two at the right status give "1", and a
	// jrbs other than bmsh or xxsh always gives "1".
	public void auditJy(){
		
		try {
			List<String> listid=Arrays.asList(ids.split(","));
			checks=new ArrayList<String>();
			for(String str:listid){
				entity=entityService.getById(str);
				if("bmsh".equals(jrbs)){
					if(entity.getStatus().intValue()==1){
						checks.add(str);
					}
				}
				if("xxsh".equals(jrbs)){
					if(entity.getStatus().intValue()==2){
						checks.add(str);
					}
				}
			}
			if(checks.size()==listid.size()){
				Struts2Utils.renderText("0");
			}else{
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata14Action类auditJy方法。异常为:"+e.getMessage());
		}
		
	}
	
	public String audit() throws Exception{
		
		// auditFlag tells the audit page which level is auditing: "gzz" for xxsh, "bm" for bmsh,
		// and left unset otherwise.
		if("xxsh".equals(jrbs)){
			auditFlag = "gzz";
		}else if("bmsh".equals(jrbs)){
			auditFlag = "bm";
		}
		
		return "audit";
	}
	
	/**
	 * 初始化导入页面
	 * @return
	 */
	public String initImportData(){
		return "initImp";
	}
	
	/**
	 * 导入实体型数据
	 * @return
	 */
	public String importData(){
		User user = PFWSecurityUtils.getCurrentUser();//当前用户
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);//任务批次id
			bo.setAddUserId(user.getId());//导入人
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));//导入时间
			// Imported rows start at state 0 for the JGWH entry and for jrbs "sjtb"; for other
			// entries no state is set on the import request.
			if(!StringUtils.isEmpty(JGWH)){
				bo.setState(0);
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
				bo.setState(0);
			}
			// The department id comes from the user, which is reloaded when the session copy has
			// no department. A user without any department throws and lands in the error branch.
			if(user.getDepartment() == null){
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			}else{
				bo.setBmid(user.getDepartment().getId());
			}
			bo.setTableName("Treportdata14");
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);//导入
			errCnt = dto.getErrCnt();//错误数量
			rightCnt = dto.getRightCnt();//正确数量
			repCnt = dto.getRepCnt();
			// Empty error and repeat lists are stored as null, so the result page only needs a
			// null test to hide them.
			if(dto.getErrList() != null && dto.getErrList().size() > 0){
				errList = dto.getErrList();//错误信息
			}else{
				errList = null;
			}
			if(dto.getRepList() != null && dto.getRepList().size() > 0){
				repList = dto.getRepList();//重复数据
			}else{
				repList = null;
			}
			/**机构外呼*/
			if(!StringUtils.isEmpty(JGWH)){
				backUrl = "table/treportdata14.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+"treportdata14"+"&JGWH="+JGWH;
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
				backUrl = "table/treportdata14.action?bbid="+bbid+"&rwid="+rwid+"&tableName="+"treportdata14"+"&jrbs="+jrbs;
			}
			user = null;
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata14Action类importData方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "initImp";
		}
		return "impDataSuccess";
	}
	
	public String orderById(){
		try {
			// Asks the service to reorder the rows of this report and task by id, then reloads the
			// list.
			entityService.getOrderById(bbid,rwid);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata14Action类orderById方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	
	// List view for the zjck result: id ascending by default, the hzList totals, and rows from
	// findReportDate2 filtered by addDate.
	public String zjck(){
		
		try {
			if(!page.isOrderBySetted()){
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			hzList = entityService.findHzList(rwid);
			page = entityService.findReportDate2(page,bbid,rwid,addDate);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata14Action类zjck方法。异常为:"+e.getMessage());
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

	public List<TMajor> getMajorList() {
		return majorList;
	}

	public void setMajorList(List<TMajor> majorList) {
		this.majorList = majorList;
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
		// jrbs is stored only after PFWSecurityUtils.checkEntry has filtered it, so every branch
		// on jrbs sees the filtered value.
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
		// Any value that isMaintenanceEntry rejects is stored as null, which turns off the JGWH
		// branches for the request.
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
	
}
