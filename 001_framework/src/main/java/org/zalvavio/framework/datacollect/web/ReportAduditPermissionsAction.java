/*
 * Struts2 action that lists report audit permission records one page at a time. list turns the
 * request parameters into property filters, defaults the sort to id ascending when the request set
 * none, and asks the service for the page; returning SUCCESS renders the mapped freemarker view.
 * prepareModel fills the inherited entity field from the inherited id.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TReportAuditPermissions;
import org.zalvavio.framework.datacollect.service.TReportAuditPermissionsService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 报表审核权限Action
 */
@Results( { @Result(name = "reload", location = "report_adudit_permissions.action", type = "redirect"),
	@Result(name = "success", location = "/datacollect/bbcjrwdyb.ftl", type = "freemarker") })
public class ReportAduditPermissionsAction extends CrudActionSupport<TReportAuditPermissions> {

	private static final long serialVersionUID = 268451748076185784L;

	@Autowired
	private TReportAuditPermissionsService tReportAuditPermissionsService;

	@Override
	public String delete() throws Exception {
		return null;
	}

	@Override
	public String input() throws Exception {
		return null;
	}

	@Override
	public String list() throws Exception {
		// The filters are built from the current request's parameters, so what the query filters
		// on depends only on what the client sends.
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// The id-ascending default applies only when the request carried no sort, so a
		// client-chosen order is kept and unsorted requests still page in a stable order.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		// The page object passed in is replaced by the one the service returns, which holds the
		// results for the view.
		page = tReportAuditPermissionsService.findPage(page, filters);
		return SUCCESS;
	}
	
	/**
	 * 根据id加载实体，id为空时新建。
	 */
	@Override
	protected void prepareModel() throws Exception {
		// isEmpty treats null and "" the same, so a missing id or a blank one both produce a new
		// unsaved entity.
		if (StringUtils.isEmpty(id)) {
			entity = new TReportAuditPermissions();
		} else {
			entity = tReportAuditPermissionsService.getById(id);
		}
	}

	@Override
	public String save() throws Exception {
		return null;
	}
}
