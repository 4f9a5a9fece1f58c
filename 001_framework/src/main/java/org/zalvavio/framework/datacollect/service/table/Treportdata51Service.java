package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata51;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * <p>
 * Description:第10页毕业生师资信息（含岗前培训信息）Service interface <br/>
 * </p>
 */

public interface Treportdata51Service {

    /**
     * Filters only on the adding user. strHqlGetId below binds task, school, user, user in that
     * order, matches rows the user added or updated, and keeps only status 3, 5 or 0.
     */
    String strHqlRwid_bbid_tbrcode = "from Treportdata51 a where a.addUser.id=? "; // 根据userid查找列表的hql
    /**
     * 获取主键
     */
    String strHqlGetId = " select a.id from Treportdata51 a "
                         + "where a.taskId.id=? and a.schoolId.id=? and "
                         + "(a.addUser.id=? or a.updateUser.id=? ) " + "and a.status in(3,5,0)";

    Treportdata51 getById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    /**
     * Unpaged form of findPage; all matching rows are returned at once.
     */
    List<Treportdata51> find(List<PropertyFilter> filters);

    void save(Treportdata51 entity);

    void update(Treportdata51 entity);

    // 设置倒序
    void getOrderById(String reportId, String taskId) throws Exception;

    /**
     * Single-row delete; delete below takes a list of ids.
     */
    void deleteById(String id);

    void delete(List<String> tdid);

    /**
     * 根据任务id,队伍名查询列表
     * @param value
     * @return
     */
    List<Treportdata51> getList(Object... value);

    /**
     * 教务数据查看 查询界面查询方法
     * @param year
     * @param schoolId
     * @param subjectId
     * @param value1
     * @param value2
     * @param value3
     * @param value4
     * @return Page
     * @throws Exception
     */
    Page findReportDate1(Page page, TReport tReport, TTask tTask, String year, String schoolId, String subjectId,
                         String value1, String value2, String value3, String value4) throws Exception;

    /**
     * Caller supplies the query text; the varargs fill its ? placeholders in order and are not
     * checked by the compiler.
     */
    List<String> getIdList(String sql, Object... value);

    /**
     * 第10页毕业生师资信息（含岗前培训信息）信息导入功能 excel导入成功给页面返回9999
     * @param bo
     * @return
     * @throws Exception
     */
    ImportDateDto importDate(ImportDataBo bo) throws Exception;

    /**
     * 毕业生师资信息（含岗前培训信息）
     * @param year
     * @param schoolId
     * @param value1
     * @param value2
     * @return Page
     * @throws Exception
     */
    Page findReportDate2(Page page, TReport tReport, TTask tTask, String year, String schoolId, String value1,
                         String value2) throws Exception;

    /**
     * 查询界面查询方法 教师岗前培训
     * @param searchBo
     * @param taskId
     * @param reportId
     * @param schoolId
     * @return Page
     */
    Page findReportDate1(ReportSerachBo searchBo, String taskId, String reportId, String schoolId);

    /**
     * @Title findReportDate
     * @Description 查询界面查询方法 教师岗前培训
     * @param searchBo
     * @param taskId
     * @param reportId
     * @param schoolId
     * @param ids
     * @return Page
     */
    Page findReportDate(ReportSerachBo searchBo, String taskId, String reportId, String schoolId, List<String> ids);

    /**
     * 根据流程实例id接审核的里面的status筛选出通过的数据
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
     * 根据历届生列表id查询树报表id
     * @param schoolCode_id
     * @param ids
     * @return List<String>
     */
    List<String> getTreportdataList(String schoolCode_id, List<String> ids);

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
     * Same arity as the TReport/TTask findReportDate2 above: a bare null as second or third
     * argument fits both overloads and will not compile, so cast it. Unlike that one, this
     * declares no checked exception.
     */
    Page findReportDate2(Page page, String year, String taskId, String reportId, String schoolId, String value1,
                         String value2);

}
