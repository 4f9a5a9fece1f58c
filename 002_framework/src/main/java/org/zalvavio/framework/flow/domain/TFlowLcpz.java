/*
 * Holds one approval flow definition: its number, name, settings, and the sets of its nodes and
 * state records. It has only getters and setters, with no logic.
 */
package org.zalvavio.framework.flow.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.zalvavio.framework.domain.IdEntity;

public class TFlowLcpz extends IdEntity implements Serializable{
	/**
	 * Flow number; the reminder service looks a flow up by it with findUniqueBy and puts it first
	 * in each "lcbh;name;count" string.
	 */
	private String lcbh;
	/**
	 * Flow name, the middle part of that reminder string.
	 */
	private String name;
	private String stdx;
	private String xxurl;
	private String hdfw;//应用红顶范围  常量定义类型 --urlregion
	private String tjfzff;//XB001001	/按审批路径自动分组,XB001002	/按物理单元分组"
	private String shxszd;//Y 表示启用确认功能;D 表示启用确认功能后且“手机端审批中确认后隐藏点动”;N 表示不启用确认功能
	private String sfklshrtj;//控零售行人提价      Y,D,N 默认为Y  表示提交当前节点时自动控零
	private String bz;
	/**
	 * State records of this flow; the set starts empty.
	 */
	private Set<TFlowSjdqzt> tflowsjdqzts = new HashSet<TFlowSjdqzt>();
	/**
	 * Nodes of this flow; the set starts empty, and the reminder service walks every node to find
	 * those whose clr names the user.
	 */
	private Set<TFlowJdpz> tflowjdpzs = new HashSet<TFlowJdpz>();
	private String sfblbdds;
	private String sfxsqm;
	public String getSfxsqm() {
		return sfxsqm;
	}
	public void setSfxsqm(String sfxsqm) {
		this.sfxsqm = sfxsqm;
	}
	public String getSfblbdds() {
		return sfblbdds;
	}
	public void setSfblbdds(String sfblbdds) {
		this.sfblbdds = sfblbdds;
	}
	public String getLcbh() {
		return lcbh;
	}
	public void setLcbh(String lcbh) {
		this.lcbh = lcbh;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStdx() {
		return stdx;
	}
	public void setStdx(String stdx) {
		this.stdx = stdx;
	}
	public String getXxurl() {
		return xxurl;
	}
	public void setXxurl(String xxurl) {
		this.xxurl = xxurl;
	}
	
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public Set<TFlowSjdqzt> getTflowsjdqzts() {
		return tflowsjdqzts;
	}
	public void setTflowsjdqzts(Set<TFlowSjdqzt> tflowsjdqzts) {
		this.tflowsjdqzts = tflowsjdqzts;
	}
	/**
	 * Returns the held set itself, so callers that add to it change the flow's nodes; the reminder
	 * service copies it into a list before iterating.
	 */
	public Set<TFlowJdpz> getTflowjdpzs() {
		return tflowjdpzs;
	}
	public void setTflowjdpzs(Set<TFlowJdpz> tflowjdpzs) {
		this.tflowjdpzs = tflowjdpzs;
	}
	public String getHdfw() {
		return hdfw;
	}
	public void setHdfw(String hdfw) {
		this.hdfw = hdfw;
	}
	public String getTjfzff() {
		return tjfzff;
	}
	public void setTjfzff(String tjfzff) {
		this.tjfzff = tjfzff;
	}
	public String getShxszd() {
		return shxszd;
	}
	public void setShxszd(String shxszd) {
		this.shxszd = shxszd;
	}
	public String getSfklshrtj() {
		return sfklshrtj;
	}
	public void setSfklshrtj(String sfklshrtj) {
		this.sfklshrtj = sfklshrtj;
	}

}
