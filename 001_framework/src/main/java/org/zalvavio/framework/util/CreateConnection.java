/*
 * Opens JDBC connections from a ConnectEntity's url, user and password.
 */
package org.zalvavio.framework.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.zalvavio.framework.util.entity.ConnectEntity;

/**
 * 按数据源类型创建JDBC连接; 所需驱动须在类路径上.
 */
public class CreateConnection {

	/**
	 * All three methods make the same DriverManager call, so the database reached depends only on
	 * the url and on which drivers are loaded.
	 */
	public static Connection connectionMysql(ConnectEntity entity) throws SQLException {
		return DriverManager.getConnection(entity.getUrl(), entity.getUser(), entity.getPassword());
	}

	public static Connection connectionSqlServer(ConnectEntity entity) throws SQLException {
		return DriverManager.getConnection(entity.getUrl(), entity.getUser(), entity.getPassword());
	}

	public static Connection connectionOracle(ConnectEntity entity) throws SQLException {
		return DriverManager.getConnection(entity.getUrl(), entity.getUser(), entity.getPassword());
	}
}
