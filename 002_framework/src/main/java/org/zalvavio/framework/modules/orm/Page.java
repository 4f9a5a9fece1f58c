/*
 * Carries paging input (page number, size, sort fields and directions, whether to count) into a
 * query, and carries the current page's rows and total count back out. The derived getters compute
 * offsets and navigation from these fields.
 */
package org.zalvavio.framework.modules.orm;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 分页参数及查询结果.
 */
public class Page<T> {

	public static final String ASC = "asc";
	public static final String DESC = "desc";

	protected int pageNo = 1;
	protected int pageSize = 15;
	protected String orderBy = null;
	protected String order = null;
	protected boolean autoCount = true;

	protected List<T> result = new ArrayList<T>();
	/**
	 * -1 marks that no count has been taken; getTotalPages then returns -1.
	 */
	protected long totalCount = -1;

	public Page() {
	}

	public Page(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(final int pageNo) {
		// Numbers below 1 become 1, so 0 or negative input shows the first page.
		this.pageNo = pageNo < 1 ? 1 : pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(final int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 当前页第一条记录在总结果集中的位置,序号从1开始.
	 */
	public int getFirst() {
		// Page 3 with size 15 gives 31; the DAO subtracts 1 to get a zero-based offset.
		return ((pageNo - 1) * pageSize) + 1;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(final String orderBy) {
		this.orderBy = orderBy;
	}

	public String getOrder() {
		return order;
	}

	/**
	 * 排序方向,可为多个以逗号分隔的asc/desc.
	 */
	public void setOrder(final String order) {
		if (order != null) {
			for (String o : StringUtils.split(StringUtils.lowerCase(order), ',')) {
				if (!StringUtils.equals(DESC, o.trim()) && !StringUtils.equals(ASC, o.trim())) {
					throw new IllegalArgumentException("排序方向" + o + "不是合法值");
				}
			}
			// Stored lowercased but untrimmed: 'Asc, DESC' passes the check and is kept as 'asc,
			// desc'.
			this.order = StringUtils.lowerCase(order);
		} else {
			this.order = null;
		}
	}

	public boolean isOrderBySetted() {
		return StringUtils.isNotBlank(orderBy) && StringUtils.isNotBlank(order);
	}

	public boolean isAutoCount() {
		return autoCount;
	}

	public void setAutoCount(final boolean autoCount) {
		this.autoCount = autoCount;
	}

	public List<T> getResult() {
		return result;
	}

	public void setResult(final List<T> result) {
		this.result = result;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(final long totalCount) {
		this.totalCount = totalCount;
	}

	public long getTotalPages() {
		if (totalCount < 0) {
			return -1;
		}
		long count = totalCount / pageSize;
		// 31 records at 15 per page: 31/15 is 2 with remainder 1, so there are 3 pages.
		return totalCount % pageSize > 0 ? count + 1 : count;
	}

	public boolean isHasNext() {
		// When no count has been taken, getTotalPages is -1 and this is false.
		return pageNo + 1 <= getTotalPages();
	}

	public int getNextPage() {
		return isHasNext() ? pageNo + 1 : pageNo;
	}

	public boolean isHasPre() {
		return pageNo - 1 >= 1;
	}

	public int getPrePage() {
		return isHasPre() ? pageNo - 1 : pageNo;
	}
}
