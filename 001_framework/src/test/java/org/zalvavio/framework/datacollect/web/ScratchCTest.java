package org.zalvavio.framework.datacollect.web;

import org.zalvavio.framework.test.ActionTestCase;

public class ScratchCTest extends ActionTestCase {
	public void testAll() throws Exception {
		String[] urls = System.getProperty("urls", "/t_school.action").split(",");
		for (String u : urls) {
			String q = u.contains("?") ? u.substring(u.indexOf('?') + 1) : "";
			String path = u.contains("?") ? u.substring(0, u.indexOf('?')) : u;
			initServletMockObjects();
			for (String kv : q.split("&")) if (kv.contains("=")) request.addParameter(kv.split("=")[0], kv.split("=", 2)[1]);
			login(System.getProperty("user", "admin"));
			String out;
			try { out = run(path); } catch (Throwable t) { out = "EXC " + t; t.printStackTrace(); }
			System.out.println("=== " + u + " -> " + response.getStatus() + " redirect=" + response.getRedirectedUrl() + "\n" + (out.length() > 1500 ? out.substring(0, 1500) : out));
		}
	}
}
