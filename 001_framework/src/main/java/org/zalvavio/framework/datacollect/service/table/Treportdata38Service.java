package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata38;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * Service contract for Treportdata38. Like Treportdata37Service, it has no deleteById, so single
 * rows go through delete with a one-element list.
 */
public interface Treportdata38Service {
	/**
	 * Binds value2, value4 and the task id in that order. A returned row already holds that value2
	 * and value4 pair in the same task.
	 */
	String STRHQLQC_SAVE_STRING = "from Treportdata38 "+
	" where value2=?"+
	" and value4=?"+
	" and taskId.id=? ";
	/**
	 * Adds id!=? as a fourth parameter so the row being updated is excluded. Bind as (value2,
	 * value4, taskId, ownId).
	 */
	String STRHQLQC_UPDATE_STRING = "from Treportdata38 "+
		" where value2=?"+
		" and value4=?"+
		" and taskId.id=? "+
		" and id!=?";
	/**
	 * Selects every Treportdata38 row of the single task id it binds.
	 */
	String strHqlRwid_bbid = "from Treportdata38 a where taskId.id=? ";
	/** 根据id 查询数据
	 * @Title: getById 
	 * @Description:    
	 * @param @param id
	 * @param @return    参数 
	 * @return Treportdata38    返回类型 
	 * @throws
	 */
	public Treportdata38 getById(String id);
	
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
	 * @param @param treportdata38    参数 
	 * @return void    返回类型 
	 * @throws
	 */
	public void save(Treportdata38 treportdata38);

	/**
	 * @Title: update 
	 * @Description:    
	 * @param @param treportdata38    参数 
	 * @return void    返回类型 
	 * @throws
	 */
	public void update(Treportdata38 treportdata38);

	/**
	 * @Title: delete 
	 * @Description:    
	 * @param @param ids    参数 
	 * @return void    返回类型 
	 * @throws
	 */
	public void delete(List<String> ids);

	/**
	 * The task id is fixed first, and further filters follow in the varargs array, which is empty
	 * when none are passed.
	 */
	public List<Treportdata38> getList(String taskId, Object... strObjArry);

	public void getOrderById(String reportId, String taskId) throws Exception;

	public Page findReportDate2(Page page, String bbid, String jgbh, String jgmc, String tname)
			throws Exception;

	public ImportDateDto importDate(ImportDataBo importDataBo) throws Exception;
	
	List<String> findHzList(String year, String orcode);
	
	/**
	 * @Title: getByIdsAndStatus 
	 * @Description:    
	 * @param @param ids
	 * @param @return    参数 
	 * @return List<Treportdata38>    返回类型 
	 * @throws
	 */
	public List<Treportdata38> getByIdsAndStatus(List<String> ids);

	public void submitData(String shlxflag, List<String> idList);

	public int deleteAll(String rwid, String userId) throws Exception;
	
	
	/**
	 * 修改审核状态
	 */
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception ;
}
