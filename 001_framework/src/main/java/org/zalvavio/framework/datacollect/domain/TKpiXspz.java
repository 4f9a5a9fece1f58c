/*
 * Holds one display setting that ties a TKpiZbxx and a TKpiLmb to a TKpiYzxxb, a TKpiJsgz and a
 * TKpiPjbz, along with name, type and flag strings. authorityList holds TKpiYzxxb objects, and
 * three @Transient getters derive text and an id list from it through ReflectionUtils. toString
 * renders every field by reflection.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Transient;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.modules.utils.ReflectionUtils;

public class TKpiXspz extends IdEntity implements Serializable {
	/**
	 * 显示配置
	 */
	private static final long serialVersionUID = 4406585846674476348L;
	
	private TKpiZbxx tkpizbxx;
	private TKpiLmb tkpilmb;
	private String name;//名称
	private String xxyh;//信息用户
	private String xslx;//显示类型
	private String tblx;//图表类型
	private String sfyx;//是否有效
	private String bz;//备注
	/**
	 * This single TKpiYzxxb is separate from authorityList; nothing here requires it to be a
	 * member of that set.
	 */
	private TKpiYzxxb tkpiyzxxb;
	private TKpiJsgz tkpijsgz;
	private TKpiPjbz tkpipjbz;
	private String isHome;//是否在首页显示

	/**
	 * Starts as an empty HashSet, so the derived getters get a non-null set unless
	 * setAuthorityList replaces it with null.
	 */
	private Set<TKpiYzxxb> authorityList=new HashSet<TKpiYzxxb>();//指标权限显示

	public TKpiYzxxb getTkpiyzxxb() {
		return tkpiyzxxb;
	}
	public void setTkpiyzxxb(TKpiYzxxb tkpiyzxxb) {
		this.tkpiyzxxb = tkpiyzxxb;
	}
	public TKpiJsgz getTkpijsgz() {
		return tkpijsgz;
	}
	public void setTkpijsgz(TKpiJsgz tkpijsgz) {
		this.tkpijsgz = tkpijsgz;
	}
	public TKpiPjbz getTkpipjbz() {
		return tkpipjbz;
	}
	public void setTkpipjbz(TKpiPjbz tkpipjbz) {
		this.tkpipjbz = tkpipjbz;
	}
	public Set<TKpiYzxxb> getAuthorityList() {
		return authorityList;
	}

	public void setAuthorityList(Set<TKpiYzxxb> authorityList) {
		this.authorityList = authorityList;
	}

	public String getIsHome() {
		return isHome;
	}
	public void setIsHome(String isHome) {
		this.isHome = isHome;
	}
	public TKpiZbxx getTkpizbxx() {
		return tkpizbxx;
	}
	public void setTkpizbxx(TKpiZbxx tkpizbxx) {
		this.tkpizbxx = tkpizbxx;
	}
	public TKpiLmb getTkpilmb() {
		return tkpilmb;
	}
	public void setTkpilmb(TKpiLmb tkpilmb) {
		this.tkpilmb = tkpilmb;
	}
	public String getXxyh() {
		return xxyh;
	}
	public void setXxyh(String xxyh) {
		this.xxyh = xxyh;
	}
	public String getXslx() {
		return xslx;
	}
	public void setXslx(String xslx) {
		this.xslx = xslx;
	}
	public String getTblx() {
		return tblx;
	}
	public void setTblx(String tblx) {
		this.tblx = tblx;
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	@Transient
	public String getAuthNames() {
		return ReflectionUtils.convertElementPropertyToString(authorityList, "yzmc", ", ");
	}
	/**
	 * 获得权限代码
	 * @return
	 */
	@Transient
	public String getAuthDm() {
		// Reads yzdm from each element by its string name, so renaming that property breaks this
		// only at run time.
		return ReflectionUtils.convertElementPropertyToString(authorityList, "yzdm", ", ");
	}
	@Transient
	public List<String> getAuthIds() {
		return ReflectionUtils.convertElementPropertyToList(authorityList, "id");
	}
	
	@Override
	public String toString() {
		// Reflection covers every field, so the related objects and authorityList are also
		// rendered, each through its own toString.
		return ToStringBuilder.reflectionToString(this);
	}

	
}
