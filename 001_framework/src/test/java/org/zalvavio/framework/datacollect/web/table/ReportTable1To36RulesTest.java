package org.zalvavio.framework.datacollect.web.table;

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
		run(t, "commit", "checks", id);
		assertEquals("1", value(t, "status", id));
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

	/** The table number service hands out a table's current number and counts on (treportdata64's row from the seed). */
	public void testXuHaoCountsOn() {
		XuHaoService xuHao = bean(XuHaoService.class);
		int first = Integer.parseInt(xuHao.XuHao("treportdata64"));
		assertEquals(first + 1, Integer.parseInt(xuHao.XuHao("treportdata64")));
	}

	/** 数据查看 (jrbs sjck) lists the task's rows of the table. */
	public void testDataViewListsRows() throws Exception {
		for (String n : new String[] { "6", "11", "12" }) {
			String t = "treportdata" + n, v = unique("e1-");
			add(t, v);
			assertTrue(t, run(t, "list", "jrbs", "sjck").contains(v));
		}
	}
}
