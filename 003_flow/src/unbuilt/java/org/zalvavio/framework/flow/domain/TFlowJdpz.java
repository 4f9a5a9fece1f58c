/*
 * Configuration of one node within a flow. It belongs to a TFlowLcpz, carries its number, order,
 * handler, titles and flags, and names the next node for the default path and for the other path.
 * It also owns a set of TFlowSjlzrz log entries; every field is plain text except the parent
 * reference and that set.
 */
package org.zalvavio.framework.flow.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 流程节点配置
 *
 */
public class TFlowJdpz extends IdEntity  implements Serializable{
	/**
	 * Parent flow; TFlowLcpz keeps the matching set of nodes in tflowjdpzs, so in memory both
	 * sides must be set to stay consistent.
	 */
	private TFlowLcpz tflowlcpz;//关联流程ID
	private String lcjdbh;//流程节点编号
	/**
	 * Order is held as text, so comparing two values as Strings puts "10" before "9".
	 */
	private String xh;//序号
	private String name;//名字
	private String stdx;//时态动词1
	private String clr;//处理人id
	private String clxx;//处理信息
	private String jdbz;//节点标志
	private String ewcs;//二维数组字段
	/**
	 * Yes/no settings such as this one and jzmrz are Strings, not booleans, so their accepted
	 * values are whatever the callers write and test for.
	 */
	private String sdts;//是否代填审核
	private String jcsz;//驳回节点
	private String jcbt;//紧急标题
	private String tgbt;//通过标题
	private String jzmrz;//是否有意见框
	
	private String btgbt;//不同过标题
	/**
	 * Both next-node targets are text, not TFlowJdpz objects, so resolving one to a node needs a
	 * separate lookup.
	 */
	private String gtnextnode;//默认转向下一个节点
	private String bgtnextnode;//转向其他节点
	
	private String bz;//备注
	/**
	 * Starts empty, so getTflowsjlzrzs returns null only after an explicit null is set.
	 */
	private Set<TFlowSjlzrz> tflowsjlzrzs = new HashSet<TFlowSjlzrz>();//日志
	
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
