/*
 * Struts2 action behind the school notice pages. list pages notices through
 * TNoticeService.findPage1, scoped by the current user's region id. save stamps new notices with
 * the date, the author, the region and type "2", and open and close flip a notice's isRelease
 * flag. Changing actions return "reload", a redirect back to the list that carries the noticeObj,
 * isRelease and title filters. prepareModel loads the entity from id, while alter loads it from
 * ids.
 */
package org.zalvavio.framework.datacollect.web;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TNotice;
import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.datacollect.service.TNoticeService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 发布与接收板块，接收公告-学校
 *
 */
@Results( { @Result(name = "reload", location = "t_school_see_notice.action?filter_LIKES_noticeObj=${filter_LIKES_noticeObj}&filter_LIKES_isRelease=${filter_LIKES_isRelease}&filter_LIKES_title=${filter_LIKES_title}", type = "redirect"),
	@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/schoolSeeNotice-list.ftl",type = "freemarker" ),
	@Result(name = CrudActionSupport.INPUT, location = "/datacollect/schoolSeeNotice-input.ftl",type = "freemarker"),
	@Result(name = "ALTER", location = "/datacollect/schoolSeeNotice-alter.ftl",type = "freemarker") })
public class TSchoolSeeNoticeAction extends CrudActionSupport<TNotice>{

	private static final long serialVersionUID = 5354025027576884483L;
	@Autowired
	protected TNoticeService entityService;
	// Only alter reads this key; the other single-record actions use the inherited id.
	protected String ids;
	protected String filter_LIKES_noticeObj;
	protected String noticeObj;
	protected String filter_LIKES_isRelease;
	protected String isRelease;
	// Bound from the request and written into the reload redirect, so the title filter survives a
	// save, delete, open or close.
	protected String filter_LIKES_title;
	
	
	public String getFilter_LIKES_title() {
		return filter_LIKES_title;
	}

	public void setFilter_LIKES_title(String filterLIKESTitle) {
		filter_LIKES_title = filterLIKESTitle;
	}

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
	
	public String delete() {

		try {
			// A null or empty checks skips the service call but still reports success.
			if (checks != null && checks.size() > 0) {
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("删除失败！数据被引用无法删除。");
		}
		return "reload";
	}

	
	@Override
	public String input() throws Exception {
		return INPUT;
	}
	
	/**
	 * 所有接收到的公告信息
	 */
	@Override
	public String list() throws Exception {
		User user=PFWSecurityUtils.getCurrentUser();
		List<PropertyFilter> filters =HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// The default of id ascending applies only when the request chose no sort order.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		// An empty string, not null, is passed when the user has no region or its id is blank, so
		// findPage1 always receives a non-null region id.
		String regionid="";
		if(user.getRegionId()!=null&&StringUtils.isNotBlank(user.getRegionId().getId())){
			regionid=user.getRegionId().getId();
		}
		// The noticeObj and title filters go to findPage1 as separate arguments, in addition to
		// the generic filters built from the request.
		page = entityService.findPage1(page,regionid,filter_LIKES_noticeObj,filter_LIKES_title,filters);
		// Copies the requested release filter into isRelease for the list view.
		isRelease=filter_LIKES_isRelease;
		return SUCCESS;
	}
	
	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id))
			entity = entityService.getById(id);
		else
			entity = new TNotice();
	}
	
	/**
	 * 修改
	 */
	public String alter() throws Exception {
		entity=entityService.getById(ids);
		return "ALTER";
	}
	
	
	/**
	 * 保存公告；新增时记录发布日期、发布人和所属区域
	 */
	@Override
	public String save() throws Exception {
		// A non-empty id means prepareModel loaded an existing notice, which is updated as is;
		// creation data is written only for new notices.
		if(!StringUtils.isEmpty(this.id)){
			entityService.update(entity);
		}else{
			User user=PFWSecurityUtils.getCurrentUser();
			TRegion region=null;
			if(user.getRegionId()!=null){
				// Attaches a fresh TRegion that carries only the user's region id. The region
				// stays null when the user has no region.
				region=new TRegion();
				region.setId(user.getRegionId().getId());
			}
			// A new formatter per call means no SimpleDateFormat is shared, since it is not
			// thread-safe. The date is stored as a yyyy-MM-dd string.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			String current=df.format(new Date());
			entity.setAddDate(current);
			entity.setAddUser(user);
			entity.setRegionId(region);	
			entity.setType("2");  //该公告为学校发布
			entityService.save(entity);
		}
		Struts2Utils.setPromptInfo("保存成功!");
		return "reload";
	}
	
	
	/**
	 * 打开公告
	 * 
	 */
	public String open() throws Exception {
		entity=entityService.getById(id);
		// Reloads the notice by id and writes "0"; close below writes "1" the same way.
		entity.setIsRelease("0");
		entityService.update(entity);
		return "reload";
	}
	
	
	/**
	 * 关闭公告
	 * 
	 */
	public String close() throws Exception {
		entity=entityService.getById(id);
		entity.setIsRelease("1");
		entityService.update(entity);
		return "reload";
	}


}
