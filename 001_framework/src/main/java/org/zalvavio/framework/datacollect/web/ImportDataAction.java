/*
 * Handles the detail-data import pages. The two init methods only show a form, and the two import
 * methods send the uploaded file to ImportDataService.importDate. Both import methods build the
 * same ImportDataBo from request fields (rwid, bbid, tableName) and from the current user. They
 * copy the counts and lists from the returned DTO into fields that the result pages read. They
 * differ only in one extra department id on the bo and in which pages they return to. A failure in
 * either import puts a prompt message on the request and redisplays the matching form instead of
 * throwing.
 */
package org.zalvavio.framework.datacollect.web;

import java.io.File;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.bean.KeyValueBean;
import org.zalvavio.framework.datacollect.domain.TBbcjJgb;
import org.zalvavio.framework.datacollect.service.ImportDataService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 导入明细数据 页面控制类
 */
@Results(value = {
		@Result(name = "reload", location = "import_data.action", type = "redirect"),
		@Result(name = "init", type = "freemarker",location = "/datacollect/impData.ftl"),
		@Result(name = "addReport", type = "freemarker",location = "/datacollect/addReportImpData.ftl"),
		@Result(name = "addReportImpSucc", type = "freemarker",location = "/datacollect/add_report_imp_suc.ftl"),
		@Result(name = "importDate", type = "freemarker",location = "/datacollect/importSuccess.ftl")
	})
public class ImportDataAction extends CrudActionSupport<TBbcjJgb> {
	
	private static final long serialVersionUID = 432894654675617196L;
	
	@Autowired
	protected ImportDataService importDataService;
	
	
	// Plain getters and setters exist for this field and for excelName, impSucCnt, excelFlag,
	// configName and tblxflag, but none of the import methods here reads or sets them.
	private List<KeyValueBean> keyValueList;
	
	private String excelName;
	
	private File file;
	
	private Integer impSucCnt;
	
	private String excelFlag;
	
	// 任务id
	private String rwid;
	// 基本表id
	private String bbid;
	
	private String tableName;
	
	private String jrbs;
	
	private String configName;
	
	private Integer errCnt;
	private Integer rightCnt;
	private List<String> errList;
	private String tblxflag;
	private Integer repCnt;
	private List<String> repList;
	

	// Shows the normal detail-import form, which is also the page importDate falls back to on
	// error.
	public String initImportDate(){
		
		return "init";
	}
	
	
	public String getTableName() {
		return tableName;
	}


	public void setTableName(String tableName) {
		this.tableName = tableName;
	}


	public String getJrbs() {
		return jrbs;
	}


	public void setJrbs(String jrbs) {
		this.jrbs = jrbs;
	}


	// Shows the add-report import form, which is also the page addReportImportDate falls back to
	// on error.
	public String initAddReport(){
		
		return "addReport";
	}
	
	
	public String importDate(){
		
		// This lookup is outside the try, so an exception from it propagates. A null user only
		// fails at the first dereference inside the try, where it is caught.
		User user = PFWSecurityUtils.getCurrentUser();
		
		ImportDataBo bo = new ImportDataBo();
		
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setBbId(bbid);
			bo.setUsername(user.getUsername());
			// The timestamp uses the compact "yyyyMMddHHmmss" form, so an import at 14:05:09
			// yields a 14-digit string such as yyyyMMdd followed by "140509".
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
			// The department id is passed through setDepName, so the service receives an id under
			// that name.
			bo.setDepName(user.getDepartment().getId());
			bo.setState(0);
			bo.setTableName(tableName);				// 数据表名称
			// Fixes the expected column count at 13 for every table name; both import methods pass
			// the same value.
			bo.setColCount(13);
			
			ImportDateDto dto = importDataService.importDate(bo);
			
			errCnt = dto.getErrCnt();	
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			
			// Empty lists are normalised to null here and for repList below, so the page only
			// needs a null check.
			if(dto.getErrList()!=null && dto.getErrList().size()>0){
				errList = dto.getErrList();
			}else{
				errList = null;
			}
			if(dto.getRepList()!=null && dto.getRepList().size()>0){
				repList = dto.getRepList();
			}else{
				repList = null;
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// Any exception from building the bo or from the service ends here with a generic
			// prompt. The counts keep whatever values they had before.
			return "init";
		}
		
		return "importDate";
	}
	
	// Same flow as importDate, but it also sets bmid to the department id. Success goes to the
	// add-report success page and failure goes back to the add-report form.
	public String addReportImportDate(){
		
		User user = PFWSecurityUtils.getCurrentUser();
		
		ImportDataBo bo = new ImportDataBo();
		
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setBbId(bbid);
			bo.setUsername(user.getUsername());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
			bo.setDepName(user.getDepartment().getId());
			bo.setState(0);
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName(tableName);				// 数据表名称
			// Uses the same 13 columns as importDate, so a change to the layout has to be made in
			// both places.
			bo.setColCount(13);
			
			ImportDateDto dto = importDataService.importDate(bo);
			
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			
			if(dto.getErrList()!=null && dto.getErrList().size()>0){
				errList = dto.getErrList();
			}else{
				errList = null;
			}
			
			if(dto.getRepList()!=null && dto.getRepList().size()>0){
				repList = dto.getRepList();
			}else{
				repList = null;
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "addReport";
		}
		
		return "addReportImpSucc";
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
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {

	}

	@Override
	public String save() throws Exception {
		return null;
	}

	
	/******************get,set*********************/
	
	public List getKeyValueList() {
		return keyValueList;
	}

	public void setKeyValueList(List keyValueList) {
		this.keyValueList = keyValueList;
	}


	public String getExcelName() {
		return excelName;
	}


	public void setExcelName(String excelName) {
		this.excelName = excelName;
	}


	public Integer getImpSucCnt() {
		return impSucCnt;
	}


	public void setImpSucCnt(Integer impSucCnt) {
		this.impSucCnt = impSucCnt;
	}


	public String getExcelFlag() {
		return excelFlag;
	}


	public void setExcelFlag(String excelFlag) {
		this.excelFlag = excelFlag;
	}
	
	public String getRwid() {
		return rwid;
	}


	public void setRwid(String rwid) {
		this.rwid = rwid;
	}


	public String getBbid() {
		return bbid;
	}


	public void setBbid(String bbid) {
		this.bbid = bbid;
	}


	public String getConfigName() {
		return configName;
	}


	public void setConfigName(String configName) {
		this.configName = configName;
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



	public String getTblxflag() {
		return tblxflag;
	}



	public void setTblxflag(String tblxflag) {
		this.tblxflag = tblxflag;
	}


	public File getFile() {
		return file;
	}


	public void setFile(File file) {
		this.file = file;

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
