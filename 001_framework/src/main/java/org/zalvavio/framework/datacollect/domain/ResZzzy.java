/*
 * Bean for one entry of a secondary vocational specialty catalogue, pairing a specialty code with
 * its name on top of the inherited IdEntity id.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import org.zalvavio.framework.domain.IdEntity;

/**
 * 中职专业目录(专业代码与名称)
 */
public class ResZzzy extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String zydm;// 专业代码
	private String zymc;// 专业名称

	public String getZydm() {
		return zydm;
	}

	public void setZydm(String zydm) {
		this.zydm = zydm;
	}

	public String getZymc() {
		return zymc;
	}

	public void setZymc(String zymc) {
		this.zymc = zymc;
	}

}
