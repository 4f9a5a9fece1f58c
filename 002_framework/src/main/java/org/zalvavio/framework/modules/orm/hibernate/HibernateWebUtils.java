/*
 * Connects request parameters and entity collections to the ORM layer. It turns prefixed request
 * parameters into PropertyFilter objects for HibernateDao, and reconciles an entity collection
 * with the ids checked on a page.
 */
package org.zalvavio.framework.modules.orm.hibernate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.utils.ReflectionUtils;

/**
 * Hibernate 与 Web 层交互的工具类.
 */
public class HibernateWebUtils {

	public static final String FILTER_PREFIX = "filter_";

	/**
	 * 由请求中以filter_开头的参数创建PropertyFilter列表, 空值的参数忽略.
	 * 如 filter_LIKES_name=abc 得到 LIKES_name 条件.
	 */
	public static List<PropertyFilter> buildPropertyFilters(final HttpServletRequest request) {
		return buildPropertyFilters(request, FILTER_PREFIX);
	}

	@SuppressWarnings("rawtypes")
	public static List<PropertyFilter> buildPropertyFilters(final HttpServletRequest request, final String filterPrefix) {
		List<PropertyFilter> filterList = new ArrayList<PropertyFilter>();
		Enumeration names = request.getParameterNames();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			// The prefix is stripped before parsing: filter_LIKES_name=abc gives a filter named
			// LIKES_name with value abc. Only the first value of a repeated parameter is used.
			if (name.startsWith(filterPrefix)) {
				String value = request.getParameter(name);
				// Blank values are skipped, so an empty search field adds no condition.
				if (StringUtils.isNotBlank(value)) {
					filterList.add(new PropertyFilter(name.substring(filterPrefix.length()), value));
				}
			}
		}
		return filterList;
	}

	/**
	 * 按页面勾选的id合并集合: 删除未勾选的对象, 为新勾选的id创建只含id的对象加入集合.
	 */
	public static <T, ID> void mergeByCheckedIds(final Collection<T> srcObjects, final Collection<ID> checkedIds, final Class<T> clazz) {
		if (srcObjects == null) {
			return;
		}
		if (checkedIds == null) {
			srcObjects.clear();
			return;
		}
		Set<String> checked = new HashSet<String>();
		for (ID id : checkedIds) {
			// Ids are compared as strings, so a Long 5 and the string 5 match.
			checked.add(String.valueOf(id));
		}
		Iterator<T> it = srcObjects.iterator();
		while (it.hasNext()) {
			String id = String.valueOf(ReflectionUtils.getPropertyValue(it.next(), "id"));
			// Removing each found id leaves only new ids in checked. An object whose id appears
			// twice in srcObjects is dropped the second time, because its id was already consumed.
			if (!checked.remove(id)) {
				it.remove();
			}
		}
		try {
			for (String id : checked) {
				T obj = clazz.newInstance();
				// The id is set in its string form.
				org.apache.commons.beanutils.PropertyUtils.setProperty(obj, "id", id);
				srcObjects.add(obj);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
