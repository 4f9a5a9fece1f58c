/*
 * Struts2 action for TKpiZbxx records, each linked to a TKpiFlb category through flbid. list pages
 * records with request filters, defaulting to sxh order, and loads every category; input and init
 * load the categories into kpiflblist1 for the form. delete refuses when any selected record still
 * has TKpiYzxxb, TKpiJsgz or TKpiPjbz rows and answers with plain text rather than a page.
 * yzxxblcnode shows the TKpiYzxxb list of the record given by id through the "password" result.
 * save attaches the category and redirects with the saved record's id in zbxxid.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TKpiFlb;
import org.zalvavio.framework.datacollect.domain.TKpiZbxx;
import org.zalvavio.framework.datacollect.service.TKpiFlbService;
import org.zalvavio.framework.datacollect.service.TKpiJsgzService;
import org.zalvavio.framework.datacollect.service.TKpiPjbzService;
import org.zalvavio.framework.datacollect.service.TKpiYzxxbService;
import org.zalvavio.framework.datacollect.service.TKpiZbxxService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * reload carries zbxxid, which save sets from the saved entity; "password" maps to the TKpiYzxxb
 * list template used by yzxxblcnode.
 */
@Results( { @Result(name = "reload", location = "tkpi_zbxx.action?zbxxid=${zbxxid}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/tkpizbxx.ftl", type = "freemarker"),
		@Result(name = "password", location = "/datacollect/tkpiyzxxb.ftl", type = "freemarker"),
		@Result(name = "test", location = "/datacollect/test.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/tkpizbxx-input.ftl", type = "freemarker") })
public class TkpiZbxxAction extends CrudActionSupport<TKpiZbxx> {
	private static final long serialVersionUID = -7058430171232974473L;

	// -- 页面属性 --//
	@Autowired
	protected TKpiZbxxService tkpizbxxService;
	@Autowired
	protected TKpiFlbService tkpiflbService;
	@Autowired
	protected TKpiYzxxbService tkpiyzxxbService;
	@Autowired
	protected TKpiJsgzService tkpijsgzService;
	@Autowired
	protected TKpiPjbzService tkpipjbzService;
	
	public TKpiZbxx tkpizbxx;
	// kpiflblist is filled by list, while kpiflblist1 is filled by input and init.
	public List<TKpiFlb> kpiflblist;
	public List<TKpiFlb> kpiflblist1;
	
	//指标id
	public String zbid;
	
	//指标信息表ID
	public String zbxxid;
	
	//指标分类标ID
	public String flbid;
	
	

	public TKpiZbxx getTkpizbxx() {
		return tkpizbxx;
	}

	public void setTkpizbxx(TKpiZbxx tkpizbxx) {
		this.tkpizbxx = tkpizbxx;
	}

	public String getZbxxid() {
		return zbxxid;
	}

	public void setZbxxid(String zbxxid) {
		this.zbxxid = zbxxid;
	}

	public String getZbid() {
		return zbid;
	}

	public void setZbid(String zbid) {
		this.zbid = zbid;
	}

	public List<TKpiFlb> getKpiflblist1() {
		return kpiflblist1;
	}

	public void setKpiflblist1(List<TKpiFlb> kpiflblist1) {
		this.kpiflblist1 = kpiflblist1;
	}

	public String getFlbid() {
		return flbid;
	}

	public void setFlbid(String flbid) {
		this.flbid = flbid;
	}

	public List<TKpiFlb> getKpiflblist() {
		return kpiflblist;
	}

	public void setKpiflblist(List<TKpiFlb> kpiflblist) {
		this.kpiflblist = kpiflblist;
	}

	@SuppressWarnings("unchecked")
	public String delete() {
		try {
			String quoteFlag="";
			// Every selected id is checked before anything is deleted: with checks [a, b] where b
			// has one TKpiJsgz row, the loop stops at b, renders the child message, and a is left
			// untouched.
			if (this.checks != null && this.checks.size() > 0) {
				Iterator iter = this.checks.iterator();
				while (iter.hasNext()){
					String strId = (String)iter.next();
					List itemList = this.tkpiyzxxbService.getTKpiYzxxb("from TKpiYzxxb a where a.tkpizbxx.id=? ", strId);
					List itemList1 = this.tkpijsgzService.getTKpiJsgz("from TKpiJsgz a where a.tkpizbxx.id=? ", strId);
					List itemList2 = this.tkpipjbzService.getTKpiPjbz("from TKpiPjbz a where a.tkpizbxx.id=? ", strId);
				
					if((itemList!=null && itemList.size()>0)||(itemList1!=null && itemList1.size()>0)||(itemList2!=null && itemList2.size()>0)){
						quoteFlag = "存在子节点，不能删除";
						Struts2Utils.renderText(quoteFlag);
						return null;
					}
				}
				// Reached only when no selected record has children in any of the three tables.
				tkpizbxxService.delete(this.checks);
				Struts2Utils.setPromptInfo("删除成功");
				quoteFlag = "true";
				
			}else{
				// An empty selection is answered with an error text and deletes nothing.
				quoteFlag = "系统错误，请联系管理人员";
			}
			Struts2Utils.renderText(quoteFlag);
		} catch (Exception e) {
			// On an exception only a prompt is set; no text is rendered, so the caller gets an
			// empty response.
			Struts2Utils.setPromptInfo("无法删除，数据有关联。");
		}
		return null;
	}

	// Uses the model id as the parent record and copies it into zbid so the template can build
	// links for that record.
	public String yzxxblcnode() throws Exception{
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = tkpiyzxxbService.findPage(page, "from TKpiYzxxb a where a.tkpizbxx.id=? ", this.id);
		this.zbid=this.id;
		this.tkpizbxx =tkpizbxxService.getById(this.id);
		return "password";
	}
	
	public String init() throws Exception{
		kpiflblist1 = tkpiflbService.getAll();
		return SUCCESS;
	}
	
	@Override
	public String list() throws Exception {
		kpiflblist = tkpiflbService.getAll();
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// Defaults to sxh ascending when the request set no order.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("sxh");
			page.setOrder("asc");
		}
		page = tkpizbxxService.findPage(page, filters);
		return SUCCESS;
	}

	@Override
	public String input() throws Exception {
		kpiflblist1 = tkpiflbService.getAll();
		return INPUT;
	}
	
	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = tkpizbxxService.getById(id);
		} else {
			entity = new TKpiZbxx();
		}
	}
	@Override
	public String save() throws Exception {
		
		// The category reference carries only the submitted flbid, so save links the record by id
		// without loading the TKpiFlb.
		TKpiFlb flb = new TKpiFlb();
		flb.setId(flbid);
		entity.setTkpiflb(flb);
		
		tkpizbxxService.save(entity);
		if (StringUtils.isNotBlank(id)) {
			Struts2Utils.setPromptInfo("修改成功");
		} else {
			Struts2Utils.setPromptInfo("新增成功");
		}
		// The id is read after saving so the redirect also works for a newly created record.
		this.zbxxid=entity.getId();
		return "reload";
	}


}
