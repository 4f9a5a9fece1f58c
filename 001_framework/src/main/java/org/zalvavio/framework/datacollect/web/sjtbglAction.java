/*
 * Builds the data for three read-only pages of a data-collection task: the report-filling list,
 * the organization-maintenance view and the department-audit list. Each entry method finds a
 * current task through TTaskService and resolves report ids into TReport objects in bbList with
 * reportService.getById. It also splits a column-configuration report list into childOneList and
 * childTwoList by alternating positions. The request-bound flag jrbs selects the task lookup and
 * where report ids come from. Messages reach the templates through the request attributes upmsg
 * and wbmmsg and the session attribute JGWH.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.bean.SjshLsBean;
import org.zalvavio.framework.datacollect.domain.TManagementDepartment;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.datacollect.service.TManagementDepartmentService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolReportedDataService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.impl.InfColumnServiceImpl;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The entry methods return these result names: show() returns show, searchCollMaintain() returns
 * maintain and bmShow() returns bmshow, each rendered by its freemarker template.
 */
@SuppressWarnings("serial")
@Results({ @Result(name = "reload", location = "sjtbgl.action", type = "redirect"),
		@Result(name = "show", location = "/datacollect/sjtbgl-show.ftl", type = "freemarker"),
		@Result(name = "maintain", location = "/datacollect/jgwh-show.ftl", type = "freemarker"),
		@Result(name = "bmshow", location = "/datacollect/bmbbsh-list.ftl", type = "freemarker")
})
public class sjtbglAction extends CrudActionSupport<Object> {

	private static final long serialVersionUID = -6895313303651834878L;
	@Autowired
	protected TReportService reportService;
	@Autowired
	protected TDepartmentService tDepartmentService ;
	@Autowired
	private TManagementDepartmentService tManagementDepartmentService;
	@Autowired
	private UserService userService;
	@Autowired
	private TSchoolReportedDataService tSchoolReportedDataService;
	@Autowired
	protected TTaskService taskService ; 

	@Autowired
	
	protected InfColumnServiceImpl infColumnService ; 
	
	// Besides choosing the branch in show(), the value is passed on to getShCount and getshList,
	// so those services see the same entry mode.
	private String jrbs;//进入标识  sjck首页进入  jgck机构进入  admin管理员进入  bmsh部门审核进入
	private String JGWH; //是否为机构维护页面
	// Raw list whose element type depends on the path: plain report ids from findAllReport in the
	// jgck, admin and maintenance paths, SjshLsBean objects in the other show() path and in
	// bmShow().
	public List bbidList;
	
	// Starts empty so a method that returns early still gives the view an empty list; the methods
	// only append to it.
	private List<TReport> bbList = new ArrayList<TReport>();
	/** 数据依赖的主要entity. */
	private TReport report;
	private String reportId;
	private String taskId; //任务id
	private String bbid;
	
	private String table_head;
	
	private String addUserName;
	private String auditUserName;
	// Read as input by the jgck/admin task lookup, then overwritten with the id of the task that
	// was found.
	private String rwid; //当前任务id
	
	// Filled with the items at even positions of the column-configuration list; childTwoList gets
	// the odd positions.
	public List<TReport> childOneList;
	public List<TReport> childTwoList;
	

