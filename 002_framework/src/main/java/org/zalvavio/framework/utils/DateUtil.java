/*
 * Formats a date with a SimpleDateFormat pattern the caller gives, either the instant this object
 * was created or the current moment.
 */
package org.zalvavio.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 当前时间的格式化.
 */
public class DateUtil {

	/** 年-月-日 时:分:秒 */
	public static final String CHN_DATE_TIME_EXTENDED_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** 年-月-日 时:分:秒.毫秒 */
	public static final String ORA_DATE_TIME_EXTENDED_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

	/**
	 * Fixed at construction, so repeated format calls on one instance print the same time.
	 */
	private final Date date = new Date();

	/** 按格式输出创建本对象时的时间. */
	public String format(String pattern) {
		// A new formatter is made on each call, because SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern).format(date);
	}

	/** 按格式输出当前时间. */
	public String getCurrentDate(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
