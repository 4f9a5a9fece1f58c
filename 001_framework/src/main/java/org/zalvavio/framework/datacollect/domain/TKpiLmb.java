/*
 * Holds a named column entry tied to one TKpiZbxx, with three string flags, a note, and a set of
 * the TKpiXspz objects that point back to it through tkpilmb. The two constructors fill different
 * subsets of fields.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.zalvavio.framework.domain.IdEntity;

public class TKpiLmb extends IdEntity implements Serializable {

	private static final long serialVersionUID = -916932391194108067L;
	
	private TKpiZbxx tkpizbxx;
	private String lmmc;//列名称
	private String xslx;//显示类型
	private String sfyx;//是否有效
	private String bz;//备注
	private String isHome;//是否在首页显示
	
	public String getIsHome() {
		return isHome;
	}
	public void setIsHome(String isHome) {
		this.isHome = isHome;
	}

	private Set<TKpiXspz> TKpiXspzs = new HashSet<TKpiXspz>();
	
	public TKpiLmb() {
	}
	
	/**
	 * Leaves bz and tkpizbxx null and keeps the empty default set.
	 */
	public TKpiLmb(String lmmc, String xslx, String sfyx, String isHome) {
		this.lmmc = lmmc;
		this.xslx = xslx;
		this.sfyx = sfyx;
		this.isHome = isHome;
	}

	/**
	 * Leaves isHome and tkpizbxx null; the raw Set argument replaces the empty default as given,
	 * including null.
	 */
	public TKpiLmb(String lmmc, String xslx, String sfyx, String bz, Set TKpiXspzs) {
        this.lmmc = lmmc;
        this.xslx = xslx;
        this.sfyx = sfyx;
        this.bz = bz;
        this.TKpiXspzs = TKpiXspzs;
    }
	
	public String getLmmc() {
		return lmmc;
	}
	public void setLmmc(String lmmc) {
		this.lmmc = lmmc;
	}
	public String getXslx() {
		return xslx;
	}
	public void setXslx(String xslx) {
		this.xslx = xslx;
	}
	public String getSfyx() {
		return sfyx;
	}
	public void setSfyx(String sfyx) {
		this.sfyx = sfyx;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}

	public Set<TKpiXspz> getTKpiXspzs() {
		return TKpiXspzs;
	}
	/**
	 * Does not set tkpilmb on the elements, so the back link must be set on each TKpiXspz.
	 */
	public void setTKpiXspzs(Set<TKpiXspz> tKpiXspzs) {
		TKpiXspzs = tKpiXspzs;
	}
	public TKpiZbxx getTkpizbxx() {
		return tkpizbxx;
	}
	public void setTkpizbxx(TKpiZbxx tkpizbxx) {
		this.tkpizbxx = tkpizbxx;
	}

	
	
}
