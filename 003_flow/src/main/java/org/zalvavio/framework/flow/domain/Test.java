/*
 * Simple entity with five String properties and an identity from IdEntity; each property is read
 * and written through a plain getter and setter pair.
 */
package org.zalvavio.framework.flow.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

public class Test extends IdEntity implements Serializable{
	private String a1;
	
	private String a2;
	
	/**
	 * sjje and sjje2 are both text, so any numeric use needs parsing by the caller.
	 */
	private String sjje;
	
	private String sjje2;
	
	private String shzt;

	public String getA1() {
		return a1;
	}

	public void setA1(String a1) {
		this.a1 = a1;
	}

	public String getA2() {
		return a2;
	}

	public void setA2(String a2) {
		this.a2 = a2;
	}

	public String getShzt() {
		return shzt;
	}

	public void setShzt(String shzt) {
		this.shzt = shzt;
	}

	public String getSjje() {
		return sjje;
	}

	public void setSjje(String sjje) {
		this.sjje = sjje;
	}

	public String getSjje2() {
		return sjje2;
	}

	public void setSjje2(String sjje2) {
		this.sjje2 = sjje2;
	}

	
}
