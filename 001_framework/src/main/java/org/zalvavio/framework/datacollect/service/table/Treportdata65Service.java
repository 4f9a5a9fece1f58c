package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata64;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * TReportData65Service接口类
 */
public interface Treportdata65Service {

	/**
	 * 数据对象改状态
	 * @param entity
	 */
	public void update(Treportdata64 entity);
	
	/**
	 * 获取分页对象
	 * @param page
	 * @param propertyFilters
	 * @return Page<Treportdata64>分页对象
	 */
	public Page findPage(Page page, List<PropertyFilter> propertyFilters);
	

	/**
	 * 根据查询条件获取数据对象集合
	 * @param propertyFilters
	 * @return List<Treportdata64>数据对象集合
	 */
	public List<Treportdata64> find(List<PropertyFilter> propertyFilters);
	
	/**
	 * 保存数据对象
	 * @param entity
	 */
	public void save(Treportdata64 entity);
	
	/**
	 * 根据ID删除数据对象
	 * @param id
	 */
	public void deleteById(String id);
		
	/**
	 * 批量删除对象
	 * @param supids
	 */
	public void delete(List<String> supids);
	
	/**
	 * 根据ID获取报表数据对象
	 * @param id
	 * @return Treportdata64对象
	 */
	public Treportdata64 getById(String id);
	/**
	 * 超标数据查询
	 * @param id
	 * @return
	 */
	public List findLogicList(String id);

	/**
	 * 超标数据查询
	 * @return
	 */
	public List findDataList();
	/**
	 * 更新数据层的数据
	 * @param id
	 */
	public void updateData(String id);

	/**
	 * 删除某年度、某区的所有数据
	 * @param taskId
	 * @param colCode
	 * @param year
	 * @throws Exception
	 */
	public void deleteAll(String taskId, String colCode, String year) throws Exception;
}
