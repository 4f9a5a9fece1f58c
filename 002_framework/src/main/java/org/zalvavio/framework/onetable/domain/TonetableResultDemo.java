/*
 * Carries one filled-in result that ties a template (mbid, mbbh, mbmc and template JSON) to a
 * business record (ywid, ywmc, ywzj), together with the result JSON in jgjson, the submitter and
 * two timestamps. Every one of the thirteen fields is a String reached through a plain getter and
 * setter, with no validation, defaults or derived values, so any format rules rest with the
 * callers that fill it.
 */
package org.zalvavio.framework.onetable.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

/**
 * The class implements Serializable but declares no serialVersionUID, so the JVM derives one from
 * the class shape; adding or removing fields changes that id and stops older serialized copies
 * from loading.
 */
@SuppressWarnings("serial")
public class TonetableResultDemo extends IdEntity implements Serializable {
  /**
   * 对应mb表里的主键
   */
  private String mbid;
  /**
   * 模板编号
   */
  private String mbbh;
  /**
   * 模板名称
   */
  private String mbmc;
  /**
   * 业务库的主键值
   */
  private String ywid;
  /**
   * 业务名称
   */
  private String ywmc;
  /**
   * 业务主键值
   */
  private String ywzj;
  /**
   * 合规信息,用来标注当前结果和分数
   */
  private String hxxx;
  /**
   * 模板json
   */
  private String mbjson;
  /**
   * 结果json
   */  
  private String jgjson;
  /**
   * 提交人
   */
  private String tjr;
  /**
   * 提交人名字
   */
  private String tjrName;
  /**
   * 提交时间
   */
  private String tjsj;
  /**
   * 填表时间
   */
  private String zhczsj;
  
  public String getMbid() {
    return mbid;
  }

  public void setMbid(String mbid) {
    this.mbid = mbid;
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

  public String getYwid() {
    return ywid;
  }

  public void setYwid(String ywid) {
    this.ywid = ywid;
  }

  public String getYwmc() {
    return ywmc;
  }

  public void setYwmc(String ywmc) {
    this.ywmc = ywmc;
  }

  public String getYwzj() {
    return ywzj;
  }

  public void setYwzj(String ywzj) {
    this.ywzj = ywzj;
  }

  public String getHxxx() {
    return hxxx;
  }

  public void setHxxx(String hxxx) {
    this.hxxx = hxxx;
  }

  public String getMbjson() {
    return mbjson;
  }

  public void setMbjson(String mbjson) {
    this.mbjson = mbjson;
  }

  /**
   * Returned as stored; the JSON is never parsed or checked against mbjson here.
   */
  public String getJgjson() {
    return jgjson;
  }

  public void setJgjson(String jgjson) {
    this.jgjson = jgjson;
  }

  public String getTjr() {
    return tjr;
  }

  public void setTjr(String tjr) {
    this.tjr = tjr;
  }

  public String getTjrName() {
    return tjrName;
  }

  public void setTjrName(String tjrName) {
    this.tjrName = tjrName;
  }

  /**
   * The time is held as text, so no date format or ordering is enforced by this class.
   */
  public String getTjsj() {
    return tjsj;
  }

  public void setTjsj(String tjsj) {
    this.tjsj = tjsj;
  }

  public String getZhczsj() {
    return zhczsj;
  }

  public void setZhczsj(String zhczsj) {
    this.zhczsj = zhczsj;
  }
  

}
