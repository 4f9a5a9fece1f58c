package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata10;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 对账司法所数据表
 * 
 */
public interface Treportdata10Service {

    /*----------------基本增删改查----------------*/
    public Treportdata10 getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public List<Treportdata10> find(List<PropertyFilter> filters);

    public void save(Treportdata10 treportdata10);

    public void update(Treportdata10 treportdata10);

    public void deleteById(String id);

    public void delete(List<String> ids);

    /**
     * Lookup values arrive as an Object array, so the compiler checks neither their number nor
     * their types. Pass them in the order the implementation binds them.
     */
    public List<Treportdata10> getList(Object... paramters);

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
     * @param searchChar 搜索关键字
     * @param order 排序信息
     * @return
     * @throws Exception
     */
    public Page findReportDate2(Page page, String searchChar, String tManagerCode, String order) throws Exception;

    /**
     * taskId is bound first and the varargs values follow it. A call with no trailing values
     * passes an empty array.
     */
    public List<String> getIdList(String taskId, Object... paramters);

    /**
     * 获取treportdata表里的数据
     * @param ids
     * @return
     */
    public List<String> getTreportdataList(List<String> ids);

    /**
     * 获取需要上报的数据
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
     * rwid and userId are both String, so a swapped pair still compiles. Callers must catch or
     * rethrow the checked Exception.
     */
    public int deleteAll(String rwid, String userId) throws Exception;

    /**
     * The order is tableName, then status, then the id list. The two leading Strings can be
     * swapped without a compile error, so match call sites to this order.
     */
    public void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;
}
