package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata47;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * <p>
 * Description:第18页代表财政年度基督教经费使用情况 (主堂分离)Service interface <br/>
 * </p>
 */

public interface Treportdata47Service {
    /**
     * Matches rows only by the user who added them; a row updated later by another user still
     * belongs to its adder here.
     */
    String strHqlRwid_bbid_tbrcode = "from Treportdata47 a where a.addUser.id=? "; // 根据userid查找列表的hql

    Treportdata47 getById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    /**
     * Unpaged form of findPage: all matching rows come back in one list.
     */
    List<Treportdata47> find(List<PropertyFilter> filters);

    void save(Treportdata47 entity);

    void update(Treportdata47 entity);

    /**
     * Single-row delete; delete below takes a list of ids.
     */
    void deleteById(String id);

    void delete(List<String> tdid);

    /**
     * 设置倒序
     * @param reportId
     * @param taskId
     * @throws Exception
     */
    void getOrderById(String reportId, String taskId) throws Exception;

    /**
     * 根据任务id,队伍名查询列表
     * @param value
     * @return
     */
    List<Treportdata47> getList(Object... value);

    /**
     * 主任查询界面查询方法
     * @param searchBo
     * @param ids
     * @return Page
     * @throws Exception
     */
    Page findReportDate(ReportSerachBo searchBo, List<String> ids) throws Exception;

    /**
     * 教务数据查询界面查询方法
     * @param searchBo
     * @return Page
     * @throws Exception
     */
    Page findReportDate1(ReportSerachBo searchBo) throws Exception;

    /**
     * Returns ids only; its untyped varargs are checked by the compiler for neither count nor
     * order.
     */
    List<String> getIdList(Object... value);

    /**
     * 第18页代表财政年度基督教经费使用情况 excel导入成功给页面返回9999
     * @param bo
     * @return
     * @throws Exception
     */
    ImportDateDto importDate(ImportDataBo bo) throws Exception;

    /**
     * Declares throws Exception, unlike deleteAll and updateAuditStatus in this interface, so
     * callers must catch or rethrow it.
     */
    Page findReportDate2(Page page, String year, String taskId, String reportId) throws Exception;

    /**
     * 根据学籍生表id查询树报表id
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
     * @param taskId
     * @param ids
     * @return List<String>
     */
    List<String> getTreportdataList(String taskId, List<String> ids);

    /**
     * 手动删除所有数据
     * @param rwid
     * @param userId
     */
    int deleteAll(String rwid, String userId);

    /**
     * 手动修改审核结果
     * @param status
     * @param ids
     */
    void updateAuditStatus(String tableName, String status, List<String> ids);

}
