/*
 * Holds metadata for one column: table and column names, type, size, remark, validation expression
 * and display area. Every String setter trims its input and keeps null as null, so stored text
 * never has leading or trailing whitespace, while the Integer size is stored as given.
 */
package org.zalvavio.framework.datacollect.domain;

import java.io.Serializable;

/**
 * Serializable but declares no serialVersionUID, so the default computed one applies.
 */
public class InfColumn implements Serializable {
	//数据表名称
    private String tabEname;
    //列英文名
    private String colEname;
    //列中文名
    private String colCname;
    //列数据类型
    private String colType;
    //列数据长度
    private Integer colSize;
    //列注释
    private String colRemark;
    //列校验表达式
    private String colValidator;
    //列显示位置
    private String colArea;

	public String getColCname() {
        return colCname;
    }

    public void setColCname(String colCname) {
        // Trimming means that "  x " is stored as "x", and an all-space value becomes an empty
        // string rather than null.
        this.colCname = colCname == null ? null : colCname.trim();
    }

    public String getColType() {
        return colType;
    }

    public void setColType(String colType) {
        this.colType = colType == null ? null : colType.trim();
    }

    public Integer getColSize() {
        return colSize;
    }

    public void setColSize(Integer colSize) {
        // Size is stored without checks, so null and negative values pass through.
        this.colSize = colSize;
    }

    public String getColRemark() {
        return colRemark;
    }

    public void setColRemark(String colRemark) {
        this.colRemark = colRemark == null ? null : colRemark.trim();
    }

    public String getColValidator() {
        return colValidator;
    }

    public void setColValidator(String colValidator) {
        this.colValidator = colValidator == null ? null : colValidator.trim();
    }

    public String getColArea() {
        return colArea;
    }

    public void setColArea(String colArea) {
        this.colArea = colArea == null ? null : colArea.trim();
    }

    public String getTabEname() {
        return tabEname;
    }

    public void setTabEname(String tabEname) {
        this.tabEname = tabEname == null ? null : tabEname.trim();
    }

    public String getColEname() {
        return colEname;
    }

    public void setColEname(String colEname) {
        this.colEname = colEname == null ? null : colEname.trim();
    }
}
