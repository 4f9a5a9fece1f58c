package org.zalvavio.framework.web.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.web.BaseDataTestCase;
import org.zalvavio.framework.domain.security.Role;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.utils.PFWEncrypt;

/** 市级、县级、校级用户管理(各由该级用户操作) and 用户查询. */
public class LevelUsersTest extends BaseDataTestCase {

	private User user(String loginName) {
		return (User) one("from User where loginName=?", loginName);
	}

	/** A city user adds a county user of its county; the login name is unique within the county. */
	public void testCityUserAddsCountyUser() throws Exception {
		TRegion city = region("省" + RUN, "市");
		TRegion county = region("省" + RUN, "县");
		User me = loginAs("2", city);
		go("/security/city_user!save.action", "loginName", "cu" + RUN, "name", "县用户", "password", "p1", "userType", "4", "regionId.id", county.getId());
		User u = user("cu" + RUN);
		assertEquals("cu" + RUN + county.getId(), u.getUniquenessFlag());
		assertEquals(PFWEncrypt.getMD5("p1"), u.getPassword());
		assertEquals(me.getId(), u.getAddUser().getId());
		assertTrue(go("/security/city_user.action", "userLoginName", "cu" + RUN).contains("县用户"));
		assertEquals("true", go("/security/city_user!checkLoginName1.action", "loginName", "cu" + RUN, "userType", "4", "countyId", county.getId()));
		assertEquals("false", go("/security/city_user!checkLoginName1.action", "loginName", "cx" + RUN, "userType", "4", "countyId", county.getId()));
		go("/security/city_user!savePassword.action", "id", u.getId(), "password", "p2");
		assertEquals(PFWEncrypt.getMD5("p2"), user("cu" + RUN).getPassword());
		go("/security/city_user!delete.action", "checks", u.getId());
		assertNull(user("cu" + RUN));
	}

	/** A county user without its county is not saved, and the city user is told so. */
	public void testCityUserIsToldWhenTheSaveFails() throws Exception {
		loginAs("2", region("省" + RUN, "市"));
		go("/security/city_user!save.action", "loginName", "cn" + RUN, "name", "县用户", "password", "p1", "userType", "4");
		assertEquals("系统出错，请联系管理员。", prompt());
		assertNull(user("cn" + RUN));
	}

	/** The roles of a user type are offered by name (select * read by position: id, jsdm, name). */
	public void testRolesOfUserTypeAreOfferedByName() throws Exception {
		Role role = new Role();
		role.setName("市角色" + RUN);
		role.setJsdm("j" + RUN);
		role.setUserType("2");
		saved(role);
		assertTrue(go("/security/city_user!init.action", "usertype", "2").contains("\"name\":\"市角色" + RUN + "\""));
		session().delete(role);
		session().flush();
	}

	/** A county user adds a school user of one of its schools, and cannot delete itself. */
	public void testCountyUserAddsSchoolUserAndKeepsItself() throws Exception {
		TRegion county = region("省" + RUN, "县");
		TSchool school = new TSchool();
		school.setSchoolName("学校" + RUN);
		school.setRegionId(county);
		saved(school);
		User me = loginAs("4", county);
		assertTrue(go("/security/county_user!input.action").contains("学校" + RUN));
		go("/security/county_user!save.action", "loginName", "xu" + RUN, "name", "校用户", "password", "p", "userType", "3", "schoolId.id", school.getId());
		User u = user("xu" + RUN);
		assertEquals(county.getId(), u.getRegionId().getId());
		assertEquals("3", u.getType());
		assertTrue(go("/security/county_user!alter.action", "id", u.getId()).contains("xu" + RUN));
		go("/security/county_user!delete.action", "checks", me.getId());
		assertEquals("删除中有当前用户，不能删除！！！", prompt());
		go("/security/county_user!delete.action", "checks", u.getId());
		assertNull(user("xu" + RUN));
		session().delete(school);
		session().flush();
	}

	/** A school-level user keeps the school's users: add, disable, put on top, find, delete; admin stays. */
	public void testSchoolUsersAreKeptDisabledSortedAndDeleted() throws Exception {
		school();
		Role cj = new Role();
		cj.setName("采集员" + RUN);
		cj.setUserType("3");
		saved(cj);
		loginAs("3", null);
		go("/security/school_user!save.action", "loginName", "su" + RUN, "name", "教师", "password", "p", "department.id", "dept_admin", "roleIdList", cj.getId());
		User u = user("su" + RUN);
		assertEquals("3", u.getUserType());
		assertEquals(cj.getId(), u.getRoleIds().get(0));
		assertEquals("false", go("/security/school_user!checkLoginName.action", "loginName", "su" + RUN));
		assertTrue(go("/security/school_user.action", "userLoginName", "su" + RUN).contains("教师"));
		go("/security/school_user!sort.action", "checks", u.getId());
		String list = go("/security/school_user.action");
		assertEquals("the pinned user comes first", list.indexOf("name=\"checks\""), list.indexOf("name=\"checks\" value=\"" + u.getId()));
		assertEquals("操作成功", go("/security/school_user!modifyAccountUsableStateByIds.action", "ids", u.getId()));
		assertFalse(user("su" + RUN).isEnabled());
		assertTrue(go("/util/user!findDetail.action", "filter_LIKES_loginName", "su" + RUN).contains("教师"));
		go("/security/school_user!delete.action", "checks", user("admin").getId());
		assertEquals("系统管理员admin不能删除！", prompt());
		go("/security/school_user!delete.action", "checks", u.getId());
		assertNull(user("su" + RUN));
		session().delete(cj);
		session().flush();
	}

