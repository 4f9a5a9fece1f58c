package org.zalvavio.framework.core.db;

import com.mongodb.DB;
import com.mongodb.Mongo;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MongoDBUtil {
	protected static Logger logger = LoggerFactory
			.getLogger(MongoDBUtil.class);

	/**
	 * 获取数据库连接
	 * 
	 * @param host
	 * @param port
	 * @param dbName
	 * @return
	 */
	public static DB connectionDB(String host, int port, String dbName) {
		Mongo m = null;
		DB db = null;
		// When a username is configured the host and port arguments are ignored. auth connects to
		// MongoConstant.host and port and authenticates against the admin database.
		if (!StringUtils.isEmpty(MongoConstant.username)) {
			m = MongoDBUtil.auth("admin", MongoConstant.username,
					MongoConstant.password);
		} else {
			try {
				m = new Mongo(host, port);
			} catch (Exception e) {
				logger.error("MongoDBUtil.connectionDB:" + host + "," + port
						+ ":" + dbName, e);
				throw new IllegalStateException("MongoDBUtil.connectionDB:"
						+ host + "," + port + ":" + dbName, e);
			}
		}
		db = m.getDB(dbName);
		return db;
	}

	/**
	 * 获取数据库连接
	 * 
	 * @param dbName
	 * @return
	 */
	public static DB connectionDB(String dbName) {
		// Uses the configured MongoConstant host and port.
		return MongoDBUtil.connectionDB(MongoConstant.host,
				MongoConstant.port, dbName);
	}

	/**
	 * 建立连接并在指定库上认证
	 * 
	 * @param dbName
	 * @param userName
	 * @param password
	 * @return
	 */
	public static Mongo auth(String dbName, String userName,
			String password) {
		Mongo m = null;
		// Any failure is printed, the client built so far is closed, and the failure is rethrown.
		try {
			m = new Mongo(MongoConstant.host, MongoConstant.port);
			DB db = m.getDB(dbName);
			if (!db.authenticate(userName, password.toCharArray())) {
				throw new IllegalStateException("MongoDBUtil.auth failed:" + dbName);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (m != null) {
				m.close();
			}
			throw new IllegalStateException("MongoDBUtil.auth:" + dbName, e);
		}
		return m;
	}

}
