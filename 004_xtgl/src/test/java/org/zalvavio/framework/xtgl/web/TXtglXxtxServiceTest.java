package org.zalvavio.framework.xtgl.web;

import org.springframework.jdbc.core.JdbcTemplate;
import org.zalvavio.framework.app.util.ParamsActionTestCase;

/** Web service TXtglXxtxService (/ws/TXtglXxtxService): published, answers with the departments. */
public class TXtglXxtxServiceTest extends ParamsActionTestCase {

	public void testPublishedAndAnswers() throws Exception {
		String dept = unique("dept");
		bean(JdbcTemplate.class).update("INSERT INTO t_department (id, bmmc, bmdm) VALUES (?, ?, ?)", dept, "办公室", dept);
		assertTrue(soap("TXtglXxtxService", null).contains("sendByBtJsr"));
		String answer = soap("TXtglXxtxService", "<x:bmListToJson xmlns:x=\"http://impl.service.xtgl.framework.zalvavio.org/\"/>");
		assertTrue(answer, answer.contains("{\"id\":\"" + dept + "\",\"text\":\"办公室\"}"));
	}
}
