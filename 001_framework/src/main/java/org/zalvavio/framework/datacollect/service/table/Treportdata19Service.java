package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata19;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 司法鉴定数据表
 * 
 */
public interface Treportdata19Service {

    /*----------------基本增删改查----------------*/
    public Treportdata19 getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public void save(Treportdata19 treportdata19);

    public void update(Treportdata19 treportdata19);

    /**
     * Unlike most sibling services, delete here declares a checked Exception, which callers must
     * catch or rethrow.
     */
    public void delete(List<String> ids) throws Exception;

    /**
     * A call with exactly one String argument binds to getList(String) below, not here. To reach
     * this varargs form with one String, cast the argument to Object.
     */
    public List<Treportdata19> getList(Object... paramters);

    public List<Treportdata19> getAll();

    /**
     * jgbh and tname are both String, so a reversed call compiles and looks up the wrong pair.
     */
    public Treportdata19 findByJgbhAndTname(String jgbh, String tname);

    /*----------------服务/视图----------------*/

    /**
     * 按条件分页查询数据信息。(固定几个查询条件)
     * @param page
     * @param report
     * @param task
     * @return
     * @throws Exception
     */
    public Page findReportDate2(final Page page, final TReport report, final TTask task, final String managerCode, final String reportId, final String category, final String mon, final String arrayID,
            final String orgZXNAME, final String orgDirGrade, final String orgType, final String searchChar, final String tManagerCode) throws Exception;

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
     */
    public List<String> findHzList(final TReport report, final TTask task);

    /**
     * 获取treportdata表里的数据
     * @param ids
     * @return
     */
    public List<String> getTreportdataList(List<String> ids);

    /**
     * reportId is a List despite its singular name. managerCode is the first argument.
     */
    public List<String> findByIdList(String managerCode, List<String> reportId);

    /**
     * The order is category, then mon. The findList in Treportdata22Service takes table and
     * reportId instead.
     */
    public List<String> findList(String category, String mon);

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
     * The order is tableName, then status, then the id list. Swapped Strings still compile.
     */
    public void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;

    /**
     * Fixed-arity overloads are chosen before varargs ones, so a single String argument always
     * resolves here. This method declares a checked Exception.
     */
    public List<Treportdata19> getList(String category) throws Exception;

    /**
     * final on mon has no effect on implementations. The order is category, then mon.
     */
    public String listTojson2(String category, final String mon);

    /**
     * Returns one entity for the given lookup values. These are an Object array, so the compiler
     * checks neither their number nor their types.
     */
    public Treportdata19 getBytJgbh(Object... paramters) throws Exception;
}
