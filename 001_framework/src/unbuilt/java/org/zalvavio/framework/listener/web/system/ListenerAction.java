/*
 * Struts2 action behind the online-user pages: it pages Listener rows, shows one user's trail log,
 * searches history, and lists, saves and deletes history path settings. Request parameters fill
 * listener, trailLog and path, and the inherited page and checkids. Each method returns a result
 * name for a view, and reload redirects back to listener.action. The config save and delete
 * methods end by running historyConfig, so the list is shown after the change.
 */
package org.zalvavio.framework.listener.web.system;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.BaseAction;
import org.zalvavio.framework.core.cache.PFWSessionManager;
import org.zalvavio.framework.core.cache.TrailLog;
import org.zalvavio.framework.listener.domain.Listener;
import org.zalvavio.framework.listener.service.ListenerService;
import org.zalvavio.framework.listener.service.TrailLogService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.concurrent.SessionRegistry;

@Results( {
	@Result(name = "reload", location = "listener.action", type = "redirect")
} )
public class ListenerAction extends BaseAction{

	private static final long serialVersionUID = 4093566611245982670L;
	@Autowired
	private SessionRegistry sessionRegistry;
	@Autowired
	private TrailLogService trailLogService;
	@Autowired
	private ListenerService listenerService;
	@Autowired
	private PFWSessionManager pFWSessionManager;

	private Listener listener;
	private TrailLog trailLog;
	private String path;
	
	public Listener getListener() {
		return listener;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public TrailLog getTrailLog() {
		return trailLog;
	}

	public void setTrailLog(TrailLog trailLog) {
		this.trailLog = trailLog;
	}

	public String execute() throws Exception {
		return listListener();
	}
	public String listListener(){
		
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(
				Struts2Utils.getRequest());
		// Newest logins first unless the request already set an order.
		if (!page.isOrderBySetted()){
			page.setOrderBy("lastLoginTime");
			page.setOrder("desc");
		}
		page = listenerService.findPage(page,filters);
		return "success";
	}

	public String listTrailLog(){
		
		// With no trailLog the page shows an empty list; otherwise the logs are shown in reverse
		// of the order getUserLogs returns.
		List<TrailLog> list = trailLog == null ? null : trailLogService.getUserLogs(trailLog.getLoginName());
		if(null!=list){
			Collections.reverse(list);
		}else{
			list = new ArrayList();
		}
		page.setResult(list);
		return "log";
	}
	
	public String history(){
		// A login name of "undefined" is cleared to an empty string before the search.
		if( trailLog !=null && StringUtils.equals(trailLog.getLoginName(), "undefined")){
			trailLog.setLoginName("");
		}
		page = trailLogService.findHistory(page, trailLog);
		return "history";
	}
	
	public String historyConfigInput(){
		return "config";
	}
	
	public String historyConfigSave(){
		trailLogService.saveHistoryConfig(path);
		return historyConfig();
	}
	public String historyConfigDelete(){
		// The service is called only when ids were checked; the list is reloaded either way.
		if(null != checkids && checkids.length>0){
			trailLogService.deleteHistoryConfig(checkids);
		}
		return historyConfig();
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	public String historyConfig(){
		// path is passed again to listHistoryConfig, so after a save the value just saved is used
		// for the listing.
		page = trailLogService.listHistoryConfig(page, path);
		return "configlist";
	}
	// reload redirects to listener.action.
	public String expire(){
		return "reload";
	}
}
