/*
 * Service for Treportdata24 rows. getList checks for duplicates on value1, value2 and task. The
 * paged search filters by one term over value1 and value2 within a task and report. Import writes
 * only after a clean spreadsheet read.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata24Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata24;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata24Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata24ServiceImpl extends TreportdataServiceSupport<Treportdata24> implements Treportdata24Service {

	/**
	 * The same object that dao() hands to the support base class.
	 */
	@Autowired
	private Treportdata24Dao treportdata24Dao;

	@Override
	protected TreportdataDao<Treportdata24> dao() {
		return treportdata24Dao;
	}

	// 重复性验证(参数依次为value1,value2,任务id), 第四个参数为修改时排除的自身id
	@Override
	public List<Treportdata24> getList(Object... paramters) {
		// A fourth value turns on id!=? and binds last. With three values the query matches every
		// row that shares the key, including one being edited.
		return treportdata24Dao.find("from Treportdata24 where value1=? and value2=? and taskId.id=?" + (paramters.length == 4 ? " and id!=?" : ""), paramters);
	}

	@Override
	public Page findReportDate2(Page page, TReport report, TTask task, String numOrName) {
		// Task id and report id fill the two starting placeholders, in that order.
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.reportId.id=?");
		List<Object> params = new ArrayList<Object>(Arrays.asList(task.getId(), report.getId()));
		like(where, params, numOrName, "value1", "value2");
		return findChecked(page, 33, where, params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 33, false);
		// The DAO import is skipped when any row failed or when no row passed.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata24Dao.importDate(bo);
		}
		return dto;
	}

	@Override
	public List<String> findHzList(TReport report, TTask task) {
		return treportdata24Dao.findHzList(report, task);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata24Dao.findDataList(ids);
	}
}
