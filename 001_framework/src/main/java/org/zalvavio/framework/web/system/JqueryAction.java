/*
 * Two JSON endpoints: execute writes a fixed string, and positon passes the request's uri
 * parameter to JqueryService and writes back the titles it returns. Both write the response
 * directly with GBK encoding and return null, so no view is rendered.
 */
package org.zalvavio.framework.web.system;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.BaseAction;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.system.JqueryService;

/**
 * Jquery相关Action
 *
 */
@Results({
	@Result(name = "reload", location = "jquery.action", type = "redirect") })
public class JqueryAction extends BaseAction {
	private static final long serialVersionUID = -4449660881552163822L;
	
	// Injected through the setter below rather than through a field annotation.
	private JqueryService jqueryService;

	public void setJqueryService(JqueryService jqueryService) {
		this.jqueryService = jqueryService;
	}

	public String execute() throws Exception {
		Struts2Utils.renderJson("这里", new String[]{"encoding:GBK","no-cache:false"});
		return null;
	}
	/**
	 * 根据uri保存位置信息，并以JSON返回其标题
	 */
	public String positon() {
		HttpServletRequest request = ServletActionContext.getRequest();
		String uri = request.getParameter("uri");
		// A missing or empty uri skips the service call, so the response body stays empty.
		if(!StringUtils.isEmpty(uri)) {
			String titles = jqueryService.savePositionByUri(uri);
			Struts2Utils.renderJson(titles,new String[]{"encoding:GBK","no-cache:false"});
		}
		return null;
	}
}
