/*
 * These tests cover the home actions. Each test logs in through login() and drives the actions
 * with run(), which keeps one HTTP session and the parameters set so far from call to call.
 * Assertions read the rendered page or attributes left in that session. Rows a test adds (a menu
 * resource, or a version, task and report row) are removed in finally blocks, so a failed
 * assertion leaves none behind. Because ActionTestCase opens the Hibernate session in MANUAL flush
 * mode, writes made here reach the database only at an explicit flush.
 */
package org.zalvavio.framework.web;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.mock.web.MockHttpSession;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.TVersion;
import org.zalvavio.framework.domain.security.Resource;
import org.zalvavio.framework.service.security.ResourceService;
import org.zalvavio.framework.test.ActionTestCase;

/** The home page after login: user line, menu from the resource table, welcome pages, logout. */
public class HomeActionTest extends ActionTestCase {

	public void testIndexShowsTheLoggedInUser() throws Exception {
		login("admin");
		String html = run("/home!index.action");
		// The index page does not carry the menu itself; it links to the menus action that renders
		// it.
		assertTrue(html.contains("home!menus.action"));
		// The index stores the login name in the session under exloginName.
		assertEquals("admin", request.getSession().getAttribute("exloginName"));
	}

	public void testMenusAreTheResourceTree() throws Exception {
		Resource child = new Resource();
		child.setId("test_home_menu");
		child.setName("测试菜单项");
		child.setValue("/test_home.action");
		child.setResourceType("url");
		child.setParent(bean(ResourceService.class).getById("menu_sys"));
		bean(ResourceService.class).save(child);
		try {
			login("admin");
			String top = run("/home!menus.action");
			// Without parentId, the top level is rendered: menu_sys shows up as a link that
			// carries parentId, and its children are not listed.
			assertTrue(top.contains("parentId=menu_sys"));
			assertFalse(top.contains("测试菜单项"));
			// The parameter stays set for the following run, because run copies the parameters of
			// the previous request.
			request.setParameter("parentId", "menu_sys");
			String sub = run("/home!menus.action");
			assertTrue(sub.contains("测试菜单项") && sub.contains("/test_home.action"));
		} finally {
			bean(ResourceService.class).deleteById("test_home_menu");
		}
	}

	public void testWelcomePagesAndCode() throws Exception {
		login("admin");
		assertTrue(run("/home!welcome.action").contains("欢迎使用"));
		run("/home!headWelcome.action");
		// Only the session attribute step is checked, not its value.
		assertNotNull("admin sees the base-data progress step", request.getSession().getAttribute("step"));
		assertTrue(run("/home!yzm.action").contains("验证码"));
	}

	/** The login page after logout does not read the ended session (a container's session refuses that). */
	public void testLogoutEndsTheSession() throws Exception {
		login("admin");
		MockHttpSession session = new MockHttpSession(servletContext) {
			@Override
			public Object getAttribute(String name) {
				// Reads after invalidate throw. Any read of the ended session while the logout
				// page renders therefore fails the run.
				if (isInvalid()) {
					throw new IllegalStateException("invalidated");
				}
				return super.getAttribute(name);
			}
		};
		request.setSession(session);
		// After logout the rendered page is the login form, which posts to
		// j_spring_security_check.
		String html = run("/home!logout.action");
		assertTrue(html.contains("j_spring_security_check"));
		assertTrue(session.isInvalid());
	}

	/** A prompt kept in the session for the next page is shown on that page only. */
	public void testPromptIsShownOnce() throws Exception {
		login("admin");
		request.getSession().setAttribute("promptInfo", "提示" + getName());
		assertTrue(run("/home!welcome.action").contains("提示" + getName()));
		// The second render in the same session no longer shows the prompt, so the first render
		// must have removed it.
		assertFalse(run("/home!welcome.action").contains("提示" + getName()));
	}

	/** 一键同步 that reads no source rows keeps the rows the task already has. */
	public void testOneKeySyncWithoutSourceRowsKeepsTheTasksRows() throws Exception {
		Session s = bean(SessionFactory.class).getCurrentSession();
		TVersion v = new TVersion();
		v.setVersionName("同步版本");
		v.setIsValid("9");
		s.save(v);
		TTask task = new TTask();
		task.setTaskName("同步任务");
		task.setSchoolYear("2024");
		task.setTaskStatus("1");
		task.setVersion(v);
		s.save(task);
		// The flush writes the version and task now. Under MANUAL flush mode the native insert
		// below would otherwise refer to a task that is not yet in the database.
		s.flush();
		// The task's id serves both as this row's id and as its task_id.
		s.createSQLQuery("insert into treportdata1 (id, task_id, value1) values (?, ?, '已填')").setString(0, task.getId()).setString(1, task.getId()).executeUpdate();
		try {
			login("admin");
			// report_id names the report table that one-key sync works on.
			request.setParameter("report_id", "treportdata1");
			run("/home!onekeysynchronization.action");
			// Exactly one row remains for the task, namely the row inserted above.
			assertEquals(1, ((Number) s.createSQLQuery("select count(*) from treportdata1 where task_id=?").setString(0, task.getId()).uniqueResult()).intValue());
		} finally {
			s.createSQLQuery("delete from treportdata1 where task_id=?").setString(0, task.getId()).executeUpdate();
			s.delete(task);
			s.delete(v);
			// Without this flush the deletes would never reach the database under MANUAL flush
			// mode.
			s.flush();
		}
	}
}
