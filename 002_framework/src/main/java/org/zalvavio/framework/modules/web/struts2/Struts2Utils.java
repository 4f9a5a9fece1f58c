/*
 * Struts2 helpers that read the current request, response and session from ServletActionContext,
 * so most of them need a thread serving an action. They store prompt and error messages, and write
 * text, HTML or JSON straight to the response through render. They also build JSON from selected
 * properties with the recursive pick, and call a method by name on a Spring bean or a new
 * instance.
 */
package org.zalvavio.framework.modules.web.struts2;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.zalvavio.framework.modules.utils.ReflectionUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * Struts2 工具类: 取得Request/Response/Session, 直接输出文本/JSON, 页面提示信息.
 */
public class Struts2Utils {

	private static final String ENCODING_PREFIX = "encoding";
	private static final String NOCACHE_PREFIX = "no-cache";
	private static final String DEFAULT_ENCODING = "UTF-8";

	public static HttpSession getSession() {
		return ServletActionContext.getRequest().getSession();
	}

	public static HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}

	public static HttpServletResponse getResponse() {
		return ServletActionContext.getResponse();
	}

	/** 取得请求参数; 不在Action请求中时返回null. */
	public static String getParameter(String name) {
		// Checks the action context first, so a call outside an action returns null instead of
		// failing.
		if (com.opensymphony.xwork2.ActionContext.getContext() == null || getRequest() == null) {
			return null;
		}
		return getRequest().getParameter(name);
	}

	/** 提示信息存入Session, 重定向后的页面取出显示. */
	public static void setPromptInfo(String info) {
		// Session scope lets the message survive a redirect; the request variants below last only
		// for the current request.
		getSession().setAttribute("promptInfo", info);
	}

	/** 提示信息存入Request. */
	public static void setPromptInfoToReq(String info) {
		getRequest().setAttribute("promptInfo", info);
	}

	/** 错误信息存入Request. */
	public static void setErrorInfo(String info) {
		getRequest().setAttribute("errorInfo", info);
	}

	/**
	 * 直接输出内容(不刷出, 动作其后返回的重定向结果仍可发送). headers 形如 "encoding:GBK", "no-cache:false".
	 */
	public static void render(final String contentType, final String content, final String... headers) {
		String encoding = DEFAULT_ENCODING;
		boolean noCache = true;
		for (String header : headers) {
			// A header without a colon has an empty value. An unknown name throws before anything
			// is written to the response.
			String headerName = StringUtils.substringBefore(header, ":");
			String headerValue = StringUtils.substringAfter(header, ":");
			if (StringUtils.equalsIgnoreCase(headerName, ENCODING_PREFIX)) {
				encoding = headerValue;
			} else if (StringUtils.equalsIgnoreCase(headerName, NOCACHE_PREFIX)) {
				// Any value other than true (case ignored) turns the no-cache headers off.
				noCache = Boolean.parseBoolean(headerValue);
			} else {
				throw new IllegalArgumentException(headerName + "不是一个合法的header类型");
			}
		}
		HttpServletResponse response = getResponse();
		response.setContentType(contentType + ";charset=" + encoding);
		response.setCharacterEncoding(encoding);
		if (noCache) {
			response.setHeader("Pragma", "No-cache");
			response.setHeader("Cache-Control", "no-cache");
			// An Expires date of 0 marks the response as already expired.
			response.setDateHeader("Expires", 0);
		}
		try {
			// A null content writes nothing but still sets the content type and headers.
			response.getWriter().write(content == null ? "" : content);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void renderText(final String text, final String... headers) {
		render("text/plain", text, headers);
	}

	public static void renderHtml(final String html, final String... headers) {
		render("text/html", html, headers);
	}

	/** 输出JSON: 字符串原样输出, 其他对象序列化为JSON. */
	public static void renderJson(final Object data, final String... headers) {
		// A String passes through unchanged, so it must already be valid JSON. Other objects are
		// serialized with circular-reference markers disabled and dates written with fastjson's
		// default date format.
		String json = data instanceof String ? (String) data
				: JSON.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteDateUseDateFormat);
		render("application/json", json, headers);
	}

	/** 按分隔符拆分字符串, 忽略空项. */
	public static List<String> split(String str, String separator) {
		List<String> list = new ArrayList<String>();
		if (str != null) {
			// The separator is a set of characters, any of which splits: with ',;' the text a,b;c
			// gives a, b and c.
			for (String s : StringUtils.split(str, separator)) {
				if (StringUtils.isNotEmpty(s)) {
					list.add(s);
				}
			}
		}
		return list;
	}

	/**
	 * 集合转为JSON数组, 每个元素只取给定属性. 属性可写成 department[id,bmmc] 取关联对象的属性,
	 * 关联为集合时得到数组.
	 */
	@SuppressWarnings("rawtypes")
	public static String listToJson(Collection list, String... properties) {
		List<Object> rows = new ArrayList<Object>();
		if (list != null) {
			for (Object obj : list) {
				rows.add(pick(obj, properties));
			}
		}
		// WriteMapNullValue keeps keys whose value is null, so every row carries every requested
		// property.
		return JSON.toJSONString(rows, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
	}

	/** 对象转为JSON, 只取给定属性, 写法同listToJson. */
	public static String beanToJson1(Object bean, String... properties) {
		return JSON.toJSONString(pick(bean, properties), SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
	}

	@SuppressWarnings("rawtypes")
	private static Object pick(Object obj, String[] properties) {
		if (obj == null) {
			return null;
		}
		// A collection becomes a list of picked elements, which is how a to-many association in
		// brackets turns into an array.
		if (obj instanceof Collection) {
			List<Object> list = new ArrayList<Object>();
			for (Object o : (Collection) obj) {
				list.add(pick(o, properties));
			}
			return list;
		}
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (String property : properties) {
			int bracket = property.indexOf('[');
			// Brackets count only after a name: department[id,bmmc] picks id and bmmc from
			// department, while a property that starts with [ is read as a plain name.
			if (bracket > 0 && property.endsWith("]")) {
				String name = property.substring(0, bracket);
				String[] sub = StringUtils.split(property.substring(bracket + 1, property.length() - 1), ',');
				// A null association yields null instead of a map.
				map.put(name, pick(ReflectionUtils.getPropertyValue(obj, name), sub));
			} else {
				map.put(property, ReflectionUtils.getPropertyValue(obj, property));
			}
		}
		return map;
	}

	/**
	 * 调用回调服务的方法: beanOrClass 为Spring Bean名称或类全名(按类型取Bean, 无Bean时新建实例),
	 * 方法按名称和参数个数匹配.
	 */
	public static Object Invoke(String beanOrClass, String methodName, Object[] args) {
		try {
			Object target = null;
			// When getRequest returns null, no Spring context is looked up and the target is
			// created from the class name.
			WebApplicationContext ctx = getRequest() == null ? null
					: WebApplicationContextUtils.getWebApplicationContext(getRequest().getSession().getServletContext());
			target = getBeanOrNew(ctx, beanOrClass);
			int argc = args == null ? 0 : args.length;
			for (Method m : target.getClass().getMethods()) {
				// Only the name and argument count are compared. With several overloads of that
				// count, the first one getMethods returns is called, and that order is not
				// specified.
				if (m.getName().equals(methodName) && m.getParameterTypes().length == argc) {
					return m.invoke(target, args);
				}
			}
			throw new NoSuchMethodException(beanOrClass + "." + methodName);
		} catch (Exception e) {
			// Every failure, including an exception thrown by the invoked method, is rethrown
			// wrapped.
			throw new IllegalStateException("调用" + beanOrClass + "." + methodName + "出错", e);
		}
	}

	/** 取Bean名的Bean, 或类名所指类的Bean(没有则新建一个) */
	public static Object getBeanOrNew(ApplicationContext ctx, String beanOrClass) throws Exception {
		// A bean name takes precedence over a class name.
		if (ctx != null && ctx.containsBean(beanOrClass)) {
			return ctx.getBean(beanOrClass);
		}
		// A string that is neither a bean name nor a loadable class fails here with
		// ClassNotFoundException.
		Class<?> clazz = Class.forName(beanOrClass);
		Map<String, ?> beans = ctx == null ? null : ctx.getBeansOfType(clazz);
		// When several beans have the type, the first in the map is used; when there are none, the
		// class needs an accessible no-argument constructor.
		return beans != null && !beans.isEmpty() ? beans.values().iterator().next() : clazz.newInstance();
	}
}
