/*
 * Manages review permissions, each of which ties a user to one collection report of a mapping
 * template. The list page pages through saved permissions, and the input page is given valid
 * template infos and departments. Two ajax calls then load a department's users and, for a chosen
 * template and login name, its reports split into not yet granted and granted; the page posts the
 * chosen ids back as checks. save replaces all of that user's permissions for the template with
 * one record per checked report id, and delete removes the checked ids.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TBbcjShqx;
import org.zalvavio.framework.datacollect.domain.TBbpzBbxx;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.service.TBbcjShqxService;
import org.zalvavio.framework.datacollect.service.TBbpzBbxxService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.system.service.DepartmentService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 审核权限表action类
 */
@Results( {
		@Result(name = "reload", location = "bbcj_shqx.action", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/bbcjshqx.ftl", type = "freemarker"),
		@Result(name = "copy", location = "/datacollect/bbcjrwb-copy.ftl", type = "freemarker"),
		@Result(name = CrudActionSupport.INPUT, location = "/datacollect/bbcjshqx-input.ftl", type = "freemarker") })
public class BbcjShqxAction extends CrudActionSupport<TBbcjShqx> {

	private static final long serialVersionUID = -1234405810898572243L;

	@Autowired
	protected TBbcjShqxService tBbcjShqxService;

	@Autowired
	protected TBbpzBbxxService tBbpzBbxxService;

	@Autowired
	protected TBbpzCjbbpzbService tBbpzCjbbpzbService;

	@Autowired
	protected UserService userService;

	@Autowired
	protected DepartmentService departmentService;

	/** 映射模板 */
	private String mbid;

	/** 登陆名 */
	private String loginName;

	/** 单位的报表信息 */
	private List<TBbpzBbxx> listBbxx;

	/** 部门集合 */
	private List<Department> listDept;

	/** 用户集合 */
	private List<User> listUser;

	/** 部门代码 */
	private String bmdm;

	public List<TBbpzBbxx> getListBbxx() {
		return listBbxx;
	}

	/** 用户集合 */
	public List<User> getListUser() {
		return listUser;
	}

	public List<Department> getListDept() {
		return listDept;
	}

	/** 部门代码 */
	public String getBmdm() {
		return bmdm;
	}

	/** 部门代码 */
	public void setBmdm(String bmdm) {
		this.bmdm = bmdm;
	}

	/** 映射模板 */
	public String getMbid() {
		return mbid;
	}

	public void setMbid(String mbid) {
		this.mbid = mbid;
	}

	/** 登陆名 */
	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * 删除操作
	 */
	@Override
	public String delete() throws Exception {
		// Does nothing when no ids are checked, but still redirects to the list.
		if (checks != null && checks.size() > 0) {

			tBbcjShqxService.delete(checks);
		}
		return "reload";
	}

	@Override
	public String input() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		// Only template infos with sfyx equal to "1" are offered on the input page.
		listBbxx = tBbpzBbxxService.getBBxx("sfyx", "1", PropertyFilter.MatchType.EQ);
		listDept = departmentService.getDepList();
		return INPUT;
	}

	/**
	 * 列表操作
	 */
	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		// Falls back to ascending id order when the request gave no sort.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = tBbcjShqxService.findPage(page, filters);
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = tBbcjShqxService.getById(id);
		} else {
			entity = new TBbcjShqx();
		}
	}

	/**
	 * 保存操作
	 */
	@Override
	public String save() throws Exception {
		// 获取当前用户
		User user = PFWSecurityUtils.getCurrentUser();
		// Finds the user's existing permissions for template mbid by login name so they are
		// removed first, which makes save a full replacement; unchecking every report leaves the
		// user with none.
		List<TBbcjShqx> listShqx = tBbcjShqxService
				.gettBbcjShqx(
						"from TBbcjShqx where tBbpzBbxx.id=? and user.loginName=?",
						mbid, entity.getUser().getLoginName());
		if (listShqx != null && listShqx.size() > 0) {
			for (TBbcjShqx shqx : listShqx) {
				if (shqx != null)
					tBbcjShqxService.deleteById(shqx.getId());
			}
		}
		// One template reference is shared by every new record, and each of them points to id
		// mbid.
		TBbpzBbxx tBbpzBbxx = new TBbpzBbxx();
		if (checks != null && checks.size() > 0) {
			for (String bbid : checks) {
				// 实体类处理
				TBbcjShqx tBbcjShqx = new TBbcjShqx();
				TBbpzCjbbpzb tBbpzCjbbpzb = new TBbpzCjbbpzb();
				// Only the id is set, so the record refers to an existing report configuration
				// instead of carrying its data.
				tBbpzCjbbpzb.setId(bbid);
				tBbcjShqx.settBbpzCjbbpzb(tBbpzCjbbpzb);
				tBbpzBbxx.setId(mbid);
				tBbcjShqx.settBbpzBbxx(tBbpzBbxx);
				tBbcjShqx.setUser(entity.getUser());
				// The creator is the logged-in user, while the permission itself belongs to the
				// user bound from the form.
				tBbcjShqx.setCrtcode(user.getLoginName());
				tBbcjShqx
						.setCrttime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
				tBbcjShqxService.save(tBbcjShqx);
			}
		}
		Struts2Utils.setPromptInfo("保存成功");
		return "reload";
	}

	/**
	 * ajax根据映射模板ID查询报表
	 */
	public String ajaxBbid() throws Exception {
		// Selects reports of template mbid with sslx and sfyx equal to 1 that loginName has not
		// been granted, ordered by sxh read as a number so that "10" sorts after "2".
		List list = tBbpzCjbbpzbService
				.getCjbbpzb(
						"from TBbpzCjbbpzb a where a.sslx=1 and a.sfyx=1 and a.TBbpzBbxx.id=? and a.id not in(select b.tBbpzCjbbpzb.id from TBbcjShqx b where b.tBbpzBbxx.id=? and b.user.loginName=?)  order by CAST(a.sxh as SIGNED) asc",
						mbid, mbid, loginName);
		// Uses the same filter but keeps only the reports already granted to loginName.
		List rightlist = tBbpzCjbbpzbService
				.getCjbbpzb(
						"from TBbpzCjbbpzb a where a.sslx=1 and a.sfyx=1 and a.TBbpzBbxx.id=? and a.id in(select b.tBbpzCjbbpzb.id from TBbcjShqx b where b.tBbpzBbxx.id=? and b.user.loginName=?)  order by CAST(a.sxh as SIGNED) asc",
						mbid, mbid, loginName);

		if (list != null || rightlist != null) {
			// Appends a marker row and the granted reports to list, so one JSON array holds the
			// ungranted reports, then {id "bz", mc "bz"}, then the granted ones.
			ajaxString(list, rightlist);
		}
		// Each entry is reduced to its id and mc before being written as the response.
		String returnStr = Struts2Utils.listToJson(list,new String[] { "id","mc" });
		Struts2Utils.renderText(returnStr);
		return null;
	}

	/**
	 * ajax根据部门代码查询用户
	 */
	public String ajaxBbdm() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		// Limits the user query to the department whose id is bmdm, on top of any filters taken
		// from the request.
		PropertyFilter filter_bmdm = new PropertyFilter("EQS_department.id",
				bmdm);
		filters.add(filter_bmdm);
		// The page size is raised to 1000 so that the department's users come back in a single
		// page.
		page.setPageSize(1000);
		page = userService.findPage(page, filters);
		List list = page.getResult();
		// The response holds id, loginName and name for each user.
		String returnStr = Struts2Utils.listToJson(list,new String[] { "id","loginName","name" });
		Struts2Utils.renderText(returnStr);
		return null;
	}

	/**
	 * 将分隔标记和已分配报表追加到未分配报表列表之后
	 */
	public void ajaxString(List list, List rightlist) {
		// The "bz" entry marks the boundary, and every entry after it has already been granted to
		// the user.
		TBbpzCjbbpzb tb = new TBbpzCjbbpzb();
		tb.setId("bz");
		tb.setMc("bz");
		list.add(tb);
		for (int i = 0; i < rightlist.size(); i++) {
			list.add(rightlist.get(i));
		}

	}
}
