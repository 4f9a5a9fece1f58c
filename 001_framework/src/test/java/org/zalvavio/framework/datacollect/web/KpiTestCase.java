package org.zalvavio.framework.datacollect.web;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.jdbc.core.JdbcTemplate;
import org.zalvavio.framework.test.ActionTestCase;

/** KPI tests: report rows of task TASK (a t_task row) and KPI rows (and schools) whose id or name starts with "ft", removed before and after each test. */
public abstract class KpiTestCase extends ActionTestCase {

	protected static final String TASK = "ft_task";
	private static final String[][] KPI = { { "xspz", "name" }, { "lmb", "lmmc" }, { "zbpj", "name" }, { "pjbz", "bzmc" },
			{ "jsgz", "jsgzmc" }, { "yzxxb", "yzmc" }, { "column", "name" }, { "show", "kpiId" }, { "zbxx", "zbmc" }, { "flb", "flmc" } };

	protected JdbcTemplate jdbc;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		jdbc = bean(JdbcTemplate.class);
		clean();
		jdbc.update("insert ignore into t_task (id) values (?)", TASK);
		login("admin");
	}

	@Override
	protected void tearDown() throws Exception {
		clean();
		super.tearDown();
	}

	private void clean() {
		for (int n : new int[] { 5, 7, 9, 14, 17, 18, 19, 22, 29, 36, 37, 47, 63 }) {
			jdbc.update("delete from treportdata" + n + " where task_id=?", TASK);
		}
		jdbc.update("delete from t_school where id like 'ft%'");
		jdbc.update("delete from tkpi_xspz_yzxxb where xspz_id like 'ft%'");
		jdbc.update("delete from tkpi_column_zbxx where column_id like 'ft%'");
		for (String[] t : KPI) {
			jdbc.update("delete from t_kpi_" + t[0] + " where id like 'ft%' or " + t[1] + " like 'ft%'");
		}
	}

	/** One submitted (status 4) row of treportdataN for TASK and school "ft_school"; cols like "value1,value6". */
	protected void report(int n, String cols, Object... values) {
		Object[] args = new Object[values.length + 2];
		args[0] = UUID.randomUUID().toString();
		args[1] = TASK;
		System.arraycopy(values, 0, args, 2, values.length);
		jdbc.update("insert into treportdata" + n + " (id, task_id, school_id, status, " + cols + ") values (?, ?, 'ft_school', 4, "
				+ cols.replaceAll("[^,]+", "?") + ")", args);
	}

	/** Runs one request with just the given name/value parameters; its view must render without error. */
	protected String go(String uri, String... params) throws Exception {
		request.removeAllParameters();
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		clearSession();
		String html = run(uri);
		assertFalse(html, html.contains("FreeMarker template error") || html.contains("系统出错"));
		return html;
	}

	/** Follows the first link in html whose text matches the pattern text, its query giving the parameters. */
	protected String follow(String html, String text) throws Exception {
		Matcher link = Pattern.compile("href=\"([^\"?]*)\\??([^\"]*)\">" + text + "<").matcher(html);
		assertTrue(html, link.find());
		return go(link.group(1), link.group(2).isEmpty() ? new String[0] : link.group(2).split("[&=]", -1));
	}

	/** A KPI indicator "ft_zb" with factor YZA (the count of TASK's rows in treportdata5) and rule "YZA*10". */
	protected void indicator() {
		jdbc.update("insert into t_kpi_zbxx (id, zbmc, sxh, sfyx) values ('ft_zb', 'ft指标', '1', '0')");
		jdbc.update("insert into t_kpi_yzxxb (id, zbxx_id, yzdm, yzmc, qzlx, yzz) values ('ft_yz', 'ft_zb', 'YZA', 'ft因子', '2', ?)",
				"select count(*) from treportdata5 where status='4' and task_id='ft_task'");
		jdbc.update("insert into t_kpi_jsgz (id, zbxx_id, jsgzmc, jsgz, sfyx) values ('ft_js', 'ft_zb', 'ft计算', 'select YZA*10', '1')");
		jdbc.update("insert into t_kpi_lmb (id, zbxx_id, lmmc, xslx, sfyx, isHome) values ('ft_lm', 'ft_zb', 'ft栏目', '1', '0', '0')");
	}
}
