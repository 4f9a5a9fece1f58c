package org.zalvavio.framework.web.security;

import cn.com.pthink.commons.io.ZipFileUtil;
import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import net.sf.jxls.transformer.XLSTransformer;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.hibernate.exception.ConstraintViolationException;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.dao.security.UserDao;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TReportDepartmentPermissions;
import org.zalvavio.framework.datacollect.domain.TReportPermissions;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.TTeacher;
import org.zalvavio.framework.datacollect.service.SchoolAuditService;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.datacollect.service.TRegionService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TTeacherService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.domain.security.Authority;
import org.zalvavio.framework.domain.security.Role;
import org.zalvavio.framework.domain.security.SchoolAudit;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.AuthorityService;
import org.zalvavio.framework.service.security.RoleService;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.zalvavio.framework.utils.PFWEncrypt;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * "reload" and "reInput" redirect the browser, so prompt text set before them must survive the
 * redirect. All other names render a FreeMarker template. Methods that return null have already
 * written their own response body.
 */
@Results({@Result(name="reload",location="school_user.action",type="redirect"),
          @Result(name="reInput",location="school_user!input.action",type="redirect"),
          @Result(name="success",location="/security/schoolUser-list.ftl",type="freemarker"),
          @Result(name="password",location="/security/schoolUser-password.ftl",type="freemarker"),
          @Result(name="password1",location="/security/user-password1.ftl",type="freemarker"),
          @Result(name="passwordok",location="/security/user-password-ok.ftl",type="freemarker"),
          @Result(name="userSelect",location="/security/userSelect.ftl",type="freemarker"),
          @Result(name="initImp",location="/security/userImpData.ftl",type="freemarker"),
          @Result(name="impDataSuccess",location="/security/userimp_data_success.ftl",type="freemarker"),
          @Result(name="modi",location="/security/usermodify.ftl",type="freemarker"),
          @Result(name="reportList",location="/security/show_report.ftl",type="freemarker"),
          @Result(name="deptReport",location="/security/dept_report.ftl",type="freemarker"),
          @Result(name="authorityCheck",location="/security/authorityCheck-list.ftl",type="freemarker"),
          @Result(name="input",location="/security/schoolUser-input.ftl",type="freemarker")})
public class SchoolUserAction extends CrudActionSupport<User>{

    /**
     * UID
     */
    private static final long serialVersionUID = -3590082102674048898L;

    // Main user service used for lookups, paging, saving, deleting, task counts, import and
    // per-report data deletion.
    @Autowired
    protected UserService userService;
    
    @Autowired
    public TReportService tReportService;
    
    @Autowired
    protected TRegionService regionService;

    @Autowired
    protected TSchoolService schoolService;

    @Autowired
    protected RoleService roleService;

    @Autowired
    protected TDepartmentService departmentService;
    
    @Autowired
    protected TTeacherService teacherService;
    
    // Holds the collection-report permissions. save() deletes and recreates them, and delete() and
    // input() read or clear them per user.
    @Autowired
    public TReportPermissionsService tReportPermissionsService;
    
    @Autowired
    protected AuthorityService authorityService;
    
    // Exposed only through getUdao/setUdao; no action method here calls it.
    @Autowired
    protected UserDao udao;
    
    
	// Holds department–report permission rows per user. save() rebuilds them from
	// "deptId:reportId" pairs.
	@Autowired
	public TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
    
	// Holds the school audit report assignments per user. save() replaces them from
	// schoolSelectedReportIds.
	@Autowired
    private SchoolAuditService schoolAuditService;
    
    // Raw rows from roleService.getList1, read by init() as Object[] with the id at index 0 and
    // the name at index 2.
    protected List list;
    
    // Uploaded file bound from the request, then handed to the import service by importData().
    private File file;
    
    //返回上级路径
    private String backUrl;
    
    //选中的报表的编号
    public List<String> selectedIds;
    
    //选中的报表的名称
    private String[] selectedReportName;
    
    //选中的报表的编号
    private String[] selectedReportId;
    
	//顶级报表
	private List<TReport> topLevelReport;
    
    //提示信息
    public String alertMsg;
    
    //用于按角色类型查询角色列表
    protected String usertype;
    // Password value sent back from the form. save() hashes the submitted password only when it
    // differs from this value.
    private String oldPassword;
    // Reports offered for selection in showReportList. The source depends on opt.
    private List<TReport> reportList;
    // Reports already chosen. input() appends the reports from every collection role it finds, and
    // showReportList rebuilds the list from the submitted ids.
    private List<TReport> selectedReportList;//所选报表list
    // Collection reports the user held before save() replaced them. Their data tables are cleared
    // for any report not chosen again.
    private List<TReport> oldReportList;
    // Ids chosen in this save, used to decide which old reports lost their permission.
    private List<String> newReportListIds;
    // Rows returned by userService.findAuthorityInfo for the authorityCheck view.
    private List<List<String>> authorityReport;
    // Report ids ticked in the collection settings. An empty or missing array makes save() drop
    // every collection permission of an existing user.
    private String[] collectorSelectedReports;//采集设置中选中的报表ids
    private List<TReport> deptSelectedReportList;//所选主管部门报表list
    // Entries shaped "deptId:reportId", bound from the request or restored from the session. A
    // split on ":" must give exactly two parts for save() to store a row.
    private List<String> deptSelectedReportIds;//所选主管部门报表ids
    // Report ids chosen for the school audit role. save() creates one SchoolAudit row per id.
    private String[] schoolSelectedReportIds;//所选校管报表ids
    private List<TReport> schoolSelectedReportList;//所选校管报表list
    // Department-to-reports grouping for the dept_report view, filled by input() from stored
    // permissions or by showReportList from the session buffer.
    private Map<TDepartment,List<TReport>> deptReports;//部门的报表集合
    //系统管理员角色的权限列表
    public List<Authority> authorityList;
    
    //编辑、查看已经存在的用户的情况下，获得用户已有的权限
    public List<Authority> userExistAuthorityList;
    
    //用户列表
    protected List<User> listUser;
    //地区列表
    protected List<TRegion> listRegion;
    //学校列表
    protected List<TSchool> listSchool;
    //角色列表
    protected List<Role> listRole;
    //部门列表
    protected List<TDepartment> listDepartment;
    //用户的角色id列表
    public List<String> roleIdList;
    //用户的角色名称列表
    public List<String> roleNameList;
    
