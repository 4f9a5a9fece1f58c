/*
 * Struts2 CRUD action for TFlowJdpz records that belong to one parent TFlowLcpz, whose id arrives
 * as yeid. prepareModel loads entity by id or creates a blank one, and input and save both work on
 * that entity. The handler list is kept in the entity's clr field as comma-separated login names.
 * input turns that string into User objects in selUser for the form, and save joins the submitted
 * selUser values back into it. list pages the records restricted to yeid and also loads the parent
 * for the view.
 */
package org.zalvavio.framework.flow.web;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.flow.domain.TFlowJdpz;
import org.zalvavio.framework.flow.domain.TFlowLcpz;
import org.zalvavio.framework.flow.service.TFlowJdpzService;
import org.zalvavio.framework.flow.service.TFlowLcpzService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.RoleService;
import org.zalvavio.framework.service.security.UserService;
import org.springframework.beans.factory.annotation.Autowired;

@SuppressWarnings("serial")
@Results({ 
	@Result(name = "reload", location = "/util/winopen.ftl",type = "freemarker"),
	@Result(name = "success", location = "/flow/tflowjdpz.ftl", type = "freemarker"), 
	@Result(name = CrudActionSupport.INPUT, location = "/flow/tflowjdpz-input.ftl", type = "freemarker") })
public class TFlowJdpzAction extends CrudActionSupport<TFlowJdpz> {

	@Autowired
	protected TFlowJdpzService ywspjdpzService;
	@Autowired
	protected TFlowLcpzService ywesplcpzService;
	@Autowired
	protected UserService userService;
	@Autowired
	protected RoleService roleService;
	private String yeid;
	// Raw list: after input it holds User objects, while on save each element's toString value
	// becomes one entry of clr.
	private List selUser;
	// 父表实体
	private TFlowLcpz tflowlcpzParent;

	public List getSelUser() {
		return selUser;
	}

	public void setSelUser(List selUser) {
		this.selUser = selUser;
	}

	public String getYeid() {
		return yeid;
	}

	public void setYeid(String yeid) {
		this.yeid = yeid;
	}

	public TFlowLcpz getTflowlcpzParent() {
		return tflowlcpzParent;
	}

	public void setTflowlcpzParent(TFlowLcpz tflowlcpzParent) {
		this.tflowlcpzParent = tflowlcpzParent;
	}

	// 删除方法
	public String delete() throws Exception {
		// With nothing checked the service call is skipped, yet the same success text is still
		// rendered; returning null means no result page follows.
		if (checks != null && checks.size() > 0) {
			ywspjdpzService.delete(checks);
		}
		Struts2Utils.renderText("删除成功");
		return null;
	}

	// 跳转到编辑页面方法，载入已选处理人
	public String input() throws Exception {
		// Reset on every call, so a new record, or one with an empty clr, shows an empty handler
		// list.
		selUser = new ArrayList();
		if (StringUtils.isNotEmpty(id)) {
			String clrStr = entity.getClr();
			if (StringUtils.isNotEmpty(clrStr)) {
				// Example: clr "a,b" gives two lookups; a login name with no matching user is left
				// out rather than failing.
				List<String> tmpStrList = Struts2Utils.split(clrStr, ",");
				for (String tmpStr : tmpStrList) {
					User UserTmp = userService.getUserByLoginName(tmpStr);
					if (UserTmp != null)
						selUser.add(UserTmp);
				}
				return INPUT;
			}
		}
		return INPUT;
	}

	// 显示列表页面方法
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// Adds a filter on tflowlcpz.id with the yeid value, so only nodes of that parent are
		// listed; without yeid all records are paged.
		if (yeid != null) {
			PropertyFilter f1 = new PropertyFilter("EQS_tflowlcpz.id", yeid);
			filters.add(f1);
		}
		// The default sort of id ascending applies only when the request did not choose an order.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = ywspjdpzService.findPage(page, filters);
		tflowlcpzParent = ywesplcpzService.getById(yeid);
		page.getResult();
		return "success";
	}

	// 初始化Model对象
	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = ywspjdpzService.getById(id);
		} else {
			entity = new TFlowJdpz();
		}
	}

	// 最后不管是保存或是修改都会到save方法完成
	public String save() throws Exception {
		// The parent is re-attached from yeid on every save, so yeid must be submitted with the
		// form.
		TFlowLcpz tflc = ywesplcpzService.getById(yeid);
		entity.setTflowlcpz(tflc);
		String clr = "";
		// Example: selUser ["u1","u2"] builds "u1,u2," and the trailing comma is cut to give
		// "u1,u2"; a null or empty list stores "".
		if (selUser != null)
		for (Object tmpStr : selUser) {
			clr += tmpStr.toString() + ",";
		}
		if (clr.length() > 0)
			clr = clr.substring(0, clr.length() - 1);
		entity.setClr(clr);
		// An empty id marks a new record, so it is inserted; otherwise the loaded and edited
		// entity is updated.
		if (StringUtils.isEmpty(id)) {
			ywspjdpzService.save(entity);
		} else {
			ywspjdpzService.update(entity);
		}
		Struts2Utils.setPromptInfoToReq("保存成功");
		return "reload";
	}
}
