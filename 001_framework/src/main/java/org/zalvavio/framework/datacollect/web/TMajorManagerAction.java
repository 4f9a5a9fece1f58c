/*
 * Struts2 action that lists, edits and deletes TDepartment records, checks a code or name for
 * clashes, and serves departments as a JSON tree. Each change ends in the "reload" redirect back
 * to the listing; list renders the paged view, input the form and inputTree the tree template. The
 * inherited id, entity, checks and page carry request state: prepareModel loads or creates entity
 * from id, save stamps and stores it, and delete removes the ids in checks. The school name used
 * in the listing and as the tree root is fetched again on each list or inputTree call.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 功能：部门信息控制层类
 */
@Results({
	// reload is a redirect, so refreshing the page after a save or delete re-runs only the
	// listing. jsonTree goes to a shared template, with the string that inputTree builds held in
	// the jsonTree property.
	@Result(name = "reload",location = "t_department.action",type="redirect"),
	@Result(name ="success",location="/datacollect/tdepartment.ftl",type = "freemarker"),
	@Result(name ="input",location="/datacollect/tdepartment-input.ftl",type ="freemarker"),
	@Result(name = "jsonTree", location = "/jsonTree.ftl", type = "freemarker")
})
public class TMajorManagerAction extends CrudActionSupport<TDepartment> {

	private static final long serialVersionUID = 6227451085265849572L;

	@Autowired
	public TDepartmentService tDepartmentService;
	
	@Autowired
	public UserService userService;
	
	@Autowired
	public TSchoolService tSchoolService;
	
	private List menus;
	// JSON array text built by inputTree and read back through getJsonTree.
	private String jsonTree;  
	public String schoolName;
	// bmdm and bmmc are the code and name that ifQc looks up for clashes; both are bound from the
	// request.
	private String bmdm;
	private String bmmc;
	// When not blank, inputTree puts a root node labelled with the school name in front of the
	// tree.
	private String flag;
	private List<TSchool> schoolList;
	
	
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getBmdm() {
		return bmdm;
	}

	public void setBmdm(String bmdm) {
		this.bmdm = bmdm;
	}

