/*
 * Servlet listener that records user logins and logouts. When the Spring Security context is
 * stored in a session, attributeAdded takes the authenticated User and client address and calls
 * addListener on the userListenerService bean. When a session ends, sessionDestroyed reads the
 * same attribute and calls removeListener. Both go through getAuthentication, so any other
 * attribute, a context with no authentication or a principal that is not a User is ignored. The
 * service is looked up from the web application context on every event.
 */
package org.zalvavio.framework.listener;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.springframework.security.Authentication;
import org.springframework.security.context.HttpSessionContextIntegrationFilter;
import org.springframework.security.context.SecurityContext;
import org.springframework.security.ui.WebAuthenticationDetails;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.listener.service.UserListenerService;

/**
 * 在线用户监听(web.xml): 登录后安全上下文存入会话时记录登录, 会话结束时记录退出.
 */
public class UserSessionListener implements HttpSessionListener, HttpSessionAttributeListener {

	public void attributeAdded(HttpSessionBindingEvent event) {
		Authentication auth = getAuthentication(event.getName(), event.getValue());
		if (auth != null) {
			// The IP is null when the authentication details are not WebAuthenticationDetails.
			String ip = auth.getDetails() instanceof WebAuthenticationDetails ? ((WebAuthenticationDetails) auth.getDetails()).getRemoteAddress() : null;
			getService(event.getSession()).addListener(((User) auth.getPrincipal()).getLoginName(), event, ip);
		}
	}

	public void sessionDestroyed(HttpSessionEvent se) {
		String key = HttpSessionContextIntegrationFilter.SPRING_SECURITY_CONTEXT_KEY;
		// The context is read from the session as it is destroyed, and a session that never held a
		// logged-in context records nothing.
		Authentication auth = getAuthentication(key, se.getSession().getAttribute(key));
		if (auth != null) {
			getService(se.getSession()).removeListener(((User) auth.getPrincipal()).getLoginName(), se);
		}
	}

	public void sessionCreated(HttpSessionEvent se) {
	}

	public void attributeRemoved(HttpSessionBindingEvent event) {
	}

	public void attributeReplaced(HttpSessionBindingEvent event) {
	}

	/** 会话属性为已登录用户的安全上下文时返回其认证信息, 否则返回null. */
	private static Authentication getAuthentication(String name, Object value) {
		if (HttpSessionContextIntegrationFilter.SPRING_SECURITY_CONTEXT_KEY.equals(name) && value instanceof SecurityContext) {
			Authentication auth = ((SecurityContext) value).getAuthentication();
			if (auth != null && auth.getPrincipal() instanceof User) {
				return auth;
			}
		}
		return null;
	}

	private static UserListenerService getService(HttpSession session) {
		// getRequiredWebApplicationContext throws IllegalStateException when no root context is
		// loaded, and getBean fails when no bean named userListenerService exists.
		return (UserListenerService) WebApplicationContextUtils.getRequiredWebApplicationContext(session.getServletContext())
				.getBean("userListenerService");
	}
}
