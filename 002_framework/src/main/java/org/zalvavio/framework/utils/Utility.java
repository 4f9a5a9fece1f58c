/*
 * Tests emptiness for null, strings, collections, maps and object arrays.
 */
package org.zalvavio.framework.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 通用判空.
 */
public class Utility {

	/** null、空白字符串、空集合、空Map、空数组均为空. */
	@SuppressWarnings("rawtypes")
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof String) {
			return ((String) obj).trim().length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map) obj).isEmpty();
		}
		// Primitive arrays such as int[] are not Object[], so they reach the final false even when
		// empty.
		if (obj instanceof Object[]) {
			return ((Object[]) obj).length == 0;
		}
		return false;
	}
}
