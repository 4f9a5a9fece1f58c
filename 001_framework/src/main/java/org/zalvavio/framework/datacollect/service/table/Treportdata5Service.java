package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata5;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * TReportData5Service接口类
 */
public interface Treportdata5Service {
	
	/**
	 * 根据ID获取报表数据对象
	 * @param id
	 * @return Treportdata5对象
	 */
	public Treportdata5 getById(String id);
	
	/**
	 * 获取分页对象
	 * @param page
	 * @param filters
	 * @return Page<Treportdata5>分页对象
	 */
	public Page findPage(Page page, List<PropertyFilter> filters);

	/**
	 * 根据查询条件获取数据对象集合
	 * @param filters
	 * @return List<Treportdata5>数据对象集合
	 */
	List<Treportdata5> find(List<PropertyFilter> filters);
	
	/**
	 * 检查数据是否重复
	 * @param entity
	 * @return 为空，非重复
	 */
	public String check(Treportdata5 entity);
	
	/**
	 * 保存数据对象
	 * @param entity
	 */
	public void save(Treportdata5 entity);
	
	/**
	 * 数据对象改状态
	 * @param entity
	 */
	public void update(Treportdata5 entity);
	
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
	List<Treportdata5> getList(Object... params);
	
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
	 public Page  findReportDate(ReportSerachBo search) throws Exception;
	
	/**
	 * 根据报表条件取单位数据进行填报
	 * @param page 分页对象
	 * @param colCode 维度ID
	 * @param areaId 被填报单位Id
	 * @param year 年度
	 * @return 报表数据列表
	 * @throws Exception
	 */
	public Page findReportDate2(Page page,String colCode,String areaId,String year) throws Exception;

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
	 *  根据List<Id>获取数据表Treportdata5【是否上报】
	 * @param ids
	 * @return
	 */
	public List<String> findDataList(List<String> ids);
	
	/**
	 * 修改数据表Treportdata5中数据的状态为上报
	 * @param shlxflag
	 * @param ids
	 */
	public void submitData(String shlxflag, List<String> ids);

	/**
	 * 根据List<Id>获取数据表Treportdata5【是否审核】
	 * @param ids
	 * @return
	 */
	public List<String> getTreportdataList(List <String> ids);

	/**
	 * 更新数据表Treportdata5中数据的审核 
	 * @param tableName
	 * @param status
	 * @param ids
	 * @throws Exception
	 */
	public void updateAuditStatus(String tableName,String status, List<String> ids) throws Exception;

	/**
	 * Declares throws Exception, so callers must catch or rethrow it. Returns an int.
	 */
	public int deleteAll(String rwid, String userId) throws Exception;
	
}