	// Every path returns show, including early exits and caught exceptions, so the page renders
	// with whatever lists were filled so far.
	public String show() {
		try{
			User user = PFWSecurityUtils.getCurrentUser();
			// Reloads the user by id so the later service calls get the stored user rather than
			// the security-context copy.
			user = userService.getById(user.getId());
			List list =new ArrayList();//报表审核list
			//判断任务是否开启
			String mrid = "";
			// mrid stays empty when getTaskById finds no task, which the check below treats as no
			// open task.
			if(taskService.getTaskById()!=null){
				mrid = taskService.getTaskById().getId() ;
			}
			boolean isupload = false ; //是否有上报的数据
			//如果不是 admin管理员进入
			if(StringUtils.isNotEmpty(jrbs) && !"admin".equals(jrbs)){
				if(!StringUtils.isNotEmpty(mrid)){
					return "show";
				}else{//有任务，再判断是否已有上报数据
					isupload = tSchoolReportedDataService.getIsUpload(mrid);
				}
				if(isupload){
					Struts2Utils.getRequest().setAttribute("upmsg", "数据已经上报,不能操作!");  
				}
			}
			TTask tk = null;
			// sjck uses getBysjcktaskStatus, jgck and admin use getByjgcktaskStatus with the
			// incoming rwid, and every other value, including empty and bmsh, uses
			// getBytaskStatus.
			if(StringUtils.isNotEmpty(jrbs) && "sjck".equals(jrbs)){//首页进入
				//查询是否有对应的任务
				tk = taskService.getBysjcktaskStatus();
			}else if(StringUtils.isNotEmpty(jrbs) && ("jgck".equals(jrbs) || "admin".equals(jrbs))){//机构进入或管理员进入
				//查询是否有对应的任务
				tk = taskService.getByjgcktaskStatus(rwid);
			}else{
				tk = taskService.getBytaskStatus();
			}
			if(tk == null)return "show";
			rwid = tk.getId();
			if(StringUtils.isNotEmpty(jrbs) && "jgck".equals(jrbs)){//机构进入
				// The jgck branch and the admin branch below do the same thing: they take every
				// report id of the task.
				bbidList = reportService.findAllReport(rwid);
				if(bbidList != null && bbidList.size()>0){
					for(int i = 0 ; i<bbidList.size() ; i++){
						TReport report =  reportService.getById(bbidList.get(i).toString());
						bbList.add(report); 
					}
				}
			}else if(StringUtils.isNotEmpty(jrbs) && "admin".equals(jrbs)){//管理员进入
				bbidList = reportService.findAllReport(rwid);
				if(bbidList != null && bbidList.size()>0){
					for(int i = 0 ; i<bbidList.size() ; i++){
						TReport report =  reportService.getById(bbidList.get(i).toString());
						bbList.add(report); 
					}
				}
			}else{
				// Other modes list only the user's reports, each wrapped in a SjshLsBean with a
				// pending count.
				List listBbid = taskService.getTbid(user, rwid); //获取用户在当前任务下的报表id
				if(listBbid != null && listBbid.size() > 0)
				{
					for(int i = 0 ; i<listBbid.size() ; i++){
						TReport report =  reportService.getById(listBbid.get(i).toString());
						if(report != null && StringUtils.isNotEmpty(report.getId())){
							SjshLsBean sjshLsBean = new SjshLsBean();
							sjshLsBean.setBbid(report.getId());
							Integer count = 0;
							// A report with no save table, or stored in treportdata65, gets count
							// 0 without a query.
							if(StringUtils.isNotEmpty(report.getSaveTable())&&!"treportdata65".equals(report.getSaveTable())){
								 count = reportService.getShCount(user,report.getSaveTable(),new ArrayList(),rwid,report.getId(),jrbs);
							}
							// A count of 3 becomes "3"; zero or any negative count becomes "0".
							if(count>0){
								sjshLsBean.setJbsum(count.toString());
							}else{
								sjshLsBean.setJbsum("0");
							}
							list.add(sjshLsBean);
							sjshLsBean = null;
						}
					}
				 //添加信息维护表
					SjshLsBean sjshLsBean = new SjshLsBean();
					String bbid="";
					try {
						bbid = infColumnService.getRid();
					} catch (Exception e) {
						e.printStackTrace();
					}
					sjshLsBean.setBbid(bbid);
					sjshLsBean.setJbsum("0");
					list.add(sjshLsBean);
				}
				// The beans replace bbidList, and each bean's bbid is resolved. Whatever getById
				// returns, including for an empty id, is appended to bbList.
				bbidList = list;
				if(bbidList != null && bbidList.size()>0){
					for(int i = 0 ; i<bbidList.size() ; i++){
						TReport report =  reportService.getById(((SjshLsBean)bbidList.get(i)).getBbid());
						bbList.add(report); 
					}
				}
			}
			// Uses type "2" with the task's version id. For five items, positions 0, 2 and 4 go to
			// listOne and positions 1 and 3 go to listTwo.
			List listRoot = reportService.getCjbbpzb("2",tk.getVersion().getId());
			 if(listRoot!=null && listRoot.size()>0)
			 {
			 	List listOne = new ArrayList();
			 	List listTwo = new ArrayList();
			 	if(listRoot != null && listRoot.size() > 0)
			 	{
			 		for(int i = 0 ; i < listRoot.size() ; i++)
			 		{

					  if(i%2==0) 
						{
						  listOne.add((TReport)listRoot.get(i));
							
						}else
						{
							listTwo.add((TReport)listRoot.get(i));
						}					 
			 		}
			 		this.childOneList = listOne ;
			 		this.childTwoList = listTwo ;
			 	}	
			 	listOne=null;
			 	listTwo=null;
			 }
		}catch(Exception e){e.printStackTrace();
		 // The exception is logged with the user name and IP, and the method still returns show.
		 Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在sjtbglAction类show方法。异常为:"+e.getMessage());
		}
		return "show";
	} 
	
