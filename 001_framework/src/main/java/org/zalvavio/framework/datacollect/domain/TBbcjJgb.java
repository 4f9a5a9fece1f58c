/*
 * Bean for one collected report result. It records the task and report it belongs to, the filling
 * department and user, the audit and edit trail, an Integer status and fifty generic string value
 * slots. Related records are object references (TBbcjRwb, TBbpzCjbbpzb, TDepartment, User), except
 * the editor, which is a plain string. All times are strings. Each value slot has a setter but no
 * getter in this class.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/**
 * 报表采集结果
 */
public class TBbcjJgb extends IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the task entity itself rather than its id, so task fields such as name and period are
	 * reached through getTbbcjRwb().
	 */
	private TBbcjRwb tbbcjRwb;//采集任务
	private TBbpzCjbbpzb tBbpzCjbbpzb;//采集报表
	private TDepartment department;//填报部门
	private User tbrcode;//填报人
	/**
	 * Fill, audit and update times are all strings, so their format is set by whoever writes them
	 * and is not checked here.
	 */
	private String tbtime;//填报时间
	private User shrcode;//审核人
	private String shtime;//审核时间
	/**
	 * Unlike tbrcode and shrcode, the editor is a string, so no User object is attached for it.
	 */
	private String updcode;//修改人
	private String updtime;//修改时间
	private String remark;//审核意见
	/**
	 * A boxed Integer, so an unset status is null rather than 0.
	 */
	private Integer status;//状态
	/**
	 * Fifty slots that all share the String type whatever they hold, so numbers or dates stored
	 * here must be parsed by whoever reads them.
	 */
	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value5;
	private String value6;
	private String value7;
	private String value8;
	private String value9;
	private String value10;
	private String value11;
	private String value12;
	private String value13;
	private String value14;
	private String value15;
	private String value16;
	private String value17;
	private String value18;
	private String value19;
	private String value20;
	private String value21;
	private String value22;
	private String value23;
	private String value24;
	private String value25;
	private String value26;
	private String value27;
	private String value28;
	private String value29;
	private String value30;
	private String value31;
	private String value32;
	private String value33;
	private String value34;
	private String value35;
	private String value36;
	private String value37;
	private String value38;
	private String value39;
	private String value40;
	private String value41;
	private String value42;
	private String value43;
	private String value44;
	private String value45;
	private String value46;
	private String value47;
	private String value48;
	private String value49;
	private String value50;

	public TBbcjRwb getTbbcjRwb() {
		return tbbcjRwb;
	}

	public void setTbbcjRwb(TBbcjRwb tbbcjRwb) {
		this.tbbcjRwb = tbbcjRwb;
	}

	/**
	 * The lowercase t after get keeps the bean property name equal to the field name tBbpzCjbbpzb;
	 * under JavaBeans rules a getter named getTBbpzCjbbpzb would yield the property TBbpzCjbbpzb
	 * instead.
	 */
	public TBbpzCjbbpzb gettBbpzCjbbpzb() {
		return tBbpzCjbbpzb;
	}

	public void settBbpzCjbbpzb(TBbpzCjbbpzb tBbpzCjbbpzb) {
		this.tBbpzCjbbpzb = tBbpzCjbbpzb;
	}

	public TDepartment getDepartment() {
		return department;
	}

	public void setDepartment(TDepartment department) {
		this.department = department;
	}

	public User getTbrcode() {
		return tbrcode;
	}

	public void setTbrcode(User tbrcode) {
		this.tbrcode = tbrcode;
	}

	public String getTbtime() {
		return tbtime;
	}

	public void setTbtime(String tbtime) {
		this.tbtime = tbtime;
	}

	public User getShrcode() {
		return shrcode;
	}

	public void setShrcode(User shrcode) {
		this.shrcode = shrcode;
	}

	public String getShtime() {
		return shtime;
	}

	public void setShtime(String shtime) {
		this.shtime = shtime;
	}

	public String getUpdcode() {
		return updcode;
	}

	public void setUpdcode(String updcode) {
		this.updcode = updcode;
	}

	public String getUpdtime() {
		return updtime;
	}

	public void setUpdtime(String updtime) {
		this.updtime = updtime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * The value setters run from here to value50; with no matching getters, these slots can be
	 * written through the bean but not read back from it.
	 */
	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public void setValue3(String value3) {
		this.value3 = value3;
	}

	public void setValue4(String value4) {
		this.value4 = value4;
	}

	public void setValue5(String value5) {
		this.value5 = value5;
	}

	public void setValue6(String value6) {
		this.value6 = value6;
	}

	public void setValue7(String value7) {
		this.value7 = value7;
	}

	public void setValue8(String value8) {
		this.value8 = value8;
	}

	public void setValue9(String value9) {
		this.value9 = value9;
	}

	public void setValue10(String value10) {
		this.value10 = value10;
	}

	public void setValue11(String value11) {
		this.value11 = value11;
	}

	public void setValue12(String value12) {
		this.value12 = value12;
	}

	public void setValue13(String value13) {
		this.value13 = value13;
	}

	public void setValue14(String value14) {
		this.value14 = value14;
	}

	public void setValue15(String value15) {
		this.value15 = value15;
	}

	public void setValue16(String value16) {
		this.value16 = value16;
	}

	public void setValue17(String value17) {
		this.value17 = value17;
	}

	public void setValue18(String value18) {
		this.value18 = value18;
	}

	public void setValue19(String value19) {
		this.value19 = value19;
	}

	public void setValue20(String value20) {
		this.value20 = value20;
	}

	public void setValue21(String value21) {
		this.value21 = value21;
	}

	public void setValue22(String value22) {
		this.value22 = value22;
	}

	public void setValue23(String value23) {
		this.value23 = value23;
	}

	public void setValue24(String value24) {
		this.value24 = value24;
	}

	public void setValue25(String value25) {
		this.value25 = value25;
	}

	public void setValue26(String value26) {
		this.value26 = value26;
	}

	public void setValue27(String value27) {
		this.value27 = value27;
	}

	public void setValue28(String value28) {
		this.value28 = value28;
	}

	public void setValue29(String value29) {
		this.value29 = value29;
	}

	public void setValue30(String value30) {
		this.value30 = value30;
	}

	public void setValue31(String value31) {
		this.value31 = value31;
	}

	public void setValue32(String value32) {
		this.value32 = value32;
	}

	public void setValue33(String value33) {
		this.value33 = value33;
	}

	public void setValue34(String value34) {
		this.value34 = value34;
	}

	public void setValue35(String value35) {
		this.value35 = value35;
	}

	public void setValue36(String value36) {
		this.value36 = value36;
	}

	public void setValue37(String value37) {
		this.value37 = value37;
	}

	public void setValue38(String value38) {
		this.value38 = value38;
	}

	public void setValue39(String value39) {
		this.value39 = value39;
	}

	public void setValue40(String value40) {
		this.value40 = value40;
	}

	public void setValue41(String value41) {
		this.value41 = value41;
	}

	public void setValue42(String value42) {
		this.value42 = value42;
	}

	public void setValue43(String value43) {
		this.value43 = value43;
	}

	public void setValue44(String value44) {
		this.value44 = value44;
	}

	public void setValue45(String value45) {
		this.value45 = value45;
	}

	public void setValue46(String value46) {
		this.value46 = value46;
	}

	public void setValue47(String value47) {
		this.value47 = value47;
	}

	public void setValue48(String value48) {
		this.value48 = value48;
	}

	public void setValue49(String value49) {
		this.value49 = value49;
	}

	public void setValue50(String value50) {
		this.value50 = value50;
	}
}
