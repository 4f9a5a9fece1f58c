/*
 * A per-table sequence record. The table name, current number and length are all Strings, so
 * callers must parse number and length before doing arithmetic with them.
 */
package org.zalvavio.framework.datacollect.domain.table;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 表序号: 每个表当前的序号值及序号长度.
 */
public class XuHao extends IdEntity {

	private String tablename;// 表名

	private String number;// 序号值

	private String length;// 长度值

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}
}
