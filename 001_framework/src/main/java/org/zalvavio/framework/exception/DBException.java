/*
 * Checked exception for database failures: the no-argument form uses the shared default message,
 * and the message form also logs the current user's name and IP.
 */
package org.zalvavio.framework.exception;

import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.util.PFWSecurityUtils;

/**
 * 自定义数据库异常
 *
 */
public class DBException extends Exception {
	private static final long serialVersionUID = 1L;
	public static String desc="数据库发生异常,请联系管理员!";
	public DBException() {
		super(desc);
		
	}
	public DBException(String msg) {
		super(msg);
		Log.log().info("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 更新操作  ");
	}
}
