/*
 * Struts action behind the school-level data review pages: listing schools for a task, showing the
 * report layout for a task, exporting task data to Excel and downloading that export. Request
 * parameters such as rwid, schoolName and flag are bound through the setters, and the view
 * templates read the lists and the school through the getters. Export and download take two
 * requests. dataUpload fills a template into a uniquely named file under the web root's
 * imp/dataUpLoad folder and writes that file's path back as text. downLoad then takes that path as
 * downPath and streams the file under a name built from the school's region, name and code.
 */
package org.zalvavio.framework.datacollect.web;

import cn.com.pthink.commons.io.ZipFileUtil;
import cn.com.pthink.commons.string.StringKit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.sf.jxls.transformer.XLSTransformer;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.service.FollowUpService;
import org.zalvavio.framework.datacollect.service.TCityReportedDataService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolReportedDataService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
		// reload redirects back to the list action, carrying the current flag and rwid.
		@Result(name = "reload", location = "school_treportsjck.action?flag=${flag}&rwid=${rwid}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/Schoolcklist.ftl", type = "freemarker"),
		@Result(name = "maintain", location = "/datacollect/sdbb-show.ftl", type = "freemarker")})
public class schoolTreportsjckAction extends CrudActionSupport<Object>{
	private static final long serialVersionUID = -6895313303651834878L;
	@Autowired
	private TTaskService taskService;
	
	@Autowired
	private TSchoolService tSchoolService;
	@Autowired
	private TReportService reportService;
	
	@Autowired
	private FollowUpService followUpService;
	
	@Autowired
	private TCityReportedDataService tCityReportedDataService;
	
	@Autowired
	private TSchoolReportedDataService tSchoolReportedDataService;
	
	private List<TTask> rwList;
	private String schoolName;
	private String schoolId;
	
	private String rwid;
	// Report ids for the task, loaded by show with the same "2" code used for the layout.
	public List bbidList;

	public String jrbs; //表示校级采集数据进入
	
	 public TSchool tSchool;
	
	// Only passed on to the reload redirect URL and the view; nothing else in this class reads it.
	public String flag;
	
	 public List<TReport> childOneList;//单数报表
	 
	
	 public List<TReport> childTwoList;//双数报表
	 
	
	@Override
	public String delete() throws Exception {
		return null;
	}

	@Override
	public String input() throws Exception {
		return null;
	}

	@Override
	public String list() throws Exception {
		// When no task id came with the request, the id from getKqTaskId is used. It is called
		// twice, once to test for null and once to read it; if it returns null, rwid stays null.
		rwList = taskService.getAll();
		if(rwid==null){
			if(taskService.getKqTaskId()!=null)
				rwid = taskService.getKqTaskId().getId();
		}
		// Ordering by id ascending is the default only when the request set no order.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		// page is replaced by the school page filtered by schoolName, which may be null.
		page = tSchoolService.findPage4(page,schoolName);
		
		
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		
	}

