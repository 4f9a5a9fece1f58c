package org.zalvavio.framework.flow.web;

/** Web service FlowWsService (/ws/FlowWsService): audit reminders of a user for a flow. */
public class FlowWsServiceTest extends FlowTestCase {

	public void testPublishedAndAnswersReminders() throws Exception {
		submit(unique("a"));
		assertTrue(soap("FlowWsService", null).contains("getShtxByYh"));
		String answer = soap("FlowWsService", "<f:getShtxByYh xmlns:f=\"http://service.flow.framework.zalvavio.org/\">"
				+ "<loginName>admin</loginName><lcbh>cslc</lcbh></f:getShtxByYh>");
		assertTrue(answer, answer.contains("<return>/t_flow_sjdqzt!shUtil.action?lcbh=cslc;测试流程;"));
	}
}
