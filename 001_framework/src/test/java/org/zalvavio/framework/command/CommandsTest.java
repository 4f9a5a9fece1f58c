/*
 * Runs the command-line tools in a separate JVM with this test's class path and JDBC URL, then
 * checks the database rows they change. Each test reads or inserts its rows first and restores or
 * deletes them in finally, so the shared database is left as found even when an assertion fails.
 * RUN in the ids and codes keeps them from clashing with other rows.
 */
package org.zalvavio.framework.command;

import java.io.File;

import org.springframework.jdbc.core.JdbcTemplate;
import org.zalvavio.framework.datacollect.web.BaseDataTestCase;
import org.zalvavio.framework.utils.PFWEncrypt;

/** The command-line tools, each run as README gives it: java -cp ... org.zalvavio.framework.command.X. */
public class CommandsTest extends BaseDataTestCase {

	private int command(String... args) throws Exception {
		// Five fixed slots come before the tool's class and arguments: the java binary, the
		// --add-opens option, -Djdbc.url, -cp and the class path.
		String[] cmd = new String[args.length + 5];
		cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		cmd[1] = "--add-opens=java.base/java.lang=ALL-UNNAMED";
		cmd[2] = "-Djdbc.url=" + System.getProperty("jdbc.url", "jdbc:mariadb://localhost:3306/datacollect?useUnicode=true&characterEncoding=utf8");
		cmd[3] = "-cp";
		cmd[4] = System.getProperty("java.class.path");
		System.arraycopy(args, 0, cmd, 5, args.length);
		// inheritIO shows the tool's output in the test log, and the return value is the tool's
		// exit code.
		return new ProcessBuilder(cmd).inheritIO().start().waitFor();
	}

	public void testResetPasswordSetsAdminsPassword() throws Exception {
		JdbcTemplate jdbc = bean(JdbcTemplate.class);
		String old = jdbc.queryForObject("select password from pfw_t_user where loginName='admin'", String.class);
		try {
			// Without a new password the tool exits with 1. With one it exits with 0 and stores
			// the MD5 of that password.
			assertEquals(1, command(ResetPassword.class.getName()));
			assertEquals(0, command(ResetPassword.class.getName(), "new" + RUN));
			assertEquals(PFWEncrypt.getMD5("new" + RUN), jdbc.queryForObject("select password from pfw_t_user where loginName='admin'", String.class));
		} finally {
			jdbc.update("update pfw_t_user set password=? where loginName='admin'", old);
		}
	}

	/** Rows of a report's table follow their task: task_status 0 gives status 4, 1 gives status 0. */
	public void testRejectDataResetsRowStatusByTask() throws Exception {
		JdbcTemplate jdbc = bean(JdbcTemplate.class);
		jdbc.update("insert into t_report (id, code, save_table) values (?, ?, 'treportdata1')", "rp" + RUN, "R" + RUN);
		// Task t0 has task_status 0 and t1 has task_status 1. Both data rows start at status 1, so
		// each change is visible.
		jdbc.update("insert into t_task (id, task_status) values (?, '0'), (?, '1')", "t0" + RUN, "t1" + RUN);
		jdbc.update("insert into treportdata1 (id, task_id, status) values (?, ?, '1'), (?, ?, '1')", "d0" + RUN, "t0" + RUN, "d1" + RUN, "t1" + RUN);
		try {
			assertEquals(0, command(RejectData.class.getName(), "R" + RUN));
			assertEquals("4", jdbc.queryForObject("select status from treportdata1 where id=?", String.class, "d0" + RUN));
			assertEquals("0", jdbc.queryForObject("select status from treportdata1 where id=?", String.class, "d1" + RUN));
		} finally {
			jdbc.update("delete from treportdata1 where id in (?, ?)", "d0" + RUN, "d1" + RUN);
			jdbc.update("delete from t_task where id in (?, ?)", "t0" + RUN, "t1" + RUN);
			jdbc.update("delete from t_report where id=?", "rp" + RUN);
		}
	}
}
