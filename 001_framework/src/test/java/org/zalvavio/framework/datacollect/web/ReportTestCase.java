package org.zalvavio.framework.datacollect.web;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.zalvavio.framework.test.ActionTestCase;

/** Part D tests: each call is a fresh request (params as name, value pairs) run as admin. */
public abstract class ReportTestCase extends ActionTestCase {

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		login("admin");
	}

	protected String go(String uri, String... params) throws Exception {
		request = new MockHttpServletRequest();
		response = new MockHttpServletResponse();
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		String html = run(uri);
		clearSession();
		return html;
	}
}
