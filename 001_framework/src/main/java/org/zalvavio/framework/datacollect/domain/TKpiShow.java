/*
 * Links a kpiId, an xspzId and an lmId with a tblx value. It holds them as plain id strings rather
 * than object references, so nothing here checks that they exist.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

public class TKpiShow extends IdEntity implements Serializable{

	
	/**
	 * 指标与列关系表
	 */
	private static final long serialVersionUID = -525704811297436227L;
	private String kpiId;         //指标ID
	private String xspzId;        //显示配置ID
	private String lmId;        //列ID
	private String tblx;       //图表类型
	

    
	public TKpiShow(){}
  
    /**
     * The first argument is stored as kpiId whatever its name, so the argument order is kpiId,
     * xspzId, lmId, tblx.
     */
    public TKpiShow(String lmdm,String xspzId,String lmId,String tblx){
    	this.kpiId = lmdm;
    	this.xspzId = xspzId;
    	this.lmId = lmId;
    	this.tblx = tblx;
    }

	public String getKpiId() {
		return kpiId;
	}

	public void setKpiId(String kpiId) {
		this.kpiId = kpiId;
	}

	public String getXspzId() {
		return xspzId;
	}

	public void setXspzId(String xspzId) {
		this.xspzId = xspzId;
	}

	public String getLmId() {
		return lmId;
	}

	public void setLmId(String lmId) {
		this.lmId = lmId;
	}

	public String getTblx() {
		return tblx;
	}

	public void setTblx(String tblx) {
		this.tblx = tblx;
	}
    
    
}
