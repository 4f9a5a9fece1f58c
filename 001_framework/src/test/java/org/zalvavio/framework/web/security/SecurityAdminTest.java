/*
 * Security administration is exercised through its actions: authorities, menu resources, roles
 * with their granted authorities, the database backup and the system updater. Names end in RUN.
 * Each test checks the stored entity through HQL, or the plain text or page an action answers, and
 * then deletes its rows. The backup tests check for dump files in stubs/server/databackup and
 * delete them afterwards.
 */
package org.zalvavio.framework.web.security;

import java.io.File;

import org.zalvavio.framework.datacollect.web.BaseDataTestCase;
import org.zalvavio.framework.domain.security.Authority;
import org.zalvavio.framework.domain.security.Resource;
import org.zalvavio.framework.domain.security.Role;

/** 权限, 资源(菜单), 角色与角色授权, 数据备份, 系统更新. */
public class SecurityAdminTest extends BaseDataTestCase {

	public void testAuthorityIsKeptEditedCheckedAndDeleted() throws Exception {
		go("/security/authority!save.action", "name", "A_B" + RUN, "displayName", "权限" + RUN);
		Authority a = (Authority) one("from Authority where name=?", "A_B" + RUN);
		// decide1 answers false when the name is already taken and no id is sent.
		assertEquals("false", go("/security/authority!decide1.action", "name", "A_B" + RUN));
		// With the holder's own id sent, the same name is allowed and the answer is true. This is
		// what an edit form needs.
		assertEquals("true", go("/security/authority!decide1.action", "name", "A_B" + RUN, "id", a.getId()));
		// decide does the same check for displayName.
		assertEquals("false", go("/security/authority!decide.action", "displayName", "权限" + RUN));
		go("/security/authority!save.action", "id", a.getId(), "name", "A_B" + RUN, "displayName", "改名" + RUN);
		assertTrue(go("/security/authority.action", "page.pageSize", "1000").contains("改名" + RUN));
		go("/security/authority!delete.action", "checks", a.getId());
		assertNull(one("from Authority where name=?", "A_B" + RUN));
	}

	public void testResourceIsKeptUnderItsMenuWithItsAuthority() throws Exception {
		// checks carries authority ids; auth_sys links the resource to the authority that
		// getAuthNames reports as A_SYS.
		go("/security/resource!save.action", "name", "资源" + RUN, "value", "/b" + RUN + ".action", "resourceType", "url",
				"position", "199", "parent.id", "menu_sys", "checks", "auth_sys");
		Resource r = (Resource) one("from Resource where name=?", "资源" + RUN);
		assertEquals("menu_sys", r.getParent().getId());
		assertEquals("A_SYS", r.getAuthNames());
		assertTrue(go("/security/resource.action").contains("资源" + RUN));
		assertTrue(go("/security/resource!input.action", "id", r.getId()).contains("checked/>系统管理"));
		go("/security/resource!delete.action", "checks", r.getId());
		assertNull(one("from Resource where name=?", "资源" + RUN));
	}

	/** A new role is made for a login name (its name, random code); its authorities are granted from 角色授权. */
	public void testRoleIsMadeForLoginNameCheckedAndGranted() throws Exception {
		String form = go("/security/role!input.action");
		// Only the text before the first </form> is searched, so that an id field in any later
		// form on the page does not count.
		assertFalse("the add form sends no empty id", form.substring(0, form.indexOf("</form>")).contains("name=\"id\""));
		// The save answers with the new role's id as its whole body.
		String roleId = go("/security/role!save.action", "newLoginName", "r" + RUN, "checks", "auth_sys");
		Role role = (Role) one("from Role where id=?", roleId);
		// The role is named from the login name followed by 系统管理员, e.g. rX becomes rX系统管理员.
		assertEquals("r" + RUN + "系统管理员", role.getName());
		assertEquals("false", go("/security/role!decide2.action", "name", role.getName()));
		assertEquals("false", go("/security/role!decide.action", "jsdm", role.getJsdm()));
		assertEquals("true", go("/security/role!decide.action", "jsdm", role.getJsdm(), "id", roleId));
		assertTrue(go("/security/role!jscdsq.action").contains(role.getName()));
		go("/security/role!genxinjssq.action", "id", roleId, "checkedauth", "auth_kpi,auth_flow");
		// The grants come back as auth_flow,auth_kpi, the reverse of the order sent. The assertion
		// fixes that order.
		assertEquals("auth_flow,auth_kpi", go("/security/role!selectroleauth.action", "id", roleId));
		go("/security/role!delete.action", "checks", roleId);
		assertNull(one("from Role where id=?", roleId));
	}

	/** 数据备份 runs the server's backup script (stand-in: mysqldump) into its databackup folder. */
	public void testBackupDumpsTheDatabase() throws Exception {
		go("/security/backup!backup.action");
		assertEquals("数据库备份成功！！！", prompt());
		File[] dumps = new File("stubs/server/databackup").listFiles();
		// Only the first listed file is checked for content; all files are deleted afterwards.
		assertTrue(dumps.length > 0 && dumps[0].length() > 0);
		for (File dump : dumps) {
			dump.delete();
		}
	}

	/** A database URL without parameters (no '?') names the database up to its end. */
	public void testBackupTakesUrlWithoutParameters() throws Exception {
		String url = System.getProperty("jdbc.url");
		// Everything from the first '?' is cut off, e.g. …/db?a=b becomes …/db.
		System.setProperty("jdbc.url", url.replaceFirst("\\?.*", ""));
		try {
			go("/security/backup!backup.action");
		} finally {
			// The full URL is restored before any assertion, so a failure cannot leave the
			// stripped URL in place for later tests.
			System.setProperty("jdbc.url", url);
		}
		assertEquals("数据库备份成功！！！", prompt());
		for (File dump : new File("stubs/server/databackup").listFiles()) {
			dump.delete();
		}
	}

	public void testSystemUpdateStartsTheUpdater() throws Exception {
		go("/security/system_update!update.action");
		// The update action reports in the prompt that the updater has started.
		assertEquals("自动更新程序已启动!", prompt());
		assertTrue(go("/security/system_update.action").contains("启动系统更新"));
	}
}
