/*
 * Bean for a report collection task: name, school year, period number, start and end times, status
 * and remark as strings, plus the report template it uses through a TBbpzBbxx reference.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 报表采集任务
 */
public class TBbcjRwb extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String rwmc;//任务名称
	private String xnd;//学年度
	private String qs;//期数
	private String begtime;//开始时间
	private String endtime;//结束时间
	private String status;//状态
	private String remark;//备注
	/**
	 * The field name starts with a capital letter and equals its type name. getTBbpzBbxx still
	 * maps to the property TBbpzBbxx, because JavaBeans leaves unchanged a name whose first two
	 * letters are capitals.
	 */
	private TBbpzBbxx TBbpzBbxx;//报表模板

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

	public String getBegtime() {
		return begtime;
	}

	public void setBegtime(String begtime) {
		this.begtime = begtime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public TBbpzBbxx getTBbpzBbxx() {
		return TBbpzBbxx;
	}

	public void setTBbpzBbxx(TBbpzBbxx TBbpzBbxx) {
		this.TBbpzBbxx = TBbpzBbxx;
	}
}
