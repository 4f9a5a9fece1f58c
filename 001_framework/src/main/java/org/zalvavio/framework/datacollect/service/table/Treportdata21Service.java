package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata21;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 民族宗教矛盾法律调处数据表
 * 
 */
public interface Treportdata21Service {

    /*----------------基本增删改查----------------*/
    public Treportdata21 getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public void save(Treportdata21 treportdata21);

    public void update(Treportdata21 treportdata21);

    public void delete(List<String> ids);

    /**
     * With exactly two String arguments, getList(String, String) below is chosen over this varargs
     * form. Cast the arguments to Object to reach this one.
     */
    public List<Treportdata21> getList(Object... paramters);

    /**
     * key1 and key2 share one type, so a reversed pair compiles. Fixed arity takes priority over
     * the varargs overload above.
     */
    public List<Treportdata21> getList(String key1, String key2);

    /*----------------服务/视图----------------*/

    /**
     * 按条件分页查询数据信息。(固定几个查询条件)
     * @param page
     * @param report
     * @param task
     * @param userCode
     * @return
     * @throws Exception
     */
    public Page findReportDate2(Page page, TReport report, TTask task, final String userCode) throws Exception;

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
     * tableName is first and status second. Swapped Strings are not caught by the compiler.
     */
    public void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;

    /**
     * Same signature as the getTreportdataList of the sibling services.
     */
    public List<String> getTreportdataList(List<String> ids);
}
