/*
 * Checks against the live schema, through the Spring context, that the shared entity tables exist
 * and that a result row stores its reporter's login name. The second test opens its own session
 * and transaction and rolls back, so nothing it saves stays in the database.
 */
package org.zalvavio.framework.datacollect.domain;

import static org.junit.Assert.assertEquals;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.zalvavio.framework.domain.security.User;

/**
 * 共享实体的表在启动时建立; 采集结果的填报人按登录名存储(原生SQL以 tbrcode=loginName 关联).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath*:/spring/applicationContext*.xml")
public class SharedDomainSchemaTest {

	@Autowired
	private JdbcTemplate jdbcTemplate;
	@Autowired
	private SessionFactory sessionFactory;

	@Test
	public void tablesAreCreated() {
		String tables = "'t_report','t_task','t_version','t_region','t_audit_record','t_report_department_permissions',"
				+ "'t_bbcj_rwb','t_bbcj_jgb','t_teacher','t_student','t_course','t_major_dir','t_major','t_school',"
				+ "'t_department','t_report_department_middle'";
		// The count of listed names found in the current schema must equal the sixteen in the
		// list, so one missing table makes it 15.
		assertEquals(16, jdbcTemplate.queryForInt("select count(*) from information_schema.tables"
				+ " where table_schema=database() and table_name in(" + tables + ")"));
	}

	@Test
	public void resultRowKeepsLoginNameOfReporter() {
		Session session = sessionFactory.openSession();
		try {
			session.beginTransaction();
			User user = new User();
			// nanoTime makes the login name unique for each run.
			user.setLoginName("a2_" + System.nanoTime());
			session.save(user);
			TBbcjJgb jgb = new TBbcjJgb();
			jgb.setTbrcode(user);
			jgb.setStatus(0);
			session.save(jgb);
			// Flushing first makes the inserts visible to the native SQL in the same transaction.
			session.flush();
			// The raw tbrcode column must hold the login name, not the user's id.
			assertEquals(user.getLoginName(), session.createSQLQuery("select tbrcode from t_bbcj_jgb where id=?")
					.setString(0, jgb.getId()).uniqueResult());
			// An HQL path through tbrcode.loginName must find the same row, which shows the
			// mapping joins on the login name.
			assertEquals(jgb.getId(), ((TBbcjJgb) session.createQuery("from TBbcjJgb a where a.tbrcode.loginName=?")
					.setString(0, user.getLoginName()).uniqueResult()).getId());
			session.getTransaction().rollback();
		} finally {
			session.close();
		}
	}
}
