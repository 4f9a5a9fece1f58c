/*
 * Runs native SQL and HQL through the inherited Hibernate session for user-related data: row
 * counts per user across the numbered treportdata tables, login-name uniqueness checks, bulk user
 * and role inserts, simple lookups, per-table deletes, fulltext index calls and a report
 * permission summary. Each method builds its query, runs it on getSession() and returns, so the
 * methods share no state other than that session. Failures are handled in three ways: some methods
 * log and return 0 or null, importDate logs and rethrows, and the rest let the exception reach the
 * caller. findAuthorityInfo is the only method that chains others, calling the three fin*List
 * lookups once per report.
 */
package org.zalvavio.framework.dao.security;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.Utility;
import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring repository. HibernateDao is typed for User entities with String ids and
 * supplies the getSession() that every method here uses.
 */
@Repository
public class UserDao extends HibernateDao<User, String> {

	/**
	 * Asks proc_add_Index to add fulltext indexes on add_user and report_id for each numbered
	 * treportdata table. The calls run one after another on the current session, so an exception
	 * from any call stops the loop and leaves later tables untouched.
	 */
	public void qwsySeach() {
		// sb holds the text of proc_add_Index. Given a schema, table, column, index schema, index
		// type and index name, it counts matching entries in information_schema.statistics and
		// runs the ALTER TABLE only when that count is 0, so a repeated call for the same index
		// does nothing.
		StringBuilder sb = new StringBuilder();

		sb.append(" DROP PROCEDURE IF EXISTS proc_add_Index;");
		sb.append(" CREATE PROCEDURE proc_add_Index ( IN p_table_schema VARCHAR (200), IN p_table_name VARCHAR (200), IN p_column_name VARCHAR (200), IN p_index_schema VARCHAR (200), IN p_index_type VARCHAR (200), IN p_index_name VARCHAR (200))");
		sb.append(" BEGIN");
		sb.append("  DECLARE command_sql VARCHAR (500);");
		// Builds the ALTER text by concatenation. With the values that addFulltextIndex passes for
		// treportdata3 and add_user, it becomes " alter table treportdata3 add fulltext index
		// treportdata3_add_user(add_user)".
		sb.append("  SET @command_sql = concat(' alter table ', p_table_name, ' add ', p_index_type, ' ', p_index_name,'(', p_column_name,')');");
		// The index counts as present only when the schema, table, column, index schema, type and
		// name all match one statistics row.
		sb.append("  SELECT count(1) INTO @count FROM information_schema.statistics a WHERE a.table_schema = p_table_schema AND a.table_name = p_table_name AND a.column_name = p_column_name AND a.index_schema = p_index_schema AND a.index_type = p_index_type AND a.index_name = p_index_name;");
		sb.append("  IF @count = 0 THEN");
		sb.append("	  prepare command FROM @command_sql;");
		sb.append("   EXECUTE command;");
		sb.append("  END IF;");
		sb.append("  END ");

		String table_schema = "collection";
		String index_schema = table_schema;
		String index_type = "fulltext index";

		// Runs suffixes 1 to 66 and skips 49, 50, 57, 58, 62 and 65. That leaves 60 tables with
		// two calls each, 120 procedure calls in all.
		for (int i = 1; i <= 66; i++) {
			if ( i == 49 || i == 57 || i == 58 || i == 62 || i == 65 || i == 50 ) {
				continue;
			}
			// Both statement strings are built before either one runs. For each table, add_user is
			// indexed before report_id.
			String addUserIndexSql = addFulltextIndex(i, "add_user");
			String reportIdIndexSql = addFulltextIndex(i, "report_id");
			getSession().createSQLQuery(addUserIndexSql).executeUpdate();
			getSession().createSQLQuery(reportIdIndexSql).executeUpdate();
		}
	}

