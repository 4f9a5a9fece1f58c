package org.zalvavio.framework.flow.web;

import org.zalvavio.framework.flow.domain.TFlowSjdqzt;
import org.zalvavio.framework.flow.domain.Test;
import org.zalvavio.framework.flow.service.TFlowSjdqztService;
import org.zalvavio.framework.flow.service.TestService;

/** 测试流程数据: add (draft), list, submit for audit (flow entered, log written), details, delete. */
public class TestYangActionTest extends FlowTestCase {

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
}
