package org.zalvavio.framework.app.util;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.zalvavio.framework.test.ActionTestCase;

/** Action tests of flow and xtgl: requests with parameters, unique values, a second user. */
public abstract class ParamsActionTestCase extends ActionTestCase {

	/**
	 * Runs the request with only these parameters (name, value, ...) as a new request of the same
	 * session (whose servlet context holds the program's Spring context), then clears the session cache.
	 */
	protected String run(String uri, String... params) throws Exception {
		MockHttpServletRequest next = new MockHttpServletRequest(servletContext);
		next.setSession(request.getSession());
		request = next;
		response = new MockHttpServletResponse();
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		String html = run(uri);
		clearSession();
		return html;
	}

	protected static String unique(String prefix) {
		return prefix + System.nanoTime();
	}

	protected void ensureUser(String loginName) {
		bean(JdbcTemplate.class).update("INSERT IGNORE INTO pfw_t_user (id, loginName, name, password, enabled, accountNonExpired,"
				+ " credentialsNonExpired, accountNonLocked) VALUES (?, ?, ?, 'x', 1, 1, 1, 1)", loginName, loginName, loginName);
	}
}
