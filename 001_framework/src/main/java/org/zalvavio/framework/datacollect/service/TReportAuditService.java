/*
 * Declares the service contract for TReportAudit records, which are keyed by task and report. It
 * offers saving, updating, deleting, HQL and native SQL lists, counts, and removal by task.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReportAudit;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TReportAuditService {
    public static final String HQL_BYID_SCOPEREPORT="FROM TReportAudit where task.id=?";
    public static final String HQL_BYID_SCOPEREPORT2="FROM TReportAudit where task.id=? and report.id=?";
    /**
     * Native SQL on the t_report_audit table, not HQL. It yields each distinct report_id for one
     * task_id as a string, which suits getSqlRwdyb.
     */
    public static final String strSqlByRwid="select distinct(a.report_id) from t_report_audit a  where a.task_id=? ";
    /**
     * Counts audit rows, binding the report id first and then the task id. This is the reverse of
     * HQL_BYID_SCOPEREPORT2, which binds the task first.
     */
    public static final String HQL_BYNAME_ISAUDIT="select count(*) from TReportAudit where report.id=? and task.id=?";

    Page findPage(Page page, List<PropertyFilter> filters);
    public void save(TReportAudit entity) ;

    public void update(TReportAudit entity) ;

    void delete(List<String> ids);

	List<TReportAudit> getList(String hql, Object... values);

	public TReportAudit getById(String id);

    public List<String> getSqlRwdyb(String sql, Object... values);

    public void deleteAllSchool(String taskId);

    public Object getCount(String t_report_audit, String shzt);

    public Object getIsAuditCount(String hql, String rwid, String bbid);

    String isAudit(String taskId, String bbId);
}
