/*
 * Struts2 action behind three freemarker views over TBbcjJgb data. `list` pages TBbcjRwb records
 * from request filters. `init` gathers header info, the TBbpzCjbbpzb record and field names for
 * `bbid`, then loads a page of result rows narrowed by the current user's department-control rows,
 * `deptid` and `tbrcode`. `show` chooses `bbidList` either by the user's controlled departments or
 * by the user, and splits the root items of template `mbbbid` into two columns. Request parameters
 * fill the public fields, and the templates read them back through the getters.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TBbcjJgb;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.service.TBbcjJgbService;
import org.zalvavio.framework.datacollect.service.TBbcjRwbService;
import org.zalvavio.framework.datacollect.service.TBbpzBpsjxbService;
import org.zalvavio.framework.datacollect.service.TBbpzBtpzbService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.xtgl.domain.UserDepControl;
import org.zalvavio.framework.system.service.DepartmentService;
import org.zalvavio.framework.system.service.UserDepControlService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

@SuppressWarnings("rawtypes")
@Results( { 
	// The SUCCESS result is produced by `list`; the "init" and "show" results are returned by the
	// methods of the same name.
	@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/bbcjtbcx.ftl", type = "freemarker"),
	@Result(name="init", location = "/datacollect/bbcjtbcx-init.ftl", type = "freemarker") ,
    @Result(name="show", location = "/datacollect/bbcjtbcx-show.ftl", type = "freemarker"),
} )
public class BbcjTbcxAction extends CrudActionSupport<TBbcjJgb> {

	private static final long serialVersionUID = -5328624421412087775L;

	@Autowired
	protected TBbcjJgbService tBbcjJgbService;

	@Autowired
	protected TBbcjRwbService tBbcjRwbService;

	@Autowired
	protected TBbpzCjbbpzbService tBbpzCjbbpzbService;

	@Autowired
	protected TBbpzBtpzbService tBbpzBtpzbService;

	@Autowired
	protected UserDepControlService userDepControlService;

	@Autowired
	protected DepartmentService departmentService;

	@Autowired
	protected TBbpzBpsjxbService tBbpzBpsjxbService;

	// Filled only by `show`, either from the department-restricted lookup or from the per-user
	// lookup.
	public List bbidList;

	// Root items at even positions (0, 2, 4…) of the ordered root list; `childTwoList` holds the
	// odd positions.
	public List<TBbpzCjbbpzb> childOneList;

	public List<TBbpzCjbbpzb> childTwoList;

	public String rwid;

	public String bbid;

	public String mbbbid;

	public List btxxList;

	public String gjzcx;

	public String status;

	public String deptid;

	public String tbrcode;

	public List listDepartment;

	public TBbpzCjbbpzb tBbpzCjbbpzb;

	// Filled in `init` from `getBpsjxbValue(bbid)`; it has a getter only, so no request parameter
	// can set it.
	private List<String> jgbzdList;

	public List<String> getJgbzdList() {
		return jgbzdList;
	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getTbrcode() {
		return tbrcode;
	}

	public void setTbrcode(String tbrcode) {
		this.tbrcode = tbrcode;
	}

	public List getListDepartment() {
		return listDepartment;
	}

	public String getGjzcx() {
		return gjzcx;
	}

	public void setGjzcx(String gjzcx) {
		this.gjzcx = gjzcx;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public TBbpzCjbbpzb gettBbpzCjbbpzb() {
		return tBbpzCjbbpzb;
	}

	public String getRwid() {
		return rwid;
	}

	public String getBbid() {
		return bbid;
	}

	public String getMbbbid() {
		return mbbbid;
	}

	public List getBtxxList() {
		return btxxList;
	}

	public List getBbidList() {
		return bbidList;
	}

	public List<TBbpzCjbbpzb> getChildOneList() {
		return childOneList;
	}

	public List<TBbpzCjbbpzb> getChildTwoList() {
		return childTwoList;
	}

	// Returning null tells Struts2 to render no result, so delete, input and save produce no page
	// here.
	@Override
	public String delete() throws Exception {
		return null;
	}

	@Override
	public String input() throws Exception {
		return null;
	}

	@Override
	public String list() throws Exception {
		// The filters come from the current request's parameters; the default order of id
		// ascending applies only when the request set no ordering.
		List<PropertyFilter> filters = HibernateWebUtils
		.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = tBbcjRwbService.findPage(page, filters);
		return SUCCESS;
	}

	public String init() throws Exception {
		// Any exception in this block is printed and a prompt is set, but "init" is still
		// returned, so the view renders with whatever fields were filled before the failure.
		try{
			  User user = PFWSecurityUtils.getCurrentUser();
			    btxxList=tBbpzBtpzbService.getBtxx(bbid, rwid);
				tBbpzCjbbpzb = tBbpzCjbbpzbService.getById(bbid);
				jgbzdList = tBbpzBpsjxbService.getBpsjxbValue(bbid);
				// Department-control rows for the current login name; they go to `findPage` so the
				// rows can be narrowed by department.
				List<UserDepControl> list = userDepControlService.getUserDepControl("from UserDepControl a where a.loginName=? ",user.getLoginName());
				if (!page.isOrderBySetted()) {
					page.setOrderBy("id");
					page.setOrder("asc");
				}
		      page=tBbcjJgbService.findPage(page, rwid, bbid,gjzcx,status,user.getLoginName(),list,deptid,tbrcode);
		      // Loaded last, so an earlier exception leaves `listDepartment` unset for the view.
		      listDepartment = departmentService.getDepList();
		}catch (Exception e) {
			e.printStackTrace();
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			}
		  return "init";
	}

	protected void prepareModel() throws Exception {

	}

	@Override
	public String save() throws Exception {
		return null;
	}

	public String show() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		List listDpt = new ArrayList();
		List<UserDepControl> list = userDepControlService.getUserDepControl("from UserDepControl a where a.loginName=? ",user.getLoginName());
		// With at least one control row, `bbidList` is looked up by the collected department ids
		// (null rows are skipped); with none, it falls back to the lookup by user.
		if(list!=null&&list.size()>0){
			for(UserDepControl userDpt :list){
				if(userDpt!=null){
					listDpt.add(userDpt.getDepartment().getId());
				}
			}
			bbidList = tBbcjRwbService.getTbidByDept(listDpt, rwid);
		}else{
			bbidList = tBbcjRwbService.getTbid(user,rwid);
		}
		// Root items have no parent. Sorting `sxh` as a signed number puts "10" after "2" instead
		// of before it.
		List<TBbpzCjbbpzb> listRoot = tBbpzCjbbpzbService.getCjbbpzb(
				"from TBbpzCjbbpzb a where a.parentid is null and a.TBbpzBbxx.id=? order by CAST(a.sxh as SIGNED) asc",
				mbbbid);
		if (listRoot != null && listRoot.size() > 0) {
			List<TBbpzCjbbpzb> listOne = new ArrayList<TBbpzCjbbpzb>();
			List<TBbpzCjbbpzb> listTwo = new ArrayList<TBbpzCjbbpzb>();
			// With five roots, indexes 0, 2 and 4 go to `childOneList` and 1 and 3 to
			// `childTwoList`. With no roots, both lists keep their previous values.
			if (listRoot != null && listRoot.size() > 0) {
				// split root items alternately into two columns
				for (int i = 0; i < listRoot.size(); i++) {
					if (i % 2 == 0) {
						listOne.add(listRoot.get(i));
					} else {
						listTwo.add(listRoot.get(i));
					}
				}
				this.childOneList = listOne;
				this.childTwoList = listTwo;
			}
		}
		  return "show";
	}
}
