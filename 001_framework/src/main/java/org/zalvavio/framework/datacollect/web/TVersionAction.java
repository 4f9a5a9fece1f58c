/*
 * Serves the version records: a paged list, an input form, save, delete, and an AJAX check of
 * version names. prepareModel loads the version for a non-empty id or makes a new one, and save
 * then fills it. Every change redirects to t_version.action with a prompt.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TVersion;
import org.zalvavio.framework.datacollect.service.TVersionService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

@Results({ @Result(name = "reload", location = "t_version.action", type = "redirect"),
	@Result(name = "success", location = "/datacollect/sddatacollect-list.ftl", type = "freemarker"),
	@Result(name = "input", location = "/datacollect/sddatacollect-input.ftl", type = "freemarker") })

public class TVersionAction extends CrudActionSupport<TVersion>{
	
	private static final long serialVersionUID = -7455372751441287104L;
	
	@Autowired
	protected TVersionService entityService;
	public List<TVersion> tvList;

	
	
	private String oldvername;
	
	public String getOldvername() {
		return oldvername;
	}

	public void setOldvername(String oldvername) {
		this.oldvername = oldvername;
	}

	@Override
	public String delete() {
		try {
			
			// Delete runs only when at least one id is selected. Any exception is reported as the
			// data being referenced elsewhere.
			if(checks!=null && checks.size()>0){//防止checks的值状态为""
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("删除失败！数据被引用无法删除。");
			e.printStackTrace();
		}
		
		return "reload";
	}
	@Override
	public String input() throws Exception {
		return "input";
	}
	@Override
	public String list() throws Exception {
		// Filters come from the request; without an order from the request, rows are sorted by id
		// ascending.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = entityService.findPage(page, filters);
		return "success";
	}

	@Override
	protected void prepareModel() throws Exception {
		if(!StringUtils.isEmpty(id))
		{
			entity = entityService.getById(id);
		}
		else
		{
			entity = new TVersion();
		}
		
	}

	@Override
	public String save() throws Exception {
		// The name, isValid and remark values are read straight from the request and set
		// explicitly on entity. New records get the add user and date; existing ones get the
		// update user and date instead.
		User user = PFWSecurityUtils.getCurrentUser();
		HttpServletRequest request = ServletActionContext.getRequest();
		String name = request.getParameter("versionName");
		String sf = request.getParameter("isValid");
		String bz = request.getParameter("remark");
		try {
			if (StringUtils.isEmpty(id)) {
				
				entity.setAddUser(user.getLoginName());
				entity.setIsValid(sf);
				entity.setRemark(bz);
				entity.setVersionName(name);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd HH:mm:ss"));
				entityService.save(entity);
				
				Struts2Utils.setPromptInfo("新增成功!!");
			}
			else {
				entity.setUpdateUser(user.getLoginName());
				entity.setIsValid(sf);
				entity.setRemark(bz);
				entity.setVersionName(name);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd HH:mm:ss"));
				entityService.update(entity);
				Struts2Utils.setPromptInfo("修改成功!");
				
			}
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			e.printStackTrace();
		}
		return "reload";
	}

	// Loads or creates the entity the same way as prepareModel.
	public void prepareCopy() throws Exception {
		prepareModel();
	}
	/**
	 * 判断版本名称是否重复
	 */
	public String checkVerName() throws Exception{
			
		try {
			
			HttpServletRequest request = ServletActionContext.getRequest();
			String message="";// 检查后返回的信息
			String vername = request.getParameter("versionName");
			
			 oldvername = request.getParameter("oldvername");
			
			
			// Starts at true. When oldvername is empty, the result of findUniqueBy decides. When
			// editing, a query runs only if the new name is non-empty and differs. For example,
			// oldvername "A" with versionName "A" renders "true" without a query. Exceptions
			// render "false".
			boolean   isexists = true;
			if(StringUtils.isEmpty(oldvername))
			{
				isexists   = entityService.findUniqueBy("versionName",vername);
			}
			else
			{
					if(!StringUtils.isEmpty(vername) && !oldvername.equals(vername))
					{
						   isexists   = entityService.findUniqueBy("versionName",vername);
					}
					
			}
		 
			
			if (isexists){
				message="true";
				Struts2Utils.renderText(message);
			}else{
				message="false";
				Struts2Utils.renderText(message);
			}
			
		
		} catch (Exception e) {
			e.printStackTrace();
			Struts2Utils.renderText("false");
		}
		return null;
	}
	
}
