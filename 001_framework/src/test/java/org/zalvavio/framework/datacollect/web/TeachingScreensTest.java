/*
 * Tests the major, course and student screens: the forms and their checks, the Excel imports
 * through imp and upload, and the student export. When imp reports an error, its first data row is
 * sheet row 3, the same row the numeric-code test writes by hand at index 2. The tests also check
 * what the import does with a bad cell, a duplicate code, scattered blank rows and a file that is
 * not a workbook. Rows saved through the screens are looked up with HQL and, where a test deletes
 * them, checked again after the delete.
 */
package org.zalvavio.framework.datacollect.web;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.zalvavio.framework.datacollect.domain.TCourse;
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.domain.TStudent;

/** 专业, 课程 and 学生信息: the forms, the checks, the Excel imports and the exports. */
public class TeachingScreensTest extends BaseDataTestCase {

	public void testMajorTakesItsNameFromTheCatalogAndIsImportedAndDeleted() throws Exception {
		// Only the code is sent, and the major's name is filled from the catalog: 090300 gives
		// 计算机网络技术.
		go("/t_major!save.action", "majorCode", "090300", "foregoer", "主任" + RUN, "majorDirArr", "网络方向");
		assertEquals("保存成功", prompt());
		TMajor major = (TMajor) one("from TMajor where foregoer=?", "主任" + RUN);
		assertEquals("计算机网络技术", major.getMajorName());
		assertTrue(go("/t_major!inputTree.action").contains("计算机网络技术"));
		// Searching by the prefix 0903 returns the entry in the form name(code).
		assertTrue(go("/t_major!codeAndNameJSON.action", "majorMajorOrCode", "0903").contains("计算机网络技术(090300)"));
		assertEquals("false", go("/t_major!checkMajorCode.action", "majorCodeInput", "090300"));
		// A code that is not in the catalog ends in the failure prompt.
		go("/t_major!save.action", "majorCode", "nocode");
		assertEquals("操作失败，请重试...", prompt());
		// Both rows have the same code, so the first row is imported and the second is reported as
		// a duplicate.
		String html = imp("/t_major!importData.action", new String[] { "M" + RUN, "导入专业", "2020-09", "", "否", "" },
				new String[] { "M" + RUN, "重复专业", "", "", "", "" });
		assertTrue(html, html.contains("成功1条") && html.contains("代码已存在或重复"));
		assertTrue(go("/t_major.action", "filterMajorCode", "M" + RUN).contains("导入专业"));
		go("/t_major!delete.action", "checks", major.getId());
		// The page size is large so that the deleted major's id could not be missing only because
		// it fell on a later page.
		assertFalse(go("/t_major.action", "filterMajorName", "计算机网络技术", "page.pageSize", "1000").contains(major.getId()));
	}

	public void testCourseIsCheckedImportedAndDeleted() throws Exception {
		go("/t_course!save.action", "courseCode", "K" + RUN, "courseName", "课程" + RUN, "courseProperty", "必修课", "courseType", "C类(纯实践课)");
		TCourse course = (TCourse) one("from TCourse where courseCode=?", "K" + RUN);
		assertTrue(go("/t_course.action", "courProperty", "必修课", "page.pageSize", "1000").contains("课程" + RUN));
		assertEquals("false", go("/t_course!checkCourseCode.action", "filter_EQS_courseCode", "K" + RUN));
		assertTrue(go("/t_course!codeAndNameJSON.action").contains("课程" + RUN + "(K" + RUN + ")"));
		String html = imp("/t_course!importData.action", new String[] { "I" + RUN, "导入课程", "选修", "A类(纯理论课)" });
		// 选修 is not an accepted course property, so column 3 of the first data row, sheet row 3,
		// is reported.
		assertTrue(html, html.contains("第3行，第3列填写不对"));
		// The same row with 公共选修课 is accepted and saved.
		imp("/t_course!importData.action", new String[] { "I" + RUN, "导入课程", "公共选修课", "A类(纯理论课)" });
		assertNotNull(one("from TCourse where courseCode=?", "I" + RUN));
		go("/t_course!delete.action", "checks", course.getId());
		assertNull(session().get(TCourse.class, course.getId()));
	}

