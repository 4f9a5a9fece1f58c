/*
 * Holds one log entry that links a flow node and a state record, plus plain string fields. It has
 * only getters and setters, with no logic.
 */
package org.zalvavio.framework.flow.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

public class TFlowSjlzrz extends IdEntity implements Serializable{
	/**
	 * Node this entry belongs to; the node keeps its entries in its tflowsjlzrzs set.
	 */
	private TFlowJdpz tflowjdpz;
	/**
	 * State record this entry is attached to.
	 */
	private TFlowSjdqzt tflowsjdqzt;
	private String shsjid;
	private String clr;
	private String sftg;
	private String shyj;
	private String shsj;
	private String bz;
	private String bdls;//审批同意后执行的功能
	private String yhqm;//用户签名
	public String getYhqm() {
		return yhqm;
	}
	public void setYhqm(String yhqm) {
		this.yhqm = yhqm;
	}
	public String getBdls() {
		return bdls;
	}
	public void setBdls(String bdls) {
		this.bdls = bdls;
	}
	/**
	 * Returns the linked node as held, which is null on a new instance until setTflowjdpz is
	 * called.
	 */
	public TFlowJdpz getTflowjdpz() {
		return tflowjdpz;
	}
	public void setTflowjdpz(TFlowJdpz tflowjdpz) {
		this.tflowjdpz = tflowjdpz;
	}
	public TFlowSjdqzt getTflowsjdqzt() {
		return tflowsjdqzt;
	}
	public void setTflowsjdqzt(TFlowSjdqzt tflowsjdqzt) {
		this.tflowsjdqzt = tflowsjdqzt;
	}
	public String getShsjid() {
		return shsjid;
	}
	public void setShsjid(String shsjid) {
		this.shsjid = shsjid;
	}
	public String getClr() {
		return clr;
	}
	public void setClr(String clr) {
		this.clr = clr;
	}
	public String getSftg() {
		return sftg;
	}
	public void setSftg(String sftg) {
		this.sftg = sftg;
	}
	public String getShyj() {
		return shyj;
	}
	public void setShyj(String shyj) {
		this.shyj = shyj;
	}
	public String getShsj() {
		return shsj;
	}
	public void setShsj(String shsj) {
		this.shsj = shsj;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	
}
