/*
 * Struts2 CRUD action for TBbpzBbxx records. `prepareModel` loads the entity by `id` or creates a
 * new one; `save` then inserts or updates it with creator or updater stamps. `delete` removes the
 * checked ids. `copy` and `saveCopy` clone every TBbpzCjbbpzb item of source `ybbid` into target
 * `mbbbid`, together with the TBbpzBtpzb and TBbpzBpsjxb rows of type-"1" items, and then re-link
 * parent references among the copies. The three check methods write "true" or "false" as plain
 * text for client-side validation. `show` splits a record's root items into two columns.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TBbpzBbxx;
import org.zalvavio.framework.datacollect.domain.TBbpzBpsjxb;
import org.zalvavio.framework.datacollect.domain.TBbpzBtpzb;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.service.TBbcjRwbService;
import org.zalvavio.framework.datacollect.service.TBbpzBbxxService;
import org.zalvavio.framework.datacollect.service.TBbpzBpsjxbService;
import org.zalvavio.framework.datacollect.service.TBbpzBtpzbService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

@SuppressWarnings( { "unchecked", "rawtypes" })
@Results( { @Result(name = "reload", location = "bbpz_bbxx.action", type = "redirect"),
	@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/bbpzbbxx.ftl", type = "freemarker"),
	@Result(name="copy", location = "/datacollect/bbpzbbxx-copy.ftl", type = "freemarker") ,
    @Result(name="show", location = "/datacollect/bbpzbbxx-show.ftl", type = "freemarker"),
    @Result(name="input", location = "/datacollect/bbpzbbxx-input.ftl", type = "freemarker"),
} )
public class BbpzBbxxAction extends
		CrudActionSupport<TBbpzBbxx> {

	private static final long serialVersionUID = -259871509923569301L;

	@Autowired
	protected TBbpzBbxxService tBbpzBbxxService;

	@Autowired
	protected TBbcjRwbService tbbcjRwbService;


	@Autowired
	protected TBbpzCjbbpzbService tBbpzCjbbpzbService;

	@Autowired
	protected TBbpzBpsjxbService tBbpzBpsjxbService;

	@Autowired
	protected TBbpzBtpzbService tBbpzBtpzbService;

	// Copy candidates: every record except the current `id`.
	public List<TBbpzBbxx> bbxxList;

	public List<TBbpzCjbbpzb> childOneList;

	public List<TBbpzCjbbpzb> childTwoList;

	// `ybbid` is the source record whose items are copied; `mbbbid` is the target that receives
	// them.
	public String ybbid;

	public String mbbbid;

	public List<TBbpzCjbbpzb> getChildOneList() {
		return childOneList;
	}

	public List<TBbpzCjbbpzb> getChildTwoList() {
		return childTwoList;
	}

	public String getYbbid() {
		return ybbid;
	}

	public void setYbbid(String ybbid) {
		this.ybbid = ybbid;
	}

	public String getMbbbid() {
		return mbbbid;
	}

	public void setMbbbid(String mbbbid) {
		this.mbbbid = mbbbid;
	}

	@Override
	public String delete() throws Exception {
		String quoteFlag = "";
		// `checks` holds the selected ids. When it is null or empty, the service is not called and
		// only an error prompt is set.
		if (this.checks != null && this.checks.size() > 0) {
			tBbpzBbxxService.delete(checks);
			quoteFlag = "删除成功！";
		} else {
			quoteFlag = "系统错误，请联系管理人员。";
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}

	public String input() throws Exception {
		return INPUT;
	}

	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = tBbpzBbxxService.findPage(page, filters);
		return SUCCESS;
	}

	protected void prepareModel() throws Exception {
		// An empty `id` gives a new entity, which sends `save` down its insert branch.
		if (!StringUtils.isEmpty(id)) {
			entity = tBbpzBbxxService.getById(id);
		} else {
			entity = new TBbpzBbxx();
		}

	}

	@Override
	public String save() throws Exception {
		User user=PFWSecurityUtils.getCurrentUser();
		// Inserts stamp `crtcode` and `crttime` in compact "yyyyMMddHHmmss" form; updates stamp
		// `updcode` and `updtime` instead. Both set `zhxgsj` in readable "yyyy-MM-dd HH:mm:ss"
		// form.
		if (StringUtils.isEmpty(id)) {
			entity.setCrtcode(user.getLoginName());
			entity.setCrttime(PFWSystemTime
					.getSystemDate("yyyyMMddHHmmss"));
			entity.setZhxgsj(PFWSystemTime
					.getSystemDate("yyyy-MM-dd HH:mm:ss"));
			tBbpzBbxxService.save(entity);
			Struts2Utils.setPromptInfo("新增成功！");
		} else {
			entity.setUpdcode(user.getLoginName());
			entity.setUpdtime(PFWSystemTime
					.getSystemDate("yyyyMMddHHmmss"));
			entity.setZhxgsj(PFWSystemTime
					.getSystemDate("yyyy-MM-dd HH:mm:ss"));
			tBbpzBbxxService.update(entity);
			Struts2Utils.setPromptInfo("修改成功！");
		}
		return "reload";
	}

	// Under the Struts2 prepare-method convention this runs before `copy`, so the entity is loaded
	// for the copy page.
	public void prepareCopy() throws Exception {
		prepareModel();
	}

	public String copy() throws Exception {
		bbxxList = tBbpzBbxxService.getBBxx(
				"from TBbpzBbxx a where a.id!=? ", id);
		return "copy";
	}

	public String saveCopy() throws Exception {
		String quoteFlag = "";
		User user=PFWSecurityUtils.getCurrentUser();
		// Source items are all TBbpzCjbbpzb rows whose version id equals `ybbid`, fetched with an
		// equality filter.
		List<TBbpzCjbbpzb> cjbbpzbList = tBbpzCjbbpzbService.getCjbbpzb(
				"TBbpzBbxx.id", ybbid,PropertyFilter.MatchType.EQ);
		// maps the id of each source item to the id of its copy
		Map<String,String> map = new HashMap<String,String>();
		// The target is referenced by id only; the new object just carries `mbbbid`, so each copy
		// is attached to that existing record.
		TBbpzBbxx bbpzBbxx = new TBbpzBbxx();
	    bbpzBbxx.setId(mbbbid);
		try {
			if (cjbbpzbList != null && cjbbpzbList.size() > 0) {
				for (int i = 0; i < cjbbpzbList.size(); i++) {
					// The parent is not set on the copy here, because a child may come before its
					// parent in the list, when the parent's copy does not exist yet. Parents are
					// linked in the loop after the try.
					TBbpzCjbbpzb bbpzCjbbpzb = new TBbpzCjbbpzb();
					TBbpzCjbbpzb cjbbpzb = cjbbpzbList.get(i);
					bbpzCjbbpzb.setMc(cjbbpzb.getMc());
					bbpzCjbbpzb.setSslx(cjbbpzb.getSslx());
					bbpzCjbbpzb.setSfyx(cjbbpzb.getSfyx());
					bbpzCjbbpzb.setTBbpzBbxx(bbpzBbxx);
					bbpzCjbbpzb.setTbsm(cjbbpzb.getTbsm());
					bbpzCjbbpzb.setSxh(cjbbpzb.getSxh());
					bbpzCjbbpzb.setBz(cjbbpzb.getBz());
					bbpzCjbbpzb.setCrtcode(user.getLoginName());
					bbpzCjbbpzb.setCrttime(PFWSystemTime
							.getSystemDate("yyyyMMddHHmmss"));
					// Copies start with blank updater fields; only the creator stamp is set.
					bbpzCjbbpzb.setUpdcode("");
					bbpzCjbbpzb.setUpdtime("");
					bbpzCjbbpzb.setBbdm(cjbbpzb.getBbdm());
					tBbpzCjbbpzbService.saveInsert(bbpzCjbbpzb);
					// Records source id to copy id. It reads the copy's id after `saveInsert`,
					// which the parent re-link below depends on.
					map.put(cjbbpzb.getId(), bbpzCjbbpzb.getId());
					// Only items whose `sslx` is "1" get their TBbpzBtpzb and TBbpzBpsjxb rows
					// copied, each pointed at the new item.
					if("1".equals(cjbbpzb.getSslx())){
						List<TBbpzBtpzb> bbpzBtpzList = tBbpzBtpzbService.getBtpzb(
							"TBbpzCjbbpzb.id", cjbbpzb.getId(),PropertyFilter.MatchType.EQ);
						if (bbpzBtpzList != null && bbpzBtpzList.size() > 0) {
							for (int j = 0; j < bbpzBtpzList.size(); j++) {
								TBbpzBtpzb bbpzBtpzb = new TBbpzBtpzb();
								TBbpzBtpzb btpzb=bbpzBtpzList.get(j);
								bbpzBtpzb.setTBbpzCjbbpzb(bbpzCjbbpzb);
								bbpzBtpzb.setHzb(btpzb.getHzb());
								bbpzBtpzb.setLzb(btpzb.getLzb());
								bbpzBtpzb.setLmwb(btpzb.getLmwb());
								bbpzBtpzb.setBz(btpzb.getBz());
								bbpzBtpzb.setCrtcode(user.getLoginName());
								bbpzBtpzb
										.setCrttime(PFWSystemTime
												.getSystemDate(
														"yyyyMMddHHmmss"));
								bbpzBtpzb.setUpdcode("");
								bbpzBtpzb.setUpdtime("");
								tBbpzBtpzbService.save(bbpzBtpzb);
							}
						}
						List<TBbpzBpsjxb> bbpzBpsjbList = tBbpzBpsjxbService.getBpsjxb(
								"TBbpzCjbbpzb.id", cjbbpzb.getId(),PropertyFilter.MatchType.EQ);
						if (bbpzBpsjbList != null && bbpzBpsjbList.size() > 0) {
							for (int m = 0; m < bbpzBpsjbList.size(); m++) {
								TBbpzBpsjxb bbpzBpsjxb = new TBbpzBpsjxb();
								TBbpzBpsjxb bpsjxb=bbpzBpsjbList.get(m);
								bbpzBpsjxb.setTBbpzCjbbpzb(bbpzCjbbpzb);
								bbpzBpsjxb.setSxh(bpsjxb.getSxh());
								bbpzBpsjxb.setSjxmc(bpsjxb.getSjxmc());
								bbpzBpsjxb.setHzmc(bpsjxb.getHzmc());
								bbpzBpsjxb.setSslx(bpsjxb.getSslx());
								bbpzBpsjxb.setZdbh(bpsjxb.getZdbh());
								bbpzBpsjxb.setSfbs(bpsjxb.getSfbs());
								bbpzBpsjxb.setBz(bpsjxb.getBz());
								bbpzBpsjxb.setJgbzd(bpsjxb.getJgbzd());
								bbpzBpsjxb.setCrtcode(user.getLoginName());
								bbpzBpsjxb
										.setCrttime(PFWSystemTime
												.getSystemDate(
														"yyyyMMddHHmmss"));
								bbpzBpsjxb.setUpdcode("");
								bbpzBpsjxb.setUpdtime("");
								tBbpzBpsjxbService.save(bbpzBpsjxb);
							}
						}
				  }
				}
				// This prompt is set only when the source has items; an empty source leaves the
				// prompt as an empty string.
				quoteFlag = "版本复制成功";
			}
			} catch (Exception e) {
				quoteFlag = "系统错误，请联系管理人员";
				e.printStackTrace();
			}
			// re-link the copied items to their copied parents
			for(int k = 0;k<cjbbpzbList.size();k++){
				TBbpzCjbbpzb cjbbpzb  = cjbbpzbList.get(k);
				if(cjbbpzb.getParentid()!=null){
					String parentid = map.get(cjbbpzb.getParentid().getId());
					String id = map.get(cjbbpzb.getId());
					tBbpzCjbbpzbService.updateSQL("update t_bbpz_cjbbpzb set parentid=? where id=?", parentid,id);
				}
			}
			Struts2Utils.setPromptInfo(quoteFlag);
			 return "reload";
	}

	 // When `oldBbmc` is empty (a new record), the text is the `findUniqueBy` result. When
	 // editing, an empty or unchanged name renders "true" without querying. Returning null means
	 // no view is rendered.
	 public String checkBbmc() throws Exception {
	        HttpServletRequest request = ServletActionContext.getRequest();
	        String bbmc = request.getParameter("bbmc");
	        String oldBbmc = request.getParameter("oldBbmc");
	        boolean isexists = true;
	        if(StringUtils.isEmpty(oldBbmc)){
	        	isexists = tBbpzBbxxService.findUniqueBy("bbmc", bbmc);
	        }else{
	        	if(!StringUtils.isEmpty(bbmc)){
	        		if(!oldBbmc.equals(bbmc)){
	        			isexists = tBbpzBbxxService.findUniqueBy("bbmc", bbmc);
	        		}
	        	}
	        }
            if(isexists){
            	Struts2Utils.renderText("true");
            }else{
            	Struts2Utils.renderText("false");
            }
	    	return null;
	 }

	  // Renders "false" when the target `mbbbid` already has items. It renders "true" when the
	  // target is empty or the parameter is missing.
	  public String checkBbpzByMbbbid() throws Exception {
		    HttpServletRequest request = ServletActionContext.getRequest();
	        String mbbbid = request.getParameter("mbbbid");
	        boolean isexists = true;
	        List<TBbpzCjbbpzb> list = new ArrayList<TBbpzCjbbpzb>();
	        if(!StringUtils.isEmpty(mbbbid)){
				list = tBbpzCjbbpzbService.getCjbbpzb("from TBbpzCjbbpzb a where a.TBbpzBbxx.id=?",
						mbbbid);
				if(list.size()>0){
					isexists = false;
				}
			}
	        if(isexists){
            	Struts2Utils.renderText("true");
            }else{
            	Struts2Utils.renderText("false");
            }
	    	return null;
	 }

	  // Renders "false" when the source `ybbid` has no items. It renders "true" when items exist
	  // or the parameter is empty.
	  public String checkBbpzbByYbbid() throws Exception {
		  HttpServletRequest request = ServletActionContext.getRequest();
	        String ybbid = request.getParameter("ybbid");
	        boolean isexists = true;
	        List<TBbpzCjbbpzb> list = new ArrayList<TBbpzCjbbpzb>();
	        if(!StringUtils.isEmpty(ybbid)){
				list = tBbpzCjbbpzbService.getCjbbpzb("from TBbpzCjbbpzb a where a.TBbpzBbxx.id=?",
						ybbid);
				if(list.size()==0){
					isexists = false;
				}
			}
	        if(isexists){
            	Struts2Utils.renderText("true");
            }else{
            	Struts2Utils.renderText("false");
            }
	    	return null;
	 }

    // Same even/odd two-column split as the report view, but keyed by `id`. An exception is
    // printed and "show" is still returned.
    public String show() {
      try{
    	List<TBbpzCjbbpzb> listRoot = tBbpzCjbbpzbService.getCjbbpzb(
				"from TBbpzCjbbpzb a where a.parentid is null and a.TBbpzBbxx.id=? order by CAST(a.sxh as SIGNED) asc",
				id);
		if (listRoot != null && listRoot.size() > 0) {
			List<TBbpzCjbbpzb> listOne = new ArrayList<TBbpzCjbbpzb>();
			List<TBbpzCjbbpzb> listTwo = new ArrayList<TBbpzCjbbpzb>();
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
      }catch (Exception e) {
		e.printStackTrace();
      }
      return "show";
    }
}
