/*
 * Tests the audit pages of flow states, mostly on flow cslc, where submit stores a record and
 * sends it into the flow. As asserted here, zzshzt and the record's shzt are "1" while pending,
 * "2" when passed and "3" when refused. dealSh answers "1" on success, "2" when the business
 * update fails, "3" for a repeated audit by the same handler and "4" for a non-handler. reload
 * rereads the state after each request.
 */
package org.zalvavio.framework.flow.web;

import org.zalvavio.framework.flow.domain.TFlowSjdqzt;
import org.zalvavio.framework.flow.domain.TFlowSjlzrz;
import org.zalvavio.framework.flow.service.TFlowSjdqztService;
import org.zalvavio.framework.flow.service.TestService;

/** 审核: pending list, single and batch audit, refusal, handler and repeat rules, flow log, summary. */
public class TFlowSjdqztActionTest extends FlowTestCase {

	/**
	 * The object returned by submit does not reflect later requests, so it is read again by id.
	 */
	private TFlowSjdqzt reload(TFlowSjdqzt zt) {
		return bean(TFlowSjdqztService.class).getById(zt.getId());
	}

	public void testSingleAuditEndsFlowAndWritesLog() throws Exception {
		String a1 = unique("a");
		TFlowSjdqzt zt = submit(a1);
		// The shxx filter with the unique a1 narrows cslc's pending list to this record, shown as
		// "A1:"+a1.
		assertTrue(get("/t_flow_sjdqzt!shUtil.action", "lcbh", "cslc", "filter_LIKES_shxx", a1).contains("A1:" + a1));
		assertTrue(get("/t_flow_sjdqzt!shsingle.action", "id", zt.getId()).contains("A1:" + a1));
		assertEquals("1", get("/t_flow_sjdqzt!dealSh.action", "id", zt.getId(), "sftg", "1", "shyj", "同意" + a1));
		zt = reload(zt);
		assertEquals("2", zt.getZzshzt());
		assertEquals("2", bean(TestService.class).getById(zt.getYwsjid()).getShzt());
		// Two log entries: the submission and this audit.
		assertEquals(2, zt.getTflowsjlzrzs().size());
		// A passed record leaves the pending list.
		assertFalse(get("/t_flow_sjdqzt!shUtil.action", "lcbh", "cslc", "filter_LIKES_shxx", a1).contains("A1:" + a1));
		assertTrue(get("/t_flow_sjdqzt!shInfoUtil.action", "lcbh", "cslc", "id", zt.getYwsjid()).contains("同意" + a1));
		for (TFlowSjlzrz log : zt.getTflowsjlzrzs()) {
			assertTrue(get("/t_flow_sjdqzt!bdlsview.action", "id", log.getId()).contains(log.getShyj()));
		}
	}

	public void testRefusedRecordGoesBackAndIsSubmittedAgain() throws Exception {
		TFlowSjdqzt zt = submit(unique("a"));
		assertEquals("1", get("/t_flow_sjdqzt!dealSh.action", "id", zt.getId(), "sftg", "0", "shyj", "退回"));
		// Refusal marks both the state and the record "3"; resubmitting puts the state back to
		// "1".
		assertEquals("3", reload(zt).getZzshzt());
		assertEquals("3", bean(TestService.class).getById(zt.getYwsjid()).getShzt());
		get("/test_yang!subSh.action", "hidfy", zt.getYwsjid());
		assertEquals("1", reload(zt).getZzshzt());
		// Three log entries: submission, refusal and resubmission.
		assertEquals(3, reload(zt).getTflowsjlzrzs().size());
	}

	public void testFailedBusinessUpdateChangesNeitherFlowNorRecord() throws Exception {
		TFlowSjdqzt zt = submit(unique("a"));
		// The extra parameter ewcs_sjje is given without a value, so the business update fails;
		// the answer is "2" and both stay pending.
		assertEquals("2", get("/t_flow_sjdqzt!dealSh.action", "id", zt.getId(), "sftg", "1", "ewcs", "ewcs_sjje"));
		assertEquals("1", reload(zt).getZzshzt());
		assertEquals("1", bean(TestService.class).getById(zt.getYwsjid()).getShzt());
	}

	public void testOnlyHandlerMayAudit() throws Exception {
		TFlowSjdqzt zt = submit(unique("a"));
		ensureUser("gh_user");
		login("gh_user");
		// gh_user is not cslc's handler, which is admin, so the answer is "4" and nothing changes.
		assertEquals("4", get("/t_flow_sjdqzt!dealSh.action", "id", zt.getId(), "sftg", "1"));
		assertEquals("1", reload(zt).getZzshzt());
	}