	/** 机构维护 */
	@SuppressWarnings("unchecked")
	public String searchCollMaintain(){
		// Uses the same sequence as show(): open-task check, task lookup, department check. Each
		// failure sets wbmmsg and returns maintain.
		try{
			User user = PFWSecurityUtils.getCurrentUser();//登录用户
			//判断任务是否开启
			if(taskService.getTaskById()==null){//没有正在进行中的任务
				Struts2Utils.getRequest().setAttribute("wbmmsg", "任务没有开启，无法进行数据维护!");  
				return "maintain";
			} 
			// The open-task check uses getTaskById, but rwid comes from getBytaskStatus, which can
			// still return null.
			TTask tk = taskService.getBytaskStatus();
			if(tk==null)return "maintain";
			
			rwid = tk.getId();
			// The department check runs on the security-context user, before the reload below.
			if(user.getDepartment()==null){//没有部门给出提示
				Struts2Utils.getRequest().setAttribute("wbmmsg", "该用户没有部门，无法进行数据维护!");  
				return "maintain";
			}
			
			user = this.userService.getById(user.getId());
			//查询任务下的所有报表
			bbidList = reportService.findAllReport(rwid);
			 //查询栏目下报表信息
			 List  listRoot = reportService.getCjbbpzb("2",tk.getVersion().getId());
			 if(listRoot!=null && listRoot.size()>0)
			 {
			 	List listOne = new ArrayList();
			 	List listTwo = new ArrayList();
			 	if(listRoot != null && listRoot.size() > 0)
			 	{
			 		for(int i = 0 ; i < listRoot.size() ; i++)
			 		{
					  if(i%2==0) 
						{
						  listOne.add((TReport)listRoot.get(i));
							
						}else
						{
							listTwo.add((TReport)listRoot.get(i));
						}					 
			 		}
			 		this.childOneList = listOne ;
			 		this.childTwoList = listTwo ;
			 	}
			 	listOne=null;
			 	listTwo=null;
			 }	
			// Stored on the action for this render and in the session so later requests can read
			// the maintenance mode.
			JGWH = "JGWH"; 
			Struts2Utils.getSession().setAttribute("JGWH", JGWH);
		}catch(Exception e){
			// Unlike show(), the exception is only logged, and maintain is still returned.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在sjtbglAction类searchCollMaintain方法。异常为:"+e.getMessage());
		}
		return "maintain";
	}
	
	
	@SuppressWarnings("unchecked")
	/** 部门审核进入方法 */
	public String bmShow(){
		// The user is not reloaded here, so the department comes from the security-context user.
		User user = PFWSecurityUtils.getCurrentUser();
		List list =new ArrayList();//报表审核list
		List listDepid = new ArrayList();//部门id list
		try {
		String mrid = "";
		if(taskService.getTaskById()!=null){
			mrid = taskService.getTaskById().getId() ;
		}
		boolean isupload = false ; //是否有上报的数据
		if(!StringUtils.isNotEmpty(mrid)){
			return "bmshow";
		}else{//有任务，再判断是否已有上报数据
			isupload = tSchoolReportedDataService.getIsUpload(mrid);
		}
		if(isupload){
			Struts2Utils.getRequest().setAttribute("upmsg", "数据已经上报,不能操作!");  
		}
		// This method uses getBytaskStatus whatever jrbs holds.
		TTask tk = taskService.getBytaskStatus();
		if(tk == null)return "bmshow";
		rwid = tk.getId();
		
			// Only the bmsh mode requires the user's own department. Other modes go on with
			// managed departments alone.
			if(user.getDepartment() == null && "bmsh".equals(jrbs)){//部门审核但用户没有部门
				return "bmshow";
			}
			if(user.getDepartment()!=null){//用户有部门
				listDepid.add(user.getDepartment().getId());
			}       
			// Collects the user's own department plus the managed ones without duplicates. With
			// own department A and managed A and B, listDepid becomes [A, B].
			List<TManagementDepartment> listUserDpt = this.tManagementDepartmentService.getDepListByUserId(user.getId());//获取用户的更多管理部门
			if(listUserDpt!=null && listUserDpt.size() >0){
				for(TManagementDepartment userDepControl : listUserDpt){
					if(userDepControl.getDeptId() != null && !listDepid.contains(userDepControl.getDeptId().getId()))
						listDepid.add(userDepControl.getDeptId().getId());
				}
			}
			// With no department at all there is nothing to audit, so the lists stay empty.
			if(!(listDepid != null && listDepid.size() > 0)){
				return "bmshow";
			}
			if(tk != null){
				// Audit reports are scoped by the department list, and getShCount below uses the
				// same listDepid.
				List<TReport> listShqx = this.tManagementDepartmentService.getshList(user, rwid, listDepid,jrbs); 
				if(listShqx != null && listShqx.size() > 0)
				{
					for(TReport report : listShqx)
					{
						if(report != null && StringUtils.isNotEmpty(report.getId()))
						{
							SjshLsBean sjshLsBean = new SjshLsBean();
							sjshLsBean.setBbid(report.getId());
							Integer count = 0;
							if(StringUtils.isNotEmpty(report.getSaveTable())&&!"treportdata65".equals(report.getSaveTable())){
								 count = reportService.getShCount(user,report.getSaveTable(),listDepid,rwid,report.getId(),jrbs);
							}
							if(count>0){
								sjshLsBean.setJbsum(count.toString());
							}else{
								sjshLsBean.setJbsum("0");
							}
							
							list.add(sjshLsBean);
							sjshLsBean = null;
						}
					}
				 //添加信息维护表
				SjshLsBean sjshLsBean = new SjshLsBean();
				sjshLsBean.setBbid(this.infColumnService.getRid());
				sjshLsBean.setJbsum("0");
				list.add(sjshLsBean);
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在sjtbglAction类bmShow方法。异常为:"+e.getMessage());
		}
			// This runs after the catch, so beans collected before an exception are still
			// resolved; the early returns above skip it.
			bbidList = list;
		if(bbidList != null && bbidList.size()>0){
			for(int i = 0 ; i<bbidList.size() ; i++){
				TReport report =  reportService.getById(((SjshLsBean)bbidList.get(i)).getBbid());
				bbList.add(report); 
			}
		}
		 // Unlike the other two methods, this passes type "1" with the task id itself rather than
		 // its version id. rwid is null if an exception came before it was set.
		 List  listRoot = reportService.getCjbbpzb("1",rwid);
		 if(listRoot!=null && listRoot.size()>0)
		 {
		 	List listOne = new ArrayList();
		 	List listTwo = new ArrayList();
		 	if(listRoot != null && listRoot.size() > 0)
		 	{
		 		for(int i = 0 ; i < listRoot.size() ; i++)
		 		{
				  if(i%2==0) 
					{
					  listOne.add((TReport)listRoot.get(i));
						
					}else
					{
						listTwo.add((TReport)listRoot.get(i));
					}					 
		 		}
		 		this.childOneList = listOne ;
		 		this.childTwoList = listTwo ;
		 	}
		 	
		 	listOne=null;
		 	listTwo=null;
		 }
		 listDepid=null;
		 list=null;
		return "bmshow";
	}
	
	public String getBbid() {
		return bbid;
	}

	public void setBbid(String bbid) {
		this.bbid = bbid;
	}

	public TTaskService getTaskService() {
		return taskService;
	}

	public void setTaskService(TTaskService taskService) {
		this.taskService = taskService;
	}

	public String getReportId() {
		return reportId;
	}
	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public List<TReport> getChildOneList() {
		return childOneList;
	}

	public void setChildOneList(List<TReport> childOneList) {
		this.childOneList = childOneList;
	}

	public List<TReport> getChildTwoList() {
		return childTwoList;
	}

	public void setChildTwoList(List<TReport> childTwoList) {
		this.childTwoList = childTwoList;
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

	public String getTable_head() {
		return table_head;
	}

	public void setTable_head(String tableHead) {
		table_head = tableHead;
	}

	// The CRUD entry points from CrudActionSupport are not used by these pages; they return null,
	// so no result is selected.
	@Override
	@SuppressWarnings("unused")
	public String delete() throws Exception {
		return null;
	}


	@Override
	@SuppressWarnings("unused")
	public String input() throws Exception {
		return null;
	}

	@Override
	@SuppressWarnings("unused")
	public String list() throws Exception {
		return null;
	}

	// No model is prepared because none of the entry methods bind a model object.
	@Override
	protected void prepareModel() throws Exception {
	 
	}

	@Override
	@SuppressWarnings("unused")
	public String save() throws Exception {
		return null;
	}

	// Callers must check the element type (report id or SjshLsBean), as noted on the field.
	public List getBbidList() {
		return bbidList;
	}

	public void setBbidList(List bbidList) {
		this.bbidList = bbidList;
	}

	public List getBbList() {
		return bbList;
	}

	public void setBbList(List bbList) {
		this.bbList = bbList;
	}

	public String getRwid() {
		return rwid;
	}

	// setJrbs and setRwid let Struts bind the request parameters before an entry method reads
	// them.
	public void setRwid(String rwid) {
		this.rwid = rwid;
	}

	public String getJGWH() {
		return JGWH;
	}

	public void setJGWH(String jGWH) {
		JGWH = jGWH;
	}
	public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		this.jrbs = jrbs;
	}

	
}
