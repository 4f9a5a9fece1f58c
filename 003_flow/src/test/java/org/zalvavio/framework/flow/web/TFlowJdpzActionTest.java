/*
 * Tests node configuration for one flow. A bare flow is saved directly through the service. Then a
 * node is added through the action with admin chosen as handler, listed under that flow, shown in
 * its form, renamed and deleted. The yeid parameter carries the owning flow's id in each request,
 * and the flow is removed at the end.
 */
package org.zalvavio.framework.flow.web;

import org.zalvavio.framework.flow.domain.TFlowJdpz;
import org.zalvavio.framework.flow.domain.TFlowLcpz;
import org.zalvavio.framework.flow.service.TFlowJdpzService;
import org.zalvavio.framework.flow.service.TFlowLcpzService;

/** 流程节点配置: add with handlers, list of one flow, edit keeps handlers, delete. */
public class TFlowJdpzActionTest extends FlowTestCase {

	public void testAddListEditDelete() throws Exception {
		TFlowLcpz lc = new TFlowLcpz();
		lc.setLcbh(unique("lc"));
		bean(TFlowLcpzService.class).save(lc);
		String bh = unique("jd");
		get("/t_flow_jdpz!save.action", "yeid", lc.getId(), "lcjdbh", bh, "xh", "1", "name", "复核", "selUser", "admin");
		TFlowJdpz jd = bean(TFlowJdpzService.class).findUniqueBy("lcjdbh", bh);
		// The user chosen in selUser is stored as the node's handler clr.
		assertEquals("admin", jd.getClr());
		assertEquals(lc.getId(), jd.getTflowlcpz().getId());
		assertTrue(get("/t_flow_jdpz.action", "yeid", lc.getId()).contains(bh));
		// The edit form shows the saved handler as a field value.
		assertTrue(get("/t_flow_jdpz!input.action", "id", jd.getId(), "yeid", lc.getId()).contains("value=\"admin\""));
		get("/t_flow_jdpz!save.action", "id", jd.getId(), "yeid", lc.getId(), "lcjdbh", bh, "name", "终审", "selUser", "admin");
		assertEquals("终审", bean(TFlowJdpzService.class).getById(jd.getId()).getName());
		assertEquals("删除成功", get("/t_flow_jdpz!delete.action", "hidfy", jd.getId()));
		assertNull(bean(TFlowJdpzService.class).findUniqueBy("lcjdbh", bh));
		// The flow is deleted only after its node, which referenced it.
		bean(TFlowLcpzService.class).deleteById(lc.getId());
	}
}
