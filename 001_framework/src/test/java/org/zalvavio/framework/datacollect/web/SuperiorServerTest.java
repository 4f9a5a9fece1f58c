/*
 * Tests the screens and the timer that talk to a superior server, using a stub server started on a
 * free port for each test. The shared configuration's port property is pointed at the stub for the
 * test and set back in tearDown, so code that reads the configured port reaches the stub. The
 * connection test saves one connection that works and one that is refused. The timer test posts a
 * message to the stub, runs MonitorTimer, and then checks the stored message and the log zip the
 * stub received.
 */
package org.zalvavio.framework.datacollect.web;

import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.zalvavio.framework.core.util.PFWConfigUtil;
import org.zalvavio.framework.datacollect.domain.TMessage;
import org.zalvavio.framework.datacollect.domain.UpConnectionConfiguration;
import org.zalvavio.framework.thread.MonitorTimer;
import org.zalvavio.stubs.SuperiorServer;

import cn.com.pthink.commons.httpclient.HttpKit;

/** The superior server: connecting to it (上级服务器连接), and MonitorTimer's sign-in, messages (消息中心) and log upload. */
public class SuperiorServerTest extends BaseDataTestCase {

	private String port;
	private SuperiorServer server;

	/** A superior server of this test's own (other programs on this machine may serve the configured port). */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Port 0 makes the system choose a free port. The socket is closed again right away so
		// that the stub can bind that port.
		ServerSocket free = new ServerSocket(0);
		port = String.valueOf(free.getLocalPort());
		free.close();
		server = new SuperiorServer(Integer.parseInt(port));
		server.start();
		PFWConfigUtil.getInstance().getProperties().setProperty("port", port);
	}

	@Override
	protected void tearDown() throws Exception {
		server.stop();
		// The port property is set back so that later tests do not see the stub's port.
		PFWConfigUtil.getInstance().getProperties().setProperty("port", "8086");
		super.tearDown();
	}

	public void testConnectionIsKeptWhenTheServerAnswersAndRefusedWhenNone() throws Exception {
		school();
		// The county value "---县---" is saved as an empty string, as the assertion on the county
		// further down shows.
		go("/t_connection!save.action", "ipAddress", "localhost", "port", port, "province", "广东省", "city", "广州市", "county", "---县---");
		assertEquals("连接成功", prompt());
		List<?> kept = session().createQuery("from UpConnectionConfiguration").list();
		assertEquals(1, kept.size());
		assertEquals("", ((UpConnectionConfiguration) kept.get(0)).getCounty());
		assertTrue(go("/t_connection.action").contains("value=\"" + port + "\""));
		// Port 1 is used so that nothing answers, and the save must show the failure prompt.
		go("/t_connection!save.action", "ipAddress", "localhost", "port", "1", "province", "广东省", "city", "---市---", "county", "---县---");
		assertEquals("连接失败！请确认ip地址是否正确或者确认上级服务器是否开启。", prompt());
	}

	public void testMonitorTimerSignsInFetchesMessagesAndSendsTheLog() throws Exception {
		school();
		Map<String, Object> msg = new LinkedHashMap<String, Object>();
		msg.put("xxbt", "消息" + RUN);
		msg.put("xxnr", "请按时上报" + RUN);
		msg.put("cjr", "省管理员");
		// The message is posted to the stub before execute runs, so the timer has something to
		// fetch and store as a TMessage.
		HttpKit.doPost("http://localhost:" + port + "/sysadmin/dc/msg/add", msg);
		bean(MonitorTimer.class).execute();
		TMessage m = (TMessage) one("from TMessage where title=?", "消息" + RUN);
		assertEquals("省管理员", m.getCreator());
		assertTrue(go("/t_message.action", "page.pageSize", "1000").contains("消息" + RUN));
		assertTrue(go("/t_message!details.action", "id", m.getId()).contains("请按时上报" + RUN));
		// The cut-off is one second earlier than now, so a zip whose modification time is rounded
		// down still counts as sent by this test.
		long sent = System.currentTimeMillis() - 1000;
		bean(MonitorTimer.class).sendLogFileInfo();
		// Exactly one new zip is expected in the stub's log directory after sendLogFileInfo runs.
		assertEquals(1, SuperiorServer.LOG_DIR.listFiles(f -> f.lastModified() >= sent && f.getName().endsWith(".zip")).length);
	}
}
