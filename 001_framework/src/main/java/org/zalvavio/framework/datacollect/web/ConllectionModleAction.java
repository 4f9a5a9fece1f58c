/*
 * Struts2 action that serves a department fill-rate statistics page and two Excel downloads.
 * list() loads the departments and, when a CollRateVo was bound from the request, asks
 * taskService.findJd for per-department rows, which the "list" freemarker view reads from
 * jdBeanList. downloadModel() only checks tableName and selects the "download" stream result, and
 * that result then calls getDownloadFile() and reads filename. print() fills a jXLS template
 * chosen by tableName with rows from printPre(), writes the workbook straight to the response and
 * returns null, so no view is rendered. Struts binds request parameters through the setters before
 * any of these methods runs.
 */
package org.zalvavio.framework.datacollect.web;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletResponse;

import net.sf.jxls.transformer.XLSTransformer;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.bean.CollRateListBean;
import org.zalvavio.framework.datacollect.bean.SearchCollRateBean;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.WTSJList;
import org.zalvavio.framework.datacollect.service.FollowUpService;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.web.vo.CollRateVo;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 功能实现的是统计分析中统计各科按时填报率分析
 * 
 *
 */
@Results({ 
		// The "download" stream result reads the downloadFile property before it resolves
		// ${filename} in the header, so getDownloadFile() must set filename itself.
		@Result(name="reload", location="user_mu_ban.action", type="redirect"),
		@Result(name="NOADDREPORT", location="/datacollect/no_add_user.ftl", type="freemarker"),
		@Result(name = "list", location="/datacollect/followup.ftl", type="freemarker"), 
		@Result(name = "teacher_count", location="/datacollect/teacher_count.ftl", type="freemarker"),
		@Result(name = "zs_count", location="/datacollect/zs_count.ftl", type="freemarker"),
		@Result(name = "jy_count", location="/datacollect/jy_count.ftl", type="freemarker"),
		@Result(name = "cx_count", location="/datacollect/cx_count.ftl", type="freemarker"),
		@Result(name = "downloadError", location="/datacollect/downloadError.ftl", type="freemarker"),
		@Result(name = "download", type = "stream", params = {
			"contentType", "application/octet-stream;charset=utf-8", 
			"contentDisposition", "attachment;filename=${filename}",
			"inputName", "downloadFile", "bufferSize", "1002410" }) })
public class ConllectionModleAction extends CrudActionSupport<TTask> {

	private static final long serialVersionUID = 7094866148797081024L;
	
	// Spring injects these services; every query and lookup in the action goes through them.
	@Autowired
	private TTaskService taskService;
	@Autowired
	private FollowUpService followUpService;
	@Autowired
	private TDepartmentService deptService;
	@Autowired
	private TReportService reportService;
	@Autowired
	protected TSchoolService tSchoolService;
	// Bound from the search form; it stays null on a first visit with no form parameters, and
	// list() uses that to decide whether to search.
	public CollRateVo collRateVo;
	public String taskId;
	public String reportId;
	public String deptId;
	
	public List<TTask> taskList;
	public List<TDepartment> deptList;
	public List<TReport> reportList;
	private String filename;// 导出的xls文件名
	
	private List collectList;
	
	public List getCollectList() {
		return collectList;
	}
	public void setCollectList(List collectList) {
		this.collectList = collectList;
	}

	// rwid, bbid and tableName come from the request and select the rows and template used by
	// print() and printPre().
	private String bbid ;
	private String tableName ;
	private String JGWH ;
	private String rwid ;
	private String jrbs ;
	
	public String getJrbs() {
		return jrbs;
	}
	public void setJrbs(String jrbs) {
		this.jrbs = jrbs;
	}
	public String getBbid() {
		return bbid;
	}
	public void setBbid(String bbid) {
		this.bbid = bbid;
	}
	public String getRwid() {
		return rwid;
	}
	public void setRwid(String rwid) {
		this.rwid = rwid;
	}
	public String getJGWH() {
		return JGWH;
	}
	public void setJGWH(String jGWH) {
		JGWH = jGWH;
	}
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public List<WTSJList> getNoAddReportList() {
		return noAddReportList;
	}
	public void setNoAddReportList(List<WTSJList> noAddReportList) {
		this.noAddReportList = noAddReportList;
	}
	
