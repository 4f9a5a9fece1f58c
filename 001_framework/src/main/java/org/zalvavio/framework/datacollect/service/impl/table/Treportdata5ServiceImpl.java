/*
 * Serves a collection table that is filled once per task: check() rejects saving a record when the
 * same task already holds a record with another id. Reads go through findByTask and the inherited
 * paging with 17, and import writes through Treportdata5Dao only after readXls, called with 17 and
 * true, finds no errors.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata5Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata5;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata5Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata5ServiceImpl extends TreportdataServiceSupport<Treportdata5> implements Treportdata5Service {

	/**
	 * Injected by Spring; dao() returns it to the support class.
	 */
	@Autowired
	private Treportdata5Dao treportdata5Dao;

	@Override
	protected TreportdataDao<Treportdata5> dao() {
		return treportdata5Dao;
	}

	// 该任务下已采集的数据
	@Override
	public List<Treportdata5> getList(Object... paramters) {
		// Passes the arguments straight to findByTask, so any argument count returns the task's
		// data.
		return findByTask(paramters);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata5Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 17);
	}

	// 检查数据是否重复: 同一任务下已有其他记录
	@Override
	public String check(Treportdata5 entity) {
		// getList receives just the task id here, so the loop walks every record of that task.
		for (Treportdata5 data : getList(entity.getTaskId().getId())) {
			// A new entity with a null id never equals a stored id, so any existing record is
			// rejected. When editing, the task's own single record matches its id and passes.
			if (!data.getId().equals(entity.getId())) {
				return "该采集表已被采集!";
			}
		}
		// A null result means no other record exists in the task, and the caller may save.
		return null;
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 17, true);
		// Stores rows only when readXls reports zero errors and at least one good row.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata5Dao.importDate(bo);
		}
		return dto;
	}
}
