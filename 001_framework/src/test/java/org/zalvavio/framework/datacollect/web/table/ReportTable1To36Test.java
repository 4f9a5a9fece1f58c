package org.zalvavio.framework.datacollect.web.table;

import java.io.File;
import java.io.FileWriter;

/**
 * One job per report table 1-36: a school user adds a row of the table for the task (value2 = key), the list
 * and the edit form show it, an edit of one field is kept, delete removes it (29/31 only flag it deleted).
 */
public class ReportTable1To36Test extends ReportTableTestCase {

	private void job(String n, String key, String field, String edited, String... more) throws Exception {
		String table = "treportdata" + n;
		String id = add(table, key, more);
		assertEquals("0", value(table, "status", id));
		assertTrue(run(table, "list", "jrbs", "sjtb").contains(key));
		assertTrue(run(table, "input", "id", id).contains(key));
		run(table, "save", "id", id, "btname", "1", field, edited);
		assertEquals(edited, value(table, field, id));
		run(table, "delete", "checks", id, "jrbs", "sjtb");
		String live = n.equals("29") || n.equals("31") ? " and flag=0" : "";
		assertEquals(0, db.queryForInt("select count(*) from " + table + " where id=?" + live, id));
	}

	public void test1() throws Exception { job("1", unique("e1-"), "value2", "x"); }
	public void test2() throws Exception { job("2", unique("e1-"), "value2", "x"); }
	public void test3() throws Exception { job("3", unique("e1-"), "value2", "x"); }
	public void test4() throws Exception { job("4", unique("e1-"), "value2", "x"); }
	public void test5() throws Exception { job("5", unique("e1-"), "value2", "x"); }
	public void test6() throws Exception { job("6", unique("e1-"), "value2", "x"); }
	public void test7() throws Exception { job("7", unique("e1-"), "value2", "x"); }
	public void test8() throws Exception { job("8", unique("e1-"), "value2", "x"); }
	public void test10() throws Exception { job("10", unique("e1-"), "value2", "x"); }
	public void test11() throws Exception { job("11", unique("e1-"), "value2", "x"); }
	public void test12() throws Exception { job("12", unique("e1-"), "value2", "x"); }
	public void test13() throws Exception { job("13", unique("e1-"), "value2", "x"); }
	public void test14() throws Exception { job("14", unique("e1-"), "value2", "x"); }
	public void test15() throws Exception { job("15", unique("e1-"), "value2", "x"); }
	public void test16() throws Exception { job("16", unique("e1-"), "value2", "x"); }
	public void test18() throws Exception { job("18", unique("e1-"), "value2", "x"); }
	public void test19() throws Exception { job("19", unique("e1-"), "value2", "x"); }
	public void test20() throws Exception { job("20", unique("e1-"), "value2", "x"); }
	public void test21() throws Exception { job("21", unique("e1-"), "value2", "x"); }
	public void test22() throws Exception { job("22", unique("e1-"), "value2", "x"); }
	public void test23() throws Exception { job("23", unique("e1-"), "value2", "x"); }
	public void test24() throws Exception { job("24", unique("e1-"), "value2", "x"); }
	public void test25() throws Exception { job("25", unique("e1-"), "value2", "x"); }
	public void test26() throws Exception { job("26", unique("e1-"), "value2", "x"); }
	public void test27() throws Exception { job("27", unique("e1-"), "value2", "x"); }
	public void test28() throws Exception { job("28", unique("e1-"), "value2", "x"); }
	public void test29() throws Exception { job("29", unique("e1-"), "value2", "x"); }
	public void test30() throws Exception { job("30", unique("e1-"), "value2", "x"); }
	public void test31() throws Exception { job("31", unique("e1-"), "value2", "x"); }
	public void test32() throws Exception { job("32", unique("e1-"), "value2", "x"); }
	public void test34() throws Exception { job("34", unique("e1-"), "value2", "x"); }
	public void test35() throws Exception { job("35", unique("e1-"), "value2", "x"); }
	public void test36() throws Exception { job("36", unique("e1-"), "value2", "x"); }

