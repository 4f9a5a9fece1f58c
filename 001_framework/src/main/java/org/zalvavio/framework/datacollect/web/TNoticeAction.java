/*
 * Struts2 action for notices of type "1": it lists them with two LIKE filters, creates and edits
 * them, deletes the ones not blocked by isRelease, and switches their isRelease flag. Every change
 * ends in the reload redirect, whose URL carries the current filter_LIKES_noticeObj and
 * filter_LIKES_isRelease values, so the listing returns with the same filters. An isRelease of "1"
 * blocks deletion; close sets it to "1", and open sets it to "0" with a fresh date.
 */
package org.zalvavio.framework.datacollect.web;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TNotice;
import org.zalvavio.framework.datacollect.service.TNoticeService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 功能：协同通知公告
 */
@Results({
	// The ${...} placeholders are filled from this action's getters when the redirect is built,
	// which keeps both filters across it.
	@Result(name="reload",location="t_notice.action?filter_LIKES_noticeObj=${filter_LIKES_noticeObj}&filter_LIKES_isRelease=${filter_LIKES_isRelease}",
			type="redirect"),
	@Result(name="success",location="/datacollect/Notice-list.ftl",type="freemarker"),
	@Result(name="input",location="/datacollect/Notice-input.ftl",type="freemarker"),
	@Result(name="ALTER",location="/datacollect/Notice-alter.ftl",type="freemarker")
})
public class TNoticeAction extends CrudActionSupport<TNotice> {

	private static final long serialVersionUID = 1660291551652950047L;
	
	@Autowired
	protected TNoticeService entityService;
	
	// Id used by alter, separate from the inherited id.
	protected String ids;	
    protected String filter_LIKES_noticeObj;
    protected String noticeObj;
    
    protected String filter_LIKES_isRelease;
    protected String isRelease;
    
	public String getFilter_LIKES_isRelease() {
		return filter_LIKES_isRelease;
	}

	public void setFilter_LIKES_isRelease(String filterLIKESIsRelease) {
		filter_LIKES_isRelease = filterLIKESIsRelease;
	}

	public String getIsRelease() {
		return isRelease;
	}

	public void setIsRelease(String isRelease) {
		this.isRelease = isRelease;
	}

	public String getFilter_LIKES_noticeObj() {
		return filter_LIKES_noticeObj;
	}

	public void setFilter_LIKES_noticeObj(String filterLIKESNoticeObj) {
		filter_LIKES_noticeObj = filterLIKESNoticeObj;
	}

	public String getNoticeObj() {
		return noticeObj;
	}

	public void setNoticeObj(String noticeObj) {
		this.noticeObj = noticeObj;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}
	
	
	// Every selected notice is checked first. If any has isRelease "1", the whole batch is aborted
	// and nothing is deleted; only then are all ids deleted in one call.
	public String delete(){
		try{
			if(checks != null && checks.size()>0){
				for(int i=0;i<checks.size();i++){
					TNotice tNotice = entityService.getById(checks.get(i)); 
					if("1".equals(tNotice.getIsRelease())){
						Struts2Utils.setPromptInfo("公告已经发布，不可删除！！");
						return "reload";
					}
				}
				
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TNoticeAction类delete方法。异常为:"+e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		
		return "reload";
	}


	public String input() throws Exception {
		return "input";
	}

	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// Limits the listing to type "1", the same type that save sets on new notices.
		filters.add(new PropertyFilter("EQS_type", "1"));//通知公告
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = entityService.findPage(page, filters); 
		
		//查询出的条件
		noticeObj = filter_LIKES_noticeObj;
		
		// Both filter values are copied back so the view can show the criteria that were used.
		isRelease = filter_LIKES_isRelease;
		return "success";
	}

	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		}else {
			entity = new TNotice();
		}
	}
	
	// Loads by ids, not id, and renders the ALTER view.
	public String alter() throws Exception {
		
		entity = entityService.getById(ids);
		
		return "ALTER";
	}

	// The update path stores entity as bound. Date, adder, region and type are set only for new
	// notices, and the region is taken from the current user.
	public String save() throws Exception {
		
		if(!StringUtils.isEmpty(id)){
			entityService.update(entity);
		}else{
			User user = PFWSecurityUtils.getCurrentUser();
			
			// Date only, yyyy-MM-dd, with no time part.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			
			String current = df.format(new Date());
			
	        this.entity.setAddDate(current);
		    this.entity.setAddUser(user);
		    this.entity.setRegionId(user.getRegionId());
		    this.entity.setType("1");//通知公告
			entityService.save(entity);
		}
		
		 Struts2Utils.setPromptInfo("保存成功!");
		
		return "reload";
	}
	
	
	// Sets isRelease to "0" and overwrites addDate with today's date.
	public String  open() throws Exception{
	    entity = entityService.getById(id);
	    entity.setIsRelease("0");
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    String sj = sdf.format(new Date());
		  
	    entity.setAddDate(sj);
	    entityService.update(entity);
		return "reload";
	}
	
	
	// Sets isRelease to "1", after which delete refuses this notice; addDate is left unchanged.
	public String close() throws Exception{
		  entity = entityService.getById(id);
		  entity.setIsRelease("1");
		  entityService.update(entity);
		  return "reload";
		}
}
