/*
 * Base for action-level tests of the data collection screens, with every request run as admin
 * because setUp logs in before each test. fixture builds one chain of rows: a report template, a
 * collection table under it with two data items and a header row of two cells, a task for the
 * template, and the link from that task to the table. results then reads back the collected rows
 * of that table. go and upload both run one action and clear the session afterwards, so later
 * reads go back to the database. fixture has to run before results, because results needs cjbb.
 */
package org.zalvavio.framework.datacollect.web;

import java.io.File;
import java.util.List;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.zalvavio.framework.datacollect.domain.TBbcjJgb;
import org.zalvavio.framework.datacollect.domain.TBbcjRwb;
import org.zalvavio.framework.datacollect.domain.TBbcjRwdyb;
import org.zalvavio.framework.datacollect.domain.TBbpzBbxx;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.service.TBbcjJgbService;
import org.zalvavio.framework.datacollect.service.TBbcjRwbService;
import org.zalvavio.framework.datacollect.service.TBbcjRwdybService;
import org.zalvavio.framework.datacollect.service.TBbpzBbxxService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter.MatchType;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.test.ActionTestCase;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionProxy;

/** Data collection screen tests: each call is a new request with just the given params (name, value pairs), as admin. */
public abstract class ReportTestCase extends ActionTestCase {

	/** Makes names unique per run (the test database keeps earlier runs' rows). */
	protected static final String RUN = Long.toString(System.currentTimeMillis(), 36);

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		login("admin");
	}

	/**
	 * These three fields are set only by fixture and stay null in tests that never call it.
	 */
	protected TBbpzBbxx bbxx;
	protected TBbpzCjbbpzb cjbb;
	protected TBbcjRwb rwb;

	/** 报表模板 + 采集表(数据项 value1 必填, value2; 表头一行) + 采集任务 + 任务报表; admin 属于部门. */
	protected void fixture() throws Exception {
		// The test method name is added to the RUN stamp so two tests in one run do not save
		// templates with the same name. The lookup below takes the first exact match, so a
		// duplicate name could pick up another test's row.
		String name = "流程" + RUN + getName();
		go("/bbpz_bbxx!save.action", "bbmc", name, "sfyx", "1");
		// If the save failed, the list is empty and get(0) throws IndexOutOfBoundsException, which
		// makes fixture fail right here.
		bbxx = bean(TBbpzBbxxService.class).getBBxx("bbmc", name, MatchType.EQ).get(0);
		// The collection table is bound to the new template twice, once as its report and once as
		// its parent.
		go("/bbpz_cjbbpzb!save.action", "TBbpzBbxx.id", bbxx.getId(), "parentid.id", bbxx.getId(), "mc", "采集" + RUN, "sslx", "1", "sfyx", "1", "sxh", "1", "bbdm", "1.1");
		cjbb = bean(TBbpzCjbbpzbService.class).getCjbbpzb("TBbpzBbxx.id", bbxx.getId(), MatchType.EQ).get(0);
		// The two data items fill result columns value1 and value2. Only the first one is sent
		// with sfbs 1.
		go("/bbpz_bpsjxb!save.action", "sjid", cjbb.getId(), "TBbpzCjbbpzb.id", cjbb.getId(), "sxh", "1", "sjxmc", "姓名", "jgbzd", "value1", "zdlx", "0", "sfbs", "1");
		go("/bbpz_bpsjxb!save.action", "sjid", cjbb.getId(), "TBbpzCjbbpzb.id", cjbb.getId(), "sxh", "2", "sjxmc", "人数", "jgbzd", "value2", "zdlx", "0");
		// Both header cells sit in row 0, in columns 0 and 1, and carry the same labels as the
		// data items.
		go("/bbpz_btpzb!save.action", "cjid", cjbb.getId(), "TBbpzCjbbpzb.id", cjbb.getId(), "selRadio", "0", "hzb", "0", "lzb", "0", "lmwb", "姓名");
		go("/bbpz_btpzb!save.action", "cjid", cjbb.getId(), "TBbpzCjbbpzb.id", cjbb.getId(), "selRadio", "0", "hzb", "0", "lzb", "1", "lmwb", "人数");
		// The task and its task-report link are saved straight through the services rather than
		// through a screen.
		rwb = new TBbcjRwb();
		rwb.setRwmc("任务" + RUN);
		rwb.setTBbpzBbxx(bbxx);
		bean(TBbcjRwbService.class).save(rwb);
		TBbcjRwdyb dy = new TBbcjRwdyb();
		dy.setTBbcjRwb(rwb);
		dy.setBbid(cjbb.getId());
		bean(TBbcjRwdybService.class).save(dy);
		User admin = admin();
		// A department is created only when admin has none. Later runs reuse the one already
		// stored, and the tests read its id through admin().getDepartment().
		if (admin.getDepartment() == null) {
			TDepartment dep = new TDepartment();
			dep.setBmmc("办公室");
			bean(TDepartmentService.class).save(dep);
			admin.setDepartment(dep);
			bean(UserService.class).update(admin);
		}
		// The session is cleared so that the rows saved above are read fresh from the database by
		// later steps.
		clearSession();
	}

	protected List<TBbcjJgb> results() {
		// The HQL takes one positional parameter, the collection table's id, so results only sees
		// rows of this fixture's table.
		return bean(TBbcjJgbService.class).getCjjgb("from TBbcjJgb a where a.tBbpzCjbbpzb.id=?", cjbb.getId());
	}

	protected User admin() {
		return bean(UserService.class).getUserByLoginName("admin");
	}

	protected String go(String uri, String... params) throws Exception {
		// Only the parameters are removed. The request object and its session stay, so the login
		// and session attributes carry over from one call to the next.
		request.removeAllParameters();
		// Parameters are read in name, value pairs. An odd count makes params[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		String html = run(uri);
		clearSession();
		return html;
	}

	/** Like go, with an uploaded file handed to the action's setFile (as the upload interceptor does). */
	protected String upload(String uri, File file, String... params) throws Exception {
		// A fresh request is built here, but it shares the old session so the admin login still
		// applies.
		MockHttpServletRequest next = new MockHttpServletRequest(servletContext);
		next.setSession(request.getSession());
		request = next;
		response = new MockHttpServletResponse();
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		// The action context is reset so that getActionProxy builds one for the new request
		// instead of reusing the previous call's context.
		ActionContext.setContext(null);
		ActionProxy proxy = getActionProxy(uri);
		// setFile is looked up by reflection. It must be called before execute so the action
		// already holds the file, and an action without setFile(File) throws NoSuchMethodException
		// here.
		proxy.getAction().getClass().getMethod("setFile", File.class).invoke(proxy.getAction(), file);
		proxy.execute();
		clearSession();
		// The rendered body is returned so callers can check the messages shown on the page.
		return response.getContentAsString();
	}
}
