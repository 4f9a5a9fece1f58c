/*
 * Declares the operations on Treportdata28 entities: id and PropertyFilter lookups,
 * Page-in/Page-out paging, saves, updates and deletes, an ImportDataBo to ImportDateDto import,
 * and bulk submit, delete and audit-status changes. Its method set matches Treportdata26Service,
 * including the eight-String getDataList.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata28;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata28Service {
	public Treportdata28 getById(String id);

	public Page findPage(Page page, List<PropertyFilter> filters);

	public List<Treportdata28> find(List<PropertyFilter> filters);

	public void save(Treportdata28 entity);

	public void update(Treportdata28 entity);

	public void deleteById(String id);

	public void delete(List<String> ids);

	public List<Treportdata28> getList(String taskId, Object... strObjArry);

	public List<String> getIdList(String taskId, Object... strObjArry);

	/**
	 * Seven parameters ending with token and no version, unlike the Treportdata25 and
	 * Treportdata27 versions.
	 */
	public Page findReportDate2(Page page, String bbid, String jgbh, String jgmc, String tname, String status,
			String token) throws Exception;

	public ImportDateDto importDate(ImportDataBo importDataBo) throws Exception;

	List<String> findHzList(String bbid);
	
	public List<Treportdata28> getAll();
	
	List<String> getTreportdataList(List<String> tids);
	
	/**
	 * The argument order is year, taskId, orgCode, tname, status, jgmc, jgbh, source. All are
	 * Strings, so the compiler cannot catch a swap.
	 */
	public List<Treportdata28> getDataList(String year, String taskId, String orgCode, String tname, String status,
			String jgmc, String jgbh, String source);
	
	public List<String> findDataList(List<String> list);

	public void submitData(String shlxflag, List<String> idList);

	/**
	 * Returns an int and declares Exception; rwid and userId are passed as plain Strings.
	 */
	public int deleteAll(String rwid, String userId) throws Exception;

	/**
	 * 修改审核状态
	 * 
	 * @param tableName
	 * @param status
	 * @param idList
	 * @throws Exception
	 */
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception;

}
