/*
 * Hands out slf4j loggers by category name, giving each category its own log4j daily rolling file
 * on first use. Settings come from /log4j.properties on the classpath, loaded once in the static
 * block, which also sets the debug flag from pfw.debug. log(classify) checks the set of configured
 * categories and calls rinit only for new names; rinit checks again while holding the set's lock,
 * so concurrent first calls attach one appender.
 */
package org.zalvavio.framework.core.log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.zalvavio.framework.core.db.MongoDBUtil;

/**
 * 
 * 日志输出类
 * 
 * <pre>
 * 
 *     可配置到日志输出最终类型，代码格式化类型，输出根目录
 * </pre>
 */
public final class Log {
	private final static Set<String> logInfo = new HashSet<String>();
	private final static String defaultClassify = "rootLogger";

	private static Properties props;
	/**
	 * 初始化框架调试状态
	 */
	public static boolean debug = false;

	static {

		try {
			props = new Properties();
			InputStream in = MongoDBUtil.class
					.getResourceAsStream("/log4j.properties");
			try {
				props.load(in);
			} finally {
				if (in != null) {
					in.close();
				}
			}
		} catch (FileNotFoundException e) {
			throw new RuntimeException("log4j.properties 文件不存在！", e);
		} catch (IOException e) {
			throw new RuntimeException("log4j.properties 文件IO异常！", e);
		} finally {
			// debug becomes true only when pfw.debug equals true, ignoring case.
			String debugValue = props.getProperty("pfw.debug");
			if (debugValue != null && debugValue.equalsIgnoreCase("true")) {
				debug = true;
			}
		}
	}

	/**
	 * 默认日志
	 * 
	 * @return
	 */
	public static org.slf4j.Logger log() {
		return log(defaultClassify);
	}

	/**
	 * 自定义日志输出
	 * 
	 * @param classify
	 *            日志分类，将会以「分类.log」单独输出日志文件
	 * @return
	 */
	public static org.slf4j.Logger log(String classify) {
		// A null or empty name falls back to the rootLogger category, which then gets its own file
		// like any other category.
		if (classify == null || classify.isEmpty()) {
			return log();
		}
		if (!logInfo.contains(classify)) {
			rinit(classify);
		}
		return org.slf4j.LoggerFactory.getLogger(classify);
	}

	private static void rinit(String classify) {
		synchronized (logInfo) {

			if (!logInfo.contains(classify)) {
				try {
					// If any of the three keys is missing, the error is logged and the name is not
					// added to logInfo, so rinit runs again on the next call for that name.
					if (!props.containsKey("pfw.app.threshold")) {
						throw new RuntimeException("日志级别不存在！请在config.properties配置！");
					}
					if (!props.containsKey("pfw.outLogdir")) {
						throw new RuntimeException("日志输出文件夹不存在！请在config.properties配置！");
					}
					if (!props.containsKey("pfw.app.pattern")) {
						throw new RuntimeException("日志输出格式化不存在！请在config.properties配置！");
					}
					Logger.getLogger(classify).setLevel(
							Level.toLevel(props.get("pfw.app.threshold")
									.toString()));
					File file = new File((String) props.get("pfw.outLogdir"));
					if (!file.exists()) {
						file.mkdirs();
					}
					PatternLayout layout = new PatternLayout(props.get(
							"pfw.app.pattern").toString());
					// With pfw.outLogdir set to /logs and category order, the file is
					// /logs/order.log, rolled daily with a dot and yyyy-MM-dd appended to the
					// name.
					DailyRollingFileAppender drfa = new DailyRollingFileAppender(
							layout,
							MessageFormat.format("{0}/{1}.log",
									props.get("pfw.outLogdir"), classify),
							"'.'yyyy-MM-dd");
					Logger.getLogger(classify).addAppender(drfa);

					logInfo.add(classify);
				} catch (RuntimeException e) {
					org.slf4j.LoggerFactory.getLogger(defaultClassify).error(e.getMessage(), e);
				} catch (Exception e) {
					org.slf4j.LoggerFactory.getLogger(defaultClassify).error("Error 初时化《" + classify + "》日志配置!", e);
				}
			}
		}
	}

	/**
	 * 格式化日志输出
	 * 
	 * @param format
	 *            格式化文体
	 * @param args
	 *            参数
	 * @return
	 */
	public static String f(String format, Object... args) {
		// A plain String.format call: f("%s=%d", "a", 1) gives a=1.
		return String.format(format, args);
	}

}
