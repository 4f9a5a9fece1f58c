package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata43;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * <p>
 * Description:第14页词工情况一览表(主堂分离)Service interface <br/>
 * </p>
 */

public interface Treportdata43Service {
    /**
     * Save-time duplicate check: value1, value2 and the task id all equal means a clash;
     * parameters bind in that order.
     */
    String STRHQLQC_SAVE_STRING = "from Treportdata43  where value1=? and value2=? and taskId.id=? "; // 保存时判断用hql
    /**
     * Update-time variant; the extra id!=? takes the edited row's id as the fourth value so the
     * row is not reported as its own duplicate.
     */
    String STRHQLQC_UPDATE_STRING = "from Treportdata43  where value1=? and value2=? and taskId.id=? and id!=?"; // 修改时判断用hql
    /**
     * Binds only the task id and returns every row under it.
     */
    String strHqlRwid_bbid = "from Treportdata43 a where taskId.id=? "; // 根据rwid查找列表的hql

    Treportdata43 getById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    void save(Treportdata43 entity);

    void update(Treportdata43 entity);

    /**
     * Removes rows by a list of ids in one call.
     */
    void delete(List<String> tdid);

    /**
     * 根据任务id,队伍名查询列表
     * @param taskCode
     * @param value
     * @return
     */
    List<Treportdata43> getList(String taskCode, Object... value);

    List<String> findHzList(String bbid, String rwid_id);

    /**
     * 根据学籍生表id查询树报表id
     * @param ids
     * @return List<Treportdata43>
     */
    List<Treportdata43> getByIdsAndStatus(List<String> ids);

    /**
     * 提交数据也数据的状态改变为"2"
     * @param shlxflag
     * @param ids
     */
    void submitData(String shlxflag, List<String> ids);

    /**
     * 删除所有数据
     * @param rwid
     * @param userId
     * @throws Exception
     */
    int deleteAll(String rwid, String userId) throws Exception;

    /**
     * 手动修改审核结果
     * @param status
     * @param ids
     * @throws Exception
     */
    void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;

    /**
     * 导入数据
     * @param bo
     * @return
     * @throws Exception
     */
    ImportDateDto importDate(ImportDataBo bo) throws Exception;

    /**
     * 报表数据查询
     * @param year
     * @param taskId
     * @param reportId
     * @param projectName
     * @param value1
     * @param value2
     * @return
     * @throws Exception
     */
    Page findReportDate2(Page page, String year, String taskId, String reportId, String projectName, String value1,
                         String value2) throws Exception;

}
