/*
 * Service for Treportdata63 records built on TreportdataServiceSupport, with dao() supplying
 * Treportdata63Dao to the support helpers. getList both lists a task's records and finds
 * duplicates of value1 within a task. Every paging overload ends in the support's findReportDate2
 * with 4, and imports validate through readXls before the DAO writes anything.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata63Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata63;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata63Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata63ServiceImpl extends TreportdataServiceSupport<Treportdata63> implements Treportdata63Service {

	@Autowired
	private Treportdata63Dao treportdata63Dao;

	@Override
	protected TreportdataDao<Treportdata63> dao() {
		return treportdata63Dao;
	}

	// 该任务下的数据; 多个参数时为同一任务下value1重复的数据, 多出的参数为修改时排除的自身id
	@Override
	public List<Treportdata63> getList(Object... values) {
		// A single argument is a task id for findByTask. Otherwise the values bind by position as
		// value1, then task id, then, if a third is given, the id to exclude. Example: ("A1",
		// "t9") finds all A1 rows in task t9, and ("A1", "t9", "r5") skips row r5 so an edited
		// record does not match itself.
		if (values.length == 1) {
			return findByTask(values);
		}
		return treportdata63Dao.find("from Treportdata63 where value1=? and taskId.id=?" + (values.length > 2 ? " and id!=?" : ""), values);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata63Dao.getIdList(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata63Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate1(Page page, TReport report, TTask task, String colCode, String areaId, String start_date, String end_date) {
		// colCode, areaId and the date range are not used here. Only the report and task ids reach
		// the query, with addDate null.
		return findReportDate2(page, report.getId(), task.getId(), null, 4);
	}

	@Override
	public Page findReportDate2(Page page, TReport report, TTask task, String col_code, String area_id) {
		return findReportDate2(page, report.getId(), task.getId(), null, 4);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 4);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		// Writes only when no row failed and at least one passed.
		ImportDateDto dto = readXls(bo, 4, true);
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata63Dao.importDate(bo);
		}
		return dto;
	}
}
