/*
 * Keeps keyword-filtering state loaded from MongoDB and applies it to text. One document marked
 * config=init holds the on/off flag, the replacement text and an exclusion regex, while documents
 * with flag "1" each hold one blocked word. initOrFlushResult copies these into public fields of
 * the shared instance and rebuilds the word pattern; add and delete call it after writing.
 * doFilter and excludeFtl read only those fields and never query the database.
 */
package org.zalvavio.framework.web.system.keyword;

import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.core.db.MongoConstant;
import org.zalvavio.framework.core.db.MongoDBUtil;
import org.zalvavio.framework.modules.orm.Page;

public class KeywordsUtils {

	private static KeywordsUtils instance = new KeywordsUtils();

	private KeywordsUtils() {

	}

	private static DB db = MongoDBUtil.connectionDB(MongoConstant.pfw_config);

	public static KeywordsUtils getInstance() {
		return instance;
	}

	/**
	 * 描述：初始化或刷新配置信息
	 */
	public void initOrFlushResult() {
		try {
			DBCollection coll = getKeyColl();
			BasicDBObject doc = new BasicDBObject();
			doc.put("config", "init");
			DBObject init = coll.findOne(doc);
			boolean filter = MongoConstant.filter;
			String replaceword = MongoConstant.replaceword;
			String excludeftl = MongoConstant.excludeftl;
			// With no config document yet, the MongoConstant defaults are inserted and used, so
			// later refreshes read whatever the stored document holds instead.
			if (init == null) {
				doc.put("filter", filter);
				doc.put("replaceword", replaceword);
				doc.put("excludeftl", excludeftl);
				coll.insert(doc);
				init = doc;
			}
			// All three values are read before any setter runs, so a missing field leaves the
			// state unchanged; a bad excludeftl regex fails later, after the plain values are
			// already set.
			filter = Boolean.parseBoolean(init.get("filter").toString());
			replaceword = init.get("replaceword").toString();
			excludeftl = init.get("excludeftl").toString();
			setFilter(filter);
			setReplaceword(replaceword);
			setExcludeftl(excludeftl);
			Pattern patternftl = Pattern.compile(excludeftl);
			setPatternftl(patternftl);
			Pattern pattern = getWordPattern();
			// The pattern is replaced on every refresh. With no active word it becomes null.
			setPattern(pattern);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 描述：构建正则表达式
	 * 
	 * @return
	 */
	public Pattern getWordPattern() {
		Pattern pattern = null;
		DBObject ref = new BasicDBObject();
		ref.put("flag", "1");
		DBCollection coll = getKeyColl();
		DBCursor cur = coll.find(ref);
		StringBuffer patternBuf = new StringBuffer("");
		while (cur.hasNext()) {
			BasicDBObject keyword = (BasicDBObject) cur.next();
			// Words are quoted and joined as regex alternatives.
			// Metacharacters inside a word match literally.
			patternBuf.append(Pattern.quote(keyword.get("word").toString()) + "|");
		}
		// The trailing bar is dropped before compiling; for words a.b and cat the result is
		// \Qa.b\E|\Qcat\E, and with no flagged words null is returned.
		if (patternBuf.length() > 0) {
			patternBuf.deleteCharAt(patternBuf.length() - 1);
			pattern = Pattern.compile(patternBuf.toString());
		}
		return pattern;
	}

	/**
	 * 获取关键字集合
	 * 
	 * @return DBCollection
	 */
	public DBCollection getKeyColl() {
		return db.getCollection(MongoConstant.keywords);
	}

	/**
	 * 服务端分页
	 * 
	 * @param page
	 * @return
	 */
	public Page list(Page page, String word) {
		try {
			DBCollection coll = getKeyColl();
			DBObject ref = new BasicDBObject();
			ref.put("flag", "1");
			if (!StringUtils.isEmpty(word)) {
				Pattern p = Pattern.compile(Pattern.quote(word));
				ref.put("word", p);
			}
			DBCursor cur = coll.find(ref);
			// The total is taken from an unpaged cursor, so it counts every matching word, not
			// just this page.
			page.setTotalCount(cur.size());
			DBObject orderBy = new BasicDBObject();
			orderBy.put("time", 1); // 时间从低到高
			// Sorted oldest first; with getFirst 11 and page size 10 it skips 10 documents and
			// returns the next 10.
			cur = coll.find(ref).sort(orderBy).skip(page.getFirst() - 1)
					.limit(page.getPageSize());
			page.setResult(cur.toArray());

		} catch (Exception e) {
		}
		return page;
	}

	/**
	 * 删除关键字
	 * 
	 * @param checks
	 */
	public void delete(String[] checks) {
		try {
			DBCollection coll = getKeyColl();
			DBObject query = new BasicDBObject();
			// Removal matches on word alone, so every document with a listed word goes, duplicates
			// included.
			query.put("word", new BasicDBObject("$in", checks));
			coll.remove(query);
			initOrFlushResult();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 添加关键字
	 * 
	 * @param word
	 */
	public void add(String word) {
		try {
			DBCollection coll = getKeyColl();
			DBObject doc = new BasicDBObject();
			doc.put("flag", "1");
			// No duplicate check is made; adding an existing word stores a second document, and
			// the rebuilt pattern lists it twice.
			doc.put("word", word);
			doc.put("time", new Date());
			coll.insert(doc);
			initOrFlushResult();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 改变关键词拦截状态
	 * 
	 * @param filter
	 */
	public void updateFilter(boolean filter) {
		try {
			DBCollection coll = getKeyColl();
			DBObject updateCondition = new BasicDBObject();
			updateCondition.put("config", "init");
			DBObject updatedValue = new BasicDBObject();
			updatedValue.put("filter", filter);
			DBObject updateSetValue = new BasicDBObject("$set", updatedValue);
			// Only the filter field is set, without upsert, so with no config document nothing is
			// stored though the in-memory flag still switches; the word pattern is not rebuilt.
			coll.update(updateCondition, updateSetValue);
			setFilter(filter);
		} catch (Exception e) {
		}
	}

	public boolean filter = false;
	public String replaceword = "";
	public String excludeftl = "";// 不含关键字的网址
	public Pattern pattern = null;
	public Pattern patternftl = null;

	public boolean isFilter() {
		return filter;
	}

	public void setFilter(boolean filter) {
		this.filter = filter;
	}

	public Pattern getPattern() {
		return pattern;
	}

	public void setPattern(Pattern pattern) {
		this.pattern = pattern;
	}

	public Pattern getPatternftl() {
		return patternftl;
	}

	public void setPatternftl(Pattern patternftl) {
		this.patternftl = patternftl;
	}

	public String getReplaceword() {
		return replaceword;
	}

	public void setReplaceword(String replaceword) {
		this.replaceword = replaceword;
	}

	/**
	 * 描述：过滤关键字
	 * 
	 * @param str
	 * @return
	 */
	public String doFilter(String str) {
		try {
			if (isFilter() && pattern != null) {
				Matcher m = pattern.matcher(str);
				// The replacement text goes through replaceAll, so $ and backslash in it act as
				// group references and escapes.
				str = m.replaceAll(replaceword);
			}
		} catch (Exception e) {
		}
		// On any exception, such as null input, the text is returned unchanged.
		return str;
	}
 
	/**
	 * 描述：是否是被屏蔽的标记
	 * 
	 * @param str
	 * @return
	 */
	public boolean excludeFtl(String str) {
		try {
			// Returns true when filtering is off, there is no exclusion pattern, the input fails,
			// or the pattern is found nowhere in the string.
			if (!isFilter() || patternftl == null) {
				return true;
			}
			Matcher m = patternftl.matcher(str);
			return !m.find();
		} catch (Exception e) {
			return true;
		}
	}

	public String getExcludeftl() {
		return excludeftl;
	}

	public void setExcludeftl(String excludeftl) {
		this.excludeftl = excludeftl;
	}
}
