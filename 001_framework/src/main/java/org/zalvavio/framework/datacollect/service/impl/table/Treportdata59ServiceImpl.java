/*
 * Serves a collection table through the inherited helpers, with no duplicate query of its own:
 * getList always returns the whole task's data. Paging calls the inherited findReportDate2 with
 * 13, and import calls readXls with 12 and true before writing through Treportdata59Dao.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata59Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata59;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata59Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata59ServiceImpl extends TreportdataServiceSupport<Treportdata59> implements Treportdata59Service {

	/**
	 * Injected by Spring; dao() passes it to the support class.
	 */
	@Autowired
	private Treportdata59Dao treportdata59Dao;

	@Override
	protected TreportdataDao<Treportdata59> dao() {
		return treportdata59Dao;
	}

	// 该任务下已采集的数据
	@Override
	public List<Treportdata59> getList(Object... values) {
		// Every argument array goes to findByTask, whatever its length, so callers that pass extra
		// values still get the whole task.
		return findByTask(values);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata59Dao.getIdList(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata59Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 13);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 12, true);
		// Writes only when readXls reports no errors and at least one good row; the ImportDateDto
		// comes back either way.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata59Dao.importDate(bo);
		}
		return dto;
	}
}
