/*
 * Handles the base-data import page: importData clears any earlier import for the open task and
 * school, then imports the uploaded file, both inside one programmatic transaction.
 * isExistReportedData answers an AJAX-style check by writing plain text straight to the response.
 * downloadModel and getDownloadFile work as a pair for the template download. downloadModel picks
 * the "download" stream result, which then reads getDownloadFile for the body and getFileName for
 * the attachment header. The counters and lists filled by importData are exposed through getters
 * to the freemarker result pages.
 */
package org.zalvavio.framework.datacollect.web;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TBbcjJgb;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.service.ImpInitDataService;
import org.zalvavio.framework.datacollect.service.TSchoolReportedDataService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * 初始化基础数据导入页面控制类
 */
@Results(value = {
		@Result(name = "reload", location = "imp_init_data.action", type = "redirect"),
		@Result(name = "success", type = "freemarker",location = "/datacollect/importInitData.ftl"),
		@Result(name = "importDate", type = "freemarker",location = "/datacollect/importSuccess.ftl"),
		@Result(name = "impDataSuccess", type = "freemarker",location = "/datacollect/imp_init_data_success.ftl"),
		@Result(name = "downloadError", type = "freemarker",location = "/datacollect/downloadError.ftl"),
		@Result(name = "download", type="stream", params={
		        "contentType","application/octet-stream;charset=utf-8",
		        "contentDisposition","attachment;filename=${fileName}",
		        "inputName","downloadFile",
		        "bufferSize","1002410"
			})
})
public class ImpInitDataAction extends CrudActionSupport<TBbcjJgb>  {
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private UserService userService;
	
	@Autowired
	protected TSchoolReportedDataService reportedDataService;
	
	@Autowired
	private ImpInitDataService importService;
	
	@Autowired
	protected TTaskService taskService;
	
	@Autowired
	private PlatformTransactionManager transactionManager;
	
	private File file;
	private String backUrl;
	private Integer errCnt;
	private Integer rightCnt;
	private List<String> errList;
	private Integer repCnt;
	private List<String> repList;
	private List<String> reportedData;
	
	public String alertMsg;
	private String tableName;
	
	private String filename;
	
	private String rwid;					// 任务id
	private String schoolId;
	private String versionId;
	
	// Writes "no" when reportedDataService.getList1 returns a non-empty list, and "yes" when it
	// returns null or an empty list.
	public String isExistReportedData(){
		
		PFWSecurityUtils.getCurrentUser();
		
		reportedData = reportedDataService.getList1();
		
		if(reportedData!=null && reportedData.size()>0){
			Struts2Utils.renderText("no", new String[0]);
		}else{
			Struts2Utils.renderText("yes", new String[0]);
		}
		
		// Returning null tells Struts to render no result, because the text has already been
		// written to the response.
		return null;
	}
	
