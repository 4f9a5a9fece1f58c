/*
 * Declares the service contract for TManagementDepartment records: saving, updating, deleting,
 * paging by filter, lookups by user, lists from caller-supplied HQL, and getshList. getshList
 * combines a User, a task id, a list of departments and a department name into a list of TReport.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TManagementDepartment;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TManagementDepartmentService {
    /**
     * HQL that selects rows whose userId association has the given id, bound as one positional
     * value. It compares the user's id, not a login name.
     */
    public static final String STRHQLBYLOGINNAME = " from TManagementDepartment where userId.id=?";

    public TManagementDepartment getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public List<TManagementDepartment> find(List<PropertyFilter> filters);

    public void save(TManagementDepartment entity);

    public void update(TManagementDepartment entity);

    public void deleteById(String id);

    public void delete(List<String> ids);

    List<TManagementDepartment> getbyLoginName(String loginName);

    List getList(String hql, Object... values);

    public List<TReport> getshList(User user,String taskId,List deps,String deptName);

    public void deleteAllById(String id);

    public List getDepListByUserId(String id);
}
