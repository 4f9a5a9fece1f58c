/*
 * String helpers: null-safe toString, a random UUID without dashes, and the UTF-8 encoding that
 * this package's MD5 digest uses.
 */
package org.zalvavio.framework.utils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 字符串工具.
 */
public class StringUtil {

	/** null 转为空字符串, 其他对象取 toString(). */
	public static String getStringIfNull(Object value) {
		return value == null ? "" : value.toString();
	}

	/** 32位不含横线的UUID. */
	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * UTF-8 is always available in the JVM, so the catch only wraps the checked exception.
	 */
	static byte[] getBytes(String s) {
		try {
			return s.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
