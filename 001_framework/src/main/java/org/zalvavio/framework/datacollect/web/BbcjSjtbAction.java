/*
 * Handles data entry for collected report rows (TBbcjJgb), always scoped by task id rwid, report
 * config id bbid and the current user's login name. The init action lists the user's rows and
 * loads the fill and check flags that later drive status values. The input, update and batchUpdate
 * actions build field lists for the entry forms. addSave, save and commit persist rows and, on
 * submission, add a TBbcjShrzb log row; delete and deleteAll remove rows together with their logs.
 * Data-changing actions end with "reload", a redirect back to init carrying rwid, bbid and gjzcx;
 * init then moves any session promptInfo message onto the request and clears it.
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
import org.zalvavio.framework.datacollect.domain.TBbcjRwb;
import org.zalvavio.framework.datacollect.domain.TBbcjRwfjb;
import org.zalvavio.framework.datacollect.domain.TBbcjShrzb;
import org.zalvavio.framework.datacollect.domain.TBbpzBbxx;
import org.zalvavio.framework.datacollect.domain.TBbpzBpsjxb;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.service.TBbcjJgbService;
import org.zalvavio.framework.datacollect.service.TBbcjRwbService;
import org.zalvavio.framework.datacollect.service.TBbcjRwfjbService;
import org.zalvavio.framework.datacollect.service.TBbcjShrzbService;
import org.zalvavio.framework.datacollect.service.TBbpzBbxxService;
import org.zalvavio.framework.datacollect.service.TBbpzBpsjxbService;
import org.zalvavio.framework.datacollect.service.TBbpzBtpzbService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.xtgl.service.DictService;
import org.zalvavio.framework.util.AutoArrayList;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 * <p>
 * Title:BbcjSjtbAction.java
 * </p>
 * <p>
 * Description: 报表采集数据填报
 * </p>
 * 
 */
@Results( { @Result(name = "reload", location = "bbcj_sjtb!init.action?rwid=${rwid}&bbid=${bbid}&gjzcx=${gjzcx}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/bbcjsjtb.ftl", type = "freemarker"),
		@Result(name = "init", location = "/datacollect/bbcjsjtb-init.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/bbcjsjtb-input.ftl", type = "freemarker"),
		@Result(name = "shyj", location = "/datacollect/bbcjsjtb-shyj.ftl", type = "freemarker"),
		@Result(name = "update", location = "/datacollect/bbcjsjtb-update.ftl", type = "freemarker"),
		@Result(name = "batchUpdate", location = "/datacollect/bbcjsjtb-batchupdate.ftl", type = "freemarker"),
		@Result(name = "copy", location = "/datacollect/bbcjsjtb-copy.ftl", type = "freemarker"),
		@Result(name = "show", location = "/datacollect/bbcjsjtb-show.ftl", type = "freemarker") })
public class BbcjSjtbAction extends CrudActionSupport<TBbcjJgb> {

	private static final long serialVersionUID = -8268655659114625951L;

	@Autowired
	protected TBbcjRwbService tBbcjRwbService;

	@Autowired
	protected TBbpzCjbbpzbService tBbpzCjbbpzbService;

	@Autowired
	protected TBbpzBtpzbService tBbpzBtpzbService;

	// Used both for reading rows and for the HQL deletes of log rows.
	@Autowired
	protected TBbcjJgbService tBbcjJgbService;

	@Autowired
	protected TBbpzBpsjxbService tBbpzBpsjxbService;

	@Autowired
	protected TBbcjRwfjbService tBbcjRwfjbService;
	
	// Passed into every getTemporaryBbSjxb call that builds form field lists.
	@Autowired
	protected DictService dictService;

	@Autowired
	protected TBbcjShrzbService tBbcjShrzbService;

	@Autowired
	protected TBbpzBbxxService tBbpzBbxxService;

	// Set by init so the list view can show the report config being filled.
	public TBbpzCjbbpzb tBbpzCjbbpzb;

	public String systime;
	
	// Together with bbid this scopes every row query and insert, and both are echoed into the
	// reload redirect so init reopens the same list.
	public String rwid;

	public String bbid;

	// Filled only by show with the report ids for the user and task.
	public List bbidList;

	// Field definitions for the form; values are filled in by update, left empty by input and
	// batchUpdate.
	public List bbcjsjxList;

