/*
 * Serves the pages shown after login and the AJAX calls behind one-key filling of report tables.
 * The page actions read the current user through PFWSecurityUtils and the services, then fill
 * fields for the view and HTTP session attributes. headWelcome checks school, department, teacher,
 * major, course and student data in that order and stores how far setup has got as a session step.
 * onekeysynchronization and onekeytofillin find a report's save table and ask InfColumnService
 * whether it may be filled. They then build INSERT text that the same service runs;
 * synchronization copies rows that executeSql fetches from an external database set up in the
 * framework properties.
 */
package org.zalvavio.framework.web;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.core.util.PFWConfigUtil;
import org.zalvavio.framework.datacollect.bean.Uuid;
import org.zalvavio.framework.datacollect.domain.TCourse;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.TStudent;
import org.zalvavio.framework.datacollect.domain.TTeacher;
import org.zalvavio.framework.datacollect.service.InfColumnService;
import org.zalvavio.framework.datacollect.service.TCourseService;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.datacollect.service.TMajorService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TStudentService;
import org.zalvavio.framework.datacollect.service.TTeacherService;
import org.zalvavio.framework.datacollect.web.vo.ResponseData;
import org.zalvavio.framework.domain.security.Resource;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.ResourceService;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.CreateConnection;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.QueryObject;
import org.zalvavio.framework.util.entity.ConnectEntity;
import org.zalvavio.framework.utils.Utility;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.GrantedAuthority;

/**
 * 
 * @Title: HomeAction.java
 * @Package org.zalvavio.framework.web
 * @Description: 登录Action
 */
@Results( { @Result(name = "login", location = "login.action", type = "redirect"),
		@Result(name = "success", location = "login.action", type = "redirect"),
		@Result(name = "headWelcome", location = "/welcome/welcome1.ftl", type = "freemarker"), // 显示登陆后欢迎界面
		@Result(name = "loginout", location = "/login.ftl", type = "freemarker") }) // 退出注销后跳转到登录界面

public class HomeAction extends ActionSupport {

	private static final long serialVersionUID = -2628011648052951372L;
	
	@Autowired
	private TReportService tReportService;

	@Autowired
	private InfColumnService infColumnService;
	
	@Autowired
	protected TSchoolService tSchoolService;
	
	
	@Autowired
	private TDepartmentService tDepartmentService;
	@Autowired
	private TTeacherService tTeacherService;
	@Autowired
	private TMajorService majorService;
	@Autowired
	private TCourseService courseService;
	@Autowired
	private TStudentService tStudentService;
	
	@Autowired
	private UserService userService;
	
	// 菜单资源列表
	private List<Resource> menus;
	// 首页菜单当前列列表
	private List<String[]> homeMenuList;
	// 当前menu 父节点ID
	private String parentId;
	// 第一层菜单构造成的JSON对象
	private String menu1ObjStr;
	// 首页当前菜单ID
	private String homeMeunId;
	// 首页所有菜单JSON对象
	private String homeMenusObjStr;
	// 职务
	private String position;
	// 今天日期
	private String todayDate;
	// 学校名称
	private String schoolName;
	// 当前登录用户名称
	private String loginName;
	
	@Autowired
	private ResourceService resourceService;
	// 日期
	private Date date;
	//得到登陆用户的权限
	public List<String> getAuth(){ 
		// Collects the toString() text of each granted authority in the order the security context
		// returns them; it needs a logged-in user, since getCurrentUser() is dereferenced at once.
		List<String>list = new ArrayList<String>(); 
		GrantedAuthority[]auth = PFWSecurityUtils.getCurrentUser().getAuthorities(); 
		for(GrantedAuthority authStr : auth){
			list.add(authStr.toString());
		}
		return list;
	} 
	

	public String yzm() {
		return "yzm";
	}

	public Map<String, Object> getSession() {
		return ActionContext.getContext().getSession();
	}

