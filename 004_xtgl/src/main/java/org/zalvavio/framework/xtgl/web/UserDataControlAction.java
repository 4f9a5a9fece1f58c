/*
 * Maintains per-user data-permission records, each linking a login, a business type, a field and
 * one dictionary value. input loads the top-level valid dictionary entries and the business types
 * for the form. childdata returns the children of a chosen entry as JSON, so the page can offer
 * the values to check. save turns the checked dictionary ids into records: on create, one new
 * record per id; on edit, the first id goes onto the edited record and the rest become copies.
 * list and delete work on these records through the inherited page and checks fields.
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

/**
 * 权限类型设置
 * 
 */
@Results({ 
	@Result(name = "reload", location = "/util/winopen.ftl", type = "freemarker"),
	@Result(name = "success", location = "/xtgl/UserDataControl-query.ftl", type = "freemarker"),
	@Result(name = "input", location = "/xtgl/UserDataControl-input.ftl", type = "freemarker") })
public class UserDataControlAction extends
		CrudActionSupport<UserDataControl> {

	@Autowired
    private UserDataControlService userDataControlService; //用户数据控制 Service
    @Autowired
    private XtsjqxywflService sjqxywflService;
    //系统字典service
    @Autowired
    private DictService dictService;
 
    private List dataList;
    private List<Dict> childdict;
    private String dataParentid; 
    private List<Xtsjqxywfl>sjqxywflLs;
	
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
    
	public String delete() throws Exception {
		if (checks != null && checks.size() > 0) {
				// Deletes every selected id in one call; success is reported even when nothing was
				// selected.
				userDataControlService.delete(checks);
		}
		Struts2Utils.renderText("删除成功", new String[] {});
		return null;
	}
	
	public String input() throws Exception {
	    List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
        // Only top-level entries (no parent) marked valid with sfyx "1" are offered, on top of any
        // filters from the request.
        PropertyFilter pf1 = new PropertyFilter("ISNULLS_parent" ,"");
        filters.add(pf1);
        PropertyFilter pf2 = new PropertyFilter("EQS_sfyx", "1");
        filters.add(pf2);
        sjqxywflLs=sjqxywflService.findAll();
		dataList=dictService.getByPro(filters);
		return "input";
	}

	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils
        .buildPropertyFilters(Struts2Utils.getRequest());

		// Defaults to ascending id when the request sets no order.
		if (!page.isOrderBySetted()) {
            page.setOrderBy("id");
            page.setOrder("asc");
        }
        page = userDataControlService.findPage(page, filters);
		return SUCCESS;
	}

	@SuppressWarnings("unchecked")
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
            entity = userDataControlService.getById(id);
        } else {
            entity = new UserDataControl();
        }
	}

	@Override
	public String save() throws Exception {
		// On create, the form entity itself is never saved; each checked value becomes its own
		// record through saveCopyWithValue.
		if (StringUtils.isEmpty(id)) {
			if(checks.size()>0){
				for (String zdzid : checks) {
					saveCopyWithValue(zdzid);
				}
			}
            Struts2Utils.setPromptInfoToReq("新增成功");
        } else {
        	if(checks!=null&&checks.size()>0){
        		// On edit with checks [a, b, c], the edited record takes value a and new records
        		// are added for b and c, all with the same user, type, field and remark.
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
        	// Runs even when nothing is checked, saving the other edited fields and keeping the
        	// old value.
        	userDataControlService.update(entity);
            Struts2Utils.setPromptInfoToReq("修改成功");
        }
		return "reload";
	}

	/** Saves a new record with the form's user, business type, field and remark, for the dict value zdzid. */
	private void saveCopyWithValue(String zdzid) {
		UserDataControl userdata=new UserDataControl();
		userdata.setBz(entity.getBz());
		userdata.setLoginName(entity.getLoginName());
		userdata.setYwlx(entity.getYwlx());
		userdata.setZdbh(entity.getZdbh());
		userdata.setZdz(dictService.getById(zdzid));
		userDataControlService.save(userdata);
	}
	

	/**
	 * 获取子数据列表（JSON）
	 *
	 */
   public String  childdata()
    {
	   // Without a parent id, only an error text is written.
	   if (StringUtils.isEmpty(dataParentid)) {
			Struts2Utils.renderText("Error：参数错误", new String[] {});
		}else{
			Map map = new HashMap();
					List<PropertyFilter> pfls = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		                // Selects the children of dataParentid that are marked valid.
		                PropertyFilter pf1 = new PropertyFilter("EQS_parent.id",dataParentid);
		                pfls.add(pf1);
		                PropertyFilter pf2 = new PropertyFilter("EQS_sfyx","1");
		                pfls.add(pf2);
				    List<Dict>dictlist=dictService.getByPro(pfls);
					List rows = new ArrayList();
							for (Dict dict : dictlist) {
								Map row = new HashMap();
								if (dict != null) {
									row.put("id", dict.getId());
									row.put("name", dict.getName());
									rows.add(row);
								}
							}
							// The response has the shape {"list":[{"id":..,"name":..}]}, with null
							// entries skipped. Returning null leaves the response as written.
							map.put("list", rows);	
						JsonConfig config = new JsonConfig();
						config.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);
						String jsonString = JSONObject.fromObject(map,config).toString();
						Struts2Utils.renderText(jsonString, new String[] {});
		}
		return null;
   }

}