	/** 9 checks its areas: numbers, and each total equals the sum of its parts. */
	public void test9() throws Exception {
		String total = String.valueOf(System.nanoTime() % 1000000000);
		String[] more = { "value1", "1", "value3", total, "value20", total };
		for (int i = 4; i <= 19; i++) {
			more = concat(more, new String[] { "value" + i, "0" });
		}
		job("9", total, "value1", "2", more);
	}

	/** 17 copies value5 into value2. */
	public void test17() throws Exception {
		String v = unique("e1-");
		job("17", v, "value5", v + "x", "value5", v);
	}

	/** 32: a save of a row under check is refused and leaves the row as it was; an edit by the admin keeps the row's department. */
	public void test32SaveRefusesRowUnderCheckAndKeepsDepartment() throws Exception {
		String t = "treportdata32", v = unique("e1-");
		String id = add(t, v);
		status(t, id, 1);
		run(t, "save", "id", id, "btname", "1", "value2", v + "x");
		assertEquals("正在检测的数据不能修改。", prompt());
		assertEquals(v, value(t, "value2", id));
		assertEquals("1", value(t, "status", id));
		status(t, id, 0);
		login("admin");
		run(t, "save", "id", id, "btname", "1", "value2", v + "y");
		assertEquals(v + "y", value(t, "value2", id));
		assertEquals("e_dept", value(t, "department_id", id));
	}

	/** 33 checks the major (code, name, direction) against t_major / t_major_dir and the counts. */
	public void test33() throws Exception {
		db.update("insert ignore into t_major(id, major_code, major_name, bs, flag) values('e1_major', 'e1_090100', '计算机应用', 1, 0)");
		db.update("insert ignore into t_major_dir(id, major_id, major_dir_name) values('e1_major_dir', 'e1_major', '网络方向')");
		String[] more = { "value1", "1", "value3", "计算机应用", "value4", "网络方向", "value5", "10" };
		for (int i = 6; i <= 16; i++) {
			more = concat(more, new String[] { "value" + i, "0" });
		}
		job("33", "e1_090100", "value5", "12", more);
	}

	/** Save, like the edit form, leaves a record under review alone (1, 3; 18 through its input check). */
	public void testSaveLeavesRecordUnderReview() throws Exception {
		for (String t : new String[] { "treportdata1", "treportdata3", "treportdata18" }) {
			String v = unique("e1-"), id = add(t, v);
			status(t, id, 1);
			run(t, "save", "id", id, "btname", "1", "value2", "x");
			assertEquals(t, "正在检测的数据不能修改。", prompt());
			assertEquals(t, v, value(t, "value2", id));
		}
	}

	/** A draft of table n added by the current user, value2 = v (17 copies it from value5, 9's areas add up); returns its id. */
	private String row(String n, String v) throws Exception {
		if (n.equals("9")) {
			String[] more = { "value1", "1", "value3", v, "value20", v };
			for (int i = 4; i <= 19; i++) {
				more = concat(more, new String[] { "value" + i, "0" });
			}
			return add("treportdata9", v, more);
		}
		return n.equals("17") ? add("treportdata17", v, "value5", v) : add("treportdata" + n, v);
	}

	/** The key of a new row (9 takes a number) and the field an edit changes (as in the jobs above). */
	private static String key(String n) {
		return n.equals("9") ? String.valueOf(System.nanoTime() % 1000000000) : unique("e1-");
	}

	private static String field(String n) {
		return n.equals("9") ? "value1" : n.equals("17") ? "value5" : "value2";
	}

