/*
 * Holds MongoDB connection settings and database and collection names, each read once from
 * PFWConfigUtil properties when the class loads, with a built-in default when the key is absent.
 * MongoDBUtil and PFWMongoDBLog read these static fields directly, so changes to the properties
 * after loading are not picked up.
 */
package org.zalvavio.framework.core.db;

import org.zalvavio.framework.core.util.PFWConfigUtil;

public class MongoConstant {

	public static String host = PFWConfigUtil.getInstance().getProperties()
			.getProperty("mongodb.host", "localhost");

	/**
	 * A non-numeric mongodb.port makes Integer.valueOf throw, which fails class initialization.
	 */
	public static int port = Integer.valueOf(PFWConfigUtil.getInstance()
			.getProperties().getProperty("mongodb.port", "27017"));

	/**
	 * An empty username, the default, makes MongoDBUtil connect without authenticating.
	 */
	public static String username = PFWConfigUtil.getInstance().getProperties()
			.getProperty("mongodb.username", "");

	public static String password = PFWConfigUtil.getInstance().getProperties()
			.getProperty("mongodb.password", "");

	public static String pfw_config = PFWConfigUtil.getInstance()
			.getProperties().getProperty("mongodb.db.config.name", "pfw_config");

	public static String keywords = PFWConfigUtil.getInstance()
			.getProperties()
			.getProperty("mongodb.db.keywords.collection.name", "keywords");

	/**
	 * parseBoolean yields true only for the text true in any letter case; any other value gives
	 * false.
	 */
	public static boolean filter = Boolean.parseBoolean(PFWConfigUtil
			.getInstance().getProperties()
			.getProperty("mongodb.db.keywords.filter", "false"));

	public static String replaceword = PFWConfigUtil.getInstance()
			.getProperties()
			.getProperty("mongodb.db.keywords.replaceword", "*");

	public static String excludeftl = PFWConfigUtil.getInstance()
			.getProperties()
			.getProperty("mongodb.db.keywords.excludeftl",
					"/system/keywords.ftl");

	public static String log_db = PFWConfigUtil.getInstance().getProperties()
			.getProperty("mongodb.db.log.name", "pfw_log");

	public static String userslog = PFWConfigUtil.getInstance().getProperties()
			.getProperty("mongodb.db.log.collection.name", "userslog");
	
	public static String logconfig = PFWConfigUtil.getInstance().getProperties()
			.getProperty("mongodb.db.log.collection.config.name", "logconfig");

}