	// 导入学校基本信息
	public String importData() {
		
		ImportDataBo bo = new ImportDataBo();
		TransactionStatus tx = null;
		
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			
			// The task, and the version it belongs to, are looked up from the service rather than
			// taken from the request, so rwid and versionId are overwritten on every call.
			TTask task = taskService.getKqTaskId();
			
			// This return happens before any transaction is opened, so there is nothing to roll
			// back.
			if(task==null){
				alertMsg="当前没有已开启任务!";
				return "success";
			}
			
			rwid = task.getId();
			versionId = task.getVersion().getId();
			
			// 清空与导入同在一个事务: 导入失败则回滚, 原有数据保留
			tx = transactionManager.getTransaction(new DefaultTransactionDefinition());
			// 先查询是否已导入
			List<String> reports = importService.getNotEmptyReportName(rwid, schoolId);
			
			// 清空基础表与主表
			if(reports!=null && reports.size()>0){
				// The delete only runs when the service names at least one non-empty report for
				// this task and school. Because it shares the transaction opened above, a later
				// failure in the import restores those rows.
				importService.deleteAllData(reports, rwid, schoolId);
			}
			
			bo.setFile(file);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			bo.setRwId(rwid);										// 任务ID
			// The state and the "yyyy-MM-dd" add-time format differ from the detail import in
			// ImportDataAction, which uses state 0 and "yyyyMMddHHmmss".
			bo.setState(4);
			bo.setBmid(user.getDepartment().getId());
			bo.setSchoolId(schoolId);
			
			// The delete and the import both run before this commit, so either both persist or, on
			// an exception, neither does.
			ImportDateDto dto = importService.importDate(bo, versionId);
			transactionManager.commit(tx);
			
			errCnt = dto.getErrCnt();
			
			// An empty error list is stored as null, so the result page can test for null alone.
			if(dto.getErrList()!=null && dto.getErrList().size()>0){
				errList = dto.getErrList();
			}else{
				errList = null;
			}
			
			backUrl = "imp_init_data.action";
		} catch (Exception e) {
			// tx is still null when the failure came before the transaction began, such as a
			// missing user. isCompleted skips a second rollback when the failure happened after
			// the transaction had already finished.
			if (tx != null && !tx.isCompleted()) {
				transactionManager.rollback(tx);
			}
			
			e.printStackTrace();
			
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在ImportAction类importData方法。异常为:"
					+e.getMessage());
			alertMsg="导入失败!";
			return "success";
		}
		
		// rightCnt is not filled in by this method, so the success page only has errCnt and
		// errList from this import.
		return "impDataSuccess";
	}
	

	
	//先得到文件中的流    
    public InputStream getDownloadFile() {
    	InputStream is = null;
		try {
			// Resolves the webapp's template folder on disk through the servlet context, so the
			// path depends on the deployed location.
			String url = Struts2Utils.getSession().getServletContext().getRealPath("/template");		// 获取项目根目录下模板文件夹
			String dzurl=url+"/1平台V2.12a002.xls";
			// 先转换文件名称再拼凑后缀名，否则下载为乱码
			filename = "1平台V2.12a002";
			// The encoding runs on the bare name, and the ".xls" suffix is appended afterwards, as
			// the comment above requires.
			filename = toISO(filename);
			filename += ".xls";
			File file = new File(dzurl);
			is = null;
			// When the template is missing, the method returns null instead of a stream.
			if(file.exists()){
				is = new FileInputStream(file);
			}
		} catch (FileNotFoundException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在FollowUpAction类getDownloadFile方法。异常为:"
					+e.getMessage());
		}  
		return is;
    }
	
	// An empty or null tableName sends the user to the error page. Any non-empty value is replaced
	// by the fixed template name below, so the request value only acts as a switch.
	public String downloadModel() throws Exception{
		if(StringUtils.isEmpty(tableName)){
			return "downloadError";
		}
		
		tableName = "1平台V2.12a002";
    	
    	tableName = toISO(tableName);
		
		return "download";
	}
	
	// Takes the bytes of the name in the platform default charset and reads them back as
	// ISO-8859-1 characters. When the header is written as ISO-8859-1, those same bytes go out
	// unchanged.
	private String toISO(String fileName){
		String newFileName = null;
		try {
			newFileName = new String(fileName.getBytes(), "ISO8859_1");
		} catch (UnsupportedEncodingException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在FollowUpAction类toISO方法。异常为:"
					+e.getMessage());
		}
		
		// Returns null if the charset is rejected; the error is only logged.
		return newFileName;
	}
	
	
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
		// Returning "success" shows the import form page.
		return "success";
	}

	@Override
	protected void prepareModel() throws Exception {

	}

	@Override
	public String save() throws Exception {
		return null;
	}

	/*****************get and set*********************/
	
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

	public String getAlertMsg() {
		return alertMsg;
	}

	public void setAlertMsg(String alertMsg) {
		this.alertMsg = alertMsg;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	// The "${fileName}" placeholder in the download result's header resolves through this getter.
	// It reads the value that getDownloadFile stores in filename.
	public String getFileName() {
		return filename;
	}

	public void setFileName(String fileName) {
		this.filename = fileName;
	}

	public String getRwid() {
		return rwid;
	}

	public void setRwid(String rwid) {
		this.rwid = rwid;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public List<String> getReportedData() {
		return reportedData;
	}

	public void setReportedData(List<String> reportedData) {
		this.reportedData = reportedData;
	}

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	

	
	
}
