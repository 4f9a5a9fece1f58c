package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata12;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 企业调处数据表
 * 
 */
public interface Treportdata12Service {

    /*----------------基本增删改查----------------*/
    public Treportdata12 getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public List<Treportdata12> find(List<PropertyFilter> filters);

    public void save(Treportdata12 treportdata12);

    public void update(Treportdata12 treportdata12);

    public void deleteById(String id);

    public void delete(List<String> ids);

    /**
     * Lookup values go in as an Object array with no compile-time check of their count or types.
     * Keep them in the order the implementation binds them.
     */
    public List<Treportdata12> getList(Object... paramters);

    /*----------------服务/视图----------------*/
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
     * @param page
     * @param tManagerCode 用户管理机构代码
     * @param reportId
     * @param order 排序信息
     * @return
     * @throws Exception
     */
    public Page findReportDate2(Page page, String reportId, String tManagerCode, String order) throws Exception;

    /**
     * taskId is fixed first and the varargs tail follows it. Omitting the tail gives an empty
     * array.
     */
    public List<String> getIdList(String taskId, Object... paramters);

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
     * Both keys are String, so a reversed call still compiles. Callers must handle the checked
     * Exception.
     */
    public int deleteAll(String rwid, String userId) throws Exception;

    /**
     * The order is tableName, then status, then the id list.
     */
    public void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;
}
