package org.zalvavio.framework.datacollect.web.table;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.zalvavio.framework.datacollect.service.table.XuHaoService;

/** The rules tables 1-36 rest on: audit lists, one record per task, figure checks, import, numbering, delete by flag, look-ups. */
public class ReportTable1To36RulesTest extends ReportTableTestCase {

	/** 1: committed data goes to the department list, then the school's; the institution list and direct view show only checked rows. */
	public void testCommitAuditListsAndDirectView() throws Exception {
		String t = "treportdata1", v = unique("e1-");
		String[] full = { "value1", "a" };
		for (int i = 3; i <= 9; i++) {
			full = concat(full, new String[] { "value" + i, "x" });
		}
		String id = add(t, v, full);
		// e_user reviews its own department's rows for the report
		db.update("insert ignore into t_report_department_permissions(id, dep_id, report_id, user_id) values('e1_dept_perm1', 'e_dept', ?, 'e_user')", REPORT);
		run(t, "commit", "checks", id);
		assertEquals("1", value(t, "status", id));
		maintain();
		assertTrue(run(t, "list", "jrbs", "bmsh").contains(v));
		assertFalse(run(t, "list", "JGWH", "JGWH").contains(v));
		assertTrue(run(t, "auditSave", "ids", id, "jrbs", "bmsh", "status", "2", "remark", "部门意见" + v).startsWith("0"));
		assertTrue(run(t, "list", "jrbs", "xxsh").contains(v));
		assertTrue(run(t, "audit", "ids", id, "jrbs", "xxsh").contains("value=\"4\""));
		run(t, "auditSave", "ids", id, "jrbs", "xxsh", "status", "4", "remark", "学校意见");
		assertEquals("4", value(t, "status", id));
		assertTrue(run(t, "seeInfo", "id", id).contains("部门意见" + v));
		assertTrue(run(t, "list", "JGWH", "JGWH").contains(v));
		assertTrue(run(t, "zjck").contains(v));
		assertTrue(run(t, "back", "ids", id).contains("name=\"cjr\""));
		db.update("delete from t_report_department_permissions where id='e1_dept_perm1'");
	}

	/** 数据填报管理 (from its menu entry, no jrbs) opens the open task's tables for data entry (jrbs sjtb), so 22-33 list and 6-16 import. */
	public void testDataEntryScreenOpensTablesForDataEntry() throws Exception {
		db.update("insert ignore into t_version(id) values('e1_version')");
		db.update("insert ignore into t_task(id, task_name, task_status, version_id) values('0_e1_task', '填报任务', '1', 'e1_version')");
		db.update("insert ignore into t_report(id, report_name, code, report_type, save_table, version_id) values('e1_report22', '表22', '1', '2', 'treportdata22', 'e1_version')");
		try {
			assertTrue(run("/sjtbgl!show.action").contains("/table/treportdata22.action?bbid=e1_report22&rwid=0_e1_task&jrbs=sjtb\""));
		} finally {
			db.update("delete from t_task where id='0_e1_task'");
		}
	}

	/** Tables 1-5 hold one record per task; 9 checks that its areas add up. */
	public void testOneRecordPerTaskAndFigureCheck() throws Exception {
		add("treportdata3", unique("e1-"));
		assertTrue(run("treportdata3", "checkAddOrCopy").contains("该采集表已被测试填报人采集"));
		add("treportdata5", unique("e1-"));
		run("treportdata5", "save", "btname", "1", "taskId.id", TASK, "reportId.id", REPORT, "value2", "second");
		assertEquals("该采集表已被采集!", prompt());
		assertEquals(1, db.queryForInt("select count(*) from treportdata5 where task_id=?", TASK));
		run("treportdata9", "save", "btname", "1", "taskId.id", TASK, "reportId.id", REPORT, "value1", "1", "value17", "0", "value2", "10", "value3", "4", "value4", "5");
		assertEquals("学校产权校舍建筑面积与非学校产权校舍建筑面积之和必须等于校舍总建筑面积!", prompt());
	}

