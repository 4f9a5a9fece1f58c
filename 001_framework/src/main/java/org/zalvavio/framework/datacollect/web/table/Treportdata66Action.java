/*
 * Struts2 action for the rows of report table 66. It lists them with filters chosen by entry mode
 * (the jrbs or JGWH request values), adds and edits rows with status locks, submits and deletes
 * rows, imports files, and runs the department and school audit steps. Request parameters are
 * bound into fields such as rwid, bbid, ids, jrbs and JGWH, and every action method reads them as
 * shared state. prepareModel fills `entity` from `id`, and input and save read it. Most write
 * actions end in the "reload" redirect, which carries the task, entry mode and page size back to
 * the list.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata66;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata66Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
	// The redirect repeats bbid, rwid, JGWH, jrbs and page size, so the reloaded list stays in the
	// same task and entry mode. A blank or rejected field is sent as an empty parameter.
	@Result(name = "reload",  location = "treportdata66.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
    @Result(name = "success", location = "/datacollect/table/Treportdata66Action-list.ftl", type = "freemarker"),
    @Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
    @Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
    @Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata66Action-list.ftl", type = "freemarker"),
    @Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
	@Result(name = "input", location = "/datacollect/table/Treportdata66Action-input.ftl", type = "freemarker"),
	@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl",type = "freemarker"),
	@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl",type = "freemarker"),
})

public class Treportdata66Action extends CrudActionSupport<Treportdata66> {

	private static final long serialVersionUID = -2795683533431766842L;
	@Autowired
	protected UserService userService; 
	@Autowired
	private TReportPermissionsService tReportPermissionsService;// 报表权限
	@Autowired
	private TReportAuditService tReportAuditService;//任务报表相关内容
	@Autowired
	protected Treportdata66Service  entityService;
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;//审批记录
	
	// Report id. It is passed with rwid to the audit-setting lookup, the department-permission
	// lookup, the import and orderById.
	public String bbid;
	private String tableName;
	// Comma-separated row ids, split by back, auditSave and auditJy.
	public String ids;
	public List<User> users;
	public String bstarts ;
	// User id that back copies into a row's creator, updater and department when it is not blank.
	public String cjr;
	// Target status for back. When it is non-empty, back updates rows instead of opening the page,
	// and it must parse as an int.
	public String cztype;
	public String rwid;//任务id
	private String jrbs ;//进入标识符  admin:管理员 sjtb:数据填报 sjck:数据查看 bmsh:部门审核 xxsh:学校审核 jgck:进入查看
	// Set only through setJGWH, which keeps the value only when the maintenance-entry check
	// accepts it. Every branch then compares it with the literal "JGWH".
	protected String JGWH ;//进入标识符 JGWH 管理入口
	// Filled by findHzList(rwid) for the management entry, the jgck entry and zjck.
	private List<String> hzList;
	//审核内容
	private String auditType;//审核列表标识符
	//查询条件
	private String majorCodeOrName;
	// The four query fields feed PropertyFilters in list and are passed directly to
	// findReportDate2 in zjck.
	private String numOrName;
	private String sexual;
	private String education;
	
	/*===================================
	 * 用于暂存页面输入框的值
	 ===================================**/
	private String btname;
	// value5 and value2 hold the pair that ifQc checks for a duplicate within the task.
	private String value5;
	private String value2;
	
	// Uploaded file that importData hands to the import service.
	private File file;
	private String backUrl;//返回url
	// errCnt, rightCnt, errList, repCnt and repList are copied from the import result. The lists
	// are nulled when they are empty.
	private Integer errCnt;
	private Integer rightCnt;
	private List<String> errList;
	private Integer repCnt;
	private List<String> repList;
	// Audit status string. auditSave passes it to updateAuditStatus and stores it in each new
	// audit record.
	public String status;//审核状态标识符
	public String remark;//审核意见
	
	// Set by audit(): "gzz" for the xxsh entry, "bm" for the bmsh entry, otherwise left as bound.
	private String auditFlag;//审核时状态标识符
	public List<TAuditRecord> listShrz;//审核记录
	
	
	/*=========================================================================
	 * 删除
	 ========================================================================**/
	public String delete()throws Exception{
		// Any exception only sets an error prompt, and the user still gets the reload redirect.
		try {
			// With no checked ids nothing is deleted, yet the success prompt below is still set.
			if (checks != null && checks.size() > 0) {
				// The status guard applies only outside the admin and JGWH entries. Those two
				// entries may delete rows in any status.
				if(StringUtils.isEmpty(jrbs) ||   (!("admin".equals(jrbs)))){
					if(StringUtils.isEmpty(JGWH) || (! "JGWH".equals(JGWH))){
						// Only the first value returned for the checked ids is examined. Status 1,
						// 2 or 4 there blocks the whole batch.
						List<String>  list = entityService.getTreportdataList(checks);
						if(list!=null && list.size()>0){
							// String.valueOf lets the comparison work whatever element type the
							// query returns.
							if("1".equals(String.valueOf(list.get(0)))){//等于1时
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
				}
				// Audit records for the ids are removed before the rows themselves, so no record
				// is left pointing at a deleted row.
				tAuditRecordService.deleteByDataId("treportdata66", checks);//删除审核信息
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()
					                 +" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: "
					                 +"在Treportdata66Action类delete方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	
	/*=========================================================================
	 * 退回与重新提交
	 ========================================================================**/
	public String back()  {
		try {
			// A non-empty cztype selects the AJAX update path. It renders "0" and returns null, so
			// no view result runs.
			if(!StringUtils.isEmpty(cztype)){
				String[] strs = ids.split(",");
				for (String s : strs) {
					Treportdata66 t = entityService.getById(s);
					// Each id in ids is loaded and given status cztype. A non-numeric cztype
					// throws, and the catch renders error text.
					t.setStatus(Integer.parseInt(cztype));
					if(!StringUtils.isEmpty(cjr)){
						// When cjr is given, creator, updater and department all come from that
						// user, and the update date is set to today.
						t.setAddUser(userService.getById(cjr));
						t.setDepartment(userService.getById(cjr).getDepartment());
						t.setUpdateUser(userService.getById(cjr));
						t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					}
					entityService.update(t);
				}
				Struts2Utils.renderText("0", new String[]{});
				return null;
			}else{
				// Without cztype, the page gets the users holding permissions on treportdata66,
				// loaded one by one by id.
				List<String> list = tReportPermissionsService.getList("treportdata66");
				users= new ArrayList<User>();
				for (int i = 0; i < list.size(); i++) {
					User user =userService.getById(list.get(i));
					users.add(user);
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()
	                 +" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: "
	                 +"在Treportdata66Action类back方法。异常为:"+e.getMessage());
			// Only the AJAX path renders error text. The page path logs the error and still
			// returns "back".
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
	}
	
	
	/*=========================================================================
	 * 添加页面
	 ========================================================================**/
	public String input() throws Exception{
		// In the JGWH entry, editing is never blocked by status.
		if(StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH)){
			// A non-empty id means editing an existing row, which prepareModel has loaded.
			if(!StringUtils.isEmpty(id)){//判断是不是添加 还是修改
				//正在检测的数据 不修改
				if(entity.getStatus()==1){
					Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
					return "reload";
				}//部门检测通过 以及学校检测通过的数据 也不修改
				else if(entity.getStatus()==2){
					Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
					return "reload";
				}else if(entity.getStatus()==4){
					Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
					return "reload";
				}
			}
		}
		return INPUT;
	}
	
	/*=========================================================================
	 * 列表
	 ========================================================================**/
	@SuppressWarnings("unchecked")
	public String list() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();//获取当前登录用户
			// Starts from the filters bound from request parameters, then appends the fixed ones
			// below.
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			if(rwid!=null&&StringUtils.isNotBlank(rwid)){
				filters.add(new PropertyFilter("EQS_taskId.id", rwid));
			} 
			//代码或名称
			if(StringUtils.isNotBlank(majorCodeOrName)){
				// Filter names follow the PropertyFilter pattern of operator, value type and
				// property path. This one matches on value2 or value3.
				filters.add(new PropertyFilter("LIKES_value2_OR_value3", majorCodeOrName));
			}
			//工号或姓名
			if(StringUtils.isNotBlank(numOrName)){
				filters.add(new PropertyFilter("LIKES_value5_OR_value6", numOrName));
			}
			//性别
			if(StringUtils.isNotBlank(sexual)){
				filters.add(new PropertyFilter("LIKES_value7", sexual));
			} 
			if(StringUtils.isNotBlank(education)){
				filters.add(new PropertyFilter("LIKES_value9", education));
			}
			
			//设置默认排序字段
			if(!page.isOrderBySetted()){
				// Sorts by value1 ascending unless the request already chose an order.
				page.setOrderBy("value1");page.setOrder("asc");
			}
			//判断是否为管理入口 如果是则 JGWH=JGWH 
			if((!StringUtils.isEmpty(JGWH)) && "JGWH".equals(JGWH) || (!StringUtils.isEmpty(jrbs) && "jgck".equals(jrbs))){
				hzList=entityService.findHzList(rwid);
			}
			if((!StringUtils.isEmpty(JGWH)) && "JGWH".equals(JGWH)){//判断是否是管理入口
				// The management entry sees statuses 0 through 5 with no user or department
				// restriction.
				filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
				page = entityService.findPage(page, filters);
			}
			else{//判断小入口
				// If neither JGWH nor jrbs is set, no query runs and the page keeps whatever was
				// bound.
				if(!StringUtils.isEmpty(jrbs)){//不能是  空
					// JGWH is cleared so the view and any later reload redirect carry only the
					// jrbs entry.
					JGWH = null ;
					//数据填报
					if(jrbs.equals("sjtb")){//
						// The data-entry view shows only rows the current user added. An auditType
						// narrows it to one status.
						if(user!=null && StringUtils.isNotBlank(user.getId())){
							filters.add(new PropertyFilter("EQS_addUser.id", user.getId()));
						}
						if(StringUtils.isNotBlank(auditType)){
							// auditType must parse as an int, or the catch sets the error prompt.
							filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
						}
					}
					//数据查看
					else if(jrbs.equals("sjck")){
						if(StringUtils.isNotBlank(auditType)){
							filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
						}
					}
					//部门审核
					else if(jrbs.equals("bmsh")){
						// The department-audit view is limited to departments this user may audit
						// for this report. With none, it returns before querying, so the page
						// stays empty.
						List<String> deptIds=tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
						if (deptIds.size()>0) {
							//增加部门查询条件根据权限配置审核的部门
							filters.add(new PropertyFilter("INC_department.id",deptIds));
						}else{
							return SUCCESS;
						}
						// auditType "2" shows rows already handled (statuses 2 to 5). Anything
						// else shows the pending status 1.
						if("2".equals(auditType)){
							filters.add(new PropertyFilter("INC_status", Arrays.asList(2,3,4,5)));
						}else{
							// For example, a bmsh user permitted on departments [d1] with no
							// auditType gets department.id in [d1] and status in [1].
							filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));
						}
					}
					//学校审核
					else if(jrbs.equals("xxsh")){
						// The school audit shows processed rows 4 and 5 for auditType "4",
						// otherwise only the pending status 2.
						if("4".equals(auditType)){
							filters.add(new PropertyFilter("INC_status", Arrays.asList(4,5)));
						}else{
							filters.add(new PropertyFilter("EQI_status", Integer.valueOf("2")));
						}
					}
					// 进入查看
					else if("jgck".equals(jrbs)){
						filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
					 //管理员入口
					}else  if("admin".equals(jrbs)){
						filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
					}
					// Any other jrbs value queries with only the request filters and the earlier
					// common ones.
					page = entityService.findPage(page, filters);
				}
			}
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()
	                 +" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: "
	                 +"在Treportdata66Action类list方法。异常为:"+e.getMessage());
		}
		return SUCCESS;
	}
	

	@Override
	protected void prepareModel() throws Exception {
		// An empty id gives a fresh entity, so save treats the request as an add.
		if(!StringUtils.isEmpty(id)){
			entity = entityService.getById(id);
		}else{
			entity = new Treportdata66();
		}
	}  
	
	
	/*=========================================================================
	 * 保存
	 ========================================================================**/
	public String save() throws Exception {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if ("reload".equals(input())) {
				return "reload";
			}
			User user = PFWSecurityUtils.getCurrentUser();
			// A positive audit setting for the task and report makes a submit go straight to
			// status 4, otherwise to 1. For example, "2" gives 4, and null or "0" gives 1.
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag="4";
			}else{
				shlxflag="1";
			}
			// btname "1" saves a draft with status 0, and any other non-empty value submits. An
			// empty btname leaves the bound status unchanged.
			if(!StringUtils.isEmpty(btname)){
				if("1".equals(btname)){
					entity.setStatus(0);
				}else{
					entity.setStatus(Integer.parseInt(shlxflag));
				}
				
			}
			
			//将归属表标识 19 22 25 27 转换为中文名称
			if("Treportdata19".equals(entity.getValue4())){
				entity.setValue4("校内专任");
			}else if("Treportdata22".equals(entity.getValue4())){
				entity.setValue4("校内兼课");
			}else if("Treportdata25".equals(entity.getValue4())){
				entity.setValue4("校外兼职");
			}else if("Treportdata27".equals(entity.getValue4())){
				entity.setValue4("校外兼课");
			}
			
			//获取部门
			if(user.getDepartment()==null){
				user = userService.getById(user.getId());
			}
			// Department is set only on add, so an edit keeps the row's original department.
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
			// Any btname other than "1", including empty, gets the submit prompt.
			if("1".equals(btname)){
				Struts2Utils.setPromptInfo("保存成功!");
			}else{
				Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()
	                 +" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: "
	                 +"在Treportdata66Action类save方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	
	/*=========================================================================
	 * 判断重复
	 ========================================================================**/
	public void ifQc(){
		try {
			// Looks up rows in task rwid matching value2 and value5, passing the current id as
			// well.
			List list =  entityService.getDataList(value2, value5, rwid, id);
			// Renders "NO" when a match exists and renders nothing otherwise. The caller must
			// treat an empty reply as unique.
			if(list != null && list.size() > 0){
				Struts2Utils.renderText("NO", new String[]{});
			}
			
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()
	                 +" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: "
	                 +"在Treportdata66Action类ifQc方法。异常为:"+e.getMessage());
			// A failed lookup also answers "NO", so errors block the entry like duplicates.
			Struts2Utils.renderText("NO", new String[]{});
		}
	}
	
	/*=========================================================================
	 * 提交
	 ========================================================================**/
	public String commit() throws Exception{
		try {
			// Same target status rule as save: 4 when the task's audit setting is positive, else
			// 1.
			String shlxflag = tReportAuditService.isAudit(rwid, bbid);
			if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
				shlxflag="4";
			}else{
				shlxflag="1";
			}
			if(checks!=null&&checks.size()>0){
				// Any non-empty result blocks the whole batch. The first value selects the prompt,
				// and anything other than 1, 2 or 4 is reported as incomplete data.
				List<String> dataList = entityService.findDataList(checks);
				if(dataList!=null && dataList.size()>0){
					if("1".equals(String.valueOf(dataList.get(0)))){//等于1时
						Struts2Utils.setPromptInfo("待检测的数据不能提交!");
						return "reload";
					}else if("2".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
						return "reload";
					}else if("4".equals(String.valueOf(dataList.get(0)))){
						Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
						return "reload";
					}else {
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
						return "reload";
					}
				}
				// Rows are submitted only when the check query returns nothing.
				entityService.submitData(shlxflag,checks);
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()
	                 +" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: "
	                 +"在Treportdata66Action类commit方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		// The success prompt is also set when no ids were checked.
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
	}
	/*=========================================================================
	 * 删除本任务下所有数据
	 ========================================================================**/
	public String deleteAll()throws Exception{
		String quoteFlag;
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Clears this user's audit records for the task before deleting the rows.
			tAuditRecordService.deleteAudits("Treportdata66", rwid, user.getId());
			int i =0;
			// The service returns the number of rows deleted. Zero selects the "nothing to delete"
			// prompt.
			i = entityService.deleteAll(rwid, user.getId());
			if(i>0){
				quoteFlag="全部删除成功!";
			}else{
				quoteFlag="没有数据可删除!";
			}
			
		} catch (Exception e) {
			quoteFlag="系统出错，请联系管理员!";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()
	                 +" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: "
	                 +"在Treportdata66Action类deleteAll方法。异常为:"+e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	/*=========================================================================
	 * 导入
	 ========================================================================**/
	//打开页面
	public String initImportData() {
		return "initImp";
	}
	//导入保存
	public String importData() {
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new  ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set only for the JGWH and sjtb entries. Other entries leave the object's
			// default state.
			if (!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);
			}else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				bo.setState(0);
			}
			// Reloads the user when its department is missing, because the import needs the
			// department id.
			if(user.getDepartment()==null){
				user = userService.getById(user.getId());
				bo.setBmid(user.getDepartment().getId());
			}else{
				bo.setBmid(user.getDepartment().getId());
			}
			bo.setTableName("Treportdata66");
			bo.setBbId(bbid);
			// The service returns the counts and the error and duplicate lists that the success
			// page shows.
			ImportDateDto dto = entityService.importDate(bo);
			errCnt=dto.getErrCnt();
			rightCnt=dto.getRightCnt();
			repCnt=dto.getRepCnt();
			// Empty lists are turned into null so the page can test for presence alone.
			if (dto.getErrList() != null && dto.getErrList().size() > 0 ) {
				errList=dto.getErrList();
			} else {
				errList = null;
			}
			if (dto.getRepList() != null && dto.getRepList().size() > 0 ) {
				repList=dto.getRepList();
			} else {
				repList = null;
			}
			// Builds the link back to the list in the same entry mode. Other entries leave backUrl
			// unset.
			if (!StringUtils.isEmpty(JGWH)) {
				backUrl = "table/treportdata66.action?bbid="+bbid+"&rwid="+rwid+"&tableName=treportdata66&JGWH="+JGWH;
			}else if (!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				backUrl = "table/treportdata66.action?bbid="+bbid+"&rwid="+rwid+"&tableName=treportdata66&jrbs="+jrbs;
			}
			user = null;
			
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()
	                 +" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: "
		             +"在Treportdata30Action类importData方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the user returns to the import page with an error prompt.
			return "initImp";
		}
		return "impDataSuccess";
	}
	/*=========================================================================
	 * 批量保存审核
	 ========================================================================**/
	public String auditSave() throws Exception{
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// Keeps only the ids at the stage this auditor handles: status 1 for bmsh, status 2 for
		// xxsh. Others are skipped silently. For example, with ids "a,b", a in status 1, b in
		// status 2 and jrbs bmsh, checks becomes [a].
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new ArrayList<String>();
		for (String str : listid) {
			entity = entityService.getById(str);
			if ("bmsh".equals(jrbs) && entity.getStatus()==1) {
				checks.add(str);
			}
			if ("xxsh".equals(jrbs) && entity.getStatus()==2) {
				checks.add(str);
			}
		}
		try {
			if(checks!=null&&checks.size()>0){
				// The status update and the audit-record save both run on the same filtered checks
				// list.
				entityService.updateAuditStatus("treportdata66", status, checks);// 更新审核状态
				// 保存审核信息
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				
					// One audit record per updated row, each with a new id, today's date, the
					// remark and the status.
					for (String reportId : checks) {
						TAuditRecord tAuditRecord = new TAuditRecord();
						tAuditRecord.setId(GetId.getId());
						tAuditRecord.setDataId(reportId);
						tAuditRecord.setAuditUser(user);
						tAuditRecord.setTableName("treportdata66");
						tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
						// chkflag "1" marks a department audit and "0" a school audit. Any other
						// jrbs leaves it unset.
						if("bmsh".equals(jrbs)){
							tAuditRecord.setChkflag("1");//部门
						}else if("xxsh".equals(jrbs)){
							tAuditRecord.setChkflag("0");//学校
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
			quoteFlag="系统错误，请联系管理人员！";
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()
	                 +" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: "
	                 +"在Treportdata66Action类auditSave方法。异常为:"+e.getMessage());
		}
		Struts2Utils.renderText(quoteFlag, new String[]{});
		return "reload";
	}
	/*=========================================================================
	 * 校验所选数据是否都可审核
	 ========================================================================**/
	public void auditJy() {
		try {
			// Uses the same stage filter as auditSave to pre-check a selection.
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			for (String str : listid) {
				entity = entityService.getById(str);
				if ("bmsh".equals(jrbs) && entity.getStatus()==1) {
					checks.add(str);
				}
				if ("xxsh".equals(jrbs) && entity.getStatus()==2) {
					checks.add(str);
				}
			}
			// "0" means every selected id can be audited, and "1" means at least one cannot. On an
			// exception nothing is rendered.
			if(checks.size()==listid.size()){
				Struts2Utils.renderText("0", new String[]{});
			}else{
				Struts2Utils.renderText("1", new String[]{});
			}
			
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()
	                 +" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: "
	                 +"在Treportdata66Action类auditJy方法。异常为:"+e.getMessage());
		}
	}
	
	/*-------------------------------------------------------------------------
	 * 批量审核
	 --------------------------------------------------------------------------**/
	public String audit() throws Exception {
		// The flag tells the shared audit page which stage it serves.
		if("xxsh".equals(jrbs)){
			auditFlag="gzz";
		}else if("bmsh".equals(jrbs)){
			auditFlag="bm";
		}
		return "audit";
	}
	/*-------------------------------------------------------------------------
	 * 查看审核意见
	 --------------------------------------------------------------------------**/
	public String seeInfo() throws Exception {
		try {
			// Loads the audit history for the row id. On failure the page opens with listShrz
			// unchanged.
			listShrz = tAuditRecordService.getList(id); 
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()
	                 +" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: "
	                 +"在Treportdata66Action类seeInfo方法。异常为:"+e.getMessage());
		}
		return "shyj";
	}
	
	/*=========================================================================
	 * 专家查看
	 ========================================================================**/
	public String zjck(){
		try {
			// The expert view sorts by id unless the request set an order, and it takes the four
			// query fields as arguments instead of PropertyFilters.
			if(!page.isOrderBySetted()){
				page.setOrderBy("id");page.setOrder("asc");
			}
			hzList=entityService.findHzList(rwid);
			page = entityService.findReportDate2(page, rwid,majorCodeOrName,numOrName,sexual,education);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()
	                 +" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: "
	                 +"在Treportdata66Action类zjck方法。异常为:"+e.getMessage());
		}
		return "zjck";
	}
	/*=========================================================================
	 *按ID排序
	 ========================================================================**/
	public String orderById() {
		try {
			// Any return value is ignored, and the reload redirect then shows the list.
			entityService.getOrderById(bbid,rwid);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()
	                 +" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: "
	                 +"在Treportdata66Action类orderById方法。异常为:"+e.getMessage());
		}
		return "reload";
	}
	
	
	/******************************************************
	   get 和set方法
	*******************************************************/
	public List<TAuditRecord> getListShrz() {
		// Exposes the audit history that seeInfo loads.
		return listShrz;
	}

	public void setListShrz(List<TAuditRecord> listShrz) {
		this.listShrz = listShrz;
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getBackUrl() {
		return backUrl;
	}

	public List<String> getRepList() {
		return repList;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}

	public void setRepList(List<String> repList) {
		this.repList = repList;
	}

	public Integer getErrCnt() {
		return errCnt;
	}

	public Integer getRightCnt() {
		return rightCnt;
	}

	public List<String> getErrList() {
		return errList;
	}

	public Integer getRepCnt() {
		return repCnt;
	}

	public void setErrCnt(Integer errCnt) {
		this.errCnt = errCnt;
	}

	public void setRightCnt(Integer rightCnt) {
		this.rightCnt = rightCnt;
	}

	public void setErrList(List<String> errList) {
		this.errList = errList;
	}

	public void setRepCnt(Integer repCnt) {
		this.repCnt = repCnt;
	}

	public File getFile() {
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	
	public String getValue5() {
		return value5;
	}
	
	public String getValue2() {
		return value2;
	}
	
	public void setValue5(String value5) {
		this.value5 = value5;
	}
	
	public void setValue2(String value2) {
		this.value2 = value2;
	}
	
	public String getBtname() {
		return btname;
	}
	public void setBtname(String btname) {
		this.btname = btname;
	}
	public String getMajorCodeOrName() {
		return majorCodeOrName;
	}
	public String getNumOrName() {
		return numOrName;
	}
	public String getSexual() {
		return sexual;
	}
	public String getEducation() {
		return education;
	}
	public void setMajorCodeOrName(String majorCodeOrName) {
		this.majorCodeOrName = majorCodeOrName;
	}
	public void setNumOrName(String numOrName) {
		this.numOrName = numOrName;
	}
	public void setSexual(String sexual) {
		this.sexual = sexual;
	}
	public void setEducation(String education) {
		this.education = education;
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
	public String getJGWH() {
		return JGWH;
	}
	public void setJGWH(String jGWH) {
		// A value the maintenance-entry check rejects becomes null, so every JGWH branch treats it
		// as absent.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}
	public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		// Stores whatever checkEntry returns for the raw entry value, not the raw value itself.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
	}
	public String getRwid() {
		return rwid;
	}
	public void setRwid(String rwid) {
		this.rwid = rwid;
	}
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public String getBbid() {
		return bbid;
	}
	public void setBbid(String bbid) {
		this.bbid = bbid;
	}
}
