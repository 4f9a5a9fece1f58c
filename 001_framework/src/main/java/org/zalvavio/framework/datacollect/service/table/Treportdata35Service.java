package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata35;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * Service contract for Treportdata35. Its three HQL constants match those of Treportdata34Service
 * except for the entity name, and are implicitly public static final.
 */
public interface Treportdata35Service {
	/**
	 * Binds value2, value4 and the task id in that order. Any row found shares value2 and value4
	 * with the candidate inside the same task.
	 */
	String STRHQLQC_SAVE_STRING = "from Treportdata35 "+
				" where value2=?"+
				" and value4=?"+
				" and taskId.id=? ";
	/**
	 * Adds id!=? as a fourth parameter so an update is not matched against its own row. The
	 * binding order is value2, value4, task id, then id.
	 */
	String STRHQLQC_UPDATE_STRING = "from Treportdata35 "+
		" where value2=?"+
		" and value4=?"+
		" and taskId.id=?"+
		" and id!=?";
	
	/**
	 * Lists all Treportdata35 rows for the single task id it binds.
	 */
	String strHqlRwid_bbid = "from Treportdata35 a where taskId.id=?";

	/**
	 * 
	 * @Title: getById 
	 * @Description:   根据id 获取Treportdata35对象 
	 * @param @param specialId
	 * @param @return    参数 
	 * @return Treportdata35    返回类型 
	 * @throws
	 */
	public Treportdata35 getById(String specialId);
	
	/**
	 * @Title: getByIdsAndStatus 
	 * @Description:   根据ids list 获取Treportdata35列表 
	 * @param @param ids
	 * @param @return    参数 
	 * @return List<Treportdata35>    返回类型 
	 * @throws
	 */
	public List<Treportdata35> getByIdsAndStatus(List<String> ids);
	
	/**
	 * 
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
	 * @param @param treportdata35    参数 
	 * @return void    返回类型 
	 * @throws
	 */
	public void save(Treportdata35 treportdata35);

	/**
	 * @Title: update 
	 * @Description:    
	 * @param @param treportdata35    参数 
	 * @return void    返回类型 
	 * @throws
	 */
	public void update(Treportdata35 treportdata35);

	public void deleteById(String id);

	/**
	 * @Title: delete 
	 * @Description:    
	 * @param @param ids    参数 
	 * @return void    返回类型 
	 * @throws
	 */
	public void delete(List<String> ids);

	/**
	 * taskId is a fixed first parameter, and extra filter values follow it in the varargs array,
	 * which is empty when none are passed.
	 */
	public List<Treportdata35> getList(String taskId, Object... strObjArry);

	public void getOrderById(String reportId, String taskId) throws Exception;

	public Page findReportDate2(Page page, String bbid, String jgbh, String jgmc, String tname)
			throws Exception;

	public ImportDateDto importDate(ImportDataBo importDataBo) throws Exception;
	
	/**
	 * @param year
	 * @param orcode
	 * @return
	 */
	List<String> findHzList(String year, String orcode);

	public void submitData(String shlxflag, List<String> idList);

	public int deleteAll(String rwid, String userId) throws Exception;
	
	/**
	 * 修改审核状态
	 */
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception ;

}
