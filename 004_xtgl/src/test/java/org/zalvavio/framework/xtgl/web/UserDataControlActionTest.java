/*
 * Builds a small dictionary tree, a 学段 parent with 高中 and 初中 children, through DictService. It
 * then grants values from that tree to a fresh login for business type 1 via
 * user_data_control!save, and checks the rows through getUserDataControl. zdbh.id names the parent
 * entry, and hidfy carries the chosen child ids, comma-separated.
 */
package org.zalvavio.framework.xtgl.web;

import java.util.List;

import org.zalvavio.framework.app.util.ParamsActionTestCase;
import org.zalvavio.framework.xtgl.domain.Dict;
import org.zalvavio.framework.xtgl.domain.UserDataControl;
import org.zalvavio.framework.xtgl.service.DictService;
import org.zalvavio.framework.xtgl.service.UserDataControlService;

/** 用户数据权限: dictionary values granted to a user, listed, edited, deleted; child values as JSON. */
public class UserDataControlActionTest extends ParamsActionTestCase {

	/**
	 * Saves a valid entry with a fresh code under parent (null for a top-level entry) and returns
	 * it with the id that save assigned.
	 */
	private Dict dict(String name, Dict parent) {
		Dict d = new Dict();
		d.setDm(unique("d"));
		d.setName(name);
		d.setSfyx("1");
		d.setParent(parent);
		bean(DictService.class).save(d);
		return d;
	}

	public void testGrantListEditDelete() throws Exception {
		login("admin");
		Dict xd = dict(unique("学段"), null), gz = dict("高中", xd), cz = dict("初中", xd);
		String loginName = unique("u");
		assertTrue(get("/user_data_control!input.action").contains(xd.getName()));
		assertTrue(get("/user_data_control!childdata.action", "dataParentid", xd.getId()).contains("高中"));
		// Called without dataParentid, childdata returns the error text instead of child data.
		assertEquals("Error：参数错误", get("/user_data_control!childdata.action"));
		get("/user_data_control!save.action", "loginName", loginName, "ywlx", "1", "zdbh.id", xd.getId(), "hidfy", gz.getId());
		List<UserDataControl> rows = bean(UserDataControlService.class).getUserDataControl(loginName, "1");
		assertEquals(1, rows.size());
		assertEquals("高中", rows.get(0).getZdz().getName());
		assertTrue(get("/user_data_control.action", "filter_EQS_loginName", loginName).contains("高中"));
		String id = rows.get(0).getId();
		get("/user_data_control!save.action", "id", id, "loginName", loginName, "ywlx", "1", "zdbh.id", xd.getId(), "hidfy", cz.getId());
		// Re-saving the row by its id with cz in hidfy replaced the granted value in that same
		// row.
		assertEquals("初中", bean(UserDataControlService.class).getById(id).getZdz().getName());
		assertEquals("删除成功", get("/user_data_control!delete.action", "hidfy", id));
		assertNull(bean(UserDataControlService.class).getById(id));
	}

	/** Editing a grant with two values ticked keeps both, one row each. */
	public void testEditWithSeveralValuesKeepsEach() throws Exception {
		login("admin");
		Dict xd = dict(unique("学段"), null), gz = dict("高中", xd), cz = dict("初中", xd);
		String loginName = unique("u");
		get("/user_data_control!save.action", "loginName", loginName, "ywlx", "1", "zdbh.id", xd.getId(), "hidfy", gz.getId());
		String id = bean(UserDataControlService.class).getUserDataControl(loginName, "1").get(0).getId();
		get("/user_data_control!save.action", "id", id, "loginName", loginName, "ywlx", "1", "zdbh.id", xd.getId(), "hidfy", gz.getId() + "," + cz.getId());
		// Two ids in hidfy on an edit leave two rows for this login and type.
		assertEquals(2, bean(UserDataControlService.class).getUserDataControl(loginName, "1").size());
	}
}
