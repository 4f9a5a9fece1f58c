/*
 * Inserts a department by JDBC and grants it to a fresh login under business code erp through the
 * /xtgl user_dep_control actions. It then reads the grant back with the service's login-and-ywbh
 * query, edits its note and deletes it.
 */
package org.zalvavio.framework.xtgl.web;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.zalvavio.framework.app.util.ParamsActionTestCase;
import org.zalvavio.framework.xtgl.domain.UserDepControl;
import org.zalvavio.framework.xtgl.service.UserDepControlService;

/** 用户部门权限 (/xtgl): one row per checked department, list, edit, delete. */
public class UserDepControlActionTest extends ParamsActionTestCase {

	public void testAddListEditDelete() throws Exception {
		login("admin");
		String dept = unique("dept"), loginName = unique("u");
		// The name carries the unique id, so the input page check can't match another department.
		bean(JdbcTemplate.class).update("INSERT INTO t_department (id, bmmc, bmdm) VALUES (?, ?, ?)", dept, "教务处" + dept, dept);
		assertTrue(get("/xtgl/user_dep_control!input.action").contains("教务处" + dept));
		get("/xtgl/user_dep_control!save.action", "loginName", loginName, "ywbh", "erp", "bz", "a", "checks", dept);
		// One department id in checks gave exactly one row.
		List<UserDepControl> rows = bean(UserDepControlService.class).getUserDepControl(UserDepControlService.strHqlloginname_ywbh, loginName, "erp");
		assertEquals(1, rows.size());
		assertEquals(dept, rows.get(0).getDepartment().getId());
		assertTrue(get("/xtgl/user_dep_control.action", "filter_EQS_loginName", loginName).contains("教务处" + dept));
		String id = rows.get(0).getId();
		get("/xtgl/user_dep_control!save.action", "id", id, "loginName", loginName, "ywbh", "erp", "bz", "b");
		// The edit sent no checks and changed only bz, and the row kept its id.
		assertEquals("b", bean(UserDepControlService.class).getById(id).getBz());
		assertEquals("删除成功", get("/xtgl/user_dep_control!delete.action", "hidfy", id));
		assertNull(bean(UserDepControlService.class).getById(id));
	}
}