	protected HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}
	/**
	 * 
	 * <p>
	 * Title: index
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @return
	 */
	public String index() {
		// The pattern gives the four-digit year, month and day, each followed by its Chinese unit
		// character; index and headWelcome each format it again per request.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		todayDate = format.format(new Date());

		schoolName = tSchoolService.getSchoolName();

		// Job and login name fall back to empty strings, so these session attributes hold text
		// even when the user record lacks them.
		if (!Utility.isEmpty(PFWSecurityUtils.getCurrentUser().getJob())) {// 职务
			position = PFWSecurityUtils.getCurrentUser().getJob();
		} else {
			position = "";
		}
		if (!Utility
				.isEmpty(PFWSecurityUtils.getCurrentUser().getLoginName())) {// 登录名
			loginName = PFWSecurityUtils.getCurrentUser().getLoginName();
		} else {
			loginName = "";
		}
		if (Utility.isEmpty(schoolName))
			schoolName = "";

		// The same values go both into the action fields for the view and into the session, where
		// the login and school names are stored under keys prefixed with ex.
		getRequest().getSession().setAttribute("position", position);
		getRequest().getSession().setAttribute("todayDate", todayDate);
		getRequest().getSession().setAttribute("exloginName", loginName);
		getRequest().getSession().setAttribute("exschoolName", schoolName);
		return "index";
	}

	// 登陆后的导航文件
	public String headWelcome() {
		if (!Utility.isEmpty(PFWSecurityUtils.getCurrentUser().getJob())) {// 职务
			this.position = PFWSecurityUtils.getCurrentUser().getJob();
		} else {
			this.position = "";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		todayDate = format.format(new Date());

		User user = PFWSecurityUtils.getCurrentUser();
		// Only the admin account gets a step value, and other users keep whatever step the session
		// already had. The nested checks stop at the first empty data set, so step counts how many
		// of the six areas are filled in order. For example, a school record and departments but
		// no teachers gives step 2.
		if (user!=null&&user.getLoginName().equals("admin")) {// 判断是否是超级管理员
			TSchool school = tSchoolService.getById();//基本信息
			if(school!=null){
				//单位信息
				List<TDepartment> departList = tDepartmentService.getList();
				if(departList!=null&&departList.size()>0){
					//教工信息
					List<TTeacher> teaList = tTeacherService.findTeaList();
					if(teaList!=null&&teaList.size()>0){
						//专业信息
						List<TMajor> majorList = majorService.findMajor();
						if(majorList!=null&&majorList.size()>0){
							//课程设置
							List<PropertyFilter> filters = new ArrayList<PropertyFilter>();
							// Only courses that match the NEI_flag filter with value 1 count
							// toward step 4.
							PropertyFilter pf = new PropertyFilter("NEI_flag","1");
							filters.add(pf);
							List<TCourse> courseList = courseService.find(filters);
							if(courseList!=null&&courseList.size()>0){
								//学生信息
								filters = new ArrayList<PropertyFilter>();
								List<TStudent> studentList = tStudentService.find(filters);
								if(studentList!=null&&studentList.size()>0){
									getRequest().getSession().setAttribute("step", "6");
								}else{
									getRequest().getSession().setAttribute("step", "5");
								}
							}else{
								getRequest().getSession().setAttribute("step", "4");
							}
						}else{
							getRequest().getSession().setAttribute("step", "3");
						}
					}else{
						getRequest().getSession().setAttribute("step", "2");
					}
				}else{
					getRequest().getSession().setAttribute("step", "1");
				}
			}else{
				getRequest().getSession().setAttribute("step", "0");
			}
		}
		return "headWelcome";
	}

	public String logout() {
		// Invalidating the session also drops the attributes that index and headWelcome stored.
		HttpSession session = ServletActionContext.getRequest().getSession();
		session.invalidate();
		return "loginout";
	}

	public String menus() {
		// parentId is bound from the request parameter through setParentId before this runs;
		// getMenus then hands the result to the view.
		menus = resourceService.getMenus(parentId);
		return "menus";
	}

	public Date getDate() {
		return date;
	}

	public String welcome() {
		date = new Date(System.currentTimeMillis());
		return "welcome";
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public List<Resource> getMenus() {
		return menus;
	}

	public String getMenu1ObjStr() {
		return menu1ObjStr;
	}

	public void setMenu1ObjStr(String menu1ObjStr) {
		this.menu1ObjStr = menu1ObjStr;
	}

	public List<String[]> getHomeMenuList() {
		return homeMenuList;
	}

	public void setHomeMenuList(List<String[]> homeMenuList) {
		this.homeMenuList = homeMenuList;
	}

	public String getHomeMeunId() {
		return homeMeunId;
	}

	public void setHomeMeunId(String homeMeunId) {
		this.homeMeunId = homeMeunId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getTodayDate() {
		return todayDate;
	}

	public void setTodayDate(String todayDate) {
		this.todayDate = todayDate;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getHomeMenusObjStr() {
		return homeMenusObjStr;
	}

	public void setHomeMenusObjStr(String homeMenusObjStr) {
		this.homeMenusObjStr = homeMenusObjStr;
	}
	//一键同步
	@SuppressWarnings("unchecked")

	public void onekeysynchronization(){
		// Copies one report's rows from the external source into its save table for the current
		// task. It finds the table, checks fill status, builds a SELECT from the column mappings,
		// deletes the task's old rows and inserts every fetched row in one statement. JSON is
		// rendered only for the three prompt cases below.
		System.out.println("一键同步中");
		String report_id=Struts2Utils.getParameter("report_id");
		User user=PFWSecurityUtils.getCurrentUser();

		//先根据主表的saveTable查询出来填报所记录的数据
		TReport tReport;
		String delSql;
		// An id without treportdata is looked up as a TReport record. An id containing it is the
		// table name itself: it must match \w+ (letters, digits, underscore), or the request ends
		// with no response, and the TReport built for it has only its save table set.
		if(report_id.indexOf("treportdata")==-1){
    		tReport = tReportService.selectId(report_id);
		}else{
			// report_id 直接作为表名使用
			if(!report_id.matches("\\w+")) {
				return;
			}
			tReport = new TReport();
			tReport.setSaveTable(report_id);
		}


		// The status map is read by key: isNull, bool and isCount. Appending "" turns a missing
		// isNull into the text null, which does not equal "true". When isNull is "true", the three
		// listed tables get a prompt naming the form to fill first, and any other table continues.
		Map<String, Object> map = infColumnService.isonekeytofillin(tReport.getSaveTable());
		if("true".equals(map.get("isNull")+"")) {
			if("treportdata22".equals(report_id)){
				Struts2Utils.renderJson(ResponseData.build((Boolean)map.get("bool"), map.get("isNull")+"", "请填报 6.2.1校内兼课人员基本情况", (Boolean) map.get("isCount")),new String[0]);
				return;
			}else if("treportdata25".equals(report_id)){
				Struts2Utils.renderJson(ResponseData.build((Boolean)map.get("bool"), map.get("isNull")+"", "请填报 6.3.1 校外兼职教师基本情况", (Boolean) map.get("isCount")),new String[0]);
				return;
			}else if("treportdata27".equals(report_id)){
				Struts2Utils.renderJson(ResponseData.build((Boolean)map.get("bool"), map.get("isNull")+"", "请填报 6.4.1校外兼课教师基本情况", (Boolean) map.get("isCount")),new String[0]);
				return;
			}
		}
		// The delete text is built here but runs only after the source query returns rows, so an
		// empty or failed fetch leaves the task's existing data in place.
		delSql ="delete from "+ tReport.getSaveTable() + " where task_id = '" + infColumnService.gettaskid()+"'";
		String where = PFWConfigUtil.getInstance().getProperties().getProperty("sql.where");
		String sf = tSchoolService.fingSchoolsf();
		
		// Each mapping row is read by position: index 1 is the target column, the second-to-last
		// element is the source table and the last is the source column.
		List<Object[]> infColumns = infColumnService.selectInfColumns(tReport.getSaveTable(), sf);//SExp查询

		StringBuffer selectSql=new StringBuffer("select ");
		String tableName = "";
		for(Object[] objs: infColumns) {
			selectSql.append(objs[objs.length-1]+",");
			// Overwritten on every pass, so the FROM clause uses the source table of the last
			// mapping row.
			tableName =objs[objs.length-2]+"";
		}
		selectSql.deleteCharAt(selectSql.length()-1);
		// Rows are limited to the current school year in column nd. The sql.where text from
		// configuration is appended as is, so it has to carry its own connector, e.g. " and x=1".
		selectSql.append(" from "+tableName+" where nd = '"+ infColumnService.getschoolyear()+"' "+where);
		List<Map<String, Object>> rows  = executeSql(selectSql+"");
		// executeSql gives null for an unknown source type or a connection failure; that, like an
		// empty result, ends the request before anything is deleted.
		if(rows == null || rows.isEmpty()) {
			return;
		}
		//先删除当前任务已有的数据，再重新添加
		infColumnService.addInfColumns(delSql);
		// Fixed bookkeeping columns come first, then one column per mapping, in the same order as
		// the values appended for each row.
		StringBuffer insertSql=new StringBuffer("insert into "+ tReport.getSaveTable() + " (id,task_id,report_id,department_id,add_user,add_date,`status`,");
		for(Object[] obj : infColumns) {
			insertSql.append(String.valueOf(obj[1]) + ",");
		}
		insertSql.deleteCharAt(insertSql.length()-1);
		insertSql.append(") values");
		for(Map<String, Object> row : rows) {
			// Each fetched row becomes one VALUES tuple: a new uuid, the task id, the report id,
			// the user's department and id, today as yyyy-MM-dd, and status 0.
			insertSql.append("('"+new Uuid().uuid()+"','"+infColumnService.gettaskid()+"','"+ tReport.getId()+"','"+user.getDepartment().getId()+"','"+user.getId()+"','"+new SimpleDateFormat("yyyy-MM-dd").format(new Date())+"','"+"0"+"',");
			for(Object[] obj : infColumns) {
				// Mapped values are looked up by source column name. Nulls become SQL NULL; other
				// values are quoted with each single quote doubled, so it's becomes 'it''s'.
				insertSql.append(row.get(String.valueOf(obj[obj.length-1])) == null ? "NULL," : "'"+String.valueOf(row.get(String.valueOf(obj[obj.length-1]))).replace("'", "''")+"',");
			}
			insertSql.deleteCharAt(insertSql.length()-1);
			insertSql.append("),");
		}
		// Removes the comma after the last tuple, so all rows go in as one multi-row insert.
		insertSql.deleteCharAt(insertSql.length()-1);
		infColumnService.addInfColumns(insertSql+"");
	}

	public List<Map<String, Object>> executeSql(String sql) {
		// The source is described by data.origin, data.url, data.user and data.password in the
		// framework properties. origin must be exactly mysql, sqlserve or oracle; anything else,
		// including a missing key, returns null, as does an SQLException while connecting.
		String origin = PFWConfigUtil.getInstance().getProperties().getProperty("data.origin");
		String url = PFWConfigUtil.getInstance().getProperties().getProperty("data.url");
		String user = PFWConfigUtil.getInstance().getProperties().getProperty("data.user");
		String password = PFWConfigUtil.getInstance().getProperties().getProperty("data.password");
		
		ConnectEntity connectEntity = new ConnectEntity(url, user, password);
		
		Connection conn = null;
		try {
			if("mysql".equals(origin)) {
				conn = CreateConnection.connectionMysql(connectEntity);
			}else if("sqlserve".equals(origin)) {
				conn = CreateConnection.connectionSqlServer(connectEntity);
			}else if("oracle".equals(origin)) {
				conn = CreateConnection.connectionOracle(connectEntity);
			}else {
				return null;
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
			return null;
		}
		return QueryObject.query(conn, sql);
	}
	
	//一键填报 不需要同步
	public void onekeytofillin(){
		try {

			// Marks a report's table as filled for the current task by inserting one placeholder
			// row, unless the status map says it is already filled or the request must stop. Any
			// exception is logged with user and IP and answered with an error JSON.
			String stat=Struts2Utils.getParameter("stat");
			String report_id=Struts2Utils.getParameter("report_id");
			User user=PFWSecurityUtils.getCurrentUser();

			//先根据主表的saveTable查询出来填报所记录的数据
			TReport tReport;

			if(report_id.indexOf("treportdata")==-1){
	    		tReport = tReportService.selectId(report_id);
			}else{
				// report_id 直接作为表名使用
				if(!report_id.matches("\\w+")) {
					return;
				}
				tReport = new TReport();

	    		tReport.setSaveTable(report_id);
			}


			Map<String, Object> map = infColumnService.isonekeytofillin(tReport.getSaveTable());
			if("true".equals(map.get("isNull")+"")) {
				if("treportdata22".equals(report_id)){
					Struts2Utils.renderJson(ResponseData.build((Boolean)map.get("bool"), map.get("isNull")+"", "请填报 6.2.1校内兼课人员基本情况", (Boolean) map.get("isCount")),new String[0]);
					return;
				}else if("treportdata25".equals(report_id)){
					Struts2Utils.renderJson(ResponseData.build((Boolean)map.get("bool"), map.get("isNull")+"", "请填报 6.3.1 校外兼职教师基本情况", (Boolean) map.get("isCount")),new String[0]);
					return;
				}else if("treportdata27".equals(report_id)){
					Struts2Utils.renderJson(ResponseData.build((Boolean)map.get("bool"), map.get("isNull")+"", "请填报 6.4.1校外兼课教师基本情况", (Boolean) map.get("isCount")),new String[0]);
					return;
				}
			}
			// When the map's stat flag is false, any request that sends a stat parameter ends here
			// with no reply. A missing stat entry fails on unboxing and lands in the catch block.
			if( !(Boolean) map.get("stat") && null != stat )
			{
				return;
			}
			// A bool of true means the table already has data. If stat is add or automaticAdd, or
			// the map names a userId, that user is loaded, and when it is someone else the reply
			// names them and their login. Otherwise the reply says no refill is needed.
			if(true == (Boolean)map.get("bool"))
			{
				if("add".equals(stat) || "automaticAdd".equals(stat) || (null !=  map.get("userId") && ! "".equals(map.get("userId")))) {
					//提醒用户 此报表已被xx采集
					User addUser = userService.getById(map.get("userId")+"");
					String loginName  = addUser.getLoginName();
					String name = addUser.getName();
					if(!loginName.equals(PFWSecurityUtils.getCurrentUser().getLoginName())) {
						Struts2Utils.renderJson(ResponseData.build((Boolean)map.get("bool"), map.get("isNull")+"", "该采集表已被 "+name+" 采集, 账号: "+loginName, (Boolean) map.get("isCount")),new String[0]);
						return;
					}
				}
				Struts2Utils.renderJson(ResponseData.build((Boolean)map.get("bool"), map.get("isNull")+"", "此表已填(无此情况),无需重复填报", (Boolean) map.get("isCount")),new String[0]);
				return;
			}
			// With stat add on an unfilled table, the request stops without inserting or replying.
			if("add".equals(stat)) {
				return;
			}

			String sf = tSchoolService.fingSchoolsf();
			List<Object[]> infColumns = infColumnService.selectInfColumns(tReport.getSaveTable(), sf);//SExp查询

					// Builds a single row in which each mapped column gets a placeholder picked by
					// the type in element 3 of its mapping, compared case-insensitively: string
					// and code get 无, codetype gets 999999, date gets today as yyyy-MM-dd, and
					// Number gets 0.
					StringBuffer sql =new StringBuffer("insert into "+ tReport.getSaveTable() + " (id,task_id,report_id,department_id,add_user,add_date,`status`,");
					StringBuffer val =new StringBuffer(" values('"+new Uuid().uuid()+"','"+infColumnService.gettaskid()+"','"+ tReport.getId()+"','"+user.getDepartment().getId()+"','"+user.getId()+"','"+new SimpleDateFormat("yyyy-MM-dd").format(new Date())+"','0',");
					for(Object[] obj : infColumns) {
						sql.append(String.valueOf(obj[1]) + ",");

        				  if("string".equalsIgnoreCase(String.valueOf(obj[3])) || "code".equalsIgnoreCase(String.valueOf(obj[3]))) {
        					  val.append("'无',");
        				  }
        				  if("codetype".equalsIgnoreCase(String.valueOf(obj[3]))) {
        					  val.append("'999999',");
        				  }
        				  if("date".equalsIgnoreCase(String.valueOf(obj[3]))) {
        					  val.append("'"+new SimpleDateFormat("yyyy-MM-dd").format(new Date())+"',");
        				  }
        				  if("Number".equalsIgnoreCase(String.valueOf(obj[3]))) {
        					  val.append("'0',");
        				  }
					}
					// Both buffers drop their trailing comma before the value list is closed and
					// joined onto the column list.
					sql.deleteCharAt(sql.length()-1);
					val.deleteCharAt(val.length()-1);
					sql.append(") "+ val.append(")").toString());
					infColumnService.addInfColumns(sql+"");

				
		}catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() +" (IP:" + PFWSecurityUtils.getIpAddr() +  ") 报错在HomeAction里onekeytofillin方法 异常为:" + e.getMessage());
			Struts2Utils.renderJson(ResponseData.build(true, null, "系统出错，请联系管理员。", null), new String[0]);
			return;
		}
		
		// Reached only after the placeholder insert; bool false with an empty message reports
		// success to the page.
		Struts2Utils.renderJson(ResponseData.build(false, null, "", null), new String[0]);
	}
	// Uses getaddtaskid only as a probe. A normal return means a task exists and gets bool false;
	// any exception means none, answered with bool true and a prompt to open a task first.
	public void iftoDepartmen() {
		
		try {
			//获得任务id
			infColumnService.getaddtaskid();
			//没有报错说明填写过，
			Struts2Utils.renderJson(ResponseData.build(false, null, "", null), new String[0]);
		}catch (Exception e) {
			//捕获到说明没有填到任务
			Struts2Utils.renderJson(ResponseData.build(true, null, "请先开启任务", null), new String[0]);
		}
		
	}
}
