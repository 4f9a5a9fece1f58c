/*
 * Handles the web requests for major records and their direction records: listing, create and
 * edit, deletion, spreadsheet import and export, and small lookup and existence checks answered as
 * plain text. Before each CRUD request, prepareModel loads the entity by the bound id or creates a
 * new one, and save then writes it. Every query here adds a flag-equals-0 filter, and save gives
 * new records flag 0, so only those records are listed, checked and exported. Export is a
 * two-request sequence: dataUpload writes an .xls file under imp/dataUpLoad and replies with its
 * server path, and downLoad then serves that file by name.
 */
package org.zalvavio.framework.datacollect.web;

import cn.com.pthink.commons.io.ZipFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.jxls.transformer.XLSTransformer;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.domain.TMajorDir;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.TTeacher;
import org.zalvavio.framework.datacollect.service.ResZzzyService;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.datacollect.service.TMajorDirService;
import org.zalvavio.framework.datacollect.service.TMajorService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TTeacherService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata55Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The reload result redirects to t_major.action, so the list query runs again after delete and
 * save. The prompt text set before the redirect is what the user sees there.
 */
@Results({ @Result(name = "reload", location = "t_major.action", type = "redirect"),
		@Result(name = "success", location = "/datacollect/tmajor-list.ftl", type = "freemarker"),
		@Result(name = "initImp", location = "/datacollect/tMajorImpData.ftl", type = "freemarker"),
		@Result(name = "impDataSuccess", location = "/datacollect/major_imp_data_success.ftl", type = "freemarker"),
		@Result(name = "jsonMajor", location = "/jsonMajor.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/tmajor-input.ftl", type = "freemarker") })
public class TMajorAction extends CrudActionSupport<TMajor> {
	private static final long serialVersionUID = 8366864049424427289L;
	
	@Autowired
	private TMajorService majorService;
	@Autowired
	private TTeacherService teacherService;
	@Autowired
	private Treportdata55Service treportdata55Service;
	@Autowired
	private TMajorDirService majorDirService;

	@Autowired
	private TDepartmentService departmentService;
	@Autowired
	private UserService userService;
	// This has the same type as treportdata55Service. communityCodeAndNameJSON calls this field,
	// while codeAndname calls the other one.
	@Autowired
	protected Treportdata55Service entityService;
	
	@Autowired
	public TSchoolService tSchoolService;
	@Autowired
	public ResZzzyService resZzzyService;

	private List<TDepartment> departments;

	private List<User> teachers;
	// Direction names posted by the form. save skips blank entries and writes one direction row
	// for each remaining name.
	private String[] majorDirArr;
	private List<TTeacher> teacherList;
	
	// 用于接收添加或修改时的专业方向ID
	private List<String> majorDirIdList;
	// 用于接收修改专业方向时查询的所有专业方向
	private List<TMajorDir> majorDirsList;

	// 一级学院
	private String dept;
	//专业代码
	private String filterMajorCode;
	//专业名称
	private String filterMajorName;
	
	// Copied onto the entity in both branches of save, whatever value the form posted.
	private String emphasis;
	
	// Bound from the request and passed unchanged to getCodeByName in codeAndname.
	private String comname;
	
	//导入文件
	private File file;
	//返回地址
	private String backUrl;
	//记录导入数据文件中有错误信息的数据条数
	private Integer errCnt;
	//记录导入数据文件中没有错误信息的数据条数
	private Integer rightCnt;
	// Messages for the import rows that had errors. importData sets this to null rather than an
	// empty list.
	private List<String> errList;
	// Count reported by the import service's getRepCnt, shown on the result page next to errCnt
	// and rightCnt.
	private Integer repCnt;
	// Lines from the service's getRepList. Like errList, this is null when that list is empty.
	private List<String> repList;
	// Only the exact string "true" makes save delete and rewrite the directions of an existing
	// major. Any other value, or no value, leaves them untouched.
	private String majorDirFlag;
	
