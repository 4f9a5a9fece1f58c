/*
 * Declares the Treportdata72 service: fetch by id, paged and unpaged PropertyFilter search, save,
 * update, single and bulk delete, and import through ImportDataBo. Submit, audit-status and
 * findDataList calls take lists of string ids. findHzList takes report and task objects rather
 * than id strings.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata72;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata72Service {

	public Treportdata72 getById(String id);

	public Page findPage(Page pageInfo, List<PropertyFilter> filters);

	public List<Treportdata72> find(List<PropertyFilter> filters);

	public void save(Treportdata72 t72);

	public void update(Treportdata72 t72);

	public void deleteById(String id);

	public void delete(List<String> officialstopenglist);

	/**
	 * Takes TReport and TTask objects, not id strings, so callers need both entities in hand.
	 */
	public List<String> findHzList(TReport report, TTask task);
	public List<String> getTreportdataList(List<String> stringIdList);

	public ImportDateDto importDate(ImportDataBo importbo) throws Exception;
	public void submitData(String shlxflag, List<String> stringIdList);

	/**
	 * Unlike findDataList in most of these services, this one declares a checked Exception that
	 * callers must handle.
	 */
	public List<String> findDataList(List<String> stringIdList) throws Exception;

	public void updateAuditStatus(String tableName, String status, List<String> stringIdList)throws Exception;

	public int deleteAll(String rwid, String userId);
	
	/**
	 * The six Strings after the Page are positional, so their order must follow this declaration.
	 */
	public Page findReportDate2(Page page, String schoolId, String taskId, String identification, String remarkString, String rptInfoName, String xxString)  throws Exception;

}