    //用户名称
    private String userName;
    //用户登录名称
    private String userLoginName;
    //账号是否可以用
    private String enabled;                  
    
    // Bound and exposed only through getCls/setCls; no action method here reads it.
    private String cls;
    
    //用户实体对象
    public User userselectentity;
    
    //地区
    private String szsregion;
    
    //导入的错误数据量
    private Integer errCnt;
    //导入的正确数据量
    private Integer rightCnt;
    //错误信息
    private List<String> errList;
    
    //重复数据量
    private Integer repCnt;
    //重复数据原因
    private List<String> repList;
   
  	// Bound from the request, but the methods here do not read it.
  	protected String filter_LIKES_userType;
  	// Set to "3" by getAdminAuthority before fetching roles. input() uses a local variable of the
  	// same name instead.
  	protected String userType;
  	
  	// Selects the branch in showReportList: "collector", "deptManager" or "schoolManager". Any
  	// other value falls through to the plain reportList view.
  	private String opt;
  	
  	// Department id used by showReportList to fetch that department's reports and to build the
  	// single-entry department list.
  	public String dept;
  	
    
    /**
     * 修改账号的可用状态
     * @return
     * @throws Exception
     */
    public String modifyAccountUsableStateByIds() throws Exception {

        String ids = Struts2Utils.getParameter("ids");

        if (!StringUtils.isEmpty(ids)) {
            userService.modifyAccountUsableStateByIds(ids);
            Struts2Utils.renderText("操作成功");
        } else {
            Struts2Utils.renderText("操作失败");
        }

        return null;
    }
   
  //有id时加载已有用户，否则创建新的用户对象
  	protected void prepareModel() throws Exception {
  		// When the lookup throws, the error is only logged and entity keeps its previous value, so
  		// callers such as savePassword may then work on a null or stale entity.
  		try {
      		if (!StringUtils.isEmpty(id)) {
  				entity = userService.getById(id);
  			} else {
  				entity = new User();
  			}
  		} catch (Exception e) {
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在SchoolUserAction类prepareModel方法。异常为:" + e.getMessage());
  		}
    }

    public String initImportData() {
    	return "initImp";
    }
    
    /**
     * 采集员验证
     * @return
     */
    public String pdinit() {
    	String sid=Struts2Utils.getParameter("sid");
		int taskCount=userService.checkTask(sid);
		if(taskCount>0){
			Struts2Utils.renderText("当前采集员有数据，不能修改采集员");
			return null;
		}
		return null;
	}
    
    /**
     * 录入表验证
     * @return
     */
    public String initTable() {
    	String sid=Struts2Utils.getParameter("sid");
    	String reportid=Struts2Utils.getParameter("tid");
		int taskCount=userService.checktable(sid,reportid);
		if(taskCount>0){
			Struts2Utils.renderText("当前采集员表中有数据，不能修改");
			return null;
		}
		return null;
	}

    /**
     * 导入用户数据
     * @return
     */
    public String importData() {
        
        // The service reads the file, uploader id and date from bo and reports its outcome in dto.
        // The counts are copied into fields for the impDataSuccess page.
        ImportDataBo bo = new ImportDataBo();
        ImportDateDto dto = new ImportDateDto();
        try {
            //获取当前登录用户信息
            User user = PFWSecurityUtils.getCurrentUser();
            bo.setFile(file);
            bo.setAddUserId(user.getId());
            bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
            
            dto = userService.importDate(bo);
            errCnt = dto.getErrCnt();
            rightCnt = dto.getRightCnt();
            repCnt = dto.getRepCnt();
            // Empty error and duplicate lists become null, so the view only needs a null test to
            // hide those sections.
            if (dto.getErrList()!=null && dto.getErrList().size()>0) {
                errList = dto.getErrList();
            }else {
                errList = null;
            }
            if (dto.getRepList()!=null && dto.getRepList().size()>0) {
                repList = dto.getRepList();
            }else {
                repList = null;
            }
            
            // Tells the result page where its back link goes.
            backUrl = "/security/school_user.action";
            
            user = null;
        } catch (Exception e) {
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在ImportAction类importData方法。异常为:" + e.getMessage());
            Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
            // On any failure the user returns to the upload page with a prompt. The counts may
            // already hold partial values from this request.
            return "initImp";
        }
        return "impDataSuccess";
    }
    
   
    //页面删除按钮
    public String delete(){
        // Validation runs over every checked id before anything is deleted, so one blocked id
        // cancels the whole batch. Ids are blocked if they are the current user, the "admin"
        // account, or a user with tasks.
        try {
        	User user = PFWSecurityUtils.getCurrentUser();
            if(checks != null && checks.size()>0) {
            	User admin = userService.getUserByLoginName("admin");
            	for(String id : checks) {
            		if(id.equals(user.getId())){
            			Struts2Utils.setPromptInfo("删除中有当前用户，不能删除！");
            			return "reload";
            		} else if(id.equals(admin.getId())) {
            			Struts2Utils.setPromptInfo("系统管理员admin不能删除！");
            			return "reload";
            		}else if(id!=null && id.length()>0){
            			int taskCount=userService.checkTask(id);
            			if(taskCount>0){
            				Struts2Utils.setPromptInfo("当前用户有数据，不能删除！");
            				return "reload";
            			}
            		}
            	}
            	//删除关联的表信息。
            	for(String id : checks){
            		roleIdList = userService.getById(id).getRoleIds();
            		for(String roleId : roleIdList){
            			Role role=roleService.getById(roleId);
            			if(role.getName().indexOf("采集")!=-1){
            				tReportPermissionsService.deleteByUserId(id);
            			}
            			if(role.getName().indexOf("部门")!=-1){
            				tReportDepartmentPermissionsService.deleteByUserId(id);
            			}
            			if(role.getName().indexOf("学校")!=-1){
            				schoolAuditService.deleteByUserId(id);
            			}
            		}
            	}
            	// Users are deleted only after their permission rows are gone. A constraint
            	// failure on the user rows is reported through the first catch.
            	userService.delete(checks);
            	Struts2Utils.setPromptInfo("删除成功。");
            }
        } catch (ConstraintViolationException e) {
            Struts2Utils.setPromptInfo("该用户数据被引用无法删除！");
        } catch (Exception e) {
            Struts2Utils.setPromptInfo("删除失败，数据被引用无法删除！");
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在SchoolUserAction类delete方法。异常为:" + e.getMessage());
        }
        return "reload";
    }
    
    
    
