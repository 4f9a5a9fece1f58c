/*
 * Serves a student-level collection table in the same way as the other table services: duplicate
 * lookup on student number and name, pass-through DAO calls, and a four-field filter shared by
 * every search. The filter method appends conditions and their values to a builder and a list in
 * one pass, and the queries bind those values by position. The department-scoped search records
 * the id list on the passed ReportSerachBo first. Import validates with readXls and writes through
 * Treportdata54Dao only if no error was found.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata54Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata54;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata54Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata54ServiceImpl extends TreportdataServiceSupport<Treportdata54> implements Treportdata54Service {

	/**
	 * Injected by Spring and also supplied to the support class through dao().
	 */
	@Autowired
	private Treportdata54Dao treportdata54Dao;

	@Override
	protected TreportdataDao<Treportdata54> dao() {
		return treportdata54Dao;
	}

	// 该任务下的数据; 多个参数时为同一任务下value7、value8重复的数据, 多出的参数为修改时排除的自身id
	@Override
	public List<Treportdata54> getList(Object... values) {
		// A single argument is handed to findByTask as the task id; any other count is bound to
		// the query below.
		if (values.length == 1) {
			return findByTask(values);
		}
		// Binds value7, value8 and the task id; a fourth argument adds id!=?. So (no, name,
		// taskId) finds all clashes, while (no, name, taskId, ownId) skips the record being
		// edited.
		return treportdata54Dao.find("from Treportdata54 where value7=? and value8=? and taskId.id=?" + (values.length > 3 ? " and id!=?" : ""), values);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata54Dao.getIdList(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata54Dao.findDataList(ids);
	}

	@Override
	public List<String> findHzList(TReport report, TTask task, String schoolId) {
		// The schoolId and the report and task objects pass through to the DAO unchanged.
		return treportdata54Dao.findHzList(report, task, schoolId);
	}

	@Override
	public List<String> findHzList(String taskId) {
		return treportdata54Dao.findHzList(taskId);
	}

	@Override
	public Page findReportDate1(Page page, TReport report, TTask task, String colCode, String areaId, String start_date, String end_date, String first_code, String second_code, String year, String orderBy) {
		// Delegates with only the report id, the task id, a null addDate and 11.
		return findReportDate2(page, report.getId(), task.getId(), null, 11);
	}

	@Override
	public Page findReportDate2(Page page, TReport report, TTask task, String col_code, String area_id, String years, String orderBy) {
		return findReportDate2(page, report.getId(), task.getId(), null, 11);
	}

	// 查询条件: 专业(value2,value3)、班级(value5,value6)、学号或姓名(value7,value8)、性别(value9)
	private StringBuilder filter(List<Object> params, String majorCodeOrName, String classCodeOrName, String stuNumOrName, String sexual) {
		// majorCodeOrName, classCodeOrName and stuNumOrName each go to like with two columns, code
		// and name, so one text can match either column; sexual goes to like with value9 alone.
		StringBuilder filter = new StringBuilder();
		// Each call appends both text and values, so reordering these lines keeps them aligned but
		// changes the order of the placeholders.
		like(filter, params, majorCodeOrName, "value2", "value3");
		like(filter, params, classCodeOrName, "value5", "value6");
		like(filter, params, stuNumOrName, "value7", "value8");
		like(filter, params, sexual, "value9");
		return filter;
	}

	@Override
	public Page findReportDate1(ReportSerachBo bo, String majorCodeOrName, String classCodeOrName, String stuNumOrName, String sexual) {
		List<Object> params = new ArrayList<Object>();
		// filter() fills params during argument evaluation, which comes before params.toArray() on
		// this line.
		return findReportDate1(bo, filter(params, majorCodeOrName, classCodeOrName, stuNumOrName, sexual).toString(), params.toArray());
	}

	@Override
	public Page findReportDate(ReportSerachBo bo, String majorCodeOrName, String classCodeOrName, String stuNumOrName, String sexual, List<String> depIds) {
		// Changes the caller's ReportSerachBo by setting the department ids, which stay on it
		// after the call.
		bo.setDepIdList(depIds);
		List<Object> params = new ArrayList<Object>();
		return findReportDate(bo, filter(params, majorCodeOrName, classCodeOrName, stuNumOrName, sexual).toString(), params.toArray());
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate, String majorCodeOrName, String classCodeOrName, String stuNumOrName, String sexual) {
		// Task id then report id, in the same order as the placeholders in the next line.
		List<Object> params = new ArrayList<Object>(Arrays.asList(taskId, reportId));
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.reportId.id=?");
		eq(where, params, addDate, "addDate");
		return findChecked(page, 11, where.append(filter(params, majorCodeOrName, classCodeOrName, stuNumOrName, sexual)), params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 11, false);
		// The DAO writes only with zero errors and a positive count of good rows; a file with
		// errors, or with no good rows, stores nothing, but the counts are still returned.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata54Dao.importDate(bo);
		}
		return dto;
	}
}
