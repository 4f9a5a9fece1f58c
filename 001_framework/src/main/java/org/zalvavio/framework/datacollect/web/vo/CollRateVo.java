/*
 * Carries filter values and department lists between the web layer and its views as plain bean
 * properties. Every getter returns the stored reference and every setter replaces it with no
 * validation or copying, so a null or empty value passes through unchanged.
 */
package org.zalvavio.framework.datacollect.web.vo;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TDepartment;

public class CollRateVo {

    /**
     * Two department lists are held separately. Setting one never touches the other, so callers
     * must fill whichever list the consumer reads.
     */
    private List<TDepartment> tdepartmentList;
    private List<TDepartment> depList;
    /**
     * These filter values stay raw strings: nothing here trims them, parses them or checks them
     * for emptiness.
     */
    private String xnd;
    private String xq;
    private String rwmc;
    private String reportName;
    private String depId;

    public List<TDepartment> getDepList() {
        return depList;
    }

    public void setDepList(List<TDepartment> depList) {
        this.depList = depList;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public String getRwmc() {
        return rwmc;
    }

    public void setRwmc(String rwmc) {
        this.rwmc = rwmc;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getXnd() {
        return xnd;
    }

    public void setXnd(String xnd) {
        this.xnd = xnd;
    }

    public List<TDepartment> getTdepartmentList() {
        return tdepartmentList;
    }

    public void setTdepartmentList(List<TDepartment> tdepartmentList) {
        this.tdepartmentList = tdepartmentList;
    }
}
