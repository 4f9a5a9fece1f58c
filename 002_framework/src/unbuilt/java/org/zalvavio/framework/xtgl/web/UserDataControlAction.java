/*
 * Manages user data-permission records, each tying a login name, business type, field number and
 * remark to one dictionary value. input fills the form with the valid top-level dictionary entries
 * and all business categories. childdata returns the valid children of a chosen parent entry as
 * JSON. save turns each checked dictionary id into a record, using the bound entity (loaded or
 * created in prepareModel) as the template for copies. list pages records, and delete removes the
 * checked ids and answers with plain text.
 */
package org.zalvavio.framework.xtgl.web;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.util.CycleDetectionStrategy;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.xtgl.domain.Dict;
import org.zalvavio.framework.xtgl.domain.UserDataControl;
import org.zalvavio.framework.xtgl.domain.Xtsjqxywfl;
import org.zalvavio.framework.xtgl.service.DictService;
import org.zalvavio.framework.xtgl.service.UserDataControlService;
import org.zalvavio.framework.xtgl.service.XtsjqxywflService;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
	@Result(name = "reload", location = "/util/winopen.ftl", type = "freemarker"),
	@Result(name = "success", location = "/xtgl/UserDataControl-query.ftl", type = "freemarker"),
	@Result(name = "input", location = "/xtgl/UserDataControl-input.ftl", type = "freemarker") })
public class UserDataControlAction extends CrudActionSupport<UserDataControl> {

	@Autowired
	private UserDataControlService userDataControlService;
	@Autowired
	private XtsjqxywflService sjqxywflService;
	@Autowired
	private DictService dictService;
	// Top-level dictionary entries offered on the input form; left raw-typed because it comes
	// straight from dictService.getByPro.
	private List dataList;
	private List<Dict> childdict;
	private String dataParentid;
	private List<Xtsjqxywfl> sjqxywflLs;

	public List<Xtsjqxywfl> getSjqxywflLs() {
		return sjqxywflLs;
	}

	public void setSjqxywflLs(List<Xtsjqxywfl> sjqxywflLs) {
		this.sjqxywflLs = sjqxywflLs;
	}

	public List<Dict> getChilddict() {
		return childdict;
	}

	public void setChilddict(List<Dict> childdict) {
		this.childdict = childdict;
	}

	public String getDataParentid() {
		return dataParentid;
	}

	public void setDataParentid(String dataParentid) {
		this.dataParentid = dataParentid;
	}

	public List getDataList() {
		return dataList;
	}

	public void setDataList(List dataList) {
		this.dataList = dataList;
	}

	@Override
	public String delete() throws Exception {
		String quoteFlag = "";
		if (this.checks != null && this.checks.size() > 0) {
			userDataControlService.delete(this.checks);
			quoteFlag = "删除成功！！";
		}
		Struts2Utils.renderText("删除成功");
		return null;
	}

	@Override
	public String input() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		// ISNULLS_parent keeps only entries without a parent, and EQS_sfyx keeps only entries
		// whose sfyx is "1"; both are added to whatever filters the request already carried.
		PropertyFilter pf1 = new PropertyFilter("ISNULLS_parent", "");
		filters.add(pf1);
		PropertyFilter pf2 = new PropertyFilter("EQS_sfyx", "1");
		filters.add(pf2);
		sjqxywflLs = sjqxywflService.findAll();
		dataList = dictService.getByPro(filters);
		return "input";
	}

	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		// Sorting falls back to id ascending only when the request named no order.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = userDataControlService.findPage(page, filters);
		return "success";
	}

	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = userDataControlService.getById(id);
		} else {
			entity = new UserDataControl();
		}
	}

	@Override
	public String save() throws Exception {
		// New-record path: the bound entity is never saved itself; e.g. checks [a, b, c] gives
		// three new records sharing its user, type, field and remark.
		if (StringUtils.isEmpty(id)) {
			if (checks.size() > 0) {
				for (String zdzid : checks) {
					saveCopyWithValue(zdzid);
				}
			}
			Struts2Utils.setPromptInfoToReq("新增成功");
		} else {
			if (checks != null && checks.size() > 0) {
				// Edit path: the first checked id replaces the existing record's value and every
				// further id becomes a new copy, so checks [a, b] updates the record to a and adds
				// one record for b; with no checks the record keeps its old value.
				boolean first = true;
				for (String zdzid : checks) {
					if (first) {
						entity.setZdz(dictService.getById(zdzid));
						first = false;
					} else {
						saveCopyWithValue(zdzid);
					}
				}
			}
			userDataControlService.update(entity);
			Struts2Utils.setPromptInfoToReq("修改成功");
		}
		return "reload";
	}

	/** Saves a new record with the form's user, business type, field and remark, for the dict value zdzid. */
	private void saveCopyWithValue(String zdzid) {
		UserDataControl userdata = new UserDataControl();
		// Fields are read from entity, so this must run after the form values are bound to it.
		userdata.setBz(entity.getBz());
		userdata.setLoginName(entity.getLoginName());
		userdata.setYwlx(entity.getYwlx());
		userdata.setZdbh(entity.getZdbh());
		userdata.setZdz(dictService.getById(zdzid));
		userDataControlService.save(userdata);
	}

	public String childdata() {
		// Without a parent id the caller gets an error text instead of JSON.
		if (!StringUtils.isEmpty(dataParentid)) {
			Map map = new HashMap();
			List<PropertyFilter> filters = HibernateWebUtils
					.buildPropertyFilters(Struts2Utils.getRequest());
			PropertyFilter pf1 = new PropertyFilter("EQS_parent.id",
					dataParentid);
			filters.add(pf1);
			PropertyFilter pf2 = new PropertyFilter("EQS_sfyx", "1");
			filters.add(pf2);
			// Same sfyx rule as input, but restricted to direct children of dataParentid.
			List<Dict> dictlist = dictService.getByPro(filters);
			List set = new ArrayList();
			for (Dict dict : dictlist) {
				// Only id and name go into each map, so the reply has the shape
				// {"list":[{"id":…,"name":…}]}; null entries are skipped.
				Map map1 = new HashMap();
				if (dict != null) {
					map1.put("id", dict.getId());
					map1.put("name", dict.getName());
					set.add(map1);
				}
			}
			map.put("list", set);
			JsonConfig config = new JsonConfig();
			config.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);
			String jsonString = JSONObject.fromObject(map, config).toString();
			// Returning null means Struts renders no view; the JSON text is the whole response.
			Struts2Utils.renderText(jsonString);
			return null;
		} else {
			Struts2Utils.renderText("Error：参数错误");
			return null;
		}
	}

}
