package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata46;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * <p>
 * Description:第17页地方政府审核意见(主堂分离)Service interface <br/>
 * </p>
 */

public interface Treportdata46Service {
    /**
     * Looks up one row by its string primary key.
     */
    Treportdata46 getById(String id);

    /**
     * All filters apply together; the Page argument carries the paging request.
     */
    Page findPage(Page page, List<PropertyFilter> filters);

    void save(Treportdata46 entity);

    void update(Treportdata46 entity);

    /**
     * Removes every row whose id is in the list, in one call.
     */
    void delete(List<String> tdid);

    /**
     * 根据任务id,bbid查询列表
     * @param value
     * @return
     */
    List<Treportdata46> getList(Object... value);

    /**
     * 报表审核页面查询方法
     * @param year
     * @param taskId
     * @param reportId
     * @return Page
     * @throws Exception
     */
    Page findReportDate2(Page page, String year, String taskId, String reportId) throws Exception;

    /**
     * Returns plain strings, not Treportdata46 entities.
     */
    List<String> findHzList(String bbid, String rwid_id);

    /**
     * 导入数据到列表
     * @param bo
     * @return
     * @throws Exception
     */
    ImportDateDto importDate(ImportDataBo bo) throws Exception;

    /**
     * 提交数据也数据的状态改变为"2"
     * @param shlxflag
     * @param ids
     */
    void submitData(String shlxflag, List<String> ids);

    /**
     * 根据学籍生表id查询树报表id
     * @param ids
     * @return List<Treportdata46>
     */
    List<Treportdata46> getByIdsAndStatus(List<String> ids);

    /**
     * 设置倒序
     * @param reportId
     * @param taskId
     * @throws Exception
     */
    void getOrderById(String reportId, String taskId) throws Exception;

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