  //页面置顶按钮
    public String sort(){
      // Every checked user receives the same sort value, one less than what getSort returns.
      // list() orders by sort ascending by default. The success prompt is set even when nothing
      // was checked.
      try {
    	if(checks != null && checks.size()>0) {
          Integer sort = userService.getSort().intValue()-1;
          for(String id : checks) {
            userService.upSort(id,sort);
          }
        }
        Struts2Utils.setPromptInfo("置顶成功");
      } catch (Exception e) {
    	  Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在UserAction类delete方法。异常为:" + e.getMessage());
      }
      return "reload";
     
    }
    
    public String list(){
    	try {
		    // The default order is used only when the request did not choose a column, so
		    // user-chosen sorting wins.
		    if(!page.isOrderBySetted()) {
		      page.setOrderBy("sort");
		      page.setOrder("asc");
		    }
		
		    // An empty enabled filter becomes "true" before the query. This value also stays on
		    // the action for the view to show.
		    if(StringUtils.isEmpty(enabled)){
		    	enabled = "true";
		    }
		    
		    page = userService.getUserList2(page,userName, userLoginName,enabled,"");
    	} catch (Exception e) {
    		Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在SchoolUserAction类list方法。异常为:" + e.getMessage());
    	}
		return SUCCESS;
    }
    
    // Returns "login" when nobody is signed in. Otherwise the current user's own record is loaded
    // for the password1 form, whatever id the request carried.
    public String updatePassword() {
    	User user = PFWSecurityUtils.getCurrentUser();
    	try {
    		if(user==null){
        		return "login";
        	}
        	entity = userService.getById(user.getId());
    	} catch (Exception e) {
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在SchoolUserAction类updatePassword方法。异常为:" + e.getMessage());
    	}
    	return "password1";
    }
    
    // Loads the user named by the request id and stores the MD5 of the "password" parameter. The
    // client reads the plain "true" or "false" body.
    public String savePassword() throws Exception {
    	try {
			prepareModel();
			String password = Struts2Utils.getRequest().getParameter("password");
			entity.setPassword(PFWEncrypt.getMD5(password));
			userService.update(entity);
			Struts2Utils.renderText("true") ;
    	} catch (Exception e) {
    		Struts2Utils.renderText("false");
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在SchoolUserAction类sevePassword方法。异常为:" + e.getMessage());
    	}
		return null;
	}
    
