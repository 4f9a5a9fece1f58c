/*
 * Reads column metadata from inf_column, and row counts or rows from report tables, using native
 * SQL on the inherited Hibernate session. Lookups filter by table name (TAB_ENAME), column type or
 * area. Counts are returned as int by parsing the string form of the first result, which works
 * whatever numeric type the driver returns.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.List;

import org.hibernate.SQLQuery;
import org.zalvavio.framework.datacollect.domain.InfColumn;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class InfColumnDao extends HibernateDao<InfColumn, String> {

	public List<Object[]> selectInfColumns(String tab_ename, String sf) {
		// Every '省' in sf becomes '版' before comparing, and a null sf throws here. An empty result
		// matches only rows with an empty COL_AREA, and the second parameter is then left unbound;
		// otherwise rows with that area or an empty one match.
		sf=sf.replace('省','版');
		String sql = "(`COL_AREA` = ? OR `COL_AREA` = '')";
		if ("".equals(sf)) {
			sql = "`COL_AREA` = ''";
		}
		SQLQuery query = this
				.getSession()
				.createSQLQuery(
						"select * from inf_column where tab_ename = ?  and  " + sql);
		query.setString(0, tab_ename);
		if (!"".equals(sf)) {
			query.setString(1, sf);
		}
		return query.list();
	}

	public void addInfColumns(String sql) {
		this.getSession().createSQLQuery(sql).executeUpdate();

	}

	/**
	 * Returns the id of the report with code '11.2' in the version flagged IS_VALID=1. It throws
	 * IndexOutOfBoundsException if there is none, and MySQL rejects the subquery if more than one
	 * version is valid.
	 */
	public Object getRid() {
		return this
				.getSession()
				.createSQLQuery(
						"SELECT id FROM `t_report` WHERE `code` = '11.2' AND `version_id` = (SELECT id FROM `t_version` WHERE `IS_VALID`=1)")
				.list().get(0);
	}

	/**
	 * The surrounding backticks are written in the literal, so escapeIdentifier only doubles inner
	 * backticks.
	 */
	public int isTableData(String tableName, String task_id) {
		List list = this
				.getSession()
				.createSQLQuery(
						"SELECT COUNT(1) AS Num FROM `"
								+ escapeIdentifier(tableName)
								+ "` where task_id = ?")
				.setString(0, task_id).list();
		return Integer.parseInt(String.valueOf(list.get(0)));
	}

	/**
	 * sql is appended after AND as a raw condition, so the caller must pass a complete boolean
	 * expression; getNumberNum works the same way.
	 */
	public int getStrNum(String tableName, String sql) {
		return Integer
				.parseInt(
						String
								.valueOf(this
										.getSession()
										.createSQLQuery(
												"SELECT COUNT(1) AS StrNum FROM `inf_column` WHERE `TAB_ENAME` = ?"
														+ " AND (`COL_TYPE` = 'String' OR `COL_TYPE` = 'Code') AND "
														+ sql)
										.setString(0, tableName).list()
										.get(0)));

	}

	public int getNumberNum(String tableName, String sql) {
		return Integer
				.parseInt(
						String
								.valueOf(this
										.getSession()
										.createSQLQuery(
												"SELECT COUNT(1) AS NumberNum FROM `inf_column` WHERE `TAB_ENAME` = ?"
														+ " AND `COL_TYPE` = 'Number' AND "
														+ sql)
										.setString(0, tableName).list().get(0)));
	}

	/**
	 * Returns only the first row for the task; an empty result throws IndexOutOfBoundsException.
	 */
	public Object[] getTableData(String tableName, String task_id) {
		return (Object[]) this.getSession()
				.createSQLQuery(
						"SELECT * FROM `" + escapeIdentifier(tableName)
								+ "` where task_id = ?")
				.setString(0, task_id)
				.list().get(0);
	}

	private static String escapeIdentifier(String name) {
		if (name == null) {
			return null;
		}
		return name.replace("`", "``");
	}

	/**
	 * Counts the table's columns whose COL_ENAME contains "value" anywhere.
	 */
	public int getExcelNum(String tableName) {
		return Integer
				.parseInt(
						String
								.valueOf(this
										.getSession()
										.createSQLQuery(
												"SELECT COUNT(1) FROM `inf_column` WHERE `TAB_ENAME` = ?"
														+ " AND `COL_ENAME` LIKE '%value%' ")
										.setString(0, tableName)
										.list()
										.get(0)));
	}
}
