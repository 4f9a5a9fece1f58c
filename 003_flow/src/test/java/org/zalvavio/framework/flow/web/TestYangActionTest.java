/*
 * Drives the test_yang actions end to end and checks both the returned pages and the stored rows
 * through the service beans. Submitting a record ties it to a flow state (TFlowSjdqzt), and the
 * tests assert that state's overall status, current node and log entries. A deleted draft
 * disappears, while a submitted record refuses deletion. One test changes tjfzff on the shared
 * flow configuration cslc, then sets it back to null in a finally block.
 */
package org.zalvavio.framework.flow.web;

import org.zalvavio.framework.flow.domain.TFlowLcpz;
import org.zalvavio.framework.flow.domain.TFlowSjdqzt;
import org.zalvavio.framework.flow.domain.Test;
import org.zalvavio.framework.flow.service.FlowUtilService;
import org.zalvavio.framework.flow.service.TFlowLcpzService;
import org.zalvavio.framework.flow.service.TFlowSjdqztService;
import org.zalvavio.framework.flow.service.TestService;

/** 测试流程数据: add (draft), list, submit for audit (flow entered, log written), details, delete. */
public class TestYangActionTest extends FlowTestCase {

	/**
	 * After submission the state sits at node jd01 with status "1" and exactly one log entry
	 * reading 提交审核, and the business row's shzt has also become "1".
	 */
	public void testAddSubmitDetailDelete() throws Exception {
		String a1 = unique("a");
		TFlowSjdqzt zt = submit(a1);
		assertEquals("1", zt.getZzshzt());
		assertEquals("jd01", zt.getTfljdpz().getLcjdbh());
		assertEquals(1, zt.getTflowsjlzrzs().size());
		assertEquals("提交审核", zt.getTflowsjlzrzs().iterator().next().getShyj());
		assertEquals("1", bean(TestService.class).getById(zt.getYwsjid()).getShzt());
		assertTrue(get("/test_yang.action", "filter_EQS_a1", a1).contains(a1));
		assertTrue(get("/test_yang!detailInfo.action", "id", zt.getYwsjid()).contains(a1));
		assertTrue(get("/test_yang!ewcsInfo.action").contains("额外参数"));
		// A submitted record can't be deleted: the reply carries the refusal text, and the next
		// assertion finds the row still stored.
		assertTrue(get("/test_yang!delete.action", "hidfy", zt.getYwsjid()).contains("只有在数据状态为审核退回的时候"));
		assertNotNull(bean(TestService.class).getById(zt.getYwsjid()));
	}

	public void testDraftIsDeleted() throws Exception {
		String a1 = unique("a");
		get("/test_yang!save.action", "a1", a1);
		assertTrue(get("/test_yang!input.action").contains("a1"));
		Test t = test(a1);
		assertEquals("删除成功", get("/test_yang!delete.action", "hidfy", t.getId()));
		assertNull(bean(TestService.class).getById(t.getId()));
	}

	public void testFailedSubmitLeavesDraft() throws Exception {
		cslc.setTjfzff("jd99");// 找不到的下一结点
		bean(TFlowLcpzService.class).update(cslc);
		try {
			String a1 = unique("a");
			// When the flow can't be entered, submit returns null, the error text is left in the
			// session under promptInfo, and the record stays with shzt "4".
			assertNull(submit(a1));
			assertEquals("提交审核时发生错误：如有问题请联系管理员", request.getSession().getAttribute("promptInfo"));
			assertEquals("4", test(a1).getShzt());
		} finally {
			// This runs even when an assertion above fails, so tjfzff is always cleared and saved
			// again.
			cslc.setTjfzff(null);
			bean(TFlowLcpzService.class).update(cslc);
		}
	}

	public void testSubmitterWhoseLoginIsPartOfHandlersStartsAtFirstNode() throws Exception {
		String lcbh = unique("lc");
		flow(lcbh, "gh_admin", "1", null);
		TFlowLcpz lc = bean(TFlowLcpzService.class).findUniqueBy("lcbh", lcbh);
		lc.setSfklshrtj("1");// 审核人提交时从其结点的下一结点开始
		bean(TFlowLcpzService.class).update(lc);
		String a1 = unique("a");
		get("/test_yang!save.action", "a1", a1);
		assertEquals("1", bean(FlowUtilService.class).enterInFlow(lcbh, test(a1).getId(), a1));
		clearSession();
		assertEquals("1", bean(TFlowSjdqztService.class).getByLcAndId(lcbh, test(a1).getId()).getZzshzt());
	}
}
