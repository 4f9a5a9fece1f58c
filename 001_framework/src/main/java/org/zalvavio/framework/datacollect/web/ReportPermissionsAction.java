/*
 * Serves the screens and AJAX calls that assign the reports of one task (rwid) to users of one
 * department (bmid). input renders the department tree. init and changeAllSelect render the
 * department's users together with the report lists for the selected users, and save checks the
 * chosen reports and then stores the assignment through the permissions service. The request
 * fields set through the setters carry state into each call. The AJAX methods write their reply
 * with Struts2Utils.renderText and return null, so no result is dispatched; list, selWFBBList and
 * selYFBBList return result names that map to FreeMarker templates.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TReportPermissions;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSON;

/**
 * 报表的权限分配Action类
 */
@Results( { 
	// The redirect passes the current task id back through ${rwid}, which is read through getRwid.
	@Result(name = "reload", location = "report_permissions.action?rwid=${rwid}", type = "redirect"), 
	@Result(name = "success", location = "/datacollect/reportpermissions.ftl", type = "freemarker"),
	@Result(name = "shownoreport", location = "/datacollect/no_add_report.ftl", type = "freemarker"),
	@Result(name = "showreport", location = "/datacollect/add_report.ftl", type = "freemarker") })
public class ReportPermissionsAction extends
		CrudActionSupport<TReportPermissions> {

	private static final long serialVersionUID = 121637768017176299L;

	
	
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	
	@Autowired
	protected TReportService tReportService;
    
	@Autowired
	protected TSchoolService  tSchoolService;
	
	@Autowired
	private UserService userService;
	
	@Autowired
	protected TDepartmentService tDepartmentService;
	
	// Raw string of selected user ids with one trailing separator. init strips the last character
	// and splits on "$", while changeAllSelect splits on "!".
	private String checkUserid;
	// Rows of reports already assigned to the selected users, each an Object[] with the report
	// name at index 0 and its id at index 1, as the JSON builders read them.
	public List  yfpBbidList;
	// Rows of unassigned reports for the task, in the same name-then-id Object[] layout as
	// yfpBbidList.
	public List wfpBbidList;
	// User entities of department bmid, queried again by init and changeAllSelect on each call.
	public List bmUserList; 
	// Ids of the selected users. save chooses its duplicate-check query by how many there are, and
	// changeAllSelect rebuilds the list from checkUserid.
	public List checkUser;
	private  List<TReport> reports;
	private  List<TReport> alreports;
	private  List<Object> listreport;
	private  List listreports;
	private  List reportList;
	private  String userName;
	private  String reportName;
	
	
	private String bsm;
	
	
	
	

	public String getCheckUserid() {
		return checkUserid;
	}

	public void setCheckUserid(String checkUserid) {
		this.checkUserid = checkUserid;
	}

	public String getBsm() {
		return bsm;
	}

	public void setBsm(String bsm) {
		this.bsm = bsm;
	}

	public List getYfpBbidList() {
		return yfpBbidList;
	}

	

	
	public List getBmUserList() {
		return bmUserList;
	}

	public void setBmUserList(List bmUserList) {
		this.bmUserList = bmUserList;
	}

	public List getCheckUser() {
		return checkUser;
	}

	public void setCheckUser(List checkUser) {
		this.checkUser = checkUser;
	}

	public List getWfpBbidList() {
		return wfpBbidList;
	}

	public String getRwid() {
		return rwid;
	}

	public void setRwid(String rwid) {
		this.rwid = rwid;
	}

	public String getBmid() {
		return bmid;
	}

	public void setBmid(String bmid) {
		this.bmid = bmid;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	// -- 页面属性 --//
	// -- 表单全局属性--//
	public String bmid;

	public String userId;

	public String rwid;
	
	private TReport report;
	
	// Returns null, so a delete request renders nothing and removes nothing.
	@Override
	public String delete() {
		return null;
	}
	
	public String input() {
		//获取当前用户
		User user = PFWSecurityUtils.getCurrentUser();
		try{
			// The "[" prefix becomes the opening bracket of the top-level array. If the lookup or
			// conversion throws, the error is logged and no response body is written.
			Struts2Utils.renderText(toJsonDept(tDepartmentService.getList(),"["), new String[0]);
			
		}catch(Exception e){
			Log.log().error("\u7528\u6237\uff1a"+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") \u67e5\u8be2\u62a5\u9519: \u5728ReportPermissionsAction\u7c7binput\u65b9\u6cd5\u3002\u5f02\u5e38\u4e3a:"+e.getMessage());
		}
		return null;
	}

	public String list() {
		// Drops the session attribute "fjcg" before the main page is shown.
		Struts2Utils.getSession().removeAttribute("fjcg");
		return SUCCESS;
	}
	

	@Override
	protected void prepareModel() {
		if (!StringUtils.isEmpty(id)) {
			entity = tReportPermissionsService.getById(id);
		} else {
			entity = new TReportPermissions();
		}
	}
	
	
	// Collects the ids of reports that may go to one user only. With exactly one selected user
	// this is executeQuery2; with several it is executeQuery, falling back to executeQuery3 when
	// that is empty; with none the list stays empty. If any checked report is in that list, a
	// message naming it is rendered and nothing is saved. Otherwise the service stores the
	// assignment and a success text is rendered, and any exception renders a failure text instead.
	public String save() {
		String saveMess = "";
		try{
			User user = PFWSecurityUtils.getCurrentUser();
			List<String> listids = new ArrayList<String>();
			if(checkUser!=null&&checkUser.size()==1){
				listids = this.tReportService.executeQuery2(rwid,checkUser.get(0).toString());
			}else{
				if(checkUser!=null&&checkUser.size()>1){
					listids = this.tReportService.executeQuery(rwid);
					if(listids == null||listids.size() <=  0 ){
						listids = this.tReportService.executeQuery3(rwid);
					}
				}
			}
			if(checks != null&&checks.size() > 0&&listids !=null&&listids.size() >0){
				for(String bbid:checks){
					// Keeps the part after the last "#", so "x#42" yields "42". A value with no
					// "#" is kept whole because lastIndexOf returns -1.
					bbid = bbid.substring(bbid.lastIndexOf("#")+1);
					for(String id:listids){
						if(id.equals(bbid)){
							TReport report = tReportService.getById(id);
							saveMess = report.getReportName()+"\u53ea\u80fd\u586b\u5199\u4e00\u6761\u6570\u636e\uff0c\u53ea\u80fd\u5206\u914d\u4e00\u4e2a\u7528\u6237\u8fdb\u884c\u91c7\u96c6\uff01";
							Struts2Utils.renderText(saveMess, new String[0]);
							return null;
						}
					}
				}
			}
				// Reached only when no checked report clashed with listids, including when either
				// list is null or empty.
				tReportPermissionsService.save(bmid,user,checks,entity,rwid,checkUser);
				saveMess = "\u63d0\u4ea4\u6210\u529f";
			listids = null;
		}catch(Exception e){
			Log.log().error("\u7528\u6237\uff1a"+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") \u67e5\u8be2\u62a5\u9519: \u5728ReportPermissionsAction\u7c7bsave\u65b9\u6cd5\u3002\u5f02\u5e38\u4e3a:"+e.getMessage());
			saveMess = "\u63d0\u4ea4\u5931\u8d25";
		}
		Struts2Utils.renderText(saveMess, new String[0]);
		return null;
	}

	
	// Renders the department users as an id/loginName JSON array. When checkUserid is empty, the
	// reports come from getBywfList(rwid); otherwise they come from getByList with the names of
	// the selected users. The output is "users$$reports" only when reports exist, and just the
	// users array otherwise.
	public String init() {
		//获取当前用户
		User user = PFWSecurityUtils.getCurrentUser();
		try{
			bmUserList = userService.getList("from User where department.id=?", bmid);
			String strJson = null;
			if(bmUserList != null&&bmUserList.size() > 0){
				strJson = Struts2Utils.listToJson(bmUserList, new String[]{"id","loginName"});
			}
			//加载未分配的报表
			if(StringUtils.isEmpty(checkUserid)){
				wfpBbidList = tReportService.getBywfList(rwid);
				
			}else{
				// Drops the trailing separator, for example "a$b$" becomes "a$b" and then
				// ["a","b"]. The -1 limit keeps empty pieces, and those find no user and are
				// skipped.
				checkUserid = checkUserid.substring(0, checkUserid.length()-1);
				String[] userid =checkUserid.split("\\$", -1);
				List names = new ArrayList();
				for(int i =0;i<userid.length;i++){
					User user2 = userService.getById(userid[i]);
					if(user2 != null && user2.getName()!=null){
						names.add(user2.getName());
					}
				}
				wfpBbidList = tReportService.getByList(rwid,names);
				names = null;
			}
			StringBuffer reportJson = new StringBuffer("[");
			if(wfpBbidList!=null&&wfpBbidList.size()>0){
				for(int i=0;i<wfpBbidList.size();i++){
					reportJson.append("{");
					Object[] obj =(Object[])wfpBbidList.get(i);
					reportJson.append("\"byid\":\"" + (obj[1]) + "\",");
					reportJson.append("\"mc\":" + JSON.toJSONString(obj[0]));
					reportJson.append("},");
				}
				// Removes the comma after the final "}". The size check above guarantees at least
				// one element was written.
				reportJson.delete(reportJson.length()-1,reportJson.length());
				reportJson.append("]");
				// Example: no users and one report gives "[]$$[{"byid":"7","mc":"Name"}]".
				// JSON.toJSONString quotes and escapes the name.
				strJson = (strJson == null ? "[]" : strJson) + "$$" + reportJson;
			}
			reportJson = null;
			// strJson is still null only when the department has no users and no reports; a fixed
			// text is rendered in that case.
			if(StringUtils.isEmpty(strJson)||"" == strJson){
				strJson="\u7a7a";
			}
				Struts2Utils.renderText(strJson, new String[0]);
			}catch(Exception e){
			Log.log().error("\u7528\u6237\uff1a"+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") \u67e5\u8be2\u62a5\u9519: \u5728ReportPermissionsAction\u7c7binit\u65b9\u6cd5\u3002\u5f02\u5e38\u4e3a:"+e.getMessage());
		}
		return null;
	}
	
	
	// Renders the remaining users' JSON, then "$$", the unassigned report array, "@@" and the
	// assigned report array. Both arrays are always present, possibly as "[]". With no selected
	// users, init's response is rendered instead.
	public String changeAllSelect(){
		User user = PFWSecurityUtils.getCurrentUser();
		// Reloads the current user from the service. The variable is reused below as the loop
		// variable over department users.
		user = userService.getById(user.getId());
		String strJson = null;
		// Replaces any bound checkUser with the ids parsed from checkUserid in this call.
		checkUser = new ArrayList();
		try{
			if(StringUtils.isNotEmpty(checkUserid)){
				// Strips every occurrence of the literal "undefinde" before parsing.
				if(checkUserid.indexOf("undefinde")>=0){
					checkUserid = checkUserid.replace("undefinde", "");
				}
				// Several ids arrive as "u1!u2!": the last character is cut and the rest split on
				// "!". A string without "!" is taken whole as one id, with no character cut.
				if((checkUserid.indexOf("!")) >= 0 ){
					checkUserid = checkUserid.substring(0, checkUserid.length() -1);
					String[] lsids = checkUserid.split("!");
					for(int i = 0;i<lsids.length;i++){
						checkUser.add(lsids[i]);
					}
				}else{
					checkUser.add(checkUserid);
				}
			}
			//查询被选择中的审核号
			if(checkUser !=null&&checkUser.size() > 0){
				bmUserList = userService.getList("from User where department.id=?", bmid);
				List<String> bmuserid = new ArrayList();
				if(bmUserList != null&&bmUserList.size() > 0){
					for(int i=0;i<bmUserList.size();i++){
						user = (User)bmUserList.get(i);
						bmuserid.add(user.getId());
					}
					// Removes each selected user from bmUserList by comparing trimmed ids, so the
					// rendered user array lists only unselected department users.
					for(int i=0;i<checkUser.size();i++){
						for(int k=0;k<bmuserid.size();k++){
							if(bmuserid.get(k).toString().trim().equals(checkUser.get(i).toString().trim())){
								for(int j=0;j<bmUserList.size();j++){
									user = (User)bmUserList.get(j);
									if(user.getId().toString().trim().equals(checkUser.get(i).toString().trim())){
										bmUserList.remove(j);
									}
								}
							}
						}
					}
					// Built only when the department has users. Otherwise strJson stays null and
					// becomes "[]" when the parts are joined.
					strJson = Struts2Utils.listToJson(bmUserList, new String[]{"id","loginName"});
				}
				bmuserid = null;
					wfpBbidList = tReportService.getBywfList(rwid);
					List<String> wfpliList = new ArrayList();
					
					// Collects the names (index 0) of all unassigned rows for the name matching
					// below.
					if(wfpBbidList !=null && wfpliList.size() >=0){
						for(int i =0;i< wfpBbidList.size();i++){
							Object[] obj =(Object[]) wfpBbidList.get(i);
							wfpliList.add( obj[0].toString());
						}
					}
					//判断该用户是否被分配过报表 
					yfpBbidList = this.tReportService.getYFPReports(rwid,checkUser);
					if(yfpBbidList != null&&yfpBbidList.size() >0){
						for(int i =0;i<yfpBbidList.size();i++){
							Object[] obj = (Object[])yfpBbidList.get(i);
							for(int j=0;j<wfpliList.size();j++){
								if(wfpliList.get(j).equals(obj[0])){
									
									for(int k =0 ; k< wfpBbidList.size();k++){
										Object[] wfpObj =(Object[]) wfpBbidList.get(k);
										if(wfpObj[0].toString().equals(obj[0].toString())){
											wfpBbidList.remove(k);
										}
									}
								}
							}
						}
					}
					wfpliList = null;
			}else{
				// With no selected ids, init writes the reply itself, and returning here keeps a
				// second reply from being rendered.
				return init();
			}
			StringBuffer reportJson = new StringBuffer("[");
			
			if(wfpBbidList!=null&&wfpBbidList.size()>0){
				for(int i=0;i<wfpBbidList.size();i++){
					reportJson.append("{");
					Object[] obj =(Object[])wfpBbidList.get(i);
					reportJson.append("\"byid\":\"" + (obj[1]) + "\",");
					reportJson.append("\"mc\":" + JSON.toJSONString(obj[0]));
					reportJson.append("},");
				}
				reportJson.delete(reportJson.length()-1,reportJson.length());
			}
			// The closing bracket is appended even when the list is empty, so this array is at
			// least "[]", unlike in init.
			reportJson.append("]");
			reportJson.append("@@");
			reportJson.append("[");
			if(yfpBbidList!=null&&yfpBbidList.size()>0){
				for(int i=0;i<yfpBbidList.size();i++){
					reportJson.append("{");
					Object[] obj =(Object[])yfpBbidList.get(i);
					reportJson.append("\"byid\":\"" + (obj[1]) + "\",");
					reportJson.append("\"mc\":" + JSON.toJSONString(obj[0]));
					reportJson.append("},");
				}
				reportJson.delete(reportJson.length()-1,reportJson.length());
			}
			reportJson.append("]");
			// Joins the users array and the two report arrays as "users$$unassigned@@assigned".
			strJson = (strJson == null ? "[]" : strJson) + "$" + "$";
			strJson = strJson + reportJson;
			if(StringUtils.isEmpty(strJson)||"" == strJson){
				strJson="\u7a7a";
			}
			reportJson = null;
		}catch(Exception e){
			Log.log().error("\u7528\u6237\uff1a"+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") \u67e5\u8be2\u62a5\u9519: \u5728ReportPermissionsAction\u7c7bchangeAllSelect\u65b9\u6cd5\u3002\u5f02\u5e38\u4e3a:"+e.getMessage());
		}
		Struts2Utils.renderText(strJson, new String[0]);
		return null;
	}
	public void setYfpBbidList(List yfpBbidList) {
		this.yfpBbidList = yfpBbidList;
	}

	public void setWfpBbidList(List wfpBbidList) {
		this.wfpBbidList = wfpBbidList;
	}
	
	// Turns name/id rows into an array of {selectValue: id, selectText: name} with unquoted keys,
	// putting commas only between elements; an empty list gives "[]". Values are inserted without
	// escaping. A null list fails at size(), the exception is logged, and "[" is returned.
	public String ajaxString(List list) {
		StringBuilder builder = new StringBuilder();
		try{
			builder.append("[");
			for (int i = 0; i < list.size(); i++) {
				Object[] obj = (Object[]) list.get(i);
				String mcValue = (String) obj[0];
				String idValue = (String) obj[1];
				builder.append("{selectValue:\"" + idValue + "\",");
				builder.append("selectText:\"" + mcValue + "\"}");
				if (list.size() != (i + 1)) {
					builder.append(",");
				}
			}
			builder.append("]");
		}catch(Exception e){
			Log.log().error("\u7528\u6237\uff1a"+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") \u67e5\u8be2\u62a5\u9519: \u5728ReportPermissionsAction\u7c7bajaxString\u65b9\u6cd5\u3002\u5f02\u5e38\u4e3a:"+e.getMessage());
		}
		
		return builder.toString();
}
	
	// str is the prefix, and input passes "[". Each department becomes an id/name object, and one
	// with children also gets "open" and a nested children array. The final "},"'s comma is
	// replaced by "]". With an empty list nothing is cut, so "[" yields
	// "[]".
	public String toJsonDept(List<TDepartment> list,String str){
		Iterator<TDepartment> iter = list.iterator();
		try{
			while(iter.hasNext()){
				str = str+"{";
				TDepartment res = iter.next();
				if(res.getChildren() != null && res.getChildren().size()>0 ) {
					str = str+String.format("\"id\": \"%s\", \"name\": \"%s\", \"open\": \"true\"",res.getId(),res.getBmmc());
					// The recursive call appends the child objects and the "]" that closes the
					// children array, and this loop then adds "}," for the parent. Example: A with
					// child B gives {"id": "A", "name": "…", "open": "true",children:[{"id": "B",
					// "name": "…"}]}.
					str=toChildDeptJson(res.getChildren(),str+",children:[");
				}else{
					str = str + String.format("\"id\": \"%s\", \"name\": \"%s\"",res.getId(),res.getBmmc());
				}
				str=str+"},";
			}
			if(str.endsWith(",")){
				str = str.substring(0,str.length()-1);
			}
			str = str+"]";
		}catch(Exception e){
			Log.log().error("\u7528\u6237\uff1a"+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") \u67e5\u8be2\u62a5\u9519: \u5728ReportPermissionsAction\u7c7btoJsonDept\u65b9\u6cd5\u3002\u5f02\u5e38\u4e3a:"+e.getMessage());
		}
		return str;
	}
	
	// Appends one "{…}," object per department to str, recursing into grandchildren, then replaces
	// the final comma with "]". Both callers pass only non-empty sets, so the character cut is the
	// comma of the last "},".
	public String toChildDeptJson(Set<TDepartment> set,String str){
		Iterator<TDepartment> iter = set.iterator();
		try{
			while(iter.hasNext()){
				str = str+"{";
				TDepartment res = iter.next();
				if(res.getChildren() != null && res.getChildren().size()>0 ) {
					str = str+String.format("\"id\": \"%s\", \"name\": \"%s\", \"open\": \"true\"",res.getId(),res.getBmmc());
					str=toChildDeptJson(res.getChildren(),str+",children:[");
				}else{
					str = str + String.format("\"id\": \"%s\", \"name\": \"%s\"",res.getId(),res.getBmmc());
				}
				str=str+"},";
			}
			str = str.substring(0,str.length()-1);
			str = str+"]";
		}catch(Exception e){
			Log.log().error("\u7528\u6237\uff1a"+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") \u67e5\u8be2\u62a5\u9519: \u5728ReportPermissionsAction\u7c7btoChildDeptJson\u65b9\u6cd5\u3002\u5f02\u5e38\u4e3a:"+e.getMessage());
		}
		
		return str;
	}
	
	/**
	 * 选择未分配的报表
	 * @return
	 */
	public String selWFBBList(){
		try{
			User user = PFWSecurityUtils.getCurrentUser();
			
			reports = this.tReportService.userNoReport(rwid);
			
		}catch(Exception e){
			Log
			.log()
			.error(
					"\u7528\u6237\uff1a" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") \u67e5\u8be2\u62a5\u9519: \u5728ReportPermissionsAction\u7c7bselWFBBList\u65b9\u6cd5\u3002\u5f02\u5e38\u4e3a:"
							+ e.getMessage());
		}
		return "shownoreport";
	}
	
	/**
	 * 选择已分配的报表
	 * @return
	 */
	public String selYFBBList(){
		try{
			User user = PFWSecurityUtils.getCurrentUser();
			alreports = this.tReportService.userReport(rwid);
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = this.tReportService.findListReport(page,userName,reportName,rwid);
		}catch(Exception e){
			Log
			.log()
			.error(
					"\u7528\u6237\uff1a" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") \u67e5\u8be2\u62a5\u9519: \u5728ReportPermissionsAction\u7c7bselYFBBList\u65b9\u6cd5\u3002\u5f02\u5e38\u4e3a:"
							+ e.getMessage());
		}
		return "showreport";
	}
	
	
	public List<TReport> getReports() {
		return reports;
	}

	public void setReports(List<TReport> reports) {
		this.reports = reports;
	}

	public List<TReport> getAlreports() {
		return alreports;
	}

	public void setAlreports(List<TReport> alreports) {
		this.alreports = alreports;
	}

	public TReport getReport() {
		return report;
	}

	public void setReport(TReport report) {
		this.report = report;
	}

	public List getReportList() {
		return reportList;
	}

	public void setReportList(List reportList) {
		this.reportList = reportList;
	}
	
	public List<Object> getListreport() {
		return listreport;
	}

	public void setListreport(List<Object> listreport) {
		this.listreport = listreport;
	}

	public List getListreports() {
		return listreports;
	}

	public void setListreports(List listreports) {
		this.listreports = listreports;
	}
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
}
