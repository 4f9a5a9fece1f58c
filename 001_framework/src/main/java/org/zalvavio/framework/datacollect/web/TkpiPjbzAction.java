/*
 * Serves the Struts2 CRUD pages for TKpiPjbz rows that belong to one TKpiZbxx, plus a paged view
 * of the TKpiZbpj rows under one TKpiPjbz. Request parameters bind into the fields, prepareModel
 * fills entity before save, and each change ends with the reload redirect, which carries zbid and
 * pjid back to list. list can recover the parent's zbid from pjid alone, so a save that only knows
 * the saved row's id still returns to the right parent's list.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TKpiPjbz;
import org.zalvavio.framework.datacollect.domain.TKpiZbxx;
import org.zalvavio.framework.datacollect.service.TKpiPjbzService;
import org.zalvavio.framework.datacollect.service.TKpiZbpjService;
import org.zalvavio.framework.datacollect.service.TKpiZbxxService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The reload query string is built from getZbid and getPjid, so their values when an action
 * returns reload decide where the browser goes.
 */
@Results( { @Result(name = "reload", location = "tkpi_pjbz.action?zbid=${zbid}&pjid=${pjid}", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/tkpipjbz.ftl", type = "freemarker"),
		@Result(name = "password", location = "/datacollect/tkpizbpj.ftl", type = "freemarker"),
		@Result(name = CrudActionSupport.INPUT, location = "/datacollect/tkpipjbz-input.ftl", type = "freemarker") })
public class TkpiPjbzAction extends CrudActionSupport<TKpiPjbz> {
    private static final long serialVersionUID = -4547434159589682781L;   
    @Autowired
    protected TKpiPjbzService tkpipjbzService;
    @Autowired
    protected TKpiZbxxService tkpizbxxService;  
    @Autowired
    protected TKpiZbpjService tkpizbpjService;
    
    public String zbid ;
    public String kpiname ;
    public TKpiZbxx tkpizbxx;
    private String pjbzid;
    private TKpiPjbz tkpipjbz;
    private String pjid;
    
    
       
    public String getPjbzid() {
		return pjbzid;
	}
    
	public void setPjbzid(String pjbzid) {
		this.pjbzid = pjbzid;
	}
	public String getKpiname() {
		return kpiname;
	}
	public void setKpiname(String kpiname) {
		this.kpiname = kpiname;
	}
	public String getZbid() {
		return zbid;
	}
	public void setZbid(String zbid) {
		this.zbid = zbid;
	}
	public TKpiZbxx getTkpizbxx() {
		return tkpizbxx;
	}
	public void setTkpizbxx(TKpiZbxx tkpizbxx) {
		this.tkpizbxx = tkpizbxx;
	}
	
	
    // Any exception from the service, such as a row still referenced elsewhere, is turned into a
    // prompt, and the redirect happens either way.
    public String delete() throws Exception {
    	try{
			if (checks != null && checks.size() > 0) {
			    tkpipjbzService.delete(checks);
			    Struts2Utils.setPromptInfo("删除成功");
			}
    	}catch(Exception e){    		
    		Struts2Utils.setPromptInfo("无法删除，该数据有关联。");
    	}
		return "reload";
	}
    
    // Needs zbid from the request; the parent's getZbmc value is shown on the form as kpiname.
    public String input() throws Exception {	
    	tkpizbxx = tkpizbxxService.getById(zbid);
		kpiname =tkpizbxx.getZbmc();
		return INPUT;
	}
	// ~ 实现抽象方法 ==========================================================================
    public String list() throws Exception {
    	// After save the redirect carries pjid, the saved row's id, and that row gives back its
    	// parent's id, so zbid need not be in the request.
    	if(StringUtils.isNotBlank(pjid)){
    		TKpiPjbz tp = tkpipjbzService.getById(pjid);
    		zbid  = tp.getTkpizbxx().getId();
    	}
    	tkpizbxx = tkpizbxxService.getById(zbid);
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());	
		// Adds the parent restriction on top of any filters the request supplied; with no zbid
		// only the request filters apply.
		if(zbid!=null){			
			PropertyFilter f1 = new PropertyFilter("EQS_tkpizbxx.id",zbid);
			filters.add(f1);
		}
		if (!page.isOrderBySetted()) {
		    page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = tkpipjbzService.findPage(page, filters);
		return SUCCESS;
	}
    
    public TKpiPjbz getTkpipjbz() {
		return tkpipjbz;
	}
	public void setTkpipjbz(TKpiPjbz tkpipjbz) {
		this.tkpipjbz = tkpipjbz;
	}
    // Pages the TKpiZbpj rows whose tkpipjbz id equals id, and keeps that id and its TKpiPjbz for
    // the view rendered by the password result.
    public String zbpjlcnode() throws Exception{
        if (!page.isOrderBySetted()) {
            page.setOrderBy("id");
            page.setOrder("asc");
        }
        page = tkpizbpjService.findPage(page, "from TKpiZbpj a where a.tkpipjbz.id=? ", id);
        pjbzid = id;
        tkpipjbz = tkpipjbzService.getById(id);
        return "password";
    }
  
    @Override
    protected void prepareModel() throws Exception {
        if(!StringUtils.isEmpty(id)){
            entity= tkpipjbzService.getById(id);
        } else{
            entity = new TKpiPjbz();
        }
    } 
    public String getPjid() {
		return pjid;
	}
	public void setPjid(String pjid) {
		this.pjid = pjid;
	}
	@Override
    public String save() throws Exception {
       
        tkpipjbzService.save(entity);
        // id still holds the request value, so a non-blank id means an edit and a blank one a new
        // row.
        if(StringUtils.isNotBlank(id)) {
            Struts2Utils.setPromptInfo("修改成功");
        }
        else {
            Struts2Utils.setPromptInfo("新增成功");
        }
        // The saved id goes into pjid so the reload redirect lets list find the parent.
        pjid = entity.getId();
        return "reload";
    }

    
}
