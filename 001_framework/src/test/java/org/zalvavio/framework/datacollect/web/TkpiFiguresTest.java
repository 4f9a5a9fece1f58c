/*
 * Checks the numbers the KPI pages compute from report rows of the task: rates and per-student
 * figures on the case and summary pages, factor SQL and rules evaluated for the task, the interval
 * a value falls in, and the XML that the gauge and pie charts read. Rows of another school,
 * ft_other, are inserted beside the school's own, so a figure that counted them would come out
 * different. Chart actions write their XML under the servlet context's real path, with a file name
 * taken from the i parameter, and the test reads that file back. The private helpers column() and
 * evaluation() build on indicator() and are called after it.
 */
package org.zalvavio.framework.datacollect.web;

import java.io.File;

import org.apache.commons.io.FileUtils;

/** The rules the KPI figures rest on: ratios, task filter, factor and rule evaluation, evaluation intervals, chart data. */
public class TkpiFiguresTest extends KpiTestCase {

	public void testGraduateRatesAreSharesOfTheGraduates() throws Exception {
		// Each rate is a share of 200 with two decimals: 50 of 200 is 25.00%, 100 of 200 is 50.00%
		// and 150 of 200 is 75.00%.
		report(37, "value5,value6,value20", "200", "100", "50");
		assertTrue(go("/tkpi_case!findBxdwList.action", "rwid", TASK).contains("升学率:25.00%,就业率:75.00%,直接就业率:50.00%"));
	}

	public void testNoGraduatesGiveZeroRate() throws Exception {
		// With no graduates the share prints as 0% and the page still renders.
		report(37, "value5,value6,value20", "0", "0", "0");
		assertTrue(go("/tkpi_case!findBxdwList.action", "rwid", TASK).contains("<td>升学、就业学生占比</td><td>0%</td>"));
	}

	public void testOtherTaskIsFilteredOutAndQuoteInTaskIdIsHarmless() throws Exception {
		report(5, "value1", "1234");
		// The row belongs to TASK, so task ft'x has none and shows 0人, and the quote in the id
		// must still give a page.
		assertTrue(go("/tkpi_case!findBxdwList.action", "rwid", "ft'x").contains("<td>0人</td>"));
	}

	public void testLeadershipSummaryCountsTheSchoolsLeaders() throws Exception {
		report(7, "value6,value7", "高级讲师", "本科");
		report(7, "value6,value7", "讲师", "大专");
		String html = go("/tkpi_lmxs!tempaa2.action", "rwid", TASK, "schoolId", "ft_school");
		// Two leader rows give a total of 2, and only the one with 高级讲师 counts as a senior title,
		// giving 1.
		assertTrue(html, html.contains("<td>学校领导总数</td><td>2</td>"));
		assertTrue(html.contains("<td>其中：有高级职称人数</td><td>1</td>"));
	}

	public void testSchoolConditionsDivideByTheSchoolsOwnStudents() throws Exception {
		// The other school's 9 students sit beside ft_school's 100, and counting them would turn
		// 50/100 = 0.50 into 50/109, about 0.46.
		jdbc.update("insert into treportdata5 (id, task_id, school_id, status, value2) values ('ft_other', ?, 'ft_other', 4, '9')", TASK);
		report(5, "value2", "100");
		report(9, "value11", "50");
		String html = go("/tkpi_lmxs!tempaa3.action", "rwid", TASK, "schoolId", "ft_school");
		assertTrue(html, html.contains("<td>生均教学行政用房（平方米/生）</td><td>0.50</td>"));
	}

	public void testSummaryOfATaskAndSchoolIsReachedFromTheSchoolList() throws Exception {
		jdbc.update("insert into t_school (id, school_name) values ('ft_school', 'ft学校')");
		jdbc.update("insert into treportdata5 (id, task_id, school_id, status, value2) values ('ft_other', ?, 'ft_other', 4, '9')", TASK);
		report(5, "value2", "100");
		report(9, "value1", "5000");
		// From the school list, the links 指标展示, then 指标汇总, then tempaa reach the summary for this
		// task and school.
		String html = follow(go("/school_treportsjck.action", "rwid", TASK, "schoolName", "ft学校"), "指标展示");
		html = follow(follow(html, "指标汇总"), "tempaa");
		// 5000 over ft_school's 100 students gives 50, whereas adding the other school's 9 would
		// give about 45.87.
		assertTrue(html, html.contains("<td>生均用地面积（平方米）</td><td>50</td>"));
	}

