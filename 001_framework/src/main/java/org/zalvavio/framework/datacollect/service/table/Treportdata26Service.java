/*
 * Declares the operations on Treportdata26 entities: id and PropertyFilter lookups,
 * Page-in/Page-out paging, saves, updates and deletes, an ImportDataBo to ImportDateDto import,
 * and bulk submit, delete and audit-status changes keyed by id lists or a task id. Most list
 * queries take String criteria only.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata26;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata26Service {
	public Treportdata26 getById(String id);

	public Page findPage(Page page, List<PropertyFilter> filters);

	public List<Treportdata26> find(List<PropertyFilter> filters);

	public void save(Treportdata26 entity);

	public void update(Treportdata26 entity);

	public void deleteById(String id);

	public void delete(List<String> ids);

	/**
	 * getList and getIdList share the taskId-plus-varargs shape; getList(taskId) alone passes an
	 * empty strObjArry.
	 */
	public List<Treportdata26> getList(String taskId, Object... strObjArry);

	public List<String> getIdList(String taskId, Object... strObjArry);

	public Page findReportDate2(Page page, String bbid, String jgbh, String jgmc, String tname, String status,
			String token) throws Exception;

	public ImportDateDto importDate(ImportDataBo importDataBo) throws Exception;
	
	List<String> findHzList(String bbid);
	
	public List<Treportdata26> getAll();
	
	List<String> getTreportdataList(List<String> tids);
	
	public List<String> findDataList(List<String> list);

	/**
	 * The eight String criteria must come in the order year, taskId, orgCode, tname, status, jgmc,
	 * jgbh, source. Because every parameter is a String, swapping two of them still compiles.
	 */
	public List<Treportdata26> getDataList(String year, String taskId, String orgCode, String tname, String status,
			String jgmc, String jgbh, String source);

	public void submitData(String shlxflag, List<String> idList);

	/**
	 * Returns an int and declares a checked Exception, so callers must handle both the count and
	 * the failure path.
	 */
	public int deleteAll(String rwid, String userId) throws Exception;
	
	/**
	 * 修改审核状态
	 */
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception;
}
