/*
 * Struts2 action for course records: it lists, edits, deletes, imports, checks codes for and
 * exports courses, mostly by passing request data to the course service. Listing, code checks and
 * export always add a flag-0 filter, so only rows with flag 0 appear there, and new records are
 * saved with flag 0. Struts binds request parameters into fields (`id`, `checks`, `page`, `file`,
 * `courProperty`, `courType`) before an action method runs, and result pages read the import
 * counters back through the getters. Export fills an XLS template, writes it under imp/dataUpLoad
 * and prints its path, which `downLoad` can then take as `downPath` to stream the file from that
 * folder.
 */
package org.zalvavio.framework.datacollect.web;

import cn.com.pthink.commons.io.ZipFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.jxls.transformer.XLSTransformer;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TCourse;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.service.TCourseService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Maps each string returned by an action method to a view. "reload" redirects to t_course.action,
 * so after save or delete the browser gets a fresh list. The other names render Freemarker
 * templates under /datacollect.
 */
@Results({
                 @Result(name = "reload", location = "t_course.action", type = "redirect"),
                 @Result(name = "success", location = "/datacollect/tcourse-list.ftl", type = "freemarker"),
                 @Result(name = "initImp", location = "/datacollect/tCourseImpData.ftl", type = "freemarker"),
                 @Result(name = "impDataSuccess", location = "/datacollect/course_imp_data_success.ftl", type = "freemarker"),
                 @Result(name = "input", location = "/datacollect/tcourse-input.ftl", type = "freemarker") })
public class TCourseAction extends CrudActionSupport<TCourse> {
    private static final long serialVersionUID = 1L;
    
    // Injected by Spring. It handles all persistence, filtering and import work for this action.
    @Autowired
    private TCourseService courseService;
    
    @Autowired
    public TSchoolService tSchoolService;
    
    // Filled only by `importData` from the service's result. Until an import has run, it and the
    // other import fields below stay null.
    private Integer errCnt;  //错误数
    
    private Integer rightCnt;  //正确数
    
    private List<String> errList;  //错误列表
    
    // Count of duplicate rows reported by the last import. `repList` holds their descriptions.
    private Integer  repCnt;       //重复数
    
    private List<String>  repList;     //重复列表
    
    // Set only when an import succeeds, so the result page can link back to the course list.
    private String backUrl;   //页面传递返回路径
    
    // Upload bound by Struts. It is handed to the service unchanged inside an `ImportDataBo`.
    private File file;        //上传的文件
    
    // Optional list filter. A blank value adds no condition in `list`.
    private String courProperty;
    
    private String courType;
    
    public String delete() throws Exception
    {
        try
        {
            // A null or empty selection skips the service call but still falls through to the
            // success prompt.
            if ((this.checks != null) && (this.checks.size() > 0))
            {
            	 courseService.delete(this.checks);
            }
            // The success prompt is set only when delete returns normally. An exception is logged
            // and the redirect happens with the failure prompt.
            Struts2Utils.setPromptInfo("删除成功");
        }
        catch (Exception e)
        {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TCourseAction类delete方法。异常为:" + e.getMessage());
            Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
        }
        // Both the normal and the failure path return "reload", so the user always lands back on
        // the list.
        return "reload";
    }
    
    public String input() throws Exception
    {
        return INPUT;
    }
    
