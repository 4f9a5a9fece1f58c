/*
 * Drives the KPI setup screens through their action URLs and checks the rendered HTML, the
 * redirect or database rows that follow. Each test seeds what it needs with the base class helpers
 * or with plain jdbc inserts, then posts parameters through go() and searches the returned page
 * for the ft-prefixed names it saved. Each test that names ft_zb calls indicator() before it.
 */
package org.zalvavio.framework.datacollect.web;

/** One test per KPI screen: a record saved through the form shows in the list; figures come from report rows. */
public class TkpiActionsTest extends KpiTestCase {

	public void testCaseShowsFiguresOfTheTask() throws Exception {
		// Table 5's value1 is expected back on the task's case page with the unit 人 appended.
		report(5, "value1", "1234");
		// Table 36 takes the six listed columns in order, and only value3 (ft专业) is asserted.
		report(36, "value3,value8,value10,value12,value14,value16", "ft专业", "9", "1", "2", "3", "3");
		String html = go("/tkpi_case!findBxdwList.action", "rwid", TASK);
		assertTrue(html, html.contains("1234人") && html.contains("ft专业"));
	}

	public void testColumnSavedShowsInList() throws Exception {
		// The column form is sent its type, show type and position along with the name.
		go("/tkpi_column!save.action", "name", "ft栏目一", "columnType", "menu", "showType", "1", "position", "1");
		assertTrue(go("/tkpi_column.action").contains("ft栏目一"));
	}

	public void testFlbSaveAndDelete() throws Exception {
		go("/tkpi_flb!save.action", "flmc", "ft分类");
		assertTrue(go("/tkpi_flb.action").contains("ft分类"));
		// The delete action takes the row id in hidfy, so the id is read back from t_kpi_flb by
		// its name.
		String id = jdbc.queryForObject("select id from t_kpi_flb where flmc='ft分类'", String.class);
		go("/tkpi_flb!delete.action", "hidfy", id);
		assertFalse(go("/tkpi_flb.action").contains("ft分类"));
	}

	public void testJsgzSavedShowsInList() throws Exception {
		indicator();
		// The indicator is sent both as zbid and as tkpizbxx.id, and the list below is filtered by
		// zbid.
		go("/tkpi_jsgz!save.action", "jsgzmc", "ft规则二", "jsgz", "select 1", "zbid", "ft_zb", "tkpizbxx.id", "ft_zb");
		assertTrue(go("/tkpi_jsgz.action", "zbid", "ft_zb").contains("ft规则二"));
	}

	public void testLmbSavedShowsInList() throws Exception {
		indicator();
		go("/tkpi_lmb!save.action", "lmmc", "ft栏目二", "sfyx", "0", "tkpizbxx.id", "ft_zb");
		// After saving, the action redirects to the list of the same indicator and carries it as
		// kpiId.
		assertEquals("/tkpi_lmb.action?kpiId=ft_zb", response.getRedirectedUrl());
		assertTrue(go("/tkpi_lmb.action", "kpiId", "ft_zb").contains("ft栏目二"));
	}

	public void testLmbAddedFromTheMenuIsAddedToAChosenIndicator() throws Exception {
		indicator();
		// follow() opens the link whose text matches 新增 up to the next tag, and the page it
		// reaches must carry kpiId=ft_zb.
		assertTrue(follow(go("/tkpi_lmb.action"), "新增[^<]*").contains("/tkpi_lmb.action?kpiId=ft_zb"));
	}

	public void testLmxsHomeShowsFactorComputedFromReportRows() throws Exception {
		indicator();
		// Display item ft_xs ties column ft_lm to factor ft_yz, which the home page then
		// evaluates.
		jdbc.update("insert into t_kpi_xspz (id, zbxx_id, lmb_id, name, xxyh, sfyx, yzxxb_id) values ('ft_xs', 'ft_zb', 'ft_lm', 'ft显示', '1', '0', 'ft_yz')");
		// Two rows with value1 1 and 2 make the factor cell read 2.0.
		report(5, "value1", "1");
		report(5, "value1", "2");
		String html = go("/tkpi_lmxs.action", "rwid", TASK);
		assertTrue(html, html.contains("<td>ft因子</td><td>2.0</td>"));
	}

