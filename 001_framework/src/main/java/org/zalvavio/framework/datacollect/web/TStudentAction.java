/*
 * Handles web requests for student records: a paged and filtered list, add and edit, delete, a
 * duplicate student-code check, JSON lookups, spreadsheet import, and export to an Excel file.
 * Request parameters reach the action through its setters (file, foo, studentCode, plus id and
 * checks from the base class), each method passes them to TStudentService, and results return
 * either through getters read by the FreeMarker pages or as text written straight to the response.
 * Export and download work as a pair: dataUpload writes the workbook under imp/dataUpLoad in the
 * web root and answers with its server path, and downLoad later receives that path and sends the
 * file only if it sits directly in that directory. Import fills the count and message fields that
 * the summary page reads.
 */
package org.zalvavio.framework.datacollect.web;

import cn.com.pthink.commons.io.ZipFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;
import net.sf.jxls.transformer.XLSTransformer;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.TStudent;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TStudentService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Result names map to views: methods return "reload" to redirect to the list action after a save,
 * "initImp" to show the import form again, and "impDataSuccess" for the import summary.
 */
@Results({
@Result(name = "reload", location = "t_student.action", type = "redirect"),
@Result(name = "success", location = "/datacollect/tstudent-list.ftl", type = "freemarker"),
@Result(name = "input", location = "/datacollect/tstudent-input.ftl", type = "freemarker"),
@Result(name = "impDataSuccess", location = "/datacollect/tstudent_imp_data_success.ftl", type = "freemarker"),
@Result(name = "initImp", location = "/datacollect/tStudentImpData.ftl", type = "freemarker") })
public class TStudentAction extends CrudActionSupport<TStudent> {

	private static final long serialVersionUID = -8240772941030649828L;
	@Autowired
	private TStudentService entityService;

	// Uploaded spreadsheet bound from the request; importData hands it to the service unchanged.
	private File file;

	// Student code that searchStudent matches exactly against studentCode.
	private String foo;
	
	 @Autowired
	 private UserService userService;//用来获取 系统当前登录用户的对象
	
	@Autowired
	private TSchoolService tSchoolService;
	
	// Counts of rejected, accepted and duplicate rows from the last import, copied from the
	// service result for the summary page.
	private Integer errCnt;
	private Integer rightCnt;
	private Integer repCnt;
	// Messages for rejected and duplicate rows; importData sets them to null rather than to an
	// empty list, so the page can test for absence.
	private List<String> errList;
	private List<String> repList;
	//用于记录日志的反馈页面，记录 错误记录和重复记录
	private String backUrl;
	
	// Filled by list() from entityService.findHzList() for the list page.
	private List<String> hzList;
	
	// Code checked by ifQc against stored students.
	private String  studentCode;

	public List<String> getErrList() {
		return errList;
	}

	public void setErrList(List<String> errList) {
		this.errList = errList;
	}

	public List<String> getRepList() {
		return repList;
	}

