/*
 * Declares the service contract for TReportPermissions, which assign reports within a task's scope
 * definitions to departments, users and schools. Besides saving, updating, deleting, paging and
 * HQL lists, it resolves checked and unchecked items for a task and an array of department ids. It
 * also saves or removes these grants per user.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReportPermissions;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TReportPermissionsService {

    /**
     * HQL bulk delete over the scope definitions of one task. It binds the task id, the department
     * id and the user id, in that order.
     */
    public  static final String strHqlDel_USERID_RWid="delete TReportPermissions where tScopeDefinition.id in (select id from TScopeDefinition where task.id=? ) and dep.id=? and user.id=? ";
    /**
     * Selects grants through tScopeDefinition, binding the task id, report id, department id and
     * school id, in that order.
     */
    public static final String strHqlByRwid_Bbid_Deptid="select a from TReportPermissions a where a.tScopeDefinition.task.id=? and a.tScopeDefinition.report.id=? and a.dep.id=? and a.schoolId.id=? ";

    List getnoChecks(String taskid, String id, String[] deptId);

    public void save(TReportPermissions entity);

    public void update(TReportPermissions entity);

    public void delete(TReportPermissions entity);

    public void deleteById(String id);

    public void deleteList(List<String> ids);

    List<TReportPermissions> getAll();

    List<TReportPermissions> getList(String hql, Object... values);

    public TReportPermissions getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    List<TReportPermissions> find(List<PropertyFilter> filters);

    public List<User> getAllUsers(String taskId, String id, String id1);

    public List<TReportPermissions> getListByUserId(String id);

    public List  getChecks(String taskId, String id, String[] deptId);

    /**
     * Overload of save that takes a task id, a user, departments, a TReportPermissions, a report
     * id and a list of user ids, in place of a single entity.
     */
    public void save(String taskId, User user, List depts, TReportPermissions tReportPermissions, String reportId, List userIdList);

    public void  deletebyUserId(String userId,String taskId,List depIds );
    List<String> getList(String id);

    public List getReportPermission(String userId) throws Exception;
    void  deleteByUserId(String userId);

}
