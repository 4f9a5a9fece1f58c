/*
 * Plain bean for a teaching specialty: it inherits its id from IdEntity and holds the code, name,
 * founding year-month and length of study as strings, with getters and setters.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import org.zalvavio.framework.domain.IdEntity;

/**
 * 教学专业(数据中心表 PDXX_JX_Specialty)
 */
public class JXSpecialty extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String zydm;// 专业代码
	private String zymc;// 专业名称
	private String jlny;// 建立年月
	/**
	 * Kept as a string, so no numeric check is made on the length of study.
	 */
	private String length;// 学制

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

	public String getJlny() {
		return jlny;
	}

	public void setJlny(String jlny) {
		this.jlny = jlny;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

}
