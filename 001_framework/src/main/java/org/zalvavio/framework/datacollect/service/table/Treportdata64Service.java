package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata64;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * TReportData64Service接口类
 */
public interface Treportdata64Service {
	
	/**
	 * 根据报表任务和被填报单位取上一年数据
	 */
	public static final String strHqlRwid_bbid_tbrcode = "from Treportdata64 a where a.addUser.id=? ";
	
	/**
	 * 取报表Id的HQL
	 */
	public static final String strHqlGetId = " select a.id from Treportdata64 a where a.taskId.id=? and a.schoolId.id=? and (a.addUser.id=? or a.updateUser.id=? ) and a.status in(3,5,0)";

	/**
	 * 根据ID获取报表数据对象
	 * @param id
	 * @return Treportdata64对象
	 */
	public Treportdata64 getById(String id);
	
	/**
	 * 获取分页对象
	 * @param page
	 * @param filters
	 * @return Page<Treportdata64>分页对象
	 */
	public Page findPage(Page page, List<PropertyFilter> filters);

	/**
	 * 根据查询条件获取数据对象集合
	 * @param filters
	 * @return List<Treportdata64>数据对象集合
	 */
	List<Treportdata64> find(List<PropertyFilter> filters);
	
	
	/**
	 * 保存数据对象
	 * @param entity
	 */
	public void save(Treportdata64 entity);
	
	/**
	 * 数据对象改状态
	 * @param entity
	 */
	public void update(Treportdata64 entity);
	
	/**
	 * 根据ID删除数据对象
	 * @param id
	 */
	public void deleteById(String id);
	
	/**
	 * 批量删数据对象
	 * @param ids
	 */
	public void delete(List<String>ids);
	
	/**
	 * 根据查询条件获取数据对象List
	 *@param params
	 */
	List<Treportdata64> getList(Object... params);
	
	/**
	 * 根据报表条件取市县单位数据进行填报
	 * @param page 分页对象
	 * @param report 报表对象
	 * @param task 任务对象
	 * @param colCode 维度ID
	 * @param areaId 被填报单位Id
	 * @param start_date 报表开始时间
	 * @param end_date 报表结束时间
	 * @return 报表数据列表
	 * @throws Exception
	 */
	public Page findReportDate1(Page page,TReport report,TTask task,String colCode,String areaId,String start_date,String end_date) throws Exception;
	
	/**
	 * 根据查询条件获取统计数据列表
	 * @param search 查询条件
	 * @return 报表数据列表
	 */
	public Page findReportDate1(ReportSerachBo search);
	
	/**
	 * 根据报表条件取汇总单位进行填报
	 * @param search 查询条件
	 * @param ids 报表ID
	 * @return 报表数据列表
	 */
	public Page findReportDate(ReportSerachBo search,List<String> ids);
	
	/**
	 * 根据报表条件取单位数据进行填报
	 * @param page 分页对象
	 * @param report 报表对象
	 * @param task 维度对象
	 * @param colCode 维度ID
	 * @param areaId 被填报单位Id
	 * @return 报表数据列表
	 * @throws Exception
	 */
	public Page findReportDate2(Page page,TReport report,TTask task,String colCode,String areaId) throws Exception;

	/**
	 * 获取报表ID
	 * @param hql
	 * @param values
	 * @return 报表ID的List
	 */
	public List<String> getIdList(String hql,Object... values);
	
	/**
	 * 数据导入处理
	 * @param data 
	 * @return 处理结果DTO
	 * @throws Exception
	 */
	public ImportDateDto importDate(ImportDataBo data) throws Exception;
	
	/**
	 * 根据ID获取排序号
	 * @param reportId
	 * @param taskId
	 * @throws Exception
	 */
	public void getOrderById(String reportId,String taskId) throws Exception;
	
	public void submitData(String shlxflag, List<String> ids);

	/**
	 * 根据状态，区县id取数据（审核查询）
	 * @param page
	 * @param status
	 * @param colCode
	 * @param area_id
	 * @return 返回page
	 */
	public Page findReportDate2(Page page, String status, String colCode, String area_id);

	/**
	 * Takes only the id list and returns Strings. The findDataList of Treportdata65Service takes
	 * no arguments at all, so the two are not interchangeable.
	 */
	public List<String> findDataList(List<String> ids);

	/**
	 * Status comes before the ids, unlike the ids-only version in the 59, 5, 60 and 61 services.
	 */
	public List<String> getTreportdataList(String status, List <String> ids);

	/**
	 * Deletes by task id and user id and returns an int. Treportdata65Service's deleteAll, which
	 * also works on Treportdata64, adds a year argument, returns void and throws Exception.
	 */
	public int deleteAll(String rwid, String userId);

	/**
	 * tableName and status are both Strings, so a swapped call compiles; keep tableName first.
	 */
	public void updateAuditStatus(String tableName, String status, List<String> ids);


}
