/*
 * Holds one row of report data as a mutable bean with five text columns, value1 to value5. It also
 * links the row to its task, report, department and three users, and keeps a school id string,
 * text dates and an Integer status. Every accessor reads or writes only its own field with no
 * checks, so any field may be null and fields may be set in any order.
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
public class Treportdata47 extends IdEntity implements Serializable{

    /**
     * Version used by Java serialization. A different number makes older serialized rows fail to
     * load with InvalidClassException.
     */
    private static final long serialVersionUID = 899436387301067L;

    /**
     * Holds the TTask object itself, so serializing the row serializes the task too.
     */
    private TTask taskId;// 任务id
    private TReport reportId;// 报表id
    private TDepartment department;// 填报机构
    private String xxid;// 学校id
    private User addUser;// 添加用户
    private String addDate;// 添加日期
    private User updateUser;// 更新用户
    /**
     * User who reviewed the row; nothing here requires it to be set before other fields.
     */
    private User shrcode;// 审核人
    /**
     * Kept as a String, so no date format is enforced here.
     */
    private String updateDate;// 更新日期
    /**
     * Nullable boxed value; an int read of a null status throws NullPointerException.
     */
    private Integer status;// 状态
    /**
     * Five text columns, stored exactly as given with no numeric parsing.
     */
    private String value1;// 数值1
    private String value2;// 数值2
    private String value3;// 数值3
    private String value4;// 数值4
    private String value5;// 数值5

    /**
     * Returns the stored reference rather than a copy.
     */
    public TTask getTaskId() {
        return taskId;
    }

    /**
     * Accepts null, which removes the task link.
     */
    public void setTaskId(TTask taskId) {
        this.taskId = taskId;
    }

    public TReport getReportId() {
        return reportId;
    }

    public void setReportId(TReport reportId) {
        this.reportId = reportId;
    }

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

    public Integer getStatus() {
        return status;
    }

    /**
     * Any Integer replaces the old status; no allowed set of values is checked.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the column text as stored, or null if it was never set.
     */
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

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public String getValue4() {
        return value4;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public String getValue5() {
        return value5;
    }

    /**
     * Final setter; five columns is the full width of this row type.
     */
    public void setValue5(String value5) {
        this.value5 = value5;
    }
}
