package org.zalvavio.framework.app.util;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.zalvavio.framework.test.ActionTestCase;

import com.opensymphony.xwork2.ActionProxy;

/** Action tests of flow and xtgl: requests with parameters, unique values, a second user, web services. */
public abstract class ParamsActionTestCase extends ActionTestCase {

	/** Requests uri with only these parameters (name, value, ...), then clears the session cache. */
	protected String get(String uri, String... params) throws Exception {
		setParameters(params);
		String html = run(uri);
		clearSession();
		return html;
	}

	/** The action of a request with only these parameters, to set what a form cannot (an upload). */
	protected ActionProxy proxy(String uri, String... params) {
		setParameters(params);
		return getActionProxy(uri);
	}

	private void setParameters(String... params) {
		request.removeAllParameters();
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
	}

	/** The answer of web service /ws/name (JaxWsServlet) to a SOAP body, or its WSDL when body is null. */
	protected String soap(String name, String body) throws Exception {
		JaxWsServlet servlet = new JaxWsServlet();
		servlet.init(new MockServletConfig(servletContext));
		MockHttpServletRequest req = new MockHttpServletRequest(servletContext, body == null ? "GET" : "POST", "/ws/" + name);
		req.setServletPath("/ws");
		req.setPathInfo("/" + name);
		if (body == null) {
			req.setQueryString("wsdl");
			req.addParameter("wsdl", "");
			req.setContent(new byte[0]);
		} else {
			req.setContentType("text/xml; charset=UTF-8");
			req.setContent(("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>" + body
					+ "</soapenv:Body></soapenv:Envelope>").getBytes("UTF-8"));
		}
		MockHttpServletResponse resp = new MockHttpServletResponse();
		servlet.service(req, resp);
		return new String(resp.getContentAsByteArray(), "UTF-8");
	}

	protected static String unique(String prefix) {
		return prefix + System.nanoTime();
	}

	protected void ensureUser(String loginName) {
		bean(JdbcTemplate.class).update("INSERT IGNORE INTO pfw_t_user (id, loginName, name, password, enabled, accountNonExpired,"
				+ " credentialsNonExpired, accountNonLocked) VALUES (?, ?, ?, 'x', 1, 1, 1, 1)", loginName, loginName, loginName);
	}
}
