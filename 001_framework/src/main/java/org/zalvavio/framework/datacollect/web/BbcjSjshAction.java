/*
 * Handles the two-level review of collected report results: a department review (bm methods) and
 * an organisation review (zz methods). Each review has a task list page, a per-task view, a paged
 * result list and a save that changes the status of the checked rows. A save writes a new status,
 * remark, reviewer and time to each row and adds one review log row per row. It then redirects
 * back to its list page, passing rwid and bbid and leaving a prompt message for that page to show
 * once. Department scope is the user's own department plus any extra departments granted through
 * UserDepControl.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TBbcjJgb;
import org.zalvavio.framework.datacollect.domain.TBbcjRwfjb;
import org.zalvavio.framework.datacollect.domain.TBbcjShrzb;
import org.zalvavio.framework.datacollect.domain.TBbpzBpsjxb;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.service.TBbcjJgbService;
import org.zalvavio.framework.datacollect.service.TBbcjRwbService;
import org.zalvavio.framework.datacollect.service.TBbcjRwfjbService;
import org.zalvavio.framework.datacollect.service.TBbcjShqxService;
import org.zalvavio.framework.datacollect.service.TBbcjShrzbService;
import org.zalvavio.framework.datacollect.service.TBbpzBpsjxbService;
import org.zalvavio.framework.datacollect.service.TBbpzBtpzbService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.xtgl.domain.UserDepControl;
import org.zalvavio.framework.system.service.DepartmentService;
import org.zalvavio.framework.system.service.UserDepControlService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 *<b>function:</b>报表数据审核操作
 */
@Results({	
		// The two redirect results rebuild the list page through bmInit or zzInit, filling rwid
		// and bbid from this action's getters, so after a save the reviewer returns to the same
		// task and report; every other result renders a FreeMarker template.
		@Result(name = "reload", location = "bbcj_sjsh!bmInit.action?rwid=${rwid}&bbid=${bbid}", type = "redirect"),	
		@Result(name = "gzzsh", location = "bbcj_sjsh!zzInit.action?rwid=${rwid}&bbid=${bbid}", type = "redirect"),	
		@Result(name = "success", location = "/datacollect/bbcjsjsh-bmsh.ftl", type = "freemarker"),
		@Result(name = "bmshow", location = "/datacollect/bbcjsjsh-bmshow.ftl", type = "freemarker"),
		@Result(name = "bminit", location = "/datacollect/bbcjsjsh-bm.ftl", type = "freemarker"),
		@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
		@Result(name = "zzsh", location = "/datacollect/bbcjsjsh-zzsh.ftl", type = "freemarker"),
		@Result(name = "zzshow", location = "/datacollect/bbcjsjsh-zzshow.ftl", type = "freemarker"),
		@Result(name = "zzinit", location = "/datacollect/bbcjsjsh-zz.ftl", type = "freemarker"),
		@Result(name = "revoke", location = "/datacollect/bbcjsjsh-revoke.ftl", type = "freemarker"),
		@Result(name = "info", location = "/datacollect/bbcjsjsh-info.ftl", type = "freemarker")})
public class BbcjSjshAction extends CrudActionSupport<TBbcjJgb> {
	private static final long serialVersionUID = 145199128799188248L;
	
	@Autowired
	protected TBbcjJgbService tBbcjJgbService;
	
	@Autowired
	protected TBbpzBtpzbService tBbpzBtpzbService;
	
	@Autowired
	protected TBbpzBpsjxbService tBbpzBpsjxbService;
	
	@Autowired
	protected TBbcjRwbService tBbcjRwbService; 
	
	@Autowired
	protected TBbcjShrzbService tBbcjShrzbService;
	
	@Autowired
	protected DepartmentService departmentService;
	
	@Autowired
	protected UserDepControlService userDepControlService;
	
	@Autowired
	protected TBbcjRwfjbService tBbcjRwfjbService;
	
