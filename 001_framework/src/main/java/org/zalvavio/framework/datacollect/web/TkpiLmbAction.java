/*
 * Struts2 action for a KPI's display rows (TKpiLmb) and the AJAX lookups around them. getPzxsList
 * writes a JSON array of the selectable display options for kpiId, using the same row/config
 * expansion as the column form. delete writes a plain-text result instead of returning a view.
 * save stores the row and sets lmid to its KPI id, so the reload redirect reopens that KPI's list.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.datacollect.service.TKpiLmbService;
import org.zalvavio.framework.datacollect.service.TKpiXspzService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

@Results( { @Result(name = "reload", location = "tkpi_lmb.action?kpiId=${lmid}", type = "redirect"),
	@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/tkpilmb.ftl", type = "freemarker"),
	@Result(name = "update", location = "/datacollect/tkpilmb-updata.ftl", type = "freemarker"),
	@Result(name = CrudActionSupport.INPUT, location = "/datacollect/tkpilmb-input.ftl", type = "freemarker")})
public class TkpiLmbAction extends CrudActionSupport<TKpiLmb> {
 
     
	private static final long serialVersionUID = -7736452509804552396L;

	@Autowired
	protected TKpiLmbService tkpilmbService;

	@Autowired
	protected TKpiXspzService tkpixspzService;

	// Request id of the row, read by prepareModel and save to tell a new row from an existing one.
	public String id;
	
	public String kpiId;
	// Set by save from the saved row's KPI and used only as the kpiId in the reload redirect.
	public String lmid;

	// Writes the JSON straight to the response and returns null, so no result page is rendered.
	public String getPzxsList() {
		try {
			List<TKpiLmb> list = tkpilmbService
					.getLmb(
							"FROM TKpiLmb where sfyx='0' and tkpizbxx.id=?",
							kpiId);
			String json = "[";
			if (list != null && list.size() > 0)
				for (int i = 0; list.size() > i; i++) {
					TKpiLmb lmb = list.get(i);
					if ("0".equals(lmb.getXslx())) {
						// A "0"-type row gives a single option; row L7 gives
						// {"selectValue":"L7;0l",...}. Unlike the column form, there is no KPI
						// prefix.
						json += "{\"selectValue\":\"" + lmb.getId() + ";" + lmb.getXslx() + "l" + "\",\"selectText\":\""
								+ jsonText(lmb.getLmmc()) + "\"},";
					} else if ("1".equals(lmb.getXslx())) {
						// A "1"-type row gives one option per valid display config, ordered by
						// xxyh+0 as a number, with the value "configId;tblx".
						List<TKpiXspz> xspzList = tkpixspzService
								.getTKpiXspz(
										"from TKpiXspz t where  t.sfyx='0' and t.tkpilmb.id=? order by xxyh+0 ",
										lmb.getId());
						if (xspzList != null && xspzList.size() > 0)
							for (int j = 0; xspzList.size() > j; j++) {
								TKpiXspz tKpiXspz = xspzList.get(j);
								json += "{\"selectValue\":\"" + tKpiXspz.getId() + ";" + tKpiXspz.getTblx() + "\",\"selectText\":\""
										+ jsonText(tKpiXspz.getName()) + "\"},";
							}
					}

				}
			// Every entry ends with a comma, so the last one is cut off before the bracket is
			// closed. With no options the text is still "[", and an empty string is sent instead
			// of an array.
			if (json.length() > 1) {
				json = json.substring(0, json.length() - 1);
				json += "]";
			} else {
				json = "";
			}

			Struts2Utils.renderText(json);
		} catch (Exception e) {
				e.printStackTrace();
		}	
	   return null;
	}
	// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
	// not doubled again: a"b\c becomes a\"b\\c. A null name comes back as null.
	private static String jsonText(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * 删除信息.
	 */
	@Override
	public String delete() {
		try {
			String quoteFlag = "";
			if(checks!=null&&checks.size()>0){
			  for(String strId : checks){
				  // Any display config linked to a checked row, valid or not, stops the whole
				  // delete before anything is removed, and the reason is sent as plain text.
				  List<TKpiXspz> list = tkpixspzService.getTKpiXspz("from TKpiXspz a where a.tkpilmb.id=? ",strId);
				  if(list!=null&&list.size()>0){
					  quoteFlag = "存在子节点，不能删除";
					   Struts2Utils.renderText(quoteFlag);
					   return null;
				  }
			  }
			  tkpilmbService.delete(checks);
			  Struts2Utils.setPromptInfo("删除成功");
			  // The caller gets "true" on success and a message otherwise. An exception sets only
			  // a prompt and sends no text.
			  quoteFlag = "true";
			}else{
				quoteFlag = "系统错误，请联系管理人员";
			}
			
			Struts2Utils.renderText(quoteFlag);
				
	 } catch (Exception e) {
		 Struts2Utils.setPromptInfo("无法删除,数据有关联。");
	} 
	return null; 
  }

	/**
	 * 列表
	 * 
	 * @return
	 * @throws Exception
	 */
	public String list() throws Exception {
		// 自动构造满足搜索条件的Specification
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		ServletActionContext.getRequest();
		// Without a sort order from the request, rows are listed by id in ascending order.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		// Without kpiId, rows for every KPI are listed.
		if (kpiId != null) {
			PropertyFilter f = new PropertyFilter("EQS_tkpizbxx.id", kpiId);
			filters.add(f);
		}

		page = tkpilmbService.findPage(page, filters);
		return SUCCESS;
	}

	/**
	 * 编辑信息
	 * 
	 * @return
	 * @throws Exception
	 */
	public String input() throws Exception {

		return INPUT;
	}

	/**
	 * 获得信息后,预处理model为新对象或有id的继承对象.
	 */
	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = tkpilmbService.getById(id);
		} else {
			entity = new TKpiLmb();
		}
	}

	/**
	 * 保存 .
	 */
	public String save() throws Exception {
		// New and existing rows both go through save. The row must have a KPI, because its id is
		// read next for the redirect.
		tkpilmbService.save(entity);
		lmid = entity.getTkpizbxx().getId();
		if (StringUtils.isNotBlank(id)) {
			Struts2Utils.setPromptInfo("修改成功");
		} else {
			Struts2Utils.setPromptInfo("新增成功");
		}

		return "reload";
	}
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLmid() {
		return lmid;
	}

	public void setLmid(String lmid) {
		this.lmid = lmid;
	}

	public String getKpiId() {
		return kpiId;
	}

	public void setKpiId(String kpiId) {
		this.kpiId = kpiId;
	}
}
