package org.zalvavio.framework.datacollect.web.table;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.mock.web.MockHttpServletResponse;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionProxy;

/** The rules the report table jobs rest on: commit, audit, back, delete all, import, look-ups. */
public class ReportTableRulesTest extends ReportTableTestCase {

	public void testCommitRefusesIncompleteRowThenLocksTheCommittedOne() throws Exception {
		String t = "treportdata63", v = unique("e2-");
		String id = add(t, v, "value1", "", "value3", "c", "value4", "d");
		run(t, "commit", "checks", id);
		assertEquals("数据不完整，不可提交!", prompt());
		assertEquals("0", value(t, "status", id));
		run(t, "save", "id", id, "btname", "1", "value1", "1", "value2", v, "value3", "c", "value4", "d");
		run(t, "commit", "checks", id);
		assertEquals("1", value(t, "status", id));
		run(t, "delete", "checks", id, "jrbs", "sjtb");
		assertEquals("正在检测的数据不能删除!", prompt());
		run(t, "input", "id", id);
		assertEquals("正在检测的数据不能修改。", prompt());
	}

	/** 50: the list shows the message of the step before it, here that a committed row is not deleted. */
	public void testTable50ListShowsRefusedDelete() throws Exception {
		String t = "treportdata50";
		String id = add(t, unique("e2-"));
		status(t, id, 1);
		run(t, "delete", "checks", id, "jrbs", "sjtb");
		assertTrue(run(t, "list", "jrbs", "sjtb").contains("正在检测的数据不能删除!"));
	}

	/** 10: an approved row is deleted through the maintenance screen or by admin, not by a delete that only carries their entry flags. */
	public void testApprovedRowIsDeletedOnlyThroughMaintenanceOrByAdmin() throws Exception {
		String t = "treportdata10";
		String id = add(t, unique("e2-"));
		status(t, id, 4);
		run(t, "delete", "checks", id, "jrbs", "admin");
		run(t, "delete", "checks", id, "JGWH", "JGWH");
		assertEquals("学校检测通过数据不能删除!", prompt());
		maintain();
		run(t, "delete", "checks", id, "JGWH", "JGWH");
		assertEquals(0, db.queryForInt("select count(*) from " + t + " where id=?", id));
		id = add(t, unique("e2-"));
		status(t, id, 4);
		login("admin");
		run(t, "delete", "checks", id, "jrbs", "admin");
		assertEquals(0, db.queryForInt("select count(*) from " + t + " where id=?", id));
	}

	/** 1 and 40: to a user whom the server admits to none of them, the entry flags (admin, 数据查看, 学校审核, 数据维护) list only its own rows and audit nothing. */
	public void testEntryFlagsNotAdmittedListOwnRowsAndAuditNothing() throws Exception {
		db.update("insert ignore into pfw_t_user(id, loginName, name, deptcode, enabled, accountNonExpired, credentialsNonExpired, accountNonLocked)"
				+ " values('e2_plain', 'e2_plain', '测试填报人2', 'e_dept', 1, 1, 1, 1)");
		for (String t : new String[] { "treportdata1", "treportdata40" }) {
			String v = unique("e2-"), id = add(t, v);
			status(t, id, 2);
			login("e2_plain");
			for (String[] entry : new String[][] { { "jrbs", "admin" }, { "jrbs", "jgck" }, { "jrbs", "sjck" }, { "jrbs", "xxsh" }, { "JGWH", "JGWH" } }) {
				assertFalse(t + " " + entry[1], run(t, "list", entry).contains(v));
			}
			run(t, "auditSave", "ids", id, "jrbs", "xxsh", "status", "4", "remark", "");
			assertEquals(t, "2", value(t, "status", id));
			login("e_user");
		}
	}

