package cn.com.pthink.commons.httpclient;

/**
 * Stand-in for a helper of an outside commons library (not served by any registry).
 */
public class ToolKit {

	/** True for null or a blank string. */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}
}
