package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata4;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * <p>
 * Description:第7页教师基本信息Service interface <br/>
 * </p>
 */

public interface Treportdata4Service {

    Treportdata4 getById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    /**
     * Unpaged form of findPage; all rows matching the filters come back at once.
     */
    List<Treportdata4> find(List<PropertyFilter> filters);

    void save(Treportdata4 entity);

    void update(Treportdata4 entity);

    /**
     * Removes one row; delete below takes a list of ids for several.
     */
    void deleteById(String id);

    void delete(List<String> tdid);

    /**
     * 根据任务id,队伍名查询列表
     * @param value
     * @return
     */
    List<Treportdata4> getList(Object... value);

    /**
     * @Title findReportDate
     * @Description 主任查询界面查询方法
     * @param searchBo
     * @return Page
     * @throws Exception
     */
    Page findReportDate(ReportSerachBo searchBo) throws Exception;

    /**
     * 教务数据查询界面查询方法
     * @param searchBo
     * @return Page
     * @throws Exception
     */
    Page findReportDate1(ReportSerachBo searchBo) throws Exception;

    /**
     * @Title findReportDate2
     * @Description 报表审核页面查询方法
     * @param year
     * @param taskId
     * @param reportId
     * @return Page
     * @throws Exception
     */
    Page findReportDate2(Page page, String year, String taskId, String reportId) throws Exception;

    /**
     * Runs caller-supplied query text; the varargs bind to its ? placeholders in order, and the
     * compiler checks neither their count nor their order.
     */
    List<String> getIdList(String sql, Object... value);

    /**
     * 第7页教师基本信息信息导入功能 excel导入成功给页面返回9999
     * @param bo
     * @return
     * @throws Exception
     */
    ImportDateDto importDate(ImportDataBo bo) throws Exception;

    /**
     * 根据流程实例id接审核的里面的status筛选出通过的教师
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
     * @param ids
     * @return List<String>
     */
    List<String> getTreportdataList(List<String> ids);

    /**
     * 手动删除所有数据
     * @param rwid
     * @param userId
     */
    int deleteAll(String rwid, String userId ) throws Exception;

    /**
     * 手动修改审核结果
     * @param status
     * @param ids
     */
    void updateAuditStatus(String tableName, String status, List<String> ids ) throws Exception;

}