	// One field list per id given to batchUpdate, but only for ids that produced values.
	public List bbcjsjxAllList;

	// Used as the template (TBbpzBbxx) id by show, copy and copyFind.
	public String mbbbid;

	// show puts the root configs at even positions here and those at odd positions in
	// childTwoList.
	public List<TBbpzCjbbpzb> childOneList;

	public List<TBbpzCjbbpzb> childTwoList;

	public List btxxList;

	// Copied from the report config by input, update and batchUpdate; it stays unchanged when the
	// config is not found.
	public String tbsm;

	// init defaults this to "0" and overrides it from the first matching attachment record.
	public String tblxflag;

	// When it equals "1", saved or committed rows get status 1; otherwise they get 4.
	// Integer.valueOf also parses it into chkflag, so it must be numeric whenever a log row is
	// written.
	public String shlxflag;

	// The value "1" means submit: the status follows shlxflag and a log row is written. Any other
	// value saves the row with status 0 and no log.
	public String saveflag;

	// Uses AutoArrayList so indexed request parameters can bind into new TBbcjJgb elements;
	// addSave skips null slots.
	public List<TBbcjJgb> listJgb = new AutoArrayList(TBbcjJgb.class);

	public List<TBbcjShrzb> listShrz;

	// save acts only on "update" or "copy"; any other value persists nothing but still shows the
	// success message.
	public String updateflag;
	
	public String rwmc;
	
	// Passed as a filter to findPage in init and kept in the reload redirect.
	public String gjzcx;
	
	// Filled by init from getBpsjxbValue(bbid) for the list columns.
	private List<String> jgbzdList;

	// Combined with mbbbid to find the template report config in copy and copyFind.
	private String bbdm;

	private List<TBbpzBbxx> bbxxList;
	
