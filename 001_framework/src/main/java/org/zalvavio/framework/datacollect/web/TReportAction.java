/*
 * Serves the Struts2 pages that list, edit and delete report definitions grouped by version, plus
 * one AJAX list of reports. prepareModel loads or creates entity before input and save use it.
 * banbenId selects the version to show. list fills it with a default when it is missing, and save
 * sets it so the "reload" redirect reopens the saved report's version. The report queries go to
 * tReportService as HQL with positional parameters.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TVersion;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TVersionService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSON;

@Results({
	// Passes banbenId in the redirect so the list reopens on the same version.
	@Result(name="reload", location="t_report.action?banbenId=${banbenId}", type="redirect"),
    @Result(name="success", location="/datacollect/sdversionconfig-list.ftl", type="freemarker"),
    @Result(name="input", location="/datacollect/sdversionconfig-input.ftl", type="freemarker")
})
public class TReportAction extends CrudActionSupport<TReport>{

	private static final long serialVersionUID = 7440933187706181259L;
	@Autowired
	protected TReportService tReportService; // 核心对象
	@Autowired
	private TVersionService tVersionService;
	
	public String versionId;
	// Version whose reports the list shows; empty means the first version found.
	public String banbenId;
	// Version choices for the page: every version in list, only those with isValid "1" in input.
	public List<TVersion> TVersionList;
	public List<TReport> reportList;
	public String reportId;
	
	
	
	
	
	public String getBanbenId() {
		return banbenId;
	}

	public void setBanbenId(String banbenId) {
		this.banbenId = banbenId;
	}

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public List<TVersion> getTVersionList() {
		return TVersionList;
	}

	public void setTVersionList(List<TVersion> tVersionList) {
		TVersionList = tVersionList;
	}

	public List<TReport> getReportList() {
		return reportList;
	}

	public void setReportList(List<TReport> reportList) {
		this.reportList = reportList;
	}

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	@Override
	public String delete() {
		try {
			  if (this.checks != null && this.checks.size() > 0)
		        {
				  tReportService.delete(checks);
		        }
			   Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("数据已被引用无法删除！");
		}
		return "reload";
	}
	/**
	 * input ：页面赋值、新增的时候转到input
	 * @throws Exception 
	 */
	@Override
	public String input() throws Exception {
		// When editing, entity was already loaded by prepareModel, so its version picks which
		// type-"2" reports are offered.
		TVersionList = tVersionService.getTversion("isValid","1",PropertyFilter.MatchType.EQ);
		if(StringUtils.isNotBlank(id)){
			// Orders by the first three characters of code with +0 added, so the sort key is an
			// arithmetic expression rather than the raw code text.
			reportList = this.tReportService.getReportList("from TReport a where a.versionId.id=? and a.reportType=? order by substring(a.code,1,3)+0 ",entity.getVersionId().getId(),"2");
		}
		return INPUT;
	}
	
	
	@Override
	public String list() throws Exception {
		try {
			HttpServletRequest request=ServletActionContext.getRequest();
			// 版本
			request.getParameter("versionId");
			TVersionList = tVersionService.getAll();
			// versionId always takes the first version; banbenId takes it only when the request
			// left banbenId empty.
			versionId = TVersionList.get(0).getId();
			if (banbenId == null || StringUtils.isEmpty(banbenId)) {
				if(TVersionList!=null&&TVersionList.size()>0){
					banbenId = TVersionList.get(0).getId();
				}
			}
			 
			// Loads only top-level reports, those with no parent, of the chosen version.
			if (StringUtils.isNotBlank(banbenId)) {
				//统计表
				reportList = this.tReportService.getReportList("from TReport a where a.parentId is null and a.versionId.id=? order by a.code+0",banbenId);
			}
		} catch (Exception e) {
			// Errors are printed and the page still renders with whatever lists were filled.
			e.printStackTrace();
		}
		return SUCCESS;
	}

	/**
	 * 根据id加载实体，id为空时新建实体。
	 */
	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity=tReportService.getById(id);
		} else {
			entity=new TReport();
		}
	}

	@Override
	public String save() {
		String saveFlag="";
		try {
			 User user=PFWSecurityUtils.getCurrentUser();
			 // An empty bs is stored as "0".
			 if(StringUtils.isEmpty(entity.getBs())){
				 entity.setBs("0");
			 }
			 
			 // A parent with a blank id is cleared to null, so the report is saved as top-level
			 // instead of pointing at an empty id.
			 if(entity.getParentId()==null||StringUtils.isBlank(entity.getParentId().getId())){
				 entity.setParentId(null);
			 }
			 entity.setAddUser(user.getLoginName());
			 // Both update and insert overwrite the adding user and date with the current user and
			 // time.
			 entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd HH:mm:ss"));
			
			if(StringUtils.isNotBlank(id)){
				tReportService.update(entity);
				saveFlag="修改成功！";
			}else{
				tReportService.save(entity);
				saveFlag="新增成功！";
			}
			// Sets banbenId for the reload redirect; it runs only if the save succeeded.
			banbenId=entity.getVersionId().getId();
		} catch (Exception e) {
			e.printStackTrace();
			saveFlag="系统错误，请联系管理人员";
		}
		Struts2Utils.setPromptInfo(saveFlag);
		return "reload";
	}
	
	public String ajaxGetReport() throws Exception{
		HttpServletRequest request=ServletActionContext.getRequest();
		try {
			// 版本
			String versionId=request.getParameter("versionId");
			List list = new ArrayList();
			// Same type-"2" query as input, but the version comes from the versionId request
			// parameter.
			list = this.tReportService.getReportList("from TReport a where a.versionId.id=? and a.reportType=? order by substring(a.code,1,3)+0 ",versionId,"2");
			StringBuilder builder = new StringBuilder();
			builder.append("[");
			for (int i = 0; i < list.size(); i++) {
				TReport treport = (TReport) list.get(i);
				// The keys are unquoted, so the text is a JavaScript literal rather than strict
				// JSON. Names are written as JSON strings.
				builder.append("{selectValue:\"").append(treport.getId()).append("\",");
				builder.append("selectText:").append(JSON.toJSONString(treport.getReportName())).append("}");
				if (list.size() != i + 1) {
					builder.append(",");
				}
			}
			builder.append("]");
			Struts2Utils.renderText(builder.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
}
