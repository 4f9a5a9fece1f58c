package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata1;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 统一调解人员数据表
 * 
 */
public interface Treportdata1Service {

    /*----------------基本增删改查----------------*/
    public Treportdata1 getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public List<Treportdata1> find(List<PropertyFilter> filters);

    public void save(Treportdata1 treportdata1);

    public void update(Treportdata1 treportdata1);

    public void deleteById(String id);

    public void delete(List<String> ids);

    /**
     * Lookup values go in as an Object array with no compile-time check of their count, order or
     * types.
     */
    public List<Treportdata1> getList(Object... paramters);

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
     * @param page 分页传入条件
     * @param name 人员姓名
     * @param ywfl 业务分类
     * @param tManagerCode 用户管理机构代码
     * @return
     */
    public Page findReportDate2(Page page, String name, String ywfl, String tManagerCode) throws Exception;

    /**
     * Unlike most sibling services, there is no leading taskId here. Every value goes through the
     * varargs array, which is empty when none are passed.
     */
    public List<String> getIdList(Object... paramters);

    /**
     * 删除已上传的数据
     * @param rwid
     * @param userId
     * @return
     * @throws Exception
     */
    public int deleteAll(String rwid, String userId) throws Exception;

    /**
     * 获取需要上报的人员数据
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
     * 获取当前部门下treportdata表里的数据
     * @param ids
     * @return
     */
    public List<String> getTreportdataList(List<String> ids);

    /**
     * The order is tableName, then status, then the id list. The two Strings can be swapped
     * without a compile error.
     */
    public void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;
}
