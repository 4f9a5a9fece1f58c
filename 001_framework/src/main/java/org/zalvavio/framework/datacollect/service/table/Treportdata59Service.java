package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata59;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * TReportData59Service接口类
 */
public interface Treportdata59Service {
	
	/**
	 * 根据ID获取报表数据对象
	 * @param id
	 * @return Treportdata59对象
	 */
	public Treportdata59 getById(String id);
	
	/**
	 * 获取分页对象
	 * @param page
	 * @param propertyFilters
	 * @return Page<Treportdata59>分页对象
	 */
	public Page findPage(Page page, List<PropertyFilter> propertyFilters);

	/**
	 * 根据查询条件获取数据对象集合
	 * @param propertyFilters
	 * @return List<Treportdata59>数据对象集合
	 */
	List<Treportdata59> find(List<PropertyFilter> propertyFilters);
	
	/**
	 * 保存数据对象
	 * @param entity
	 */
	public void save(Treportdata59 entity);
	
	/**
	 * 数据对象改状态
	 * @param entity
	 */
	public void update(Treportdata59 entity);
	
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
	List<Treportdata59> getList(Object... params);
	
	/**
	 * 根据报表条件取市县单位数据进行填报
	 * @param search 查询条件
	 * @return 报表数据列表
	 * @throws Exception
	 */
	public Page findReportDate1(ReportSerachBo search) throws Exception;
	
	/**
	 * 根据报表条件取汇总单位进行填报
	 * @param search 查询条件
	 * @return 报表数据列表
	 * @throws Exception
	 */
	public Page findReportDate(ReportSerachBo search) throws Exception;
	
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
	 * 根据报表条件取单位数据进行查询
	 * @param page 分页对象
	 * @param status 状态
	 * @param area_id 被填报单位Id
	 * @param year 年度
	 * @return 报表数据列表
	 * @throws Exception
	 */
	public Page findReportDate2(Page page,String status,String area_id,String year) throws Exception;

	/**
	 * 根据dataList获取数据表是否上报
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
	 * 根据dataList取数据
	 * @param ids
	 * @return
	 */
	public List<String> getTreportdataList(List <String> ids);

	/**
	 * Unlike the 52 to 56 services, this version declares throws Exception, so every caller has to
	 * catch or rethrow it. It deletes by task id and user id rather than by row ids and returns an
	 * int.
	 */
	public int deleteAll(String rwid, String userId) throws Exception;

	/**
	 * 根据dataList更改数据的审核状态
	 * @param tableName
	 * @param status
	 * @param ids
	 */
	public void updateAuditStatus(String tableName, String status, List<String> ids) throws Exception;

}
