/*
 * Null passes through as null. Any other string is digested over the UTF-8 bytes from
 * StringUtil.getBytes.
 */
package org.zalvavio.framework.utils;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 口令摘要: 32位小写十六进制MD5(UTF-8).
 */
public class PFWEncrypt {

	public static String getMD5(String source) {
		return source == null ? null : DigestUtils.md5Hex(StringUtil.getBytes(source));
	}
}