	/**
	 * Formats the CALL text with every argument inside single quotes. Example: (7, "report_id")
	 * gives call proc_add_Index('collection','treportdata7','report_id','collection','fulltext
	 * index','treportdata7_report_id'). The index name is always the table name, an underscore and
	 * the column, and the procedure matches on that name to decide whether the index exists.
	 */
	private String addFulltextIndex(int tableNamesuffix, String tableColumnName) {
		String table_schema = "collection";
		String index_schema = table_schema;
		String index_type = "fulltext index";

		// 表名
		String table_name = String.format("treportdata%d", tableNamesuffix);
		// 列名
		String column_name = tableColumnName;
		// 索引名
		String index_name = String.format("%s_%s", table_name, column_name);
		// 存放创建的SQL语句
		return String.format("call proc_add_Index('%s','%s','%s','%s','%s','%s')", table_schema, table_name, column_name, index_schema, index_type, index_name);
	}

	/**
	 * Counts rows whose add_user equals adduser across 67 numbered tables: treportdata1–48, 50–56,
	 * 59–61, 63–64 and 66–72. Every branch uses the same named parameter, and it is bound once.
	 * The result is SUM(f1) over the derived table tt, which is formed by the UNION of the
	 * per-table counts.
	 */
	public int checkTask(String adduser) {
		int result = 0;
		String sqlSelect = " select sum(f1) from ( select count(*) as f1 from treportdata1  where add_user=:adduser union select count(*) as f1 from treportdata2  where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata3  where add_user=:adduser union select count(*) as f1 from treportdata4  where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata5  where add_user=:adduser union select count(*) as f1 from treportdata6  where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata7  where add_user=:adduser union select count(*) as f1 from treportdata8  where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata9  where add_user=:adduser union select count(*) as f1 from treportdata10 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata11 where add_user=:adduser union select count(*) as f1 from treportdata12 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata13 where add_user=:adduser union select count(*) as f1 from treportdata14 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata15 where add_user=:adduser union select count(*) as f1 from treportdata16 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata17 where add_user=:adduser union select count(*) as f1 from treportdata18 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata19 where add_user=:adduser union select count(*) as f1 from treportdata20 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata21 where add_user=:adduser union select count(*) as f1 from treportdata22 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata23 where add_user=:adduser union select count(*) as f1 from treportdata24 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata25 where add_user=:adduser union select count(*) as f1 from treportdata26 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata27 where add_user=:adduser union select count(*) as f1 from treportdata28 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata29 where add_user=:adduser union select count(*) as f1 from treportdata30 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata31 where add_user=:adduser union select count(*) as f1 from treportdata32 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata33 where add_user=:adduser union select count(*) as f1 from treportdata34 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata35 where add_user=:adduser union select count(*) as f1 from treportdata36 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata37 where add_user=:adduser union select count(*) as f1 from treportdata38 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata39 where add_user=:adduser union select count(*) as f1 from treportdata40 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata41 where add_user=:adduser union select count(*) as f1 from treportdata42 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata43 where add_user=:adduser union select count(*) as f1 from treportdata44 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata45 where add_user=:adduser union select count(*) as f1 from treportdata46 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata47 where add_user=:adduser union select count(*) as f1 from treportdata48 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata50 where add_user=:adduser union select count(*) as f1 from treportdata51 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata52 where add_user=:adduser union select count(*) as f1 from treportdata53 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata54 where add_user=:adduser union select count(*) as f1 from treportdata55 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata56 where add_user=:adduser union select count(*) as f1 from treportdata59 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata60 where add_user=:adduser union select count(*) as f1 from treportdata61 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata63 where add_user=:adduser union select count(*) as f1 from treportdata64 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata66 where add_user=:adduser union select count(*) as f1 from treportdata67 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata68 where add_user=:adduser union select count(*) as f1 from treportdata69 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata70 where add_user=:adduser union select count(*) as f1 from treportdata71 where add_user=:adduser"
				+ " union select count(*) as f1 from treportdata72 where add_user=:adduser  ) tt";
		// The outer SUM yields one row with one column, so list.get(0) is that value.
		List list = getSession().createSQLQuery(sqlSelect).setParameter("adduser", adduser).list();
		// The value is converted through its string form before parsing. Any numeric type whose
		// text is a plain integer works, but text with a decimal point would make parseInt throw
		// NumberFormatException.
		result = Integer.parseInt(String.valueOf(list.get(0)));
		return result;
	}

