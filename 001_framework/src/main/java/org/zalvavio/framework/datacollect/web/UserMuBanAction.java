/*
 * Serves a data-collection page and two Excel downloads through the Struts 2 results declared
 * below. list loads departments and, once a search form has been posted, rate rows for the chosen
 * department; the freemarker view reads them through the getters. downloadModel picks the
 * "download" stream result, which pulls a fixed template through getDownloadFile. print fills a
 * template named by tableName with the rows from printPre and writes the workbook straight to the
 * response, returning null so no view is rendered.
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
 * The "download" result reads its stream from getDownloadFile (inputName downloadFile) and builds
 * its attachment header from the filename property.
 */
@Results({ 
	@Result(name="reload", location="user_mu_ban.action", type="redirect"),
	@Result(name="NOADDREPORT", location="/datacollect/no_add_user.ftl", type ="freemarker"),
	@Result(name="list", location = "/datacollect/followup.ftl", type ="freemarker"),
	@Result(name="teacher_count", location = "/datacollect/teacher_count.ftl", type ="freemarker"),
	@Result(name="zs_count", location = "/datacollect/zs_count.ftl", type ="freemarker"),
	@Result(name="jy_count", location = "/datacollect/jy_count.ftl", type ="freemarker"),
	@Result(name="cx_count", location = "/datacollect/cx_count.ftl", type ="freemarker"),
	@Result(name="downloadError", location = "/datacollect/downloadError.ftl", type ="freemarker"),
	@Result(name = "download", type = "stream", params = { "contentType",
			"application/octet-stream;charset=utf-8", "contentDisposition",
			"attachment;filename=${filename}", "inputName", "downloadFile",
			"bufferSize", "1002410" })
 })
public class UserMuBanAction extends CrudActionSupport<TTask> {
	private static final long serialVersionUID = 7094866148797081024L;
	@Autowired
	private TTaskService taskService;
	@Autowired
	private FollowUpService followUpService;
	@Autowired
	private TDepartmentService deptService;
	@Autowired
	private TReportService reportService;
	@Autowired
	private TSchoolService schoolService;
	// Search form bound from the request; list treats null as a first visit and skips the search.
	public CollRateVo collRateVo;
	public String taskId;
	public String reportId;
	public String deptId;
	public List<TTask> taskList;
	public List<TDepartment> deptList;
	public List<TReport> reportList;
	
	// Set by getDownloadFile and read by the ${filename} expression in the download result.
	private String filename;
	private List collectList;
	// rwid, bbid and tableName together select the rows printPre exports. bbid also picks the
	// report whose name heads the print filename, and tableName names the template under
	// /imp/table.
	private String bbid;
	private String tableName;
	private String JGWH;
	private String rwid;
	private String jrbs;
	
	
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
	// Filled only by list, and only when a form was posted and at least one department exists.
	public List<CollRateListBean> jdBeanList;
	public List<WTSJList> noAddReportList;


	@Override
	public String delete() throws Exception {
		return null;
	}

	@Override
	public String input() throws Exception
	{
		return INPUT;
	}

