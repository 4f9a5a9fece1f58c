/*
 * Carries one row of a collection-rate listing: task and period details, the department, a planned
 * rate, counts of records in each review state, plus the user and term. It has no logic; every
 * field is set and read only through its own getter and setter.
 */
package org.zalvavio.framework.datacollect.bean;

import org.zalvavio.framework.domain.security.User;

/**
 * 采集率Bean类
 * 
 *  
 */
public class CollRateListBean {
	// 任务名称
	private String rwmc;
	// 学年度
	private String xnd;
	// 周期
	private String qs;
	// 开始时间
	private String begTime;
	// 结束时间
	private String endTime;
	// 状态
	private String status;
	// 任务ID
	private String rwId;
	// 部门ID
	private String bmId;

	/**
	 * Stored as text; nothing here derives it, so its content depends entirely on the caller that
	 * sets it.
	 */
	private String scale;
	// 部门名称
	private String bmmc;
	// cjID
	private String cjId;
	// 计划采集率
	private String planRate;
	// 全部
	private Integer allCnt;
	// 未录入
	private Integer noAddCnt;
	// 未提交
	private Integer noComCnt;
	// 已通过
	private Integer passCnt;
	// 待审核
	private Integer waitCnt;
	/**
	 * 不通过 
	 */
	private Integer waitCntx;

	// 用户
	private User user;

	// 学期
	private String xq;

	public String getXq() {
		return xq;
	}

	public void setXq(String xq) {
		this.xq = xq;
	}

	public User getUser() {
		return user;
	}

	/**
	 * Stores the given User reference as-is, so later changes to that object show through this
	 * bean.
	 */
	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * The counts are Integer, not int, so an unset count is null; unboxing it for arithmetic, such
	 * as summing the states, throws NullPointerException.
	 */
	public Integer getWaitCnt() {
		return waitCnt;
	}

	public void setWaitCnt(Integer waitCnt) {
		this.waitCnt = waitCnt;
	}

	public Integer getPassCnt() {
		return passCnt;
	}

	public void setPassCnt(Integer passCnt) {
		this.passCnt = passCnt;
	}

	public Integer getNoComCnt() {
		return noComCnt;
	}

	public void setNoComCnt(Integer noComCnt) {
		this.noComCnt = noComCnt;
	}

	public Integer getNoAddCnt() {
		return noAddCnt;
	}

	public void setNoAddCnt(Integer noAddCnt) {
		this.noAddCnt = noAddCnt;
	}

	public Integer getAllCnt() {
		return allCnt;
	}

	public void setAllCnt(Integer allCnt) {
		this.allCnt = allCnt;
	}

	/**
	 * The planned rate is a String, so it must be parsed before comparing it with a rate computed
	 * from the counts.
	 */
	public String getPlanRate() {
		return planRate;
	}

	public void setPlanRate(String planRate) {
		this.planRate = planRate;
	}

	public String getCjId() {
		return cjId;
	}

	public void setCjId(String cjId) {
		this.cjId = cjId;
	}

	public String getBmmc() {
		return bmmc;
	}

	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}

	public String getRwmc() {
		return rwmc;
	}

	public void setRwmc(String rwmc) {
		this.rwmc = rwmc;
	}

	public String getXnd() {
		return xnd;
	}

	public void setXnd(String xnd) {
		this.xnd = xnd;
	}

	public String getQs() {
		return qs;
	}

	public void setQs(String qs) {
		this.qs = qs;
	}

	public String getBegTime() {
		return begTime;
	}

	public void setBegTime(String begTime) {
		this.begTime = begTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRwId() {
		return rwId;
	}

	public void setRwId(String rwId) {
		this.rwId = rwId;
	}

	public String getBmId() {
		return bmId;
	}

	public void setBmId(String bmId) {
		this.bmId = bmId;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	/**
	 * Returns the field documented as the not-passed count, which is separate from getWaitCnt
	 * despite the similar name.
	 */
	public Integer getWaitCntx() {
		return waitCntx;
	}

	public void setWaitCntx(Integer waitCntx) {
		this.waitCntx = waitCntx;
	}

}
