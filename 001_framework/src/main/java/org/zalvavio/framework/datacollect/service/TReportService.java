/*
 * Declares the service contract for TReport: reports linked by parentId, grouped by versionId, and
 * filtered on reportType, bs and isEffective. Beyond saving, updating, deleting and paging, it
 * lists reports by version, type, task and user permission. It also runs native SQL and counts
 * audits. Most queries sort by the numeric value of code rather than its text.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TReportService {
    /**
     * Returns the top-level reports of one version. "a.code+0" turns code into a number, so code
     * "10" sorts after "9" instead of before "2".
     */
    public static final String strHqlByVersionId_parentId="from TReport a where a.parentId is null and a.versionId.id=? order by a.code+0";
    /**
     * Returns the reports of one version and type, sorted by the number in the first three
     * characters of code. For example, codes starting "009" and "010" sort as 9 and 10.
     */
    public static final String strHqlByVersionId_type="from TReport a where a.versionId.id=? and a.reportType=? order by substring(a.code,1,3)+0 ";
    public static final String strHqlByBB_type="from TReport a where a.reportType='1' and bs not in('1') order by substring(a.code,1,3)+0 ";
    /**
     * Native SQL that reads one task's version_id from t_task. It returns the name and id of that
     * version's reports with report_type '1' and bs 0.
     */
    public static final String strHqlyRwid_deptid="select c.report_name,c.id from t_report c where version_id=(select t.version_id from t_task t where  id=?) and c.report_type='1' and c.bs=0 order by substring(c.code,1,3)+0 ";
    /**
     * strHQLUSERNOBB and strHQLUSERBB split the reports with bs '0' and type '1' for one task id.
     * The first returns those absent from that task's TReportPermissions, and the second returns
     * those present.
     */
    public static final String strHQLUSERNOBB="from TReport where bs='0' and reportType='1'  and  id not in(select report.id from TReportPermissions where task.id=? ) order by substring(code,1,3)+0";
    public static final String strHQLUSERBB="from TReport where bs='0' and reportType='1'  and  id in(select report.id from TReportPermissions where task.id=? ) order by substring(code,1,3)+0";

    public static final String STRHQLTB_STRING2 = "from TReport a where a.parentId is null and  a.reportType='2' and a.versionId.id=?  order by substring(a.code,1,3)+0 ";
    /**
     * Returns the distinct report ids of the version of the given task. strHqlBytask_report2 adds
     * the condition bs='0'.
     */
    public static final String strHqlBytask_report="select distinct id from TReport  where versionId.id=(select version.id from TTask where id=?)";
    public static final String strHqlBytask_report2="select distinct id from TReport  where versionId.id=(select version.id from TTask where id=?) and bs='0'";
    /**
     * Returns the effective type-1 reports of a version that the user holds no audit permission
     * for. It binds the version id, the version id again for the subquery, and then the login
     * name. strHqlReportAuditPer uses "in" and so returns the granted ones.
     */
    public static final String strHqlByType="from TReport a where a.bs='0' and a.reportType=1 and a.isEffective=1 and a.versionId.id=? and a.id not in(select b.reportId.id from TReportAuditPermissions b where b.versionId.id=? and b.userId.loginName=? ) order by substring(a.code,1,3)+0";
    public static final String strHqlReportAuditPer="from TReport a where a.bs='0' and a.reportType=1 and a.isEffective=1 and a.versionId.id=? and a.id in(select b.reportId.id from TReportAuditPermissions b where b.versionId.id=? and b.userId.loginName=? ) order by substring(a.code,1,3)+0";
    /**
     * Native SQL update that binds the new parent id first and then the report id.
     */
    public static final String strSQLUpdate_parentid="update t_report set parentid=? where id=?";
    /**
     * Native SQL that returns the report name, scope definition id and report id for type '1'
     * reports in one task's scope definitions. It binds the task id and then the add_user value.
     */
    public static final String strHqlyRwid_deptid_not2="select c.report_name,w.dyid,c.id from t_report c,(select b.id as dyid,b.report_id as bid from t_scope_definition b where b.task_id=? and add_user in(?)) w where w.bid=c.id and c.report_type='1' order by c.code+0";
    /**
     * Native SQL for type '2' reports granted to one department and one user in the task whose
     * task_status is '1'. The t_task subquery must yield exactly one row.
     */
    public static final String strHqltbReport="select * from t_report where id in(select report_id from T_REPORT_PERMISSIONS where task_id=(select id from t_task where task_status='1' ) and dep_id=? and user_id=? )and report_type='2' and user_id not in(?) order by substring(code,1,3)+0";
    public static final String strHqlByBbid_parentid_sfyx="from TReport a where a.parentId.id is null and a.versionId.id=? and a.isEffective=1 order by a.code+0 ";



    public TReport selectId(String id);
    List<TReport> getCjbbpzb(String id, String id1);

    public TReport getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public List<TReport> find(List<PropertyFilter> filters);

    public void save(TReport entity);

    public void update(TReport entity);

    public void deleteById(String id);

    public List<TReport> getReportByHql(String hql) throws Exception ;

    public void delete(List<String> ids) ;
    List executeQuery(String sql);

    List executeQuery2(String sql, String parentid);

    List executeQuery3(String sql);

	//查询所有报表
    public List<TReport> getAll();
	//查询所有在填报的报表
    public List<TReport> getListByReportType();


    public List<TReport> getBywfList(String userId);

    List<TReport> getByList(String userId,List reports);
    List<TReport> getReportList(String hql, Object... values);

    public List<TReport> getReport(String propertyName, Object value, PropertyFilter.MatchType matchType);



    public Integer getShCount(User user,String rwId,List userIds,String userId,String reportId,String shzt);

    List<TReport> getYFPReports(String loginName,List reports);

    public List<TReport> getReportByVesionAndRwid(String rwId) throws Exception;

    List<TReport> userNoReport(String taskId);

    List  executeQuery4(String sql, String taskid);

    List<TReport> userReport(String taskId);

    List<TReport> findAllReport(String conUserTask);

    Page findListReport(Page page, String id, String dpat, String bbName);

    List<TReport> getTopLevelReport();

    List<TReport> getByIds(List<String> ids);

    List<TReport> getChildrenReports();
}
