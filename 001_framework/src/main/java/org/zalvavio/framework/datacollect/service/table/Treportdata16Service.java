package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata16;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 社区矫正案件编号数据表
 * 
 */
public interface Treportdata16Service {

    /*----------------基本增删改查----------------*/
    public Treportdata16 getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public List<Treportdata16> find(List<PropertyFilter> filters);

    public void save(Treportdata16 treportdata16);

    public void update(Treportdata16 treportdata16);

    public void deleteById(String id);

    /**
     * This service has no getList(Object...). Loose-value lookups go through getIdList or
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
     * 按条件分页查询数据信息。(固定几个查询条件)
     * @param page 分页传入条件
     * @param id 机构代码
     * @param searchChar 查询条件
     * @param order 排序条件
     * @return
     * @throws Exception
     */
    public Page findReportDate2(Page page, String id, String searchChar, String order) throws Exception;

    /**
     * taskId comes first and the rest arrive as an Object array with no type check. No trailing
     * values means an empty array.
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
     * rwid and userId share one type, so a swapped pair compiles. Callers must handle the checked
     * Exception.
     */
    public int deleteAll(String rwid, String userId) throws Exception;

    /**
     * Five String filters in the order hzCodeA, reportDate, orderid, ssfj, jzlx. This differs in
     * both order and count from the getDataList methods of Treportdata14Service and
     * Treportdata15Service.
     */
    public List<Treportdata16> getDataList(String hzCodeA, String reportDate, String orderid, String ssfj, String jzlx);

    /**
     * The order is tableName, then status, then the id list. Swapping the two Strings compiles
     * without error.
     */
    public void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;
}
