/*
 * Serves the data-collection follow-up pages as Struts2 actions. Request parameters arrive through
 * the setters and public fields. Each action method fills result fields from the task, department,
 * report and follow-up services, then returns a result name that the @Results table maps to a
 * FreeMarker view, a redirect or a file stream. For downloads, downloadModel only picks the
 * result; the stream result then calls getDownloadFile, which opens the template and sets filename
 * as a side effect. print and print1 write a jXLS-filled workbook straight to the response and
 * return null, so no view is rendered.
 */
package org.zalvavio.framework.datacollect.web;

import cn.com.pthink.commons.string.StringKit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.table.Treportdata65Service;
import org.zalvavio.framework.datacollect.web.vo.CollRateVo;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.Utility;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 类功能描述：跟踪Action
 */
@Results({ @Result(name = "reload", location = "follow_up.action", type = "redirect"),
		@Result(name = "NOADDREPORT", location = "/datacollect/no_add_user.ftl", type = "freemarker"),
		@Result(name = "list", location = "/datacollect/followup.ftl", type = "freemarker"),
		@Result(name = "teacher_count", location = "/datacollect/teacher_count.ftl", type = "freemarker"),
		@Result(name = "zs_count", location = "/datacollect/zs_count.ftl", type = "freemarker"),
		@Result(name = "jy_count", location = "/datacollect/jy_count.ftl", type = "freemarker"),
		@Result(name = "cx_count", location = "/datacollect/cx_count.ftl", type = "freemarker"),
		@Result(name = "ljjy", location = "/datacollect/table/checkLogic-list.ftl", type = "freemarker"),
		@Result(name = "downloadError", location = "/datacollect/downloadError.ftl", type = "freemarker"),
		@Result(name = "download", type = "stream", params = { "contentType",
				"application/octet-stream;charset=utf-8", "contentDisposition",
				"attachment;filename=${filename}", "inputName", "downloadFile", "bufferSize",
				"1002410" }) })
public class FollowUpAction extends CrudActionSupport<TTask> {

	// 注入管理service借口
	@Autowired
	private TTaskService taskService;
	
	// Used only by reportConfig, for reports whose name contains "11.2".
	@Autowired
	private Treportdata65Service treportdata65service;

	@Autowired
	private FollowUpService followUpService;

	@Autowired
	private TDepartmentService deptService;

	@Autowired
	private TReportService reportService;

	// 查询条件vo
	public CollRateVo collRateVo;

	// Optional filter for getNoAddReportUser; when empty, it is replaced by the id of the task
	// that taskService.getKqTaskId returns.
	public String taskId;

	public String reportId;

	public String deptId;

	// 任务列表
	public List<TTask> taskList;

	// 填报类型
	public String dataType;
	
	// 部门列表
	public List<TDepartment> deptList;

	// 报表LIST
	public List<TReport> reportList;
	
	// Set only inside getDownloadFile, and read by the download result through ${filename} in its
	// attachment header.
	private String filename;
	
	// Rows from followUpService.getCollectList for the summary views chosen in reportConfig; it
	// stays null when no summary branch runs.
	private List collectList;
	
	// Report id, used by reportConfig, downloadModel, getDownloadFile, print and printPre.
	private String bbid;
	
	// Base name of an .xls template, without the extension; print looks under /imp/table and the
	// download methods look under /template/table.
	private String tableName;
	
	private String JGWH;

	// Task id passed to the follow-up services by reportConfig, printPre and printPre1.
	private String rwid;

	private String jrbs;

	// 表示是否查询
	private int flag;

	// 结果集合
	public List<CollRateListBean> jdBeanList;

	// 未添加用户结果集
	public List<WTSJList> noAddReportList;

	// Filled only by the "11.2" branch of reportConfig, for the checkLogic-list view.
	public List<List<String>> logicList;
	
	
	// Heading for the teacher_count view; only the four teacher workload branches set it, so the
	// other views keep the empty default.
	public String configName="";
	
