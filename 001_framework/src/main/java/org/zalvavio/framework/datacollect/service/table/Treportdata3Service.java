package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata3;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * <p>
 * Description:第6页就业统计信息Service interface <br/>
 * </p>
 */

public interface Treportdata3Service {

    Treportdata3 getById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    /**
     * Unpaged counterpart of findPage: every row matching the filters comes back in one list.
     */
    List<Treportdata3> find(List<PropertyFilter> filters);

    void save(Treportdata3 entity);

    void update(Treportdata3 entity);

    /**
     * Removes a single row; delete below takes a list of ids for several at once.
     */
    void deleteById(String id);

    void delete(List<String> tdid);

    /**
     * Values arrive as untyped varargs, so the compiler checks neither their count nor their
     * order.
     */
    List<Treportdata3> getList(Object... value);

    Page findReportDate(ReportSerachBo searchBo) throws Exception;

    Page findReportDate1(ReportSerachBo searchBo) throws Exception;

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
     * Returns ids only, not entities; like getList, its varargs are unchecked in count and order.
     */
    List<String> getIdList(Object... value);

    /**
     * 第6页学籍信息导入功能 excel导入成功给页面返回9999
     * @param bo
     * @return
     * @throws Exception
     */
    ImportDateDto importDate(ImportDataBo bo) throws Exception;

    /**
     * 删除所有数据
     * @param rwid
     * @param userId
     */
    int deleteAll(String rwid, String userId) throws Exception;

    /**
     * 根据流程实例id接审核的里面的status筛选出通过的学生
     * @param asList
     * @return List<String>
     */
    List<String> findDataList(List<String> asList);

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
     * 手动修改审核结果
     * @param status
     * @param ids
     * @throws Exception
     */
    void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;

}
