/*
 * Declares the operations a Treportdata66 service offers: paged lookup by a PropertyFilter list,
 * fetch by id, save and update of single records, and import from an ImportDataBo into an
 * ImportDateDto. The bulk operations delete, submitData and updateAuditStatus take lists of string
 * ids rather than entities.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata66;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata66Service {

	public List<String> findHzList(String status)	;

	public Page findPage(Page page, List<PropertyFilter> filters);

	/**
	 * Takes a leading string and then any number of values as varargs. When called with no values,
	 * objs is an empty array, not null.
	 */
	public List<Treportdata66> getList(String string, Object... objs);

	public void save(Treportdata66 t68);

	public void update(Treportdata66 t68);

	public Treportdata66 getById(String steupguid);

	public void delete(List<String> officialstopenglist);

	public List<String> getIdList(String string, Object... objs);

	public ImportDateDto importDate(ImportDataBo importbo)throws Exception;
	/**
	 * All five filters after the Page are plain Strings, so swapping two of them still compiles.
	 * Their order must match this declaration. The checked Exception must be caught or rethrown by
	 * callers.
	 */
	public Page findReportDate2(Page page2, String schoolId, String taskId,
			String department, String schoolyear, String term) throws Exception;

	public void getOrderById(String reportId, String taskId) throws Exception;

	public List<String> getTreportdataList(List<String> idlist);

	public List<Treportdata66> getDataList(String id, String term, String schoolyea,
			String identification);

	public List<String> findDataList(List<String> status);

	
	public void submitData(String shlxflag, List<String> idsList);

	/**
	 * Returns an int and declares a checked Exception. The target is picked by two strings, rwid
	 * and then userId, not by an id list.
	 */
	public int deleteAll(String rwid, String userId) throws Exception;

	public void updateAuditStatus(String tableName, String status, List<String> stringIdList) throws Exception;


	
}
