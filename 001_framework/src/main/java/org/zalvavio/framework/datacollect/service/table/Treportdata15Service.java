package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata15;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 法律援助数据表
 * 
 */
public interface Treportdata15Service {

    /*----------------基本增删改查----------------*/
    public Treportdata15 getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public List<Treportdata15> find(List<PropertyFilter> filters);

    public void save(Treportdata15 treportdata15);

    public void update(Treportdata15 treportdata15);

    public void deleteById(String id);

    /**
     * This service has no getList(Object...). Lookups by loose values go through getIdList or
     * getDataList.
     */
    public void delete(List<String> ids);

    /*----------------服务/视图----------------*/
    /**
     * 按条件校验数据的正确性（重复性），
     * 如果重复则更改校验信息
     * @param reportId
     * @param taskId
     * @throws Exception
     */
    public void getOrderById(String reportId, String taskId) throws Exception;

    /**
     * 按条件分页查询数据信息。(固定几个查询条件)
     * @param reportSerachBo
     * @return
     * @throws Exception
     */
    public Page findReportDate(ReportSerachBo reportSerachBo) throws Exception;

    /**
     * 按条件分页查询数据信息。(固定几个查询条件)
     * @param reportSerachBo
     * @return
     * @throws Exception
     */
    public Page findReportDate1(ReportSerachBo reportSerachBo) throws Exception;

    /**
     * taskId is bound first and the varargs values follow it unchecked. Omitting them passes an
     * empty array.
     */
    public List<String> getIdList(String taskId, Object... paramters);

    /**
     * xml导入 epoi print
     * @param bo
     * @return
     * @throws Exception
     */
    public ImportDateDto importDate(ImportDataBo bo) throws Exception;

    /**
     * 按条件分页查询数据信息。(固定几个查询条件)
     * @param page
     * @param searchChar 搜索条件
     * @param reportId
     * @param order
     * @return
     * @throws Exception
     */
    public Page findReportDate2(Page page, String reportId, String order, String searchChar) throws Exception;

    /**
     * 查询汇总记录
     * @param reportId
     * @return
     */
    public List<String> findHzList(String reportId);

    /**
     * 获取treportdata表里的数据
     * @param ids
     * @return
     */
    public List<String> getTreportdataList(List<String> ids);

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
     * Both keys are String, so reversing them compiles silently. Callers must handle the checked
     * Exception.
     */
    public int deleteAll(String rwid, String userId) throws Exception;

    /**
     * Filters are taken as orderid, hzCode, reportDate, the same order as Treportdata14Service.
     * Treportdata16Service takes five Strings in another order.
     */
    public List<Treportdata15> getDataList(String orderid, String hzCode, String reportDate);

    /**
     * The order is tableName, then status, then the id list. Swapped leading Strings are not
     * caught by the compiler.
     */
    public void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;
}
