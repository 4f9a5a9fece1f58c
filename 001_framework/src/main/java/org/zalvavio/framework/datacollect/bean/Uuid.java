/*
 * Each call strips the four hyphens from a fresh random UUID, leaving 32 characters.
 */
package org.zalvavio.framework.datacollect.bean;

import java.util.UUID;

/**
 * 生成主键用的32位UUID(不含"-")
 */
public class Uuid {

	public String uuid() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