	// Filled by list() with the result of taskService.findJd; it stays null until a search runs.
	public List<CollRateListBean> jdBeanList;

	public List<CollRateListBean> getJdBeanList() {
		return jdBeanList;
	}
	public void setJdBeanList(List<CollRateListBean> jdBeanList) {
		this.jdBeanList = jdBeanList;
	}
	public List<TTask> getTaskList() {return taskList;}
	public void setTaskList(List<TTask> taskList) {this.taskList = taskList;}
	
	public List<TDepartment> getDeptList() {return deptList;}
	public void setDeptList(List<TDepartment> deptList) {this.deptList = deptList;}
	
	public List<TReport> getReportList() {return reportList;}
	public void setReportList(List<TReport> reportList) {this.reportList = reportList;}
	
	public String getDeptId() {return deptId;}
	public void setDeptId(String deptId) {this.deptId = deptId;}
	
	public String getTaskId() {return taskId;}
	public void setTaskId(String taskId) {this.taskId = taskId;}
	public String getReportId() {return reportId;}
	public void setReportId(String reportId) {this.reportId = reportId;}
	
	public List<WTSJList> noAddReportList;	//	未添加用户的表信息
	
	// Returning null tells Struts to render no result.
	@Override
	public String delete() throws Exception {
		return null;
	}

	@Override
	public String input() throws Exception {
		return "input";
	}

	/**
	 * 功能：填报率查询
	 */
	@Override
	public String list() {
		PFWSecurityUtils.getCurrentUser();
		// Loaded on every call, so the department selector can be shown even before a search.
		deptList = deptService.getDeptList();
		
		try {
			if(collRateVo == null){
				collRateVo=new CollRateVo();
			}else{
				// The search only runs when at least one department exists; otherwise jdBeanList
				// keeps its earlier value.
				if(deptList!=null && deptList.size() > 0){					
				SearchCollRateBean search = new SearchCollRateBean();
				
				search.setDepId(collRateVo.getDepId());
				//获取考勤任务
				search.setTask(taskService.getKqTaskId());	
				search.setDepList(deptList);	
				
				List<CollRateListBean> jdBeanList0;
				
				jdBeanList0 = taskService.findJd(search);
				jdBeanList = jdBeanList0;
				search = null;	
				}
			}
			// The department list is attached on both paths, the first visit and a search.
			collRateVo.setDepList(deptList);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错:"
					+ " 在FollowUpAction类list方法。异常为:" + e.getMessage());
		}

