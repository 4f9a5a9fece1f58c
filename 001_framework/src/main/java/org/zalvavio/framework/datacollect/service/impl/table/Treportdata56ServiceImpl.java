/*
 * Serves a collection table that has no search filters: every paging entry point ends in the
 * inherited findReportDate2 with a fixed 13. It also provides a duplicate lookup on two columns,
 * summary lists and ID lists through Treportdata56Dao, and an import that writes only after
 * readXls accepts the file.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata56Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata56;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata56Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata56ServiceImpl extends TreportdataServiceSupport<Treportdata56> implements Treportdata56Service {

	/**
	 * Injected by Spring; dao() hands it to the support class.
	 */
	@Autowired
	private Treportdata56Dao treportdata56Dao;

	@Override
	protected TreportdataDao<Treportdata56> dao() {
		return treportdata56Dao;
	}

	// 该任务下的数据; 多个参数时为同一任务下value1、value3重复的数据, 多出的参数为修改时排除的自身id
	@Override
	public List<Treportdata56> getList(Object... values) {
		// One argument is the task id and is passed to findByTask; otherwise the arguments bind by
		// position below.
		if (values.length == 1) {
			return findByTask(values);
		}
		// Binds value1, value3 and the task id, and a fourth argument adds id!=?. For example, (a,
		// b, taskId, ownId) finds other records with the same pair while leaving out the one being
		// edited.
		return treportdata56Dao.find("from Treportdata56 where value1=? and value3=? and taskId.id=?" + (values.length > 3 ? " and id!=?" : ""), values);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata56Dao.getIdList(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata56Dao.findDataList(ids);
	}

	@Override
	public List<String> findHzList(TReport report, TTask task, String schoolId) {
		return treportdata56Dao.findHzList(report, task, schoolId);
	}

	@Override
	public List<String> findHzList(String taskId) {
		return treportdata56Dao.findHzList(taskId);
	}

	@Override
	public Page findReportDate1(Page page, TReport report, TTask task, String colCode, String areaId, String start_date, String end_date) {
		// Delegates with only the report id, the task id, a null addDate and 13.
		return findReportDate2(page, report.getId(), task.getId(), null, 13);
	}

	@Override
	public Page findReportDate2(Page page, TReport report, TTask task, String col_code, String area_id) {
		return findReportDate2(page, report.getId(), task.getId(), null, 13);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		// Adds no column conditions: only report, task and addDate reach the inherited query.
		return findReportDate2(page, reportId, taskId, addDate, 13);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 13, false);
		// The DAO writes only when readXls reports zero errors and at least one good row;
		// otherwise nothing is saved and only the counts are returned.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata56Dao.importDate(bo);
		}
		return dto;
	}
}
