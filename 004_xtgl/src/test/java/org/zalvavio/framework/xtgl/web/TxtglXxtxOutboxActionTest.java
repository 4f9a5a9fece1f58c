/*
 * Tests the txtgl_xxtx_outbox actions. A send with an attachment writes an outbox row and a
 * matching inbox row for gh_user; the outbox row is then listed, shown, downloaded through the
 * t_xtgl_xxtx action and deleted. A second test shows that the receiver can't delete the sender's
 * outbox row.
 */
package org.zalvavio.framework.xtgl.web;

import java.util.Collections;

import org.zalvavio.framework.xtgl.domain.TxtglXxtxOutbox;

import com.opensymphony.xwork2.ActionProxy;

/** 发件箱: write a message (outbox and the receiver's inbox), list, details, download, delete. */
public class TxtglXxtxOutboxActionTest extends MessageTestCase {

	public void testSendListDetailDownloadDelete() throws Exception {
		// For department dept_admin, findJzgByBmId answers JSON that includes admin's stgh.
		assertTrue(get("/txtgl_xxtx_outbox!findJzgByBmId.action", "deptId", "dept_admin").contains("\"stgh\":\"admin\""));
		assertTrue(get("/txtgl_xxtx_outbox!newOutBox.action").contains("写消息"));
		String input = get("/txtgl_xxtx_outbox!input.action");
		// The input page must render without a FreeMarker error message in its body.
		assertTrue(input, input.contains("写消息") && !input.contains("FreeMarker template error"));
		String t = unique("会议");
		// selUserStr wraps each login name in angle brackets.
		ActionProxy send = proxy("/txtgl_xxtx_outbox!save.action", "xxbt", t, "xxzw", "正文", "selUserStr", "<gh_user>");
		((TxtglXxtxOutboxAction) send.getAction()).setXxfjf(attachment());
		((TxtglXxtxOutboxAction) send.getAction()).setXxfjfFileName(Collections.singletonList("fj.txt"));
		send.execute();
		clearSession();
		TxtglXxtxOutbox o = outbox(t);
		// Receivers are stored as name(login) followed by a semicolon.
		assertEquals("gh_user(gh_user);", o.getXxjsr());
		assertEquals(o.getXxfj(), inbox("gh_user", t).getXxfj());
		assertTrue(get("/txtgl_xxtx_outbox.action").contains(t));
		assertTrue(get("/txtgl_xxtx_outbox!xxtxdetail.action", "id", o.getId()).contains(t));
		assertEquals("fj-content", get("/t_xtgl_xxtx!outBoxFileDownload.action", "id", o.getId(), "fileName", o.getXxfj()));
		assertEquals("删除成功", get("/txtgl_xxtx_outbox!delete.action", "hidfy", o.getId()));
		assertNull(outbox(t));
	}

	public void testOtherUserCannotDelete() throws Exception {
		String t = unique("会议");
		get("/txtgl_xxtx_outbox!save.action", "xxbt", t, "xxzw", "正文", "selUserStr", "<gh_user>");
		login("gh_user");
		assertEquals("删除失败", get("/txtgl_xxtx_outbox!delete.action", "hidfy", outbox(t).getId()));
		assertNotNull(outbox(t));
	}
}
