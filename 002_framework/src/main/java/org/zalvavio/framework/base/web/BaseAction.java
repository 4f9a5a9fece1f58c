/*
 * Base class for Struts 2 actions: it gives each subclass a logger, a Page sized from the request,
 * a message field, and batch-selection fields that are filled when the page submits a
 * comma-separated id list through hidfy.
 */
package org.zalvavio.framework.base.web;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseAction extends ActionSupport {

	private static final long serialVersionUID = -2195179132019926434L;

	/**
	 * 初始化logger
	 */
	protected Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Read once per action instance from the page.pageSize request parameter, defaulting to 50; a
	 * non-numeric value throws NumberFormatException while the action is being built.
	 */
	public int pagesize = Integer.parseInt((Struts2Utils.getParameter("page.pageSize") != null ? Struts2Utils.getParameter("page.pageSize") : "50"));

	@SuppressWarnings("rawtypes")
	public Page page = new Page(pagesize);

	@SuppressWarnings("rawtypes")
	public Page getPage() {
		return page;
	}

	@SuppressWarnings("rawtypes")
	public void setPage(Page page) {
		this.page = page;
	}

	public String msg;

	public String hidfy;// 页面批量参数(1,2,3,4,)
	public List<String> checks;// 页面批量参数(1,2,3,4,)

	public String getHidfy() {
		return hidfy;
	}

	/**
	 * Setting hidfy also replaces checks: a null or empty string leaves checks null, otherwise
	 * checks holds the parts produced by splitting on commas.
	 */
	public void setHidfy(String hidfy) {
		this.hidfy = hidfy;
		List<String> tmpList = null;
		if (StringUtils.isNotEmpty(hidfy)) {
			tmpList = Struts2Utils.split(hidfy, ",");
		}
		this.setChecks(tmpList);
	}

	public List<String> getChecks() {
		return checks;
	}

	public void setChecks(List<String> checks) {
		this.checks = checks;
	}

	public String[] getCheckids() {
		return checkids;
	}

	public String[] checkids;

}
