/*
 * Definition of one flow: its number, name, system path, data-scope setting and helper hooks, plus
 * the nodes that make it up and the current-state records of items moving through it. Both
 * collections start as empty HashSets, so code can add to them before anything else is loaded.
 */
package org.zalvavio.framework.flow.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 流程信息
 *
 */
public class TFlowLcpz extends IdEntity implements Serializable {
	/**
	 * Same name as the lcbh parameter taken by the flow service methods.
	 */
	private String lcbh;//流程编号
	private String name;//名字
	private String stdx;//时态动词
	private String xxurl;//系统url ， 待办处理就是通过这个路径,申请也是通过这个路径发起流程
	private String hdfw;//数据权限
	private String tjfzff;//提交辅助方法 直接配置 beanid.functionname，不用配置参数了
	private String shxszd;//审核辅助字段 分别时是，否字段赋值，这样在列出待办的时候，就不用引用提交的流程了,fieldname(expression),判断提交方法中判断
	/**
	 * Another yes/no setting held as a String rather than a boolean.
	 */
	private String sfklshrtj;//是否控制申请人提交
	
	private String bz;//备注
	private Set<TFlowSjdqzt> tflowsjdqzts = new HashSet<TFlowSjdqzt>();//事件当前状态
	/**
	 * The other side of this link is TFlowJdpz.tflowlcpz; keep both in step when adding or
	 * removing nodes.
	 */
	private Set<TFlowJdpz> tflowjdpzs = new HashSet<TFlowJdpz>();//节点配置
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