	/** An .xls made here goes into 6 (the service gives each row its id) and 22; a blank row refuses the file; 6 numbers its checked rows. */
	public void testImportAndNumbering() throws Exception {
		String v = unique("e1-");
		assertTrue(run("treportdata6", "initImportData").contains("treportdata6!importData.action"));
		for (String t : new String[] { "treportdata6", "treportdata22" }) {
			db.update("delete from " + t + " where task_id=?", TASK);
			assertTrue(importXls(t, xls(3, v, "a", "b")).contains("成功2条"));
			assertEquals(2, db.queryForInt("select count(*) from " + t + " where task_id=? and value2=? and status=0", TASK, v));
			assertTrue(importXls(t, xls(4, v, "c", "d")).contains("第5行是空行。"));
			assertEquals(2, db.queryForInt("select count(*) from " + t + " where task_id=?", TASK));
		}
		db.update("update treportdata6 set status=4 where task_id=?", TASK);
		run("treportdata6", "orderById");
		assertEquals("1,2", db.queryForObject("select group_concat(value1 order by value1) from treportdata6 where task_id=?", String.class, TASK));
	}

	/** 29 and 31 delete by flag: the row stays flagged and leaves the list; delete all flags the user's drafts. */
	public void testMajorAndCourseTablesDeleteByFlag() throws Exception {
		String v = unique("e1-");
		String id = add("treportdata29", v);
		run("treportdata29", "delete", "checks", id, "jrbs", "sjtb");
		assertEquals("1", value("treportdata29", "flag", id));
		assertFalse(run("treportdata29", "list", "jrbs", "sjtb").contains(v));
		id = add("treportdata31", v);
		run("treportdata31", "deleteAll");
		assertEquals("1", value("treportdata31", "flag", id));
	}

	/** 19: the direct view filters checked teachers by number and sex; the teacher tree lists them as JSON; 22 looks a teacher up by number. */
	public void testTeacherLookUps() throws Exception {
		String t = "treportdata19", v = unique("e1-");
		String id = add(t, v, "value3", "张三", "value4", "男");
		status(t, id, 4);
		assertTrue(run(t, "zjck", "numOrName", v, "sexual", "男").contains("<td>" + v + "</td>"));
		assertFalse(run(t, "zjck", "numOrName", v, "sexual", "女").contains("<td>" + v + "</td>"));
		assertTrue(run(t, "inputTree2", "isxnzrjsOrxwzrjs", "xnzrjs").contains("张三(" + v + ")"));
		add("treportdata22", v, "value3", "李四");
		assertEquals("NO1", run("treportdata22", "ifExist", "tName", v, "teacherName", "王五"));
	}

	/** 34 (school-audited report) checks data at once on submit; 27's delete all removes its rows' audit records too. */
	public void testSchoolAuditedSubmitAndDeleteAllWithAudits() throws Exception {
		db.update("insert ignore into t_report_audit(id, is_audit, report_id, task_id) values('e1_audit', '1', ?, ?)", REPORT, TASK);
		try {
			String id = add("treportdata34", unique("e1-"));
			run("treportdata34", "save", "id", id, "btname", "2");
			assertEquals("4", value("treportdata34", "status", id));
		} finally {
			db.update("delete from t_report_audit where id='e1_audit'");
		}
		String id = add("treportdata27", unique("e1-"));
		status("treportdata27", id, 1);
		run("treportdata27", "auditSave", "ids", id, "jrbs", "bmsh", "status", "3", "remark", "退回");
		run("treportdata27", "deleteAll");
		assertEquals(0, db.queryForInt("select count(*) from t_audit_record where data_id=?", id));
		assertEquals(0, db.queryForInt("select count(*) from treportdata27 where id=?", id));
	}

