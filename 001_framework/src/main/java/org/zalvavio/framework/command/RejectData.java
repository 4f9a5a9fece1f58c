/*
 * Command-line tool that resets the status column of report data tables according to the state of
 * their task. main starts the Spring context and fills the shared _tables list in one of two ways.
 * With no arguments it takes the fixed list from getAll; otherwise it takes the save tables of the
 * reports whose codes are given. It then runs two joined UPDATEs per table over one JDBC
 * connection taken from a Hibernate session. Rows whose task has task_status '0' get status 4,
 * rows whose task has '1' get status 0, and rows of other task states are left alone.
 */
package org.zalvavio.framework.command;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 根据任务状态重置报表数据表中的记录状态
 */
public class RejectData {

	private static ApplicationContext _ctx;
	private static TReportService _tReportService;

	@Autowired
	private static SessionFactory sessionFactory;

	/**
	 * Filled by getAllTables or getTalbesByXh before main loops over it; getTalbesByXh appends
	 * without clearing it first.
	 */
	private static List<String> _tables = new ArrayList<String>();

	public static void main(String[] args) {
		_ctx = new ClassPathXmlApplicationContext(
				"/spring/applicationContext.xml");
		_tReportService = (TReportService) _ctx.getBean("TReportServiceImpl");
		sessionFactory = (SessionFactory) _ctx.getBean("sessionFactory");
		if (args.length == 0) {

			getAllTables();
		} else {
			getTalbesByXh(args);
		}
		Session session = sessionFactory.openSession();
		Connection conn = session.connection();
		for (String tableName : _tables) {
			System.out.println(tableName);
			// A failure on one table is printed and the loop moves on to the next table; if the
			// first UPDATE throws, the second is skipped for that table.
			try {
				PreparedStatement ps = conn.prepareStatement(
						"update "+tableName+" a,t_task b set a.status=4 where a.task_id =b.id and b.task_status='0'");
				try {
					ps.execute();
				} finally {
					ps.close();
				}
				ps = conn.prepareStatement(
						"update "+tableName+" a,t_task b set a.status=0 where a.task_id =b.id and b.task_status='1'");
				try {
					ps.execute();
				} finally {
					ps.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		session.close();
		// The process exits with 0 even when every table failed, so the exit code does not report
		// errors.
		System.exit(0);
	}
	
	public static void rejectAll(List<String> reports){
		
	}
	
	
	/**
	 * Builds a new list on each call: TREPORTDATA1 through TREPORTDATA72 followed by two more
	 * tables, 74 names in all.
	 */
	public static List<String> getAll(){
		List<String> reuslt=new ArrayList<String>();
		reuslt.add("TREPORTDATA1");
		reuslt.add("TREPORTDATA2");
		reuslt.add("TREPORTDATA3");
		reuslt.add("TREPORTDATA4");
		reuslt.add("TREPORTDATA5");
		reuslt.add("TREPORTDATA6");
		reuslt.add("TREPORTDATA7");
		reuslt.add("TREPORTDATA8");
		reuslt.add("TREPORTDATA9");
		reuslt.add("TREPORTDATA10");
		reuslt.add("TREPORTDATA11");
		reuslt.add("TREPORTDATA12");
		reuslt.add("TREPORTDATA13");
		reuslt.add("TREPORTDATA14");
		reuslt.add("TREPORTDATA15");
		reuslt.add("TREPORTDATA16");
		reuslt.add("TREPORTDATA17");
		reuslt.add("TREPORTDATA18");
		reuslt.add("TREPORTDATA19");
		reuslt.add("TREPORTDATA20");
		reuslt.add("TREPORTDATA21");
		reuslt.add("TREPORTDATA22");
		reuslt.add("TREPORTDATA23");
		reuslt.add("TREPORTDATA24");
		reuslt.add("TREPORTDATA25");
		reuslt.add("TREPORTDATA26");
		reuslt.add("TREPORTDATA27");
		reuslt.add("TREPORTDATA28");
		reuslt.add("TREPORTDATA29");
		reuslt.add("TREPORTDATA30");
		reuslt.add("TREPORTDATA31");
		reuslt.add("TREPORTDATA32");
		reuslt.add("TREPORTDATA33");
		reuslt.add("TREPORTDATA34");
		reuslt.add("TREPORTDATA35");
		reuslt.add("TREPORTDATA36");
		reuslt.add("TREPORTDATA37");
		reuslt.add("TREPORTDATA38");
		reuslt.add("TREPORTDATA39");
		reuslt.add("TREPORTDATA40");
		reuslt.add("TREPORTDATA41");
		reuslt.add("TREPORTDATA42");
		reuslt.add("TREPORTDATA43");
		reuslt.add("TREPORTDATA44");
		reuslt.add("TREPORTDATA45");
		reuslt.add("TREPORTDATA46");
		reuslt.add("TREPORTDATA47");
		reuslt.add("TREPORTDATA48");
		reuslt.add("TREPORTDATA49");
		reuslt.add("TREPORTDATA50");
		reuslt.add("TREPORTDATA51");
		reuslt.add("TREPORTDATA52");
		reuslt.add("TREPORTDATA53");
		reuslt.add("TREPORTDATA54");
		reuslt.add("TREPORTDATA55");
		reuslt.add("TREPORTDATA56");
		reuslt.add("TREPORTDATA57");
		reuslt.add("TREPORTDATA58");
		reuslt.add("TREPORTDATA59");
		reuslt.add("TREPORTDATA60");
		reuslt.add("TREPORTDATA61");
		reuslt.add("TREPORTDATA62");
		reuslt.add("TREPORTDATA63");
		reuslt.add("TREPORTDATA64");
		reuslt.add("TREPORTDATA65");
		reuslt.add("TREPORTDATA66");
		reuslt.add("TREPORTDATA67");
		reuslt.add("TREPORTDATA68");
		reuslt.add("TREPORTDATA69");
		reuslt.add("TREPORTDATA70");
		reuslt.add("TREPORTDATA71");
		reuslt.add("TREPORTDATA72");
		reuslt.add("GDPDNZXSCXHGL");
		reuslt.add("GDPXLFDQK");
		return reuslt;
	}

	public static void getAllTables() {
		// Clearing first means repeated calls leave exactly those 74 names instead of accumulating
		// copies.
		_tables.clear();
		_tables.addAll(RejectData.getAll());
	}

	/**
	 * 根据报表编号查找对应的数据存储表
	 * 
	 * @param xhList
	 *            报表编号
	 */
	private static void getTalbesByXh(String[] xhList) {
		// A code that matches no report adds nothing; a code given twice adds its table twice, so
		// that table is updated twice.
		for (String xh : xhList) {
			try {
				// Each code is matched against TReport.code and the save table of every matching
				// report is added; an exception for one code is printed and the remaining codes
				// still run.
				List<TReport> reportList = _tReportService
						.getReportByHql(" from TReport where code='" + xh + "'");
				for (TReport treport : reportList) {
					_tables.add(treport.getSaveTable());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
