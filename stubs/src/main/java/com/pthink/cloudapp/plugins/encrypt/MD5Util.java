package com.pthink.cloudapp.plugins.encrypt;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Stand-in for the key helper of an outside plug-in (not served by any registry): the request
 * key sent to the superior data-collection server is the MD5 (hex) of the UTF-8 request text.
 */
public class MD5Util {

	public static String getDcKey(String text) {
		return DigestUtils.md5Hex(org.apache.commons.codec.binary.StringUtils.getBytesUtf8(text));
	}
}
