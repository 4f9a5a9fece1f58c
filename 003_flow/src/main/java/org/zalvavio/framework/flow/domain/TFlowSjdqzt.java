/*
 * Persistent record of one business item's current place in a flow. It points at the TFlowJdpz
 * node the item sits on, keeps submitter and status text, and owns a set of TFlowSjlzrz log
 * entries. Its identity comes from IdEntity, and each field is a plain property with a getter and
 * setter.
 */
package org.zalvavio.framework.flow.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 事件当前状态
 * 
 */
public class TFlowSjdqzt extends IdEntity implements Serializable {

	/**
	 * Holds the whole TFlowJdpz node object, so callers reach the node's fields without a separate
	 * lookup.
	 */
	private TFlowJdpz tfljdpz;// 节点配置id

	private String ywsjid;// 业务编号

	private String zzshzt;// 状态编号

	private String shxx;// 审核信息

	private String tjr;// 提交人

	private String tjrName;// 提交人姓名
	
	/**
	 * Both times are stored as String, so their format is whatever the writer supplies.
	 */
	private String tjsj;// 提交时间

	private String zhczsj;// 最后操作时间
	
	/**
	 * Starts as an empty HashSet, so the getter returns null only after setTflowsjlzrzs(null).
	 */
	private Set<TFlowSjlzrz> tflowsjlzrzs = new HashSet<TFlowSjlzrz>();// 日志

	public TFlowJdpz getTfljdpz() {
		return tfljdpz;
	}

	public void setTfljdpz(TFlowJdpz tfljdpz) {
		this.tfljdpz = tfljdpz;
	}

	public String getYwsjid() {
		return ywsjid;
	}

	public void setYwsjid(String ywsjid) {
		this.ywsjid = ywsjid;
	}

	public String getZzshzt() {
		return zzshzt;
	}

	public void setZzshzt(String zzshzt) {
		this.zzshzt = zzshzt;
	}

	public String getShxx() {
		return shxx;
	}

	public void setShxx(String shxx) {
		this.shxx = shxx;
	}

	public String getTjr() {
		return tjr;
	}

	public void setTjr(String tjr) {
		this.tjr = tjr;
	}

	public String getTjsj() {
		return tjsj;
	}

	public void setTjsj(String tjsj) {
		this.tjsj = tjsj;
	}

	public Set<TFlowSjlzrz> getTflowsjlzrzs() {
		return tflowsjlzrzs;
	}

	public void setTflowsjlzrzs(Set<TFlowSjlzrz> tflowsjlzrzs) {
		this.tflowsjlzrzs = tflowsjlzrzs;
	}

	public String getZhczsj() {
		return zhczsj;
	}

	public void setZhczsj(String zhczsj) {
		this.zhczsj = zhczsj;
	}

	public String getTjrName() {
		return tjrName;
	}

	public void setTjrName(String tjrName) {
		this.tjrName = tjrName;
	}

}
