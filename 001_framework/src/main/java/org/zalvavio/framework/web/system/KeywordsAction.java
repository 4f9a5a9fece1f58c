/*
 * Manages the keyword list held by the KeywordsUtils singleton. execute pages through it with the
 * keywords search term, save adds one keyword, delete removes the checked ones, and chang toggles
 * the singleton's filter flag. Every changing call redirects to reload, so the list is read again
 * after the change. The action extends plain ActionSupport and keeps its own page and checks
 * fields.
 */
package org.zalvavio.framework.web.system;

import com.opensymphony.xwork2.ActionSupport;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.web.system.keyword.KeywordsUtils;

@Results({ 
	@Result(name = "reload", location = "keywords.action", type = "redirect"),
	@Result(name = "success", location = "/system/keywords.ftl", type = "freemarker"),
	@Result(name = "input", location = "/system/keywords-input.ftl", type = "freemarker") })
public class KeywordsAction extends ActionSupport {
	private static final long serialVersionUID = 6608003579236008843L;

	// Holds the selected keywords for delete; save uses only the first element.
	private String[] checks;
	private String keywords;
	private String filter;
	
	public String[] getChecks() {
		return checks;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setChecks(String[] checks) {
		this.checks = checks;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String chang() {
		// Passes the negation of the current flag, so true becomes updateFilter(false).
		KeywordsUtils.getInstance().updateFilter(!KeywordsUtils.getInstance().filter);
		return "reload";
	}
	
	// Pages hold 10 keywords unless the request binds another Page.
	private Page page = new Page(10);
	
	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
	
	public String execute() throws Exception {
		// The filter flag is exposed to the view as "true" or "false".
		filter = String.valueOf(KeywordsUtils.getInstance().filter);
		page = KeywordsUtils.getInstance().list(page, keywords);
		return SUCCESS;
	}
	public String delete() throws Exception {
		KeywordsUtils.getInstance().delete(checks);
		return "reload";
	}
	public String input() throws Exception {
		return INPUT;
	}
	public String save() throws Exception {
		if (checks != null) {
			// A null checks adds nothing; otherwise only checks[0] is added, so an empty array
			// throws ArrayIndexOutOfBoundsException.
			KeywordsUtils.getInstance().add(checks[0]);
		}
		return "reload";
	}
}
