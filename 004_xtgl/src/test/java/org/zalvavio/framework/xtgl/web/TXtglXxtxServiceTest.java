/*
 * Calls the TXtglXxtxService SOAP endpoint through soap(). With no body, the reply must name the
 * sendByBtJsr operation; other bodies invoke operations in the namespace held in X. Each test
 * stores data by JDBC or a service, then looks for it in the XML answer. It checks departments as
 * JSON id/text pairs, a child department nested under its parent, a message with its receiver's
 * department, and a send made as the logged-in admin.
 */
package org.zalvavio.framework.xtgl.web;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.context.HttpSessionContextIntegrationFilter;
import org.springframework.security.context.SecurityContextHolder;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.service.security.DepartmentService;

/** Web service TXtglXxtxService (/ws/TXtglXxtxService): published, answers with the departments. */
public class TXtglXxtxServiceTest extends MessageTestCase {

	/**
	 * Namespace attribute appended to each operation element.
	 */
	private static final String X = " xmlns:x=\"http://impl.service.xtgl.framework.zalvavio.org/\"";

	public void testPublishedAndAnswers() throws Exception {
		String dept = unique("dept");
		bean(JdbcTemplate.class).update("INSERT INTO t_department (id, bmmc, bmdm) VALUES (?, ?, ?)", dept, "办公室", dept);
		assertTrue(soap("TXtglXxtxService", null).contains("sendByBtJsr"));
		String answer = soap("TXtglXxtxService", "<x:bmListToJson xmlns:x=\"http://impl.service.xtgl.framework.zalvavio.org/\"/>");
		assertTrue(answer, answer.contains("{\"id\":\"" + dept + "\",\"text\":\"办公室\"}"));
	}

	public void testDepartmentsAndMessagesAreWrittenWithTheirLazyParts() throws Exception {
		Department top = new Department(), child = new Department();
		top.setBmmc("教务处");
		child.setBmmc("教务科");
		child.setParent(top);
		bean(DepartmentService.class).save(top);
		bean(DepartmentService.class).save(child);
		String t = unique("通知");
		// A raw insert with only id, title and receiver; the id equals the title, so getById is
		// called with t.
		bean(JdbcTemplate.class).update("INSERT INTO t_xtgl_xxtx (id, xxbt, xxjsr) VALUES (?, ?, 'admin')", t, t);// admin: 部门dept_admin
		String answer = soap("TXtglXxtxService", "<x:findTopDepartments" + X + "/>");
		// The child is written nested under its parent's children element, so that collection is
		// loaded when the answer is built.
		assertTrue(answer, answer.contains("<children><id>" + child.getId() + "</id>"));
		answer = soap("TXtglXxtxService", "<x:getById" + X + "><arg0>" + t + "</arg0></x:getById>");
		assertTrue(answer, answer.contains("<department><id>dept_admin</id>"));
	}

	public void testLoggedInCallerSendsAsItself() throws Exception {
		// Stores the current security context in the session under Spring Security's key, so the
		// SOAP call runs as the logged-in admin.
		request.getSession().setAttribute(HttpSessionContextIntegrationFilter.SPRING_SECURITY_CONTEXT_KEY, SecurityContextHolder.getContext());// admin已登录
		String t = unique("提醒");
		String answer = soap("TXtglXxtxService", "<x:sendByBtJsr" + X + "><arg0>" + t + "</arg0><arg1><id>gh_user</id></arg1></x:sendByBtJsr>");
		// The answer must return 1, and the inbox row names admin as 系统管理员(admin).
		assertTrue(answer, answer.contains("<return>1</return>"));
		assertEquals("系统管理员(admin)", inbox("gh_user", t).getXxfsr());
	}
}
