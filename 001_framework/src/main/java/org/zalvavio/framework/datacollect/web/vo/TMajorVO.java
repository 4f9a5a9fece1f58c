/*
 * Bundles a major's data for transfer: a department reference, several text fields and five User
 * references, on top of the identity inherited from IdEntity. Accessors only store and return
 * references, so the department and User objects are shared with whoever set them, and a change
 * made through one holder shows in the other. Because the class is Serializable, every
 * non-transient field's runtime object must also be serializable when an instance is written out.
 */
package org.zalvavio.framework.datacollect.web.vo;

import java.io.Serializable;

import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.domain.IdEntity;
import org.zalvavio.framework.domain.security.User;

/**
 * 专业VO
 */
public class TMajorVO extends IdEntity implements Serializable {
    /**
     * The fixed version id keeps serialized instances readable after recompiling, as long as the
     * field layout stays compatible. Change it only when old serialized forms should be rejected.
     */
    private static final long serialVersionUID = 8908014838435726899L;

    /**
     * 所属学院
     */
    private TDepartment department;

    /**
     * 专业名称
     */
    private String majorName;

    /**
     * 专业代码
     */
    private String majorCode;

    /**
     * 设置时间
     */
    private String setDate;

    /**
     * 首次招生时间
     */
    private String firstDate;

    /**
     * 是否重点专业
     */
    private String isEmphasis;

    /**
     * 前身专业(接口)
     */
    private User foregoer;

    /**
     * 创建人
     */
    private User addUser;

    /**
     * 创建时间
     */
    private User addDate;

    /**
     * 更新人
     */
    private User updateUser;

    /**
     * 更新时间
     */
    private User updateDate;

    /**
     * Has no descriptive comment like the fields above. It is a free-text string reached only
     * through its own accessors.
     */
    private String majorDirName;

    public TDepartment getDepartment() {
        return department;
    }

    public void setDepartment(TDepartment department) {
        this.department = department;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getMajorCode() {
        return majorCode;
    }

    public void setMajorCode(String majorCode) {
        this.majorCode = majorCode;
    }

    /**
     * Dates are kept as strings with no format check, so whatever text the setter receives is
     * returned verbatim.
     */
    public String getSetDate() {
        return setDate;
    }

    public void setSetDate(String setDate) {
        this.setDate = setDate;
    }

    public String getFirstDate() {
        return firstDate;
    }

    public void setFirstDate(String firstDate) {
        this.firstDate = firstDate;
    }

    public String getIsEmphasis() {
        return isEmphasis;
    }

    public void setIsEmphasis(String isEmphasis) {
        this.isEmphasis = isEmphasis;
    }

    public User getForegoer() {
        return foregoer;
    }

    public void setForegoer(User foregoer) {
        this.foregoer = foregoer;
    }

    public User getAddUser() {
        return addUser;
    }

    public void setAddUser(User addUser) {
        this.addUser = addUser;
    }

    public User getAddDate() {
        return addDate;
    }

    public void setAddDate(User addDate) {
        this.addDate = addDate;
    }

    public User getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(User updateUser) {
        this.updateUser = updateUser;
    }

    public User getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(User updateDate) {
        this.updateDate = updateDate;
    }

    public String getMajorDirName() {
        return majorDirName;
    }

    public void setMajorDirName(String majorDirName) {
        this.majorDirName = majorDirName;
    }

}
