/*
 * Tests flow settings through /t_flow_lcpz. A flow saved under a unique number lcbh is found by
 * that number in the list and in the edit form. Saving again with its id renames it, and passing
 * the id in hidfy deletes it.
 */
package org.zalvavio.framework.flow.web;

import org.zalvavio.framework.flow.domain.TFlowLcpz;
import org.zalvavio.framework.flow.service.TFlowLcpzService;

/** 流程设置: add, list, edit, delete. */
public class TFlowLcpzActionTest extends FlowTestCase {

	public void testAddListEditDelete() throws Exception {
		String lcbh = unique("lc");
		get("/t_flow_lcpz!save.action", "lcbh", lcbh, "name", "请假流程");
		TFlowLcpz lc = bean(TFlowLcpzService.class).findUniqueBy("lcbh", lcbh);
		assertTrue(get("/t_flow_lcpz.action", "filter_LIKES_lcbh", lcbh).contains("请假流程"));
		assertTrue(get("/t_flow_lcpz!input.action", "id", lc.getId()).contains(lcbh));
		get("/t_flow_lcpz!save.action", "id", lc.getId(), "lcbh", lcbh, "name", "休假流程");
		// Saving with the id updated the existing row, so the same id now carries the new name.
		assertEquals("休假流程", bean(TFlowLcpzService.class).getById(lc.getId()).getName());
		assertEquals("删除成功", get("/t_flow_lcpz!delete.action", "hidfy", lc.getId()));
		assertNull(bean(TFlowLcpzService.class).findUniqueBy("lcbh", lcbh));
	}
}
