/*
 * Holds one row of a wide data table: references to TTask, TReport, TDepartment and three User
 * roles, plus String dates, an Integer status and two String values. Identity comes from IdEntity.
 * The class adds no logic beyond plain getters and setters, which store whatever they receive,
 * including null.
 */
package org.zalvavio.framework.datacollect.domain.table;

import java.io.Serializable;

import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/**
 * 大表实体类
 */
public class Treportdata64 extends IdEntity implements Serializable{

    /**
     * Kept fixed so that serialized copies stay readable after recompiling; change it only when
     * the serialized form is meant to stop matching.
     */
    private static final long serialVersionUID = -5547047340508812003L;
    
    /**
     * Holds the whole TTask object rather than a key string, despite the Id suffix; reportId works
     * the same way with TReport.
     */
    private TTask taskId;//任务id
    
    private TReport reportId;//报表id
    
    private TDepartment department;//填报机构
    
    private String xxid;//学校id
    
    private User addUser;// 添加用户
	
    /**
     * Kept as a String with no format check here, so any ordering or parsing depends on what
     * callers store; updateDate works the same way.
     */
    private String addDate;// 添加日期
	
    private User updateUser;// 更新用户
    
    private User shrcode;//审核人
    
    private String updateDate;// 更新日期
    
    /**
     * Integer rather than int, so an unset status reads as null, and unboxing it without a check
     * throws a NullPointerException.
     */
    private Integer status;// 状态
    
    private String value1;//数值1
    
    private String value2;//数值2

    public TDepartment getDepartment() {
        return department;
    }

    public void setDepartment(TDepartment department) {
        this.department = department;
    }

    public String getXxid() {
        return xxid;
    }

    public void setXxid(String xxid) {
        this.xxid = xxid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public TTask getTaskId() {
        return taskId;
    }

    public void setTaskId(TTask taskId) {
        this.taskId = taskId;
    }

    public TReport getReportId() {
        return reportId;
    }

    public void setReportId(TReport reportId) {
        this.reportId = reportId;
    }

    public User getAddUser() {
        return addUser;
    }

    public void setAddUser(User addUser) {
        this.addUser = addUser;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public User getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(User updateUser) {
        this.updateUser = updateUser;
    }

    public User getShrcode() {
        return shrcode;
    }

    public void setShrcode(User shrcode) {
        this.shrcode = shrcode;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
