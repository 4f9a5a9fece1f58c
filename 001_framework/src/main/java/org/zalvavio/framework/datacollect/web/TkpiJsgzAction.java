/*
 * Struts2 CRUD action for the rules (规则) of one KPI, named by zbid. list shows a page of the rules
 * that belong to that KPI, and input loads the KPI so the form can show its name. The reload
 * redirect carries zbid, so after a delete or save the user comes back to the same KPI's filtered
 * list. prepareModel loads a rule by id or creates a new one for binding.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TKpiJsgz;
import org.zalvavio.framework.datacollect.domain.TKpiZbxx;
import org.zalvavio.framework.datacollect.service.TKpiJsgzService;
import org.zalvavio.framework.datacollect.service.TKpiZbxxService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 规则信息
 */
@Results( { @Result(name = "reload", location = "tkpi_jsgz.action?zbid=${zbid}", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/tkpijsgz.ftl", type = "freemarker"),
		@Result(name = CrudActionSupport.INPUT, location = "/datacollect/tkpijsgz-input.ftl", type = "freemarker")})
public class TkpiJsgzAction extends CrudActionSupport<TKpiJsgz>{

	  
	private static final long serialVersionUID = 4122526443002449062L;

	@Autowired
	protected TKpiJsgzService tkpijsgzService;
	
	@Autowired
	protected TKpiZbxxService tkpizbxxService;
	
	//指标ID
	public String  zbid;

	// Name of the current KPI, set by input for the form.
	public  String kpiname;
	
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



	// KPI named by zbid, loaded by input and list for their templates.
	public  TKpiZbxx tkpizbxx;
	/**
	 * 删除规则信息.
	 */
	@Override
	public String delete()  {
		try {
			if(checks!=null&&checks.size()>0){
				// With no ids checked nothing is deleted and no prompt is set.
				tkpijsgzService.delete(checks);
				Struts2Utils.setPromptInfo("删除成功");
			}
		} catch (Exception e) {
			// Any failure is reported as the rules still being referenced by other data.
			Struts2Utils.setPromptInfo("无法删除，数据有关联。");
		}
		return "reload";
	}

	/**
	 * 编辑信息
	 * @return
	 * @throws Exception
	 */
	public String input() throws Exception {
		// zbid must name an existing KPI, since its name is read right after loading it.
		tkpizbxx=tkpizbxxService.getById(zbid);
		kpiname=tkpizbxx.getZbmc();
		return INPUT;
	}

	/**
	 * 规则列表
	 * @return
	 * @throws Exception
	 */
	public String list() throws Exception {
		tkpizbxx=tkpizbxxService.getById(zbid);
		// Search filters come from the request first, and then the KPI restriction is added so
		// paging and search stay within this KPI.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		if(zbid!=null){
			PropertyFilter f = new PropertyFilter("EQS_tkpizbxx.id",zbid);
			filters.add(f);
		}
		// Without a sort order from the request, rows are listed by id in ascending order.
		if(!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = tkpijsgzService.findPage(page, filters);
		return SUCCESS;
	}

	/**
	 * 获得规则信息后,预处理model为新对象或有id的继承对象.
	 */
	@Override
	protected void prepareModel() throws Exception {
		if(!StringUtils.isEmpty(id)) {
			entity = tkpijsgzService.getById(id);
		} else {
			entity = new TKpiJsgz();
		}
	}
	
	/**
	 * 保存 .
	 * 
	 */
	public String save() throws Exception {
		// A non-blank id means the record was loaded in prepareModel, so it is updated; otherwise
		// it is inserted.
		if (StringUtils.isNotBlank(id)) {
			tkpijsgzService.update(entity);
			Struts2Utils.setPromptInfo("修改成功");
		} else {
			tkpijsgzService.save(entity);
			Struts2Utils.setPromptInfo("新增成功");
		}
		
		return "reload";
	}

	
}
