/*
 * Declares the operations on Treportdata33 entities: id and PropertyFilter lookups, paging, saves,
 * updates and deletes, a void getOrderById, an ImportDataBo to ImportDateDto import, and bulk
 * submit, delete and audit-status changes. It adds check, which returns a String for one entity.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata33;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata33Service {
	public Treportdata33 getById(String id);

	public Page findPage(Page page, List<PropertyFilter> filters);

	public List<Treportdata33> find(List<PropertyFilter> filters);

	/**
	 * Returns a String rather than a boolean, so callers read the outcome from the returned text.
	 * It is declared apart from save and update.
	 */
	public String check(Treportdata33 treportdata33);

	public void save(Treportdata33 entity);

	public void update(Treportdata33 entity);

	public void deleteById(String id);

	public void delete(List<String> ids);

	public List<Treportdata33> getList(String taskId, Object... strObjArry);

	public void getOrderById(String reportId, String taskId) throws Exception;

	public List<String> getIdList(String taskId, Object... strObjArry);

	/**
	 * Takes only the Page and bbid, jgbh and jgmc.
	 */
	public Page findReportDate2(Page page, String bbid, String jgbh, String jgmc)
			throws Exception;

	public ImportDateDto importDate(ImportDataBo importDataBo) throws Exception;

	/**
	 * @param year
	 * @return
	 */
	List<String> findHzList(String year);

	/**
	 * @param ids
	 * @return
	 */
	List<String> getTreportdataList(List<String> ids);

	/**
	 * @param year
	 * @param orcode
	 * @param taskId
	 * @param status
	 * @return
	 */
	List<Treportdata33> getDataList(String year, String orcode, String taskId, String status);
	
	/**
	 * Takes and returns a List<String>.
	 */
	public List<String> findDataList(List<String> idList);

	public void submitData(String shlxflag, List<String> idList);

	/**
	 * Returns an int and declares Exception.
	 */
	public int deleteAll(String rwid, String userId) throws Exception;

	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception;
}
