/*
 * Mirrors one graduate row of identification, contact, class and major fields, all as strings that
 * the setters store unchanged, with no trimming or null checks.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;
import org.zalvavio.framework.domain.IdEntity;

/**
 * 毕业生信息(数据中心表 PDXX_XS_Graduate)
 */
public class XSGraduate extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String xh;// 学号
	private String xm;// 姓名
	private String xb;// 性别
	private String dzxx;// 电子信箱
	/**
	 * Class number and class name are independent fields; nothing keeps them in step, and the same
	 * holds for the major code and major name below.
	 */
	private String bh;// 班号
	private String bjmc;// 班级名称
	private String zydm;// 专业代码
	private String zymc;// 专业名称
	/**
	 * Like every field here, this reads back as null if it is never set.
	 */
	private String zyfxmc;// 专业方向名称

	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getDzxx() {
		return dzxx;
	}

	public void setDzxx(String dzxx) {
		this.dzxx = dzxx;
	}

	public String getBh() {
		return bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public String getBjmc() {
		return bjmc;
	}

	public void setBjmc(String bjmc) {
		this.bjmc = bjmc;
	}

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

	public String getZyfxmc() {
		return zyfxmc;
	}

	public void setZyfxmc(String zyfxmc) {
		this.zyfxmc = zyfxmc;
	}

}
