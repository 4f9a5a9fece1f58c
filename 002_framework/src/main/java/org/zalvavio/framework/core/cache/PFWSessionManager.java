/*
 * Keeps HttpSession objects in one Ehcache cache keyed by session id, and per-login trail logs in
 * another, so sessions can be looked up or dropped by id. The log cache is also copied into a
 * static field used by the static _getLog and _inputLog, so setPfwlogCache must run before either
 * is called.
 */
package org.zalvavio.framework.core.cache;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

/**
 * 提供从SessionCache中获取Session
 * 并提供手动失效Session的功能
 */
public class PFWSessionManager {

	private Cache pfwsessionCache;
	private Cache pfwlogCache;
	private static Cache _pfwlogCache;

	public void setPfwsessionCache(Cache pfwsessionCache) {
		this.pfwsessionCache = pfwsessionCache;
	}

	public void setPfwlogCache(Cache pfwlogCache) {
		this.pfwlogCache = pfwlogCache;
		// Only the first instance to be wired sets the static cache; later calls keep the first
		// one.
		if (null == _pfwlogCache) {
			_pfwlogCache = this.pfwlogCache;
		}

	}

	@SuppressWarnings("unchecked")
	public static List<TrailLog> _getLog(String loginName) {
		Element element = _pfwlogCache.get(loginName);
		if (element == null) {
			return null;
		}
		return (List<TrailLog>) element.getObjectValue();
	}

	/**
	 * Synchronized on the class so two calls for the same login cannot both read the old list and
	 * lose an appended entry; the list is put back under the same key each time.
	 */
	public static synchronized void _inputLog(String loginName, String url, String json) {
		List<TrailLog> list = _getLog(loginName);
		TrailLog trailLog = new TrailLog();
		trailLog.setLoginName(loginName);
		trailLog.setOptionDate(new Date());
		trailLog.setRemark(json);
		trailLog.setUrl(url);
		if (null == list) {
			list = new ArrayList<TrailLog>();
		}
		list.add(trailLog);

		Element element = new Element(loginName, list);
		_pfwlogCache.put(element);
	}

	public HttpSession getSession(String sessionId) {
		Element element = this.pfwsessionCache.get(sessionId);
		if (element != null)
			return (HttpSession) element.getObjectValue();
		return null;
	}

	/**
	 * 将Session注入到Cache
	 * 
	 * @param sessionId
	 * @param session
	 */
	public void inputSession(String sessionId, HttpSession session) {
		Element element = new Element(sessionId, session);
		this.pfwsessionCache.put(element);
	}

	/**
	 * 删除Session
	 * 
	 * @param sessionId
	 */
	public void removeSession(String sessionId) {
		this.pfwsessionCache.remove(sessionId);
	}
}
