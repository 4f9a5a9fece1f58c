/*
 * Result of one import run, returned by each import service: counts and message lists for accepted
 * rows, rows rejected as duplicates and rows with errors.
 */
package org.zalvavio.framework.datacollect.service.dto;

import java.util.List;

/**
 * 数据导入结果: 正确、重复、错误的条数与明细
 */
public class ImportDateDto {

	private int rightCnt;//正确条数
	private int repCnt;//重复条数
	private int errCnt;//错误条数
	/**
	 * Both lists start null. ImpInitDataServiceImpl sets only the error list, so repList stays
	 * null on that path and callers must check it before reading.
	 */
	private List<String> repList;//重复明细
	private List<String> errList;//错误明细

	public int getRightCnt() {
		return rightCnt;
	}

	public void setRightCnt(int rightCnt) {
		this.rightCnt = rightCnt;
	}

	public int getRepCnt() {
		return repCnt;
	}

	public void setRepCnt(int repCnt) {
		this.repCnt = repCnt;
	}

	public int getErrCnt() {
		return errCnt;
	}

	public void setErrCnt(int errCnt) {
		this.errCnt = errCnt;
	}

	public List<String> getRepList() {
		return repList;
	}

	public void setRepList(List<String> repList) {
		this.repList = repList;
	}

	public List<String> getErrList() {
		return errList;
	}

	public void setErrList(List<String> errList) {
		this.errList = errList;
	}
}
