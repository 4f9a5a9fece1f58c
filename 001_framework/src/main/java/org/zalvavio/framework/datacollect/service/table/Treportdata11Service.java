package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata11;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 村委会“五老”数据表
 * 
 */
public interface Treportdata11Service {

    /*----------------基本增删改查----------------*/
    public Treportdata11 getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public List<Treportdata11> find(List<PropertyFilter> filters);

    public void save(Treportdata11 treportdata11);

    public void update(Treportdata11 treportdata11);

    public void deleteById(String id);

    public void delete(List<String> ids);

    /**
     * Lookup values arrive as an Object array, so the compiler checks neither their number nor
     * their types. Their order must match what the implementation expects.
     */
    public List<Treportdata11> getList(Object... paramters);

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
     * @param id
     * @param order
     * @return
     * @throws Exception
     */
    public Page findReportDate2(Page page, String id, String tManagerCode, String order) throws Exception;

    /**
     * taskId comes first. With no trailing values, the varargs parameter is an empty array.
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
     * rwid and userId share one type, so swapping them compiles silently. Callers must handle the
     * checked Exception.
     */
    public int deleteAll(String rwid, String userId) throws Exception;

    /**
     * The order is tableName, then status, then the id list. Both leading Strings can trade places
     * without any compile error.
     */
    public void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;

}
