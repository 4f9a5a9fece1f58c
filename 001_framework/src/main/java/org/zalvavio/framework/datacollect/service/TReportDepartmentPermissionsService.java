/*
 * Declares the service contract for TReportDepartmentPermissions, which ties departments, users
 * and reports together. It saves and deletes links, lists them by department, and resolves
 * reports, departments or department ids from a user id or a report id.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TReportDepartmentPermissions;

public interface TReportDepartmentPermissionsService {
    public List getAll();

    public void save(TReportDepartmentPermissions entity) ;

    List<TReportDepartmentPermissions> getListByDepId(String id);

    public void delete(List<String> ids) ;

    public List<String> getIdsByDepts(List<String> ids);

    List<TReport>getReportList(String id);

    List<TReport> getReportListyh(String id);
    public void  deleteByUserId(String userId);

    public List<TDepartment> getDeptByUserId(String userId);

    /**
     * Overload of getReportList(String) that also takes a task id.
     */
    List<TReport> getReportList(String id, String taskId);

    public List<String> getDeptIdByBbid(String id) ;

    public List<String> getDeptIdsByBbidAndUserId(String id, String userId);
}
