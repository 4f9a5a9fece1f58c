/*
 * Drives the import, export, template download and print actions against one open task and one
 * report stored in treportdata1. setUp closes every open task, then saves a new version, an open
 * task of that version and a report coded "1.1", so actions that work on the open task use this
 * one. tearDown closes it again. Each test posts requests through go or upload and checks the
 * returned page, the response bytes or the row count for the task.
 */
package org.zalvavio.framework.datacollect.web;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.hssf.extractor.ExcelExtractor;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.jdbc.core.JdbcTemplate;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.TVersion;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.TVersionService;

/** 导入与导出: 初始化基础数据导入, 报表导出(Word/Excel), 模板下载, 打印(jxls), 上传日志. */
public class ImportExportTest extends ReportTestCase {

	/**
	 * Created afresh in setUp for each test; rows() counts treportdata1 rows by this task's id.
	 */
	private TTask task;
	private TReport report;

	/** 唯一开启的任务, 其版本下编号 "1.1" 的报表存于 treportdata1. */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// print and export pick their templates by the schools' province
		JdbcTemplate jdbc = bean(JdbcTemplate.class);
		// insert ignore leaves an existing school of this id as it is, and the update gives a
		// province to any school still without one.
		jdbc.update("insert ignore into t_school (id, school_name, province) values (?, ?, ?)", RUN, "学校" + RUN, "广东省");
		jdbc.update("update t_school set province=? where province is null", "广东省");
		TTaskService tasks = bean(TTaskService.class);
		// Closing every task before saving the new one with status "1" leaves this task as the
		// only open one.
		for (TTask open : tasks.getTList()) {
			open.setTaskStatus("0");
			tasks.update(open);
		}
		TVersion v = new TVersion();
		v.setVersionName("导入版本" + RUN);
		bean(TVersionService.class).save(v);
		task = new TTask();
		task.setTaskName("导入任务" + RUN);
		task.setVersion(v);
		task.setTaskStatus("1");
		tasks.save(task);
		report = new TReport();
		report.setReportName("导入报表" + RUN);
		report.setCode("1.1");
		report.setSaveTable("treportdata1");
		report.setVersionId(v);
		bean(TReportService.class).save(report);
		clearSession();
	}

	@Override
	protected void tearDown() throws Exception {
		// Closes this test's task so no open task is left behind for the next setUp or another
		// test class.
		task.setTaskStatus("0");
		bean(TTaskService.class).update(task);
		super.tearDown();
	}

	/**
	 * Rows imported for the task; the report's save table is treportdata1.
	 */
	private int rows() {
		return bean(JdbcTemplate.class).queryForInt("select count(*) from treportdata1 where task_id=?", task.getId());
	}

	public void testImpInitDataImportsSheetsByReportCode() throws Exception {
		assertTrue(go("/imp_init_data.action").contains("importData"));
		// Sheet "1.1" holds a header row 0 and one data row 1, so a good import adds one row.
		// Sheet "9.9" matches no report code and must be reported by name.
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet("1.1");
		sheet.createRow(0).createCell(0).setCellValue("名称");
		sheet.createRow(1).createCell(0).setCellValue("甲");
		wb.createSheet("9.9").createRow(0);
		// A second report with the same code "1.1" but an empty save table; the count of 1 below
		// shows the import still writes the sheet into treportdata1.
		TReport folder = new TReport();
		folder.setId("-" + RUN);
		folder.setCode("1.1");
		folder.setSaveTable("");
		folder.setVersionId(report.getVersionId());
		bean(TReportService.class).save(folder);
		File f = File.createTempFile("init", ".xls");
		FileOutputStream out = new FileOutputStream(f);
		wb.write(out);
		out.close();
		String html = upload("/imp_init_data!importData.action", f, "schoolId", "");
		assertTrue(html.contains("工作表[9.9]没有对应的报表"));
		assertEquals(1, rows());
		// Importing the same file again leaves the count at 1, so a second import does not add the
		// rows twice.
		upload("/imp_init_data!importData.action", f, "schoolId", "");
		assertEquals(1, rows());
		// With tableName given, a template comes back as an .xls attachment; without it the action
		// shows the 下载失败 page.
		go("/imp_init_data!downloadModel.action", "tableName", "1");
		assertTrue(response.getContentAsByteArray().length > 0);
		assertTrue(response.getHeader("Content-Disposition").endsWith(".xls"));
		assertTrue(go("/imp_init_data!downloadModel.action").contains("下载失败"));
	}

	/** 初始化基础数据导入: 读不了的文件报导入失败, 不显示导入结果页, 先前导入的数据仍在. */
	public void testImpInitDataUnreadableFileShowsFailure() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		// Only the data row 1 is created, with no header row; the import still stores one row from
		// it.
		wb.createSheet("1.1").createRow(1).createCell(0).setCellValue("甲");
		File good = File.createTempFile("init", ".xls");
		FileOutputStream out = new FileOutputStream(good);
		wb.write(out);
		out.close();
		upload("/imp_init_data!importData.action", good, "schoolId", "");
		assertEquals(1, rows());
		File f = notAWorkbook();
		String html = upload("/imp_init_data!importData.action", f, "schoolId", "");
		assertTrue(html, html.contains("导入失败!"));
		assertEquals(1, rows());
	}

	/** 填报进度的下载模板: 没有报表ID时进入下载失败页. */
	public void testFollowUpTemplateWithoutReportGoesToErrorPage() throws Exception {
		assertTrue(go("/follow_up!downloadModel.action", "tableName", "treportdata1").contains("下载失败"));
	}

	public void testImpAndDownReportWriteFiles() throws Exception {
		// With rwId "x" the Word export page names table A1, and the download reply ends with the
		// .xls file name.
		assertTrue(go("/imp!imp.action", "rwId", "x").contains("A1院校基本信息表"));
		assertTrue(go("/down_report!download.action", "rwId", "x").endsWith(".xls"));
	}

	/** 报表导出(Word): 没有选任务时查询失败, 结果页报出错. */
	public void testImpWithoutTaskShowsFailure() throws Exception {
		String html = go("/imp!imp.action");
		assertTrue(html, html.contains("系统出错，请联系管理员。"));
	}

	/** 打印: 已审核(status 4)的行进入按模板生成的工作簿. */
	public void testTemplatesAndPrint() throws Exception {
		// One status 4 row for this task, its value1 carrying a RUN-suffixed text that each
		// printed workbook must contain.
		bean(JdbcTemplate.class).update("insert into treportdata1 (id, task_id, status, value1) values (?, ?, 4, ?)", RUN, task.getId(), "甲" + RUN);
		// The three screens share the same download and print actions. Each must show 填报进度, give a
		// non-empty template for treportdata1 and print a workbook holding the row above.
		for (String a : new String[] { "follow_up", "conllection_modle", "user_mu_ban" }) {
			assertTrue(go("/" + a + ".action").contains("填报进度"));
			go("/" + a + "!downloadModel.action", "tableName", "treportdata1", "bbid", report.getId());
			assertTrue(a, response.getContentAsByteArray().length > 0);
			go("/" + a + "!print.action", "tableName", "treportdata1", "bbid", report.getId(), "rwid", task.getId());
			assertEquals(a, "application/x-msdownload", response.getContentType());
			HSSFWorkbook wb = new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()));
			assertTrue(a, new ExcelExtractor(wb).getText().contains("甲" + RUN));
		}
		// With no summary data for the report, the configuration page says so.
		assertTrue(go("/follow_up!reportConfig.action", "bbid", report.getId()).contains("没有汇总数据"));
	}

	/** 学校数据导出: 各表的行逐值写入工作簿 (表36读出其全部31列), 导出数据 由 downLoad 交出. */
	public void testSchoolDataExportWritesRowsValueByValue() throws Exception {
		JdbcTemplate jdbc = bean(JdbcTemplate.class);
		// value31 is the last of the 31 columns. Cells are zero-based, so in the exported row
		// value1 lands in cell 0 and value31 in cell 30.
		jdbc.update("insert into treportdata36 (id, task_id, status, value1, value31) values (?, ?, 4, ?, ?)", RUN, task.getId(), "甲" + RUN, "乙" + RUN);
		// The page starts the export with a fetch of dataUpload for this task, then sends the
		// browser to downLoad with the returned path.
		String html = go("/school_treportsjck.action", "rwid", task.getId());
		assertTrue(html, html.contains("fetch('/school_treportsjck!dataUpload.action?rwid=" + task.getId() + "')") && html.contains("location='/school_treportsjck!downLoad.action?downPath='"));
		// dataUpload answers with the path of the written file, which downLoad takes as downPath
		// and streams back.
		String file = go("/school_treportsjck!dataUpload.action", "rwid", task.getId());
		go("/school_treportsjck!downLoad.action", "downPath", file);
		HSSFRow row = new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0).getRow(0);
		assertEquals("甲" + RUN, row.getCell(0).getStringCellValue());
		assertEquals("乙" + RUN, row.getCell(30).getStringCellValue());
	}

	public void testUploadLog() throws Exception {
		// The log page must list the target/log directory.
		assertTrue(go("/upload_log.action").contains("target/log"));
	}
}
