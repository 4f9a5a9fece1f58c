/*
 * Declares the service contract for TReportAuditPermissions, which are queried by version id and
 * user login name. Besides saving, updating, deleting and paging, it runs caller-supplied HQL and
 * returns either entities or id strings.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReportAuditPermissions;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TReportAuditPermissionsService {
    /**
     * strHqlByLoginName_mbid and strHqlGetId both bind the version id first and the login name
     * second. strHqlGetId returns only the version id, which suits getIdList.
     */
    public static final String strHqlByLoginName_mbid="from TReportAuditPermissions where tVersion.id=? and user.loginName=?";
    public static final String strHqlGetId="select tVersion.id from TReportAuditPermissions where tVersion.id=? and user.loginName=?";
    /**
     * HQL bulk delete for one department and one user, limited to the scope definitions of one
     * report. It binds the report id, the department id and the user id, in that order.
     */
    public static final String strHqlDel_USERID_TaskId="delete TReportAuditPermissions where tScopeDefinition.id in (select id from TScopeDefinition where report.id=?) and dep.id=? and user.id=?";
    public static final String strHqlByLoginName_Modelid="from TReportAuditPermissions where versionId.id=? and userId.loginName=? ";

    public TReportAuditPermissions getById(String id);

    public void deleteById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public void save(TReportAuditPermissions entity);

    public void delete(List<String> ids);

    public boolean findUniqueBy(String propertyName, String value) ;

    public void update(TReportAuditPermissions entity) ;

    List findByIds(List ids);

    List<TReportAuditPermissions> getTReportAuditPermissions(String hql, Object... values);
    public List<String> getIdList(String hql, Object... values);

    public List<TReportAuditPermissions> gettBbcjShqx(String propertyName, Object value, PropertyFilter.MatchType matchType);
}
