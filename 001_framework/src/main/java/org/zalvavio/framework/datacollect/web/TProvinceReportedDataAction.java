/*
 * A Struts2 action that lists report tasks, moves from a region down to the city and school
 * records reported under it, sends submissions back, and saves or deletes TProvinceReportedData
 * records. Each action method returns a result name that @Results maps either to a FreeMarker
 * template or to a redirect back to the list action. Request parameters such as regionId, value5
 * and backBS bind into fields. The method then fills page and the list fields through the
 * services, and the template reads them back through the getters. The query methods log a failure
 * and still render their view, while goBackCity runs its deletes and its state update in one
 * Spring transaction it manages itself.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TCityReportedData;
import org.zalvavio.framework.datacollect.domain.TProvinceReportedData;
import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.TVersion;
import org.zalvavio.framework.datacollect.service.TCityReportedDataService;
import org.zalvavio.framework.datacollect.service.TProvinceReportedDataService;
import org.zalvavio.framework.datacollect.service.TRegionService;
import org.zalvavio.framework.datacollect.service.TSchoolReportedDataService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * The "reload" result redirects to the list action, so delete, save, goBack and goBackCity all end
 * with a fresh request rather than a rendered page; every other name here is a template that a
 * query method returns.
 */
@Results( { 
	@Result(name = "reload", location = "t_province_reported_data.action", type = "redirect"),
	@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/ProvinceReportedData-list.ftl", type = "freemarker"),
	@Result(name = CrudActionSupport.INPUT, location = "/datacollect/ProvinceReportedData-input.ftl", type = "freemarker"),
	@Result(name = "ALTER", location = "/datacollect/ProvinceReportedData-alter.ftl", type = "freemarker"),//省教育厅填报上报
	@Result(name = "provinceCouty", location = "/datacollect/provincecounty-list.ftl", type = "freemarker"),//省教育厅填报上报
	@Result(name = "SCHOOLALTER", location = "/datacollect/ProvinceReportedData-schoolalter.ftl", type = "freemarker"),//省教育厅填报上报---查看学校填报情况
	@Result(name = "SCHOOLALTER1", location = "/datacollect/ProvinceReportedData-schoolalter1.ftl", type = "freemarker")//区县填报上报
})
public class TProvinceReportedDataAction extends
		CrudActionSupport<TProvinceReportedData> {
	private static final long serialVersionUID = 4387098819100988281L;

	// Handles the province records: getById for prepareModel, save and update, delete by ids, the
	// HQL run by goBackCity, and the region id list for countyupload.
	@Autowired
	protected TProvinceReportedDataService entityService;
	
	@Autowired
	protected TCityReportedDataService tCityReportedDataService;
	
	@Autowired
	protected TSchoolReportedDataService tSchoolReportedDataService;
	
	@Autowired
	protected UserService userService;
	
	@Autowired
	protected TTaskService ttaskService;
	
	@Autowired
	protected TRegionService tRegionService;
	
	// Used only by goBackCity, which opens, commits and rolls back its transaction by hand.
	@Autowired
	private PlatformTransactionManager transactionManager;
	
	protected List<TCityReportedData> cityReportedData;
	
	protected List<TCityReportedData> cityReportedData3;
	
	// Holds the region ids that countyupload, alter and goBackCity each load for the template,
	// taken from getregionUploadIds, getList1 or getList4.
	protected List<String> cityReportedData1;
	
	protected List<String> cityReportedData2;
	
	protected List<String> schoolReportedData;
	
	protected List cityData;//区县
	
	protected List schoolData;//学校列表
	
	private List<TRegion> regionList;
	
	// Picks the branch in alter: "0" runs the region query, and any other value, including null,
	// runs the city report page filtered on region type "2".
	protected String value5;
	
	protected String sign;
	
	protected List<TVersion> versionData; //版本信息
	
	protected List<TTask> taskData; //任务信息
	
	protected String sjName; //任务信息查询条件
	
	protected String sjName1; //任务信息查询条件
	
	// A value of "5" makes countyupload step up to the parent region; countyupload always resets
	// it to "2" before rendering.
	protected String backBS;
	
	// Bound from the request; countyupload and schoolAlter1 fall back to the current user's own
	// region when it is empty.
	protected String regionId;
	
	private String userType;
	
	private String schoolYear;
	
	private String semester;
	
	private String countyName;

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public List<TCityReportedData> getCityReportedData3() {
		return cityReportedData3;
	}

	public void setCityReportedData3(List<TCityReportedData> cityReportedData3) {
		this.cityReportedData3 = cityReportedData3;
	}

	public List<String> getCityReportedData2() {
		return cityReportedData2;
	}

	public void setCityReportedData2(List<String> cityReportedData2) {
		this.cityReportedData2 = cityReportedData2;
	}

	public List<TCityReportedData> getCityReportedData() {
		return cityReportedData;
	}

	public void setCityReportedData(List<TCityReportedData> cityReportedData) {
		this.cityReportedData = cityReportedData;
	}

	public List<String> getCityReportedData1() {
		return cityReportedData1;
	}

	public void setCityReportedData1(List<String> cityReportedData1) {
		this.cityReportedData1 = cityReportedData1;
	}

	public String getSjName() {
		return sjName;
	}

	public void setSjName(String sjName) {
		this.sjName = sjName;
	}

	public String getSjName1() {
		return sjName1;
	}

	public void setSjName1(String sjName1) {
		this.sjName1 = sjName1;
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

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getValue5() {
		return value5;
	}

	public void setValue5(String value5) {
		this.value5 = value5;
	}

	public List<String> getSchoolReportedData() {
		return schoolReportedData;
	}

	public void setSchoolReportedData(List<String> schoolReportedData) {
		this.schoolReportedData = schoolReportedData;
	}

	public List<TRegion> getRegionList() {
		return regionList;
	}

	public void setRegionList(List<TRegion> regionList) {
		this.regionList = regionList;
	}

	// With no checked ids nothing is deleted but the success prompt is still set. An exception
	// from the service is caught and reported as "referenced data cannot be deleted", and both
	// paths redirect to the list.
	public String delete() {
		try{
			if (checks != null && checks.size() > 0) {
			entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功!");
		}
		catch(Exception e){
			Struts2Utils.setPromptInfo("删除失败！数据被引用无法删除。");	
		}
		
		return "reload";
	}
	
	public String input(){
		return INPUT;
	}
	
	//查询要上报的数据的县
	public String countyupload() {
		// The session user is reloaded by id, so the region and user type come from the stored
		// record.
		User user = PFWSecurityUtils.getCurrentUser();
		user = userService.getById(user.getId());
		userType = user.getUserType();
		try{
			// Orders by id ascending only when the request did not choose an order; the other
			// query methods repeat this default.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// An empty regionId starts at the user's own region, and a given one is kept unless
			// backBS is "5". For example, a request with a region id and backBS "5" replaces that
			// id with its parent region's id.
			if(StringUtils.isEmpty(regionId)){
				regionId = user.getRegionId().getId();
			}
			else if("5".equals(backBS)){
				// 返回时切换到上级区划
				regionId = tRegionService.getById(regionId).getParentId().getId();
			}
			cityReportedData2 = entityService.getregionUploadIds(regionId);
			// Replaces page with the city reports under regionId, further narrowed by countyName
			// when the user searched by name.
			page = tCityReportedDataService.getregionUpload(page,regionId,countyName);
		}
		catch(Exception e){
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() +" (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: "
					+ "在TProvinceReportedDataAction类countyupload方法。异常为:" + e.getMessage());
		}
		backBS = "2";
		regionId = regionId;
		return "provinceCouty";
	}

	/**
	 * 查询任务状态
	 * @return
	 */
	public String list() {
		User user = PFWSecurityUtils.getCurrentUser();
		// Loads the task and version lists for the search drop-downs before the paged query runs.
		taskData = ttaskService.getList(); //查询任务下拉列表
		versionData = ttaskService.getList1(); //查询版本下拉列表
		userType = user.getUserType();
		HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		// The task page is filtered by the two name conditions, school year and semester, which
		// are passed through unchanged even when null.
		page = tCityReportedDataService.getUPloadTask(page,sjName,sjName1,schoolYear,semester);

		return SUCCESS;
	}

	// A non-empty id loads the stored record, otherwise a new unsaved one is made. save uses the
	// same id test to choose update or insert.
	protected void prepareModel() {
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new TProvinceReportedData();
		}

	}
	
	/**
	 * 查看上报的数据
	 * @return
	 */
	public String alter(){
		// Starts from filters built from the request parameters, so form search fields combine
		// with any filter added below.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		try{
			if("0".equals(value5)){
				cityReportedData2 = tCityReportedDataService.getList1(regionId);
				page = tRegionService.findRegion(page,cityReportedData2,"0","1");
			}
			else{
				cityReportedData2 = tCityReportedDataService.getList4(regionId);
				// Adds an equality filter on the report's region type to the request filters
				// before paging the city reports.
				filters.add(new PropertyFilter("EQS_region.type", "2"));
				page = tCityReportedDataService.findPage(page, filters);
			}
		}
		catch(Exception e){
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() +" (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: "
					+ "在TProvinceReportedDataAction类alter方法。异常为:" + e.getMessage());
		}
		return "ALTER";
	}
	
	/**
	 * 查看学校的上报情况
	 * @return
	 */
	public String schoolAlter(){
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		try{
			// Restricts the school page to type 1 on top of the request filters; regionId is
			// passed separately and may be null here.
			filters.add(new PropertyFilter("EQS_type",1));
			page = tSchoolReportedDataService.findPage1(page, filters,regionId);
		}
		catch(Exception e){
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() +" (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: "
					+ "在TProvinceReportedDataAction类schoolAlter方法。异常为:" + e.getMessage());
		}
		return "SCHOOLALTER";
	}
	
	/**
	 * 查看学校的上报情况-查看学校
	 * @return
	 */
	public String schoolAlter1(){
		User user = PFWSecurityUtils.getCurrentUser();
		user = userService.getById(user.getId());
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		try{
			// Like countyupload, an empty regionId falls back to the user's region before it is
			// used both as a region.id filter and as an argument.
			if(StringUtils.isEmpty(regionId)){
				regionId = user.getRegionId().getId();
			}
			filters.add(new PropertyFilter("EQS_region.id", regionId));
			page = tSchoolReportedDataService.findPage1(page, filters,regionId);
		}
		catch(Exception e){
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() +" (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: "
					+ "在TProvinceReportedDataAction类schoolAlter1方法。异常为:" + e.getMessage());
		}
		return "SCHOOLALTER1";
	}
	
	/**
	 * 退回
	 */
	public String goBack(){
		try{
			// delete takes a list, so the single id from the request is wrapped in a one-element
			// list.
			List<String> ids = new ArrayList<String>();
			ids.add(id);
			tSchoolReportedDataService.delete(ids);
			HibernateWebUtils
			.buildPropertyFilters(Struts2Utils.getRequest());
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			Struts2Utils.getRequest().setAttribute("alert", "退回成功！");
			Struts2Utils.setPromptInfo("退回成功！");
		}
		catch(Exception e){
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() +" (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: "
					+ "在TProvinceReportedDataAction类goBack方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
	
	/**
	 * 退回
	 */
	public String goBackCity(){
		// 退回的删除与更新同在一个事务: 任一步失败则全部回滚
		TransactionStatus tx = transactionManager.getTransaction(new DefaultTransactionDefinition());
		try{
			// Removes every province record for regionId through HQL with a positional parameter.
			// It runs first, so a later failure rolls it back.
			entityService.goback("delete from TProvinceReportedData where region.id=?", regionId);
			// Deletes the city records that getList7 returns for the submitted id.
			tCityReportedDataService.delete(tCityReportedDataService.getList7(id));
			List<PropertyFilter> filters = HibernateWebUtils
			.buildPropertyFilters(Struts2Utils.getRequest());
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			cityReportedData2 = tCityReportedDataService.getList4(regionId);
			page = tCityReportedDataService.findPage(page, filters);
			// Updates the school records' state for the same region. It is the last data step, and
			// the commit follows only if it succeeds.
			tSchoolReportedDataService.updateState(regionId);
			transactionManager.commit(tx);
			Struts2Utils.setPromptInfo("退回成功！");
		}
		catch(Exception e){
			// If commit itself threw, Spring may already have marked the status completed, and
			// rolling back a completed transaction raises a further error, so rollback runs only
			// while the transaction is still open.
			if (!tx.isCompleted()) {
				transactionManager.rollback(tx);
			}
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() +" (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: "
					+ "在TProvinceReportedDataAction类goBackCity方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}

	// The entity was already prepared from id by prepareModel, so a non-empty id updates the
	// loaded record and an empty one inserts the new one.
	public String save() {
		if (!StringUtils.isEmpty(id)) {
			entityService.update(entity);
		} else {
			entityService.save(entity);
		}
		Struts2Utils.setPromptInfo("保存成功!");
		return "reload";
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getBackBS() {
		return backBS;
	}

	public void setBackBS(String backBS) {
		this.backBS = backBS;
	}

	// schoolYear and semester are bound from the search form and used only as conditions of the
	// task query in list.
	public String getSchoolYear() {
		return schoolYear;
	}

	public void setSchoolYear(String schoolYear) {
		this.schoolYear = schoolYear;
	}

	public String getSemester() {
		return semester;
	}

	public void setSemester(String semester) {
		this.semester = semester;
	}

	// Bound from the county search box and used only by countyupload to narrow the city report
	// page.
	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}
	
}
