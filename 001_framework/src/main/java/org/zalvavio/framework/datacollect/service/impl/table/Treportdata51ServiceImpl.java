/*
 * Serves another collection table with the same layout: a duplicate lookup, pass-through DAO
 * calls, a three-field filter shared by the search methods, and an import that is checked before
 * it writes. Every query binds its values by position, so the HQL text and the params list must
 * grow in the same order. The department-scoped search stores the id list on the passed
 * ReportSerachBo before it queries.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata51Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata51;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata51Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata51ServiceImpl extends TreportdataServiceSupport<Treportdata51> implements Treportdata51Service {

	/**
	 * Injected by Spring and also returned from dao() to the support class.
	 */
	@Autowired
	private Treportdata51Dao treportdata51Dao;

	@Override
	protected TreportdataDao<Treportdata51> dao() {
		return treportdata51Dao;
	}

	// 该任务下的数据; 多个参数时为同一任务下value3、value2、value4、value6、value5重复的数据(修改时第6个参数为排除的自身id)
	@Override
	public List<Treportdata51> getList(Object... values) {
		// One argument is treated as a task id and goes to findByTask; other counts bind to the
		// query below.
		if (values.length == 1) {
			return findByTask(values);
		}
		// The optional id clause sits before value5, so argument order depends on the count. With
		// six arguments they bind to value3, value2, value4, value6, task id and value5. With
		// seven, the sixth is the id to exclude and value5 moves to seventh place.
		return treportdata51Dao.find("from Treportdata51 where value3=? and value2=? and value4=? and value6=? and taskId.id=?" + (values.length > 6 ? " and id!=?" : "") + " and value5=?", values);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata51Dao.getIdList(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata51Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate1(Page page, TReport report, TTask task, String year, String schoolId, String subjectId, String value1, String value2, String value3, String value4) {
		// Delegates with only the report id, the task id, a null addDate and 7.
		return findReportDate2(page, report.getId(), task.getId(), null, 7);
	}

	@Override
	public Page findReportDate2(Page page, TReport report, TTask task, String year, String schoolId, String value1, String value2) {
		return findReportDate2(page, report.getId(), task.getId(), null, 7);
	}

	// 查询条件: 项目名称(value2)、类别(value3)、级别(value4)
	private StringBuilder filter(List<Object> params, String proName, String proSort, String level) {
		// Builder and params go into each helper together, which keeps the condition text and the
		// bound values in the same order; level goes through eq, while the other two go through
		// like.
		StringBuilder filter = new StringBuilder();
		like(filter, params, proName, "value2");
		like(filter, params, proSort, "value3");
		eq(filter, params, level, "value4");
		return filter;
	}

	@Override
	public Page findReportDate1(ReportSerachBo bo, String proName, String proSort, String level) {
		List<Object> params = new ArrayList<Object>();
		// filter() runs while the arguments are evaluated, before params.toArray(), so the array
		// already contains its values.
		return findReportDate1(bo, filter(params, proName, proSort, level).toString(), params.toArray());
	}

	@Override
	public Page findReportDate(ReportSerachBo bo, String proName, String proSort, String level, List<String> depIds) {
		// Changes the caller's ReportSerachBo, and the department ids stay set on it after this
		// returns.
		bo.setDepIdList(depIds);
		List<Object> params = new ArrayList<Object>();
		return findReportDate(bo, filter(params, proName, proSort, level).toString(), params.toArray());
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate, String proName, String proSort, String level) {
		// The starting values match the placeholder order in the next line: task id, then report
		// id.
		List<Object> params = new ArrayList<Object>(Arrays.asList(taskId, reportId));
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.reportId.id=?");
		eq(where, params, addDate, "addDate");
		return findChecked(page, 7, where.append(filter(params, proName, proSort, level)), params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		// Stores rows only when readXls reports no errors and at least one good row; otherwise
		// nothing is written, and the ImportDateDto still carries both counts.
		ImportDateDto dto = readXls(bo, 7, false);
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata51Dao.importDate(bo);
		}
		return dto;
	}
}
