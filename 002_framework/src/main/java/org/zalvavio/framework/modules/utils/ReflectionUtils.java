/*
 * Reflection helpers. They resolve the entity type bound in a generic superclass, and read bean
 * properties, singly or across a collection, through Commons BeanUtils, rethrowing failures as
 * IllegalArgumentException.
 */
package org.zalvavio.framework.modules.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 反射工具类.
 */
public class ReflectionUtils {

	/**
	 * 取得子类声明父类时定义的第一个泛型参数类型, 无法确定时返回Object.class.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Class<T> getSuperClassGenricType(final Class<?> clazz) {
		Class<?> c = clazz;
		while (c != null && c != Object.class) {
			Type genType = c.getGenericSuperclass();
			// Walks up the hierarchy, so a subclass of UserDao still finds User from UserDao
			// extends HibernateDao<User, String>. A first type argument that is not a plain Class
			// is passed over.
			if (genType instanceof ParameterizedType) {
				Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
				if (params.length > 0 && params[0] instanceof Class) {
					return (Class<T>) params[0];
				}
			}
			c = c.getSuperclass();
		}
		return (Class<T>) Object.class;
	}

	/** 读取对象属性值, 支持a.b形式的嵌套属性. */
	public static Object getPropertyValue(final Object obj, final String propertyName) {
		try {
			return PropertyUtils.getProperty(obj, propertyName);
		} catch (Exception e) {
			throw new IllegalArgumentException("无法读取属性" + propertyName, e);
		}
	}

	/** 提取集合中每个对象的某属性值, 组成List. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List convertElementPropertyToList(final Collection collection, final String propertyName) {
		List list = new ArrayList();
		if (collection != null) {
			for (Object obj : collection) {
				list.add(getPropertyValue(obj, propertyName));
			}
		}
		return list;
	}

	/** 提取集合中每个对象的某属性值, 以分隔符连接成字符串. */
	@SuppressWarnings("rawtypes")
	public static String convertElementPropertyToString(final Collection collection, final String propertyName, final String separator) {
		// A null or empty collection gives an empty string, and null property values join as empty
		// text.
		return StringUtils.join(convertElementPropertyToList(collection, propertyName), separator);
	}
}
