package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata54;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * TReportData54Service接口类
 */
public interface Treportdata54Service {
	
	/**
	 * 根据报表任务和被填报单位取上一年数据
	 */
	public static final String strHqlRwid_bbid_tbrcode = "from Treportdata54 a where a.addUser.id=? ";
	
	/**
	 * 取报表Id的HQL
	 */
	public static final String strHqlGetId = " select a.id from Treportdata54 a where a.taskId.id=? and a.schoolId.id=? and (a.addUser.id=? or a.updateUser.id=? ) and a.status in(3,5,0)";

	/**
	 * 根据ID获取报表数据对象
	 * @param id
	 * @return Treportdata54对象
	 */
	public Treportdata54 getById(String id);
	
	/**
	 * 获取分页对象
	 * @param page
	 * @param filters
	 * @return Page<Treportdata54>分页对象
	 */
	public Page findPage(Page page, List<PropertyFilter> filters);

	/**
	 * 根据查询条件获取数据对象集合
	 * @param filters
	 * @return List<Treportdata54>数据对象集合
	 */
	List<Treportdata54> find(List<PropertyFilter> filters);
	
	/**
	 * 保存数据对象(增加)
	 * @param entity
	 */
	public void save(Treportdata54 entity);
	
	/**
	 * 数据对象改状态
	 * @param entity
	 */
	public void update(Treportdata54 entity);
	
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
	List<Treportdata54> getList(Object... params);
	
	/**
	 * 根据报表条件取单位数据进行填报
	 * @param page 分页对象
	 * @param report 报表任务
	 * @param task 维度任务
	 * @param colCode 维度id
	 * @param areaId 被填报单位Id
	 * @param start_date 报表开始时间
	 * @param end_date 报表结束时间
	 * @param first_code 一级维度
	 * @param second_code 二级维度，如小类
	 * @param year 报表年份
	 * @param orderBy  排序字段
	 * @return 报表数据列表
	 * @throws Exception
	 */
	public Page findReportDate1(Page page,TReport report,TTask task,String colCode,String areaId,String start_date,String end_date,String first_code,String second_code,String year ,String orderBy)  throws Exception;

	/**
	 * The values fill the ? placeholders of hql in order. With strHqlGetId that is the task id,
	 * the school id, then the addUser id and the updateUser id, and only rows whose status is 3, 5
	 * or 0 match.
	 */
	public List<String> getIdList(String hql,Object... values);

	/**
	 * Overload of findHzList(String taskId). This one takes the report, the task and an area id
	 * instead of a task id string. Both return Strings.
	 */
	public List<String> findHzList(TReport report,TTask task,String areaId);

	/**
	 * 数据导入处理
	 * @param data 
	 * @return 处理结果DTO
	 * @throws Exception
	 */
	public ImportDateDto importDate(ImportDataBo data) throws Exception;
	
	/**
	 * 根据报表任务、维度任务、区域ID取数据进行填报 -- 汇总单位填报界面
	 * @param page 分页对象
	 * @param report 报表任务
	 * @param task 维度任务
	 * @param col_code 维度id
	 * @param area_id 被填报单位Id
	 * @param years 报表年份
	 * @param orderBy  排序字段
	 * @return 分页查询结果数据
	 * @throws Exception
	 */
	public Page findReportDate2(Page page,TReport report,TTask task,String col_code,String area_id,String years,String orderBy) throws Exception;

	/**
	 * 根据报表条件取汇总单位，进行填报
	 * @param taskId 发布任务Id
	 * @return List
	 */
	public List<String> findHzList(String taskId);

	/**
	 * Unpaged search overload. Unlike the Page-taking findReportDate1, it has no start or end date
	 * and no first_code, and it declares no checked exception.
	 */
	public Page findReportDate1(ReportSerachBo search,String year,String area_id,String colCode,String second_code);

	/**
	 * 根据维度条件，区域ID，报表id取报表数据（上报或教育局查询）
	 * @param search
	 * @param year
	 * @param col_code
	 * @param area_id
	 * @param second_code
	 * @param ids
	 * @return
	 */
	public Page findReportDate(ReportSerachBo search,String year ,String col_code,String area_id,String second_code,List<String> ids);

	/**
	 * 根据List<Id>获取数据表Treportdata54【是否上报】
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
	 * Status comes before the ids. The 59, 5, 60 and 61 services take the ids only.
	 */
	public List<String> getTreportdataList(String status, List <String> ids);

	/**
	 * Removes by task id and user id, not by row ids, and returns an int.
	 */
	public int deleteAll(String rwid, String userId);

	/**
	 * tableName and status are both Strings, so a swapped call compiles; keep tableName first.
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
	 * @param second_code
	 * @return 返回page
	 */
	public Page findReportDate2(Page page, String status, String colCode, String area_id, String year, String orderBy,
			String task_id, String second_code);

}
