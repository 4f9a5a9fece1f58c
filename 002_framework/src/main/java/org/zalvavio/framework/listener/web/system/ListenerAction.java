/*
 * Struts2 action for monitoring online users. The default action pages the Listener login records;
 * other actions show a user's trail logs in reverse order, search log history, maintain
 * history-configuration paths and force a user offline. Request parameters are bound into
 * listener, trailLog, path and the inherited page and checkids fields. Each action method reads
 * those fields and replaces page with its result. Changing actions end either by showing the
 * configuration list or by returning "reload", which redirects the browser to listener.action to
 * refresh the listing.
 */
package org.zalvavio.framework.listener.web.system;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpSession;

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
import org.springframework.security.concurrent.SessionInformation;
import org.springframework.security.concurrent.SessionRegistry;

@Results({
        @Result(name = "reload", location = "listener.action", type = "redirect")
})
public class ListenerAction extends BaseAction {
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

    @Override
    public String execute() throws Exception {
        return listListener();
    }

    public String listListener() {
        List<PropertyFilter> list = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
        // Newest logins come first unless the request chose its own ordering.
        if (!page.isOrderBySetted()) {
            page.setOrderBy("lastLoginTime");
            page.setOrder("desc");
        }
        page = listenerService.findPage(page, list);
        return "success";
    }

    public String listTrailLog() {
        // Without a trailLog parameter no service call is made, and the page result is then an
        // empty list rather than null.
        List<TrailLog> logs = trailLog == null ? null : trailLogService.getUserLogs(trailLog.getLoginName());
        if (logs != null) {
            // Reverses in place whatever list getUserLogs returned.
            Collections.reverse(logs);
        } else {
            logs = new ArrayList<TrailLog>();
        }
        page.setResult(logs);
        return "log";
    }

    public String history() {
        // A login name of the literal "undefined" is replaced with an empty string before the
        // search.
        if (trailLog != null && StringUtils.equals(trailLog.getLoginName(), "undefined"))
            trailLog.setLoginName("");
        page = trailLogService.findHistory(page, trailLog);
        return "history";
    }

    public String historyConfigInput() {
        return "config";
    }

    public String historyConfigSave() {
        trailLogService.saveHistoryConfig(path);
        // After saving, the list is filtered by the same path that was just saved.
        return historyConfig();
    }

    public String historyConfigDelete() {
        // Deletion is skipped when no ids were checked, but the configuration list is shown either
        // way.
        if (checkids != null && checkids.length > 0)
            trailLogService.deleteHistoryConfig(checkids);
        return historyConfig();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String historyConfig() {
        page = trailLogService.listHistoryConfig(page, path);
        return "configlist";
    }

    public String expire() {
        // Needs a bound listener carrying a login name; a null listener throws
        // NullPointerException here.
        List<Listener> ls = listenerService.findByLoginName(listener.getLoginName());
        if (ls != null && ls.size() > 0) {
            // Only the first record found for the name is changed; any others stay as they are.
            listener = ls.get(0);
            String sessionid = listener.getSessionId();
            // The live session is invalidated and its id removed from PFWSessionManager, and the
            // id is removed even when no session is found for it.
            if (!StringUtils.isEmpty(sessionid)) {
                HttpSession session = pFWSessionManager.getSession(sessionid);
                if (session != null) {
                    session.invalidate();
                }
                pFWSessionManager.removeSession(sessionid);
            }
            // The record is saved as offline with no session id, even when no session id was
            // stored.
            listener.setSessionId(null);
            listener.setStatus("offline");
            listenerService.save(listener);
            // Every Spring Security session registered for the name, apart from ones already
            // expired, is then marked expired.
            SessionInformation[] sessions_arrs = sessionRegistry.getAllSessions(listener.getLoginName(), false);
            if (sessions_arrs != null && sessions_arrs.length > 0) {
                for (int i = 0; i < sessions_arrs.length; i++) {
                    sessions_arrs[i].expireNow();
                }
                // Both branches return "reload", so a name with no record leaves everything
                // unchanged and simply reloads the list.
                return "reload";
            }
        }
        return "reload";
    }

}
