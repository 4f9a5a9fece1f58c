package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata41;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * <p>
 * Description:第12页评估情况登记表(主堂分离)Service interface <br/>
 * </p>
 */

public interface Treportdata41Service {
    /**
     * Duplicate check on save: a row clashes when value1, value2 and the task id all match, bound
     * positionally in that order.
     */
    String STRHQLQC_SAVE_STRING = "from Treportdata41  where value1=? and value2=? and taskId.id=? "; // 保存时判断用hql
    /**
     * Update variant of the same check; the fourth parameter is the id of the row being edited,
     * excluded so it is not counted as its own duplicate.
     */
    String STRHQLQC_UPDATE_STRING = "from Treportdata41  where value1=? and value2=? and taskId.id=? and id!=?";// 修改时判断用hql
    /**
     * Lists all rows of one task; only the task id is bound.
     */
    String strHqlRwid_bbid = "from Treportdata41 a where taskId.id=? "; // 根据rwid查找列表的hql

    Treportdata41 getById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    void save(Treportdata41 entity);

    void update(Treportdata41 entity);

    /**
     * Deletes by a list of ids rather than by entity.
     */
    void delete(List<String> tdid);

    /**
     * 根据任务id,bbid查询列表
     * @param taskCode
     * @param value
     * @return
     */
    List<Treportdata41> getList(String taskCode, Object... value);

    /**
     * 报表审核页面查询方法
     * @param year
     * @param taskId
     * @param reportId
     * @param schoolId
     * @return Page
     * @throws Exception
     */
    Page findReportDate2(Page page, String year, String taskId, String reportId, String schoolId, String sex,
                         String raceCode) throws Exception;

    /**
     * 第12页评估情况登记表信息导入功能 excel导入成功给页面返回9999
     * @param bo
     * @return
     * @throws Exception
     */
    ImportDateDto importDate(ImportDataBo bo) throws Exception;

    List<String> findHzList(String bbid, String rwid_id);

    /**
     * 提交数据也数据的状态改变为"2"
     * @param shlxflag
     * @param ids
     */
    void submitData(String shlxflag, List<String> ids);

    /**
     * 根据学籍生表id查询树报表id
     * @param ids
     * @return List<Treportdata41>
     */
    List<Treportdata41> getByIdsAndStatus(List<String> ids);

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

}
