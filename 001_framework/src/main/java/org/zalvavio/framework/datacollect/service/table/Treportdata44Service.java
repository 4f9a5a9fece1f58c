package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata44;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * <p>
 * Description:第15页伙食标准及分带比例(主堂分离)Service interface <br/>
 * </p>
 */

public interface Treportdata44Service {
    /**
     * Unlike the other reports, a clash on save needs value14 to match as well: value1, value2,
     * value14, then the task id, bound in that order.
     */
    String STRHQLQC_SAVE_STRING = "from Treportdata44  where value1=? and value2=? and value14=? and taskId.id=? "; // 保存时判断用hql
    /**
     * Update variant with five values; the fifth is the edited row's id, excluded through id!=? so
     * the row does not clash with itself.
     */
    String STRHQLQC_UPDATE_STRING = "from Treportdata44  where value1=? and value2=?  and value14=?  and taskId.id=? and id!=?"; // 修改时判断用hql
    /**
     * Binds a single parameter, the task id, and returns every row of that task.
     */
    String strHqlRwid_bbid = "from Treportdata44 a where taskId.id=? "; // 根据rwid查找列表的hql

    Treportdata44 getById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    void save(Treportdata44 entity);

    void update(Treportdata44 entity);

    void delete(List<String> tdid);

    /**
     * 根据任务id,队伍名查询列表
     * @param taskCode
     * @param value
     * @return
     */
    List<Treportdata44> getList(String taskCode, Object... value);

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
     * @param schoolId
     * @param value1
     * @param value2
     * @return
     * @throws Exception
     */
    Page findReportDate2(Page page, String year, String taskId, String reportId, String schoolId, String value1,
                         String value2) throws Exception;

    /**
     * 根据学籍生表id查询树报表id
     * @param ids
     * @return List<Treportdata44>
     */
    List<Treportdata44> getByIdsAndStatus(List<String> ids);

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