	public void testDepartmentThenSchoolAuditRecordedAndShown() throws Exception {
		String t = "treportdata39", v = unique("e2-");
		String id = add(t, v);
		run(t, "commit", "checks", id);
		assertEquals("1", value(t, "status", id));
		assertTrue(run(t, "audit", "ids", id, "jrbs", "bmsh").contains("value=\"2\""));
		assertTrue(run(t, "auditSave", "ids", id, "jrbs", "bmsh", "status", "2", "remark", "部门意见" + v).startsWith("0"));
		assertTrue(response.getRedirectedUrl().contains("/table/" + t + ".action?bbid=" + REPORT + "&rwid=" + TASK + "&JGWH=&jrbs=bmsh"));
		assertEquals("2", value(t, "status", id));
		run(t, "auditSave", "ids", id, "jrbs", "xxsh", "status", "4", "remark", "学校意见");
		assertEquals("4", value(t, "status", id));
		assertEquals("1", db.queryForObject("select chkflag from t_audit_record where data_id=? and status='2'", String.class, id));
		assertTrue(run(t, "seeInfo", "id", id).contains("部门意见" + v));
		assertTrue(run(t, "zjck", "fileName", v).contains(v));
		run(t, "orderById");
		assertEquals("1", value(t, "value1", id));
	}

	/** A report the school audits itself (t_report_audit row for report and task): committed data is checked at once. */
	public void testSchoolAuditedReportGoesStraightToChecked() throws Exception {
		db.update("insert ignore into t_report_audit(id, is_audit, report_id, task_id) values('e_audit', '1', ?, ?)", REPORT, TASK);
		try {
			String t = "treportdata37", v = unique("e2-");
			String id = add(t, v);
			run(t, "save", "id", id, "btname", "2", "value2", v);
			assertEquals("4", value(t, "status", id));
		} finally {
			db.update("delete from t_report_audit where id='e_audit'");
		}
	}

	public void testInstitutionViewShowsOnlyCheckedRows() throws Exception {
		String t = "treportdata64", v = unique("e2-");
		String id = add(t, v);
		assertTrue(run(t, "initData", "id", id).contains(v));
		maintain();
		assertFalse(run(t, "list", "JGWH", "JGWH").contains(v));
		status(t, id, 4);
		assertTrue(run(t, "list", "JGWH", "JGWH").contains(v));
	}

	/** 1-8, 59-61, 63 and 64: a user without a department saves a row. */
	public void testUserWithoutDepartmentSaves() throws Exception {
		db.update("insert ignore into pfw_t_user(id, loginName, name, enabled, accountNonExpired, credentialsNonExpired, accountNonLocked)"
				+ " values('e_nodept', 'e_nodept', '无部门填报人', 1, 1, 1, 1)");
		login("e_nodept");
		for (String n : "1 2 3 4 5 6 7 8 59 60 61 63 64".split(" ")) {
			row(n);
		}
	}

	/** Every report table but 65; those whose import of a file that is no workbook fails in the action (20, 26, 28, 32-35, 37, 38 and the extensions of 52 report it from their services). */
	private static final String[] TABLES = ("1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28 29 30 31 32 33 34 35 36"
			+ " 37 38 39 40 41 43 44 45 46 47 48 50 51 52 53 54 55 56 59 60 61 63 64 66 67 68 69 70 71 72 ext52_01 ext52_02").split(" "),
			IMPORT = "6 7 8 14 15 16 19 21 22 23 24 25 27 29 30 31 36 39 40 41 43 44 45 46 47 48 50 51 52 53 54 55 56 63 64 66 67 68 69 70 71 72".split(" ");

	/** A new draft row of table n, value2 a new key (9 takes a number and its areas add up, 17 copies value5, 33 takes the major e1_090100 with its counts); returns its id. */
	private String row(String n) throws Exception {
		String t = "treportdata" + n;
		if (n.equals("9")) {
			String v = String.valueOf(System.nanoTime() % 1000000000);
			return add(t, v, zeros(new String[] { "value1", "1", "value3", v, "value20", v }, 4, 19));
		}
		if (n.equals("33")) {
			major();
			return add(t, "e1_090100", zeros(new String[] { "value1", "1", "value3", "计算机应用", "value4", "网络方向", "value5", "10" }, 6, 16));
		}
		String v = unique("e2-");
		return n.equals("17") ? add(t, v, "value5", v) : add(t, v);
	}

	/** These parameters, then value<from> to value<to> each 0. */
	private static String[] zeros(String[] params, int from, int to) {
		for (int i = from; i <= to; i++) {
			params = concat(params, new String[] { "value" + i, "0" });
		}
		return params;
	}

	/** The field an edit of table n changes (9's value2 is a total, 17 and 33 fill value2 from other fields). */
	private static String field(String n) {
		return n.equals("9") ? "value1" : n.equals("17") || n.equals("33") ? "value5" : "value2";
	}

