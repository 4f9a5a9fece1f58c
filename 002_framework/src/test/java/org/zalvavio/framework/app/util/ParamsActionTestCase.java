package org.zalvavio.framework.app.util;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;
import javax.xml.parsers.DocumentBuilderFactory;

import org.hibernate.SessionFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.security.context.SecurityContext;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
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

	/**
	 * The answer of web service /ws/name (JaxWsServlet) to a SOAP body, or its WSDL when body is null: a
	 * request of the test's HTTP session through the filters that web.xml maps to it, on a thread that
	 * (as the container's) has no Hibernate session and no user of its own.
	 */
	protected String soap(String name, String body) throws Exception {
		JaxWsServlet servlet = new JaxWsServlet();
		servlet.init(new MockServletConfig(servletContext));
		MockHttpServletRequest req = new MockHttpServletRequest(servletContext, body == null ? "GET" : "POST", "/ws/" + name);
		req.setSession(request.getSession());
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
		SessionFactory sessionFactory = bean(SessionFactory.class);
		Object session = TransactionSynchronizationManager.unbindResource(sessionFactory);
		SecurityContext user = SecurityContextHolder.getContext();
		SecurityContextHolder.clearContext();
		try {
			new MockFilterChain(servlet, filters("/ws/" + name)).doFilter(req, resp);
		} finally {
			TransactionSynchronizationManager.bindResource(sessionFactory, session);
			SecurityContextHolder.setContext(user);
		}
		return new String(resp.getContentAsByteArray(), "UTF-8");
	}

	/** web.xml's filters mapped to path, in its order (init-params aside), but the Struts filter (it passes /ws/ requests on). */
	private Filter[] filters(String path) throws Exception {
		Element xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(getClass().getResourceAsStream("/WEB-INF/web.xml")).getDocumentElement();
		List<Filter> filters = new ArrayList<Filter>();
		NodeList maps = xml.getElementsByTagName("filter-mapping"), defs = xml.getElementsByTagName("filter");
		for (int i = 0; i < maps.getLength(); i++) {
			String name = text(maps.item(i), "filter-name"), pattern = text(maps.item(i), "url-pattern");
			if (!(pattern.endsWith("/*") && path.startsWith(pattern.substring(0, pattern.length() - 1)))) {
				continue;
			}
			for (int j = 0; j < defs.getLength(); j++) {
				String type = text(defs.item(j), "filter-class");
				if (name.equals(text(defs.item(j), "filter-name")) && !type.contains("struts2")) {
					Filter filter = (Filter) Class.forName(type).newInstance();
					filter.init(new MockFilterConfig(servletContext, name));
					filters.add(filter);
				}
			}
		}
		return filters.toArray(new Filter[0]);
	}

	private static String text(org.w3c.dom.Node node, String tag) {
		return ((Element) node).getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	protected static String unique(String prefix) {
		return prefix + System.nanoTime();
	}

	protected void ensureUser(String loginName) {
		bean(JdbcTemplate.class).update("INSERT IGNORE INTO pfw_t_user (id, loginName, name, password, enabled, accountNonExpired,"
				+ " credentialsNonExpired, accountNonLocked) VALUES (?, ?, ?, 'x', 1, 1, 1, 1)", loginName, loginName, loginName);
	}
}
