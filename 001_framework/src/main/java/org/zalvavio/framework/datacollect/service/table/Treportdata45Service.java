package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata45;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * <p>
 * Description:第16页后勤建设情况(主堂分离)Service interface <br/>
 * </p>
 */

public interface Treportdata45Service {
    /**
     * Save-time clash check on value1, value2 and the task id, bound in that order; all three must
     * match.
     */
    String STRHQLQC_SAVE_STRING = "from Treportdata45  where value1=? and value2=? and taskId.id=?"; // 保存时判断用hql
    /**
     * For update the row's own id binds fourth, so id!=? keeps it from matching itself.
     */
    String STRHQLQC_UPDATE_STRING = "from Treportdata45  where value1=? and value2=? and taskId.id=? and id!=?"; // 修改时判断用hql
    /**
     * Lists every row of one task; only the task id is bound.
     */
    String strHqlRwid_bbid = "from Treportdata45 a where taskId.id=? "; // 根据rwid查找列表的hql

    Treportdata45 getById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    void save(Treportdata45 entity);

    void update(Treportdata45 entity);

    void delete(List<String> tdid);

    /**
     * 根据任务id,队伍名查询列表
     * @param taskCode
     * @param value
     * @return
     */
    List<Treportdata45> getList(String taskCode, Object... value);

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
     * @return
     * @throws Exception
     */
    Page findReportDate2(Page page, String year, String taskId, String reportId) throws Exception;

    /**
     * 根据学籍生表id查询树报表id
     * @param ids
     * @return List<Treportdata45>
     */
    List<Treportdata45> getByIdsAndStatus(List<String> ids);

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
}