	/** 2, 4-17 (1, 3, 18 above): save, like the edit form, leaves a record under review alone and still saves a returned one. */
	public void testSaveLeavesRecordUnderReviewAsInputDoes() throws Exception {
		for (String n : new String[] { "2", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17" }) {
			String t = "treportdata" + n, field = field(n);
			String id = row(n, key(n));
			String before = value(t, field, id);
			status(t, id, 1);
			run(t, "save", "id", id, "btname", "1", field, "2");
			assertTrue(t + ": " + prompt(), prompt().startsWith("正在检测的数据不能修改"));
			assertEquals(t, before, value(t, field, id));
			status(t, id, 3);
			run(t, "save", "id", id, "btname", "1", field, "2");
			assertEquals(t, "2", value(t, field, id));
		}
	}

	/** 1-18: an edit by a user of another department (the admin) keeps the row's department. */
	public void testEditKeepsRowDepartment() throws Exception {
		for (int n = 1; n <= 18; n++) {
			String t = "treportdata" + n, field = field("" + n);
			login("e_user");
			String id = row("" + n, key("" + n));
			login("admin");
			run(t, "save", "id", id, "btname", "1", field, "2");
			assertEquals(t, "2", value(t, field, id));
			assertEquals(t, "e_dept", value(t, "department_id", id));
		}
	}

	/** 1-18: the department audit list shows a reviewer without department permissions for the report no rows, one with them their departments' rows. */
	public void testDepartmentAuditListNeedsDepartmentPermissions() throws Exception {
		for (int n = 1; n <= 18; n++) {
			String t = "treportdata" + n, v = key("" + n);
			String id = row("" + n, v);
			status(t, id, 1);
			db.update("delete from t_report_department_permissions where report_id=? and user_id='e_user'", REPORT);
			String page = run(t, "list", "jrbs", "bmsh");
			assertTrue(t, page.contains("报表数据" + n));
			assertFalse(t, page.contains(v));
			db.update("insert into t_report_department_permissions(id, dep_id, report_id, user_id) values('e1_dept_perm', 'e_dept', ?, 'e_user')", REPORT);
			try {
				assertTrue(t, run(t, "list", "jrbs", "bmsh").contains(v));
			} finally {
				db.update("delete from t_report_department_permissions where id='e1_dept_perm'");
			}
		}
	}

	/** 18, as every table: submitted rows wait for the department (1), or are school-checked (4) where the report is reported directly (is_audit 1). */
	public void testSubmitStatusFollowsReportAudit() throws Exception {
		String t = "treportdata18", id = add(t, unique("e1-"));
		run(t, "commit", "checks", id);
		assertEquals("1", value(t, "status", id));
		db.update("insert ignore into t_report_audit(id, is_audit, report_id, task_id) values('e1_audit18', '1', ?, ?)", REPORT, TASK);
		try {
			id = add(t, unique("e1-"));
			run(t, "commit", "checks", id);
			assertEquals("4", value(t, "status", id));
		} finally {
			db.update("delete from t_report_audit where id='e1_audit18'");
		}
	}

	/** A return (退回) with a status answers 0 alone, no page after it. */
	public void testBackWithStatusAnswersZero() throws Exception {
		String t = "treportdata10", id = add(t, unique("e1-"));
		status(t, id, 4);
		assertEquals("0", run(t, "back", "ids", id, "cztype", "0"));
		assertEquals("0", value(t, "status", id));
	}

	/** The audit form's save goes back to the list. */
	public void testAuditSaveGoesBackToList() throws Exception {
		String t = "treportdata5", id = add(t, unique("e1-"));
		status(t, id, 1);
		run(t, "auditSave", "ids", id, "jrbs", "bmsh", "status", "2", "remark", "ok");
		assertEquals("2", value(t, "status", id));
		assertTrue(String.valueOf(response.getRedirectedUrl()), String.valueOf(response.getRedirectedUrl()).contains("treportdata5.action"));
	}

	/** A file that is no .xls is refused on the import form, not shown as an import of nothing. */
	public void testImportOfNoXlsShowsError() throws Exception {
		File file = File.createTempFile("e1x", ".xls");
		FileWriter out = new FileWriter(file);
		out.write("no excel");
		out.close();
		String page = importXls("treportdata14", file);
		assertTrue(page, page.contains("系统出错，请联系管理员。"));
		assertTrue(page, page.contains("treportdata14!importData.action"));
	}
}
