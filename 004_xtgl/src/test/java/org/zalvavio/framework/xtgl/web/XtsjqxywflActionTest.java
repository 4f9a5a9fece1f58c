/*
 * Takes one business category through the xtsjqxywfl actions: save, look it up by exact ywbh
 * through the service, list, open for edit, rename mc, and delete.
 */
package org.zalvavio.framework.xtgl.web;

import java.util.Collections;
import java.util.List;

import org.zalvavio.framework.app.util.ParamsActionTestCase;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.domain.Xtsjqxywfl;
import org.zalvavio.framework.xtgl.service.XtsjqxywflService;

/** 业务权限分类: add, list, edit, delete. */
public class XtsjqxywflActionTest extends ParamsActionTestCase {

	public void testAddListEditDelete() throws Exception {
		login("admin");
		String ywbh = unique("yw");
		get("/xtsjqxywfl!save.action", "ywbh", ywbh, "mc", "学籍");
		// ywbh comes from unique, so exactly one row must match.
		List<Xtsjqxywfl> found = bean(XtsjqxywflService.class).find(Collections.singletonList(new PropertyFilter("EQS_ywbh", ywbh)));
		assertEquals(1, found.size());
		String id = found.get(0).getId();
		assertTrue(get("/xtsjqxywfl.action", "filter_EQS_ywbh", ywbh).contains("学籍"));
		assertTrue(get("/xtsjqxywfl!input.action", "id", id).contains(ywbh));
		get("/xtsjqxywfl!save.action", "id", id, "ywbh", ywbh, "mc", "人事");
		assertEquals("人事", bean(XtsjqxywflService.class).getById(id).getMc());
		assertEquals("删除成功", get("/xtsjqxywfl!delete.action", "hidfy", id));
		assertNull(bean(XtsjqxywflService.class).getById(id));
	}
}