	public void setRepList(List<String> repList) {
		this.repList = repList;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public Integer getErrCnt() {
		return errCnt;
	}

	public String getBackUrl() {
		return backUrl;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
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

	public Integer getRepCnt() {
		return repCnt;
	}

	public void setRepCnt(Integer repCnt) {
		this.repCnt = repCnt;
	}
	
	/**
	 * 学生学号
	 */
	public String getStudentCode() {
		return studentCode;
	}

	public void setStudentCode(String studentCode) {
		this.studentCode = studentCode;
	}

	 @Override public String input() throws Exception {
		return INPUT;
	}

	 /** 
	  *
	  *查询列表，同时默认进入该页面时调用的也是list()函数。
	  */
	 @Override 
	 public String list() throws Exception {
		
		// Filters are built from the request parameters, so the search form fields drive the query
		// without code here.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// 设置默认排序方式
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = entityService.findPage(page, filters);
		
		// hzList is loaded on every list request and does not depend on the filters.
		hzList = entityService.findHzList();
		
		return SUCCESS;
	}
	 
	 
	@Override
	protected void prepareModel() throws Exception {
		// 如果有ID传入，则是编辑，根据ID 获取相应的实体；否则则是创建新的对象
		if (!StringUtils.isEmpty(id)) {
			// With an id, the stored entity is loaded so the submitted form binds onto it; without
			// one, a blank TStudent is bound instead.
			entity = entityService.getById(id);
		} else {
			entity = new TStudent();
		}
	}
	
	/** -- 新增和编辑 -- */
	public String save() throws Exception {
		// 作用： 判断是新增 或 更新状态，更新系统参数信息和系统时间信息，决定保存还是更新操作
		// 需要保存的数据有：添加日期，添加人，修改日期，修改人；系统自动生成的数据有：添加日期和修改日期
		if (!StringUtils.isEmpty(id)) {	// 更新，先判断是否是更新状态

			// Edits stamp only the update user and date; the add user and add date keep their
			// stored values.
			User user = PFWSecurityUtils.getCurrentUser();
			// 获取当前登录的用户
			(entity).setUpdateUser(user);
			// 保存修改人	
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			// Dates are kept as text in yyyy-MM-dd form, taken from the server's current day.
			String current = df.format(new Date());
			(entity).setUpdateDate(current);
			// 保存修改时间
			entityService.update(entity);	// 处理更新数据请求
		} else {//新增
			User user = PFWSecurityUtils.getCurrentUser();
			// 获取当前登录的用户
			(entity).setAddUser(user);
			// 保存添加人
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			String current = df.format(new Date());
			(entity).setAddDate(current);
			// 保存添加时间
			entityService.save(entity);		// 处理保存数据请求
		}
		Struts2Utils.setPromptInfo("保存成功!!");
		
		// Redirecting after a save means a browser refresh repeats the list request, not the save.
		return "reload";
	}

	 public String delete() throws Exception {
		// With no ids checked nothing is deleted, yet the success prompt is still set.
		if (checks != null && checks.size() > 0) {
			entityService.delete(checks);
		}
		Struts2Utils.setPromptInfo("删除成功");
		return execute();
	}
	
	/** 
	 * 判断学生学号是否重复 
	 */
	public void ifQc() {
		
		try {
			//获得待保存的学生 id
			HttpServletRequest request = ServletActionContext.getRequest();
	        final String id = request.getParameter("id");
	        
	        // The lookup receives both the code being checked and the id of the record being
	        // edited.
	        List<TStudent> list = entityService.getTeacListByIdAndJgbh(studentCode,id);
	        
	        // Response text "true" means at least one matching record came back; "false" is
	        // written only in the branch where an id was given and nothing matched.
	        if(StringUtils.isEmpty(id)){
	        	  if (list !=null && list.size()>0) {
	 				Struts2Utils.renderText( "true" );
	 			}
	        }else if(list !=null && list.size()>0) {
				Struts2Utils.renderText( "true" );
			}else{
				Struts2Utils.renderText( "false" );
			}
			
		} catch (Exception e) {
			// Errors are only logged; the caller gets no response text.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: " + "在TTeacherAction类ifQc方法。异常为:" + e.getMessage());
		}
	}
	
	public void searchStudent() {
		List<PropertyFilter> filters = new ArrayList<PropertyFilter>();
		// Filters on studentCode with foo; only the first matching student is used.
		filters.add(new PropertyFilter("EQS_studentCode", foo));
		List<TStudent> list = entityService.find(filters);
		// With no match the method returns without writing, so the client receives an empty body.
		if (list == null || list.isEmpty()) {
			return;
		}
		TStudent stu = list.get(0);
		Map<String, String> tMap = new HashMap<String, String>();
		List<Map> studentList = new ArrayList<Map>();
		tMap.put("zyCode", stu.getZyCode());
		tMap.put("zyName", stu.getZyName());
		tMap.put("zyjnfxName", stu.getZyjnfxName());
		tMap.put("classCode", stu.getClassCode());
		tMap.put("className", stu.getClassName());
		tMap.put("studentSex", stu.getStudentSex());
		studentList.add(tMap);
		// Output is a one-element JSON array holding the six fields put into tMap above.
		String jsonStr = JSONArray.fromObject(studentList).toString();
		Struts2Utils.renderText( jsonStr );
	}
	
	public String initImportData(){
		return "initImp";
	}

	/**
	 * 
	 * @Title: importData
	 * @Description: 上传系统导入文件，并导入相关数据
	 */
	public String importData() {

		// 用于保存文件
		ImportDataBo bo = new ImportDataBo();
		// 返回导入数据统计结果集
		ImportDateDto dto = new ImportDateDto();
		try {
			// The session user is looked up again through userService, and its id is stamped on
			// the imported rows.
			User user = PFWSecurityUtils.getCurrentUser();
			// 获取当前登录的用户
			user = userService.getById(user.getId());
			bo.setFile(file);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime
					.getSystemDate("yyyy-MM-dd"));
			// The service parses the file and does all the counting; this method only copies its
			// results into fields.
			dto = entityService.importData(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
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
			// backUrl lets the summary page link back to the list action.
			backUrl = "/datacollect/t_student.action";
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: "
							+ "在TStudentAction类importData方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the user returns to the import form with a prompt instead of reaching the
			// summary page.
			return "initImp";
		}
		return "impDataSuccess";
	}
	
    /**
     * 以JSON形式输出全部学生，供下拉框使用
     */
    public String inputCobobox(){
    	 List<PropertyFilter> filters = new ArrayList<PropertyFilter>();
    	 // An empty filter list selects every student, with no paging.
    	 List<TStudent> list=entityService.find(filters) ;
    	 List<Map<String,Object>> jsonList = new ArrayList<Map<String,Object>>();
    	for(TStudent t:list){
    		Map<String,Object> map = new HashMap<String,Object>();
    		map.put("sequenceNumber", t.getSequenceNumber());
    		map.put("id", t.getId());
    		map.put("code", t.getStudentCode());
    		map.put("name", t.getStudentName());
    		// For a student named Ann with code S01 this gives "Ann（S01）", using full-width
    		// brackets.
    		map.put("nameAndCode", t.getStudentName()+"（"+t.getStudentCode()+"）");
    		map.put("studentSex", t.getStudentSex());
    		map.put("studentNation", t.getStudentNation());
    		map.put("studentEmail", t.getStudentEmail());
    		map.put("isOrder", t.getIsOrder());
    		map.put("studentClass", t.getStudentClass());
    		map.put("schoolSystem", t.getSchoolSystem());
    		map.put("schoolDate", t.getSchoolDate());
    		map.put("departmentSystem", t.getDepartmentSystem());
    		map.put("classCode", t.getClassCode());
    		map.put("className", t.getClassName());
    		map.put("zyCode", t.getZyCode());
    		map.put("zyName", t.getZyName());
    		map.put("zyjnfxName", t.getZyjnfxName());
    		jsonList.add(map);
    	}
    	JSONArray jArray = JSONArray.fromObject(jsonList);
    	Struts2Utils.renderText( jArray.toString() );
    	// Returning null stops Struts from rendering a view, since the JSON has already been
    	// written to the response.
    	return null;
    }
    
    
    /**
     * 数据导出
     */
	public String dataUpload() throws Exception {
		Map datas = new HashMap<String,Object>();
       	List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
       	// Exported rows use the same request filters as list(), but all matches are returned
       	// without paging.
       	List<TStudent> prints=entityService.find(filters) ;
       	List<TSchool> shoolList = tSchoolService.findSchool();
       	// Without a school record no file is produced and nothing is written to the response.
       	if(shoolList==null || shoolList.isEmpty()){
       		return null;
       	}
       	TSchool school= shoolList.get(0);
       	String schoolCode= school.getSchoolCode();//学校编码
       	String schooN = school.getSchoolName(); //学校名称
       	String regionName="";
       	// Province, city and county are each added with a trailing "-" when not blank; province P,
       	// city C and a blank county give "P-C-", trimmed below to "P-C".
       	if(StringUtils.isNotBlank(school.getProvince())){//省
       	    regionName = regionName + school.getProvince()+"-";
       	}
       	if(StringUtils.isNotBlank(school.getCity())){//市
       	    regionName = regionName + school.getCity()+"-";
       	}
       	if(StringUtils.isNotBlank(school.getCounty())){//县
       	    regionName = regionName + school.getCounty()+"-";
       	}
       	if(StringUtils.isNotBlank(regionName)){
       	    regionName = regionName.substring(0,regionName.length()-1);
       	}
       	// The name then becomes, for example, "P-C_SchoolName_student_" followed by a
       	// yyyyMMddHHmmss stamp; if every region part is blank it starts with "_".
       	regionName=regionName+"_"+schooN+"_student_";
		regionName=regionName+PFWSystemTime.getSystemDate("yyyyMMddHHmmss");
		datas.put("prints",prints);
		XLSTransformer transformer = new XLSTransformer();
		String filePath= ServletActionContext.getRequest().getSession().getServletContext().getRealPath("");
		ZipFileUtil  zip = new ZipFileUtil();

		// The export directory is created if missing and then passed to ZipFileUtil.deleteFile
		// before the new workbook is written.
		File hsFile = new File(filePath+File.separator+"imp"+File.separator+"dataUpLoad");
		hsFile.mkdirs();
    	zip.deleteFile(hsFile);
		// The template tstudentdata.xls under imp/table is filled by XLSTransformer with the
		// student list under the key "prints".
		String paths = Struts2Utils.getRequest().getSession().getServletContext().getRealPath(File.separator+"imp"+File.separator+"table"+File.separator+"tstudentdata.xls");
		
		FileInputStream fis = new FileInputStream(new File(paths));
		try {
			Workbook workbook1 = transformer.transformXLS(fis, datas);
			Struts2Utils.getResponse().setContentType("application/x-msdownload"); 
	    	StringBuffer impName=new StringBuffer();
	         impName.append(regionName);  
	    	// The header file name goes through toISO so that characters outside Latin-1 reach the
	    	// header as their raw bytes.
	    	Struts2Utils.getResponse().addHeader("Content-Disposition", "attachment; fileName=" + toISO(impName.toString()) + ".xls");
	    	Struts2Utils.getResponse().setCharacterEncoding("utf-8");
	    	// The workbook is saved to disk, not to the response; the stream is closed in finally
	    	// even when write throws.
	    	OutputStream os = new FileOutputStream(filePath+File.separator+"imp"+File.separator+"dataUpLoad"+File.separator+ impName.toString() +".xls");  
	    	try {
	    		workbook1.write(os); 
	    		os.flush();
	    	} finally {
	    		os.close();
	    	}
	    	
	    	String file =filePath+File.separator+"imp"+File.separator+"dataUpLoad"+File.separator+ impName.toString() +".xls";
	    	File downFile = new File(file);
	    	if(downFile.exists()){
	    		// The response body is the absolute server path of the saved file; the client
	    		// sends it back to downLoad as downPath.
	    		Struts2Utils.renderText( file );
	    	}
		}catch (Exception e) {
			e.printStackTrace();
			Struts2Utils.setPromptInfo("数据导出错误，请联系管理员！");
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: "
							+ "在TStudentAction类dataUpload方法。异常为:"
							+ e.getMessage());
			return null;
		}finally{
			// The template stream is closed on every path; the null assignments only drop local
			// references.
			fis.close();
			transformer=null;
			datas=null;
		}
	    return null;
	}
	 
	 public void downLoad() {
			try {
				ZipFileUtil zip = new ZipFileUtil();
				String downPath= ServletActionContext.getRequest().getParameter("downPath");
				if(org.apache.commons.lang3.StringUtils.isNotBlank(downPath)){
					// Only the part after the last separator is kept: ".../imp/dataUpLoad/x.xls"
					// gives "/x.xls", and the next line cuts it to "x.xls". A path without a
					// separator makes lastIndexOf return -1 and substring throw, which the catch
					// below handles.
					String fileName=downPath.substring(downPath.lastIndexOf(File.separator),downPath.length());
					String name=fileName.substring(1, fileName.length());
					String filePath= ServletActionContext.getRequest().getSession().getServletContext().getRealPath("");
					File baseDir = new File(filePath+File.separator+"imp"+File.separator+"dataUpLoad");
					File target = new File(baseDir, name);
					// The resolved file's canonical parent must equal the canonical export
					// directory, so a name that resolves elsewhere, such as "..", is refused and
					// only files directly inside dataUpLoad are sent.
					File targetParent = target.getCanonicalFile().getParentFile();
					if(targetParent != null && targetParent.equals(baseDir.getCanonicalFile())){
						// The directory path with a trailing separator and the bare file name are
						// handed to ZipFileUtil.downFile together with the response.
						zip.downFile(ServletActionContext.getResponse(), baseDir.getPath()+File.separator,name);
					}else{
						Struts2Utils.setPromptInfo("数据导出文件不存在!");
					}
				}else{
					Struts2Utils.setPromptInfo("数据导出文件不存在!");
				}
			 } catch (Exception e) {
		        	e.printStackTrace();
		        	Struts2Utils.setPromptInfo("数据导出错误，请联系管理员！");
					Log.log().error(
							"用户："
									+ PFWSecurityUtils.getCurrentUserName()
									+ " (IP:"
									+ PFWSecurityUtils.getIpAddr()
									+ ") 查询报错: "
									+ "在TStudentAction类downLoad方法。异常为:"
									+ e.getMessage());
			}
	 }

    private String toISO(String fileName) {
		String newFileName = null;
		try {
			// getBytes uses the platform default charset, and decoding as ISO-8859-1 maps each
			// byte to exactly one char, so the header carries those bytes unchanged; the method
			// returns null if the charset name is rejected.
			newFileName = new String(fileName.getBytes(), "ISO8859_1");
		} catch (UnsupportedEncodingException e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: "
							+ "在TStudentAction类toISO方法。异常为:"
							+ e.getMessage());
		}
		return newFileName;
	}

	public String getFoo() {
		return foo;
	}

	public void setFoo(String foo) {
		this.foo = foo;
	}

	public List<String> getHzList() {
		return hzList;
	}

	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
	}

}
