package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata40;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * <p>
 * Description:第11页扣、罚分一览表(主堂分离)Service interface <br/>
 * </p>
 */

public interface Treportdata40Service {
    /**
     * Interface fields are implicitly public static final, so these HQL strings are shared
     * constants. This one finds a clash on save: value1, value2 and the task id all equal, bound
     * in that order.
     */
    String STRHQLQC_SAVE_STRING = "from Treportdata40  where value1=? and value2=? and taskId.id=? "; // 保存时判断用hql
    /**
     * Same clash check for update; the trailing id!=? binds the edited row's id fourth so the row
     * does not match itself.
     */
    String STRHQLQC_UPDATE_STRING = "from Treportdata40  where value1=? and value2=? and taskId.id=?  and id!=?"; // 修改时判断用hql
    /**
     * Binds a single parameter, the task id, and returns every row of that task.
     */
    String strHqlRwid_bbid = "from Treportdata40 a where taskId.id=?"; // 根据rwid查找列表的hql

    Treportdata40 getById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    void save(Treportdata40 entity);

    void update(Treportdata40 entity);

    void delete(List<String> tdid);

    /**
     * 根据任务id，队伍名查询列表
     * @param taskCode
     * @param value
     * @return
     */
    List<Treportdata40> getList(String taskCode, Object... value);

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
     * 导入数据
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
     * @return List<Treportdata40>
     */
    List<Treportdata40> getByIdsAndStatus(List<String> ids);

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
