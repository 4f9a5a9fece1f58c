/*
 * Struts2 action for school records of type "2" in the current user's region. list pages them
 * using the request filters plus the type and region conditions. save and delete compare a
 * record's region id with the user's and refuse mismatches. decide and decide1 check a school name
 * or code for duplicates in the region and write "true" or "false" as plain text. Records are
 * fetched with getSchoolNameByid(...).get(0). Most failures are logged with the user name and IP
 * instead of propagating, and the action then still redirects through "reload".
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

/**
 * The redirect re-sends the userType and schoolStyle filters through their getters, so the list
 * keeps its search.
 */
@Results( { @Result(name = "reload", location = "t_city_school.action?filter_LIKES_userType=${filter_LIKES_userType}&filter_LIKES_schoolStyle=${filter_LIKES_schoolStyle}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/citySchool-list.ftl", type = "freemarker"),
		@Result(name = "SHOW", location = "/datacollect/citySchool-show.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/citySchool-input.ftl", type = "freemarker") })
public class TCitySchoolAction extends CrudActionSupport<TSchool> {
	private static final long serialVersionUID = -6620674935985399342L;
	@Autowired
	protected TSchoolService entityService;
	@Autowired
	protected UserService userService;
	// schoolName1 and schoolCode1 are the values that decide and decide1 check when id is set,
	// that is, when an existing school is edited.
	protected String schoolName1;
	protected String schoolCode1;
	protected String ids;
	protected String userType;
	protected String filter_LIKES_userType;
	
	protected String filter_LIKES_schoolStyle;
	protected String schoolStyle;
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
/**
 * 删除数据
 * */
	public String delete() {
		try {
			if (checks != null && checks.size() > 0) {
				// Each selected record is checked before any delete, so one school without a
				// region, or from another region, aborts the batch with nothing removed.
				User user = PFWSecurityUtils.getCurrentUser();
				for (Object check : checks) {
					// If an id matches no row, get(0) throws IndexOutOfBoundsException, which the
					// catch below reports with the "data referenced" message.
					TSchool school = entityService.getSchoolNameByid(String.valueOf(check)).get(0);
					// The null test comes first so that a school without a region fails the check
					// instead of throwing.
					if (school.getRegionId() == null || !user.getRegionId().getId().equals(school.getRegionId().getId())) {
						Struts2Utils.setPromptInfo("删除失败！");
						return "reload";
					}
				}
				entityService.delete(checks);
				// 删除记录
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("删除失败！数据被引用无法删除。");
			// Logs the user name, IP and exception message only; the prompt above is what the user
			// sees.
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TCitySchoolAction类delete方法。异常为:"
							+ e.getMessage());
			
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
	 * 显示所有的学校
	 */
	@Override
	public String list() {
		User user = PFWSecurityUtils.getCurrentUser();
		// A failure while building the filters or querying is only logged. page keeps whatever it
		// held, and the list view is still rendered.
		try {
			List<PropertyFilter> filters = HibernateWebUtils
					.buildPropertyFilters(Struts2Utils.getRequest());
			filters.add(new PropertyFilter("EQS_type", "2"));
			filters.add(new PropertyFilter("EQS_regionId.id", user.getRegionId().getId()));
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			page = entityService.findPage(page, filters);
		} catch (Exception e) {

			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TCitySchoolAction类list方法。异常为:"
							+ e.getMessage());
		}
		// Echoes the filter values into the plain userType and schoolStyle properties.
		userType = filter_LIKES_userType;
		schoolStyle=this.filter_LIKES_schoolStyle;
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		try {

			if (!StringUtils.isEmpty(id)) {

				entity = entityService.getSchoolNameByid(id).get(0);
			} else
				entity = new TSchool();
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TCitySchoolAction类prepareModel方法。异常为:"
							+ e.getMessage());
			// Unlike the other methods, this one rethrows after logging, so a failed load stops
			// the request.
			throw e;
		}
	}

	@Override
	public String save() throws Exception {
		try {
			// On update, the bound entity's region must equal the user's; for example, user region
			// "A" against entity region "B" gives "保存失败！" and no update.
			if (!StringUtils.isEmpty(id)) {
				User user = PFWSecurityUtils.getCurrentUser();
				if (entity.getRegionId() == null || !user.getRegionId().getId().equals(entity.getRegionId().getId())) {
					Struts2Utils.setPromptInfo("保存失败！");
					return "reload";
				}
				entityService.update(entity);
			} else {
				// New schools take the user's region, the user as adder, type "2" and today's date
				// as text.
				User user = PFWSecurityUtils.getCurrentUser();
				entity.setRegionId(user.getRegionId());
				entity.setAddUser(user);
				entity.setType("2");
				SimpleDateFormat  df =new  SimpleDateFormat("yyyy-MM-dd");
				String current=df.format(new  Date());
				//增加数据时，为实体bean中的日期赋值
				entity.setAddDate(current);
				entity.setRegionId(user.getRegionId());
				entityService.save(entity);
			}
			Struts2Utils.setPromptInfo("保存成功!");
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TCitySchoolAction类save方法。异常为:"
							+ e.getMessage());
			// Any exception becomes a generic error prompt, and the redirect still follows.
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
   /**
    * 根据主键查出一条数据信息
    */
	public String show() throws Exception {
		// This is the same lookup as prepareModel, so an unknown id throws from get(0).
		entity = entityService.getSchoolNameByid(id).get(0);
		return "SHOW";
	}

	/**
	 * 判断区域中的同一学校名字
	 * ***/
	public String decide() {
		User user = PFWSecurityUtils.getCurrentUser();
		// The user is reloaded by id through userService, so userType and regionId come from the
		// stored record.
		user = userService.getById(user.getId());
		try {
			// Only userType "2" gets an answer; for other users nothing is written and the method
			// returns null.
			if (user.getUserType().equals("2")) {
				int count;				
				// With no id, a new school is being entered and the name comes from the schoolName
				// request parameter; otherwise schoolName1 is used. id is passed to the service in
				// both cases.
				if(id==null){
					// 返回数字，说明数量，则不允许插入
					String schoolName = Struts2Utils.getRequest().getParameter("schoolName");
					count = entityService.decide1(schoolName, user.getRegionId().getId(),id);
				}
				else
					count = entityService.decide1(schoolName1, user.getRegionId().getId(),id);

				// A positive count means the name is already taken, so count 1 renders "false" and
				// count 0 renders "true".
				if (count > 0) {
					Struts2Utils.renderText("false");
				} else
					Struts2Utils.renderText("true");

			}
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TCitySchoolAction类decide方法。异常为:"
							+ e.getMessage());
		}
		// A null result makes Struts2 dispatch no view, so the rendered text is the whole
		// response.
		return null;
	}
	/**
	 * 判断区域中的同一学校机构代码
	 * 
	 * */
	public String decide1() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		user = userService.getById(user.getId());
		try {
			if (user.getUserType().equals("2")) {
				int count;
				// Mirrors decide, using the schoolCode parameter or schoolCode1 and the service's
				// decide2 count.
				if(id==null){
					// 返回数字，说明数量，则不允许插入
					String schoolCode = Struts2Utils.getRequest().getParameter("schoolCode");
					count = entityService.decide2(schoolCode, user.getRegionId().getId(),id);
				}
				else
					count = entityService.decide2(schoolCode1, user.getRegionId().getId(),id);

				if (count > 0) {
					Struts2Utils.renderText("false");
				} else
					Struts2Utils.renderText("true");
			}
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TCitySchoolAction类decide1方法。异常为:"
							+ e.getMessage());
		}
		return null;
	}
}
