/*
 * Spring service for Treportdata39 rows. It offers task-scoped lists, a duplicate lookup on value2
 * within a task, a paged view filtered by file name and change status, and spreadsheet import.
 * getList forwards only taskId, through findReportDataListByTaskId, to the base findByTask. The
 * paged view and the import both use the number 7.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata39Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata39;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata39Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata39ServiceImpl extends TreportdataServiceSupport<Treportdata39> implements Treportdata39Service {

	@Autowired
	private Treportdata39Dao treportdata39Dao;

	@Override
	protected TreportdataDao<Treportdata39> dao() {
		return treportdata39Dao;
	}

	// 该任务下已采集的数据
	@Override
	public List<Treportdata39> getList(String taskId, Object... value) {
		// Only taskId is forwarded, so any extra values make no difference to the result.
		return findReportDataListByTaskId(taskId);
	}

	@Override
	public List<Treportdata39> findReportDataListByTaskId(String taskId) {
		return findByTask(taskId);
	}

	// 同一任务下文件名称(value2)重复的数据, id非空时除去该条
	@Override
	public List<Treportdata39> getReportDataList(String value2, String taskId, String id) {
		// A null id picks the two-argument lookup. Any non-null id picks the three-argument form,
		// which also receives the id.
		return id == null ? findByNumber(value2, taskId) : findByNumber(value2, taskId, id);
	}

	// 直接查看: 文件名称(value2)、变更情况(value5)
	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String fileName, String bgqk) {
		// The clause has two placeholders, so taskId is added before reportId to keep them
		// aligned.
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.reportId.id=?");
		List<Object> params = new ArrayList<Object>();
		params.add(taskId);
		params.add(reportId);
		like(where, params, fileName, "value2");
		// File name goes through like, while change status goes through eq.
		eq(where, params, bgqk, "value5");
		return findChecked(page, 7, where, params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 7, true);
		// The DAO import is skipped unless errCnt is 0 and rightCnt is above 0. For example, 0
		// errors and 0 valid rows write nothing.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata39Dao.importDate(bo);
		}
		return dto;
	}
}
