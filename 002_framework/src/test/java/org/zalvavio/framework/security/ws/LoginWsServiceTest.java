package org.zalvavio.framework.security.ws;

import org.zalvavio.framework.datacollect.web.BaseDataTestCase;
import org.zalvavio.framework.domain.security.User;

/** loginVerifi answers a user's login name, name and roles as JSON, "1" for a wrong password. */
public class LoginWsServiceTest extends BaseDataTestCase {

	public void testLoginIsVerifiedFromTheUserTable() {
		User admin = (User) one("from User where loginName=?", "admin");
		LoginWsService ws = bean(LoginWsService.class);
		String json = ws.loginVerifi("admin", admin.getPassword());
		assertTrue(json, json.startsWith("{\"loginName\":\"admin\"") && json.contains("\"roleList\":[{\"id\":\"role_admin\""));
		assertEquals("1", ws.loginVerifi("admin", "wrong"));
	}
}
