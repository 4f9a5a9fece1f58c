/*
 * Serves one collection table on top of TreportdataServiceSupport, sending most calls straight to
 * Treportdata50Dao and leaving paging, filtering and spreadsheet reading to inherited helpers. All
 * three search entry points build their conditions through the one private filter method, so
 * major, class, student and sex are matched the same way everywhere. Import runs in two steps:
 * readXls checks the upload, and the DAO writes only when that check passes. The class-level
 * @Transactional runs each public method inside a Spring-managed transaction.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata50Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata50;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata50Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata50ServiceImpl extends TreportdataServiceSupport<Treportdata50> implements Treportdata50Service {

	/**
	 * Injected by Spring; dao() also hands this same instance to the support class.
	 */
	@Autowired
	private Treportdata50Dao treportdata50Dao;

	@Override
	protected TreportdataDao<Treportdata50> dao() {
		return treportdata50Dao;
	}

	// 该任务下的数据; 多个参数时为同一任务下value7、value8重复的数据, 多出的参数为修改时排除的自身id
	@Override
	public List<Treportdata50> getList(Object... values) {
		// A single argument is passed unchanged to findByTask; any other count is bound by
		// position to the query below.
		if (values.length == 1) {
			return findByTask(values);
		}
		// Arguments bind in the order value7, value8, task id, and a fourth one adds the id!=?
		// clause. For example, (no, name, taskId) returns every matching record, while (no, name,
		// taskId, id) leaves out the record being edited, so an unchanged record does not count as
		// its own duplicate.
		return treportdata50Dao.find("from Treportdata50 where value7=? and value8=? and taskId.id=?" + (values.length > 3 ? " and id!=?" : ""), values);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata50Dao.getIdList(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata50Dao.findDataList(ids);
	}

	@Override
	public List<String> findHzList(TReport report, TTask task, String schoolId) {
		return treportdata50Dao.findHzList(report, task, schoolId);
	}

	@Override
	public List<String> findHzList(String taskId) {
		return treportdata50Dao.findHzList(taskId);
	}

	// 删除: 置删除标志
	@Override
	public void delete(List<String> ids) {
		treportdata50Dao.deleteDatas(ids);
	}

	@Override
	public int deleteAll(String rwid, String userId) {
		// The int returned by the DAO is passed back to the caller unchanged.
		return treportdata50Dao.deleteAlls(rwid, userId);
	}

	@Override
	public Page findPage2(Page page, List<PropertyFilter> filters) {
		return treportdata50Dao.findPage(page, filters);
	}

	// 同步毕业生信息到当前任务的填报数据中
	@Override
	public void processGraduates() throws Exception {
		String[] taskAndReport = currentTaskAndReport();
		// Passes the first and second entries of currentTaskAndReport() to the DAO in that order,
		// so the array must hold at least two elements.
		treportdata50Dao.processGraduates(taskAndReport[0], taskAndReport[1]);
	}

	@Override
	public Page findReportDate1(Page page, TReport report, TTask task, String year, String xxqc, String xzqc, String projectName, String bbid, String degreeCode, String careterCode, String zylbdm) {
		// Delegates with only the report id, the task id, a null addDate and 11.
		return findReportDate2(page, report.getId(), task.getId(), null, 11);
	}

	@Override
	public Page findReportDate2(Page page, TReport report, TTask task, String year, String subjectCode, String value1, String value2, String value3) {
		return findReportDate2(page, report.getId(), task.getId(), null, 11);
	}

	// 查询条件: 专业(value2,value3)、班级(value5,value6)、学号或姓名(value7,value8)、性别(value9)
	private StringBuilder filter(List<Object> params, String majorCodeOrName, String classCodeOrName, String stuNumOrName, String sexual) {
		// Each helper gets both the builder and params, so a condition's text and its bound value
		// are added together; reordering these calls moves the placeholders and their values in
		// step.
		StringBuilder filter = new StringBuilder();
		like(filter, params, majorCodeOrName, "value2", "value3");
		like(filter, params, classCodeOrName, "value5", "value6");
		like(filter, params, stuNumOrName, "value7", "value8");
		like(filter, params, sexual, "value9");
		return filter;
	}

	@Override
	public Page findReportDate1(ReportSerachBo bo, String majorCodeOrName, String classCodeOrName, String stuNumOrName, String sexual) {
		List<Object> params = new ArrayList<Object>();
		// filter() fills params while the argument list is being evaluated, and Java evaluates
		// arguments left to right, so params.toArray() already holds those values when it runs.
		return findReportDate1(bo, filter(params, majorCodeOrName, classCodeOrName, stuNumOrName, sexual).toString(), params.toArray());
	}

	@Override
	public Page findReportDate(ReportSerachBo bo, String majorCodeOrName, String classCodeOrName, String stuNumOrName, String sexual) {
		List<Object> params = new ArrayList<Object>();
		return findReportDate(bo, filter(params, majorCodeOrName, classCodeOrName, stuNumOrName, sexual).toString(), params.toArray());
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate, String majorCodeOrName, String classCodeOrName, String stuNumOrName, String sexual) {
		// The two starting values follow the placeholder order of the next line, task id first and
		// report id second; swapping them would bind each id to the other column.
		List<Object> params = new ArrayList<Object>(Arrays.asList(taskId, reportId));
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.reportId.id=?");
		eq(where, params, addDate, "addDate");
		// Any value that eq adds for addDate comes before the filter values in params, just as its
		// condition comes before theirs in the text.
		return findChecked(page, 11, where.append(filter(params, majorCodeOrName, classCodeOrName, stuNumOrName, sexual)), params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 11, false);
		// Data is stored only when there are zero errors and at least one good row. For example, 2
		// errors with 40 good rows stores nothing, and so does an upload with no good rows. The
		// ImportDateDto is returned in every case so the caller can report the counts.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata50Dao.importDate(bo);
		}
		return dto;
	}
}