	// Filled by inputTree and read by the jsonMajor template.
	private String jsonMajor;
	//删除记录
	@Override
	public String delete() throws Exception {
		// The delete service is called only when at least one id is checked. The success prompt is
		// still set when nothing was checked, and every path returns reload.
		try{
			if(checks!=null&&checks.size()>0){
				majorService.deleteByIds(checks);
			}
			Struts2Utils.setPromptInfo("删除成功。");
		}catch(Exception e){
			Struts2Utils.setPromptInfo("删除失败。");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:" + " 在TMajorAction类delete方法。异常为:" + e.getMessage());
		}
		
		return "reload";
	}

	/**
	 * 初始录入页面
	 * 
	 * @return
	 * @throws Exception
	 */
	public String input() throws Exception {
		// The filters are built from request parameters, so the department list for the form
		// follows whatever filter parameters the request carries.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		departments = departmentService.find(filters);

		teacherList = teacherService.findTeaList();
		return "input";
	}

	// 查询专业列表
	@Override
	public String list() throws Exception {
		// The request's own filters come first. The flag, code and name filters are then appended,
		// and the code and name filters use LIKES matching, so partial text matches.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());

		filters.add(new PropertyFilter("EQI_flag", 0));
		if (!StringUtils.isEmpty(filterMajorCode)) {
			filters.add(new PropertyFilter("LIKES_majorCode", filterMajorCode));
		}
		if (!StringUtils.isEmpty(filterMajorName)) {
			filters.add(new PropertyFilter("LIKES_majorName", filterMajorName));
		}
		// Sorting by id ascending applies only when the request set no order, so a column the user
		// clicked keeps its sort.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = majorService.findPage(page, filters);

		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		// If getById throws, only a log line is written and entity keeps whatever value it had
		// before. save and the form then work on that value.
		try{
			if (!StringUtils.isEmpty(id)) {
				entity = majorService.getById(id);
			} else {
				entity = new TMajor();
			}
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:" + " 在TMajorAction类prepareModel方法。异常为:" + e.getMessage());
		}
	}

	@Override
	public String save() throws Exception {
		// 获取id不为空说明修改
		try{
			// The current user becomes the add user on new records and the update user on edits.
			User user = PFWSecurityUtils.getCurrentUser();
			majorDirIdList = new ArrayList<String>();
			//根据专业代码获取专业名称
			String mc = resZzzyService.Zymc(entity.getMajorCode());
			// The major name is always replaced by the name that resZzzyService returns for the
			// major code, so a name typed into the form is never stored as sent.
			entity.setMajorName(mc);
			if (!StringUtils.isEmpty(id)) {
				if(StringUtils.isNotBlank(majorDirFlag)){
					// When editing, the old directions are removed before any new ones are added.
					// The saved set is therefore exactly the non-blank names now posted, and an
					// empty array clears all directions.
					if(majorDirFlag.equals("true")){
						//先删除以前旧的专业方向数据
						majorDirService.deleteByMajorId(id);
						if (majorDirArr != null && majorDirArr.length > 0) {
							//专业方向名称为空时不保存
							for (int i = 0; i < majorDirArr.length; i++) {
								if(StringUtils.isNotBlank(majorDirArr[i])){
									TMajorDir dirEntity = new TMajorDir();
									// createId builds each direction's id from the date and
									// System.nanoTime, as traced in that method.
									dirEntity.setId(createId());
									dirEntity.setMajor(entity);
									// Direction names saved during an edit are trimmed. Names
									// saved for a new major are stored untrimmed and also get an
									// add date and user.
									dirEntity.setMajorDirName(majorDirArr[i].trim());
									majorDirService.save(dirEntity);
								}
							}
						}
					}
				}
				// 修改时保存数据
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd HH:mm:ss"));
				//设置专业重点类项目
				entity.setEmphasis(emphasis);
				
				majorService.update(entity);
				Struts2Utils.setPromptInfo("修改成功");
			} else {
				// 默认是正常的数据集
				entity.setFlag(0);
				// New records get flag 0, which is the value that list, the existence checks and
				// export filter on.
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd HH:mm:ss"));
				
				// 第一步：保存专业
				majorService.save(entity);
				//设置专业重点类项目
				entity.setEmphasis(emphasis);

				// 第二步：保存专业方向数据
				if (majorDirArr != null && majorDirArr.length > 0) {
					//专业方向名称为空时不保存
					for (int i = 0; i < majorDirArr.length; i++) {
						// The major has already been saved at this point, so each direction row
						// refers to a stored major.
						if(StringUtils.isNotBlank(majorDirArr[i])){
							TMajorDir dirEntity = new TMajorDir();
							dirEntity.setId(createId());
							dirEntity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd HH:mm:ss"));
							dirEntity.setAddUser(user);
							dirEntity.setMajor(entity);
							dirEntity.setMajorDirName(majorDirArr[i]);
							majorDirService.save(dirEntity);
						}
					}
				}

				Struts2Utils.setPromptInfo("保存成功");
			}
		}catch(Exception e){
			// Every failure ends in the same generic prompt and a redirect. The exception message
			// reaches only the log.
			e.printStackTrace();
			Struts2Utils.setPromptInfo("操作失败，请重试...");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:" + " 在TMajorAction类save方法。异常为:" + e.getMessage());
		}
		return "reload";
	}

