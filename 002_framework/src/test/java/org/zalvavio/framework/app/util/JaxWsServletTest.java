package org.zalvavio.framework.app.util;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

/** The published web services answer SOAP calls at /ws/<name> through the program's services. */
public class JaxWsServletTest extends ParamsActionTestCase {

	private String call(JaxWsServlet servlet, String name, String method, String body) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest(servletContext, method, "/ws/" + name);
		req.setServletPath("/ws");
		req.setPathInfo("/" + name);
		if (body == null) {
			req.setQueryString("wsdl");
			req.addParameter("wsdl", "");
		} else {
			req.setContentType("text/xml; charset=UTF-8");
			req.addHeader("SOAPAction", "\"\"");
			req.setContent(("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>" + body
					+ "</soapenv:Body></soapenv:Envelope>").getBytes("UTF-8"));
		}
		MockHttpServletResponse resp = new MockHttpServletResponse();
		servlet.service(req, resp);
		return resp.getContentAsString();
	}

	public void testServicesArePublishedAndAnswer() throws Exception {
		JaxWsServlet servlet = new JaxWsServlet();
		servlet.init(new MockServletConfig(servletContext));
		assertTrue(call(servlet, "FlowWsService", "GET", null).contains("getShtxByYh"));
		assertTrue(call(servlet, "TXtglXxtxService", "GET", null).contains("sendByBtJsr"));
		String answer = call(servlet, "FlowWsService", "POST", "<f:getShtxByYh xmlns:f=\"http://service.flow.framework.zalvavio.org/\">"
				+ "<loginName>admin</loginName><lcbh></lcbh></f:getShtxByYh>");
		assertTrue(answer, answer.contains("getShtxByYhResponse"));
		answer = call(servlet, "TXtglXxtxService", "POST", "<x:bmListToJson xmlns:x=\"http://impl.service.xtgl.framework.zalvavio.org/\"/>");
		assertTrue(answer, answer.contains("bmListToJsonResponse"));
	}
}