	/**
	 * Uses the same table list and UNION/SUM shape as checkTask, and each branch also requires
	 * report_id to equal reportid. Both parameters are bound once and reused in every branch.
	 */
	public int checktable(String adduser, String reportid) {
		int result = 0;
		String sqlSelect = " select sum(f1) from ( select count(*) as f1 from treportdata1  where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata2  where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata3  where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata4  where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata5  where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata6  where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata7  where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata8  where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata9  where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata10 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata11 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata12 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata13 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata14 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata15 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata16 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata17 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata18 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata19 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata20 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata21 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata22 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata23 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata24 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata25 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata26 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata27 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata28 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata29 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata30 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata31 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata32 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata33 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata34 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata35 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata36 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata37 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata38 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata39 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata40 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata41 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata42 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata43 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata44 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata45 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata46 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata47 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata48 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata50 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata51 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata52 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata53 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata54 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata55 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata56 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata59 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata60 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata61 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata63 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata64 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata66 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata67 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata68 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata69 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata70 where add_user=:adduser and report_id=:reportid union select count(*) as f1 from treportdata71 where add_user=:adduser and report_id=:reportid"
				+ " union select count(*) as f1 from treportdata72 where add_user=:adduser and report_id=:reportid  ) tt";
		List list = getSession().createSQLQuery(sqlSelect).setParameter("adduser", adduser).setParameter("reportid", reportid).list();
		// As in checkTask, the single SUM value is parsed from its string form.
		result = Integer.parseInt(String.valueOf(list.get(0)));
		return result;
	}

