/*
 * Spring service for Treportdata48 rows. It offers task and duplicate lists, id and content
 * lookups, two findHzList forms, several paged views and import. The private filter method builds
 * like clauses for value2 and value3 and adds their values to a caller's list. The search-object
 * views and findReportDate2 build their queries from it. findReportDate2 and importDate use 6, and
 * the Page-based views pass 6 to the base findReportDate2.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata48Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata48;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata48Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata48ServiceImpl extends TreportdataServiceSupport<Treportdata48> implements Treportdata48Service {

	@Autowired
	private Treportdata48Dao treportdata48Dao;

	@Override
	protected TreportdataDao<Treportdata48> dao() {
		return treportdata48Dao;
	}

	// 该任务下的数据; 多个参数时为同一任务下value2、value3重复的数据, 多出的参数为修改时排除的自身id
	@Override
	public List<Treportdata48> getList(Object... values) {
		// A single value is the task id. Otherwise the values bind as value2, value3 and taskId,
		// and a fourth value appends id!=? so the row being edited is left out.
		if (values.length == 1) {
			return findByTask(values);
		}
		return treportdata48Dao.find("from Treportdata48 where value2=? and value3=? and taskId.id=?" + (values.length > 3 ? " and id!=?" : ""), values);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		// The caller supplies both the HQL and its parameters, and both are passed to the DAO
		// unchanged.
		return treportdata48Dao.getIdList(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata48Dao.findDataList(ids);
	}

	@Override
	public List<String> findHzList(TReport report, TTask task, String schoolId) {
		return treportdata48Dao.findHzList(report, task, schoolId);
	}

	@Override
	public List<String> findHzList(String taskId) {
		return treportdata48Dao.findHzList(taskId);
	}

	@Override
	public Page findReportDate1(Page page, TReport report, TTask task, String year, String xxqc, String xzqc, String projectName, String bbid, String raceCode) {
		// Only the report id and task id reach the query, with a null addDate and 6. A null report
		// or task throws NullPointerException on getId.
		return findReportDate2(page, report.getId(), task.getId(), null, 6);
	}

	@Override
	public Page findReportDate2(Page page, TReport report, TTask task, String year, String xxqc, String xzqc) {
		// The query is built the same way as the findReportDate1 overload above: report id, task
		// id, a null addDate and 6.
		return findReportDate2(page, report.getId(), task.getId(), null, 6);
	}

	// 查询条件: 捐赠单位(value2)、捐赠项目(value3)
	private StringBuilder filter(List<Object> params, String jzdw, String jzxm) {
		// The builder starts empty, so the returned fragment holds only the clauses like produces.
		// The caller's params list is shared with like, so no separate list has to be merged
		// afterwards.
		StringBuilder filter = new StringBuilder();
		like(filter, params, jzdw, "value2");
		like(filter, params, jzxm, "value3");
		return filter;
	}

	@Override
	public Page findReportDate1(ReportSerachBo bo, String jzdw, String jzxm) {
		List<Object> params = new ArrayList<Object>();
		// Java evaluates arguments left to right, so filter has filled params before
		// params.toArray() runs and the array lines up with the clause string.
		return findReportDate1(bo, filter(params, jzdw, jzxm).toString(), params.toArray());
	}

	@Override
	public Page findReportDate(ReportSerachBo bo, String jzdw, String jzxm, List<String> depIds) {
		// The department ids are set on bo before the search, so findReportDate receives them
		// through bo.
		bo.setDepIdList(depIds);
		List<Object> params = new ArrayList<Object>();
		return findReportDate(bo, filter(params, jzdw, jzxm).toString(), params.toArray());
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate, String jzdw, String jzxm) {
		// taskId and then reportId match the two placeholders of the clause built on the next
		// line.
		List<Object> params = new ArrayList<Object>(Arrays.asList(taskId, reportId));
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.reportId.id=?");
		eq(where, params, addDate, "addDate");
		// eq for addDate runs before filter, and filter's fragment is appended after the addDate
		// clause. Params and placeholders therefore stay in the same order: task, report, addDate,
		// then the value2 and value3 terms.
		return findChecked(page, 6, where.append(filter(params, jzdw, jzxm)), params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 6, false);
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			// Any error row, or a read with no valid rows, returns the dto without calling the
			// DAO.
			treportdata48Dao.importDate(bo);
		}
		return dto;
	}
}
