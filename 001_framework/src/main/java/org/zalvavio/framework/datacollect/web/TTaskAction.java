/*
 * Serves the web pages and AJAX calls that manage collection tasks: paged lists, the edit form,
 * save, delete, and opening or closing a task. Before save, prepareModel fills entity with the
 * stored task for a non-empty id or with a new TTask. Status "1" counts as open and "0" as closed.
 * An open task cannot be edited or deleted. Redirecting actions set a prompt with
 * Struts2Utils.setPromptInfo and return "reload", which sends the browser back to t_task.action;
 * the AJAX methods write JSON or text and return null.
 */
package org.zalvavio.framework.datacollect.web;

import cn.com.pthink.commons.httpclient.ToolKit;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.TVersion;
import org.zalvavio.framework.datacollect.service.InfColumnService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.TVersionService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * "success" and "show" render the same list template; "jgck" is shared by jgcklist and resultList.
 */
@Results({
    @Result(name = "reload", location = "t_task.action", type = "redirect"),
    @Result(name = "success", location = "/datacollect/sdttask-list.ftl", type = "freemarker"),
    @Result(name = "input", location = "/datacollect/sdttask-input.ftl", type = "freemarker"),
    @Result(name = "jgck", location = "/datacollect/jgcktask-list.ftl", type = "freemarker"),
    @Result(name = "show", location = "/datacollect/sdttask-list.ftl", type = "freemarker") 
   
  })
  public class TTaskAction extends CrudActionSupport<TTask>{
	 
	private static final long serialVersionUID = -14423474579763628L;
	@Autowired
	protected TTaskService ttaskService;
	@Autowired
	protected TVersionService tvsersionService;

	@Autowired
	protected TReportService treportService;

	@Autowired
	protected UserService userService;
	public String updateFlag;
	public  TTask ttask;
	
	// Bound from the request; resultList looks up a user by this login name.
	public  String loginName;
	
	// Set to "jgck" only by jgcklist, and read by the template through getJrbs.
	public String jrbs;
	
	// When non-empty, list, jgcklist and resultList add an EQS_id filter, so the page holds at
	// most that one task.
	private String taskid ;
	private String taskName;

	
	private List<TReport>  reportList;
	private List<TReport> topLevelReport;
	
	// Filled with every task by list, show, jgcklist and resultList, and by the "from TTask" query
	// in input.
	public List<TTask> TaskList;
	public List<TVersion> tversionList;
	
	private List<User> sUserList;
	@Autowired
	InfColumnService infColumnService;

	public String getUpdateFlag() {
		return updateFlag;
	}


	public List<User> getsUserList() {
		return sUserList;
	}


	public void setsUserList(List<User> sUserList) {
		this.sUserList = sUserList;
	}


	/**展示,修改字段状态
	 * @return String
	 * @throws Exception
	 */
	public String modifyTaskStateByIds() throws Exception
	{
		// Writes JSON with "s" (success flag) and "m" (message) and returns null, so no result
		// view is rendered. checkAlreadyOpenTask is called before ids is checked for emptiness.
		// The state change runs only when that check returns true and ids is non-empty.
		Map<String, Object> renderMap = new LinkedHashMap<String, Object>();
		String ids = Struts2Utils.getParameter("ids");
		boolean result = ttaskService.checkAlreadyOpenTask(ids);
		if (result) {
			
			if(!StringUtils.isEmpty(ids))
			{
				ttaskService.modifyTaskStateByIds(ids);
				renderMap.put("s", true);
				renderMap.put("m", "操作成功");
				Struts2Utils.renderJson(renderMap);	
			}
			else
			{
				renderMap.put("s", false);
				renderMap.put("m", "操作失败");
				Struts2Utils.renderJson(renderMap);	
			}
		}else{
			renderMap.put("s", false);
			renderMap.put("m", "存在已开启任务，请先关闭");
			Struts2Utils.renderJson(renderMap);	
		}
		return null;
	}

	@Override
	public String delete() throws Exception{
		String quoteFlag="";
		try {		
			// If any selected task has status "1", the whole delete is cancelled before anything
			// is removed. For example, with checks [a, b] and b open, neither is deleted. If
			// checks is null or empty, this check is skipped and delete(checks) is still reached.
			if(checks!=null && checks.size()>0){
				List rwbList=ttaskService.findByIds(checks);
				 if(rwbList!=null && rwbList.size()>0){
						Iterator iter = rwbList.iterator();
				        while (iter.hasNext()) { 
				            TTask ttask=(TTask)iter.next();
				            ttask.getId();
				            // A task with a null status throws here; the catch below turns that
				            // into the system-error prompt.
				            if(ttask!=null && ttask.getTaskStatus().equals("1")){
				            	  quoteFlag="任务已开启，不能删除，请重新选择。";
								  Struts2Utils.setPromptInfo(quoteFlag);
							      return "reload"; 	
				            }
				       }
					 }
			}
			 ttaskService.delete(checks);
			quoteFlag="删除成功！";
			
		} catch (Exception e) {
			// Any failure, in the lookup or in the delete, replaces the message with the
			// system-error prompt.
			quoteFlag="系统错误，请联系管理人员。";
			e.printStackTrace();
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	//设置input界面需要的内容
	public String input() throws Exception {
		
		User user = PFWSecurityUtils.getCurrentUser();
		user = userService.getById(user.getId());
		// Supplies the user choices for the form: enabled users, filtered on department id.
		sUserList=userService.getList("from User where enabled = true and (department.id is not null or department.id != '')");
		TaskList = ttaskService.getList("from TTask");

	    // Only versions whose isValid equals "1" are offered in the form.
	    tversionList=tvsersionService.getTversion("isValid","1",PropertyFilter.MatchType.EQ);
	    // An empty id means a new task, and the form is shown directly. For an existing open task,
	    // the user is sent back to the list with a prompt instead.
	    if(!StringUtils.isEmpty(id))
		{
	    	//任务已开启时不允许修改
	    	TTask ttask = ttaskService.getById(id);
	    	// The equals call decides this test. A null status throws, and the exception leaves
	    	// input.
	    	if(ttask!=null && (ttask.getTaskStatus()=="1" ||ttask.getTaskStatus().equals("1")))
	    	{
	    		String message="任务已开启，不能修改";
				Struts2Utils.setPromptInfo(message);
			    return "reload"; 
	    	}
		}
		return "input";
	}
	
	
	
	
	
	

	public List<TReport> getReportList() {
		return reportList;
	}


	public void setReportList(List<TReport> reportList) {
		this.reportList = reportList;
	}


	public List<TReport> getTopLevelReport() {
		return topLevelReport;
	}


	public void setTopLevelReport(List<TReport> topLevelReport) {
		this.topLevelReport = topLevelReport;
	}


	public TReportService getTreportService() {
		return treportService;
	}


	public void setTreportService(TReportService treportService) {
		this.treportService = treportService;
	}



	public UserService getUserService() {
		return userService;
	}


	public void setUserService(UserService userService) {
		this.userService = userService;
	}


	public List<TTask> getTaskList() {
		return TaskList;
	}


	public void setTaskList(List<TTask> taskList) {
		TaskList = taskList;
	}


	public List<TVersion> getTversionList() {
		return tversionList;
	}


	public void setTversionList(List<TVersion> tversionList) {
		this.tversionList = tversionList;
	}




	public void setUpdateFlag(String updateFlag) {
		this.updateFlag = updateFlag;
	}


	public  TTask getTtask() {
		return ttask;
	}



	public void setTtask(TTask ttask) {
		this.ttask = ttask;
	}


	public TVersionService getTvsersionService() {
		return tvsersionService;
	}




	public void setTvsersionService(TVersionService tvsersionService) {
		this.tvsersionService = tvsersionService;
	}


	@Override
	public String list() throws Exception {
		// On failure the error is logged with the user name and IP, and "success" is still
		// returned, so the page keeps whatever page held before.
		try {
			TaskList = ttaskService.getAll();
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			if(StringUtils.isNotEmpty(taskid)){
				filters.add(new PropertyFilter("EQS_id",taskid));
			}
			// Without an order from the request, rows are sorted by id ascending.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = ttaskService.findPage(page, filters);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TTaskAction类list方法。异常为:"+e.getMessage());
		}
		return "success";
	}

	@Override
	protected void prepareModel() throws Exception {
		
		if (!StringUtils.isEmpty(id))
		{
			// save works on this entity, so an edit updates the stored task rather than creating a
			// new one.
			entity = ttaskService.getById(id);
		}
		else
		{
			entity = new TTask();
		}
	}

	@Override
	public String save() throws Exception {
		try {			
			User user = PFWSecurityUtils.getCurrentUser();
			// The condition is true only when id is null. It then becomes "", so the "id != ?"
			// query parameter always gets a string.
			if(id==null && StringUtils.isEmpty(id))
			{
				//声明id=""时就不会报错了
				id="";
			}			
			//检查该学年该项目的任务名称是否重复
			if ((ttaskService.getList("FROM TTask where taskName=? and schoolYear =? and id !=?",entity.getTaskName(),entity.getSchoolYear(),id)).size()>0) {

					Struts2Utils.setPromptInfo("任务名称,学年度不能重复!");
			} else {
				
				if (StringUtils.isEmpty(id)) {
					entity.setAddUser(user.getLoginName());			
					entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd HH:mm:ss"));
					// New tasks are saved already open.
					entity.setTaskStatus("1");
					ttaskService.save(entity); //将添加的信息保存到数据库
					
					/*  以下用于导入历史数据*/
					String task_id=Struts2Utils.getParameter("task_id");	
					String saveTables=Struts2Utils.getParameter("saveTables");	
					String dateTime =PFWSystemTime.getSystemDate("yyyy-MM-dd");
					if (!ToolKit.isEmpty(task_id)&&!ToolKit.isEmpty(saveTables)&&!ToolKit.isEmpty(dateTime)) {
						ttaskService.doInheritHistoricalData(saveTables,task_id,entity.getId(), user.getId(), dateTime);
						
					}					
					Struts2Utils.setPromptInfo("新增成功！");
				}
				else {
					// On update, the add user and add date are overwritten with the current user
					// and time.
					entity.setAddUser(user.getLoginName());			
					entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd HH:mm:ss"));
					ttaskService.update(entity);				
					Struts2Utils.setPromptInfo("修改成功！");
				}
			}
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			e.printStackTrace();
		}
		return "reload";
	}



	/* 判断是否可以添加任务已开启*/
	public void ifAdd(){
		try{

			 // Its return value is ignored. The response is "true" if the call completes and
			 // "false" if it throws.
			 infColumnService.getaddtaskid();
		   	   
		    	   Struts2Utils.renderText("true");
            
		}catch(Exception e){
			Struts2Utils.renderText("false");
		}
	}
	public String checkStatus() throws Exception {
		// Starts at true, so an unknown id and any status other than "0" both render "true".
		boolean isexists = true;
		TTask  ttask = ttaskService.getById(id);
		
		if(ttask!=null && "0".equals(ttask.getTaskStatus()))
		{
			isexists = false;
		}
		if (isexists){
			Struts2Utils.renderText("true");
		}else{
			Struts2Utils.renderText("false");
		}
		return null;
	}
	public String open() throws Exception{
		entity = ttaskService.getById(id);
		//一次只能开启一个任务，不能开启多个任务
		List<TTask> tlist=ttaskService.getTList();
		// The open is refused whenever getTList returns one or more tasks; otherwise the status is
		// set to "1" and saved.
		if(tlist.size()>=1){
			String message="一次只能开启一个任务，不能开启多个任务！";
			Struts2Utils.setPromptInfo(message);
		}else{
			entity.setTaskStatus("1");
			ttaskService.update(entity);
		}
		return "reload";
	}
	public String close() throws Exception{
		entity = ttaskService.getById(id);
		// The status is set to closed without checking its current value.
		entity.setTaskStatus("0");
		ttaskService.update(entity);
		return "reload";
	}
	public String show(){
		User user = PFWSecurityUtils.getCurrentUser();
		user = userService.getById(user.getId());
		// Follows the same paging as list, but with no taskid filter and no try/catch, so errors
		// propagate.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		
		TaskList = ttaskService.getAll();
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = ttaskService.findPage(page, filters);
		return "show";
	}
	public TTaskService getTtaskService() {
		return ttaskService;
	}

	public void setTtaskService(TTaskService ttaskService) {
		this.ttaskService = ttaskService;
	}
	public String getTaskName() {
		return taskName;
	}


	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	
	/**
	 * 机构采集list页面
	 */
	
	public String jgcklist() throws Exception {
		jrbs="jgck";
		TaskList = ttaskService.getAll();
		User  user = PFWSecurityUtils.getCurrentUser();
		
		user = userService.getById(user.getId());
		// Stores the login name in the session under "loginname".
		Struts2Utils.getSession().setAttribute("loginname", user.getLoginName());          //设置加载首页获取session
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		if(StringUtils.isNotEmpty(taskid)){
			//直接过滤taskid
			PropertyFilter pf = new PropertyFilter("EQS_id",taskid);
			filters.add(pf);
		}
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = ttaskService.findPage(page, filters);
		return "jgck";
	}
	
	/**
	 * 结果查看list页面
	 */
	public String  resultList() throws Exception{
		TaskList = ttaskService.getAll();	
		// The security context's current user is replaced only when loginName matches the name
		// already logged in. A different or unknown name leaves it unchanged. jrbs is not set
		// here, unlike in jgcklist.
		User  user = userService.getUserByLoginName(getLoginName());
		if (user != null && StringUtils.equals(getLoginName(), PFWSecurityUtils.getCurrentUserName())) {
			PFWSecurityUtils.setCurrentUser(user);
		}
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		if(StringUtils.isNotEmpty(taskid)){
			//直接过滤taskid
			PropertyFilter pf = new PropertyFilter("EQS_id",taskid);
			filters.add(pf);
		}
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = ttaskService.findPage(page, filters);
		return "jgck";
	}


	public String getJrbs() {
		return jrbs;
	}


	public void setJrbs(String jrbs) {
		this.jrbs = jrbs;
	}


	public String getTaskid() {
		return taskid;
	}


	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	

		
		public String getLoginName() {
			return loginName;
		}


		public void setLoginName(String loginName) {
			this.loginName = loginName;
		}
  }
