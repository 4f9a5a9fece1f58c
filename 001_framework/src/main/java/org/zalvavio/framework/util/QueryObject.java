/*
 * Runs one SQL query on a caller's connection and returns each row as a LinkedHashMap from column
 * label to value, keeping column order. The finally block closes the connection after every call,
 * whether it succeeded or not.
 */
package org.zalvavio.framework.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 在给定连接上执行查询, 每行结果为 列名(标签) -> 值 的Map; 执行后关闭连接. 出错时返回null.
 */
public class QueryObject {

	public static List<Map<String, Object>> query(Connection conn, String sql) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		try {
			Statement st = conn.createStatement();
			ResultSet rs = st.executeQuery(sql);
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					row.put(meta.getColumnLabel(i), rs.getObject(i));
				}
				rows.add(row);
			}
			rs.close();
			st.close();
			return rows;
		} catch (SQLException e) {
			// On failure the method returns null, not an empty list, so callers must tell null
			// apart from no rows.
			e.printStackTrace();
			return null;
		} finally {
			try {
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
