package org.zalvavio.framework.datacollect.web;

/** The two JFreeChart screens: a pie of an indicator's factors and a dial of its rule, as PNG images. */
public class ChartScreensTest extends KpiTestCase {

	private void assertPng() {
		byte[] png = response.getContentAsByteArray();
		assertEquals("image/png", response.getContentType());
		assertTrue(png.length > 100 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
	}

	public void testPieAndDialAreDrawnFromTheFigures() throws Exception {
		indicator();
		report(5, "value1", "x");
		jdbc.update("insert into t_kpi_pjbz (id, zbxx_id, bzmc, xxz, sxz, sfyx) values ('ft_bz', 'ft_zb', 'ft标准', '0', '100', '1')");
		jdbc.update("insert into t_kpi_zbpj (id, pjbz_id, name, xxz, sxz) values ('ft_pj', 'ft_bz', 'ft良', '0', '100')");
		jdbc.update("insert into t_kpi_xspz (id, zbxx_id, name, jsgz_id, pjbz_id) values ('ft_xs', 'ft_zb', 'ft显示', 'ft_js', 'ft_bz')");
		jdbc.update("insert into tkpi_xspz_yzxxb (xspz_id, yzxxb_id) values ('ft_xs', 'ft_yz')");
		go("/pie_free_chart.action", "id", "ft_xs");
		assertPng();
		go("/yb_free_chart.action", "id", "ft_xs", "xsrwid", TASK);
		assertPng();
	}

	/** A factor whose SQL names a column containing "date" (add_date) is still drawn. */
	public void testPieOfAFactorOnAnAddDateColumn() throws Exception {
		indicator();
		jdbc.update("update t_kpi_yzxxb set yzz=? where id='ft_yz'", "select count(*) from treportdata5 where add_date is null and task_id='ft_task'");
		jdbc.update("insert into t_kpi_xspz (id, zbxx_id, name, jsgz_id) values ('ft_xs', 'ft_zb', 'ft显示', 'ft_js')");
		jdbc.update("insert into tkpi_xspz_yzxxb (xspz_id, yzxxb_id) values ('ft_xs', 'ft_yz')");
		go("/pie_free_chart.action", "id", "ft_xs");
		assertPng();
	}
}