	/** A collector's report list (the reports of the department) shows the reports chosen so far as checked. */
	public void testReportListShowsChosenReports() throws Exception {
		TReport report = new TReport();
		report.setReportName("报表" + RUN);
		report.setReportType("1");
		saved(report);
		TDepartment dept = new TDepartment();
		dept.getDepartmentReportList().add(report);
		saved(dept);
		String html = go("/security/school_user!showReportList.action", "opt", "collector", "dept", dept.getId(), "collectorSelectedReports", report.getId());
		assertTrue(html, html.contains("value=\"" + report.getId() + "\" checked"));
		session().delete(session().get(TDepartment.class, dept.getId()));
		session().delete(session().get(TReport.class, report.getId()));
		session().flush();
	}

	/** A file that is no workbook keeps the import form with the failure prompt, not the result page. */
	public void testUnreadableUserImportStaysOnTheForm() throws Exception {
		String html = upload("/security/school_user!importData.action", notAWorkbook());
		assertTrue(html, html.contains("系统出错，请联系管理员。") && html.contains("下载导入模板"));
	}

	/** Users are imported from the offered template: a √ under a role heading (row 3, H-L) gives that role. */
	public void testSchoolUsersAreImported() throws Exception {
		Role cj = collectorRole();
		String[] heading = templateHeading();
		String[] row = { "iu" + RUN, "导入", "", "系统管理", "", "", "", "", "", "", "", "", "" };
		row[Arrays.asList(heading).indexOf("采集员")] = "√";
		String html = imp("/security/school_user!importData.action", heading, row);
		assertTrue(html, html.contains("成功 1 条"));
		User u = user("iu" + RUN);
		assertEquals(PFWEncrypt.getMD5("111111"), u.getPassword());
		assertEquals("采集员", u.getRoleList().get(0).getName());
		go("/security/school_user!delete.action", "checks", u.getId());
		session().delete(cj);
		session().flush();
	}

	/** A role column marked otherwise than with √ gives the user no role: the import fails with 系统出错 and imports no one. */
	public void testUserImportWithoutRoleMarkFailsAndImportsNone() throws Exception {
		Role cj = collectorRole();
		String[] heading = templateHeading();
		String[] row = { "in" + RUN, "导入", "", "系统管理", "", "", "", "", "", "", "", "", "" };
		row[Arrays.asList(heading).indexOf("采集员")] = "是";
		String html = imp("/security/school_user!importData.action", heading, row);
		assertTrue(html, html.contains("系统出错，请联系管理员。"));
		assertNull(user("in" + RUN));
		session().delete(cj);
		session().flush();
	}

	/** A phone number typed into Excel is a numeric cell; it is read as its 11 digits. */
	public void testImportedPhoneMayBeNumericCell() throws Exception {
		Role cj = collectorRole();
		HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream("001_framework/src/main/webapp/template/用户信息.xls"));
		HSSFRow row = wb.getSheetAt(0).createRow(3);
		row.createCell(0).setCellValue("ip" + RUN);
		row.createCell(1).setCellValue("导入");
		row.createCell(3).setCellValue("系统管理");
		row.createCell(6).setCellValue(13812345678d);
		row.createCell(9).setCellValue("√");
		File file = File.createTempFile("imp", ".xls");
		FileOutputStream out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		String html = upload("/security/school_user!importData.action", file);
		assertTrue(html, html.contains("成功 1 条"));
		User u = user("ip" + RUN);
		assertEquals("13812345678", u.getMobilePhone());
		go("/security/school_user!delete.action", "checks", u.getId());
		session().delete(cj);
		session().flush();
	}

	/** Every bad row is reported (one without a role does not end the check), and nothing counts as imported. */
	public void testImportWithBadRowsReportsEachAndCountsNone() throws Exception {
		Role cj = collectorRole();
		String[] heading = templateHeading();
		heading[10] = "角色" + RUN;
		String[] good = { "ia" + RUN, "导入", "", "系统管理", "", "", "", "", "", "√", "", "", "" };
		String[] noRole = { "ib" + RUN, "导入", "", "系统管理", "", "", "", "", "", "", "", "", "" };
		String[] unknownRole = { "ic" + RUN, "导入", "", "系统管理", "", "", "", "", "", "", "√", "", "" };
		String[] noName = { "id" + RUN, "", "", "系统管理", "", "", "", "", "", "√", "", "", "" };
		String html = imp("/security/school_user!importData.action", heading, good, noRole, unknownRole, noName);
		assertTrue(html, html.contains("成功 0 条"));
		assertTrue(html, html.contains("第5行用户角色未分配"));
		assertTrue(html, html.contains("第6行，第11列，角色不存在"));
		assertTrue(html, html.contains("第7行，第2列，必添项未填"));
		session().delete(cj);
		session().flush();
	}

	/** The role that the template's heading 采集员 names, for school users. */
	private Role collectorRole() {
		Role cj = new Role();
		cj.setName("采集员");
		cj.setUserType("3");
		return saved(cj);
	}

	/** The column headings of the offered user template (row 3), role names among them. */
	private String[] templateHeading() throws Exception {
		HSSFRow head = new HSSFWorkbook(new FileInputStream("001_framework/src/main/webapp/template/用户信息.xls")).getSheetAt(0).getRow(2);
		String[] heading = new String[13];
		for (int c = 0; c < heading.length; c++) {
			heading[c] = String.valueOf(head.getCell(c));
		}
		return heading;
	}
}
