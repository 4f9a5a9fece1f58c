package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata50;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * <p>
 * Description:第7，8，9，10页教职工信息Service interface <br/>
 * </p>
 */

public interface Treportdata50Service {
    /**
     * Filters only on the adding user. strHqlGetId below narrows to one task and school, the user
     * as adder or updater, and status 3, 5 or 0; it binds four values as task, school, user, user,
     * so the user id is passed twice.
     */
    String strHqlRwid_bbid_tbrcode = "from Treportdata50 a where a.addUser.id=? "; // 根据userid查找列表的hql
    /**
     * 获取主键
     */
    String strHqlGetId = " select a.id from Treportdata50 a "
                         + "where a.taskId.id=? and a.schoolId.id=? and "
                         + "(a.addUser.id=? or a.updateUser.id=? ) "
                         + "and a.status in(3,5,0)";

    Treportdata50 getById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    /**
     * Unpaged form of findPage; findPage2 further down is another paged variant taking the same
     * arguments.
     */
    List<Treportdata50> find(List<PropertyFilter> filters);

    void save(Treportdata50 entity);

    void update(Treportdata50 entity);

    void deleteById(String id);

    void delete(List<String> tdid);

    // 设置倒序
    void getOrderById(String reportId, String taskId) throws Exception;

    /**
     * 根据任务id,队伍名查询列表
     * @param value
     * @return
     */
    List<Treportdata50> getList(Object... value);

    /**
     * 教务数据查看 专业师资信息查询方法
     * @param year
     * @param xxqc
     * @param xzqc
     * @param projectName
     * @param bbid
     * @param degreeCode
     * @param careterCode
     * @param zylbdm
     * @return Page
     * @throws Exception
     */
    Page findReportDate1(Page page, TReport tReport, TTask tTask, String year, String xxqc, String xzqc,
                         String projectName, String bbid, String degreeCode, String careterCode, String zylbdm)
            throws Exception;

    /**
     * The query text comes from the caller; the varargs fill its ? placeholders in order,
     * unchecked by the compiler.
     */
    List<String> getIdList(String sql, Object... value);

    /**
     * Takes no arguments, so what it processes is chosen by the implementation, not the caller; it
     * declares throws Exception.
     */
    void processGraduates() throws Exception;

    /**
     * 教职工信息数据导入功能 excel导入成功给页面返回9999
     * @param bo
     * @return
     * @throws Exception
     */
    ImportDateDto importDate(ImportDataBo bo) throws Exception;

    /**
     * Overloaded by findHzList(String) further down; the argument count picks the variant.
     */
    List<String> findHzList(TReport tReport, TTask tTask, String subjectCode);

    /**
     * 毕业生师资信息（含岗前培训信息）
     * @param year
     * @param subjectCode
     * @param value1
     * @param value2
     * @param value3
     * @return Page
     * @throws Exception
     */
    Page findReportDate2(Page page, TReport tReport, TTask tTask, String year, String subjectCode, String value1,
                         String value2, String value3) throws Exception;

    /**
     * 根据历届生列表id查询树报表id
     * @param taskId
     * @param ids
     * @return List<String>
     */
    List<String> getTreportdataList(String taskId, List<String> ids);

    /**
     * 专业师资信息查询界面查询方法
     * @param searchBo
     * @param taskId
     * @param subjectCode
     * @param userCode
     * @param reportId
     * @return Page
     */
    Page findReportDate1(ReportSerachBo searchBo, String taskId, String subjectCode, String userCode, String reportId);

    /**
     * 查询界面查询方法
     * @param searchBo
     * @param taskId
     * @param reportId
     * @param value1
     * @param value2
     * @return Page
     */
    Page findReportDate(ReportSerachBo searchBo, String taskId, String reportId, String value1, String value2);

    /**
     * 根据流程实例id接审核的里面的status筛选出通过的学生
     * @param ids
     * @return List<String>
     */
    List<String> findDataList(List<String> ids);

    /**
     * 提交数据也数据的状态改变为"2"
     * @param shlxflag
     * @param ids
     */
    void submitData(String shlxflag, List<String> ids);

    /**
     * 手动删除所有数据
     * @param rwid
     * @param userId
     */
    int deleteAll(String rwid, String userId);

    /**
     * 手动修改审核结果
     * @param status
     * @param ids
     */
    void updateAuditStatus(String tableName, String status, List<String> ids);

    /**
     * Same arity as the TReport/TTask overload of findReportDate2: a bare null as second or third
     * argument matches both, and the call fails to compile as ambiguous, so cast the null. This
     * overload declares no checked exception.
     */
    Page findReportDate2(Page page, String year, String taskId, String reportId, String value1, String value2,
                         String value3, String value4);

    /**
     * 帮助页面查询列表时用
     * @param taskId
     * @return
     */
    List<String> findHzList(String taskId);

    /**
     * ajax异步分页查询列表
     * @Title findPage2
     * @param page
     * @param filters
     * @return Page
     */
    Page findPage2(Page page, List<PropertyFilter> filters);

}