    public String list() throws Exception
    {
        try
        {
            // Filters come from the request parameters first. The flag-0 condition is then always
            // appended, so other flag values can never be listed even if the request asks for
            // them.
            List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
            filters.add(new PropertyFilter("EQI_flag", 0));
            if(StringUtils.isNotBlank(this.courProperty))
            {
            	filters.add(new PropertyFilter("EQS_courseProperty", this.courProperty));
            }
            if(StringUtils.isNotBlank(this.courType))
            {
            	filters.add(new PropertyFilter("EQS_courseType", this.courType));
            }
            // The default order is applied only when the request gave none. For example, a plain
            // first visit sorts by id ascending.
            if (!this.page.isOrderBySetted())
            {
                this.page.setOrderBy("id");
                this.page.setOrder("asc");
            }
            // If anything above throws, `page` keeps its previous contents and `SUCCESS` is still
            // returned, so the list template renders without new results.
            this.page = this.courseService.findPage(this.page, filters);
        }
        catch (Exception e)
        {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TCourseAction类list方法。异常为:"
                    + e.getMessage());
        }
        return SUCCESS;
    }
    
    protected void prepareModel() throws Exception
    {
        try
        {
            // A non-blank id means edit: the stored course is loaded. A blank id means create, and
            // an empty `TCourse` is prepared for binding.
            if (StringUtils.isNotBlank(this.id))
            {
                // If loading fails, the error is logged and rethrown so no stale entity is used.
                this.entity = courseService.getById(this.id);
            }
            else
            {
                this.entity = new TCourse();
            }
        }
        catch (Exception e)
        {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TCourseAction类prepareModel方法。异常为:" + e.getMessage());
            throw e;
        }
    }
    
    public String save() throws Exception
    {
        try
        {
            // Uses the same id test as `prepareModel`, so the update branch works on the entity
            // loaded there for that id.
            if (StringUtils.isNotBlank(this.id))
            {
            	courseService.update(this.entity);
                Struts2Utils.setPromptInfo("修改成功");
            }
            else
            {
                // New records start with flag 0 so that `list` and `checkCourseCode` include them.
                // `bs` also starts at 0.
                this.entity.setFlag(0);
                this.entity.setBs(0);
                courseService.save(this.entity);
                Struts2Utils.setPromptInfo("保存成功");
            }
        }
        catch (Exception e)
        {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TCourseAction类save方法。异常为:" + e.getMessage());
            Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
        }
        return "reload";
    }
    
    
    //初始化数据导入页面
    public String initImportDate()
    {
    	return "initImp";
    }
    
    //数据导入
    public String importData()
    {
    	// The business object carries only the uploaded file. All parsing and validation happen in
    	// the service.
    	ImportDataBo bo = new ImportDataBo();
    	try
    	{
	    	bo.setFile(file);
	    	ImportDateDto dto = this.courseService.importDate(bo);
	    	this.errCnt = dto.getErrCnt();
	    	this.rightCnt = dto.getRightCnt();
	    	this.repCnt = dto.getRepCnt();
	    	// An empty list is stored as null, so the page can check for errors with a single null
	    	// test. For example, an error list of size 0 becomes null.
	    	if(dto.getErrList() != null && dto.getErrList().size() > 0)
	    	{
	    		this.errList = dto.getErrList();
	    	}
	    	else
	    	{
	    		this.errList = null;
	    	}
	    	// Duplicates follow the same rule: a non-empty list is kept, and a missing or empty
	    	// one becomes null.
	    	if(dto.getRepList() != null && dto.getRepList().size() > 0)
	    	{
	    		this.repList = dto.getRepList();
	    	}
	    	else
	    	{
	    		this.repList = null;
	    	}
    	
	    	this.backUrl = "/datacollect/t_course.action";
    	}catch(Exception e){
    		Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TMajorAction类importData方法。异常为:" + e.getMessage());
    		Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
    		return "initImp";
    	}
    	// The result page is shown only when the import succeeds. A failed import returns to the
    	// import page.
    	return "impDataSuccess";
    }
    
    public String checkCourseCode()
    {
    	try
        {
	    	// Whatever filter parameters the request carries are combined with flag 0. Any match
	    	// renders "false", meaning the value is taken; no match renders "true".
	    	List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
	    	filters.add(new PropertyFilter("EQI_flag", 0));
	    	List<TCourse> list = this.courseService.find(filters);
	    	if(list != null && list.size() > 0)
	    	{
	    		Struts2Utils.renderText("false", new String[0]);
	    	}else{
	    		Struts2Utils.renderText("true", new String[0]);
	    	}
        }
    	catch (Exception e)
        {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TMajorAction类checkMajorCode方法。异常为:" + e.getMessage());
        }
    	// Returns null because the text body has already been written directly to the response, so
    	// no Struts result view is needed.
    	return null;
    }
    /**
	 * 取出课程编码和名称JSON串
	 */
	public String codeAndNameJSON() {
		try {
			// The service builds the whole JSON string, and this method only writes it out as
			// text. On error, the failure is logged and nothing is written.
			String jsonStr = courseService.courseListTojson();
			Struts2Utils.renderText(jsonStr);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在TMjorAction类inputTree方法。异常为:" + e.getMessage());
		}
		return null;
	}
	/**
	 * 判断课程编码是否存在
	 * 课程编码唯一，要么就查到了对应的课程名称，要么换个课程编码
	 */
	 public void ifExist(){

        // Looks up the course by the submitted code. An unknown code renders "NO", and a known
        // code with a different `courseName` renders "NO1".
        HttpServletRequest request = ServletActionContext.getRequest();
        String courseCode = request.getParameter("courseCode");
        TCourse course = this.courseService.getByCourseCode(courseCode);
        if(course == null)
        {
            Struts2Utils.renderText("NO");
        }else{
            // When the stored name equals the submitted one, nothing is rendered and the response
            // body stays empty. The comparison is exact and case-sensitive.
            String courseName = request.getParameter("courseName");
            if(!courseName.equals(course.getCourseName())){
                Struts2Utils.renderText("NO1");
            }
        }
    }
    /**
    * 导出当前课程数据
    */
   public String dataUpload() throws Exception {
	   Map datas = new HashMap();
	   // The exported rows use the same request filters as the list, plus flag 0.
	   List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
       filters.add(new PropertyFilter("EQI_flag", 0));
       List<TCourse> prints = courseService.find(filters);
       //获取学校相关信息
       List<TSchool> shoolList = tSchoolService.findSchool();
       
       // Without any school record, the method returns with an empty response and writes no file.
       if(shoolList == null || shoolList.isEmpty())
       {
       	return null;
       }
       // Only the first school returned is used for the file name.
       TSchool sch = shoolList.get(0);
       String schoolCode = sch.getSchoolCode();//获取系学校编码
       String schooN = sch.getSchoolName();//获取校名称
       // Non-blank province, city and county are joined with "-" and the trailing "-" is dropped.
       // For example, "P", "C" and a blank county give "P-C", then "P-C_Name_course_" plus a
       // yyyyMMddHHmmss timestamp. If all three are blank, the name starts with "_".
       String regionName = "";// 定义地区名称字符串变量
       if (StringUtils.isNotBlank(sch.getProvince())) {
				regionName += sch.getProvince() + "-";
       }
       if (StringUtils.isNotBlank(sch.getCity())) {
				regionName +=sch.getCity() + "-";
       }
       if (StringUtils.isNotBlank(sch.getCounty())) {
            regionName +=sch.getCounty() + "-";
       }
       if (StringUtils.isNotBlank(regionName)) {
            regionName = regionName.substring(0, regionName.length() - 1);
       }
       regionName += "_" + schooN + "_course_";  //后缀
       regionName += PFWSystemTime.getSystemDate("yyyyMMddHHmmss");  // 要导出文件名加上当前系统时间
       
       // The XLS template reads the course list under the key "prints".
       datas.put("prints", prints);
       XLSTransformer transformer = new XLSTransformer();
       String filePath = ServletActionContext.getRequest().getSession().getServletContext().getRealPath("");
       
       //清空dataUpLoad目录下的历史文件
       ZipFileUtil zipFile = new ZipFileUtil();
       // The directory is created first so that the clearing step and the later file write have a
       // folder to work in.
       File hsFile = new File(filePath + File.separator + "imp" + File.separator + "dataUpLoad");
       hsFile.mkdirs();
       ZipFileUtil.deleteFile(hsFile);
       
       // The template is resolved inside the web application, at imp/table/tcoursedata.xls.
       String paths = Struts2Utils.getRequest().getSession().getServletContext().getRealPath(File.separator + "imp" +File.separator+"table"+ File.separator + "tcoursedata.xls");
       FileInputStream fis = new FileInputStream(new File(paths));
       try {
      	 Workbook workbook1 = transformer.transformXLS(fis, datas);
      	 Struts2Utils.getResponse().setContentType("application/x-msdownload");
      	 StringBuffer impName = new StringBuffer();
      	 impName.append(regionName);
      	 // The file name passes through `toISO` so the header carries the bytes of a non-Latin
      	 // name.
      	 Struts2Utils.getResponse().addHeader("Content-Disposition", "attachment; fileName=" + toISO(impName.toString()) + ".xls");
      	 Struts2Utils.getResponse().setCharacterEncoding("utf-8");
      	 // The filled workbook is saved on the server under the same name. The stream is closed in
      	 // `finally` even if the write fails.
      	 OutputStream os = new FileOutputStream(filePath + File.separator + "imp" + File.separator + "dataUpLoad" + File.separator + impName.toString() + ".xls");
      	 try {
      		 workbook1.write(os);
      		 os.flush();
      	 } finally {
      		 os.close();
      	 }
      	 
      	 String file = filePath + File.separator + "imp" + File.separator + "dataUpLoad" + File.separator + impName.toString() + ".xls";
      	 File downFile = new File(file);
      	 if(downFile.exists())
      	 {
      		 // The response body is the absolute server path of the saved file, and it is written
      		 // only if the file now exists.
      		 Struts2Utils.renderText(file);
      	 }
       } catch (Exception e) {
      	e.printStackTrace();
      	Struts2Utils.setPromptInfo("数据导出错误，请联系管理员！");
      	Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TCourseAction类dataUpload方法。异常为:" + e.getMessage());
      	return null;
       }finally{
      	// Closes the template stream on every path, including the early return in the catch block.
      	fis.close();
      	 transformer = null;
      	 datas = null;
       }
       return null;
   }
   
   /**
	 * 下载文件
	 */
	public void downLoad() {
		try {
			ZipFileUtil zip = new ZipFileUtil();
			// `downPath` may be a full path as printed by `dataUpload`. Only its last segment is
			// used.
			String downPath = ServletActionContext.getRequest().getParameter("downPath");
			if (StringUtils.isNotBlank(downPath)) {
					String filePath = ServletActionContext.getRequest().getSession().getServletContext().getRealPath("");
					String serverPath = filePath + File.separator + "imp" + File.separator;
					// For example, ".../imp/dataUpLoad/a.xls" becomes "a.xls". The canonical
					// target must have the canonical dataUpLoad folder as its direct parent, or
					// the not-found prompt is set.
					String fileName = new File(downPath.substring(downPath.lastIndexOf(File.separator) + 1)).getName();
					File baseDir = new File(serverPath + "dataUpLoad").getCanonicalFile();
					File target = new File(baseDir, fileName).getCanonicalFile();
					if (fileName.length() > 0 && baseDir.equals(target.getParentFile())) {
						zip.downFile(ServletActionContext.getResponse(), serverPath + "dataUpLoad" + File.separator, fileName);
					} else {
						Struts2Utils.setPromptInfo("数据导出文件不存在!");
					}
			} 
			else 
			{
					Struts2Utils.setPromptInfo("数据导出文件不存在!");
			}
		}catch(Exception e) {
			e.printStackTrace();
			Struts2Utils.setPromptInfo("数据导出错误，请联系管理员！");
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TCourseAction类downLoad方法。异常为:" + e.getMessage());
		}
	}
   /**
	 * 转换为ISO8859_1编码的文件名
	 */
	private String toISO(String fileName) {
		String newFileName = null;
		try {
			// Encodes the name with the platform default charset and reads those bytes back as
			// ISO-8859-1, one char per byte, which is the form HTTP headers are written in.
			// Returns null if the conversion throws.
			newFileName = new String(fileName.getBytes(), "ISO8859_1");
		} catch (UnsupportedEncodingException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TCourseAction类toISO方法。异常为:" + e.getMessage());
		}
		return newFileName;
	}

	// Read by the import result page, together with the other import getters below.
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

	public String getBackUrl() {
		return backUrl;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getCourProperty() {
		return courProperty;
	}

	public void setCourProperty(String courProperty) {
		this.courProperty = courProperty;
	}

	public String getCourType() {
		return courType;
	}

	public void setCourType(String courType) {
		this.courType = courType;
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

}