	@Override
	public String list()
	{
		PFWSecurityUtils.getCurrentUser();
		deptList = deptService.getDeptList();
		try {
			// On the first request there is no form yet, so an empty one is created and no search
			// runs. Later requests carry a bound form and run the search.
			if(collRateVo == null)
			{
				collRateVo = new CollRateVo();
			}else if(deptList!=null && deptList.size()>0){
				SearchCollRateBean search = new SearchCollRateBean();
				search.setDepId(collRateVo.getDepId());
				// The task always comes from getKqTaskId, not from the taskId request field.
				search.setTask(taskService.getKqTaskId());
				search.setDepList(deptList);
				jdBeanList = taskService.findJd(search);
				search = null;
			}
			// Both branches hand the department list to the form, so the view can show its
			// choices.
			collRateVo.setDepList(deptList);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:"+PFWSecurityUtils.getIpAddr()+")"
					+ " 查询报错: 在FollowUpAction类list方法。异常为:" + e.getMessage());
		}
		return "list";
	}

	@Override
	protected void prepareModel() throws Exception
	{

	}

	@Override
	public String save() throws Exception
	{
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
	public String downloadModel() throws Exception{
		// A blank tableName leads to the error page. Otherwise the field only acts as a switch
		// here and is then replaced by the converted display name.
		if(StringUtils.isEmpty(tableName))
		{
			return "downloadError";
		}
		
		String url = Struts2Utils.getSession().getServletContext().getRealPath("/template");
		File file = new File(url+"/用户信息.xls");
		tableName = toISO("用户信息");
		return "download";
	}
	// Builds the stream for the download result and sets filename on the way, so the attachment
	// header gets a name. Returns null when the template file does not exist or cannot be opened.
	public InputStream getDownloadFile() {
        InputStream is = null;
        try {
        	String url = Struts2Utils.getSession().getServletContext().getRealPath("/template");
        	String dzurl = url+"/用户信息.xls";
        	//设置导出文件名
        	filename = toISO("用户信息");
        	// The extension is appended after conversion, so "用户信息" becomes its converted form
        	// followed by ".xls".
        	filename = filename + ".xls";
            File file = new File(dzurl);
            is = null;
            if (file.exists()) {
                is = new FileInputStream(file);
            }
        }
        catch (FileNotFoundException ex) {
        	Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:"+PFWSecurityUtils.getIpAddr()+")" 
        	+ " 查询报错: 在FollowUpAction类getDownloadFile方法。异常为:" + ex.getMessage());
        }
        return is;
    }
	
	/**
	 * 按模板将报表数据导出为Excel
	 */
	public String print() throws Exception{
		Map datas=new HashMap();
		List<List> prints = printPre();
		datas.put("prints", prints);
		XLSTransformer transformer=new XLSTransformer();
		// tableDir is the folder that every print template must stay inside; paths is the
		// requested template built from tableName.
		String tableDir=Struts2Utils.getRequest().getSession().getServletContext().getRealPath("/imp/table");
		String paths=Struts2Utils.getRequest().getSession().getServletContext().getRealPath("/imp/table/"+tableName+".xls");
		File templateFile=new File(paths);
		// Rejects a tableName that resolves outside /imp/table. For example, "../x" canonicalises
		// to …/imp/x.xls, which lacks the …/imp/table/ prefix, so a FileNotFoundException is
		// thrown before any file is opened.
		if(tableDir==null || !isInsideFolder(new File(tableDir), templateFile)){
			throw new FileNotFoundException(paths);
		}
		FileInputStream fis=new FileInputStream(templateFile);
		// The workbook is written directly to the servlet output stream, bypassing any Struts
		// view.
		OutputStream os=Struts2Utils.getResponse().getOutputStream();
		try{
			// The template's "prints" key receives printPre's rows, one inner list per row.
			Workbook	workbook1=transformer.transformXLS(fis, datas);
			// Headers are set only after the transform succeeds, so a transform failure leaves the
			// response uncommitted and the catch block can still send an error status.
			Struts2Utils.getResponse().setContentType("application/x-msdownload"); 
			// If getById returns null, getReportName() throws. The catch below logs it and sends an
			// error status if the response is not yet committed.
			TReport report = reportService.getById(bbid);
			StringBuffer impName = new StringBuffer();
			impName.append(report.getReportName());
			impName.append("导出");
			// A report named "R" yields the name "R导出Excel.xls", passed through toISO so the
			// header carries the raw bytes.
			Struts2Utils.getResponse().addHeader("Content-Disposition", "attachment; fileName="+toISO(impName.toString())+"Excel.xls");
			Struts2Utils.getResponse().setCharacterEncoding("utf-8");
			workbook1.write(os);
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:"+PFWSecurityUtils.getIpAddr()+")" 
		        	+ " 查询报错: 在FollowUpAction类print方法。异常为:" + e.getMessage());
			// Once bytes have reached the client, the status can no longer change, so the error is
			// only logged.
			if(!Struts2Utils.getResponse().isCommitted()){
				Struts2Utils.getResponse().sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
			// Null tells Struts there is no result to render, because the response has already
			// been handled here.
			return null;
		}
		finally{
			// Runs on both the success and the error path, closing the template stream and the
			// response stream.
			fis.close();
			os.flush();
			os.close();
			transformer=null;
			datas=null;
		}
		return null;
	}
	
	// Converts each Object[] row from getDatas into a List for the template. On an error it
	// logs the failure and throws, so no partial rows are returned. The result is
	// never null.
	public List<List> printPre(){
		List<List> prints = null;
		try {
			prints = new ArrayList<List>();
			PFWSecurityUtils.getCurrentUser();
			List datas = followUpService.getDatas(rwid, bbid, tableName);
			for (int i = 0; i < datas.size(); i++) {
				List<Object> zList = new ArrayList<Object>();
				// Each row must be an Object[]; a row {a, b, c} becomes the list [a, b, c],
				// keeping column order for the template.
				Object[] obj = (Object[])datas.get(i);
				for (int j = 0; j < obj.length; j++) {
					zList.add(obj[j]);
				}
				prints.add(zList);
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:"+PFWSecurityUtils.getIpAddr()+")" 
	        	+ " 查询报错: 在FollowUpAction类printPre方法。异常为:" + e.getMessage());
			throw new RuntimeException(e);
		}
		return prints;
	}
	// Compares canonical paths, so ".." segments and links are resolved first. The trailing
	// separator stops a sibling folder such as table2 from matching a base of table.
	private boolean isInsideFolder(File folder, File file) throws IOException {
		String base = folder.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	// Encodes the name with the platform default charset and reads those bytes back as ISO-8859-1,
	// so each byte maps to one header character. Returns null only if that encoding is
	// unsupported, after logging.
	private String toISO(String fileName) {
		String newFileName = null;
		try {
			newFileName = new String(fileName.getBytes(),"ISO8859_1");
		} catch (UnsupportedEncodingException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:"+PFWSecurityUtils.getIpAddr()+")" 
		        	+ " 查询报错: 在FollowUpAction类toISO方法。异常为:" + e.getMessage());
		}
		return newFileName;
	}
	
}
