/*
 * Opens MongoDB connections and returns a DB handle, authenticating against the admin database
 * first when MongoConstant.username is set. Each call builds a new Mongo client.
 */
package org.zalvavio.framework.core.db;

import com.mongodb.DB;
import com.mongodb.Mongo;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * 数据库连接操作类
 * 
 */
public class MongoDBUtil {

	protected static Logger logger = LoggerFactory
			.getLogger(MongoDBUtil.class);

	/**
	 * 连接指定Mongodb指定库
	 * 
	 * @param host
	 * @param port
	 * @param dbName
	 * 
	 */
	public static DB connectionDB(String host, int port, String dbName) {
		Mongo mongo = null;
		DB db = null;
		
		// On the authenticated path the connection goes to MongoConstant.host and
		// MongoConstant.port, not to the host and port arguments.
		if(!StringUtils.isEmpty(MongoConstant.username)){
			mongo = auth("admin", MongoConstant.username, MongoConstant.password);
		}else{
			try {
				mongo = new Mongo(host, port);
			} catch (Exception e) {
				logger.error("MongoDBUtil.connectionDB:" + host + "," + port + ":"
						+ dbName, e);
				throw new IllegalStateException("MongoDBUtil.connectionDB:" + host + "," + port + ":"
						+ dbName, e);
			}
		}
		// If the connection attempt failed, an IllegalStateException has been thrown
		// before this point.
		db = mongo.getDB(dbName);
		return db;
	}

	/**
	 * 默认配置连接指定Mongodb库
	 * 
	 * @param dbName
	 */
	public static DB connectionDB(String dbName) {
		// Uses the configured host and port, so the database name is the only input that varies.
		return connectionDB(MongoConstant.host, MongoConstant.port, dbName);
	}
	
	/**
	 * 认证用户登陆
	 */
	public static Mongo auth(String dbName, String userName, String password) {
		Mongo mongo = null;
		try {
			mongo = new Mongo(MongoConstant.host, MongoConstant.port);
			DB db = mongo.getDB(dbName);
			// The exception thrown on a rejected login is caught below and rewrapped, so callers
			// receive IllegalStateException whether connecting or authenticating failed.
			if (!db.authenticate(userName, password.toCharArray())) {
				throw new IllegalStateException("MongoDBUtil.auth failed:" + dbName);
			}
		} catch (Exception e) {
			logger.error("MongoDBUtil.auth:" + dbName, e);
			throw new IllegalStateException("MongoDBUtil.auth:" + dbName, e);
		}

		return mongo;
	}
}