  //该方法跳转到input
    public String input() throws Exception{
    	// A user cannot be added before a school record exists. The redirect carries the prompt
    	// back to the list.
    	try {
			/*判断学校信息是否已经配置*/
			List<TSchool> schoolList = schoolService.findSchool();
			if(schoolList==null || schoolList.size()==0){
				Struts2Utils.setPromptInfo("请先填写学校信息再添加用户！");
				return "reload";
			}
			
			// Only roles of user type "3" are offered, matching the type save() gives new users.
			String userType="3";
			listRole = roleService.getRoleList(userType);
			TTeacher teacher=null;
			// When editing, a teacher found under the user's login name restricts the department
			// choice to that teacher's own department. Otherwise every department is listed.
			if(StringUtils.isNotBlank(id) && StringUtils.isNotBlank(entity.getLoginName())){
				teacher = teacherService.getByJgbh(entity.getLoginName());
			}
			if(StringUtils.isNotBlank(id) && teacher!=null){
				listDepartment = new ArrayList<TDepartment>();
				listDepartment.add(teacher.getDepartment());
			}else{
				listDepartment = departmentService.getAll();
			}
			roleIdList = entity.getRoleIds();
			if(StringUtils.isNotBlank(id) && (roleIdList!=null && roleIdList.size()>0)){
				roleNameList = roleService.getRoleNameById(roleIdList);
			}
			//获取系统管理员角色的权限信息
			for (int i=0; i< listRole.size(); i++) {
				if("系统管理员".equals(listRole.get(i).getName())){
					String roleId = listRole.get(i).getId();
					authorityList = authorityService.getAdminAuthority(roleId);
				}
			}
			
			//展示选择的报表信息
			if(StringUtils.isNotBlank(id)){
				for (String roleId : roleIdList) {
					if(roleService.getById(roleId).getName().indexOf("采集")!=-1){
						List<TReportPermissions> rpList = tReportPermissionsService.getListByUserId(id);
						if(rpList!=null && rpList.size()>0){
							if(selectedReportList==null){
								selectedReportList = new ArrayList<TReport>();
							}
							for (TReportPermissions r : rpList) {
								selectedReportList.add(r.getReport());
							}
						}
					}
					if(roleService.getById(roleId).getName().indexOf("部门")!=-1){
						// The map is rebuilt per matching role and only keeps departments that
						// still have at least one report for this user.
						deptReports = new HashMap<TDepartment, List<TReport>>();
						List<TDepartment> userDepts = tReportDepartmentPermissionsService.getDeptByUserId(id);
						for (TDepartment dept : userDepts) {
							List<TReport> reports = tReportDepartmentPermissionsService.getReportList(dept.getId(),id);
							if(reports!=null && reports.size()>0){
								deptReports.put(dept,reports);
							}
						}
					}
					if(roleService.getById(roleId).getName().indexOf("学校")!=-1){
						schoolSelectedReportList = schoolAuditService.getSchoolReports(id);
					}
					
					//编辑用户时，获取已选择的系统管理员的权限列表
					if(roleService.getById(roleId).getName().indexOf("系统")!=-1){
						// Only the first row is used. Its first column is taken as the role id
						// whose authorities count as the user's existing ones.
						List roleList=roleService.getAuthorityNameById(id);
						if(roleList!=null && roleList.size()>0){
							Object[] obj=(Object[]) roleList.get(0);
							userExistAuthorityList = authorityService.getAdminAuthority(obj[0].toString());
						}						
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在SchoolUserAction类input方法。异常为:" + e.getMessage());
		}
		return INPUT;
    } 
    
    /**
     * descrition:查询用户对应的权限
     * @return
     */
    public String authorityCheck() {
    	try {
			authorityReport=userService.findAuthorityInfo();
		} catch (Exception e) {
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在SchoolUserAction类authorityCheck方法。异常为:" + e.getMessage());
		}
		return "authorityCheck";
    }
    /**
     * 
     * 描述				：校级用户-检查账号并获取部门名称
     */
    public String checkDepartmentName() {
    	// Builds the JSON by hand with fields "id" and "name". A login name that resolves to a
    	// teacher yields a one-element array with that teacher's department; otherwise every
    	// department is listed.
    	String loginName = Struts2Utils.getRequest().getParameter("loginName");
    	StringBuffer jsonStr= new StringBuffer(); 
    	TTeacher teacher=null;
    	if(StringUtils.isNotBlank(loginName)){
    		teacher = teacherService.getByJgbh(loginName);
    	}
    	if(StringUtils.isNotBlank(loginName) && teacher!=null){
    		//检查账号成功，则取该教师所在的部门        		
    		jsonStr.append("[");
			jsonStr.append("{\"id\":\"");
			jsonStr.append(teacher.getDepartment().getId()==null?"":teacher.getDepartment().getId());
			jsonStr.append("\",");
			jsonStr.append("\"name\":\"");
			jsonStr.append(teacher.getDepartment().getBmmc()==null?"":teacher.getDepartment().getBmmc());
			jsonStr.append("\"");
			jsonStr.append("}]");
    	}else{
    		//检查账号失败，则取所有的部门    		
    		listDepartment = departmentService.getAll();
    		jsonStr.append("[");
			for(int i=0;i<listDepartment.size();i++){
				jsonStr.append("{\"id\":\"");
				jsonStr.append(listDepartment.get(i).getId()==null?"":listDepartment.get(i).getId());
				jsonStr.append("\",");
				jsonStr.append("\"name\":\"");
				jsonStr.append(listDepartment.get(i).getBmmc()==null?"":listDepartment.get(i).getBmmc());
				jsonStr.append("\"");
				jsonStr.append("},");
			}
			// Removes the trailing comma left by the loop. With no departments the last character
			// is "[" and the output is "[]".
			if(jsonStr.charAt(jsonStr.length()-1)==','){
				jsonStr.deleteCharAt(jsonStr.length()-1);
			}
			jsonStr.append("]");
    	}
    	Struts2Utils.renderText(jsonStr.toString());
    	return null;
    }
    
    /**
     * 依据部门选择将部门下的报表信息显示
     * @return
     */
    public String getDefaultReportList(){
    	HttpServletRequest request = ServletActionContext.getRequest();
    	String deptId=request.getParameter("deptId");
    	// Only reports whose reportType is "1" are written. If none match, the trailing-comma
    	// check sees "[" and the output is "[]".
    	TDepartment department = departmentService.getById(deptId);
    	Set<TReport> reportSet = department.getDepartmentReportList();
    	deptSelectedReportList = new ArrayList<TReport>(reportSet);
    	StringBuffer jsonStr= new StringBuffer(); 
    	jsonStr.append("[");
    	if(deptSelectedReportList.size()>0){
    		for (TReport report : deptSelectedReportList) {
				if("1".equals(report.getReportType())){
					jsonStr.append("{\"id\":\"");
					jsonStr.append(report.getId()==null?"":report.getId());
					jsonStr.append("\",");
					jsonStr.append("\"name\":\"");
					jsonStr.append(report.getReportName()==null?"":report.getReportName());
					jsonStr.append("\"");
					jsonStr.append("},");
				}
			}
    		if(jsonStr.charAt(jsonStr.length()-1)==','){
    			jsonStr.deleteCharAt(jsonStr.length()-1);
    		}
    	}
    	jsonStr.append("]");
    	Struts2Utils.renderText(jsonStr.toString());
    	return null;
    }
    
    /**
     * 获取系统管理员角色的权限列表
     * @return
     * @throws Exception
     */
    public String getAdminAuthority() throws Exception{
    	try {
			userType="3";
			listRole = roleService.getRoleList(userType);
			String roleId="";
			for (int i=0; i< listRole.size(); i++) {
				if("系统管理员".equals(listRole.get(i).getName())){
					roleId = listRole.get(i).getId();
					authorityList = authorityService.getAdminAuthority(roleId);
				}
			}
    	} catch (Exception e) {
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在SchoolUserAction类getAdminAuthority方法。异常为:" + e.getMessage());
    	}
		return "adminInfo";
    }
    
    // Loads the user by request id and shows the password reset form.
    public String passreset() throws Exception {
		prepareModel();
		return "password";
	}
    
	public String save() {
		User user = PFWSecurityUtils.getCurrentUser();
		try {
			// Rebuilds the entity's role collection from the checked role ids before anything is
			// saved.
			HibernateWebUtils.mergeByCheckedIds(entity.getRoleList(), roleIdList, Role.class);
		
			String password =  entity.getPassword();
		
			// The password is hashed only when it was entered and differs from oldPassword. For
			// example, an edit form that sends back the stored hash unchanged leaves it as is,
			// while a newly typed value is stored as its MD5.
			if (StringUtils.isNotEmpty(password)) {
				if (StringUtils.isEmpty(oldPassword) || !oldPassword.equals(password)) {
					entity.setPassword(PFWEncrypt.getMD5(password));
				}
			}
			// The login name doubles as the uniqueness flag. The region is cleared and, for new
			// users only, replaced by the creator's region.
			entity.setUniquenessFlag(entity.getLoginName());
			entity.setRegionId(null);
			//更新时间为当前时间
			if (!StringUtils.isEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				userService.update(entity);
			} else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				entity.setRegionId(user.getRegionId());
				entity.setUserType("3");
				userService.save(entity);
			}
			//更新采集权限设置>>>删除撤销用户之前的权限资源
			List<TReportPermissions> rpList = tReportPermissionsService.getListByUserId(id);
			if(rpList!=null && rpList.size()>0){
				if(oldReportList==null){
					oldReportList = new ArrayList<TReport>();
				}
				for (TReportPermissions r : rpList) {
					oldReportList.add(r.getReport());
				}
			}
			// The collection permissions are replaced, not merged: the existing rows go first,
			// then one row per ticked report, each carrying the user's department.
			if(collectorSelectedReports!=null && collectorSelectedReports.length>0){
				newReportListIds = new ArrayList<String>();
				if (!StringUtils.isEmpty(id)) {
					tReportPermissionsService.deleteByUserId(id);
				}
				//新加用户所选权限
				for (String reportId : collectorSelectedReports) {
					newReportListIds.add(reportId);
					TReportPermissions newEntity = new TReportPermissions();
					newEntity.setUser(entity);
					newEntity.setDep(entity.getDepartment());
					newEntity.setReport(tReportService.getById(reportId));
					newEntity.setAddUser(user);
					newEntity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					tReportPermissionsService.save(newEntity);
				}
				//删除已选权限中被撤销的权限下的报表数据，以下编号的报表除外
				if(StringUtils.isNotBlank(id) && (oldReportList!=null && oldReportList.size()>0)){
					for (TReport report : oldReportList) {
						if(!newReportListIds.contains(report.getId()) && !report.getCode().equals("6.1.2.2") &&
								!report.getCode().equals("6.2.2.2") && !report.getCode().equals("6.3.2.2") &&
								!report.getCode().equals("6.4.2.2")){
							userService.deleteData(report.getSaveTable(),entity.getId());
						}
					}
				}
			}else if(!StringUtils.isEmpty(id)){
				tReportPermissionsService.deleteByUserId(id);
			}
			//更新采集权限设置>>>撤销权限完成
			//更新主管部门权限删除>>>start===
			if(deptSelectedReportIds!=null && deptSelectedReportIds.size()>0){
				//不管是添加还是更新，都做新增操作，对于更新，需要先删除以前的数据
				tReportDepartmentPermissionsService.deleteByUserId(id);
				//开始新增
				for (String deptIdAndReportId : deptSelectedReportIds) {
					String[] params = deptIdAndReportId.split(":");
					if(params!=null && params.length==2){
						TReportDepartmentPermissions newEntity = new TReportDepartmentPermissions();
						newEntity.setDep(departmentService.getById(params[0]).getId());
						newEntity.setReport(tReportService.getById(params[1]).getId());
						newEntity.setUser(entity);
						tReportDepartmentPermissionsService.save(newEntity);
					}
				}
			}else if(!StringUtils.isEmpty(id) && entity.getDepartment()!=null){
				tReportDepartmentPermissionsService.deleteByUserId(id);
			}
			//更新主管部门权限删除>>>end===
			//更新校管报表权限删除>>>start===
			if(schoolSelectedReportIds!=null && schoolSelectedReportIds.length>0){
				//不管是添加还是更新，都做新增操作，对于更新，需要先删除以前的数据
				schoolAuditService.deleteByUserId(id);
				//开始新增
				for (String reportId : schoolSelectedReportIds) {
					SchoolAudit sa = new SchoolAudit();
					sa.setReportId(tReportService.getById(reportId));
					sa.setUserId(entity);
					schoolAuditService.save(sa);
				}
			}else if(!StringUtils.isEmpty(id)){
				schoolAuditService.deleteByUserId(id);
			}
			//更新校管报表权限删除>>>end===
			Struts2Utils.setPromptInfo("保存成功!");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("保存失败!");
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在SchoolUserAction类save方法。异常为:" + e.getMessage());
		}
		return "reload";
	}
    
    /**
     * descrition:将所选的部门报表缓存到session中
     * @return
     */
    public String bufferDeptReport(){    
    	// Adds the "&"-separated pieces of bufferParam to the bound list. For example,
    	// "d1:r1&d1:r2" adds two entries. The finally block stores the list in the session even
    	// when the split or rendering throws, so showReportList can pick it up.
    	HttpSession session = null;
    	try {
			session=Struts2Utils.getSession();
			if(deptSelectedReportIds==null){
				deptSelectedReportIds = new ArrayList<String>();
			}
			HttpServletRequest request = Struts2Utils.getRequest();
			String bufferParam=request.getParameter("bufferParam");
			if(StringUtils.isNotBlank(bufferParam)){
				String[] params = bufferParam.split("&");
				if(params.length>0){
					deptSelectedReportIds.addAll(Arrays.asList(params));
				}
			}
			Struts2Utils.renderText("true");
		} finally{
			if(session!=null){
				session.setAttribute("deptSelectedReportIds", deptSelectedReportIds);
			}
		}
    	return null;
    }
    
    /**
     * 按设置类型显示报表列表
     * @return
     */
    public String showReportList() {
    	// The list starts empty so the view gets a non-null list even when nothing was selected.
    	selectedReportList = new ArrayList<TReport>();
    	// The collector branch does not return and drops through to the final "reportList".
    	if ("collector".equals(opt)) {
			reportList = tReportDepartmentPermissionsService.getReportListyh(this.dept);
			//获取顶级报表
			topLevelReport = tReportService.getTopLevelReport();
			if(collectorSelectedReports!=null && collectorSelectedReports.length>0){
				selectedReportList = new ArrayList<TReport>();
				for (String reportId : collectorSelectedReports) {
					TReport report = tReportService.getById(reportId);
					selectedReportList.add(report);
				}
			}
		}
        // Rebuilds the department-to-reports map from the buffered session entries. Entries are
        // grouped by the department object getById returns, and a new list starts the first time a
        // department is seen.
        if("deptManager".equals(opt)){
        	
        	reportList = tReportDepartmentPermissionsService.getReportListyh(this.dept);
        	deptReports = new HashMap<TDepartment, List<TReport>>();
        	HttpSession session = Struts2Utils.getSession();
        	deptSelectedReportIds = (List<String>) session.getAttribute("deptSelectedReportIds");
        	if(deptSelectedReportIds!= null && deptSelectedReportIds.size()>0){
        		try{
                	for (String deptIdAndReportId : deptSelectedReportIds) {
    					String[] params = deptIdAndReportId.split(":");
    					if(!deptReports.containsKey(departmentService.getById(params[0]))){
    						TDepartment dept = departmentService.getById(params[0]);
    						List<TReport> reports = new ArrayList<TReport>();
    						TReport report = tReportService.getById(params[1]);
    						reports.add(report);
    						deptReports.put(dept, reports);
    					}else{
    						TDepartment dept = departmentService.getById(params[0]);
    						List<TReport> reports = deptReports.get(departmentService.getById(params[0]));
    						TReport report = tReportService.getById(params[1]);
    						reports.add(report);
    						deptReports.put(dept, reports);
    					}
    				}
                }finally{
                	session.removeAttribute("deptSelectedReportIds");
                }
        	}
        	listDepartment = new ArrayList<TDepartment>();
        	listDepartment.add(departmentService.getById(this.dept));        	
    		return "deptReport";
        	
        }else if ("schoolManager".equals(opt)) {
        	reportList = tReportService.getAll();
        	//获取顶级报表
			topLevelReport = tReportService.getTopLevelReport();
			if(schoolSelectedReportIds!=null && schoolSelectedReportIds.length>0){
				//如果选中了报表，就显示选中的报表
				for (String reportId : schoolSelectedReportIds) {
					TReport report = tReportService.getById(reportId);
					selectedReportList.add(report);
				}
			}			
			return "reportList";
		}
    	return "reportList";
    }
    
  //校管-校级用户输入登录名验证是否重复的登录名
	public String checkLoginName(){
		// Renders "true" when the login name may be used and "false" when it is taken. Adding:
		// true only when no user has the name. Editing: true when no user has it or the first
		// match is the user being edited.
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			user = userService.getById(user.getId());
			boolean repeat =false;
			HttpServletRequest request = ServletActionContext.getRequest();
			String loginName = request.getParameter("loginName");
			String id = request.getParameter("id");
			
			if(StringUtils.isBlank(id)){
				//添加的时候判断
				List<User> list = userService.getUserByShoolIdAndLoginName(loginName);
				if(list!=null && list.size()>0){
					repeat = false;
				} else {
					repeat = true;
				}
			} else {
				//编辑的时候判断，登录名属于其他用户则为重复
				List<User> list = userService.getUserByShoolIdAndLoginName(loginName);
				if(list!=null && list.size()>0 ){
					User existingUser = list.get(0);
					if(!id.equals(existingUser.getId())){
						repeat = false;
					} else {
						repeat = true;
					}
				} else {
					repeat = true;
				}
			}
			Struts2Utils.renderText(repeat+"");
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在SchoolUserAction类checkLoginName方法。异常为:" + e.getMessage());
		}
		return null;
	}

    /**
     * 获取全部角色
     * @return
     */
    public List<Role> getAllRoleList() {
        // Used by views to list every role regardless of user type.
        return roleService.getAll(Role.class);
    }
    
    /**
     * 以JSON输出用户列表
     * @return
     * @throws Exception
     */
    public String getUserJsonStr() throws Exception{
        // Filters come from request parameters and are applied to a page ordered by id by default.
        // Only loginName and name go into the JSON.
        String userJson = "";
        List<PropertyFilter> filters = HibernateWebUtils
                .buildPropertyFilters(Struts2Utils.getRequest());
        try {
            //设置默认排序方式
            if (!page.isOrderBySetted()) {
                page.setOrderBy("id");
                page.setOrder("asc");
            }
            page = userService.findPage(page, filters);
            List pageResult = page.getResult();        
            userJson = Struts2Utils.listToJson(pageResult , new String[]{"loginName","name"});
            Struts2Utils.renderText(userJson);
        } catch (Exception e) {
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在SchoolUserAction类getUserJsonStr方法。异常为:" + e.getMessage());
        }         
        return null;
    }
    
    /**
     * 用户选择页面
     * @return
     */
    public String userSelect() {
        // Same paging as getUserJsonStr, but the page is handed to the userSelect view instead of
        // written as JSON.
        List<PropertyFilter> filters = HibernateWebUtils
                .buildPropertyFilters(Struts2Utils.getRequest());
        try {
            //设置默认排序方式
            if (!page.isOrderBySetted()) {
                page.setOrderBy("id");
                page.setOrder("asc");
            }
            page = userService.findPage(page, filters);            
        } catch (Exception e) {
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在SchoolUserAction类userSelect方法。异常为:" + e.getMessage());
        }           
        return "userSelect";
    }
    
    /**
     * 以JSON输出指定id的用户
     * @return
     * @throws Exception
     */
    public String getUserJsonById() throws Exception {
            // An empty id renders an error text instead of JSON. Otherwise the selected user is
            // serialised with login name, name, department fields and role ids and names.
            try {
                if(StringUtils.isEmpty(id)) {
                    Struts2Utils.renderText("Error：没有ID");
                }else {
                    userselectentity = userService.getById(id);
                    String jsonString = Struts2Utils.beanToJson1(userselectentity , new String[]{"loginName","name","department[id,bmmc]","roleList[id,name]"});
                    Struts2Utils.renderText(jsonString);
                }
            }catch (Exception e) {
            	Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在SchoolUserAction类getUserJsonById方法。异常为:" + e.getMessage());
            }
            return null;
    }

    /**
     * 加载要修改的用户
     * @return
     * @throws Exception 
     */
    public String alter() throws Exception{
        // Loads the user by id for the "ALTER" result.
        entity = userService.getById(id);
        return "ALTER";
    }
    
    /**
     * 以JSON输出指定用户类型的角色列表
     * @return
     * @throws Exception
     */
    public String init() throws Exception{
    	// Builds a JSON array from the role rows. The id is written raw between quotes, while the
    	// name goes through fastjson so it is quoted and escaped. A comma follows every element
    	// except the last, so an empty list gives "[]".
    	list = roleService.getList1(usertype);
    	StringBuffer sb=new StringBuffer("[");
    	try {
    		if(list!=null && list.size()>0) {
            	try{
            		for(int i=0;i<list.size() ;i++) {
            	          Object[] obj = (Object[]) list.get(i);
            	          sb.append("{");
            	       	  sb.append("\""+"id"+"\":\""+obj[0]+"\"");
            	      	  sb.append(",");
            	      	  sb.append("\""+"name"+"\":"+JSON.toJSONString(obj[2]));
            	          sb.append("}");
            	          if (list.size()-1!= i){
            	        	 sb.append(",");
            	          }
            	    }
            	}catch(Exception e){
            		e.printStackTrace();
            	}
            }	
    		sb.append("]");
    		Struts2Utils.renderText(sb.toString());
    	} catch (Exception e) {
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在SchoolUserAction类init方法。异常为:" + e.getMessage());
    	}
		return null;
    }


    /**
     * 进入用户修改页面
     * @return
     * @throws Exception 
     */
    public String modify() throws Exception {
        // Loads the user and the ids of its roles for the modify form.
        prepareModel();

        roleIdList = entity.getRoleIds();
        return "modi";
    }
    /**
     * 功能说明：导出校级用户数据
     * @return
     * @throws Exception 
     */
    public String dataUpload() throws Exception {  
        // Exports the filtered users into an Excel template. Without a school record it returns
        // before producing a file.
        Map datas = new HashMap();
        //数据列表
        List<User> prints = userService.getUserList(userName,userLoginName,"");
   		List<TSchool> shoolList = schoolService.findSchool();
   		if(shoolList==null || shoolList.isEmpty()){
   			return null;//如果为空，下载不了模板
   		}
   		TSchool school=shoolList.get(0); 
   		school.getSchoolCode();
   		String schoolName=school.getSchoolName();
   		// The file name is built from the non-blank province, city and county joined with "-",
   		// then "_school name_schooluser_" and a yyyyMMddHHmmss stamp. For example, province P,
   		// city C and an empty county give "P-C-", trimmed to "P-C", then "P-C_S_schooluser_" plus
   		// the stamp for school S.
   		String regionName = "";
   		if(StringUtils.isNotBlank(school.getProvince())){
   			regionName+=school.getProvince()+"-";
   		}
   		if(StringUtils.isNotBlank(school.getCity())){
   			regionName+=school.getCity()+"-";
   		}
   		if(StringUtils.isNotBlank(school.getCounty())){
   			regionName+=school.getCounty()+"-";
   		}
   		if(StringUtils.isNotBlank(regionName)){
   			regionName=regionName.substring(0, regionName.length()-1);
   		}
   		regionName +="_"+schoolName+"_schooluser_";
		regionName +=PFWSystemTime.getSystemDate("yyyyMMddHHmmss");
        
   		datas.put("prints", prints);      
        XLSTransformer transformer = new XLSTransformer();
        //应用根路径
        String filePath = ServletActionContext.getRequest()
        	.getSession().getServletContext().getRealPath("");
        new ZipFileUtil();
        //创建导出文件夹并清空
        File exportDir = new File(filePath + File.separator + "imp"+File.separator+"dataUpLoad");
        exportDir.mkdirs();
        ZipFileUtil.deleteFile(exportDir);
        //模板路径 
        String templatePath = Struts2Utils.getRequest().getSession().getServletContext().getRealPath(File.separator + "imp"+File.separator+"table"+File.separator+"schooluserdata.xls");
        FileInputStream fis = new FileInputStream(new File(templatePath));
        try {
            //将datas写入到模板中
            Workbook workbook = transformer.transformXLS(fis, datas);
            Struts2Utils.getResponse().setContentType("application/x-msdownload");
            StringBuffer impName = new StringBuffer();
            impName.append(regionName);
            // The header name goes through toISO so the raw bytes of the platform encoding reach
            // the client.
            Struts2Utils.getResponse().addHeader("Content-Disposition", "attachment; fileName="+toISO(impName.toString())+".xls");
            Struts2Utils.getResponse().setCharacterEncoding("utf-8");
            //生成一个文件输出流
            OutputStream os = new FileOutputStream(filePath + File.separator + "imp"+File.separator+"dataUpLoad"+File.separator+impName.toString()+".xls");
            try {
                workbook.write(os);
                os.flush();
            } finally {
                os.close();
            }
            //在返回的时候需要验证该文件是否存在，如不存在不能实现下载操作
            String exportPath = filePath + File.separator + "imp" + File.separator + "dataUpLoad"
					+ File.separator +impName.toString() + ".xls";
            File downFile = new File(exportPath );
            // If the file does not exist, nothing is rendered and the client receives an empty
            // body.
            if (downFile.exists()) {
            	Struts2Utils.renderText(exportPath);
    		}
        } catch (Exception e) {
			e.printStackTrace();
			Struts2Utils.setPromptInfo("数据导出错误，请联系管理员！");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在schoolUserAction类dataUpload方法。异常为:" + e.getMessage());
			return null;
		}finally {
			fis.close();
			transformer = null;
			datas=null;
        }
		return null;
	}
        
    /**
     * 功能说明：下载导出的文件
     */
    public void downLoad(){
		// Only the last path segment of downPath is used, resolved inside imp/dataUpLoad. The file
		// is streamed only when the name is non-empty and its canonical parent is that directory.
		// For example, ".../imp/dataUpLoad/x.xls" becomes "x.xls".
		try {
			ZipFileUtil zip = new ZipFileUtil();
			String downPath=ServletActionContext.getRequest().getParameter("downPath");
            if(org.apache.commons.lang3.StringUtils.isNotBlank(downPath)){
                String filePath = ServletActionContext.getRequest()
                	.getSession().getServletContext().getRealPath("");
                File exportDir = new File(filePath + File.separator + "imp" + File.separator + "dataUpLoad");
                String fileName = downPath.substring(downPath.lastIndexOf(File.separator) + 1, downPath.length());
                File target = new File(exportDir, fileName);
                File parent = target.getCanonicalFile().getParentFile();
                if (fileName.length() > 0 && parent != null && parent.equals(exportDir.getCanonicalFile())) {
                    zip.downFile(ServletActionContext.getResponse(), filePath + File.separator + "imp" + File.separator + "dataUpLoad" + File.separator, fileName);
                } else {
                    Struts2Utils.setPromptInfo("数据导出文件不存在!");
                }
            }else{
                Struts2Utils.setPromptInfo("数据导出文件不存在!");
            }
		} catch (Exception e) {
			e.printStackTrace();
			Struts2Utils.setPromptInfo("数据导出错误，请联系管理员！");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在schoolUserAction类downLoad方法。异常为:" + e.getMessage());
		}
    }
    
   /**
    * 功能说明：将文件名转为ISO8859_1编码
    * @param fileName
    * @return
    */
    private String toISO(String fileName) {
        // Each byte from the platform default encoding becomes one ISO8859_1 character, so the
        // string can carry multibyte names in a header. If the charset is unsupported, null is
        // returned.
        String newFileName = null;
        try {
            newFileName = new String(fileName.getBytes(), "ISO8859_1");
        } catch (UnsupportedEncodingException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr() + ") 查询报错: 在schoolUserAction类toISO方法。异常为:" + e.getMessage());
        }
        return newFileName;
    }
    
    
	public UserDao getUdao() {
		return udao;
	}

