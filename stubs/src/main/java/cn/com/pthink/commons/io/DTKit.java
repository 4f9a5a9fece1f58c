package cn.com.pthink.commons.io;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the date helper of an outside commons library (not served by any registry).
 */
public class DTKit {

	/** The current time in the given SimpleDateFormat pattern. */
	public static String format(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
