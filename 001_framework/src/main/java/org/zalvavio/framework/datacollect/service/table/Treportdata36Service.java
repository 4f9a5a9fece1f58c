package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata36;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * Service contract for Treportdata36. Its three HQL constants match those of Treportdata35Service
 * except for the entity name, and are implicitly public static final.
 */
public interface Treportdata36Service {
	/**
	 * Binds value2, value4 and the task id in that order. A returned row means another record in
	 * the task already holds that value2 and value4 pair.
	 */
	String STRHQLQC_SAVE_STRING = "from Treportdata36 "+
				" where value2=?"+
				" and value4=?"+
				" and taskId.id=? ";
	/**
	 * Adds id!=? as a fourth parameter so the row being edited never matches itself. Bind as
	 * (value2, value4, taskId, ownId).
	 */
	String STRHQLQC_UPDATE_STRING = "from Treportdata36 "+
		" where value2=?"+
		" and value4=?"+
		" and taskId.id=?"+
		" and id!=?";
	
	/**
	 * Selects every Treportdata36 row of the single task id it binds.
	 */
	String strHqlRwid_bbid = "from Treportdata36 a where taskId.id=?";

	/**
	 * 
	 * @Title: getById 
	 * @Description:   根据id 获取获得Treportdata36条对象 
	 * @param @param specialId
	 * @param @return    参数 
	 * @return Treportdata36    返回类型 
	 * @throws
	 */
	public Treportdata36 getById(String specialId);
	
	/**
	 * 
	 * @Title: findPage 
	 * @Description:    分页查询Treportdata36列表数据
	 * @param @param page
	 * @param @param filters
	 * @param @return    参数 
	 * @return Page    返回类型 
	 * @throws
	 */
	public Page findPage(Page page, List<PropertyFilter> filters);

	/**获取返回Treportdata36类型的List数据
	 * @Title: getByIdsAndStatus 
	 * @Description:     
	 * @param @param ids
	 * @param @return    参数 
	 * @return List<Treportdata36>    返回类型 
	 * @throws
	 */
	public List<Treportdata36> getByIdsAndStatus(List<String> ids);
	
	/**
	 * @Title: save 
	 * @Description:     
	 * @param @param treportdata36    参数 
	 * @return void    返回类型 
	 * @throws
	 */
	public void save(Treportdata36 treportdata36);

	/**
	 * @Title: update 
	 * @Description:    
	 * @param @param treportdata36    参数 
	 * @return void    返回类型 
	 * @throws
	 */
	public void update(Treportdata36 treportdata36);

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
	 * The task id comes first, and further filters go into the varargs array by position, which is
	 * empty when none are given.
	 */
	public List<Treportdata36> getList(String taskId, Object... strObjArry);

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
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception;

}
