package org.zalvavio.framework.datacollect.web;

import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTeacher;

/** 教师信息: a teacher is kept with its user account, checked for a duplicate number, marked deleted; the import's checks. */
public class TeacherScreensTest extends BaseDataTestCase {

	public void testTeacherIsKeptWithAUserAndMarkedDeleted() throws Exception {
		TDepartment dept = new TDepartment();
		dept.setBmmc("教务处" + RUN);
		saved(dept);
		assertTrue(go("/t_teacher!inputTree.action").contains("教务处" + RUN));
		go("/t_teacher!save.action", "jgbh", "T" + RUN, "xm", "教师" + RUN, "department.id", dept.getId(), "inmajor", "090100");
		assertEquals("保存成功!", prompt());
		TTeacher teacher = (TTeacher) one("from TTeacher where jgbh=?", "T" + RUN);
		assertEquals("计算机应用", teacher.getInmajor());
		assertNotNull(one("from User where loginName=?", "T" + RUN));
		assertTrue(go("/t_teacher.action", "filter_EQS_jgbh", "T" + RUN).contains("教师" + RUN));
		assertEquals("true", go("/t_teacher!ifQc.action", "jgbh", "T" + RUN, "id", ""));
		go("/t_teacher!delete.action", "checks", teacher.getId());
		assertFalse(go("/t_teacher.action", "filter_EQS_jgbh", "T" + RUN).contains("教师" + RUN));
		assertTrue(go("/t_teacher!downloadModel1.action").contains("下载失败"));
	}

	/** The edit form offers the major as save reads it: a choice of majors by code, the stored one (its name) chosen. */
	public void testTeacherEditFormSavesUnchanged() throws Exception {
		go("/t_teacher!save.action", "jgbh", "E" + RUN, "xm", "编辑" + RUN, "inmajor", "090100");
		TTeacher teacher = (TTeacher) one("from TTeacher where jgbh=?", "E" + RUN);
		String form = go("/t_teacher!input.action", "id", teacher.getId());
		assertTrue(form.contains("<select name=\"inmajor\">") && form.contains("t_teacher!majorName1.action") && form.contains("'计算机应用'"));
		assertTrue(go("/t_teacher!majorName1.action").contains("\"id\":\"090100\",\"text\":\"计算机应用\""));
		go("/t_teacher!save.action", "id", teacher.getId(), "lastLN", "E" + RUN, "jgbh", "E" + RUN, "xm", "编辑" + RUN, "inmajor", "090100");
		assertEquals("保存成功!", prompt());
	}

	/** 基础专业 (111111), offered by the 所在专业 list, is a major of the table: a teacher is saved with its name. */
	public void testTeacherWithBasicMajor() throws Exception {
		assertTrue(go("/t_teacher!majorName1.action").contains("\"id\":\"111111\""));
		go("/t_teacher!save.action", "jgbh", "J" + RUN, "xm", "基础" + RUN, "inmajor", "111111");
		assertEquals("保存成功!", prompt());
		TTeacher teacher = (TTeacher) one("from TTeacher where jgbh=?", "J" + RUN);
		assertEquals("基础专业", teacher.getInmajor());
	}

	public void testTeacherImportRefusesARowWithoutNumber() throws Exception {
		String[] row = new String[15];
		java.util.Arrays.fill(row, "");
		row[1] = "无编号" + RUN;
		assertTrue(imp("/t_teacher!importData.action", row).contains("第3行，第1列，必添项未填"));
		assertNull(one("from TTeacher where xm=?", "无编号" + RUN));
	}

	/** A new teacher's account gets the permission of the teacher report (6.1.1) in the teacher's department. */
	public void testNewTeacherAccountGetsTheTeacherReportPermission() throws Exception {
		TReport report = new TReport();
		report.setReportName("6.1.1 教师" + RUN);
		saved(report);
		TDepartment dept = new TDepartment();
		dept.setBmmc("权限部门" + RUN);
		saved(dept);
		go("/t_teacher!save.action", "jgbh", "P" + RUN, "xm", "权限" + RUN, "department.id", dept.getId(), "inmajor", "090100");
		assertEquals("保存成功!", prompt());
		TTeacher teacher = (TTeacher) one("from TTeacher where jgbh=?", "P" + RUN);
		assertNotNull(one("from TReportPermissions where user.id=?", teacher.getId()));
	}
}
