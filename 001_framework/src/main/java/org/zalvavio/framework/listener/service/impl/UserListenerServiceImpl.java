/*
 * Keeps one Listener row per login name in step with HTTP session events. addListener registers
 * the session with the session manager and marks the row online, creating it on a first login;
 * removeListener marks it offline and drops the session. Both look up rows by login name through
 * Hibernate and act only on the first match. modifyUserDone writes the done column directly with
 * JDBC. The two templates arrive through setters and the session manager is autowired.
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
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class UserListenerServiceImpl implements UserListenerService
{
	private HibernateTemplate hibernateTemplate;
	private JdbcTemplate jdbcTemplate;
	@Autowired
	private PFWSessionManager pFWSessionManager;
	
	public void setHibernateTemplate(HibernateTemplate hibernateTemplate){
		this.hibernateTemplate = hibernateTemplate;
	}
	
	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public void removeListener(String loginName, HttpSessionEvent se) {
		List listeners=hibernateTemplate.findByNamedParam("from Listener li where li.loginName=:loginName", "loginName", loginName);
		Listener listener=null;
		if(null!=listeners && listeners.size()!=0 ){
			listener=(Listener)listeners.get(0);
			// Only an online row is changed, so logging out an already offline user leaves its
			// state and time as they were.
			if(StringUtils.equals("online", listener.getStatus())){
				listener.setStatus("offline");
				// lastLoginTime is stamped here, at logout, not in addListener.
				listener.setLastLoginTime(new Date());
				listener.setDone("logout");
				listener.setSessionId(null);
				hibernateTemplate.save(listener);
			}
		}
		// Runs whether or not a row was found, so the session entry is dropped even for an unknown
		// login name.
		pFWSessionManager.removeSession(se.getSession().getId());
	}

	public void addListener(String loginName, HttpSessionEvent se, String ip) {
		pFWSessionManager.inputSession(se.getSession().getId(), se.getSession());
		
		List listeners=hibernateTemplate.findByNamedParam("from Listener li where li.loginName=:loginName", "loginName", loginName);
		Listener listener=null;
		if(null!=listeners && listeners.size()!=0 ){
			listener=(Listener)listeners.get(0);
			// The count rises only on an offline-to-online change; a second session for a user
			// already online keeps the count but still takes over ip and sessionId below.
			if(StringUtils.equals("offline", listener.getStatus())){
				listener.setStatus("online");
				listener.setLoginCount(listener.getLoginCount()+1);
			}
		}else{
			listener=new Listener();
			listener.setLoginName(loginName);
			listener.setStatus("online");
		}
		listener.setDone("login");
		listener.setIp(ip);
		listener.setSessionId(se.getSession().getId());
		hibernateTemplate.save(listener);
	}

	public void modifyUserDone(String loginName, String title) {
		// title fills done and loginName selects the rows; every row with that login name is
		// updated, and none if nothing matches.
		jdbcTemplate.update("update PFW_T_Listener l set l.done=? where l.loginName=?", new Object[]{title, loginName});
	}
}
