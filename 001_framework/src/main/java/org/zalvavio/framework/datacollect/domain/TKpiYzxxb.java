/*
 * Holds string values for one TKpiZbxx link: a code, a name, a type, a value and a note; accessors
 * only read or replace them.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

public class TKpiYzxxb extends IdEntity implements Serializable {

	private static final long serialVersionUID = -8839917736803656804L;
	
	private TKpiZbxx tkpizbxx;
	/**
	 * TKpiXspz reads yzdm and yzmc by name through ReflectionUtils, so renaming these properties
	 * breaks getAuthDm and getAuthNames at run time.
	 */
	private String yzdm;//验证码
	private String yzmc;//验证名称
	private String qzlx;//权重类型
	private String yzz;//验证值
	private String bz;//备注

	public TKpiZbxx getTkpizbxx() {
		return tkpizbxx;
	}
	public void setTkpizbxx(TKpiZbxx tkpizbxx) {
		this.tkpizbxx = tkpizbxx;
	}
	public String getYzdm() {
		return yzdm;
	}
	public void setYzdm(String yzdm) {
		this.yzdm = yzdm;
	}
	public String getYzmc() {
		return yzmc;
	}
	public void setYzmc(String yzmc) {
		this.yzmc = yzmc;
	}
	public String getQzlx() {
		return qzlx;
	}
	public void setQzlx(String qzlx) {
		this.qzlx = qzlx;
	}
	public String getYzz() {
		return yzz;
	}
	public void setYzz(String yzz) {
		this.yzz = yzz;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}


}