	public void testMajorInfoCountsTheSchoolsMajors() throws Exception {
		// One major row with value3 是 makes the total 1, and the C-class course heading still
		// shows.
		report(29, "value3", "是");
		String html = go("/tkpi_lmxs!tempaa7.action", "rwid", TASK, "schoolId", "ft_school");
		assertTrue(html, html.contains("<td>专业设置总数（个）</td><td>1</td>") && html.contains("C类课程数"));
	}

	public void testStudentInfoReadsThisDatabasesTables() throws Exception {
		report(5, "value2", "100");
		String html = go("/tkpi_lmxs!tempaa10.action", "rwid", TASK, "schoolId", "ft_school");
		// Only a heading is asserted, so the page has to render with a row in table 5.
		assertTrue(html, html.contains("志愿者活动次数"));
	}

	public void testRuleOfTheTaskUsesFactorSqlAndValueFallsInItsEvaluationInterval() throws Exception {
		indicator();
		evaluation();
		column();
		// Two rows with value1 1 and 2 make the factor 2, and the rule's 20.0 lies in [15,100), so
		// it is rated ft好 rather than ft差.
		report(5, "value1", "1");
		report(5, "value1", "2");
		String html = go("/tkpi_lmxs!cs.action", "rwid", TASK);
		assertTrue(html, html.contains("<td>ft因子</td><td>2</td><td>ft计算</td><td>20.0</td><td>ft标准</td><td>ft好</td>"));
		// showData of column ft_col, set up by column(), shows the same rule, value, standard and
		// rating.
		html = go("/tkpi_lmxs!showData.action", "lmId", "ft_col", "rwid", TASK);
		assertTrue(html, html.contains("<td>ft计算</td><td>20.0</td><td>ft标准</td><td>ft好</td>"));
	}

	public void testRuleWithAConstantFactorComputesForTheTask() throws Exception {
		indicator();
		evaluation();
		// The constant factor YZK has value 10, so the rule YZA*YZK gives 20.0 only if YZA is the
		// task's factor value 2.
		jdbc.update("insert into t_kpi_yzxxb (id, zbxx_id, yzdm, yzmc, qzlx, yzz) values ('ft_yk', 'ft_zb', 'YZK', 'ft常量', '1', '10')");
		jdbc.update("update t_kpi_jsgz set jsgz='select YZA*YZK' where id='ft_js'");
		column();
		report(5, "value1", "1");
		report(5, "value1", "2");
		assertTrue(go("/tkpi_lmxs!cs.action", "rwid", TASK).contains("<td>ft计算</td><td>20.0</td>"));
		assertTrue(go("/tkpi_lmxs!showData.action", "lmId", "ft_col", "rwid", TASK).contains("<td>ft计算</td><td>20.0</td>"));
	}

	public void testBrokenFactorSqlIsReported() throws Exception {
		indicator();
		jdbc.update("update t_kpi_yzxxb set yzz='select nothing from nowhere' where id='ft_yz'");
		jdbc.update("insert into t_kpi_xspz (id, zbxx_id, lmb_id, name, xxyh, sfyx, yzxxb_id) values ('ft_xs', 'ft_zb', 'ft_lm', 'ft显示', '1', '0', 'ft_yz')");
		// A factor SQL that cannot run makes the home page show sql语句错误 rather than fail.
		assertTrue(go("/tkpi_lmxs.action").contains("sql语句错误"));
	}

	/** The year is put in place of the word date alone, so a column such as add_date stays as it is. */
	public void testFactorSqlOnAnAddDateColumnIsNotReported() throws Exception {
		indicator();
		// The SQL goes in as a bind parameter, so its quotes need no escaping in the update.
		jdbc.update("update t_kpi_yzxxb set yzz=? where id='ft_yz'", "select count(*) from treportdata5 where add_date is null and task_id='ft_task'");
		jdbc.update("insert into t_kpi_xspz (id, zbxx_id, lmb_id, name, xxyh, sfyx, yzxxb_id) values ('ft_xs', 'ft_zb', 'ft_lm', 'ft显示', '1', '0', 'ft_yz')");
		assertFalse(go("/tkpi_lmxs.action").contains("sql语句错误"));
	}

