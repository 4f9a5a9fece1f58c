/*
 * Covers the task, report, grant and audit record screens by posting requests and then reading the
 * saved rows through the services or JDBC. setUp saves a valid version that every task and report
 * of a test belongs to. The task and report helpers save through the actions and load the saved
 * entity by its RUN-suffixed name. Every test that saves a task closes it before ending, because
 * an open task refuses deletion.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import javax.servlet.Filter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.context.HttpSessionContextIntegrationFilter;
import org.springframework.security.context.SecurityContextHolder;
import org.zalvavio.framework.datacollect.domain.TAuditRecord;
import org.zalvavio.framework.datacollect.domain.TBbcjShqx;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TReportAuditPermissions;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.TVersion;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TBbcjShqxService;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.datacollect.service.TReportAuditPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.TVersionService;
import org.zalvavio.framework.modules.orm.PropertyFilter.MatchType;

/** 任务与上报表, 审核权限, 上报审核授权, 上报审核报表, 审核记录. */
public class PermissionsTest extends ReportTestCase {

	/**
	 * Saved afresh in setUp; tasks and reports are attached to it by its id.
	 */
	private TVersion version;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		version = new TVersion();
		version.setVersionName("版本" + RUN);
		version.setIsValid("1");
		bean(TVersionService.class).save(version);
	}

	private TTask task(String name) throws Exception {
		// The school year is fixed at 2024, so the name alone decides whether the duplicate check
		// of name and year triggers.
		go("/t_task!save.action", "taskName", name + RUN, "schoolYear", "2024", "version.id", version.getId());
		return bean(TTaskService.class).getList("from TTask where taskName=?", name + RUN).get(0);
	}

	private TReport report(String code) throws Exception {
		// A report of type "1" stored in treportdata1 and marked effective. The code is part of
		// the name, so several reports can share one version and still be told apart.
		go("/t_report!save.action", "versionId.id", version.getId(), "reportName", "上报表" + code + RUN, "code", code, "reportType", "1", "saveTable", "treportdata1", "isEffective", "1");
		return bean(TReportService.class).getReportList("from TReport a where a.reportName=?", "上报表" + code + RUN).get(0);
	}

	public void testTTaskAddDuplicateCloseDelete() throws Exception {
		TTask t = task("任务");
		// A task saved through the action starts open ("1").
		assertEquals("1", t.getTaskStatus());
		assertTrue(go("/t_task.action", "filter_LIKES_taskName", RUN).contains("任务" + RUN));
		// Saving the same name and year again is refused with a prompt in the session.
		go("/t_task!save.action", "taskName", "任务" + RUN, "schoolYear", "2024", "version.id", version.getId());
		assertEquals("任务名称,学年度不能重复!", request.getSession().getAttribute("promptInfo"));
		// An open task cannot be deleted; once closed, the same delete removes it from the list.
		go("/t_task!delete.action", "hidfy", t.getId());
		assertEquals("任务已开启，不能删除，请重新选择。", request.getSession().getAttribute("promptInfo"));
		go("/t_task!close.action", "id", t.getId());
		go("/t_task!delete.action", "hidfy", t.getId());
		assertFalse(go("/t_task.action", "filter_LIKES_taskName", RUN).contains("任务" + RUN));
	}

	/** 结果查看 makes the user of loginName the current one; the session's next request still passes the security filters. */
	public void testTTaskResultListKeepsTheSessionUsable() throws Exception {
		clearSession();
		go("/t_task!resultList.action", "loginName", "admin");
		// A fresh request reuses the security context left by resultList, stored in its session
		// under the key the context filter reads.
		MockHttpServletRequest next = new MockHttpServletRequest(servletContext, "GET", "/t_task.action");
		next.setServletPath("/t_task.action");
		next.getSession().setAttribute(HttpSessionContextIntegrationFilter.SPRING_SECURITY_CONTEXT_KEY, SecurityContextHolder.getContext());
		MockFilterChain chain = new MockFilterChain();
		((Filter) applicationContext.getBean("springSecurityFilterChain")).doFilter(next, new MockHttpServletResponse(), chain);
		assertNotNull(chain.getRequest());
	}

	public void testTReportTree() throws Exception {
		TReport r = report("1.1");
		assertTrue(go("/t_report.action", "banbenId", version.getId()).contains("上报表1.1" + RUN));
		// Passing the id turns the save into an edit of the same report.
		go("/t_report!save.action", "id", r.getId(), "versionId.id", version.getId(), "reportName", "上报表改" + RUN, "code", "1.1", "reportType", "1", "bs", "0");
		assertTrue(go("/t_report.action", "banbenId", version.getId()).contains("上报表改" + RUN));
		go("/t_report!delete.action", "hidfy", r.getId(), "banbenId", version.getId());
		assertFalse(go("/t_report.action", "banbenId", version.getId()).contains("上报表改" + RUN));
	}

	public void testBbcjShqxGrantReplacesEarlier() throws Exception {
		fixture();
		// fixture sets bbxx and cjbb. The same grant is posted twice and the check expects one
		// row, so a later save replaces the earlier one.
		String[] grant = { "mbid", bbxx.getId(), "user.id", admin().getId(), "user.loginName", "admin", "hidfy", cjbb.getId() };
		go("/bbcj_shqx!save.action", grant);
		go("/bbcj_shqx!save.action", grant);
		List<TBbcjShqx> l = bean(TBbcjShqxService.class).gettBbcjShqx(TBbcjShqxService.strHqlByLoginName_mbid, bbxx.getId(), "admin");
		assertEquals(1, l.size());
		assertTrue(go("/bbcj_shqx.action", "filter_EQS_user.loginName", "admin", "filter_EQS_tBbpzBbxx.id", bbxx.getId()).contains("流程" + RUN));
		// ajaxBbid answers with the granted report ids for the template and login name.
		assertTrue(go("/bbcj_shqx!ajaxBbid.action", "mbid", bbxx.getId(), "loginName", "admin").contains(cjbb.getId()));
		go("/bbcj_shqx!delete.action", "hidfy", l.get(0).getId());
		assertTrue(bean(TBbcjShqxService.class).gettBbcjShqx(TBbcjShqxService.strHqlByLoginName_mbid, bbxx.getId(), "admin").isEmpty());
	}

	/** The 用户 list (ajaxBbdm) gives each user's id with the login name, as the save needs. */
	public void testBbcjShqxGrantToUserPickedFromList() throws Exception {
		fixture();
		JSONObject picked = null;
		// Picks admin's entry from the JSON list of users of admin's department. picked stays null
		// if admin is absent, and the save line then fails.
		for (Object u : JSON.parseArray(go("/bbcj_shqx!ajaxBbdm.action", "bmdm", admin().getDepartment().getId()))) {
			if ("admin".equals(((JSONObject) u).getString("loginName"))) picked = (JSONObject) u;
		}
		// The id and login name both come from the list entry, as the save needs both.
		go("/bbcj_shqx!save.action", "mbid", bbxx.getId(), "user.id", picked.getString("id"), "user.loginName", picked.getString("loginName"), "hidfy", cjbb.getId());
		assertEquals(1, bean(TBbcjShqxService.class).gettBbcjShqx(TBbcjShqxService.strHqlByLoginName_mbid, bbxx.getId(), "admin").size());
	}

	public void testReportAuditPermissionsAndAuditReports() throws Exception {
		TTask t = task("授权");
		TReport r = report("2.1");
		// Grants admin the audit of report r in task t; the lookup by version id and login name
		// then returns r.
		go("/t_report_audit_permissions!save.action", "rwid", t.getId(), "loginName", "admin", "bmdm", admin().getDepartment().getId(), "hidfy", r.getId());
		List<TReportAuditPermissions> l = bean(TReportAuditPermissionsService.class).getTReportAuditPermissions(TReportAuditPermissionsService.strHqlByLoginName_Modelid, version.getId(), "admin");
		assertEquals(r.getId(), l.get(0).getReportId().getId());
		assertTrue(go("/t_report_audit_permissions.action", "filter_EQS_versionId.id", version.getId()).contains("上报表2.1" + RUN));
		// Two list screens, under different action names, must both show the granted report.
		assertTrue(go("/report_adudit_permissions.action", "filter_EQS_versionId.id", version.getId()).contains("上报表2.1" + RUN));
		// save2 answers with plain text rather than a page, and it creates one TReportAudit for
		// the task.
		assertEquals("保存成功！", go("/report_audit!save2.action", "rwid", t.getId(), "hidfy", r.getId()));
		assertEquals(1, bean(TReportAuditService.class).getList("FROM TReportAudit where task.id=?", t.getId()).size());
		go("/t_task!close.action", "id", t.getId());
	}

	public void testReportPermissionsGrant() throws Exception {
		fixture();
		TTask t = task("权限");
		TReport r = report("3.1");
		String dep = admin().getDepartment().getId();
		// The init reply for admin's department contains admin's id.
		assertTrue(go("/report_permissions!init.action", "rwid", t.getId(), "bmid", dep).contains(admin().getId()));
		assertEquals("提交成功", go("/report_permissions!save.action", "rwid", t.getId(), "bmid", dep, "checkUser", admin().getId(), "hidfy", r.getId()));
		// After the save, exactly one permission row joins this report and task.
		assertEquals(1, bean(JdbcTemplate.class).queryForInt("select count(*) from t_report_permissions where report_id=? and task_id=?", r.getId(), t.getId()));
		// The unassigned-report list shows its 未分配报表 heading.
		assertTrue(go("/report_permissions!selWFBBList.action", "rwid", t.getId()).contains("未分配报表"));
		go("/t_task!close.action", "id", t.getId());
	}

	/** The parent list of the report form keeps a directory name with quotes intact. */
	public void testTReportParentListWithQuotedName() throws Exception {
		String name = "\"目录\"" + RUN;
		// Type "2" is a directory and gets no save table. Its quoted name must come back unchanged
		// in the JSON selectText of the first entry.
		go("/t_report!save.action", "versionId.id", version.getId(), "reportName", name, "code", "5", "reportType", "2", "isEffective", "1");
		JSONArray l = JSON.parseArray(go("/t_report!ajaxGetReport.action", "versionId", version.getId()));
		assertEquals(name, l.getJSONObject(0).getString("selectText"));
	}

	/** A department without users still gets its (empty) user array before the reports, whose names may hold quotes. */
	public void testReportPermissionsOfADepartmentWithoutUsers() throws Exception {
		TTask t = task("无人");
		String name = "\"引号\"表" + RUN;
		go("/t_report!save.action", "versionId.id", version.getId(), "reportName", name, "code", "4.1", "reportType", "1", "saveTable", "treportdata1", "isEffective", "1");
		TDepartment dep = new TDepartment();
		dep.setBmmc("空部门" + RUN);
		bean(TDepartmentService.class).save(dep);
		// The init reply is two JSON arrays joined by $$, users first, then reports.
		String[] reply = go("/report_permissions!init.action", "rwid", t.getId(), "bmid", dep.getId()).split("\\$\\$");
		assertEquals("[]", reply[0]);
		assertEquals(name, JSON.parseArray(reply[1]).getJSONObject(0).getString("mc"));
		go("/t_task!close.action", "id", t.getId());
	}

	public void testAuditRecord() throws Exception {
		// An audit record is saved, found by its dataId, and then deleted by its id.
		go("/audit_record!save.action", "dataId", "D" + RUN, "tableName", "treportdata1", "remark", "记录" + RUN);
		assertTrue(go("/audit_record.action", "filter_EQS_dataId", "D" + RUN).contains("记录" + RUN));
		TAuditRecord a = bean(TAuditRecordService.class).getList("D" + RUN).get(0);
		go("/audit_record!delete.action", "hidfy", a.getId());
		assertFalse(go("/audit_record.action", "filter_EQS_dataId", "D" + RUN).contains("记录" + RUN));
	}
}
