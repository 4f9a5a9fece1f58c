/*
 * Struts2 CRUD action for notices of type "2" that belong to the current user's region. list turns
 * request parameters into property filters, adds the type and region conditions, and pages the
 * result into the inherited page. save, delete, open and close write through TNoticeService and
 * then answer "reload", a redirect back to the list that re-sends both filter values so the search
 * is kept. prepareModel fills the inherited entity with the stored record when id is non-empty,
 * otherwise with a new TNotice.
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
 * The ${...} placeholders are read from this action's getters when the redirect is built, so the
 * two filter fields need their public getters.
 */
@Results( { @Result(name = "reload", location = "t_city_notice.action?filter_LIKES_noticeObj=${filter_LIKES_noticeObj}&filter_LIKES_isRelease=${filter_LIKES_isRelease}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/cityNotice-list.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/cityNotice-input.ftl", type = "freemarker"),
		@Result(name = "ALTER", location = "/datacollect/cityNotice-alter.ftl", type = "freemarker") })
public class TCityNoticeAction extends CrudActionSupport<TNotice> {
	private static final long serialVersionUID = -3224632803270586094L;
	@Autowired
	protected TNoticeService entityService;
	// Key used only by alter; every other action reads the inherited id.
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
/**
 * 删除数据
 * */
	public String delete() {
		try {
			if (checks != null && checks.size() > 0) {
				//如果是已发布的数据，不可以删除；
				//先根据id查询，判断是否为已发布，再做删除
				for(int i=0;i<checks.size();i++){
					TNotice tNotice = entityService.getById(checks.get(i));
					if("1".equals(tNotice.getIsRelease())){
						Struts2Utils.setPromptInfo("公告已经发布，不可删除！！");
						return "reload";
					}
				}
				entityService.delete(checks);
				// 删除记录
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			// Any exception from a lookup or the delete ends here with the same message, and the
			// redirect still happens.
			Struts2Utils.setPromptInfo("删除失败！数据被引用无法删除。");
		}
		// 重新刷新
		return "reload";
	}
	/**
	 * 显示录入界面
	 */
	@Override
	public String input() throws Exception {
		return "input";
	}
	/**
	 * 显示所有的城市公告
	 */
	@Override
	public String list() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();		
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		// These two conditions are appended to whatever the request supplied, limiting the page to
		// type "2" notices of the user's own region.
		filters.add(new PropertyFilter("EQS_type", "2"));
		filters.add(new PropertyFilter("EQS_regionId.id", user.getRegionId().getId()));
		// With no requested sort column, the page falls back to ascending id.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = entityService.findPage(page, filters);
		// Echoes the filter values into the plain properties exposed by getNoticeObj and
		// getIsRelease.
		noticeObj=this.filter_LIKES_noticeObj;
		isRelease=this.filter_LIKES_isRelease;
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {

			entity = entityService.getById(id);
		} else
			entity = new TNotice();
	}
	/**
	 * 打开修改页面
	 */
	public String alter() throws Exception {		
		entity = entityService.getById(ids);
		return "ALTER";
	}

	@Override
	public String save() throws Exception {
		// A non-empty id means prepareModel loaded a stored record, which is updated as bound;
		// otherwise the new record gets the defaults below.
		if (!StringUtils.isEmpty(id)) {
			entityService.update(entity);
		} else {
			User user=PFWSecurityUtils.getCurrentUser();
			// Only the id is set on this TRegion, so it refers to the user's region rather than
			// carrying its other data.
			TRegion region =new TRegion();
			region.setId(user.getRegionId().getId());
			// addDate is stored as text built from the server clock as hyphen-joined year, month
			// and day.
			SimpleDateFormat  df =new  SimpleDateFormat("yyyy-MM-dd");
			String current=df.format(new  Date());
			//增加数据时，为实体bean中的日期赋值
			entity.setAddDate(current);
			entity.setAddUser(user);
			entity.setRegionId(region);
			// Type "2" matches the condition in list, and noticeObj is set to "1" for every new
			// record.
			entity.setType("2");
			entity.setNoticeObj("1");
			entityService.save(entity);
		}
		Struts2Utils.setPromptInfo("保存成功!");
		return "reload";
	}

	public String open() throws Exception {		
		entity = entityService.getById(id);
		// open stores "0" and close stores "1" in isRelease; delete refuses records holding "1".
		entity.setIsRelease("0");
		entityService.update(entity);
		return "reload";
	}

	public String close() throws Exception {		
		entity = entityService.getById(id);
		entity.setIsRelease("1");
		entityService.update(entity);
		return "reload";
	}
}