	public String getBmmc() {
		return bmmc;
	}

	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}

	public String getSchoolName() {
		return schoolName;
	}
  
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public List getMenus() {
		return menus;
	}
  
	public void setMenus(List menus) {
		this.menus = menus;
	}
	
	public void setJsonTree(String jsonTree) {   
		this.jsonTree = jsonTree;   
	}

	public String getJsonTree() {   
		return jsonTree;   
	}   
   
	public List getSchoolList() {
		return schoolList;
	}

	public void setSchoolList(List schoolList) {
		this.schoolList = schoolList;
	}

	// Deletes every id in checks in one service call, and does nothing and sets no prompt when
	// none are checked. Any exception is shown to the user as the child-entry prompt, and its
	// stack trace and message are logged.
	public String delete(){
		try{
			if(checks != null && checks.size()>0){
				tDepartmentService.delete(checks);
				Struts2Utils.setPromptInfo("删除成功");
			}
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("已找到子目录不可删除！");
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: "+"在TDepartmentAction类delete方法。异常为:" + e.getMessage());
		}
		
		return "reload";
	}
	
	public String input(){
		return "input";
	}
	
	public String list(){
		try {
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
			
			// Sort by id ascending only when the request set no order.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// Runs before the query, so if this lookup throws, findPage is skipped and page keeps
			// its unqueried state.
			schoolName=tSchoolService.getById().getSchoolName();
			page = tDepartmentService.findPage(page, filters);
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: "+"在TDepartmentAction类list方法。异常为:" + e.getMessage());
		}
		return "success";
	}
	
	// A blank id means a new record; otherwise the stored one is loaded. A failure is only logged,
	// and entity keeps whatever it held.
	protected void prepareModel() {
		try{
			
			if(!StringUtils.isEmpty(id)){
				entity = tDepartmentService.getById(id);
			}else{
				entity = new TDepartment();
			}
		}catch(Exception e){
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: "+"在TDepartmentAction类prepareModel方法。异常为:" + e.getMessage());
		}
	}
	
	public String save() {
		
		// Set before the branch, so both updates and inserts get the current date-time as addsj.
		entity.setAddsj(PFWSystemTime.getSystemDate("yyyy-MM-dd HH:mm:ss"));
		try{
			if(!StringUtils.isEmpty(id)){//修改
				// A blank parent selection is stored as no parent at all, making the record top
				// level, rather than as a reference with an empty id.
				if(StringUtils.isEmpty(entity.getParentId().getId())){
					entity.setParentId(null);
				}
				tDepartmentService.update(entity);
			}else{//添加
				if(StringUtils.isEmpty(entity.getParentId().getId())){
					entity.setParentId(null);
				}
				// addyh is set only on insert.
				entity.setAddyh(PFWSecurityUtils.getCurrentUser());
				tDepartmentService.save(entity);
			}
			Struts2Utils.setPromptInfo("保存成功!");
		}catch(Exception e){
			Struts2Utils.setPromptInfo("添加有误，请重试...");
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: "+"在TDepartmentAction类save方法。异常为:" + e.getMessage());
		}
		
		return "reload";
	}
	
	// Builds the tree JSON for the department with this id through listTojson. Any failure is only
	// logged: jsonTree stays as it was, and the jsonTree result is still returned.
	public String inputTree() {  
    	try {  
    		schoolName=tSchoolService.getById().getSchoolName();
    		String tmpjsonTree = tDepartmentService.listTojson(id);  
    		// With flag set, the first character is cut and a root node is added in front. For
    		// "[]" the rest is "]", of length 1, which gives [{root}] with no comma. For "[{a}]"
    		// the rest is "{a}]", which gives [{root},{a}].
    		if(StringUtils.isNotBlank(flag)){
    			tmpjsonTree = tmpjsonTree.substring(1, tmpjsonTree.length());
    			if(tmpjsonTree.length()==1){
    				tmpjsonTree = "[{\"id\":\"\",\"text\":\""+schoolName+"\"}"+tmpjsonTree;
    			}else{
    				tmpjsonTree = "[{\"id\":\"\",\"text\":\""+schoolName+"\"},"+tmpjsonTree;
    			}
    			
    		}
    		setJsonTree(tmpjsonTree);  
    	}catch(Exception e) {  
    		Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: "+"在TDepartmentAction类inputTree方法。异常为:" + e.getMessage());
    	}  
    	return "jsonTree";  
    }
	
	//判断专业代码，和专业名称是否重复。
	public void ifQc(){
		try {
			PFWSecurityUtils.getCurrentUser();
			HttpServletRequest request=ServletActionContext.getRequest();
			// id comes straight from the request and is passed to both lookups together with bmdm
			// and bmmc.
			String id=request.getParameter("id");
			List<TDepartment> sameBmdmList = tDepartmentService.getDeptListBySchoolIdAndBmdm(bmdm, id);
			List<TDepartment> sameBmmcList = tDepartmentService.getDeptListBySchoolIdAndBmmc(bmmc, id);
			
			// For a new record, only a clash is answered: "true" is written when either list is
			// non-empty, and otherwise nothing is written to the response.
			if (StringUtils.isEmpty(id)) {
				if ((sameBmdmList != null && sameBmdmList.size() > 0) || (sameBmmcList != null && sameBmmcList.size() > 0)) {
					Struts2Utils.renderText("true");
				}
			} else {
				// For an existing record an answer is always written: "true" on any clash, "false"
				// otherwise.
				if ((sameBmdmList != null && sameBmdmList.size() > 0) || (sameBmmcList != null && sameBmmcList.size() > 0)) {
					Struts2Utils.renderText("true");
				} else {
					Struts2Utils.renderText("false");
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"+PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: "+"在TDepartmentAction类ifQc方法。异常为:" + e.getMessage());
		}
	}
}
