/*
 * Stores user operation logs in MongoDB and manages which request paths get logged: saveMongLog
 * writes a userslog entry only when its path is listed in the logconfig collection, which
 * saveHistoryConfig and deleteHistoryConfig maintain. findHistory and listHistoryConfig fill a
 * Page with a total count and one newest-first slice. A single eager instance holds one DB handle,
 * and every method swallows its exceptions, so failures show only as missing data or an unchanged
 * Page.
 */
package org.zalvavio.framework.core.db;

import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;

import java.util.Date;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.modules.orm.Page;

/**
 * 提供系统日志存储Mongd DB功能
 */
public class PFWMongoDBLog {
	private static PFWMongoDBLog instance = new PFWMongoDBLog();
	private DB db;

	/**
	 * A failed connection is ignored and leaves db null; saveMongLog then does nothing, and the
	 * other methods fail inside their try blocks and return quietly.
	 */
	private PFWMongoDBLog() {
		try {
			db = MongoDBUtil.connectionDB(MongoConstant.log_db);
		} catch (Exception e) {
		}
	}

	public static PFWMongoDBLog getInstance() {
		return instance;
	}

	public DB getDb() {
		return this.db;
	}

	/**
	 * 保存操作日志到Mongodb
	 * 
	 * @param loginName
	 * @param paras
	 * @param url
	 */
	public void saveMongLog(String loginName, String paras, String url) {
		try {
			if (null != db && !StringUtils.isEmpty(loginName)
					&& !StringUtils.isEmpty(url)) {
				DBCollection coll = db
						.getCollection(MongoConstant.userslog);
				DBCollection config = db.getCollection(MongoConstant.logconfig);
				// 查询路径是否配置了记录
				DBObject query = new BasicDBObject();
				query.put("path", url);
				DBCursor configCur = config.find(query);
				// The url must equal a configured path exactly; requests on unconfigured paths are
				// not recorded.
				if (configCur.size() > 0) {
					DBObject log = new BasicDBObject();
					log.put("loginName", loginName);
					log.put("time", new Date());
					log.put("path", url);
					log.put("paras", paras);
					coll.save(log);
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 分页查询操作日志
	 * 
	 * @param page
	 * @param loginNameOrIP
	 * @param url
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Page findHistory(Page page, String loginNameOrIP, String url) {
		try {
			DBCollection coll = db.getCollection(MongoConstant.userslog);

			DBObject query = new BasicDBObject();
			if (!StringUtils.isEmpty(loginNameOrIP)) {
				query.put("loginName", loginNameOrIP);
			}
			if (!StringUtils.isEmpty(url)) {
				query.put("path", url);
			}

			DBCursor countCur = coll.find(query);
			page.setTotalCount(countCur.size());

			DBObject orderBy = new BasicDBObject();
			orderBy.put("time", -1);
			// skip takes a count of documents to pass over, so getFirst() is used as a 1-based
			// position: first 51 with page size 50 skips 50 and reads documents 50 to 99.
			DBCursor cur = coll.find(query).sort(orderBy)
					.skip(page.getFirst() - 1)
					.limit(page.getPageSize());
			page.setResult(cur.toArray());
		} catch (Exception e) {

		}
		return page;
	}

	/**
	 * 分页查询已配置的操作日志路径
	 * 
	 * @param page
	 * @param path
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Page listHistoryConfig(Page page, String path) {
		try {
			DBCollection coll = db
					.getCollection(MongoConstant.logconfig);

			DBObject query = new BasicDBObject();
			DBCursor cur = null;
			if (!StringUtils.isEmpty(path)) {
				// The filter is a regular expression rather than an exact match, so user matches
				// any path containing user; an invalid pattern throws and the Page is returned
				// unchanged.
				Pattern p = Pattern.compile(path);
				query.put("path", p);
				cur = coll.find(query);
				page.setTotalCount(cur.size());
			} else {
				cur = coll.find();
				page.setTotalCount(cur.size());
			}
			DBObject orderBy = new BasicDBObject();
			orderBy.put("time", -1);
			DBCursor sortedCur = cur.sort(orderBy)
					.skip(page.getFirst() - 1)
					.limit(page.getPageSize());

			page.setResult(sortedCur.toArray());

		} catch (Exception e) {

		}
		return page;
	}

	/**
	 * 保存操作路径
	 * 
	 * @param path
	 *            查询路径
	 */
	public void saveHistoryConfig(String path) {
		try {
			if (!StringUtils.isEmpty(path)) {
				DBCollection coll = db
						.getCollection(MongoConstant.logconfig);
				DBObject configDoc = new BasicDBObject();
				configDoc.put("path", path);
				configDoc.put("time", new Date());
				// Each call inserts a new document, so saving the same path twice leaves two
				// entries.
				coll.save(configDoc);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 删除操作路径
	 * 
	 * @param checks
	 *            要删除的路径
	 */
	public void deleteHistoryConfig(String[] checks) {
		try {
			if (null != checks && checks.length > 0) {
				DBCollection coll = db
						.getCollection(MongoConstant.logconfig);
				DBObject query = new BasicDBObject();
				// $in removes every config entry whose path equals any of the given strings.
				query.put("path", new BasicDBObject("$in", checks));
				coll.remove(query);
			}
		} catch (Exception e) {

		}
	}
}
