package org.zalvavio.framework.web.system;

import org.zalvavio.framework.datacollect.web.BaseDataTestCase;

/** 关键字过滤, 自动部署, 页面位置(jQuery). */
public class SystemToolsTest extends BaseDataTestCase {

	public void testKeywordIsAddedFoundAndDeleted() throws Exception {
		go("/system/keywords!save.action", "checks", "词" + RUN);
		assertTrue(go("/system/keywords.action", "keywords", "词" + RUN).contains("词" + RUN));
		go("/system/keywords!delete.action", "checks", "词" + RUN);
		assertFalse(go("/system/keywords.action", "keywords", "词" + RUN).contains("词" + RUN));
	}

	public void testFilterIsSwitched() throws Exception {
		String before = go("/system/keywords.action");
		go("/system/keywords!chang.action");
		assertFalse(before.equals(go("/system/keywords.action")));
		go("/system/keywords!chang.action");
	}

	/** Each action of the program is listed, marked 已部署 when a menu resource has its address. */
	public void testActionsAreListedWithTheirDeployState() throws Exception {
		String html = go("/system/auto_deploy.action");
		assertTrue(html.contains("已部署</td><td>角色管理</td><td>/security/role.action"));
		assertTrue(html.contains("未部署"));
		assertTrue(go("/system/auto_deploy!input.action").contains("系统管理"));
	}

	/** The title path of a menu address, from its top menu down. */
	public void testPositionNamesTheMenuPath() throws Exception {
		go("/system/jquery!positon.action", "uri", "/security/role.action");
		assertEquals("系统管理 > 角色管理", new String(response.getContentAsByteArray(), "GBK"));
	}
}
