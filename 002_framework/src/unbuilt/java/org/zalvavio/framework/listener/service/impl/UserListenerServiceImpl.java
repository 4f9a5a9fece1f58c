/*
 * Records user sessions as Listener rows. Each login saves a new online row and registers the HTTP
 * session with PFWSessionManager by id. Each logout marks the first online row offline and
 * unregisters the session. modifyUserDone updates the done column for a name through JDBC. Both
 * templates arrive through setters and must be set before any call.
 */
package org.zalvavio.framework.listener.service.impl;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSessionEvent;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.core.cache.PFWSessionManager;
import org.zalvavio.framework.listener.domain.Listener;
import org.zalvavio.framework.listener.service.UserListenerService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class UserListenerServiceImpl implements UserListenerService {
    private HibernateTemplate hibernateTemplate;
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private PFWSessionManager pFWSessionManager;

    public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
        this.hibernateTemplate = hibernateTemplate;
    }

    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    @Override
    public void removeListener(String loginName, HttpSessionEvent httpSessionEvent) {
        // Only the first online row of the name is set offline.
        List ls = hibernateTemplate.findByNamedParam("from Listener li where li.loginName=:loginName and li.status='online'", "loginName", loginName);
        Listener listener = null;
        if (ls != null && ls.size() != 0) {
            listener = (Listener) ls.get(0);
            // Re-checks the status that the query already filtered on.
            if (StringUtils.equals("online", listener.getStatus())) {
                listener.setStatus("offline");
                // On logout, lastLoginTime holds the logout time.
                listener.setLastLoginTime(new Date());
                listener.setDone("logout");
                listener.setSessionId(null);
                hibernateTemplate.save(listener);
            }
        }
        // The session is unregistered even when no online row was found.
        pFWSessionManager.removeSession(httpSessionEvent.getSession().getId());
    }

    @Override
    public void addListener(String loginName, HttpSessionEvent httpSessionEvent, String ip) {
        // Registering the session under the id that is stored on the row lets expire in
        // ListenerAction look it up later.
        pFWSessionManager.inputSession(httpSessionEvent.getSession().getId(), httpSessionEvent.getSession());
        Listener listener = new Listener();
        listener.setLoginName(loginName);
        listener.setStatus("online");
        listener.setLastLoginTime(new Date());
        listener.setDone("login");
        listener.setSessionId(httpSessionEvent.getSession().getId());
        listener.setIp(ip);
        hibernateTemplate.save(listener);
    }

    public void modifyUserDone(String loginName, String done) {
        String sql = "update PFW_T_Listener l set l.done=? where l.loginName=?";
        // Every row with that login name is updated, not only the row for the current session.
        jdbcTemplate.update(sql, new Object[] { done, loginName });
    }
}
