package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata63;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * TReportData63Service接口类
 */
public interface Treportdata63Service {
	
	/**
	 * 取报表Id的HQL
	 */
	public static final String strHqlGetId = " select a.id from Treportdata63 a where a.taskId.id=? and a.schoolId.id=? and (a.addUser.id=? or a.updateUser.id=? ) and a.status in(3,5,0)";

	/**
	 * 根据ID获取报表数据对象
	 * @param id
	 * @return Treportdata63对象
	 */
	public Treportdata63 getById(String id);
	
	/**
	 * 获取分页对象
	 * @param page
	 * @param filters
	 * @return Page<Treportdata63>分页对象
	 */
	public Page findPage(Page page, List<PropertyFilter> filters);

	/**
	 * 根据查询条件获取数据对象集合
	 * @param filters
	 * @return List<Treportdata63>数据对象集合
	 */
	List<Treportdata63> find(List<PropertyFilter> filters);
	
	
	/**
	 * 保存数据对象
	 * @param entity
	 */
	public void save(Treportdata63 entity);
	
	/**
	 * 数据对象改状态
	 * @param entity
	 */
	public void update(Treportdata63 entity);
	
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
	List<Treportdata63> getList(Object... params);
	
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
	 * The values line up with the ? placeholders of hql in order. For strHqlGetId they are the
	 * task id, the school id, the addUser id and the updateUser id, and only status 3, 5 or 0
	 * matches.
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
	 * Overload with no Page, year or area argument; all query input comes through search.
	 */
	public Page findReportDate1(ReportSerachBo search);

	/**
	 * 根据条件取报表数据，同级分类可见性，教育局查询（最后一级分类）
	 * @param search
	 * @param ids
	 * @return
	 */
	public Page findReportDate(ReportSerachBo search,List<String> ids);

	/**
	 * 根据List<Id>查询数据的是否上报状态
	 * @param ids
	 * @return
	 */
	public List<String> findDataList(List<String> ids);

	public void submitData(String shlxflag, List<String> ids);

	/**
	 * Removes by task id and user id rather than by row ids, and returns an int.
	 */
	public int deleteAll(String rwid, String userId);

	/**
	 * Status comes before the ids, unlike the ids-only version in the 59, 5, 60 and 61 services.
	 */
	public List<String> getTreportdataList(String status, List <String> ids);

	/**
	 * 根据状态，区县取数据（审核查询）
	 * @param page
	 * @param status
	 * @param colCode
	 * @param area_id
	 * @return 返回page
	 */
	public Page findReportDate2(Page page, String status, String colCode, String area_id);

	/**
	 * tableName and status are both Strings, so passing them in the wrong order still compiles;
	 * keep tableName first.
	 */
	public void updateAuditStatus(String tableName, String status, List<String> ids);
	
}