	public void testCountersignNeedsEveryHandlerOnceEach() throws Exception {
		ensureUser("gh_user");
		// Handlers admin and gh_user with clxx "0"; the node passes only once both have passed it.
		TFlowSjdqzt zt = enter("admin,gh_user", "0", null);
		Thread.sleep(1100);// 流转日志按审核时间(秒)排序
		assertEquals("1", get("/t_flow_sjdqzt!dealSh.action", "id", zt.getId(), "sftg", "1"));
		assertEquals("1", reload(zt).getZzshzt());
		// admin's second pass is refused as a repeat with "3"; gh_user's pass then ends the flow.
		assertEquals("3", get("/t_flow_sjdqzt!dealSh.action", "id", zt.getId(), "sftg", "1"));
		Thread.sleep(1100);
		login("gh_user");
		assertEquals("1", get("/t_flow_sjdqzt!dealSh.action", "id", zt.getId(), "sftg", "1"));
		assertEquals("2", reload(zt).getZzshzt());
	}

	public void testBatchAudit() throws Exception {
		TFlowSjdqzt a = submit(unique("a")), b = submit(unique("b"));
		// hidfy carries comma-separated state ids; the confirmation page counts "共2条".
		assertTrue(get("/t_flow_sjdqzt!shbatch.action", "hidfy", a.getId() + "," + b.getId()).contains("共2条"));
		get("/t_flow_sjdqzt!dealBatchSh.action", "lcbh", "cslc", "hidfy", a.getId() + "," + b.getId(), "sftg", "1");
		// Batch audit reports its result through the session attribute promptInfo.
		assertEquals("审核成功！！", request.getSession().getAttribute("promptInfo"));
		assertEquals("2", reload(a).getZzshzt());
		assertEquals("2", reload(b).getZzshzt());
	}

	public void testBatchLeavesNodeWithExtraParametersToSingleAudit() throws Exception {
		// Batch audit cannot supply the node's extra parameter, so it sends the first record to
		// single audit and leaves it pending.
		TFlowSjdqzt zt = enter("admin", "1", "ewcs_sjje");
		get("/t_flow_sjdqzt!dealBatchSh.action", "hidfy", zt.getId(), "sftg", "1");
		assertEquals("选择的数据中,第1条数据需要单独审核", request.getSession().getAttribute("promptInfo"));
		// "ewcs_sjje:100" supplies the value, and the callback writes 100 into the record's sjje.
		assertEquals("1", get("/t_flow_sjdqzt!dealSh.action", "id", zt.getId(), "sftg", "1", "ewcs", "ewcs_sjje:100"));
		assertEquals("100", bean(TestService.class).getById(zt.getYwsjid()).getSjje());
	}

	public void testSummaryListAndErrors() throws Exception {
		TFlowSjdqzt zt = submit(unique("a"));
		assertTrue(get("/t_flow_sjdqzt!dqyhshhz.action").contains("测试流程"));
		assertTrue(get("/t_flow_sjdqzt.action", "filter_EQS_ywsjid", zt.getYwsjid()).contains("/t_flow_sjdqzt!input.action?id=" + zt.getId()));
		String form = get("/t_flow_sjdqzt!input.action", "id", zt.getId());
		assertTrue(form, form.contains("/t_flow_sjdqzt!save.action") && form.contains("value=\"" + zt.getYwsjid() + "\""));
		// Without lcbh, shInfoUtil reports that the business id or flow number is empty.
		assertTrue(get("/t_flow_sjdqzt!shInfoUtil.action", "id", zt.getYwsjid()).contains("业务ID或流程编号为空!!"));
		// A unique flow number cannot exist, so the page reports missing flow data.
		assertTrue(get("/t_flow_sjdqzt!shUtil.action", "lcbh", unique("x")).contains("不存在流程数据!!"));
		get("/t_flow_sjdqzt!delete.action", "hidfy", zt.getId());
		// Delete removes the state, so the lookup by flow and business id gives null.
		assertNull(bean(TFlowSjdqztService.class).getByLcAndId("cslc", zt.getYwsjid()));
	}

	public void testSaveAndDeleteGoBackToTheFlowsPendingList() throws Exception {
		TFlowSjdqzt zt = submit(unique("a"));
		String form = get("/t_flow_sjdqzt!input.action", "id", zt.getId());
		// The form carries lcbh so that saving can return to that flow's pending list.
		assertTrue(form, form.contains("name=\"lcbh\" value=\"cslc\""));
		get("/t_flow_sjdqzt!save.action", "id", zt.getId(), "lcbh", "cslc");
		// The redirect goes back to cslc's pending list under /flow.
		assertEquals("/flow/t_flow_sjdqzt!shUtil.action?lcbh=cslc", response.getRedirectedUrl());
		// Each row's delete link also keeps lcbh.
		assertTrue(get("/t_flow_sjdqzt.action", "filter_EQS_ywsjid", zt.getYwsjid())
				.contains("/t_flow_sjdqzt!delete.action?hidfy=" + zt.getId() + "&lcbh=cslc"));
	}
}
