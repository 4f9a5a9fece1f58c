/*
 * Checks for imported values; both methods return true when the value is invalid.
 */
package org.zalvavio.framework.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 导入数据的校验.
 */
public class JStringUtil {

	/**
	 * Captures four leading digits after optional whitespace.
	 */
	private static final Pattern YEAR = Pattern.compile("^\\s*(\\d{4})");

	/** 值不在逗号分隔的可选项中时返回true. */
	public static boolean validateString(String options, String value) {
		if (value == null) {
			return true;
		}
		// Options are not trimmed, so with "a, b" the value "a" matches but "b" does not, because
		// the second option is " b".
		for (String option : options.split(",")) {
			if (option.equals(value.trim())) {
				return false;
			}
		}
		return true;
	}

	/** 日期的年份不在1900~2099之间(或没有四位年份)时返回true. */
	public static boolean validateDate(String value) {
		Matcher m = YEAR.matcher(value == null ? "" : value);
		if (!m.find()) {
			return true;
		}
		// "2105-01-01" gives 2105 and returns true; "1999/5" gives 1999 and returns false;
		// "19990101" also reads 1999.
		int year = Integer.parseInt(m.group(1));
		return year < 1900 || year > 2099;
	}
}