	// Nothing is loaded before binding, so the inherited model stays as CrudActionSupport leaves
	// it.
	@Override
	protected void prepareModel() throws Exception {
		
	}

	@Override
	public String delete() throws Exception {
		return null;
	}

	@Override
	public String input() throws Exception {
		return INPUT;
	}

	@Override
	public String save() throws Exception {
		return null;
	}

	// Always returns "list". Any exception is logged, and the page then shows whatever the fields
	// held when the failure happened.
	public String list() {
		// 查询所有部门
		deptList = deptService.getDeptList();
		try {
			// A fresh criteria object, with the department list attached, is created only when the
			// request bound none. A bound collRateVo keeps its own department list.
			if (collRateVo == null) {
				collRateVo = new CollRateVo();
				collRateVo.setDepList(deptList);
			}
			// The search runs only when flag is 1 and at least one department exists. Any other
			// flag value just shows the empty form with departments.
			if (flag == 1 && deptList != null && deptList.size() > 0) {
				SearchCollRateBean search = new SearchCollRateBean();
				search.setDepId(collRateVo.getDepId());
				// The search always uses the task from getKqTaskId; no task id from the request is
				// used here.
				search.setTask(taskService.getKqTaskId());
				search.setDepList(deptList);
				jdBeanList = taskService.findJd(search);
				search = null;
			}
		} catch (Exception e) {
			Log.log().error("用户[{}], IP[{}] , 查询报错异常为[{}], Stacks=[{}]", PFWSecurityUtils.getCurrentUserName(),
					PFWSecurityUtils.getIpAddr(), e.getMessage(), e.getStackTrace());
		}
		return "list";
	}
	
	// 查询未填报的用户，未指定的部门、类型、任务取默认值
	public String getNoAddReportUser() {
		try {
			// Empty parameters get defaults in turn. The department is the current user's
			// department, the data type becomes "1", and the task comes from getKqTaskId. For
			// example, a request with only taskId=T5 searches T5 in the user's own department with
			// type "1".
			if (Utility.isEmpty(deptId)) {
				User user = PFWSecurityUtils.getCurrentUser();
				deptId = user.getDepartment().getId();
			}
			
			if (Utility.isEmpty(dataType)) {
				dataType = "1";
			}
			
			if (Utility.isEmpty(taskId)) {
				taskId = taskService.getKqTaskId().getId();
			}
			
			// Whatever the outcome, the action returns "NOADDREPORT"; on failure the list stays
			// null.
			noAddReportList = taskService.findUserByRwIdAndBbId(taskId, deptId, dataType);
		} catch (Exception e) {
			Log.log().error("用户[{}], IP[{}] , 查询报错异常为[{}], Stacks=[{}]", PFWSecurityUtils.getCurrentUserName(),
					PFWSecurityUtils.getIpAddr(), e.getMessage(), e.getStackTrace());
		}
		return "NOADDREPORT";
	}
	