	// Only bound and read through its accessors; no action method here uses it.
	private String jsgs;
	/**
	 * 实体删除
	 * 
	 * @return
	 * @throws Exception
	 */
	public String delete() throws Exception {
		String quoteFlag = "";
		// checks holds the ids selected in the list; when none are selected an error message is
		// shown instead.
		if (checks != null && checks.size() > 0) {
			User user = PFWSecurityUtils.getCurrentUser();
			// Ids of this user's rows for the task and report whose status is 0, 1, 3 or 5.
			List allowed = tBbcjJgbService
			.getIdList(
					"select a.id from TBbcjJgb a where a.tbbcjRwb.id=? and a.tBbpzCjbbpzb.id=? and a.tbrcode.loginName=? and a.status in(0,1,3,5)",
					rwid,bbid,user.getLoginName());
			// Intersects a copy of the selection with the permitted ids, so rows owned by others
			// or in other statuses are dropped. Example: checks [a,b] with allowed [b,c] leaves
			// [b].
			List ids = new ArrayList(checks);
			ids.retainAll(allowed != null ? allowed : new ArrayList());
			if (ids.size() > 0) {
				// Log rows pointing at the results are removed first, so no log row is left
				// referring to a deleted result.
				tBbcjJgbService.deleteHql("delete from TBbcjShrzb a where a.TBbcjJgb.id=? ", ids);
				tBbcjJgbService.delete(ids);
				quoteFlag = "刪除成功";
			} else {
				quoteFlag = "没有数据可删除。";
			}
		} else {
			quoteFlag = "系统错误，请联系管理人员";
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	public String js(){
		// Returning null makes Struts render no result.
		return null;
	}
	/**
	 * 实体编辑
	 * 
	 * @return
	 * @throws Exception
	 */
	public String input() throws Exception {
		PFWSecurityUtils.getCurrentUser();
        // Header info for the report within this task, used by the form layout.
        btxxList = tBbpzBtpzbService.getBtxx(bbid,rwid);
        List<TBbpzBpsjxb> list = tBbpzBpsjxbService.getBpsjxbByAsc(bbid);
        // Builds the empty field list from the field definitions in ascending order, resolving
        // dictionary values through dictService.
        bbcjsjxList = tBbpzBpsjxbService.getTemporaryBbSjxb(dictService,list);
        // A local config is loaded here, so only tbsm reaches the view.
        TBbpzCjbbpzb tBbpzCjbbpzb = tBbpzCjbbpzbService.getById(bbid);
        if(tBbpzCjbbpzb!=null){
        	tbsm = tBbpzCjbbpzb.getTbsm();        	
        }
		return INPUT;
	}

	/**
	 * 实体的列表分页显示，属性查询
	 * 
	 * @return
	 * @throws Exception
	 */
	public String list() throws Exception {
		// Filters come from request parameters; the page lists task records (TBbcjRwb), not result
		// rows.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// Orders by id ascending unless the request already set an order.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}

		page = tBbcjRwbService.findPage(page, filters);
		//当前时间
		systime=PFWSystemTime.getSystemDate("yyyyMMdd");

		return SUCCESS;
	}

	/**
	 * 有id时加载实体，否则新建实体
	 */
	protected void prepareModel() throws Exception {
		// save works on entity: an existing row when id is given, otherwise a new blank one.
		if (!StringUtils.isEmpty(id)) {
			entity = tBbcjJgbService.getById(id);
		} else {
			entity = new TBbcjJgb();
		}
	}

	/**
	 * 实体保存 返回
	 * 
	 * @return 返回类型 String
	 */
	public String save() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		// Edit branch: only status and fill time change, then the bound entity is saved. Example:
		// saveflag "1" with shlxflag "2" gives status 4, plus a log row with status 4 and chkflag
		// 2.
		if ("update".equals(updateflag)) {
			if ("1".equals(saveflag)) {
				if ("1".equals(shlxflag)) {
					entity.setStatus(1);
				} else {
					entity.setStatus(4);
				}
			} else {
				entity.setStatus(0);
			}
			entity.setTbtime(PFWSystemTime
					.getSystemDate("yyyyMMddHHmmss"));
			tBbcjJgbService.save(entity);
			// The log row is written only on submission and after the result is saved, so it
			// references a persisted row.
			if ("1".equals(saveflag)) {
				TBbcjShrzb tBbcjShrzb = new TBbcjShrzb();
				tBbcjShrzb.setTBbcjJgb(entity);
				tBbcjShrzb.setTbrcode(user);
				if ("1".equals(shlxflag)) {
					tBbcjShrzb.setStatus(1);
				} else {
					tBbcjShrzb.setStatus(4);
				}
				tBbcjShrzb.setChktime(PFWSystemTime
						.getSystemDate("yyyyMMddHHmmss"));
				tBbcjShrzb.setChkflag(Integer.valueOf(shlxflag));
				tBbcjShrzbService.save(tBbcjShrzb);
			}
		}
		// Copy branch: the entity is attached to this task and report and owned by the current
		// user and department before saving.
		if ("copy".equals(updateflag)) {
			if ("1".equals(saveflag)) {
				if ("1".equals(shlxflag)) {
					entity.setStatus(1);
				} else {
					entity.setStatus(4);
				}
			} else {
				entity.setStatus(0);
			}
			entity.setTbtime(PFWSystemTime
					.getSystemDate("yyyyMMddHHmmss"));
			// Id-only references, enough to set the foreign keys without loading the task or
			// config.
			TBbcjRwb tbbcjRwb = new TBbcjRwb();
			tbbcjRwb.setId(rwid);
			TBbpzCjbbpzb tBbpzCjbbpzb = new TBbpzCjbbpzb();
			tBbpzCjbbpzb.setId(bbid);
			entity.setTbbcjRwb(tbbcjRwb);
			entity.settBbpzCjbbpzb(tBbpzCjbbpzb);
			entity.setTbrcode(user);
			entity.setDepartment(user.getDepartment());
			entity.setTbtime(PFWSystemTime
					.getSystemDate("yyyyMMddHHmmss"));
			tBbcjJgbService.save(entity);
			if ("1".equals(saveflag)) {
				TBbcjShrzb tBbcjShrzb = new TBbcjShrzb();
				tBbcjShrzb.setTBbcjJgb(entity);
				tBbcjShrzb.setTbrcode(user);
				if ("1".equals(shlxflag)) {
					tBbcjShrzb.setStatus(1);
				} else {
					tBbcjShrzb.setStatus(4);
				}
				tBbcjShrzb.setChktime(PFWSystemTime
						.getSystemDate("yyyyMMddHHmmss"));
				tBbcjShrzb.setChkflag(Integer.valueOf(shlxflag));
				tBbcjShrzbService.save(tBbcjShrzb);
			}
		}
		// The same message is shown for both branches and when neither ran.
		Struts2Utils.setPromptInfo("修改成功！");
		return "reload";
	}
	/**
	 * 实体提交
	 * 
	 * @return
	 * @throws Exception
	 */
	public String commit() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// Each selected row is reloaded, given status 1 or 4 by shlxflag, stamped and saved, and
		// then gets its own log row. A non-numeric shlxflag fails on the first row's log.
		if (checks != null && checks.size() > 0) {
			Iterator iter = checks.iterator();
			while(iter.hasNext()){
				String strId = (String) iter.next();
				TBbcjJgb tBbcjJgb = tBbcjJgbService.getById(strId);
				TBbcjShrzb tBbcjShrzb = new TBbcjShrzb();
				if ("1".equals(shlxflag)) {
					tBbcjJgb.setStatus(1);
					tBbcjShrzb.setStatus(1);
				} else {
					tBbcjJgb.setStatus(4);
					tBbcjShrzb.setStatus(4);
				}
				tBbcjJgb.setTbtime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
				tBbcjJgbService.save(tBbcjJgb);
				tBbcjShrzb.setTBbcjJgb(tBbcjJgb);
				tBbcjShrzb.setTbrcode(user);
				tBbcjShrzb.setChktime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
				tBbcjShrzb.setChkflag(Integer.valueOf(shlxflag));
				tBbcjShrzbService.save(tBbcjShrzb);
			}
			quoteFlag = "提交成功";
		} else {
			quoteFlag = "系统错误，请联系管理人员";
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	/**
	 * 实体显示
	 * 
	 * @return
	 * @throws Exception
	 */
	public String show() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		// Report ids available to the user for this task.
		bbidList = tBbcjRwbService.getTbid(user, rwid);
		// Root configs of template mbbbid; sxh is cast to a number, so "10" sorts after "9".
		List listRoot = tBbpzCjbbpzbService
				.getCjbbpzb(
						"from TBbpzCjbbpzb a where a.parentid is null and a.TBbpzBbxx.id=? order by CAST(a.sxh as SIGNED) asc",
						mbbbid);
		if (listRoot != null && listRoot.size() > 0) {
			List listOne = new ArrayList();
			List listTwo = new ArrayList();
			if (listRoot != null && listRoot.size() > 0) {
				for (int i = 0; i < listRoot.size(); i++) {
					// Alternates roots into two columns. Example: roots [r0,r1,r2] give [r0,r2]
					// and [r1]. With no roots, both lists stay null.
					if (i % 2 == 0) {
						listOne.add((TBbpzCjbbpzb) listRoot.get(i));
					} else {
						listTwo.add((TBbpzCjbbpzb) listRoot.get(i));
					}
				}
				this.childOneList = listOne;
				this.childTwoList = listTwo;
			}
		}
		return "show";
	}

	/**
	 * 数据填报初始列表
	 * 
	 * @return
	 * @throws Exception
	 */
	public String init() throws Exception {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Defaults used when no attachment record exists or its tblx is null.
			tblxflag = "0";
			shlxflag = "1";
			// Attachment settings for this task, report and the user's department; only the first
			// match is used.
			List fjbList = tBbcjRwfjbService
			.getRwfjb(
					"select a from TBbcjRwfjb a where a.TBbcjRwdyb.TBbcjRwb.id=? and a.TBbcjRwdyb.bbid=? and a.department.id=? ",
					rwid,bbid,user.getDepartment().getId());
			if (fjbList != null && fjbList.size() > 0) {
				TBbcjRwfjb tBbcjRwfjb = (TBbcjRwfjb) fjbList.get(0);
			      // The check flag is copied only when tblx is present, so both flags come from
			      // the same record.
			      if(tBbcjRwfjb.getTblx()!=null){
			    	  tblxflag = String.valueOf(tBbcjRwfjb.getTblx());
			    	  shlxflag = String.valueOf(tBbcjRwfjb.getChkflag());
			      }
			}
			btxxList = tBbpzBtpzbService.getBtxx(bbid,rwid);
			tBbpzCjbbpzb = tBbpzCjbbpzbService.getById(bbid);
			jgbzdList = tBbpzBpsjxbService.getBpsjxbValue(bbid);
			if (!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			// Rows of this task and report filled by the current user, narrowed by gjzcx.
			page = tBbcjJgbService
					.findPage(page, rwid, bbid,gjzcx,user.getLoginName());
			// Carries the message set before the reload redirect from the session into this
			// request.
			String proStr = (String) Struts2Utils.getSession().getAttribute(
					"promptInfo");
			if (StringUtils.isNotEmpty(proStr)) {
				Struts2Utils.getRequest().setAttribute("promptInfo",
						Struts2Utils.getSession().getAttribute("promptInfo"));
			}
		} catch (Exception e) {
			// Any failure replaces the prompt with a generic error, and the init view is still
			// returned.
			e.printStackTrace();
			Struts2Utils.getRequest().setAttribute("promptInfo", "系统出错，请联系管理员。");
		}
		// Cleared on both paths so a message is shown only once.
		Struts2Utils.getSession().removeAttribute("promptInfo");

		return "init";
	}
	/**
	 * 审核意见弹出框
	 * 
	 * @return
	 * @throws Exception
	 */
	public String seeInfo() throws Exception{
		// Log entries whose result id equals id, shown in the review-comment popup.
		listShrz = tBbcjShrzbService.getShrzb("TBbcjJgb.id", id,
						PropertyFilter.MatchType.EQ);
		return "shyj";
	}
	
	/**
	 * 在新增和复制的时候判断相对应的部门（填报人）是否存在数据
	 * 
	 * @return
	 * @throws Exception
	 */
	public String checkAddOrCopy() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "true";
		// Counts every row of the user for this task and report, whatever its status.
		List list = tBbcjJgbService.getCjjgb(
				"from TBbcjJgb a where a.tbbcjRwb.id=? and a.tBbpzCjbbpzb.id=? and a.tbrcode.loginName=? ",
				rwid, bbid, user.getLoginName());
		if (list != null && list.size() > 0) {
			quoteFlag = "false";
		}
		// Writes "false" when such rows exist and "true" otherwise, as plain text; null means no
		// view is rendered.
		Struts2Utils.renderText(quoteFlag);
		return null;
	}

