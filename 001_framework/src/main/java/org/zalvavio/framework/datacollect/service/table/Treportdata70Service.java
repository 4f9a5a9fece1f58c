/*
 * Declares the Treportdata70 service. It offers lookup by id or filters, save, update, single and
 * bulk delete, import through ImportDataBo, and several overloaded findReportDate searches. Two
 * HQL constants fix queries over Treportdata70 rows by adding user, and by task, school and user.
 * Bulk submit and audit-status changes take lists of string ids.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata70;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata70Service {
	/**
	 * This query has no select clause, so it yields whole Treportdata70 entities rather than ids.
	 * It takes one positional value, the addUser id.
	 */
	String strHqlRwid_bbid_tbrcode="from Treportdata70 a where a.addUser.id=? ";
	/**
	 * Takes four positional values: task id, school id, then the ids compared with addUser and
	 * updateUser. Rows are limited to status 3, 5 or 0, and only the id column is returned.
	 */
	String strHqlGetId=" select a.id from Treportdata70 a where a.taskId.id=? and a.schoolId.id=? and (a.addUser.id=? or a.updateUser.id=? ) and a.status in(3,5,0)";

	
	public Treportdata70 getById(String id);

	public Page findPage(Page page, List<PropertyFilter> filters);

	public List<Treportdata70> find(List<PropertyFilter> filters);

	public void save(Treportdata70 Treportdata6);

	public void update(Treportdata70 Treportdata6);

	public void getOrderById(String reportId, String taskId) throws Exception;

	public void deleteById(String id);

	public void delete(List<String> object);

	public List<Treportdata70> getList(Object... objects);

	/**
	 * Ten positional parameters follow the Page. The seven trailing Strings can be mixed up
	 * without a compile error.
	 */
	public Page findReportDate1(Page pageInfo, TReport treport, TTask ttask,
			String reportType, String reportId, String identification,
			String stSchoolHzid, String zdcontent, String sfcontent, String remark) throws Exception;

	public List<String> getIdList(String string, Object... objs);

	public ImportDateDto importDate(ImportDataBo bo) throws Exception;

	public Page findReportDate2(Page page2, TReport treport, TTask ttask,
			String reportType, String reportId, String identification, String schoolId) throws Exception;

	/**
	 * Overloaded with the Page-based findReportDate1 above. A ReportSerachBo as the first argument
	 * selects this form, which declares no checked exception.
	 */
	public Page findReportDate1(ReportSerachBo srbo, String identificat,
			String schoolId, String departMentId);
	
	/**
	 * Same leading arguments as findReportDate1 above, plus a list of school ids.
	 */
	public Page findReportDate(ReportSerachBo srbo, String identificat,
			String schoolId, String departMentId,List<String> schoolIdList);
	
	public List<String> findDataList(List<String> stringIdList);
	
	public void submitData(String shlxflag, List<String> stringIdList);
	
	public List<String> getTreportdataList(String userId, List<String> stringIdList);
	public int deleteAll(String rwid, String userId);

	public void updateAuditStatus(String tableName, String status, List<String> stringIdList);

	/**
	 * Overloads the TReport/TTask findReportDate2. Passing a Page followed only by Strings selects
	 * this form, which declares no checked exception.
	 */
	public Page findReportDate2(Page page2, String schoolId, String taskId,
			String identification, String remarkString,
			String rptInfoName, String xxString);
	
}