	/**
	 * 方法描述：<p>判断登录名是否被使用</p>
	 */
	public int decide2 (String loginname, String id) {
		// Returns how many users have this login name, so 0 means no other row uses it. On a
		// HibernateException the error is logged and 0 is returned, which is the same value as a
		// free name.
		int count = 0;
		try {
			String sqlQuery = "select id from PFW_T_USER where loginName=:loginname ";
			// A non-empty id excludes that user's own row, so re-saving an existing user with an
			// unchanged login name counts 0. A null or empty id checks against all users. The
			// condition and its binding sit under the same test, so the placeholder and the bound
			// value always appear together.
			if (!Utility.isEmpty(id)) {
				sqlQuery += " and id!=:id";
			}
			Query query = getSession().createSQLQuery(sqlQuery).setParameter("loginname", loginname);
			if (!Utility.isEmpty(id)) {
				query.setParameter("id", id);
			}
			count = query.list().size();
		} catch (HibernateException e) {
			// Logs the current user's name and IP with the message. The exception is not rethrown.
			Log.log().error("用户：" +PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在UserDao类decide2方法。异常为:" + e.getMessage());
		}
		return count;
	}
	
	/**
	 * 方法描述：<p>excel导入用户信息入库</p>
	 */
	public void importDate(ImportDataBo bo, List<List<String>> userRoles) {
		// Builds one INSERT ... SELECT ... UNION all SELECT statement for all users and a second
		// one for all user-role pairs, and runs each with a single executeUpdate. Any exception is
		// logged and rethrown wrapped in a RuntimeException.
		try {
			List<String> params = new ArrayList<>();
			StringBuffer sql = new StringBuffer("");
			// The column list names 13 columns. Each row supplies 8 values and the other 5 are
			// filled in per row, so every row must yield exactly 8 values here.
			sql.append("INSERT INTO PFW_T_USER(");
			sql.append("id,");
			sql.append("loginName,name,password,deptcode,zw,email,mobile_phone,");
			sql.append("add_user,enabled,accountNonExpired,credentialsNonExpired,accountNonLocked");
			sql.append(") ");
			// Each row adds one SELECT branch. The list needs at least one row, so that the
			// trailing trim below removes a UNION joiner rather than part of the column list.
			for (List<String> row : bo.getList()) {
				sql.append("SELECT ");
				// Only the first row.size() - 6 entries are read. A row of 14 entries therefore
				// yields the 8 values the column list expects, and its last 6 entries are ignored
				// here.
				for (int i = 0; i < row.size() - 6; i++) {
					// Index 4 lines up with deptcode. An empty value there is written as SQL NULL,
					// while any other empty value becomes ''.
					if (i == 4) {
						if (!Utility.isEmpty(row.get(i))) {
							// Placeholders are numbered from params.size() before the add, so :pN
							// always refers to params.get(N). Example: a row whose first value is
							// set and whose second is empty yields :p0 then '', and params holds
							// one entry.
							sql.append(":p" + params.size() + ",");
							params.add(row.get(i));
						} else {
						    sql.append("NULL,");
					    }
					} else if (!Utility.isEmpty(row.get(i))) {
						sql.append(":p" + params.size() + ",");
						params.add(row.get(i));
					} else {
						sql.append("'',");
					}
				}
				// Appends the creating user's id, '1' for enabled and '1' for each of the three
				// account flags, then the UNION all joiner that the next row's SELECT follows.
				sql.append("'" + bo.getAddUserId() + "','1','1','1','1' UNION all ");
			}
			// " UNION all " is 11 characters. Cutting the last 10 removes the final joiner and
			// leaves one space after the last SELECT.
			Query query = getSession().createSQLQuery(sql.toString().substring(0, sql.toString().length() -10));
			// Binds the values in the order they were collected, which matches the :p0, :p1 ...
			// names in the SQL.
			for (int i = 0; i < params.size(); i++) {
				query.setParameter("p" + i, params.get(i));
			}
			query.executeUpdate();
			
			// A fresh list and builder restart the numbering at :p0 for the role insert.
			params = new ArrayList<>();
			sql = new StringBuffer("");
			sql.append("INSERT INTO PFW_T_USER_ROLE(");
			sql.append("USER_ID,");
			sql.append("ROLE_ID");
			sql.append(") ");
			// Each entry supplies the user id at index 0 and the role id at index 1, and both are
			// bound as parameters. As with the user insert, userRoles must hold at least one entry
			// for the trim to land on a joiner.
			for (List<String> row : userRoles) {
				sql.append("SELECT ");
				sql.append(":p" + params.size() + ",");
				params.add(row.get(0));
				sql.append(":p" + params.size());
				params.add(row.get(1));
				sql.append(" UNION all ");
			}
			query = getSession().createSQLQuery(sql.toString().substring(0, sql.toString().length() -10));
			for (int i = 0; i < params.size(); i++) {
				query.setParameter("p" + i, params.get(i));
			}
			query.executeUpdate();
		} catch (Exception e) {
			Log.log().error("用户：" +PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在UserDao类importDate方法。异常为:" + e.getMessage());
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Returns the distinct user ids found in PFW_T_USER_ROLE as raw values from the native query.
	 * After a logged failure it returns null.
	 */
	public List getUserRole() {
		List userIds = null;
		try {
			StringBuffer sql = new StringBuffer("select ");
			sql.append("distinct USER_ID");
			sql.append(" from ");
			sql.append("PFW_T_USER_ROLE");
			Query query = getSession().createSQLQuery(sql.toString());
			userIds = query.list();
		} catch (Exception e) {
			Log.log().error("用户：" +PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在UserDao类getUserRole方法。异常为:" + e.getMessage());
		}
		return userIds;
	}
	
	/**
	 * Returns every loginName in PFW_T_User, one element per user with duplicates kept. A null
	 * result signals a logged failure, while an empty table gives an empty list.
	 */
	public List getTeacherLogin() {
		List loginNames = null;
		try {
			StringBuffer sql = new StringBuffer("select ");
			sql.append("loginName");
			sql.append(" from ");
			sql.append("PFW_T_User");
			Query query = getSession().createSQLQuery(sql.toString());
			loginNames = query.list();
		} catch (Exception e) {
			Log.log().error("用户：" +PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在UserDao类getTeacherLogin方法。异常为:" + e.getMessage());
		}
		return loginNames;
	}
	
	/**
	 * Uses HQL against the mapped User entity, so matches come back as User objects. It returns
	 * null on failure and an empty list when no user has that login name.
	 */
	public List<User> getUser(String loginName) {
		List<User> users = null;
		try {
			StringBuffer hql = new StringBuffer("");
			hql.append("from User where loginName = :loginName");
			users = getSession().createQuery(hql.toString()).setParameter("loginName", loginName).list();
		} catch (Exception e) {
			Log.log().error("用户：" +PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在UserDao类getTeacherLogin方法。异常为:" + e.getMessage());
		}
		return users;
	}

	/**
	 * Runs a backup statement with the database name and target path bound as parameters. It
	 * returns "success" once executeUpdate returns, and any failure reaches the caller as an
	 * exception rather than as a different return value.
	 */
	public String backup(String filePath, String dataName) throws Exception {
		String sql = "Backup Database :dataName to disk=:filePath";
		getSession().createSQLQuery(sql).setParameter("dataName", dataName).setParameter("filePath", filePath).executeUpdate();
		return "success";

	}
	
	/**
	 * Deletes every row added by userId from the named table. The table name is spliced into the
	 * SQL text because identifiers cannot be bound, while userId is bound as a parameter.
	 * treportdata65 is skipped, so a call for it deletes nothing.
	 */
	public void deleteData(String saveTable, String userId) {
		if (!"treportdata65".equals(saveTable)) {
			StringBuffer sql = new StringBuffer();
			sql.append("delete from ");
			sql.append(saveTable);
			sql.append(" where add_user = :userId");
			getSession().createSQLQuery(sql.toString()).setParameter("userId", userId).executeUpdate();
		}
	}

	@SuppressWarnings("unchecked")
	public List<List<String>> findAuthorityInfo() {
		// Builds one row per report for a permissions overview: id, category label, report name,
		// then the comma-joined user lists from t_report_permissions,
		// t_report_department_permissions and t_school_audit.
		List<List<String>> dataList = new ArrayList<>();
		
		List<String> row = new ArrayList<>();
		List<String> cjList = new ArrayList<>();
		List<String> depAutList = new ArrayList<>();
		List<String> schAutList = new ArrayList<>();
		StringBuffer sql = new StringBuffer();
		
		// Reads reports of type '1' with bs '0'. Adding 0 to the first four characters of code
		// makes them sort as a number, so a prefix of 2 comes before 10, and the full code breaks
		// ties.
		sql.append("select id,report_name from t_report where report_type='1' and bs='0' ");
		sql.append("  order by subString(code,1,4)+0,code");
		List<Object[]> reports = getSession().createSQLQuery(sql.toString()).list();
		if (reports != null && reports.size()>0) {
			for (int i = 0; i < reports.size(); i++) {
				// A new list for each report keeps the rows added to dataList separate. It starts
				// with id and report_name as strings.
				row = new ArrayList<>();
				Object[] report = reports.get(i);
				for (int j = 0; j < report.length; j++) {
					row.add(report[j].toString());
				}
				
				// Picks a category label from the leading digits of report_name and inserts it at
				// index 1, which shifts the name to index 2. Names starting with 10 or 11 fail
				// this first test so that they reach their own two-digit branches; e.g. "105..."
				// skips this branch and matches "10". A name starting with anything else gets no
				// label, which leaves a five-entry row with the name at index 1.
				if ("1".equals(report[1].toString().substring(0, 1)) && !"11".equals(report[1].toString().substring(0, 2)) && !"10".equals(report[1].toString().substring(0, 2))) {
					row.add(1, "1  基本信息");
				} else if ("2".equals(report[1].toString().substring(0, 1))) {
					row.add(1, "2  学校领导");
				} else if ("3".equals(report[1].toString().substring(0, 1))) {
					row.add(1, "3  基本办学条件");
				} else if ("4".equals(report[1].toString().substring(0, 1))) {
					row.add(1, "4  实践教学条件");
				} else if ("5".equals(report[1].toString().substring(0, 1))) {
					row.add(1, "5  办学经费");
				} else if ("6".equals(report[1].toString().substring(0, 1))) {
					row.add(1, "6  师资队伍");
				} else if ("7".equals(report[1].toString().substring(0, 1))) {
					row.add(1, "7  专业设置");
				} else if ("8".equals(report[1].toString().substring(0, 1))) {
					row.add(1, "8  学校管理 ");
				} else if ("9".equals(report[1].toString().substring(0, 1))) {
					row.add(1, "9  社会评价");
				} else if ("10".equals(report[1].toString().substring(0, 2))) {
					row.add(1, "10  学生信息");
				} else if ("11".equals(report[1].toString().substring(0, 2))) {
					row.add(1, "11  补充说明");
				}
				
				// Each lookup returns null instead of an empty list when nobody is assigned, hence
				// the null checks below.
				cjList = finCjList(row.get(0));
				depAutList = finDepAuditList(row.get(0));
				schAutList = finSchAuditList(row.get(0));
				
				if (cjList != null && cjList.size() > 0) {
					// List.toString gives "[a(x), b(y)]". Dropping the first and last characters
					// leaves "a(x), b(y)", which is stored in the row.
					row.add(cjList.toString().substring(1, cjList.toString().length() - 1));
				} else {
					// An empty string keeps the column positions fixed when nobody is assigned.
					row.add("");
				}
				
				if (depAutList != null && depAutList.size() > 0) {
					row.add(depAutList.toString().substring(1, depAutList.toString().length() - 1));
				} else {
					row.add("");
				}
				
				if (schAutList != null && schAutList.size() > 0) {
					row.add(schAutList.toString().substring(1, schAutList.toString().length() - 1));
				} else {
					row.add("");
				}
				
				dataList.add(row);
			}
		}
		
		return dataList;
	}

	@SuppressWarnings("unchecked")
	public List<String> finCjList(String reportId) {
		List<String> dataList = new ArrayList<>();
		StringBuffer sql = new StringBuffer("");
		sql.append("select t1.name,t2.bmmc from pfw_t_user t1 inner join t_department t2 ");
		sql.append(" on t2.id=t1.deptcode where t1.id in(select user_id from t_report_permissions ");
		sql.append(" where report_id=:reportId)");
		List<Object[]> rows = getSession().createSQLQuery(sql.toString()).setParameter("reportId", reportId).list();
		if (rows != null && rows.size()>0) {
			for (int i = 0; i < rows.size(); i++) {
				Object[] row = rows.get(i);
				dataList.add(row[0].toString() + "(" + row[1].toString() + ")");
			}
			return dataList;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public List<String> finDepAuditList(String reportId) {
		List<String> dataList = new ArrayList<>();
		StringBuffer sql = new StringBuffer("");
		sql.append("select t1.name,t2.bmmc from pfw_t_user t1 inner join t_department t2 ");
		sql.append(" on t2.id=t1.deptcode where t1.id in(select user_id from t_report_department_permissions ");
		sql.append(" where report_id=:reportId)");
		List<Object[]> rows = getSession().createSQLQuery(sql.toString()).setParameter("reportId", reportId).list();
		
		if (rows != null && rows.size()>0) {
			for (int i = 0; i < rows.size(); i++) {
				Object[] row = rows.get(i);
				dataList.add(row[0].toString() + "(" + row[1].toString() + ")");
			}
			return dataList;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public List<String> finSchAuditList(String reportId) {
		List<String> dataList = new ArrayList<>();
		StringBuffer sql = new StringBuffer("");
		sql.append("select t1.name,t2.bmmc from pfw_t_user t1 inner join t_department t2 ");
		sql.append(" on t2.id=t1.deptcode where t1.id in(select user_id from t_school_audit ");
		sql.append(" where report_id=:reportId)");
		List<Object[]> rows = getSession().createSQLQuery(sql.toString()).setParameter("reportId", reportId).list();
		if (rows != null && rows.size()>0) {
			for (int i = 0; i < rows.size(); i++) {
				Object[] row = rows.get(i);
				dataList.add(row[0].toString() + "(" + row[1].toString() + ")");
			}
			return dataList;
		}
		return null;
	}

}
