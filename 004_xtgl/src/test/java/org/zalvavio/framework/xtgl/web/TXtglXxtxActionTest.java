/*
 * Covers the t_xtgl_xxtx message actions in three tests. In the first, admin sends gh_user a
 * message with an attachment, and gh_user reads, downloads, replies to, forwards and removes it.
 * In the second, a system message is listed, opened, dropped from the outbox and then deleted by
 * the sender. In the third, another user is refused reading, downloading and removal. Each title
 * comes from unique, so lookups by title hit only that test's rows.
 */
package org.zalvavio.framework.xtgl.web;

import java.util.Collections;

import org.springframework.jdbc.core.JdbcTemplate;
import org.zalvavio.framework.xtgl.domain.TXtglXxtx;

import com.opensymphony.xwork2.ActionProxy;

/** 站内消息: send with attachment, inbox, read, download, reply, forward, outbox, delete. */
public class TXtglXxtxActionTest extends MessageTestCase {

	public void testSendReadDownloadReplyForwardRemove() throws Exception {
		String t = unique("通知");
		sendWithAttachment(t);
		clearSession();
		TXtglXxtx msg = inbox("gh_user", t);
		// The stored attachment name ends with ----fj.txt, and the outbox row carries the same
		// name.
		assertTrue(msg.getXxfj().endsWith("----fj.txt"));
		assertEquals(msg.getXxfj(), outbox(t).getXxfj());
		login("gh_user");
		assertTrue(get("/t_xtgl_xxtx!yhxxtx.action").contains(t));
		assertTrue(get("/t_xtgl_xxtx!xxtxdetail.action", "id", msg.getId()).contains("正文" + t));
		// Opening the detail as the receiver marks the message read, so sfyy becomes "1".
		assertEquals("1", inbox("gh_user", t).getSfyy());
		assertEquals("fj-content", get("/t_xtgl_xxtx!fileDownload.action", "id", msg.getId(), "fileName", msg.getXxfj()));
		// A file name that isn't stored yields the 下载文件不存在 message instead of content.
		assertTrue(get("/t_xtgl_xxtx!fileDownload.action", "id", msg.getId(), "fileName", "1----none.txt").contains("下载文件不存在"));
		get("/t_xtgl_xxtx!saveXxtxReply.action", "id", msg.getId(), "replyInfo", "收到");
		// The reply reaches admin's inbox titled 回复： plus the original title, and its body starts
		// with the reply text.
		assertTrue(inbox("admin", "回复：" + t).getXxzw().startsWith("收到"));
		String sent = get("/t_xtgl_xxtx!outbox.action", "filter_EQS_xxbt", "回复：" + t);
		// The outbox page lists the reply and must not show the unread count text 未读消息-1条.
		assertTrue(sent, sent.contains("回复：" + t) && !sent.contains("未读消息-1条"));
		get("/t_xtgl_xxtx!zhuanfa.action", "idStr", msg.getId() + ",", "userIdStr", "<admin>");
		// The copy forwarded to admin keeps the original attachment name, so downloading it from
		// admin's row returns the same content.
		assertEquals("fj-content", get("/t_xtgl_xxtx!fileDownload.action", "id", inbox("admin", "转发：" + t).getId(), "fileName", msg.getXxfj()));
		assertEquals("删除成功！", get("/t_xtgl_xxtx!remove.action", "id", msg.getId()));
		assertNull(inbox("gh_user", t));
	}

	public void testSystemMessageListsSearchAndErrors() throws Exception {
		// INSERT IGNORE lets repeated runs reuse the row, which puts gh_user into t_rs_jzgjbxx
		// before searchUser is queried.
		bean(JdbcTemplate.class).update("INSERT IGNORE INTO t_rs_jzgjbxx (id, stgh) VALUES ('gh_user', 'gh_user')");
		assertTrue(get("/t_xtgl_xxtx!searchUser.action", "filter_LIKES_loginName", "gh_user").contains("<td>gh_user</td>"));
		assertTrue(get("/t_xtgl_xxtx!initZhuanFa.action").contains("转发消息"));
		assertTrue(get("/t_xtgl_xxtx!inoutboxindex.action").contains("收件箱"));
		assertTrue(get("/t_xtgl_xxtx!sendmsg.action").contains("发送消息"));
		assertTrue(get("/t_xtgl_xxtx!input.action").contains("发送消息"));
		String t = unique("系统消息");
		get("/t_xtgl_xxtx!save.action", "xxbt", t, "selUser", "gh_user");
		TXtglXxtx msg = inbox("gh_user", t);
		// A message sent through save is flagged as system-sent: sfxtfs is "1".
		assertEquals("1", msg.getSfxtfs());
		assertTrue(get("/t_xtgl_xxtx.action", "filter_EQS_xxbt", t).contains(t));
		assertTrue(get("/t_xtgl_xxtx!xxtxdetail2.action", "id", msg.getId()).contains(t));
		assertTrue(get("/t_xtgl_xxtx!xxtxdetail3.action", "id", msg.getId()).contains(t));
		assertTrue(get("/t_xtgl_xxtx!xxtxReply.action", "id", msg.getId()).contains(t));
		// Called without hidfy, delete answers with 删除错误.
		assertTrue(get("/t_xtgl_xxtx!delete.action").contains("删除错误"));
		get("/t_xtgl_xxtx!delsendmsg.action", "hidfy", msg.getId());// 发件箱的删除不删收件箱的消息
		assertNotNull(inbox("gh_user", t));
		assertEquals("删除成功！", get("/t_xtgl_xxtx!delete.action", "hidfy", msg.getId()));// 消息管理: 发送人删除
		assertNull(inbox("gh_user", t));
	}

	public void testOtherUserCannotReadDownloadOrRemove() throws Exception {
		String t = unique("私信");
		sendWithAttachment(t);
		clearSession();
		TXtglXxtx msg = inbox("gh_user", t);
		ensureUser("gh_user2");
		login("gh_user2");
		// For gh_user2 the detail page holds no message body, the read flag stays "0", the
		// download gives no content, and the row survives remove.
		assertFalse(get("/t_xtgl_xxtx!xxtxdetail.action", "id", msg.getId()).contains("正文" + t));
		assertEquals("0", inbox("gh_user", t).getSfyy());
		assertFalse("fj-content".equals(get("/t_xtgl_xxtx!fileDownload.action", "id", msg.getId(), "fileName", msg.getXxfj())));
		get("/t_xtgl_xxtx!remove.action", "id", msg.getId());
		assertNotNull(inbox("gh_user", t));
	}

	/** Sends a message titled t with the attachment fj.txt to gh_user. */
	private void sendWithAttachment(String t) throws Exception {
		// The proxy is created first so the attachment list and its file names can be set on the
		// action before execute.
		ActionProxy send = proxy("/t_xtgl_xxtx!savesendmsg.action", "xxbt", t, "xxzw", "正文" + t, "selUser", "gh_user");
		((TXtglXxtxAction) send.getAction()).setXxfjf(attachment());
		((TXtglXxtxAction) send.getAction()).setXxfjfFileName(Collections.singletonList("fj.txt"));
		send.execute();
	}
}
