/*
 * Service for Treportdata64 records on top of TreportdataServiceSupport, whose helpers reach
 * Treportdata64Dao through dao(). Duplicate lookups here are limited to the adding user as well as
 * the task. All paging overloads end in the support's findReportDate2 with 2.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata64Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata64;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata64Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata64ServiceImpl extends TreportdataServiceSupport<Treportdata64> implements Treportdata64Service {

	@Autowired
	private Treportdata64Dao treportdata64Dao;

	@Override
	protected TreportdataDao<Treportdata64> dao() {
		return treportdata64Dao;
	}

	// 该任务下的数据; 多个参数时为当前用户在该任务下序号(value1)重复的数据, 第四个参数为修改时排除的自身id
	@Override
	public List<Treportdata64> getList(Object... values) {
		// A single argument is a task id. Otherwise the parameters bind as value1, task id, adding
		// user id and, if a fourth is present, the id to exclude. Example: ("3", "t1", "u2") lists
		// user u2's rows numbered 3 in task t1, and adding "r7" leaves out r7.
		if (values.length == 1) {
			return findByTask(values);
		}
		return treportdata64Dao.find("from Treportdata64 where value1=? and taskId.id=? and addUser.id=?" + (values.length > 3 ? " and id!=?" : ""), values);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata64Dao.getIdList(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata64Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate1(Page page, TReport report, TTask task, String colCode, String areaId, String start_date, String end_date) {
		// Only the report and task ids are used; colCode, areaId and the date range do not change
		// the query.
		return findReportDate2(page, report.getId(), task.getId(), null, 2);
	}

	@Override
	public Page findReportDate2(Page page, TReport report, TTask task, String colCode, String areaId) {
		return findReportDate2(page, report.getId(), task.getId(), null, 2);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 2);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		// This table passes false as the readXls flag, unlike the tables that pass true. The write
		// still happens only with zero errors and one or more good rows.
		ImportDateDto dto = readXls(bo, 2, false);
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata64Dao.importDate(bo);
		}
		return dto;
	}
}
