/*
 * Holds five Integer counts describing how far a school is in filling in a task: the total, not
 * yet filled, not passed, waiting for review and passed. The fields are boxed, so an unset count
 * reads as null rather than zero. Getters and setters store values unchecked, so nothing forces
 * the four status counts to add up to allAddCnt.
 */
package org.zalvavio.framework.datacollect.service.bo;

/**
 * 
 * <p>
 * 学校任务填报进度信息Bo
 * </p>
 * 
 */
public class RateInformationBo {

	/**
	 * 总填报人数
	 */
	private Integer allAddCnt;
	
	/**
	 * 未填报人数
	 */
	private Integer noWriteCnt;
	
	/**
	 * 未通过人数
	 */
	private Integer noComTCnt;
	
	/**
	 * 待审核人数
	 */
	private Integer waitReview;
	
	/**
	 * 审核通过人数
	 */
	private Integer passCnt;

	
	
	public Integer getAllAddCnt() {
		return allAddCnt;
	}

	public void setAllAddCnt(Integer allAddCnt) {
		this.allAddCnt = allAddCnt;
	}

	public Integer getNoWriteCnt() {
		return noWriteCnt;
	}

	public void setNoWriteCnt(Integer noWriteCnt) {
		this.noWriteCnt = noWriteCnt;
	}

	public Integer getNoComTCnt() {
		return noComTCnt;
	}

	public void setNoComTCnt(Integer noComTCnt) {
		this.noComTCnt = noComTCnt;
	}

	public Integer getWaitReview() {
		return waitReview;
	}

	public void setWaitReview(Integer waitReview) {
		this.waitReview = waitReview;
	}

	public Integer getPassCnt() {
		return passCnt;
	}

	public void setPassCnt(Integer passCnt) {
		this.passCnt = passCnt;
	}

	
}
