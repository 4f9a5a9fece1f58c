package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata22;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 司法鉴定数据表
 * 
 */
public interface Treportdata22Service {

    /*----------------基本增删改查----------------*/
    public Treportdata22 getById(String id) throws Exception;

    /**
     * In this service every basic CRUD method declares a checked Exception, so callers must catch
     * or rethrow on each call.
     */
    public Page findPage(Page page, List<PropertyFilter> filters) throws Exception;

    public List<Treportdata22> find(List<PropertyFilter> filters) throws Exception;

    public void save(Treportdata22 treportdata22) throws Exception;

    public void update(Treportdata22 treportdata22) throws Exception;

    public void delete(List<String> ids) throws Exception;

    /**
     * A single String argument binds to getList(String) below, not here. Cast the argument to
     * Object to reach this varargs form.
     */
    public List<Treportdata22> getList(Object... paramters) throws Exception;

    /*----------------服务/视图----------------*/

    /**
     * 分页查询数据信息。
     * @param page 分页传参
     * @param report 查询条件--季度
     * @param task 查询条件--括号
     * @param managerCode 单位管理单位
     * @param reportId 查询条件--唯一Id
     * @param category 查询条件--表格类（法制宣传选用）
     * @param mon 查询条件--月份
     * @param arrayID 查询条件--编号
     * @param orgZXNAME 查询条件--机构名称
     * @param orgDirGrade 查询条件--机构名称
     * @return
     * @throws Exception
     */
    public Page findReportDate2(Page page, TReport report, TTask task, final String managerCode, final String reportId, final String category, final String mon, final String arrayID,
            final String orgZXNAME, final String orgDirGrade, final String searchChar, final String tManagerCode) throws Exception;

    /**
     * xml导入 epoi print
     * @param bo
     * @return
     * @throws Exception
     */
    public ImportDateDto importDate(final ImportDataBo bo) throws Exception;

    /**
     * 汇总查询
     * @param report
     * @param task
     * @return
     * @throws Exception
     */
    public List<String> findHzList(TReport report, TTask task) throws Exception;

    /**
     * jgbh and tname are both String, so a reversed call compiles. Treportdata19Service declares
     * the same pair without a checked Exception.
     */
    public Treportdata22 findByJgbhAndTname(String jgbh, String tname) throws Exception;

    /**
     * 获取treportdata表里的数据
     * @param ids
     * @return
     */
    public List<String> getTreportdataList(List<String> ids) throws Exception;

    /**
     * reportId is a List despite its singular name. managerCode is the first argument.
     */
    public List<String> findByIdList(String managerCode, List<String> reportId) throws Exception;

    /**
     * The order is table, then reportId. The findList in Treportdata19Service takes category and
     * mon in these slots.
     */
    public List<String> findList(String table, String reportId) throws Exception;

    /**
     * 获取需要上报的参会人员数据
     * @param ids
     * @return
     */
    public List<String> findDataList(List<String> ids) throws Exception;

    /**
     * 提交数据
     * @param shlxflag
     * @param ids
     */
    public void submitData(String shlxflag, List<String> ids) throws Exception;

    /**
     * 批量删除数据。
     * @param rwid
     * @param userId
     * @return
     * @throws Exception
     */
    public int deleteAll(String rwid, String userId) throws Exception;

    /**
     *  审核数据
     * @param tableName
     * @param status
     * @param ids
     * @throws Exception
     */
    public void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;

    /**
     * 获取所有记录
     */
    public List<Treportdata22> getAll();

    /**
     * Fixed-arity overloads win over varargs, so any one-String call resolves here. The parameter
     * is named ids but is a single String.
     */
    public List<Treportdata22> getList(String ids) throws Exception;

    /**
     * Lookup values are an Object array with no compile-time check of their number or types.
     * Callers must handle the checked Exception.
     */
    public Treportdata22 getBytJgbh(Object... parameters) throws Exception;

}