	@Autowired
	protected TBbcjShqxService tBbcjShqxService;
	
	@Autowired
	protected TBbpzCjbbpzbService tBbpzCjbbpzbService;

	// Public fields are filled by the query methods and read by the templates through the getters
	// below.
	public List btxxList;	
	public List bbcjsjxList;	
	public TBbcjJgb tBbcjJgb;	
	public List bbidList;	
	public List<TBbpzCjbbpzb> childOneList;	
	public List<TBbpzCjbbpzb> childTwoList;	
	
	// Request parameters bound through the setters: rwid selects the task, bbid the report config,
	// and mbbbid the template whose root config rows the show pages split into two lists.
	public String rwid;
	public String bbid;
	public String mbbbid;
	public String shzt;
	
	public String remark;
	public String status;

	public String auditFlag;
	public String gjzcx;//高级查询条件
	public String deptid;//管理部门id
	public String tbrcode;//填报人code
	/**报表字段列表*/

	private List<String> jgbzdList;	
	// Set by bmInit and zzInit to the report config loaded by bbid.
	public TBbpzCjbbpzb tBbpzCjbbpzb;
	// Filled by bmInit and zzInit with the department list offered on the list pages.
	public List<Department> listDepartment;
	
	
	public List<String> getJgbzdList() {
		return jgbzdList;
	}
	

	public String getShzt() {
		return shzt;
	}


	public void setShzt(String shzt) {
		this.shzt = shzt;
	}


	public String getGjzcx() {
		return gjzcx;
	}