	//根据报表ID判断打开的页面
	public String reportConfig(){
		// Returning "none" makes Struts2 render nothing; this happens for an unknown bbid, an
		// unmatched name, or any exception.
		try {
			TReport report=reportService.getById(bbid);
			if(report==null){
				return "none";
			}
			// The checks are substring tests on the report name, tried in order, and the first
			// match wins. A name containing both "9.1" and "10.1.2" therefore goes to zs_count.
			// The third argument passed to getCollectList differs by branch ("1", "1.2", "2", "3",
			// "4").
			if(report.getReportName().contains("6.1.2.2")){
				collectList=followUpService.getCollectList(rwid, "Treportdata20", "1");
				configName="6.1.2.2 校内专任教师教学工作量(自动汇总)";
				return "teacher_count";
			}else if(report.getReportName().contains("6.2.2.2")){
				collectList=followUpService.getCollectList(rwid, "Treportdata23", "1");
				configName="6.2.2.2 校内兼课人员教学工作量(自动汇总)";
				return "teacher_count";
			}else if(report.getReportName().contains("6.3.2.2")){
				collectList=followUpService.getCollectList(rwid, "Treportdata26", "1.2");
				configName="6.3.2.2 校外兼职教师教学工作量(自动汇总)";
				return "teacher_count";
			}else if(report.getReportName().contains("6.4.2.2")){
				collectList=followUpService.getCollectList(rwid, "Treportdata28", "1.2");
				configName="6.4.2.2 校外兼课教师教学工作量(自动汇总)";
				return "teacher_count";
			}else if(report.getReportName().contains("9.1")){
				collectList=followUpService.getCollectList(rwid, "Treportdata36", "2");
				return "zs_count";
			}else if(report.getReportName().contains("9.2")){
				collectList=followUpService.getCollectList(rwid, "Treportdata37", "3");
				return "jy_count";
			}else if(report.getReportName().contains("10.1.2")){
				collectList=followUpService.getCollectList(rwid, "Treportdata54", "4");
				return "cx_count";
			}else if(report.getReportName().contains("11.2")){
				logicList=treportdata65service.findLogicList(rwid);
				return "ljjy";
			}else{
				return "none";
			}
		} catch (Exception e) {
			Log.log().error("用户[{}], IP[{}] , 查询报错异常为[{}], Stacks=[{}]", PFWSecurityUtils.getCurrentUserName(),
					PFWSecurityUtils.getIpAddr(), e.getMessage(), e.getStackTrace());
			return "none";
		}
	}
	
	/**
	 * 方法描述：下载超链
	 */
	public String downloadModel() throws Exception{
		
			// An empty or null tableName, or a bbid that matches no report, goes to the error page.
			// Any other value goes to the stream result, which reads getDownloadFile.
			if(StringUtils.isEmpty(tableName) || StringUtils.isEmpty(bbid) || reportService.getById(bbid)==null){
				return "downloadError";
			}else{
				//获取模板路径
				String url=Struts2Utils.getSession().getServletContext().getRealPath("/template/table");
				//获取模板文件路径
				new File(url+"/"+StringKit.toISO(tableName.trim())+".xls");
			}
			return "download";
	}
	
	/**
	 * 方法描述：下载模板操作
	 */
	public InputStream getDownloadFile(){
		// Returns null when the template is missing or resolves outside /template/table. An
		// IOException is logged and also leaves null.
		InputStream is=null;
		try {
			//查询该表对应的名称
			TReport report=reportService.getById(bbid);
			//获取模板路径
			String url=Struts2Utils.getSession().getServletContext().getRealPath("/template/table");
			//获取模板文件路径
			String dzurl=url+"/"+tableName+".xls";
			//生成文件名
			if(report.getReportName().trim().contains(" ")){
				String [] name=report.getReportName().trim().split(" ");
				filename="";
				for(int i=0;i<=name.length-1;i++){
					filename+=name[i];
				}
			}else{
				filename=report.getReportName().trim();
			}
			
			//转换文件名编码
			filename=StringKit.toISO(filename);
			filename+=".xls";
			
			//获取文件
			File file= new File(dzurl);
			is=null;
			// The containment check compares canonical paths, so a tableName that resolves through
			// ".." or a link to somewhere outside the template folder yields no stream.
			if(isInside(new File(String.valueOf(url)), file) && file.exists()){
				is=new FileInputStream(file);
			}
		} catch (IOException e) {
			Log.log().error("用户[{}], IP[{}] , 查询报错异常为[{}], Stacks=[{}]", PFWSecurityUtils.getCurrentUserName(),
					PFWSecurityUtils.getIpAddr(), e.getMessage(), e.getStackTrace());
		}
		return is;
	}
	