	/** Save, like the edit form, refuses a row under check and leaves it as it was; a returned row (3) is saved. */
	public void testSaveRefusesRowUnderCheck() throws Exception {
		for (String n : TABLES) {
			String t = "treportdata" + n, f = field(n), id = row(n), v = value(t, f, id);
			status(t, id, 1);
			run(t, "save", "id", id, "btname", "1", f, "12");
			assertTrue(t + ": " + prompt(), String.valueOf(prompt()).startsWith("正在检测的数据不能修改"));
			assertEquals(t, v, value(t, f, id));
			assertEquals(t, "1", value(t, "status", id));
			status(t, id, 3);
			run(t, "save", "id", id, "btname", "1", f, "12");
			assertEquals(t, "12", value(t, f, id));
		}
	}

	/** An edit by a user of another department (the admin) keeps the row's department. */
	public void testEditKeepsRowDepartment() throws Exception {
		for (String n : TABLES) {
			String t = "treportdata" + n, f = field(n), id = row(n);
			login("admin");
			run(t, "save", "id", id, "btname", "1", f, "12");
			login("e_user");
			assertEquals(t, "12", value(t, f, id));
			assertEquals(t, "e_dept", value(t, "department_id", id));
		}
	}

	/** The department audit list shows a reviewer without department permissions for the report no rows, with them the permitted departments' rows. */
	public void testDepartmentAuditListWithoutPermissionsIsEmpty() throws Exception {
		db.update("delete from t_report_department_permissions where report_id=? and user_id='e_user'", REPORT);
		for (String n : TABLES) {
			String t = "treportdata" + n, id = row(n), v = value(t, "value2", id);
			status(t, id, 1);
			String page = run(t, "list", "jrbs", "bmsh");
			assertTrue(t, page.contains(t + "!"));
			assertFalse(t, page.contains(v));
			db.update("insert into t_report_department_permissions(id, dep_id, report_id, user_id) values('e2_dept_perm', 'e_dept', ?, 'e_user')", REPORT);
			try {
				assertTrue(t, run(t, "list", "jrbs", "bmsh").contains(v));
			} finally {
				db.update("delete from t_report_department_permissions where id='e2_dept_perm'");
			}
		}
	}

	/** Back with an operation type answers with the code alone, no page after it. */
	public void testBackWithOperationTypeAnswersTheCodeAlone() throws Exception {
		for (String n : TABLES) {
			String t = "treportdata" + n, id = row(n);
			status(t, id, 1);
			assertEquals(t, "0", run(t, "back", "ids", id, "cztype", "0"));
			assertEquals(t, "0", value(t, "status", id));
		}
	}

	/** An import that fails (a file that is no workbook) brings back the import form with the failure prompt, not a success page with empty counts. */
	public void testImportOfUnreadableFileReturnsToTheForm() throws Exception {
		File file = notAWorkbook();
		for (String n : IMPORT) {
			String t = "treportdata" + n, html = importXls(t, file);
			assertTrue(t, html.contains("系统出错") && html.contains(t + "!importData.action"));
		}
	}

	public void testBackReturnsRowToReporterAndDeleteAllClearsDrafts() throws Exception {
		String t = "treportdata47", v = unique("e2-");
		String id = add(t, v);
		status(t, id, 1);
		assertTrue(run(t, "back", "ids", id, "jrbs", "xxsh").contains("location.href = '" + t + ".action?bbid=" + REPORT + "&rwid=" + TASK + "&jrbs=xxsh"));
		assertTrue(run(t, "back", "ids", id, "cztype", "0", "cjr", "e_user").startsWith("0"));
		assertEquals("0", value(t, "status", id));
		run(t, "deleteAll");
		assertEquals("全部删除成功！", prompt());
		run(t, "deleteAll");
		assertEquals("没有数据可删除。", prompt());
	}

	public void testCheckAddOrCopyNamesWhoCollectedAndSecondRowIsRefused() throws Exception {
		add("treportdata37", unique("e2-"));
		assertTrue(run("treportdata37", "checkAddOrCopy").contains("该采集表已被测试填报人采集"));
		add("treportdata60", unique("e2-"));
		run("treportdata60", "save", "btname", "1", "taskId.id", TASK, "reportId.id", REPORT, "value2", "second");
		assertEquals("该采集表已被采集!", prompt());
		assertEquals(1, db.queryForInt("select count(*) from treportdata60 where task_id=?", TASK));
	}

