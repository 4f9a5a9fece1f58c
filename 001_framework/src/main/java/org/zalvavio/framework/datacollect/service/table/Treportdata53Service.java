package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata53;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * TReportData53Service接口类
 */
public interface Treportdata53Service {
	
	/**
	 * 根据报表任务和被填报单位取上一年数据
	 */
	public static final String strHqlRwid_bbid_tbrcode = "from Treportdata53 a where a.addUser.id=? ";
	
	/**
	 * 取报表Id的HQL
	 */
	public static final String strHqlGetId = " select a.id from Treportdata53 a where a.taskId.id=? and a.schoolId.id=? and (a.addUser.id=? or a.updateUser.id=? ) and a.status in(3,5,0)";

	/**
	 * 根据ID获取报表数据对象
	 * @param id
	 * @return Treportdata53对象
	 */
	public Treportdata53 getById(String id);
	
	/**
	 * 获取分页对象
	 * @param page
	 * @param filters
	 * @return Page<Treportdata53>分页对象
	 */
	public Page findPage(Page page, List<PropertyFilter> filters);

	/**
	 * 根据查询条件获取数据对象集合
	 * @param filters
	 * @return List<Treportdata53>数据对象集合
	 */
	List<Treportdata53> find(List<PropertyFilter> filters);
	
	/**
	 * 保存数据对象(增加)
	 * @param entity
	 */
	public void save(Treportdata53 entity);
	
	/**
	 * 数据对象改状态
	 * @param entity
	 */
	public void update(Treportdata53 entity);
	
	/**
	 * 根据ID删除数据对象
	 * @param id
	 */
	public void deleteById(String id);
	
	/**
	 * 根据ID获取排序号
	 * @param reportId
	 * @param taskId
	 * @throws Exception
	 */
	public void getOrderById(String reportId,String taskId) throws Exception;
	
	/**
	 * 批量删数据对象
	 * @param ids
	 */
	public void delete(List<String>ids);
	
	/**
	 * 根据查询条件获取数据对象List
	 *@param params
	 */
	List<Treportdata53> getList(Object... params);
	
	/**
	 * 根据报表条件取单位数据进行填报
	 * @param page 分页对象
	 * @param report 报表任务
	 * @param task 维度任务
	 * @param colCode 维度id
	 * @param areaId 被填报单位Id
	 * @param start_date 报表开始时间
	 * @param end_date 报表结束时间
	 * @param second_code 二级维度，如小类
	 * @param year 报表年份
	 * @param orderBy  排序字段
	 * @return 报表数据列表
	 * @throws Exception
	 */
	public Page findReportDate1(Page page,TReport report,TTask task,String colCode,String areaId,String start_date,String end_date,String second_code,String year ,String orderBy)  throws Exception;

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
	 * 根据报表任务、维度任务、区域ID取数据进行填报
	 * @param page 分页对象
	 * @param report 报表任务
	 * @param task 维度任务
	 * @param col_code 维度id
	 * @param area_id 被填报单位Id
	 * @param year 报表年份
	 * @param orderBy  排序字段
	 * @return 分页查询结果数据
	 * @throws Exception
	 */
	public Page findReportDate2(Page page,TReport report,TTask task,String col_code,String area_id,String year,String orderBy) throws Exception;

	/**
	 * 根据区域id和查询条件获取统计数据列表
	 * @param search
	 * @param year
	 * @param area_id
	 * @param colCode
	 * @return 包含数据的page页对象
	 */
	public Page findReportDate1(ReportSerachBo search,String year,String area_id,String colCode);

	/**
	 * 根据维度条件，区域ID，报表id取报表数据（上报或教育局查询）
	 * @param search
	 * @param year
	 * @param col_code
	 * @param area_id
	 * @param ids
	 * @return
	 */
	public Page findReportDate(ReportSerachBo search,String year ,String col_code,String area_id,List<String> ids);

	/**
	 * 根据List<Id>获取数据表Treportdata53【是否上报】
	 * @param ids
	 * @return
	 */
	public List<String> findDataList(List<String> ids);

	/**
	 * 更改数据的是否上报状态
	 * @param shlxflag
	 * @param ids
	 */
	public void submitData(String shlxflag, List<String> ids);

	/**
	 * The status argument comes before the ids. The 59, 5, 60 and 61 services take the ids alone,
	 * so a call written for them will not compile here. The result is a list of Strings, not
	 * Treportdata53 objects.
	 */
	public List<String> getTreportdataList(String status, List <String> ids);

	/**
	 * Deletes by task id and user id instead of by row ids, and returns an int. No checked
	 * exception is declared, while the 59, 5, 60 and 61 versions of this method throw Exception.
	 */
	public int deleteAll(String rwid, String userId);

	/**
	 * Both leading parameters are Strings, so a call that passes status before tableName compiles
	 * without complaint; keep tableName first.
	 */
	public void updateAuditStatus(String tableName, String status, List<String> ids);

	/**
	 * 根据状态，区县id，taskId取数据（审核查询）
	 * @param page
	 * @param status
	 * @param colCode
	 * @param area_id
	 * @param year
	 * @param orderBy
	 * @param task_id
	 * @return 返回page
	 */
	public Page findReportDate2(Page page, String status, String colCode, String area_id, String year, String orderBy, String task_id);
}