	public void setUdao(UserDao udao) {
		this.udao = udao;
	}
    // Accessors below let Struts bind request parameters by name and let the FreeMarker views read
    // the results.
    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    // Set by importData for the back link on the import result page.
    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public String[] getSelectedReportName() {
        return selectedReportName;
    }

    public void setSelectedReportName(String[] selectedReportName) {
        this.selectedReportName = selectedReportName;
    }

    public String[] getSelectedReportId() {
        return selectedReportId;
    }

    public void setSelectedReportId(String[] selectedReportId) {
        this.selectedReportId = selectedReportId;
    }
    
	public List<TReport> getTopLevelReport() {
		return topLevelReport;
	}

	public void setTopLevelReport(List<TReport> topLevelReport) {
		this.topLevelReport = topLevelReport;
	}

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
    
    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

	public List<TReport> getReportList() {
		return reportList;
	}

	public void setReportList(List<TReport> reportList) {
		this.reportList = reportList;
	}

	public List<TReport> getSelectedReportList() {
		return selectedReportList;
	}

	public void setSelectedReportList(List<TReport> selectedReportList) {
		this.selectedReportList = selectedReportList;
	}

	public String[] getCollectorSelectedReports() {
		return collectorSelectedReports;
	}

	public void setCollectorSelectedReports(String[] collectorSelectedReports) {
		this.collectorSelectedReports = collectorSelectedReports;
	}
    
