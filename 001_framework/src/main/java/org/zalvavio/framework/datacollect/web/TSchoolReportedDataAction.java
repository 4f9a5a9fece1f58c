/*
 * Handles the school data-reporting screen: list() gathers reported data, tasks and versions and
 * pages through tasks, while checkTask(), save() and cancel() confirm or withdraw a report and
 * then redirect to the list. checkTask() is the gated path: it asks the task service to validate
 * the chosen task, and it sets ttask, prepares entity and calls save() only when the returned
 * count is zero. For a new report, save() builds a fresh record whose type follows the depth of
 * the school's region.
 */
package org.zalvavio.framework.datacollect.web;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TSchoolReportedDataDao;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.TSchoolReportedData;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.TVersion;
import org.zalvavio.framework.datacollect.service.TSchoolReportedDataService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.TVersionService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 学校上报数据管理
 */
@Results({ @Result(name = "reload", location = "t_school_reported_data.action", type = "redirect"), //
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/SchoolReportedData-list.ftl", type = "freemarker"), //
		@Result(name = CrudActionSupport.INPUT, location = "/datacollect/SchoolReportedData-input.ftl", type = "freemarker")//
})
public class TSchoolReportedDataAction extends CrudActionSupport<TSchoolReportedData> {
	
	private static final long serialVersionUID = 9043415886369625709L;
	
	@Autowired
	protected TSchoolReportedDataService entityService;
	

	// Task service that also supplies the version list, the paged rows and the checkTask1()
	// validation.
	@Autowired
	protected TTaskService ttaskService;
	
	// School service; save() takes the school's region from its getById().
	@Autowired
	protected TSchoolService TSchoolService;
	
	@Autowired
	protected TVersionService tVersionService;
	
	// DAO used only by cancel().
	@Autowired
	protected TSchoolReportedDataDao entityDao;
	
	protected List<TSchoolReportedData> schoolReportedData;

	
	// Values from entityService.getList1() for the list view.
	protected List<String> reportedData;//上报
	
	protected List<TVersion> versionData ;
	
	protected List<TTask> taskData;
	
	// Task id that save() attaches to a new report; checkTask() sets it from ttask1 before calling
	// save().
	protected String ttask;
	
	// Task id submitted for validation by checkTask().
	protected String ttask1;
	
	// Echo of the filter_EQS_id request parameter (sjName1 holds filter_EQS_version.id), so the
	// list view can keep the chosen task and version.
	protected String sjName;
	
	protected String sjName1;
	
	public String getTtask1() {
		return ttask1;
	}

	public void setTtask1(String ttask1) {
		this.ttask1 = ttask1;
	}

	public List<TVersion> getVersionData() {
		return versionData;
	}

	public void setVersionData(List<TVersion> versionData) {
		this.versionData = versionData;
	}

	public List<TTask> getTaskData() {
		return taskData;
	}

	public void setTaskData(List<TTask> taskData) {
		this.taskData = taskData;
	}

	public String getSjName1() {
		return sjName1;
	}

	public void setSjName1(String sjName1) {
		this.sjName1 = sjName1;
	}

	public String getSjName() {
		return sjName;
	}

	public void setSjName(String sjName) {
		this.sjName = sjName;
	}

	public List<String> getReportedData() {
		return reportedData;
	}

	public void setReportedData(List<String> reportedData) {
		this.reportedData = reportedData;
	}

	public String getTtask() {
		return ttask;
	}
	public void setTtask(String ttask) {
		this.ttask = ttask;
	}

	public List<TSchoolReportedData> getSchoolReportedData() {
		return schoolReportedData;
	}

	public void setSchoolReportedData(List<TSchoolReportedData> schoolReportedData) {
		this.schoolReportedData = schoolReportedData;
	}

	@Override
	public String delete() {
		try {
			// An empty or absent selection deletes nothing but still reports success.
			if (checks != null && checks.size() > 0) {
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 删除报错: 在TSchoolReportedDataAction类delete方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	@Override
	public String input() {
		return INPUT;
	}

	@Override
	public String list() {
		try {
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// The side lists load before the page. An exception in any of them skips the rest,
			// including the page query, and is only logged.
			reportedData = entityService.getList1();
			//获取任务列表
			taskData = ttaskService.getList();
			//获取版本列表
			versionData = ttaskService.getList1();
			HttpServletRequest request = ServletActionContext.getRequest();
			sjName = request.getParameter("filter_EQS_id");
			sjName1  = request.getParameter("filter_EQS_version.id");
			
			// The page is filled by the task service, so the list rows come from that query with
			// the request's filters.
			page = ttaskService.findPage(page, filters);
		}catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TSchoolReportedDataAction类list方法。异常为:" + e.getMessage());
		}
		return SUCCESS;
	}

	@Override
	protected void prepareModel() {
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new TSchoolReportedData();
		}
	}

	/**
	 * 确认数据
	 */
	@Override
	public String save() {
		try{
			// With an id, the prepared entity is updated. Otherwise a new report is built from
			// scratch, ignoring entity's bound fields, and dated today as yyyy-MM-dd text.
			if (!StringUtils.isEmpty(id)) {
				entityService.update(entity);
			} else {
				//获取当前时间
				 SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd"); 
				 String current = df.format(new Date());
				 //获取对象
				 TSchoolReportedData srd = new TSchoolReportedData();
				 //设置上报时间
				 srd.setReportedDate(current);
				 //获取上报的任务表
				 TTask t=new TTask();
				 t.setId(ttask);
				 srd.setTask(t);
				 User user = PFWSecurityUtils.getCurrentUser();
				 TSchool school =TSchoolService.getById();
				 srd.setRegion(school.getRegionId());
				 srd.setReportedUser(user);
				 // The type follows the school's region: "1" with no region, "2" for a region
				 // without a parent id, and "3" for a region that has one.
				 if(null == school.getRegionId()){
					 srd.setType("1");
				 }
				 else if(school.getRegionId().getParentId()==null){
					 srd.setType("2");
				 }
				 else{
					 srd.setType("3");
				 }
				 entityService.save(srd);
			}
			Struts2Utils.setPromptInfo("确认数据成功!");
		}catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TSchoolReportedDataAction类save方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
	
	
	/**
	 * 取消确认数据
	 */
	public String cancel(){
		try {
			// Failures here are logged but leave no prompt.
			entityDao.cancel();
			Struts2Utils.setPromptInfo("取消确认成功!");
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TSchoolReportedDataAction类save方法。异常为:" + e.getMessage());
		}
		return "reload";
	}
	
	/**
	 * 校验任务，通过后确认数据
	 */
	public String checkTask(){
		
		try{
			//返回内容
			String report=ttaskService.checkTask1(ttask1);
			String report1[] = report.split("&&&");
			int count = Integer.parseInt(report1[1]);
			if(count > 0){
				Struts2Utils.setPromptInfo(report1[0]);
			}else{
				// ttask must be set before save(), which reads it for the task id. The entity is
				// prepared here as prepareModel() does, and save()'s own result is ignored because
				// this method always returns reload.
				ttask=ttask1;
				if (!StringUtils.isEmpty(id)) {
					entity = entityService.getById(id);
				} else {
					entity = new TSchoolReportedData();
				}
				save();
			}
		}catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TSchoolReportedDataAction类checkTask方法。异常为:" + e.getMessage());
		}
		return "reload";
	}
	
	
	
}