		return "list";
	}

	@Override
	protected void prepareModel() throws Exception {

	}

	@Override
	public String save() throws Exception {
		return null;
	}

	public CollRateVo getCollRateVo() {
		return collRateVo;
	}
	public void setCollRateVo(CollRateVo collRateVo) {
		this.collRateVo = collRateVo;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
	/**
	 * 导出xls文件模板
	 */
	public String downloadModel() throws Exception {
		// A null or empty tableName goes to the error page; past this check its value is not used
		// to build the path.
		if(StringUtils.isEmpty(tableName)){
			return  "downloadError";
		}
		String url = Struts2Utils.getSession().getServletContext().getRealPath("/template");
		String sf=tSchoolService.fingSchoolsf();
		String paths="";
		// The _52 template is picked when the school string contains 贵州. With url "/srv/template"
		// this gives "/srv/template/1平台V2.12a002_52.xls", where the int 1 is concatenated as the
		// text "1".
		if(sf.indexOf("贵州")>-1){
			paths=url + "/"+1+"平台V2.12"+"a002_52"+".xls";
		}else{
			paths=url + "/"+1+"平台V2.12"+"a002"+".xls";
		}
		File file = new File(paths);
		tableName=toISO(1+"平台V2.12"+"a002");
		return "download";
	}
	
	/**
	 * 将模板文件读取为流
	 * 
	 * @return
	 */
	public InputStream getDownloadFile() {
		
		InputStream is = null;
		try {
			// The path is built again because the stream result calls this getter separately,
			// after downloadModel() has already returned.
			String url = Struts2Utils.getSession().getServletContext().getRealPath("/template");
			String sf=tSchoolService.fingSchoolsf();
			String dzurl = url + "/"+1+"平台V2.12"+(sf.indexOf("贵州")>-1?"a002_52":"a002")+".xls";
			// The base name is passed through toISO before ".xls" is added, so the
			// Content-Disposition header receives the encoded bytes.
			filename = toISO(1+"平台V2.12"+"a002");
			filename += ".xls";
			File file = new File(dzurl);
			is = null;
			// When the template file is missing, no stream is opened and null is returned.
			if (file.exists())
				is = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错:"
					+ " 在FollowUpAction类getDownloadFile方法。异常为:"
					+ e.getMessage());
		}
		return is;
	}
	
	/** 打印预览功能
	 * @return
	 * @throws Exception
	 */
	public String print() throws Exception {
		Map datas = new HashMap();

		// The rows are exposed to the template under the key "prints".
		List<List> prints = printPre();

		datas.put("prints", prints);

		XLSTransformer transformer = new XLSTransformer();

		String paths = Struts2Utils.getRequest().getSession()
				.getServletContext().getRealPath("/imp/table/" + tableName + ".xls");
		String basePath = Struts2Utils.getRequest().getSession()
				.getServletContext().getRealPath("/imp/table");
		File templateFile = new File(paths);
		// The canonical-path check rejects a tableName such as "../x" that resolves outside
		// /imp/table. A null basePath, when the container cannot map the directory, is rejected
		// the same way.
		if (basePath == null || !isInside(new File(basePath), templateFile)) {
			throw new FileNotFoundException(paths);
		}
		FileInputStream fis = new FileInputStream(templateFile);
		OutputStream os = Struts2Utils.getResponse().getOutputStream();
		try {
			Workbook workbook1 = transformer
					.transformXLS(fis, datas);
			// The headers are set after the transform but before any bytes are written, while the
			// response can still take them.
			Struts2Utils.getResponse().setContentType(
					"application/x-msdownload");
			// The download name is the report's name followed by 导出 and then "Excel.xls".
			TReport report=reportService.getById(bbid);
			StringBuffer impName=new StringBuffer();
			impName.append(report.getReportName());
			impName.append("导出");
			Struts2Utils.getResponse().addHeader("Content-Disposition",
					"attachment; fileName="+toISO(impName.toString())+"Excel.xls");
			Struts2Utils.getResponse().setCharacterEncoding("utf-8");
			workbook1.write(os);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错:"
					+ " 在FollowUpAction类print方法。异常为:" + e.getMessage());
			// Once bytes have reached the client the response is committed, and sendError would
			// fail, so the error status is sent only when the response is still uncommitted.
			if(!Struts2Utils.getResponse().isCommitted()){
				Struts2Utils.getResponse().sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
			return null;
		} finally {
			// fis was opened before the try, so the finally block closes it on both the success
			// and the error path.
			fis.close();
			os.flush();
			os.close();
			transformer = null;
			datas = null;
		}
		return null;
	}
	
	/**
	 * print页面数据源
	 * @return
	 */
	public List<List> printPre(){
		// Each row from getDatas is an Object[] that is copied into its own List, so the template
		// can iterate a list of lists. For example, the row {"A", 3} becomes ["A", 3].
		List<List> prints=null;
		try{
			prints=new ArrayList<List>();
			PFWSecurityUtils.getCurrentUser();
			List datas=followUpService.getDatas(rwid, bbid, tableName);
			for(int i=0;i<datas.size();i++){
				List<Object> zList=new ArrayList<Object>();			
				Object[] obj=(Object[]) datas.get(i);
				for(int j=0;j<obj.length;j++){
					zList.add(obj[j]);
				}
				prints.add(zList);
			}
		}catch(Exception e){
			// On failure the error is logged and the rows added so far are returned, which is an
			// empty list if getDatas itself threw.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错:"
					+ " 在FollowUpAction类printPre方法。异常为:" + e.getMessage());
		}
		return prints;
	}
	// The separator is appended so that a sibling such as "/imp/table2/x.xls" does not pass as
	// inside "/imp/table". Canonical paths resolve ".." and symbolic links before the prefix test.
	private static boolean isInside(File base, File file) throws IOException {
		String baseCanonical = base.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(baseCanonical);
	}

	/**将中文设置为ISO8859-1*/
	private String toISO(String fileName) {
		String newFileName = null;
		try {
			newFileName = new String(fileName.getBytes(), "ISO8859_1");
		} catch (UnsupportedEncodingException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错:"
					+ " 在FollowUpAction类toISO方法。异常为:" + e.getMessage());
		}
		return newFileName;
	}
}