    public List<TReport> getDeptSelectedReportList() {
		return deptSelectedReportList;
	}

	public void setDeptSelectedReportList(List<TReport> deptSelectedReportList) {
		this.deptSelectedReportList = deptSelectedReportList;
	}
	
    // Holds the bound or session-restored "deptId:reportId" entries for the views and for save().
    public List<String> getDeptSelectedReportIds() {
		return deptSelectedReportIds;
	}

	public void setDeptSelectedReportIds(List<String> deptSelectedReportIds) {
		this.deptSelectedReportIds = deptSelectedReportIds;
	}

	public List<Authority> getAuthorityList() {
		return authorityList;
	}

	public void setAuthorityList(List<Authority> authorityList) {
		this.authorityList = authorityList;
	}


	public List<Authority> getUserExistAuthorityList() {
		return userExistAuthorityList;
	}

	public void setUserExistAuthorityList(List<Authority> userExistAuthorityList) {
		this.userExistAuthorityList = userExistAuthorityList;
	}

	public List<User> getListUser() {
		return listUser;
	}

	public void setListUser(List<User> listUser) {
		this.listUser = listUser;
	}

	public List<TRegion> getListRegion() {
		return listRegion;
	}

	public void setListRegion(List<TRegion> listRegion) {
		this.listRegion = listRegion;
	}

