/*
 * Declares the operations offered on Treportdata25 entities. These cover lookup by String id,
 * queries driven by PropertyFilter lists, paged queries that take a Page and hand a Page back,
 * single saves and updates, and deletes by one id or a list of ids. importDate takes an
 * ImportDataBo and returns an ImportDateDto. Bulk steps such as submitData, deleteAll and
 * updateAuditStatus each work on String ids or a task id. The interface holds no state.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata25;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata25Service {
	public Treportdata25 getById(String id);

	public Page findPage(Page page, List<PropertyFilter> filters);

	public List<Treportdata25> find(List<PropertyFilter> filters);

	public void save(Treportdata25 entity);

	public void update(Treportdata25 entity);

	public void deleteById(String id);

	public void delete(List<String> ids);

	public List<Treportdata25> getDataList(String jgbh, String jgmc, String year);

	/**
	 * Unlike the Treportdata26 to Treportdata28 versions, this varargs lookup has no leading
	 * taskId; a call with no arguments passes an empty Object array.
	 */
	public List<String> getIdList(Object... strObjArry);

	public Page findReportDate2(Page page, String bbid, String jgbh, String jgmc, String tname, String status,
			String token, String version) throws Exception;

	public ImportDateDto importDate(ImportDataBo importDataBo) throws Exception;
	
	List<String> findHzList(String bbid);
	
	public Treportdata25 findByJgbhAndTname(String jgbh,String tname);
	
	public List<Treportdata25> getAll();
	public List<String> findByIdList(List<String> nbidList);
	
	public List<String> findList(String bbid, String year);
	
	public List<String> findDataList(List<String> list);

	public void submitData(String shlxflag, List<String> idList);

	public int deleteAll(String rwid, String userId) throws Exception;
	
	List<String> getTreportdataList(List<String> tids);

	/**
	 * The target table comes from the tableName argument rather than being fixed by this
	 * interface. Like the other methods that declare Exception, callers must catch or rethrow it.
	 */
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception;
	
	public String getTeaNumberById(String schoolId, String year);
	
	/***
	 * @Description 根据任务获取学校填报数据
	 * */
	public List<Treportdata25> getList(String taskId) throws Exception;
}
