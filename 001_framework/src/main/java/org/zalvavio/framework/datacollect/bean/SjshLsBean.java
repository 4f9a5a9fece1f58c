/*
 * Pairs a record id with a record count, both held as strings, so the count must be parsed before
 * any arithmetic.
 */
package org.zalvavio.framework.datacollect.bean;

/**
 * @describe 数据审核历史记录Bean类
 */
 
public class SjshLsBean {

	//CPCJSJBB主键
	private String bbid;
	
	//报告记录数
	private String jbsum;

	public String getBbid() {
		return bbid;
	}

	public void setBbid(String bbid) {
		this.bbid = bbid;
	}

	public String getJbsum() {
		return jbsum;
	}

	public void setJbsum(String jbsum) {
		this.jbsum = jbsum;
	}
	
	
}
