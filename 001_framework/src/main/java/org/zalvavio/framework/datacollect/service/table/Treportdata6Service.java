/*
 * Declares the Treportdata6 service. It covers lookup by id or PropertyFilter list, save, update,
 * single and bulk delete, and import through ImportDataBo. It also has three report searches:
 * findReportDate and findReportDate1 take a ReportSerachBo, and findReportDate2 takes a Page and
 * three strings. Bulk submit and audit-status changes take lists of string ids.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata6;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata6Service {

	
	public Treportdata6 getById(String id);

	public Page findPage(Page page, List<PropertyFilter> filters);

	public List<Treportdata6> find(List<PropertyFilter> filters);

	public void save(Treportdata6 Treportdata6);

	public void update(Treportdata6 Treportdata6);

	public void deleteById(String id);

	public void delete(List<String> object);

	/**
	 * A leading string is followed by varargs values. With no values, objs is an empty array.
	 */
	public List<Treportdata6> getList(String string, Object... objs);

	public void getOrderById(String reportId, String taskId) throws Exception;

	public Page findReportDate(ReportSerachBo srbo) throws Exception;

	public Page findReportDate1(ReportSerachBo srbo) throws Exception;

	/**
	 * The strings are positional in the order officialTask, department, uid. All are Strings, so a
	 * wrong order still compiles.
	 */
	public Page findReportDate2(Page page2, String officialTask,
			String department, String uid) throws Exception;

	public List<String> getIdList(String string, Object... objs);

	public ImportDateDto importDate(ImportDataBo bo) throws Exception;

	public List<String> findHzList(String identification);

	public List<String> getTreportdataList(List<String> stringIdList);

	/**
	 * Four strings are positional with id last. The 8 service's getDataList has no id parameter,
	 * so calls cannot be copied between them unchanged.
	 */
	public List<Treportdata6> getDataList(String schoolId, String schoolYear, String identification,String id);

	public List<String> findDataList(List<String> stringIdList);
	public void submitData(String shlxflag, List<String> stringIdList);

	public int deleteAll(String rwid, String userId) throws Exception;

	public void updateAuditStatus(String tableName, String status, List<String> stringIdList) throws Exception;

	
}
