/*
 * Service for Treportdata70 records on TreportdataServiceSupport, reached through dao(). One
 * private filter builds the search conditions on value2, value3 and value4 and serves three
 * searches: findReportDate1, findReportDate with department ids, and a paged findChecked view.
 * Imports pass 9 and the false flag to readXls.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata70Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata70;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata70Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata70ServiceImpl extends TreportdataServiceSupport<Treportdata70> implements Treportdata70Service {

	@Autowired
	private Treportdata70Dao treportdata70Dao;

	@Override
	protected TreportdataDao<Treportdata70> dao() {
		return treportdata70Dao;
	}

	// 该任务下的数据; 多个参数时为同一任务下value3、value2重复的数据, 多出的参数为修改时排除的自身id
	@Override
	public List<Treportdata70> getList(Object... values) {
		// A single argument is the task id. Otherwise the values bind as value3, value2, task id
		// and, when four are given, the id to exclude. Example: ("A", "B", "t1") finds rows with
		// value3 A and value2 B in t1.
		if (values.length == 1) {
			return findByTask(values);
		}
		return treportdata70Dao.find("from Treportdata70 where value3=? and value2=? and taskId.id=?" + (values.length > 3 ? " and id!=?" : ""), values);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata70Dao.getIdList(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata70Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate1(Page page, TReport report, TTask task, String reportType, String reportId, String identification, String stSchoolHzid, String zdcontent, String sfcontent, String remark) {
		// The extra search arguments are ignored. Only the report and task ids reach the query,
		// with a null addDate.
		return findReportDate2(page, report.getId(), task.getId(), null, 9);
	}

	@Override
	public Page findReportDate2(Page page, TReport report, TTask task, String reportType, String reportId, String identification, String schoolId) {
		return findReportDate2(page, report.getId(), task.getId(), null, 9);
	}

	// 查询条件: 项目名称(value2)、类别(value3)、级别(value4)
	private StringBuilder filter(List<Object> params, String proName, String proSort, String level) {
		StringBuilder filter = new StringBuilder();
		like(filter, params, proName, "value2");
		like(filter, params, proSort, "value3");
		eq(filter, params, level, "value4");
		return filter;
	}

	@Override
	public Page findReportDate1(ReportSerachBo bo, String proName, String proSort, String level) {
		List<Object> params = new ArrayList<Object>();
		// Java evaluates arguments left to right, so filter runs before params.toArray() and the
		// array already holds the filter values. Reversing the two calls would send an empty
		// array.
		return findReportDate1(bo, filter(params, proName, proSort, level).toString(), params.toArray());
	}

	@Override
	public Page findReportDate(ReportSerachBo bo, String proName, String proSort, String level, List<String> depIds) {
		// The department ids are set on bo before the search so that the support's findReportDate
		// sees them.
		bo.setDepIdList(depIds);
		List<Object> params = new ArrayList<Object>();
		return findReportDate(bo, filter(params, proName, proSort, level).toString(), params.toArray());
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate, String proName, String proSort, String level) {
		// The list is copied into an ArrayList because Arrays.asList has a fixed size and eq and
		// filter must add to it. taskId then reportId fill the two leading placeholders, followed
		// by addDate if eq appends it, then the filter values.
		List<Object> params = new ArrayList<Object>(Arrays.asList(taskId, reportId));
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.reportId.id=?");
		eq(where, params, addDate, "addDate");
		return findChecked(page, 9, where.append(filter(params, proName, proSort, level)), params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		// Writes only with zero errors and one or more good rows.
		ImportDateDto dto = readXls(bo, 9, false);
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata70Dao.importDate(bo);
		}
		return dto;
	}
}
