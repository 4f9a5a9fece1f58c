/*
 * Declares the operations on Treportdata29 entities: id and PropertyFilter lookups, paging, saves,
 * updates and deletes, an ImportDataBo to ImportDateDto import, and bulk submit, delete and
 * audit-status changes. It adds processMajors with no arguments and logicDelete beside delete.
 * There is no getIdList here.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata29;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata29Service {
	public Treportdata29 getById(String id);

	public Page findPage(Page page, List<PropertyFilter> filters);

	public List<Treportdata29> find(List<PropertyFilter> filters);

	public void save(Treportdata29 entity);

	public void update(Treportdata29 entity);

	public void deleteById(String id);

	public void delete(List<String> ids);

	/**
	 * Returns void while declaring Exception, so any outcome shows only as a side effect or a
	 * thrown exception.
	 */
	void getOrderById(String reportId, String taskId) throws Exception;

	public List<Treportdata29> getList(String taskId, Object... strObjArry);

	/**
	 * Takes only the Page and three String criteria (bbid, jgbh, jgmc).
	 */
	public Page findReportDate2(Page page, String bbid, String jgbh, String jgmc) throws Exception;

	public ImportDateDto importDate(ImportDataBo importDataBo) throws Exception;
	
	List<String> findHzList(String bbid);
	
	List<String> getTreportdataList(List<String> tids);
	
	/**
	 * The five String criteria come in the order year, taskId, orgCode, tname, status.
	 */
	public List<Treportdata29> getDataList(String year, String taskId, String orgCode, String tname, String status);

	public List<String> findDataList(List<String> list);

	public void submitData(String shlxflag, List<String> idList);

	public int deleteAll(String rwid, String userId) throws Exception;

	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception;
	
	/**
	 * 筛选 专业
	 * 
	 * @throws Exception
	 */
	public void processMajors() throws Exception;
	
	
	/**
	 * Has the same List<String> parameter as delete, so callers choose between the two by name
	 * alone.
	 */
	public void logicDelete(List<String> ids);
		
}
