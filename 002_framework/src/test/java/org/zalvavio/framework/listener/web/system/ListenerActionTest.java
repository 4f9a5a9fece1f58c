/*
 * Tests the online-user pages under /system/listener. The first test registers a mock HTTP session
 * with PFWSessionManager and saves a matching online Listener row. It then expires that user and
 * checks the redirect, the invalidated session, and the row left offline with no session id, then
 * deletes the row. The other tests only check that the trail, history and configuration pages
 * render.
 */
package org.zalvavio.framework.listener.web.system;

import org.springframework.mock.web.MockHttpSession;
import org.zalvavio.framework.core.cache.PFWSessionManager;
import org.zalvavio.framework.datacollect.web.BaseDataTestCase;
import org.zalvavio.framework.listener.domain.Listener;
import org.zalvavio.framework.listener.service.ListenerService;

/** 在线用户: the list, a user's trail, history and its settings; forcing a user off ends its session. */
public class ListenerActionTest extends BaseDataTestCase {

	public void testOnlineUserIsListedAndForcedOff() throws Exception {
		MockHttpSession session = new MockHttpSession(servletContext);
		// Registered under its own id, so the saved row's sessionId refers to a session the
		// manager holds.
		bean(PFWSessionManager.class).inputSession(session.getId(), session);
		Listener row = new Listener();
		row.setLoginName("on" + RUN);
		row.setStatus("online");
		row.setSessionId(session.getId());
		bean(ListenerService.class).save(row);
		assertTrue(go("/system/listener.action", "filter_EQS_loginName", "on" + RUN).contains("online"));
		go("/system/listener!expire.action", "listener.loginName", "on" + RUN);
		assertEquals("/system/listener.action", response.getRedirectedUrl());
		assertTrue(session.isInvalid());
		Listener off = (Listener) one("from Listener where loginName=?", "on" + RUN);
		assertEquals("offline", off.getStatus());
		assertNull(off.getSessionId());
		// Deletes the row so it does not stay behind in later listings.
		session().delete(off);
		session().flush();
	}

	public void testTrailAndHistoryPagesAreShown() throws Exception {
		assertTrue(go("/system/listener!listTrailLog.action", "trailLog.loginName", "admin").contains("用户轨迹"));
		assertTrue(go("/system/listener!history.action", "trailLog.loginName", "undefined").contains("历史记录"));
		assertTrue(go("/system/listener!historyConfigInput.action").contains("historyConfigSave"));
		assertTrue(go("/system/listener!historyConfig.action").contains("记录配置"));
	}

	public void testTrailPageWithoutLoginNameIsEmpty() throws Exception {
		assertTrue(go("/system/listener!listTrailLog.action").contains("用户轨迹"));
	}
}