	public void testZjckListsCheckedRowsMatchingTheSearch() throws Exception {
		String t = "treportdata40", v = unique("e2-"), row = "row" + v;
		String id = add(t, v, "value1", "张" + v, "value3", row, "value5", "男");
		assertFalse(run(t, "zjck").contains(row));
		status(t, id, 4);
		assertTrue(run(t, "zjck", "numOrName", "张" + v, "sexual", "男").contains(row));
		assertFalse(run(t, "zjck", "numOrName", "张" + v, "sexual", "女").contains(row));
	}

	/** An .xls made here: three header rows, then data rows; a blank row stops the whole import. */
	public void testImportReadsXlsAndRefusesFileWithBlankRow() throws Exception {
		String t = "treportdata47", v = unique("e2-");
		db.update("delete from " + t + " where task_id=?", TASK);
		assertTrue(importXls(t, xls(3, v, "a", "b")).contains("成功2条"));
		assertEquals(2, db.queryForInt("select count(*) from " + t + " where task_id=? and value2=? and status=0", TASK, v));
		String html = importXls(t, xls(4, v, "c", "d"));
		assertTrue(html.contains("第5行是空行。"));
		assertEquals(2, db.queryForInt("select count(*) from " + t + " where task_id=?", TASK));
	}

	/** 38: a file that is no workbook is reported as unreadable, not as an import of nothing. */
	public void testImportOfUnreadableFileIsReported() throws Exception {
		File file = notAWorkbook();
		assertTrue(importXls("treportdata38", file).contains("Excel文件无法读取"));
	}

	/** 17 and 18 have no import step, so their lists offer none; the extensions of 52 import a file of two rows (from the third row: serial, name, amount, 52_02's loan columns, left blank in the second row). */
	public void testImportOfferedOnlyWhereThereIsOne() throws Exception {
		assertFalse(run("treportdata17", "list", "jrbs", "sjtb").contains("initImportData"));
		assertFalse(run("treportdata18", "list", "jrbs", "sjtb").contains("initImportData"));
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet();
		for (int r = 0; r < 4; r++) {
			HSSFRow row = sheet.createRow(r);
			for (int c : r < 3 ? new int[] { 0, 1, 2, 13, 14 } : new int[] { 0, 1, 2 }) {
				row.createCell(c).setCellValue(c == 1 ? "项目" + r : String.valueOf(r));
			}
		}
		File file = File.createTempFile("e2x", ".xls");
		FileOutputStream out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		for (String t : new String[] { "treportdataext52_01", "treportdataext52_02" }) {
			assertTrue(importXls(t, file).contains("成功2条"));
			assertTrue(run(t, "list", "jrbs", "sjtb").contains("项目2"));
		}
	}

	/** The extensions of 52: orderById renumbers the checked rows' serial (value1) from 1. */
	public void testExt52OrderById() throws Exception {
		for (String t : new String[] { "treportdataext52_01", "treportdataext52_02" }) {
			String id = add(t, unique("e2-"), "value1", "7");
			status(t, id, 4);
			run(t, "orderById");
			assertEquals("1", value(t, "value1", id));
		}
	}

	/** A file whose rows can't be stored (its task is gone, task_id refers to t_task) is not reported as imported. */
	public void testImportThatCannotBeStoredIsNotReportedAsImported() throws Exception {
		String t = "treportdata44", gone = unique("e2-gone");
		request.removeAllParameters();
		request.addParameter("bbid", REPORT);
		request.addParameter("rwid", gone);
		request.addParameter("jrbs", "sjtb");
		ActionContext.setContext(null);
		response = new MockHttpServletResponse();
		ActionProxy proxy = getActionProxy("/table/" + t + "!importData.action");
		proxy.getAction().getClass().getMethod("setFile", File.class).invoke(proxy.getAction(), xls(3, unique("e2-"), "a", "b"));
		proxy.execute();
		clearSession();
		String html = response.getContentAsString();
		assertFalse(html, html.contains("成功2条"));
		assertEquals(0, db.queryForInt("select count(*) from " + t + " where task_id=?", gone));
	}
}
