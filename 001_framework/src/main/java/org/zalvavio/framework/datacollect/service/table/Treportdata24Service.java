package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata24;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 乡镇民调查解案件表（基本服务）
 *
 * 1、getById（id）--根据id查询数据
 * 2、findPage（page，necessaryList）--查询（分页）（必要条件，可选条件，查询条件，我的条件）
 * 3、delete（idList）--删除
 * 4、update（table）--修改
 * 5、save（table）--保存
 */

public interface Treportdata24Service {

    /*----------------基本增删改查----------------*/
    public Treportdata24 getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public void save(Treportdata24 treportdata24);

    public void update(Treportdata24 treportdata24);

    public void delete(List<String> ids);

    /**
     * Lookup values arrive as an Object array whose number, order and types are not checked when
     * compiling.
     */
    public List<Treportdata24> getList(Object... paramters);

    /*----------------服务/视图----------------*/

    /**
     * 按条件分页查询数据信息。(固定几个查询条件)
     * @param page
     * @param report
     * @param task
     * @param managerCode
     * @return
     * @throws Exception
     */
    public Page findReportDate2(Page page, TReport report, TTask task, final String managerCode) throws Exception;

    /**
     * final on bo has no effect on implementations. Callers must handle the checked Exception.
     */
    public ImportDateDto importDate(final ImportDataBo bo) throws Exception;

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
     * The order is tableName, then status, then the id list. Swapped Strings still compile, so
     * keep call sites in this order.
     */
    public void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;

    /**
     * Same signature as the getTreportdataList of the sibling services.
     */
    public List<String> getTreportdataList(List<String> ids);
}
