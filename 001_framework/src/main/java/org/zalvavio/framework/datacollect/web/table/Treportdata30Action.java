/*
 * Serves one report table's pages and AJAX calls: listing, editing, deleting, submitting,
 * department and school auditing, file import, handing records back to another user, and an expert
 * view. Struts fills the request fields (rwid, bbid, jrbs, JGWH, ids, status and the search
 * criteria) before an action method runs. Each method then works on the entity, page and checks
 * fields it inherits, and prepareModel loads the entity by id. Status codes 1, 2 and 4 (being
 * checked, department check passed, school check passed) block edits, deletes and submits outside
 * maintenance or admin entry. Most methods log failures with user name and IP, set a prompt, and
 * return "reload", which redirects back to the list with the task, report, entry mode and page
 * size.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata30;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata30Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Action类 - 兼职教师信息 Treportdata30 .
 */
@Results( { @Result(name = "reload", location = "treportdata30.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
	@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/table/Treportdata30Action-list.ftl", type = "freemarker"),
	@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata30Action-list.ftl", type = "freemarker"),
	@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
	@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
	@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
	@Result(name = CrudActionSupport.INPUT, location = "/datacollect/table/Treportdata30Action-input.ftl", type = "freemarker"), 
	@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
	@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker") })

public class Treportdata30Action extends CrudActionSupport<Treportdata30> {
	
	private static final long serialVersionUID = -9048867192577175286L;
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	@Autowired
    protected Treportdata30Service entityService;
	@Autowired
	protected UserService userService;
	@Autowired
	private TReportAuditService tReportAuditService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
    // Status filter for list(): parsed as an integer in "sjtb" and "sjck" modes, so a non-numeric
    // value throws and the list stays unqueried; in "bmsh" mode "2" selects statuses 2 to 5, and
    // in "xxsh" mode "4" selects 4 and 5.
    private String auditType;    
		/**拟报填报任务列表*/
		private List<String> hzList;
		private String value5;
		private String value2;
        // Maintenance-entry flag; setJGWH stores it only when PFWSecurityUtils accepts it,
        // otherwise null, and list() treats only the exact value "JGWH" as maintenance mode.
        protected String JGWH;
        /** 入口样式 */ 
        private String jrbs;
		public String remark;
		public String status;
		
		// Set by audit(): "gzz" for school audit and "bm" for department audit, for the audit
		// dialog template to read.
		private String auditFlag;
		// Uploaded file handed unchanged to the import service by importData().
		private File file;
		// Link the import result page uses for its previous-step button; set only for maintenance
		// entry or "sjtb" entry, otherwise it keeps whatever the request supplied.
		private String backUrl;
		// Import counts copied from the service result for the success page.
		private Integer errCnt;
		private Integer rightCnt;
		// Error and duplicate message lists from the import; an empty list is stored as null, so
		// the page can test for null alone.
		private List<String> errList;
		private Integer repCnt;
		private List<String> repList;
		//学科代码或专业代码或名称
		private String majorCodeOrName;
		//工号或姓名
		private String numOrName;
		private String sexual;
		private String education;
		private String position;
		private String winningLevel;
		//计划号
		public String rwid;
		//报表类别号
		public String bbid;
		/* 按钮类型：1点击保存按钮 其他点击提交按钮*/
		private String btname;
		private String tableName;
		public List<TAuditRecord> listShrz;
		//选中的记录
		public String ids;
		public List<User> users;
		public String bstarts;
		// User id that back() makes the adding and updating user and whose department it copies
		// onto each record.
		public String cjr;
		// When set, back() updates records to this status, parsed as an integer; when empty,
		// back() only loads the list of candidate users.
		public String cztype;
		// Deletes the ids in checks and their audit records; an empty or null checks deletes
		// nothing but still reports success. Admin entry and maintenance entry skip the status
		// guard.
		public String delete() {
			try {
				 if(checks!=null&&checks.size()>0){
					 //除修改时，不让删除正在检测和汇总检测通过的数据
					 if((!StringUtils.isEmpty(jrbs)&&"admin".equals(jrbs))||((!StringUtils.isEmpty(JGWH))&&"JGWH".equals(JGWH))){
						 
					 }else{
						 // The guard looks only at the first value the service returns: "1", "2"
						 // or "4" stops the delete with a prompt, and anything else lets it go on.
						 List<String> list=entityService.getTreportdataList(checks);
						 if(list!=null&&list.size()>0){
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
					 // Audit records are removed before the data rows, so none are left pointing
					 // at deleted ids.
					 tAuditRecordService.deleteByDataId("treportdata30", checks);
					 entityService.delete(checks);
				 }
				 Struts2Utils.setPromptInfo("删除成功");
			} catch (Exception e) {
				 Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
				 Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata30Action类delete方法。异常为:"+e.getMessage());
			}
			 return "reload";
		}
		
		// Two modes chosen by cztype. With cztype, each id in ids gets that status and, if cjr is
		// given, the new owner and department; then "0" is written as plain text and null
		// returned, so no view is rendered. Without cztype, users is filled from the user ids that
		// the permission service lists for this table, and the "back" view is shown.
		public String back() {
			try {
				if(!StringUtils.isEmpty(cztype)){
					 String []strs=ids.split(",");
					 for(String s:strs){
						 Treportdata30 t=entityService.getById(s);
						 // A non-numeric cztype throws here; the catch then writes the error text
						 // instead of "0", and records updated before the failure stay updated.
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
					 List<String> list=tReportPermissionsService.getList("treportdata30");
					 users=new ArrayList<User>();
					 for(int i=0;i<list.size();i++){
						 users.add(userService.getById(list.get(i)));
					 }
				 }
				
			} catch (Exception e) {
				Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata30Action类back方法。异常为:"+e.getMessage());
				// In list mode a failure is only logged and the "back" view still renders,
				// possibly with a partly filled users list.
				if (!StringUtils.isEmpty(cztype)) {
					Struts2Utils.renderText("系统出错，请联系管理员。");
					return null;
				}
			}
			 return "back";
		}
		
		// Shows the upload form that posts to importData().
		public String initImportData() {
			return "initImp";
		}
		// Builds an ImportDataBo from the upload, task, report, current user and date, and hands
		// it to the service. It then copies the result counts and lists into fields for the
		// success page. Any failure, including a user who still has no department after reloading,
		// returns to the upload form with an error prompt.
		public String importData() {
			User user=PFWSecurityUtils.getCurrentUser();
			ImportDataBo bo=new ImportDataBo();
			try {
				bo.setFile(file);
				bo.setRwId(this.rwid);
				bo.setAddUserId(user.getId());
				bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				// State 0 is set only for maintenance entry or "sjtb" entry; other entries leave
				// the bo's default state.
				if(!StringUtils.isEmpty(JGWH)){
					bo.setState(0);
				}else if((!StringUtils.isEmpty(jrbs))&&"sjtb".equals(jrbs)){
					bo.setState(0);
				}
				//设置部门id（当前用户无部门时重新查询用户）
				if(user.getDepartment()==null){
					user=this.userService.getById(user.getId());
					bo.setBmid(user.getDepartment().getId());
				}else{
					bo.setBmid(user.getDepartment().getId());
				}
				bo.setTableName("Treportdata30");
				bo.setBbId(bbid);
				ImportDateDto dto=this.entityService.importDate(bo);
				this.errCnt=dto.getErrCnt();
				this.rightCnt=dto.getRightCnt();
				this.repCnt=dto.getRepCnt();
				//错误信息列表
				if(dto.getErrList()!=null&&dto.getErrList().size()>0){
					this.errList=dto.getErrList();
				}else{
					this.errList=null;
				}
				//重复数据列表
				if(dto.getRepList()!=null&&dto.getRepList().size()>0){
					this.repList=dto.getRepList();
				}else{
					this.repList=null;
				}
				if(!StringUtils.isEmpty(JGWH)){
					//点击上一步的URL值
					this.backUrl="table/treportdata30.action?bbid="+bbid+"&rwid="+rwid+"&tableName=treportdata30&JGWH="+JGWH;
				}else if((!StringUtils.isEmpty(jrbs))&&"sjtb".equals(jrbs)){
					//点击上一步的URL值
					this.backUrl="table/treportdata30.action?bbid="+bbid+"&rwid="+rwid+"&tableName=treportdata30&jrbs="+jrbs;
				}
				user=null;
			} catch (Exception e) {
				Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata30Action类importData方法。异常为:"+e.getMessage());
				Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
				return "initImp";
			} 
			return "impDataSuccess";
		}
		
		/**
		 *
		 * <p>标题: input</p>
		 * <p>说明: 修改/编辑数据</p>
		 * @return
		 * @throws Exception
		 */
	    public String input() throws Exception {
	      // Refuses to open an existing record whose status is 1, 2 or 4, unless entry is
	      // maintenance mode. It relies on entity already being loaded for id; a null status
	      // throws out of the method. save() calls this as its guard and checks for "reload".
	      if(!((!StringUtils.isEmpty(JGWH))&&"JGWH".equals(JGWH))){
	        if(!StringUtils.isEmpty(id)){
	          if((entity.getStatus()).intValue()==1){
	          Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
	          return "reload";
	          }else if((entity.getStatus()).intValue()==2){
	            Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
	            return "reload";
	          }else if((entity.getStatus()).intValue()==4){
	            Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
	            return "reload";
	          }
	        }
	      }
	        return INPUT;
	        
	    }
	    /**
	     *
	     * <p>标题: initData</p>
	     * <p>说明: 重新新增信息</p>
	     * @return
	     * @throws Exception
	     */
		public String initData() throws Exception {
			// Reloads entity for the current id, or makes a new one, and returns an empty result
			// name.
			prepareModel();
			return "";
		}
		
		/**
		 * <p>标题: list</p>
		 * <p>说明: 根据条件列表查询</p>
		 * @return
		 * @throws Exception
		 */
		public String list() throws Exception {
		  // Builds filters from the request parameters plus this action's own criteria, then adds
		  // status and ownership filters by entry mode and queries one page. If neither JGWH nor
		  // jrbs is set, no query runs. Errors are only logged, and SUCCESS is still returned with
		  // whatever page holds.
		  try {
			User user=PFWSecurityUtils.getCurrentUser();
			//查询过滤设置。
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			//任务id。
			if(rwid!=null&&StringUtils.isNotBlank(rwid))
				filters.add(new PropertyFilter("EQS_taskId.id",rwid));
			// The filter names carry the matched properties; names joined with _OR_ match the text
			// against either column, so majorCodeOrName searches value2 and value3.
			if(StringUtils.isNotBlank(majorCodeOrName))
				filters.add(new PropertyFilter("LIKES_value2_OR_value3", majorCodeOrName));
			if(StringUtils.isNotBlank(numOrName))
				filters.add(new PropertyFilter("LIKES_value5_OR_value6", numOrName));
			if(StringUtils.isNotBlank(sexual))
				filters.add(new PropertyFilter("LIKES_value7",sexual));
			if(StringUtils.isNotBlank(education))
				filters.add(new PropertyFilter("LIKES_value9",education));
			if(StringUtils.isNotBlank(position))
				filters.add(new PropertyFilter("LIKES_value18",position));
			if(StringUtils.isNotBlank(winningLevel))
				filters.add(new PropertyFilter("LIKES_value24",winningLevel));
			//排序字段。
			if (!page.isOrderBySetted()) {
				page.setOrderBy("value1");
				page.setOrder("asc");
			}
			//根据任务id获取汇总上报的填报任务列表。
			if ( ("JGWH").equals(JGWH)||("jgck").equals(jrbs))
				hzList=entityService.findHzList(rwid);
			// Maintenance mode wins over any jrbs value and shows statuses 0 to 5 without owner
			// restriction.
			if(("JGWH").equals(JGWH)){
				filters.add(new PropertyFilter("INC_status",Arrays.asList(0,1,2,3,4,5)));
				page = entityService.findPage(page, filters);
			}else if (StringUtils.isNotEmpty(jrbs)) {
				// JGWH is cleared so the redirect and the view don't carry it on in jrbs modes.
				JGWH=null;
				//1   数据填报
				if (jrbs.equals("sjtb")) {
					//查询自己添加的数据
					if(user!=null&&StringUtils.isNotBlank(user.getId()))
						filters.add(new PropertyFilter("EQS_addUser.id", user.getId()));
					//表示根据是否审核状态查询
					if(StringUtils.isNotBlank(auditType))
						filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
				}
				//2   数据查看
				else if (jrbs.equals("sjck")) {
					//表示根据是否审核状态查询
					if(StringUtils.isNotBlank(auditType))
						filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
				}
				//3   部门审核
				else if (jrbs.equals("bmsh")) {
					//部门过滤条件(根据登录人id和报表类别查询有哪些部门)
					List<String> deptIds=tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),bbid);
					// With no permitted departments the method returns before findPage, so the
					// page is never queried and nothing is listed for this report.
					if(deptIds.size()>0)
						filters.add(new PropertyFilter("INC_department.id", deptIds));
					else
						return SUCCESS;
					//表示审核状态
					if("2".equals(auditType))
						filters.add(new PropertyFilter("INC_status",Arrays.asList(2,3,4,5)));
					else
						filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));
				}
				//4  学校审核
				else if (jrbs.equals("xxsh")) {
            //表示审核状态
            if("4".equals(auditType))
              filters.add(new PropertyFilter("INC_status",Arrays.asList(4,5)));
            else
              filters.add(new PropertyFilter("EQI_status", 2));
				}
				//5	汇总查看
				else if (("jgck").equals(jrbs)) {
					// Summary view and admin view both show statuses 0 to 5 with no owner or
					// department restriction.
					filters.add(new PropertyFilter("INC_status",Arrays.asList(0,1,2,3,4,5)));
				}
				//管理员查看
				else if (("admin").equals(jrbs)) {
					filters.add(new PropertyFilter("INC_status",Arrays.asList(0,1,2,3,4,5)));
				}
				
				// An unknown jrbs value reaches this query with only the request and criteria
				// filters, with no status or owner limit.
				page = entityService.findPage(page, filters);
				
		    }
          }catch (Exception e) {
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata30Action类list方法。异常为:"+e.getMessage());
          }
		   return SUCCESS;
		}
		
		/**
		 *
		 * <p>标题: prepareModel</p>
		 * <p>说明: 根据ID准备Model数据</p>
		 * @throws Exception
		 */
		protected void prepareModel() throws Exception {
			// 判断ID，是否修改
			if (!StringUtils.isEmpty(id)) {
				// Existing id loads the stored record, and the form binds onto it; no id gives a
				// fresh entity that save() inserts.
				entity = entityService.getById(id);
			} else {
				// 新建
				entity = new Treportdata30();
			}
		}
		
		//保存数据
		public String save() throws Exception {
		  // Saves or submits one record. It first reuses input()'s status guard, then picks the
		  // status from the button, maps certain value4 table names to category labels, and sets
		  // department, user and date depending on whether this is an insert or an update. Errors
		  // end in an error prompt, and every path redirects to the list.
		  try {
				// 正在检测的和检测通过的数据不能修改(同input)
				if ("reload".equals(input())) {
					return "reload";
				}
				User user=PFWSecurityUtils.getCurrentUser();
				/**
				 * 按钮类型：
				 * 1:点"保存"  btname=1
				 * 其他:点"提交"
				 */
				String shlxflag = tReportAuditService.isAudit(rwid, bbid);
				// A positive isAudit count gives submit status 4, and null or zero gives 1; for
				// example "2" gives 4 and "0" gives 1. A non-numeric value throws and ends in the
				// error prompt.
				if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
					shlxflag="4";
				} else {
					shlxflag = "1";
				}
				
				// With btname empty the status from the form is kept; "1" means save (status 0),
				// and any other value means submit.
				if (!StringUtils.isEmpty(btname)) {
					if("1".equals(btname)){
						//保存 
						entity.setStatus(0);
					}else{
						//提交
						entity.setStatus(Integer.parseInt(shlxflag));
					}
				}
				//报表名转为对应的中文类型
				if("Treportdata19".equals(entity.getValue4())){
				     entity.setValue4("校内专任");
				}else if("Treportdata22".equals(entity.getValue4())){
				  entity.setValue4("校内兼课");
				}else if("Treportdata25".equals(entity.getValue4())){
				  entity.setValue4("校外兼职");
				}else if("Treportdata27".equals(entity.getValue4())){
				  entity.setValue4("校外兼课");
				}
				//新增时设置部门id（当前用户无部门时重新查询用户）
				if(user.getDepartment()==null){
					user=this.userService.getById(user.getId());
				}
				// Department is set only on insert, so an update keeps the record's original
				// department.
				if(StringUtils.isEmpty(id)){
					entity.setDepartment(user.getDepartment());
				}
				if(!StringUtils.isEmpty(id)){
					entity.setUpdateUser(user);
					entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					this.entityService.update(entity);
				}else{
					entity.setAddUser(user);
					entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					this.entityService.save(entity);
				}
				if("1".equals(btname)){
				  Struts2Utils.setPromptInfo("保存成功!");
				}else{
				  Struts2Utils.setPromptInfo("提交成功!");
				}
		  }catch (Exception e) {
	      Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata30Action类save方法。异常为:"+e.getMessage());
	      Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
	    }

		return "reload";
		}

		//判断是否存在
		public void ifQc() {
		  try {
			List list=entityService.getDataList(value2,value5,rwid,id);
			if(list!=null&&list.size()>0){
				 Struts2Utils.renderText("NO");
			}
		   } catch (Exception e) {
	          Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata30Action类ifQc方法。异常为:"+e.getMessage());
	          Struts2Utils.renderText("NO");
		   }
		}
		
		//提交
		public String commit() throws Exception {
			  try {
					// Same status rule as save(): 4 when isAudit is positive, otherwise 1.
					String shlxflag = tReportAuditService.isAudit(rwid, bbid);
					//需要学校审核
					if (shlxflag != null && Integer.parseInt(shlxflag) > 0) {
						shlxflag="4";
					} else {
						shlxflag = "1";
					}
		// Any row that findDataList returns blocks the whole batch. Its first value picks the
		// message ("1", "2", "4", or else "data incomplete"), and submitData runs only when the
		// list is empty. With no checks the method still reports success.
		if(checks!=null&&checks.size()>0){
		    //提交之前判断，提交的数据中是否存在正在检测和已通过数据
		    List<String> dataList=entityService.findDataList(checks);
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
				entityService.submitData(shlxflag,checks);
			 }
		    } catch (Exception e) {
		      Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata30Action类commit方法。异常为:"+e.getMessage());
		      Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		      return "reload";
		    }
			 Struts2Utils.setPromptInfo("提交成功");
			return "reload";
		}
		
		// Deletes all of the current user's rows for this task. Audit records go first, then the
		// data, and the returned count picks the "all deleted" or "nothing to delete" prompt.
		public String deleteAll() throws Exception{
			int i;
			String quoteFlag;
			try {
				User user=PFWSecurityUtils.getCurrentUser();
				//删除该报表审核记录
				tAuditRecordService.deleteAudits("Treportdata30", rwid, user.getId());
				i=entityService.deleteAll(rwid, user.getId());
				if(i>0){
					quoteFlag="全部删除成功!";
				}else{
					quoteFlag="没有数据可删除!";
				}
			} catch (Exception e) {
				quoteFlag="系统出错，请联系管理员!";
				Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata30Action类deleteAll方法。异常为:"+e.getMessage());
			}
			Struts2Utils.setPromptInfo(quoteFlag);
			return "reload";
		}

		/**
		 *
		 * <p>标题: seeInfo</p>
		 * <p>说明: 查看审核意见</p>
		 * @return
		 * @throws Exception
		 */
		public String seeInfo() throws Exception{
		  try {
		    listShrz=tAuditRecordService.getList(id);
		  }catch (Exception e) {
		    Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata30Action类seeInfo方法。异常为:"+e.getMessage());
		  }
			return "shyj";
		}
		
		/**
		 *
		 * <p>标题: auditSave</p>
		 * <p>说明: 审核保存</p>
		 * @return
		 * @throws Exception
		 */
		public String auditSave() throws Exception{
			//获取当前登录用户
			User user=PFWSecurityUtils.getCurrentUser();
			
			String quoteFlag="";
			// For example ids "a,b,c" in "bmsh" with only a and c at status 1 updates a and c and
			// skips b; any other jrbs value selects nothing, yet "0" is still written.
			List<String> listid=Arrays.asList(ids.split(","));
			//筛选出当前可审核的记录
			checks=new ArrayList<String>();
			for(String str:listid){
				// The shared entity field is reused as a loop variable and ends up holding the
				// last record looked up.
				entity=entityService.getById(str);
				if("bmsh".equals(jrbs)&&entity.getStatus().intValue()==1){
					checks.add(str);
				}
				if("xxsh".equals(jrbs)&&entity.getStatus().intValue()==2){
					checks.add(str);
				}
			}
			try {
				if(checks!=null&&checks.size()>0){
					entityService.updateAuditStatus("treportdata30",status,checks);
					//写记录
					List<TAuditRecord> list =new ArrayList<TAuditRecord>();
					for (String reportId : checks) {
						TAuditRecord tAuditRecord=new TAuditRecord();
						tAuditRecord.setId(GetId.getId());
						tAuditRecord.setDataId(reportId);
						tAuditRecord.setAuditUser(user);
						tAuditRecord.setTableName("treportdata30");
						tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
						//部门审核为1
						if("bmsh".equals(jrbs)){
							tAuditRecord.setChkflag("1");
						}else if("xxsh".equals(jrbs)){
							//学校审核为0
							tAuditRecord.setChkflag("0");
						}
						
						tAuditRecord.setRemark(remark);
						tAuditRecord.setStatus(status);//审核状态
						list.add(tAuditRecord);
					}
					//批量保存审核记录
					tAuditRecordService.batchSave(list);
				}
				quoteFlag="0";
			} catch (Exception e) {
				quoteFlag="系统错误，请联系管理人员！";
				Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata30Action类auditSave方法。异常为:"+e.getMessage());
			}
			Struts2Utils.renderText(quoteFlag);
			 return "reload";
		}
		
		// Pre-check for the audit dialog: writes "0" only when every id is waiting at the current
		// stage, otherwise "1". For example, three ids in "bmsh" with two at status 1 give "1". On
		// failure nothing is written.
		public void auditJy(){
			try {
				List<String> listid=Arrays.asList(ids.split(","));
				checks=new ArrayList<String>();
	 		for(String str:listid){
	 			entity=entityService.getById(str);
	 			if("bmsh".equals(jrbs)&&entity.getStatus().intValue()==1){
	 				checks.add(str);
	 			}
	 			if("xxsh".equals(jrbs)&&entity.getStatus().intValue()==2){
	 				checks.add(str);
	 			}
	 		}
	 		if(checks.size()==listid.size()){
				Struts2Utils.renderText("0");
	 		}else{
				Struts2Utils.renderText("1");
	 		}
			} catch (Exception e) {
			  Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata30Action类auditJy方法。异常为:"+e.getMessage());
			}
		}
		
		/**
		 *
		 * <p>标题: audit</p>
		 * <p>说明: 审核调用的弹出框</p>
		 * @return
		 * @throws Exception
		 */
		public String audit() throws Exception{
			//学校审核
			if("xxsh".equals(jrbs)){
				auditFlag="gzz";
			}
			//部门审核
			else if("bmsh".equals(jrbs)){
				auditFlag="bm";
			}
			 return "audit";
		}
	
	
		/**
		 *
		 * <p>标题: orderById</p>
		 * <p>说明: 列表排序</p>
		 * @return
		 */
		public String orderById(){
		
		 try {
		  // The service's return value is not used; the list is reloaded afterwards, and a failure
		  // is only logged.
		  entityService.getOrderById(bbid,rwid);
		 } catch (Exception e) {
		      Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata30Action类orderById方法。异常为:"+e.getMessage());
		 }
		    return "reload";
		}
		
		/**
		 *
		 * <p>标题: zjck</p>
		 * <p>说明: 专家查看</p>
		 * @return
		 */
		public String zjck(){
		  // Expert view: sorts by id ascending unless the request set an order, loads the summary
		  // task list, and passes the raw search criteria to the service instead of
		  // PropertyFilters.
		  try {
		    if (!page.isOrderBySetted()) {
	          page.setOrderBy("id");
	          page.setOrder("asc");
	      }
		    hzList=entityService.findHzList(rwid);
	            page=entityService.findReportDate2(page, rwid,
	              majorCodeOrName, numOrName,sexual,education,position,winningLevel);
	    
		  }catch (Exception e) {
	      Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata30Action类zjck方法。异常为:"+e.getMessage());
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

		public String getMajorCodeOrName() {
			return majorCodeOrName;
		}

		public void setMajorCodeOrName(String majorCodeOrName) {
			this.majorCodeOrName = majorCodeOrName;
		}

		public String getNumOrName() {
			return numOrName;
		}

		public void setNumOrName(String numOrName) {
			this.numOrName = numOrName;
		}

		public String getSexual() {
			return sexual;
		}

		public void setSexual(String sexual) {
			this.sexual = sexual;
		}

		public String getEducation() {
			return education;
		}

		public void setEducation(String education) {
			this.education = education;
		}

		public String getPosition() {
			return position;
		}

		public void setPosition(String position) {
			this.position = position;
		}

		public String getWinningLevel() {
			return winningLevel;
		}

		public void setWinningLevel(String winningLevel) {
			this.winningLevel = winningLevel;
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

		public String getJrbs() {
			return jrbs;
		}

		public void setJrbs(String jrbs) {
			// The entry mode is passed through PFWSecurityUtils.checkEntry before it is stored, so
			// later comparisons see the value that call returns.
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

		public String getJGWH() {
			return JGWH;
		}

		public void setJGWH(String jGWH) {
			// Keeps the value only when isMaintenanceEntry accepts it, so an unaccepted value
			// behaves like no maintenance entry throughout the action.
			JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
		}

		public String getValue5() {
			return value5;
		}

		public void setValue5(String value5) {
			this.value5 = value5;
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
