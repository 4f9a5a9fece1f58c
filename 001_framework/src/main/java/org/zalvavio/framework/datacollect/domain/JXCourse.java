/*
 * Holds one teaching-course record: nine String fields plus the id inherited from IdEntity, with a
 * plain getter and setter for each. Nothing is trimmed, validated or converted, so values, null
 * included, are stored exactly as set.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 教学科目表
 */
public class JXCourse extends IdEntity implements Serializable {
	/*专业代码,专业名称,课程代码,课程名称,课程性质,课程类型,总课时,实验学时,考试方式*/
	private static final long serialVersionUID = 356022775016054053L;
	//专业代码
	private String zydm;
	//专业名称
	private String zymd;
	//课程代码
	private String kcdm;
	//课程名称
	private String kcmc;
	//课程性质
	private String kcxz;
	//课程类型
	private String kclx;
	//总课时
	private String zks;
	//实验学时
	private String syxs;
	//考试方式
	private String ksfs;
	
	public String getZydm() {
		return zydm;
	}
	public void setZydm(String zydm) {
		this.zydm = zydm;
	}
	public String getZymd() {
		return zymd;
	}
	public void setZymd(String zymd) {
		this.zymd = zymd;
	}
	
	public String getKcdm() {
		return kcdm;
	}
	public void setKcdm(String kcdm) {
		this.kcdm = kcdm;
	}
	public String getKcmc() {
		return kcmc;
	}
	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}
	public String getKcxz() {
		return kcxz;
	}
	public void setKcxz(String kcxz) {
		this.kcxz = kcxz;
	}
	
	public String getKclx() {
		return kclx;
	}
	public void setKclx(String kclx) {
		this.kclx = kclx;
	}
	/**
	 * zks and syxs are Strings, so comparing or sorting them is lexical: "10" sorts before "9".
	 */
	public String getZks() {
		return zks;
	}
	public void setZks(String zks) {
		this.zks = zks;
	}
	
	public String getSyxs() {
		return syxs;
	}
	public void setSyxs(String syxs) {
		this.syxs = syxs;
	}
	public String getKsfs() {
		return ksfs;
	}
	public void setKsfs(String ksfs) {
		this.ksfs = ksfs;
	}
	
	
}
