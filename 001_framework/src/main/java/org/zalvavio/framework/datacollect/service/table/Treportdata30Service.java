/*
 * Declares the operations on Treportdata30 entities: id and PropertyFilter lookups,
 * Page-in/Page-out paging, saves, updates and deletes, an ImportDataBo to ImportDateDto import,
 * and bulk submit, delete and audit-status changes. A void getOrderById sits between the two
 * varargs lookups that start with taskId.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata30;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata30Service {
	public Treportdata30 getById(String id);

	public Page findPage(Page page, List<PropertyFilter> filters);

	public List<Treportdata30> find(List<PropertyFilter> filters);

	public void save(Treportdata30 entity);

	public void update(Treportdata30 entity);

	public void deleteById(String id);

	public void delete(List<String> ids);

	/**
	 * A call with only taskId leaves strObjArry empty.
	 */
	public List<Treportdata30> getList(String taskId, Object... strObjArry);

	/**
	 * Returns void and declares a checked Exception.
	 */
	public void getOrderById(String reportId, String taskId) throws Exception;

	public List<String> getIdList(String taskId, Object... strObjArry);

	/**
	 * Eight parameters; the last is source, where some other services take token or version.
	 */
	public Page findReportDate2(Page page, String bbid, String jgbh, String jgmc, String tname, String status,
			String token, String source) throws Exception;

	public ImportDateDto importDate(ImportDataBo importDataBo) throws Exception;
	
	/**
	 * @param year
	 * @return
	 */
	List<String> findHzList(String year);
	
	/**
	 * 获取汇总表
	 * @param ids
	 * @return
	 */
	public List<String> getTreportdataList(List<String> ids);
	
	/**
	 * @param year
	 * @param orgCode
	 * @param tname
	 * @return
	 */
	public List<Treportdata30> getDataList(String year, String orgCode, String tname, String status);

	/**
	 * Takes and returns a List<String>, so ids go in and Strings come out.
	 */
	public List<String> findDataList(List<String> idList);

	/**
	 * shlxflag and the id list are both plain values, and no checked exception is declared.
	 */
	public void submitData(String shlxflag, List<String> idList);

	public int deleteAll(String rwid,String userId) throws Exception;

	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception;
}
