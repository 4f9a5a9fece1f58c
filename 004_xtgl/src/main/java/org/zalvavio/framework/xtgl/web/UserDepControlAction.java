/*
 * Maintains records that tie a login and a business type to departments. input supplies the
 * department tree JSON and the business-type list to the form. save then either updates the edited
 * record or creates one record per checked department id. list pages the records by ascending id
 * unless the request sets an order, and delete removes the checked ids.
 */
package org.zalvavio.framework.xtgl.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.DepartmentService;
import org.zalvavio.framework.xtgl.domain.UserDepControl;
import org.zalvavio.framework.xtgl.domain.Xtsjqxywfl;
import org.zalvavio.framework.xtgl.service.UserDepControlService;
import org.zalvavio.framework.xtgl.service.XtsjqxywflService;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 部门数据控制类型设置
 * 
 */
@Namespace("/xtgl")
@Results({ 
	@Result(name = "reload", location = "/util/winopen.ftl", type = "freemarker"),
	@Result(name = "success", location = "/xtgl/userdepcontrol.ftl", type = "freemarker"),
	@Result(name = "listall", location = "/xtgl/usertaskall.ftl", type = "freemarker"),
	@Result(name = "input", location = "/xtgl/userdepcontrol-input.ftl", type = "freemarker") })
public class UserDepControlAction extends
		CrudActionSupport<UserDepControl>{

	@Autowired
    private UserDepControlService  userdepcontrolservice;
	@Autowired
	private DepartmentService departmentservice;
	@Autowired
    private XtsjqxywflService sjqxywflService;
	@Autowired
	private DepartmentService departmentService;
	private String depjson;
	private  List<Xtsjqxywfl>sjqxywflLs;
	
	public String getDepjson() {
			return depjson;
		}

		public void setDepjson(String depjson) {
			this.depjson = depjson;
		}

		public List<Xtsjqxywfl> getSjqxywflLs() {
			return sjqxywflLs;
		}

		public void setSjqxywflLs(List<Xtsjqxywfl> sjqxywflLs) {
			this.sjqxywflLs = sjqxywflLs;
		}
		/**
		 * 继承自类中的准备数据分支[新增或者修改]
		 */
		@Override
		protected void prepareModel() throws Exception {
			// An empty id means a new record; otherwise the stored record is loaded for editing.
			if (StringUtils.isEmpty(id)){
				entity = new UserDepControl();
			}
			else{
				entity = userdepcontrolservice.getById(id);
			}	
		}
		
		
		/**
		 * 继承于接口的列表查询分支
		 */
		@Override
	    public String list() throws Exception {
			 
			List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
	        if (!page.isOrderBySetted()) {
	            page.setOrderBy("id");
	            page.setOrder("asc");
	        }
	        page = userdepcontrolservice.findPage(page, filters);          
	        return SUCCESS;
	    }
		/**
		 * 删除请求分支
		 *
		 */
		  public String delete() throws Exception {
		   // Removes all checked ids in one call; success is reported even when nothing was
		   // checked.
		   if (checks != null && checks.size() > 0) {
			   
			   userdepcontrolservice.delete(checks);
		      }
	        Struts2Utils.renderText("删除成功",new String[] {});
	        return null;
	    }
		  
		  	/**
		  	 * 继承于接口的新增修改分支
		  	 */
			@Override
			public String input() throws Exception {
			// depjson holds the department tree that the department service builds for the form's
			// tree widget.
			depjson=departmentService.listTojsonforztree();
			sjqxywflLs = sjqxywflService.findAll();
			return "input";
			}	
			
			/**
			 * 保存方法
			 */
			@Override
			public String save() throws Exception {	
				  // Login, business type and remark are read straight from request parameters and
				  // copied onto every new record.
				  String logname=Struts2Utils.getParameter("loginName"); 
			 String ywbh=Struts2Utils.getParameter("ywbh");
			 String bz=Struts2Utils.getParameter("bz");
				// Editing updates only the bound entity; the checked departments are used only
				// when creating.
				if(!StringUtils.isEmpty(id)){
					userdepcontrolservice.update(entity);
				} 
				
				else {	
					// For example, checks [d1, d2] creates two records that differ only in
					// department.
					for (String depId:checks) {
						UserDepControl trc=new UserDepControl();
						trc.setYwbh(ywbh);
						trc.setLoginName(logname);
						trc.setDepartment(departmentservice.getById(depId));
						trc.setBz(bz);
						userdepcontrolservice.save(trc);
					}
					
				}
				// Both paths end on the winopen page with the same saved prompt.
				Struts2Utils.setPromptInfoToReq("保存成功!!");
				return "reload";
			}
		
}
