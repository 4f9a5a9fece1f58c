package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata56;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * TReportData56Service接口类
 */
public interface Treportdata56Service {
	
	/**
	 * 根据报表任务和被填报单位取上一年数据
	 */
	public static final String strHqlRwid_bbid_tbrcode = "from Treportdata56 a where a.addUser.id=? ";
	
	/**
	 * 取报表Id的HQL
	 */
	public static final String strHqlGetId = " select a.id from Treportdata56 a where a.taskId.id=? and a.schoolId.id=? and (a.addUser.id=? or a.updateUser.id=? ) and a.status in(3,5,0)";
	
	/**
	 * 根据ID获取报表数据对象
	 * @param id
	 * @return Treportdata56对象
	 */
	public Treportdata56 getById(String id);
	
	/**
	 * 获取分页对象
	 * @param page
	 * @param filters
	 * @return Page<Treportdata56>分页对象
	 */
	public Page findPage(Page page, List<PropertyFilter> filters);

	/**
	 * 根据查询条件获取数据对象集合
	 * @param filters
	 * @return List<Treportdata56>数据对象集合
	 */
	List<Treportdata56> find(List<PropertyFilter> filters);
	
	/**
	 * 保存数据对象(增加)
	 * @param entity
	 */
	public void save(Treportdata56 entity);
	
	/**
	 * 数据对象改状态
	 * @param entity
	 */
	public void update(Treportdata56 entity);
	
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
	List<Treportdata56> getList(Object... params);
	
	/**
	 * 根据报表条件取单位数据进行填报
	 * @param page 分页对象
	 * @param report 报表任务
	 * @param task 维度任务
	 * @param colCode 维度id
	 * @param areaId 被填报单位Id
	 * @param start_date 报表开始时间
	 * @param end_date 报表结束时间
	 * @return 报表数据列表
	 * @throws Exception
	 */
	public Page findReportDate1(Page page,TReport report,TTask task,String colCode,String areaId,String start_date,String end_date)  throws Exception;

	/**
	 * The values fill the ? placeholders of hql in order. For strHqlGetId that means the task id,
	 * the school id, the addUser id and the updateUser id, and only rows with status 3, 5 or 0 are
	 * returned.
	 */
	public List<String> getIdList(String hql,Object... values);

	/**
	 * Overload of findHzList(String taskId) that takes the report, the task and an area id in
	 * place of the task id. Both forms return Strings, not Treportdata56 objects.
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
	 * @return 分页查询结果数据
	 * @throws Exception
	 */
	public Page findReportDate2(Page page,TReport report,TTask task,String col_code,String area_id) throws Exception;

	/**
	 * 根据报表条件取汇总单位(分校单位),进行填报
	 * @param taskId 发布任务Id
	 * @return List
	 */
	public List<String> findHzList(String taskId);

	/**
	 * 根据区域id和查询条件获取统计数据列表
	 * @param search
	 * @return 包含数据的page页对象
	 */
	public Page findReportDate1(ReportSerachBo search);

	/**
	 * 根据查询条件，报表id取报表数据（上报或教育局查询）
	 * @param search
	 * @param ids
	 * @return
	 */
	public Page findReportDate(ReportSerachBo search,List<String> ids);

	/**
	 * 根据List<Id>获取数据表Treportdata56【是否上报】
	 * @param ids
	 * @return
	 */
	public List<String> findDataList(List<String> ids);

	/**
	 * 根据dataList更改数据的是否上报状态
	 * @param shlxflag
	 * @param ids
	 */
	public void submitData(String shlxflag, List<String> ids);

	/**
	 * Deletes by task id and user id, not by row ids, and returns an int. Like the other lookups
	 * in this service, it takes no year argument.
	 */
	public int deleteAll(String rwid, String userId);

	/**
	 * 根据dataList取数据
	 * @param status
	 * @param ids
	 * @return dataList
	 */
	public List<String> getTreportdataList(String status, List <String> ids);

	/**
	 * 根据dataList更改数据的审核状态
	 * @param tableName
	 * @param status
	 * @param ids
	 */
	public void updateAuditStatus(String tableName, String status, List<String> ids);

	/**
	 * 根据状态，区县id取数据(审核查询)
	 * @param page
	 * @param status
	 * @param colCode
	 * @param area_id
	 * @return 返回page
	 */
	public Page findReportDate2(Page page, String status, String colCode, String area_id);

}
