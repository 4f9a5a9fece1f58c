/*
 * Declares the Treportdata71 service. It offers lookup by id or PropertyFilter list, save, update
 * and delete, import through ImportDataBo, and overloaded findReportDate searches returning a
 * Page. A shared HQL constant fixes the query that picks record ids for a task, school and user.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata71;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata71Service {
	/**
	 * This is an implicitly static final constant. It takes four positional values: task id,
	 * school id, then the ids matched against addUser and updateUser. It returns only ids of rows
	 * whose status is 3, 5 or 0.
	 */
	String strHqlGetId=" select a.id from Treportdata71 a where a.taskId.id=? and a.schoolId.id=? and (a.addUser.id=? or a.updateUser.id=? ) and a.status in(3,5,0)";

	
	public Treportdata71 getById(String id);

	public Page findPage(Page page, List<PropertyFilter> filters);

	public List<Treportdata71> find(List<PropertyFilter> filters);

	public void save(Treportdata71 Treportdata6);

	public void update(Treportdata71 Treportdata6);

	public void deleteById(String id);

	public void delete(List<String> object);

	public List<Treportdata71> getList(Object... objects);

	/**
	 * findReportDate1 is overloaded. Arguments starting with a Page select this throwing form,
	 * while a lone ReportSerachBo selects the form below.
	 */
	public Page findReportDate1(Page pageInfo, TReport treport, TTask ttask,
			String reportType, String reportId, String schoolId,
			String departmentId) throws Exception;

	public List<String> getIdList(String string, Object... objs);

	public ImportDateDto importDate(ImportDataBo bo) throws Exception;

	public Page findReportDate2(Page page2, TReport treport, TTask ttask,
			String reportType, String reportId) throws Exception;
	public Page findReportDate1(ReportSerachBo srbo);
	
	public Page findReportDate (ReportSerachBo srbo,List<String> schoolIdList); 

	

	public List<String> findDataList(List<String> stringIdList);

	public void submitData(String shlxflag, List<String> stringIdList);

	/**
	 * Declares no checked exception, unlike deleteAll in the 66, 68 and 69 services.
	 */
	public int deleteAll(String rwid, String userId);

	/**
	 * Takes a user id before the id list, matching the 67 and 70 services rather than the
	 * single-argument form in 66.
	 */
	public List<String> getTreportdataList(String userId, List<String> stringIdList);

	/**
	 * Page plus three Strings selects this overload over the TReport/TTask one. It declares no
	 * checked exception.
	 */
	public Page findReportDate2(Page page2, String schoolId, String taskId,
			String identification);
	
	public void updateAuditStatus(String tableName, String status, List<String> stringIdList);
	
}
