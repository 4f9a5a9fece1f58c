/*
 * Finds, clears and fills imported report data held in the numbered treportdataN tables, using
 * native SQL on the inherited Hibernate session. getNotEmptyReportName returns the names of tables
 * that hold rows for a task and school. That list can be passed to deletaAllData, which deletes
 * those rows; both methods apply the same optional task_id and school_id filters. insertRow adds
 * one row to a named table.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SQLQuery;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class ImpInitDataDao extends HibernateDao {
	@SuppressWarnings("unchecked")
	public List<String> getNotEmptyReportName(String rwid, String schoolId) {
		List<String> list = new ArrayList<String>();
		StringBuffer sql = null;
		List lst = null;
		// Scans treportdata1 to treportdata64 in order, skipping 49, 57 and 58, so 61 tables are
		// queried.
		for (int i = 1; i <= 64; i++) {
			if ((i != 49) && (i != 57) && (i != 58)) {
				String tableName = "treportdata" + i;
				sql = new StringBuffer("select ");
				sql.append(" id ");
				sql.append(" from ");
				sql.append(tableName);
				sql.append(" where 1=1 ");
				List<String> params = new ArrayList<String>();
				// A null filter is left out of the WHERE clause. Parameters are bound by position
				// in the order their placeholders were appended; with both filters null, every row
				// counts.
				if (rwid != null) {
					sql.append(" and task_id=?");
					params.add(rwid);
				}
				if (schoolId != null) {
					sql.append(" and school_id=?");
					params.add(schoolId);
				}
				SQLQuery query = this.getSession().createSQLQuery(sql.toString());
				for (int p = 0; p < params.size(); p++) {
					query.setString(p, params.get(p));
				}
				lst = query.list();
				if (lst != null && lst.size() > 0) {
					list.add(tableName);
				}
			}

		}
		return list;

	}

	public void deletaAllData(List<String> reports, String rwid, String schoolId) {

		// With both rwid and schoolId null, the WHERE reduces to 1=1 and every row of each listed
		// table is deleted.
		if (reports == null || reports.size() == 0)
			return;
		for (String reportName : reports) {
			StringBuffer sql = new StringBuffer("");
			sql.append("DELETE FROM ");
			sql.append(quoteIdentifier(reportName));
			sql.append(" where 1=1 ");
			List<String> params = new ArrayList<String>();
			if (rwid != null) {
				sql.append(" and task_id=?");
				params.add(rwid);
			}
			if (schoolId != null) {
				sql.append(" and school_id=?");
				params.add(schoolId);
			}
			SQLQuery query = this.getSession().createSQLQuery(sql.toString());
			for (int p = 0; p < params.size(); p++) {
				query.setString(p, params.get(p));
			}
			query.executeUpdate();
		}
	}

	/**
	 * 向大表插入一行: columns与values一一对应
	 */
	public void insertRow(String tableName, List<String> columns, List<Object> values) {
		StringBuffer sql = new StringBuffer("INSERT INTO ");
		// Only the table name is quoted; column names go in as given, with one placeholder per
		// column. Values are bound by position with setParameter, which leaves Hibernate to infer
		// each value's type.
		sql.append(quoteIdentifier(tableName)).append("(");
		StringBuffer marks = new StringBuffer();
		for (int i = 0; i < columns.size(); i++) {
			sql.append(i > 0 ? "," : "").append(columns.get(i));
			marks.append(i > 0 ? ",?" : "?");
		}
		sql.append(") VALUES (").append(marks).append(")");
		SQLQuery query = this.getSession().createSQLQuery(sql.toString());
		for (int p = 0; p < values.size(); p++) {
			query.setParameter(p, values.get(p));
		}
		query.executeUpdate();
	}

	/**
	 * Same backtick quoting as in FollowUpDao: inner backticks are doubled and null is returned
	 * unchanged.
	 */
	private static String quoteIdentifier(String name) {
		if (name == null) {
			return null;
		}
		return "`" + name.replace("`", "``") + "`";
	}

}
