/*
 * Tests user and department management through their actions. The user test saves a user with a
 * plain password and a role and checks the stored digest and the login-name check. It resaves with
 * the stored digest and confirms the password is unchanged, then changes the password, lists,
 * shows the profile and deletes. The department test saves a top-level department and checks list,
 * show and delete.
 */
package org.zalvavio.framework.web.security;

import org.zalvavio.framework.datacollect.web.BaseDataTestCase;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.utils.PFWEncrypt;

/** 用户管理 (/security/user) and 部门管理 (/security/department). */
public class UserDepartmentActionTest extends BaseDataTestCase {

	public void testUserIsKeptWithRolesAndPasswordReset() throws Exception {
		go("/security/user!save.action", "loginName", "us" + RUN, "name", "用户", "password", "p1", "checks", "role_admin");
		User u = (User) one("from User where loginName=?", "us" + RUN);
		// The action stores the MD5 digest of "p1", not the plain text.
		assertEquals(PFWEncrypt.getMD5("p1"), u.getPassword());
		assertEquals("role_admin", u.getRoleIds().get(0));
		// "false" because the name is already taken; with the user's own id the same name is
		// accepted as "true".
		assertEquals("false", go("/security/user!checkLoginName.action", "loginName", "us" + RUN));
		assertEquals("true", go("/security/user!checkLoginName.action", "loginName", "us" + RUN, "id", u.getId()));
		// Sends the stored digest as both old and new password; the later check shows it is still
		// MD5 of "p1", so an unchanged digest is not hashed again.
		go("/security/user!save.action", "id", u.getId(), "oldPassword", u.getPassword(), "password", u.getPassword(), "loginName", "us" + RUN, "name", "改名", "checks", "role_admin");
		u = (User) one("from User where loginName=?", "us" + RUN);
		assertEquals("改名", u.getName());
		assertEquals(PFWEncrypt.getMD5("p1"), u.getPassword());
		assertEquals("true", go("/security/user!savePassword.action", "id", u.getId(), "password", "p2"));
		assertTrue(go("/security/user.action", "filter_LIKES_loginName", "us" + RUN).contains("改名"));
		assertTrue(go("/security/user!userprofile.action").contains("admin"));
		assertEquals("删除成功", go("/security/user!delete.action", "checks", u.getId()));
		assertNull(one("from User where loginName=?", "us" + RUN));
	}

	public void testDepartmentIsKeptShownAndDeleted() throws Exception {
		// An empty parent.id makes a top-level department, and bmdm becomes its id, as the lookup
		// by id "X"+RUN shows.
		go("/security/department!save.action", "bmmc", "系" + RUN, "bmdm", "X" + RUN, "parent.id", "");
		assertEquals("系" + RUN, ((Department) one("from Department where id=?", "X" + RUN)).getBmmc());
		assertTrue(go("/security/department.action").contains("系" + RUN));
		assertTrue(go("/security/department!show.action", "id", "X" + RUN).contains("系" + RUN));
		assertEquals("删除成功", go("/security/department!delete.action", "checks", "X" + RUN));
		assertNull(one("from Department where id=?", "X" + RUN));
	}
}