	/**
	 * 初始专业数据导入页面
	 * 
	 * @return
	 */
	public String initImportData() {
		return "initImp";
	}

	/**
	 * 专业数据导入
	 * 
	 * @return
	 */
	public String importData() {
		// The import service receives the uploaded file, the id of the current user reloaded from
		// the user service, and today's date in yyyy-MM-dd form. It returns the counts and message
		// lists shown on the result page.
		ImportDataBo bo = new ImportDataBo();
		ImportDateDto dto = new ImportDateDto();
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			user = userService.getById(user.getId());
			bo.setFile(file);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			dto = majorService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			// Empty lists become null, so the result page sees no list at all when there are no
			// rows. On failure the import form is shown again with the error.
			if (dto.getErrList() != null && dto.getErrList().size() > 0) {
				errList = dto.getErrList();
			} else {
				errList = null;
			}
			if (dto.getRepList() != null && dto.getRepList().size() > 0) {
				repList = dto.getRepList();
			} else {
				repList = null;
			}
			// The result page links back to the list through this address.
			backUrl = "/datacollect/t_major.action";
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:" + " 在TMajorAction类importData方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the import form is shown again instead of the result page.
			return "initImp";
		}

		return "impDataSuccess";
	}
	/**
	 * 验证专业代码是否存在
	 */
	public String checkMajorCode()  {
		 // Replies with the text "false" when another flag-0 record already has this code, and
		 // "true" otherwise. NES_id leaves out the record being edited, so a record never clashes
		 // with itself. Returning null means Struts renders no result page.
		 try {
			HttpServletRequest request =ServletActionContext.getRequest();
				String id =request.getParameter("id");
				String majorCode =request.getParameter("majorCodeInput");

				List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
				filters.add(new PropertyFilter("EQI_flag", 0));
				if (StringUtils.isNotBlank(id)) {
					filters.add(new PropertyFilter("NES_id", id));
				}
				// With a blank code no code filter is added, so the reply is "false" whenever any
				// other flag-0 record exists.
				if(StringUtils.isNotBlank(majorCode)){
					filters.add(new PropertyFilter("EQS_majorCode", majorCode));
				}
				List<TMajor> list =majorService.find(filters);
				if(list != null && list.size() > 0){
					Struts2Utils.renderText("false");
				}else{
					Struts2Utils.renderText("true");
				}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:" + " 在TMajorAction类checkMajorCode方法。异常为:" + e.getMessage());
		}
		return null;
	}
	/**
	 * 验证专业名称是否存在
	 */
	public String checkMajorName()  {
		 try {
			HttpServletRequest request =ServletActionContext.getRequest();
				String id =request.getParameter("id");
				// The parameter is URL-decoded a second time, so a plus sign becomes a space. If
				// the parameter is missing, decode throws, the catch only logs it and no reply
				// text is written.
				String majorName =URLDecoder.decode(request.getParameter("majorNameInput"),"UTF-8");
				List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
				filters.add(new PropertyFilter("EQI_flag", 0));
				if (StringUtils.isNotBlank(id)) {
					filters.add(new PropertyFilter("NES_id", id));
				}
				if(StringUtils.isNotBlank(majorName)){
					filters.add(new PropertyFilter("EQS_majorName", majorName));
				}
				List<TMajor> list =majorService.find(filters);
				// The rule is the same as for codes: "false" means another flag-0 record with this
				// exact name exists, "true" means the name is free.
				if(list != null && list.size() > 0){
					Struts2Utils.renderText("false");					
				}else{
					Struts2Utils.renderText("true");
				}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:" + " 在TMajorAction类checkMajorName方法。异常为:" + e.getMessage());
		}
		return null;
	}
	
	
	/**
	 * 查询专业列表，生成专业JSON
	 * @return
	 */
	public String inputTree() {
		try{
			// If the service throws, jsonMajor keeps its previous value and the template is still
			// rendered.
			String tmpjsonMajor =majorService.listTojson();
			setJsonMajor(tmpjsonMajor);
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:" + " 在TMjorAction类inputTree方法。异常为:" + e.getMessage());
		}
		return "jsonMajor";
	}
	/**
	 * 查询专业代码与专业名称
	 * @return
	 */
	public String codeAndNameJSON() {
		try {
			HttpServletRequest request = ServletActionContext.getRequest();
			// The value is passed to the service as given, with no decoding or blank check, and
			// the service's JSON text is written directly as the reply.
			String majorMajorOrCode = request.getParameter("majorMajorOrCode");
			String tmpjsonMajor =majorService.majorListTojson(majorMajorOrCode);
			Struts2Utils.renderText(tmpjsonMajor);
		}catch(Exception e){
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:" + " 在TMjorAction类inputTree方法。异常为:" + e.getMessage());
		}
		return null;
	}
	/**
	 * 查询专业方向代码或名称
	 * @return
	 */
	public String majorDirCodeAndNameJSON() {
		try {
			HttpServletRequest request = ServletActionContext.getRequest();
			String majorName =URLDecoder.decode(request.getParameter("majorName"),"UTF-8");
			// For a blank name nothing is written, so the client receives an empty body.
			if(StringUtils.isNotBlank(majorName)){
				String majorDirJSON =majorDirService.majorDirListTojson(majorName);
				Struts2Utils.renderText(majorDirJSON);
			}
			
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:" + " 在TMjorAction类inputTree方法。异常为:" + e.getMessage());
		}
		return null;
	}
	/**
	 * 查询院系代码或名称
	 * @return
	 */
	public String communityCodeAndNameJSON() {
		try {
			HttpServletRequest request = ServletActionContext.getRequest();
			// Unlike the direction lookup, there is no blank check, so a missing name is passed on
			// as null.
			String name = request.getParameter("name");
			
				String comDirJSON =entityService.comDirListTojson(name);
				Struts2Utils.renderText(comDirJSON);
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:" + " 在TMjorAction类inputTree方法。异常为:" + e.getMessage());
		}
		return null;
	}
	
	// Has no try block, so an exception from the service passes out of the action instead of being
	// logged here.
	public void codeAndname() {
		String comcode =treportdata55Service.getCodeByName(comname);
		Struts2Utils.renderText(comcode);
	}
	// Replies "NO" when something is missing and writes nothing when everything is found, so an
	// empty body means success.
	public void ifExist() {
		try {
			HttpServletRequest request = ServletActionContext.getRequest();
			String tName = request.getParameter("tMajor");
			String tDirName = request.getParameter("tMajorDir");
			String tCode = request.getParameter("tMajorCode");
			//判断专业是否存在
			if(tDirName==null|| "".equals(tDirName)){
				 String[] strs = tName.split(",");
				 for(String str : strs){
					 TMajor tm = majorService.getBytName(str);
					 if(tm==null){//专业不存在
						 Struts2Utils.renderText("NO");
						 return;
					 }
				 }
				 return;//所有专业都存在
			}else{
				//如果传的是方向
				List<TMajorDir> tmd = majorDirService.getListByMajorNameAndMajorDirNameAndMajorCode(tName, tDirName,tCode);
				 if(tmd==null || tmd.size()<=0){
						 Struts2Utils.renderText("NO");
				 }
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:" + " 在TMajorAction类ifExist方法。异常为:" + e.getMessage());
		}
	}
	// value4 is a major code and value3 a major name. Only the first major found for the code is
	// compared with value3, so a second major with the same code is never checked.
	public void ifExists() {
		HttpServletRequest request = ServletActionContext.getRequest();
		String value4 = request.getParameter("value4");
		String value3 = request.getParameter("value3");
		List<TMajor> list = majorService.getMajorByMajorCode(value4);
		if(list.size()!=0&&list.get(0).getMajorName().equals(value3)){
			TMajor t = list.get(0);
			String value6 = request.getParameter("value6");
			// When value6 is given, it must name a direction of that major, or "NO" is written. An
			// empty body means the major and any named direction both exist. "NOmajor" means the
			// code and name did not match.
			if(StringUtils.isNotBlank(value6)){
				TMajorDir majorDir = majorDirService.findByMidAndMname(t.getId(),value6);
				if(majorDir==null||"".equals(majorDir)){
					Struts2Utils.renderText("NO");
					return;}
			}
			return;
		}else{
			Struts2Utils.renderText("NOmajor");
		}
	}

	/**
	 * 数据导出
	 * 
	 * @throws Exception
	 */
	public String dataUpload() throws Exception {
		// 导出的数据集合
		Map datas = new HashMap();
		User user = PFWSecurityUtils.getCurrentUser();
		user = userService.getById(user.getId());
		// The filters match list exactly, so the export contains the records the list shows, but
		// without paging.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());

		filters.add(new PropertyFilter("EQI_flag", 0));
		if (!StringUtils.isEmpty(filterMajorCode)) {
			filters.add(new PropertyFilter("LIKES_majorCode", filterMajorCode));
		}
		if (!StringUtils.isEmpty(filterMajorName)) {
			filters.add(new PropertyFilter("LIKES_majorName", filterMajorName));
		}
		//获得导出的数据集合
		List<TMajor> prints = majorService.find(filters);
		//学校信息
		List<TSchool> shoolList =tSchoolService.findSchool();
		// Without a school record the method returns before writing any file or reply.
		if(shoolList ==null || shoolList.isEmpty()){
			return null;
		}
		//学校名称
		TSchool school=shoolList.get(0);
		school.getSchoolCode();
		String schooN=school.getSchoolName();
		
		
		//学校所在地区-------------------------------------------------------
		String regionName ="";
		// Province, city and county are joined with hyphens, and the trailing hyphen is cut off.
		// For province P, city C and a blank county, "P-C-" becomes "P-C". The name then becomes
		// "P-C_S_major_" plus a yyyyMMddHHmmss timestamp, where S is the school name.
		if (StringUtils.isNotBlank(school.getProvince()))
			regionName += school.getProvince() + "-";
		if (StringUtils.isNotBlank(school.getCity()))
			regionName += school.getCity() + "-";
		if (StringUtils.isNotBlank(school.getCounty()))
			regionName += school.getCounty() + "-";
		if (StringUtils.isNotBlank(regionName))
			regionName = regionName.substring(0,regionName.length() - 1) ;
		regionName += "_"+schooN+"_major_";
		//学校所在地区-------------------------------------------------------
		//拼接导出文件名称
		regionName +=PFWSystemTime.getSystemDate("yyyyMMddHHmmss");
		
		// 为集合数据集赋值
		datas.put("prints", prints);
		// 使用XLSTransformer类实例化
		XLSTransformer transformer = new XLSTransformer();
		// This is the real path of the web application root. The export folder imp/dataUpLoad is
		// created under it before deleteFile is called on that folder.
		String filePath = ServletActionContext.getRequest().getSession().getServletContext().getRealPath("");
		ZipFileUtil fu =new ZipFileUtil();
		File hsFile=new File(filePath+ File.separator+ "imp"
				+ File.separator+"dataUpLoad");
		hsFile.mkdirs();
		fu.deleteFile(hsFile);
		
		// The jxls template is read from imp/table/tmajordata.xls. It reads the record list under
		// the map key "prints".
		String paths = Struts2Utils.getRequest().getSession().getServletContext()
				.getRealPath(File.separator + "imp" + File.separator + "table" + File.separator + "tmajordata.xls");
		// 把模板路径转换为文件输入流进行读取
		FileInputStream fis = new FileInputStream(new File(paths));
		try{
			//用文件流实列化创建一个workbook文件
			Workbook workbook1 = transformer.transformXLS(fis,datas);
			Struts2Utils.getResponse().setContentType("application/x-msdownload");
			StringBuffer impName = new StringBuffer();
			impName.append(regionName);
			Struts2Utils.getResponse().addHeader("Content-Disposition",
					"attachment; fileName=" + toISO(impName.toString()) + ".xls");
			Struts2Utils.getResponse().setCharacterEncoding("utf-8");
			//磁盘上实际的excel文件	
			OutputStream os = new FileOutputStream(filePath+ File.separator+ "imp"
					+ File.separator+"dataUpLoad"+ File.separator+ impName.toString()
					+ ".xls");
			//将workbook文件写入到文件流
			try {
				// The finished workbook is written to a file on disk. The response body carries
				// only the file path, which the client later passes to downLoad.
				workbook1.write(os);
				os.flush();
			} finally {
				os.close();
			}
			String file =filePath+ File.separator+ "imp"
			+ File.separator+"dataUpLoad"+ File.separator+ impName.toString()
			+ ".xls";
			
			File downFile =new File(file);
			// The absolute server path is written only if the file now exists. Otherwise the body
			// is empty.
			if(downFile.exists()){
				Struts2Utils.renderText(file);
			}
		}catch(Exception e){
			e.printStackTrace();
			Struts2Utils.setPromptInfo("数据导出错误，请联系管理员！");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:" + " 在TMajorAction类dataUpload方法。异常为:" + e.getMessage());
		}finally{
			fis.close();
			transformer=null;
			datas=null;
		}
		return null;
	}
	public void downLoad(){
		try{
			ZipFileUtil zip =new ZipFileUtil();
			// downPath is expected to be the path returned by dataUpload.
			String downPath =ServletActionContext.getRequest().getParameter("downPath");
			
			if(org.apache.commons.lang3.StringUtils.isNotBlank(downPath)){
				String serverPath =ServletActionContext.getRequest().getSession().getServletContext().getRealPath("")
						+ File.separator + "imp" + File.separator;
				// Only the text after the last separator is kept and reduced again with
				// File.getName. Blank, "." and ".." are refused, so the file is always looked up
				// directly inside imp/dataUpLoad.
				String fileName =new File(downPath.substring(downPath.lastIndexOf(File.separator) + 1)).getName();
				if(org.apache.commons.lang3.StringUtils.isBlank(fileName) || ".".equals(fileName) || "..".equals(fileName)){
					Struts2Utils.setPromptInfo("数据导出文件不存在!");
					return;
				}
				zip.downFile(ServletActionContext.getResponse(), serverPath+"dataUpLoad"+File.separator, fileName);
			}else{
				Struts2Utils.setPromptInfo("数据导出文件不存在!");
			}
		}catch(Exception e){
			e.printStackTrace();
			Struts2Utils.setPromptInfo("数据导出错误，请联系管理员！");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:" + " 在TMajorAction类downLoad方法。异常为:" + e.getMessage());			
		}
	}
	/**
	 * 将文件名转换为ISO8859-1编码
	 * @param fileName
	 * @return
	 */
	private String toISO(String fileName) {
		String newFileName = null;
		try {
			// The name is encoded with the platform default charset, and those bytes are reread as
			// ISO-8859-1, so each byte becomes one char. If the charset is unsupported, null is
			// returned.
			newFileName = new String(fileName.getBytes(), "ISO8859_1");
		} catch (UnsupportedEncodingException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错:" + " 在TMajorAction类toISO方法。异常为:" + e.getMessage());
		}
		return newFileName;
	}
	/**
	 * 创建ID
	 * @return
	 */
	public static String createId() {
        // A negative nanoTime is shifted up by Long.MAX_VALUE + 1 and marked with "A", while a
        // non-negative one is marked with "Z". For -5 the shifted value is Long.MAX_VALUE - 4,
        // with no overflow.
        long nanoTime = System.nanoTime();
        String preFix = "";
        if(nanoTime<0){
            preFix = "A";//负数
            //转换成正数
            nanoTime = nanoTime + Long.MAX_VALUE + 1;
        }else{
            preFix = "Z";
        }
        String nanoTimeStr = String.valueOf(nanoTime);
        //补足前导0，使长度固定
        int difBit = String.valueOf(Long.MAX_VALUE).length()-nanoTimeStr.length();
        for (int i = 0; i < difBit; i++) {
            preFix = preFix + "0";
        }
        nanoTimeStr = preFix + nanoTimeStr;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // The result is always 31 characters: 8 for yyyyMMdd, then "888", then the 20-character
        // marker and number.
        return sdf.format(new Date()) + "888" + nanoTimeStr;
    }
	// -----GET@SET----------

	public List<TDepartment> getDepartments() {
		return departments;
	}

	public void setDepartments(List<TDepartment> departments) {
		this.departments = departments;
	}

	public List<User> getTeachers() {
		return teachers;
	}

	public void setTeachers(List<User> teachers) {
		this.teachers = teachers;
	}

	public String[] getMajorDirArr() {
		return majorDirArr;
	}

	public void setMajorDirArr(String[] majorDirArr) {
		this.majorDirArr = majorDirArr;
	}

	public List<String> getMajorDirIdList() {
		return majorDirIdList;
	}

	public void setMajorDirIdList(List<String> majorDirIdList) {
		this.majorDirIdList = majorDirIdList;
	}

	public List<TMajorDir> getMajorDirsList() {
		return majorDirsList;
	}

	public void setMajorDirsList(List<TMajorDir> majorDirsList) {
		this.majorDirsList = majorDirsList;
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public String getFilterMajorCode() {
		return filterMajorCode;
	}

	public void setFilterMajorCode(String filterMajorCode) {
		this.filterMajorCode = filterMajorCode;
	}

	public String getFilterMajorName() {
		return filterMajorName;
	}

	public void setFilterMajorName(String filterMajorName) {
		this.filterMajorName = filterMajorName;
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
	public String getMajorDirFlag() {
		return majorDirFlag;
	}

	public void setMajorDirFlag(String majorDirFlag) {
		this.majorDirFlag = majorDirFlag;
	}

	public String getJsonMajor() {
		return jsonMajor;
	}

	public void setJsonMajor(String jsonMajor) {
		this.jsonMajor = jsonMajor;
	}
	public String getEmphasis() {
		return emphasis;
	}

	public void setEmphasis(String emphasis) {
		this.emphasis = emphasis;
	}

	public String getComname() {
		return comname;
	}

	public void setComname(String comname) {
		this.comname = comname;
	}

	public List<TTeacher> getTeacherList() {
		return teacherList;
	}

	public void setTeacherList(List<TTeacher> teacherList) {
		this.teacherList = teacherList;
	}


}
