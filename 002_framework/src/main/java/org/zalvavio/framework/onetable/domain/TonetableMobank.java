/*
 * Holds one template record as plain String properties behind getter and setter pairs, with no
 * logic of its own; identity comes from IdEntity, and the template content travels as a JSON
 * string in mbjson.
 */
package org.zalvavio.framework.onetable.domain;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 模板库
 * 
 */
public class TonetableMobank extends IdEntity {
	private String mbbh;// 模板编号
	private String mbmc;// 模板名称
	/**
	 * Kept as free text, so nothing here limits which flag values are accepted.
	 */
	private String sfyx;// 是否有效
	/**
	 * Stored raw; nothing in this class parses or checks the JSON.
	 */
	private String mbjson;// 模板json
	private String ywzjpz;// 业务主键配置
	private String cjhzdpz;// 初检合指对配置
	
	public String getMbjson() {
		return mbjson;
	}

	public void setMbjson(String mbjson) {
		this.mbjson = mbjson;
	}

	public String getMbbh() {
		return mbbh;
	}

	public void setMbbh(String mbbh) {
		this.mbbh = mbbh;
	}

	public String getMbmc() {
		return mbmc;
	}

	public void setMbmc(String mbmc) {
		this.mbmc = mbmc;
	}

	public String getSfyx() {
		return sfyx;
	}

	public void setSfyx(String sfyx) {
		this.sfyx = sfyx;
	}

	public String getYwzjpz() {
		return ywzjpz;
	}

	public void setYwzjpz(String ywzjpz) {
		this.ywzjpz = ywzjpz;
	}

	public String getCjhzdpz() {
		return cjhzdpz;
	}

	public void setCjhzdpz(String cjhzdpz) {
		this.cjhzdpz = cjhzdpz;
	}

}
