/*
 * Builds a 32-character hex primary key from a random UUID with its hyphens removed.
 */
package org.zalvavio.framework.util;

import java.util.UUID;

/**
 * 生成主键: 32位不含横线的UUID.
 */
public class GetId {

	public static String getId() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
