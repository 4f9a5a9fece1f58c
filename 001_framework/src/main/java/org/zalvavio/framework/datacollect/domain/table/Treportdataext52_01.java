/*
 * A mutable row entity for one filled-in report record. It holds references to the task, the
 * report, the filling department and three users, a school id, two date strings, an Integer status
 * and nineteen free-text value slots. Its identifier comes from IdEntity, and the class is
 * Serializable, so instances can be written out and read back. Every accessor is a plain get or
 * set with no checks, so nulls, empty strings and unformatted dates pass through unchanged.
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
public class Treportdataext52_01 extends IdEntity implements Serializable{

    /**
     * Fixed stream version for Java serialization. Changing it makes instances serialized under
     * the old value fail to deserialize with InvalidClassException, so keep it when only
     * compatible field changes are made.
     */
    private static final long serialVersionUID = 2639374619100103L;

    /**
     * Holds the whole TTask object, not an identifier string, despite the field name, so getTaskId
     * returns an entity.
     */
    private TTask taskId;// 任务id
    /**
     * Like taskId, this is a full TReport reference rather than an id value.
     */
    private TReport reportId;// 报表id
    private TDepartment department;// 填报机构
    /**
     * Kept as a plain String, while the department is an entity reference. Nothing in this class
     * checks that the two belong together.
     */
    private String xxid;// 学校id
    private User addUser;// 添加用户
    /**
     * Dates are stored as text. This class neither parses them nor checks their format, so sorting
     * or comparing them depends on the format the writer chose.
     */
    private String addDate;// 添加日期
    private User updateUser;// 更新用户
    /**
     * Holds a User object, not a code string, despite its name.
     */
    private User shrcode;// 审核人
    private String updateDate;// 更新日期
    /**
     * Boxed Integer, so an unset status stays null. Callers that unbox it to int must check for
     * null first or get a NullPointerException.
     */
    private Integer status;// 状态
    /**
     * All nineteen value slots are Strings, so numbers and dates arrive as text. They are numbered
     * by position, the same way ImpInitDataServiceImpl names its value1, value2 ... columns.
     */
    private String value1;// 数值1
    private String value2;// 数值2
    private String value3;// 数值3
    private String value4;// 数值4
    private String value5;// 数值5
    private String value6;// 数值6
    private String value7;// 数值7
    private String value8;// 数值8
    private String value9;// 数值9
    private String value10;// 数值10
    private String value11;// 数值11
    private String value12;// 数值12
    private String value13;// 数值13
    private String value14;// 数值14
    private String value15;// 数值15
    private String value16;// 数值16
    private String value17;// 数值17
    private String value18;// 数值18
    private String value19;// 数值19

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

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getValue1() {
        return value1;
    }

    /**
     * Stores the text as given, with no trimming or length check.
     */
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

    public void setValue5(String value5) {
        this.value5 = value5;
    }

    public String getValue6() {
        return value6;
    }

    public void setValue6(String value6) {
        this.value6 = value6;
    }

    public String getValue7() {
        return value7;
    }

    public void setValue7(String value7) {
        this.value7 = value7;
    }

    public String getValue8() {
        return value8;
    }

    public void setValue8(String value8) {
        this.value8 = value8;
    }

    public String getValue9() {
        return value9;
    }

    public void setValue9(String value9) {
        this.value9 = value9;
    }

    public String getValue10() {
        return value10;
    }

    public void setValue10(String value10) {
        this.value10 = value10;
    }

    public String getValue11() {
        return value11;
    }

    public void setValue11(String value11) {
        this.value11 = value11;
    }

    public String getValue12() {
        return value12;
    }

    public void setValue12(String value12) {
        this.value12 = value12;
    }

    public String getValue13() {
        return value13;
    }

    public void setValue13(String value13) {
        this.value13 = value13;
    }

    public String getValue14() {
        return value14;
    }

    public void setValue14(String value14) {
        this.value14 = value14;
    }

    public String getValue15() {
        return value15;
    }

    public void setValue15(String value15) {
        this.value15 = value15;
    }

    public String getValue16() {
        return value16;
    }

    public void setValue16(String value16) {
        this.value16 = value16;
    }

    public String getValue17() {
        return value17;
    }

    public void setValue17(String value17) {
        this.value17 = value17;
    }

    public String getValue18() {
        return value18;
    }

    public void setValue18(String value18) {
        this.value18 = value18;
    }

    public String getValue19() {
        return value19;
    }

    public void setValue19(String value19) {
        this.value19 = value19;
    }
}
