/*
 * Serves the page for choosing which reports a task's scope covers, and saves that choice. list()
 * fills three view lists from the services, keyed by the request values rwid and versionid, and
 * renders the Freemarker page. save() refuses a selection that leaves out a report that is already
 * referenced by permission records. Otherwise it hands the selection to the scope service and
 * writes the service's answer back as plain text. toJson and toChildJson walk a report tree
 * recursively into a JSON-like string, and a node carries checked:true when a scope definition
 * already points at its report.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TScopeDefinition;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TScopeDefinitionService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSON;

/**
 * "reload" redirects the browser back to this action's URL, and "success" renders the scope
 * definition template.
 */
@Results({
    @Result(name = "reload", location = "scope_definition.action", type = "redirect"),
    @Result(name = "success", location = "/datacollect/scopeDefinition.ftl", type = "freemarker")})
public class ScopeDefinitionAction extends CrudActionSupport<TScopeDefinition> {
	
	private static final long serialVersionUID = 3607927558451604304L;
	@Autowired
	private TScopeDefinitionService tScopeDefinitionService;
	@Autowired
	private TTaskService taskService;
	
	@Autowired
	private UserService userService;
	
	@Autowired
	private TReportService tReportService;
	
	// These lists are filled by list() and read by the template through their getters; cjbbpzbList
	// is the raw List returned by getCjbbpzb.
	private List<TReport> reportList;
    // rwid is used as the task id in both the scope query and save; versionid is passed to both
    // report queries in list().
    private String rwid;
	private String versionid;
	private List cjbbpzbList;
	private List<TScopeDefinition> rwdybList;
	public String getRwid() {
		return rwid;
	}

	public void setRwid(String rwid) {
		this.rwid = rwid;
	}
	
	public String getVersionid() {
		return versionid;
	}

