package org.zalvavio.framework.core.ext.beans;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获取一个有顺序的序号 序号组成，yyyyMMddHHmmss+4(顺序号)
 */
public class XuHao {

	// 顺序号计数
	private static long counter = 1;

	// 单例
	private XuHao() {
	}

	private static class XuHaoContainer {
		private static XuHao instance = new XuHao();
	}

	public static XuHao getInstance() {
		return XuHaoContainer.instance;
	}

	// 公有的锁方法
	public synchronized long getXuhao() {
		// Example: the 14-digit timestamp times 10000, plus counter = 5, ends in 0005.
		String timestamp = new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date());
		long base = Long.parseLong(timestamp) * 10000;
		long ret = (base + counter);
		// counter is never reset per second; it cycles through 1..9999 under the lock.
		counter = counter % 9999 + 1;
		return ret;
	}

}
