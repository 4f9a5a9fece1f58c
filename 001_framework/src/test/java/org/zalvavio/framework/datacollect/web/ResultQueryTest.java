/*
 * Tests the collection-result screens on the chain that fixture builds: querying results, adding,
 * editing and deleting them, the duplicate check, the Excel template download, and the
 * completion-rate pages. Each test starts from its own fixture, so results() only sees rows that
 * this test created. Rows are added through the cjjg_cx screens, or by direct SQL when a test
 * needs a particular status.
 */
package org.zalvavio.framework.datacollect.web;

import org.springframework.jdbc.core.JdbcTemplate;
import org.zalvavio.framework.datacollect.domain.TBbcjJgb;
import org.zalvavio.framework.datacollect.service.TBbcjJgbService;

/** 采集结果: 查询, 调整(新增/修改/删除), 模板与数据导出, 完成率; 数据查看, 数据填报管理, 学校报表数据查看. */
public class ResultQueryTest extends ReportTestCase {

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// fixture runs before every test so that rwb and cjbb are set.
		fixture();
	}

	public void testCjjgCxAdjustAndQuery() throws Exception {
		// q holds the task and table ids as name, value pairs and is passed as the whole varargs
		// array of go.
		String q[] = { "rwId", rwb.getId(), "bbId", cjbb.getId() };
		// The task list is filtered by the RUN stamp, and the listed task must carry an import
		// link with its own id.
		assertTrue(go("/cjjg_cx.action", "filter_LIKES_rwmc", RUN).contains("imp!imp.action?rwId=" + rwb.getId()));
		assertTrue(go("/cjjg_cx!see.action", q).contains("采集" + RUN));
		assertTrue(go("/cjjg_cx!addDate.action", q).contains("listJgb[0].value1"));
		go("/cjjg_cx!save.action", "rwId", rwb.getId(), "bbId", cjbb.getId(), "listJgb[0].value1", "赵六", "listJgb[0].value2", "4");
		TBbcjJgb jgb = results().get(0);
		// A result saved through this screen is stored with status 4, which is the approved status
		// in the rate test below.
		assertEquals(Integer.valueOf(4), jgb.getStatus());
		assertTrue(go("/cjjg_cx!reportConfig.action", q).contains("赵六"));
		go("/cjjg_cx!input.action", "id", jgb.getId(), "rwId", rwb.getId(), "bbId", cjbb.getId(), "value1", "赵七");
		assertTrue(go("/cjjg_cx!reportAdjust.action", q).contains("赵七"));
		go("/cjjg_cx!updateDate.action", "id", jgb.getId(), "rwId", rwb.getId(), "bbId", cjbb.getId(), "value1", "赵八", "saveflag", "0");
		// The HQL selects a single column, so the list holds the value1 string itself rather than
		// an entity.
		assertEquals("赵八", bean(TBbcjJgbService.class).getCjjgb("select a.value1 from TBbcjJgb a where a.id=?", jgb.getId()).get(0));
		assertEquals("true", go("/cjjg_cx!updateCheck.action", "id", jgb.getId()));
		go("/cjjg_cx!downTemp.action", q);
		assertEquals("application/vnd.ms-excel", response.getContentType());
		// The row to delete is passed as hidfy, and afterwards the table has no results left.
		go("/cjjg_cx!delete.action", "hidfy", jgb.getId(), "rwId", rwb.getId(), "bbId", cjbb.getId());
		assertTrue(results().isEmpty());
	}

	/** 下载模板 of a report whose header rows (表头配置) were all deleted gives the template without header rows. */
	public void testDownTempWithoutHeaderRows() throws Exception {
		// The header rows are found by SQL and then deleted one at a time through the screen, so
		// the download that follows finds none.
		for (String id : bean(JdbcTemplate.class).queryForList("select id from t_bbpz_btpzb where bbid=?", String.class, cjbb.getId())) {
			go("/bbpz_btpzb!delete.action", "checks", id);
		}
		go("/cjjg_cx!downTemp.action", "rwId", rwb.getId(), "bbId", cjbb.getId());
		assertEquals("application/vnd.ms-excel", response.getContentType());
	}

	/** 查重 (checkAddData): a value with an apostrophe, written plain or doubled, finds the approved result that holds it. */
	public void testCheckAddDataFindsValueWithApostrophe() throws Exception {
		go("/cjjg_cx!save.action", "rwId", rwb.getId(), "bbId", cjbb.getId(), "listJgb[0].value1", "O'Neil", "listJgb[0].value2", "4");
		// Each string is a condition fragment, and a result of 1 is expected exactly when it
		// contains a capital O. For example, "value1='O''Neil' and " expects 1, while
		// "value1='Neil' and " has no O and expects 0.
		for (String hql : new String[] { "value1='O'Neil' and ", "value1='O''Neil' and ", "value1='Neil' and " }) {
			assertEquals(hql, hql.contains("O") ? "1" : "0", go("/cjjg_cx!checkAddData.action", "rwId", rwb.getId(), "bbId", cjbb.getId(), "hql", hql));
		}
	}

	public void testSjtbglAndSjckAndSchoolView() throws Exception {
		assertTrue(go("/sjtbgl!show.action").contains("数据填报管理"));
		assertTrue(go("/sjck.action").contains("数据查看"));
		assertTrue(go("/school_treportsjck.action").contains("学校报表数据查看"));
		// The insert uses insert ignore so that rerunning the test does not fail on the fixed id
		// d_bm.
		bean(JdbcTemplate.class).update("insert ignore into t_department(id, bmmc) values('d_bm', '完成率部门')");
		assertTrue(go("/cjjg_cx!searchCollRate.action", "collRateVo.rwmc", "任务" + RUN).contains(">完成率部门</option>"));
		// No results exist yet for this task, so the pending count is 0.
		assertTrue(go("/cjjg_cx!rateInformation.action", "rwId", rwb.getId(), "bmId", admin().getDepartment().getId()).contains("<td>待审核</td><td>0</td>"));
	}

	/** 完成率详细: an approved result (status 4) counts as passed, one passed by the department (2) still waits. */
	public void testRateInformationCountsApprovedAsPassed() throws Exception {
		String dept = admin().getDepartment().getId();
		// One insert adds two rows for the same task, table and department: one with status 4 and
		// one with status 2.
		bean(JdbcTemplate.class).update("insert into t_bbcj_jgb (id, rwid, bbid, deptcode, status) values (?, ?, ?, ?, 4), (?, ?, ?, ?, 2)",
				"j4" + RUN, rwb.getId(), cjbb.getId(), dept, "j2" + RUN, rwb.getId(), cjbb.getId(), dept);
		String html = go("/cjjg_cx!rateInformation.action", "rwId", rwb.getId(), "bmId", dept);
		// The status 4 row is counted as passed and the status 2 row as still pending, which gives
		// 1 and 1 in the table.
		assertTrue(html, html.contains("<td>通过</td><td>1</td></tr><tr><td>待审核</td><td>1</td>"));
	}
}
