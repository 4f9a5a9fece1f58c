/*
 * Declares the Treportdata68 service: fetch by id, paged PropertyFilter search, save, update, bulk
 * delete by id list, and import through ImportDataBo. submitData, updateAuditStatus and
 * getByIdsAndStatus each take a list of strings. deleteAll is keyed by rwid and userId.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata68;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata68Service {

	public Treportdata68 getById(String id);

	public Page findPage(Page pageInfo, List<PropertyFilter> filters);

	public void save(Treportdata68 t68);

	public void update(Treportdata68 t68);

	public void delete(List<String> officialstopenglist);

	/**
	 * Returns nothing, so its effect is visible only through later reads. It declares a checked
	 * Exception that callers must handle.
	 */
	public void getOrderById(String reportId, String taskId) throws Exception;

	public List<Treportdata68> getList(Object... objects);

	public List<String> findHzList(String bbid, String rwid);

	

	public void submitData(String shlxflag, List<String> idsList);

	public List<Treportdata68> getByIdsAndStatus(List<String> status);

	

	public int deleteAll(String rwid, String userId) throws Exception;

	public void updateAuditStatus(String tableName, String status, List<String> stringIdList) throws Exception;

	public ImportDateDto importDate(ImportDataBo importbo) throws Exception;

	/**
	 * The three Strings after the Page are positional. Swapping schoolId and taskId compiles
	 * without error.
	 */
	public Page findReportDate2(Page page2, String schoolId, String taskId, String department) throws Exception;

}
