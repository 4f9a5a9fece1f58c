package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata37;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * Service contract for Treportdata37. Unlike Treportdata34 to 36, it has no deleteById, so a
 * single row is removed by passing a one-element list to delete.
 */
public interface Treportdata37Service {
	/**
	 * Binds value2, value4 and the task id in that order. Any row found already holds that value2
	 * and value4 pair within the task.
	 */
	String STRHQLQC_SAVE_STRING = "from Treportdata37 "+
				" where value2=?"+
				" and value4=?"+
				" and taskId.id=?";
	/**
	 * Adds id!=? as a fourth parameter so an update does not match its own row. Bind as (value2,
	 * value4, taskId, ownId).
	 */
	String STRHQLQC_UPDATE_STRING = "from Treportdata37 "+
		" where value2=?"+
		" and value4=?"+
		" and taskId.id=?"+
		" and id!=?";
	/**
	 * Lists all Treportdata37 rows for the single task id it binds.
	 */
	String strHqlRwid_bbid = "from Treportdata37 a where taskId.id=? ";
	/** 根据id 查询数据
	 * @Title: getById 
	 * @Description:    
	 * @param @param id
	 * @param @return    参数 
	 * @return Treportdata37    返回类型 
	 * @throws
	 */
	public Treportdata37 getById(String id);
	
	/**
	 * @Title: findPage 
	 * @Description:    分页查询列表数据
	 * @param @param page
	 * @param @param filters
	 * @param @return    参数 
	 * @return Page    返回类型 
	 * @throws
	 */
	public Page findPage(Page page, List<PropertyFilter> filters);

	/**
	 * @Title: save 
	 * @Description:     
	 * @param @param treportdata37    参数 
	 * @return void    返回类型 
	 * @throws
	 */
	public void save(Treportdata37 treportdata37);

	/**
	 * @Title: update 
	 * @Description:    
	 * @param @param treportdata37    参数 
	 * @return void    返回类型 
	 * @throws
	 */
	public void update(Treportdata37 treportdata37);

	/**
	 * @Title: delete 
	 * @Description:    
	 * @param @param ids    参数 
	 * @return void    返回类型 
	 * @throws
	 */
	public void delete(List<String> ids);

	/**
	 * The task id is fixed first, and the varargs array holds any further filters by position,
	 * empty when none are passed.
	 */
	public List<Treportdata37> getList(String taskId, Object... strObjArry);

	public void getOrderById(String reportId, String taskId) throws Exception;

	public Page findReportDate2(Page page, String bbid, String jgbh, String jgmc, String tname)
			throws Exception;

	public ImportDateDto importDate(ImportDataBo importDataBo) throws Exception;
	
	public List<String> findHzList(String year, String orcode);
	
	/**
	 * @Title: getByIdsAndStatus 
	 * @Description:    
	 * @param @param ids
	 * @param @return    参数 
	 * @return List<Treportdata37>    返回类型 
	 * @throws
	 */
	public List<Treportdata37> getByIdsAndStatus(List<String> ids);

	public void submitData(String shlxflag, List<String> idList);

	public int deleteAll(String rwid, String userId) throws Exception;
	
	/**
	 * 修改审核状态
	 * @Title: updateAuditStatus 
	 * @Description:     
	 * @param @param tableName
	 * @param @param status
	 * @param @param idList
	 * @param @throws Exception    参数 
	 * @return void    返回类型 
	 * @throws
	 */
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception ;
}
