/*
 * CRUD action for schools of type "4" that belong to the logged-in user's region. list() adds a
 * type and region filter to the request's filters. save() stamps new schools with the user's
 * region, user and date, and refuses updates to schools outside that region. delete() refuses the
 * whole batch if any selected school is outside the user's region. decide() and decide1() answer
 * Ajax uniqueness checks for school name and code with the text "true" or "false".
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
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
	// The redirect carries both filter values back so the list keeps its filtering after save or
	// delete.
	@Result(name = "reload", location = "t_county_school.action?filter_LIKES_userType=${filter_LIKES_userType}&filter_LIKES_schoolStyle=${filter_LIKES_schoolStyle}", type = "redirect"),
	@Result(name = "success", location = "/datacollect/countySchool-list.ftl", type = "freemarker"),
	@Result(name = "SHOW", location = "/datacollect/countySchool-show.ftl", type = "freemarker"),
	@Result(name = "input", location = "/datacollect/countySchool-input.ftl", type = "freemarker") })
public class TCountySchoolAction extends CrudActionSupport<TSchool> {
	
	private static final long serialVersionUID = 5273726545113501896L;
	
	@Autowired
	protected TSchoolService entityService;
	@Autowired
	protected UserService userService;
	
	
	// Name and code bound from the edit form; the uniqueness checks use them when an id is
	// present.
	protected String schoolName1; 
	protected String schoolCode1;
	protected String ids;
	protected String userType;
	// The filter values are bound from the request, copied into userType and schoolStyle by
	// list(), and echoed in the reload URL.
	protected String filter_LIKES_userType;
	protected String filter_LIKES_schoolStyle;
	protected String schoolStyle;
	protected String regionId;
	
	/*
	 * 删除学校
	 */
	@Override
	public String delete() {
		try {
			// Every selected id is checked before anything is deleted, so a single mismatch aborts
			// the whole batch. A lookup that returns no school throws, and the catch reports the
			// referenced-data message.
			if (checks != null && checks.size() > 0) {
				User user = PFWSecurityUtils.getCurrentUser();
				for (Object check : checks) {
					TSchool school = entityService.getSchoolNameByid(String.valueOf(check)).get(0);
					if (school.getRegionId() == null || !user.getRegionId().getId().equals(school.getRegionId().getId())) {
						Struts2Utils.setPromptInfo("删除失败！");
						return "reload";
					}
				}
				entityService.delete(checks);
			} 
			
			// Also shown when nothing was selected and nothing was deleted.
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			
			Struts2Utils.setPromptInfo("删除失败！数据被引用无法删除。");
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TCountySchoolAction类delete方法。异常为:"
							+ e.getMessage());

		}
		return "reload";
	}

	@Override
	public String input() throws Exception {
		return INPUT;
	}
	
	@Override
	public String list() {
		//当前用户登录信息
		User user = PFWSecurityUtils.getCurrentUser();
		try {
			//获取所有配置的属性
			List<PropertyFilter> filters = HibernateWebUtils
					.buildPropertyFilters(Struts2Utils.getRequest());
			//按学校类型过滤
			filters.add(new PropertyFilter("EQS_type", "4"));
			//当前登录人所属区域代码
			filters.add(new PropertyFilter("EQS_regionId.id", user.getRegionId().getId()));
			
			// Defaults to ascending id order only when the request gave no sort.
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = entityService.findPage(page, filters);
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TCountySchoolAction类list方法。异常为:"
							+ e.getMessage());

		}
		// Runs even when the query failed, so the view always gets the filter values back.
		this.userType = this.filter_LIKES_userType;
		this.schoolStyle = this.filter_LIKES_schoolStyle;
		return "success";
	}
	
	@Override
	protected void prepareModel() {
			try {
				// With an id the stored school is loaded; otherwise a new one is created. Form
				// values are bound onto the result. A lookup failure is logged and rethrown.
				if (!StringUtils.isEmpty(id)) {
					entity = entityService.getSchoolNameByid(id).get(0);
				} else {
					entity = new TSchool();
				}
			} catch (Exception e) {
				Log.log().error(
						"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
								+ PFWSecurityUtils.getIpAddr()
								+ ") 查询报错: 在TCountySchoolAction类prepareModel方法。异常为:"
								+ e.getMessage());
				throw e;

			}

	}

	@Override
	public String save() {
		try {
			if (!StringUtils.isEmpty(id)) {
				// 修改
				User user = PFWSecurityUtils.getCurrentUser();
				// A school with no region, or with a region other than the user's, is refused
				// before update.
				if (entity.getRegionId() == null || !user.getRegionId().getId().equals(entity.getRegionId().getId())) {
					Struts2Utils.setPromptInfo("保存失败！");
					return "reload";
				}
				entityService.update(entity);
			} else {
				User user = PFWSecurityUtils.getCurrentUser();
				// 新增
				entity.setRegionId(user.getRegionId());
				entity.setAddUser(user);
				entity.setType("4");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			    String current = sdf.format(new Date()); 
				entity.setAddDate(current);
				entity.setRegionId(user.getRegionId());
				
				entityService.save(entity);
			}
			Struts2Utils.setPromptInfo("保存成功!");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TCountySchoolAction类save方法。异常为:"
							+ e.getMessage());

		}
		return "reload";
	}
	
	public String show() throws Exception {
		// Throws if no school has this id, because get(0) runs on an empty list.
		entity = this.entityService.getSchoolNameByid(id).get(0);
		return "SHOW";

	}
	
	/**
	 * 学校名称验证
	 */
	public String decide() {
		// The user is reloaded through userService to read its user type; users whose type is not
		// "4" get no response body. A new school (no id) takes its name from the "schoolName"
		// request parameter; an edit uses schoolName1. The text is "false" when the service count
		// is above zero and "true" otherwise.
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			user = this.userService.getById(user.getId());
			if (user.getUserType().equals("4")) {
				int count;
				if(id == null){
					String schoolName = Struts2Utils.getRequest().getParameter("schoolName");
					count = this.entityService.decide1(schoolName,user.getRegionId().getId(),id);
				}else{
					count = this.entityService.decide1(schoolName1,user.getRegionId().getId(),id);
				}
				if (count > 0) {
					Struts2Utils.renderText("false");
				} else {
					Struts2Utils.renderText("true");
				}
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TCountySchoolAction类decide方法。异常为:"
							+ e.getMessage());

		}
		return null;

	}

	/**
	 * 学校代码验证
	 */
	public String decide1() {
		// Same flow as decide(), but checks the school code, taken from the "schoolCode" parameter
		// or from schoolCode1, using decide2.
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			user = this.userService.getById(user.getId());
			if (user.getUserType().equals("4")) {
				int count;
				if(id == null){
					String schoolCode = Struts2Utils.getRequest().getParameter("schoolCode");
					count = this.entityService.decide2(schoolCode,user.getRegionId().getId(),id);
				}else{
					count = this.entityService.decide2(schoolCode1,user.getRegionId().getId(),id);
				}
				if (count > 0) {
					Struts2Utils.renderText("false");
				} else {
					Struts2Utils.renderText("true");
				}
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TCountySchoolAction类decide1方法。异常为:"
							+ e.getMessage());

		}
		return null;

	}

	public String getFilter_LIKES_schoolStyle() {
		return filter_LIKES_schoolStyle;
	}

	public void setFilter_LIKES_schoolStyle(String filterLIKESSchoolStyle) {
		filter_LIKES_schoolStyle = filterLIKESSchoolStyle;
	}

	public String getSchoolStyle() {
		return schoolStyle;
	}

	public void setSchoolStyle(String schoolStyle) {
		this.schoolStyle = schoolStyle;
	}
	
	public String getFilter_LIKES_userType() {
		return filter_LIKES_userType;
	}

	public void setFilter_LIKES_userType(String filterLIKESUserType) {
		filter_LIKES_userType = filterLIKESUserType;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getSchoolCode1() {
		return schoolCode1;
	}

	public void setSchoolCode1(String schoolCode1) {
		this.schoolCode1 = schoolCode1;
	}

	public String getSchoolName1() {
		return schoolName1;
	}

	public void setSchoolName1(String schoolName1) {
		this.schoolName1 = schoolName1;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

}