	public void testGaugeDataMarksValueOverUpperLimit() throws Exception {
		indicator();
		evaluation();
		// With the upper limit lowered to 15, the value 20 from the two rows is over it, so the
		// XML carries 超过上限, while the band [15,100) still gives green.
		jdbc.update("update t_kpi_pjbz set xxz='0', sxz='15' where id='ft_pj'");
		report(5, "value1", "1");
		report(5, "value1", "2");
		// i=7 names the output file data/data7.xml that is read next.
		go("/tkpi_lmxs!imageXml.action", "panelId", "ft_xs", "i", "7");
		String xml = FileUtils.readFileToString(new File(servletContext.getRealPath(""), "data/data7.xml"), "UTF-8");
		assertTrue(xml, xml.contains("value=\"20\"") && xml.contains("超过上限") && xml.contains("code=\"green\""));
	}

	/** The evaluation standard is optional (the display form offers none): the gauge is drawn with the rule's value and no bands. */
	public void testGaugeWithoutEvaluationStandardIsDrawnWithoutBands() throws Exception {
		indicator();
		jdbc.update("insert into t_kpi_xspz (id, zbxx_id, lmb_id, name, xxyh, sfyx, jsgz_id) values ('ft_xs', 'ft_zb', 'ft_lm', 'ft显示', '1', '0', 'ft_js')");
		report(5, "value1", "1");
		// Without a standard the action answers with an empty body and still writes the file,
		// where the single row gives the value 10.
		assertEquals("", go("/tkpi_lmxs!imageXml.action", "panelId", "ft_xs", "i", "8"));
		String xml = FileUtils.readFileToString(new File(servletContext.getRealPath(""), "data/data8.xml"), "UTF-8");
		assertTrue(xml, xml.contains("value=\"10\"") && !xml.contains("<color"));
	}

	/** A display item whose indicator is not set is left out; the other items are still listed. */
	public void testDisplayItemWithoutIndicatorLeavesTheListing() throws Exception {
		indicator();
		evaluation();
		// ft_xs0 has no zbxx_id, and ft_xs is still listed, its single row giving factor 1 and
		// rule 10.0.
		jdbc.update("insert into t_kpi_xspz (id, lmb_id, name, xxyh, sfyx) values ('ft_xs0', 'ft_lm', 'ft无指标', '0', '0')");
		report(5, "value1", "1");
		String html = go("/tkpi_lmxs!cs.action", "rwid", TASK);
		assertTrue(html, html.contains("<td>ft因子</td><td>1</td><td>ft计算</td><td>10.0</td>"));
	}

	public void testPieDataListsTheChosenFactors() throws Exception {
		indicator();
		jdbc.update("insert into t_kpi_xspz (id, zbxx_id, lmb_id, name, xxyh, sfyx, tblx) values ('ft_xs', 'ft_zb', 'ft_lm', 'ft饼图', '1', '0', '0')");
		// The pie's factors come from tkpi_xspz_yzxxb, and each appears as one set element in
		// pieData/data9.xml.
		jdbc.update("insert into tkpi_xspz_yzxxb (xspz_id, yzxxb_id) values ('ft_xs', 'ft_yz')");
		report(5, "value1", "1");
		go("/tkpi_lmxs!pieImageXml.action", "panelId", "ft_xs", "i", "9");
		String xml = FileUtils.readFileToString(new File(servletContext.getRealPath(""), "pieData/data9.xml"), "UTF-8");
		assertTrue(xml, xml.contains("<set label=\"ft因子\" value=\"1\"/>"));
	}

	public void testRetentionRateWithDecimalsKeepsTheLaterRows() throws Exception {
		// A rate of 95.5 keeps its decimal in the cell, and the volunteer activity row after it
		// must still show.
		report(63, "value4", "95.5");
		String html = go("/tkpi_lmxs!tempaa10.action", "rwid", TASK, "schoolId", "ft_school");
		assertTrue(html, html.contains("<td>95.5%</td>") && html.contains("志愿者活动次数"));
	}