	public List<TSchool> getListSchool() {
		return listSchool;
	}

	public void setListSchool(List<TSchool> listSchool) {
		this.listSchool = listSchool;
	}

	public List<Role> getListRole() {
		return listRole;
	}

	public void setListRole(List<Role> listRole) {
		this.listRole = listRole;
	}

	public List<TDepartment> getListDepartment() {
		return listDepartment;
	}

	public void setListDepartment(List<TDepartment> listDepartment) {
		this.listDepartment = listDepartment;
	}

	public List<String> getRoleIdList() {
		return roleIdList;
	}

	public void setRoleIdList(List<String> roleIdList) {
		this.roleIdList = roleIdList;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserLoginName() {
		return userLoginName;
	}

	public void setUserLoginName(String userLoginName) {
		this.userLoginName = userLoginName;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public String getCls() {
		return cls;
	}

	public void setCls(String cls) {
		this.cls = cls;
	}

	public User getUserselectentity() {
		return userselectentity;
	}

	public void setUserselectentity(User userselectentity) {
		this.userselectentity = userselectentity;
	}

	public String getSzsregion() {
		return szsregion;
	}

	public void setSzsregion(String szsregion) {
		this.szsregion = szsregion;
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

	// Returns null, not an empty list, when the import had no errors.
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

	// Returns null, not an empty list, when the import found no duplicates.
	public List<String> getRepList() {
		return repList;
	}

	public void setRepList(List<String> repList) {
		this.repList = repList;
	}

	public String getFilter_LIKES_userType() {
		return filter_LIKES_userType;
	}

	public void setFilter_LIKES_userType(String filter_LIKES_userType) {
		this.filter_LIKES_userType = filter_LIKES_userType;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getOpt() {
		return opt;
	}

	public void setOpt(String opt) {
		this.opt = opt;
	}

	public String[] getSchoolSelectedReportIds() {
		return schoolSelectedReportIds;
	}

	public void setSchoolSelectedReportIds(String[] schoolSelectedReportIds) {
		this.schoolSelectedReportIds = schoolSelectedReportIds;
	}

	public List<TReport> getSchoolSelectedReportList() {
		return schoolSelectedReportList;
	}

	public void setSchoolSelectedReportList(
			List<TReport> schoolSelectedReportList) {
		this.schoolSelectedReportList = schoolSelectedReportList;
	}

	// Filled by input() and by showReportList in its deptManager branch. It stays null on other
	// paths.
	public Map<TDepartment, List<TReport>> getDeptReports() {
		return deptReports;
	}

	public void setDeptReports(Map<TDepartment, List<TReport>> deptReports) {
		this.deptReports = deptReports;
	}

	public List<TReport> getOldReportList() {
		return oldReportList;
	}

	public void setOldReportList(List<TReport> oldReportList) {
		this.oldReportList = oldReportList;
	}

	public List<String> getNewReportListIds() {
		return newReportListIds;
	}

	public void setNewReportListIds(List<String> newReportListIds) {
		this.newReportListIds = newReportListIds;
	}

	public List<String> getRoleNameList() {
		return roleNameList;
	}

	public void setRoleNameList(List<String> roleNameList) {
		this.roleNameList = roleNameList;
	}

	public List<List<String>> getAuthorityReport() {
		return authorityReport;
	}

	public void setAuthorityReport(List<List<String>> authorityReport) {
		this.authorityReport = authorityReport;
	}
}
