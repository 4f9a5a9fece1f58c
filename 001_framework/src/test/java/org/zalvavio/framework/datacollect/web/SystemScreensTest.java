/*
 * Tests the system screens: authority groups and resources, versions, employees, the data-center
 * lists, the user list and the report scope definition. Most tests save rows through the screens,
 * read them back with HQL, check the name and code checks, and then delete through the screens.
 * The scope test instead builds its version, task and report by SQL and always removes them in its
 * finally block, so a failed assertion does not leave those rows behind.
 */
package org.zalvavio.framework.datacollect.web;

import org.springframework.jdbc.core.JdbcTemplate;
import org.zalvavio.framework.datacollect.domain.JXCourse;
import org.zalvavio.framework.datacollect.domain.JXSpecialty;
import org.zalvavio.framework.datacollect.domain.TAuthority;
import org.zalvavio.framework.datacollect.domain.TResource;
import org.zalvavio.framework.datacollect.domain.TVersion;
import org.zalvavio.framework.datacollect.domain.XSStudent;
import org.zalvavio.framework.datacollect.domain.XzEmployee;

/** 权限组, 资源, 版本, 职工, the data-center lists, 用户一览 and 上报范围定义. */
public class SystemScreensTest extends BaseDataTestCase {

	public void testAuthorityAndResourceAreKeptAndNamesChecked() throws Exception {
		go("/t_authority!save.action", "authorityName", "权限" + RUN, "authorityCode", "Q" + RUN);
		assertEquals("保存成功!", prompt());
		TAuthority a = (TAuthority) one("from TAuthority where authorityCode=?", "Q" + RUN);
		assertTrue(go("/t_authority.action", "page.pageSize", "1000").contains("权限" + RUN));
		// decide answers false for an authority name that is taken, and decide2 answers true for a
		// code that is not used.
		assertEquals("false", go("/t_authority!decide.action", "authorityName", "权限" + RUN));
		assertEquals("true", go("/t_authority!decide2.action", "authorityCode", "R" + RUN));
		go("/t_resource!save.action", "name", "上级" + RUN, "value", "/p.action");
		TResource p = (TResource) one("from TResource where name=?", "上级" + RUN);
		// checks links the new resource to the authority, and parent.id puts it under the resource
		// saved just before.
		go("/t_resource!save.action", "name", "资源" + RUN, "value", "/r.action", "parent.id", p.getId(), "checks", a.getId());
		TResource r = (TResource) one("from TResource where name=?", "资源" + RUN);
		assertEquals(a.getId(), r.getResourceIds().get(0));
		String form = go("/t_resource!input.action", "id", r.getId());
		// The edit form must show the parent as the selected option and the authority as a checked
		// box.
		assertTrue(form.contains("value=\"" + p.getId() + "\" selected") && form.contains("checked/>权限" + RUN));
		// checks is sent twice, so a single call deletes both the child and the parent resource.
		go("/t_resource!delete.action", "checks", r.getId(), "checks", p.getId());
		go("/t_authority!delete.action", "checks", a.getId());
		assertEquals("删除成功", prompt());
	}

	public void testVersionIsKeptAndItsNameChecked() throws Exception {
		go("/t_version!save.action", "versionName", "版本" + RUN, "isValid", "0", "remark", "备注");
		TVersion v = (TVersion) one("from TVersion where versionName=?", "版本" + RUN);
		// The version's addUser is filled with the login name of the current user, which is admin.
		assertEquals("admin", v.getAddUser());
		assertTrue(go("/t_version.action", "page.pageSize", "1000").contains("版本" + RUN));
		assertEquals("false", go("/t_version!checkVerName.action", "versionName", "版本" + RUN));
		// When oldvername equals the name being checked, as when editing a version under its own
		// name, the check answers true.
		assertEquals("true", go("/t_version!checkVerName.action", "versionName", "版本" + RUN, "oldvername", "版本" + RUN));
		go("/t_version!delete.action", "checks", v.getId());
		assertNull(one("from TVersion where versionName=?", "版本" + RUN));
	}

	public void testEmployeeIsKeptEditedAndDeleted() throws Exception {
		go("/xz_employee!save.action", "zgh", "Z" + RUN, "xm", "职工" + RUN);
		assertEquals("保存成功", prompt());
		XzEmployee e = (XzEmployee) one("from XzEmployee where zgh=?", "Z" + RUN);
		// This save carries the id and only a new xm, so it renames the existing employee.
		go("/xz_employee!save.action", "id", e.getId(), "xm", "改名" + RUN);
		assertTrue(go("/xz_employee.action", "filter_EQS_zgh", "Z" + RUN).contains("改名" + RUN));
		go("/xz_employee!delete.action", "checks", e.getId());
		assertNull(one("from XzEmployee where zgh=?", "Z" + RUN));
	}

	public void testDataCenterListsAndUsersAreShown() throws Exception {
		JXCourse c = new JXCourse();
		c.setKcmc("科目" + RUN);
		JXSpecialty s = new JXSpecialty();
		s.setZymc("专业" + RUN);
		XSStudent x = new XSStudent();
		x.setXm("在校生" + RUN);
		saved(c);
		saved(s);
		saved(x);
		assertTrue(go("/j_xcourse.action", "filter_EQS_kcmc", "科目" + RUN).contains("科目" + RUN));
		assertTrue(go("/j_xspecialty.action", "filter_EQS_zymc", "专业" + RUN).contains("专业" + RUN));
		assertTrue(go("/x_sstudent.action", "filter_EQS_xm", "在校生" + RUN).contains("在校生" + RUN));
		// The user list must show admin with the 系统管理员 label.
		assertTrue(go("/sd_yhgl.action", "filter_EQS_loginName", "admin").contains("系统管理员"));
	}

	public void testScopeDefinitionKeepsTheTasksReports() throws Exception {
		JdbcTemplate jdbc = bean(JdbcTemplate.class);
		String v = "cv" + RUN, t = "ct" + RUN, r = "cr" + RUN;
		// The version, task and report get ids built from RUN, so the cleanup below deletes
		// exactly these rows.
		jdbc.update("insert into t_version (id, version_name, is_valid) values (?, ?, '1')", v, v);
		jdbc.update("insert into t_task (id, task_name, task_status, version_id) values (?, ?, '0', ?)", t, t, v);
		jdbc.update("insert into t_report (id, report_name, code, report_type, bs, is_effective, version_id) values (?, ?, '1.1', '1', 0, '1', ?)",
				r, "报表" + RUN, v);
		try {
			// Saving the scope answers "true" and stores one row linking the task to the report.
			assertEquals("true", go("/scope_definition!save.action", "rwid", t, "checks", r));
			assertEquals(1, jdbc.queryForInt("select count(*) from t_scope_definition where task_id=? and report_id=?", t, r));
			// The task status is changed to '1' before listing, and the report must still show as
			// checked for that task.
			jdbc.update("update t_task set task_status='1' where id=?", t);
			assertTrue(go("/scope_definition.action", "rwid", t, "versionid", v).contains("value=\"" + r + "\" checked/>1.1 报表" + RUN));
		} finally {
			jdbc.update("delete from t_scope_definition where task_id=?", t);
			jdbc.update("delete from t_report where id=?", r);
			jdbc.update("delete from t_task where id=?", t);
			jdbc.update("delete from t_version where id=?", v);
		}
	}
}