	public void setVersionid(String versionid) {
		this.versionid = versionid;
	}
	
	
	// Neither operation has a view here; returning null makes Struts render no result.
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
		// The user is reloaded by id, then three independent queries fill the lists for the page.
		User user=PFWSecurityUtils.getCurrentUser();
		user=this.userService.getById(user.getId());       
		   //首先获取采集报表一级的报表目录
		   this.cjbbpzbList=this.tReportService.getCjbbpzb("4",versionid);
		   //首先获取指标应用表中的采集报表目录
		   this.rwdybList=this.tScopeDefinitionService.getList("FROM TScopeDefinition where task.id=? ",rwid);
		   this.reportList=this.tReportService.getReportByVesionAndRwid(versionid);
		  return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		// StringUtils.isEmpty covers both null and "", so either one yields a fresh entity;
		// otherwise the stored record is loaded for this request.
		if (StringUtils.isEmpty(id)) {
			entity = new TScopeDefinition();
        } else {
        	entity = tScopeDefinitionService.getById(id);
        }
	}

	@Override
	public String save() throws Exception {
         User user=PFWSecurityUtils.getCurrentUser();
         // This stays "false" when rwid is empty, so the client receives "false" and nothing is
         // saved.
         String result="false";
      
		if(!StringUtils.isEmpty(rwid)){
			
			//判断选中的指标是否已应用
			List<String> rwdybList=this.tScopeDefinitionService.getSqlRwdyb("select distinct(a.report_id) from t_scope_definition a right join t_report_permissions b on a.id=b.scopedefinition_id where a.task_id=? ", rwid);
			if(rwdybList!=null&&rwdybList.size()>0){
				// Every used id must appear among the checked ids. For example, used [r1, r2] with
				// checks [r1, r3] finds no match for r2, so the rejection text is rendered and
				// nothing is saved; a null used id never matches and also rejects.
				for(int i=0;i<rwdybList.size();i++){
					//strBbid 为已经使用的报表id
					boolean flag=false;
					String strBbid=rwdybList.get(i);
					for(int j=0;j<checks.size();j++){
						
						if(strBbid!=null&&strBbid.equals(checks.get(j))){
						  flag=true;
						 break;
						}
					}
					
					if(!flag){
						// The message tells the user the indicators are already in use, cannot be
						// changed, and must be selected again.
						result="指标已被使用，不能修改，请重新选择";
						Struts2Utils.renderText(result);
						return null;
					}
				}
			}
			
			// The service receives the used ids along with the new selection, and its string
			// result becomes the response body.
			result=this.tScopeDefinitionService.save(rwid,rwdybList,checks,user);
		}
		Struts2Utils.renderText(result);
		return null;
	}
	
	//获取采集表的字符串，封装json格式
	public  String toJson(Collection<TReport> coll,List list,String json){
    	
    	if(coll!=null&&coll.size()>0){
    		
    		Iterator<TReport> iter=coll.iterator();
    	   
    		while(iter.hasNext()){
    			TReport res=iter.next();
    			
    			boolean flag=false;
    			
    			// When list is null, no node is marked checked.
    			if(list!=null){
		    			for(int i=0;i<list.size();i++){
		    				TScopeDefinition ress=(TScopeDefinition)list.get(i);
		    			    ress=tScopeDefinitionService.getById(ress.getId());
		    				
		    				// A definition whose reload returns null is skipped rather than
		    				// compared.
		    				if(ress!=null&&res!=null)
		    				if(ress.getReport().getId().equals(res.getId())){
		    					
		    					flag=true;
		    					break;
		    				}
		    			}
		    			
		    			if(flag){
		    				json+="{";
				    		if(res.getChildren()!=null&&res.getChildren().size()>0){
				    			json+=String.format("\"id\": \"%s\", \"name\": %s, \"open\": \"true\",\"checked\":true", res.getId(),JSON.toJSONString(res.getReportName()));
				    			// The children array is opened in the string passed down and
				    			// closed by the recursive call's final "]".
				    			json=toChildJson(res.getChildren(),list,json+",children:[");
				    		}else{
				    			json+=String.format("\"id\": \"%s\", \"name\": %s,\"checked\":true", res.getId(),JSON.toJSONString(res.getReportName()));
				    		}
				    		json+="},";
		    			}else{
		    				json+="{";
				    		if(res.getChildren()!=null&&res.getChildren().size()>0){
				    			json+=String.format("\"id\": \"%s\", \"name\": %s, \"open\": \"true\"", res.getId(),JSON.toJSONString(res.getReportName()));
				    			json=toChildJson(res.getChildren(),list,json+",children:[");
				    		}else{
				    			json+=String.format("\"id\": \"%s\", \"name\": %s", res.getId(),JSON.toJSONString(res.getReportName()));
				    		}
				    		json+="},";
		    			}
    			}else{
    				json+="{";
		    		if(res.getChildren()!=null&&res.getChildren().size()>0){
		    			json+=String.format("\"id\": \"%s\", \"name\": %s, \"open\": \"true\"", res.getId(),JSON.toJSONString(res.getReportName()));
		    			json=toChildJson(res.getChildren(),list,json+",children:[");
		    		}else{
		    			json+=String.format("\"id\": \"%s\", \"name\": %s", res.getId(),JSON.toJSONString(res.getReportName()));
		    		}
		    		json+="},";
    			}
    		}
    	}
    	
    	//去掉末尾多余的逗号
    	if(json.endsWith(",")){
    		json=json.substring(0, json.length()-1);
    	}
    	json=json+"]";
    	return json;   	
    }
  // Builds the nested levels with the same node format as toJson, with two differences. Only
  // reports whose isEffective equals "1" are written; null entries and other reports are skipped
  // together with their whole subtrees. Entries in list are also compared as given, without being
  // reloaded. It calls itself for each deeper level.
  public  String toChildJson(Collection<TReport> coll,List list,String json){
    	
    	if(coll!=null&&coll.size()>0){
    		
    		Iterator<TReport> iter=coll.iterator();
    	   
    		while(iter.hasNext()){
    			boolean flag=false;
    			TReport res=iter.next();
    			//我们这边只列出生效的指标
		    	if(res!=null&&"1".equals(res.getIsEffective())){
		    		
		    		if(list!=null){
		    			for(int i=0;i<list.size();i++){
		    				TScopeDefinition ress=(TScopeDefinition)list.get(i);
		    				
		    				if(ress!=null&&res!=null)
		    				if(ress.getReport().getId().equals(res.getId())){
		    					flag=true;
		    					break;
		    				}
		    			}
		    			
		    			if(flag){
		    				json+="{";
				    		if(res.getChildren()!=null&&res.getChildren().size()>0){
				    			json+=String.format("\"id\": \"%s\", \"name\": %s, \"open\": \"true\",\"checked\":true", res.getId(),JSON.toJSONString(res.getReportName()));
				    			json=toChildJson(res.getChildren(),list,json+",children:[");
				    		}else{
				    			json+=String.format("\"id\": \"%s\", \"name\": %s,\"checked\":true", res.getId(),JSON.toJSONString(res.getReportName()));
				    		}
				    		json+="},";
		    			}else{
		    				json+="{";
				    		if(res.getChildren()!=null&&res.getChildren().size()>0){
				    			json+=String.format("\"id\": \"%s\", \"name\": %s, \"open\": \"true\"", res.getId(),JSON.toJSONString(res.getReportName()));
				    			json=toChildJson(res.getChildren(),list,json+",children:[");
				    		}else{
				    			json+=String.format("\"id\": \"%s\", \"name\": %s", res.getId(),JSON.toJSONString(res.getReportName()));
				    		}
				    		json+="},";
		    			}
		    			}else{
		    				json+="{";
				    		if(res.getChildren()!=null&&res.getChildren().size()>0){
				    			json+=String.format("\"id\": \"%s\", \"name\": %s, \"open\": \"true\"", res.getId(),JSON.toJSONString(res.getReportName()));
				    			json=toChildJson(res.getChildren(),list,json+",children:[");
				    		}else{
				    			json+=String.format("\"id\": \"%s\", \"name\": %s", res.getId(),JSON.toJSONString(res.getReportName()));
				    		}
				    		json+="},";
		    			}
    			}
    		}
    	}
    	
    	//去掉末尾多余的逗号
    	if(json.endsWith(",")){
    		json=json.substring(0, json.length()-1);
    	}
    	json=json+"]";
    	return json;   	
    }

	public List<TReport> getReportList() {
		return reportList;
	}

	public void setReportList(List<TReport> reportList) {
		this.reportList = reportList;
	}

	public List getCjbbpzbList() {
		return cjbbpzbList;
	}

	public void setCjbbpzbList(List cjbbpzbList) {
		this.cjbbpzbList = cjbbpzbList;
	}

	public List<TScopeDefinition> getRwdybList() {
		return rwdybList;
	}

	public void setRwdybList(List<TScopeDefinition> rwdybList) {
		this.rwdybList = rwdybList;
	}
	
}
