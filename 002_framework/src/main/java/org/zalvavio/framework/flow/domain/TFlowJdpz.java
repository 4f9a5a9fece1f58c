/*
 * Holds one node of an approval flow: its owning flow, numbering, handlers, branch settings and
 * the log entries recorded against it. It has only getters and setters, with no logic.
 */
package org.zalvavio.framework.flow.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.zalvavio.framework.domain.IdEntity;

public class TFlowJdpz extends IdEntity implements Serializable{
	/**
	 * Owning flow; TFlowLcpz holds the reverse side in its tflowjdpzs set.
	 */
	private TFlowLcpz tflowlcpz;
	private String lcjdbh;
	private String xh;
	private String name;
	private String stdx;
	/**
	 * Comma-separated handler login names, possibly null; TflowSjdqztAppServiceImpl splits it on
	 * commas and compares each part exactly with the user's login name.
	 */
	private String clr;
	private String clxx;
	private String jdbz;
	private String ewcs;
	private String sdts;//时点统计：休眠天数 N,警戒天数 N
	private String jcsz;
	private String jcbt;
	private String tgbt;
	private String jzmrz;//Y,D,N
	private String btgbt;
	private String gtnextnode;
	private String bgtnextnode;
	private String bz;
	/**
	 * Starts as an empty set, so a new node returns a usable collection; each TFlowSjlzrz in it
	 * points back to a node through its tflowjdpz field.
	 */
	private Set<TFlowSjlzrz> tflowsjlzrzs = new HashSet<TFlowSjlzrz>();//审批流转明细
	private String bzflg;//流程环节类型，常量定义类型--旧结点有效值区分常量
	private String sftxyz;//是否提醒运转  Y,D,N

	public String getSftxyz() {
		return sftxyz;
	}
	public void setSftxyz(String sftxyz) {
		this.sftxyz = sftxyz;
	}
	public String getBzflg() {
		return bzflg;
	}
	public void setBzflg(String bzflg) {
		this.bzflg = bzflg;
	}
	public TFlowLcpz getTflowlcpz() {
		return tflowlcpz;
	}
	public void setTflowlcpz(TFlowLcpz tflowlcpz) {
		this.tflowlcpz = tflowlcpz;
	}
	
	public String getLcjdbh() {
		return lcjdbh;
	}
	public void setLcjdbh(String lcjdbh) {
		this.lcjdbh = lcjdbh;
	}
	public String getXh() {
		return xh;
	}
	public void setXh(String xh) {
		this.xh = xh;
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
	/**
	 * Returns the stored value unchanged, so it can be null; the reminder service handles this by
	 * replacing null with an empty string before splitting.
	 */
	public String getClr() {
		return clr;
	}
	public void setClr(String clr) {
		this.clr = clr;
	}
	public String getClxx() {
		return clxx;
	}
	public void setClxx(String clxx) {
		this.clxx = clxx;
	}
	public String getJdbz() {
		return jdbz;
	}
	public void setJdbz(String jdbz) {
		this.jdbz = jdbz;
	}
	public String getEwcs() {
		return ewcs;
	}
	public void setEwcs(String ewcs) {
		this.ewcs = ewcs;
	}
	public String getJcsz() {
		return jcsz;
	}
	public void setJcsz(String jcsz) {
		this.jcsz = jcsz;
	}
	public String getJcbt() {
		return jcbt;
	}
	public void setJcbt(String jcbt) {
		this.jcbt = jcbt;
	}
	
	public String getTgbt() {
		return tgbt;
	}
	public void setTgbt(String tgbt) {
		this.tgbt = tgbt;
	}
	public String getJzmrz() {
		return jzmrz;
	}
	public void setJzmrz(String jzmrz) {
		this.jzmrz = jzmrz;
	}
	
	public String getBtgbt() {
		return btgbt;
	}
	public void setBtgbt(String btgbt) {
		this.btgbt = btgbt;
	}
	public String getGtnextnode() {
		return gtnextnode;
	}
	public void setGtnextnode(String gtnextnode) {
		this.gtnextnode = gtnextnode;
	}
	public String getBgtnextnode() {
		return bgtnextnode;
	}
	public void setBgtnextnode(String bgtnextnode) {
		this.bgtnextnode = bgtnextnode;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	
	/**
	 * Returns the held set itself, so adding to it changes this node's log entries directly; after
	 * the setter is passed null, this getter returns null.
	 */
	public Set<TFlowSjlzrz> getTflowsjlzrzs() {
		return tflowsjlzrzs;
	}
	public void setTflowsjlzrzs(Set<TFlowSjlzrz> tflowsjlzrzs) {
		this.tflowsjlzrzs = tflowsjlzrzs;
	}
	public String getSdts() {
		return sdts;
	}
	public void setSdts(String sdts) {
		this.sdts = sdts;
	}

}
