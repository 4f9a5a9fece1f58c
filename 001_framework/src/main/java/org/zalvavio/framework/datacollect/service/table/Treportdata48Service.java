package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata48;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * <p>
 * Description:第1，2，3，4，5页学籍信息Service interface <br/>
 * </p>
 */

public interface Treportdata48Service {

    /**
     * Filters only on the adding user. strHqlGetId below returns ids for one task and school where
     * the user is either the adder or the updater and the status is 3, 5 or 0; its four parameters
     * bind as task, school, user, user, so the same user id goes in twice.
     */
    String strHqlRwid_bbid_tbrcode = "from Treportdata48 a where a.addUser.id=? "; // 根据userid查找列表的hql
    /**
     * 获取主键
     */
    String strHqlGetId = " select a.id from Treportdata48 a "
                         + "where a.taskId.id=? and a.schoolId.id=? and "
                         + "(a.addUser.id=? or a.updateUser.id=? ) " + "and a.status in(3,5,0)";

    Treportdata48 getById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    /**
     * Unpaged form of findPage; every matching row is returned at once.
     */
    List<Treportdata48> find(List<PropertyFilter> filters);

    void save(Treportdata48 entity);

    /**
     * Declares throws Exception, so callers must handle it even though update and delete here do
     * not.
     */
    void getOrderById(String reportId, String taskId) throws Exception;

    void update(Treportdata48 entity);

    void deleteById(String id);

    void delete(List<String> tdid);

    /**
     * 根据任务id,队伍名查询列表
     * @param value
     * @return
     */
    List<Treportdata48> getList(Object... value);

    /**
     * 学历信息界面查询方法 学历信息和专业信息共用查询
     * @param year
     * @param xxqc
     * @param xzqc
     * @param projectName
     * @param bbid
     * @param raceCode
     * @return Page
     * @throws Exception
     */
    Page findReportDate1(Page page, TReport tReport, TTask tTask, String year, String xxqc, String xzqc,
                         String projectName, String bbid, String raceCode) throws Exception;

    /**
     * The caller supplies the query text; the varargs must match its ? placeholders in count and
     * order, which the compiler does not check.
     */
    List<String> getIdList(String sql, Object... value);

    /**
     * 历届生学籍信息 excel导入成功给页面返回9999
     * @param bo
     * @return
     * @throws Exception
     */
    ImportDateDto importDate(ImportDataBo bo) throws Exception;

    /**
     * Overloaded by findHzList(String) further down; the argument count decides which one runs.
     */
    List<String> findHzList(TReport tReport, TTask tTask, String year);

    /**
     * 毕业生学籍信息（含岗前培训信息）
     * @param year
     * @param xxqc
     * @param xzqc
     * @return Page
     * @throws Exception
     */
    Page findReportDate2(Page page, TReport tReport, TTask tTask, String year, String xxqc, String xzqc)
            throws Exception;

    List<String> getTreportdataList(String taskId, List<String> ids);

    /**
     * 学历信息界面查询方法 学历信息和专业信息共用查询
     * @param searchBo
     * @param taskId
     * @param reportId
     * @return Page
     */
    Page findReportDate1(ReportSerachBo searchBo, String taskId, String reportId);

    /**
     * 历届生学籍信息 查询界面查询方法
     * @param searchBo
     * @param taskId
     * @param reportId
     * @param ids
     * @return Page
     */
    Page findReportDate(ReportSerachBo searchBo, String taskId, String reportId, List<String> ids);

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
     * 毕业生学籍信息（含岗前培训信息）
     * @param year
     * @param taskId
     * @param reportId
     * @param value2
     * @param value3
     * @return Page
     */
    Page findReportDate2(Page page, String year, String taskId, String reportId, String value2, String value3);

    /**
     * 帮助页面查询列表时用
     * @param taskId
     * @return
     */
    List<String> findHzList(String taskId);

}
