/*
 * Fetches a page over HTTP GET with a single cookie attached and returns the body decoded as
 * UTF-8, closing the stream and disconnecting once reading ends.
 */
package org.zalvavio.framework.app.util;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

/**
 * HTTP请求工具类
 */
public class HttpRequestUtil {

	/**
	 * 带cookie的GET请求,返回页面内容
	 * @param url 请求地址
	 * @param cookieName cookie名称,如JSESSIONID
	 * @param cookieValue cookie值
	 */
	public static String doGet(String url, String cookieName, String cookieValue) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Only this one cookie is sent: name JSESSIONID with value abc gives the header
		// JSESSIONID=abc.
		conn.setRequestProperty("Cookie", cookieName + "=" + cookieValue);
		// For an error status HttpURLConnection throws here, so error pages are not returned as
		// text.
		InputStream in = conn.getInputStream();
		try {
			return IOUtils.toString(in, "UTF-8");
		} finally {
			in.close();
			conn.disconnect();
		}
	}
}
