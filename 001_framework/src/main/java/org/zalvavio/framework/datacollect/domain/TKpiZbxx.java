/*
 * Holds one performance indicator row: its name, description, order number, validity flag and
 * note, the TKpiFlb category it belongs to, and four child sets of related rule, factor, display
 * and standard objects. Identity comes from IdEntity, and the class only stores values and checks
 * nothing.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.zalvavio.framework.domain.IdEntity;

/**
 * @description TKPI_ZBXX综合绩效指标信息表
 */
public class TKpiZbxx extends IdEntity implements Serializable{
		private static final long serialVersionUID = 8400966163109304712L;
		
		private TKpiFlb tkpiflb; //分类别
		private String zbmc; //指标名称
		private String zbms; //指标描述
		private String sxh; //顺序号
		private String sfyx; //是否有效
		private String bz; //备注
		/**
		 * Each child set starts as an empty HashSet, so a new object returns an empty set rather
		 * than null until a setter swaps it. The setters keep the caller's set itself, so later
		 * changes to that set show here too.
		 */
		private Set<TKpiJsgz> tkpijsgz = new HashSet<TKpiJsgz>();
		private Set<TKpiYzxxb> tkpiyzxxb = new HashSet<TKpiYzxxb>();
		private Set<TKpiXspz> tkpixspz = new HashSet<TKpiXspz>();
		private Set<TKpiPjbz> tkpipjbz = new HashSet<TKpiPjbz>();
		
		public TKpiFlb getTkpiflb() {
			return tkpiflb;
		}
		public void setTkpiflb(TKpiFlb tkpiflb) {
			this.tkpiflb = tkpiflb;
		}
		public Set<TKpiJsgz> getTkpijsgz() {
			return tkpijsgz;
		}
		public void setTkpijsgz(Set<TKpiJsgz> tkpijsgz) {
			this.tkpijsgz = tkpijsgz;
		}
		public Set<TKpiYzxxb> getTkpiyzxxb() {
			return tkpiyzxxb;
		}
		public void setTkpiyzxxb(Set<TKpiYzxxb> tkpiyzxxb) {
			this.tkpiyzxxb = tkpiyzxxb;
		}
		public Set<TKpiXspz> getTkpixspz() {
			return tkpixspz;
		}
		public void setTkpixspz(Set<TKpiXspz> tkpixspz) {
			this.tkpixspz = tkpixspz;
		}
		public Set<TKpiPjbz> getTkpipjbz() {
			return tkpipjbz;
		}
		public void setTkpipjbz(Set<TKpiPjbz> tkpipjbz) {
			this.tkpipjbz = tkpipjbz;
		}
		public String getZbmc() {
			return zbmc;
		}
		public void setZbmc(String zbmc) {
			this.zbmc = zbmc;
		}
		public String getZbms() {
			return zbms;
		}
		public void setZbms(String zbms) {
			this.zbms = zbms;
		}
		public String getSxh() {
			return sxh;
		}
		public void setSxh(String sxh) {
			this.sxh = sxh;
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
		
}