	@Override
	public String save() throws Exception {
		return null;
	}
	// Always returns maintain, even when loading fails. Errors are only logged, and fields set
	// before the failure keep their new values.
	public String show(){
		try{
			tSchool = tSchoolService.getById();
			jrbs = "sjck";
			TTask task = taskService.getById(rwid);
			bbidList = reportService.executeQuery4("2", rwid);
			
			// The task's version id is passed here, with the same "2" code as executeQuery4 above;
			// a null task or version throws and lands in the catch.
			List listRoot=reportService.getCjbbpzb("2",task.getVersion().getId());
			if(listRoot != null && listRoot.size()>0){
				
				List listOne = new ArrayList();
				List listTwo = new ArrayList();
				
				if(listRoot != null && listRoot.size()>0){
					// Splits the reports by position into two columns: indexes 0, 2 and 4 go to
					// childOneList and 1, 3 and 5 to childTwoList, so five reports give three and
					// two. The casts throw ClassCastException if the service returns other types.
					for(int i= 0;i<listRoot.size();i++){
						if (i%2 == 0) {
							listOne.add((TReport) listRoot.get(i));
						} else {
							listTwo.add((TReport) listRoot.get(i));
						}
					}
					childOneList = listOne;
					childTwoList = listTwo;
				}
				listOne = null;
				listTwo = null;
			}
			
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+ " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在sjtbglAction类show方法。异常为:"+e.getMessage());
		}
		return "maintain";
	}

	// Fills one of two Excel templates with the task's export rows and saves the result to a new
	// file instead of the response. The caller gets only that file's path as text and fetches the
	// file through downLoad. Returns null, so Struts renders no result of its own.
	public String dataUpload() throws Exception {
		Map datas = new HashMap();
		List<List> prints = null;
		String type = Struts2Utils.getRequest().getParameter("type");
		
		// Any non-blank type parameter selects getOutDatas; an absent or blank one selects
		// getOutDatas2.
		if (StringUtils.isNotBlank(type)) {
			prints = followUpService.getOutDatas(rwid);
		} else {
			prints = followUpService.getOutDatas2(rwid);
		}
		
		// A random UUID names the output file, so exports made at the same time do not overwrite
		// each other.
		String regionName = UUID.randomUUID().toString();
		datas.put("prints", prints);
		XLSTransformer transformer = new XLSTransformer();
		// 模板定位的工作路径
		String filePath = ServletActionContext.getRequest().getSession().getServletContext().getRealPath("");
		
		ZipFileUtil zip = new ZipFileUtil();
		File hsFile = new File(filePath  + File.separator + "imp" + File.separator + "dataUpLoad");
		hsFile.mkdirs();
		zip.deleteFile(hsFile);
		String sf = tSchoolService.fingSchoolsf();
		
		String paths  = "";
		// The template is chosen from the school's province string: one containing 贵州 uses the _52
		// template, any other uses the plain one. A null sf throws NullPointerException here,
		// before the try block.
		if (sf.indexOf("贵州") > -1) {
			paths = Struts2Utils.getRequest().getSession().getServletContext().getRealPath(File.separator  + "imp" + File.separator + "table" + File.separator + "V2.12a004_52.xls");;
		} else {
			paths = Struts2Utils.getRequest().getSession().getServletContext().getRealPath(File.separator  + "imp" + File.separator + "table" + File.separator + "V2.12a004.xls");;
		}
		FileInputStream fis = null;
		// The stream is opened before the try so that the finally can close it. A missing template
		// throws FileNotFoundException straight to the caller.
		fis = new FileInputStream(new File(paths));
		Workbook workbook1;
		try {
			workbook1 = transformer.transformXLS(fis, datas);
			// These headers describe an attachment, but the only body written to the response is
			// the saved file's path from renderText.
			Struts2Utils.getResponse().setContentType("application/x-msdownload");
			StringBuffer impName =new StringBuffer();
			impName.append(regionName);
			
			Struts2Utils.getResponse().addHeader("Content-Disposition","attachment; fileName="+StringKit.toISO(impName.toString())+".xls");
			Struts2Utils.getResponse().setCharacterEncoding("utf-8");
			
			// The workbook is written to disk and not streamed to the client; the finally closes
			// the file even if write fails.
			OutputStream os = new FileOutputStream(filePath  + File.separator + "imp" + File.separator + "dataUpLoad" + File.separator+ impName.toString()+".xls");
			try {
				workbook1.write(os);
				os.flush();
			} finally {
				os.close();
			}
			
			String file = filePath  + File.separator + "imp" + File.separator + "dataUpLoad" + File.separator+ impName.toString()+".xls";
			File downFile = new File(file);
			// The path is written out only when the file exists; otherwise the response body stays
			// empty.
			if (downFile.exists()) {
				Struts2Utils.renderText(file);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			Struts2Utils.setPromptInfo("数据导出错误，请联系管理员！");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+ " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在schoolTreportsjckAction类dataUpload方法。异常为:"+e.getMessage());
			return null;
		} finally {
			fis.close();
			transformer = null;
			datas = null;
		}
		return null;
	}
	
	// Streams a file made by dataUpload. Only the last path segment of downPath is used, and the
	// file is looked up inside imp/dataUpLoad.
	public void downLoad(){
		try{
			ZipFileUtil zip = new ZipFileUtil();
			String downPath = ServletActionContext.getRequest().getParameter("downPath");
			if(StringUtils.isNotBlank(downPath)){
				List<TSchool> shoolList = tSchoolService.findSchool();
				// Only null is checked here. An empty list makes get(0) throw, and that ends in
				// the catch below.
				if(shoolList == null){
					Struts2Utils.setPromptInfo("数据导出出错!");
					return ;
				}
				TSchool school = shoolList.get(0);
				String schoolCode  = school.getSchoolCode();
				String schooN = school.getSchoolName();
				// Joins the non-blank province, city and county with hyphens, then drops the
				// trailing hyphen. Province A and county C give A-C; none of the three gives an
				// empty region.
				String regionName = "";
				if(StringUtils.isNotBlank(school.getProvince())){
					regionName = regionName+school.getProvince()+"-";
				}
				if(StringUtils.isNotBlank(school.getCity())){
					regionName = regionName+school.getCity()+"-";
				}
				if(StringUtils.isNotBlank(school.getCounty())){
					regionName = regionName+school.getCounty()+'-';
				}
				if(StringUtils.isNotBlank(regionName)){
					regionName = regionName.substring(0,regionName.length() -1);
				}
				
				
				String filePath = ServletActionContext.getRequest().getSession().getServletContext().getRealPath("");
				File exportDir = new File(filePath  + File.separator + "imp" + File.separator + "dataUpLoad");
				// downPath is cut at its last platform separator, and the separator itself is then
				// dropped. A downPath with no separator makes lastIndexOf return -1, so substring
				// throws and the catch handles it.
				String fileName = downPath.substring(downPath.lastIndexOf(File.separator),downPath.length());
				String exportName = new File(fileName.substring(1,fileName.length())).getName();
				// The name is resolved against the export folder and made canonical. The request
				// is refused unless the canonical file's parent is exactly the canonical export
				// folder, so a name such as .. that resolves outside it is rejected.
				File exportFile = new File(exportDir, exportName).getCanonicalFile();
				if (exportFile.getParentFile() == null || !exportFile.getParentFile().equals(exportDir.getCanonicalFile())) {
					Struts2Utils.setPromptInfo("数据导出文件不存在!");
					return ;
				}
				// The download is named region_schoolName_schoolCode.xls, from the first school
				// that findSchool returns.
				zip.downFile(ServletActionContext.getResponse(),exportDir.getPath()+File.separator, exportName, regionName+"_"+schooN+"_"+schoolCode+".xls");
			} else {
				Struts2Utils.setPromptInfo("数据导出文件不存在!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Struts2Utils.setPromptInfo("数据导出错误，请联系管理员！");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+ " (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在schoolTreportsjckAction类downLoad方法。异常为:"+e.getMessage());
		}
	}
	
	// Returns the same success view as list, but loads no data.
	public String bblist() throws Exception {
		
		return SUCCESS;
	}
	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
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

	public List<TTask> getRwList() {
		return rwList;
	}

	public void setRwList(List<TTask> rwList) {
		this.rwList = rwList;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getRwid() {
		return rwid;
	}

	public void setRwid(String rwid) {
		this.rwid = rwid;
	}

	public List getBbidList() {
		return bbidList;
	}

	public void setBbidList(List bbidList) {
		this.bbidList = bbidList;
	}

	public TSchool gettSchool() {
		return tSchool;
	}

	public void settSchool(TSchool tSchool) {
		this.tSchool = tSchool;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	
	
	
}
