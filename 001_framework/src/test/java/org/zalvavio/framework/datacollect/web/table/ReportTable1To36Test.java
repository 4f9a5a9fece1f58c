/*
 * Runs one add, list, edit and delete cycle over each report table from 1 to 36 as a school user,
 * with its own tests where a table adds a rule. addListEditDelete creates a row through add() with
 * the key as value2 plus any extra fields, checks that it starts as status 0, finds the key in the
 * data-entry list and the input form, saves one field and reads it back, then deletes the row and
 * counts what is left. Tables 9, 17 and 33 pass fields that their own checks need. The last two
 * tests cover the status that a submit gives and where an audit save goes.
 */
package org.zalvavio.framework.datacollect.web.table;

/**
 * One test per report table 1-36: a school user adds a row of the table for the task (value2 = key), the list
 * and the edit form show it, an edit of one field is kept, delete removes it (29/31 only flag it deleted).
 */
public class ReportTable1To36Test extends ReportTableTestCase {

	/**
	 * more holds extra field and value pairs for add(), and field must be a column that value()
	 * can read back.
	 */
	private void addListEditDelete(String n, String key, String field, String edited, String... more) throws Exception {
		String table = "treportdata" + n;
		String id = add(table, key, more);
		// A new row starts as status 0, a draft that has not been submitted.
		assertEquals("0", value(table, "status", id));
		assertTrue(run(table, "list", "jrbs", "sjtb").contains(key));
		assertTrue(run(table, "input", "id", id).contains(key));
		// btname 1 saves the row with only the named field changed.
		run(table, "save", "id", id, "btname", "1", field, edited);
		assertEquals(edited, value(table, field, id));
		run(table, "delete", "checks", id, "jrbs", "sjtb");
		// Tables 29 and 31 keep deleted rows with flag 1, so only rows with flag 0 count as live,
		// while the other tables must have no row left at all.
		String live = n.equals("29") || n.equals("31") ? " and flag=0" : "";
		assertEquals(0, db.queryForInt("select count(*) from " + table + " where id=?" + live, id));
	}

	public void test1() throws Exception { addListEditDelete("1", unique("e1-"), "value2", "x"); }
	public void test2() throws Exception { addListEditDelete("2", unique("e1-"), "value2", "x"); }
	public void test3() throws Exception { addListEditDelete("3", unique("e1-"), "value2", "x"); }
	public void test4() throws Exception { addListEditDelete("4", unique("e1-"), "value2", "x"); }
	public void test5() throws Exception { addListEditDelete("5", unique("e1-"), "value2", "x"); }
	public void test6() throws Exception { addListEditDelete("6", unique("e1-"), "value2", "x"); }
	public void test7() throws Exception { addListEditDelete("7", unique("e1-"), "value2", "x"); }
	public void test8() throws Exception { addListEditDelete("8", unique("e1-"), "value2", "x"); }
	public void test10() throws Exception { addListEditDelete("10", unique("e1-"), "value2", "x"); }
	public void test11() throws Exception { addListEditDelete("11", unique("e1-"), "value2", "x"); }
	public void test12() throws Exception { addListEditDelete("12", unique("e1-"), "value2", "x"); }
	public void test13() throws Exception { addListEditDelete("13", unique("e1-"), "value2", "x"); }
	public void test14() throws Exception { addListEditDelete("14", unique("e1-"), "value2", "x"); }
	public void test15() throws Exception { addListEditDelete("15", unique("e1-"), "value2", "x"); }
	public void test16() throws Exception { addListEditDelete("16", unique("e1-"), "value2", "x"); }
	public void test18() throws Exception { addListEditDelete("18", unique("e1-"), "value2", "x"); }
	public void test19() throws Exception { addListEditDelete("19", unique("e1-"), "value2", "x"); }
	public void test20() throws Exception { addListEditDelete("20", unique("e1-"), "value2", "x"); }
	public void test21() throws Exception { addListEditDelete("21", unique("e1-"), "value2", "x"); }
	public void test22() throws Exception { addListEditDelete("22", unique("e1-"), "value2", "x"); }
	public void test23() throws Exception { addListEditDelete("23", unique("e1-"), "value2", "x"); }
	public void test24() throws Exception { addListEditDelete("24", unique("e1-"), "value2", "x"); }
	public void test25() throws Exception { addListEditDelete("25", unique("e1-"), "value2", "x"); }
	public void test26() throws Exception { addListEditDelete("26", unique("e1-"), "value2", "x"); }
	public void test27() throws Exception { addListEditDelete("27", unique("e1-"), "value2", "x"); }
	public void test28() throws Exception { addListEditDelete("28", unique("e1-"), "value2", "x"); }
	public void test29() throws Exception { addListEditDelete("29", unique("e1-"), "value2", "x"); }
	public void test30() throws Exception { addListEditDelete("30", unique("e1-"), "value2", "x"); }
	public void test31() throws Exception { addListEditDelete("31", unique("e1-"), "value2", "x"); }
	public void test32() throws Exception { addListEditDelete("32", unique("e1-"), "value2", "x"); }
	public void test34() throws Exception { addListEditDelete("34", unique("e1-"), "value2", "x"); }
	public void test35() throws Exception { addListEditDelete("35", unique("e1-"), "value2", "x"); }
	public void test36() throws Exception { addListEditDelete("36", unique("e1-"), "value2", "x"); }

