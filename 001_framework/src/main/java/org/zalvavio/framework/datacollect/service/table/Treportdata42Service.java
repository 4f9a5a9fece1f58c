package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata42;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * <p>
 * Description:第13页一年预算(主堂分离)Service interface <br/>
 * </p>
 */

public interface Treportdata42Service {
    /**
     * Shared constant used to detect a duplicate on save: value1, value2 and the task id must all
     * match, and they bind in that order.
     */
    String STRHQLQC_SAVE_STRING = "from Treportdata42  where value1=? and value2=? and taskId.id=? "; // 保存时判断用hql
    /**
     * For update the same match applies, plus id!=? bound fourth with the edited row's id, so an
     * unchanged row never collides with itself.
     */
    String STRHQLQC_UPDATE_STRING = "from Treportdata42  where value1=? and value2=? and taskId.id=? and id!=?"; // 修改时判断用hql
    /**
     * One parameter only, the task id; returns all rows of that task.
     */
    String strHqlRwid_bbid = "from Treportdata42 a where taskId.id=? "; // 根据rwid查找列表的hql

    Treportdata42 getById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    void save(Treportdata42 entity);

    void update(Treportdata42 entity);

    /**
     * Takes ids, not entities, and removes them in one call.
     */
    void delete(List<String> tdid);

    /**
     * 根据任务id,队伍名查询列表
     * @param taskCode
     * @param value
     * @return
     */
    List<Treportdata42> getList(String taskCode, Object... value);

    /**
     * 第13页一年预算信息导入功能 excel导入成功给页面返回9999
     * @param bo
     * @return
     * @throws Exception
     */
    ImportDateDto importDate(ImportDataBo bo) throws Exception;

    List<String> findHzList(String bbid, String rwid_id);

    /**
     * 手动修改审核结果
     * @param status
     * @param ids
     * @throws Exception
     */
    void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;

    /**
     * 提交数据也数据的状态改变为"2"
     * @param shlxflag
     * @param ids
     */
    void submitData(String shlxflag, List<String> ids);

    /**
     * 根据学籍生表id查询树报表id
     * @param ids
     * @return List<Treportdata42>
     */
    List<Treportdata42> getByIdsAndStatus(List<String> ids);

    /**
     * 删除所有数据
     * @param rwid
     * @param userId
     * @throws Exception
     */
    int deleteAll(String rwid, String userId) throws Exception;

    /**
     * 报表审核页面查询方法
     * @param year
     * @param taskId
     * @param reportId
     * @param schoolId
     * @param sex
     * @param raceCode
     * @return Page
     * @throws Exception
     */
    Page findReportDate2(Page page, String year, String taskId, String reportId, String schoolId, String sex,
                         String raceCode) throws Exception;

}
