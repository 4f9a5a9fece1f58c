/*
 * Loads /system.properties from the classpath as UTF-8 once, when the class initializes, and hands
 * every caller the same Properties object.
 */
package org.zalvavio.framework.core.util;

import java.io.InputStream;
import java.util.Properties;

/**
 * 系统配置: 读取类路径上的 system.properties, 只读取一次.
 */
public class PFWConfigUtil {

	private static final PFWConfigUtil INSTANCE = new PFWConfigUtil();

	private final Properties properties = new Properties();

	private PFWConfigUtil() {
		try {
			InputStream is = PFWConfigUtil.class.getResourceAsStream("/system.properties");
			// A missing file leaves the properties empty instead of failing.
			if (is != null) {
				properties.load(new java.io.InputStreamReader(is, "UTF-8"));
				is.close();
			}
		} catch (Exception e) {
			throw new IllegalStateException("读取system.properties出错", e);
		}
	}

	public static PFWConfigUtil getInstance() {
		return INSTANCE;
	}

	public Properties getProperties() {
		return properties;
	}
}