	public void testIncomeAndExpenseSharesUseTheSchoolsOwnRows() throws Exception {
		// The other school has one row in each of tables 5, 17 and 18, so the shares must come
		// from ft_school's rows alone, such as 30 of 200 for 15%.
		jdbc.update("insert into treportdata5 (id, task_id, school_id, status, value1) values ('ft_other', ?, 'ft_other', 4, '9')", TASK);
		jdbc.update("insert into treportdata17 (id, task_id, school_id, status, value5, value10, value15, value16, value17) values ('ft_o17', ?, 'ft_other', 4, '1', '1', '1', '1', '1')", TASK);
		jdbc.update("insert into treportdata18 (id, task_id, school_id, status, value1, value14) values ('ft_o18', ?, 'ft_other', 4, '100', '1')", TASK);
		report(5, "value1", "800");
		report(17, "value5,value10,value15,value16,value17", "100", "50", "25", "20", "5");
		report(18, "value1,value14", "200", "30");
		String html = go("/tkpi_lmxs!tempaa5.action", "rwid", TASK, "schoolId", "ft_school");
		assertTrue(html, html.contains("<td>2500.00</td>") && html.contains("<td>比例</td><td>25%</td>") && html.contains("<td>比例</td><td>15%</td>"));
	}

	public void testPracticeBasesShowWithoutCampusArea() throws Exception {
		// One base of 300 square metres shows as 1个、300平方米, with no campus area needed.
		report(14, "value2,value7", "ft基地", "300");
		assertTrue(go("/tkpi_case!findJxtrjjcssjsztList.action", "rwid", TASK).contains("<td>1个、300平方米</td>"));
	}

	public void testEachActivityRowIsARowOfItsOwn() throws Exception {
		// The four fields of one activity row fill one table row, numbered 1.
		report(47, "value2,value3,value4,value5", "ft活动", "b", "c", "d");
		String html = go("/tkpi_case!findSzjyList.action", "rwid", TASK);
		assertTrue(html, html.contains("<tr><td>1</td><td>ft活动</td><td>b</td><td>c</td><td>d</td></tr>"));
	}

	public void testFamousTeachersOfPartTimeStaffAreCountedByTheirLevel() throws Exception {
		// Table 22's value22 省部级 is counted as provincial level or above on both the case page and
		// tempaa6.
		report(22, "value22", "省部级");
		String html = go("/tkpi_case!findszdwjgList.action", "rwid", TASK);
		assertTrue(html, html.contains("<td>获得省级及以上教学名师人数</td><td>1人</td><td>0人</td><td>1人</td>"));
		html = go("/tkpi_lmxs!tempaa6.action", "rwid", TASK, "schoolId", "ft_school");
		assertTrue(html, html.contains("省级及以上教学名师数</td><td>0</td><td>1</td><td>-</td><td>-</td><td>1</td>"));
	}

	/** Column "ft_col" of the indicator, shown as a list. */
	private void column() {
		jdbc.update("insert into t_kpi_column (id, name) values ('ft_col', 'ft栏目')");
		jdbc.update("insert into tkpi_column_zbxx (column_id, zbxx_id) values ('ft_col', 'ft_zb')");
		// The show row ties indicator ft_zb, item column ft_lm and column ft_col with chart type
		// 0l, and showData finds it through lmId.
		jdbc.update("insert into t_kpi_show (id, kpiId, xspzId, lmId, tblx) values ('ft_sh', 'ft_zb', 'ft_lm', 'ft_col', '0l')");
	}

	/** Standard "ft标准" with intervals [0,15) "ft差" and [15,100) "ft好" shown by list item "ft_xs" (factor, rule, standard). */
	private void evaluation() {
		jdbc.update("insert into t_kpi_pjbz (id, zbxx_id, bzmc, sfyx) values ('ft_pj', 'ft_zb', 'ft标准', '1')");
		// The upper bound of ft差 equals the lower bound of ft好, so a value such as 20 falls only
		// in ft好, and red and green become the gauge band colours.
		jdbc.update("insert into t_kpi_zbpj (id, pjbz_id, name, xxz, sxz, color) values ('ft_p1', 'ft_pj', 'ft差', '0', '15', 'red')");
		jdbc.update("insert into t_kpi_zbpj (id, pjbz_id, name, xxz, sxz, color) values ('ft_p2', 'ft_pj', 'ft好', '15', '100', 'green')");
		// Display item ft_xs wires factor ft_yz, rule ft_js and standard ft_pj to column ft_lm.
		jdbc.update("insert into t_kpi_xspz (id, zbxx_id, lmb_id, name, xxyh, sfyx, yzxxb_id, jsgz_id, pjbz_id) values ('ft_xs', 'ft_zb', 'ft_lm', 'ft显示', '1', '0', 'ft_yz', 'ft_js', 'ft_pj')");
	}
}
