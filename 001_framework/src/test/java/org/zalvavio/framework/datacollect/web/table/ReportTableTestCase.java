package org.zalvavio.framework.datacollect.web.table;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.zalvavio.framework.test.ActionTestCase;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionProxy;

/**
 * Report table tests: a department, a reporting user in it, a collection task and a report (fixed
 * ids); requests run as that user on /table/treportdataN for that task and report.
 */
public abstract class ReportTableTestCase extends ActionTestCase {

	protected static final String TASK = "e_task", REPORT = "e_report";

	protected JdbcTemplate db;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		db = bean(JdbcTemplate.class);
		db.update("insert ignore into t_department(id, bmmc) values('e_dept', '测试部门')");
		db.update("insert ignore into pfw_t_user(id, loginName, name, deptcode, enabled, accountNonExpired, credentialsNonExpired, accountNonLocked)"
				+ " values('e_user', 'e_user', '测试填报人', 'e_dept', 1, 1, 1, 1)");
		db.update("insert ignore into t_task(id, task_name) values(?, '测试任务')", TASK);
		db.update("insert ignore into t_report(id, report_name) values(?, '测试报表')", REPORT);
		// Table lists read the school's province (TSchoolService.fingSchoolsf): the school has one.
		if (db.queryForInt("select count(*) from t_school") == 0) {
			db.update("insert into t_school(id, school_name, school_code, province, type) values('e_school', '测试学校', 'S001', '广东省', '1')");
		}
		db.update("update t_school set province = '广东省' where province is null");
		// e_user also reviews: a department for another report (部门审核), the school's audit of the report (学校审核),
		// and it may open 学校报表数据查看 (数据查看), so the tables take those entries from it.
		db.update("insert ignore into t_report(id, report_name) values('e_report2', '测试报表2')");
		db.update("insert ignore into t_report_department_permissions(id, dep_id, report_id, user_id) values('e_dept_perm', 'e_dept', 'e_report2', 'e_user')");
		db.update("insert ignore into t_school_audit(id, user_id, report_id) values('e_school_audit', 'e_user', ?)", REPORT);
		db.update("insert ignore into pfw_t_role(id, name) values('e_role', '测试查看')");
		db.update("insert into pfw_t_role_authority(role_id, authority_id) select 'e_role', 'auth_report' from dual"
				+ " where not exists (select 1 from pfw_t_role_authority where role_id = 'e_role')");
		db.update("insert into pfw_t_user_role(user_id, role_id) select 'e_user', 'e_role' from dual"
				+ " where not exists (select 1 from pfw_t_user_role where user_id = 'e_user')");
		login("e_user");
	}

	/** Enters 数据维护 (sjtbgl!searchCollMaintain), which needs an open task, so the tables take the JGWH entry. */
	protected void maintain() throws Exception {
		db.update("insert ignore into t_version(id, is_valid) values('e2_version', '1')");
		db.update("insert ignore into t_task(id, task_name, task_status, version_id) values('0_e2_task', '维护任务', '1', 'e2_version')");
		try {
			run("/sjtbgl!searchCollMaintain.action");
		} finally {
			db.update("delete from t_task where id='0_e2_task'");
		}
	}

	/** Runs table!method.action (table e.g. "treportdata64") with these parameters (name, value...). */
	protected String run(String table, String method, String... params) throws Exception {
		request(params);
		String html = run("/table/" + table + "!" + method + ".action");
		clearSession();
		return html;
	}

	/** The parameters of the next request: the test task and report, then these (name, value...). */
	private void request(String... params) {
		request.removeAllParameters();
		request.addParameter("bbid", REPORT);
		request.addParameter("rwid", TASK);
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
	}

	/** Empties the table for the test task, then adds a draft through the form; returns its id. */
	protected String add(String table, String value2, String... more) throws Exception {
		db.update("delete from " + table + " where task_id=?", TASK);
		String[] params = { "btname", "1", "taskId.id", TASK, "reportId.id", REPORT, "value2", value2 };
		run(table, "save", concat(params, more));
		List<String> ids = db.queryForList("select id from " + table + " where task_id=? and value2=?", String.class, TASK, value2);
		assertEquals(1, ids.size());
		return ids.get(0);
	}

	/** The message the last request left for the next page. */
	protected String prompt() {
		return (String) request.getSession().getAttribute("promptInfo");
	}

	protected String value(String table, String column, String id) {
		return db.queryForObject("select " + column + " from " + table + " where id=?", String.class, id);
	}

	protected void status(String table, String id, int status) {
		db.update("update " + table + " set status=? where id=?", status, id);
	}

	protected static String[] concat(String[] a, String[] b) {
		String[] all = new String[a.length + b.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	protected static String unique(String prefix) {
		return prefix + System.nanoTime();
	}

	/** The major e1_090100 (计算机应用) with its directions 网络方向 and 软件方向. */
	protected void major() {
		db.update("insert ignore into t_major(id, major_code, major_name, bs, flag) values('e1_major', 'e1_090100', '计算机应用', 1, 0)");
		db.update("insert ignore into t_major_dir(id, major_id, major_dir_name) values('e1_major_dir', 'e1_major', '网络方向')");
		db.update("insert ignore into t_major_dir(id, major_id, major_dir_name) values('e1_major_dir2', 'e1_major', '软件方向')");
	}

	/** Rows from row index 3 (after a gap when first > 3): value1 = name, value2 = v, values 3..5 filled. */
	protected File xls(int first, String v, String... names) throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet();
		for (int r = 0; r < 3; r++) {
			sheet.createRow(r).createCell(0).setCellValue("表头");
		}
		for (int i = 0; i < names.length; i++) {
			int r = i == 0 ? 3 : first + i;
			String[] row = { names[i], v, "x", "y", "z" };
			HSSFRow rowObj = sheet.createRow(r);
			for (int c = 0; c < row.length; c++) {
				rowObj.createCell(c).setCellValue(row[c]);
			}
		}
		File file = File.createTempFile("e2x", ".xls");
		FileOutputStream out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		return file;
	}

	/** Imports the file through table!importData.action as a school user entering data (jrbs sjtb); returns the page. */
	protected String importXls(String table, File file) throws Exception {
		request("jrbs", "sjtb");
		ActionContext.setContext(null);
		response = new MockHttpServletResponse();
		ActionProxy proxy = getActionProxy("/table/" + table + "!importData.action");
		proxy.getAction().getClass().getMethod("setFile", File.class).invoke(proxy.getAction(), file);
		proxy.execute();
		clearSession();
		return response.getContentAsString();
	}
}
