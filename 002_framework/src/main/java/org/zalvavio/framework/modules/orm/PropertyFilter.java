/*
 * Parses a filter name such as LIKES_name or EQI_a_OR_b into a match type, a property class and
 * one or more property names. It also coerces a single value to that class. The DAO turns each
 * filter into one OR group over its names.
 */
package org.zalvavio.framework.modules.orm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 属性过滤条件. 名称格式为 比较类型+属性类型_属性名, 如 EQS_name、LIKES_value2_OR_value3、INC_status.
 */
public class PropertyFilter {

	/** 多个属性间OR关系的分隔符. */
	public static final String OR_SEPARATOR = "_OR_";

	/** 属性比较类型. */
	public enum MatchType {
		EQ, LIKE, LT, GT, LE, GE, IN, NE, ISNULL;
	}

	/** 属性数据类型: S字符串 I整数 L长整数 N浮点数 D日期 B布尔 C集合(原样使用). */
	public enum PropertyType {
		S(String.class), I(Integer.class), L(Long.class), N(Double.class), D(Date.class), B(Boolean.class), C(Collection.class);

		private Class<?> clazz;

		PropertyType(Class<?> clazz) {
			this.clazz = clazz;
		}

		public Class<?> getValue() {
			return clazz;
		}
	}

	private MatchType matchType;
	private Class<?> propertyClass;
	private String[] propertyNames;
	private Object matchValue;

	public PropertyFilter(final String filterName, final Object value) {
		String firstPart = StringUtils.substringBefore(filterName, "_");
		// Everything before the last character of the first segment is the match type: LIKES gives
		// LIKE, and the S on the next line selects String.
		String matchTypeCode = StringUtils.substring(firstPart, 0, firstPart.length() - 1);
		String propertyTypeCode = StringUtils.substring(firstPart, firstPart.length() - 1, firstPart.length());
		try {
			matchType = Enum.valueOf(MatchType.class, matchTypeCode);
			propertyClass = Enum.valueOf(PropertyType.class, propertyTypeCode).getValue();
		} catch (RuntimeException e) {
			throw new IllegalArgumentException("filter名称" + filterName + "没有按规则编写,无法得到属性比较类型.", e);
		}
		String propertyNameStr = StringUtils.substringAfter(filterName, "_");
		if (StringUtils.isBlank(propertyNameStr)) {
			throw new IllegalArgumentException("filter名称" + filterName + "没有按规则编写,无法得到属性名称.");
		}
		// EQS_value2_OR_value3 yields two names, value2 and value3; a name without the separator
		// yields one.
		propertyNames = StringUtils.splitByWholeSeparator(propertyNameStr, OR_SEPARATOR);
		// 字符串及类型与属性不符的单值(如 EQS_type 传入整数2)按属性类型转换
		boolean single = value != null && !(value instanceof Collection) && !(value instanceof Object[]);
		// Only non-null scalar values are converted: Integer 2 for EQS_type becomes "2", and "2"
		// for EQI_type becomes Integer 2. Collections, arrays and values already of the property
		// class pass through unchanged.
		matchValue = single && !propertyClass.isInstance(value) ? convert(value.toString(), propertyClass) : value;
	}

	/**
	 * Number and boolean text is trimmed first. Non-numeric text raises NumberFormatException,
	 * which the constructor does not catch. Boolean text other than true (case ignored) gives
	 * false.
	 */
	private static Object convert(String value, Class<?> clazz) {
		if (clazz == String.class || clazz == Collection.class) {
			return value;
		}
		if (clazz == Integer.class) {
			return Integer.valueOf(value.trim());
		}
		if (clazz == Long.class) {
			return Long.valueOf(value.trim());
		}
		if (clazz == Double.class) {
			return Double.valueOf(value.trim());
		}
		if (clazz == Boolean.class) {
			return Boolean.valueOf(value.trim());
		}
		try {
			// Reached for Date. Text longer than ten characters is read with a time part; shorter
			// text is read as a date only.
			return new SimpleDateFormat(value.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(value.trim());
		} catch (ParseException e) {
			throw new IllegalArgumentException("日期" + value + "格式不正确", e);
		}
	}

	public MatchType getMatchType() {
		return matchType;
	}

	public Object getMatchValue() {
		return matchValue;
	}

	public Class<?> getPropertyClass() {
		return propertyClass;
	}

	public String[] getPropertyNames() {
		return propertyNames;
	}

	public String getPropertyName() {
		// Returns the first name only; OR filters need getPropertyNames.
		return propertyNames[0];
	}

	public boolean hasMultiProperties() {
		return propertyNames.length > 1;
	}
}