	/** 19: the teacher checks answer one code: changing the number of a teacher that 20 uses to another teacher's is NO1, a wrong name with too many hours is NO1. */
	public void testTeacherChecksAnswerOneCode() throws Exception {
		String t = "treportdata19", v = unique("e1-");
		String id = add(t, v, "value3", "张三", "value12", "10");
		run(t, "save", "btname", "1", "taskId.id", TASK, "reportId.id", REPORT, "value2", v + "b", "value3", "李四");
		add("treportdata20", v);
		assertEquals("NO1", run(t, "ifQc", "id", id, "value2", v + "b"));
		assertEquals("NO1", run(t, "ifExist", "tName", v, "teacherName", "王五", "value34", "12"));
	}

	/** The table number service hands out a table's current number and counts on (treportdata64's row from the seed), also to calls at once. */
	public void testXuHaoCountsOn() throws Exception {
		final XuHaoService xuHao = bean(XuHaoService.class);
		int first = Integer.parseInt(xuHao.XuHao("treportdata64"));
		assertEquals(first + 1, Integer.parseInt(xuHao.XuHao("treportdata64")));
		final Set<String> numbers = Collections.synchronizedSet(new HashSet<String>());
		Thread[] threads = new Thread[4];
		for (int i = 0; i < threads.length; i++) {
			threads[i] = new Thread() {
				public void run() {
					for (int j = 0; j < 10; j++) {
						numbers.add(xuHao.XuHao("treportdata64"));
					}
				}
			};
			threads[i].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		assertEquals(40, numbers.size());
	}

	/** 数据查看 (jrbs sjck) lists the task's rows of the table. */
	public void testDataViewListsRows() throws Exception {
		for (String n : new String[] { "6", "11", "12" }) {
			String t = "treportdata" + n, v = unique("e1-");
			add(t, v);
			assertTrue(t, run(t, "list", "jrbs", "sjck").contains(v));
		}
	}

	/** An .xls with the header rows 0..first-1 and then these rows (an empty array makes a row of blank cells); numbers go in as numeric cells. */
	private File sheet(int first, Object[]... rows) throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet();
		for (int r = 0; r < first; r++) {
			sheet.createRow(r).createCell(0).setCellValue("表头");
		}
		for (int r = 0; r < rows.length; r++) {
			HSSFRow row = sheet.createRow(first + r);
			for (int c = 0; c < Math.max(rows[r].length, 4); c++) {
				Object v = c < rows[r].length ? rows[r][c] : "";
				if (v instanceof Number) {
					row.createCell(c).setCellValue(((Number) v).doubleValue());
				} else {
					row.createCell(c).setCellValue((String) v);
				}
			}
		}
		File file = File.createTempFile("e1x", ".xls");
		FileOutputStream out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		return file;
	}

	/** 33 reports a serial number with a fraction as a row error instead of failing the import. */
	public void testImportDecimalSerialIsReported() throws Exception {
		major();
		db.update("delete from treportdata33 where task_id=?", TASK);
		File f = sheet(4, new Object[] { 1.5, "e1_090100", "计算机应用", "网络方向", 2, 1, 0, 0, 1, 0, 0 });
		assertTrue(importXls("treportdata33", f).contains("第5行，第1列，必须填写数字"));
		assertEquals(0, db.queryForInt("select count(*) from treportdata33 where task_id=?", TASK));
	}

	/** 36 skips a row of blank cells and still imports the rows after it. */
	public void testImportRowsAfterBlankRow() throws Exception {
		major();
		db.update("delete from treportdata36 where task_id=?", TASK);
		Object[] rest = { 2, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		Object[] a = new Object[17], b = new Object[17];
		System.arraycopy(new Object[] { 1, "e1_090100", "计算机应用", "网络方向" }, 0, a, 0, 4);
		System.arraycopy(new Object[] { 2, "e1_090100", "计算机应用", "软件方向" }, 0, b, 0, 4);
		System.arraycopy(rest, 0, a, 4, 13);
		System.arraycopy(rest, 0, b, 4, 13);
		assertTrue(importXls("treportdata36", sheet(4, a, new Object[0], b)).contains("成功2条"));
		assertEquals(2, db.queryForInt("select count(*) from treportdata36 where task_id=?", TASK));
	}
}
