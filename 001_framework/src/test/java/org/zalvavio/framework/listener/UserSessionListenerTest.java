/*
 * Binds a security context to a mock session and passes the binding event to UserSessionListener,
 * which records the login name as online. The test then passes the session's end to the listener
 * and checks that the record turns offline. A second binding shows that logins are counted on that
 * login name's record.
 */
package org.zalvavio.framework.listener;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;

import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.context.HttpSessionContextIntegrationFilter;
import org.springframework.security.context.SecurityContextHolder;
import org.zalvavio.framework.datacollect.web.BaseDataTestCase;
import org.zalvavio.framework.listener.domain.Listener;

/** Login and session end are recorded per login name (在线用户). */
public class UserSessionListenerTest extends BaseDataTestCase {

	public void testLoginAndSessionEndAreRecorded() throws Exception {
		loginAs("3", null);
		String name = SecurityContextHolder.getContext().getAuthentication().getName();
		MockHttpSession session = new MockHttpSession(servletContext);
		String key = HttpSessionContextIntegrationFilter.SPRING_SECURITY_CONTEXT_KEY;
		session.setAttribute(key, SecurityContextHolder.getContext());
		UserSessionListener listener = new UserSessionListener();
		// Only the binding under this key, the one the session filter uses for the security
		// context, is expected to record the login.
		listener.attributeAdded(new HttpSessionBindingEvent(session, key, SecurityContextHolder.getContext()));
		Listener row = (Listener) one("from Listener where loginName=?", name);
		assertEquals("online", row.getStatus());
		assertEquals(session.getId(), row.getSessionId());
		listener.sessionDestroyed(new HttpSessionEvent(session));
		clearSession();
		row = (Listener) one("from Listener where loginName=?", name);
		assertEquals("offline", row.getStatus());
		assertEquals("logout", row.getDone());
		// Binding again for the same name counts a second login, so the count reads 2 and is not a
		// fresh 1.
		listener.attributeAdded(new HttpSessionBindingEvent(session, key, SecurityContextHolder.getContext()));
		clearSession();
		assertEquals(2, ((Listener) one("from Listener where loginName=?", name)).getLoginCount());
	}
}
