package org.zalvavio.framework.datacollect.web.table;

/**
 * One test per report table 37-72 (and the two extensions of 52): a school user adds a row of the
 * table for the task, the list shows it, the edit form shows it, an edit is kept, once checked it is
 * shown by the look-up (zjck), the admin's delete removes it.
 */
public class ReportTable37To72Test extends ReportTableTestCase {

	private void addListEditDelete(String n) throws Exception {
		String table = "treportdata" + n, key = unique("e2-");
		String id = add(table, key);
		assertEquals("0", value(table, "status", id));
		assertTrue(run(table, "list", "jrbs", "sjtb").contains(key));
		assertTrue(run(table, "input", "id", id).contains(key));
		run(table, "save", "id", id, "btname", "1", "value2", key + "x");
		assertEquals(key + "x", value(table, "value2", id));
		status(table, id, 4);
		assertTrue(run(table, "zjck").contains(key));
		login("admin");
		run(table, "delete", "checks", id, "jrbs", "admin");
		login("e_user");
		assertFalse(run(table, "list", "jrbs", "sjtb").contains(key));
	}

	public void test37() throws Exception { addListEditDelete("37"); }
	public void test38() throws Exception { addListEditDelete("38"); }
	public void test39() throws Exception { addListEditDelete("39"); }
	public void test40() throws Exception { addListEditDelete("40"); }
	public void test41() throws Exception { addListEditDelete("41"); }
	public void test43() throws Exception { addListEditDelete("43"); }
	public void test44() throws Exception { addListEditDelete("44"); }
	public void test45() throws Exception { addListEditDelete("45"); }
	public void test46() throws Exception { addListEditDelete("46"); }
	public void test47() throws Exception { addListEditDelete("47"); }
	public void test48() throws Exception { addListEditDelete("48"); }
	public void test50() throws Exception { addListEditDelete("50"); }
	public void test51() throws Exception { addListEditDelete("51"); }
	public void test52() throws Exception { addListEditDelete("52"); }
	public void test53() throws Exception { addListEditDelete("53"); }
	public void test54() throws Exception { addListEditDelete("54"); }
	public void test55() throws Exception { addListEditDelete("55"); }

	/** A user given a department after logging in (so the login's copy has none) saves and imports rows of 47-56, 67, 70 and 71 with that department. */
	public void testUserGivenDepartmentAfterLoginSavesAndImports() throws Exception {
		db.update("update pfw_t_user set deptcode=null where id='e_user'");
		try {
			clearSession();
			login("e_user");
		} finally {
			db.update("update pfw_t_user set deptcode='e_dept' where id='e_user'");
		}
		clearSession();
		for (String n : new String[] { "47", "50", "51", "54", "55", "56", "67", "70", "71" }) {
			String t = "treportdata" + n, v = unique("e2-");
			assertEquals(t, "e_dept", value(t, "department_id", add(t, v)));
			assertTrue(t, importXls(t, xls(3, v, "a")).contains("成功1条"));
			assertEquals(t, 2, db.queryForInt("select count(*) from " + t + " where task_id=? and value2=? and department_id='e_dept'", TASK, v));
		}
	}

	/** 72's import stores a cell's text as it stands, a backslash included. */
	public void testImport72KeepsBackslash() throws Exception {
		db.update("delete from treportdata72 where task_id=?", TASK);
		assertTrue(importXls("treportdata72", xls(3, "C:\\temp", "a")).contains("成功1条"));
		assertEquals("C:\\temp", db.queryForObject("select value2 from treportdata72 where task_id=?", String.class, TASK));
	}

	public void test56() throws Exception { addListEditDelete("56"); }
	public void test59() throws Exception { addListEditDelete("59"); }
	public void test60() throws Exception { addListEditDelete("60"); }
	public void test61() throws Exception { addListEditDelete("61"); }
	public void test63() throws Exception { addListEditDelete("63"); }
	public void test64() throws Exception { addListEditDelete("64"); }
	public void test66() throws Exception { addListEditDelete("66"); }
	public void test67() throws Exception { addListEditDelete("67"); }
	public void test68() throws Exception { addListEditDelete("68"); }
	public void test69() throws Exception { addListEditDelete("69"); }
	public void test70() throws Exception { addListEditDelete("70"); }
	public void test71() throws Exception { addListEditDelete("71"); }
	public void test72() throws Exception { addListEditDelete("72"); }
	public void testExt52_01() throws Exception { addListEditDelete("ext52_01"); }
	public void testExt52_02() throws Exception { addListEditDelete("ext52_02"); }

	/** 65: the extra logic checks of the task are listed; the confirmation is stored in treportdata64. */
	public void test65() throws Exception {
		String html = run("treportdata65", "list");
		assertTrue(html.contains("附加逻辑检查"));
		String v = unique("e2-");
		run("treportdata65", "save", "value1", v);
		assertTrue(db.queryForInt("select count(*) from treportdata64 where value1=?", v) > 0);
	}

	/** 37's totals (zjck): with no value6 total, the value19 and value20 totals and value20 as a percent of value5 are still shown. */
	public void test37TotalsWithoutValue6() throws Exception {
		db.update("delete from treportdata37 where task_id=?", TASK);
		db.update("insert into treportdata37(id, task_id, report_id, status, value2, value5, value6, value19, value20) values(?, ?, ?, 4, 'e2-37', '400', '0', '7', '100')", unique("e2-"), TASK, REPORT);
		String html = run("treportdata37", "zjck");
		assertTrue(html, html.contains(", 7, 100, 25</p>"));
	}

	/** 38 and 44 with an audit configuration (t_report_audit row for the report and task): a submitted or committed row is checked at once. */
	public void testSchoolAuditedReportGoesStraightToChecked38And44() throws Exception {
		db.update("insert ignore into t_report_audit(id, is_audit, report_id, task_id) values('e2_audit', '1', ?, ?)", REPORT, TASK);
		try {
			for (String t : new String[] { "treportdata38", "treportdata44" }) {
				String id = add(t, unique("e2-"));
				run(t, "save", "id", id, "btname", "2");
				assertEquals(t, "4", value(t, "status", id));
				id = add(t, unique("e2-"));
				run(t, "commit", "checks", id);
				assertEquals(t, "4", value(t, "status", id));
			}
		} finally {
			db.update("delete from t_report_audit where id='e2_audit'");
		}
	}

	/** 6-8 and 37: a row that can't be stored (its task is gone, task_id refers to t_task) is not saved, and the user is told so. */
	public void testSaveThatFailsIsReported() throws Exception {
		for (String t : new String[] { "treportdata6", "treportdata7", "treportdata8", "treportdata37" }) {
			String gone = unique("e2-gone");
			run(t, "save", "btname", "1", "taskId.id", gone, "reportId.id", REPORT, "value2", unique("e2-"));
			assertEquals(t, "系统出错，请联系管理员。", prompt());
			assertEquals(t, 0, db.queryForInt("select count(*) from " + t + " where task_id=?", gone));
		}
	}

	/** 65: a blank 在校生数 in 1.5 fails check 1, and the checks after it are still listed. */
	public void test65ListsEveryCheckWhenACellIsBlank() throws Exception {
		add("treportdata5", "");
		assertTrue(run("treportdata65", "list").contains("9.1 社会（准）捐赠情况"));
	}
}
