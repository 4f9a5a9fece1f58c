package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata20;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 法律服务数据表
 * 
 * 
 */
public interface Treportdata20Service {

    /*----------------基本增删改查----------------*/
    public Treportdata20 getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public void save(Treportdata20 treportdata20);

    public void update(Treportdata20 treportdata20);

    public void delete(List<String> ids);

    /**
     * Lookup values arrive as an Object array, so their number and types are not checked when
     * compiling.
     */
    public List<Treportdata20> getList(Object... paramters);

    /*----------------服务/视图----------------*/

    /**
     * 按条件分页查询数据信息。(固定几个查询条件)
     * @param page
     * @param report
     * @param task
     * @return
     * @throws Exception
     */
    public Page findReportDate2(final Page page, final TReport report, final TTask task, final String orderid, final String lerId, final String ler, final String lx, final String mon, final String kssj,
            final String tManagerCode) throws Exception;

    /**
     * xml导入 epoi print
     * @param bo
     * @return
     * @throws Exception
     */
    public ImportDateDto importDate(ImportDataBo bo) throws Exception;

    /**
     * 汇总查询
     * @param report
     * @param task
     * @return
     */
    public List<String> findHzList(final TReport report, final TTask task);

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
     * tableName comes first and status second. Swapped Strings are not caught by the compiler.
     */
    public void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;

    /**
     * Declared after updateAuditStatus here, but its signature matches the getTreportdataList of
     * the sibling services.
     */
    public List<String> getTreportdataList(List<String> ids);
}
