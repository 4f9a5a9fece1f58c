/*
 * Adds helpers on top of PFWBaseSecurityUtils: the current date, and the remote address of the
 * request that Struts2Utils.getRequest() returns.
 */
package org.zalvavio.framework.util;

import java.util.Date;

import org.zalvavio.framework.modules.utils.PFWBaseSecurityUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;

public class PFWSecurityDetailUtils extends PFWBaseSecurityUtils{
	public static Date getCurrentDate(){
		return new Date(System.currentTimeMillis());
	}
	public static String getIP(){
		return Struts2Utils.getRequest().getRemoteAddr();
	}
}
