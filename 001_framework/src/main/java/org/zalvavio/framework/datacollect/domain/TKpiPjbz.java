/*
 * Evaluation standard for one indicator. It links to its TKpiZbxx and carries a name, lower and
 * upper bounds and a validity flag. It also owns a set of TKpiZbpj ranges, each pointing back to
 * it through getTkpipjbz.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.zalvavio.framework.domain.IdEntity;

/**
 * @description TKPI_PJBZ指标评价标准
 */
public class TKpiPjbz extends IdEntity implements Serializable {

	private static final long serialVersionUID = 3371526934853021647L;

	private TKpiZbxx tkpizbxx;
	private String bzmc;//标准名称
	/**
	 * The bounds are strings, so any numeric comparison against them needs parsing first.
	 */
	private String xxz;//下限值
	private String sxz;//上限值
	private String sfyx;//是否有效
	/**
	 * Starts as an empty HashSet, so the getter returns null only after setTkpizbpj(null).
	 */
	private Set<TKpiZbpj> tkpizbpj = new HashSet<TKpiZbpj>();//指标评价

	public TKpiZbxx getTkpizbxx() {
		return tkpizbxx;
	}
	public void setTkpizbxx(TKpiZbxx tkpizbxx) {
		this.tkpizbxx = tkpizbxx;
	}
	public String getBzmc() {
		return bzmc;
	}
	public void setBzmc(String bzmc) {
		this.bzmc = bzmc;
	}
	public String getXxz() {
		return xxz;
	}
	public void setXxz(String xxz) {
		this.xxz = xxz;
	}
	public String getSxz() {
		return sxz;
	}
	public void setSxz(String sxz) {
		this.sxz = sxz;
	}
	public String getSfyx() {
		return sfyx;
	}
	public void setSfyx(String sfyx) {
		this.sfyx = sfyx;
	}
	public Set<TKpiZbpj> getTkpizbpj() {
		return tkpizbpj;
	}
	public void setTkpizbpj(Set<TKpiZbpj> tkpizbpj) {
		this.tkpizbpj = tkpizbpj;
	}
}