	public void setGjzcx(String gjzcx) {
		this.gjzcx = gjzcx;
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


	public String getBbid() {
		return bbid;
	}


	public void setBbid(String bbid) {
		this.bbid = bbid;
	}


	public String getRwid() {
		return rwid;
	}


	public void setRwid(String rwid) {
		this.rwid = rwid;
	}


	public String getMbbbid() {
		return mbbbid;
	}


	public void setMbbbid(String mbbbid) {
		this.mbbbid = mbbbid;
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


	public String getAuditFlag() {
		return auditFlag;
	}


	public void setAuditFlag(String auditFlag) {
		this.auditFlag = auditFlag;
	}
	public List<Department> getListDepartment() {
		return listDepartment;
	}


	public String getRemark() {
		return remark;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}


	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public TBbcjJgb gettBbcjJgb() {
		return tBbcjJgb;
	}
	
	public List getBbcjsjxList() {
		return bbcjsjxList;
	}	
	
	public List getBtxxList() {
		return btxxList;
	}

	/**
	 * 删除
	 */
	@Override
	public String delete()throws Exception {
	
		return null;
	}

	public String input() throws Exception {
	
		return null;
	}

	@Override
	public String list() throws Exception {
		// Filters come from the request parameters; ordering by id ascending applies only when the
		// request set no order, so a user-chosen sort is kept.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}	
		
		page=this.tBbcjRwbService.findPage(page, filters);
		return "success";		
	}
	
	
	/**
	 *部门审核查看
	 * */
	public String bmShow() throws Exception {	
		// Builds the department scope inline: the user's own department first, then each extra
		// granted department, matching what auditDepIds builds for saves.
		User user=PFWSecurityUtils.getCurrentUser();
		List list=new ArrayList();
		List listDepid=new ArrayList();
		listDepid.add(user.getDepartment().getId());
		List<UserDepControl> listUserDpt=this.userDepControlService.getUserDepControl("from UserDepControl a where a.loginName=? ", user.getLoginName());
		//加入用户额外授权的部门
		if(listUserDpt!=null&&listUserDpt.size()>0){
			for(UserDepControl userDepControl:listUserDpt){
				listDepid.add(userDepControl.getDepartment().getId());
			}
		}
		this.tBbcjRwbService.getById(rwid);//报表任务
		// bbidList receives the report ids that belong to task rwid for the departments in the
		// scope.
		list=this.tBbcjRwbService.getTbidByDept(listDepid, rwid);
		bbidList=list;
		// Root rows are those with no parent under template mbbbid, ordered by sxh cast to a
		// number, so "10" sorts after "9" rather than after "1".
		List<TBbpzCjbbpzb> listRoot=this.tBbpzCjbbpzbService.getCjbbpzb("from TBbpzCjbbpzb a where a.parentid is null and a.TBbpzBbxx.id=? order by CAST(a.sxh as SIGNED) asc",mbbbid);	
		if(listRoot!=null&&listRoot.size()>0){
			List listOne=new ArrayList();
			List listTwo=new ArrayList();
			if(listRoot!=null&&listRoot.size()>0){
				// Splits the roots by position: with five roots, indices 0, 2 and 4 go to
				// childOneList and 1 and 3 to childTwoList. When there are no roots, both fields
				// keep their previous value.
				for(int i=0;i<listRoot.size();i++){					
					if(i%2==0){
						listOne.add(listRoot.get(i));
					}else{
						listTwo.add(listRoot.get(i));
					}
				}
				childOneList=listOne;
				childTwoList=listTwo;
			}
		}
		return "bmshow";
	}
	/**
	 * 部门审核
	 * */
	public String bmInit() throws Exception {	
		// Loads the header info, report config and field names for bbid and rwid, then a page of
		// results scoped by the search arguments and the user's granted departments.
		User user=PFWSecurityUtils.getCurrentUser();
		btxxList=this.tBbpzBtpzbService.getBtxx(bbid, rwid);	
		
		//报表属性
		tBbpzCjbbpzb=this.tBbpzCjbbpzbService.getById(bbid);
		
		//获取报表所有字段
		jgbzdList=this.tBbpzBpsjxbService.getBpsjxbValue(bbid);
				
		List<UserDepControl> list=this.userDepControlService.getUserDepControl("from UserDepControl a where a.loginName=? ", user.getLoginName());
		 
		// The default sort is applied only when the request did not choose one.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}		 
		// This overload takes no shzt; zzInit calls the one that also filters by shzt.
		page=this.tBbcjJgbService.findPage(page,rwid, bbid,gjzcx,user,list,deptid,tbrcode);
		//部门list
		listDepartment=departmentService.getDepList();
		// A message left in the session under promptInfo by a save before its redirect is copied
		// into the request and then removed, so it shows on exactly one page load.
		String proStr = (String) Struts2Utils.getSession().getAttribute("promptInfo");
		if(StringUtils.isNotEmpty(proStr)){
			Struts2Utils.getRequest().setAttribute("promptInfo",Struts2Utils.getSession().getAttribute("promptInfo"));
		}
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return "bminit";
	}	
	
	@Override
	protected void prepareModel() throws Exception {
		// With an id the row is loaded for editing; without one, a new empty result row is used.
		if (!StringUtils.isEmpty(id)) {
			entity = this.tBbcjJgbService.getById(id);
		} else {
			entity = new TBbcjJgb();
		}
	}
		
	@Override
	public String save() throws Exception {

		return null;
	}
	

	/**
	 * 查看信息详情
	 * 
	 */
	public String seeinfo() throws Exception {
		//填报结果表信息
		tBbcjJgb =this.tBbcjJgbService.getById(id);
		//填报信息
		String bbid=tBbcjJgb.gettBbpzCjbbpzb().getId();
		// These locals shadow the rwid and bbid fields, so the bound request values are left
		// untouched.
		String rwid=tBbcjJgb.getTbbcjRwb().getId();
		btxxList=this.tBbpzBtpzbService.getBtxx(bbid, rwid);	
		List<TBbpzBpsjxb> list=this.tBbpzBpsjxbService.getBpsjxbByAsc(bbid);
		List listValue=this.tBbcjJgbService.getCjjgEntity(bbid, id);
		bbcjsjxList=this.tBbpzBpsjxbService.getTemporaryBbSjxb(list, listValue);
		return "info";
	}
	
	
	
	/**
	 * 审核
	 * */
	public String audit() throws Exception {
		
		return "audit";
	}
	

	/**
	 * 部门审核
	 * 
	 */
	public String auditSave() throws Exception {
		// Two passes: every checked id is validated against the user's departments before anything
		// is written, so a single rejected id leaves all rows unchanged and redirects with a
		// prompt.
		User user=PFWSecurityUtils.getCurrentUser();
		String quoteFlag="";
		
		if(checks!=null&&checks.size()>0){
			List<String> depIds=auditDepIds(user);
			for(String checkId:checks){
				if(!mayAudit(this.tBbcjJgbService.getById(checkId),depIds)){
					Struts2Utils.setPromptInfo("\u90e8\u5206\u6570\u636e\u4e0d\u5b58\u5728\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\uff01");
					return "reload";
				}
			}
			Iterator<String> iter=checks.iterator();
			String strId="";
			while(iter.hasNext()){
				strId=iter.next();
				TBbcjJgb tBbcjJgb =this.tBbcjJgbService.getById(strId);
				tBbcjJgb.setRemark(remark);
				// Integer.valueOf throws NumberFormatException when status is null or not numeric;
				// because validation has already passed, this happens during the write pass.
				tBbcjJgb.setStatus(Integer.valueOf(status));
				tBbcjJgb.setShrcode(user);
				// Time is stored as a 14-digit yyyyMMddHHmmss string; the log row below takes its
				// own reading, which may differ by a second.
				tBbcjJgb.setShtime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
				this.tBbcjJgbService.save(tBbcjJgb);
				//审核记录
				TBbcjShrzb tBbcjShrzb=new TBbcjShrzb();
				tBbcjShrzb.setTBbcjJgb(tBbcjJgb);
				tBbcjShrzb.setTbrcode(tBbcjJgb.getTbrcode());//报表填报人
				tBbcjShrzb.setChktime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));//审核时间
				tBbcjShrzb.setChkflag(1);
				tBbcjShrzb.setRemark(remark);
				tBbcjShrzb.setStatus(Integer.valueOf(status));
				tBbcjShrzb.setShrcode(user);
				this.tBbcjShrzbService.save(tBbcjShrzb);
			}
			quoteFlag = "\u68c0\u6d4b\u6210\u529f\uff01";	
		}else{
			// No rows were checked, so an error prompt is set and nothing is written.
			quoteFlag = "\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u4eba\u5458\uff01";	
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	

	/**
	 * 组织审核分页
	 */
	public String findList() throws Exception {
		// Same query as list, rendered by the organisation review template.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}	
		
		page=this.tBbcjRwbService.findPage(page, filters);
		return "zzsh";		
	}
	/**
	 *组织审核查看
	 * */
	public String zzShow() throws Exception {	
		// Same scope building and root split as bmShow, rendered by the organisation view
		// template.
		User user=PFWSecurityUtils.getCurrentUser();
		List list=new ArrayList();
		List listDepid=new ArrayList();
		listDepid.add(user.getDepartment().getId());
		List<UserDepControl> listUserDpt=this.userDepControlService.getUserDepControl("from UserDepControl a where a.loginName=? ", user.getLoginName());
		//加入用户额外授权的部门
		if(listUserDpt!=null&&listUserDpt.size()>0){
			for(UserDepControl userDepControl:listUserDpt){
				listDepid.add(userDepControl.getDepartment().getId());
			}
		}
		this.tBbcjRwbService.getById(rwid);//报表任务
		list = this.tBbcjRwbService.getTbidByDept(listDepid, rwid);
		bbidList = list;
		List<TBbpzCjbbpzb> listRoot=this.tBbpzCjbbpzbService.getCjbbpzb("from TBbpzCjbbpzb a where a.parentid is null and a.TBbpzBbxx.id=? order by CAST(a.sxh as SIGNED) asc",mbbbid);	
		if(listRoot!=null&&listRoot.size()>0){
			List listOne=new ArrayList();
			List listTwo=new ArrayList();
			if(listRoot!=null&&listRoot.size()>0){
				for(int i=0;i<listRoot.size();i++){					
					if(i%2==0){
						listOne.add(listRoot.get(i));
					}else{
						listTwo.add(listRoot.get(i));
					}
				}
				childOneList=listOne;
				childTwoList=listTwo;
			}
		}
		return "zzshow";
	}
	
	/**
	 * 组织审核
	 * */
	public String zzInit() throws Exception {	
		// Mirrors bmInit, but also passes shzt so the list can be narrowed by review status.
		User user=PFWSecurityUtils.getCurrentUser();
		btxxList=this.tBbpzBtpzbService.getBtxx(bbid, rwid);	
		
		//报表属性
		tBbpzCjbbpzb=this.tBbpzCjbbpzbService.getById(bbid);
		
		//获取报表所有字段
		jgbzdList=this.tBbpzBpsjxbService.getBpsjxbValue(bbid);
				
		List<UserDepControl> list=this.userDepControlService.getUserDepControl("from UserDepControl a where a.loginName=? ", user.getLoginName());
		 
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}		 
		page=this.tBbcjJgbService.findPage(page,rwid, bbid,gjzcx,shzt,user,list,deptid,tbrcode);
		//部门list
		listDepartment=departmentService.getDepList();
		String proStr = (String) Struts2Utils.getSession().getAttribute("promptInfo");
		if(StringUtils.isNotEmpty(proStr)){
			Struts2Utils.getRequest().setAttribute("promptInfo",Struts2Utils.getSession().getAttribute("promptInfo"));
		}
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return "zzinit";
	}	
	/**
	 * 组织审核
	 * 
	 */
	public String zzauditSave() throws Exception {
		// Validation and collection happen in one loop that returns on the first bad row. Because
		// writes start only after the loop, a rejected selection saves nothing.
		User user=PFWSecurityUtils.getCurrentUser();
		List<TBbcjJgb> listObject=new ArrayList<TBbcjJgb>();
		String quoteFlag = "";
		if(checks!=null&&checks.size()>0){
			List<String> depIds=auditDepIds(user);
			Iterator<String> iter=checks.iterator();
			String strId="";
			while(iter.hasNext()){
				strId=iter.next();
				TBbcjJgb tBbcjJgb =this.tBbcjJgbService.getById(strId);
				if(!mayAudit(tBbcjJgb,depIds)){
					quoteFlag="\u90e8\u5206\u6570\u636e\u4e0d\u5b58\u5728\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\uff01";
					Struts2Utils.setPromptInfo(quoteFlag);
					return "gzzsh";
				}
				// Unboxing to int throws NullPointerException if a row has no status.
				int shzt=tBbcjJgb.getStatus();
				// A row already in status 4 may not be set to 4 again or to 5. Any other
				// combination passes, for example status 2 going to 4.
				if(shzt==4&&"4".equals(status)){//工作组检测已通过，不能重复检测通过
					quoteFlag="\u5de5\u4f5c\u7ec4\u68c0\u6d4b\u5df2\u901a\u8fc7\uff0c\u4e0d\u80fd\u91cd\u590d\u68c0\u6d4b\u901a\u8fc7\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\uff01";
					Struts2Utils.setPromptInfo(quoteFlag);
					return "gzzsh";
				}
				if(shzt==4&&"5".equals(status)){//工作组检测已通过
					quoteFlag="\u5de5\u4f5c\u7ec4\u68c0\u6d4b\u5df2\u901a\u8fc7\u7684\u6570\u636e\uff0c\u4e0d\u80fd\u518d\u68c0\u6d4b\u9000\u56de\uff01";
					Struts2Utils.setPromptInfo(quoteFlag);
					return "gzzsh";
				}
				listObject.add(tBbcjJgb);
			}
			if(listObject!=null&&listObject.size()>0){
				try{				
					for(TBbcjJgb tBbcjJgb:listObject){
						if(tBbcjJgb!=null){
							// The old status is captured before setStatus overwrites it, because
							// the chkflag choice below depends on the previous value.
							Integer st=tBbcjJgb.getStatus();	
							tBbcjJgb.setRemark(remark);
							tBbcjJgb.setStatus(Integer.valueOf(status));
							tBbcjJgb.setShrcode(user);
							tBbcjJgb.setShtime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
							this.tBbcjJgbService.save(tBbcjJgb);
							//审核记录
							TBbcjShrzb tBbcjShrzb=new TBbcjShrzb();
							tBbcjShrzb.setTBbcjJgb(tBbcjJgb);
							tBbcjShrzb.setTbrcode(tBbcjJgb.getTbrcode());//报表填报人
							tBbcjShrzb.setChktime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));//审核时间
							// A previous status of 2 records chkflag 1. Any other value looks up
							// the task distribution row for this task, report and the user's
							// department.
							if(st.intValue()==2){
								tBbcjShrzb.setChkflag(1);								
							}else {
								
								String shlxflag="1";//审核类型
								List fjbList=this.tBbcjRwfjbService.getRwfjb("select a from TBbcjRwfjb a where a.TBbcjRwdyb.TBbcjRwb.id=? and a.TBbcjRwdyb.bbid=? and a.department.id=? ", 
										tBbcjJgb.getTbbcjRwb().getId(),tBbcjJgb.gettBbpzCjbbpzb().getId(),user.getDepartment().getId());
								// The flag defaults to "1"; only the first matching row is used,
								// and its chkflag replaces the default just when its tblx is set.
								if(fjbList!=null&&fjbList.size()>0){
									TBbcjRwfjb tBbcjRwfjb=(TBbcjRwfjb)fjbList.get(0);
									if(tBbcjRwfjb.getTblx()!=null){
										shlxflag=tBbcjRwfjb.getChkflag()+"";
									}
								}									
								tBbcjShrzb.setChkflag(Integer.valueOf(shlxflag));
							}
							tBbcjShrzb.setRemark(remark);
							tBbcjShrzb.setStatus(Integer.valueOf(status));
							tBbcjShrzb.setShrcode(user);
							this.tBbcjShrzbService.save(tBbcjShrzb);
						}
					}
					quoteFlag="\u68c0\u6d4b\u6210\u529f\uff01";	
				}catch(Exception e){
					quoteFlag ="\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u4eba\u5458";
				}			
			}else{
				quoteFlag = "\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u4eba\u5458";	
			}
			Struts2Utils.setPromptInfo(quoteFlag);
			return "gzzsh";
		}
		// Reached only when no rows were checked.
		quoteFlag = "\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u4eba\u5458";	
		Struts2Utils.setPromptInfo(quoteFlag);
		return "gzzsh";
	}

	/** 用户可审核的部门: 用户的部门和用户额外授权的部门, 与审核列表相同. */
	private List<String> auditDepIds(User user) {
		// The same department list that the show pages build inline. A granted department equal to
		// the user's own appears twice, which the contains check in mayAudit ignores.
		List<String> depIds=new ArrayList<String>();
		depIds.add(user.getDepartment().getId());
		for(UserDepControl userDepControl:this.userDepControlService.getUserDepControl("from UserDepControl a where a.loginName=? ", user.getLoginName())){
			depIds.add(userDepControl.getDepartment().getId());
		}
		return depIds;
	}

	/** 行存在, 且其填报部门是用户可审核的部门. */
	private boolean mayAudit(TBbcjJgb tBbcjJgb, List<String> depIds) {
		// A row that was not found or has no department is rejected, as is one whose department is
		// outside the user's scope.
		return tBbcjJgb!=null&&tBbcjJgb.getDepartment()!=null&&depIds.contains(tBbcjJgb.getDepartment().getId());
	}
}
