package org.zalvavio.framework.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * @Title: PFWSystemTime.java 
 * @Package org.zalvavio.framework.util
 * @Description:  时间工具类
 */
public class PFWSystemTime {

	/**
	 * 时间格式
	 */
	public static final String sdf1 = "yyyyMMdd";
	public static final String sdf2 = "yyyyMMddHHmmss";
	public static final String sdf3 = "yyyy-MM-dd";
	public static final String sdf4 = "yyyy-MM-dd HH:mm:ss";
	/**
	 * 
	* <p>Title: getSystemDate</p>
	* <p>Description: getSystemDate</p>
	* @param timeFormat
	* @return 根据时间格式，获取当前系统时间;
	 */
	public static final String getSystemDate(String timeFormat) {
		SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
		return sdf.format(new Date());
	}
	
	/**
	 * 
	* <p>Title: getStrDate</p>
	* <p>Description: getStrDate</p>
	* @param strDate 2011-08-08
	* @return 20110808
	 */
	public static final String getStrDate(String strDate) {
		String[] parts = strDate.split("-");
		return parts[0]+parts[1]+parts[2];
	}
}
