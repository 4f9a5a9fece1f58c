package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata39;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * <p>
 * Description:组织识别插件信息填报Service interface <br/>
 * </p>
 */

public interface Treportdata39Service {

    /**
     * 根据任务和报表查询用户填报数据 查询当前用户填的数据
     * @return
     */
    List<Treportdata39> getList(String taskCode, Object... value);

    /**
     * Looks up one row by its string primary key.
     */
    Treportdata39 getById(String id);

    /**
     * All filters apply together to narrow the rows; the Page argument carries the paging request.
     */
    Page findPage(Page page, List<PropertyFilter> filters);

    void save(Treportdata39 entity);

    void update(Treportdata39 entity);

    /**
     * Removes rows by id in one call; takes ids, unlike save and update, which take whole
     * entities.
     */
    void delete(List<String> tdid);

    /**
     * 设置倒序
     * @param reportId
     * @param taskId
     * @throws Exception
     */
    void getOrderById(String reportId, String taskId) throws Exception;

    /**
     * 报表审核页面查询方法
     * @param year
     * @param taskId
     * @param reportId
     * @param schoolId
     * @return Page
     * @throws Exception
     */
    Page findReportDate2(Page page, String year, String taskId, String reportId, String schoolId) throws Exception;

    /**
     * 组织识别插件信息导入功能 excel导入成功给页面返回9999
     * @param bo
     * @return
     * @throws Exception
     */
    ImportDateDto importDate(ImportDataBo bo) throws Exception;

    /**
     * 根据任务id 报bbid和学校id查询填报的数据
     * @param taskId
     * @param reportId
     * @param userCode
     * @return List<Treportdata39>
     */
    List<Treportdata39> getReportDataList(String taskId, String reportId, String userCode);

    /**
     * 提交数据也数据的状态改变为"2"
     * @param shlxflag
     * @param ids
     */
    void submitData(String shlxflag, List<String> ids);

    /**
     * 根据任务id和bbid 删除所有数据
     * @param rwid
     * @param userId
     * @throws Exception
     */
    int deleteAll(String rwid, String userId) throws Exception;

    /**
     * 根据任务id查询所有数据 查询任务下所有人填报的数据
     * @param taskId
     * @return List<Treportdata39>
     */
    List<Treportdata39> findReportDataListByTaskId(String taskId) throws Exception;

    /**
     * Takes a list of row ids despite the parameter name, and returns whole Treportdata39 entities
     * rather than ids.
     */
    List<Treportdata39> getByIdsAndStatus(List<String> asList);

    /**
     * 手动修改审核结果
     * @param status
     * @param ids
     * @throws Exception
     */
    void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;

}
