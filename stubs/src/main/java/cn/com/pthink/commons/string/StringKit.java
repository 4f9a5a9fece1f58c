package cn.com.pthink.commons.string;

import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the string helpers of an outside commons library (not served by any registry):
 * only the members this program calls.
 */
public class StringKit {

	/** Joins the parts; null parts are skipped. */
	public static String concat(Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			if (part != null) {
				sb.append(part);
			}
		}
		return sb.toString();
	}

	/** Re-reads the text's platform-encoded bytes as ISO-8859-1, for HTTP header values. */
	public static String toISO(String text) {
		try {
			return new String(text.getBytes(), "ISO8859_1");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
