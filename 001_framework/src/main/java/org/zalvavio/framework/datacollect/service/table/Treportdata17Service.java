/*
 * Declares the service contract for Treportdata17 records: basic create, read, update and delete,
 * a paged search driven by a report, a task and search text, an import turning an ImportDataBo
 * into an ImportDateDto, and calls that submit, bulk-delete or set audit status for id lists. The
 * interface holds no state, so any call order or shared data comes from implementations.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata17;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 法制宣传数据表
 * 
 */
public interface Treportdata17Service {

    /*----------------基本增删改查----------------*/
    public Treportdata17 getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public void save(Treportdata17 treportdata17);

    public void update(Treportdata17 treportdata17);

    public void delete(List<String> ids);

    /*----------------服务/视图----------------*/
    /**
     * 获取需要上报的参会人员数据
     * @param ids
     * @return
     */
    public List<String> findDataList(List<String> ids);

    /**
     * 上报
     * @param shlxflag
     * @param ids
     */
    public void submitData(String shlxflag, List<String> ids);

    /**
     * rwid and userId are both String, so a swapped pair still compiles; callers must handle the
     * checked Exception.
     */
    public int deleteAll(String rwid, String userId) throws Exception;

    public List<String> getTreportdataList(List<String> ids);

    public List<Treportdata17> getList(Object... paramters);

    public void getOrderById(String reportId, String taskId) throws Exception;

    /**
     * Unlike delete and submitData, ids here is a single String rather than a List.
     */
    public void countSum(String id, String ids);

    /**
     * The final modifiers on interface parameters do not bind implementations.
     */
    public Page findReportDate2(final Page page, final TReport report, final TTask task, final String searchChar) throws Exception;

    public ImportDateDto importDate(ImportDataBo bo) throws Exception;

    /**
     * The order is tableName, then status, then the id list. Both Strings can be swapped without a
     * compile error.
     */
    public void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;

}
