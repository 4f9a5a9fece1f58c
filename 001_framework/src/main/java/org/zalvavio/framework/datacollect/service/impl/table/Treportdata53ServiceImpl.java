/*
 * Serves a collection table whose duplicate check uses three columns, and whose searches filter on
 * partner, project name and level. Simple lookups go directly to Treportdata53Dao, while paging,
 * spreadsheet reading and the task query come from the inherited support class. Each search
 * assembles its HQL fragment and its parameter list side by side, and they must stay aligned
 * because the values are bound by position. Import writes through the DAO only after readXls finds
 * no errors.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata53Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata53;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata53Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata53ServiceImpl extends TreportdataServiceSupport<Treportdata53> implements Treportdata53Service {

	/**
	 * Injected by Spring; dao() returns it to the support class.
	 */
	@Autowired
	private Treportdata53Dao treportdata53Dao;

	@Override
	protected TreportdataDao<Treportdata53> dao() {
		return treportdata53Dao;
	}

	// 该任务下的数据; 多个参数时为同一任务下value2、value3、value4重复的数据, 多出的参数为修改时排除的自身id
	@Override
	public List<Treportdata53> getList(Object... values) {
		// With one argument the value is a task id and findByTask handles it; otherwise the
		// arguments fill the query below in order.
		if (values.length == 1) {
			return findByTask(values);
		}
		// Binds value2, value3, value4 and the task id; a fifth argument turns on id!=?, for
		// example (partner, project, level, taskId, ownId) when an existing record is re-saved, so
		// it is not reported as its own duplicate.
		return treportdata53Dao.find("from Treportdata53 where value2=? and value3=? and value4=? and taskId.id=?" + (values.length > 4 ? " and id!=?" : ""), values);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata53Dao.getIdList(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata53Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate1(Page page, TReport report, TTask task, String colCode, String areaId, String start_date, String end_date, String second_code, String year, String orderBy) {
		// Delegates with only the report id, the task id, a null addDate and 7.
		return findReportDate2(page, report.getId(), task.getId(), null, 7);
	}

	@Override
	public Page findReportDate2(Page page, TReport report, TTask task, String col_code, String area_id, String year, String orderBy) {
		return findReportDate2(page, report.getId(), task.getId(), null, 7);
	}

	// 查询条件: 合作单位(value2)、项目名称(value3)、级别(value4)
	private StringBuilder filter(List<Object> params, String corName, String proName, String level) {
		// Builder and params travel together through each helper, so the text and the values keep
		// the same order; corName and proName use like, level uses eq.
		StringBuilder filter = new StringBuilder();
		like(filter, params, corName, "value2");
		like(filter, params, proName, "value3");
		eq(filter, params, level, "value4");
		return filter;
	}

	@Override
	public Page findReportDate1(ReportSerachBo bo, String corName, String proName, String level) {
		List<Object> params = new ArrayList<Object>();
		// params is filled inside filter() during argument evaluation, before params.toArray()
		// runs.
		return findReportDate1(bo, filter(params, corName, proName, level).toString(), params.toArray());
	}

	@Override
	public Page findReportDate(ReportSerachBo bo, String corName, String proName, String level, List<String> depIds) {
		// Leaves the department ids set on the caller's ReportSerachBo after the search.
		bo.setDepIdList(depIds);
		List<Object> params = new ArrayList<Object>();
		return findReportDate(bo, filter(params, corName, proName, level).toString(), params.toArray());
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate, String corName, String proName, String level) {
		// The seed values match the next line's placeholders: task id, then report id.
		List<Object> params = new ArrayList<Object>(Arrays.asList(taskId, reportId));
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.reportId.id=?");
		eq(where, params, addDate, "addDate");
		// The addDate value, if eq adds one, sits ahead of the filter values in params, just as
		// its condition sits ahead in the text.
		return findChecked(page, 7, where.append(filter(params, corName, proName, level)), params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 7, false);
		// Writes only when readXls reports zero errors and at least one good row; otherwise the
		// upload is left unsaved and only the counts come back.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata53Dao.importDate(bo);
		}
		return dto;
	}
}