	/** 9 checks its areas: numbers, and each total equals the sum of its parts. */
	public void test9() throws Exception {
		// The key is a number below 1000000000 taken from the clock, so it passes table 9's
		// numeric check and differs between runs.
		String total = String.valueOf(System.nanoTime() % 1000000000);
		// value3 and value20 both carry the total, value4 to value19 are 0, and value1 is the
		// field edited from 1 to 2.
		String[] more = { "value1", "1", "value3", total, "value20", total };
		for (int i = 4; i <= 19; i++) {
			more = concat(more, new String[] { "value" + i, "0" });
		}
		addListEditDelete("9", total, "value1", "2", more);
	}

	/** 17 copies value5 into value2. */
	public void test17() throws Exception {
		String key = unique("e1-");
		// The key goes into both value2 and value5, and the edit reads back value5 as key plus x.
		addListEditDelete("17", key, "value5", key + "x", "value5", key);
	}

	/** 33 checks the major (code, name, direction) against t_major / t_major_dir and the counts. */
	public void test33() throws Exception {
		// insert ignore lets the seed survive a run that finds the major and its direction already
		// present, and e1_090100, used as the key, is the major code.
		db.update("insert ignore into t_major(id, major_code, major_name, bs, flag) values('e1_major', 'e1_090100', '计算机应用', 1, 0)");
		db.update("insert ignore into t_major_dir(id, major_id, major_dir_name) values('e1_major_dir', 'e1_major', '网络方向')");
		// value3 and value4 name that major and its direction, and value5 goes from 10 to 12 in
		// the edit.
		String[] more = { "value1", "1", "value3", "计算机应用", "value4", "网络方向", "value5", "10" };
		for (int i = 6; i <= 16; i++) {
			more = concat(more, new String[] { "value" + i, "0" });
		}
		addListEditDelete("33", "e1_090100", "value5", "12", more);
	}

	/** 18, as every table: submitted rows wait for the department (1), or are school-checked (4) where the report is reported directly (is_audit 1). */
	public void testSubmitStatusFollowsReportAudit() throws Exception {
		String t = "treportdata18", id = add(t, unique("e1-"));
		// Without a t_report_audit row the commit gives status 1, which waits for the department.
		run(t, "commit", "checks", id);
		assertEquals("1", value(t, "status", id));
		// is_audit 1 for this report and task makes the next commit go straight to 4.
		db.update("insert ignore into t_report_audit(id, is_audit, report_id, task_id) values('e1_audit18', '1', ?, ?)", REPORT, TASK);
		try {
			id = add(t, unique("e1-"));
			run(t, "commit", "checks", id);
			assertEquals("4", value(t, "status", id));
		} finally {
			// The audit row is removed in finally so that later tests commit with the default
			// status.
			db.update("delete from t_report_audit where id='e1_audit18'");
		}
	}

	/** The audit form's save goes back to the list. */
	public void testAuditSaveGoesBackToList() throws Exception {
		String t = "treportdata5", id = add(t, unique("e1-"));
		// Status 1 puts the row where the department audit (bmsh) can save it.
		status(t, id, 1);
		run(t, "auditSave", "ids", id, "jrbs", "bmsh", "status", "2", "remark", "ok");
		assertEquals("2", value(t, "status", id));
		// String.valueOf turns a missing redirect into the text null, so the assertion fails with
		// a message instead of throwing.
		assertTrue(String.valueOf(response.getRedirectedUrl()), String.valueOf(response.getRedirectedUrl()).contains("treportdata5.action"));
	}
}