	public String print () throws Exception{
		// getRealPath may return null, which is treated like a path outside /imp/table. Either
		// case ends the request with FileNotFoundException before any output is opened.
		String paths= Struts2Utils.getRequest().getSession().getServletContext().getRealPath("/imp/table/"+tableName+".xls");
		String basePath= Struts2Utils.getRequest().getSession().getServletContext().getRealPath("/imp/table");
		if(paths==null || !isInside(new File(String.valueOf(basePath)), new File(paths))){
			throw new FileNotFoundException(tableName+".xls");
		}
		Map datas = new HashMap();
		// printPre returns null if its query fails. The template is then transformed with a null
		// "prints" value.
		List<List> prints = printPre();
		datas.put("prints", prints);
		XLSTransformer transformer = new XLSTransformer();
		FileInputStream fis = new FileInputStream(new File(paths));
		OutputStream os = Struts2Utils.getResponse().getOutputStream();
		// Any failure from here on is logged and, if nothing has been sent yet, answered with an
		// error status. Headers are set only after the transform succeeds, and the finally block
		// still closes both streams.
		try {
			Workbook workbook1 = transformer.transformXLS(fis, datas);
			Struts2Utils.getResponse().setContentType("application/x-msdownload");
			//根据bbid查询名称
			TReport report=reportService.getById(bbid);
			StringBuffer  impName=new StringBuffer();
			if(report.getReportName().trim().contains(" ")){
				String [] name=report.getReportName().trim().split(" ");
				for(int i=0;i<=name.length-1;i++){
					impName.append(name[i]);
				}
			}else{
				impName.append(report.getReportName().trim());
			}
			impName.append("导出");
			Struts2Utils.getResponse().addHeader("Content-Disposition",
					"attachment; fileName=" +StringKit.toISO(impName.toString())+ "Excel.xls");
			Struts2Utils.getResponse().setCharacterEncoding("utf-8");
			workbook1.write(os);
		} catch (Exception e) {
			Log.log().error("用户[{}], IP[{}] , 查询报错异常为[{}], Stacks=[{}]", PFWSecurityUtils.getCurrentUserName(),
					PFWSecurityUtils.getIpAddr(), e.getMessage(), e.getStackTrace());
			if(!Struts2Utils.getResponse().isCommitted()){
				Struts2Utils.getResponse().sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}finally{
			fis.close();
			os.flush();
			os.close();
			transformer = null;
			datas = null;
		}
		return null;
	}
	
	// Same flow as print, but with one fixed template and data from getOutDatas(rwid), under a
	// fixed download name. Unlike print, it does no containment check on the path.
	public String print1 () throws Exception{
		Map datas = new HashMap();
		List<List> prints = printPre1();
		datas.put("prints", prints);
		XLSTransformer transformer = new XLSTransformer();
		String paths= Struts2Utils.getRequest().getSession().getServletContext().getRealPath("/imp/table/1平台V2.12a003.xls");
		FileInputStream fis = new FileInputStream(new File(paths));
		OutputStream os = Struts2Utils.getResponse().getOutputStream();
		try {
			Workbook workbook1 = transformer.transformXLS(fis, datas);
			Struts2Utils.getResponse().setContentType("application/x-msdownload");
			StringBuffer  impName=new StringBuffer();
			impName.append("学校数据导出");
			Struts2Utils.getResponse().addHeader("Content-Disposition",
					"attachment; fileName=" +StringKit.toISO(impName.toString())+ "Excel.xls");
			Struts2Utils.getResponse().setCharacterEncoding("utf-8");
			workbook1.write(os);
		} catch (Exception e) {
			Log.log().error("用户[{}], IP[{}] , 查询报错异常为[{}], Stacks=[{}]", PFWSecurityUtils.getCurrentUserName(),
					PFWSecurityUtils.getIpAddr(), e.getMessage(), e.getStackTrace());
			if(!Struts2Utils.getResponse().isCommitted()){
				Struts2Utils.getResponse().sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}finally{
			fis.close();
			os.flush();
			os.close();
			transformer = null;
			datas = null;
		}
		return null;
	}
	

	// Appending a separator to the base stops sibling folders from matching by prefix. With a base
	// of /app/t, /app/t/a.xls is inside, but /app/tx/a.xls is not, because "/app/tx/" does not
	// start with "/app/t/".
	private static boolean isInside(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
	}

	// Copies each result row, which must be an Object[], into its own list so the template can
	// index it. For example, two rows of three values give two lists of three. An exception is
	// logged, and the rows copied up to that point are returned.
	public List<List> printPre(){
		List<List> prints = null;
		try {
			prints = new ArrayList<List>();
			PFWSecurityUtils.getCurrentUser();
			List datas=followUpService.getDatas(rwid,bbid,tableName);
			for (int i = 0; i < datas.size(); i++) {
				List<Object> zList = new ArrayList<Object>();
				Object[] obj = (Object[]) datas.get(i);
				for (int j = 0; j < obj.length; j++) {
					zList.add(obj[j]);
				}
				prints.add(zList);
			}
		} catch (Exception e) {
			Log.log().error("用户[{}], IP[{}] , 查询报错异常为[{}], Stacks=[{}]", PFWSecurityUtils.getCurrentUserName(),
					PFWSecurityUtils.getIpAddr(), e.getMessage(), e.getStackTrace());
		}
		return prints;
	}
	
	// Passes the service result through unchanged, or returns null after logging a failure.
	public List<List> printPre1(){
		List<List> prints = null;
		try {
			PFWSecurityUtils.getCurrentUser();
			prints=followUpService.getOutDatas(rwid);
		} catch (Exception e) {
			Log.log().error("用户[{}], IP[{}] , 查询报错异常为[{}], Stacks=[{}]", PFWSecurityUtils.getCurrentUserName(),
					PFWSecurityUtils.getIpAddr(), e.getMessage(), e.getStackTrace());
		}
		return prints;
	}
	
	
	// get、set
	
	public CollRateVo getCollRateVo() {
		return collRateVo;
	}

	public void setCollRateVo(CollRateVo collRateVo) {
		this.collRateVo = collRateVo;
	}

	// The download result reads this through ${filename} for its attachment header; only
	// getDownloadFile gives it a value.
	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public int getFlag() {
		return flag;
	}

	// Only the value 1 makes list() run the search.
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	public List<List<String>> getLogicList() {
		return logicList;
	}

	public void setLogicList(List<List<String>> logicList) {
		this.logicList = logicList;
	}


	public List getCollectList() {
		return collectList;
	}

	public void setCollectList(List collectList) {
		this.collectList = collectList;
	}

	public String getJrbs() {
		return jrbs;
	}

	public void setJrbs(String jrbs) {
		this.jrbs = jrbs;
	}

	public String getBbid() {
		return bbid;
	}

	// The same id must exist as a report: downloadModel checks this, and getDownloadFile and print
	// look up its name.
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

	// Bound from the request and joined into file paths by getDownloadFile and print, which is why
	// they check containment first.
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public List<WTSJList> getNoAddReportList() {
		return noAddReportList;
	}

	public void setNoAddReportList(List<WTSJList> noAddReportList) {
		this.noAddReportList = noAddReportList;
	}

	public List<CollRateListBean> getJdBeanList() {
		return jdBeanList;
	}

	public void setJdBeanList(List<CollRateListBean> jdBeanList) {
		this.jdBeanList = jdBeanList;
	}

	public List<TTask> getTaskList() {
		return taskList;
	}

	public void setTaskList(List<TTask> taskList) {
		this.taskList = taskList;
	}

	public List<TDepartment> getDeptList() {
		return deptList;
	}

	public void setDeptList(List<TDepartment> deptList) {
		this.deptList = deptList;
	}

	public List<TReport> getReportList() {
		return reportList;
	}

	public void setReportList(List<TReport> reportList) {
		this.reportList = reportList;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

}
