package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata18;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 公证案件编号数据表
 * 
 */
public interface Treportdata18Service {

    /*----------------基本增删改查----------------*/
    public Treportdata18 getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public void save(Treportdata18 treportdata18);

    public void update(Treportdata18 treportdata18);

    public void delete(List<String> ids);

    /**
     * Lookup values arrive as an Object array, so their number and types are not checked when
     * compiling.
     */
    public List<Treportdata18> getList(Object... paramters);

    /*----------------服务/视图----------------*/

    /**
     * 按条件分页查询数据信息。(固定几个查询条件)
     * @param page
     * @param report
     * @param task
     * @param ssfj
     * @return
     * @throws Exception
     */
    public Page findReportDate2(Page page, TReport report, TTask task, final String ssfj) throws Exception;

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
     * 删除已上传的数据
     * @param rwid
     * @param userId
     * @return
     */
    public int deleteAll(String rwid, String userId);

    /**
     * 上报
     * @param shlxflag
     * @param ids
     */
    public void submitData(String shlxflag, List<String> ids);

    /**
     * The order is tableName, then status, then the id list. Swapped Strings still compile, so
     * keep call sites in this order.
     */
    public void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;

}
