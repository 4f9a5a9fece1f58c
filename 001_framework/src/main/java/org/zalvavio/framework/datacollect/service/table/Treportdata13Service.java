package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata13;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 司法所拨付经费数据表
 * 
 */
public interface Treportdata13Service {

    /*----------------基本增删改查----------------*/
    public Treportdata13 getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public List<Treportdata13> find(List<PropertyFilter> filters);

    public void save(Treportdata13 treportdata13);

    public void update(Treportdata13 treportdata13);

    public void deleteById(String id);

    public void delete(List<String> ids);

    /**
     * The arguments form an Object array, so their number, order and types are not checked when
     * compiling. They must line up with what the implementation reads.
     */
    public List<Treportdata13> getList(Object... paramters);

    /*----------------服务/视图----------------*/
    /**
     * 按条件分页查询数据信息。(固定几个查询条件)
     * @param reportSerachBo
     * @return
     * 
     * @throws Exception
     */
    public Page findReportDate(ReportSerachBo reportSerachBo) throws Exception;

    /**
     * 按条件分页查询数据信息。(固定几个查询条件)
     * @param reportSerachBo
     * @return
     * 
     * @throws Exception
     */
    public Page findReportDate1(ReportSerachBo reportSerachBo) throws Exception;

    /**
     * 按条件分页查询数据信息。(固定几个查询条件)
     * @param page 
     * @param tManagerCode 用户管理机构代码
     * @param reportId
     * @param searchChar 搜索条件
     * @return
     * 
     * @throws Exception
     */
    public Page findReportDate2(Page page, String reportId, String tManagerCode, String searchChar) throws Exception;

    /**
     * taskId is bound first and any further values follow as varargs. Passing none gives an empty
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
     * rwid and userId are interchangeable to the compiler, so a swapped pair goes unnoticed.
     * Callers must handle the checked Exception.
     */
    public int deleteAll(String rwid, String userId) throws Exception;

    /**
     * The order is tableName, then status, then the id list.
     */
    public void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;

}