	public void testStudentIsKeptCheckedImportedAndExported() throws Exception {
		go("/t_student!save.action", "studentCode", "X" + RUN, "studentName", "学生" + RUN, "className", "一班");
		assertEquals("保存成功!!", prompt());
		assertTrue(go("/t_student.action", "filter_EQS_studentCode", "X" + RUN).contains("学生" + RUN));
		assertEquals("true", go("/t_student!ifQc.action", "studentCode", "X" + RUN));
		assertTrue(go("/t_student!inputCobobox.action").contains("学生" + RUN + "（X" + RUN + "）"));
		// The second row has no student code in column 2, so sheet row 4 is reported, and the
		// valid first row is not saved either.
		String html = imp("/t_student!importData.action", new String[] { "1", "Y" + RUN, "导入学生" }, new String[] { "2", "", "无学号" });
		assertTrue(html, html.contains("第4行，第2列，必添项未填"));
		assertNull(one("from TStudent where studentCode=?", "Y" + RUN));
		// A school is made sure to exist before the export runs.
		school();
		// The export returns the name of an .xls file, and downLoad then streams that file back
		// with more than 1000 bytes.
		String file = go("/t_student!dataUpload.action", "filter_EQS_studentCode", "X" + RUN);
		assertTrue(file, file.endsWith(".xls"));
		go("/t_student!downLoad.action", "downPath", file);
		assertTrue(response.getContentAsByteArray().length > 1000);
		go("/t_student!delete.action", "checks", ((TStudent) one("from TStudent where studentCode=?", "X" + RUN)).getId());
		assertNull(one("from TStudent where studentCode=?", "X" + RUN));
	}

	/** A major code typed as a number in the sheet is stored as typed (590101, not 590101.0). */
	public void testMajorImportKeepsANumericCode() throws Exception {
		// The code is always a 9-digit number from 100000000 to 199999999. For example, if the
		// milliseconds end in 12345678, the code is 112345678.
		String code = Long.toString(System.currentTimeMillis() % 100000000L + 100000000L);
		HSSFWorkbook wb = new HSSFWorkbook();
		wb.createSheet().createRow(0).createCell(0).setCellValue("专业代码");
		HSSFRow row = wb.getSheetAt(0).createRow(2);
		// The cell holds a numeric value, not text, and the stored code must be "112345678" rather
		// than "112345678.0".
		row.createCell(0).setCellValue(Double.parseDouble(code));
		row.createCell(1).setCellValue("数字专业" + RUN);
		// The sheet has a header cell in row 0 and its data row at index 2, the third row, where
		// imports start reading.
		File f = File.createTempFile("imp", ".xls");
		FileOutputStream out = new FileOutputStream(f);
		wb.write(out);
		out.close();
		// The import is called without parameters and then checked only through the database.
		upload("/t_major!importData.action", f);
		assertNotNull(one("from TMajor where majorCode=?", code));
	}

	/** Blank rows scattered between course rows do not end the import; the row after the third one is imported. */
	public void testCourseImportReadsPastScatteredBlankRows() throws Exception {
		// A blank row follows each of the first three courses, and the fourth course, BD, must
		// still be imported.
		String[] blank = { "", "", "", "" };
		imp("/t_course!importData.action", new String[] { "BA" + RUN, "导入课程A", "必修课", "A类(纯理论课)" }, blank,
				new String[] { "BB" + RUN, "导入课程B", "必修课", "A类(纯理论课)" }, blank,
				new String[] { "BC" + RUN, "导入课程C", "必修课", "A类(纯理论课)" }, blank,
				new String[] { "BD" + RUN, "导入课程D", "必修课", "A类(纯理论课)" });
		assertNotNull(one("from TCourse where courseCode=?", "BD" + RUN));
	}

	/** A course import of a file that is no .xls sheet stays on the import form and says it failed. */
	public void testCourseImportOfAFileThatIsNoSheetIsReportedOnTheForm() throws Exception {
		File f = notAWorkbook();
		String html = upload("/t_course!importData.action", f);
		assertTrue(html, html.contains("系统出错，请联系管理员。"));
	}

	/** A student or major import of a file that is no .xls sheet stays on the import form and says it failed. */
	public void testStudentImportOfAFileThatIsNoSheetIsReportedOnTheForm() throws Exception {
		String html = upload("/t_student!importData.action", notAWorkbook());
		// The page must still show the import form title as well as the error message.
		assertTrue(html, html.contains("系统出错，请联系管理员。") && html.contains("学生数据导入"));
		html = upload("/t_major!importData.action", notAWorkbook());
		assertTrue(html, html.contains("系统出错，请联系管理员。") && html.contains("专业数据导入"));
	}
}