	public void testMenuLeavesDisplayConfigToTheColumnRows() throws Exception {
		// The KPI menu links the column rows page but not the display config page.
		String html = go("/home!menus.action", "parentId", "menu_kpi");
		assertTrue(html, html.contains("/tkpi_lmb.action") && !html.contains("/tkpi_xspz.action"));
	}

	public void testPjbzSavedShowsInList() throws Exception {
		indicator();
		go("/tkpi_pjbz!save.action", "bzmc", "ft标准", "xxz", "0", "sxz", "100", "sfyx", "1", "tkpizbxx.id", "ft_zb");
		assertTrue(go("/tkpi_pjbz.action", "zbid", "ft_zb").contains("ft标准"));
	}

	public void testXspzSavedShowsInList() throws Exception {
		indicator();
		// The input form for column ft_lm offers the factors of its indicator, and ft因子 must be
		// among them.
		String html = go("/tkpi_xspz!input.action", "sslmid", "ft_lm");
		assertTrue(html, html.contains("ft因子"));
		go("/tkpi_xspz!save.action", "name", "ft显示二", "sfyx", "0", "zbid", "ft_zb", "sslmid", "ft_lm", "tkpilmb.id", "ft_lm", "yzxxbid", "ft_yz");
		html = go("/tkpi_xspz.action", "sslmid", "ft_lm");
		assertTrue(html, html.contains("ft显示二"));
	}

	public void testYzxxbSavedAndItsCodeTaken() throws Exception {
		indicator();
		go("/tkpi_yzxxb!save.action", "yzdm", "ftB", "yzmc", "ft因子二", "qzlx", "1", "yzz", "3", "zbid", "ft_zb", "tkpizbxx.id", "ft_zb");
		assertTrue(go("/tkpi_yzxxb.action", "zbid", "ft_zb").contains("ft因子二"));
		// After factor code ftB is saved, checkYzdm answers the text false for it and true for
		// ftC, which no factor uses.
		assertEquals("false", go("/tkpi_yzxxb!checkYzdm.action", "yzdm", "ftB"));
		assertEquals("true", go("/tkpi_yzxxb!checkYzdm.action", "yzdm", "ftC"));
	}

	public void testZbpjSavedShowsInList() throws Exception {
		indicator();
		// The standard is inserted directly so that the interval saved next, lower 90 and upper
		// 101, has a parent.
		jdbc.update("insert into t_kpi_pjbz (id, zbxx_id, bzmc, sfyx) values ('ft_pj', 'ft_zb', 'ft标准', '1')");
		go("/tkpi_zbpj!save.action", "name", "ft优", "xxz", "90", "sxz", "101", "pjbzid", "ft_pj", "tkpipjbz.id", "ft_pj");
		assertTrue(go("/tkpi_zbpj.action", "pjbzid", "ft_pj").contains("ft优"));
	}

	public void testZbxxSavedAndDeleteRefusedWhileItHasFactors() throws Exception {
		indicator();
		jdbc.update("insert into t_kpi_flb (id, flmc) values ('ft_flb', 'ft分类')");
		// flbid links the new indicator to the category ft_flb inserted just above.
		go("/tkpi_zbxx!save.action", "zbmc", "ft指标二", "sxh", "2", "sfyx", "0", "flbid", "ft_flb");
		assertTrue(go("/tkpi_zbxx.action").contains("ft指标二"));
		// ft_zb has factors from indicator(), so delete answers with the refusal text instead of
		// removing it.
		assertEquals("存在子节点，不能删除", go("/tkpi_zbxx!delete.action", "hidfy", "ft_zb"));
	}
}
