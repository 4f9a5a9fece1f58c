/*
 * Declares the operations on Treportdata31 entities: id and PropertyFilter lookups, paging, saves,
 * updates and deletes, a void getOrderById, an ImportDataBo to ImportDateDto import, and bulk
 * submit, delete and audit-status changes. processCourse takes no arguments and declares
 * Exception.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata31;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata31Service {
	public Treportdata31 getById(String id);

	public Page findPage(Page page, List<PropertyFilter> filters);

	public List<Treportdata31> find(List<PropertyFilter> filters);

	public void save(Treportdata31 entity);

	public void update(Treportdata31 entity);

	public void deleteById(String id);

	public void delete(List<String> ids);

	/**
	 * A call with only taskId leaves strObjArry empty.
	 */
	public List<Treportdata31> getList(String taskId, Object... strObjArry);

	public void getOrderById(String reportId, String taskId) throws Exception;

	public List<String> getIdList(String taskId, Object... strObjArry);

	/**
	 * Six parameters with no token or source, unlike the Treportdata30 version.
	 */
	public Page findReportDate2(Page page, String bbid, String jgbh, String jgmc, String tname, String status)
			throws Exception;

	public ImportDateDto importDate(ImportDataBo importDataBo) throws Exception;

	/**
	 * @param year
	 * @return
	 */
	List<String> findHzList(String year);

	/**
	 * 获取汇总表
	 * 
	 * @param ids
	 * @return
	 */
	public List<String> getTreportdataList(List<String> ids);

	/**
	 * The six String criteria come in the order year, taskId, orgCode, tname, status, source.
	 */
	public List<Treportdata31> getDataList(String year, String taskId, String orgCode, String tname, String status,
			String source);

	public List<String> findDataList(List<String> idList);

	public void submitData(String shlxflag, List<String> idList);

	/**
	 * Returns an int and declares Exception.
	 */
	public int deleteAll(String rwid, String userId) throws Exception;

	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception;

	/**
	 * 专业课程导入
	 */
	public void processCourse() throws Exception;

}
