package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata23;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 行政许可数据表
 * 
 */
public interface Treportdata23Service {

    /*----------------基本增删改查----------------*/
    public Treportdata23 getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public void save(Treportdata23 treportdata23);

    public void update(Treportdata23 treportdata23);

    /**
     * This service offers both deleteById for one row and delete for a list of ids.
     */
    public void deleteById(String id);

    public void delete(List<String> ids);

    /**
     * Lookup values go in as an Object array, so the compiler checks neither their count nor their
     * types.
     */
    public List<Treportdata23> getList(Object... paramters);

    /*----------------服务/视图----------------*/

    /**
     * 按条件分页查询数据信息。(固定几个查询条件)
     * @param page
     * @param report
     * @param task
     * @return
     * @throws Exception
     */
    public Page findReportDate2(Page page, TReport report, TTask task, String org, String typeid, final String mon, final String arrayId, final String ZXname, final String Flag,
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
    public List<String> findHzList(TReport report, TTask task);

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
     * The order is tableName, then status, then the id list. The two Strings can be swapped
     * without a compile error.
     */
    public void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;

    /**
     * Same signature as the getTreportdataList of the sibling services.
     */
    public List<String> getTreportdataList(List<String> ids);
}
