package org.zalvavio.framework.test;

import com.opensymphony.xwork2.ActionContext;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

import org.apache.struts2.StrutsSpringTestCase;
import org.apache.struts2.dispatcher.Dispatcher;
import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;
import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.userdetails.UserDetailsService;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;
import org.zalvavio.framework.domain.security.User;

/**
 * Base of the action tests: the program's own Spring configuration and Struts set-up (interceptors
 * run, views render); each request runs in one Hibernate session as web.xml's
 * OpenSessionInViewFilter gives it. The database is the one jdbc.url names.
 */
public abstract class ActionTestCase extends StrutsSpringTestCase {

	private SessionFactory sessionFactory;

	private boolean ran;

	@Override
	protected String[] getContextLocations() {
		return new String[] { "classpath:/spring/applicationContext*.xml" };
	}

	/** A web application context, as ContextLoaderListener makes it (AppFreemarkerManager needs one). */
	@Override
	protected void setupBeforeInitDispatcher() throws Exception {
		if (applicationContext == null) {
			XmlWebApplicationContext context = new XmlWebApplicationContext();
			context.setServletContext(servletContext);
			context.setConfigLocations(getContextLocations());
			context.refresh();
			applicationContext = context;
		}
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, applicationContext);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		sessionFactory = bean(SessionFactory.class);
		Session session = SessionFactoryUtils.getSession(sessionFactory, true);
		session.setFlushMode(FlushMode.MANUAL);
		TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(session));
	}

	@Override
	protected void tearDown() throws Exception {
		SessionHolder holder = (SessionHolder) TransactionSynchronizationManager.unbindResource(sessionFactory);
		SessionFactoryUtils.closeSession(holder.getSession());
		SecurityContextHolder.clearContext();
		super.tearDown();
	}

	protected <T> T bean(Class<T> type) {
		return applicationContext.getBean(type);
	}

	/** Logs the user in as the login form does (same user service, same authorities). */
	/** A file named .xls that is no workbook, long enough for POI to read a header and refuse it. */
	protected static File notAWorkbook() throws IOException {
		File file = File.createTempFile("e0x", ".xls");
		FileUtils.writeStringToFile(file, StringUtils.repeat("不是Excel文件。", 100), "UTF-8");
		return file;
	}

	protected User login(String loginName) {
		UserDetails user = bean(UserDetailsService.class).loadUserByUsername(loginName);
		SecurityContextHolder.getContext().setAuthentication(
				new UsernamePasswordAuthenticationToken(user, user.getPassword(), user.getAuthorities()));
		return (User) user;
	}

	/** Requests share the servlet context that holds the Spring context (as in the container). */
	@Override
	protected void initServletMockObjects() {
		super.initServletMockObjects();
		request = new MockHttpServletRequest(servletContext);
	}

	/**
	 * Runs a request (e.g. "/security/role!list.action") and returns what it rendered; a redirect
	 * leaves its target in response.getRedirectedUrl(). Each run is a new request of the same
	 * session (as the Struts filter sees it), carrying the parameters set so far.
	 */
	protected String run(String uri) throws Exception {
		if (ran) {
			MockHttpServletRequest next = new MockHttpServletRequest(servletContext);
			next.setSession(request.getSession());
			next.setParameters(request.getParameterMap());
			request = next;
			response = new MockHttpServletResponse();
		}
		ran = true;
		ActionContext.setContext(null);
		request.setRequestURI(uri);
		Dispatcher.getInstance().serviceAction(request, response, servletContext, getActionMapping(request));
		return response.getContentAsString();
	}

	/** Clears the session-scoped Hibernate cache so the next read comes from the database. */
	protected void clearSession() {
		sessionFactory.getCurrentSession().clear();
	}
}
