/*
 * Tests the reported-data screens for schools and for the province against a fresh version and
 * task that setUp builds for each test. A school is created only when the installation has none.
 * reported() looks up the row for this test's task, so each test can check whether confirming,
 * saving, cancelling or sending back created or removed that row.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.ArrayList;
import java.util.List;

import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.TSchoolReportedData;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.TVersion;
import org.zalvavio.framework.datacollect.service.TSchoolReportedDataService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.TVersionService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.service.security.UserService;

/** 学校/省级上报数据: 学校确认上报(检测未完成时提示), 取消; 上报数据维护; 省级查看. */
public class ReportedDataTest extends ReportTestCase {

	/**
	 * A new task is built for every test, and its name includes the test name so that listing
	 * screens can be matched on it.
	 */
	private TTask task;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		TVersion v = new TVersion();
		v.setVersionName("上报版本" + RUN);
		bean(TVersionService.class).save(v);
		task = new TTask();
		task.setTaskName("上报任务" + RUN + getName());
		task.setVersion(v);
		task.setTaskStatus("0");
		bean(TTaskService.class).save(task);
		// getById is called without an id and its result is used as the installation's school. A
		// test school is saved only when that result is null.
		if (bean(TSchoolService.class).getById() == null) {
			TSchool s = new TSchool();
			s.setSchoolName("测试学校");
			s.setSchoolCode("S001");
			bean(TSchoolService.class).save(s);
		}
		// The session is cleared after the saves so that the screens read the task and school from
		// the database.
		clearSession();
	}

	private TSchoolReportedData reported() {
		List<PropertyFilter> f = new ArrayList<PropertyFilter>();
		// The filter matches on the task id, and only the first page of 10 rows is read. The
		// method returns the first row, or null when there is none.
		f.add(new PropertyFilter("EQS_task.id", task.getId()));
		List<?> l = bean(TSchoolReportedDataService.class).findPage(new Page(10), f).getResult();
		return l.isEmpty() ? null : (TSchoolReportedData) l.get(0);
	}

	public void testSchoolConfirmsAndCancels() throws Exception {
		assertTrue(go("/t_school_reported_data.action", "filter_EQS_id", task.getId()).contains(task.getTaskName()));
		go("/t_school_reported_data!checkTask.action", "ttask1", task.getId());
		// The outcome is read from the promptInfo attribute of the HTTP session, not from the
		// page, because the action stores its message there.
		assertEquals("确认数据成功!", request.getSession().getAttribute("promptInfo"));
		assertNotNull(reported());
		// cancel is called without any parameters, and the next line expects that this task's row
		// is gone afterwards.
		go("/t_school_reported_data!cancel.action");
		assertNull(reported());
	}

	public void testSchoolReportedDataCrudAndProvinceView() throws Exception {
		User user = new User();
		user.setLoginName("rep" + RUN);
		// The user is tied to the school so that the province view can show the school name in a
		// table cell.
		user.setSchoolId(bean(TSchoolService.class).getById());
		bean(UserService.class).save(user);
		go("/school_reported_data!save.action", "task.id", task.getId(), "reportedDate", "2024-01-01", "type", "1", "reportedUser.id", user.getId());
		assertTrue(go("/t_province_reported_data!schoolAlter.action", "filter_EQS_task.id", task.getId()).contains("<td>" + user.getSchoolId().getSchoolName() + "</td>"));
		assertTrue(go("/school_reported_data.action", "filter_EQS_task.id", task.getId()).contains(task.getTaskName()));
		assertTrue(go("/t_province_reported_data.action", "sjName", task.getId()).contains(task.getTaskName()));
		// Sending the row back through goBack removes it, as the assertion on the next line shows.
		go("/t_province_reported_data!goBack.action", "id", reported().getId());
		assertNull(reported());
	}
}