	/**
	 * 实体更新
	 * 
	 * @return
	 * @throws Exception
	 */
	public String update() throws Exception {
		PFWSecurityUtils.getCurrentUser();
        btxxList = tBbpzBtpzbService.getBtxx(bbid,rwid);
        List<TBbpzBpsjxb> list = tBbpzBpsjxbService.getBpsjxbByAsc(bbid);
        // Stored values of row id are merged into the field definitions so the form opens
        // pre-filled.
        List listValue = tBbcjJgbService.getCjjgEntity(bbid, id);
        bbcjsjxList = tBbpzBpsjxbService.getTemporaryBbSjxb(dictService,list,listValue);
        TBbpzCjbbpzb tBbpzCjbbpzb = tBbpzCjbbpzbService.getById(bbid);
        if(tBbpzCjbbpzb!=null){
        	tbsm = tBbpzCjbbpzb.getTbsm();        	
        }	
		return "update";
	}

	/**
	 * 批量实体更新
	 * 
	 * @return
	 * @throws Exception
	 */
	public String batchUpdate() throws Exception {
		PFWSecurityUtils.getCurrentUser();
		btxxList = tBbpzBtpzbService.getBtxx(bbid,rwid);
		List<TBbpzBpsjxb> list = tBbpzBpsjxbService.getBpsjxbByAsc(bbid);
		List allList = new ArrayList();
		// id is a comma-separated list. Example: "a, b,,c" yields a, b and c after trimming, with
		// the blank entry skipped.
		if(!StringUtils.isEmpty(id)){
		   String[] arrayId = id.split(",");
		   if(arrayId!=null&&arrayId.length>0){
			   for(String strId:arrayId){
				   if(!StringUtils.isEmpty(strId)){
					   List listValue = tBbcjJgbService.getCjjgEntity(bbid, strId.trim());
					   // Ids with no stored values are skipped, so positions in bbcjsjxAllList
					   // need not match positions in id.
					   if(listValue!=null&&listValue.size()>0){
						   List cjsjxList = tBbpzBpsjxbService.getTemporaryBbSjxb(dictService,list,listValue);
						   if(cjsjxList!=null&&cjsjxList.size()>0){
							   allList.add(cjsjxList);
						   }
					   }			   
				   }
			   }
		   }		
		}
		// An empty field list is also supplied for the shared form layout.
		bbcjsjxList = tBbpzBpsjxbService.getTemporaryBbSjxb(dictService,list);
		bbcjsjxAllList = allList;
        TBbpzCjbbpzb tBbpzCjbbpzb = tBbpzCjbbpzbService.getById(bbid);
        if(tBbpzCjbbpzb!=null){
        	tbsm = tBbpzCjbbpzb.getTbsm();        	
        }		
		return "batchUpdate";
	}
	/**
	 * 保存信息  返回类型 String
	 */
	public String addSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		// Each bound row is given the owner, department, task and report, fill time and status,
		// then saved; on submission a log row follows. Rows already saved stay saved if a later
		// one fails.
		if (listJgb != null && listJgb.size() > 0) {
			for (int i = 0; i < listJgb.size(); i++) {
				TBbcjJgb tBbcjJgb = new TBbcjJgb();
				tBbcjJgb = listJgb.get(i);
				if(tBbcjJgb!=null){
					tBbcjJgb.setTbrcode(user);
					tBbcjJgb.setDepartment(user.getDepartment());
					TBbcjRwb tbbcjRwb = new TBbcjRwb();
					tbbcjRwb.setId(rwid);
					TBbpzCjbbpzb tBbpzCjbbpzb = new TBbpzCjbbpzb();
					tBbpzCjbbpzb.setId(bbid);
					tBbcjJgb.setTbbcjRwb(tbbcjRwb);
					tBbcjJgb.settBbpzCjbbpzb(tBbpzCjbbpzb);
					tBbcjJgb.setTbtime(PFWSystemTime
							.getSystemDate("yyyyMMddHHmmss"));
					if ("1".equals(saveflag)) {
						if ("1".equals(shlxflag)) {
							tBbcjJgb.setStatus(1);
						} else {
							tBbcjJgb.setStatus(4);
						}
					} else {
						tBbcjJgb.setStatus(0);
					}
					tBbcjJgbService.save(tBbcjJgb);
					if ("1".equals(saveflag)) {
						TBbcjShrzb tBbcjShrzb = new TBbcjShrzb();
						tBbcjShrzb.setTBbcjJgb(tBbcjJgb);
						tBbcjShrzb.setTbrcode(user);
						if ("1".equals(shlxflag)) {
							tBbcjShrzb.setStatus(1);
						} else {
							tBbcjShrzb.setStatus(4);
						}
						tBbcjShrzb.setChktime(PFWSystemTime
								.getSystemDate("yyyyMMddHHmmss"));
						tBbcjShrzb.setChkflag(Integer.valueOf(shlxflag));
						tBbcjShrzbService.save(tBbcjShrzb);
					}
				}
			}
		}
		Struts2Utils.setPromptInfo("添加成功");
		return "reload";
	}
	/**
	 * 跳到选择模板复制准备
	 * @return
	 * @throws Exception
	 */
	public String copy() throws Exception{
		// All templates, for the template picker.
		bbxxList = tBbpzBbxxService.getAll();
		//报表定义
		String strHql = "from TBbpzCjbbpzb a where a.TBbpzBbxx.id=? and a.bbdm=? ";
		// Finds the config with code bbdm under template mbbbid; when several match, the first one
		// is used.
		List<TBbpzCjbbpzb> listCjbbpzb = tBbpzCjbbpzbService.getCjbbpzb(strHql,mbbbid,bbdm);
		String bbidStr = "";
		if (listCjbbpzb != null && listCjbbpzb.size() > 0) {
			TBbpzCjbbpzb fzEntity = listCjbbpzb.get(0);
			if (fzEntity != null) {
				bbidStr = fzEntity.getId();
			}
		}
		// The copy view opens with an empty result page until copyFind runs.
		this.page.setTotalCount(0L);
		// bbidStr stays empty when no config matched.
		btxxList = tBbpzBtpzbService.getBtxx(bbidStr,rwid);
		return "copy";
	}

	/**
	 * 全部删除 返回类型 String
	 */
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// Unlike delete, status 1 is not included: the rows removed are those with status 3, 5
			// or 0. Example: rows with statuses 0, 1 and 5 leave only the status-1 row.
			List list = tBbcjJgbService
			.getIdList(
					"select a.id from TBbcjJgb a where a.tbbcjRwb.id=? and a.tBbpzCjbbpzb.id=? and a.tbrcode.loginName=? and a.status in(3,5,0)",
					rwid,bbid,user.getLoginName());
			if(list!=null&&list.size()>0){
				// Logs are removed before their results, as in delete.
				tBbcjJgbService.deleteHql("delete from TBbcjShrzb a where a.TBbcjJgb.id=? ", list);
				tBbcjJgbService.delete(list);
				quoteFlag = "全部删除成功！";
			}else{
				quoteFlag = "没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			e.printStackTrace();
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	// Repeats copy's config lookup, then pages the user's existing rows under template mbbbid and
	// the found config, filtered by rwmc. When no config matches, page and btxxList keep their
	// previous values.
	public String copyFind() throws Exception{
		User user = PFWSecurityUtils.getCurrentUser();
		bbxxList = tBbpzBbxxService.getAll();
		//报表定义
		String strHql = "from TBbpzCjbbpzb a where a.TBbpzBbxx.id=? and a.bbdm=? ";
		List<TBbpzCjbbpzb> listCjbbpzb = tBbpzCjbbpzbService.getCjbbpzb(strHql,mbbbid,bbdm);
		String bbidStr = "";
		if (listCjbbpzb != null && listCjbbpzb.size() > 0) {
			TBbpzCjbbpzb fzEntity = listCjbbpzb.get(0);
			if (fzEntity != null) {
				bbidStr = fzEntity.getId();
			}
		}
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		// Querying is skipped for a blank config id, so no search runs against an empty id.
		if(StringUtils.isNotBlank(bbidStr)){
			btxxList = tBbpzBtpzbService.getBtxx(bbidStr,rwid);
			page = tBbcjJgbService.copyFindPage(page, mbbbid, bbidStr, user.getLoginName(), rwmc);
		}
		return "copy";
	}
	
	public List getBbcjsjxAllList() {
		return bbcjsjxAllList;
	}

	public List<TBbpzBbxx> getBbxxList() {
		return bbxxList;
	}

	public String getBbdm() {
		return bbdm;
	}

	public void setBbdm(String bbdm) {
		this.bbdm = bbdm;
	}

	public List<String> getJgbzdList() {
		return jgbzdList;
	}

	public String getGjzcx() {
		return gjzcx;
	}

	public void setGjzcx(String gjzcx) {
		this.gjzcx = gjzcx;
	}

	public String getRwmc() {
		return rwmc;
	}

	public void setRwmc(String rwmc) {
		this.rwmc = rwmc;
	}

	public List<TBbcjShrzb> getListShrz() {
		return listShrz;
	}

	public String getUpdateflag() {
		return updateflag;
	}

	public void setUpdateflag(String updateflag) {
		this.updateflag = updateflag;
	}

	public String getTbsm() {
		return tbsm;
	}

	public List<TBbcjJgb> getListJgb() {
		return listJgb;
	}

	public void setListJgb(List<TBbcjJgb> listJgb) {
		this.listJgb = listJgb;
	}

	public String getSaveflag() {
		return saveflag;
	}

	public void setSaveflag(String saveflag) {
		this.saveflag = saveflag;
	}

	public List getBbcjsjxList() {
		return bbcjsjxList;
	}

	public String getTblxflag() {
		return tblxflag;
	}

	public void setTblxflag(String tblxflag) {
		this.tblxflag = tblxflag;
	}

	public String getShlxflag() {
		return shlxflag;
	}

	public void setShlxflag(String shlxflag) {
		this.shlxflag = shlxflag;
	}

	public TBbpzCjbbpzb gettBbpzCjbbpzb() {
		return tBbpzCjbbpzb;
	}

	public String getBbid() {
		return bbid;
	}

	public void setBbid(String bbid) {
		this.bbid = bbid;
	}

	public List getBtxxList() {
		return btxxList;
	}

	public List<TBbpzCjbbpzb> getChildOneList() {
		return childOneList;
	}

	public List<TBbpzCjbbpzb> getChildTwoList() {
		return childTwoList;
	}

	public String getRwid() {
		return rwid;
	}

	public void setRwid(String rwid) {
		this.rwid = rwid;
	}

	public String getSystime() {
		return systime;
	}

	public String getMbbbid() {
		return mbbbid;
	}

	public void setMbbbid(String mbbbid) {
		this.mbbbid = mbbbid;
	}

	public String getJsgs() {
		return jsgs;
	}

	public void setJsgs(String jsgs) {
		this.jsgs = jsgs;
	}

}
